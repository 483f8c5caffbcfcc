package com.tools.weather.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import app.callback.LocationLookupCallback
import app.weather.WeatherRepository
import app.weather2.LocationStore
import app.weather2.WeatherNotifier
import app.weather2.WeatherUtils
import com.squareup.picasso.Picasso
import model.WeatherModel

/**
 * The daily weather alarm (WeatherUtils.scheduleDailyAlarm): fetches the weather of the saved
 * location, loads its condition icon and posts the weather notification. Nothing is posted
 * without a saved location or a network, or when the fetch fails.
 */
class WeatherReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        val location = LocationStore(context).location ?: return
        if (!WeatherUtils.isNetworkAvailable(context)) return
        val result = goAsync()
        WeatherUtils.fetchWeather(context, location, object : LocationLookupCallback {
            override fun onLookupFailed() {
                result.finish()
            }

            // Called on a background thread, where the icon can be loaded
            override fun onLocationFetched(message: String?) {
                try {
                    val weatherModel = WeatherModel().apply {
                        response = WeatherRepository.getInstance().weatherResponse
                        cityName = response?.cityInfo?.name
                    }
                    val bitmaps = HashMap<String, Bitmap>()
                    weatherModel.response?.currentWeather?.image?.url?.let { url ->
                        try {
                            bitmaps[url] = Picasso.get().load(if (WeatherUtils.isHttpUrl(url)) url else "https:$url").get()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    WeatherNotifier.showWeatherNotification(context, weatherModel, bitmaps)
                } finally {
                    result.finish()
                }
            }
        })
    }
}
