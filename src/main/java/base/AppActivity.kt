package base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.view.WindowCompat
import ads.AdManager
import app.config.AdConfig2
import app.config.AppFlags
import commonhelpers.ensureBackgroundThread
import helpers.PermissionChecker
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R
import commons.ColorUtils
import commons.getPermissionString
import commons.hasPermission
import commons.toast
import engine.app.RewardedPrompts

/**
 * The app's base activity (also imported as n5.AppActivity): theme and system bars, banners and
 * page analytics through the ad engine, runtime permissions by the app's permission ids (see
 * commons.getPermissionString) and the feature-access prompt.
 */
open class AppActivity : AppCompatActivity() {

    /** Set before super.onCreate: false keeps the theme colours of initTheme off this screen. */
    var applyTheme = true

    /** Set before super.onCreate: true gives the screen the Material dialog theme for its pickers. */
    private var materialStyle = false

    var bannerHeight = 0
        private set

    private var permissionCallback: ((Boolean) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        if (materialStyle) setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        if (applyTheme) initTheme()
    }

    fun enableMaterialStyle(enable: Boolean) {
        materialStyle = enable
    }

    fun initTheme() {
        window.decorView.setBackgroundColor(ColorUtils.getBackgroundColor(this))
    }

    /** true: dark icons on a light status bar. */
    fun updateStatusBar(light: Boolean) {
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = light
    }

    fun updateNavigationBarColor(color: Int) {
        window.navigationBarColor = color
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightNavigationBars =
            ColorUtils.getContrastColor(color) != -1
    }

    /** The screen draws behind the system bars when enabled. */
    fun enableEdgeToEdge(enable: Boolean) {
        WindowCompat.setDecorFitsSystemWindows(window, !enable)
    }

    /** The engine's intro is shown on the first launch only. */
    fun shouldShowIntro(): Boolean = AdConfig2.appLaunchCount <= 1

    /** A start from the dashboard: the splash was opened on top of the running app. */
    fun isStartFromDashboard(): Boolean = !isTaskRoot

    fun loadBannerAds(container: ViewGroup, activity: Activity, pageId: String) {
        container.removeAllViews()
        container.addView(AdManager.getInstance().getBannerView(activity, pageId))
    }

    fun onBannerHeightChanged(height: Int) {
        bannerHeight = height
    }

    fun trackPageEvent(pageId: String, eventId: String) {
        AdManager.getInstance().logPageEvent(this, pageId, eventId, false)
    }

    fun analyticsScreen(pageId: String, eventId: String) = trackPageEvent(pageId, eventId)

    fun logEvent(pageId: String, eventId: String) = trackPageEvent(pageId, eventId)

    /** The user leaves for a system screen: no app-open ad when he comes back. */
    fun markExternalNavigation() {
        AppFlags.showAppOpenAd = false
    }

    fun openAppSettings(activity: Activity) {
        markExternalNavigation()
        PermissionChecker.openAppSettings(activity)
    }

    fun openOverlaySettings() {
        markExternalNavigation()
        startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName")))
    }

    fun showToast(message: String) = toast(message)

    fun runSync(block: () -> Unit) = ensureBackgroundThread(block)

    /** The push token comes from a messaging service that is not part of this app: nothing to ask. */
    fun requestSyncToken(context: Context, callback: () -> Unit) = callback()

    /** Asks for the permission of the app's id (5 contacts, 7/8 calendar, 17 notifications...). */
    fun handlePermission(permissionId: Int, callback: (Boolean) -> Unit) {
        if (hasPermission(permissionId)) {
            callback(true)
            return
        }
        permissionCallback = callback
        ActivityCompat.requestPermissions(this, arrayOf(getPermissionString(permissionId)), PERMISSION_REQUEST)
    }

    fun handleNotificationPermission(callback: (Boolean) -> Unit) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) callback(true) else handlePermission(17, callback)
    }

    /**
     * Asks again through the system dialog while that is still possible, else explains and sends the
     * user to the app's settings; a refusal reports false.
     */
    fun requestPermissionOrPrompt(fromPhone: Boolean, permissionId: Int, callback: (Boolean) -> Unit) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, getPermissionString(permissionId))) {
            handlePermission(permissionId, callback)
        } else {
            showPermissionDeniedDialog(fromPhone, permissionId) { accept ->
                if (accept) openAppSettings(this) else callback(false)
            }
        }
    }

    /** Explains a refused permission; true when the user chooses to open the settings. */
    fun showPermissionDeniedDialog(fromPhone: Boolean, permissionId: Int, callback: (Boolean) -> Unit) {
        val message = if (fromPhone || permissionId == 0) R.string.phone_permission_denied else R.string.calendar_permission_denied
        MaterialAlertDialogBuilder(this)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(R.string.go_to_settings) { dialog, _ ->
                dialog.dismiss()
                callback(true)
            }
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
                callback(false)
            }
            .show()
    }

    /**
     * The remote "feature access" setting is "flag#promptId": "1#3" asks for prompt 3 before the
     * feature opens; anything else lets it open.
     */
    fun checkFeatureAccess(context: Context, callback: (Boolean, Int) -> Unit) {
        val value = AdConfig2.savedLocation
        if (AdConfig2.isLocationDisabled(context) || value == null || !value.contains("#")) {
            callback(false, -1)
        } else {
            val parts = value.split("#")
            if (parts[0] == "1") callback(true, parts[1].toIntOrNull() ?: 0) else callback(false, 0)
        }
    }

    /**
     * The feature-access prompt: RewardedPrompts' prompt of feature promptId (REWARDED_FEATURE_n: its free
     * uses, a rewarded ad, remove ads). Going on runs the feature (true); closing the prompt leaves the
     * screen unless the caller goes on to another one.
     */
    fun showFeatureAccessPrompt(activity: Activity, promptId: Int, goToNext: Boolean, callback: (Boolean) -> Unit) {
        RewardedPrompts(activity).showRewardedAndContinue("REWARDED_FEATURE_$promptId", R.drawable.ic_premium_vector, object : RewardedPrompts.RewardCallback {
            override fun onSuccess() = callback(true)
            override fun onFailure() { if (!goToNext) activity.finish() }
        })
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSION_REQUEST) {
            val callback = permissionCallback
            permissionCallback = null
            callback?.invoke(grantResults.isNotEmpty() && grantResults.all { it == 0 })
        }
    }

    companion object {
        const val PERMISSION_REQUEST = 100
    }
}
