/*
 * Singleton around one MediaPlayer that each screen binds its play and pause views, seek bar and
 * time labels to. Every bind replaces the view bound before it, so the last screen to bind owns
 * the display. load must come before play, and the binds before play, stop or release, because
 * showPlaying and the label helpers use those views without checks. Playback news leaves in three
 * ways: ProgressUpdater posted on the main handler, the two click fan-outs on play and stop, and
 * the completion listeners at the end of a track.
 */
package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The one player that both screens share. It plays the loaded Uri and keeps the bound play and
 * pause views, seek bar and time labels in step with it.
 */
public class AudioPlayer {
    /**
     * Created on the first getInstance call and only assigned there, so the player and its
     * listener lists live as long as the process.
     */
    private static AudioPlayer instance;

    MediaPlayer mediaPlayer;
    SeekBar seekBar;
    /**
     * Tied to the main looper, so ProgressUpdater's view updates run on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    final List<View.OnClickListener> primaryListeners = new ArrayList<View.OnClickListener>();
    final List<View.OnClickListener> secondaryListeners = new ArrayList<View.OnClickListener>();
    private final List<MediaPlayer.OnCompletionListener> completionListeners = new ArrayList<MediaPlayer.OnCompletionListener>();
    private final ProgressUpdater progressUpdater = new ProgressUpdater(this);
    /**
     * play calls primaryFanOut and stop calls secondaryFanOut, each with the bound view, after the
     * visibility has been switched.
     */
    private final PrimaryClickFanOut primaryFanOut = new PrimaryClickFanOut(this);
    private final SecondaryClickFanOut secondaryFanOut = new SecondaryClickFanOut(this);
    private View playView;
    private View pauseView;
    private TextView runTimeView;
    private TextView totalTimeView;
    /**
     * Length in milliseconds of the loaded player, or 0 when none could be made; used as the seek
     * bar maximum and for the time-left label.
     */
    private int duration;

    public static AudioPlayer getInstance() {
        if (instance == null) {
            instance = new AudioPlayer();
        }
        return instance;
    }

    /**
     * Drops the player before and makes one for the Uri. A Uri that cannot be played leaves no
     * player, so that play() throws.
     */
    public AudioPlayer load(Context context, Uri uri) {
        // Releasing first frees the old native player before the field is overwritten.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(context, uri);
        // Reset before create's result is checked, so a failed load does not keep the previous
        // file's length.
        duration = 0;
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(new PlayerCompletionListener(this));
            // bindPrimary(SeekBar) reads this value, so the bar must be bound after load for its
            // max to match; a 3000 ms tone gives a max of 3000.
            duration = mediaPlayer.getDuration();
        }
        return this;
    }

    // The play view; a view with no click listener of its own starts playback.
    public AudioPlayer bindPrimary(View view) {
        playView = view;
        // A view that already has a listener keeps it, and its clicks do not reach play through
        // this player.
        if (!view.hasOnClickListeners()) {
            view.setOnClickListener(new PlayerPlayClickListener(this));
        }
        return this;
    }

    // The pause view; a view with no click listener of its own stops playback.
    public AudioPlayer bindSecondary(View view) {
        pauseView = view;
        // A view that already has a listener keeps it, and its clicks do not reach stop through
        // this player.
        if (!view.hasOnClickListeners()) {
            view.setOnClickListener(new PlayerStopClickListener(this));
        }
        return this;
    }

    public AudioPlayer bindPrimary(SeekBar bar) {
        seekBar = bar;
        // The max is the duration known now; a later load leaves it unchanged unless the bar is
        // bound again.
        bar.setMax(duration);
        bar.setOnSeekBarChangeListener(new SeekBarChangeListener(this));
        return this;
    }

    // The run-time label.
    public AudioPlayer bindPrimary(TextView view) {
        runTimeView = view;
        // Shows 0:00 at once, so the label is filled before playback starts.
        showRunTime(this, 0);
        return this;
    }

    // The total-time label.
    public AudioPlayer bindSecondary(TextView view) {
        totalTimeView = view;
        // With position 0 this shows the full length; 3000 ms gives 0:03.
        showTimeLeft(this, 0);
        return this;
    }

    public void addCompletionListener(MediaPlayer.OnCompletionListener listener) {
        completionListeners.add(listener);
    }

    public void addPrimaryListener(View.OnClickListener listener) {
        primaryListeners.add(listener);
    }

    public void addSecondaryListener(View.OnClickListener listener) {
        secondaryListeners.add(listener);
    }

    /**
     * Starts the player, shows the pause view, posts the updater and then informs the primary
     * listeners; with no loaded player the first step throws.
     */
    public void play() {
        mediaPlayer.start();
        showPlaying(true);
        // Each call queues another run of the updater; removeCallbacks in release drops every
        // pending post of it.
        handler.post(progressUpdater);
        primaryFanOut.onClick(playView);
    }

    // Pauses where it is.
    public void stop() {
        // With no player or a paused one, only the views and the secondary listeners are updated.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        showPlaying(false);
        secondaryFanOut.onClick(pauseView);
    }

    /**
     * Called at the end of a track; it needs a loaded player.
     */
    void resetPlayback() {
        mediaPlayer.seekTo(0);
        showPlaying(false);
    }

    public void release() {
        // Removed first, so a queued progress update cannot reach the player after it is released.
        handler.removeCallbacks(progressUpdater);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Set to null so that stop and the next load see that no player exists.
            mediaPlayer = null;
        }
        showPlaying(false);
    }

    private void showPlaying(boolean playing) {
        // Exactly one of the two views is visible: the play view while paused and the pause view
        // while playing.
        playView.setVisibility(playing ? View.GONE : View.VISIBLE);
        pauseView.setVisibility(playing ? View.VISIBLE : View.GONE);
    }

    // Total-time label: the time left after the position.
    static void showTimeLeft(AudioPlayer player, int position) {
        // For example, duration 3000 and position 1050 give 1950 ms, shown as 0:01.
        player.totalTimeView.setText(formatTime(player.duration - position));
    }

    static void notifyCompletion(AudioPlayer player, MediaPlayer mediaPlayer) {
        // Runs after the display is reset, in the order the listeners were added.
        for (MediaPlayer.OnCompletionListener listener : player.completionListeners) {
            listener.onCompletion(mediaPlayer);
        }
    }

    // Run-time label: the position.
    static void showRunTime(AudioPlayer player, int position) {
        player.runTimeView.setText(formatTime(position));
    }

    private static String formatTime(int millis) {
        // Minutes are not capped and seconds are zero-padded: 125000 ms gives 2:05 and 59999 ms
        // gives 0:59.
        return String.format("%d:%02d", millis / 60000, millis / 1000 % 60);
    }
}
