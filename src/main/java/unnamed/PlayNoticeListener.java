/*
 * Click listener that only shows a short "Play" toast on the share screen.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import pelvoza.photo.edit.audioconverter.audio_share_activity;

public class PlayNoticeListener implements View.OnClickListener {

    final audio_share_activity activity;
    public PlayNoticeListener(audio_share_activity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        // Uses the base context, like the other notice listeners.
        Toast.makeText(activity.getBaseContext(), "Play", Toast.LENGTH_SHORT).show();
    }
}
