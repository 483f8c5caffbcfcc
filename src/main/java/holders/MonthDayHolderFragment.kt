/*
 * The fragment keeps one selected day code and shows it two ways: as a month grid and as a list of
 * that day's events. showMonth asks CalendarPresenter for the selected day's month, and the
 * presenter answers through onMonthChanged, which stores the days, fills the grid and lists the
 * selected day's events. A tap in the grid or on an arrow goes through selectDay, which reloads
 * the month only when the new day lies in another month. onCreateView builds the views and the
 * presenter that onResume then uses through showMonth.
 */
package holders

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.calendar.buildListItems
import app.calendar.createEventIntent
import app.calendar.fragments.BaseCalendarFragment
import app.databinding.MonthHeaderBinding
import app.ui.adapters.EventListAdapter
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities.MainActivity
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.views.MonthViewWrapper
import com.tools.calendar.views.MyLinearLayoutManager
import com.tools.calendar.views.MyRecyclerView
import commonhelpers.ensureBackgroundThread
import contract.CalendarView
import core.CalendarPresenter
import helpers.DateFormatter
import models.CalendarDay
import models.EventListItem
import org.joda.time.DateTime

/** The month+day view: the month grid of "day_code" and, below it, the events of the selected day. */
class MonthDayHolderFragment : BaseCalendarFragment(), CalendarView {
    /**
     * Day code of the shown day; its first six characters pick the month.
     */
    private var selectedDay = ""
    private var todayCode = ""
    private var presenter: CalendarPresenter? = null
    private var monthView: MonthViewWrapper? = null
    private var header: MonthHeaderBinding? = null
    private var eventsList: MyRecyclerView? = null
    private var placeholder: TextView? = null
    /**
     * Days of the loaded month as last delivered by the presenter; empty until the first
     * onMonthChanged.
     */
    private var days = ArrayList<CalendarDay>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        todayCode = DateFormatter.getTodayCode()
        // A missing day_code argument opens today.
        selectedDay = arguments?.getString("day_code") ?: todayCode
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_month_day, container, false)
        monthView = root.findViewById(R.id.month_day_calendar)
        placeholder = root.findViewById(R.id.month_day_empty_placeholder)
        eventsList = root.findViewById<MyRecyclerView>(R.id.month_day_events_list).apply {
            layoutManager = MyLinearLayoutManager(requireContext())
        }
        header = MonthHeaderBinding.bind(root.findViewById(R.id.month_day_header)).apply {
            leftArrow.setOnClickListener { navigate(false) }
            rightArrow.setOnClickListener { navigate(true) }
        }
        presenter = CalendarPresenter(this, requireContext())
        return root
    }

    override fun onResume() {
        super.onResume()
        showMonth()
    }

    private fun showMonth() {
        val date = DateFormatter.getDateTimeFromCode(selectedDay)
        header?.monthValue?.text = date.toString("MMMM yyyy")
        (activity as? MainActivity)?.navigateToDate(date.toString("MMMM yyyy"), selectedDay, null, null)
        presenter?.updateDate(date)
    }

    override fun onMonthChanged(context: Context, month: String, days: ArrayList<CalendarDay>, currentYear: String, force: Boolean, currTargetDate: DateTime) {
        // The presenter may call from another thread, so the view work is posted to the UI thread.
        activity?.runOnUiThread {
            this.days = days
            // Grid taps come back through selectDay with the tapped day's code.
            monthView?.setDays(days, false) { day -> selectDay(day.code) }
            showDayEvents()
        }
    }

    private fun selectDay(code: String) {
        // Compares year and month, e.g. 20250304 and 20250319 share 202503, so only the event list
        // changes.
        val sameMonth = code.take(6) == selectedDay.take(6)
        selectedDay = code
        if (sameMonth) showDayEvents() else showMonth()
    }

    private fun showDayEvents() {
        val activity = activity as? MainActivity ?: return
        val list = eventsList ?: return
        // A day that is not among the loaded days shows an empty list.
        val events = days.firstOrNull { it.code == selectedDay }?.events ?: ArrayList()
        val items = activity.buildListItems(events, displayDate = false, displayDivider = false)
        placeholder?.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        val adapter = list.adapter as? EventListAdapter
        // The adapter is created on first use and afterwards is only given new items.
        if (adapter == null) {
            list.adapter = EventListAdapter(activity, items, false, null, list, null) { item ->
                if (item is EventListItem) startActivity(activity.createEventIntent(item))
            }
        } else {
            adapter.updateListItems(items)
        }
    }

    override fun getSelectedDate(): DateTime? = DateFormatter.getDateTimeFromCode(selectedDay)

    override fun getCurrentCode() = selectedDay

    override fun goToToday() {
        selectDay(todayCode)
    }

    override fun navigate(forward: Boolean) {
        // Lands on the first day of the next or previous month, e.g. 20250331 forward gives
        // 20250401. The month then differs, so selectDay reloads.
        val date = DateFormatter.getDateTimeFromCode(selectedDay).withDayOfMonth(1).plusMonths(if (forward) 1 else -1)
        selectDay(DateFormatter.getDayCodeFromDateTime(date))
    }

    override fun notifyPageScrolled() {
        // The refresh runs off the main thread.
        presenter?.let { ensureBackgroundThread { it.refresh(true) } }
    }

    override fun isSelectedNotToday() = selectedDay != todayCode

    override fun getViewType() = 7
}
