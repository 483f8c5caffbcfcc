package app.settings

import android.view.View
import android.widget.TextView
import app.calendar.getSettings
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities.CalendarTestUi
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities.CalendarTestUi.app
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities.CalendarTestUi.waitFor
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities.MainActivity
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.databases.EventsDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {
    @After
    fun closeDatabase() = EventsDatabase.destroyInstance()

    @Test
    fun theFirstDayOfTheWeekPickedInItsSheetIsStored() {
        CalendarTestUi.grantCalendarPermissions()
        app.getSettings().viewType = 1
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_settings
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.fragments_holder) is SettingsFragment }
        assertFalse(app.getSettings().startWeekOnSunday)

        activity.findViewById<View>(R.id.settings_week_start_holder).performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag("weekStartPicker")?.view != null }
        val sheet = activity.supportFragmentManager.findFragmentByTag("weekStartPicker")!!.requireView()
        sheet.findViewById<View>(R.id.tv_mssg1).performClick()
        sheet.findViewById<View>(R.id.btnAdd).performClick()

        assertTrue(app.getSettings().startWeekOnSunday)
        assertEquals(activity.getString(R.string.sunday), activity.findViewById<TextView>(R.id.settings_week_start_value).text.toString())
    }
}
