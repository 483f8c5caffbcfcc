/*
 * Holds remote config parameter names, each paired with a built-in fallback value: a splash icon,
 * banner and full-screen ad unit ids at three floors, the dashboard view type and the banner
 * refresh time. All values are static and set once in the static initializer. Only the view type
 * key and its default are exposed, through the INSTANCE singleton.
 */
package config;

import androidx.annotation.NonNull;

public final class RemoteConfigKeys {

    /**
     * Assigned at the end of the static block, after every value it exposes has been set.
     */
    public static final  RemoteConfigKeys INSTANCE;

    private static String splashIconKey;

    private static String splashIconUrl;

    private static String bannerHighKey;

    private static String bannerHighAdUnitId;

    private static String bannerMidKey;

    private static String bannerMidAdUnitId;

    private static String bannerAllKey;

    private static String bannerAllAdUnitId;

    private static String fullHighKey;

    private static String fullHighAdUnitId;

    private static String fullMidKey;

    private static String fullMidAdUnitId;

    private static String fullAllKey;

    private static String fullAllAdUnitId;

    private static String viewTypeKey;

    private static String defaultViewType;

    private static String bannerRefreshTimeKey;

    private static String defaultBannerRefreshTime;

    private RemoteConfigKeys() {
    }

    static {

        // Splash Icon
        splashIconKey = "splash_app_icon";
        splashIconUrl = "http://cdn.example//engine//assets//admin//gameads//vIInqw8GdwEiQASZ4AaGpRmq3AdSZCaT.png";

        // Banner high floor
        bannerHighKey = "banner_ads_unit_id_high";
        bannerHighAdUnitId = "ca-app-pub-3940256099942544/630097811123";

        // Banner Mid floor
        bannerMidKey = "banner_ads_unit_id_mid";
        bannerMidAdUnitId = "ca-app-pub-3940256099942544/630097811145";

        // Banner all floor
        bannerAllKey = "banner_ads_unit_id_all";
        bannerAllAdUnitId = "ca-app-pub-3940256099942544/6300978111";

        // Full High Floor
        fullHighKey = "full_ads_unit_id_high";
        // The high, mid and all full-screen floors share the same fallback ad unit id.
        fullHighAdUnitId = "ca-app-pub-3940256099942544/1033173712";

        // Full Mid  Floor
        fullMidKey = "full_ads_unit_id_mid";
        fullMidAdUnitId = "ca-app-pub-3940256099942544/1033173712";

        // Full All  Floor
        fullAllKey = "full_ads_unit_id_all";
        fullAllAdUnitId = "ca-app-pub-3940256099942544/1033173712";

        // View Type
        viewTypeKey = "dashboard_view_type";
        // RemoteConfigManager registers this value as the remote default for the view type key.
        defaultViewType = "1";

        bannerRefreshTimeKey = "banner_ads_refresh_time";
        // Stored as a string like the other defaults; no getter exposes it.
        defaultBannerRefreshTime = "2";
        INSTANCE = new RemoteConfigKeys();
    }

    @NonNull
    public final String getViewTypeKey() {
        return viewTypeKey;
    }

    @NonNull
    public final String getDefaultViewType() {
        return defaultViewType;
    }
}
