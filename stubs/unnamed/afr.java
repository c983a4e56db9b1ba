package unnamed;

import android.content.Context;

/**
 * Stand-in for the ad network's interstitial: it never has an ad loaded, so it never shows one.
 */
public class afr {

    public afr(Context context, String placementId) {
    }

    /** Loads an ad: the stand-in has no network to ask. */
    public void a() {
    }

    /** Destroys the ad. */
    public void b() {
    }

    /** Whether an ad is loaded: never. */
    public boolean c() {
        return false;
    }

    /** Shows the loaded ad. */
    public void d() {
    }
}
