/*
 * write opens one buffered writer over the stream, writes the calendar header, then asks component
 * for each event's complete text block and ends with the footer. component builds a block as a
 * list of lines and relies on repeatRule for the RRULE value, utc for every date-time and escape
 * for free text. Lines are joined with CRLF, the line break iCalendar requires. The callback is
 * called exactly once per call of write, on the calling thread.
 */
package helpers

import android.content.Context
import app.calendar.getEventTypeDao
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R
import commons.toast as showToast
import models.Event
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import java.io.OutputStream

/**
 * Writes events as an iCalendar (.ics) file: events as VEVENT, tasks as VTODO, with their repeat
 * rule, skipped occurrences and reminders. ImportEventsDialog reads the same form back.
 */
class ExportWriter(private val context: Context) {

    /** Writes [events] to [out] and closes it; [callback] gets EXPORT_OK, EXPORT_PARTIAL or EXPORT_FAIL. */
    fun write(out: OutputStream?, events: List<Event>, showExportingToast: Boolean, callback: (Int) -> Unit) {
        // A missing stream fails at once, before any toast or write.
        if (out == null) {
            callback(EXPORT_FAIL)
            return
        }
        if (showExportingToast) {
            context.showToast(R.string.exporting)
        }
        // Counts events whose block could not be built. An empty list leaves it at 0, so it
        // reports EXPORT_OK for a file with only the header and footer.
        var failed = 0
        try {
            out.bufferedWriter().use { writer ->
                writer.write("BEGIN:VCALENDAR\r\nVERSION:2.0\r\nPRODID:-//${context.getString(R.string.app_name)}//EN\r\n")
                for (event in events) {
                    // component builds the whole block before anything is written, so a failing
                    // event adds no partial lines and the loop goes on with the next one.
                    try {
                        writer.write(component(event))
                    } catch (e: Exception) {
                        failed++
                    }
                }
                writer.write("END:VCALENDAR\r\n")
            }
        } catch (e: Exception) {
            // An error opening, writing or closing the stream fails the whole export, whatever was
            // counted.
            callback(EXPORT_FAIL)
            return
        }
        // E.g. 3 events with 1 failure give EXPORT_PARTIAL, and 3 failures out of 3 give
        // EXPORT_FAIL.
        callback(if (failed == 0) EXPORT_OK else if (failed < events.size) EXPORT_PARTIAL else EXPORT_FAIL)
    }

    private fun component(event: Event): String {
        val name = if (event.isTask) "VTODO" else "VEVENT"
        val lines = ArrayList<String>()
        lines.add("BEGIN:$name")
        // An empty uid falls back to id, start timestamp and package name, e.g. 12-1700000000@
        // followed by the package.
        lines.add("UID:${event.uid.ifEmpty { "${event.id}-${event.startTS}@${context.packageName}" }}")
        // DTSTAMP is the export time, not a stored value, so two exports of one event differ here.
        lines.add("DTSTAMP:${utc(System.currentTimeMillis() / 1000L)}")
        lines.add("SUMMARY:${escape(event.title)}")
        if (event.description.isNotEmpty()) lines.add("DESCRIPTION:${escape(event.description)}")
        if (event.location.isNotEmpty()) lines.add("LOCATION:${escape(event.location)}")
        // CATEGORIES is written only when the event's type is found.
        context.getEventTypeDao().getEventType(event.eventType)?.let { lines.add("CATEGORIES:${escape(it.title)}") }
        if (event.isAllDay) {
            lines.add("DTSTART;VALUE=DATE:${DateFormatter.toDayCode(event.startTS)}")
            // An all-day end is exclusive in iCalendar: the day after the last one.
            lines.add("${if (event.isTask) "DUE" else "DTEND"};VALUE=DATE:${DateFormatter.getDayCodeFromDateTime(DateFormatter.toDateTime(event.endTS).plusDays(1))}")
        } else {
            lines.add("DTSTART:${utc(event.startTS)}")
            // Tasks carry their end as DUE and events as DTEND. Timed values are seconds turned
            // into UTC text by utc.
            lines.add("${if (event.isTask) "DUE" else "DTEND"}:${utc(event.endTS)}")
        }
        repeatRule(event)?.let { lines.add("RRULE:$it") }
        // Each skipped occurrence becomes its own EXDATE line, written as stored.
        event.ignoreEventOccurrences.forEach { lines.add("EXDATE;VALUE=DATE:$it") }
        if (event.isTask && event.isCompleted) lines.add("STATUS:COMPLETED")
        // -1 marks an unused reminder slot. Each other value is minutes before the start, e.g. 15
        // gives TRIGGER:-PT15M.
        listOf(event.reminder1Minutes, event.reminder2Minutes, event.reminder3Minutes).filter { it != -1 }.forEach {
            lines.add("BEGIN:VALARM")
            lines.add("ACTION:DISPLAY")
            lines.add("DESCRIPTION:${escape(event.title)}")
            lines.add("TRIGGER:-PT${it}M")
            lines.add("END:VALARM")
        }
        lines.add("END:$name")
        return lines.joinToString("\r\n", postfix = "\r\n")
    }

    private fun repeatRule(event: Event): String? {
        val interval = event.repeatInterval
        val rule = when {
            // Units are tried from longest to shortest, so an interval matching several gets the
            // coarsest: 1209600 seconds is a multiple of both DAY and WEEK, and it yields
            // FREQ=WEEKLY;INTERVAL=2. Intervals that are not a multiple of DAY give no rule.
            interval <= 0 -> return null
            interval % YEAR == 0 -> "FREQ=YEARLY;INTERVAL=${interval / YEAR}"
            interval % MONTH == 0 -> "FREQ=MONTHLY;INTERVAL=${interval / MONTH}"
            // Bit i of repeatRule selects WEEKDAYS[i], e.g. 5 (bits 0 and 2) gives BYDAY=MO,WE. A
            // value of 0 leaves BYDAY out.
            interval % WEEK == 0 -> "FREQ=WEEKLY;INTERVAL=${interval / WEEK}" +
                if (event.repeatRule != 0) ";BYDAY=" + WEEKDAYS.filterIndexed { i, _ -> event.repeatRule and (1 shl i) != 0 }.joinToString(",") else ""
            interval % DAY == 0 -> "FREQ=DAILY;INTERVAL=${interval / DAY}"
            else -> return null
        }
        return rule + when {
            // A positive limit is an end timestamp (UNTIL) and a negative one is a count, e.g. -5
            // gives COUNT=5. A limit of 0 means no end.
            event.repeatLimit > 0 -> ";UNTIL=${utc(event.repeatLimit)}"
            event.repeatLimit < 0 -> ";COUNT=${-event.repeatLimit}"
            else -> ""
        }
    }

    /**
     * Takes seconds, e.g. 0 gives 19700101T000000Z.
     */
    private fun utc(ts: Long) = DateTime(ts * 1000L, DateTimeZone.UTC).toString("yyyyMMdd'T'HHmmss'Z'")

    /**
     * Backslashes are doubled first, so the backslashes added before ; , and newlines are not
     * doubled again.
     */
    private fun escape(text: String) = text.replace("\\", "\\\\").replace(";", "\\;").replace(",", "\\,").replace("\n", "\\n")

    companion object {
        const val EXPORT_FAIL = 0
        const val EXPORT_OK = 1
        const val EXPORT_PARTIAL = 2

        const val DAY = 86400
        const val WEEK = 604800
        const val MONTH = 2592001
        const val YEAR = 31536000

        /** Weekdays in the bit order of Event.repeatRule (bit 0 = Monday). */
        val WEEKDAYS = listOf("MO", "TU", "WE", "TH", "FR", "SA", "SU")
    }
}
