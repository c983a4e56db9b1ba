/*
 * Click listener that only shows a short "Play" toast on the select screen.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import pelvoza.photo.edit.audioconverter.selectActivity;

public class SelectPlayNoticeListener implements View.OnClickListener {
 
    final selectActivity activity;
    public SelectPlayNoticeListener(selectActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        // Only a notice; playback is handled by the play click listener.
        Toast.makeText(activity.getBaseContext(), "Play", Toast.LENGTH_SHORT).show();
    }
}
