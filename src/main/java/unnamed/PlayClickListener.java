/*
 * Handles the share screen's play button: it warns with a toast while activity.filePath is null,
 * and otherwise calls play on the shared AudioPlayer instance.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import pelvoza.photo.edit.audioconverter.audio_share_activity;

//play listener
public class PlayClickListener implements View.OnClickListener {
    final audio_share_activity activity;
    public PlayClickListener(audio_share_activity activity){
        this.activity=activity;
    }


    @Override
    public void onClick(View v) {
        // Nothing here loads the file, so play acts on whatever the shared player already holds.
        if (activity.filePath == null) {
            Toast.makeText(activity, "Pick an audio file before playing", Toast.LENGTH_LONG).show();
        } else {
            AudioPlayer.getInstance().play();
        }

    }
}
