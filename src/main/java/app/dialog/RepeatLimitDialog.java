/*
 * Builds and shows the repeat-limit picker, where repetition ends on a date, after a number of
 * times, or never, and reports the choice to the callback as one long. The constructor inflates
 * the layout, wires click handlers and selects the radio option that matches the incoming limit.
 * It then hands the view to ActivityUtils.setupDialog, whose ready callback stores the AlertDialog
 * and attaches the count text listener. The date field opens a DatePickerDialog whose result
 * updates limitValue. OK reads the checked option in onConfirm, while tapping Forever reports 0
 * and closes at once.
 */
package app.dialog;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputEditText;
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;
import com.tools.calendar.views.MyCompatRadioButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import helpers.CalendarConstants;
import helpers.DateFormatter;

import java.util.Calendar;

import org.joda.time.DateTime;

import utils.ActivityUtils;
import app.extensions.InputUtils;
import extensions.ScreenUtils;

import app.calendar.DateTimeKt;
import app.calendar.EventHelpersKt;

public final class RepeatLimitDialog {
    private final Activity activity;
    /**
     * Set only when setupDialog's ready callback runs and null until then, which is why every
     * dismiss call checks it first.
     */
    private AlertDialog dialog;
    /**
     * Receives the result in the same encoding as limitValue; it is invoked from onConfirm or
     * onForeverClick.
     */
    private final Function1<Long, Unit> callback;
    private TextInputEditText countInput;
    private MyCompatRadioButton foreverOption;
    // > 0: end date in seconds, < 0: negated repeat count, 0: forever
    private long limitValue;
    private TextInputEditText dateInput;
    private RadioGroup optionGroup;
    private final DatePickerDialog.OnDateSetListener dateListener;
    /**
     * Earliest allowed end date in seconds: positive limits at or below it are raised to it, and
     * picked dates before it become 0.
     */
    private final long minTime;
    private View rootView;

    public RepeatLimitDialog(Activity activity, long limit, long minTime, Function1<? super Long, Unit> callback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.activity = activity;
        this.limitValue = limit;
        this.minTime = minTime;
        this.callback = (Function1<Long, Unit>) callback;
        this.rootView = activity.getLayoutInflater().inflate(R.layout.dialog_repeat_limit_type_picker, null);
        this.optionGroup = this.rootView.findViewById(R.id.dialog_radio_view);
        this.dateInput = this.rootView.findViewById(R.id.repeat_type_date);
        this.countInput = this.rootView.findViewById(R.id.repeat_type_count);
        this.foreverOption = this.rootView.findViewById(R.id.repeat_type_forever);
        TextInputEditText dateField = this.dateInput;
        if (dateField != null) {
            dateField.setOnClickListener(view -> onDateClick(this, view));
        }
        TextInputEditText countField = this.countInput;
        if (countField != null) {
            countField.setOnClickListener(view -> onCountClick(this, view));
        }
        MyCompatRadioButton foreverButton = this.foreverOption;
        if (foreverButton != null) {
            foreverButton.setOnClickListener(view -> onForeverClick(this, view));
        }
        RadioGroup radioGroup = this.optionGroup;
        if (radioGroup != null) {
            // Must run before updateDateText below, which overwrites a zero or negative limitValue
            // with the current time. Here currentOptionId still sees the sign, and for a limit
            // such as -5 it also writes 5 into the count field.
            radioGroup.check(currentOptionId());
        }
        // Raises a positive end date that is at or below minTime, e.g. limit 100 with minTime 500
        // becomes 500; zero and negative limits are left alone by this step.
        if (1 <= this.limitValue && this.limitValue <= minTime) {
            this.limitValue = minTime;
        }
        updateDateText();
        AlertDialog.Builder dialogBuilder = ActivityUtils.getAlertDialogBuilder(activity);
        dialogBuilder.setPositiveButton(R.string.ok, (dialogInterface, which) -> onPositiveClick(this, dialogInterface, which));
        // A null listener means Cancel closes the dialog without invoking the callback.
        dialogBuilder.setNegativeButton(R.string.cancel, null);
        Activity ownerActivity = this.activity;
        View dialogView = this.rootView;
        Intrinsics.checkNotNullExpressionValue(dialogView, "apply(...)");

        // Run by setupDialog with the created AlertDialog; keeping it lets onConfirm and
        // onForeverClick dismiss it. The count listener is attached only here, after
        // currentOptionId has already written the initial count, so that setText does not pass
        // through CountChangeHandler.
        final class DialogReadyHandler extends Lambda implements Function1 {
            DialogReadyHandler() {
                super(1);
            }

            public final void onDialogReady(AlertDialog alertDialog) {
                Intrinsics.checkNotNullParameter(alertDialog, "alertDialog");
                RepeatLimitDialog.this.dialog = alertDialog;
                View currentFocus = RepeatLimitDialog.this.getActivity().getCurrentFocus();
                if (currentFocus != null) {
                    currentFocus.clearFocus();
                }
                TextInputEditText countText = RepeatLimitDialog.this.countInput;
                if (countText != null) {
                    InputUtils.onTextChangeListener(countText, new CountChangeHandler(RepeatLimitDialog.this));
                }
            }

            @Override
            public Object invoke(Object obj) {
                onDialogReady((AlertDialog) obj);
                return Unit.INSTANCE;
            }
        }
        ActivityUtils.setupDialog(ownerActivity, dialogView, dialogBuilder, 0, null, false, new DialogReadyHandler(), 28, null);
        // Assigned last in the constructor; it is read only by showDatePicker, which runs from a
        // later click on the date field.
        this.dateListener = (datePicker, year, month, dayOfMonth) -> onDateSet(this, datePicker, year, month, dayOfMonth);
    }

    /**
     * Maps the sign of limitValue to a radio button id; for a negative value it also writes the
     * absolute count into the count field.
     */
    private final int currentOptionId() {
        long limit = this.limitValue;
        if (limit > 0) {
            return R.id.repeat_type_till_date;
        }
        if (limit < 0) {
            TextView textView = this.countInput;
            if (textView != null) {
                textView.setText(String.valueOf(-limit));
            }
            return R.id.repeat_type_x_times;
        }
        return R.id.repeat_type_forever;
    }

    private static final void onDateSet(RepeatLimitDialog repeatLimitDialog, DatePicker datePicker, int year, int month, int dayOfMonth) {
        Intrinsics.checkNotNullParameter(repeatLimitDialog, "this$0");
        // DatePicker months run 0 to 11 and Joda months 1 to 12, hence month + 1; the time
        // 23:59:59 keeps the whole chosen day inside the range.
        DateTime dateTime = new DateTime().withDate(year, month + 1, dayOfMonth).withTime(23, 59, 59, 0);
        Intrinsics.checkNotNull(dateTime);
        // A date before minTime becomes 0, which updateDateText then swaps for the current time
        // for display; otherwise the end-of-day epoch seconds are kept.
        repeatLimitDialog.limitValue = DateTimeKt.toEpochSeconds(dateTime) < repeatLimitDialog.minTime ? 0L : DateTimeKt.toEpochSeconds(dateTime);
        repeatLimitDialog.updateDateText();
        RadioGroup radioGroup = repeatLimitDialog.optionGroup;
        if (radioGroup != null) {
            // Picking a date implies the till-date option.
            radioGroup.check(R.id.repeat_type_till_date);
        }
    }

    /**
     * Decides by the checked radio id rather than limitValue, because after construction
     * limitValue holds a date even when count or forever is chosen.
     */
    private final void onConfirm() {
        RadioGroup radioGroup = this.optionGroup;
        Integer checkedId = radioGroup != null ? Integer.valueOf(radioGroup.getCheckedRadioButtonId()) : null;
        // Till-date reports limitValue and forever reports 0; any other state, including no
        // checked option or a missing group, takes the count branch.
        if (checkedId == null || checkedId.intValue() != R.id.repeat_type_till_date) {
            if (checkedId == null || checkedId.intValue() != R.id.repeat_type_forever) {
                TextInputEditText countText = this.countInput;
                Intrinsics.checkNotNull(countText);
                String value = InputUtils.getValue(countText);
                // Empty count text yields 0 (forever); otherwise the digits get a minus prefix,
                // e.g. "5" becomes -5, matching the negated-count encoding.
                boolean isEmpty = value.isEmpty();
                if (isEmpty) {
                    value = "0";
                }
                if (!isEmpty) {
                    value = "-" + value;
                }
                this.callback.invoke(Long.valueOf(Long.parseLong(value)));
            } else {
                this.callback.invoke(0L);
            }
        } else {
            this.callback.invoke(Long.valueOf(this.limitValue));
        }
        // Closes the dialog only after the callback has run; this is skipped while dialog is still
        // null.
        AlertDialog alertDialog = this.dialog;
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    private final void showDatePicker() {
        DateFormatter dateFormatter = DateFormatter.INSTANCE;
        long timestamp = this.limitValue;
        // Falls back to the current time when limitValue is 0.
        if (timestamp == 0) {
            timestamp = CalendarConstants.nowMillis();
        }
        DateTime dateTime = dateFormatter.toDateTime(timestamp);
        // Converts the month back to the picker's 0-based index.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this.activity, ScreenUtils.getDialogTheme(this.activity), this.dateListener, dateTime.getYear(), dateTime.getMonthOfYear() - 1, dateTime.getDayOfMonth());
        // Follows the user's start-week-on-Sunday setting, otherwise Monday.
        datePickerDialog.getDatePicker().setFirstDayOfWeek(EventHelpersKt.getSettings(this.activity).getStartWeekOnSunday() ? Calendar.SUNDAY : Calendar.MONDAY);
        datePickerDialog.show();
    }

    private final void updateDateText() {
        // After this replacement limitValue no longer carries the count or forever state, which is
        // why onConfirm reads the radio group and the count field for those.
        if (this.limitValue <= 0) {
            this.limitValue = CalendarConstants.nowMillis();
        }
        DateFormatter dateFormatter = DateFormatter.INSTANCE;
        DateTime dateTime = dateFormatter.toDateTime(this.limitValue);
        TextView textView = this.dateInput;
        if (textView != null) {
            textView.setText(dateFormatter.formatDate(this.activity, dateTime));
        }
    }

    private static final void onPositiveClick(RepeatLimitDialog repeatLimitDialog, DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(repeatLimitDialog, "this$0");
        repeatLimitDialog.onConfirm();
    }

    /**
     * CountChangeHandler, a separate class, calls this to reach the private radio group.
     */
    public static final RadioGroup getOptionGroup(RepeatLimitDialog repeatLimitDialog) {
        return repeatLimitDialog.optionGroup;
    }

    public static final TextInputEditText getCountInput(RepeatLimitDialog repeatLimitDialog) {
        return repeatLimitDialog.countInput;
    }

    public static final void setDialog(RepeatLimitDialog repeatLimitDialog, AlertDialog alertDialog) {
        repeatLimitDialog.dialog = alertDialog;
    }

    public final Activity getActivity() {
        return this.activity;
    }

    private static final void onDateClick(RepeatLimitDialog repeatLimitDialog, View view) {
        Intrinsics.checkNotNullParameter(repeatLimitDialog, "this$0");
        repeatLimitDialog.showDatePicker();
    }

    /**
     * Tapping the count field selects the x-times option even before any text is typed.
     */
    private static final void onCountClick(RepeatLimitDialog repeatLimitDialog, View view) {
        Intrinsics.checkNotNullParameter(repeatLimitDialog, "this$0");
        RadioGroup radioGroup = repeatLimitDialog.optionGroup;
        if (radioGroup != null) {
            radioGroup.check(R.id.repeat_type_x_times);
        }
    }

    /**
     * Unlike the other options, tapping Forever reports 0 at once and closes the dialog without
     * waiting for OK.
     */
    private static final void onForeverClick(RepeatLimitDialog repeatLimitDialog, View view) {
        Intrinsics.checkNotNullParameter(repeatLimitDialog, "this$0");
        repeatLimitDialog.callback.invoke(0L);
        AlertDialog alertDialog = repeatLimitDialog.dialog;
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }
}
