/*
 * Bottom sheet that asks how to delete one or more events or tasks and reports the choice as an
 * integer through the callback given at construction. onCreateView inflates the layout, shows or
 * hides the description and the radio group according to singleEvent, picks the description text
 * and wires the two buttons. The confirm button reads the checked radio button in onConfirm,
 * invokes the callback, then dismisses. Cancel dismisses without invoking the callback.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;
import com.tools.calendar.views.MyTextView;

import java.util.List;

import extensions.TaskIconBinder;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DeleteEventSheet extends BottomSheetDialogFragment {
    private final List<Long> eventIds;
    private final boolean singleEvent;
    private final boolean isTask;
    /**
     * Receives one option code per confirm; it is cast from a contravariant Function1, so any
     * callback accepting an Integer fits.
     */
    private final Function1<Integer, Unit> onResultCallback;
    /**
     * Both views stay null until onCreateView runs, so every use checks for null.
     */
    private RadioGroup deleteOptions;
    private MyTextView repeatDescription;

    // Reports 2 for "all", 1 for "future" and 0 for any other choice.
    private final void onConfirm(View view) {
        Integer checkedId;
        // With no inflated group, or with nothing checked (getCheckedRadioButtonId then gives -1),
        // neither id matches and the result falls to 0.
        if (this.deleteOptions != null) {
            checkedId = this.deleteOptions.getCheckedRadioButtonId();
        } else {
            checkedId = null;
        }

        int deleteOption;
        if (checkedId != null && checkedId == R.id.delete_event_all) {
            deleteOption = 2;
        } else if (checkedId != null && checkedId == R.id.delete_event_future) {
            deleteOption = 1;
        } else {
            deleteOption = 0;
        }

        Function1<Integer, Unit> onResultCallback = this.onResultCallback;
        onResultCallback.invoke(deleteOption);
        this.dismiss();
    }

    public DeleteEventSheet(@NonNull List<Long> eventIds,
                            boolean singleEvent,
                            boolean isTask,
                            @NonNull Function1<? super Integer, Unit> callback) {
        super();
        this.eventIds = eventIds;
        this.singleEvent = singleEvent;
        this.isTask = isTask;
        this.onResultCallback = (Function1<Integer, Unit>) callback;
    }

    // Fills in the default value for the argument whose bit is set in the mask.
    /** For callers that don't tell a task from an event; the sheet then uses the event wording. */
    public DeleteEventSheet(@NonNull List<Long> eventIds, boolean singleEvent, @NonNull Function1<? super Integer, Unit> callback) {
        this(eventIds, singleEvent, false, callback);
    }

    public DeleteEventSheet(List eventIds, boolean singleEvent, boolean isTask, Function1 callback, int mask, DefaultConstructorMarker marker) {
        // Example: mask 4 has bit 4 set, so isTask becomes false whatever was passed, while mask 0
        // keeps the given isTask; the marker argument is never read.
        this(eventIds, singleEvent, (mask & 4) != 0 ? false : isTask, callback);
    }

    private static final void onCancel(DeleteEventSheet sheet, View it) {
        sheet.dismiss();
    }

    private static final void onAdd(DeleteEventSheet sheet, View rootView, View it) {
        sheet.onConfirm(rootView);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_delete_event, container, false);
        this.deleteOptions = view.findViewById(R.id.delete_event_radio_view);
        this.repeatDescription = view.findViewById(R.id.delete_event_repeat_description);
        if (this.repeatDescription != null) {
            TaskIconBinder.setVisible((View)this.repeatDescription, this.singleEvent);
        }

        if (this.deleteOptions != null) {
            TaskIconBinder.setVisible((View)this.deleteOptions, this.singleEvent);
        }

        // When singleEvent is false the group is preset to the all option, so confirming without
        // touching it reports 2.
        if (!this.singleEvent &&
                this.deleteOptions != null) {
            this.deleteOptions.check(R.id.delete_event_all);
        }

        // A selection of more than one id takes priority over the task or event wording; an empty
        // or single-id list falls through to the isTask check.
        if (this.eventIds.size() > 1 &&
                this.repeatDescription != null) {
            this.repeatDescription.setText(R.string.selection_contains_repetition);
        } else if (this.isTask) {
            // Without a multi-selection, the description names a task or an event.
            if (this.repeatDescription != null) {
                this.repeatDescription.setText(R.string.task_is_repeatable);
            }
        } else if (this.repeatDescription != null) {
            this.repeatDescription.setText(R.string.event_is_repeatable);
        }

        AppCompatButton cancelButton = view.findViewById(R.id.btnCancel);
        AppCompatButton addButton = view.findViewById(R.id.btnAdd);
        // Cancel only dismisses, while the add button hands the inflated root to onConfirm.
        cancelButton.setOnClickListener((it) -> onCancel(this, it));
        addButton.setOnClickListener((it) -> onAdd(this, view, it));
        return view;
    }

}
