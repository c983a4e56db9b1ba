/*
 * Refreshes an AudioPlayer's playback display and reposts itself on the player's handler every 100
 * ms while the MediaPlayer is playing. Once playback stops, or the seek bar or handler is null, it
 * stops rescheduling.
 */
package unnamed;

class ProgressUpdater implements Runnable {
    final AudioPlayer controller;

    ProgressUpdater(AudioPlayer audioPlayer) {
        this.controller = audioPlayer;
    }

    @Override
    public void run() {
        if (this.controller.seekBar != null && this.controller.handler != null && this.controller.mediaPlayer.isPlaying()) {
            this.controller.seekBar.setProgress(this.controller.mediaPlayer.getCurrentPosition());
            // Seek bar progress and the time displays all use the MediaPlayer position in
            // milliseconds.
            int currentPosition = this.controller.mediaPlayer.getCurrentPosition();
            AudioPlayer.showTimeLeft(this.controller, currentPosition);
            AudioPlayer.showRunTime(this.controller, currentPosition);
            this.controller.handler.postDelayed(this, 100);
        }
    }
}
