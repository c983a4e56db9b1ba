/*
 * Runs the share screen activity under Robolectric against a real WAV file on emulated external
 * storage. The tests check playback toggling, the share chooser, ringtone registration, the save
 * message and leaving with back. Each test gets a fresh activity, built by the @Before method with
 * the file path in the "filepath" extra. setup() takes that activity through create, start and
 * resume, so its views and player exist before any assertion. Clicks either go through touch
 * dispatch plus a looper idle, or through performClick where the handler's effect is immediate.
 */
package pelvoza.photo.edit.audioconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareScreenTest {
    private File file;
    private ActivityController<audio_share_activity> controller;
    private audio_share_activity activity;

    @Before
    public void openTheShareScreen() throws Exception {
        // The tone lasts 2000 ms, and TestAudio registers that length with the shadow MediaPlayer,
        // which plays no real media and needs that entry to prepare the path.
        file = TestAudio.wav(new File(Environment.getExternalStorageDirectory(), "Audio Converter/1700000000.wav"), 2000);
        controller = Robolectric.buildActivity(audio_share_activity.class, new Intent().putExtra("filepath", file.getPath())).setup();
        activity = controller.get();
    }

    /**
     * Sends DOWN then UP at (1,1) instead of performClick, so the views' own touch handling runs.
     * The idle at the end lets work posted to the main looper, such as toasts and visibility
     * changes, finish before the caller asserts.
     */
    private static void tap(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheFileAndPlaysIt() {
        // The name view must show the full path the intent carried, not only the file name.
        assertEquals(file.getPath(), ((TextView) activity.findViewById(R.id.file_name)).getText().toString());
        View play = activity.findViewById(R.id.play);
        View pause = activity.findViewById(R.id.pause);
        tap(play);
        assertEquals("Play", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.mediaPlayer.isPlaying());
        assertEquals(View.GONE, play.getVisibility());
        assertEquals(View.VISIBLE, pause.getVisibility());
        tap(pause);
        assertEquals("Pause", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, play.getVisibility());

        // As when the share chooser closes.
        controller.pause().resume();
        // Playback must still work after the pause/resume cycle: tapping play again has to bring
        // back the pause button.
        tap(play);
        assertEquals(View.VISIBLE, pause.getVisibility());
        controller.pause().stop().destroy();
        // Destroying the activity is expected to release its player, which the shadow reports as
        // the END state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(activity.mediaPlayer).getState());
    }

    @Test
    public void sharesTheFileAsAudio() {
        activity.findViewById(R.id.share).performClick();
        // Robolectric records started intents instead of launching them, and the chooser carries
        // the real send intent inside EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("audio/*", send.getType());
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void setsTheFileAsDefaultRingtone() {
        activity.findViewById(R.id.ringtone).performClick();
        assertEquals("Set as ringtone", ShadowToast.getTextOfLatestToast());
        // Takes the first insert the shadow resolver recorded: the ringtone click must add a
        // MediaStore row whose DATA column is the file path.
        ShadowContentResolver.InsertStatement insert = shadowOf(activity.getContentResolver()).getInsertStatements().get(0);
        ContentValues values = insert.getContentValues();
        assertEquals(file.getPath(), values.getAsString(MediaStore.MediaColumns.DATA));
        assertTrue(values.getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
        Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE);
        // The default ringtone must point at a row under the inserted table, i.e. the insert URI
        // plus "/" and an id. On failure the message shows the actual URI.
        assertTrue(String.valueOf(ringtone), ringtone.toString().startsWith(insert.getUri().toString() + "/"));
    }

    @Test
    public void saveTellsWhereTheFileIsAndBackLeaves() {
        activity.findViewById(R.id.save).performClick();
        assertEquals("Saved at " + file.getPath(), ShadowToast.getTextOfLatestToast());
        // Back must finish the activity rather than only hide the player controls.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
