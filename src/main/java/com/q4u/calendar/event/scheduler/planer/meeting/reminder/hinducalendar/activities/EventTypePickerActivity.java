/*
 * Shows a RadioGroupDialog with two choices and then starts the matching creation screen for
 * today's date. The Event choice uses currentTypeId as its id; that field is never assigned, so it
 * is 0. The Task choice uses taskTypeId, which is 1. Both dialog outcomes finish this activity,
 * dismissal through DismissAction and a pick through SelectAction, so nothing of this activity
 * stays visible afterwards.
 */
package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities;

import android.os.Bundle;

import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;

import dialogs.RadioGroupDialog;

import app.calendar.EventHelpersKt;
import helpers.DateFormatter;

import app.model2.RadioItem;

import java.util.ArrayList;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EventTypePickerActivity extends HinduCalendarBaseActivity {

    private final int taskTypeId = 1;

    private int currentTypeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RadioItem[] radioItems = new RadioItem[2];
        int eventType = currentTypeId;
        String eventLabel = getString(R.string.event);
        Intrinsics.checkNotNullExpressionValue(eventLabel, "getString(...)");
        // The item ids here are what SelectAction receives later, so they must stay distinct from
        // each other.
        radioItems[0] = new RadioItem(eventType, eventLabel, null, 4, null);
        int taskType = taskTypeId;
        String taskLabel = getString(R.string.task);
        Intrinsics.checkNotNullExpressionValue(taskLabel, "getString(...)");
        radioItems[1] = new RadioItem(taskType, taskLabel, null, 4, null);
        ArrayList<RadioItem> radioItemList = CollectionsKt.arrayListOf(radioItems);

        final class DismissAction extends Lambda implements kotlin.jvm.functions.Function0 {
            DismissAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                dismiss();
                return Unit.INSTANCE;
            }

            public final void dismiss() {

                // Closing the dialog without a choice ends the activity and opens nothing.
                finishActivity();
            }
        }
        DismissAction dismissCallback = new DismissAction();

        final class SelectAction extends Lambda implements kotlin.jvm.functions.Function1 {
            public final void handleSelection(Object selected) {
                Intrinsics.checkNotNullParameter(selected, "it");
                // The callback receives the chosen item's id as an Integer. A non-Integer value
                // would throw ClassCastException here.
                int selectedId = (Integer) selected;
                // With currentTypeId equal to 0, choosing Event (id 0) opens the new-event screen,
                // and choosing Task (id 1) opens the add-event screen. Any other id opens nothing.
                if (selectedId == currentTypeId) {
                    EventHelpersKt.openNewEventActivity(EventTypePickerActivity.this, DateFormatter.INSTANCE.getTodayCode(), false);
                    // Runs only on the Event branch, after the new-event screen has been
                    // requested.
                    openPage("Reminder", "Default");
                } else if (selectedId == taskTypeId) {
                    EventHelpersKt.openAddEventActivity(EventTypePickerActivity.this, DateFormatter.INSTANCE.getTodayCode(), false);
                }
                // Runs on every path, including an id that matches neither branch, so the activity
                // never stays open after a choice.
                finish();
            }

            SelectAction() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                handleSelection(obj);
                return Unit.INSTANCE;
            }
        }
        SelectAction selectCallback = new SelectAction();

        // The dialog is not stored. Its outcome is handled only through the two callbacks passed
        // in.
        new RadioGroupDialog(this, radioItemList, 0, 0, false, dismissCallback, selectCallback, 28, null);
    }
    private void finishActivity() {
        finish();
    }
}
