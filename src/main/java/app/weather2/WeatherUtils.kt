/*
 * Stateless helpers for the weather feature: reformatting date and time strings with
 * SimpleDateFormat, showing temperatures in the user's chosen unit, building the AQI summary text,
 * network checks guarding the two API fetches, and scheduling a daily broadcast to
 * WeatherReceiver. The formatting helpers catch parse errors and return an empty string, so
 * callers always get text instead of an exception. Every call creates its own formatters, so no
 * SimpleDateFormat instance is shared across threads.
 */
package app.weather2

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Build
import android.text.format.DateFormat
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.callback.LocationLookupCallback
import weather.request.WeatherRequest
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R.string as ResStrings
import weather.controller.WeatherApiController
import com.tools.weather.receiver.WeatherReceiver
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object WeatherUtils {

    /**
     * These convert seconds to milliseconds: 1500 s gives 1,500,000 ms, and 1000 s gives 1,000,000
     * ms.
     */
    val timeoutMillis = TimeUnit.SECONDS.toMillis(1500)
    val delayMillis = TimeUnit.SECONDS.toMillis(1000)
    val intervalMillis = TimeUnit.SECONDS.toMillis(1000)


    /**
     * Converts 12-hour English text to 24-hour form, e.g. "07:30 PM" becomes "19:30"; null or
     * unparseable input returns "".
     */
    @SuppressLint("SimpleDateFormat")
    fun formatTime(t: String?): String {
        val sdf = SimpleDateFormat("hh:mm a", Locale.ENGLISH)
        val sdf2 = SimpleDateFormat("HH:mm")
        var outputString = ""
        try {
            val parse: Date = sdf.parse(t)
            outputString = sdf2.format(parse)

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return outputString
    }

    @SuppressLint("SimpleDateFormat")
    fun formatDate(d: String?): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        // No locale is passed here, so day and month names follow the device's default locale.
        val sdf2 = SimpleDateFormat("EEEE,MMMM dd")
        var outputString = ""
        try {
            val parse: Date = sdf.parse(d)
            outputString = sdf2.format(parse)

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return outputString
    }

    /**
     * Input must include a time after the date; a date-only string fails to parse and the result
     * is "".
     */
    fun formatDayOfWeek(d: String?): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd hh:mm")
        val sdf2 = SimpleDateFormat("EEEE")
        var outputString = ""
        try {
            val parse: Date = sdf.parse(d)
            outputString = sdf2.format(parse)

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return outputString
    }

    /**
     * DateFormat.parse reads from the start and ignores trailing text, so a value with seconds
     * appended still yields its "HH:mm" part, e.g. "14:05".
     */
    fun formatHourMinute(d: String?): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
        val sdf2 = SimpleDateFormat("HH:mm")
        var outputString = ""
        try {
            val parse: Date = sdf.parse(d)
            outputString = sdf2.format(parse)

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return outputString
    }







    /**
     * Sends a city lookup request through the controller, which reports back through the given
     * callback; when offline it only shows a toast and the callback is never invoked.
     */
    fun fetchWeather(context: Context, city: String, weatherResponseListener: LocationLookupCallback) {

        if (this.isNetworkAvailable(context)) {
            val locationLookupRequest = WeatherRequest(context = context, log = city)
            val weatherApiController = WeatherApiController(context = context, weatherResponseListener = weatherResponseListener)
            weatherApiController.callCityApi(request = locationLookupRequest)
        } else {
            Toast.makeText(context, context.resources.getString(ResStrings.networkUnavailable), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Same guard and request as fetchWeather, but calls the weather report endpoint instead of the
     * city one.
     */
    fun fetchForecast(context: Context, city: String, weatherResponseListener: LocationLookupCallback) {

        if (this.isNetworkAvailable(context)) {
            val locationLookupRequest = WeatherRequest(context = context, log = city)
            val weatherApiController = WeatherApiController(context = context, weatherResponseListener = weatherResponseListener)
            weatherApiController.callWeatherReportApi(request = locationLookupRequest)
        } else {
            Toast.makeText(context, context.resources.getString(ResStrings.networkUnavailable), Toast.LENGTH_LONG).show()
        }

    }

    /**
     * A null argument leaves the calendar at the current time, so the result is today's date in
     * the default time zone.
     */
    @SuppressLint("SimpleDateFormat")
    fun formatDateFromMillis(milliseconds: Long?): String {
        val calendar = Calendar.getInstance(Locale.ENGLISH)
        if (milliseconds != null) {
            calendar.timeInMillis = milliseconds
        }
        return DateFormat.format("yyyy-MM-dd", calendar).toString()
    }


    /**
     * Reports true when an active network exists; if the service lookup throws, it also returns
     * true, so the fetch goes ahead.
     */
    fun isNetworkAvailable(context: Context): Boolean = (try {
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo != null
    } catch (e: Exception) {
        true
    })


    /**
     * The Celsius branch prints a null temperature as "null" plus the unit, while the Fahrenheit
     * branch throws on null through !!.
     */
    fun formatTemperature(context: Context, temperature: Double?): String {

        val temperatureResource = when (TemperatureInfo(context).isCelsius()) {
            true -> temperature.toString() + context.resources.getString(ResStrings.celsiusUnit)
            false -> celsiusToFahrenheit(temperature!!).toString() + context.resources.getString(ResStrings.fahrenheitUnit)
        }

        return temperatureResource
    }

    fun formatTemperatureNumber(context: Context, temperature: Double?): String {

        val temperatureResource = when (TemperatureInfo(context).isCelsius()) {
            true -> temperature.toString()
            false -> celsiusToFahrenheit(temperature!!).toString()
        }

        return temperatureResource
    }


    /**
     * Example: 25.0 gives 25*9/5 = 45, plus 32 = 77.0.
     */
    private fun celsiusToFahrenheit(celsius: Double): Double {
        return (celsius * 9 / 5) + 32
    }

    /**
     * Joins five parts with single spaces: "<aqiLabel> <aqi> <cityLabel> <city> <suffix>".
     */
    fun buildSummary(context: Context,aqi: String,city: String): String {

        val aqiLabel = context.resources.getString(ResStrings.aqiLabel)
        val cityLabel = context.resources.getString(ResStrings.cityLabel)
        val suffix = context.resources.getString(ResStrings.summarySuffix)

        return "$aqiLabel $aqi $cityLabel $city $suffix"
    }

    fun currentTimeSeconds(): Long {
        // Integer division drops the millisecond remainder.
        return System.currentTimeMillis() / 1000
    }

    fun isHttpUrl(url: String): Boolean {
        return url.startsWith("http://") || url.startsWith("https://")
    }

    fun scheduleDailyAlarm(context: Context) {
        val alarmTime = Calendar.getInstance()
        // Milliseconds keep their current value.
        alarmTime.set(Calendar.HOUR_OF_DAY, 8)
        alarmTime.set(Calendar.MINUTE, 0)
        alarmTime.set(Calendar.SECOND, 0)

        val alarmTimeInMillis = alarmTime.timeInMillis
        val currentTimeInMillis = Calendar.getInstance().timeInMillis


        // Request code 0 with the same explicit intent means a repeated call matches the same
        // PendingIntent, and AlarmManager replaces the earlier alarm instead of adding one.
        val intent = Intent(context, WeatherReceiver::class.java)
        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_MUTABLE)
        else PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)


        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager


        // Called at 07:00 the first alarm fires today at 08:00; called at 09:15 it fires tomorrow
        // at 08:00, then repeats roughly daily. RTC does not wake a sleeping device.
        if (alarmTimeInMillis >= currentTimeInMillis) {
            alarmManager.setRepeating(
                AlarmManager.RTC,
                alarmTimeInMillis - 0,
                AlarmManager.INTERVAL_DAY,
                pendingIntent
            )
        } else {
            // Today's time has already passed, so start tomorrow
            alarmTime.add(Calendar.DATE, 1)
            val newAlarmTime = alarmTime.timeInMillis
            alarmManager.setRepeating(
                AlarmManager.RTC,
                newAlarmTime - 0,
                AlarmManager.INTERVAL_DAY,
                pendingIntent
            )
        }
    }

    fun notifyWeatherReceiver(context: Context) {

        // Only receivers registered with LocalBroadcastManager in this process for the
        // "weatherReceiver" action get this broadcast.
        val intent = Intent("weatherReceiver")
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

}
