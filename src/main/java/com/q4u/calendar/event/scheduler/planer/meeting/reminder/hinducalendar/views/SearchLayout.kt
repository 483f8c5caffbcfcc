/*
 * Inflates search_layout into this vertical layout and exposes its toolbar, icons and search
 * field. Typing flows through the watcher added by setOnSearchTextChangedListener, which also
 * shows the clear icon only when there is text. clear() empties the field, which fires that
 * watcher with an empty query, then drops focus and hides the keyboard. refresh() shows the cached
 * temperature, and updateColors() tints the title, weather text and main icons.
 */
package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.views

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import app.weather.WeatherRepository
import app.weather2.TemperatureInfo
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R
import commons.ColorUtils

/**
 * The top bar of the calendar (MainActivity's main menu, also the search screen's search field): a
 * toolbar with the shown date, the today's weather and the action icons, and the search field below.
 */
class SearchLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /**
     * Must come before the properties below, since Kotlin runs init blocks and property
     * initialisers in source order and those call findViewById.
     */
    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.search_layout, this, true)
    }

    val top_toolbar: Toolbar = findViewById(R.id.top_toolbar)
    /**
     * Always the same object as top_toolbar, typed nullable for callers that expect Toolbar?.
     */
    val toolbar: Toolbar? get() = top_toolbar
    val iv_calendar: AppCompatImageView = findViewById(R.id.iv_calendar)
    val iv_change_view: AppCompatImageView = findViewById(R.id.iv_change_view)
    val iv_search: AppCompatImageView = findViewById(R.id.iv_search)
    val iv_more_menu: AppCompatImageView = findViewById(R.id.iv_more_menu)
    val premiumIcon: AppCompatImageView = findViewById(R.id.iv_premium)
    private val backButton: AppCompatImageView = findViewById(R.id.iv_back)
    private val titleView: TextView = findViewById(R.id.tv_menu_title)
    private val weatherView: TextView = findViewById(R.id.tv_menu_weather)
    private val searchField: EditText = findViewById(R.id.et_search_query)
    private val clearButton: AppCompatImageView = findViewById(R.id.iv_search_clear)

    /** True while the search field is in use. */
    val isSearchOpen get() = searchField.hasFocus() || searchField.text.isNotEmpty()

    val currentQuery: String get() = searchField.text.toString()

    /**
     * Placed after the lookups so clearButton is already assigned when its listener is set.
     */
    init {
        clearButton.setOnClickListener { clear() }
    }

    fun setOnSearchTextChangedListener(listener: (String) -> Unit) {
        // Each call adds one more watcher, so two calls report every change to both listeners.
        searchField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                clearButton.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                listener(s?.toString() ?: "")
            }
        })
    }

    fun setSearchHint(hint: String) {
        searchField.hint = hint
    }

    /** Empties and closes the search field. */
    fun clear() {
        // Emptying the text fires every watcher with "" before focus is cleared; once both steps
        // finish, isSearchOpen is false.
        searchField.setText("")
        searchField.clearFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(windowToken, 0)
    }

    /**
     * Same effect as setToolbarTitleDate: both write the title view.
     */
    fun setMenuDate(date: String) {
        titleView.text = date
    }

    fun setToolbarTitleDate(date: String) {
        titleView.text = date
    }

    fun setTitleVisible(visible: Boolean) {
        // INVISIBLE keeps the title's space in the layout, so the views beside it stay in place.
        titleView.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /** Shows the go-to-today icon. */
    fun setSelectionVisible(visible: Boolean) {
        iv_calendar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun showSearchIcons() {
        iv_search.visibility = View.VISIBLE
        iv_change_view.visibility = View.VISIBLE
    }

    fun setBackVisible(visible: Boolean) {
        backButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setOnNavigateBackClickListener(listener: () -> Unit) {
        backButton.setOnClickListener { listener() }
    }

    /** Shows the stored weather of today next to the date, or nothing when none is stored. */
    fun refresh() {
        val temperature = WeatherRepository.getInstance().cachedWeather?.current?.temperature
        weatherView.visibility = if (temperature == null) View.GONE else View.VISIBLE
        if (temperature != null) {
            val celsius = TemperatureInfo(context).isCelsius()
            // The cached value is treated as Celsius: 20 becomes 20*9/5+32 = 68. toInt then drops
            // any fraction from the shown number.
            val shown = if (celsius) temperature else temperature * 9 / 5 + 32
            weatherView.text = context.getString(if (celsius) R.string.temperature_celsius else R.string.temperature_fahrenheit, shown.toInt())
        }
    }

    fun updateColors() {
        val textColor = ColorUtils.getTextColor(context)
        titleView.setTextColor(textColor)
        weatherView.setTextColor(textColor)
        // Only these five icons are tinted; premiumIcon and the clear icon keep their own colours.
        listOf(backButton, iv_calendar, iv_change_view, iv_search, iv_more_menu).forEach { it.setColorFilter(textColor) }
    }
}
