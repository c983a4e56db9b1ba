/*
 * Shows a short "Completed" toast on the share screen each time a MediaPlayer this listener is
 * registered with reaches the end of playback.
 */
package unnamed;

import android.media.MediaPlayer;
import android.widget.Toast;

import pelvoza.photo.edit.audioconverter.audio_share_activity;

public class CompletionListener implements MediaPlayer.OnCompletionListener {

    final audio_share_activity activity;
    public CompletionListener(audio_share_activity activity){
        this.activity=activity;
    }
    @Override
    public void onCompletion(MediaPlayer mp) {
        // The toast uses the activity's base context, so it needs only the activity reference
        // given at construction.
        Toast.makeText(activity.getBaseContext(), "Completed", Toast.LENGTH_SHORT).show();
    }
}
