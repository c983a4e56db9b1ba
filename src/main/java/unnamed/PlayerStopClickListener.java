/*
 * Installed by bindSecondary on a pause view that has no listener; the clicked view is ignored and
 * the player pauses.
 */
package unnamed;

import android.view.View;

/**
 * Click handler that stops playback through the owning AudioPlayer.
 */
class PlayerStopClickListener implements View.OnClickListener {
    final AudioPlayer controller;

    PlayerStopClickListener(AudioPlayer audioPlayer) {
        this.controller = audioPlayer;
    }

    @Override
    public void onClick(View view) {
        this.controller.stop();
    }
}
