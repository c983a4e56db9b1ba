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
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareScreenTest {
    private File file;
    private audio_share_activity activity;

    @Before
    public void openTheShareScreen() throws Exception {
        file = TestAudio.wav(new File(Environment.getExternalStorageDirectory(), "Audio Converter/1700000000.wav"), 2000);
        activity = Robolectric.buildActivity(audio_share_activity.class, new Intent().putExtra("filepath", file.getPath())).setup().get();
    }

    @Test
    public void showsTheFileAndPlaysIt() {
        assertEquals(file.getPath(), ((TextView) activity.findViewById(R.id.file_name)).getText().toString());
        View play = activity.findViewById(R.id.play);
        View pause = activity.findViewById(R.id.pause);
        play.performClick();
        assertEquals("Play", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, pause.getVisibility());
        pause.performClick();
        assertEquals("Pause", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, play.getVisibility());

        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
        play.dispatchTouchEvent(down);
        assertTrue(activity.mediaPlayer.isPlaying());
        assertEquals(View.GONE, play.getVisibility());
        play.dispatchTouchEvent(down);
        assertFalse(activity.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, play.getVisibility());
    }

    @Test
    public void sharesTheFileAsAudio() {
        activity.findViewById(R.id.share).performClick();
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
        ShadowContentResolver.InsertStatement insert = shadowOf(activity.getContentResolver()).getInsertStatements().get(0);
        ContentValues values = insert.getContentValues();
        assertEquals(file.getPath(), values.getAsString(MediaStore.MediaColumns.DATA));
        assertTrue(values.getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
        Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE);
        assertTrue(String.valueOf(ringtone), ringtone.toString().startsWith(insert.getUri().toString() + "/"));
    }

    @Test
    public void saveTellsWhereTheFileIsAndBackLeaves() {
        activity.findViewById(R.id.save).performClick();
        assertEquals("Saved at " + file.getPath(), ShadowToast.getTextOfLatestToast());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
