/*
 * Drives reminders end to end on the Robolectric application. Events are saved through the event
 * repository, then the app's helpers, receiver, snooze activity and completion service run against
 * them. Results are checked on the shadow alarm and notification managers and on the stored event.
 * Work the helpers do inline runs on a joined worker thread, and the database instance is released
 * after each test.
 */
package app.calendar

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities.CalendarTestUi.waitFor
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities.SnoozeReminderActivity
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.databases.EventsDatabase
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.receivers.NotificationReceiver
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.services.MarkCompletedService
import engine.app.ui.MapperActivity
import models.Event
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Reminders ring through alarms, post the notification of their category, snooze and complete. */
@RunWith(RobolectricTestRunner::class)
class EventRemindersTest {
    private val context = RuntimeEnvironment.getApplication()
    private val alarms get() = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
    private val notifications get() = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
    /**
     * The current time in seconds, the unit of Event timestamps. The alarm checks multiply by 1000
     * to compare it with milliseconds.
     */
    private val nowSec get() = System.currentTimeMillis() / 1000L

    @After
    fun closeDatabase() = EventsDatabase.destroyInstance()

    /**
     * Every saved event lasts an hour and has reminders 10 and 60 minutes before its start.
     * eventType and type change only where a test passes them.
     */
    private fun save(startTs: Long, eventType: Long = 1L, type: Int = Event.TYPE_EVENT): Event {
        val event = Event(startTS = startTs, endTS = startTs + 3600, title = "Dinner", description = "at home",
            reminder1Minutes = 10, reminder2Minutes = 60, eventType = eventType, type = type)
        context.getEventRepository().insertEvent(event, false, false)
        return event
    }

    /** Runs [block] on a worker thread, where the helpers do their work inline. */
    private fun onWorker(block: () -> Unit) = Thread(block).apply { start(); join() }

    /**
     * Picks the one scheduled alarm whose PendingIntent carries this event's id as event_id.
     * single fails the test if there is none or more than one.
     */
    private fun alarmAt(event: Event) = alarms.scheduledAlarms.single { shadowOf(it.operation).savedIntent.getLongExtra("event_id", 0) == event.id }

    @Test
    fun savingAnEventWithTwoRemindersArmsTheEarliestReminderStillAhead() {
        val inTwoHours = save(nowSec + 7200)
        // Half an hour ahead, the 60-minute reminder is already past, while the 10-minute one is
        // still ahead.
        val inHalfAnHour = save(nowSec + 1800)
        onWorker {
            context.scheduleEventReminders(inTwoHours, false)
            context.scheduleEventReminders(inHalfAnHour, false)
        }
        // The alarm fires one second after the reminder time.
        assertEquals((inTwoHours.startTS - 3600) * 1000 + 1000, alarmAt(inTwoHours).triggerAtTime)
        // Worked: the start is now + 1800, so start − 600 is now + 1200 seconds. That value times
        // 1000 gives milliseconds, plus the 1000 ms offset.
        assertEquals((inHalfAnHour.startTS - 600) * 1000 + 1000, alarmAt(inHalfAnHour).triggerAtTime)
    }

    @Test
    fun firingTheAlarmPostsTheCategoryNotification() {
        // eventType 2 is the category the asserts below expect to get the birthday layouts.
        val birthday = save(nowSec + 300, eventType = 2L)
        val intent = Intent(context, NotificationReceiver::class.java)
            .putExtra("event_id", birthday.id).putExtra("event_occurrence_ts", birthday.startTS)
        onWorker { NotificationReceiver().onReceive(context, intent) }

        // The notification is looked up under the event id narrowed to an int.
        val notification = notifications.getNotification(birthday.id!!.toInt())
        assertEquals(R.layout.notification_birthday, notification.bigContentView.layoutId)
        assertEquals(R.layout.notification_small_birthday, notification.contentView.layoutId)
        val open = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MapperActivity::class.java.name, open.component!!.className)
        assertEquals("DL_REMINDER_PAGE", open.getStringExtra("click_value"))
    }

    @Test
    fun snoozeRingsAgainAfterThePickedMinutes() {
        // Starts a minute ago, so both reminder times are already past when the snooze dialog
        // opens.
        val event = save(nowSec - 60)
        Robolectric.buildActivity(SnoozeReminderActivity::class.java, Intent().putExtra("event_id", event.id)).setup()
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // The row is found by its label rather than a fixed position, so reordering the choices
        // does not break the test.
        val fifteen = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == "15 minutes" }
        val before = System.currentTimeMillis()
        list.performItemClick(list.adapter.getView(fifteen, null, list), fifteen, list.adapter.getItemId(fifteen))

        waitFor { alarms.scheduledAlarms.isNotEmpty() }
        val trigger = alarmAt(event).triggerAtTime
        // The lower bound is the click time plus 15 minutes. The upper bound allows for the clock
        // moving on during the wait, plus one second.
        assertTrue(trigger in before + 15 * 60_000..System.currentTimeMillis() + 15 * 60_000 + 1000)
        // Picking a duration also stores it in the settings.
        assertEquals(15, context.getSettings().snoozeDuration)
    }

    @Test
    fun markCompletedCompletesTheTaskAndClearsItsNotification() {
        val task = save(nowSec + 600, type = Event.TYPE_TASK)
        onWorker { context.showEventNotification(task) }
        assertTrue(notifications.allNotifications.isNotEmpty())

        Robolectric.buildService(MarkCompletedService::class.java,
            Intent(context, MarkCompletedService::class.java).setAction("ACTION_MARK_COMPLETED").putExtra("event_id", task.id)).startCommand(0, 1)

        // Reads the task back through its own time range. single fails unless exactly one
        // occurrence comes back.
        assertTrue(context.getEventRepository().getEventsInRange(task.startTS, task.endTS, task.id!!).single().isCompleted)
        assertTrue(notifications.allNotifications.isEmpty())
    }
}
