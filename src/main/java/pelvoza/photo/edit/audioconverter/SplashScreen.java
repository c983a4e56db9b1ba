/*
 * Launcher screen that shows the splash layout and, SPLASH_DELAY milliseconds later on the main
 * thread, runs SplashRedirect to move on.
 */
package pelvoza.photo.edit.audioconverter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import unnamed.SplashRedirect;

/**
 * The launcher: shows the splash, then SplashRedirect opens the main screen.
 */
public class SplashScreen extends Activity {
    /**
     * Two seconds; the tests advance the main looper by exactly this value to fire the redirect.
     */
    static final int SPLASH_DELAY = 2000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
        new Handler().postDelayed(new SplashRedirect(this), SPLASH_DELAY);
    }
}
