/*
 * Receives the value picked for the card bound to reminder3Minutes, stores it there and shows it
 * formatted in that card's label.
 */
package app.dialog;

import androidx.appcompat.widget.AppCompatTextView;

import app.extensions.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SecondReminderTimeCallback extends Lambda implements Function1 {
    final ReminderDialog dialog;
    final AppCompatTextView reminderText;

    public final void onMinutes(int time) {
        // -1, the unset marker that saveReminders drops, and 0 pass through; other values are
        // divided by 60, so 7200 stores 120.
        ReminderDialog.setReminder3Minutes(dialog, time != -1 && time != 0 ? time / 60 : time);
        reminderText.setText(ToastUtils.getFormattedMinutes(dialog.getActivity(), ReminderDialog.getReminder3Minutes(dialog), false, 2, null));
    }

    SecondReminderTimeCallback(ReminderDialog dialog, AppCompatTextView reminderText) {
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
