/*
 * Receives the value picked for the card bound to reminder2Minutes, stores it there in converted
 * form and refreshes that card's label.
 */
package app.dialog;

import androidx.appcompat.widget.AppCompatTextView;

import app.extensions.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class FirstReminderTimeCallback extends Lambda implements Function1 {
    final ReminderDialog dialog;
    final AppCompatTextView reminderText;

    public final void onMinutes(int time) {
        // -1 and 0 are kept as they are; any other value is divided by 60 with integer division,
        // so 3600 stores 60 and 90 stores 1.
        ReminderDialog.setReminder2Minutes(dialog, time != -1 && time != 0 ? time / 60 : time);
        reminderText.setText(ToastUtils.getFormattedMinutes(dialog.getActivity(), ReminderDialog.getReminder2Minutes(dialog), false, 2, null));
        ReminderDialog.getReminder2Minutes(dialog);
    }

    FirstReminderTimeCallback(ReminderDialog dialog, AppCompatTextView reminderText) {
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
