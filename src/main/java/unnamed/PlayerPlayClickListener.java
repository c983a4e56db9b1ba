/*
 * Installed by bindPrimary on a play view that has no listener; the clicked view is ignored and
 * play uses the loaded file.
 */
package unnamed;

import android.view.View;

/**
 * Click handler that starts playback through the owning AudioPlayer.
 */
class PlayerPlayClickListener implements View.OnClickListener {
    final AudioPlayer controller;

    PlayerPlayClickListener(AudioPlayer audioPlayer) {
        this.controller = audioPlayer;
    }

    @Override
    public void onClick(View view) {
        this.controller.play();
    }
}
