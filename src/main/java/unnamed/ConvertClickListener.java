/*
 * Starts a conversion when its dialog button is clicked. If the activity has a selected format, it
 * builds an AudioConvertTask for the activity's audioPath, stores it in convertTask and executes
 * it. Otherwise it shows a short toast asking for a format.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import pelvoza.photo.edit.audioconverter.selectActivity;

public class ConvertClickListener
implements DialogInterface.OnClickListener
{
    final selectActivity activity;
    
    public ConvertClickListener(final selectActivity activity) {
        this.activity = activity;
        }
    
    public void onClick(final DialogInterface dialogInterface, final int n) {
        // FormatSelectListener sets selectedFormat when a list item is tapped; null means no
        // format has been picked yet.
        if (this.activity.selectedFormat != null) {
            activity.convertTask = new AudioConvertTask(activity, activity.audioPath);
            this.activity.convertTask.execute(new String[0]);
            if (this.activity.convertTask.equals(true)) {
                this.activity.convertTask.cancel(true);
            }
        }
        else {
            Toast.makeText(this.activity.context, "please select a format to convert audio", Toast.LENGTH_SHORT).show();
    }
    }
}
