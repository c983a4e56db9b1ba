/*
 * Single View click listener that forwards each click, in iteration order, to every listener in
 * the AudioPlayer's primaryListeners collection, passing the same view.
 */
package unnamed;

import android.view.View;

import java.util.Iterator;

class PrimaryClickFanOut implements View.OnClickListener {
    final AudioPlayer controller;

    PrimaryClickFanOut(AudioPlayer audioPlayer) {
        this.controller = audioPlayer;
    }

    @Override
    public void onClick(View view) {
        Iterator<View.OnClickListener> iterator = this.controller.primaryListeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onClick(view);
        }
    }
}
