/*
 * Shows the reminder picker, preset to the saved snooze duration, as soon as the activity is
 * created, and closes without a transition once the picker is dismissed or a value is picked.
 * Dismissal finishes through SnoozeDismissCallback. A pick goes to SnoozeSelectedCallback, which
 * hands the value to a SnoozeTask on BackgroundExecutor, and that task finishes the activity
 * through finishFromCallback after saving and rescheduling.
 */
package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.calendar.EventHelpersKt;

import kotlin.Unit;

import app.calendar.ReminderPicker;

import helpers.BackgroundExecutor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class SnoozeReminderActivity extends AppCompatActivity {

    /**
     * overridePendingTransition(0, 0) must follow finish to drop the exit animation.
     */
    private final void finishWithoutAnimation() {
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ReminderPicker.showPicker(
                this,
                EventHelpersKt.getSettings(this).getSnoozeDuration(),
                true,
                false,
                false,
                new SnoozeDismissCallback(),
                new SnoozeSelectedCallback(),
                12,
                null);
    }

    /**
     * Static bridges let the callbacks and SnoozeTask, a separate class in this package, close the
     * activity; both end in finishWithoutAnimation.
     */
    public static final void closeFromCallback(SnoozeReminderActivity activity) {
        activity.closeActivity();
    }

    public static final void finishFromCallback(SnoozeReminderActivity activity) {
        activity.finishWithoutAnimation();
    }

    private final class SnoozeDismissCallback extends Lambda implements Function0 {

        SnoozeDismissCallback() {
            super(0);
        }

        public final void onDismiss() {
            closeFromCallback(SnoozeReminderActivity.this);
        }

        @Override
        public Object invoke() {
            onDismiss();
            return Unit.INSTANCE;
        }
    }

    private final class SnoozeSelectedCallback extends Lambda implements Function1 {

        SnoozeSelectedCallback() {
            super(1);
        }

        /**
         * The picked value goes unchanged to SnoozeTask, which does the conversion and the event
         * store work off the UI thread; the activity stays open until that task finishes it.
         */
        public final void onSelected(int minutes) {
            BackgroundExecutor.execute(new SnoozeTask(SnoozeReminderActivity.this, minutes));
        }

        @Override
        public Object invoke(Object o) {
            onSelected(((Number) o).intValue());
            return Unit.INSTANCE;
        }
    }

    private final void closeActivity() {
        finishWithoutAnimation();
    }
}
