/*
 * Confirms with the file's name, then on a background thread reads the file, joins folded lines
 * and walks it with a small state machine that builds one Event per VEVENT or VTODO block. Each
 * kept entry is matched to a stored one by UID, inserted or updated, and given its reminders, and
 * a toast reports the count. Dates go through dateTime, repeat rules through applyRule, alarm
 * triggers through triggerMinutes and text through unescape.
 */
package dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.calendar.getEventDao
import app.calendar.getEventRepository
import app.calendar.getSettings
import app.calendar.scheduleEventReminders
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R
import commonhelpers.ensureBackgroundThread
import extensions.showToastText
import helpers.DateFormatter
import models.Event
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import java.io.File

/**
 * Asks to import the iCalendar file at [path] and imports its events and tasks (VEVENT, VTODO):
 * times, all-day dates, repeat rule, skipped dates, reminders and category. An entry whose UID is
 * already stored is updated. [callback] gets whether anything was imported; it runs off the UI
 * thread.
 */
class ImportEventsDialog(private val activity: Activity, private val path: String, private val callback: (Boolean) -> Unit) {
    init {
        AlertDialog.Builder(activity)
            .setTitle(R.string.import_events)
            .setMessage(File(path).name)
            .setPositiveButton(R.string.ok) { _, _ -> ensureBackgroundThread { import() } }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    private fun import() {
        // Any exception while reading or parsing discards the whole file, including a date value
        // in a form dateTime can't parse; the toast then reports an invalid format and the
        // callback gets false.
        val events = try {
            parse(File(path).readLines())
        } catch (e: Exception) {
            emptyList()
        }
        val repository = activity.getEventRepository()
        for (event in events) {
            // The lookup runs even for an empty UID, but takeIf drops its result then, so an entry
            // without a UID never takes a stored id.
            activity.getEventDao().findByImportId(event.uid)?.takeIf { event.uid.isNotEmpty() }?.let { event.id = it.id }
            if (event.id == null) {
                repository.insertEvent(event, true, false)
            } else {
                repository.updateEvent(event, true, false)
            }
            activity.scheduleEventReminders(event, false)
        }
        activity.showToastText(if (events.isEmpty()) activity.getString(R.string.invalid_file_format) else activity.getString(R.string.events_imported, events.size))
        callback(events.isNotEmpty())
    }

    private fun parse(rawLines: List<String>): List<Event> {
        // Long lines continue on lines that start with a space or a tab.
        val lines = ArrayList<String>()
        // The first character of a continuation is dropped and the rest is joined on, so
        // "SUMMARY:ab" followed by " cd" becomes "SUMMARY:abcd". A continuation with nothing
        // before it is kept as a line of its own.
        rawLines.forEach { if ((it.startsWith(" ") || it.startsWith("\t")) && lines.isNotEmpty()) lines[lines.size - 1] += it.substring(1) else lines.add(it.trimEnd('\r')) }

        val events = ArrayList<Event>()
        var event: Event? = null
        var inAlarm = false
        var reminders = ArrayList<Int>()
        // The end is held until the block closes because DTSTART, which sets the all-day flag the
        // end depends on, may come after DTEND or DUE.
        var endValue: String? = null
        var endParams = ""
        for (line in lines) {
            // For "X;A=1:v" the name is "X", params "A=1" and value "v"; only the name is
            // upper-cased.
            val name = line.substringBefore(':').substringBefore(';').uppercase()
            val params = line.substringBefore(':').substringAfter(';', "")
            val value = line.substringAfter(':', "")
            val current = event
            when {
                line == "BEGIN:VEVENT" || line == "BEGIN:VTODO" -> {
                    event = Event(type = if (line.endsWith("VTODO")) Event.TYPE_TASK else Event.TYPE_EVENT, eventType = activity.getSettings().defaultEventTypeId)
                    reminders = ArrayList()
                    endValue = null
                }
                current == null -> {}
                line == "BEGIN:VALARM" -> inAlarm = true
                line == "END:VALARM" -> inAlarm = false
                // Checked before the field names so that an alarm's own DESCRIPTION or SUMMARY
                // can't overwrite the entry's. Triggers not in the duration form give null and are
                // skipped.
                inAlarm -> if (name == "TRIGGER") triggerMinutes(value)?.let { reminders.add(it) }
                line == "END:VEVENT" || line == "END:VTODO" -> {
                    // An all-day end is exclusive: the event's last day is the one before.
                    endValue?.let { current.endTS = if (current.isAllDay) dateTime(it, endParams).minusDays(1).millis / 1000L else dateTime(it, endParams).millis / 1000L }
                    if (current.endTS < current.startTS) current.endTS = current.startTS
                    // Duplicates go and the smallest three remain: triggers 60, 15, 15, 1440 and 5
                    // give 5, 15 and 60. An unused slot gets -1.
                    val sorted = reminders.distinct().sorted()
                    current.reminder1Minutes = sorted.getOrElse(0) { -1 }
                    current.reminder2Minutes = sorted.getOrElse(1) { -1 }
                    current.reminder3Minutes = sorted.getOrElse(2) { -1 }
                    if (current.title.isNotEmpty() || current.startTS != 0L) events.add(current)
                    event = null
                }
                name == "UID" -> current.uid = value
                name == "SUMMARY" -> current.title = unescape(value)
                name == "DESCRIPTION" -> current.description = unescape(value)
                name == "LOCATION" -> current.location = unescape(value)
                // Only the first category picks the type. The lookup runs after unescaping, so an
                // escaped comma splits too. A name with no type (-1) keeps the default type.
                name == "CATEGORIES" -> activity.getEventRepository().findEventTypeId(unescape(value).substringBefore(',')).takeIf { it != -1L }?.let { current.eventType = it }
                name == "STATUS" && value == "COMPLETED" -> current.flags = current.flags or Event.FLAG_TASK_COMPLETED
                name == "DTSTART" -> {
                    if (isDate(params, value)) current.flags = current.flags or Event.FLAG_ALL_DAY
                    val start = dateTime(value, params)
                    current.startTS = start.millis / 1000L
                    if (current.endTS == 0L) current.endTS = current.startTS
                }
                name == "DTEND" || name == "DUE" -> {
                    endValue = value
                    endParams = params
                }
                name == "RRULE" -> applyRule(current, value)
                name == "EXDATE" -> value.split(",").forEach { current.addIgnoredOccurrence(DateFormatter.getDayCodeFromDateTime(dateTime(it, params))) }
            }
        }
        return events
    }

    /**
     * && binds tighter than ||. A value counts as a date when VALUE=DATE is given without
     * DATE-TIME (VALUE=DATE-TIME also contains VALUE=DATE), or whenever the value has eight
     * characters.
     */
    private fun isDate(params: String, value: String) = params.contains("VALUE=DATE") && !params.contains("DATE-TIME") || value.length == 8

    /** A date (local midnight), a UTC time (…Z), a time in a TZID zone or a floating local time. */
    private fun dateTime(value: String, params: String): DateTime {
        if (value.length == 8) {
            return DateFormatter.getDateTimeFromCode(value)
        }
        val zone = when {
            value.endsWith("Z") -> DateTimeZone.UTC
            // An unknown zone id makes forID throw, so the device zone is used. Quotes around the
            // id are removed.
            params.contains("TZID=") -> runCatching { DateTimeZone.forID(params.substringAfter("TZID=").substringBefore(';').trim('"')) }.getOrDefault(DateTimeZone.getDefault())
            else -> DateTimeZone.getDefault()
        }
        return DateTimeFormat.forPattern("yyyyMMdd'T'HHmmss").withZone(zone).parseDateTime(value.removeSuffix("Z")).withZone(DateTimeZone.getDefault())
    }

    private fun applyRule(event: Event, rule: String) {
        val parts = rule.split(";").associate { it.substringBefore('=').uppercase() to it.substringAfter('=') }
        val interval = parts["INTERVAL"]?.toIntOrNull() ?: 1
        // For FREQ=WEEKLY;INTERVAL=2 the interval is 2 × 604800 = 1209600 seconds. An unknown or
        // missing FREQ returns here, leaving the entry with no repeat, BYDAY, COUNT or UNTIL.
        event.repeatInterval = interval * when (parts["FREQ"]) {
            "DAILY" -> 86400
            "WEEKLY" -> 604800
            "MONTHLY" -> 2592001
            "YEARLY" -> 31536000
            else -> return
        }
        // Each weekday's bit is summed and any ordinal prefix is dropped: BYDAY=MO,WE gives 1 + 4
        // = 5, and 2MO counts as MO. A name not in the list maps to bit 0.
        parts["BYDAY"]?.let { days -> event.repeatRule = days.split(",").sumOf { 1 shl WEEKDAYS.indexOf(it.takeLast(2)).coerceAtLeast(0) } }
        parts["COUNT"]?.toLongOrNull()?.let { event.repeatLimit = -it }
        parts["UNTIL"]?.let { event.repeatLimit = dateTime(it, "").millis / 1000L }
    }

    /** Minutes before the start of a trigger such as -PT15M, -PT1H or -P1DT2H; null for other forms. */
    private fun triggerMinutes(value: String): Int? {
        // The sign is optional and not used, so PT15M gives the same 15 as -PT15M. -P1DT2H gives
        // 1440 + 120 = 1560. Seconds are matched but not counted.
        val match = Regex("^-?P(?:(\\d+)W)?(?:(\\d+)D)?(?:T(?:(\\d+)H)?(?:(\\d+)M)?(?:(\\d+)S)?)?$").find(value) ?: return null
        val (weeks, days, hours, minutes) = match.destructured
        return (weeks.toIntOrNull() ?: 0) * 10080 + (days.toIntOrNull() ?: 0) * 1440 + (hours.toIntOrNull() ?: 0) * 60 + (minutes.toIntOrNull() ?: 0)
    }

    /**
     * \n or \N becomes a newline; \, \; and \\ become the character after the backslash.
     */
    private fun unescape(text: String) = Regex("\\\\([nN,;\\\\])").replace(text) { if (it.groupValues[1].equals("n", true)) "\n" else it.groupValues[1] }

    companion object {
        /** Weekdays in the bit order of Event.repeatRule (bit 0 = Monday). */
        private val WEEKDAYS = listOf("MO", "TU", "WE", "TH", "FR", "SA", "SU")
    }
}
