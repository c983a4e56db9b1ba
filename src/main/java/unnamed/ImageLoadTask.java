package unnamed;

import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import pelvoza.photo.edit.audioconverter.MainActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Downloads every URL in MainActivity.imageUrls into activity.bitmaps off the UI thread, then
 * shows the first six bitmaps.
 */
public class ImageLoadTask extends AsyncTask<Void,Void,Void>{

    URL[] urls = new URL[15];
    final MainActivity activity;

     ImageLoadTask(MainActivity activity){
        this.activity=activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Runs on the UI thread before doInBackground, so urls is fully built before any
        // download starts. An entry that is not a URL leaves its slot null.
        for (int i = 0; i < MainActivity.imageUrls.size(); i++) {
            try {
                Log.w("msg", MainActivity.imageUrls.get(i));
                urls[i] = new URL(MainActivity.imageUrls.get(i));
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected Void doInBackground(Void... params) {

        for (int i = 0; i < MainActivity.imageUrls.size(); i++) {


            // Bitmap slot i matches imageUrls index i; decodeStream returns null when it
            // cannot decode the data. A slot with no URL or a failed download stays null.
            if (urls[i] != null) {
                try (InputStream in = urls[i].openConnection().getInputStream()) {
                    activity.bitmaps[i] = BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;

    }

    @Override
    protected void onPostExecute(Void s) {
        super.onPostExecute(s);

        // onPostExecute runs on the UI thread, which is required for setting the image views.
        activity.firstImage.setImageBitmap(activity.bitmaps[0]);
        activity.secondImage.setImageBitmap(activity.bitmaps[1]);
        activity.thirdImage.setImageBitmap(activity.bitmaps[2]);
        activity.fourthImage.setImageBitmap(activity.bitmaps[3]);
        activity.fifthImage.setImageBitmap(activity.bitmaps[4]);
        activity.sixthImage.setImageBitmap(activity.bitmaps[5]);
    }
}
