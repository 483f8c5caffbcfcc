/*
 * Collects Context, Activity, View and Resources extensions, compiled into one Java class named
 * ContextExtensions. It covers permission checks keyed by numeric ids, toasts posted to the main
 * thread, and keyboard hiding. It also has contacts and generic content queries that turn
 * exceptions into null or nothing, tinted drawables, visibility setters and fade animations.
 * queryCursor closes its own cursor; the cursor from getMyContactsCursor belongs to the caller.
 */
@file:JvmName("ContextExtensions")

package commons

import android.Manifest
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ShortcutManager
import android.content.res.Resources
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R

/** The manifest permission behind one of the app's permission ids. */
fun getPermissionString(id: Int): String = when (id) {
    // Only ids 0, 5, 7, 8 and 17 are mapped; any other id throws, which makes hasPermission throw
    // too.
    0 -> Manifest.permission.READ_PHONE_STATE
    5 -> Manifest.permission.READ_CONTACTS
    7 -> Manifest.permission.READ_CALENDAR
    8 -> Manifest.permission.WRITE_CALENDAR
    17 -> Manifest.permission.POST_NOTIFICATIONS
    else -> throw IllegalArgumentException("unknown permission id $id")
}

fun Context.hasPermission(permissionId: Int): Boolean =
    ContextCompat.checkSelfPermission(this, getPermissionString(permissionId)) == PackageManager.PERMISSION_GRANTED

fun Context.toast(resId: Int, length: Int = Toast.LENGTH_SHORT) = toast(getString(resId), length)

/** Shows the toast on the main thread, whichever thread asks. */
fun Context.toast(message: String, length: Int = Toast.LENGTH_SHORT) {
    // Uses the application context, so the posted toast keeps no reference to a short-lived
    // context. Posting delays the toast to a later loop turn even when called on the main thread.
    Handler(Looper.getMainLooper()).post { Toast.makeText(applicationContext, message, length).show() }
}

fun Context.showError(exception: Exception, length: Int = Toast.LENGTH_LONG) =
    toast(getString(R.string.an_error_occurred, exception.toString()), length)

fun Activity.hideKeyboard() {
    // Falls back to the decor view's window token when nothing has focus, so the keyboard can
    // still be hidden.
    val view = currentFocus ?: window.decorView
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    currentFocus?.clearFocus()
}

val Context.shortcutManager: ShortcutManager get() = getSystemService(ShortcutManager::class.java)

/** The contacts' birthday and anniversary rows: contact_id, display_name, data1 (date), data2 (type). */
fun Context.getMyContactsCursor(favoritesOnly: Boolean, withPhoneNumbersOnly: Boolean): Cursor? {
    // Only the MIME type is a bound argument; the starred and phone-number filters are fixed text
    // joined with AND.
    var selection = "${ContactsContract.Data.MIMETYPE} = ?"
    if (favoritesOnly) selection += " AND ${ContactsContract.Data.STARRED} = 1"
    if (withPhoneNumbersOnly) selection += " AND ${ContactsContract.Data.HAS_PHONE_NUMBER} = 1"
    // Any exception from the query becomes null, just like a query that yields no cursor. The
    // caller must close a non-null result, as ContactsParser.getSimpleContacts does.
    return try {
        contentResolver.query(
            ContactsContract.Data.CONTENT_URI,
            arrayOf(
                ContactsContract.Data.CONTACT_ID,
                ContactsContract.Data.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Event.START_DATE,
                ContactsContract.CommonDataKinds.Event.TYPE
            ),
            selection, arrayOf(ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE), null
        )
    } catch (e: Exception) {
        null
    }
}

/** Calls [callback] once for each row of the query, on the calling thread. */
fun Context.queryCursor(
    uri: Uri,
    projection: Array<String>,
    selection: String? = null,
    selectionArgs: Array<String>? = null,
    showErrors: Boolean = false,
    callback: (Cursor) -> Unit
) {
    try {
        // use closes the cursor even when callback throws, and that exception then reaches the
        // catch below.
        contentResolver.query(uri, projection, selection, selectionArgs, null)?.use { cursor ->
            while (cursor.moveToNext()) callback(cursor)
        }
    } catch (e: Exception) {
        // With showErrors false, every failure, including one thrown by callback, passes without
        // notice.
        if (showErrors) showError(e)
    }
}

fun Resources.getColoredDrawable(drawableId: Int, color: Int): Drawable {
    // mutate gives this drawable its own state, so tinting it leaves other uses of the same
    // resource unchanged.
    val drawable = getDrawable(drawableId, null).mutate()
    drawable.setTint(color)
    return drawable
}

/**
 * Needs at least one character, every one a digit by Char.isDigit; a sign or space makes it false.
 */
fun String.isNumeric(): Boolean = isNotEmpty() && all { it.isDigit() }

/**
 * Throws NumberFormatException when the text is not a valid Int.
 */
fun String.toYear(): Int = toInt()

fun View.beVisible() {
    visibility = View.VISIBLE
}

fun View.beInvisible() {
    visibility = View.INVISIBLE
}

fun View.beGone() {
    visibility = View.GONE
}

fun View.beVisibleIf(visible: Boolean) = if (visible) beVisible() else beGone()

fun View.beGoneIf(gone: Boolean) = beVisibleIf(!gone)

fun View.isVisible(): Boolean = visibility == View.VISIBLE

fun View.isGone(): Boolean = visibility == View.GONE

fun View.fadeIn() {
    beVisible()
    ObjectAnimator.ofFloat(this, View.ALPHA, 0f, 1f).setDuration(150).start()
}

fun View.fadeOut() {
    // The view becomes GONE only when the fade ends, and its alpha stays 0 afterwards; fadeIn
    // restarts from 0.
    ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0f).setDuration(150).apply {
        doOnEnd { beGone() }
    }.start()
}

private fun ObjectAnimator.doOnEnd(action: () -> Unit) = addListener(object : android.animation.AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: android.animation.Animator) = action()
})

/** Runs [callback] once, after the next layout pass. */
fun View.onGlobalLayout(callback: () -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removed before callback runs, so a layout that callback triggers does not call it
            // again.
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            callback()
        }
    })
}
