/*
 * Checks the month grid CalendarPresenter builds. grid() gives the presenter a CalendarView stub,
 * runs refresh on another thread and waits until onMonthChanged hands over the days. The events
 * database is destroyed after each test, so the next test opens a fresh one.
 */
package core

import android.content.Context
import app.calendar.getEventRepository
import app.calendar.getSettings
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.databases.EventsDatabase
import contract.CalendarView
import models.CalendarDay
import models.Event
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CalendarPresenterTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun closeDatabase() = EventsDatabase.destroyInstance()

    /**
     * Blocks for up to 5 seconds. If onMonthChanged never arrives, the empty list is returned and
     * the size check fails.
     */
    private fun grid(date: DateTime): List<CalendarDay> {
        val done = CountDownLatch(1)
        var grid = emptyList<CalendarDay>()
        val view = object : CalendarView {
            override fun onMonthChanged(context: Context, month: String, days: ArrayList<CalendarDay>, currentYear: String, force: Boolean, currTargetDate: DateTime) {
                grid = days
                done.countDown()
            }
        }
        val presenter = CalendarPresenter(view, context)
        presenter.setDate(date)
        Thread { presenter.refresh(false) }.start()
        done.await(5, TimeUnit.SECONDS)
        return grid
    }

    @Test
    fun theGridStartsOnTheFirstDayOfTheWeekAndSpreadsEventsOverTheirDays() {
        // March 2025 begins on a Saturday
        context.getEventRepository().insertEvent(
            Event(startTS = DateTime(2025, 3, 3, 22, 0).millis / 1000, endTS = DateTime(2025, 3, 5, 9, 0).millis / 1000, title = "Trip"),
            false, false
        )
        // Start and end are given in seconds, so the event spans cells 20250303 to 20250305. With
        // Monday first, the 42 cells start at 20250224, the Monday before the Saturday that opens
        // the month, and that cell lies outside the month. With Sunday first, they start one day
        // earlier.
        val mondayFirst = grid(DateTime(2025, 3, 14, 0, 0))
        assertEquals(42, mondayFirst.size)
        assertEquals("20250224", mondayFirst.first().code)
        assertEquals(listOf("20250303", "20250304", "20250305"), mondayFirst.filter { d -> d.events.any { it.title == "Trip" } }.map { it.code })
        assertEquals(false, mondayFirst.first().isCurrentMonth)

        context.getSettings().startWeekOnSunday = true
        assertEquals("20250223", grid(DateTime(2025, 3, 14, 0, 0)).first().code)
    }
}
