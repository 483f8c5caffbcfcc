/*
 * Exercises EventRepository on the Robolectric application. Each test saves one-hour events at
 * 09:00 on days of one month and reads them back by day range through a worker thread. Together
 * the tests cover repeat expansion, occurrence deletion, repeat limits, weekday rules, search,
 * event-type visibility and AppConfig persistence. The Room singleton is destroyed after each test
 * so that no test sees another's events.
 */
package helpers

import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.databases.EventsDatabase
import models.Event
import models.EventType
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EventRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()
    private val repository = EventRepository(context)

    @After
    fun closeDatabase() = EventsDatabase.destroyInstance()

    /**
     * Local-time day and hour turned into epoch seconds, the unit that the repository's start and
     * end fields use.
     */
    private fun ts(day: Int, hour: Int) = DateTime(2025, 3, day, hour, 0).millis / 1000L

    /**
     * Relies on insertEvent calling back before it returns; otherwise the returned id stays 0.
     */
    private fun save(title: String, day: Int, repeatInterval: Int = 0, location: String = "", eventType: Long = 1L): Long {
        var id = 0L
        repository.insertEvent(Event(startTS = ts(day, 9), endTS = ts(day, 10), title = title, location = location,
            repeatInterval = repeatInterval, eventType = eventType), false, false) { id = it }
        return id
    }

    // getEvents hands its work to a worker thread when called on the main thread; run it on one.
    private fun events(fromDay: Int, toDay: Int, query: String = ""): List<Event> {
        var result: List<Event> = emptyList()
        // join blocks until the thread ends, so result holds whatever the callback set during
        // getEvents on that thread.
        Thread { repository.getEvents(ts(fromDay, 0), ts(toDay, 23), query) { result = it } }.apply { start(); join() }
        return result
    }

    @Test
    fun eventsAreReadBackByDayRange() {
        save("Dentist", 3)
        save("Lunch", 5)
        // The range runs from day 3 at 00:00 to day 3 at 23:00, which holds Dentist's 09:00 start
        // but not Lunch on day 5.
        assertEquals(listOf("Dentist"), events(3, 3).map { it.title })
        assertEquals(listOf("Dentist", "Lunch"), events(1, 31).map { it.title }.sorted())
        assertEquals(emptyList<Event>(), events(6, 9))
    }

    @Test
    fun repeatingEventsAreExpandedAndOccurrencesDeleted() {
        val daily = save("Walk", 3, repeatInterval = 86400)
        val weekly = save("Class", 3, repeatInterval = 604800)
        // A daily series starting on day 3 has one 09:00 start on each of days 3 to 16, which
        // makes 14 occurrences.
        assertEquals(14, events(3, 16).count { it.id == daily })
        // A weekly series starting on day 3 falls on days 3 and 10; day 17 lies outside the range.
        assertEquals(listOf(ts(3, 9), ts(10, 9)), events(3, 16).filter { it.id == weekly }.map { it.startTS })

        // Passing the occurrence's start with true removes only that day: 14 - 1 = 13 walks
        // remain, and day 5 is missing.
        repository.deleteEvent(daily, ts(5, 9), true)
        val walks = events(3, 16).filter { it.id == daily }.map { it.startTS }
        assertEquals(13, walks.size)
        assertFalse(ts(5, 9) in walks)

        // The weekly starts in days 3 to 31 would be days 3, 10, 17, 24 and 31. After this call
        // only day 3 is expected, so none from day 10 on may remain.
        repository.deleteOccurrence(weekly, ts(10, 9))
        assertEquals(listOf(ts(3, 9)), events(3, 31).filter { it.id == weekly }.map { it.startTS })
    }

    @Test
    fun repeatLimitsAndWeekdayRulesBoundTheOccurrences() {
        val threeTimes = save("Course", 3, repeatInterval = 86400)
        // A negative repeatLimit is read as a count of occurrences: -3 gives three in the whole
        // month.
        repository.updateEvent(repository.getAllEvents().first { it.id == threeTimes }.copy(repeatLimit = -3), false, false)
        // 2025-03-03 is a Monday; bits 1 and 4 are Monday and Wednesday.
        val mondayWednesday = save("Gym", 3, repeatInterval = 604800)
        repository.updateEvent(repository.getAllEvents().first { it.id == mondayWednesday }.copy(repeatRule = 1 or 4), false, false)

        assertEquals(3, events(1, 31).count { it.id == threeTimes })
        // Monday and Wednesday in days 3 to 16 are days 3, 5, 10 and 12.
        assertEquals(listOf(3, 5, 10, 12), events(3, 16).filter { it.id == mondayWednesday }.map { DateTime(it.startTS * 1000L).dayOfMonth })
    }

    @Test
    fun searchMatchesTitleAndLocation() {
        save("Dentist appointment", 4)
        save("Team meeting", 4, location = "Office")
        // The search is case-insensitive: "dent" finds the title, and "office" finds the location
        // "Office".
        assertEquals(listOf("Dentist appointment"), events(1, 31, "dent").map { it.title })
        assertEquals(listOf("Team meeting"), events(1, 31, "office").map { it.title })
    }

    @Test
    fun eventTypeFiltersItsEventsAndIsDeletedWithThem() {
        val gym = EventType(null, "Gym", 0xFF00FF00.toInt())
        val gymId = repository.insertEventType(context, gym)
        save("Workout", 6, eventType = gymId)
        // gymId + 1 is a different type id, so Call is hidden by the visibility filter below.
        save("Call", 6, eventType = gymId + 1)

        // Only the gym type is visible, so the day-6 query returns Workout and leaves out Call.
        AppConfig.instance(context).visibleEventTypeIds = setOf(gymId.toString())
        assertEquals(listOf("Workout"), events(6, 6).map { it.title })

        // With true, the type's events are deleted together with the type; Call, of another type,
        // survives.
        repository.deleteEventTypes(arrayListOf(gym), true)
        assertNull(repository.getEventTypes().firstOrNull { it.id == gymId })
        assertEquals(listOf("Call"), repository.getAllEvents().map { it.title })
    }

    @Test
    fun settingsAreWrittenAndReadBack() {
        val config = AppConfig.instance(context)
        assertNull(config.countryId)
        config.countryId = 3
        config.birthdayReminders = arrayListOf(15, 60)
        // A second instance reads the same stored values, so they must have been persisted rather
        // than held in the first instance.
        val again = AppConfig.instance(context)
        assertEquals(3, again.countryId)
        assertEquals(listOf(15, 60), again.birthdayReminders)
    }
}
