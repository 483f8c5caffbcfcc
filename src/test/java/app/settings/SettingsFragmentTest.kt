/*
 * Drives the settings screen inside MainActivity under Robolectric. Each test grants calendar
 * permissions, builds the activity, selects the settings tab and waits until SettingsFragment
 * fills the fragment holder. One test picks Sunday in the week-start sheet and checks both the
 * stored setting and the shown label. Another recreates the activity with that sheet open and
 * waits until the sheet is gone. The last checks the country row and the import, export and
 * auto-backup rows through the intents, file writes and alarms they produce.
 */
package app.settings

import android.app.Activity
import android.app.AlarmManager
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import app.calendar.createAutoBackupIntent
import app.calendar.getSettings
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities.CalendarTestUi
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities.CalendarTestUi.app
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities.CalendarTestUi.waitFor
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities.CountrySelectionActivity
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities.MainActivity
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.databases.EventsDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.joda.time.DateTime
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {
    /**
     * Destroying the events database singleton makes the next test open a fresh instance.
     */
    @After
    fun closeDatabase() = EventsDatabase.destroyInstance()

    @Test
    fun theFirstDayOfTheWeekPickedInItsSheetIsStored() {
        CalendarTestUi.grantCalendarPermissions()
        // Written before the activity is built, so the activity reads it from its first start.
        app.getSettings().viewType = 1
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_settings
        // The tab change commits the fragment through the main looper, which waitFor idles until
        // the fragment is there.
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.fragments_holder) is SettingsFragment }
        // The default must not be Sunday, or the assertion after the pick would prove nothing.
        assertFalse(app.getSettings().startWeekOnSunday)

        activity.findViewById<View>(R.id.settings_week_start_holder).performClick()
        // The sheet's view exists only once its fragment transaction runs, hence the wait before
        // looking inside it.
        waitFor { activity.supportFragmentManager.findFragmentByTag("weekStartPicker")?.view != null }
        val sheet = activity.supportFragmentManager.findFragmentByTag("weekStartPicker")!!.requireView()
        sheet.findViewById<View>(R.id.tv_mssg1).performClick()
        // Picking the option alone is not enough: the setting is checked only after this confirm
        // button.
        sheet.findViewById<View>(R.id.btnAdd).performClick()

        assertTrue(app.getSettings().startWeekOnSunday)
        assertEquals(activity.getString(R.string.sunday), activity.findViewById<TextView>(R.id.settings_week_start_value).text.toString())
    }

    @Test
    fun anOpenWeekStartSheetIsClosedByARotation() {
        CalendarTestUi.grantCalendarPermissions()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_settings
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.fragments_holder) is SettingsFragment }
        activity.findViewById<View>(R.id.settings_week_start_holder).performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag("weekStartPicker")?.view != null }
        // recreate builds a new activity, so the check below reads controller.get() rather than
        // the old reference.
        controller.recreate()
        waitFor { controller.get().supportFragmentManager.findFragmentByTag("weekStartPicker") == null }
    }

    @Test
    fun theCountryImportExportAndBackupRowsStartWhatTheyName() {
        CalendarTestUi.grantCalendarPermissions()
        // Saved before the activity starts, so the export has an event whose title can be searched
        // for in the written file.
        CalendarTestUi.saveEvent("Diwali", DateTime.now())
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_settings
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.fragments_holder) is SettingsFragment }
        val shadow = shadowOf(activity)

        activity.findViewById<View>(R.id.settings_country_holder).performClick()
        // nextStartedActivity removes the intent it returns, so each read sees only the next one.
        assertEquals(CountrySelectionActivity::class.java.name, shadow.nextStartedActivity.component!!.className)
        app.getSettings().countryName = "India"
        // The country is written directly and the activity is paused and resumed. The row must
        // show the new value, which means it is refreshed on resume.
        controller.pause().resume()
        assertEquals("India", activity.findViewById<TextView>(R.id.settings_country_value).text.toString())

        activity.findViewById<View>(R.id.settings_import).performClick()
        val import = shadow.nextStartedActivityForResult
        // Import asks the document picker for a text/calendar file and must use the activity's own
        // import request code for the result.
        assertEquals(listOf(Intent.ACTION_OPEN_DOCUMENT, "text/calendar", activity.importRequestCode), listOf(import.intent.action, import.intent.type, import.requestCode))

        activity.findViewById<View>(R.id.settings_export).performClick()
        val export = shadow.nextStartedActivityForResult
        assertEquals(listOf(Intent.ACTION_CREATE_DOCUMENT, "text/calendar"), listOf(export.intent.action, export.intent.type))
        val file = Uri.parse("content://documents/events.ics")
        val written = ByteArrayOutputStream()
        // Writes to this content URI go into the in-memory stream, so the exported text can be
        // read back in the test.
        shadowOf(activity.contentResolver).registerOutputStream(file, written)
        // Stands for the document picker returning RESULT_OK with the chosen URI as the result
        // data.
        shadow.receiveResult(export.intent, Activity.RESULT_OK, Intent().setData(file))
        // The export finishes asynchronously. SUMMARY is the iCalendar property that holds an
        // event's title.
        waitFor { written.toString().contains("SUMMARY:Diwali") }

        val alarms = shadowOf(activity.getSystemService(AlarmManager::class.java))
        // A lambda, so the count is taken afresh after each click. Only alarms whose operation
        // equals the auto-backup PendingIntent are counted, so any other alarm cannot change the
        // result.
        val backupAlarms = { alarms.scheduledAlarms.count { it.operation == activity.createAutoBackupIntent() } }
        activity.findViewById<View>(R.id.settings_auto_backup).performClick()
        assertTrue(app.getSettings().autoBackupEnabled)
        // Turning the row on must both set the flag and schedule exactly one backup alarm.
        assertEquals(1, backupAlarms())
        activity.findViewById<View>(R.id.settings_auto_backup).performClick()
        // The second click must cancel that alarm.
        assertEquals(0, backupAlarms())
    }
}
