/*
 * Pages month by month through 251 month codes centred on the month of the "day_code" argument,
 * each code built from the first day of its month. onCreate reads the selected and today's codes.
 * onCreateView finds the pager and calls setupPager, which installs a MonthPagerAdapter and a
 * single page listener and then opens the middle page. Each page change stores that page's code in
 * selectedDay, updates the activity menu when the "not this month" state flips, and passes the
 * formatted month title to MainActivity.navigateToDate.
 */
package app.calendar.fragments

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import app.calendar.StringKt
import app.extensions.getBackgroundColor
import helpers.DateFormatter
import app.interfaces.CalendarListener
import app.ui.adapters.MonthPagerAdapter
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities.MainActivity
import com.tools.calendar.views.MyViewPager
import org.joda.time.DateTime

class MonthHolderFragment : BaseCalendarFragment(), CalendarListener {

    private val pageCount = 251
    private val pageStep = 1
    
    private var pager: MyViewPager? = null
    private var selectedDay = ""
    private var todayCode = ""
    private var centerIndex = 0
    private var lastChanged = false
    /**
     * Kept so the next setupPager call can remove exactly this listener before adding its own.
     */
    private var pageListener: ViewPager.OnPageChangeListener? = null

    /**
     * Each code is the first of a month, from 125 months before start's month to 125 after, so
     * index 125 holds start's own month, and any day within one month gives the same list.
     */
    private fun buildMonthCodes(start: String): List<String> {
        val codes = ArrayList<String>(pageCount)
        val base = DateFormatter.getDateTimeFromCode(start).withDayOfMonth(1)
        val half = pageCount / 2
        for (i in -half..half) {
            codes.add(DateFormatter.getDayCodeFromDateTime(base.plusMonths(i)))
        }
        return codes
    }

    private fun formatMonthTitle(time: DateTime): String {
        val month = getContext()?.let { DateFormatter.getMonthName(it, time.monthOfYear) }
        // Gives the month name from DateFormatter, a comma, then the year from Joda's "YYYY"
        // pattern.
        return "$month, ${time.toString("YYYY")}"
    }

    private fun setupPager() {
        val monthCodes = buildMonthCodes(selectedDay)
        val size = monthCodes.size
        Log.d(TAG, "setupFragment A13 : >>00>>$monthCodes//$size")
        val adapter = MonthPagerAdapter(requireActivity().supportFragmentManager, monthCodes, this)
        centerIndex = monthCodes.size / 2
        pager!!.adapter = adapter
        
        pageListener?.let { pager!!.removeOnPageChangeListener(it) }
        val listener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(pos: Int, offset: Float, px: Int) = Unit
            override fun onPageScrollStateChanged(state: Int) = Unit
            override fun onPageSelected(position: Int) {
                selectedDay = monthCodes[position]
                Log.d(TAG, "setupFragment A13 : >>11>>$selectedDay")
                val changed = isSelectedNotToday()
                if (lastChanged != changed) {
                    (activity as? MainActivity)?.setMenuVisible(changed)
                    lastChanged = changed
                }
                // getSelectedTitle returns a non-null String, so navigateToDate runs on every page
                // change.
                getSelectedTitle()?.let {
                    (activity as MainActivity).navigateToDate(it, null, null, null)
                }
            }
        }
        pageListener = listener
        pager!!.addOnPageChangeListener(listener)
        pager!!.currentItem = centerIndex
    }

    fun getSelectedTitle(): String {
        val time = DateFormatter.getDateTimeFromCode(selectedDay)!!
        return formatMonthTitle(time)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        selectedDay = arguments?.getString("day_code") ?: ""
        todayCode = DateFormatter.getTodayCode()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_months_holder, container, false)
        root.background = ColorDrawable(requireContext().getBackgroundColor())
        pager = root.findViewById(R.id.fragment_months_viewpager)
        pager!!.id = (System.currentTimeMillis() % 100000).toInt()
        pager!!.setOffscreenPageLimit(0)
        setupPager()
        return root
    }

    override fun getSelectedDate(): DateTime? {
        // Parses the code, then builds a new DateTime from the string form of that value.
        return if (selectedDay != "") DateTime(DateFormatter.getDateTimeFromCode(selectedDay).toString()) else null
    }

    override fun goToToday() {
        selectedDay = todayCode
        // Rebuilds the adapter so the pages centre on today's month.
        setupPager()
    }

    override fun navigate(forward: Boolean) {
        if (forward) showNext() else showPrevious()
    }

    fun showPrevious() {
        pager!!.currentItem = pager!!.currentItem - 1
    }

    fun showNext() {
        pager!!.currentItem = pager!!.currentItem + 1
    }

    companion object {
        private const val TAG = "MonthFragmentsHolder"
    }

    fun notifyPageSelected() {
        val activePage = pager?.adapter as? MonthPagerAdapter
        activePage?.notifyPageSelected(pager?.currentItem ?: 0)
    }
    /**
     * On the current month, this returns today's full code rather than the first-of-month code
     * held in selectedDay.
     */
    override fun getCurrentCode() = if (isSelectedNotToday()) selectedDay else todayCode
    override fun getViewType() = pageStep
    override fun notifyPageScrolled() {
        (pager?.adapter as? MonthPagerAdapter)?.notifyPageScrolled(pager?.currentItem ?: 0)
    }
    /**
     * selectedDay holds a first-of-month code while todayCode holds today, so each goes through
     * StringKt.trimToSixChars before the comparison instead of the two being compared whole.
     */
    override fun isSelectedNotToday() = StringKt.trimToSixChars(selectedDay) != StringKt.trimToSixChars(todayCode)
}
