/*
 * Click listener that stops the shared AudioPlayer instance from the share screen's stop control.
 */
package unnamed;

import android.view.View;

import pelvoza.photo.edit.audioconverter.audio_share_activity;

public class StopClickListener implements View.OnClickListener {
    final audio_share_activity activity;
    public StopClickListener(audio_share_activity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        AudioPlayer.getInstance().stop();

    }
}
