package helpers

import android.app.Activity
import android.content.Context
import androidx.core.content.ContextCompat
import app.calendar.IntervalKt
import app.calendar.RecurrenceKt
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.databases.EventsDatabase
import commonhelpers.ensureBackgroundThread
import models.Event
import models.EventType

/**
 * Reads and writes events and event types. Range reads expand repeating events into their
 * occurrences, each a copy of the event with the occurrence's start and end. Methods with a
 * callback do their work off the main thread.
 */
class EventRepository(val context: Context) {
    private val db = EventsDatabase.instance(context)
    private val eventsDao = db.eventDao()
    private val typesDao = db.typeDao()
    private val config = AppConfig.instance(context)

    fun getEventTypes(): List<EventType> = typesDao.getAll()

    /** All event types, or only the app's own ones (device calendars left out); [callback] runs on the UI thread. */
    fun getEventTypes(activity: Activity, showWritableOnly: Boolean, callback: (ArrayList<EventType>) -> Unit) {
        ensureBackgroundThread {
            val types = getEventTypes().filter { !showWritableOnly || it.caldavCalendarId == 0 }
            activity.runOnUiThread { callback(ArrayList(types)) }
        }
    }

    /** The event types offered for a new entry of [type] (1 = event): the app's own types. */
    fun getEventTypesForCategory(activity: Activity, type: Int, callback: (ArrayList<EventType>) -> Unit) =
        getEventTypes(activity, type == 1, callback)

    fun insertEventType(context: Context, eventType: EventType): Long {
        val id = typesDao.insertType(eventType)
        eventType.id = id
        return id
    }

    fun findEventTypeByCalendarId(calendarId: Int) = getEventTypes().firstOrNull { it.caldavCalendarId == calendarId }

    /** Id of the type with this title, or -1. */
    fun findEventTypeId(title: String) = getEventTypes().firstOrNull { it.title == title }?.id ?: -1L

    /** Removes the types with their events, or moves their events to the default type. */
    fun deleteEventTypes(eventTypes: ArrayList<EventType>, deleteEvents: Boolean) {
        val typeIds = eventTypes.mapNotNull { it.id }
        val events = eventsDao.getAllEvents().filter { it.eventType in typeIds }
        if (deleteEvents) {
            eventsDao.deleteByIds(events.map { it.id!! })
        } else {
            events.forEach { eventsDao.update(it.copy(eventType = config.defaultEventTypeId)) }
        }
        typesDao.deleteByIds(typeIds)
    }

    // The names the settings' calendar picker (app.settings.CalendarSyncAction) uses for the event types of device calendars.

    fun saveEvent(activity: Activity, eventType: EventType) = insertEventType(activity, eventType)

    /** The event type of the device calendar [calendarId], or null. */
    fun getEventById(calendarId: Int) = findEventTypeByCalendarId(calendarId)

    fun updateEvents(eventTypes: ArrayList<EventType>, deleteEvents: Boolean) = deleteEventTypes(eventTypes, deleteEvents)

    /** Removes the event types (and their events) of the device calendars [calendarIds]. */
    fun deleteByIds(calendarIds: List<Int>) =
        deleteEventTypes(ArrayList(getEventTypes().filter { it.caldavCalendarId != 0 && it.caldavCalendarId in calendarIds }), true)

    fun getLocalBirthdaysEventTypeId() = getOrCreateTypeId(TYPE_BIRTHDAY, R.string.birthday)

    fun getAnniversariesEventTypeId() = getOrCreateTypeId(TYPE_ANNIVERSARY, R.string.anniversary)

    private fun getOrCreateTypeId(typeId: Int, titleId: Int) = getEventTypes().firstOrNull { it.typeId == typeId }?.id
        ?: insertEventType(context, EventType(null, context.getString(titleId), ContextCompat.getColor(context, R.color.color_primary), typeId = typeId))

    fun getAllEvents(): List<Event> = eventsDao.getAllEvents()

    /** Occurrences between [fromTs] and [toTs] of one event, or of all events when [eventId] is -1. */
    fun getEventsInRange(fromTs: Long, toTs: Long, eventId: Long = -1L): List<Event> =
        eventsDao.getEventsInRange(fromTs, toTs, "")
            .filter { eventId == -1L || it.id == eventId }
            .flatMap { occurrences(it, fromTs, toTs) }

    /** Occurrences whose title, location or description contains [searchQuery], of the shown event types. */
    fun getEvents(fromTs: Long, toTs: Long, searchQuery: String = "", callback: (ArrayList<Event>) -> Unit) {
        ensureBackgroundThread {
            val visibleTypes = config.visibleEventTypeIds
            val events = eventsDao.getEventsInRange(fromTs, toTs, searchQuery)
                .filter { visibleTypes.isEmpty() || it.eventType.toString() in visibleTypes }
                .flatMap { occurrences(it, fromTs, toTs) }
            callback(ArrayList(events))
        }
    }

    fun getEventsForReminders(fromTs: Long, toTs: Long, eventId: Long, includeTasks: Boolean, callback: (List<Event>) -> Unit) {
        ensureBackgroundThread {
            callback(getEventsInRange(fromTs, toTs, eventId).filter { includeTasks || it.id == eventId || !it.isTask })
        }
    }

    /** The events of [typeIds] (no type chosen: every type) to write to an .ics export or backup. */
    fun getEventsForExport(typeIds: List<Long>, exportEvents: Boolean, exportTasks: Boolean, exportPastEntries: Boolean): List<Event> {
        val now = CalendarConstants.nowMillis()
        return eventsDao.getAllEvents().filter {
            (typeIds.isEmpty() || it.eventType in typeIds) && (if (it.isTask) exportTasks else exportEvents) &&
                (exportPastEntries || it.endTS >= now || it.isRepeating)
        }
    }

    fun insertEvent(event: Event, addToCalDAV: Boolean, showToasts: Boolean, callback: ((Long) -> Unit)? = null) {
        event.id = eventsDao.insert(event)
        callback?.invoke(event.id!!)
    }

    fun insertEvents(events: ArrayList<Event>, addToCalDAV: Boolean) {
        events.forEach { insertEvent(it, addToCalDAV, false) }
    }

    fun updateEvent(event: Event, updateAtCalDAV: Boolean, showToasts: Boolean) = eventsDao.update(event)

    /** Deletes the occurrence starting at [occurrenceTs]; an event that doesn't repeat is deleted. */
    fun deleteEvent(id: Long, occurrenceTs: Long, addToCalDAV: Boolean) {
        val event = eventsDao.findById(id) ?: return
        if (!event.isRepeating) {
            deleteAllOccurrences(id, addToCalDAV)
            return
        }
        event.addIgnoredOccurrence(DateFormatter.toDayCode(occurrenceTs))
        eventsDao.update(event)
    }

    /** Deletes the occurrence starting at [occurrenceTs] and all later ones. */
    fun deleteOccurrence(id: Long, occurrenceTs: Long) {
        val event = eventsDao.findById(id) ?: return
        if (occurrenceTs <= event.startTS) {
            deleteAllOccurrences(id, true)
        } else {
            eventsDao.update(event.copy(repeatLimit = occurrenceTs - 1))
        }
    }

    fun deleteAllOccurrences(id: Long, deleteFromCalDAV: Boolean) = deleteEvents(mutableListOf(id), deleteFromCalDAV)

    // The list's delete sheet (updateEventTimestamps): 0 this occurrence, 1 this and later, 2 all.

    /** Moves the series' end ([Event.repeatLimit]) before its occurrence at [ts]: it and the later ones go. */
    fun updateTimestamp(id: Long, ts: Long) = deleteOccurrence(id, ts)

    /** Adds the occurrence at [ts] to the series' exceptions (a single event is deleted). */
    fun updateTimestampAndSync(id: Long, ts: Long, shouldSyncCaldav: Boolean) = deleteEvent(id, ts, shouldSyncCaldav)

    /** Ends the events for good: the series and all their occurrences are removed. */
    fun markCompleted(ids: MutableList<Long>, completed: Boolean) = deleteEvents(ids, completed)

    fun deleteEvents(ids: MutableList<Long>, deleteFromCalDAV: Boolean) = eventsDao.deleteByIds(ids)

    /** Marks the event's reminders as notified. */
    fun markNotified(event: Event) {
        val stored = eventsDao.findById(event.id ?: return) ?: return
        eventsDao.update(stored.copy(reminder1Type = 1, reminder2Type = 1, reminder3Type = 1))
    }

    /**
     * The occurrences of [event] that touch [fromTs]..[toTs]. [Event.repeatLimit] ends the series
     * at a timestamp (> 0) or after a count (< 0); excluded day codes are skipped. A weekly event
     * with a weekday rule occurs on each ruled weekday of every repeat week.
     */
    private fun occurrences(event: Event, fromTs: Long, toTs: Long): List<Event> {
        val interval = event.repeatInterval
        if (interval == 0) {
            // A single event's state (a task's completion) is kept as the override of its one occurrence.
            event.id?.let { id -> db.stateDao().findOverride(id, event.startTS)?.let { event.flags = it.flags } }
            return listOf(event)
        }
        val duration = event.endTS - event.startTS
        val start = DateFormatter.toDateTime(event.startTS)
        val weekdayRule = IntervalKt.isWholeWeeks(interval) && event.repeatRule != 0
        val result = ArrayList<Event>()
        var count = 0
        var step = 0
        while (true) {
            val occurrence = when {
                weekdayRule -> start.plusDays(step)
                IntervalKt.isWholeYears(interval) -> start.plusYears(step * (interval / YEAR))
                IntervalKt.isWholeMonths(interval) -> start.plusMonths(step * (interval / MONTH))
                IntervalKt.isWholeDays(interval) -> start.plusDays(step * (interval / DAY))
                else -> start.plus(step.toLong() * interval * 1000L)
            }
            val ts = occurrence.millis / 1000L
            val week = step / 7
            step++
            if (ts > toTs || (event.repeatLimit > 0 && ts > event.repeatLimit)) {
                break
            }
            if (weekdayRule && (!RecurrenceKt.occursOnDay(ts, event) || week % (interval / WEEK) != 0)) {
                continue
            }
            if (event.repeatLimit < 0 && count++ >= -event.repeatLimit) {
                break
            }
            if (ts + duration >= fromTs && DateFormatter.toDayCode(ts) !in event.ignoreEventOccurrences) {
                val copy = event.copy(startTS = ts, endTS = ts + duration)
                db.stateDao().findOverride(event.id!!, ts)?.let { copy.flags = it.flags }
                result.add(copy)
            }
        }
        return result
    }

    companion object {
        private const val DAY = 86400
        private const val WEEK = 604800
        private const val MONTH = 2592001
        private const val YEAR = 31536000
        private const val TYPE_BIRTHDAY = 2
        private const val TYPE_ANNIVERSARY = 3
    }
}
