package unnamed;

import android.view.View;

/**
 * Click handler that stops playback through the owning AudioPlayer.
 */
class StopClickListener2 implements View.OnClickListener {
    final AudioPlayer controller;

    StopClickListener2(AudioPlayer audioPlayer) {
        this.controller = audioPlayer;
    }

    @Override
    public void onClick(View view) {
        this.controller.stop();
    }
}
