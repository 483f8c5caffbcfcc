/*
 * Shows the weather details for one saved location and one forecast day, and lets the user change
 * the location or make it the selected city. onCreate reads the intent extras, sets which buttons
 * are visible and starts observing the repository. Each time the location's rows change,
 * loadWeather rebinds every view through the bind helpers. Picking another location, or coming
 * back from the manage screen with data, rewrites the intent and recreates the activity, so all
 * state is rebuilt from the extras. Saving as city writes the preferences and the database row,
 * reloads the weather, then finishes with RESULT_OK.
 */
package com.tools.weather.activity

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter2.ImageItemAdapter
import analytics.Analytics
import app.weather.base.BaseActivity
import callback.WeatherCallback
import com.squareup.picasso.Picasso
import app.weather.WeatherRepository as WeatherDefaults
import app.binding.WeatherReportBinding
import dialog.LocationPickerDialog
import model.WeatherModel
import app.data.repository.WeatherRepository
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R.id as IdResources
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R.color as ResColor
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R.drawable as ResDrawable
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R.string as ResStrings
import app.weather.ForecastDay
import app.weather.NewsItem as HourForecast
import app.weather.WeatherResponse
import app.weather2.LocationStore
import app.weather2.WeatherUtils

class WeatherReportActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: WeatherReportBinding

    private var currentWeather: WeatherResponse? = null
    private var adapter: ImageItemAdapter? = null
    private var hours: java.util.ArrayList<HourForecast>? = null
    private var days: java.util.ArrayList<ForecastDay>? = null
    private var selectedDay: ForecastDay? = null

    /**
     * Index into the forecast days, read from the "weatherPosition" extra (default 0); loadWeather
     * uses it to choose selectedDay.
     */
    private var position: Int = 0

    /**
     * Both flags come from intent extras and are read only by updateVisibility.
     */
    private var setAsCity: Boolean = false
    private var forecast: Boolean = false
    private var location: String? = null
    private var repository: WeatherRepository? = null
    /**
     * Starts as an empty list in loadLocations and is replaced only when the repository emits a
     * non-empty list; the location picker reads it.
     */
    private var locations: ArrayList<WeatherModel>? = null
    /**
     * Closes the screen; onClick also calls it directly for the back button.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }
    /**
     * Only a result that carries data has an effect: its extras are merged into this activity's
     * intent and the activity is recreated, so onCreate reads the new location.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        Log.d("WeatherReportActivity", " A13 : >>11 >>$result ${result.data}")
        result.data?.let {
            val intent = intent
            intent.putExtras(it.extras!!)
            recreate()
        }
    }


    /**
     * An empty or null hours list leaves the current adapter untouched.
     */
    private fun setupHourly() {
        // Hourly block
        if ((hours?.size ?: 0) > 0) updateHourlyAdapter(hours!!)
    }


    private fun loadLocations() {
        locations = ArrayList()
        repository?.observeAll()?.observe(this) { data ->
            if (data?.size!! > 0) {
                locations = data as ArrayList<WeatherModel>
            }
        }
    }

    /**
     * Fills the NO2 and O3 fields; a missing value shows as the text "null" because of the string
     * template.
     */
    private fun bindTemperature() {
        // Weather Details
        binding.no2Text.text = "${currentWeather?.current?.airQuality?.no2}"
        binding.o3Text.text = "${currentWeather?.current?.airQuality?.o3}"
    }


    /**
     * Times come from the selected forecast day, not from current conditions; a missing day passes
     * the text "null" to formatTime.
     */
    private fun bindDayDetails() {
        // Day wise details
        binding.sunriseText.text = WeatherUtils.formatTime("${selectedDay?.astro?.sunrise}")
        binding.sunsetText.text = WeatherUtils.formatTime("${selectedDay?.astro?.sunset}")
        binding.moonriseText.text = WeatherUtils.formatTime("${selectedDay?.astro?.moonrise}")
    }

    /**
     * Mixes current conditions with values from the selected day; a percent sign is appended with
     * no space, while the km unit follows a space.
     */
    private fun bindDetails() {
        binding.humidityText.text =
            "${currentWeather?.current?.humidity}${resources.getString(ResStrings.percent)}"

        binding.feelsLikeText.text = WeatherUtils.formatTemperature(this, currentWeather?.current?.feelsLike)

        binding.visibilityText.text =
            "${currentWeather?.current?.visibility} ${resources.getString(ResStrings.kmUnit)}"


        binding.windDirectionText.text = currentWeather?.current?.windDirection


        binding.windSpeedText.text =
            "${currentWeather?.current?.windSpeed} ${resources.getString(ResStrings.kmUnit)}"

        binding.windDegreeText.text = "${currentWeather?.current?.windDegree}"

        binding.cloudText.text =
            "${currentWeather?.current?.cloud}${resources.getString(ResStrings.percent)}"


        // Precipitation and rain chance come from selectedDay, so they change with position,
        // unlike the other fields.
        binding.precipitationText.text = "${selectedDay?.day?.totalPrecip}"


        binding.rainChanceText.text = "${selectedDay?.day?.chanceOfRain}${resources.getString(ResStrings.percent)}"

        binding.pressureText.text = "${currentWeather?.current?.pressure}"

        binding.gustText.text = "${currentWeather?.current?.gust} ${resources.getString(ResStrings.kmUnit)}"

        binding.coText.text = "${currentWeather?.current?.airQuality?.co}"
    }

    private fun setupRecycler() {
        // Recycler
        binding.hourlyList.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        setupHourly()
    }

    private fun bindProgress() {

        // UV index
        binding.uvText.text = currentWeather?.current?.uv?.toString()

        binding.uvProgress.setEnabled(false)
        // Requires a non-null uv; the progress takes its truncated value, so 6.8 shows as 6.
        binding.uvProgress.setProgress((currentWeather?.current?.uv)!!.toInt())
        binding.uvLevelText.text = currentWeather?.current?.uv?.toString()?.let { getUvLevelText(it) }
    }

    private fun bindWindDirection() {
        // Wind Direction
        binding.compassSpeedText.text = "${currentWeather?.current?.windSpeed}"
        binding.compassDegreeText.text = "${currentWeather?.current?.windDegree}"

        // View rotation is in degrees clockwise, so a windDegree of 90 turns the arrow a quarter
        // turn; requires a non-null windDegree.
        binding.windArrow.rotation = (currentWeather?.current?.windDegree?.toFloat())!!
    }

    /**
     * Requires locations to be set, which onCreate does before it attaches this listener. A
     * selection builds a fresh intent with the new location and setAsCity true, then recreates the
     * activity so it starts again from those extras.
     */
    private fun showLocationPicker(prefs: LocationStore) {
        // Radio Group
        LocationPickerDialog(
            locations!!,
            "${prefs.selectedLocation}", onManageClick = {
                openManageLocation()
            },
            onLocationSelected = { selectedWeather -> // Called when user taps a radio option
                val intent = Intent(this@WeatherReportActivity, WeatherReportActivity::class.java);
                intent.putExtra("weatherLocation", selectedWeather.location);
                intent.putExtra("setAsCity", true);
                setIntent(intent);
                recreate()
            }
        ).show(supportFragmentManager, "RadioGroupBottomSheetDialog")
    }

    private fun saveCurrentLocation(prefs: LocationStore) {
        // Does nothing when the screen was opened without a location.
        val loc = location ?: return
        repository?.observeByLocation(loc)?.observe(this) { data ->
            if (!data.isNullOrEmpty()) {
                // Only the first row for the location is used.
                val weather = data[0]

                // Save to preferences
                prefs.saveLocationName("${weather?.location}")
                prefs.saveLastUpdate(System.currentTimeMillis())

                // Update object
                weather?.selectedLocation = prefs.selectedLocation
                weather?.lastUpdated = System.currentTimeMillis()

                // Save to database
                repository?.update(weather)

                // Reload weather for the location, then close
                checkLocationAvailable(false, this, loc, object : WeatherCallback {
                    override fun onWeatherLoaded(model: WeatherModel?) {
                        WeatherUtils.notifyWeatherReceiver(this@WeatherReportActivity)
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                })
            }
        }
    }

    /**
     * Keeps only the hours whose timeEpoch is at or after the current time in seconds. For a
     * 24-hour day viewed at 15:30, the 15:00 entry is dropped and 16:00 to 23:00 remain, which
     * gives 8 items. If none remain, for example on a past day, the full list is shown instead. An
     * existing adapter is reused through setItems; otherwise one is created.
     */
    private fun updateHourlyAdapter(list: java.util.ArrayList<HourForecast>) {
        val hours = java.util.ArrayList<HourForecast>()
        for (i in 0 until list.size) {
            val hour = list.get(i).timeEpoch!!
            if (hour >= WeatherUtils.currentTimeSeconds()) {
                hours.add(list.get(i))
            }
        }
        if (hours.size == 0) {
            adapter?.let { adapter: ImageItemAdapter -> adapter.setItems(list) }
                ?: run { this.adapter = ImageItemAdapter(this, list) }
        } else {
            adapter?.let { adapter: ImageItemAdapter -> adapter.setItems(hours) }
                ?: run { this.adapter = ImageItemAdapter(this, hours) }
        }
        binding.hourlyList.adapter = adapter
    }

    /**
     * In forecast mode the forecast and manage buttons are hidden. When setAsCity is false, the
     * disabled placeholder is hidden in forecast mode and otherwise shown dimmed to 0.4 alpha.
     */
    private fun updateVisibility() {
        // Hide Buttons
        if (forecast) {
            binding.forecastButton.visibility = View.GONE
            binding.manageButton.visibility = View.GONE
        } else {
            binding.forecastButton.visibility = View.VISIBLE
            binding.manageButton.visibility = View.VISIBLE
        }

        // Changes
        if (setAsCity) {
            binding.setAsCityButton.visibility = View.VISIBLE
            binding.setAsCityDisabled.visibility = View.GONE
        } else {
            binding.setAsCityButton.visibility = View.GONE
            if (forecast)
                binding.setAsCityDisabled.visibility = View.GONE
            else {
                binding.setAsCityDisabled.visibility = View.VISIBLE
                binding.setAsCityDisabled.alpha = 0.4f
            }
        }
    }

    /**
     * The back arrow is tinted with SRC_ATOP so it keeps its shape but takes the tint color.
     * Navigation clicks go through onBackPressed, which reaches backPressedCallback.
     */
    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            title = null
            setDisplayHomeAsUpEnabled(true)
        }

        val drawable = ContextCompat.getDrawable(this, ResDrawable.backArrow)
        drawable?.setColorFilter(
            ContextCompat.getColor(this, ResColor.iconTint),
            PorterDuff.Mode.SRC_ATOP
        )
        supportActionBar?.setHomeAsUpIndicator(drawable)

        // Back Button
        binding?.toolbar?.setNavigationOnClickListener { onBackPressed() }
    }

    /**
     * Launched through resultLauncher, so a returned result recreates this screen.
     */
    fun openManageLocation() {
        resultLauncher.launch(Intent(this, ManageLocationActivity::class.java))
        logPageEvent("Weather_Page", "Default")
    }

    /**
     * The forecast screen opens only once a location name has loaded.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            IdResources.manageButton -> {
                Analytics.logEvent(this, "WEATHER_MANAGE_CLICK")
                openManageLocation()
            }

            IdResources.forecastButton -> {
                Analytics.logEvent(this, "WEATHER_FUTURE_FORECAST")
                currentWeather?.location?.name?.let {
                    openForecastDay(it, "Weather_Page", "Default")
                }
            }

            IdResources.backButton -> backPressedCallback.handleOnBackPressed()
        }
    }

    /**
     * The order matters: the binding must exist before the toolbar and views are set up, and the
     * extras must be read before updateVisibility and loadWeather use them. Without a location, no
     * weather is observed and the views keep their layout defaults.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WeatherReportBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        setupToolbar()

        position = intent.getIntExtra("weatherPosition", 0)
        location = intent.getStringExtra("weatherLocation")
        repository = WeatherRepository(this)
        Log.d("WeatherReportActivity", " A13 : >>22 >>$location")
        setAsCity = intent.getBooleanExtra("setAsCity", false)
        forecast = intent.getBooleanExtra("weatherForecast", false)

        updateVisibility()

        loadLocations()

        // The same store is shared by the picker, for the selected location, and by the
        // set-as-city action.
        val prefs = LocationStore(this)
        // Pick another saved location
        binding.locationText.setOnClickListener { showLocationPicker(prefs) }

        // Set as city
        binding.setAsCityButton.setOnClickListener { saveCurrentLocation(prefs) }

        // Fetch weather
        location?.let { loadWeather(it) }



        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        binding.manageButton.setOnClickListener(this)

        binding.forecastButton.setOnClickListener(this)

        binding.bannerContainer?.addView(createBannerHeader("Weather_Page"))


    }

    /**
     * Runs on every emission for the location. An empty result falls back to the weatherResponse
     * of the shared WeatherDefaults instance. position must be within the range of days, and the
     * selected day's hours must be an ArrayList for the cast to succeed.
     */
    private fun loadWeather(it: String) {
        repository?.observeByLocation(it)?.observe(this) { entity ->
            currentWeather = if (entity?.size!! > 0) {
                entity!![0]?.weatherResponse
            } else {
                WeatherDefaults.getInstance().weatherResponse
            }
            days = currentWeather?.forecast?.forecastDays
            if ((days?.size ?: 0) > 0) {
                selectedDay = days!!.get(position)
                hours = selectedDay?.hours as java.util.ArrayList<HourForecast>
            }

            // Basic Details
            binding.locationText.text = currentWeather?.location?.name

            // Temperature
            binding.temperatureText.text =
                WeatherUtils.formatTemperature(this@WeatherReportActivity, currentWeather?.current?.temperature)
            // Date
            binding.dateText.text = WeatherUtils.formatDate(selectedDay?.date)

            // Condition text
            binding.conditionText.text = currentWeather?.current?.condition?.text

            val url = "${currentWeather?.current?.condition?.icon}"
            if (WeatherUtils.isHttpUrl(url))
            Picasso.get().load(currentWeather?.current?.condition?.icon).into(binding.conditionIcon)
            else
                Picasso.get().load("https:$url").into(binding.conditionIcon)



            // setupRecycler reads the hours set above, and the bind helpers read currentWeather
            // and selectedDay, so they must run after those fields are assigned.
            setupRecycler()

            bindTemperature()

            bindProgress()

            bindWindDirection()

            bindDayDetails()

            bindDetails()
        }
    }
}
