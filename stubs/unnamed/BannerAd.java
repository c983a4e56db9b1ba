package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Stand-in for the ad network's banner view: an empty view that never loads an ad.
 */
public class BannerAd extends LinearLayout {

    /**
     * Placement id and size are ignored here, unlike a real banner view, which uses them to
     * request an ad of that size for that placement.
     */
    public BannerAd(Context context, String placementId, AdSize size) {
        super(context);
    }

    /** Loads the banner: the stand-in has no network to ask, so it stays empty. */
    public void loadAd() {
    }
}
