package unnamed;

import android.view.View;

/**
 * Click handler that starts playback through the owning AudioPlayer.
 */
class PlayClickListener2 implements View.OnClickListener {
    final AudioPlayer controller;

    PlayClickListener2(AudioPlayer audioPlayer) {
        this.controller = audioPlayer;
    }

    @Override
    public void onClick(View view) {
        this.controller.play();
    }
}
