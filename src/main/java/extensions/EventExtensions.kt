package extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.core.content.FileProvider
import app.calendar.getEventDao
import commons.toast as showToast
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R
import commonhelpers.ensureBackgroundThread
import helpers.ExportWriter
import java.io.File
import java.io.FileOutputStream

/** The reminder as shown to the user: "No reminder", "At start" or the time before the start. */
fun Context.formatReminder(minutes: Int): String = when {
    minutes == -1 -> getString(R.string.no_reminder)
    minutes == 0 -> getString(R.string.at_start)
    minutes % 1440 == 0 -> resources.getQuantityString(R.plurals.days_before, minutes / 1440, minutes / 1440)
    minutes % 60 == 0 -> resources.getQuantityString(R.plurals.hours_before, minutes / 60, minutes / 60)
    else -> resources.getQuantityString(R.plurals.minutes_before, minutes, minutes)
}

/** [seconds] as days, hours and minutes, for example "1 day 2 hours"; under a minute counts as one. */
fun Context.formatTimeLeft(seconds: Int): String {
    val days = seconds / 86400
    val hours = seconds % 86400 / 3600
    val minutes = seconds % 3600 / 60
    val parts = ArrayList<String>()
    if (days > 0) parts.add(resources.getQuantityString(R.plurals.days, days, days))
    if (hours > 0) parts.add(resources.getQuantityString(R.plurals.hours, hours, hours))
    if (minutes > 0 || parts.isEmpty()) parts.add(resources.getQuantityString(R.plurals.minutes, minutes.coerceAtLeast(1), minutes.coerceAtLeast(1)))
    return parts.joinToString(" ")
}

/** Lets the system UI play a notification sound kept behind a content uri. */
fun Context.grantSoundPermission(uri: String) {
    if (uri.startsWith("content://")) {
        try {
            grantUriPermission("com.android.systemui", Uri.parse(uri), Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } catch (ignored: Exception) {
        }
    }
}

/** A toast that may be asked for from any thread. */
fun Context.showToastText(message: String) {
    Handler(Looper.getMainLooper()).post { Toast.makeText(applicationContext, message, Toast.LENGTH_LONG).show() }
}

/** Exports the events [ids] to an .ics file and offers it to other apps. */
fun Activity.shareEvents(ids: List<Long>) {
    ensureBackgroundThread {
        val events = ids.mapNotNull { getEventDao().findById(it) }
        if (events.isEmpty()) {
            showToast(R.string.no_entries_for_exporting)
            return@ensureBackgroundThread
        }
        val file = File(File(cacheDir, "events").apply { mkdirs() }, "${events.first().title.replace(Regex("[^\\w ]"), "").ifBlank { "events" }}.ics")
        ExportWriter(this).write(FileOutputStream(file), events, true) { result ->
            if (result == ExportWriter.EXPORT_FAIL) {
                showToast(R.string.exporting_failed)
                return@write
            }
            val uri = FileProvider.getUriForFile(this, "$packageName.provider", file)
            val share = Intent(Intent.ACTION_SEND).apply {
                type = "text/calendar"
                putExtra(Intent.EXTRA_STREAM, uri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            runOnUiThread { startActivity(Intent.createChooser(share, getString(R.string.share_via))) }
        }
    }
}
