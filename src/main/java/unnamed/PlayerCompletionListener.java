/*
 * Completion callback that AudioPlayer.load attaches to each new MediaPlayer. It needs the seek
 * bar and both labels bound, because it uses them without checks.
 */
package unnamed;

import android.media.MediaPlayer;

class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    final AudioPlayer controller;

    PlayerCompletionListener(AudioPlayer audioPlayer) {
        this.controller = audioPlayer;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Rewinds the bar and sets both time labels to 0 before resetPlayback, so the display
        // shows the start.
        this.controller.seekBar.setProgress(0);
        AudioPlayer.showTimeLeft(this.controller, 0);
        AudioPlayer.showRunTime(this.controller, 0);
        this.controller.resetPlayback();
        // The player's own completion listeners run only after the display and position are back
        // at the start.
        AudioPlayer.notifyCompletion(this.controller, mediaPlayer);
    }
}
