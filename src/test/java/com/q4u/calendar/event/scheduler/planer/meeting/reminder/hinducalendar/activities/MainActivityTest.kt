/*
 * Drives the main calendar screen under Robolectric, with calendar permissions granted and one
 * event titled Dentist saved at 10:00 today before every test. Each test builds MainActivity,
 * either through start() or through an ActivityController when it needs to recreate it. It then
 * acts on the activity's views and checks the result through the fragment in the fragments holder,
 * the settings, or the event database. Many checks sit inside waitFor because fragments, lists and
 * dialogs settle only after the click that triggers them. EventsDatabase.destroyInstance runs
 * after every test.
 */
package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.graphics.Rect
import android.provider.ContactsContract
import android.view.View
import android.widget.EditText
import app.calendar.fragments.MonthHolderFragment
import app.calendar.getEventDao
import app.calendar.getEventRepository
import app.calendar.getSettings
import app.dialog.SyncPromptDialog
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities.CalendarTestUi.app
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities.CalendarTestUi.findText
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities.CalendarTestUi.waitFor
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.databases.EventsDatabase
import helpers.TableProvider
import holders.WeekHolderFragment
import holders.YearHolderFragment
import models.Event
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Fixed at 10:00 so the event sits in the middle of today's date. Tests compare dates against
     * this value formatted as yyyyMMdd.
     */
    private val today = DateTime().withTime(10, 0, 0, 0)

    @Before
    fun setUp() {
        CalendarTestUi.grantCalendarPermissions()
        // With view type 1 the screen opens on the month holder, which the first test and the
        // settings test assert.
        app.getSettings().viewType = 1
        CalendarTestUi.saveEvent("Dentist", today)
    }

    /**
     * JUnit runs this after each test, even one that fails, so the database singleton is released
     * before the next test saves events.
     */
    @After
    fun closeDatabase() = EventsDatabase.destroyInstance()

    /**
     * setup() takes the activity through create, start, resume and visible, so its views are laid
     * out and clickable when it returns.
     */
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Returns whatever fragment currently occupies the fragments holder, or null if none has been
     * added.
     */
    private fun MainActivity.shownFragment() = supportFragmentManager.findFragmentById(R.id.fragments_holder)

    @Test
    fun monthViewShowsTheEventsAndADayTapOpensThatDay() {
        val activity = start()
        assertTrue(activity.shownFragment() is MonthHolderFragment)
        // the event's chip in today's cell of the month grid
        waitFor { activity.findViewById<View>(R.id.fragments_holder).findText("Dentist") != null }
        // The title text sits two levels below the day cell, so its grandparent is the view that
        // takes the tap. The visible-rect check confirms the cell is on screen before it is
        // clicked.
        val cell = activity.findViewById<View>(R.id.fragments_holder).findText("Dentist")!!.parent.parent as View
        assertTrue(cell.getGlobalVisibleRect(Rect()))
        cell.performClick()
        waitFor { activity.shownFragment() is WeekHolderFragment }

        // A day tap opens the week holder in its day mode: view type 5, today's date code, and the
        // event listed there as well.
        val day = activity.shownFragment() as WeekHolderFragment
        assertNotNull(day.requireView().background)
        assertEquals(5, day.getViewType())
        assertEquals(today.toString("yyyyMMdd"), day.getCurrentCode())
        waitFor { day.requireView().findText("Dentist") != null }
    }

    @Test
    fun settingsShowsItsHeaderAndTheBottomBarStays() {
        val activity = start()
        val bar = activity.findViewById<View>(R.id.bottom_navigation)
        activity.findViewById<View>(R.id.navigation_settings).performClick()
        assertTrue(activity.findViewById<View>(R.id.header_title).isShown)
        assertTrue(bar.isShown)
        activity.onBackPressed()
        assertTrue(bar.isShown && activity.shownFragment() is MonthHolderFragment)
    }

    @Test
    fun theViewSheetSwitchesToTheDayWeekAndYearViews() {
        val activity = start()
        // Each pick from the sheet is checked by view type: daily gives 5 and weekly gives 4. The
        // weekly choice is also persisted to the settings.
        activity.findViewById<View>(R.id.iv_change_view).performClick()
        pickView(activity, R.string.daily_view)
        waitFor { (activity.shownFragment() as? WeekHolderFragment)?.getViewType() == 5 }
        assertEquals(today.toString("yyyyMMdd"), (activity.shownFragment() as WeekHolderFragment).getCurrentCode())

        activity.findViewById<View>(R.id.iv_change_view).performClick()
        pickView(activity, R.string.weekly_view)
        waitFor { (activity.shownFragment() as? WeekHolderFragment)?.getViewType() == 4 }
        val week = activity.shownFragment() as WeekHolderFragment
        assertEquals(4, app.getSettings().viewType)
        waitFor { week.requireView().findText("Dentist") != null }

        activity.findViewById<View>(R.id.iv_change_view).performClick()
        pickView(activity, R.string.yearly_view)
        waitFor { activity.shownFragment() is YearHolderFragment }
        val year = activity.shownFragment() as YearHolderFragment
        assertEquals(today.year.toString(), year.getYearTitle())
        // The yearly view draws each month with its name and day numbers, so the current month's
        // name followed by a line holding 1 marks that month's first day.
        waitFor { year.requireView().findText(DateTime().toString("MMMM") + "\n1") != null }
    }

    @Test
    fun theSyncPromptOutlivesARotation() {
        // With contacts access denied, the sync prompt is expected after setup. After recreate
        // exactly one prompt must remain, neither lost nor added twice.
        shadowOf(app).denyPermissions(Manifest.permission.READ_CONTACTS)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.recreate()
        assertEquals(1, controller.get().supportFragmentManager.fragments.filterIsInstance<SyncPromptDialog>().size)
    }

    @Test
    fun aDeviceCalendarLinkOpensItsSyncedCopy() {
        // Times are in seconds, so the event runs for one hour from 10:00 today. Its uid ends in
        // 77, the same id the device-calendar link below points at.
        val synced = Event(startTS = today.millis / 1000L, endTS = today.millis / 1000L + 3600, title = "Standup", uid = "caldav-1-77", source = Event.SOURCE_CALDAV + 1)
        var id = 0L
        // The callback hands back the new row id, which the opened EventActivity must carry as
        // event_id.
        app.getEventRepository().insertEvent(synced, false, false) { id = it }
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("content://com.android.calendar/events/77"))).setup().get()
        var opened: Intent? = null
        waitFor {
            // Reading the sequence consumes each started intent. Once a match is found, the elvis
            // keeps it rather than searching again on later polls. Intents for other screens are
            // skipped.
            opened = opened ?: generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component?.className == EventActivity::class.java.name }
            opened != null
        }
        assertEquals(id, opened!!.getLongExtra("event_id", 0L))
    }

    @Test
    fun anOpenViewSheetIsClosedByARotation() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.get().findViewById<View>(R.id.iv_change_view).performClick()
        waitFor { controller.get().supportFragmentManager.findFragmentByTag("view_dialog")?.view != null }
        controller.recreate()
        waitFor { controller.get().supportFragmentManager.findFragmentByTag("view_dialog") == null }
    }

    @Test
    fun contactsBirthdaysAreAddedAtTheStart() {
        // Registers TableProvider under the contacts authority, so the contact queries made at
        // startup read the table created here.
        val contacts = Robolectric.setupContentProvider(TableProvider::class.java, ContactsContract.AUTHORITY)
        contacts.db.execSQL("CREATE TABLE data (contact_id INTEGER, display_name TEXT, mimetype TEXT, data1 TEXT, data2 INTEGER, contact_last_updated_timestamp INTEGER)")
        // data2 3 is ContactsContract's birthday event type, and data1 holds the date. The test
        // expects startup to store exactly one birthday, titled with the display name.
        contacts.db.execSQL("INSERT INTO data VALUES (3, 'Meera', ?, '1992-08-15', 3, 0)", arrayOf(ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE))
        start()
        waitFor { app.getEventDao().getBirthdays().map { it.title } == listOf("Meera") }
    }

    /**
     * Waits for the view sheet's layout, taps the row whose text is the given title, then waits
     * until the sheet is dismissed so the caller sees the new fragment.
     */
    private fun pickView(activity: MainActivity, titleId: Int) {
        waitFor { activity.supportFragmentManager.findFragmentByTag("view_dialog")?.view != null }
        val sheet = activity.supportFragmentManager.findFragmentByTag("view_dialog")!!
        sheet.requireView().findText(activity.getString(titleId))!!.performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag("view_dialog") == null }
    }

    @Test
    fun inlineSearchListsTheMatchingEvents() {
        CalendarTestUi.saveEvent("Gym", today.plusDays(1))
        val activity = start()
        val search = activity.findViewById<EditText>(R.id.et_search_query)
        // A single character shows the minimum-length hint instead of results. A query that
        // matches nothing shows the empty message.
        search.setText("d")
        assertNotNull(activity.findViewById<View>(R.id.search_holder).findText(activity.getString(R.string.search_min_chars)))
        search.setText("zzz")
        waitFor { activity.findViewById<View>(R.id.search_holder).findText(activity.getString(R.string.no_items_found)) != null }
        // "dent" matches Dentist by part of its title regardless of case, while tomorrow's Gym
        // stays out of the results.
        search.setText("dent")
        val results = activity.findViewById<View>(R.id.search_results_list)
        waitFor { results.findText("Dentist") != null }
        assertNull(results.findText("Gym"))
        assertNotNull(activity.findViewById<View>(R.id.search_holder).takeIf { it.visibility == View.VISIBLE })
    }
}
