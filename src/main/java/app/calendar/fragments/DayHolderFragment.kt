/*
 * Shows a day-by-day pager beside a column of hour labels, covering 251 day codes centred on the
 * "day_code" argument. onCreate reads the selected and today's codes. onCreateView then builds the
 * labels, wires the buttons and calls setupPager, which installs a DayPagerAdapter and opens the
 * middle page. Each page change stores that page's code in selectedDay, which getSelectedDate,
 * getCurrentCode and isSelectedNotToday read, and updates the activity menu only when the "not
 * today" state flips. Vertical scrolling is kept in scrollOffset and passed to the adapter for the
 * current page.
 */
package app.calendar.fragments

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.ViewPager
import app.calendar.getWeeklyRowHeight
import app.extensions.getBackgroundColor
import app.extensions.getHeaderHeight
import helpers.DateFormatter
import app.interfaces.CalendarListener
import app.interfaces.HourScrollListener
import app.ui.adapters.DayPagerAdapter
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities.MainActivity
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.views.MyScrollView
import com.tools.calendar.views.MyViewPager
import org.joda.time.DateTime

class DayHolderFragment : BaseCalendarFragment(), CalendarListener, HourScrollListener {

    /**
     * Odd, so the offsets -125..125 give exactly one middle page, at index 125.
     */
    private val pageCount = 251
    private val rowCount = 5
    
    private var pager: MyViewPager? = null
    private var selectedDay = ""
    private  var todayCode = ""
    private var centerIndex = 0
    /**
     * The last value sent to MainActivity.setMenuVisible, kept so that call happens only when
     * isSelectedNotToday changes.
     */
    private var lastChanged = false
    private var pendingIds: List<Long> = ArrayList()
    private lateinit var rlDayFragHolder: RelativeLayout
    private var scrollView: MyScrollView? = null
    private var hoursContainer: LinearLayout? = null
    /**
     * The latest vertical scroll position, set by the scroll listener and by scrollToOffset and
     * returned by getScrollOffset.
     */
    private var scrollOffset = 0
    private  var headerHeight = 0
    private  var prevButton: AppCompatImageView? = null
    private  var nextButton: AppCompatImageView? = null

    /**
     * Returns one code per day from 125 days before start to 125 days after it, so index 125 is
     * start itself and index 0 is start minus 125 days.
     */
    private fun buildDayCodes(start: String): List<String> {
        val codes = ArrayList<String>(pageCount)
        val base = DateFormatter.getDateTimeFromCode(start)
        val half = pageCount / 2
        for (i in -half..half) {
            codes.add(DateFormatter.getDayCodeFromDateTime(base.plusDays(i)))
        }
        return codes
    }

    private fun setupButtons() {
        headerHeight = requireContext().getHeaderHeight()
        prevButton?.setOnClickListener { showPrevious() }
        nextButton?.setOnClickListener { showNext() }
        // Passes todayCode, so this must run after onCreate has set it.
        onDaySelected(todayCode)
    }

    private fun onDaySelected(code: String) {}

    /**
     * Builds the list around whatever selectedDay holds now, so calling it again recentres the
     * pager; the listener keeps this list to map positions back to codes.
     */
    private fun setupPager() {
        val dayCodes = buildDayCodes(selectedDay)
        val adapter = DayPagerAdapter(requireActivity().supportFragmentManager, dayCodes, this, this)
        centerIndex = dayCodes.size / 2
        pager!!.adapter = adapter

        // Removes every earlier listener, so repeated setupPager calls do not leave old listeners
        // that map positions into older code lists.
        pager!!.clearOnPageChangeListeners()
        pager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) = Unit
            override fun onPageScrolled(position: Int, offset: Float, px: Int) {
                Log.d("targetDate", "DW")
            }

            override fun onPageSelected(position: Int) {
                selectedDay = dayCodes[position]
                val changed = isSelectedNotToday()
                Log.d("targetDate", changed.toString())
                // Only a flip between today and another day reaches the activity; moving between
                // two other days sends nothing.
                if (lastChanged != changed) {
                    (activity as? MainActivity)?.setMenuVisible(changed)
                    lastChanged = changed
                }
                onDaySelected(selectedDay)
            }
        })
        // Opens on the middle page, which holds selectedDay.
        pager!!.currentItem = centerIndex
        scrollView?.setOnScrollviewListener(object : MyScrollView.ScrollViewListener {
            override fun onScrollChanged(scrollView: MyScrollView, scrollX: Int, y: Int, oldScrollX: Int, oldScrollY: Int) {
                scrollOffset = y
                adapter.updateScroll(pager!!.currentItem, y)
            }
        })
    }

    private fun buildHourLabels(headerOffset: Int) {
        val rowHeight = requireContext().getWeeklyRowHeight().toInt()
        
        hoursContainer?.removeAllViews()
        // A fixed date is used so that only the hour differs between labels.
        val hours = DateTime().withDate(2000, 1, 1).withTime(0, 0, 0, 0)
        for (hour in 0..23) {
            val hourText = DateFormatter.formatTime(requireContext(), hours.withHourOfDay(hour))
            // A formatted time with a colon and a space after the minutes, for example "9:00 AM",
            // becomes "9AM". Without a suffix only the hour part is kept, for example "13:00" becomes "13".
            val words = hourText.split(":")
            val view = layoutInflater.inflate(R.layout.weekly_view_hour_textview, null, false) as TextView
            val suffix = words.getOrNull(1)?.split(" ")?.getOrNull(1) ?: ""
            view.text = "${words[0]}$suffix"
            // Each label starts one weekly row tall; applyHourHeight can change this later.
            view.height = rowHeight
            hoursContainer?.addView(view)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments leave an empty code, which getSelectedDate treats as no selection.
        selectedDay = arguments?.getString("day_code") ?: ""
        todayCode = DateFormatter.getTodayCode()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_days_holder, container, false)
        rlDayFragHolder = root.findViewById(R.id.rl_day_frag_holder)
        root.background = ColorDrawable(requireContext().getBackgroundColor())
        pager = root.findViewById(R.id.fragment_days_viewpager)
        // The id is the current time in milliseconds modulo 100000, so it lies in 0..99999.
        pager!!.id = (System.currentTimeMillis() % 100000).toInt()
        val headerOffset = requireContext().getHeaderHeight()
        buildHourLabels(headerOffset)
        setupButtons()
        setupPager()
        return root
    }

    override fun getSelectedDate(): DateTime? {
        return if (selectedDay != "") DateFormatter.getDateTimeFromCode(selectedDay) else null
    }

    override fun goToToday() {
        selectedDay = todayCode
        // Rebuilds the 251 pages around today instead of moving within the current list.
        setupPager()
    }

    override fun navigate(forward: Boolean) {
        if (forward) showNext() else showPrevious()
    }
    override fun getScrollOffset() = scrollOffset
    override fun getCurrentCode() = selectedDay
    override fun getViewType() = rowCount
    /**
     * Stores the offset directly, so getScrollOffset returns it at once.
     */
    override fun scrollToOffset(offset: Int) {
        scrollView?.scrollY = offset
        scrollOffset = offset
    }

    /**
     * Sets each hour label to the new height, pads the container's bottom by one such height, then
     * asks the adapter to refresh the current page.
     */
    override fun applyHourHeight(height: Int) {
        val count = hoursContainer!!.childCount
        for (index in 0..count) {
            (hoursContainer?.getChildAt(index) as? TextView)?.apply { layoutParams.height = height }
        }
        hoursContainer?.setPadding(0, 0, 0, height)
        (pager!!.adapter as? DayPagerAdapter)?.notifyHeightChanged(pager!!.currentItem)
    }

    /**
     * ViewPager keeps the index within the adapter's range, so this has no effect on the first
     * page, as showNext has none on the last.
     */
    fun showPrevious() {
        pager!!.currentItem = pager!!.currentItem - 1
    }

    fun showNext() {
        pager!!.currentItem = pager!!.currentItem + 1
    }
    override fun notifyPageScrolled() {
        (pager?.adapter as? DayPagerAdapter)?.notifyPageScrolled(pager?.currentItem ?: 0)
    }
    override fun isSelectedNotToday() = selectedDay != todayCode
}
