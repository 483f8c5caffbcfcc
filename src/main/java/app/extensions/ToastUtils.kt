/*
 * Static helpers, through @JvmStatic, that pass straight through to the commons Context extensions
 * or to the framework. Two of them carry the JVM shape of Kotlin default-argument calls (a mask
 * and a marker), so Java callers of that shape link to them. In those two, bit 2 of the mask
 * replaces the given length.
 */
package app.extensions

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.widget.Toast
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R
import commons.getMyContactsCursor
import commons.hasPermission
import commons.queryCursor
import commons.showError
import commons.toast
import extensions.formatReminder

/**
 * The Context helpers as the Java and dialog code calls them (also imported as commons., helpers.,
 * utils. and q5.ToastUtils); the work is done by the commons extensions.
 */
object ToastUtils {
    @JvmStatic
    fun showToast(context: Context, resId: Int) = context.toast(resId)

    /**
     * The helper is published under the JVM name toast$default. When the mask has bit 2 set, the
     * length passed in is replaced by LENGTH_SHORT; for example, mask 2 with LENGTH_LONG still
     * shows a short toast.
     */
    @JvmStatic
    @JvmName("toast\$default")
    fun toastDefault(context: Context, resId: Int, length: Int, mask: Int, marker: Any?) =
        context.toast(resId, if (mask and 2 != 0) Toast.LENGTH_SHORT else length)

    @JvmStatic
    fun showErrorToast(context: Context, exception: Exception) = context.showError(exception)

    /**
     * Here bit 2 of the mask makes the error toast long, whatever length is passed.
     */
    @JvmStatic
    fun showErrorToast(context: Context, exception: Exception, length: Int, mask: Int, marker: Any?) =
        context.showError(exception, if (mask and 2 != 0) Toast.LENGTH_LONG else length)

    @JvmStatic
    fun isPermissionGranted(context: Context, permissionId: Int) = context.hasPermission(permissionId)

    /**
     * The cursor may be null, so callers must check it before reading.
     */
    @JvmStatic
    fun queryContacts(context: Context, favoritesOnly: Boolean, withPhoneNumbersOnly: Boolean): Cursor? =
        context.getMyContactsCursor(favoritesOnly, withPhoneNumbersOnly)

    fun queryAsync(
        context: Context,
        uri: Uri,
        projection: Array<String>,
        selection: String?,
        selectionArgs: Array<String>?,
        showErrors: Boolean = false,
        callback: (Cursor) -> Unit
    ) = context.queryCursor(uri, projection, selection, selectionArgs, showErrors, callback)

    /** The reminder text of [minutes] ("No reminder" for -1). */
    @JvmStatic
    fun getFormattedMinutes(context: Context, minutes: Int, showBefore: Boolean, mask: Int, marker: Any?): String =
        context.formatReminder(minutes)

    /** The text size of lists, in pixels. */
    @JvmStatic
    fun getTextSize(context: Context): Float = context.resources.getDimension(R.dimen.list_text_size)

    /**
     * The result is null when the package has no launcher entry.
     */
    @JvmStatic
    fun getLaunchIntent(context: Context): Intent? = context.packageManager.getLaunchIntentForPackage(context.packageName)
}
