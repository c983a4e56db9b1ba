/*
 * Shows a chosen audio file with playback controls and lets the user pick a target format and
 * start a conversion. onCreate reads the "audioPath" extra, binds the controls to the shared
 * AudioPlayer, initialises an AudioConverter and creates an "Audio converter" folder on external
 * storage when missing. A format is picked either through the four format views handled by
 * convertAudio or through the dialog from createFormatDialog; convertAudio stores it in
 * selectedFormat and starts an AudioConvertTask on audioPath. Static getters hand the private
 * control views to code outside the class.
 */
package pelvoza.photo.edit.audioconverter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import unnamed.AudioConverter;
import unnamed.SelectPlayClickListener;
import unnamed.SelectStopClickListener;
import unnamed.SelectCompletionListener;
import unnamed.SelectPlayNoticeListener;
import unnamed.SelectPauseNoticeListener;
import unnamed.AdSize;
import unnamed.BannerAd;
import unnamed.InterstitialAd;
import unnamed.ConvertClickListener;
import unnamed.FormatSelectListener;
import unnamed.CancelClickListener;
import unnamed.AudioConvertTask;
import unnamed.AudioPlayer;

public class selectActivity extends Activity implements View.OnTouchListener {
	/**
	 * Output folder under external storage, ending in a slash; created in onCreate if missing.
	 */
	String folderPath;
	/**
	 * Platform API level, captured in onCreate.
	 */
	public int sdkVersion;
	public String audioPath;
	/**
	 * Extension with a leading dot; convertAudio sets it only when the clicked view is one of the
	 * four format views.
	 */
	public String selectedFormat;
	public String savedPath;
	/**
	 * Set to this activity in onCreate; the dialog builder and the toast in convertAudio use it.
	 */
	public Context context;
	public AudioConverter audioConverter;
	public AudioConvertTask convertTask;
	public String defaultPath;
	/**
	 * Last three characters of audioPath, shown as the selected format.
	 */
	String audioFormat;

	/**
	 * Passed from onCreateDialog to createFormatDialog.
	 */
	public final int defaultFormatIndex = 0;
	/**
	 * Dialog items; the same four extensions convertAudio can assign.
	 */
	public String[] formatOptions = { ".mp3", ".aac", ".wav", ".m4a"};

	private View playButton;
	private View pauseButton;

	private SeekBar seekBar;
	private TextView runTimeView;
	private TextView totalTimeView;
	int screenWidth;
	int screenHeight;

	private BannerAd bannerAd;
	private InterstitialAd interstitialAd;

	TextView fileNameView;

	/**
	 * These static accessors give outside code the private control views of a given instance.
	 */
	public static TextView getTotalTimeView(selectActivity holder) {
		return holder.totalTimeView;
	}


	public static TextView getRunTimeView(selectActivity holder) {
		return holder.runTimeView;
	}

	public static SeekBar getSeekBar(selectActivity holder) {
		return holder.seekBar;
	}

	public static View getPauseButton(selectActivity holder) {
		return holder.pauseButton;
	}

	public static View getPlayButton(selectActivity holder) {
		return holder.playButton;
	}

	@Override
	protected void onPause() {
		super.onPause();
		AudioPlayer.getInstance().release();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content, or the platform
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.start_activity);

		Intent intent = getIntent();

		bannerAd = new BannerAd(this, getString(R.string.banner_placement), AdSize.BANNER_HEIGHT_50);
		LinearLayout linearBannerCnt = (LinearLayout)findViewById(R.id.adView);
		linearBannerCnt.addView(bannerAd);
		bannerAd.loadAd();

		loadInterstitialAd();

		fileNameView = (TextView) findViewById(R.id.file_name);
		playButton = findViewById(R.id.play);
		pauseButton = findViewById(R.id.pause);

		seekBar = (SeekBar) findViewById(R.id.media_seekbar);
		runTimeView = (TextView) findViewById(R.id.run_time);
		totalTimeView = (TextView) findViewById(R.id.total_time);


		playButton.setOnClickListener(new SelectPlayClickListener(this));
		pauseButton.setOnClickListener(new SelectStopClickListener(this));
		if (intent != null) {
			// audioPath stays null when there is no intent.
			audioPath = intent.getStringExtra("audioPath");
		}

		fileNameView.setText("" + audioPath.toString());

		// Each bind call returns the player so the calls chain; playButton, seekBar and
		// runTimeView join the primary group, pauseButton and totalTimeView the secondary one.
		AudioPlayer.getInstance().load(this, Uri.parse(audioPath)).bindPrimary(playButton).bindSecondary(pauseButton).bindPrimary(seekBar).bindPrimary(runTimeView).bindSecondary(totalTimeView);
		AudioPlayer.getInstance().addCompletionListener(new SelectCompletionListener(this));
		AudioPlayer.getInstance().addPrimaryListener(new SelectPlayNoticeListener(this));
		AudioPlayer.getInstance().addSecondaryListener(new SelectPauseNoticeListener(this));

		// The raw copy runs on the UI thread before the converter is set up.
		defaultPath = copyRawToStorage();
		context = this;
		sdkVersion = Build.VERSION.SDK_INT;
		audioConverter = new AudioConverter();
		audioConverter.init(this.context);
		// For "/sdcard/song.mp3" size is 16 and substring(13, 16) gives "mp3"; a longer extension
		// such as ".flac" gives "lac", and a path under three characters throws.
		int size = audioPath.length();
		Log.v("selectActivity","audiolength" + size);
		audioFormat = audioPath.substring(size - 3, size);
		Toast.makeText(getApplicationContext(), "Selected format is " + audioFormat, Toast.LENGTH_LONG).show();


		folderPath = Environment.getExternalStorageDirectory().toString() + "/Audio converter/";
		File file = new File(folderPath);
		if (!file.exists()) {
			// mkdirs also creates any missing parent folders.
			file.mkdirs();
		}

		try {
			MediaMetadataRetriever retriever = new MediaMetadataRetriever();
			retriever.setDataSource(audioPath);
			// getFrameAtTime takes microseconds, so 1500 is 1.5 ms into the file; any exception,
			// including from setDataSource, falls to the thumbnail call.
			retriever.getFrameAtTime(1500);
			retriever.release();

		}
		catch (Exception e) {
			ThumbnailUtils.createVideoThumbnail(audioPath, MediaStore.Video.Thumbnails.MICRO_KIND);
		}
	}

	private void loadInterstitialAd() {
		interstitialAd = new InterstitialAd(this, getString(R.string.inst_placement));
		interstitialAd.loadAd();
	}

	@Override
	public void onBackPressed() {
		if (interstitialAd.isAdLoaded()) {
			interstitialAd.show();
		}
		finish();
	}

	/**
	 * Shows the managed dialog with id 0, which onCreateDialog builds.
	 */
	public void showFormats(View v) {
		showDialog(0);
	}

	/**
	 * The clicked view's id picks the extension, and playback stops first. Any other id keeps the
	 * earlier selectedFormat, so null means no format has been chosen yet and a toast asks for
	 * one.
	 */
	public void convertAudio(View v) {
		int rbSelectId = v.getId();
		AudioPlayer.getInstance().stop();

		if (rbSelectId == R.id.audiomp3) {
			selectedFormat = ".mp3";
		} else if (rbSelectId == R.id.audioaac) {
			selectedFormat = ".aac";
		}
		else if (rbSelectId == R.id.audiowac) {
			selectedFormat = ".wav";
		}
		else if (rbSelectId == R.id.audiom4a) {
			selectedFormat = ".m4a";
		}

		if (selectedFormat != null) {
			// Each call creates and starts a new task with no execute arguments.
			convertTask = new AudioConvertTask(this, audioPath);

			convertTask.execute(new String[0]);
			if (convertTask.equals(true)) {
				convertTask.cancel(true);
			}
		} else {
			Toast.makeText(context, "please select a format to convert audio",
					Toast.LENGTH_SHORT).show();
		}

	}

	// Copies a bundled raw resource to external storage and returns the file's path.
	public String copyRawToStorage() {
		FileOutputStream outputStream = null;
		InputStream raw = null;
		File outputFile = null;

		// Same copy as on the share screen, but the test is swapped: height at most 320 and width
		// at most 480 selects sample.mp4, otherwise backgroundAudio.mp4.
		if (screenHeight <= 320 && screenWidth <= 480) {
			outputFile = new File(Environment.getExternalStorageDirectory(), "sample.mp4");
			raw = getResources().openRawResource(R.raw.default_equalizer);
		} else {

			outputFile = new File(Environment.getExternalStorageDirectory(), "backgroundAudio.mp4");
			raw = getResources().openRawResource(R.raw.sizedvideo);
		}
		try {
			outputStream = new FileOutputStream(outputFile.getAbsolutePath());
		} catch (FileNotFoundException ex) {
			ex.printStackTrace();
		}

		// Copies in reads of at most 1024 bytes. A failed read or write, or a file that could not
		// be opened, ends the copy.
		byte[] buffer = new byte[1024];
		int read;
		try {
			// A 1024-byte resource gives one full read and one write, then read returns -1 and the
			// loop stops.
			read = raw.read(buffer);
		} catch (IOException ex) {
			ex.printStackTrace();
			read = 0;
		}
		while (read > 0 && outputStream != null) {
			try {
				outputStream.write(buffer, 0, read);
				read = raw.read(buffer);
			} catch (IOException ex) {
				ex.printStackTrace();
				read = 0;
			}
		}
		try {
			raw.close();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		try {
			if (outputStream != null) {
				outputStream.close();
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		// The absolute path is returned even when the file could not be opened or the copy stopped
		// early.
		return outputFile.getAbsolutePath();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog formatDialog = null;
		switch (id) {
			case 0:
				formatDialog = createFormatDialog(defaultFormatIndex);
				break;
		}
		return formatDialog;
	}

	/**
	 * Lists formatOptions with no item checked at first; the positive button carries the Cancel
	 * label and CancelClickListener, the negative one Ok and ConvertClickListener. show is called
	 * here as well as by showDialog.
	 */
	public Dialog createFormatDialog(int index) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("Select the  Audio Format");
		builder.setSingleChoiceItems(formatOptions, -1, new FormatSelectListener(this));
		builder.setPositiveButton("Cancel", new CancelClickListener(this));
		builder.setNegativeButton("Ok", new ConvertClickListener(this));
		Dialog dialog = builder.create();
		dialog.show();
		return dialog;
	}
	@Override
	public void onStop() {
		super.onStop();
	}
	@Override
	protected void onDestroy() {
		// The interstitial's destroy() runs before super.onDestroy(). The null check covers a
		// destroy before loadInterstitialAd has run.
		if (interstitialAd != null) {
			interstitialAd.destroy();
		}
		super.onDestroy();
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		// ACTION_DOWN is consumed with true, so a view using this listener gets no click from that
		// touch; other actions return false.
		switch (motionEvent.getAction()) {
			case MotionEvent.ACTION_DOWN:
				return true;
		}
		return false;
	}
}
