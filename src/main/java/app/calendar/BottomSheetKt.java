/*
 * Forces a Material bottom sheet fully open, given either the dialog or the fragment hosting it;
 * both helpers find the sheet container by its library id, require a FrameLayout and set its
 * behavior to expanded.
 */
package app.calendar;

import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;

import kotlin.jvm.internal.Intrinsics;

public final class BottomSheetKt {

    public static final void expandDialog(BottomSheetDialog bottomSheetDialog) {
        Intrinsics.checkNotNullParameter(bottomSheetDialog, "<this>");
        View sheetView = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        FrameLayout frameLayout = sheetView instanceof FrameLayout ? (FrameLayout) sheetView : null;
        // A missing container, or one of another view type, throws here instead of being skipped.
        Intrinsics.checkNotNull(frameLayout);
        BottomSheetBehavior.from(frameLayout).setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public static final void expandFragment(BottomSheetDialogFragment bottomSheetDialogFragment) {
        Intrinsics.checkNotNullParameter(bottomSheetDialogFragment, "<this>");
        Dialog dialog = bottomSheetDialogFragment.getDialog();
        // Before the fragment has a dialog, getDialog returns null, sheetView stays null and the
        // check below throws.
        View sheetView = dialog != null ? dialog.findViewById(R.id.design_bottom_sheet) : null;
        FrameLayout frameLayout = sheetView instanceof FrameLayout ? (FrameLayout) sheetView : null;
        Intrinsics.checkNotNull(frameLayout);
        BottomSheetBehavior.from(frameLayout).setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
