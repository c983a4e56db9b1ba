/*
 * Robolectric run that follows the real launch path and prints view trees rather than asserting:
 * the splash, its redirect intent, then the main screen built from that intent. The promo server
 * starts on port 8089, serving the stubs/promo/images folder, and is stopped in finally, so a
 * failure does not leave the port bound.
 */
package pelvoza.photo.edit.audioconverter;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import promo.PromoServer;

/**
 * Starts the app in Robolectric, as the launcher would, with the promo stand-in server running,
 * and prints what the main screen shows. Left out of the test run: see the README.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        HttpServer server = PromoServer.start(8089, new File("stubs/promo/images"));
        try {
            SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
            System.out.println("Splash screen:");
            print(splash.findViewById(android.R.id.content), "  ");
            // Advancing the main looper by SPLASH_DELAY runs the posted SplashRedirect, and the
            // shadow records the activity it starts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashScreen.SPLASH_DELAY));
            Intent next = shadowOf(splash).getNextStartedActivity();
            // Building from the captured intent keeps any extras the redirect set.
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            // Polls for up to 100 × 50 ms = 5 s, sleeping so the background tasks can finish and
            // then idling so their posted results run; it stops early once the last image has a
            // drawable and prints whatever is shown by then.
            for (int i = 0; i < 100 && main.sixthImage.getDrawable() == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            System.out.println("Main screen (" + MainActivity.imageUrls.size() + " promo images listed):");
            print(main.findViewById(android.R.id.content), "  ");
        } finally {
            server.stop(0);
        }
    }

    private static void print(View view, String indent) {
        // Each line gives the class name, then the id's resource name, the text and the bitmap
        // size where present, indented two spaces per tree level.
        String line = indent + view.getClass().getSimpleName();
        if (view.getId() != View.NO_ID) {
            line += " #" + view.getResources().getResourceEntryName(view.getId());
        }
        if (view instanceof TextView) {
            line += " \"" + ((TextView) view).getText() + "\"";
        }
        // Only a BitmapDrawable reports a size; one with no bitmap prints "(no image)".
        if (view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable) {
            BitmapDrawable image = (BitmapDrawable) ((ImageView) view).getDrawable();
            line += image.getBitmap() == null ? " (no image)"
                    : " image " + image.getBitmap().getWidth() + "x" + image.getBitmap().getHeight();
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
