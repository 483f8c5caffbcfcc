/*
 * Runs the device-calendar import against a TableProvider registered under the calendar authority.
 * The test builds calendars and events tables, enables sync for calendar 1 only, starts the
 * import, then updates the calendars table so the provider's change notification lets the import
 * go on. It then checks how each provider row maps to an app event: type, length, recurrence and
 * all-day span. Finally it edits the provider rows directly and runs a manual sync to see the
 * rename and the deletion carried over. The Room database singleton is shared state, so tearDown
 * destroys it after each test.
 */
package helpers

import android.Manifest
import android.content.ContentValues
import android.os.Looper
import android.provider.CalendarContract
import app.calendar.getEventDao
import app.calendar.getEventRepository
import app.calendar.getSettings
import app.calendar.runCalendarSync
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities.HolidaysActivity
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.databases.EventsDatabase
import models.Event
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Device calendars: the synced calendars of a CalendarContract provider become event types,
 * their events the app's events once the device's sync has settled, and a later change on the
 * device is followed by the sync that CalDAVUpdateListener runs.
 */
@RunWith(RobolectricTestRunner::class)
class CalendarAccountRepositoryTest {
    @After
    fun tearDown() {
        EventsDatabase.destroyInstance()
    }

    /**
     * Polls done for up to 10 seconds. Between checks it idles the main looper, so that callbacks
     * posted there run, and sleeps 20 ms so that background work can progress. Once the deadline
     * passes, the assertion fails with "timed out".
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun syncedCalendarsBecomeEventTypesAndEventsAndFollowTheDevice() {
        // The resolver sends Calendars and Events URIs here, and TableProvider picks the table by
        // the last path segment. That is why the tables are named "calendars" and "events".
        val provider = Robolectric.setupContentProvider(TableProvider::class.java, CalendarContract.AUTHORITY)
        // The column names are the CalendarContract column names, so projections and selections
        // built from those constants resolve against this table.
        provider.db.execSQL(
            "CREATE TABLE calendars (_id INTEGER PRIMARY KEY, calendar_displayName TEXT, account_name TEXT, account_type TEXT, " +
                "calendar_color INTEGER, visible INTEGER DEFAULT 1)"
        )
        provider.db.execSQL(
            "CREATE TABLE events (_id INTEGER PRIMARY KEY, calendar_id INTEGER, title TEXT, description TEXT, eventLocation TEXT, " +
                "dtstart INTEGER, dtend INTEGER, duration TEXT, allDay INTEGER DEFAULT 0, eventTimezone TEXT, rrule TEXT, deleted INTEGER DEFAULT 0)"
        )
        // Two visible calendars in the same account; only calendar 1 is put in syncedCalendarIds
        // below.
        provider.db.execSQL("INSERT INTO calendars VALUES (1, 'Work', 'me@example.org', 'com.example', -16776961, 1)")
        provider.db.execSQL("INSERT INTO calendars VALUES (2, 'Family', 'me@example.org', 'com.example', -65536, 1)")
        val monday = 1767571200000L // 2026-01-05T00:00Z
        // dtend is NULL and the length comes from duration PT15M. The assertions below expect
        // PT15M to become a 900-second length, FREQ=DAILY to become a repeatInterval of 86400, and
        // COUNT=5 to become a repeatLimit of -5.
        provider.db.execSQL("INSERT INTO events VALUES (10, 1, 'Standup', '', 'Room 4', ${monday + 9 * 3600_000}, NULL, 'PT15M', 0, 'UTC', 'FREQ=DAILY;COUNT=5', 0)")
        // An all-day event whose dtend lies two days after dtstart; the test expects an
        // 86400-second span between the stored start and end.
        provider.db.execSQL("INSERT INTO events VALUES (11, 1, 'Offsite', '', '', $monday, ${monday + 2 * 86400_000}, NULL, 1, 'UTC', NULL, 0)")
        // Belongs to calendar 2, which is not synced, so neither it nor its calendar may show up
        // in the app.
        provider.db.execSQL("INSERT INTO events VALUES (12, 2, 'Dinner', '', '', $monday, ${monday + 3600_000}, NULL, 0, 'UTC', NULL, 0)")

        // The activity is the context on which the settings, repository, DAO and sync extensions
        // below are called.
        val activity = Robolectric.buildActivity(HolidaysActivity::class.java).setup().get()
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        activity.getSettings().setCalendarEnabled(true)
        activity.getSettings().setSyncEnabled(true)
        activity.getSettings().syncedCalendarIds = "1"

        activity.importCalendarEvents()
        // The event type for calendar 1 exists once the import has read the calendars. The short
        // sleep that follows gives the import time to reach its wait for the device's change
        // before the provider update triggers it.
        waitFor { activity.getEventRepository().findEventTypeByCalendarId(1) != null }
        Thread.sleep(200)
        // The sync asked of the device ends with a change of its calendars; the import follows once it settles
        provider.update(CalendarContract.Calendars.CONTENT_URI, ContentValues().apply { put("visible", 1) }, null, null)
        // Advances the main looper's clock by 4 seconds, so that tasks posted with a delay up to
        // that long run, such as the wait for the change to settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        val typeId = activity.getEventRepository().findEventTypeByCalendarId(1)!!.id
        // Keeps only events of calendar 1's type, sorted by title, so that the destructuring below
        // gets Offsite first and Standup second.
        fun imported() = activity.getEventDao().getAllEvents().filter { it.eventType == typeId }.sortedBy { it.title }
        // Expects exactly Standup and Offsite; Dinner stays out because its calendar is not
        // synced.
        waitFor { imported().size == 2 }

        val (offsite, standup) = imported()
        assertEquals("Work", activity.getEventRepository().findEventTypeByCalendarId(1)!!.title)
        // Calendar 2 gets no event type, because only "1" is in syncedCalendarIds.
        assertEquals(null, activity.getEventRepository().findEventTypeByCalendarId(2))
        assertEquals(listOf("Offsite", "Standup"), listOf(offsite.title, standup.title))
        // Timestamps are in seconds: PT15M gives 900.
        assertEquals(900L, standup.endTS - standup.startTS)
        assertEquals(86400, standup.repeatInterval)
        assertEquals(-5L, standup.repeatLimit)
        assertEquals("Room 4", standup.location)
        assertTrue(offsite.isAllDay)
        // A two-day all-day event: from the first local day to the second
        assertEquals(86400L, offsite.endTS - offsite.startTS)

        // Renamed and deleted on the device: the change-triggered sync follows
        provider.db.execSQL("UPDATE events SET title = 'Daily standup' WHERE _id = 10")
        // The row is kept and only flagged as deleted; the sync is expected to drop the event it
        // was imported as.
        provider.db.execSQL("UPDATE events SET deleted = 1 WHERE _id = 11")
        var done = false
        // The completion callback sets done; waitFor idles the main looper, so the callback runs
        // if it is posted there.
        activity.runCalendarSync(false) { done = true }
        waitFor { done }
        assertEquals(listOf("Daily standup"), imported().map { it.title })
        // The renamed event keeps Standup's id, so the sync updates the existing event rather than
        // inserting a new one.
        assertEquals(standup.id, imported().single().id)
        // The expected source is Event.SOURCE_CALDAV + 1, and 1 is the id of the synced calendar.
        assertEquals(Event.SOURCE_CALDAV + 1, imported().single().source)
    }
}
