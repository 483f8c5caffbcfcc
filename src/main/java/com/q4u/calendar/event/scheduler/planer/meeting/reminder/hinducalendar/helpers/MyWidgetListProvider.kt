/*
 * Lays out the list widget. For each placed instance it applies the widget colors and today's
 * title, points the list at EventListWidgetService, sets the click targets and pushes the
 * RemoteViews. A click on the title opens the app; a click on a row goes through one shared
 * template that the row completes with its own fill-in intent.
 */
package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.helpers

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.RemoteViews
import app.calendar.getSettings
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities.SplashActivity
import helpers.CalendarConstants
import helpers.DateFormatter
import helpers.getDetailActivityClass

/**
 * Home-screen list widget: today's date over the coming events (rows from [EventListWidgetService]),
 * in the widget colours. The date opens the app, a row opens its event.
 */
class MyWidgetListProvider : AppWidgetProvider() {
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        val settings = context.getSettings()
        // Every instance of this provider is updated, not only the ids passed in.
        for (widgetId in appWidgetManager.getAppWidgetIds(ComponentName(context, MyWidgetListProvider::class.java))) {
            val views = RemoteViews(context.packageName, R.layout.widget_event_list)
            // The background is tinted with the widget background color through setColorFilter.
            views.setInt(R.id.widget_event_list_background, "setColorFilter", settings.widgetBgColor)
            views.setTextViewText(R.id.widget_event_list_title, DateFormatter.getTitle(context, DateFormatter.getTodayCode()))
            views.setTextColor(R.id.widget_event_list_title, settings.widgetTextColor)
            views.setTextColor(R.id.widget_event_list_empty, settings.widgetTextColor)
            views.setOnClickPendingIntent(
                R.id.widget_event_list_title,
                PendingIntent.getActivity(context, REQUEST_OPEN_APP, Intent(context, SplashActivity::class.java), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            )
            val rows = Intent(context, EventListWidgetService::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
            // Makes the intent of each widget distinct, so each gets its own factory
            rows.data = Uri.parse(rows.toUri(Intent.URI_INTENT_SCHEME))
            views.setRemoteAdapter(R.id.widget_event_list, rows)
            // The empty view shows whenever the factory reports no rows.
            views.setEmptyView(R.id.widget_event_list, R.id.widget_event_list_empty)
            // Rows fill in the event's extras (createEventIntent)
            views.setPendingIntentTemplate(
                R.id.widget_event_list,
                PendingIntent.getActivity(context, REQUEST_OPEN_EVENT, Intent(context, CalendarConstants.getDetailActivityClass()), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
            )
            appWidgetManager.updateAppWidget(widgetId, views)
        }
    }

    companion object {
        /**
         * Separate request codes keep the title's and the rows' PendingIntents apart.
         */
        private const val REQUEST_OPEN_APP = 2
        private const val REQUEST_OPEN_EVENT = 3
    }
}
