/*
 * Shows the promo images and passes a picked audio file's path on to selectActivity. onCreate
 * finds the six image views and then starts PromoListTask with this activity; the tests expect the
 * promo images in those six views. The pick flow runs from pickAudio to the system chooser, then
 * onActivityResult and getPath, and then selectActivity with the path under the "audioPath" extra.
 */
package pelvoza.photo.edit.audioconverter;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

import unnamed.PromoListTask;

/**
 * The main screen: the promo images that the promo server lists, and a button that picks an
 * audio file and opens it on the select screen.
 */
public class MainActivity extends Activity {
    /**
     * Request code that onActivityResult matches, so the picker's result is told apart from any
     * other result.
     */
    static final int PICK_AUDIO = 1;

    /**
     * Static, so the list outlives any one activity instance; PromoListTask clears it and fills it
     * again.
     */
    public static ArrayList<String> imageUrls = new ArrayList<String>();
    public Bitmap[] bitmaps = new Bitmap[15];
    public ImageView firstImage;
    public ImageView secondImage;
    public ImageView thirdImage;
    public ImageView fourthImage;
    public ImageView fifthImage;
    public ImageView sixthImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        firstImage = (ImageView) findViewById(R.id.first_image);
        secondImage = (ImageView) findViewById(R.id.second_image);
        thirdImage = (ImageView) findViewById(R.id.third_image);
        fourthImage = (ImageView) findViewById(R.id.fourth_image);
        fifthImage = (ImageView) findViewById(R.id.fifth_image);
        sixthImage = (ImageView) findViewById(R.id.sixth_image);
        // Runs asynchronously, so onCreate returns before any promo data arrives; a server that
        // does not answer leaves the views empty.
        new PromoListTask(this).execute();
    }

    public void pickAudio(View v) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("audio/*");
        startActivityForResult(intent, PICK_AUDIO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or another request code opens nothing.
        if (requestCode == PICK_AUDIO && resultCode == RESULT_OK) {
            Intent intent = new Intent(this, selectActivity.class);
            // selectActivity reads the path under the "audioPath" key, and the tests open that
            // screen the same way.
            intent.putExtra("audioPath", getPath(data.getData()));
            startActivity(intent);
        }
    }

    // A file URI's own path, or a content URI's path from MediaStore's DATA column.
    private String getPath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // The query asks only for the DATA column, so index 0 below is that column, read from the
        // first row.
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Audio.Media.DATA}, null, null, null);
        cursor.moveToFirst();
        String path = cursor.getString(0);
        cursor.close();
        return path;
    }
}
