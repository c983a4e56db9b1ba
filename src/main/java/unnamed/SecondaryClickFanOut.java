/*
 * Single View click listener that forwards each click, in iteration order, to every listener in
 * the AudioPlayer's secondaryListeners collection, passing the same view.
 */
package unnamed;

import android.view.View;

import java.util.Iterator;

class SecondaryClickFanOut implements View.OnClickListener {
    final AudioPlayer controller;

    SecondaryClickFanOut(AudioPlayer audioPlayer) {
        this.controller = audioPlayer;
    }

    @Override
    public void onClick(View view) {
        Iterator<View.OnClickListener> iterator = this.controller.secondaryListeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onClick(view);
        }
    }
}
