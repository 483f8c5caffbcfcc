/*
 * Supplies shared behaviour to the app's activities: a single progress dialog, weather loading
 * that uses the cache or fetches, status bar and keyboard helpers, bottom-sheet confirmations for
 * location changes, and navigation that logs page events through AdManager. Weather loading runs
 * the repository lookup on an IO coroutine. Back on the main thread it either serves the first
 * cached row or calls WeatherUtils.fetchWeather, then stores the new WeatherModel and updates
 * LocationStore before notifying the WeatherCallback. The progressDialog field is shared by
 * showProgressDialog and dismissProgressDialog, and each callback branch of the load ends by
 * dismissing it. The navigation helpers reuse checkLocationAvailable, so a report screen opens
 * only after weather has loaded.
 */
package app.weather.base

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import ads.AdManager
import analytics.Analytics
import app.bits.BitMasks
import app.callback.LocationLookupCallback
import callback.WeatherCallback
import app.config.AdConfig2
import app.data.repository.WeatherRepository
import app.config.AppFlags
import model.WeatherModel
import app.weather2.LocationStore
import app.weather2.WeatherUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.tools.weather.R
import com.tools.weather.activity.ForecastDayActivity
import com.tools.weather.activity.WeatherCityActivity
import com.tools.weather.activity.WeatherReportActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * BaseActivity provides common features for the weather app activities.
 *
 * Responsibilities:
 * - Network checks and weather caching
 * - Progress dialogs and status bar setup
 * - Keyboard and navigation helpers
 * - Analytics event logging
 * - Confirmation dialogs for location changes
 */
abstract class BaseActivity : AppCompatActivity() {

    // =============================
    // Callback Interface for Dialogs
    // =============================
    interface DialogClickListener {
        fun onFinishRequested(dialog: DialogInterface?) // Called when dialog close/dismiss requested
        fun onCancelled(dialog: DialogInterface?)       // Called when user cancels dialog
        fun onConfirmed(dialog: DialogInterface?)       // Called when user confirms dialog
    }

    // =============================
    // Progress Dialog Management
    // =============================
    private var progressDialog: Dialog? = null

    /**
     * Builds a dialog only when none is held, so repeated calls while one exists do nothing, and a
     * null activity also does nothing. Any exception from building or showing the dialog is
     * printed and swallowed.
     */
    private fun showProgressDialog(activity: Activity?) {
        if (progressDialog != null) return // Prevent multiple dialogs

        activity?.let {
            try {
                progressDialog = Dialog(it, R.style.progressDialogTheme)
                progressDialog?.setContentView(R.layout.progressDialogLayout) // Inflate progress layout
                progressDialog?.setCancelable(true)
                // Clearing the reference on cancel matters: otherwise a back-pressed dialog would
                // make the null check above block every later showProgressDialog call.
                progressDialog?.setOnCancelListener { progressDialog = null }
                progressDialog?.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Can be called when no dialog exists or it is already hidden. The reference is cleared even
     * if dismiss throws, so showProgressDialog can create a new dialog next time.
     */
    fun dismissProgressDialog() {
        try {
            progressDialog?.takeIf { it.isShowing }?.dismiss() // Dismiss if currently shown
        } catch (e: Exception) {
            e.printStackTrace()
        }
        progressDialog = null // Reset reference
    }

    /**
     * Dismisses before super.onDestroy so the dialog is not left attached to the window of a
     * destroyed activity.
     */
    override fun onDestroy() {
        dismissProgressDialog()
        super.onDestroy()
    }

    // =============================
    // Weather Fetching
    // =============================
    open fun checkLocationAvailable(silent: Boolean, context: Context, weatherLocation: String, listener: WeatherCallback) {
        // With no network this shows a long toast and returns before any dialog appears, so the
        // listener is never called in that case.
        if (WeatherUtils.isNetworkAvailable(context).not()) {
            Toast.makeText(
                context,
                context.resources.getString(R.string.networkUnavailable),
                Toast.LENGTH_LONG
            ).show()
            return
        }

        // The cast requires context to be an Activity whenever silent is false; the callers in
        // this class pass this.
        if (!silent) showProgressDialog(context as Activity)

        val repository = WeatherRepository(this)
        val locationStore = LocationStore(this)

        // Fetch weather asynchronously using coroutines
        CoroutineScope(Dispatchers.IO).launch {
            // The repository query runs on an IO thread, and its result is examined on the main
            // thread inside withContext.
            val weatherTableList = repository.getByLocation(weatherLocation)
            withContext(Dispatchers.Main) {
                // Refreshes when the list is empty or the cache has expired. For example,
                // lastUpdated 1,000 ms ago with a 600,000 ms duration keeps the cache. A null list
                // makes the size test false, so the decision falls to the expiry test.
                if (weatherTableList?.size == 0 || isCacheExpired(locationStore.lastUpdated, locationStore.cacheDuration)) {
                    // Cache expired or empty, fetch new data
                    WeatherUtils.fetchWeather(context, weatherLocation, object : LocationLookupCallback {
                        // On lookup failure only the dialog is closed; the listener receives
                        // nothing.
                        override fun onLookupFailed() {
                            runOnUiThread { dismissProgressDialog() }
                        }

                        override fun onLocationFetched(message: String?) {
                            // Only the exact message "data found" counts as success; any other
                            // message just closes the dialog.
                            if (message == "data found") {
                                val apiResponse = app.weather.WeatherRepository.instance.weatherResponse
                                // Picks today's entry by checking whether each forecastDate starts
                                // with today's date as formatted by
                                // WeatherUtils.formatDateFromMillis. If no entry matches, nothing
                                // is stored and the listener is not called.
                                val todayForecast = apiResponse.forecastData?.dailyForecasts?.find {
                                    it.forecastDate.startsWith(WeatherUtils.formatDateFromMillis(System.currentTimeMillis()))
                                }
                                if (todayForecast != null) {
                                    // Max and min come from today's forecast, while the current
                                    // temperature and UV come from the current-conditions block;
                                    // the whole response is kept as weatherInfo.
                                    val weatherModel = WeatherModel().apply {
                                        timestamp = System.currentTimeMillis()
                                        maxTemp = todayForecast.temperature?.maximum
                                        minTemp = todayForecast.temperature?.minimum
                                        currentTemp = apiResponse.currentWeatherInfo?.currentTempCelsius?.toDouble()
                                        cityName = apiResponse.cityDetails?.localizedName
                                        uvIndex = apiResponse.currentWeatherInfo?.uvInfo?.uvValue
                                        this.weatherInfo = apiResponse
                                    }
                                    // Replace cache
                                    repository.insert(weatherModel)
                                    // Stamping lastUpdated with the current time restarts the
                                    // window that isCacheExpired tests on the next call.
                                    locationStore.apply {
                                        cityName = apiResponse.cityDetails?.localizedName
                                        lastUpdated = System.currentTimeMillis()
                                    }
                                    // Posting through runOnUiThread keeps the listener and the
                                    // dialog on the main thread, whatever thread fetchWeather
                                    // calls back on.
                                    runOnUiThread {
                                        listener.onWeatherLoaded(weatherModel)
                                        // In silent mode no dialog was shown, so it is left alone.
                                        // The failure branches dismiss unconditionally, which only
                                        // clears an already-null field.
                                        if (!silent) dismissProgressDialog()
                                    }
                                } else {
                                    runOnUiThread { dismissProgressDialog() }
                                }
                            } else {
                                runOnUiThread { dismissProgressDialog() }
                            }
                        }
                    })
                } else {
                    // Use cached weather
                    val existingWeather = weatherTableList!![0]
                    // Cached path: fills the shared app.weather.WeatherRepository singleton from
                    // the first row, so later screens read the same name and response a fresh
                    // fetch would leave there.
                    app.weather.WeatherRepository.instance.locationName = existingWeather?.cityName
                    app.weather.WeatherRepository.instance.weatherResponse = existingWeather?.weatherInfo
                    runOnUiThread {
                        listener.onWeatherLoaded(existingWeather)
                        if (!silent) dismissProgressDialog()
                    }
                }
            }
        }
    }

    // =============================
    // UV Index Helper
    // =============================
    open fun getUvLevelText(uvRange: String): String {
        // Whole-number strings 1 to 10 map to bands. Anything else is parsed as a number: "11" or
        // "12.5" give the extreme text, while "0", "2.5" or unparseable text give an empty string.
        return when (uvRange) {
            "1", "2" -> resources.getString(R.string.uvLow)
            "3", "4", "5" -> resources.getString(R.string.uvModerate)
            "6", "7" -> resources.getString(R.string.uvHigh)
            "8", "9", "10" -> resources.getString(R.string.uvVeryHigh)
            else -> if ((uvRange.toDoubleOrNull() ?: 0.0) >= 11) resources.getString(R.string.uvExtreme) else ""
        }
    }

    // =============================
    // Lifecycle Methods
    // =============================
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // applyImmersiveMode sets the light status bar flag and setLightStatusBar(false) then
        // clears it. Reversing the two calls would leave the flag set.
        applyImmersiveMode() // Lay out behind the status bar
        setLightStatusBar(false) // Default status bar style
    }

    /**
     * Replaces every system UI visibility flag at once, so any flags set earlier are dropped.
     */
    fun applyImmersiveMode() {
        window.apply {
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    /**
     * True passes the current flags and the light status bar flag to BitMasks.getBitOr, and false
     * passes them to BitMasks.getBitClear. Android draws dark status bar icons while that flag is
     * set.
     */
    fun setLightStatusBar(setAsBlack: Boolean) {
        if (setAsBlack) {
            window.decorView.systemUiVisibility = BitMasks.getBitOr(
                window.decorView.systemUiVisibility,
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            )
        } else {
            window.decorView.systemUiVisibility = BitMasks.getBitClear(
                window.decorView.systemUiVisibility,
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            )
        }
    }

    // =============================
    // Keyboard Helpers
    // =============================
    open fun hideKeyBoard(searchView: View?) {
        // A null view is ignored; otherwise the keyboard is hidden through the view's window
        // token, which exists only while the view is attached.
        if (searchView == null) return
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(searchView.windowToken, 0)
    }

    /**
     * A null view is ignored; otherwise the input method is asked to show the keyboard for that
     * view.
     */
    open fun showKeyBoard(searchView: View?) {
        if (searchView == null) return
        Log.d("showKeyboard", "Called1")
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(searchView, 0)
    }

    // =============================
    // Location Change Dialogs
    // =============================
    open fun confirmLocationChange(context: Activity, pageNumber: Int, goToNextScreen: Boolean, callBack: (Boolean) -> Unit) {
        // The !! throws NullPointerException if LocationStore has no currentPosition.
        val currentPosition = LocationStore(context).currentPosition!!
        // On the stored page, the confirm sheet offers only cancel or close. Close finishes the
        // activity, and onConfirmed stays empty because that sheet has no confirm control.
        if (currentPosition == pageNumber) {
            showConfirmSheet(context, object : DialogClickListener {
                override fun onFinishRequested(dialog: DialogInterface?) {
                    dialog?.dismiss()
                    context.finish()
                }
                override fun onCancelled(dialog: DialogInterface?) {
                    dialog?.dismiss()
                    callBack(false)
                }
                override fun onConfirmed(dialog: DialogInterface?) {
                }
            })
        } else {
            // On another page the signed distance is passed; page 5 with position 2 gives 3. Close
            // finishes the activity only when goToNextScreen is false, reject reports false and
            // accept reports true.
            showLocationChangeSheet(context, pageNumber - currentPosition, object : DialogClickListener {
                override fun onFinishRequested(dialog: DialogInterface?) {
                    dialog?.dismiss()
                    if (!goToNextScreen) context.finish()
                }
                override fun onCancelled(dialog: DialogInterface?) {
                    dialog?.dismiss()
                    callBack(false)
                }
                override fun onConfirmed(dialog: DialogInterface?) {
                    dialog?.dismiss()
                    callBack(true)
                }
            })
        }
    }

    /**
     * The sheet is non-cancelable and never dismisses itself: each control hands the dialog to the
     * listener, which decides whether to dismiss it. The accept target is a LinearLayout container
     * rather than a button.
     */
    open fun showLocationChangeSheet(context: Activity, locationChanges: Int, dialogClicked: DialogClickListener) {
        val dialog = BottomSheetDialog(context, R.style.bottomSheetTheme)
        val view = context.layoutInflater.inflate(R.layout.locationChangeLayout, null)
        dialog.setContentView(view)
        dialog.setCancelable(false)
        val rejectButton = view.findViewById<MaterialButton>(R.id.rejectButton)
        val acceptButton = view.findViewById<LinearLayout>(R.id.confirmContainer)
        val dismissButton = view.findViewById<AppCompatImageView>(R.id.closeButton)

        acceptButton.setOnClickListener { dialogClicked.onConfirmed(dialog) }
        rejectButton.setOnClickListener { dialogClicked.onCancelled(dialog) }
        dismissButton.setOnClickListener { dialogClicked.onFinishRequested(dialog) }
        dialog.show()
    }

    /**
     * Cancel maps to onCancelled and the close icon maps to onFinishRequested; nothing in this
     * sheet calls onConfirmed.
     */
    open fun showConfirmSheet(context: Activity, dialogClicked: DialogClickListener) {
        val dialog = BottomSheetDialog(context, R.style.bottomSheetTheme)
        val view = context.layoutInflater.inflate(R.layout.confirmSheetLayout, null)
        dialog.setContentView(view)
        dialog.setCancelable(false)

        val cancelButton = view.findViewById<MaterialButton>(R.id.cancelButton)
        val dismissButton = view.findViewById<AppCompatImageView>(R.id.closeButton)

        cancelButton.setOnClickListener { dialogClicked.onCancelled(dialog) }
        dismissButton.setOnClickListener { dialogClicked.onFinishRequested(dialog) }
        dialog.show()
    }

    // =============================
    // Miscellaneous Utilities
    // =============================
    fun clearLocationFlag() {
        // Resets AppFlags.locationFlag, a shared value read outside this activity.
        AppFlags.locationFlag = false
    }

    /**
     * Returns a view built by AdManager for this activity and page id; the caller must add it to a
     * layout.
     */
    fun createBannerHeader(pageId: String): View {
        return AdManager.instance.getBannerHeader(this, pageId)
    }

    /**
     * Same as createBannerHeader but asks AdManager for the rectangle banner.
     */
    fun createBannerRectangle(pageId: String): View {
        return AdManager.instance.getBannerRectangle(this, pageId)
    }

    /**
     * The comparison is strict: with a duration of 600,000 the cache is still valid at exactly
     * 600,000 ms elapsed and expires at 600,001.
     */
    open fun isCacheExpired(lastUpdate: Long, duration: Long): Boolean {
        return System.currentTimeMillis() - lastUpdate > duration
    }

    fun logPageEvent(pageID: String, eventId: String) {
        // The final false is passed unchanged to AdManager.logPageEvent.
        AdManager.instance.logPageEvent(this, pageID, eventId, false)
    }

    // =============================
    // Navigation Helpers
    // =============================
    fun openForecastDay(weatherLocation: String, pageId: String, eventId: String) {
        val intent = Intent(this, ForecastDayActivity::class.java)
        intent.putExtra("weatherLocation", weatherLocation)
        startActivity(intent)
        // The event is logged after startActivity for every call.
        logPageEvent(pageId, eventId)
    }

    /**
     * With a saved location id, the report opens only after checkLocationAvailable delivers
     * weather, with the progress dialog shown meanwhile; a failed load opens no screen. Without an
     * id, the city screen opens at once. In both cases the event is logged only when
     * skipCityScreen is true.
     */
    fun openWeatherReportOrCity(skipCityScreen: Boolean, pageId: String, eventId: String) {
        val locationStore = LocationStore(this)
        if (locationStore.savedLocationId != null) {
            checkLocationAvailable(false, this, locationStore.savedLocationId.toString(), object : WeatherCallback {
                override fun onWeatherLoaded(weatherModel: WeatherModel?) {
                    // Overwrites weatherInfo with the singleton response, which the cached branch
                    // sets and the fetch branch reads from.
                    weatherModel?.weatherInfo = app.weather.WeatherRepository.instance.weatherResponse
                    val intent = Intent(this@BaseActivity, WeatherReportActivity::class.java)
                    // The extra comes from the model's locationKey; a null model or key becomes
                    // the text "null".
                    intent.putExtra("weatherLocation", weatherModel?.locationKey.toString())
                    startActivity(intent)
                    if (skipCityScreen) logPageEvent(pageId, eventId)
                }
            })
        } else {
            val intent = Intent(this, WeatherCityActivity::class.java)
            startActivity(intent)
            if (skipCityScreen) logPageEvent(pageId, eventId)
        }
    }

    fun openWeatherReport(weatherLocation: String, isControlUpdate: Boolean, pageId: String, eventId: String) {
        val intent = Intent(this, WeatherReportActivity::class.java)
        intent.putExtra("weatherLocation", weatherLocation)
        // Sends isControlUpdate to WeatherReportActivity under the setAsCity key.
        intent.putExtra("setAsCity", isControlUpdate)
        startActivity(intent)
        logPageEvent(pageId, eventId)
    }

    fun setDefaultCountry(countryName: String, callBack: (Boolean) -> Unit) {
        // The event name embeds countryName directly.
        Analytics.logEvent(this, "WEATHER_DEFAULT_COUNTRY_$countryName")
        // Loads silently, so no dialog is shown. callBack receives true on success and is never
        // called with false, because the failure paths of checkLocationAvailable do not reach the
        // listener.
        checkLocationAvailable(true, this, countryName, object : WeatherCallback {
            override fun onWeatherLoaded(weatherModel: WeatherModel?) {
                weatherModel?.weatherInfo = app.weather.WeatherRepository.instance.weatherResponse
                callBack(true)
            }
        })
    }

    fun checkFeatureFlag(featureValue: String, callBack: (Boolean) -> Unit) {
        // Calls back true immediately for any featureValue.
        callBack(true)
    }

    // =============================
    // Saved Location Helpers
    // =============================
    fun checkSavedLocation(context: Context, callBack: (Boolean, Int) -> Unit) {
        // A saved value like "1#7" reports true with 7. Any other first part before "#" reports
        // false with 0. Disabled location, a value without "#", or one shorter than three
        // characters reports false with -1. A null value throws when location is not disabled, and
        // a non-numeric part after "#" makes toInt throw.
        val savedCityId = AdConfig2.savedLocation
        if (AdConfig2.isLocationDisabled(context)) {
            callBack(false, -1)
        } else if (savedCityId!!.isNotEmpty() && savedCityId.contains("#") && savedCityId.length >= 3) {
            val parts = savedCityId.split("#")
            if (parts[0] == "1") callBack(true, parts[1].toInt())
            else callBack(false, 0)
        } else callBack(false, -1)
    }

    /**
     * Evaluates to true only when AdConfig2.ETC_5 is exactly "1"; null or any other text gives
     * false. Each read also writes the value to the debug log.
     */
    val isFeatureFlagEnabled: Boolean
        get() {
            Log.d("ETC_5", "onCreate: " + AdConfig2.ETC_5)
            return try {
                AdConfig2.ETC_5?.isNotEmpty() == true && AdConfig2.ETC_5 == "1"
            } catch (e: Exception) {
                return false
            }
        }

    /**
     * Shows a short toast with this activity as the context.
     */
    fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }
}
