package helpers

import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

/**
 * Reads the DTSTART/DTEND value of a holiday (iCalendar DATE or UTC DATE-TIME) as epoch seconds:
 * a date is its local midnight. Anything else throws.
 */
class EventIdParser {
    fun parse(value: String): Long {
        val text = value.trim()
        val millis = when {
            text.length == 8 -> DateTimeFormat.forPattern("yyyyMMdd").parseLocalDate(text)
                .toDateTimeAtStartOfDay(DateTimeZone.getDefault()).millis
            text.length == 16 && text.endsWith("Z") -> DateTimeFormat.forPattern("yyyyMMdd'T'HHmmss'Z'")
                .withZoneUTC().parseMillis(text)
            else -> throw IllegalArgumentException("not an iCalendar date: $value")
        }
        return millis / 1000
    }
}
