/*
 * Robolectric tests of the select and share screens, driven through their views. They cover
 * playback with the shared AudioPlayer, loading again after the share screen, opening when a
 * sample cannot be written, converting to each format, the format dialog and a failed conversion.
 * Sources are WAV tones that TestAudio writes into external storage, and real JAVE2 encoding runs,
 * so each output is probed with JAVE2 itself. Every AsyncTask runs on the calling thread, and the
 * tests advance the main looper by hand to run timers and posted results.
 */
package pelvoza.photo.edit.audioconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import ws.schild.jave.MultimediaObject;
import ws.schild.jave.info.MultimediaInfo;

@RunWith(RobolectricTestRunner.class)
public class SelectScreenTest {
    /**
     * Robolectric's external storage directory, where sources are written and where converted
     * files are expected in "Audio Converter".
     */
    private final File storage = Environment.getExternalStorageDirectory();

    @Before
    public void convertOnTheCallingThread() {
        // The background conversion runs inside execute, so only the posted results wait for the
        // looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static selectActivity open(File audio) {
        Intent intent = new Intent().putExtra("audioPath", audio.getPath());
        // Opens the select screen the way MainActivity does, with the path under "audioPath".
        return Robolectric.buildActivity(selectActivity.class, intent).setup().get();
    }

    private static void idleFor(int millis) {
        // Advances the main looper clock and runs every handler post due in that window, progress
        // updates included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String text(selectActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void playViewPlaysSeeksPausesAndCompletes() throws Exception {
        selectActivity activity = open(TestAudio.wav(new File(storage, "tone.wav"), 3000));
        View play = activity.findViewById(R.id.play);
        View pause = activity.findViewById(R.id.pause);
        SeekBar seekBar = activity.findViewById(R.id.media_seekbar);
        // Both come from the tone's 3000 ms, and 3000 / 1000 % 60 = 3 gives 0:03.
        assertEquals(3000, seekBar.getMax());
        assertEquals("0:03", text(activity, R.id.total_time));

        play.performClick();
        assertEquals(View.GONE, play.getVisibility());
        assertEquals(View.VISIBLE, pause.getVisibility());
        assertEquals("Play", ShadowToast.getTextOfLatestToast());
        // After 1050 ms the run time is 1050 ms, shown as 0:01, and the time left is 1950 ms, also
        // 0:01.
        idleFor(1050);
        assertEquals("0:01", text(activity, R.id.run_time));
        assertEquals("0:01", text(activity, R.id.total_time));
        assertTrue(seekBar.getProgress() >= 1000);

        seekBar.setProgress(2000);
        // setProgress alone does not count as a user drag, so the stop-tracking callback is called
        // by hand, as releasing the thumb would.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        // 150 ms lets the next progress update show the new position of about 2000 ms as 0:02.
        idleFor(150);
        assertEquals("0:02", text(activity, R.id.run_time));

        pause.performClick();
        assertEquals("Pause", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, play.getVisibility());
        assertEquals(View.GONE, pause.getVisibility());

        play.performClick();
        // Playback resumes near 2000 of 3000 ms, so 1200 ms is enough to reach the end and fire
        // completion, which rewinds the bar and run label and shows play again.
        idleFor(1200);
        assertEquals("Completed", ShadowToast.getTextOfLatestToast());
        assertEquals(0, seekBar.getProgress());
        assertEquals("0:00", text(activity, R.id.run_time));
        assertEquals(View.VISIBLE, play.getVisibility());
    }

    @Test
    public void playViewLoadsItsOwnFileAgainAfterTheShareScreen() throws Exception {
        File tone = TestAudio.wav(new File(storage, "tone.wav"), 3000);
        ActivityController<selectActivity> select = Robolectric.buildActivity(selectActivity.class,
                new Intent().putExtra("audioPath", tone.getPath())).setup();
        // The select screen goes to the background, as it does when the share screen opens on top
        // of it.
        select.pause().stop();
        String converted = TestAudio.wav(new File(storage, "converted.wav"), 5000).getPath();
        // The share screen opens a different 5000 ms file, so the select screen has to load its
        // own tone again when it returns.
        ActivityController<audio_share_activity> share = Robolectric.buildActivity(audio_share_activity.class,
                new Intent().putExtra("filepath", converted)).setup();
        share.pause().stop().destroy();
        select.restart().resume();

        View play = select.get().findViewById(R.id.play);
        // Two clicks are expected before playback shows; the max of 3000 rather than 5000 confirms
        // that the tone, not the converted file, is loaded.
        play.performClick();
        assertEquals(View.VISIBLE, play.getVisibility());
        play.performClick();
        assertEquals(View.GONE, play.getVisibility());
        assertEquals(3000, ((SeekBar) select.get().findViewById(R.id.media_seekbar)).getMax());
    }

    @Test
    public void bothScreensOpenWhenTheirSampleCannotBeWritten() throws Exception {
        // A directory named sample.mp4 occupies that path, so a file cannot be written there; both
        // screens must still open without throwing.
        assertTrue(new File(storage, "sample.mp4").mkdir());
        File tone = TestAudio.wav(new File(storage, "tone.wav"), 1000);
        open(tone);
        Robolectric.buildActivity(audio_share_activity.class, new Intent().putExtra("filepath", tone.getPath())).setup();
    }

    private void assertConverted(selectActivity activity, String format, String ffmpegFormat) throws Exception {
        // A zero-length idle runs the posted result that starts the share screen.
        idleFor(0);
        Intent shared = shadowOf(activity).getNextStartedActivity();
        assertEquals(audio_share_activity.class.getName(), shared.getComponent().getClassName());
        File file = new File(shared.getStringExtra("filepath"));
        // Output goes to an "Audio Converter" folder in external storage, named with digits plus
        // the extension, for example 123.mp3.
        assertEquals(new File(storage, "Audio Converter"), file.getParentFile());
        assertTrue(file.getName(), file.getName().matches("\\d+\\." + format));
        // Probing the written file checks the real container, not just the file name.
        MultimediaInfo info = new MultimediaObject(file).getInfo();
        assertEquals(ffmpegFormat, info.getFormat());
        // The duration must be within 250 ms either way of the 2000 ms source.
        assertEquals(2000, info.getDuration(), 250);
        // The file must also have been handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(file.getPath()));
    }

    @Test
    public void eachFormatButtonConvertsAndOpensTheShareScreen() throws Exception {
        selectActivity activity = open(TestAudio.wav(new File(storage, "song.wav"), 2000));
        activity.findViewById(R.id.audiomp3).performClick();
        assertConverted(activity, "mp3", "mp3");
        activity.findViewById(R.id.audioaac).performClick();
        assertConverted(activity, "aac", "aac");
        activity.findViewById(R.id.audiowac).performClick();
        assertConverted(activity, "wav", "wav");
        activity.findViewById(R.id.audiom4a).performClick();
        // m4a is written by the ipod muxer, and the probe is expected to report that container as
        // mov.
        assertConverted(activity, "m4a", "mov");
    }

    @Test
    public void formatDialogAsksForAFormatConvertsAndCancels() throws Exception {
        selectActivity activity = open(TestAudio.wav(new File(storage, "song.wav"), 2000));
        activity.findViewById(R.id.formats).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Cancelling with no format chosen must show the prompt toast and start no conversion.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleFor(0);
        assertEquals("please select a format to convert audio", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.formats).performClick();
        // Once an item is chosen, the negative button starts the conversion; item 2 is expected to
        // be wav.
        shadowOf(dialog).clickOnItem(2);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertConverted(activity, "wav", "wav");

        activity.findViewById(R.id.formats).performClick();
        // The positive button only closes the dialog and converts nothing.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(0);
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aSourceThatIsNotAudioEndsInTheFailureMessage() throws Exception {
        File notes = new File(storage, "notes.txt");
        try (FileWriter writer = new FileWriter(notes)) {
            writer.write("not audio");
        }
        selectActivity activity = open(notes);
        activity.findViewById(R.id.audiomp3).performClick();
        // As on a device, reading a file that the conversion did not write fails.
        assertFalse(new File(activity.savedPath).exists());
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(activity.savedPath), new IllegalArgumentException());
        // Idling runs the posted result, which shows the failure toast naming the source and
        // starts no share screen.
        idleFor(0);
        assertEquals("Could not convert " + notes.getPath(), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
