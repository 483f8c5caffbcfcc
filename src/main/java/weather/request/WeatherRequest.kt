package weather.request

import android.content.Context

/**
 * A weather request as the app makes it: [log] is the city name typed or saved.
 */
class WeatherRequest(val context: Context, val log: String)
