/*
 * Receives the value picked for the first reminder card once permission is granted, stores it in
 * reminder1Minutes and updates that card's label.
 */
package app.dialog;

import android.widget.TextView;

import app.extensions.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ReminderTimeCallback extends Lambda implements Function1 {
    final ReminderDialog dialog;
    final TextView reminderText;

    public final void onMinutes(int time) {
        // -1 and 0 stay as they are; other values are divided by 60 with integer division, so 1800
        // stores 30.
        ReminderDialog.setReminder1Minutes(dialog, time != -1 && time != 0 ? time / 60 : time);
        reminderText.setText(ToastUtils.getFormattedMinutes(dialog.getActivity(), ReminderDialog.getReminder1Minutes(dialog), false, 2, null));
        ReminderDialog.getReminder1Minutes(dialog);
    }

    ReminderTimeCallback(ReminderDialog dialog, TextView reminderText) {
        super(1);
        this.dialog = dialog;
        this.reminderText = reminderText;
    }

    @Override
    public Object invoke(Object time) {
        this.onMinutes(((Number) time).intValue());
        return Unit.INSTANCE;
    }
}
