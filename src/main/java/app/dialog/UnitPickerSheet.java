/*
 * Bottom sheet that asks for one of two options, depending on celsiusMode: Celsius or Fahrenheit,
 * or Sunday or Monday as the week start. onCreateView sets the texts, highlights the option given
 * by defaultSelected and wires the clicks. Option clicks only move the highlight and update
 * selected, where true means the first option. Add dismisses the sheet and passes selected to the
 * callback, while Cancel dismisses without calling it. A sheet restored from saved state closes
 * itself in onCreate.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class UnitPickerSheet extends BottomSheetDialogFragment {
    private final Activity activity;
    private final Function1<Boolean, Unit> callback;
    // true: temperature unit choice, false: first day of week choice
    private final boolean celsiusMode;
    /**
     * Initial choice, where true highlights the first option and false the second; it is copied
     * into selected each time the view is built.
     */
    private final boolean defaultSelected;
    /**
     * Current choice, changed by option clicks and reported only when Add is pressed.
     */
    private boolean selected;

    public UnitPickerSheet() {
        // Used by the framework when it recreates the sheet; no caller is listening then, and the
        // sheet closes itself before it makes a view, so the activity is never needed.
        this.activity = null;
        this.celsiusMode = false;
        this.defaultSelected = false;
        this.callback = selected -> Unit.INSTANCE;
    }

    public UnitPickerSheet(Activity activity, boolean celsiusMode, boolean defaultSelected, Function1<? super Boolean, Unit> callback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.activity = activity;
        this.celsiusMode = celsiusMode;
        this.defaultSelected = defaultSelected;
        this.callback = (Function1<Boolean, Unit>) callback;
    }

    /**
     * Dismisses first, then reports the current choice; Add is the only path that invokes the
     * callback.
     */
    private final void dismissAndNotify() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
        this.callback.invoke(Boolean.valueOf(this.selected));
    }

    /**
     * Shared highlight steps: selectedView gets the input background and trailing check icon, and
     * otherView loses both. Records true, so it belongs on the first option's view.
     */
    private static final void onFirstOptionClick(UnitPickerSheet sheet, TextView selectedView, TextView otherView, View view) {
        Intrinsics.checkNotNullParameter(sheet, "this$0");
        sheet.selected = true;
        selectedView.setBackground(sheet.activity.getResources().getDrawable(R.drawable.input_text_bg, sheet.activity.getTheme()));
        selectedView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_vector, 0);
        otherView.setBackground(null);
        otherView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    /**
     * Same highlight steps as onFirstOptionClick but records false; its listener passes the second
     * option as selectedView and the first as otherView.
     */
    private static final void onSecondOptionClick(UnitPickerSheet sheet, TextView selectedView, TextView otherView, View view) {
        Intrinsics.checkNotNullParameter(sheet, "this$0");
        sheet.selected = false;
        selectedView.setBackground(sheet.activity.getResources().getDrawable(R.drawable.input_text_bg, sheet.activity.getTheme()));
        selectedView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_vector, 0);
        otherView.setBackground(null);
        otherView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    /**
     * Closes without invoking the callback, so no choice is reported.
     */
    private static final void onCancelClick(UnitPickerSheet sheet, View view) {
        Intrinsics.checkNotNullParameter(sheet, "this$0");
        sheet.dismissSheet();
    }

    private static final void onAddClick(UnitPickerSheet sheet, View view) {
        Intrinsics.checkNotNullParameter(sheet, "this$0");
        sheet.dismissAndNotify();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Rebuilt by the framework without the caller's callback: the caller asks again if needed.
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View rootView = layoutInflater.inflate(R.layout.select_week_temp_prompt_layout, viewGroup, false);
        // Resets the choice on each view creation, so a rebuilt view starts from defaultSelected
        // rather than from an earlier click.
        this.selected = this.defaultSelected;
        new MaterialAlertDialogBuilder(this.activity).setView(rootView);
        TextView headingView = rootView.findViewById(R.id.tv_heading);
        TextView firstOptionView = rootView.findViewById(R.id.tv_mssg1);
        TextView secondOptionView = rootView.findViewById(R.id.tv_mssg2);
        AppCompatButton cancelButton = rootView.findViewById(R.id.btnCancel);
        AppCompatButton addButton = rootView.findViewById(R.id.btnAdd);
        // Only the texts differ between the two modes; the layout, the highlight logic and the
        // meaning of selected stay the same.
        if (this.celsiusMode) {
            headingView.setText(this.activity.getString(R.string.temp_unit_heading));
            firstOptionView.setText(this.activity.getString(R.string.celsius));
            secondOptionView.setText(this.activity.getString(R.string.fahrenheit));
        } else {
            headingView.setText(this.activity.getString(R.string.start_week_on_heading));
            firstOptionView.setText(this.activity.getString(R.string.sunday));
            secondOptionView.setText(this.activity.getString(R.string.monday));
        }
        // The initial highlight uses the same background and check icon as the click handlers,
        // chosen by defaultSelected.
        if (this.defaultSelected) {
            firstOptionView.setBackground(this.activity.getResources().getDrawable(R.drawable.input_text_bg, this.activity.getTheme()));
            firstOptionView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_vector, 0);
            secondOptionView.setBackground(null);
            secondOptionView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            secondOptionView.setBackground(this.activity.getResources().getDrawable(R.drawable.input_text_bg, this.activity.getTheme()));
            secondOptionView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_vector, 0);
            firstOptionView.setBackground(null);
            firstOptionView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        // Each listener gets the views in selected-then-other order, and swapping that order for
        // the second option is what moves the check to it.
        firstOptionView.setOnClickListener(clicked -> onFirstOptionClick(this, firstOptionView, secondOptionView, clicked));
        secondOptionView.setOnClickListener(clicked -> onSecondOptionClick(this, secondOptionView, firstOptionView, clicked));
        cancelButton.setOnClickListener(clicked -> onCancelClick(this, clicked));
        addButton.setOnClickListener(clicked -> onAddClick(this, clicked));
        return rootView;
    }

    private final void dismissSheet() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
