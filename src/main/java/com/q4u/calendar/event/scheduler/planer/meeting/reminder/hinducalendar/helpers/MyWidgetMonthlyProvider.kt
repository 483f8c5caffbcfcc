/*
 * Draws the month widget. buildViews loads the events of a 42-day grid, lists each event's title
 * under every day it covers, and builds nested RemoteViews: weekday labels, six week rows and day
 * cells. onUpdate rebuilds the whole view from the current settings and data for each instance,
 * and openApp makes a separate PendingIntent for each day so every cell opens its own date.
 */
package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.helpers

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import app.calendar.getEventRepository
import app.calendar.getSettings
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities.SplashActivity
import helpers.DateFormatter
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants

/**
 * Home-screen month widget: this month's six-week grid, each day with its events' titles, in the
 * widget colours. Days of other months are faded, today is marked; a day opens the app on it.
 */
class MyWidgetMonthlyProvider : AppWidgetProvider() {
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // Every placed instance gets the same freshly built view.
        for (widgetId in appWidgetManager.getAppWidgetIds(ComponentName(context, MyWidgetMonthlyProvider::class.java))) {
            appWidgetManager.updateAppWidget(widgetId, buildViews(context))
        }
    }

    private fun buildViews(context: Context): RemoteViews {
        val settings = context.getSettings()
        val textColor = settings.widgetTextColor
        // Dates are held at the start of the day, so today's cell is found by equality.
        val today = DateTime.now().withTimeAtStartOfDay()
        val firstDay = if (settings.startWeekOnSunday) DateTimeConstants.SUNDAY else DateTimeConstants.MONDAY
        val monthStart = today.withDayOfMonth(1)
        // The grid starts on the first weekday on or before the 1st
        val gridStart = monthStart.minusDays((monthStart.dayOfWeek - firstDay + 7) % 7)
        val from = gridStart.millis / 1000L
        // The range is in seconds and covers the whole grid, ending one second before a 43rd day
        // would start.
        val to = gridStart.plusDays(DAYS).millis / 1000L - 1
        val eventsByDay = HashMap<String, ArrayList<String>>()
        // Sorting by start puts each day's titles in start order.
        context.getEventRepository().getEventsInRange(from, to).sortedBy { it.startTS }.forEach { event ->
            var day = DateFormatter.toDateTime(maxOf(event.startTS, from)).withTimeAtStartOfDay()
            while (day.millis / 1000L <= minOf(event.endTS, to)) {
                eventsByDay.getOrPut(DateFormatter.getDayCodeFromDateTime(day)) { ArrayList() }.add(event.title)
                day = day.plusDays(1)
            }
        }

        val views = RemoteViews(context.packageName, R.layout.widget_monthly)
        views.setInt(R.id.widget_month_background, "setColorFilter", settings.widgetBgColor)
        views.setTextViewText(R.id.widget_month_title, DateFormatter.getMenuDate(context, DateFormatter.getTodayCode()))
        views.setTextColor(R.id.widget_month_title, textColor)
        views.setOnClickPendingIntent(R.id.widget_month_title, openApp(context, null))
        views.removeAllViews(R.id.widget_month_labels)
        // Labels come from the first seven grid days, so they follow the chosen first weekday.
        for (i in 0 until 7) {
            val label = RemoteViews(context.packageName, R.layout.widget_monthly_label)
            label.setTextViewText(R.id.widget_month_label, gridStart.plusDays(i).dayOfWeek().asShortText)
            label.setTextColor(R.id.widget_month_label, textColor)
            views.addView(R.id.widget_month_labels, label)
        }
        views.removeAllViews(R.id.widget_month_grid)
        // DAYS / 7 gives six week rows.
        for (week in 0 until DAYS / 7) {
            val row = RemoteViews(context.packageName, R.layout.widget_monthly_row)
            for (i in 0 until 7) {
                val date = gridStart.plusDays(week * 7 + i)
                val code = DateFormatter.getDayCodeFromDateTime(date)
                // Today's color takes precedence over fading; days outside the current month get
                // the text color at alpha 0x60 out of 0xFF.
                val color = when {
                    date == today -> ContextCompat.getColor(context, R.color.widget_today_color)
                    date.monthOfYear != today.monthOfYear -> ColorUtils.setAlphaComponent(textColor, FADED_ALPHA)
                    else -> textColor
                }
                val cell = RemoteViews(context.packageName, R.layout.widget_monthly_day)
                cell.setTextViewText(R.id.widget_month_day_number, date.dayOfMonth.toString())
                cell.setTextColor(R.id.widget_month_day_number, color)
                eventsByDay[code]?.forEach { title ->
                    val event = RemoteViews(context.packageName, R.layout.widget_monthly_event)
                    event.setTextViewText(R.id.widget_month_event, title)
                    // Event titles use the same color as their day's number.
                    event.setTextColor(R.id.widget_month_event, color)
                    cell.addView(R.id.widget_month_day, event)
                }
                cell.setOnClickPendingIntent(R.id.widget_month_day, openApp(context, code))
                row.addView(R.id.widget_month_row, cell)
            }
            views.addView(R.id.widget_month_grid, row)
        }
        return views
    }

    /** Opens the app, on the day [dayCode] if given. */
    private fun openApp(context: Context, dayCode: String?): PendingIntent {
        val intent = Intent(context, SplashActivity::class.java)
        dayCode?.let { intent.putExtra("day_code", it) }
        // The day code, parsed as an Int, is the request code, so each day keeps its own
        // PendingIntent and FLAG_UPDATE_CURRENT cannot overwrite another day's extra; the title
        // uses 0 and carries no extra.
        return PendingIntent.getActivity(context, dayCode?.toInt() ?: 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    companion object {
        /**
         * 42 days is six weeks: the longest month, 31 days, plus at most 6 leading days fills 37
         * cells, which always fits.
         */
        private const val DAYS = 42
        private const val FADED_ALPHA = 0x60
    }
}
