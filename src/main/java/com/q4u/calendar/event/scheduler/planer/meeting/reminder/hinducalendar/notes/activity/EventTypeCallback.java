/*
 * Receives the event type picked in the category dialog, opens EventActivity for a new event
 * starting today with the note's text as its description, then reports an Add_Note_Page page event
 * through the activity.
 */
package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.notes.activity;

import android.content.Context;
import android.content.Intent;

import helpers.DateFormatter;

import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities.EventActivity;

import app.calendar.EventHelpersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class EventTypeCallback extends Lambda implements Function1 {
    final String text;
    final BaseActivity activity;

    EventTypeCallback(BaseActivity activity, String text) {
        super(1);
        this.text = text;
        this.activity = activity;
    }

    public final void onEventTypeSelected(int eventType) {
        Intent intent = new Intent(activity, EventActivity.class);
        Context baseActivity = activity;
        String str = text;
        // The start time is worked out from today's day code by the shared event helper.
        intent.putExtra("new_event_start_ts", EventHelpersKt.getNewEventStartTime(baseActivity, DateFormatter.INSTANCE.getTodayCode(), false));
        intent.putExtra("EVENT_TYPE", eventType);
        intent.putExtra("NOTE_DESCRIPTION", str);
        intent.putExtra("FROM_NOTE_PAGE", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        baseActivity.startActivity(intent);
        String valueKey = "Default";
        String pageKey = "Add_Note_Page";
        activity.openPage(pageKey, valueKey);
    }

    @Override
    public Object invoke(Object p1) {
        // The dialog passes the type as a boxed Number; intValue unboxes it, and any non-Number
        // throws ClassCastException.
        onEventTypeSelected(((Number) p1).intValue());
        return Unit.INSTANCE;
    }
}
