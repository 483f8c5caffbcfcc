/*
 * Shows a list of forecast days for the location passed in the "weatherLocation" intent extra.
 * onCreate sets up the toolbar, back handling and a banner header, then hands the location to
 * checkLocationAvailable with this activity as the WeatherCallback. When onWeatherLoaded runs, the
 * list is configured and filled from the shared WeatherRepository response, not from the model
 * passed to the callback. Tapping a row opens WeatherReportActivity for that location and row
 * position.
 */
package com.tools.weather.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.CardListAdapter;
import app.weather.base.BaseActivity;
import callback.WeatherCallback;
import app.binding.ListScreenBinding;
import listener.ItemClickListener;
import model.WeatherModel;
import app.weather.WeatherRepository;
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;
import app.weather.ForecastDay;
import app.weather.ForecastList;
import app.weather.WeatherResponse;

import java.util.ArrayList;
import java.util.Objects;

public final class ForecastDayActivity extends BaseActivity implements ItemClickListener,
        WeatherCallback {

    /**
     * Built on the first non-empty load and reused afterwards, so a later onWeatherLoaded only
     * swaps its items through setItems.
     */
    private CardListAdapter forecastAdapter;
    /**
     * Null when the intent has no "weatherLocation" extra; then no lookup starts in onCreate and
     * row taps do nothing.
     */
    private String weatherLocation;
    private ListScreenBinding binding;

    /**
     * Registered in onCreate; the toolbar's up button also calls it, so the system back and the up
     * arrow both just close the screen.
     */
    private final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            finish();
        }
    };

    // Shows the forecast list, or the empty-state text when there are no forecast days
    private void updateContentState() {
        // Each link of this chain may be null; any null, or a list of size zero, falls through to
        // the empty-state branch.
        WeatherResponse weatherResponse = WeatherRepository.getInstance().getWeatherResponse();
        ForecastList forecastList = weatherResponse != null ? weatherResponse.getForecastList() : null;
        ArrayList<ForecastDay> forecastDays = forecastList != null ? forecastList.getForecasts() : null;
        if (forecastDays != null && forecastDays.size() > 0) {
            if (binding != null && binding.subtitleText != null)
                binding.subtitleText.setVisibility(View.GONE);
            if (binding != null && binding.recyclerView != null)
                binding.recyclerView.setVisibility(View.VISIBLE);
            showForecastList(forecastDays);
        } else {
            if (binding != null && binding.subtitleText != null)
                binding.subtitleText.setVisibility(View.VISIBLE);
            if (binding != null && binding.recyclerView != null)
                binding.recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Called from onWeatherLoaded, so the layout manager, fixed size and animator are applied each
     * time weather arrives, before the content is refreshed.
     */
    private void setupRecyclerView() {
        if (binding != null && binding.recyclerView != null)
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(this,
                    RecyclerView.VERTICAL, false));
        if (binding != null && binding.recyclerView != null)
            binding.recyclerView.setHasFixedSize(true);
        if (binding != null && binding.recyclerView != null)
            binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        updateContentState();
    }

    private void showForecastList(ArrayList<ForecastDay> forecastDays) {
        if (forecastAdapter == null) {
            // Only the first load with at least one day creates the adapter; an empty result never
            // reaches here.
            forecastAdapter = new CardListAdapter(this, forecastDays, this);
        } else {
            forecastAdapter.setItems(forecastDays);
        }
        // The adapter is set again on every load, even when the same instance is already attached.
        if (binding != null && binding.recyclerView != null)
            binding.recyclerView.setAdapter(forecastAdapter);
    }

    private void setupToolbar() {
        setSupportActionBar(binding != null ? binding.toolbar : null);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The title is cleared so only the tinted up arrow shows; SRC_ATOP recolours the
            // arrow's drawn pixels with iconTint and keeps its shape.
            actionBar.setTitle(null);
            actionBar.setDisplayHomeAsUpEnabled(true);
            Drawable upArrow = ContextCompat.getDrawable(this,
                    R.drawable.backArrow);
            if (upArrow != null) {
                upArrow.setColorFilter(
                        ContextCompat.getColor(this, R.color.iconTint),
                        PorterDuff.Mode.SRC_ATOP);
            }
            actionBar.setHomeAsUpIndicator(upArrow);
        }
        if (binding != null && binding.toolbar != null) {
            // Up navigation goes through backCallback, matching the system back button.
            binding.toolbar.setNavigationOnClickListener(this::onNavigationClick);
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        // The adapter position is forwarded as "weatherPosition" with the location and a
        // "weatherForecast" flag of true; the page event is logged only when the report screen is
        // actually launched.
        if (weatherLocation != null) {
            startActivity(new Intent(this, WeatherReportActivity.class)
                    .putExtra("weatherLocation", weatherLocation)
                    .putExtra("weatherPosition", position)
                    .putExtra("weatherForecast", true));
            logPageEvent("ForCast_Page","Default");
        }
    }

    @Override
    public boolean onItemLongClick(View v, int position) {
        // Returning false leaves long presses unconsumed.
        return false;
    }

    @Override
    public void onPageChanged(int position) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ListScreenBinding.inflate(getLayoutInflater());
        setContentView(binding != null ? binding.getRoot() : null);

        setupToolbar();

        getOnBackPressedDispatcher().addCallback(this, backCallback);

        weatherLocation = getIntent().getStringExtra("weatherLocation");

        if (weatherLocation != null) {
            // String.valueOf only ever sees a non-null string here, so the location is passed
            // unchanged.
            checkLocationAvailable(false, this, String.valueOf(weatherLocation), this);
        }

        // The banner header is added to container after the lookup has been requested.
        if (binding != null && binding.container != null)
            binding.container.addView(createBannerHeader("ForCast_Page"));
    }

    @Override
    public void onWeatherLoaded(WeatherModel weatherModel) {
        // weatherModel is not used; updateContentState reads the data from WeatherRepository
        // instead.
        setupRecyclerView();
    }

    private void onNavigationClick(View v) {
        backCallback.handleOnBackPressed();
    }
}
