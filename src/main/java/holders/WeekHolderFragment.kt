/*
 * The fragment shows a pager of day codes around one start day and keeps selectedDay in step with
 * the page in view. setupPager builds 251 codes, spaced one day apart in the daily view or seven
 * days apart in the weekly view. It centres the pager on the start and, on each page change,
 * updates selectedDay, the toolbar title and the menu. goToToday rebuilds the whole pager around
 * today or this week's start, while navigate only moves one page. Scroll offset and hour-height
 * changes are passed on to the current page through DayPagerAdapter.
 */
package holders

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import app.calendar.fragments.BaseCalendarFragment
import app.calendar.getWeekStart
import app.extensions.getBackgroundColor
import app.interfaces.CalendarListener
import app.interfaces.HourScrollListener
import app.ui.adapters.DayPagerAdapter
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities.MainActivity
import com.tools.calendar.views.MyViewPager
import helpers.DateFormatter
import org.joda.time.DateTime

/**
 * The daily view ("from_daily_view": one day a page) and the weekly view (a week a page), pages
 * from "week_start_date_time" (a day code, or a DateTime string) on, 125 on each side.
 */
class WeekHolderFragment : BaseCalendarFragment(), CalendarListener, HourScrollListener {
    private val pageCount = 251
    private var pager: MyViewPager? = null
    /**
     * Missing arguments or a missing flag select the daily view.
     */
    private val dailyView get() = arguments?.getBoolean("from_daily_view", true) ?: true
    private var selectedDay = ""
    private val todayCode = DateFormatter.getTodayCode()
    private var scrollOffset = 0
    /**
     * Last menu state sent to the activity, so setMenuVisible runs only when that state flips.
     */
    private var lastChanged = false

    private val dayCount get() = if (dailyView) 1 else 7

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        selectedDay = shownDay()
    }

    /** The shown day (or week start); before onCreate, the one of the arguments. */
    private fun shownDay() = selectedDay.ifEmpty {
        val start = arguments?.getString("week_start_date_time")
        // An 8-character argument is taken as a day code and any other as a DateTime string. No
        // argument means now.
        if (start?.length == 8) start else DateFormatter.getDayCodeFromDateTime(start?.let { DateTime.parse(it) } ?: DateTime())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_week_holder, container, false)
        root.background = ColorDrawable(requireContext().getBackgroundColor())
        pager = root.findViewById(R.id.week_view_view_pager)
        // The pager gets an id taken from the clock, below 100000, in place of the layout's id.
        pager!!.id = (System.currentTimeMillis() % 100000).toInt()
        setupPager()
        return root
    }

    private fun setupPager() {
        val base = DateFormatter.getDateTimeFromCode(selectedDay)
        val half = pageCount / 2
        // With half = 125, index 0 is 125 pages before the start. E.g. in the weekly view from
        // 20250303, index 126 is 20250310.
        val codes = (-half..half).map { DateFormatter.getDayCodeFromDateTime(base.plusDays(it * dayCount)) }
        pager!!.adapter = DayPagerAdapter(requireActivity().supportFragmentManager, codes, this, this, dayCount)
        // Earlier listeners are cleared, as setupPager runs again on each goToToday.
        pager!!.clearOnPageChangeListeners()
        pager!!.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                selectedDay = codes[position]
                val changed = isSelectedNotToday()
                if (lastChanged != changed) {
                    (activity as? MainActivity)?.setMenuVisible(changed)
                    lastChanged = changed
                }
                showTitle()
            }
        })
        // Starting at the middle page leaves 125 pages to scroll either way.
        pager!!.currentItem = half
        showTitle()
    }

    /** The toolbar shows the day or week; the date button shows when it is not today's. */
    private fun showTitle() {
        val main = activity as? MainActivity ?: return
        val start = DateFormatter.getDateTimeFromCode(selectedDay)
        // The daily title carries the day code, while the weekly one carries the week number and
        // year of the start day instead.
        if (dailyView) main.navigateToDate(getTitle(), selectedDay, null, null)
        else main.navigateToDate(getTitle(), null, start.weekOfWeekyear, start.year)
    }

    /** "Tuesday, 4 March 2025" for a day, "3 Mar - 9 Mar 2025" for a week. */
    private fun getTitle(): String {
        val start = DateFormatter.getDateTimeFromCode(selectedDay)
        // The week range runs from the start day to six days after it.
        return if (dailyView) DateFormatter.getTitle(requireContext(), selectedDay)
        else "${start.toString("d MMM")} - ${start.plusDays(6).toString("d MMM yyyy")}"
    }

    override fun getSelectedDate(): DateTime? = DateFormatter.getDateTimeFromCode(shownDay())

    override fun getCurrentCode() = shownDay()

    override fun goToToday() {
        // The weekly view starts from this week's first day as getWeekStart gives it. Either way,
        // the pager is rebuilt around it.
        selectedDay = if (dailyView) todayCode else DateFormatter.getDayCodeFromDateTime(DateTime.parse(requireContext().getWeekStart(DateTime())))
        setupPager()
    }

    override fun navigate(forward: Boolean) {
        pager!!.currentItem = pager!!.currentItem + if (forward) 1 else -1
    }

    override fun notifyPageScrolled() {
        (pager?.adapter as? DayPagerAdapter)?.notifyPageScrolled(pager?.currentItem ?: 0)
    }

    /** Today lies outside the shown day or week. */
    override fun isSelectedNotToday(): Boolean {
        val start = DateFormatter.getDateTimeFromCode(shownDay())
        val today = DateFormatter.getDateTimeFromCode(todayCode)
        // E.g. in the weekly view from 20250303, today 20250309 is inside (false) and 20250310 is
        // past the end (true). The daily view checks its one day the same way.
        return today.isBefore(start) || !today.isBefore(start.plusDays(dayCount))
    }

    override fun getViewType() = if (dailyView) 5 else 4

    /**
     * A new event defaults to today when today is on screen, and otherwise to the shown day or
     * week start.
     */
    override fun getNewEventDayCode() = if (isSelectedNotToday()) shownDay() else todayCode

    override fun getScrollOffset() = scrollOffset

    override fun scrollToOffset(offset: Int) {
        // The offset is kept for getScrollOffset and also applied to the current page.
        scrollOffset = offset
        (pager?.adapter as? DayPagerAdapter)?.updateScroll(pager!!.currentItem, offset)
    }

    override fun applyHourHeight(height: Int) {
        (pager?.adapter as? DayPagerAdapter)?.notifyHeightChanged(pager!!.currentItem)
    }
}
