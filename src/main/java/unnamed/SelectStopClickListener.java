/*
 * Click listener that stops the shared AudioPlayer instance when the select screen's stop control
 * is pressed.
 */
package unnamed;

import android.view.View;

import pelvoza.photo.edit.audioconverter.selectActivity;

public class SelectStopClickListener implements View.OnClickListener {
    final selectActivity activity;
    public SelectStopClickListener(selectActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        AudioPlayer.getInstance().stop();

    }
}
