/*
 * Lets the user type a location and look up its weather. The screen starts in title mode; the
 * search icon or filter field switches to a query field, and pressing Done passes the text to
 * checkLocationAvailable with this activity as the WeatherCallback. When onWeatherLoaded runs,
 * other screens are notified, this screen closes and the weather report opens for the loaded
 * location. Back first returns from query mode to title mode and only closes the screen when the
 * query field is already hidden.
 */
package com.tools.weather.activity;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import app.weather.base.BaseActivity;
import callback.WeatherCallback;
import app.binding.SearchBinding;
import model.WeatherModel;
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;
import app.weather2.WeatherUtils;

import java.util.Objects;

public final class WeatherCityActivity extends BaseActivity implements
        View.OnClickListener, WeatherCallback {

    /**
     * Inflated in onCreate; every view access checks both the binding and the individual view for
     * null.
     */
    private SearchBinding binding;

    // Hides the search field first; leaves the screen only when it is already hidden
    private final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            // The query field's visibility is the only record of which mode the screen is in.
            if (binding != null && binding.queryField != null && binding.queryField.getVisibility() == View.VISIBLE) {
                // setSearchViewState ends by showing the keyboard, so hideKeyBoard must run after
                // it for the keyboard to end up hidden.
                setSearchViewState(View.VISIBLE, View.GONE);
                hideKeyBoard(binding != null ? binding.queryField : null);
            } else finish();
        }
    };

    /**
     * Only the Done action is handled; any other action returns false with no side effects.
     */
    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String query = null;
            if (binding != null) {
                if (binding.queryField != null) {
                    if (binding.queryField.getText() != null) {
                        query = binding.queryField.getText().toString();
                    }
                }
            }
            // A missing field and empty text get the same result: focus returns to the field with
            // an inline error and a toast carrying the same message. For example "" fails the
            // check, while " " passes because its length is 1.
            if (!Objects.equals(query, "") && query != null && query.length() > 0) {
                checkLocationAvailable(false, this, query, this);
            } else {
                if (binding != null && binding.queryField != null) {
                    binding.queryField.requestFocus();
                }
                if (binding != null && binding.queryField != null) {
                    binding.queryField.setError(getResources().getString(R.string.emptyLocationError));
                }
                String msgErrorLocation = getResources().getString(R.string.emptyLocationError);
                showToast(msgErrorLocation);
            }
        }
        // Returns false even after handling Done, so the editor action is not reported as
        // consumed.
        return false;
    }

    private void setupToolbar() {
        setSupportActionBar(binding != null ? binding.toolbar : null);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(null);
            actionBar.setDisplayHomeAsUpEnabled(true);
            Drawable upArrow = ContextCompat.getDrawable(this,
                    R.drawable.backArrow);
            // SRC_ATOP tints only the arrow's drawn pixels with iconTint, keeping its shape.
            if (upArrow != null) {
                upArrow.setColorFilter(
                        ContextCompat.getColor(this, R.color.iconTint),
                        PorterDuff.Mode.SRC_ATOP);
            }
            actionBar.setHomeAsUpIndicator(upArrow);
        }
        if (binding != null && binding.toolbar != null) {
            // The up button reaches backCallback through onBackPressed in onNavigationClick.
            binding.toolbar.setNavigationOnClickListener(this::onNavigationClick);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SearchBinding.inflate(getLayoutInflater());
        setContentView(binding != null ? binding.getRoot() : null);

        setupToolbar();
        if (binding != null && binding.filterField != null) {
            // A tap on the filter field opens search mode in onClick, as the search icon does.
            binding.filterField.setOnClickListener(this);
        }
        if (binding != null && binding.queryField != null) {
            binding.queryField.setOnEditorActionListener(this::onSearchEditorAction);
        }

        getOnBackPressedDispatcher().addCallback(this, backCallback);

        if (binding != null && binding.container != null)
            binding.container.addView(createBannerHeader("Weather_Page"));

    }

    private void onNavigationClick(View v) {
        // onBackPressed dispatches to the registered backCallback, so the up button also leaves
        // query mode before it closes the screen.
        onBackPressed();
    }

    @Override
    public void onWeatherLoaded(WeatherModel weatherModel) {
        // Receivers are notified before this screen finishes and the report is opened.
        WeatherUtils.INSTANCE.notifyWeatherReceiver(this);
        finish();
        // With a null model, String.valueOf turns the missing location into the text "null", which
        // is what gets passed on.
        openWeatherReport(String.valueOf(weatherModel != null ?  weatherModel.getWeatherLocation() : null), true,"Weather_Page","Default");
    }


    @Override
    public void onClick(View v) {
        // Boxing lets a null view map to a null id, which then matches neither branch.
        Integer id = v != null ? v.getId() : null;
        int idBackButton = R.id.backButton;
        if (id != null && id == idBackButton) {
            // The back button shares the system back logic, so it also closes query mode first.
            backCallback.handleOnBackPressed();
        } else {
            int idSearchIcon = R.id.searchIcon;
            // The search icon or the filter field opens search mode. It hides the titles, icon and
            // filter and shows the query field.
            if (id != null && (id == idSearchIcon || id == R.id.filter_field))
                setSearchViewState(View.GONE, View.VISIBLE);
        }
    }

    /**
     * searchState applies to the subtitle, title, search icon and filter field, queryState only to
     * the query field. Entering query mode passes (GONE, VISIBLE) and leaving it passes (VISIBLE,
     * GONE).
     */
    private void setSearchViewState(int searchState, int queryState) {
        if (binding != null && binding.resultSubtitle != null)
            binding.resultSubtitle.setVisibility(searchState);
        if (binding != null && binding.resultTitle != null) binding.resultTitle.setVisibility(searchState);
        if (binding != null && binding.searchIcon != null) binding.searchIcon.setVisibility(searchState);
        if (binding != null && binding.filterField != null) binding.filterField.setVisibility(searchState);
        if (binding != null && binding.queryField != null) binding.queryField.setVisibility(queryState);
        // Focus and the keyboard are requested in both directions, even when the query field is
        // being hidden.
        if (binding != null && binding.queryField != null) binding.queryField.requestFocus();
        showKeyBoard(binding != null ? binding.queryField : null);
    }
}
