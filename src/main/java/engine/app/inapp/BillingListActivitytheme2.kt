/*
 * Shows a purchase screen that lists billing products and feature benefits, plays promotional
 * media and can run a countdown to an experiment end date, then drives purchases through
 * BillingManager. onCreate reads the intent extras and the product and style stores; initViews
 * loads media, starts the timer and creates the BillingManager; setupRecyclerViews binds the
 * adapters. Picking a plan updates the upgrade button and benefit text, and the upgrade click
 * checks the active-tier flags before startPurchase launches the flow. The BillingListener
 * callbacks set the tier flags in both SubscriptionManager and AdConfig, report each event and
 * show a thank-you dialog. purchaseInProgress links an "Attempt" report to a later cancel report,
 * and selectedProductTitle carries the clicked plan's name into the success dialog.
 */
package engine.app.inapp

import adapter.BenefitAdapter
import app.billing.ui.BillingPlanAdapter as ProductAdapter
import analytics.Analytics
import analytics.BillingEvents
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import android.widget.VideoView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import billing.BillingManager
import billing.SubscriptionManager
import com.airbnb.lottie.LottieAnimationView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.squareup.picasso.Picasso
import config.AdConfig
import app.config.BillingProduct
import app.config.BillingProductStore
import app.config.FeatureStyle
import app.config.FeatureStyleStore
import config.UserProfile
import app.config.AppFlags
import listener.BillingListener
import listeners.RecyclerViewClickListener as ListItemListener
import ads.AdManager
import manager.PurchaseReporter
import prefs.AppPreferences as PreferenceHelper
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R.id as Ids
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R.layout as Layouts
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R.string as Strings
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R.style as Styles
import utils.AdUtils
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * Receives purchase results as a BillingListener, button clicks as a View.OnClickListener and
 * plan-list clicks as a ListItemListener, so every user action and billing callback lands in this
 * activity.
 */
class BillingListActivitytheme2 : Activity(), BillingListener, View.OnClickListener, ListItemListener {

    /**
     * Filled from BillingProductStore in onCreate; the positions passed to onPlanSelected,
     * onItemClick and onProductClicked index into it with !!, so they assume the adapter shows
     * this same list in the same order.
     */
    private var productList: java.util.ArrayList<BillingProduct>? = null
    private var benefitList: java.util.ArrayList<FeatureStyle>? = null
    private var backArrow: ImageView? = null
    private var closeButton: TextView? = null
    private var benefitTextView: TextView? = null
    private var upgradeButton: Button? = null
    private var restoreButton: TextView? = null
    private var productAdapter: ProductAdapter? = null

    private var billingManager: BillingManager? = null
    /**
     * Set from productOfferText in onProductClicked before a purchase starts, and shown in bold in
     * the success dialog.
     */
    private var selectedProductTitle: String? = null
    private var showBackArrow: Boolean = false
    private var subscriptionManager: SubscriptionManager? = null
    private var preferenceHelper: PreferenceHelper? = null

    private var videoView: VideoView? = null
    private var bannerImage: ImageView? = null
    private var thumbnailImage: ImageView? = null
    private var gifImage: ImageView? = null
    private var lottieView: LottieAnimationView? = null  // Lottie animation view
    /**
     * The default is replaced by getStringExtra, which yields null when the extra is absent; null
     * and any value other than "true" both hide the restore button in initViews.
     */
    private var fromSplash: String? = "false"
    /**
     * Sent as the page identifier with experiment purchase reports in reportPurchaseEvent.
     */
    private var pageId: String? = ""
    /**
     * Set only when the main media URL is non-empty and the device is online; it is passed along
     * with experiment purchase reports, so it stays null when nothing was loaded.
     */
    private var mediaUrl: String? = null


    // Member variables for countdown functionality
    private var timerHandler: Handler? = null
    private var timerTask: Runnable? = null
    private var timerTitle: TextView? = null

    /**
     * Unit sizes in milliseconds for the countdown: a second is 1000, a minute 60000, an hour
     * 3600000 and a day 86400000.
     */
    private var secondMillis: Long = 1000
    private var minuteMillis = 60 * secondMillis
    private var hourMillis = 60 * minuteMillis
    private var dayMillis = 24 * hourMillis
    /**
     * Becomes true when an "Attempt" is reported and is cleared by onPurchaseCancelled, so a
     * cancel is reported at most once per attempt.
     */
    private var purchaseInProgress: Boolean = false

    /**
     * Builds a runnable that ticks once a second on timerHandler. Each tick compares now with the
     * experiment end time and either shows the remaining time or hides the timer and stops
     * ticking. timerHandler must already exist, which setupTimer ensures by creating it just
     * before this call.
     */
    private fun startCountdown() {
        timerTask = object : Runnable {
            override fun run() {
                try {
                    // Reposts before doing any work, so the next tick is queued even if the rest
                    // of the body throws; the catch below only hides the views and leaves that
                    // tick scheduled.
                    timerHandler?.postDelayed(this, 1000)

                    val currentCalendar: Calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                    val endDate: Calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                    val currentDate = Date()
                    // The end date is read as epoch milliseconds from a config string; a
                    // non-numeric value makes toLong throw, and the catch block then hides the
                    // timer.
                    endDate.timeInMillis = AdConfig.INAPP_EXPERIMENT_END_DATE.toLong()

                    // The countdown stays visible up to and including the exact end instant, since
                    // only a current time strictly after the end hides it.
                    if (!currentDate.after(endDate.getTime())) {
                        timerLayout?.visibility = View.VISIBLE
                        timerTitle?.visibility = View.VISIBLE
                        timerLayout?.visibility = View.VISIBLE
                        // Worked example: a diff of 90,061,000 ms gives days 1, hours 1, minutes 1
                        // and seconds 1 through the chained remainders below.
                        val diff = endDate.getTime().getTime() - currentDate.time
                        val days = (diff / dayMillis)
                        val hours = ((diff % dayMillis) / hourMillis)
                        val minutes = (((diff % dayMillis) % hourMillis) / minuteMillis)
                        val seconds = ((((diff % dayMillis) % hourMillis) % minuteMillis) / secondMillis)

                        var totalHours:Long = 0
                        // Days are folded into the hour count, so the example above shows 25 hours
                        // rather than a separate day field.
                        if (days.toInt() > 0) {
                            totalHours = days * 24 + hours
                        } else {
                            totalHours = hours
                        }

                        // %02d pads to two digits, so 5 hours shows as "05"; counts of 100 hours
                        // or more simply show three digits. Minutes and seconds carry a leading
                        // colon so the fields read as HH:MM:SS.
                        hoursValue?.text = String.format("%02d", totalHours)
                        hoursLabel?.text = "HRS"
                        minutesValue?.text = ":"+String.format("%02d", minutes)
                        minutesLabel?.text = "MIN"
                        secondsValue?.text = ":"+String.format("%02d", seconds)
                        secondsLabel?.text = "SEC"
                    } else {
                        // Once the end time has passed, the timer is hidden and the tick queued at
                        // the top of run is removed, which stops the loop.
                        timerLayout?.visibility = android.view.View.GONE
                        timerTitle?.visibility = android.view.View.GONE
                        timerTask?.let {
                            timerHandler?.removeCallbacks(it)
                        }
                    }
                    println("printing inapp page experiment time current time " + currentDate + "  endTime: " + AdConfig.INAPP_EXPERIMENT_END_DATE)
                } catch(e:Exception) {
                    e.printStackTrace()
                    timerTitle?.visibility = android.view.View.GONE
                    timerLayout?.visibility = android.view.View.GONE
                    println("checking timer Exception..."+e.message)
                }
            }
        }
        // The first tick runs with no delay, so the timer is filled in as soon as the screen
        // opens.
        timerHandler?.postDelayed(timerTask!!, 0)
    }

    private var timerLayout: LinearLayout? = null
    private var hoursValue: TextView? = null
    private var hoursLabel: TextView? = null
    private var minutesValue: TextView? = null
    private var minutesLabel: TextView? = null
    private var secondsValue: TextView? = null
    private var secondsLabel: TextView? = null
    private var headerTitle: TextView? = null

    /**
     * Sets RESULT_OK for the caller and removes any queued countdown tick before finishing, so the
     * runnable stops touching this activity's views.
     */
    private fun closeWithResult() {
        setResult(RESULT_OK)
        timerTask?.let { timerHandler?.removeCallbacks(it) }
        finish()
    }

    override fun onBackPressed() {
        closeWithResult()
        super.onBackPressed()
    }

    /**
     * The order matters: extras are read before initViews because initViews checks fromSplash, and
     * the timer and header views are found first because initViews, through setupTimer, and the
     * header text step use them. The stores are read before setupRecyclerViews builds the
     * adapters.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Layouts.newactivity_common_dialog)
        Analytics.log(this, BillingEvents.instance.billingOpened())
        appPackageName = packageName


        intent?.let {
            showBackArrow = it.getBooleanExtra("isShowBackArrow", false)
            // getStringExtra returns null when the extra is missing, which overwrites the field
            // defaults for both values.
            fromSplash = it.getStringExtra(fromSplashExtra)
            pageId = it.getStringExtra(pageIdExtra)
        }
        timerTitle = findViewById(Ids.labelExMsg)
        timerLayout = findViewById(Ids.countdownTimerLayout)
        hoursValue = findViewById(Ids.hoursValue)
        hoursLabel = findViewById(Ids.hoursLabel)
        minutesValue = findViewById(Ids.minutesValue)
        minutesLabel = findViewById(Ids.minutesLabel)
        secondsValue = findViewById(Ids.secondsValue)
        secondsLabel = findViewById(Ids.secondsLabel)
        headerTitle = findViewById(Ids.headerTitle)

        preferenceHelper = PreferenceHelper(this)
        subscriptionManager = SubscriptionManager(this)

        productList = BillingProductStore.getInstance().getProducts()
        benefitList = FeatureStyleStore.getInstance().getStyles()

        initViews()
        setupClickListeners()
        setupRecyclerViews()

        // Adds a banner ad to the ad container, with a listener that ignores the load and close
        // callbacks.
        findViewById<LinearLayout>(Ids.adContainer)
            .addView(AdManager.getInstance().loadBanner(this, "BillingListActvityTheme2",
                NoOpListener()
            )
            )
    }

    /**
     * Finds the main views, fills in the config texts, loads the media, starts the timer and
     * creates the BillingManager. upgradeButton is found here, before setupClickListeners attaches
     * this activity to it.
     */
    private fun initViews() {
        benefitTextView = findViewById(Ids.benefitTextMsg)
        backArrow = findViewById(Ids.back_arrow)
        closeButton = findViewById(Ids.skipBtn)
        closeButton?.visibility = View.VISIBLE
        restoreButton = findViewById(Ids.restoreBtn)
        // ORs the underline flag into the existing paint flags, so the other text flags are kept.
        restoreButton?.paintFlags = restoreButton?.paintFlags!! or Paint.UNDERLINE_TEXT_FLAG
        videoView = findViewById(Ids.videoView)
        bannerImage = findViewById(Ids.videoOverlay)
        thumbnailImage = findViewById(Ids.thumbnailView)
        gifImage = findViewById(Ids.gifView)
        lottieView = findViewById(Ids.lottieView)  // Initialize the Lottie animation view

        findViewById<TextView>(Ids.benefitTitle).text = AdConfig.INAPP_BENEFIT_TITLE
        // The restore button is shown only when opened with fromSplash "true"; the back arrow is
        // visible in both branches.
        if (fromSplash == "true") {
            restoreButton?.visibility = View.VISIBLE
            backArrow?.visibility = View.VISIBLE
        } else {
            restoreButton?.visibility = View.GONE
            backArrow?.visibility = View.VISIBLE
        }

        headerTitle?.text = AdConfig.INAPP_HEADER_TITLE
        // Load media
        loadMedia()
        setupTimer()

        billingManager = BillingManager(this, this)

        upgradeButton = findViewById(Ids.okBtn)
        // Needs restoreButton to be found already, since updateRestoreVisibility dereferences it
        // with !!.
        updateRestoreVisibility()
    }

    /**
     * Each of the three config URLs loads only when it is non-empty and the device is online. The
     * main media type is picked by suffix: upper- or lower-case jpeg, jpg and png go to Picasso,
     * lower-case .gif to Glide, .json to Lottie, and any other suffix is treated as a video. For
     * example, "promo.GIF" in upper case ends up in loadVideo.
     */
    private fun loadMedia() {
        val gifSrc = AdConfig.INAPP_GIF_URL
        val coverImage = AdConfig.INAPP_THUMBNAIL_URL
        val mediaSource = AdConfig.INAPP_MEDIA_URL

        // GIF loading
        if (!gifSrc.isNullOrEmpty() && AdUtils.isOnline(this)) {
            Picasso.get().load(gifSrc).into(gifImage)
        }

        // Thumbnail loading
        if (!coverImage.isNullOrEmpty() && AdUtils.isOnline(this)) {
            Picasso.get().load(coverImage).into(thumbnailImage)
        }

        // Main media loading
        if (!mediaSource.isNullOrEmpty() && AdUtils.isOnline(this)) {
            mediaUrl = mediaSource
            when {
                mediaSource.endsWith(".jpeg") || mediaSource.endsWith(".png") ||
                        mediaSource.endsWith(".JPEG") || mediaSource.endsWith(".PNG") ||
                        mediaSource.endsWith(".jpg") || mediaSource.endsWith(".JPG") -> {
                    Picasso.get().load(mediaSource).into(bannerImage)
                    videoView!!.visibility = View.GONE
                    bannerImage!!.visibility = View.VISIBLE
                }
                mediaSource.endsWith(".gif") -> {
                    // DATA caches the downloaded source bytes on disk, and the memory cache stays
                    // on, so a reopened screen can reuse the image.
                    val options = RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).skipMemoryCache(false)
                    Glide.with(this).load(mediaSource).apply(options).into(bannerImage!!)
                    videoView!!.visibility = View.GONE
                }
                mediaSource.endsWith(".json") -> {
                    lottieView!!.setAnimationFromUrl(mediaSource)
                    lottieView!!.visibility = View.VISIBLE
                    bannerImage!!.visibility = View.GONE
                    videoView!!.visibility = View.GONE
                }
                else -> loadVideo(mediaSource)
            }
        } else {
            // With no main media or no connection, only the video view is hidden; the banner and
            // Lottie views keep their layout visibility.
            videoView!!.visibility = View.GONE
        }
    }

    /**
     * The countdown runs only when the experiment flag equals "true" ignoring case, the experiment
     * type is exactly "price" and the timer flag is exactly "true" (case-sensitive). In any other
     * case the timer views are hidden and timerHandler stays null.
     */
    private fun setupTimer() {
        if (AdConfig.INAPP_EXPERIMENT_ENABLED?.equals("true", ignoreCase = true) != true ||
            AdConfig.INAPP_EXPERIMENT_TYPE != "price" || AdConfig.INAPP_TIMER_ENABLED != "true") {
            timerTitle?.visibility = android.view.View.GONE
            timerLayout?.visibility = android.view.View.GONE
            return
        }
        // Created during onCreate, this Handler is bound to the main looper, so the ticks update
        // views on the UI thread.
        timerHandler = Handler()
        startCountdown()
    }

    private fun setupClickListeners() {
        upgradeButton?.setOnClickListener(this)
        restoreButton?.setOnClickListener(this)
        backArrow?.setOnClickListener(this)
        closeButton?.setOnClickListener(this)
    }


    /**
     * Starts a looping video from the URL. When the player is prepared, the banner and Lottie
     * views are hidden; if playback fails, the banner image is shown in place of the video.
     */
    private fun loadVideo(mediaSource: String) {
        videoView!!.visibility = View.VISIBLE
        val uri: Uri = Uri.parse(mediaSource)
        videoView!!.setVideoURI(uri)
        videoView!!.scaleX = 1f
        videoView!!.setOnPreparedListener { mediaPlayer ->
            mediaPlayer.isLooping = true
            videoView!!.visibility = View.VISIBLE
            bannerImage!!.visibility = View.GONE
            lottieView!!.visibility = View.GONE
        }
        videoView!!.setOnErrorListener { mp, what, extra ->
            videoView!!.visibility = View.GONE
            bannerImage!!.visibility = View.VISIBLE
            false
        }
        // start is called before preparation finishes, and VideoView begins playback once the URI
        // is prepared.
        videoView!!.start()
    }

    /**
     * Attaches vertical layout managers and adapters to the benefits and products lists. Two
     * seconds later it smooth-scrolls the product list to its last item when there is more than
     * one product; for example, with three products it scrolls to position 2.
     */
    private fun setupRecyclerViews() {
        // Benefits RecyclerView
        val gridLayoutManager1 = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        // Products RecyclerView
        val rvProducts = findViewById<RecyclerView>(Ids.productListRecyclerView)
        val gridLayoutManager2 = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rvProducts.layoutManager = gridLayoutManager2

        Handler().postDelayed({
            try {
                // Any exception in the delayed scroll, including a null productList hitting !!, is
                // caught and ignored.
                if (productList?.size!! > 1) {
                    rvProducts.smoothScrollToPosition(productList?.size?.minus(1) ?: 0)
                }
            } catch (e: Exception) {
            }
        }, 2000)

        val benefitSubtitle: String = AdConfig.INAPP_BENEFIT_SUBTITLE

        // Benefits items
        val rvBenefits = findViewById<RecyclerView>(Ids.iapRecyclerFeatureList)
        rvBenefits.layoutManager = gridLayoutManager1

        // Adapters are attached only to non-empty lists. With no products, productAdapter stays
        // null, so the upgrade click in onClick does nothing.
        if (benefitList != null && benefitList!!.size > 0) {
            val benefitSetAdapter = BenefitAdapter(this, benefitList!!)
            rvBenefits.adapter = benefitSetAdapter
        }
        // Products items
        if (productList != null && productList!!.size > 0) {
            productAdapter = ProductAdapter(this, productList!!, this)
            rvProducts.adapter = productAdapter
        }
    }

    /**
     * For premium users the restore button gets the subscribed text and is hidden. Otherwise only
     * its text is set, and its visibility stays as initViews chose.
     */
    private fun updateRestoreVisibility() {
        if (AdConfig.isPremium(this)) {
            restoreButton!!.text = resources.getString(Strings.subscribed)
            restoreButton!!.visibility = View.GONE
        } else {
            restoreButton!!.text = resources.getString(Strings.restore)
        }
    }

    /**
     * Clears AppFlags.subscriptionOpened, then opens the store's subscriptions page with
     * ACTION_VIEW. If no app can handle the intent, the exception is only logged.
     */
    private fun openSubscriptionSettings() {

        AppFlags.subscriptionOpened = false
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://play.google.com/store/account/subscriptions")
            startActivity(intent)
        } catch (ex: java.lang.Exception) {
            Log.d("BillingListActivity", "Test openPlaystoreAccount.." + ex.message)
        }
    }

    /**
     * Clears both ad-free preferences, then relaunches the app's launch activity with flags that
     * clear the current task. If there is no launch intent, the preferences are still cleared but
     * nothing is started.
     */
    private fun restartApp() {
        preferenceHelper!!.setAdFree(false)
        preferenceHelper!!.setAdFreeValue("false")
        val packageManager: PackageManager = getBaseContext().getPackageManager()
        val intent: Intent? = packageManager.getLaunchIntentForPackage(getBaseContext().getPackageName())
        intent?.let {
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(it)
        }
    }

    /**
     * Dispatches on billingType. Each tier is refused when it or a tier ranked above it is active,
     * in the order pro, yearly, halfYear, quarterly, monthly, weekly. For example, with monthly
     * active, picking quarterly passes because the quarterly check ignores monthly. The "free"
     * type is refused for any premium user, and an unknown type does nothing.
     */
    private fun onProductClicked(position: Int) {
        val product = productList!![position]
        // Captured before the purchase so the success dialog can name the plan.
        selectedProductTitle = product.productOfferText
        Log.d("BillingListActivity", "Test onViewClicked...." + product.billingType + " " + position)

        when (product.billingType) {
            "monthly" -> {
                if (AdConfig.isProActive || AdConfig.isYearlyActive || AdConfig.isHalfYearActive ||
                    AdConfig.isQuarterlyActive || AdConfig.isMonthlyActive) {
                    Toast.makeText(this, "You are already a premium member", Toast.LENGTH_SHORT).show()
                } else {
                    Analytics.log(this, BillingEvents.instance.monthlyAttempt())
                    startPurchase(product)
                }
            }
            "weekly" -> {
                if (AdConfig.isProActive || AdConfig.isYearlyActive || AdConfig.isHalfYearActive ||
                    AdConfig.isQuarterlyActive || AdConfig.isMonthlyActive || AdConfig.isWeeklyActive) {
                    Toast.makeText(this, "You are already a premium member", Toast.LENGTH_SHORT).show()
                } else {
                    Analytics.log(this, BillingEvents.instance.weeklyAttempt())
                    startPurchase(product)
                }
            }
            "yearly" -> {
                if (AdConfig.isProActive || AdConfig.isYearlyActive) {
                    Toast.makeText(this, "You are already a premium member", Toast.LENGTH_SHORT).show()
                } else {
                    Analytics.log(this, BillingEvents.instance.yearlyAttempt())
                    startPurchase(product)
                }
            }
            "halfYear" -> {
                if (AdConfig.isProActive || AdConfig.isYearlyActive || AdConfig.isHalfYearActive) {
                    Toast.makeText(this, "You are already a premium member", Toast.LENGTH_SHORT).show()
                } else {
                    Analytics.log(this, BillingEvents.instance.halfYearAttempt())
                    startPurchase(product)
                }
            }
            "pro" -> {
                if (AdConfig.isProActive) {
                    Toast.makeText(this, "You are already a premium member", Toast.LENGTH_SHORT).show()
                } else {
                    Analytics.log(this, BillingEvents.instance.proAttempt())
                    startPurchase(product)
                }
            }
            "free" -> {
                if (AdConfig.isPremium(this)) {
                    Toast.makeText(this, "You are already a premium member", Toast.LENGTH_SHORT).show()
                } else {
                    Analytics.log(this, BillingEvents.instance.freeAttempt())
                    startPurchase(product)
                }
            }
            "quarterly" -> {
                if (AdConfig.isProActive || AdConfig.isYearlyActive || AdConfig.isHalfYearActive ||
                    AdConfig.isQuarterlyActive) {
                    Toast.makeText(this, "You are already a premium member", Toast.LENGTH_SHORT).show()
                } else {
                    Analytics.log(this, BillingEvents.instance.quarterlyAttempt())
                    startPurchase(product)
                }
            }
        }
    }

    /**
     * Reports "Attempt" first, which also sets purchaseInProgress. A "pro" type, matched ignoring
     * case, is bought as a one-time INAPP product, and every other type as a subscription. The
     * pending SKU is set before the single-product flow is launched.
     */
    private fun startPurchase(product: BillingProduct) {
        reportPurchaseEvent(product.productId, "Attempt")
        if (product.billingType.equals("pro", ignoreCase = true)) {
            val productList = java.util.ArrayList<QueryProductDetailsParams.Product>()
            productList.add(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(product.productId)
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
            )
            billingManager!!.setPendingSku(product.productId)
            billingManager!!.launchPurchaseFlow(BillingClient.ProductType.INAPP, productList, false)
        } else {
            val productList = java.util.ArrayList<QueryProductDetailsParams.Product>()
            productList.add(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(product.productId)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            )
            billingManager!!.setPendingSku(product.productId)
            billingManager!!.launchPurchaseFlow(BillingClient.ProductType.SUBS, productList, false)
        }
    }

    /**
     * The upgrade button buys the product at the adapter's selected position, the restore button
     * logs a close event and closes with a result, the skip button opens subscription settings and
     * the back arrow closes.
     */
    override fun onClick(v: View) {
        when (v.id) {
            Ids.okBtn -> {
                Analytics.log(this, BillingEvents.instance.upgradeClick())
                productAdapter?.let { adapter ->
                    onProductClicked(adapter.selectedPosition)
                }
            }
            Ids.restoreBtn -> {
                Analytics.log(this, BillingEvents.instance.closeClick())
                closeWithResult()
            }
            Ids.skipBtn -> {
                Analytics.log(this, BillingEvents.instance.settingsClick())
                openSubscriptionSettings()
            }
            Ids.back_arrow -> {
                Analytics.log(this, BillingEvents.instance.backClick())
                closeWithResult()
            }
        }
    }

    /**
     * Premium users get the state-based text from updateUpgradeButton; others get the product's
     * own button text.
     */
    override fun onPlanSelected(position: Int) {
        val product = productList!![position]
        val productPrice = product.productPrice

        if (AdConfig.isPremium(this)) {
            updateUpgradeButton()
        } else {
            upgradeButton!!.text = product.buttonText
        }

        // A description with no "#" is shown as is. Otherwise the price goes in place of the first
        // "#": "Try free, then # a month" with price "99" becomes "Try free, then 99 a month".
        if (product.iapTrialDes.isNullOrEmpty() || !product.iapTrialDes!!.contains("#")) {
            benefitTextView!!.text = product.iapTrialDes
        } else {
            // dropLastWhile removes trailing empty pieces, so "Starting at #" yields a single
            // piece and getOrElse adds an empty second part. Only the first two pieces are used.
            val arrSplitId = product.iapTrialDes.split("#".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            benefitTextView!!.setText("")
            // Adding the Spanned from fromHtml to a String turns it into plain text, so any HTML
            // styling in the price is lost.
            benefitTextView!!.text = arrSplitId[0] + Html.fromHtml(productPrice) + arrSplitId.getOrElse(1) { "" }
        }
    }

    /**
     * For each purchase, onPurchasedSkus marks the bought tier and shows the dialog, then a
     * "Success" report is sent for each SKU the purchase lists.
     */
    override fun onPurchasesUpdated(purchases: java.util.ArrayList<Purchase>) {
        Analytics.log(this, BillingEvents.instance.purchaseSuccess())
        for (purchase in purchases) {
            val skuList = purchase.skus
            onPurchasedSkus(skuList)
            for (key in purchase.skus) {
                reportPurchaseEvent(key, "Success")
            }
        }
        Log.d("InAppBillingManager", "onPurchasesUpdated: listener onPurchaseSuccess   ")
    }

    /**
     * Clears every tier flag for each billing type in the store, not only the failed product's,
     * then reports "Failed" for each product ID given.
     */
    override fun onPurchaseFailed(productID: MutableList<String>) {
        Analytics.log(this, BillingEvents.instance.purchaseFailed())
        resetPurchaseFlags()
        for (key in productID) {
            reportPurchaseEvent(key, "Failed")
        }
        Log.d("InAppBillingManager", "onPurchasesUpdated: listener onPurchaseFailed   ")
    }

    /**
     * Walks the store's products, not productList. The first product whose ID is among the
     * purchased SKUs sets its tier flag in SubscriptionManager, mirrors it into AdConfig and shows
     * the success dialog. The break ends the loop, so each call shows at most one dialog.
     */
    private fun onPurchasedSkus(skuList: java.util.ArrayList<String>) {
        Analytics.log(this, BillingEvents.instance.purchaseStart())
        for (product in BillingProductStore.getInstance().getProducts()) {
            when (product.billingType) {
                "monthly" -> if (skuList.contains(product.productId)) {
                    Analytics.log(this, BillingEvents.instance.monthlySuccess())
                    subscriptionManager!!.isMonthly = true
                    // AdConfig is set from the SubscriptionManager getter, so the in-memory flag
                    // matches what the manager reports back.
                    AdConfig.isMonthlyActive = subscriptionManager!!.isMonthly
                    showSuccessDialog(product.productId)
                    break
                }
                "weekly" -> if (skuList.contains(product.productId)) {
                    subscriptionManager!!.isWeekly = true
                    Analytics.log(this, BillingEvents.instance.weeklySuccess())
                    AdConfig.isWeeklyActive = subscriptionManager!!.isWeekly
                    showSuccessDialog(product.productId)
                    break
                }
                "yearly" -> if (skuList.contains(product.productId)) {
                    Analytics.log(this, BillingEvents.instance.yearlySuccess())
                    subscriptionManager!!.isYearly = true
                    AdConfig.isYearlyActive = subscriptionManager!!.isYearly
                    showSuccessDialog(product.productId)
                    break
                }
                "halfYear" -> if (skuList.contains(product.productId)) {
                    Analytics.log(this, BillingEvents.instance.halfYearSuccess())
                    subscriptionManager!!.isHalfYear = true
                    AdConfig.isHalfYearActive = subscriptionManager!!.isHalfYear
                    showSuccessDialog(product.productId)
                    break
                }
                "pro" -> if (skuList.contains(product.productId)) {
                    subscriptionManager!!.isPro = true
                    AdConfig.isProActive = subscriptionManager!!.isPro
                    Analytics.log(this, BillingEvents.instance.proSuccess())
                    showSuccessDialog(product.productId)
                    break
                }
                "quarterly" -> if (skuList.contains(product.productId)) {
                    Analytics.log(this, BillingEvents.instance.quarterlySuccess())
                    subscriptionManager!!.isQuarterly = true
                    AdConfig.isQuarterlyActive = subscriptionManager!!.isQuarterly
                    showSuccessDialog(product.productId)
                    break
                }
            }
        }
    }

    /**
     * Sets to false the flag of each billing type that appears in the store, in both
     * SubscriptionManager and AdConfig; a type that appears more than once is simply reset again.
     */
    private fun resetPurchaseFlags() {
        for (product in BillingProductStore.getInstance().getProducts()) {
            when (product.billingType) {
                "monthly" -> {
                    subscriptionManager!!.isMonthly = false
                    AdConfig.isMonthlyActive = subscriptionManager!!.isMonthly
                }
                "weekly" -> {
                    subscriptionManager!!.isWeekly = false
                    AdConfig.isWeeklyActive = subscriptionManager!!.isWeekly
                }
                "yearly" -> {
                    subscriptionManager!!.isYearly = false
                    AdConfig.isYearlyActive = subscriptionManager!!.isYearly
                }
                "halfYear" -> {
                    subscriptionManager!!.isHalfYear = false
                    AdConfig.isHalfYearActive = subscriptionManager!!.isHalfYear
                }
                "pro" -> {
                    subscriptionManager!!.isPro = false
                    AdConfig.isProActive = subscriptionManager!!.isPro
                }
                "quarterly" -> {
                    subscriptionManager!!.isQuarterly = false
                    AdConfig.isQuarterlyActive = subscriptionManager!!.isQuarterly
                }
            }
        }
    }

    /**
     * Updates the upgrade button the same way as onPlanSelected, but leaves the benefit text
     * unchanged.
     */
    override fun onItemClick(mView: View, position: Int) {
        val product = productList!![position]
        if (AdConfig.isPremium(this)) {
            updateUpgradeButton()
        } else {
            upgradeButton!!.text = product.buttonText
        }
    }

    override fun onRedirectClicked(mView: View, reDirectUrl: String) {
        // Not implemented
    }

    /**
     * Each branch changes the button only when its own tier is active and no higher tier is. Lower
     * tiers get an enabled "Upgrade Subscription", and yearly or pro get a disabled "Subscribed".
     * Later products in the store can overwrite earlier ones; for example, with yearly and monthly
     * both active, only the yearly branch applies. If no branch matches, the button keeps its
     * current text.
     */
    private fun updateUpgradeButton() {
        for (product in BillingProductStore.getInstance().getProducts()) {
            when (product.billingType) {
                "monthly" -> {
                    if (!AdConfig.isProActive && !AdConfig.isYearlyActive && !AdConfig.isHalfYearActive &&
                        !AdConfig.isQuarterlyActive && AdConfig.isMonthlyActive) {
                        upgradeButton!!.isEnabled = true
                        upgradeButton!!.text = "Upgrade Subscription"
                    }
                }
                "weekly" -> {
                    if (!AdConfig.isProActive && !AdConfig.isYearlyActive && !AdConfig.isHalfYearActive &&
                        !AdConfig.isQuarterlyActive && !AdConfig.isMonthlyActive && AdConfig.isWeeklyActive) {
                        upgradeButton!!.isEnabled = true
                        upgradeButton!!.text = "Upgrade Subscription"
                    }
                }
                "yearly" -> {
                    if (AdConfig.isYearlyActive) {
                        upgradeButton!!.isEnabled = false
                        upgradeButton!!.text = "Subscribed"
                    }
                }
                "halfYear" -> {
                    if (!AdConfig.isProActive && !AdConfig.isYearlyActive && AdConfig.isHalfYearActive) {
                        upgradeButton!!.isEnabled = true
                        upgradeButton!!.text = "Upgrade Subscription"
                    }
                }
                "pro" -> {
                    if (AdConfig.isProActive) {
                        upgradeButton!!.isEnabled = false
                        upgradeButton!!.text = "Subscribed"
                    }
                }
                "quarterly" -> {
                    if (!AdConfig.isProActive && !AdConfig.isYearlyActive && !AdConfig.isHalfYearActive &&
                        AdConfig.isQuarterlyActive) {
                        upgradeButton!!.isEnabled = true
                        upgradeButton!!.text = "Upgrade Subscription"
                    }
                }
            }
        }
    }

    /**
     * Shows a non-cancelable thank-you dialog with a transparent background. requestWindowFeature
     * comes before setContentView because window features must be requested before content is
     * added. Continue closes the screen, and Restart clears the ad-free preferences and relaunches
     * the app.
     */
    private fun showSuccessDialog(skuId: String) {
        val dialog = Dialog(this, Styles.CustomAlertDialogTheme)
        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(Layouts.purchase_thanku_dialogue)

        Analytics.log(this, BillingEvents.instance.dialogPrefix() + skuId)

        val tvDescription = dialog.findViewById<TextView>(Ids.labelGreatDescription)
        val tvUserName = dialog.findViewById<TextView>(Ids.labelUsername)
        // Any "#" characters are removed from the stored name before it is wrapped in bold HTML;
        // the !! throws if the profile has no name.
        val userName = UserProfile(this).getName()!!.replace("#", "")
        tvUserName.setText(Html.fromHtml("<b>$userName</b> User,"))
        tvDescription.setText(Html.fromHtml("You have been upgraded to <b>" + selectedProductTitle + "</b> successfully."))

        val btnContinue = dialog.findViewById<LinearLayout>(Ids.btnContinue)
        val btnRestart = dialog.findViewById<LinearLayout>(Ids.btnRestart)

        btnContinue.setOnClickListener { v: View? -> dismissDialogAndClose(dialog) }
        btnRestart.setOnClickListener { v: View? -> dismissDialogAndRestart(dialog) }

        dialog.show()
    }

    /**
     * finish is called without setResult, so the caller gets RESULT_OK only if closeWithResult ran
     * earlier.
     */
    private fun dismissDialogAndClose(dialog: Dialog) {
        dialog.cancel()
        finish()
    }

    /**
     * restartApp clears the ad-free preferences before relaunching the app.
     */
    private fun dismissDialogAndRestart(dialog: Dialog) {
        dialog.dismiss()
        restartApp()
    }

    /**
     * The cancel analytics event is always logged, but the purchase report is sent only for a
     * pending attempt, and the flag is cleared so repeated cancels are not reported again.
     */
    override fun onPurchaseCancelled(productId: String) {
        Analytics.log(this, BillingEvents.instance.userCancel())
        if (purchaseInProgress) {
            purchaseInProgress = false
            reportPurchaseEvent(productId, "UserCancel")
        }
    }

    //    PurchaseReportEvents
    private fun reportPurchaseEvent(productID: String, isSuccess: String) {
        // This class passes the statuses "Attempt", "Success", "Failed" and "UserCancel". The
        // detailed report, with page ID, experiment type, source, campaign and media URL, is sent
        // only while the experiment flag equals "true" ignoring case; the status report is always
        // sent.
        println("response INApp reporting calling purchase.."+isSuccess+"  "+AdConfig.INAPP_EXPERIMENT_ENABLED + "  "+productID);
        if (isSuccess.equals("Attempt")) {
            purchaseInProgress = true
        }
        if (AdConfig.INAPP_EXPERIMENT_ENABLED?.equals("true", ignoreCase = true) == true) {
            PurchaseReporter(this).reportPurchase(
                productID,
                pageId,
                AdConfig.INAPP_EXPERIMENT_TYPE,
                AdConfig.INAPP_REPORT_SOURCE,
                AdConfig.INAPP_REPORT_CAMPAIGN,
                isSuccess,
                mediaUrl
            )
        }
        PurchaseReporter(this).reportPurchaseStatus(productID, isSuccess)
    }

    override fun onResume() {
        super.onResume()
        val mediaSource = AdConfig.INAPP_MEDIA_URL
        // On the first resume wasPaused is still false, so the video started by loadVideo is not
        // started twice. Only .mp4 and .3gp URLs in either case are restarted here; other suffixes
        // that loadMedia sent to loadVideo, such as .webm, are not.
        if (wasPaused && isVideoUrl(mediaSource!!)) {
            wasPaused = false
            videoView?.start()
        }
    }

    override fun onPause() {
        super.onPause()
        // Only records the pause so onResume can restart the video; the video is not paused here.
        wasPaused = true
    }


    /**
     * Set in onPause and cleared when onResume restarts the video.
     */
    private var wasPaused = false

    /**
     * Matches only the listed upper- and lower-case suffixes; mixed case such as ".Mp4" does not
     * match.
     */
    private fun isVideoUrl(url: String): Boolean {
        return (url.endsWith(".mp4")
                || url.endsWith(".3GP") || url.endsWith(".MP4") || url.endsWith(".3gp"))
    }
    companion object {
        @JvmField
        var fromSplashExtra: String = "FromSplash"
        @JvmField
        var pageIdExtra: String = "Billing_PageId"
        private var appPackageName: String? = null
    }
}
