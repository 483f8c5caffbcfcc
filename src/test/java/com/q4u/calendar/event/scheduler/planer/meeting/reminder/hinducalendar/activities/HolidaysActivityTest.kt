/*
 * Drives HolidaysActivity. Before each test HolidayServer is started and the activity built;
 * afterwards the events database singleton is destroyed and two AdConfig2 strings are reset to
 * empty. Holiday import goes through the reminder dialog, the country sheet and a reminder picker,
 * then waits for the saved events, which are recognised by a uid prefix made of the country code.
 * A second import of the same country must rewrite the existing rows rather than add new ones.
 * Birthday import reads from a content provider seeded under the contacts authority.
 */
package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities

import android.Manifest
import android.app.Dialog
import android.os.Looper
import android.provider.ContactsContract
import android.view.View
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import app.calendar.getEventDao
import app.calendar.getReminderDao
import app.config.AdConfig2
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.databases.EventsDatabase
import extensions.formatReminder
import helpers.TableProvider
import holiday.server.HolidayServer
import models.Event
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import prefs.AppPreferences

/**
 * The holidays page: a country's holidays fetched from the holiday server stand-in and saved as
 * events with the reminder picked; contacts' birthdays imported as yearly events with the reminder picked.
 */
@RunWith(RobolectricTestRunner::class)
class HolidaysActivityTest {
    private lateinit var activity: HolidaysActivity

    @Before
    fun setUp() {
        HolidayServer.start()
        activity = Robolectric.buildActivity(HolidaysActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        EventsDatabase.destroyInstance()
        // These values live on AdConfig2 rather than on the activity, so they are cleared to keep
        // one test's values out of the next.
        AdConfig2.savedLocation = ""
        AdConfig2.rewardedFeatureConfig = ""
    }

    /** Runs the main looper until [done] holds (background threads and the network answer in between). */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        // Unlike the shared waitFor, this one fails with "timed out" inside the loop. After the
        // condition holds it idles once more, so work posted by the last step also runs.
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    /**
     * Holidays are told apart by a uid beginning with the code and a dash, for example in- for
     * India.
     */
    private fun holidaysOf(code: String) = activity.getEventDao().getAllEvents().filter { it.uid.startsWith("$code-") }

    /** In the reminder dialog: one reminder, an hour before. */
    private fun remindAnHourBefore(reminders: Dialog) {
        // This card opens the reminder picker as a new AlertDialog, which becomes the latest
        // dialog.
        reminders.findViewById<View>(R.id.cv_reminder_2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = latestDialog() as AlertDialog
        // The label comes from formatReminder(60), so it matches the picker's text whatever
        // wording that uses.
        val hour = activity.formatReminder(60)
        val index = (0 until picker.listView.adapter.count).first { picker.listView.adapter.getItem(it).toString() == hour }
        picker.listView.performItemClick(null, index, index.toLong())
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Holidays page -> reminder dialog -> "select country" -> the country in the sheet -> an hour before -> add. */
    private fun importHolidaysOf(country: String) {
        activity.findViewById<View>(R.id.btn_holidays).performClick()
        // The condition checks for the select-country card, so it skips any other dialog that may
        // be shown first.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true && latestDialog().findViewById<View>(R.id.cv_select_country) != null }
        latestDialog().findViewById<View>(R.id.cv_select_country).performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag("select_country")?.view != null }
        val rows = ArrayList<View>()
        activity.supportFragmentManager.findFragmentByTag("select_country")!!.requireView()
            .findViewsWithText(rows, country, View.FIND_VIEWS_WITH_TEXT)
        (rows.single() as RadioButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Once the country is picked, the latest dialog is the reminder dialog again, and its add
        // button finishes the import.
        val reminders = latestDialog()
        remindAnHourBefore(reminders)
        reminders.findViewById<View>(R.id.btnAdd).performClick()
    }

    @Test
    fun holidaysOfTheChosenCountryBecomeEvents() {
        importHolidaysOf("India")
        // Done once the count holds still for a moment
        var count = -1
        // The condition sleeps 300 ms and passes only when a positive count equals the previous
        // poll's. For example, polls of 0, 10, 14 and 14 stop at the second 14.
        waitFor { holidaysOf("in").size.let { (it > 0 && it == count).also { _ -> count = it; Thread.sleep(300) } } }
        val holidays = holidaysOf("in")
        val republicDay = holidays.single { it.title == "Republic Day" }
        // A day code ending in 0126 places Republic Day on 26 January in any year.
        assertTrue(helpers.DateFormatter.toDayCode(republicDay.startTS).endsWith("0126"))
        assertTrue(holidays.all { it.reminder1Minutes == 60 })
        // One reminder record is kept per imported country, here just the code in.
        assertEquals(listOf("in"), activity.getReminderDao().getAll().map { it.code })

        // Imported again, the holidays are rewritten in place, not added twice
        activity.getEventDao().update(republicDay.copy(title = "renamed"))
        importHolidaysOf("India")
        waitFor { activity.getEventDao().findById(republicDay.id!!)!!.title == "Republic Day" }
        // The count after the second import equals the first, so no duplicates were added.
        assertEquals(holidays.size, holidaysOf("in").size)
    }

    @Test
    fun withTheFeatureConfigSetTheHolidaysButtonAsksRewardedPromptsAndCountsTheUse() {
        AdConfig2.savedLocation = "1#1"
        AdConfig2.rewardedFeatureConfig = "2#R"
        activity.findViewById<View>(R.id.btn_holidays).performClick()
        latestDialog().findViewById<View>(R.id.continue_button).performClick()
        // One use of the button raises this feature's stored count to 1.
        assertEquals(1, AppPreferences(activity).getFeatureCount("REWARDED_FEATURE_1"))
        waitFor { latestDialog().findViewById<View>(R.id.cv_select_country) != null }
    }

    @Test
    fun contactBirthdaysBecomeYearlyEventsWithTheReminder() {
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_CONTACTS)
        // Registered under the contacts authority, so the activity's contacts queries read this
        // table.
        val contacts = Robolectric.setupContentProvider(TableProvider::class.java, ContactsContract.AUTHORITY)
        contacts.db.execSQL(
            "CREATE TABLE data (contact_id INTEGER, display_name TEXT, mimetype TEXT, data1 TEXT, data2 INTEGER, " +
                "starred INTEGER DEFAULT 0, contact_last_updated_timestamp INTEGER DEFAULT 0)"
        )
        val event = ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE
        // In ContactsContract, Event type 3 is a birthday and type 1 an anniversary. Asha's row
        // has a full date, while Ravi's birthday has no year.
        contacts.db.execSQL("INSERT INTO data VALUES (1, 'Asha', ?, '1990-05-04', 3, 0, 0)", arrayOf(event))
        contacts.db.execSQL("INSERT INTO data VALUES (2, 'Ravi', ?, '--11-20', 3, 0, 0)", arrayOf(event))
        contacts.db.execSQL("INSERT INTO data VALUES (2, 'Ravi', ?, '2015-02-14', 1, 0, 0)", arrayOf(event))

        activity.findViewById<View>(R.id.btn_birthdays).performClick()
        waitFor { ShadowDialog.getLatestDialog() != null }
        val reminders = latestDialog()
        remindAnHourBefore(reminders)
        reminders.findViewById<View>(R.id.btnAdd).performClick()

        // Two birthdays: one each for Asha and Ravi, whose yearless date is still imported.
        waitFor { activity.getEventDao().getBirthdays().size == 2 }
        val birthdays = activity.getEventDao().getBirthdays().sortedBy { it.title }
        assertEquals(listOf("Asha", "Ravi"), birthdays.map { it.title })
        birthdays.forEach {
            // 365 × 86400 = 31536000 seconds, a yearly repeat.
            assertEquals(31536000, it.repeatInterval)
            assertEquals(60, it.reminder1Minutes)
            assertEquals(Event.FLAG_ALL_DAY, it.flags and Event.FLAG_ALL_DAY)
        }
        // After sorting by title, index 0 is Asha. substring(4) drops the year, leaving the month
        // and day of 1990-05-04.
        assertEquals("0504", helpers.DateFormatter.toDayCode(birthdays[0].startTS).substring(4))
        // Ravi's type 1 row produces no anniversary event here.
        assertTrue(activity.getEventDao().getAnniversaries().isEmpty())
    }
}
