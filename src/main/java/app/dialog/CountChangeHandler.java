/*
 * Bridges the count field's text changes to RepeatLimitDialog's radio group. Once the dialog is
 * ready, RepeatLimitDialog registers an instance, and every text change then checks the
 * repeat-x-times option, so typing a count selects that choice.
 */
package app.dialog;

import android.widget.RadioGroup;

import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Selects the repeat count option when the count text changes
final class CountChangeHandler extends Lambda implements Function1 {
    final RepeatLimitDialog owner;

    CountChangeHandler(RepeatLimitDialog repeatLimitDialog) {
        super(1);
        this.owner = repeatLimitDialog;
    }

    public final void onCountChanged(String text) {
        Intrinsics.checkNotNullParameter(text, "it");
        RadioGroup optionGroup = RepeatLimitDialog.getOptionGroup(this.owner);
        if (optionGroup != null) {
            optionGroup.check(R.id.repeat_type_x_times);
        }
    }

    /**
     * Function1 entry point: casts the argument to String and returns Kotlin's Unit, as the
     * callback type requires.
     */
    @Override
    public Object invoke(Object obj) {
        onCountChanged((String) obj);
        return Unit.INSTANCE;
    }
}
