/*
 * Applies a picked snooze off the UI thread. It loads the event named by the activity's event_id
 * extra, saves the new snooze duration, reschedules the event by it, and then finishes the
 * activity back on the UI thread.
 */
package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities;

import app.calendar.EventHelpersKt;

import kotlin.Unit;

import models.Event;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class SnoozeTask extends Lambda implements Function0 {

    final SnoozeReminderActivity activity;

    final int minutes;

    SnoozeTask(SnoozeReminderActivity activityVar, int minutesValue) {
        super(0);
        this.activity = activityVar;
        this.minutes = minutesValue;
    }

    public final void applySnooze() {
        // A missing extra reads as 0.
        long eventId = activity.getIntent().getLongExtra("event_id", 0L);
        Event event = EventHelpersKt.getEventDao(activity).findById(eventId);

        // The snooze picker hands back seconds (as the reminder picker does): / 60 gives the
        // minutes that are saved and rescheduled.
        EventHelpersKt.getSettings(activity).setSnoozeDuration(minutes / 60);

        // The same quotient goes to both calls, with integer division: 900 gives 15, and 90 gives
        // 1.
        EventHelpersKt.rescheduleEvent(activity, event, minutes / 60);

        // This runs on BackgroundExecutor, so finishing is posted back to the UI thread.
        activity.runOnUiThread(() -> finishOnUiThread(activity));
    }

    private static final void finishOnUiThread(SnoozeReminderActivity activity) {
        SnoozeReminderActivity.finishFromCallback(activity);
    }

    @Override
    public Object invoke() {
        applySnooze();
        return Unit.INSTANCE;
    }
}
