/*
 * Exercises the reminder list reached through the main screen's bottom navigation, on a fixed 360
 * by 760 dp screen set by the Config qualifiers. Events are saved one day ahead and one day back,
 * so the upcoming and past tabs each show only one of them. One test switches tabs, selects a row
 * by long press, deletes it through the confirm dialog, and checks the database. The other picks a
 * category filter once the preset categories are stored. Lists update after each action, so checks
 * wait on the RecyclerView's text.
 */
package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.fragments

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.calendar.getEventDao
import app.calendar.getEventRepository
import app.calendar.getSettings
import app.ui.adapters.EventListAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities.CalendarTestUi
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities.CalendarTestUi.app
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities.CalendarTestUi.findText
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities.CalendarTestUi.waitFor
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities.MainActivity
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.databases.EventsDatabase
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp")
class EventListFragmentTest {
    /**
     * Runs after every test, even a failing one, so the database singleton is released before the
     * next test saves events.
     */
    @After
    fun closeDatabase() = EventsDatabase.destroyInstance()

    @Test
    fun reminderListShowsUpcomingAndPastAndDeletesTheSelectedEvent() {
        CalendarTestUi.grantCalendarPermissions()
        app.getSettings().viewType = 1
        CalendarTestUi.saveEvent("Dentist", DateTime().plusDays(1).withTime(10, 0, 0, 0))
        CalendarTestUi.saveEvent("Gym", DateTime().minusDays(1).withTime(10, 0, 0, 0))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Setting selectedItemId behaves like tapping the item, so the bottom bar's listener opens
        // the reminder list.
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_reminder
        waitFor { activity.findViewById<RecyclerView>(R.id.calendar_events_list)?.findText("Dentist") != null }
        val list = activity.findViewById<RecyclerView>(R.id.calendar_events_list)
        // Yesterday's Gym is in the past, so the upcoming tab starts without it.
        assertNull(list.findText("Gym"))

        assertTrue(activity.findViewById<View>(R.id.past_tab).isShown)
        activity.findViewById<View>(R.id.past_tab).performClick()
        waitFor { list.findText("Gym") != null && list.findText("Dentist") == null }
        activity.findViewById<View>(R.id.upcoming_tab).performClick()
        waitFor { list.findText("Dentist") != null }

        // a long press selects the row; the selection bar counts it
        val row = list.findText("Dentist")!!.let { text -> list.findContainingItemView(text)!! }
        row.performLongClick()
        // selected_size is formatted with a count of 1, for the one selected row.
        assertEquals(activity.getString(R.string.selected_size, 1), activity.findViewById<TextView>(R.id.selected_count_text).text.toString())

        (list.adapter as EventListAdapter).onActionItemClicked(R.id.cab_delete)
        // Deleting asks for confirmation in the dialog tagged deleteEventDialog, and its btnAdd
        // button confirms. Afterwards only Gym is left in the database.
        waitFor { activity.supportFragmentManager.findFragmentByTag("deleteEventDialog")?.view != null }
        activity.supportFragmentManager.findFragmentByTag("deleteEventDialog")!!.requireView().findViewById<View>(R.id.btnAdd).performClick()
        waitFor { list.findText("Dentist") == null }
        assertEquals(listOf("Gym"), app.getEventDao().getAllEvents().map { it.title })
    }

    @Test
    fun theThirdCategoryCanBeChosenAsTheFilter() {
        CalendarTestUi.grantCalendarPermissions()
        CalendarTestUi.saveEvent("Dentist", DateTime().plusDays(1).withTime(10, 0, 0, 0))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // the preset types are stored off the main thread; the third of them in the list's order
        waitFor { app.getEventRepository().getEventTypes().size == app.resources.getStringArray(R.array.predefined_category_name).size }
        // Index 2 is the third type in the repository's order. Its title is then looked up in the
        // filter's category list.
        val third = app.getEventRepository().getEventTypes()[2].title
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_reminder
        waitFor { activity.findViewById<RecyclerView>(R.id.calendar_events_list)?.findText("Dentist") != null }
        val list = activity.findViewById<RecyclerView>(R.id.calendar_events_list)

        activity.findViewById<View>(R.id.ivFilter).performClick()
        val categories = activity.findViewById<RecyclerView>(R.id.rv_category)
        waitFor { categories.findText(third) != null }
        categories.findContainingItemView(categories.findText(third)!!)!!.performClick()
        // Once that category is chosen, the saved event no longer shows in the list.
        waitFor { list.findText("Dentist") == null }
    }
}
