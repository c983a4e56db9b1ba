/*
 * Click listener that only shows a short "Pause" toast on the select screen.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import pelvoza.photo.edit.audioconverter.selectActivity;

public class SelectPauseNoticeListener implements View.OnClickListener {
    final selectActivity activity;
    public SelectPauseNoticeListener(selectActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        // The player is not touched; only the toast appears.
        Toast.makeText(activity.getBaseContext(), "Pause", Toast.LENGTH_SHORT).show();
    }
}
