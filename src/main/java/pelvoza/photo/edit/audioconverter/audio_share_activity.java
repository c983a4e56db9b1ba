/*
 * Plays one audio file named by the "filepath" intent extra and offers buttons to share it, set it
 * as the default ringtone or save it. onCreate binds the play, pause, seek bar and time views to
 * the shared AudioPlayer instance and also prepares a separate MediaPlayer on the same path, which
 * onTouch starts and pauses. Each click and playback listener is constructed with this activity as
 * its argument. The AudioPlayer is released in onPause and loaded again in onResume, while the
 * MediaPlayer lives until onDestroy.
 */
package pelvoza.photo.edit.audioconverter;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import unnamed.PlayClickListener;
import unnamed.StopClickListener;
import unnamed.CompletionListener;
import unnamed.PlayNoticeListener;
import unnamed.PauseNoticeListener;
import unnamed.AdSize;
import unnamed.BannerAd;
import unnamed.InterstitialAd;
import unnamed.RingtoneClickListener;
import unnamed.SaveClickListener;
import unnamed.ShareClickListener;
import unnamed.AudioPlayer;

/**
 * Acts as its own touch listener for the play and pause views; see onTouch.
 */
public class audio_share_activity extends Activity implements View.OnTouchListener {
	/**
	 * Prepared in onCreate on filePath; onTouch starts and pauses it, shareAudio pauses it and
	 * onDestroy releases it.
	 */
	public MediaPlayer mediaPlayer;
	/**
	 * Absolute path of the copied raw resource, set by copyRawToStorage.
	 */
	public String defaultPath;
	/**
	 * Read from the "filepath" extra; used as the data source for both players and shown in
	 * fileNameView.
	 */
	public String filePath;
	public ImageView shareButton;
	public ImageView ringtoneButton;
	public ImageView saveButton;
	public ImageView playImage;
	/**
	 * Read by copyRawToStorage to choose between the two raw resources and output names.
	 */
	int screenWidth;
	int screenHeight;

	/**
	 * Created and loaded in onCreate; onBackPressed shows it only once it has finished loading.
	 */
	public InterstitialAd interstitialAd;
	private BannerAd bannerAd;

	TextView fileNameView;
	private View playButton;
	private View pauseButton;

	private SeekBar seekBar;
	private TextView runTimeView;
	private TextView totalTimeView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content, or the platform
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.audio_share_activity);
		defaultPath = copyRawToStorage();

		Intent intent = getIntent();
		// filePath is only read from the extra when an intent exists.
		if (intent != null) {
			filePath = intent.getStringExtra("filepath");
		}
		fileNameView = (TextView) findViewById(R.id.file_name);
		playButton = findViewById(R.id.play);
		pauseButton = findViewById(R.id.pause);

		seekBar = (SeekBar) findViewById(R.id.media_seekbar);
		runTimeView = (TextView) findViewById(R.id.run_time);
		totalTimeView = (TextView) findViewById(R.id.total_time);

		bannerAd = new BannerAd(this, getString(R.string.banner_placement), AdSize.BANNER_HEIGHT_50);
		LinearLayout linearBannerCnt = (LinearLayout)findViewById(R.id.adView);
		linearBannerCnt.addView(bannerAd);
		bannerAd.loadAd();

		loadInterstitialAd();
		playButton.setOnClickListener(new PlayClickListener(this));
		pauseButton.setOnClickListener(new StopClickListener(this));
		fileNameView.setText("" + filePath.toString());

		// Each bind call returns the player so the calls chain; playButton, seekBar and
		// runTimeView join the primary group, pauseButton and totalTimeView the secondary one.
		AudioPlayer.getInstance().load(this, Uri.parse(filePath)).bindPrimary(playButton).bindSecondary(pauseButton).bindPrimary(seekBar).bindPrimary(runTimeView).bindSecondary(totalTimeView);
		// These listeners are added to the shared instance every time onCreate runs.
		AudioPlayer.getInstance().addCompletionListener(new CompletionListener(this));
		AudioPlayer.getInstance().addPrimaryListener(new PlayNoticeListener(this));
		AudioPlayer.getInstance().addSecondaryListener(new PauseNoticeListener(this));
		// The second player is prepared synchronously on the same path; any failure in
		// setDataSource or prepare ends the activity.
		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setDataSource(filePath);
			mediaPlayer.prepare();
			mediaPlayer.setOnCompletionListener(new CompletionListener(this));
		} catch (Exception ee) {
			finish();
		}
		// copyRawToStorage returns a path in every case, so this check passes and the three action
		// buttons are looked up.
		defaultPath = copyRawToStorage();
		if (defaultPath != null) {
			ringtoneButton = (ImageView) findViewById(R.id.ringtone);
			saveButton = (ImageView) findViewById(R.id.save);
			shareButton = (ImageView) findViewById(R.id.share);
		}
		// playImage is the same view as playButton, so that view gets a touch listener and, again,
		// a click listener.
		playImage = (ImageView) findViewById(R.id.play);
		playImage.setOnTouchListener(this);
		pauseButton.setOnTouchListener(this);
		playImage.setVisibility(View.VISIBLE);
		playImage.setOnClickListener(new PlayClickListener(this));
		ringtoneButton.setOnClickListener(new RingtoneClickListener(this));
		saveButton.setOnClickListener(new SaveClickListener(this));
		shareButton.setOnClickListener(new ShareClickListener(this));
	}

	private void loadInterstitialAd() {
		interstitialAd = new InterstitialAd(this, getString(R.string.inst_placement));
		interstitialAd.loadAd();
	}

	@Override
	public void onBackPressed() {
		// A still-loading ad is skipped; finish runs in both cases.
		if (interstitialAd.isAdLoaded()) {
			interstitialAd.show();
		}
		finish();
	}

	// Copies a bundled raw resource to external storage and returns the file's path.
	public String copyRawToStorage() {
		FileOutputStream outputStream = null;
		InputStream raw = null;
		File outputFile = null;

		// When both dimensions are within 320 by 480 the first resource is written as sample.mp4,
		// otherwise the second becomes backgroundAudio.mp4; an existing file of that name is
		// overwritten.
		if (screenWidth <= 320 && screenHeight <= 480) {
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
			// For a 2500-byte resource the reads return 1024, 1024, 452 and then -1, so three
			// writes run before the loop stops.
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

	/**
	 * Registers the file as a ringtone row in the audio MediaStore table and makes that row the
	 * default ringtone.
	 */
	public void setAsRingtone(String newpath) {
		File newSoundFile = new File(newpath);
		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.DATA, newSoundFile.getAbsolutePath());
		values.put(MediaStore.MediaColumns.TITLE, "Ringtone");
		values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
		values.put(MediaStore.Audio.Media.ARTIST, "Madonna");
		// File.length gives 0 for a path that does not exist.
		values.put(MediaStore.MediaColumns.SIZE, newSoundFile.length());
		values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
		values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
		values.put(MediaStore.Audio.Media.IS_ALARM, false);
		values.put(MediaStore.Audio.Media.IS_MUSIC, false);


		// getContentUriForPath picks the internal or external audio table from the path's
		// location.
		Uri uri = MediaStore.Audio.Media.getContentUriForPath(newSoundFile.getAbsolutePath());
		// Removing any row with the same DATA path first means repeated calls leave one row for
		// the file.
		getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[]{newSoundFile.getAbsolutePath()});
		Uri newUri = getContentResolver().insert(uri, values);

		RingtoneManager.setActualDefaultRingtoneUri(audio_share_activity.this, RingtoneManager.TYPE_RINGTONE, newUri);

	}

	public void shareAudio(String share_path) {

		Uri uri = Uri.fromFile(new File(share_path));

		try {
			mediaPlayer.pause();
			final Intent shareIntent = new Intent(Intent.ACTION_SEND);

			shareIntent.setType("audio/*");
			shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Audio");
			shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
			shareIntent.putExtra(Intent.EXTRA_TEXT, "Enjoy the Audio");
			startActivity(Intent.createChooser(shareIntent, ""));


		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// This runs whenever the screen leaves the foreground, including when the share chooser
		// opens; onResume loads the file again.
		AudioPlayer.getInstance().release();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also follows onCreate, so on first start the file is loaded both there and
		// here.
		AudioPlayer.getInstance().load(this, Uri.parse(filePath));
	}

	@Override
	protected void onDestroy() {
		// Only the MediaPlayer is released here; the AudioPlayer was already released in onPause.
		mediaPlayer.release();
		super.onDestroy();
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		// Only ACTION_DOWN toggles: a playing MediaPlayer is paused and the play image shown,
		// otherwise playback starts and the image is hidden.
		switch (motionEvent.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				if (mediaPlayer.isPlaying()) {
					mediaPlayer.pause();
					playImage.setVisibility(View.VISIBLE);
				} else {
					mediaPlayer.start();
					playImage.setVisibility(View.GONE);
				}
				// Returning false leaves the event unconsumed, so the view's click listener still
				// runs after the toggle.
				return false;
			}
		}
		return false;
	}
}
