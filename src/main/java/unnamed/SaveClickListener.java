/*
 * Writes nothing itself: a click only shows a long toast naming the activity's filePath, read at
 * click time so it shows the current value.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import pelvoza.photo.edit.audioconverter.audio_share_activity;

/**
 * Tells the user where the converted file is saved.
 */
public class SaveClickListener implements View.OnClickListener {
    final audio_share_activity activity;
    public SaveClickListener(audio_share_activity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(activity.getBaseContext(), "Saved at " + activity.filePath, Toast.LENGTH_LONG).show();
    }
}
