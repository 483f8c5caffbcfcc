/*
 * Holds one ad and app settings entry that Gson fills from JSON, with each field bound to the key
 * named in its @SerializedName. Almost every value arrives as a String, including ones that read
 * as counts, flags, timers or colours, so callers parse them where they need numbers or booleans.
 * A few keys hold nested structures: launch counts, billing products, the premium feature block,
 * ad providers, page events and the exit prompt. Keys absent from the JSON leave a field at its
 * initializer, which is null for every field except pageEvents.
 */
package app.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import configitems.AdConfigItem;
import configitems.PageEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdConfig {

    /**
     * The Java field name may change freely, but the annotation string must match the JSON key
     * exactly or the field stays null.
     */
    @SerializedName("type")
    @Expose
    public String type;

    @SerializedName("provider_id")
    @Expose
    public String providerId;

    @SerializedName("start_date")
    @Expose
    public String startDate;

    /**
     * Kept as text; any numeric timer value has to be parsed by the caller.
     */
    @SerializedName("navigation_timer")
    @Expose
    public String navigationTimer;

    @Expose
    @SerializedName("call_native")
    public String callNative;

    @SerializedName("rateurl")
    @Expose
    public String rateUrl;

    @SerializedName("updatetype")
    @Expose
    public String updateType;

    @SerializedName("version")
    @Expose
    public String version;

    @SerializedName("etc1")
    @Expose
    public String etc1;

    @SerializedName("etc2")
    @Expose
    public String etc2;

    @SerializedName("etc3")
    @Expose
    public String etc3;

    @SerializedName("etc4")
    @Expose
    public String etc4;

    @SerializedName("src")
    @Expose
    public String src;

    @Expose
    @SerializedName("sharetext")
    public String shareText;

    /**
     * The AdMob unit ids for banner, large banner, rectangle, full screen and the two native sizes
     * arrive as separate string fields.
     */
    @SerializedName("admob_banner_id")
    @Expose
    public String admobBannerId;

    @SerializedName("admob_bannerlarge_id")
    @Expose
    public String admobBannerLargeId;

    @SerializedName("admob_bannerrect_id")
    @Expose
    public String admobBannerRectId;

    @SerializedName("admob_full_id")
    @Expose
    public String admobFullId;

    @SerializedName("admob_native_medium_id")
    @Expose
    public String admobNativeMediumId;

    @SerializedName("admob_native_large_id")
    @Expose
    public String admobNativeLargeId;

    @SerializedName("description")
    @Expose
    public String description;

    @SerializedName("ourapp")
    @Expose
    public String ourApp;

    @Expose
    @SerializedName("websitelink")
    public String websiteLink;

    @Expose
    @SerializedName("ppolicy")
    public String privacyPolicy;

    @Expose
    @SerializedName("tandc")
    public String termsAndConditions;

    @Expose
    @SerializedName("facebook")
    public String facebook;

    @Expose
    @SerializedName("instagram")
    public String instagram;

    @Expose
    @SerializedName("twitter")
    public String twitter;

    @Expose
    @SerializedName("bgcolor")
    public String bgColor;

    @Expose
    @SerializedName("textcolor")
    public String textColor;

    @Expose
    @SerializedName("headertext")
    public String headerText;

    @Expose
    @SerializedName("rate_button_text")
    public String rateButtonText;

    @Expose
    @SerializedName("rate_button_text_color")
    public String rateButtonTextColor;

    @Expose
    @SerializedName("rate_button_bg")
    public String rateButtonBg;

    /**
     * Declared with Object elements, so Gson fills it with its generic types (maps for JSON
     * objects, Double for numbers, String, Boolean) rather than a model class.
     */
    @Expose
    @SerializedName("counts")
    public ArrayList<Object> counts;

    @Expose
    @SerializedName("rate")
    public String rate;

    @Expose
    @SerializedName("exit")
    public String exit;

    @Expose
    @SerializedName("full")
    public String full;

    @Expose
    @SerializedName("removeads")
    public String removeAds;

    /**
     * A list of LaunchCount entries, each with the same four launch_* keys that also appear as
     * single values further down in this class.
     */
    @Expose
    @SerializedName("launch_counts")
    public ArrayList<LaunchCount> launchCounts;

    @Expose
    @SerializedName("launch_rate")
    public String launchRate;

    @Expose
    @SerializedName("launch_exit")
    public String launchExit;

    @Expose
    @SerializedName("launch_full")
    public String launchFull;

    @Expose
    @SerializedName("launch_removeads")
    public String launchRemoveAds;

    @Expose
    @SerializedName("app_id")
    public String appId;

    @Expose
    @SerializedName("iap_is_dontshow_button")
    public String iapIsDontShowButton;

    @Expose
    @SerializedName("iap_show_after_launch")
    public String iapShowAfterLaunch;

    @Expose
    @SerializedName("iap_show_count")
    public String iapShowCount;

    @Expose
    @SerializedName("iap_video_url")
    public String iapVideoUrl;

    @Expose
    @SerializedName("iap2_icon")
    public String iap2Icon;

    @Expose
    @SerializedName("inapp_background")
    public String inappBackground;

    @Expose
    @SerializedName("iap_top_title")
    public String iapTopTitle;

    @Expose
    @SerializedName("iap_benefit_title")
    public String iapBenefitTitle;

    @Expose
    @SerializedName("theme_type")
    public String themeType;

    /**
     * A nested JSON object mapped to IapPremiumFeature, which in turn holds a list of
     * FeatureStyle.
     */
    @Expose
    @SerializedName("iap_premium_feature")
    public IapPremiumFeature iapPremiumFeature;

    @Expose
    @SerializedName("iap_benefit_subtitle")
    public String iapBenefitSubtitle;

    /**
     * The experiment status, type, id, start and end dates and is_timer are all plain strings;
     * dates are not parsed here.
     */
    @Expose
    @SerializedName("experiment_status")
    public String experimentStatus;

    @Expose
    @SerializedName("experiment_type")
    public String experimentType;

    @Expose
    @SerializedName("experiment_id")
    public String experimentId;

    @Expose
    @SerializedName("experiment_start_date")
    public String experimentStartDate;

    @Expose
    @SerializedName("experiment_end_date")
    public String experimentEndDate;

    @Expose
    @SerializedName("is_timer")
    public String isTimer;

    @Expose
    @SerializedName("experiment_banner_id")
    public String experimentBannerId;

    /**
     * Each JSON array element becomes a BillingProduct; null if the key is missing.
     */
    @Expose
    @SerializedName("billing")
    public ArrayList<BillingProduct> billing;

    /**
     * Left null when the key is absent, so readers must null-check it, unlike pageEvents below.
     */
    @Expose
    @SerializedName("providers")
    public List<AdConfigItem> providers = null;

    /**
     * Starts as an empty map, so an absent key still yields a non-null map; the JSON object maps
     * each string key to a list of PageEvent.
     */
    @Expose
    @SerializedName("page_events")
    public HashMap<String, List<PageEvent>> pageEvents = new HashMap<>();

    @Expose
    @SerializedName("clicklink")
    public String clickLink;

    @Expose
    @SerializedName("show_banner_collapsible")
    public String showBannerCollapsible;

    @Expose
    @SerializedName("ad_id")
    public String adId;

    /**
     * The JSON key is spelled "nevigation" and must stay that way in the annotation for this field
     * to be filled.
     */
    @Expose
    @SerializedName("nevigation")
    public String navigation;

    @Expose
    @SerializedName("rateapptext")
    public String rateAppText;

    @Expose
    @SerializedName("email")
    public String email;

    @Expose
    @SerializedName("appurl")
    public String appUrl;

    @Expose
    @SerializedName("prompttext")
    public String promptText;

    @Expose
    @SerializedName("moreurl")
    public String moreUrl;

    @Expose
    @SerializedName("etc5")
    public String etc5;

    @Expose
    @SerializedName("shareurl")
    public String shareUrl;


    /**
     * Both exit prompt switches are strings, not booleans.
     */
    @Expose
    @SerializedName("show_ad_on_exit_prompt")
    public String showAdOnExitPrompt;

    @Expose
    @SerializedName("show_native_ad_on_exit_prompt")
    public String showNativeAdOnExitPrompt;

    @Expose
    @SerializedName("faq")
    public String faq;

    @Expose
    @SerializedName("ads_status")
    public String adsStatus;

    @Expose
    @SerializedName("perdaylimit")
    public String perDayLimit;

    @Expose
    @SerializedName("freeusecount")
    public String freeUseCount;

    @Expose
    @SerializedName("show_after")
    public String showAfter;

    @Expose
    @SerializedName("exit_type")
    public String exitType;

    /**
     * A nested object mapped to ExitPrompt, which may itself hold a TopBanner.
     */
    @Expose
    @SerializedName("exitprompt")
    public ExitPrompt exitPrompt;

}
