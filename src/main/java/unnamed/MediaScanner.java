/*
 * Chooses how to scan from the SDK version the caller passes in, rather than reading Build itself.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;

import java.io.File;

/**
 * Registers a newly written file with the media store, so that players and pickers list it.
 */
public class MediaScanner {

    public void scanFile(Context context, String path, int sdkVersion) {
        // From KitKat on, the scanner connection is used with no mime type and no callback; older
        // versions get the scan-file broadcast for the file Uri.
        if (sdkVersion >= Build.VERSION_CODES.KITKAT) {
            MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
        } else {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
        }
    }
}
