/*
 * Click listener that only shows a short "Pause" toast on the share screen.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import pelvoza.photo.edit.audioconverter.audio_share_activity;

public class PauseNoticeListener implements View.OnClickListener {
    final audio_share_activity activity;
    public PauseNoticeListener(audio_share_activity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        // Nothing here touches the player, so the toast is purely a notice.
        Toast.makeText(activity.getBaseContext(), "Pause", Toast.LENGTH_SHORT).show();
    }
}
