/*
 * Draws a home-screen date widget. On each update it rebuilds the layout for every placed
 * instance, tints the background and text from the user's widget colour settings, and sets a tap
 * action that opens the app's launch intent, or SplashActivity when there is none.
 */
package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.helpers;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities.SplashActivity;

import app.calendar.EventHelpersKt;

import q5.RemoteViewsUtils;
import app.extensions.ToastUtils;

public final class MyWidgetDateProvider extends AppWidgetProvider {
    /**
     * One fixed request code means all instances share one PendingIntent; FLAG_UPDATE_CURRENT
     * replaces its extras with those of the latest intent.
     */
    private final int requestCode = 1;
    
    public MyWidgetDateProvider() {
        super();
    }
    
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Updates every widget of this provider, not only the ids passed in
        int[] widgetIds = appWidgetManager.getAppWidgetIds(getComponentName(context));
        for (int widgetId : widgetIds) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_date);
            // Settings are read again for each widget, so all instances get the same current
            // colours.
            RemoteViewsUtils.applyColorFilter(views, R.id.widget_date_background, EventHelpersKt.getSettings(context).getWidgetBgColor());
            views.setTextColor(R.id.widget_date, EventHelpersKt.getSettings(context).getWidgetTextColor());
            views.setTextColor(R.id.widget_month, EventHelpersKt.getSettings(context).getWidgetTextColor());
            setClickIntent(context, views);
            appWidgetManager.updateAppWidget(widgetId, views);
            appWidgetManager.notifyAppWidgetViewDataChanged(widgetId, R.id.widget_date_holder);
        }
    }
    
    private final void setClickIntent(Context context, RemoteViews views) {
        Intent launchIntent = ToastUtils.getLaunchIntent(context);
        // A null launch intent falls back to starting SplashActivity directly, so a tap always has
        // a target.
        Intent clickIntent = launchIntent == null ? new Intent(context, SplashActivity.class) : launchIntent;
        views.setOnClickPendingIntent(R.id.widget_date_holder,
                PendingIntent.getActivity(context, requestCode, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }
    
    /**
     * Identifies this provider so that AppWidgetManager can list every instance of it.
     */
    private final ComponentName getComponentName(Context context) {
        return new ComponentName(context, MyWidgetDateProvider.class);
    }
}
