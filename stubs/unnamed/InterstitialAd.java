package unnamed;

import android.content.Context;

/**
 * Stand-in for the ad network's interstitial: it never has an ad loaded, so it never shows one.
 */
public class InterstitialAd {

    /**
     * Context and placement id are ignored here, whereas a real interstitial uses them to fetch
     * ads for that placement.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    /** Loads an ad: the stand-in has no network to ask. */
    public void loadAd() {
    }

    /** Destroys the ad. */
    public void destroy() {
    }

    /** Whether an ad is loaded: never. */
    public boolean isAdLoaded() {
        return false;
    }

    /** Shows the loaded ad. */
    public void show() {
    }
}
