/*
 * Acts only when the user releases the seek bar: it seeks the AudioPlayer's MediaPlayer to the
 * bar's progress, read as milliseconds, and passes that value to showRunTime. Movements during the
 * drag are ignored.
 */
package unnamed;

import android.widget.SeekBar;

class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    final AudioPlayer controller;

    SeekBarChangeListener(AudioPlayer audioPlayer) {
        this.controller = audioPlayer;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int n, boolean bl) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        this.controller.mediaPlayer.seekTo(seekBar.getProgress());
        AudioPlayer.showRunTime(this.controller, seekBar.getProgress());
    }
}
