/*
 * Robolectric tests of the main screen. They cover the splash opening the main screen, how the
 * promo list and images load when the server is up, partly broken or down, and picking audio
 * through a file Uri or a content Uri. Each test that starts the promo server on port 8089 stops
 * it in finally.
 */
package pelvoza.photo.edit.audioconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import promo.PromoServer;
import unnamed.HttpHelper;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void loadOnTheCallingThread() {
        // Runs AsyncTask background work inside execute on the calling thread, so idling the main
        // looper is enough to deliver the results without sleeping.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    static Bitmap shown(ImageView image) {
        // Null when the view has no drawable; any drawable it has is cast to BitmapDrawable.
        return image.getDrawable() == null ? null : ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    static ImageView[] images(MainActivity activity) {
        // The six views in screen order, first to sixth.
        return new ImageView[]{activity.firstImage, activity.secondImage, activity.thirdImage,
                activity.fourthImage, activity.fifthImage, activity.sixthImage};
    }

    @Test
    public void splashOpensTheMainScreenWithThePromoImages() throws Exception {
        HttpServer server = PromoServer.start(8089, new File("stubs/promo/images"));
        try {
            SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
            // Fires the splash redirect, after which the splash must be finishing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashScreen.SPLASH_DELAY));
            assertTrue(splash.isFinishing());
            Intent main = shadowOf(splash).getNextStartedActivity();
            MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
            // One idle is enough, because the background work has already run; this runs the
            // posted results of the list and image tasks.
            shadowOf(Looper.getMainLooper()).idle();
            // Expects six URLs from the server, one for each image view.
            assertEquals(6, MainActivity.imageUrls.size());
            for (ImageView image : images(activity)) {
                assertNotNull(shown(image));
            }
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aBadOrMissingPromoEntryLeavesOnlyItsImageEmpty() throws Exception {
        HttpServer server = PromoServer.start(8089, new File("stubs/promo/images"));
        // Replaces the /apps listing with three lines built from the request's Host header, so the
        // URLs point back at this server.
        server.removeContext("/apps");
        server.createContext("/apps", exchange -> {
            String images = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/images/";
            // The first line is not a URL, the second names none.png, which the test expects to
            // fail, and the third names promo1.png; only the second and third views are checked.
            byte[] body = ("not a url\n" + images + "none.png\n" + images + "promo1.png\n").getBytes();
            // The content length is the byte count, as sendResponseHeaders needs.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // The failed entry leaves only its own view empty, while the next one still loads.
            assertNull(shown(activity.secondImage));
            assertNotNull(shown(activity.thirdImage));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void theMainScreenOpensWithThePromoServerDown() throws Exception {
        String url = RuntimeEnvironment.getApplication().getString(R.string.more_apps_url);
        HttpServer server = PromoServer.start(8089, new File("stubs/promo/images"));
        // Checks the helper against the live server first: it answers while the server runs and
        // returns null once it is stopped, so the screen below really opens with no server.
        assertNotNull(new HttpHelper().requestWithPid(url, 1, "pid"));
        server.stop(0);
        assertNull(new HttpHelper().requestWithPid(url, 1, "pid"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // With no answer, PromoListTask never starts image loading, so all six views stay without
        // a drawable.
        assertTrue(Arrays.stream(images(activity)).allMatch(image -> shown(image) == null));
    }

    private static String pick(MainActivity activity, Uri picked) {
        // Clicks the real button, then answers the recorded picker request with RESULT_OK and the
        // picked Uri, as the system chooser would.
        activity.findViewById(R.id.pick_audio).performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent request = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        assertEquals("audio/*", request.getType());
        shadow.receiveResult(request, Activity.RESULT_OK, new Intent().setData(picked));
        Intent select = shadow.getNextStartedActivity();
        // Returns the path that onActivityResult put on the select screen's intent.
        assertEquals(selectActivity.class.getName(), select.getComponent().getClassName());
        return select.getStringExtra("audioPath");
    }

    @Test
    public void pickingAFileOrMediaEntryOpensTheSelectScreenOnItsPath() throws Exception {
        String song = new File(Environment.getExternalStorageDirectory(), "song.wav").getPath();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A file Uri takes the direct-path branch, and the content resolver is not queried.
        assertEquals(song, pick(activity, Uri.fromFile(new File(song))));

        // Content Uri branch: a RoboCursor registered for this exact Uri holds one row whose DATA
        // column is the song path, and getPath reads it back.
        Uri content = Uri.parse("content://media/external/audio/media/7");
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Arrays.asList(MediaStore.Audio.Media.DATA));
        cursor.setResults(new Object[][]{{song}});
        shadowOf(activity.getContentResolver()).setCursor(content, cursor);
        assertEquals(song, pick(activity, content));
    }
}
