/*
 * Gate for the first reminder card: ReminderDialog passes it to the activity's notification
 * permission handler. A granted result opens the reminder picker preset to reminder1Minutes with
 * ReminderTimeCallback. A refused result shows a toast asking to allow notifications and leaves
 * the value unchanged.
 */
package app.dialog;

import android.widget.TextView;

import app.calendar.ReminderPicker;
import dialogs.MessageToast;

import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ReminderPermissionCallback extends Lambda implements Function1 {
    final ReminderDialog dialog;
    final TextView reminderText;

    public final void handlePermission(boolean granted) {
        if (granted) {
            ReminderPicker.showPicker(dialog.getActivity(), ReminderDialog.getReminder1Minutes(dialog), false, false, true, null, new ReminderTimeCallback(dialog, reminderText), 22, null);
        } else {
            new MessageToast(dialog.getActivity(), R.string.allow_notifications_reminders);
        }
    }

    ReminderPermissionCallback(ReminderDialog dialog, TextView reminderText) {
        super(1);
        this.dialog = dialog;
        this.reminderText = reminderText;
    }

    @Override
    public Object invoke(Object granted) {
        this.handlePermission((Boolean) granted);
        return Unit.INSTANCE;
    }
}
