package helpers

import android.content.Context
import android.text.format.DateFormat
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import java.text.DateFormatSymbols

/**
 * Day codes ("yyyyMMdd"), epoch seconds and the texts shown for them. Day codes and timestamps are
 * read in the device's time zone.
 */
object DateFormatter {
    private const val DAY_CODE_PATTERN = "yyyyMMdd"

    fun getDateTimeFromCode(dayCode: String): DateTime =
        DateTimeFormat.forPattern(DAY_CODE_PATTERN).withZone(DateTimeZone.getDefault()).parseDateTime(dayCode)

    fun getDayCodeFromDateTime(dateTime: DateTime): String = dateTime.toString(DAY_CODE_PATTERN)

    fun toDateTime(ts: Long) = DateTime(ts * 1000L, DateTimeZone.getDefault())

    fun toDayCode(ts: Long) = getDayCodeFromDateTime(toDateTime(ts))

    fun getTodayCode() = getDayCodeFromDateTime(DateTime())

    fun toLocalDate(ts: Long): LocalDate = toDateTime(ts).toLocalDate()

    /** First second of the day. */
    fun toStartMillis(dayCode: String) = getDateTimeFromCode(dayCode).withTimeAtStartOfDay().millis / 1000L

    /** Last second of the day. */
    fun toEndMillis(dayCode: String) = getDateTimeFromCode(dayCode).withTimeAtStartOfDay().plusDays(1).millis / 1000L - 1

    /** The same wall-clock time moved from UTC to the device zone (all-day events are kept in UTC). */
    fun toLocalTs(ts: Long) = DateTime(ts * 1000L, DateTimeZone.UTC).withZoneRetainFields(DateTimeZone.getDefault()).millis / 1000L

    fun toUtcTs(ts: Long) = toDateTime(ts).withZoneRetainFields(DateTimeZone.UTC).millis / 1000L

    fun formatTime(context: Context, ts: Long) = formatTime(context, toDateTime(ts))

    fun formatTime(context: Context, dateTime: DateTime): String =
        dateTime.toString(if (DateFormat.is24HourFormat(context)) "HH:mm" else "h:mm a")

    fun formatDate(context: Context, dayCode: String) = formatDate(context, getDateTimeFromCode(dayCode))

    fun formatDate(context: Context, dateTime: DateTime): String = dateTime.toString("d MMM yyyy")

    /** Month section title of the agenda list, for example "March 2025". */
    fun sectionTitle(context: Context, dayCode: String): String = getDateTimeFromCode(dayCode).toString("MMMM yyyy")

    /** Day header of the agenda list, for example "Tue, 4 Mar". */
    fun dayTitle(dayCode: String): String = getDateTimeFromCode(dayCode).toString("EEE, d MMM")

    fun weekdayName(dayCode: String): String = getDateTimeFromCode(dayCode).toString("EEE")

    /** [month] runs from 1 (January) to 12. */
    fun getMonthName(context: Context, month: Int): String = DateFormatSymbols.getInstance().months[month - 1]

    fun getMenuDate(context: Context, dayCode: String): String = getDateTimeFromCode(dayCode).toString("MMMM yyyy")

    fun getTitle(context: Context, dayCode: String): String = getDateTimeFromCode(dayCode).toString("EEEE, d MMMM yyyy")

    fun formatTitle(context: Context, dateTime: DateTime): String = dateTime.toString("EEEE")

    fun formatSubtitle(dateTime: DateTime): String = dateTime.toString("d MMMM yyyy")

    fun getYearFromDayCode(dayCode: String) = dayCode.substring(0, 4)

    fun getWeekFromCode(dayCode: String) = getDateTimeFromCode(dayCode).weekOfWeekyear

    fun getDayText(): String = DateTime().toString("dd")

    fun getMonthText(): String = DateTime().toString("MMM")
}
