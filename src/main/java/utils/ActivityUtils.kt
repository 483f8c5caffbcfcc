package utils

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AlertDialog
import ads.AdManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import commons.hideKeyboard

/**
 * Dialog and screen helpers of the activities (also imported as q5., common. and
 * app.extensions.ActivityUtils). The Java callers use the Kotlin default-arguments shape: the
 * mask bits name the arguments left at their defaults.
 */
object ActivityUtils {
    @JvmStatic
    fun getAlertDialogBuilder(activity: Activity): AlertDialog.Builder = MaterialAlertDialogBuilder(activity)

    /**
     * Shows [view] in a dialog built from [builder] with the title [titleId] or [titleText]
     * (mask 4: no title id, 8: no title text, 16: closes on an outside touch) and hands the shown
     * dialog to [onCreated].
     */
    @JvmStatic
    fun setupDialog(
        activity: Activity, view: View, builder: AlertDialog.Builder, titleId: Int, titleText: String?,
        cancelOnTouchOutside: Boolean, onCreated: ((AlertDialog) -> Unit)?, mask: Int, marker: Any?
    ) {
        val title = if (mask and 4 != 0) 0 else titleId
        val text = if (mask and 8 != 0) "" else titleText ?: ""
        builder.setView(view)
        if (title != 0) builder.setTitle(title) else if (text.isNotEmpty()) builder.setTitle(text)
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(if (mask and 16 != 0) true else cancelOnTouchOutside)
        if (!activity.isFinishing) dialog.show()
        onCreated?.invoke(dialog)
    }

    @JvmStatic
    fun hideKeyboard(activity: Activity) = activity.hideKeyboard()

    /** The full-screen ad shown when the user leaves a screen (the engine decides whether one shows). */
    @JvmStatic
    fun showInterstitialAd(activity: Activity) =
        AdManager.getInstance().showFullAds(activity, activity.javaClass.simpleName, "Back", false)

    @JvmStatic
    fun applyBackTransition(activity: Activity) = showInterstitialAd(activity)

    @JvmStatic
    fun afterBackPressed(activity: Activity) = showInterstitialAd(activity)

    @JvmStatic
    fun showMessage(activity: Activity) = showInterstitialAd(activity)

    @JvmStatic
    fun beforeFinish(activity: Activity) = showInterstitialAd(activity)
}
