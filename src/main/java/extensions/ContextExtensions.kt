package extensions

import android.content.Context
import app.calendar.updateDateWidget
import app.calendar.updateListWidget
import app.calendar.updateMonthWidget
import org.joda.time.DateTime
import java.io.File

/** A fresh file in the app's cache for an imported .ics copy; null when the cache can't be written. */
fun Context.getTempFile(): File? {
    val folder = File(cacheDir, "events")
    if (!folder.exists() && !folder.mkdirs()) return null
    return File(folder, "events_${System.currentTimeMillis() / 1000}.ics")
}

fun DateTime.toSeconds(): Long = millis / 1000L

/** Redraws the date, list and monthly home-screen widgets. */
fun Context.updateWidgets() {
    updateDateWidget()
    updateListWidget()
    updateMonthWidget()
}
