package helpers

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.provider.CalendarContract.Calendars
import android.provider.CalendarContract.Events
import android.util.Log
import androidx.core.content.ContextCompat
import app.calendar.getDatabaseDao
import app.calendar.getEventDao
import app.calendar.getEventRepository
import app.calendar.getSettings
import app.calendar.scheduleCalDavSync
import models.CalendarAccount
import models.Event
import models.EventType
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

/**
 * The device's calendars (CalendarContract) and their import: each synced calendar
 * ([AppConfig.syncedCalendarIds]) is an event type (its [EventType.caldavCalendarId] is the
 * calendar's id), and its events are copied into the app's events with the source "caldav-" plus
 * the calendar id, kept equal to the device's on every sync: new ones inserted, changed ones
 * rewritten, vanished ones deleted. Without the calendar permission nothing is read.
 */
class CalendarAccountRepository(val context: Context) {
    private val config = context.getSettings()

    private val canRead get() =
        ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED

    /** The calendars whose ids are in the comma-separated [ids] (all of them for ""), visible ones only if asked. */
    fun getAccountsByIds(ids: String, shownCalendarsOnly: Boolean): ArrayList<CalendarAccount> {
        val calendars = ArrayList<CalendarAccount>()
        if (!canRead) return calendars
        val idList = ids.split(",").mapNotNull { it.trim().toIntOrNull() }
        val conditions = ArrayList<String>()
        if (idList.isNotEmpty()) conditions.add("${Calendars._ID} IN (${idList.joinToString(",") { "?" }})")
        if (shownCalendarsOnly) conditions.add("${Calendars.VISIBLE} = 1")
        val projection = arrayOf(Calendars._ID, Calendars.CALENDAR_DISPLAY_NAME, Calendars.ACCOUNT_NAME, Calendars.ACCOUNT_TYPE, Calendars.CALENDAR_COLOR)
        try {
            context.contentResolver.query(
                Calendars.CONTENT_URI, projection, conditions.joinToString(" AND ").ifEmpty { null },
                idList.map { it.toString() }.toTypedArray(), null
            )?.use {
                while (it.moveToNext()) {
                    calendars.add(CalendarAccount(it.getInt(0), it.getString(1) ?: "", it.getString(2) ?: "", it.getString(3) ?: "", it.getInt(4)))
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "getAccountsByIds", e)
        }
        return calendars
    }

    fun getCalendars(ids: String, showToasts: Boolean) = getAccountsByIds(ids, false)

    /**
     * Imports the synced calendars' events. [updateExisting] also brings the name and colour of
     * their event types up to date; [ignoreSyncedAccounts] skips calendars whose events are
     * already imported. [callback] runs at the end, on the calling thread.
     */
    fun syncAccounts(updateExisting: Boolean, ignoreSyncedAccounts: Boolean, callback: () -> Unit) {
        if (config.getSelectedCalendarIds().isNotEmpty()) {
            val repository = context.getEventRepository()
            val allEvents = context.getEventDao().getAllEvents()
            for (calendar in getAccountsByIds(config.syncedCalendarIds, false)) {
                val stored = allEvents.filter { it.source == Event.SOURCE_CALDAV + calendar.id }
                if (ignoreSyncedAccounts && stored.isNotEmpty()) continue
                var eventType = repository.findEventTypeByCalendarId(calendar.id)
                if (eventType == null || updateExisting) {
                    eventType = EventType(eventType?.id, calendar.displayName, calendar.color, calendar.id, calendar.displayName, calendar.accountName, 1)
                    repository.insertEventType(context, eventType)
                }
                importEvents(calendar.id, eventType.id!!, stored)
            }
        }
        callback()
    }

    /** Syncs every synced calendar again; [scheduleNext] keeps the periodic sync going. */
    fun refreshCalendars(showToasts: Boolean, scheduleNext: Boolean, callback: () -> Unit) {
        if (scheduleNext) {
            context.scheduleCalDavSync(config.isCalDavSynced)
        }
        syncAccounts(updateExisting = true, ignoreSyncedAccounts = false, callback = callback)
    }

    /** Deletes the imported events of a calendar. */
    fun deleteCalendarEvents(calendarId: Int) = context.getDatabaseDao().deleteByCalendarIds(listOf(calendarId))

    fun deleteById(calendarId: Int) = deleteCalendarEvents(calendarId)

    private fun importEvents(calendarId: Int, eventTypeId: Long, stored: List<Event>) {
        val repository = context.getEventRepository()
        val storedByUid = stored.associateBy { it.uid }
        val seen = HashSet<String>()
        val projection = arrayOf(
            Events._ID, Events.TITLE, Events.DESCRIPTION, Events.EVENT_LOCATION, Events.DTSTART, Events.DTEND,
            Events.DURATION, Events.ALL_DAY, Events.EVENT_TIMEZONE, Events.RRULE
        )
        try {
            context.contentResolver.query(
                Events.CONTENT_URI, projection, "${Events.CALENDAR_ID} = ? AND ${Events.DELETED} = 0", arrayOf(calendarId.toString()), null
            )?.use {
                while (it.moveToNext()) {
                    val uid = "${Event.SOURCE_CALDAV}$calendarId-${it.getLong(0)}"
                    val allDay = it.getInt(7) == 1
                    var start = it.getLong(4) / 1000L
                    var end = if (it.isNull(5)) start + durationSeconds(it.getString(6)) else it.getLong(5) / 1000L
                    if (allDay) {
                        // Kept at UTC midnights with an exclusive end: moved to the local days, ending on the last one
                        start = DateFormatter.toLocalTs(start)
                        end = maxOf(start, DateFormatter.toLocalTs(end) - DAY)
                    }
                    val rule = parseRule(it.getString(9))
                    val old = storedByUid[uid]
                    // A re-imported event keeps what the app adds to it: reminders, deleted occurrences, completion
                    val event = (old ?: Event(source = Event.SOURCE_CALDAV + calendarId, lastUpdated = System.currentTimeMillis())).copy(
                        startTS = start, endTS = end, title = it.getString(1) ?: "", description = it.getString(2) ?: "",
                        location = it.getString(3) ?: "", repeatInterval = rule.first, repeatLimit = rule.second, uid = uid,
                        timeZone = it.getString(8) ?: DateTimeZone.getDefault().id, eventType = eventTypeId,
                        flags = ((old?.flags ?: 0) and Event.FLAG_ALL_DAY.inv()) or (if (allDay) Event.FLAG_ALL_DAY else 0)
                    )
                    seen.add(uid)
                    when {
                        old == null -> repository.insertEvent(event, false, false)
                        old != event -> repository.updateEvent(event, false, false)
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "importEvents", e)
            return
        }
        val vanished = stored.filter { it.uid !in seen }.mapNotNull { it.id }
        if (vanished.isNotEmpty()) {
            repository.deleteEvents(vanished.toMutableList(), false)
        }
    }

    /** Seconds of an RFC 5545 duration such as "PT1H", "P1D" or "P3600S"; 0 if there is none. */
    private fun durationSeconds(duration: String?): Long {
        val match = Regex("P(?:(\\d+)W)?(?:(\\d+)D)?T?(?:(\\d+)H)?(?:(\\d+)M)?(?:(\\d+)S)?").matchEntire(duration ?: return 0L) ?: return 0L
        val units = longArrayOf(WEEK, DAY, 3600L, 60L, 1L)
        return match.groupValues.drop(1).mapIndexed { i, v -> (v.toLongOrNull() ?: 0L) * units[i] }.sum()
    }

    /** Repeat interval (s) and repeat limit (0 forever, a timestamp, or -count) of an RRULE; none gives (0, 0). */
    private fun parseRule(rule: String?): Pair<Int, Long> {
        if (rule.isNullOrEmpty()) return Pair(0, 0L)
        val parts = rule.split(";").associate { it.substringBefore("=").uppercase() to it.substringAfter("=") }
        val step = when (parts["FREQ"]) {
            "DAILY" -> DAY.toInt()
            "WEEKLY" -> WEEK.toInt()
            "MONTHLY" -> MONTH
            "YEARLY" -> YEAR
            else -> return Pair(0, 0L)
        } * (parts["INTERVAL"]?.toIntOrNull() ?: 1)
        val limit = parts["COUNT"]?.toLongOrNull()?.let { -it }
            ?: parts["UNTIL"]?.let {
                runCatching { DateTimeFormat.forPattern(if (it.length == 8) "yyyyMMdd" else "yyyyMMdd'T'HHmmss'Z'").withZoneUTC().parseMillis(it) / 1000L }.getOrNull()
            }
            ?: 0L
        return Pair(step, limit)
    }

    companion object {
        private const val TAG = "CalendarAccounts"
        private const val DAY = 86400L
        private const val WEEK = 604800L
        private const val MONTH = 2592001
        private const val YEAR = 31536000
    }
}
