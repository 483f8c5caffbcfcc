package config

import android.content.Context
import app.config.AdConfig2

/**
 * Stand-in for the app maker's engine config of the paywalls (also imported as i4., adconfig. and,
 * by the first paywall, app.config.AdConfig): page texts and experiment switches from the engine's
 * default config (set at start by EngineApplication), the extra that marks a launch intent, and the
 * owned-plan flags under the names each paywall uses (kept once, in AdConfig2).
 */
object AdConfig {
    @JvmStatic
    fun getInstance(): AdConfig = this

    @JvmField var extraKey = "full_ads_type"
    @JvmField var extraValue = "Launch"

    fun getExtraKey(): String = extraKey

    @JvmField var INAPP_PAGE_TITLE = ""
    @JvmField var INAPP_BENEFIT_TITLE = ""
    @JvmField var INAPP_BENEFIT_SUBTITLE = ""
    @JvmField var INAPP_MEDIA_URL: String? = ""
    @JvmField var INAPP_GIF_URL: String? = ""
    @JvmField var INAPP_THUMBNAIL_URL: String? = ""
    @JvmField var INAPP_EXPERIMENT_ENABLED: String? = "false"
    @JvmField var INAPP_EXPERIMENT_TYPE = ""
    @JvmField var INAPP_EXPERIMENT_ID = ""
    @JvmField var INAPP_EXPERIMENT_VARIANT = ""
    @JvmField var INAPP_EXPERIMENT_END_DATE = "0"
    @JvmField var INAPP_SHOW_TIMER = "false"
    @JvmField var INAPP_THEME_TYPE = "1"

    // The second paywall's names of the same values.
    val INAPP_HEADER_TITLE get() = INAPP_PAGE_TITLE
    val INAPP_TIMER_ENABLED get() = INAPP_SHOW_TIMER
    val INAPP_REPORT_SOURCE get() = INAPP_EXPERIMENT_VARIANT
    val INAPP_REPORT_CAMPAIGN get() = INAPP_EXPERIMENT_ID

    var IS_WEEKLY_SUBSCRIBED: Boolean get() = AdConfig2.weeklyPurchased; set(v) { AdConfig2.weeklyPurchased = v }
    var IS_MONTHLY_SUBSCRIBED: Boolean get() = AdConfig2.monthlyPurchased; set(v) { AdConfig2.monthlyPurchased = v }
    var IS_QUARTERLY_SUBSCRIBED: Boolean get() = AdConfig2.quarterlyPurchased; set(v) { AdConfig2.quarterlyPurchased = v }
    var IS_HALF_YEAR_SUBSCRIBED: Boolean get() = AdConfig2.halfYearPurchased; set(v) { AdConfig2.halfYearPurchased = v }
    var IS_YEARLY_SUBSCRIBED: Boolean get() = AdConfig2.yearlyPurchased; set(v) { AdConfig2.yearlyPurchased = v }
    var IS_PRO_PURCHASED: Boolean get() = AdConfig2.proPurchased; set(v) { AdConfig2.proPurchased = v }

    var isWeeklyActive: Boolean get() = AdConfig2.weeklyPurchased; set(v) { AdConfig2.weeklyPurchased = v }
    var isMonthlyActive: Boolean get() = AdConfig2.monthlyPurchased; set(v) { AdConfig2.monthlyPurchased = v }
    var isQuarterlyActive: Boolean get() = AdConfig2.quarterlyPurchased; set(v) { AdConfig2.quarterlyPurchased = v }
    var isHalfYearActive: Boolean get() = AdConfig2.halfYearPurchased; set(v) { AdConfig2.halfYearPurchased = v }
    var isYearlyActive: Boolean get() = AdConfig2.yearlyPurchased; set(v) { AdConfig2.yearlyPurchased = v }
    var isProActive: Boolean get() = AdConfig2.proPurchased; set(v) { AdConfig2.proPurchased = v }

    fun isPremium(context: Context): Boolean = AdConfig2.isAdsFree(context)
}
