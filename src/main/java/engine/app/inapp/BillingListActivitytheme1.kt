/*
 * Shows a paywall that lists plans from the shared BillingProductStore and buys the selected one
 * through BillingManager, which reports results back through the BillingCallbacks overrides in
 * this class. onCreate finds the views, then loads the header media (image, GIF, Lottie animation
 * or video), an optional countdown for a price experiment, the benefit lines and the plan list,
 * all driven by static AdConfig values. The buy button goes through purchaseProductAt, which
 * blocks plans at or below a tier the user already holds, and then through launchPurchase. A
 * successful purchase sets the matching tier in SubscriptionStore and copies it into the AdConfig
 * flags; a failure clears every tier the same way. purchaseAttempted ties an "Attempt" report to a
 * later cancel report, and closeScreen must remove the timer runnable, because the runnable keeps
 * posting itself every second.
 */
package engine.app.inapp

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import android.widget.VideoView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.bumptech.glide.Glide
import com.squareup.picasso.Picasso
import config.AdConfig
import app.config.BillingProduct
import app.config.BillingProductStore
import config.UserProfile as UserInfo
import utils.AdUtils
import ads.AdManager
import manager.PurchaseReporter as InAppTracker
import analytics.Analytics
import analytics.AnalyticsEvents
import prefs.AppPreferences
import billing.BillingManager
import billing.SubscriptionManager as SubscriptionStore
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R.color as Colors
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R.drawable as Drawables
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R.id as Ids
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R.layout as Layouts
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R.string as Strings
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R.style as Styles
import app.billing.ui.BillingPlanAdapter
import listeners.BannerAdListener
import listener.BillingListener as BillingCallbacks
import listeners.RecyclerViewClickListener as PlanSelectionListener
import app.config.AppFlags
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * The activity is its own click listener, plan-selection listener and billing callback, so every
 * UI and billing event for the page lands in this one instance and shares its fields.
 */
class BillingListActivitytheme1 : Activity(), BillingCallbacks, View.OnClickListener, PlanSelectionListener {
    private var userPrefs: AppPreferences? = null
    private var subscriptionStore: SubscriptionStore? = null
    /**
     * Holds the same list that BillingProductStore returns, so adapter positions index straight
     * into it; it stays null until onCreate runs.
     */
    private var products: ArrayList<BillingProduct?>? = null

    /**
     * onCreate overwrites this with the intent extra. A missing extra leaves null, which is not
     * "true", so the subscribe text stays hidden.
     */
    private var fromSplash: String? = "false"
    private var pageId: String? = ""
    private var purchaseButton: Button? = null
    private var subscribeText: TextView? = null

    private var closeButton: ImageView? = null
    private var headerView: TextView? = null
    private var showBackArrow = false
    /**
     * logPurchaseEvent sets this on "Attempt", and onPurchaseCancelled clears it when it reports,
     * so each attempt yields at most one "UserCancel" report.
     */
    private var purchaseAttempted = false

    private var trialDescriptionView: TextView? = null

    /**
     * Offer text of the plan last tapped for purchase; the upgrade dialog shows it in bold once
     * the purchase succeeds.
     */
    private var purchasedPlanName: String? = null

    private var manageSubscriptionView: TextView? = null
    private var videoView: VideoView? = null

    private var animationView: LottieAnimationView? = null
    private var imageView: ImageView? = null
    /**
     * Stays null unless loadBanner accepted INAPP_MEDIA_URL, and it is passed unchanged into
     * experiment purchase reports.
     */
    private var mediaUrl: String? = null
    /**
     * Set on every pause; onResume clears it only when it restarts a video.
     */
    private var paused = false
    private var billingManager: BillingManager? = null
    private var productAdapter: BillingPlanAdapter? = null

    private var timerLayout: LinearLayout? = null
    private var timerHeader: TextView? = null
    /**
     * Created only by setupExperimentTimer; it stays null when the timer is off, and the ?. calls
     * then do nothing.
     */
    private var timerHandler: Handler? = null
    private var timerRunnable: Runnable? = null
    private var hoursValue: TextView? = null
    private var hoursLabel: TextView? = null
    private var minutesValue: TextView? = null
    private var minutesLabel: TextView? = null
    private var secondsValue: TextView? = null
    private var secondsLabel: TextView? = null

    /**
     * These work as constants: 1,000, 60,000, 3,600,000 and 86,400,000 ms. startTimer divides the
     * remaining time by them.
     */
    private var secondMillis: Long = 1000
    private var minuteMillis = 60 * secondMillis
    private var hourMillis = 60 * minuteMillis
    private var dayMillis = 24 * hourMillis


    // Counts down every second to the experiment end date; whole days are shown as extra hours.
    private fun startTimer() {
        timerRunnable = object : Runnable {
            override fun run() {
                try {
                    // The next tick is posted before any other work, so ticks continue even after
                    // an exception below. Only the expired branch removes the runnable again.
                    timerHandler?.postDelayed(this, 1000)
                    val c = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                    val currentDate = Date()
                    // The end date is read as epoch milliseconds. A value that does not parse
                    // throws NumberFormatException, and the catch block hides the timer.
                    c.timeInMillis = AdConfig.INAPP_EXPERIMENT_END_DATE.toLong()
                    // The check is inclusive. At the exact end instant the countdown still shows
                    // and all its fields read 00.
                    if (!currentDate.after(c.time)) {
                        timerLayout?.visibility = View.VISIBLE
                        timerHeader?.visibility = View.VISIBLE
                        timerLayout?.visibility = View.VISIBLE
                        val endDate = c.time.time
                        val todayDate = currentDate.time
                        val diff = endDate - todayDate
                        // Example: diff 90,061,000 ms gives 1 day, 1 hour, 1 minute and 1 second.
                        // newDiffHours becomes 1*24+1 = 25, so the screen shows "25", ":01",
                        // ":01".
                        val diffDays = diff / dayMillis
                        val diffHours = diff % dayMillis / hourMillis
                        val diffMinutes = diff % hourMillis / minuteMillis
                        // The remainder after whole minutes is diff % minuteMillis. The extra %
                        // hourMillis before it does not change the result, because an hour is a
                        // whole number of minutes.
                        val diffSeconds = diff % hourMillis % minuteMillis / secondMillis
                        val newDiffHours = if (diffDays.toInt() > 0) diffDays * 24 + diffHours else diffHours
                        hoursValue?.text = String.format("%02d", newDiffHours)
                        hoursLabel?.text = "HRS"
                        minutesValue?.text = ":" + String.format("%02d", diffMinutes)
                        minutesLabel?.text = "MIN"
                        secondsValue?.text = ":" + String.format("%02d", diffSeconds)
                        secondsLabel?.text = "SEC"
                    } else {
                        timerLayout?.visibility = View.GONE
                        timerHeader?.visibility = View.GONE
                        // This cancels the tick that was just posted above, so the countdown stops
                        // once the end date has passed.
                        if (timerRunnable != null) timerHandler?.removeCallbacks(timerRunnable!!)
                    }
                    println("printing inapp page experiment time current time $currentDate  endTime: ${AdConfig.INAPP_EXPERIMENT_END_DATE}")
                } catch (e: Exception) {
                    e.printStackTrace()
                    timerHeader?.visibility = View.GONE
                    timerLayout?.visibility = View.GONE

                    println("checking timer Exception..." + e.message)
                }
            }
        }
        // A zero delay runs the first tick on the next pass of the main looper instead of inside
        // this call.
        timerHandler?.postDelayed(timerRunnable!!, 0)
    }

    /**
     * closeScreen is shared by the close button, the subscribe text and the back key. The result
     * is always RESULT_OK, whether or not anything was bought.
     */
    private fun closeScreen() {
        setResult(RESULT_OK)
        // Without this removal, the runnable would keep posting itself through the handler after
        // the activity has finished.
        if (timerRunnable != null) timerHandler?.removeCallbacks(timerRunnable!!)
        finish()
    }


    private fun purchaseProductAt(position: Int) {
        // position comes from the adapter's selection. An index outside products throws here, and
        // so does a null entry at the next line.
        val product = products!![position]
        purchasedPlanName = product!!.productOfferText

        Log.d("BillingListActivity", "Test onViewClicked...." + products!![position]!!.billingType + " " + position)
        // Tiers rank pro > yearly > halfYear > quarterly > monthly > weekly, and each plan is
        // blocked when the user holds it or any higher tier. Example: a monthly subscriber can
        // still buy quarterly but not weekly. Billing types that match no branch do nothing.
        when (product.billingType) {
            "quarterly" -> if (!AdConfig.IS_PRO_PURCHASED && !AdConfig.IS_YEARLY_SUBSCRIBED && !AdConfig.IS_HALF_YEAR_SUBSCRIBED && !AdConfig.IS_QUARTERLY_SUBSCRIBED) {
                Analytics.logEvent(this, AnalyticsEvents.quarterlyPlanClicked())
                launchPurchase(product)
            } else {
                Toast.makeText(this, "You are already a premium member", Toast.LENGTH_SHORT).show()
            }
            "weekly" -> if (!AdConfig.IS_PRO_PURCHASED && !AdConfig.IS_YEARLY_SUBSCRIBED && !AdConfig.IS_HALF_YEAR_SUBSCRIBED && !AdConfig.IS_QUARTERLY_SUBSCRIBED && !AdConfig.IS_MONTHLY_SUBSCRIBED && !AdConfig.IS_WEEKLY_SUBSCRIBED) {
                Analytics.logEvent(this, AnalyticsEvents.weeklyPlanClicked())
                launchPurchase(product)

            } else {
                Toast.makeText(this, "You are already a premium member", Toast.LENGTH_SHORT).show()
            }
            "yearly" -> if (!AdConfig.IS_PRO_PURCHASED && !AdConfig.IS_YEARLY_SUBSCRIBED) {
                Analytics.logEvent(this, AnalyticsEvents.yearlyPlanClicked())
                launchPurchase(product)
            } else {
                Toast.makeText(this, "You are already a premium member", Toast.LENGTH_SHORT).show()
            }
            "halfYear" -> if (!AdConfig.IS_PRO_PURCHASED && !AdConfig.IS_YEARLY_SUBSCRIBED && !AdConfig.IS_HALF_YEAR_SUBSCRIBED) {
                Analytics.logEvent(this, AnalyticsEvents.halfYearPlanClicked())
                launchPurchase(product)
            } else {
                Toast.makeText(this, "You are already a premium member", Toast.LENGTH_SHORT).show()
            }
            "pro" -> if (!AdConfig.IS_PRO_PURCHASED) {
                Analytics.logEvent(this, AnalyticsEvents.proPlanClicked())
                launchPurchase(product)
            } else {
                Toast.makeText(this, "You are already a premium member", Toast.LENGTH_SHORT).show()
            }
            "free" -> if (!AdConfig.isPremium(this)) {
                Analytics.logEvent(this, AnalyticsEvents.freePlanClicked())
                launchPurchase(product)
            } else {
                Toast.makeText(this, "You are already a premium member", Toast.LENGTH_SHORT).show()
            }
            "monthly" -> if (!AdConfig.IS_PRO_PURCHASED && !AdConfig.IS_YEARLY_SUBSCRIBED && !AdConfig.IS_HALF_YEAR_SUBSCRIBED && !AdConfig.IS_QUARTERLY_SUBSCRIBED && !AdConfig.IS_MONTHLY_SUBSCRIBED) {
                Analytics.logEvent(this, AnalyticsEvents.monthlyPlanClicked())
                launchPurchase(product)
            } else {
                Toast.makeText(this, "You are already a premium member", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun launchPurchase(product: BillingProduct) {
        // The "Attempt" report also sets purchaseAttempted, so it must happen before the flow
        // starts. That way a cancel callback can pair with it.
        logPurchaseEvent(product.productId,"Attempt")
        // Only "pro" is bought as a one-time INAPP product; every other billing type is bought as
        // a SUBS subscription. Each branch queries exactly one product.
        if (product.billingType.equals("pro", ignoreCase = true)) {
            //inapp
            val productList = ArrayList<QueryProductDetailsParams.Product>()
            val productDetail = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(product.productId)
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
            productList.add(productDetail)

            // The id is stored on the manager before the flow is launched; the manager's callbacks
            // may rely on it.
            billingManager!!.setPurchaseProductId(product.productId)
            billingManager!!.launchPurchaseFlow(BillingClient.ProductType.INAPP,
                productList,false
            )
        } else {

            val productList = ArrayList<QueryProductDetailsParams.Product>()
            val productDetail = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(product.productId)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
            productList.add(productDetail)

            billingManager!!.setPurchaseProductId(product.productId)
            billingManager!!.launchPurchaseFlow(BillingClient.ProductType.SUBS,
                productList,false
            )
        }
    }

    private fun scrollToLastItem(recyclerViewProductList: RecyclerView) {
        try {
            val totalItemCount = products!!.size
            // Scrolling only happens with two or more plans, to show the last one. Any exception,
            // including a null products list, is swallowed.
            if (totalItemCount > 1) {
                recyclerViewProductList.smoothScrollToPosition(
                    products!!.size - 1
                )
            }
        } catch (e: Exception) {
        }
    }


    private fun loadBanner() {
        val bannerUrl = AdConfig.INAPP_MEDIA_URL

        // With no network, or an empty or null URL, only the video view is hidden. The image and
        // animation views keep whatever state the layout gave them.
        if (bannerUrl != null && !bannerUrl.isEmpty() && AdUtils.isNetworkConnected(this)) {
            mediaUrl = bannerUrl
            // Still images are matched by suffix in lower or upper case, such as ".png" or ".JPG",
            // and loaded with Picasso.
            if (mediaUrl!!.endsWith(".jpeg") || mediaUrl!!.endsWith(".png") || mediaUrl!!.endsWith(".JPEG") || mediaUrl!!.endsWith(
                    ".PNG"
                )
                || mediaUrl!!.endsWith(".jpg") || mediaUrl!!.endsWith(".JPG")
            ) {
                Picasso.get().load(mediaUrl).into(imageView)
                videoView!!.visibility = View.GONE
                imageView!!.visibility = View.VISIBLE
            } else if (mediaUrl!!.endsWith(".gif")) {
                val requestOptions = com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA) as com.bumptech.glide.request.RequestOptions

                Glide.with(this).load(mediaUrl).apply(requestOptions.skipMemoryCache(false)).into(imageView!!)

                videoView!!.visibility = View.GONE
            } else if (mediaUrl!!.endsWith(".json")) {
                animationView!!.setAnimationFromUrl(mediaUrl)
                animationView!!.visibility = View.VISIBLE
                imageView!!.visibility = View.GONE
                videoView!!.visibility = View.GONE
            } else {
                // Any other suffix is handed to VideoView, even if isVideoUrl would not accept it.
                loadVideo(mediaUrl)
            }
        } else {
            videoView!!.visibility = View.GONE
        }
    }

    private fun updatePremiumButton() {
        // Premium users get the premium label but the view is hidden. Because this runs after the
        // fromSplash visibility choice in onCreate, it hides the subscribe text even when the page
        // was opened from the splash screen.
        if (AdConfig.isPremium(this)) {
            subscribeText!!.text = resources.getString(Strings.premium_label)
            subscribeText!!.visibility = View.GONE
        } else {
            subscribeText!!.text = resources.getString(Strings.non_premium_label)
        }

    }

    // The countdown is shown only for an enabled "price" experiment with the timer switched on.
    private fun setupExperimentTimer() {
        val showsPurchaseTimer = AdConfig.INAPP_EXPERIMENT_ENABLED
        // The enabled flag is matched to "true" ignoring case, but the type "price" and
        // INAPP_SHOW_TIMER "true" are matched exactly.
        if (showsPurchaseTimer != null && showsPurchaseTimer.equals("true", ignoreCase = true)) {
            val experimentType = AdConfig.INAPP_EXPERIMENT_TYPE
            if (experimentType == "price") {
                val showTimer = AdConfig.INAPP_SHOW_TIMER
                if (showTimer == "true") {
                    // The handler binds to the looper of the calling thread. Since onCreate calls
                    // this, ticks run on the main thread, where the views may be updated.
                    timerHandler = Handler()
                    startTimer()
                } else {
                    timerHeader?.visibility = View.GONE
                    timerLayout?.visibility = View.GONE
                }
            } else {
                timerHeader?.visibility = View.GONE
                timerLayout?.visibility = View.GONE
            }
        } else {
            timerHeader?.visibility = View.GONE
            timerLayout?.visibility = View.GONE
        }
    }

    private fun openSubscriptionsPage() {
        // The flag is cleared before leaving for the external page.
        AppFlags.showAppOpenAd = false
        try {
            // Opens the store's subscription management page. If no app can handle the intent, the
            // exception is only logged.
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse("https://play.google.com/store/account/subscriptions")
            startActivity(i)

        } catch (e: Exception) {
            Log.d("BillingListActivity", "Test openPlaystoreAccount.." + e.message)

        }
    }

    private fun restartApp() {

        // Both launch markers are reset before the relaunch, so the restarted app sees a fresh
        // launch state.
        userPrefs!!.setAppLaunchFlag(false)
        userPrefs!!.setAppLaunchStatus("false")
        val mStartActivity = baseContext.packageManager.getLaunchIntentForPackage(baseContext.packageName)
        if (mStartActivity != null) {
            // CLEAR_TASK with NEW_TASK replaces the current task, this activity included. If the
            // package has no launch intent, nothing starts, but the prefs above are already
            // changed.
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

            startActivity(mStartActivity)
        }
    }


    private fun resetSubscriptionFlags() {
        //set false for specific plan
        for (product in BillingProductStore.getInstance().products) {
            when (product!!.billingType) {
                "quarterly" -> {
                    subscriptionStore!!.setQuarterlySubscribed(false)
                    AdConfig.IS_QUARTERLY_SUBSCRIBED = subscriptionStore!!.isQuarterlySubscribed()
                }
                "weekly" -> {
                    subscriptionStore!!.setWeeklySubscribed(false)
                    AdConfig.IS_WEEKLY_SUBSCRIBED = subscriptionStore!!.isWeeklySubscribed()
                }
                "yearly" -> {
                    subscriptionStore!!.setYearlySubscribed(false)
                    AdConfig.IS_YEARLY_SUBSCRIBED = subscriptionStore!!.isYearlySubscribed()
                }
                "halfYear" -> {
                    subscriptionStore!!.setHalfYearSubscribed(false)
                    AdConfig.IS_HALF_YEAR_SUBSCRIBED = subscriptionStore!!.isHalfYearSubscribed()
                }
                "pro" -> {
                    subscriptionStore!!.setProPurchased(false)
                    AdConfig.IS_PRO_PURCHASED = subscriptionStore!!.isProPurchased()
                }
                "monthly" -> {
                    subscriptionStore!!.setMonthlySubscribed(false)
                    AdConfig.IS_MONTHLY_SUBSCRIBED = subscriptionStore!!.isMonthlySubscribed()
                }
            }
        }
    }

    override fun onPurchaseSuccess(purchases: ArrayList<Purchase>) {
        Analytics.logEvent(this,AnalyticsEvents.purchaseSuccess())

        for (purchase in purchases) {
            // Each purchase is checked on its own, so a batch with several purchases can open
            // several upgrade dialogs. Success is then reported for every SKU in the purchase.
            applyPurchasedSkus(purchase.skus)
            for (p in purchase.skus){
                logPurchaseEvent(p, "Success")
            }
        }
        Log.d("InAppBillingManager", "onPurchasesUpdated: listener onPurchaseSuccess   ")
    }

    /**
     * Plans are walked in store order. The first plan whose productId is among the granted SKUs is
     * marked subscribed, persisted, mirrored into AdConfig and confirmed with a dialog; the method
     * then returns, so at most one tier is set per purchase.
     */
    private fun applyPurchasedSkus(entitlementsGranted: ArrayList<String>) {
        Analytics.logEvent(this,AnalyticsEvents.purchaseSkusCheck())

        val sku = BillingProductStore.getInstance().products
        for (product in sku) {
            when (product!!.billingType) {
                "quarterly" -> {
                    if (entitlementsGranted.contains(product.productId)) {
                        Analytics.logEvent(this,AnalyticsEvents.quarterlyPurchased())
                        subscriptionStore!!.setQuarterlySubscribed(true)
                        AdConfig.IS_QUARTERLY_SUBSCRIBED = subscriptionStore!!.isQuarterlySubscribed()
                        showUpgradeDialog(product.productId)
                        // The return here stops the loop, so a later plan in the store that
                        // matches the same SKU list is never applied.
                        return
                    }
                }
                "weekly" -> {
                    if (entitlementsGranted.contains(product.productId)) {
                        subscriptionStore!!.setWeeklySubscribed(true)
                        Analytics.logEvent(this,AnalyticsEvents.weeklyPurchased())
                        AdConfig.IS_WEEKLY_SUBSCRIBED = subscriptionStore!!.isWeeklySubscribed()
                        showUpgradeDialog(product.productId)
                        return
                    }
                }
                "yearly" -> {
                    if (entitlementsGranted.contains(product.productId)) {
                        Analytics.logEvent(this,AnalyticsEvents.yearlyPurchased())
                        subscriptionStore!!.setYearlySubscribed(true)
                        AdConfig.IS_YEARLY_SUBSCRIBED = subscriptionStore!!.isYearlySubscribed()
                        showUpgradeDialog(product.productId)
                        return
                    }
                }
                "halfYear" -> {
                    if (entitlementsGranted.contains(product.productId)) {
                        Analytics.logEvent(this,AnalyticsEvents.halfYearPurchased())
                        subscriptionStore!!.setHalfYearSubscribed(true)
                        AdConfig.IS_HALF_YEAR_SUBSCRIBED = subscriptionStore!!.isHalfYearSubscribed()
                        showUpgradeDialog(product.productId)
                        return
                    }
                }
                "pro" -> {
                    if (entitlementsGranted.contains(product.productId)) {
                        subscriptionStore!!.setProPurchased(true)
                        AdConfig.IS_PRO_PURCHASED = subscriptionStore!!.isProPurchased()
                        Analytics.logEvent(this,AnalyticsEvents.proPurchased())
                        showUpgradeDialog(product.productId)
                        return
                    }
                }
                "monthly" -> if (entitlementsGranted.contains(product.productId)) {
                    Analytics.logEvent(this,AnalyticsEvents.monthlyPurchased())
                    subscriptionStore!!.setMonthlySubscribed(true)
                    AdConfig.IS_MONTHLY_SUBSCRIBED = subscriptionStore!!.isMonthlySubscribed()
                    showUpgradeDialog(product.productId)
                    return
                }
            }
        }
    }

    override fun onItemClick(mView: View, position: Int) {
        val product = products!![position]
        // For a premium user the button reflects the tier already held, not the tapped plan.
        // Otherwise it shows the tapped plan's buttonText.
        if (AdConfig.isPremium(this)) {
            updateSubscribeButtons()
        } else {
            purchaseButton!!.text = product!!.buttonText
        }
    }

    override fun onPurchaseFailed(productID: List<String>) {
        Analytics.logEvent(this,AnalyticsEvents.purchaseFailed())
        // Every tier flag is cleared on any failure, including tiers that were owned before this
        // attempt.
        resetSubscriptionFlags()
        for (id in productID){
            logPurchaseEvent(id, "Failed")
        }
        Log.d("InAppBillingManager", "onPurchasesUpdated: listener onPurchaseFailed   ")
    }

    override fun onPurchaseCancelled(productId: String) {
        Analytics.logEvent(this,AnalyticsEvents.purchaseCancelled())
        // If the cancel callback arrives without a pending attempt, it is only counted in
        // analytics and not reported to the purchase tracker.
        if (purchaseAttempted){
            purchaseAttempted = false
            logPurchaseEvent(productId, "UserCancel")
        }
    }

    override fun onRedirectClicked(mView: View, reDirectUrl: String){
    }


    private fun updateSubscribeButtons() {

        // The loop visits every product and does not look at the selected one, so the last
        // matching rule in store order decides the button. Yearly and pro owners get a disabled
        // "Subscribed" button; lower tiers with no higher tier held get "Upgrade Subscription".
        for (product in BillingProductStore.getInstance().products) {
            when (product!!.billingType) {
                "quarterly" -> if (!AdConfig.IS_PRO_PURCHASED && !AdConfig.IS_YEARLY_SUBSCRIBED && !AdConfig.IS_HALF_YEAR_SUBSCRIBED && AdConfig.IS_QUARTERLY_SUBSCRIBED) {
                    purchaseButton!!.isEnabled = true
                    purchaseButton!!.text = "Upgrade Subscription"
                }
                "weekly" -> if (!AdConfig.IS_PRO_PURCHASED && !AdConfig.IS_YEARLY_SUBSCRIBED && !AdConfig.IS_HALF_YEAR_SUBSCRIBED && !AdConfig.IS_QUARTERLY_SUBSCRIBED && !AdConfig.IS_MONTHLY_SUBSCRIBED && AdConfig.IS_WEEKLY_SUBSCRIBED) {
                    purchaseButton!!.isEnabled = true
                    purchaseButton!!.text = "Upgrade Subscription"
                }
                "yearly" -> if (AdConfig.IS_YEARLY_SUBSCRIBED) {
                    purchaseButton!!.isEnabled = false
                    purchaseButton!!.text = "Subscribed"
                }
                "halfYear" -> if (!AdConfig.IS_PRO_PURCHASED && !AdConfig.IS_YEARLY_SUBSCRIBED && AdConfig.IS_HALF_YEAR_SUBSCRIBED) {
                    purchaseButton!!.isEnabled = true
                    purchaseButton!!.text = "Upgrade Subscription"
                }
                "pro" -> if (AdConfig.IS_PRO_PURCHASED) {
                    purchaseButton!!.isEnabled = false
                    purchaseButton!!.text = "Subscribed"
                }
                "monthly" -> if (!AdConfig.IS_PRO_PURCHASED && !AdConfig.IS_YEARLY_SUBSCRIBED && !AdConfig.IS_HALF_YEAR_SUBSCRIBED && !AdConfig.IS_QUARTERLY_SUBSCRIBED && AdConfig.IS_MONTHLY_SUBSCRIBED) {
                    purchaseButton!!.isEnabled = true
                    purchaseButton!!.text = "Upgrade Subscription"
                }
            }
        }
    }

    private fun showUpgradeDialog(sku: String?) {
        // The dialog cannot be dismissed by back or an outside tap. The user must pick OK, which
        // closes this page, or the other action, which restarts the app.
        val upgrading = Dialog(this@BillingListActivitytheme1, Styles.upgrade_dialog)

        if (upgrading.window != null) {
            upgrading.window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        }
        upgrading.requestWindowFeature(Window.FEATURE_NO_TITLE)
        upgrading.setCancelable(false)
        upgrading.setContentView(Layouts.dialog_upgrade)
        // The dialog event name is the base event with the SKU appended, so each product gets its
        // own event.
        Analytics.logEvent(this,AnalyticsEvents.upgradeDialogShown() + sku)

        val mTitleTextView = upgrading.findViewById<TextView>(Ids.dialog_title)
        val mMessage = upgrading.findViewById<TextView>(Ids.dialog_message)
        val userInfo = UserInfo(this)
        // getUserName must not return null here, or !! throws. Every "#" is removed before the
        // name is put inside bold HTML.
        var userName =  userInfo.getUserName()!!
        if(userName.contains("#")){
            userName = userName.replace("#", "")
        }
        val param = "<b>$userName</b>"
        mTitleTextView.text = Html.fromHtml("$param User,")
        // purchasedPlanName comes from the plan tapped in purchaseProductAt. It stays null if the
        // purchase began without that method running.
        mMessage.text = Html.fromHtml("You have been upgraded to <b>$purchasedPlanName</b> successfully.")

        val mDialogOk = upgrading.findViewById<LinearLayout>(Ids.dialog_ok)
        val mDialogCancel = upgrading.findViewById<LinearLayout>(Ids.dialog_cancel)
        // cancel() closes the dialog before finish() ends the activity, so the window is not left
        // attached to a finished activity.
        mDialogOk.setOnClickListener {
            upgrading.cancel()
            finish()
        }
        mDialogCancel.setOnClickListener {
            upgrading.dismiss()

            restartApp()
        }
        upgrading.show()
    }

    private fun isVideoUrl(sUrl: String): Boolean {
        val result: Boolean
        // Only .mp4 and .3gp in all-lower or all-upper case count as video. onResume uses this to
        // decide whether to restart playback.
        result = when {
            sUrl.endsWith(".mp4") -> {
                true
            }
            sUrl.endsWith(".3GP") -> {
                true
            }
            sUrl.endsWith(".MP4") -> {
                true
            }
            sUrl.endsWith(".3gp") -> {
                true
            }
            else -> {
                false
            }
        }
        return result
    }

    private fun loadVideo(url: String?) {

        videoView!!.visibility = View.VISIBLE
        val link = Uri.parse(url)
        // Playback starts right away. The image and animation views are hidden only after the
        // prepared callback, which also turns on looping.
        videoView!!.setVideoURI(link)
        videoView!!.scaleX = 1.0f
        videoView!!.setOnPreparedListener { mp ->
            mp.isLooping = true
            videoView!!.visibility = View.VISIBLE
            imageView!!.visibility = View.GONE
            animationView!!.visibility = View.GONE
        }
        // On error the video is hidden and the image shown instead. Returning false leaves the
        // error unhandled, so VideoView carries on with its default error handling.
        videoView!!.setOnErrorListener { mp, what, extra ->
            videoView!!.visibility = View.GONE
            imageView!!.visibility = View.VISIBLE

            false
        }
        videoView!!.start()
    }

    override fun onBackPressed() {
        // closeScreen already calls finish(), and the super call that follows runs the platform's
        // own back handling afterwards.
        closeScreen()
        super.onBackPressed()
    }

    override fun onClick(view: View) {
        val id = view.id
        if (id == Ids.buy_button) {
            Analytics.logEvent(this,AnalyticsEvents.buyNowClicked())
            // Buy does nothing when no adapter was created, which happens when the product list
            // was null or empty in onCreate.
            if (productAdapter != null) {
                purchaseProductAt(productAdapter!!.getSelectedPosition())
            }
        } else if (id == Ids.subscribe_text) {
            Analytics.logEvent(this,AnalyticsEvents.subscribeTextClicked())
            closeScreen()
        } else if (id == Ids.manage_subscription) {
            Analytics.logEvent(this,AnalyticsEvents.manageSubscriptionClicked())
            openSubscriptionsPage()
        }else if (id == Ids.close_button) {
            Analytics.logEvent(this,AnalyticsEvents.closeClicked())
            closeScreen()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Layouts.activity_billing_list_theme1)
        Analytics.logEvent(this,AnalyticsEvents.billingPageOpened())

        appPackageName = packageName

        // Reads the back-arrow flag, the splash origin and the page id from the launching intent.
        // The page id is later sent with experiment purchase reports.
        if (intent != null) {
            showBackArrow = getIntent()
                .getBooleanExtra("isShowBackArrow", false)
            fromSplash = getIntent()
                .getStringExtra(fromSplashKey)

            pageId = getIntent()
                .getStringExtra(pageIdKey)

        }

        //timer
        timerHeader = findViewById(Ids.timer_header)
        timerLayout = findViewById(Ids.timer_layout)
        hoursValue = findViewById(Ids.hours_value)
        hoursLabel = findViewById(Ids.hours_label)
        minutesValue = findViewById(Ids.minutes_value)
        minutesLabel = findViewById(Ids.minutes_label)
        secondsValue = findViewById(Ids.seconds_value)
        secondsLabel = findViewById(Ids.seconds_label)

        headerView = findViewById(Ids.header_title)

        userPrefs = AppPreferences(this)
        subscriptionStore = SubscriptionStore(this)

        // The list is read once here; later changes to the store's list object are seen, but the
        // store replacing the list is not.
        products = BillingProductStore.getInstance().products


        trialDescriptionView = findViewById(Ids.trial_description)
        closeButton = findViewById(Ids.close_button)
        manageSubscriptionView = findViewById(Ids.manage_subscription)
        manageSubscriptionView?.visibility = View.VISIBLE
        subscribeText = findViewById(Ids.subscribe_text)
        // Underlines the subscribe text. This assumes the layout contains the view, because !!
        // throws otherwise.
        subscribeText?.paintFlags = subscribeText?.paintFlags!! or Paint.UNDERLINE_TEXT_FLAG

        videoView = findViewById(Ids.video_view)
        imageView = findViewById(Ids.banner_image)

        animationView = findViewById(Ids.animation_view)
        val headerTextView = findViewById<TextView>(Ids.benefit_title)
        val featureLayout = findViewById<LinearLayout>(Ids.benefit_layout)

        // The close button is shown in both cases; only the subscribe text depends on whether the
        // page was opened from the splash screen.
        if (fromSplash == "true") {
            subscribeText?.visibility = View.VISIBLE
            closeButton?.visibility = View.VISIBLE
        } else {
            subscribeText?.visibility = View.GONE
            closeButton?.visibility = View.VISIBLE
        }
        headerView?.text = AdConfig.INAPP_PAGE_TITLE

        headerTextView.setText(AdConfig.INAPP_BENEFIT_TITLE)


        // The media views must already be found, because loadBanner uses them with !!.
        loadBanner()

        setupExperimentTimer()


        // The manager gets this activity as both the context and the callback target, so purchase
        // results arrive in onPurchaseSuccess, onPurchaseFailed and onPurchaseCancelled.
        billingManager = BillingManager(this, this)

        purchaseButton = findViewById(Ids.buy_button)
        updatePremiumButton()
        purchaseButton?.setOnClickListener(this)

        subscribeText?.setOnClickListener(this)
        closeButton?.setOnClickListener(this)
        manageSubscriptionView?.setOnClickListener(this)

        val recyclerViewProductList = findViewById<RecyclerView>(Ids.product_list)

        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerViewProductList.layoutManager = layoutManager
        // The scroll is delayed by 2,000 ms so the adapter set later in onCreate has bound its
        // rows first.
        val handler = Handler()
        handler.postDelayed({
            scrollToLastItem(
                recyclerViewProductList
            )
        }, 2000)

        val iapLabels: String = AdConfig.INAPP_BENEFIT_SUBTITLE
        try {
            // Each non-empty line of the subtitle becomes a bulleted TextView. Trailing empty
            // lines are dropped, for example "A\nB\n\n" gives two rows.
            val values = iapLabels.split("\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (v in values) {
                val textView = TextView(this)
                val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                textView.setCompoundDrawablesWithIntrinsicBounds(Drawables.benefit_bullet, 0, 0, 0)
                textView.compoundDrawablePadding = 10
                params.setMargins(0, 5, 0, 0)
                textView.text = v
                textView.setTextColor(ContextCompat.getColor(this, Colors.benefit_text))
                textView.layoutParams = params

                featureLayout.addView(textView)
            }

        }catch (ex: Exception){
            // If building the rows throws, the whole subtitle is shown as one plain TextView
            // without a bullet.
            val textView = TextView(this)
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            textView.text = iapLabels
            textView.setTextColor(ContextCompat.getColor(this, Colors.benefit_text))
            textView.layoutParams = params

            featureLayout.addView(textView)

        }



        val totalProducts = products?.size
        // The adapter is created only for a non-empty list. The adapter gets this activity as the
        // selection listener, so taps call onPlanSelected or onItemClick.
        if (products != null && totalProducts!! > 0) {
            productAdapter = BillingPlanAdapter(this, products!!, this)
            recyclerViewProductList.adapter = productAdapter
        }
        val adManager = AdManager.getInstance()
        // The banner view is added whether or not an ad has loaded, since NoOpListener ignores
        // both results.
        val bannerAdView = adManager.getBannerView(this, "BillingListActivityTheme1",NoOpListener())
        val banner = findViewById<LinearLayout>(Ids.banner_container)
        banner.addView(bannerAdView)
    }


    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onResume() {
        super.onResume()
        val mediaUrl = AdConfig.INAPP_MEDIA_URL
        // A video is restarted only after a pause and only for URLs that isVideoUrl accepts.
        // paused is cleared only in that case.
        if (paused) {
            if (mediaUrl != null && isVideoUrl(mediaUrl)) {
                paused = false
                videoView?.start()

            }
        }
    }

    override fun onPlanSelected(position: Int) {
        val product = products!![position]

        // The button is updated the same way as in onItemClick; this method also fills in the
        // trial description.
        if (AdConfig.isPremium(this)) {
            updateSubscribeButtons()
        } else {
            purchaseButton!!.text = product!!.buttonText
        }

        val trialText = product!!.iapTrialDes
        if (trialText != null && !trialText.isEmpty()) {
            // Example: "Try free, then # per month" with price "$4.99" splits into two parts and
            // becomes "Try free, then $4.99 per month". The price passes through Html.fromHtml, so
            // entities in it are decoded.
            if (trialText.contains("#")) {

                // "#" in the trial text is replaced with the product price
                val description = trialText.split("#".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                trialDescriptionView!!.text = ""
                // getOrElse covers text that starts or ends with "#". In "Only #" the trailing
                // empty part is dropped, so the suffix falls back to "" and the result is "Only "
                // plus the price.
                val formattedString = description.getOrElse(0) { "" } + Html.fromHtml(product.productPrice) + description.getOrElse(1) { "" }
                trialDescriptionView!!.text = formattedString
            }else{
                trialDescriptionView!!.text = product.iapTrialDes

            }
        }else{
            trialDescriptionView!!.text = product.iapTrialDes

        }

    }

    private fun logPurchaseEvent(id: String, purchaseResponse: String){
        println("response INApp reporting calling purchase..$purchaseResponse  ${AdConfig.INAPP_EXPERIMENT_ENABLED}  $id")
        // Only the "Attempt" response sets purchaseAttempted. Success and failure reports do not
        // reset it; only a logged cancel does.
        if (purchaseResponse.equals("Attempt")) {
            purchaseAttempted = true
        }

        // Experiment details are sent only when the experiment flag is "true" in any case. The
        // plain purchase report below is sent every time.
        if (AdConfig.INAPP_EXPERIMENT_ENABLED.equals("true", ignoreCase = true)) {

            InAppTracker(this@BillingListActivitytheme1).reportExperimentPurchase(id,
                pageId,
                AdConfig.INAPP_EXPERIMENT_TYPE,
                AdConfig.INAPP_EXPERIMENT_VARIANT,
                AdConfig.INAPP_EXPERIMENT_ID, purchaseResponse, mediaUrl)

        }
        InAppTracker(this).reportPurchase(id,purchaseResponse)

    }

    /**
     * Banner callbacks are ignored; the banner view is added to the page without regard to load
     * success or failure.
     */
    private class NoOpListener : BannerAdListener {
        override fun onAdLoaded() {}
        override fun onAdFailed() {}
    }


    companion object {
        /**
         * Set from packageName in every onCreate. It is shared across instances because it lives
         * in the companion object.
         */
        private var appPackageName: String? = null
        @JvmField
        var fromSplashKey="FromSplash"
        @JvmField
        var pageIdKey="Billing_PageId"

    }

}
