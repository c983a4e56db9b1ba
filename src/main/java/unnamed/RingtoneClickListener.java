/*
 * Click handler that passes audio_share_activity's filePath to its setAsRingtone, then shows a
 * short toast; the toast appears whenever setAsRingtone returns without throwing.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import pelvoza.photo.edit.audioconverter.audio_share_activity;

/**
 * Makes the converted file the default ringtone and says so.
 */
public class RingtoneClickListener implements View.OnClickListener {
    final audio_share_activity activity;
    public RingtoneClickListener(audio_share_activity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.setAsRingtone(activity.filePath);
        Toast.makeText(activity.getBaseContext(), "Set as ringtone", Toast.LENGTH_SHORT).show();
    }
}
