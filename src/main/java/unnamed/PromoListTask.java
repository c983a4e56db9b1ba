/*
 * Fetches the promo list in the background and, back on the UI thread, replaces
 * MainActivity.imageUrls with the trimmed non-blank lines.
 */
package unnamed;

import android.os.AsyncTask;

import pelvoza.photo.edit.audioconverter.MainActivity;
import pelvoza.photo.edit.audioconverter.R;

/**
 * Asks the promo server for its image URLs, one a line, off the UI thread; they fill
 * MainActivity.imageUrls and ImageLoadTask shows them. No answer leaves the images empty.
 */
public class PromoListTask extends AsyncTask<Void, Void, String> {
    final MainActivity activity;

    public PromoListTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(Void... params) {
        // The URL comes from the more_apps_url string, and the request carries 1 and the app's
        // package name.
        return new HttpHelper().requestWithPid(activity.getString(R.string.more_apps_url), 1, activity.getPackageName());
    }

    @Override
    protected void onPostExecute(String body) {
        // A null body keeps the earlier URL list and starts no image loading.
        if (body != null) {
            MainActivity.imageUrls.clear();
            // A body of "a\n\n b \r\n" gives [a, b]: blank lines are skipped and the rest are
            // trimmed, a trailing \r included.
            for (String line : body.split("\n")) {
                if (!line.trim().isEmpty()) {
                    MainActivity.imageUrls.add(line.trim());
                }
            }
            new ImageLoadTask(activity).execute();
        }
    }
}
