package models

import helpers.DateFormatter

/**
 * A calendar event or task, one row of the `events` table. Times are epoch seconds. An occurrence
 * of a repeating event is a copy with the occurrence's start and end.
 *
 * Flag bits: 1 all day, 4 date without a year, 8 completed. [type] is 0 for an event, 1 for a task.
 * [repeatLimit] is 0 for forever, a timestamp to repeat until, or -N for N times.
 */
data class Event(
    var id: Long? = null,
    var startTS: Long = 0L,
    var endTS: Long = 0L,
    var title: String = "",
    var description: String = "",
    var location: String = "",
    var reminder1Minutes: Int = -1,
    var reminder2Minutes: Int = -1,
    var reminder3Minutes: Int = -1,
    var reminder1Type: Int = 0,
    var reminder2Type: Int = 0,
    var reminder3Type: Int = 0,
    var repeatInterval: Int = 0,
    var repeatRule: Int = 0,
    var repeatLimit: Long = 0L,
    var ignoreEventOccurrences: ArrayList<String> = ArrayList(),
    var attendees: String = "",
    var uid: String = "",
    var timeZone: String = "",
    var flags: Int = 0,
    var eventType: Long = 1L,
    var parentId: Long = 0L,
    var lastUpdated: Long = 0L,
    var source: String = SOURCE_SIMPLE_CALENDAR,
    var availability: Int = 0,
    var color: Int = 0,
    var type: Int = TYPE_EVENT,
) {
    /** Team names of a sports fixture; kept in memory only. */
    var sportsTeam1: String? = null
    var sportsTeam2: String? = null

    var startTime: Long
        get() = startTS
        set(value) { startTS = value }
    var endTime: Long
        get() = endTS
        set(value) { endTS = value }
    val startSeconds get() = startTS

    var importId: String
        get() = uid
        set(value) { uid = value }
    var uniqueId: String
        get() = uid
        set(value) { uid = value }

    var typeId: Long
        get() = eventType
        set(value) { eventType = value }

    val reminder1 get() = reminder1Minutes
    val reminder2 get() = reminder2Minutes
    val reminder3 get() = reminder3Minutes
    val reminderMinutes get() = reminder1Minutes

    /**
     * The set reminders, each with its status (0 = not yet notified), earliest first: the one with
     * the most minutes before the start leads (reminder1..3 are kept in ascending minutes).
     */
    val reminders: List<Reminder>
        get() = listOf(reminder1Minutes to reminder1Type, reminder2Minutes to reminder2Type, reminder3Minutes to reminder3Type)
            .filter { it.first != -1 }
            .map { Reminder(it.first, it.second) }
            .sortedByDescending { it.minutes }

    val repeatType get() = repeatInterval
    val isRepeating get() = repeatInterval != 0

    val exceptions get() = ignoreEventOccurrences
    fun addException(occurrence: String) = addIgnoredOccurrence(occurrence)
    fun addIgnoredOccurrence(occurrence: String) {
        ignoreEventOccurrences.add(occurrence)
    }

    @get:JvmName("getIsAllDay")
    val isAllDay get() = flags and FLAG_ALL_DAY != 0
    val isCompleted get() = flags and FLAG_TASK_COMPLETED != 0
    val isTask get() = type == TYPE_TASK
    val isTaskCompleted get() = isTask && isCompleted
    val isSports get() = sportsTeam1 != null && sportsTeam2 != null
    val isSynced get() = source.startsWith(SOURCE_CALDAV)

    /** Day code (yyyyMMdd) of this occurrence, the key kept in [ignoreEventOccurrences]. */
    fun occurrenceCode() = DateFormatter.toDayCode(startTS)

    companion object {
        const val FLAG_ALL_DAY = 1
        const val FLAG_TASK_COMPLETED = 8
        const val TYPE_EVENT = 0
        const val TYPE_TASK = 1
        const val SOURCE_SIMPLE_CALENDAR = "simple-calendar"
        const val SOURCE_CALDAV = "caldav-"
    }
}
