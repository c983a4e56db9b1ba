package unnamed;

import android.media.MediaPlayer;

class PlaybackCompletionListener2 implements MediaPlayer.OnCompletionListener {
    final AudioPlayer controller;

    PlaybackCompletionListener2(AudioPlayer audioPlayer) {
        this.controller = audioPlayer;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Rewinds the bar and passes 0 to both access methods before resetPlayback, so the display
        // shows the start.
        this.controller.seekBar.setProgress(0);
        AudioPlayer.access$900(this.controller, 0);
        AudioPlayer.access$1200(this.controller, 0);
        this.controller.resetPlayback();
        AudioPlayer.access$1000(this.controller, mediaPlayer);
    }
}
