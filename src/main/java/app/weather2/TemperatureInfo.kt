package app.weather2

import android.content.Context

/**
 * The temperature unit chosen for weather: Celsius (the default) or Fahrenheit.
 */
class TemperatureInfo(context: Context) {
    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun isCelsius(): Boolean = prefs.getBoolean(KEY_CELSIUS, true)

    fun setCelsius(celsius: Boolean) = prefs.edit().putBoolean(KEY_CELSIUS, celsius).apply()

    companion object {
        const val PREFS_NAME = "weather_units"
        const val KEY_CELSIUS = "is_celsius"
    }
}
