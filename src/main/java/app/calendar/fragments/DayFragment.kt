/*
 * Loads the events of a span of days from the event repository and shows them as a list, with an
 * empty-state text when there are none. Arguments are read in onCreate and views are found in
 * onCreateView. Each resume runs refresh, whose repository callback is posted to the UI thread
 * before showEvents touches the views. Vertical scrolling is reported to the HourScrollListener,
 * and scrollTo lets the holder set the offset, so the holder can keep its pages in step. The
 * adapter is built on the first result and is only given new items after that.
 */
package app.calendar.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.calendar.buildListItems
import app.calendar.createEventIntent
import app.calendar.getEventRepository
import app.interfaces.CalendarListener
import app.interfaces.HourScrollListener
import app.ui.adapters.EventListAdapter
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities.HinduCalendarBaseActivity
import com.tools.calendar.views.MyLinearLayoutManager
import com.tools.calendar.views.MyRecyclerView
import helpers.DateFormatter
import models.Event
import models.EventListItem

/** A page of the day and week views: the events of "day_count" days from "day_code", day by day; a tap shows the event. */
class DayFragment : Fragment() {
    var listener: CalendarListener? = null
    var scrollListener: HourScrollListener? = null
    private var dayCode = ""
    private var dayCount = 1
    private var eventsList: MyRecyclerView? = null
    private var placeholder: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing "day_code" argument fails here with a NullPointerException, and the date math
        // in refresh depends on a real code.
        dayCode = requireArguments().getString("day_code")!!
        // Without the argument the page covers one day.
        dayCount = requireArguments().getInt("day_count", 1)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_day, container, false)
        placeholder = root.findViewById(R.id.day_empty_placeholder)
        eventsList = root.findViewById<MyRecyclerView>(R.id.day_events_list).apply {
            layoutManager = MyLinearLayoutManager(requireContext())
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Only real vertical moves are passed on, since RecyclerView also calls
                    // onScrolled with 0, 0 after a layout.
                    if (dy != 0) scrollListener?.scrollToOffset(recyclerView.computeVerticalScrollOffset())
                }
            })
        }
        return root
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }

    /** Reads the page's events again. */
    fun refresh() {
        // A detached fragment has no context, so nothing is loaded.
        val context = context ?: return
        val fromTs = DateFormatter.toStartMillis(dayCode)
        // The last day is the first day plus dayCount - 1. For example, dayCount 7 gives the sixth
        // day after dayCode and dayCount 1 gives dayCode itself, so the query runs from the start
        // of the first day to the end of the last.
        val lastDay = DateFormatter.getDayCodeFromDateTime(DateFormatter.getDateTimeFromCode(dayCode).plusDays(dayCount - 1))
        // The callback may arrive off the UI thread. If the activity is gone by then, the result
        // is dropped.
        context.getEventRepository().getEvents(fromTs, DateFormatter.toEndMillis(lastDay)) { events ->
            activity?.runOnUiThread { showEvents(events) }
        }
    }

    fun scrollTo(y: Int) {
        // RecyclerView only scrolls by a distance, so the distance is the target minus the current
        // offset. For example, an offset of 120 and a target of 300 scrolls by 180.
        eventsList?.let { it.scrollBy(0, y - it.computeVerticalScrollOffset()) }
    }

    private fun showEvents(events: ArrayList<Event>) {
        val list = eventsList ?: return
        val activity = activity as? HinduCalendarBaseActivity ?: return
        // Dates are shown beside the events only when the page spans more than one day.
        val items = activity.buildListItems(events, displayDate = dayCount > 1, displayDivider = false)
        placeholder?.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        val adapter = list.adapter as? EventListAdapter
        if (adapter == null) {
            // Only EventListItem rows open an event; taps on other item types are ignored.
            list.adapter = EventListAdapter(activity, items, false, null, list, null) { item ->
                if (item is EventListItem) startActivity(activity.createEventIntent(item))
            }
            // The holder's offset is applied once, right after the first adapter is attached.
            scrollListener?.let { scrollTo(it.getScrollOffset()) }
        } else {
            // Reusing the adapter keeps the current scroll position.
            adapter.updateListItems(items)
        }
    }
}
