/*
 * Tests the search screen under Robolectric by saving two events, building the screen and typing
 * queries into its search field. The results list must show only titles that contain the query,
 * whatever its case, and it must be hidden for a one-letter query.
 */
package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities

import android.view.View
import android.widget.EditText
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities.CalendarTestUi.findText
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities.CalendarTestUi.waitFor
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.databases.EventsDatabase
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
    /**
     * Runs after each test, so every test gets a fresh EventsDatabase instance.
     */
    @After
    fun closeDatabase() = EventsDatabase.destroyInstance()

    @Test
    fun theSearchScreenFindsEventsByTheirTitle() {
        CalendarTestUi.saveEvent("Dentist", DateTime().plusDays(3).withTime(9, 0, 0, 0))
        // Gym lies three days in the past, so a match on it shows that past events are searched
        // too.
        CalendarTestUi.saveEvent("Gym", DateTime().minusDays(3).withTime(9, 0, 0, 0))
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val results = activity.findViewById<View>(R.id.rv_search_results_list)

        activity.findViewById<EditText>(R.id.et_search_query).setText("gy")
        // Polls the main looper for up to ten seconds, because results arrive from worker threads.
        waitFor { results.findText("Gym") != null }
        assertNull(results.findText("Dentist"))

        activity.findViewById<EditText>(R.id.et_search_query).setText("g")
        // With the one-letter query "g", the whole list is expected to be hidden, not just
        // emptied.
        waitFor { results.visibility == View.GONE }
    }
}
