package core

import android.content.Context
import app.calendar.getEventRepository
import app.calendar.getSettings
import commonhelpers.ensureBackgroundThread
import contract.CalendarView
import helpers.DateFormatter
import models.CalendarDay
import models.Event
import org.joda.time.DateTime

/**
 * Builds the month grid of the target date for a [CalendarView]: six weeks from the first day of
 * the week on or before the 1st, each day with the events (of the shown event types) that touch it.
 */
class CalendarPresenter(private val view: CalendarView, private val context: Context) {
    private var targetDate: DateTime = DateTime()

    fun setDate(date: DateTime) {
        targetDate = date
    }

    /** Moves to [date]'s month and redraws it, even when it was drawn before. */
    fun updateDate(date: DateTime) {
        targetDate = date
        ensureBackgroundThread { refresh(true) }
    }

    /** Reads the events and hands the grid to the view; call it off the main thread. */
    fun refresh(force: Boolean) {
        val target = targetDate
        val firstOfMonth = target.withDayOfMonth(1).withTimeAtStartOfDay()
        // Joda's dayOfWeek runs from 1 (Monday) to 7 (Sunday)
        val offset = if (context.getSettings().startWeekOnSunday) firstOfMonth.dayOfWeek % 7 else firstOfMonth.dayOfWeek - 1
        val gridStart = firstOfMonth.minusDays(offset)
        val fromTs = gridStart.millis / 1000L
        val toTs = gridStart.plusDays(GRID_DAYS).millis / 1000L - 1
        context.getEventRepository().getEvents(fromTs, toTs) { events ->
            val days = ArrayList<CalendarDay>(GRID_DAYS)
            for (i in 0 until GRID_DAYS) {
                val date = gridStart.plusDays(i)
                val code = DateFormatter.getDayCodeFromDateTime(date)
                days.add(CalendarDay(code, date.monthOfYear == firstOfMonth.monthOfYear, ArrayList(events.filter { touches(it, code) })))
            }
            val month = "${DateFormatter.getMonthName(context, firstOfMonth.monthOfYear)} ${firstOfMonth.year}"
            view.onMonthChanged(context, month, days, firstOfMonth.year.toString(), force, target)
        }
    }

    /** An event lies on each day from its start to its end; an end at midnight ends the day before. */
    private fun touches(event: Event, code: String): Boolean {
        val startCode = DateFormatter.toDayCode(event.startTS)
        val endCode = DateFormatter.toDayCode(if (event.endTS > event.startTS) event.endTS - 1 else event.startTS)
        return code in startCode..endCode
    }

    companion object {
        private const val GRID_DAYS = 42
    }
}
