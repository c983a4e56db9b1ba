/*
 * Click handler that reads filePath from audio_share_activity at click time and passes it to that
 * activity's shareAudio.
 */
package unnamed;

import android.view.View;

import pelvoza.photo.edit.audioconverter.audio_share_activity;

/**
 * Opens the share chooser for the converted file.
 */
public class ShareClickListener implements View.OnClickListener {
    final audio_share_activity activity;
    public ShareClickListener(audio_share_activity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareAudio(activity.filePath);
    }
}
