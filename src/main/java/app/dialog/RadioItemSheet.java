/*
 * Bottom sheet that lists countries as radio buttons above a banner ad, reports the tapped country
 * to the select callback and then closes. onCreateView builds one button per item, gives each
 * button its list index as its view id, marks and highlights the one whose country id equals
 * checkedId, and records that index in selectedIndex. The same index is later used both to read
 * items and to find the button again when scrolling, so index and view id must stay equal. The
 * dialog's show listener expands and locks the sheet, and onDismiss runs the optional dismiss
 * callback.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;

import java.util.ArrayList;

import ads.AdManager;

import models.Country;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Bottom sheet that lists countries as radio buttons, together with a banner ad.
 */
public final class RadioItemSheet extends BottomSheetDialogFragment {

    private final Activity activity;
    private final ArrayList<Country> items;
    private final int checkedId;
    private final int maxSelectable;
    private final boolean cancelable;
    private final Function1<Country, Unit> onSelectCallback;
    private final Function0<Unit> onDismissCallback;
    /**
     * Index of the preset country in items, or -1 until onCreateView finds a match.
     */
    private int selectedIndex;

    private final void selectItem(int selectedId) {
        // Out-of-range indexes, such as -1 when no country matched checkedId, skip the callback,
        // but the sheet is dismissed either way.
        if (selectedId >= 0 && selectedId < this.items.size()) {
            onSelectCallback.invoke(this.items.get(selectedId));
        }

        this.dismiss();
    }

    private static final void onRootClick(RadioItemSheet sheet, View it) {
        // Tapping the sheet's root commits the preset country, or only closes the sheet when
        // selectedIndex is still -1.
        sheet.selectItem(sheet.selectedIndex);
    }

    private static final void configureBehavior(RadioItemSheet sheet, DialogInterface dialogInterface) {
        Dialog dialog = sheet.getDialog();
        BottomSheetDialog bottomSheetDialog;
        if (dialog instanceof BottomSheetDialog) {
            bottomSheetDialog = (BottomSheetDialog) dialog;
        } else {
            bottomSheetDialog = null;
        }

        if (bottomSheetDialog != null) {
            final BottomSheetBehavior<FrameLayout> bottomSheet = bottomSheetDialog.getBehavior();
            if (bottomSheet != null) {
                // Fully expanded, not draggable and not hideable, so the sheet cannot be swiped
                // down or collapsed.
                bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
                bottomSheet.setDraggable(false);
                bottomSheet.setHideable(false);
            }
        }
    }

    // Scrolls the holder so that the selected button is in view.
    private static final void scrollToSelected(RadioGroup radioGroup, RadioItemSheet sheet) {
        View selectedView = radioGroup.findViewById(sheet.selectedIndex);
        View root = sheet.getView();
        if (selectedView != null && root != null) {
            NestedScrollView holder = root.findViewById(R.id.dialog_radio_holder);
            if (holder != null) {
                Rect rect = new Rect();
                // getDrawingRect gives the button's bounds in its own coordinates;
                // offsetDescendantRectToMyCoords shifts them into the holder's, so rect.top is the
                // scroll offset that brings the button to the top.
                selectedView.getDrawingRect(rect);
                holder.offsetDescendantRectToMyCoords(selectedView, rect);
                holder.smoothScrollTo(0, rect.top);
            }
        }
    }

    private static final void onItemClick(RadioItemSheet sheet, int index, View it) {
        sheet.selectItem(index);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(
                R.layout.country_selection_layout, container, false);
        final NestedScrollView content = view.findViewById(R.id.dialog_radio_holder);
        final RadioGroup radioGroup = view.findViewById(R.id.dialog_radio_group);

        // Expand the sheet fully and lock it once the dialog is shown
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            dialog.setOnShowListener((dialogInterface) -> configureBehavior(this, dialogInterface));
        }

        LinearLayout adContainer = view.findViewById(R.id.ll_ads_banner);
        if (adContainer != null) {
            adContainer.addView(createBannerAd());
        }

        for(int i = 0; i < this.items.size(); ++i) {
            final Country item = this.items.get(i);
            final View radioBinding = inflater.inflate(R.layout.dialog_radio_button, radioGroup, false);
            final AppCompatRadioButton radioButton = radioBinding.findViewById(R.id.dialog_radio_button);
            radioButton.setText(item.getName());
            Integer countryId = item.getId();
            // A null country id never matches checkedId.
            radioButton.setChecked(countryId != null && countryId == this.checkedId);
            radioButton.setId(i);
            final int index = i;
            // The lambda captures index, a final copy of i, because the changing loop variable
            // cannot be captured.
            radioButton.setOnClickListener((it) -> onItemClick(this, index, it));
            if (radioButton.isChecked()) {
                // Only the preset button's row gets the input_text_bg highlight; every other row
                // has its background cleared.
                radioBinding.setBackground(ContextCompat.getDrawable(radioButton.getContext(), R.drawable.input_text_bg));
            } else {
                radioBinding.setBackground(null);
            }

            countryId = item.getId();
            // If several countries share checkedId, the last one in the list wins.
            if (countryId != null && countryId == this.checkedId) {
                this.selectedIndex = i;
            }

            radioGroup.addView(radioBinding);
        }

        if (this.selectedIndex != -1) {
            // Posted so the scroll runs after the group has been laid out and the buttons have
            // positions.
            radioGroup.post(() -> scrollToSelected(radioGroup, this));
        }

        view.setOnClickListener((it) -> onRootClick(this, it));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (this.onDismissCallback != null) {
            // The dismiss callback is optional; when it is null only the base handling runs.
            this.onDismissCallback.invoke();
        }
    }

    public RadioItemSheet(@NonNull Activity activity,
                          @NonNull ArrayList<Country> items,
                          int checkedId,
                          int maxSelectable,
                          boolean cancelable,
                          @Nullable Function0<Unit> onDismissCallback,
                          @NonNull Function1<? super Country, Unit> callback) {
        super();
        this.activity = activity;
        this.items = items;
        this.checkedId = checkedId;
        this.maxSelectable = maxSelectable;
        this.cancelable = cancelable;
        this.onDismissCallback = onDismissCallback;
        this.onSelectCallback = (Function1<Country, Unit>) callback;
        this.selectedIndex = -1;
    }

    // Fills in the default values for the arguments whose bits are set in the mask.
    public RadioItemSheet(Activity activity, ArrayList items, int checkedId, int maxSelectable, boolean cancelable, Function0 onDismissCallback, Function1 callback, int mask, DefaultConstructorMarker marker) {
        // Each mask bit restores one default: 4 gives checkedId -1, 8 gives maxSelectable 0, 16
        // gives cancelable false and 32 gives a null dismiss callback. Example: mask 36 sets bits
        // 4 and 32, so checkedId and onDismissCallback are replaced while the other arguments pass
        // through; the select callback has no bit and is always taken as given.
        this(activity, items, (mask & 4) != 0 ? -1 : checkedId, (mask & 8) != 0 ? 0 : maxSelectable, (mask & 16) != 0 ? false : cancelable, (mask & 32) != 0 ? null : onDismissCallback, callback);
    }

    public final View createBannerAd() {
        // The banner is requested for the activity under the Country_Selection_Page placement name
        // and is added to ll_ads_banner only when that container exists.
        View ads = AdManager.getInstance().getBannerRectangle(this.activity, "Country_Selection_Page");
        return ads;
    }

}
