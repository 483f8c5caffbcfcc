/*
 * Checks event deletion scopes and automatic backups against the Robolectric application. Events
 * are stored through the app's event repository. Each test then reads the outcome back from that
 * repository, the exported file or the shadow alarm manager. The events database instance is
 * released after every test.
 */
package app.calendar

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.databases.EventsDatabase
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.receivers.AutomaticBackupReceiver
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.receivers.NotificationReceiver
import helpers.CalendarConstants
import models.Event
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Through EventHelpersKt: the agenda list's delete scopes on repeating events; the automatic backup, also when missed while the device was off. */
@RunWith(RobolectricTestRunner::class)
class EventHelpersTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun closeDatabase() = EventsDatabase.destroyInstance()

    /**
     * Seconds since the epoch for 09:00 on the given day of the month fixed here, in the default
     * time zone.
     */
    private fun ts(day: Int) = DateTime(2025, 3, day, 9, 0).millis / 1000L

    /**
     * Saves a one-hour event titled Walk that starts at ts(3) with the given repeat interval in
     * seconds, and returns the id the insert filled in.
     */
    private fun save(repeatInterval: Int) = Event(startTS = ts(3), endTS = ts(3) + 3600, title = "Walk", repeatInterval = repeatInterval)
        .also { context.getEventRepository().insertEvent(it, false, false) }.id!!

    private fun starts(id: Long) = context.getEventRepository().getEventsInRange(ts(1), ts(31), id).map { it.startTS }

    @Test
    fun deleteScopesRemoveOneOccurrenceThisAndLaterOrAll() {
        // The three intervals are 86400, 604800 and 31536000 seconds: one day, seven days and 365
        // days.
        val daily = save(86400)
        val weekly = save(604800)
        val yearly = save(31536000)

        // Scope 0 removes only the occurrence at ts(5). The daily series has 29 starts from day 3
        // to day 31, so 28 remain.
        context.updateEventTimestamps(listOf(daily), listOf(ts(5)), 0)
        assertEquals(28, starts(daily).size)
        assertFalse(ts(5) in starts(daily))

        // Scope 1 cuts the series at ts(17), dropping that occurrence and every later one. Of the
        // weekly starts on days 3, 10, 17, 24 and 31, only 3 and 10 remain.
        context.updateEventTimestamps(listOf(weekly), listOf(ts(17)), 1)
        assertEquals(listOf(ts(3), ts(10)), starts(weekly))

        // Scope 2 removes the whole series and needs no timestamp, so even its one occurrence in
        // the range is gone.
        context.updateEventTimestamps(listOf(yearly), emptyList(), 2)
        assertEquals(emptyList<Long>(), starts(yearly))
    }

    @Test
    fun automaticBackupExportsTheEventsAndArmsTheNextOne() {
        context.getSettings().autoBackupEnabled = true
        save(0)
        // onReceive runs on its own thread, which is joined, so the export has finished before the
        // asserts read the file.
        Thread { AutomaticBackupReceiver().onReceive(context, Intent()) }.apply { start(); join() }

        assertTrue(File(context.getSettings().lastExportedFileName).readText().contains("SUMMARY:Walk"))
        val alarm = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms.single()
        assertEquals(CalendarConstants.defaultEndDate().millis, alarm.triggerAtTime)
    }

    @Test
    fun aBackupMissedWhileTheDeviceWasOffRunsAtBoot() {
        context.getSettings().autoBackupEnabled = true
        context.getSettings().lastAutoBackupTime = CalendarConstants.nowMillis() - 2 * 86400
        save(0)
        Thread { NotificationReceiver().onReceive(context, Intent(Intent.ACTION_BOOT_COMPLETED)) }.apply { start(); join() }

        assertTrue(File(context.getSettings().lastExportedFileName).readText().contains("SUMMARY:Walk"))
    }
}
