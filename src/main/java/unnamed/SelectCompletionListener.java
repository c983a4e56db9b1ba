/*
 * Shows a short "Completed" toast on the select screen when a MediaPlayer this listener is
 * registered with finishes playing.
 */
package unnamed;

import android.media.MediaPlayer;
import android.widget.Toast;

import pelvoza.photo.edit.audioconverter.selectActivity;

public class SelectCompletionListener implements MediaPlayer.OnCompletionListener {
 
    final selectActivity activity;
    public SelectCompletionListener(selectActivity activity){
        this.activity=activity;
    }
    @Override
    public void onCompletion(MediaPlayer mp) {
        Toast.makeText(activity.getBaseContext(), "Completed", Toast.LENGTH_SHORT).show();
    }
}
