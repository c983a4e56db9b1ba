/*
 * Handles the select screen's play button: it warns while audioPath is null, and otherwise plays
 * through the shared AudioPlayer. If that play call throws, it loads audioPath into the player and
 * binds the screen's play and pause buttons, seek bar and time views instead.
 */
package unnamed;

import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import pelvoza.photo.edit.audioconverter.selectActivity;

public class SelectPlayClickListener implements View.OnClickListener {
    final selectActivity activity;
    public SelectPlayClickListener(selectActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (activity.audioPath == null) {
            Toast.makeText(activity, "Pick an audio file before playing", Toast.LENGTH_LONG).show();
        } else {

            try{
                // Any exception from play, not only one from an unloaded player, sends control to
                // the load-and-bind branch.
                AudioPlayer.getInstance().play();

            }
            catch(Exception e) {
                // player not ready yet: load the file and bind the activity's controls
                AudioPlayer.getInstance().load(activity, Uri.parse(activity.audioPath)).bindPrimary(selectActivity.getPlayButton(activity))
                        .bindSecondary(selectActivity.getPauseButton(activity)).bindPrimary(selectActivity.getSeekBar(activity))
                        .bindPrimary(selectActivity.getRunTimeView(activity)).bindSecondary(selectActivity.getTotalTimeView(activity));


            }
        }}
}
