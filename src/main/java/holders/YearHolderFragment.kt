/*
 * The fragment keeps one shown year. showYear sets the titles, loads that year's events from the
 * event repository and counts them per start month, and fillMonths then rebuilds the twelve cells
 * from those counts. The arrows, goToToday and notifyPageScrolled all change or reuse year and
 * then call showYear again.
 */
package holders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.TextView
import app.calendar.fragments.BaseCalendarFragment
import app.calendar.getEventRepository
import app.databinding.MonthHeaderBinding
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities.MainActivity
import helpers.DateFormatter
import org.joda.time.DateTime

/** The yearly view: the twelve months of "year_to_open" (a year, or a date string starting with it) with their event counts; a tap opens the month. */
class YearHolderFragment : BaseCalendarFragment() {
    private var year = DateTime().year
    private var grid: GridLayout? = null
    private var header: MonthHeaderBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the first four characters are read; a non-numeric value keeps the current year.
        arguments?.getString("year_to_open")?.take(4)?.toIntOrNull()?.let { year = it }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_year, container, false)
        grid = root.findViewById(R.id.year_months_grid)
        header = MonthHeaderBinding.bind(root.findViewById(R.id.year_header)).apply {
            leftArrow.setOnClickListener { navigate(false) }
            rightArrow.setOnClickListener { navigate(true) }
        }
        showYear()
        return root
    }

    fun getYearTitle() = year.toString()

    private fun showYear() {
        // Returns when the fragment is detached, leaving the shown counts as they are.
        val context = context ?: return
        header?.monthValue?.text = getYearTitle()
        (activity as? MainActivity)?.navigateToDate(getYearTitle())
        val shownYear = year
        val start = DateTime(shownYear, 1, 1, 0, 0)
        // The range is in seconds, from 1 January to one second before the next 1 January.
        context.getEventRepository().getEvents(start.millis / 1000L, start.plusYears(1).millis / 1000L - 1) { events ->
            val counts = IntArray(12)
            events.forEach { counts[DateFormatter.toDateTime(it.startTS).monthOfYear - 1]++ }
            // shownYear is captured so that a result for a year already left is dropped, e.g.
            // 2025's counts arriving after a step to 2026.
            activity?.runOnUiThread { if (shownYear == year) fillMonths(counts) }
        }
    }

    private fun fillMonths(counts: IntArray) {
        val grid = grid ?: return
        grid.removeAllViews()
        // A value of 0 matches no month, so nothing is highlighted in other years.
        val currentMonth = DateTime().let { if (it.year == year) it.monthOfYear else 0 }
        for (month in 1..12) {
            val cell = layoutInflater.inflate(R.layout.year_month_item, grid, false) as TextView
            cell.text = getString(R.string.year_month_cell, DateFormatter.getMonthName(requireContext(), month), counts[month - 1])
            cell.isSelected = month == currentMonth
            // Opens the month at its first day.
            cell.setOnClickListener { (activity as? MainActivity)?.openDayFragment(DateTime(year, month, 1, 0, 0)) }
            grid.addView(cell)
        }
    }

    override fun getSelectedDate(): DateTime? = DateTime(year, 1, 1, 0, 0)

    /**
     * The current year gives today's code, and any other year gives its 1 January, e.g. 20240101.
     */
    override fun getCurrentCode() = if (isSelectedNotToday()) "${year}0101" else DateFormatter.getTodayCode()

    override fun goToToday() {
        year = DateTime().year
        showYear()
    }

    override fun navigate(forward: Boolean) {
        year += if (forward) 1 else -1
        showYear()
    }

    override fun notifyPageScrolled() = showYear()

    override fun isSelectedNotToday() = year != DateTime().year

    override fun getViewType() = 2
}
