/*
 * Shows calendar events as a day-grouped list covering the year after now or the year before it,
 * loaded from the event repository. setEventsShowing or refreshItems loads the window and keeps
 * the events on the chosen side of now; showEvents then filters them by category, builds rows with
 * buildListItems and feeds a single EventListAdapter kept for the view's life. Selection runs both
 * ways: the adapter reports through the SelectionListener callbacks to MainActivity, and
 * MainActivity drives the adapter back through setAdapterSelectable, resetAdapterState and
 * exitSelectionMode. The binding and adapter are dropped in onDestroyView, so every later use
 * checks them for null.
 */
package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.fragments

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.calendar.buildListItems
import app.calendar.createEventIntent
import app.calendar.fragments.BaseCalendarFragment
import app.calendar.getEventRepository
import app.calendar.getSettings
import app.databinding.EventListBinding
import app.ui.adapters.CategoryAdapter
import app.ui.adapters.EventListAdapter
import app.ui.adapters.WeekDayAdapter
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities.MainActivity
import com.tools.calendar.views.MyLinearLayoutManager
import helpers.CalendarConstants
import helpers.DateFormatter
import interfaces.SelectionListener
import models.DateHeaderRow
import models.Event
import models.EventListItem
import org.joda.time.DateTime

/**
 * The reminder list: the coming events of a year (upcoming) or those of the past year (past), day
 * by day, filtered by category; long press selects events for delete or share (the list's action
 * mode), MainActivity's selection bar selects all or leaves the selection.
 */
class EventListFragment : BaseCalendarFragment(), SelectionListener {
    private var binding: EventListBinding? = null
    private var adapter: EventListAdapter? = null
    private var categoryAdapter: CategoryAdapter? = null
    private var weekDayAdapter: WeekDayAdapter? = null
    /**
     * Events of the loaded window on the chosen side of now, before the category filter.
     */
    private var events = ArrayList<Event>()
    private var showUpcoming = true
    /**
     * Empty means no category has been chosen, which shows every event.
     */
    private var selectedCategory = ""
    /**
     * Maps an event type id to its title, filled from the repository's event types; events are
     * matched to the chosen category through it.
     */
    private var typeTitles = mapOf<Long?, String>()

    /**
     * Null when the fragment is detached or hosted by another activity, and every call made
     * through main is skipped then.
     */
    private val main get() = activity as? MainActivity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = EventListBinding.inflate(inflater, container, false)
        binding = b
        val context = requireContext()
        b.toolbarTitle.setText(R.string.reminders)
        b.eventsList.layoutManager = MyLinearLayoutManager(context)
        b.sportsList.visibility = View.GONE
        b.searchIcon.setOnClickListener { main?.openSearch() }
        // Puts the adapter and MainActivity into selection mode together.
        b.selectAllIcon.setOnClickListener {
            adapter?.setSelectionMode(true)
            onSelectionModeChanged(true)
            main?.toggleSelectAll(false)
        }
        b.filterIcon.setOnClickListener {
            b.categoryLayout.visibility = if (b.categoryLayout.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        // The sync banner shows only while CalDAV sync is off.
        b.syncLayout.visibility = if (context.getSettings().isCalDavSynced) View.GONE else View.VISIBLE
        b.syncText.setOnClickListener {
            main?.requestCalendarPermission(arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR))
        }
        b.syncCrossIcon.setOnClickListener { b.syncLayout.visibility = View.GONE }
        b.gotoTodayText.setOnClickListener { goToToday() }
        b.weekDaysList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        weekDayAdapter = WeekDayAdapter(context, DateTime(), DateFormatter.getTodayCode(), null, true)
        b.weekDaysList.adapter = weekDayAdapter
        b.categoryList.layoutManager = LinearLayoutManager(context)
        // The callback may arrive after the view is gone, so the list is reached through binding
        // with a null check.
        context.getEventRepository().getEventTypes(requireActivity(), false) { types ->
            typeTitles = types.associate { it.id to it.title }
            // Names keep the order of types, so each one matches a title stored in typeTitles.
            val names = ArrayList(types.map { it.title })
            categoryAdapter = CategoryAdapter(requireActivity(), names) { name ->
                selectedCategory = name
                categoryAdapter?.setSelectedCategory(name)
                showEvents()
            }
            binding?.categoryList?.adapter = categoryAdapter
        }
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        main?.selectReminderTab(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Clearing the adapter makes showEvents build a new one bound to the next view.
        adapter = null
    }

    /** Shows the upcoming (true) or the past events; the first load shows the progress bar. */
    fun setEventsShowing(upcoming: Boolean, firstLoad: Boolean) {
        showUpcoming = upcoming
        if (firstLoad) binding?.progressBar?.visibility = View.VISIBLE
        refreshItems()
    }

    /** Reads the events of the shown period again. */
    fun refreshItems() {
        // Returns without loading when the fragment is not attached.
        val context = context ?: return
        val now = CalendarConstants.nowMillis()
        // The window spans YEAR on one side of now: upcoming loads now to now + YEAR, past loads
        // now - YEAR to now. YEAR is 365 days counted in seconds, 31,536,000.
        val from = if (showUpcoming) now else now - YEAR
        val to = if (showUpcoming) now + YEAR else now
        // The mode is copied so the results are filtered by the mode of this request, even if
        // setEventsShowing switches it before they arrive.
        val upcoming = showUpcoming
        context.getEventRepository().getEvents(from, to) { found ->
            activity?.runOnUiThread {
                // An event counts as upcoming when its end is at or after now, otherwise as past;
                // one that started an hour ago and ends in an hour is upcoming even though the
                // past window also loads it.
                events = ArrayList(found.filter { (it.endTS >= now) == upcoming })
                binding?.progressBar?.visibility = View.GONE
                // The week strip marks the days of every loaded event, including those filtered
                // out above.
                weekDayAdapter?.setWeekEvents(ArrayList(found.map { DateFormatter.toDayCode(it.startTS) }))
                showEvents()
            }
        }
    }

    private fun showEvents() {
        val b = binding ?: return
        val activity = main ?: return
        // The "general" category stands for all events (CategoryAdapter labels it "all")
        val shown = if (selectedCategory.isEmpty() || selectedCategory == getString(R.string.general)) events
        else events.filter { typeTitles[it.eventType] == selectedCategory }
        // Past events are shown in the reverse of the order the repository returned; upcoming ones
        // keep that order.
        val items = activity.buildListItems(if (showUpcoming) shown else shown.reversed())
        b.noReminderLayout.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        b.emptyListPlaceholder.setText(if (showUpcoming) R.string.no_upcoming_reminders else R.string.no_past_reminders)
        // The adapter is built once per view; later calls only swap its rows and reapply
        // MainActivity's selection mode, which keeps a running selection across refreshes.
        val current = adapter
        if (current == null) {
            // Tapping an event row opens that event; taps on any other kind of row do nothing.
            adapter = EventListAdapter(activity, items, true, this, b.eventsList, activity.getTodayLocalDate()) { item ->
                if (item is EventListItem) startActivity(activity.createEventIntent(item))
            }
            b.eventsList.adapter = adapter
        } else {
            current.updateListItems(items)
            current.setSelectionMode(activity.isSelectionModeEnabled())
        }
    }

    /** Selects all events (true) or none. */
    fun setAdapterSelectable(select: Boolean) {
        adapter?.setAllSelected(select)
    }

    fun resetAdapterState(selectionMode: Boolean) {
        adapter?.setSelectionMode(selectionMode)
    }

    /** The selection bar's done: the selection ends. */
    fun exitSelectionMode() {
        adapter?.setSelectionMode(false)
        main?.setSelectionMode(false)
    }

    override fun onSelectionCleared() {
        main?.setSelectionMode(false)
    }

    override fun onSelectedCountChanged(count: Int) {
        // The second argument is true while fewer than all events are selected; with no adapter
        // the total counts as 0, so it is false.
        main?.setSelectedSize(count, count < (adapter?.countEvents() ?: 0))
    }

    override fun onSelectionModeChanged(enabled: Boolean) {
        main?.setSelectionMode(enabled)
    }

    override fun refresh() = refreshItems()

    override fun getSelectedDate(): DateTime? = null

    override fun getCurrentCode(): String = DateFormatter.getTodayCode()

    /** Scrolls to the first day that is not past. */
    override fun goToToday() {
        val items = adapter?.listItems ?: return
        // indexOfFirst gives -1 when every header is past or there are none, and the list then
        // stays where it is.
        val index = items.indexOfFirst { it is DateHeaderRow && !it.isPast }
        if (index != -1) binding?.eventsList?.scrollToPosition(index)
    }

    override fun navigate(forward: Boolean) = Unit

    override fun notifyPageScrolled() = refreshItems()

    override fun isSelectedNotToday() = false

    override fun getViewType() = 3

    companion object {
        private const val YEAR = 365 * 86400L
    }
}
