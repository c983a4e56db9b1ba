/*
 * Runnable that leaves the splash screen: it starts MainActivity with an explicit intent, then
 * finishes the splash, so Back does not return to it.
 */
package unnamed;

import android.content.Intent;

import pelvoza.photo.edit.audioconverter.MainActivity;
import pelvoza.photo.edit.audioconverter.SplashScreen;

public class SplashRedirect implements Runnable{
      final SplashScreen screen;
    public SplashRedirect(SplashScreen screen){
        this.screen=screen;
    }

    @Override
    public void run() {
        // The splash activity serves as the context for this explicit intent.
        Intent i = new Intent(screen, MainActivity.class);

        screen.startActivity(i);
        // finish splash activity
       screen.finish();



    }
}
