/*
 * Runs one audio conversion for selectActivity as an AsyncTask. On the UI thread it shows a
 * progress dialog. In the background it ensures an Audio Converter folder exists on external
 * storage, writes a seconds-stamped output path into the activity's savedPath, and hands the
 * source and target paths to the activity's audioConverter. Back on the UI thread it closes the
 * dialog, scans and probes the output, then opens audio_share_activity or shows a failure toast.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import pelvoza.photo.edit.audioconverter.audio_share_activity;
import pelvoza.photo.edit.audioconverter.selectActivity;

import java.io.File;

/**
 * Converts the source off the UI thread, then opens the share screen with the converted file.
 */
public class AudioConvertTask extends AsyncTask<String, Void, String>
{
    final selectActivity activity;
    private ProgressDialog progressDialog;
    String sourcePath;
    
    public AudioConvertTask(final selectActivity activity, final String sourcePath) {
        this.activity = activity;
        this.sourcePath = sourcePath;
    }
    
    protected String doInBackground(final String... array) {
        return this.convertInBackground(array);
    }
    
    protected void onPostExecute(final String s) {
        this.handleResult(s);
    }
    
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(activity.context);
        progressDialog.setTitle("Converting Audio");
        progressDialog.setMessage("Please wait...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }
    
    protected String convertAudio(final String... array) {
        final File file = new File(Environment.getExternalStorageDirectory() + "/Audio Converter");
        if (!file.exists()) {
            file.mkdirs();
        }
        // The file name is the current time in whole seconds followed directly by selectedFormat,
        // e.g. 1234567890 ms gives 1234567 plus the format text, so two conversions in the same
        // second get the same path.
        activity.savedPath = file + "/" + System.currentTimeMillis() / 1000L + activity.selectedFormat;
        Log.i("files path >>>>>>>>", sourcePath);
        // The path is returned whatever convert does; showResult later decides success by trying
        // to read the file.
        activity.audioConverter.convert(this.activity.context, this.sourcePath, this.activity.savedPath);
        return this.activity.savedPath;
    }
    
    protected String convertInBackground(final String... array) {
        return this.convertAudio(array);
    }
    
    protected void handleResult(final String s) {
        this.showResult(s);
    }
    
    protected void showResult(String path) {
        super.onPostExecute(path);
        // The dialog is closed before scanning, so it goes away on success and on failure alike.
        progressDialog.dismiss();
        progressDialog = null;
        try {
            new MediaScanner().scanFile(activity.context, path, activity.sdkVersion);
            // Throws if the converted file cannot be read as media
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(path);
            retriever.release();
        }
        catch (final Exception ex) {
            ex.printStackTrace();
            // Any scan or metadata error clears path, which routes to the failure branch below.
            path = null;
        }
        if (path != null) {
            final Intent intent = new Intent(activity, audio_share_activity.class);
            intent.putExtra("filepath", path);
            activity.startActivity(intent);
            Log.i("audio path >>>>>>>>", path);
        }
        else {
            // The failure toast names the source audioPath, not the output path.
            onConversionFailed(activity.audioPath);
        }
    }
    
    private void onConversionFailed(final String s) {
        Toast.makeText(activity, "Could not convert " + s, Toast.LENGTH_LONG).show();
    }
}
