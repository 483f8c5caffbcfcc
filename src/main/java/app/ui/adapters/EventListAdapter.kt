/*
 * Shows a scrollable agenda of date header rows and event rows, and lets the user pick events to
 * delete or share. The adapter holds the current row list and binds each row by type. Events are
 * keyed by their hashCode, which ties them to the selection set that BaseFileAdapter keeps. User
 * settings and the start of today are read once, when the adapter is built. Long-pressing a row
 * turns on selection mode, where taps toggle rows instead of calling itemClick. Delete and share
 * actions first collect the selected event ids; deletion then removes rows at once and changes
 * storage in the background.
 */
package app.ui.adapters

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Build
import android.util.Log
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ToggleButton

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat

import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities.EventActivity
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities.HinduCalendarBaseActivity
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R
import com.tools.calendar.views.MyRecyclerView

import app.filepicker.BaseFileAdapter

import app.calendar.getEventRepository
import app.calendar.getEventTypeName
import app.calendar.getSettings
import extensions.shareEvents
import app.calendar.updateEventTimestamps

import app.dialog.DeleteEventSheet

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit

import models.DateHeaderRow
import models.EventListItem
import models.ListRow

import helpers.DateFormatter
import helpers.getDayStartTs

import interfaces.SelectionListener

import utils.adjustAlpha
import utils.applyStrike
import utils.tint

import commonhelpers.ensureBackgroundThread as runInBackground

class EventListAdapter(
    activity: HinduCalendarBaseActivity,
    listItems: ArrayList<ListRow>, private val showSelectionCheck: Boolean,
    val listener: SelectionListener?,
    recyclerView: MyRecyclerView,
    private val rangeDate : LocalDate?,
    itemClick: (Any) -> Unit,

) :
    BaseFileAdapter(activity, recyclerView, itemClick) {

    /**
     * The setter is private, so the list can only be replaced by updateListItems, which copies the
     * new rows into a fresh ArrayList. deleteSelectedEvents also removes rows from this list in
     * place.
     */
    var listItems = listItems
        private set

    /**
     * Holds the ids collected by the most recent deleteSelectedEvents call. These are the ids
     * passed to DeleteEventSheet.
     */
    private var selectedIds: ArrayList<Long>

    private val allDayText = resources.getString(R.string.all_day)
    /**
     * These settings are read only when the adapter is built, so a later change has no effect on
     * this instance. showBars is the one exception, since setShowBars can change it.
     */
    private val showWeekNumbers = activity.getSettings().showWeekNumbers
    private val showDayOfWeek = activity.getSettings().showDayOfWeek
    private val dimPastEvents = activity.getSettings().dimPastEvents
    private val dimPastAllDay = activity.getSettings().dimPastAllDay
    /**
     * The start of today is fixed at construction. An adapter kept past midnight still measures
     * past, today and running events against the earlier day.
     */
    private val dayStartTs = getDayStartTs()

    private var showBars = activity.getSettings().showBars
    /**
     * Hash of the rows last shown. updateListItems compares against it to skip rebuilding when an
     * equal list arrives.
     */
    private var listItemsHash = listItems.hashCode()
    private val mediumMargin = activity.resources.getDimension(R.dimen.medium_margin).toInt()

    init {
        selectedIds = ArrayList()
        setupDragListener(true)

        // Scroll to the first day header that is not in the past
        var scrolledPosition = -1
        // The labeled run block lets the return stop the forEach at the first day header that is
        // not in the past. If every header is past, or there are no headers, scrolledPosition
        // stays -1 and no scroll happens.
        run prst@{
            listItems.forEachIndexed { index, listRow ->
                if (listRow is DateHeaderRow) {
                    if (!listRow.isPast) {
                        scrolledPosition = index
                        return@prst
                    }
                }
            }
        }


        if (scrolledPosition != -1) {
            // The scroll is posted to the UI thread, so it runs after construction has finished.
            activity.runOnUiThread {
                recyclerView.scrollToPosition(scrolledPosition)
            }
        }
    }

    /**
     * Set on every event bind, so it always points at the checkbox of the row bound most recently,
     * not at a single shared control.
     */
    private var selectAllToggle: ToggleButton? = null


    /**
     * Fills one event row: time text, colour tints, dimming, type tag, the bell icon and the
     * selection checkbox. The colours depend on selectionMode, selectionActive and the dayStartTs
     * fixed at construction.
     */
    private fun bindEventItem(holder: ViewHolder, position: Int, view: View, event: EventListItem) {
        val eventItemHolder = view.findViewById<RelativeLayout>(R.id.event_item_holder)
        val eventItemTitle = view.findViewById<TextView>(R.id.event_item_title)
        val eventItemTime = view.findViewById<TextView>(R.id.event_item_time)
        val eventItemColorBar = view.findViewById<View>(R.id.event_item_color_bar)
        val backgroundView = view.findViewById<View>(R.id.v_background)
        val tvType = view.findViewById<TextView>(R.id.tv_type)
        val llTag = view.findViewById<LinearLayout>(R.id.ll_tag)
        val ivTag = view.findViewById<AppCompatImageView>(R.id.iv_tag)
        val ivBell = view.findViewById<AppCompatImageView>(R.id.iv_bell)
        val verticalLine = view.findViewById<View>(R.id.verticalLine)
        val toggleButton = view.findViewById<ToggleButton>(R.id.toggleButton)
        selectAllToggle = view.findViewById(R.id.checkbox)


        // Selection is looked up by the event's hashCode, the same key that getItemIdentifier
        // gives the base adapter.
        eventItemHolder.isSelected = selectedSet.contains(event.hashCode())
        eventItemTitle.text = event.title
        eventItemTitle.applyStrike(event.isTaskDone)

        eventItemTime.text = if (event.isAllDay) allDayText else DateFormatter.formatTime(view.context, event.startTs)


        // Example: a 10:00–12:00 event on one day shows "10:00 - 12:00". If it ends on the next
        // day, the end day's weekday is added in brackets. An all-day event that spans several
        // days keeps the all-day text and gets only the weekday.
        if (event.startTs != event.endTs) {
            if (!event.isAllDay)
                eventItemTime.text =
                    eventItemTime.text.toString() + " - " + DateFormatter.formatTime(view.context, event.endTs)



            val startCode = DateFormatter.toDayCode(event.startTs)
            val endCode = DateFormatter.toDayCode(event.endTs)
            if (startCode != endCode) {
                eventItemTime.text = eventItemTime.text.toString() + " (${DateFormatter.weekdayName(endCode)})"
            }
        }

        eventItemColorBar.background.tint(event.color)
        backgroundView.background.tint(event.color)

        var originalColor = textColor


        // This first branch covers all-day events and events whose start and end are both at or
        // before the start of today. Any other event, one that ends after today began, goes to the
        // else branch and is never dimmed.
        val shouldDim = if (event.isAllDay || (event.startTs <= dayStartTs && event.endTs <= dayStartTs)) {
            // ✅ Step 1: Set color if event starts today
            if (event.isAllDay && DateFormatter.toDayCode(event.startTs) == DateFormatter.toDayCode(dayStartTs) && !selectionActive) {
                originalColor = todayColor
            }

            // ✅ Step 2: Dim done tasks and past events
            val shouldDimNow = if (event.isTask) {
                dimPastAllDay && event.isTaskDone
            } else {
                dimPastEvents && event.isPast && !selectionActive
            }

            if (shouldDimNow) {
                originalColor = originalColor.adjustAlpha(0.5f)
            }

            shouldDimNow
        } else {
            // ⏳ Event still running: use the today color
            val endsTodayButStartsLater = event.startTs <= dayStartTs && event.endTs >= dayStartTs
            if (endsTodayButStartsLater && !selectionActive) originalColor = todayColor

            false // Upcoming and running events are never dimmed
        }

// 🎯 Color applying + toggle
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val nowTs = Instant.now().epochSecond          // Long: current epoch
            val nowFormatted = DateFormatter.formatTime(view.context, nowTs)           // String format of now
            val startTimeTs = DateFormatter.formatTime(view.context, event.startTs)    // String format of event start
            // The start day is taken in UTC, but LocalDate.now() uses the device zone. Near
            // midnight, daysAfter can therefore differ by one from the local calendar.
            val startTsDay = Instant.ofEpochSecond(event.startTs)
                .atZone(ZoneOffset.UTC)
                .toLocalDate()            // LocalDate from event start timestamp

             // Example: an event that started on the 3rd, seen on the 5th, gives 2. It then uses
             // originalColor and the dim toggle background. One that started on the 4th gives 1,
             // and a future event gives a negative number. Both of those get the plain textColor
             // and the normal background.
             val daysAfter = ChronoUnit.DAYS.between(startTsDay, LocalDate.now())

            // Print all values to debug/log
            Log.d("nowDay", nowTs.toString())
            Log.d("startTs", event.startTs.toString())
            Log.d("nowDayTime", nowFormatted.toString())
            Log.d("startTsTime", startTimeTs.toString())
            Log.d("startTsDay", startTsDay.toString())


            if (daysAfter > 1) {
                eventItemTime.setTextColor(originalColor)
                eventItemTitle.setTextColor(originalColor)
                verticalLine.background.tint(originalColor)
                // Custom background, e.g. dimmed style
                toggleButton.background = ResourcesCompat.getDrawable(
                    view.context.resources,
                    R.drawable.toggle_button_selector_dim,
                    view.context.theme
                )
            } else {


                eventItemTime.setTextColor(textColor)
                eventItemTitle.setTextColor(textColor)
                verticalLine.background.tint(textColor)
                // Default background, e.g. normal style
                toggleButton.background = ResourcesCompat.getDrawable(
                    view.context.resources,
                    R.drawable.toggle_button_selector,
                    view.context.theme
                )
            }
        } else {
            // For Android versions below O (API 26), Instant is not available
             eventItemTime.setTextColor(originalColor)
              eventItemTitle.setTextColor(originalColor)
              verticalLine.background.tint(originalColor)
              // Custom background, e.g. dimmed style
              toggleButton.background = ResourcesCompat.getDrawable(
                  view.context.resources,
                  R.drawable.toggle_button_selector_dim,
                  view.context.theme
              )
        }
        // The toggle's checked state shows the dimming result worked out above, not the event's
        // selection.
        toggleButton.isChecked = shouldDim











        // When isSports is true the tag reads the sports label. When it is false or null, the name
        // comes from the event's eventType.
        if (event.isSports ==true){
            tvType.text = view.context.getString(R.string.sports)
        }else{
            tvType.text = view.context.getEventTypeName(event.eventType)
        }

        tvType.setTextColor(event.color.toInt())
        llTag.background.tint(event.color)
        ivTag.imageTintList = ColorStateList.valueOf(event.color.toInt())
        // The checkbox follows the holder's selection state, so recycled views do not keep a stale
        // check.
        selectAllToggle?.isChecked = holder.isSelectedItem


        // In selection mode the checkbox replaces the bell. Outside it the checkbox is INVISIBLE
        // rather than GONE, so it still takes up its space and the row layout does not shift.
        if (selectionMode) {
            selectAllToggle?.visibility = View.VISIBLE
            ivBell.visibility = View.GONE
        } else {
            selectAllToggle?.visibility = View.INVISIBLE

            ivBell.visibility = View.VISIBLE
            ivBell.imageTintList = ColorStateList.valueOf(event.color.toInt())
            if (event.isBellOn==true) {
                ivBell.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        view.context.resources,
                        R.drawable.ic_bell_vector,
                        view.context.theme
                    )
                )
            } else {
                ivBell.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        view.context.resources,
                        R.drawable.ic_bell_off_icon,
                        view.context.theme
                    )
                )
            }

        }
        // The listener is set in every mode, so tapping the bell opens EventActivity for this
        // occurrence in edit mode. It passes the event id, colour, start time, task state and
        // type.
        ivBell.setOnClickListener {
                baseActivity.startActivity(
                    Intent(baseActivity, EventActivity::class.java)
                        .putExtra("event_id", event.id)
                        .putExtra("event_colour", event.color)
                        .putExtra("event_occurrence_ts", event.startTs)
                        .putExtra("is_task_completed", event.isTaskDone)
                        .putExtra("EVENT_TYPE", event.eventType)
                        .putExtra("for_edit", true)
                        .putExtra("from_noti_bell_click", true)
                )
        }
    }

    private fun bindSectionItem(view: View, sectionRow: DateHeaderRow) {
        view.findViewById<TextView>(R.id.event_section_title).text = sectionRow.title

    }


    /**
     * Selection is matched by hashCode against the rows; only EventListItem rows can match. With
     * nothing selected, a toast is shown and no sheet opens.
     */
    fun deleteSelectedEvents() {
        selectedIds = getSelectedEventIds()
        val event = listItems.filter { selectedSet.contains((it as? EventListItem)?.hashCode()) }
        val eventOccurrenceTimes = ArrayList<Long>()
        event.forEach { listItem ->
            val eventOccurrenceTime = (listItem as? EventListItem)?.startTs
            if (eventOccurrenceTime != null) {
                eventOccurrenceTimes.add(eventOccurrenceTime)
            }
        }


        if (event.isEmpty()) {
            baseActivity.showToast(baseActivity.getString(R.string.select_events_to_delete))
            return
        }


        DeleteEventSheet(
            selectedIds,
            event.any { (it as EventListItem).isRepeatable },
            { deleteAll ->


                listItems.removeAll(event)
                notifyDataSetChanged()
                runInBackground {
                    val itemsToDelete = event.filter { !(it as EventListItem).isRepeatable }

                    val listEventId = itemsToDelete.map { (it as EventListItem).id }.toMutableList()
                    baseActivity.getEventRepository().deleteEvents(
                        listEventId, true
                    )
                    val itemsRepeatable = event.filter { (it as EventListItem).isRepeatable }
                    val repeatableIds = itemsRepeatable.map { (it as EventListItem).id }
                    baseActivity.updateEventTimestamps(repeatableIds, itemsRepeatable.map { (it as EventListItem).startTs }, deleteAll)
                    // Once storage is updated, the listener hears that the selection is cleared
                    // with a count of 0. The placeholder and selection set are then reset, and the
                    // list is redrawn.
                    baseActivity.runOnUiThread {
                        listener?.onSelectionCleared()
                        listener?.onSelectedCountChanged(0)
                        updatePlaceholder()
                        selectedSet.clear()
                        notifyDataSetChanged()
                    }
                }
            }).show(baseActivity.supportFragmentManager, "deleteEventDialog")

    }


    /**
     * Keeps list order, and returns ids only for event rows whose hashCode is in selectedSet.
     */
    fun getSelectedEventIds(): ArrayList<Long> {
        return  ArrayList(listItems.filterIsInstance<EventListItem>().filter {
            selectedSet.contains(it.hashCode())
        }.map {it.id })
    }

    private var selectionMode = false

    private var selectionActive = false


    /**
     * Switching the mode in either direction clears any selection, then redraws every row so
     * checkboxes and bells swap visibility.
     */
    fun setSelectionMode(enable: Boolean) {
        selectionMode = enable
        clearSelection()

        notifyDataSetChanged()
    }


    override fun onActionItemClicked(id: Int) {
        when (id) {
            R.id.cab_delete -> deleteSelectedEvents()
            R.id.cab_share -> shareSelectedEvents()
        }
    }

    override fun onActionModeStarted() {
    }

    override fun onActionModeStopped() {
    }

    override fun onPrepareActionMode(menu: Menu) {


    }

    override fun getActionMenuId() = R.menu.cab_event_list


    override fun getItemCount() = listItems.size


    /**
     * View types come from getItemViewType: 0 is an event row, 1 is a day header, and 2 is any
     * other row, which gets the month section layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutType = when (viewType) {
            2 -> R.layout.event_list_section_month
            1 -> R.layout.event_list_section_day

            else -> R.layout.event_list_item
        }

        return createViewHolder(layoutType, parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = listItems[position]
        // Logs the whole row list on every bind.
        Log.d("listITEMS", listItems.toString())
        holder.bindItem(
            itemToLoad = item,
            allowSingleClick = true,
            allowLongClick = showSelectionCheck && item is EventListItem
        ) { itemView, layoutPosition ->
            when (item) {
                is EventListItem -> bindEventItem(holder, position, itemView, item)

                is DateHeaderRow -> bindSectionItem(itemView, item)
            }
        }
        // A long press turns selection mode on and toggles this row. It then redraws all rows and
        // reports the new mode and count to the listener. This replaces any long-click listener
        // that bindItem may have set.
        holder.itemView.setOnLongClickListener {
            selectionMode = true
            holder.itemView.findViewById<ToggleButton>(R.id.checkbox)?.visibility = View.VISIBLE
            setItemSelected(!holder.isSelectedItem, holder.itemPosition, false)
            holder.itemView.findViewById<ToggleButton>(R.id.checkbox)?.isChecked = holder.isSelectedItem
            notifyDataSetChanged()
            listener?.onSelectionModeChanged(selectionMode)
            listener?.onSelectedCountChanged(selectedCount)

            true
        }

        // In selection mode a tap toggles the row and reports the count. Otherwise the row's item
        // goes to itemClick.
        holder.itemView.setOnClickListener {

            if(selectionMode) {
                setItemSelected(
                    !holder.isSelectedItem,
                    holder.itemPosition,
                    false
                )
                holder.itemView.findViewById<ToggleButton>(R.id.checkbox)?.isChecked = holder.isSelectedItem
                listener?.onSelectedCountChanged(selectedCount)
            } else {
                itemClick(item)
            }
        }
        setupHolder(holder)

    }




    /**
     * Rows that are neither events nor day headers fall through to type 2.
     */
    override fun getItemViewType(position: Int): Int {
        if (listItems[position] is EventListItem) {
            return 0
        } else if (listItems[position] is DateHeaderRow) {
            return 1
        } else {
            return 2
        }
    }



    /**
     * Shares the ids of the selected events, in list order.
     */
    fun shareSelectedEvents() {
        val eventsToShare = getSelectedEventIds()
        baseActivity.shareEvents(eventsToShare)
    }



    fun setShowBars(show: Boolean) {
        showBars = show
        notifyDataSetChanged()
    }

    /**
     * When the new list hashes the same as the current one, nothing changes: the selection stays
     * and no redraw happens. Otherwise the rows are copied, the selection is reset, and the list
     * and placeholder are refreshed.
     */
    fun updateListItems(newEvents: ArrayList<ListRow>) {
        val newHashCode = newEvents.hashCode()
        if (newHashCode != listItemsHash) {
            listItemsHash = newHashCode
            listItems = ArrayList(newEvents)
            selectionHelper.reset()
            notifyDataSetChanged()
            updatePlaceholder()
        }
    }

    /**
     * When selecting all, the count sent is every event row from countEvents, so header rows are
     * not counted.
     */
    fun setAllSelected(select: Boolean) {
        if (select) {
            selectAllItems()
            listener?.onSelectedCountChanged(countEvents())
        } else {
            clearSelection()
            listener?.onSelectedCountChanged(0)
        }
    }

    /**
     * Finds the first event row with the given hashCode, or returns -1 if none matches. Two equal
     * events would both resolve to the first one.
     */
    override fun getPositionForId(code: Int): Int {
        return listItems.indexOfFirst { it is EventListItem && it.hashCode() == code }
    }

    override fun countEvents(): Int {
        return listItems.filterIsInstance<EventListItem>().size
    }

    override fun isEventAt(position: Int) = listItems[position] is EventListItem

    /**
     * Header rows and out-of-range indexes give null, so only event rows can be selected.
     */
    override fun getItemIdentifier(i: Int): Int? {
        return listItems.getOrNull(i)?.let { it as? EventListItem }?.hashCode()
    }




}
