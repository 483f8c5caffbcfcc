package contract

import android.content.Context
import models.CalendarDay
import org.joda.time.DateTime

/** Shows the month that CalendarPresenter builds. */
interface CalendarView {
    /** [days] are the 42 cells of the month grid; [month] is the month's title. */
    fun onMonthChanged(context: Context, month: String, days: ArrayList<CalendarDay>, currentYear: String, force: Boolean, currTargetDate: DateTime)
}
