/*
 * Shows the countries from buildCountryList as a vertical list of radio rows and highlights the
 * row whose id matches the country id stored in settings. onCreate inflates the binding, sets up
 * the toolbar, loads the list and the saved id, and then builds the rows. The rows share two
 * pieces of state: each button's view id is its list position, and selectedIndex holds the
 * position of the matching row. Tapping a row calls selectCountry with that position, which saves
 * the country and closes the screen. Tapping the root view confirms the row that was preselected.
 * scrollToSelected is posted to run after layout.
 */
package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;

import app.databinding.CountrySelectionBinding;

import app.calendar.EventHelpersKt;

import kotlin.ranges.IntRange;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import models.Country;

import kotlin.jvm.internal.Intrinsics;

public final class CountrySelectionActivity extends HinduCalendarBaseActivity {

    private CountrySelectionBinding binding;
    private ArrayList<Country> countries;
    /**
     * Stays -1 when no row matches the saved id. It is set only while the rows are built in
     * onCreate; tapping a row never updates it.
     */
    private int selectedIndex = -1;
    /**
     * Holds the country id read from settings. It becomes 0 when settings hold null.
     */
    private int savedCountryId = -1;

    private void setupToolbar() {
        // binding is null until onCreate has inflated it, so this method must be called after the
        // assignment.
        Toolbar toolbar = binding != null ? binding.rlMoreToolbar : null;
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(null);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_back_arrow);
            if (drawable != null) {
                // SRC_ATOP tints only the arrow's opaque pixels black and keeps its shape.
                drawable.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_ATOP);
            }
            supportActionBar.setHomeAsUpIndicator(drawable);
        }

        if (binding != null) {
            Toolbar toolbar1 = binding.rlMoreToolbar;
            if (toolbar1 != null) {
                // The toolbar's up arrow closes the screen without saving anything or setting a
                // result.
                toolbar1.setNavigationOnClickListener(view -> navigateUp(CountrySelectionActivity.this, view));
            }
        }
    }

    private void selectCountry(int index) {
        if (countries != null) {
            // getIndices yields 0..size-1, so the sentinel -1 and any out-of-range position are
            // rejected. For example, with 5 countries, index -1 and index 5 both save nothing.
            IntRange indexRange = CollectionsKt.getIndices(countries);
            boolean valid = indexRange != null ? indexRange.contains(index) : false;
            if (valid) {
                Country country = countries.get(index);
                // This throws if the list holds a null entry at that position.
                Intrinsics.checkNotNullExpressionValue(country, "get(...)");
                saveCountry(CountrySelectionActivity.this, country);
            }
        }
        // Reported even when nothing was saved.
        setResult(RESULT_OK);
        finish();
    }

    private static final void navigateUp(CountrySelectionActivity countrySelectionActivity, View view) {
        Intrinsics.checkNotNullParameter(countrySelectionActivity, "this$0");
        countrySelectionActivity.finish();
    }

    private static final void onCountryClicked(CountrySelectionActivity countrySelectionActivity, int index, View view) {
        Intrinsics.checkNotNullParameter(countrySelectionActivity, "this$0");
        countrySelectionActivity.selectCountry(index);
    }

    // Reads the selected row's position and the list height; the values are not used further.
    private static final void scrollToSelected(CountrySelectionActivity countrySelectionActivity) {
        Intrinsics.checkNotNullParameter(countrySelectionActivity, "this$0");
        Integer height = null;

        View selectedRow = null;
        CountrySelectionBinding countrySelectionBinding = countrySelectionActivity.binding;
        if (countrySelectionBinding != null && countrySelectionBinding.dialogRadioGroup != null) {
            // This lookup works because each button's id was set to its list position in onCreate.
            selectedRow = countrySelectionBinding.dialogRadioGroup.findViewById(countrySelectionActivity.selectedIndex);
        }
        if (selectedRow != null) {
            selectedRow.getBottom();
            CountrySelectionBinding countrySelectionBinding2 = countrySelectionActivity.binding;
            if (countrySelectionBinding2 != null && countrySelectionBinding2.dialogRadioGroup != null) {
                height = countrySelectionBinding2.dialogRadioGroup.getHeight();
            }

            // This throws if a row was found but the radio group binding was null.
            Intrinsics.checkNotNull(height);
            height.intValue();
        }
    }

    private static final void confirmSelection(CountrySelectionActivity countrySelectionActivity, View view) {
        Intrinsics.checkNotNullParameter(countrySelectionActivity, "this$0");
        // Uses the index captured in onCreate, so a root tap re-saves the preselected country. If
        // no country matched, it saves nothing.
        countrySelectionActivity.selectCountry(countrySelectionActivity.selectedIndex);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be assigned before setupToolbar runs, because setupToolbar reads the
        // field.
        CountrySelectionBinding countrySelectionBinding = CountrySelectionBinding.inflate(getLayoutInflater());
        binding = countrySelectionBinding;
        setContentView(countrySelectionBinding != null ? countrySelectionBinding.getRoot() : null);
        setupToolbar();

        countries = buildCountryList();
        Integer countryId = EventHelpersKt.getSettings(this).getCountryId();

        // For example, if settings hold null and no country has id 0, then no row is checked and
        // selectedIndex stays -1.
        savedCountryId = countryId != null ? countryId : 0;

        if (binding != null) {
            ViewGroup viewGroup = binding.llAdsBanner;
            if (viewGroup != null) {
                // Adds whatever banner view the base activity returns for this page key at the top
                // of the layout.
                viewGroup.addView(getPageBannerView("Country_Selection_Page"));
            }
        }

        if (binding != null) {
            ViewGroup viewGroup2 = binding.dialogRadioGroup;
            if (viewGroup2 != null) {
                ArrayList<Country> arrayList = countries;
                // This throws if buildCountryList returned null.
                Intrinsics.checkNotNull(arrayList);
                int count = arrayList.size();
                for (int i = 0; i < count; i++) {
                    Country country = countries.get(i);
                    Intrinsics.checkNotNullExpressionValue(country, "get(...)");
                    // attachToRoot is false, so each row is added to the group explicitly further
                    // down.
                    View view = getLayoutInflater().inflate(R.layout.dialog_radio_button, viewGroup2, false);

                    AppCompatRadioButton appCompatRadioButton = (AppCompatRadioButton) view.findViewById(R.id.dialog_radio_button);
                    appCompatRadioButton.setText(country.getName());
                    Integer countryId2 = country.getId();
                    boolean checked = false;
                    if (countryId2 != null && countryId2.intValue() == savedCountryId) {
                        checked = true;
                    }
                    // The saved id is compared once for the checked state and again further down
                    // for selectedIndex. Both checks use the same test, so they agree.
                    appCompatRadioButton.setChecked(checked);
                    // Overwrites the button's layout id with its position. Row lookup elsewhere
                    // relies on this id being the position.
                    appCompatRadioButton.setId(i);
                    // The position is copied into a final local so each click listener keeps its
                    // own row's index.
                    final int index = i;
                    appCompatRadioButton.setOnClickListener(view2 -> onCountryClicked(CountrySelectionActivity.this, index, view2));
                    Drawable drawable = null;
                    if (appCompatRadioButton.isChecked()) {
                        drawable = ContextCompat.getDrawable(appCompatRadioButton.getContext(), R.drawable.input_text_bg);
                    }
                    // Only the checked row gets the input_text_bg background. All other rows are
                    // set to null, which clears any background they had from the layout.
                    view.setBackground(drawable);
                    Integer countryId3 = country.getId();
                    if (countryId3 != null && countryId3.intValue() == savedCountryId) {
                        // If several countries share the saved id, the last one wins, because the
                        // loop keeps overwriting this value.
                        selectedIndex = i;
                    }
                    Intrinsics.checkNotNull(view);
                    viewGroup2.addView(view);
                }
            }
        }

        if (selectedIndex != -1) {
            if (binding != null) {
                View view2 = binding.dialogRadioGroup;
                if (view2 != null) {
                    // Posting defers the call until after the group has been laid out, when row
                    // bottoms and the group height are known.
                    view2.post(() -> scrollToSelected(CountrySelectionActivity.this));
                }
            }
        }

        if (binding != null) {
            View root = binding.getRoot();
            if (root != null) {
                root.setOnClickListener(view3 -> confirmSelection(CountrySelectionActivity.this, view3));
            }
        }
    }
}
