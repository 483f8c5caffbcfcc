package adlayout;

import android.content.Context;
import android.widget.LinearLayout;

import listeners.BannerAdListener;

/**
 * Stand-in for the app maker's banner frame: a plain layout that holds the banner view; the
 * banner's load result goes to the listener given to AdManager.getBannerView.
 */
public class BannerAdLayout extends LinearLayout {
    public BannerAdLayout(Context context, BannerAdListener listener) {
        super(context);
    }
}
