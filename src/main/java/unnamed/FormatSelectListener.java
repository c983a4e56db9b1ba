/*
 * Records a choice from a list dialog: the tapped index n selects an entry of the activity's
 * formatOptions, which is stored as selectedFormat for ConvertClickListener to check.
 */
package unnamed;

import android.content.DialogInterface;

import pelvoza.photo.edit.audioconverter.selectActivity;

public class FormatSelectListener
implements DialogInterface.OnClickListener
{
    final selectActivity activity;
    
    public FormatSelectListener(final selectActivity activity) {
        this.activity = activity;
        }
    
    public void onClick(final DialogInterface dialogInterface, final int n) {
        activity.selectedFormat = this.activity.formatOptions[n];
    }
}
