/*
 * Supplies the rows of the home-screen list widget: the service gives the system an
 * EventListWidgetFactory for each bound intent, and the factory loads events and turns rows into
 * RemoteViews. The system calls onDataSetChanged to reload, then getCount and getViewAt for each
 * position. rows is the factory's only state and is replaced as a whole on each reload.
 */
package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.helpers

import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import androidx.core.content.ContextCompat
import app.calendar.buildListItems
import app.calendar.createEventIntent
import app.calendar.getEventRepository
import app.calendar.getSettings
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R
import helpers.DateFormatter
import helpers.getDayStartTs
import models.DateHeaderRow
import models.EventListItem
import models.ListRow

/** Hands the list widget its rows. */
class EventListWidgetService : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory = EventListWidgetFactory(applicationContext)
}

/**
 * The list widget's rows: the events (occurrences) from today on for the set period
 * ([helpers.AppConfig.listWidgetPeriod] days), each day under its date.
 */
class EventListWidgetFactory(private val context: Context) : RemoteViewsService.RemoteViewsFactory {
    private var rows: List<ListRow> = emptyList()

    override fun onCreate() {}

    override fun onDataSetChanged() {
        // The window starts at the start of today and runs listWidgetPeriod whole days, ending one
        // second before the following day start: with a period of 7 it ends at from + 604,799.
        val from = getDayStartTs()
        val to = from + context.getSettings().listWidgetPeriod * DAY - 1
        // Loading synchronously is allowed here because the system calls onDataSetChanged off the
        // main thread.
        rows = context.buildListItems(context.getEventRepository().getEventsInRange(from, to), displayDate = true, displayDivider = false)
    }

    override fun getCount() = rows.size

    override fun getViewAt(position: Int): RemoteViews {
        val textColor = context.getSettings().widgetTextColor
        // Event rows get the item layout and every other row gets the section layout;
        // getViewTypeCount returns 2 to match these two layouts.
        return when (val row = rows[position]) {
            is EventListItem -> RemoteViews(context.packageName, R.layout.widget_event_list_item).apply {
                setTextViewText(R.id.event_item_title, row.title)
                setTextColor(R.id.event_item_title, textColor)
                setTextViewText(
                    R.id.event_item_time,
                    if (row.isAllDay) context.getString(R.string.all_day_short)
                    else "${DateFormatter.formatTime(context, row.startTs)} – ${DateFormatter.formatTime(context, row.endTs)}"
                )
                setTextColor(R.id.event_item_time, textColor)
                // A color of 0 is treated as unset and falls back to the app's primary color.
                setInt(R.id.event_item_color_bar, "setBackgroundColor", if (row.color != 0) row.color else ContextCompat.getColor(context, R.color.color_primary))
                // This intent is merged into the template PendingIntent that MyWidgetListProvider
                // sets on the list.
                setOnClickFillInIntent(R.id.event_item_holder, context.createEventIntent(row))
            }
            else -> RemoteViews(context.packageName, R.layout.widget_event_list_section).apply {
                // A section row that is not a DateHeaderRow gets an empty title.
                setTextViewText(R.id.event_section_title, (row as? DateHeaderRow)?.title ?: "")
                setTextColor(R.id.event_section_title, textColor)
            }
        }
    }

    override fun getLoadingView(): RemoteViews? = null

    override fun getViewTypeCount() = 2

    /**
     * Ids are plain positions and change when rows shift, which is why hasStableIds returns false.
     */
    override fun getItemId(position: Int) = position.toLong()

    override fun hasStableIds() = false

    override fun onDestroy() {}

    companion object {
        private const val DAY = 86400L
    }
}
