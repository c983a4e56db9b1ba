/*
 * Dialog click listener bound to a selectActivity; its onClick takes no action, so a click changes
 * no activity state.
 */
package unnamed;

import android.content.DialogInterface;

import pelvoza.photo.edit.audioconverter.selectActivity;

public class CancelClickListener
implements DialogInterface.OnClickListener
{
    final selectActivity activity;
    
    public CancelClickListener(final selectActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(final DialogInterface dialogInterface, final int n) {
    }
}
