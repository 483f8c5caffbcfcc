/*
 * Sends city-lookup and weather-report requests and turns their results into calls on a lookup
 * listener. Each call method fills an ApiRequest through WeatherClient on an IO coroutine, then
 * enqueues it with this controller as the callback and a flag that tells onSuccess which branch to
 * take. A city result is parsed, and the first city's name starts a forecast fetch through
 * WeatherUtils. A weather result is parsed straight into the listener. Errors and empty city
 * results end in onLookupFailed.
 */
package weather.controller

import android.content.Context
import android.util.Log
import app.weather.WeatherDataResponse
import app.weather.CityInfo
import app.weather.WeatherDataResponse as ApiResultHandler
import app.weather2.WeatherUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import weather.callback.RequestCallback
import weather.controller.CityCallback
import app.callback.LocationLookupCallback
import weather.network.WeatherClient
import weather.request.ApiRequest
import weather.request.WeatherRequest

/**
 * The listener is handed to parsing and forecast code, and it also receives every failure this
 * controller reports.
 */
class WeatherApiController(
    val context: Context,
    val weatherResponseListener: LocationLookupCallback
) : RequestCallback {
    override fun onSuccess(
        requestId: Int,
        response: Any?,
        flag: Int
    ) {

        // The flags match those passed to ApiExecutor.enqueue below. Any other flag does nothing.
        when (flag) {
            // City lookup request
            101 -> {
                // Switch to IO dispatcher
                CoroutineScope(Dispatchers.IO).launch {
                    // If the response is not a WeatherDataResponse, the listener is not called at
                    // all.
                    if (response is WeatherDataResponse) {
                        Log.e(TAG, " parseWeatherData CALLING_API_CITY ${response.city}")
                        val weatherClient = WeatherClient(context)
                        weatherClient.parseCities(response, cityCallback = object : CityCallback {
                            override fun onCitiesLoaded(cities: ArrayList<CityInfo>?) {
                                // A null list, an empty list or a null name all give null. For
                                // example, an empty list takes the failure path below.
                                val cityName = cities?.firstOrNull()?.name?.toString()
                                if (cityName == null) {
                                    weatherResponseListener.onLookupFailed()
                                    return
                                }
                                Log.e(TAG, " city name $cityName")
                                // This is the second step of a city lookup: the forecast is
                                // fetched by city name and its outcome goes to the same listener.
                                WeatherUtils.fetchForecast(context, cityName, weatherResponseListener)
                            }
                            override fun onFailure() {
                                weatherResponseListener.onLookupFailed()
                            }
                        })
                    }
                }
            }
            // Weather report request
            102 -> {
                // Switch to IO dispatcher
                CoroutineScope(Dispatchers.IO).launch {
                    if (response is WeatherDataResponse) {
                        Log.e(TAG, " parseWeatherData CALLING_API_WEATHER ${response.city}")
                        val weatherClient = WeatherClient(context)
                        weatherClient.parseWeather(response, weatherResponseListener)
                    }
                }
            }
        }
    }

    /**
     * The flag and response are ignored, so a failed city request and a failed weather request
     * report the same way.
     */
    override fun onError(flag: Int, response: Any?) {
        Log.e(TAG, "onError: ")
        weatherResponseListener.onLookupFailed()
    }

    fun callCityApi(request: WeatherRequest) {
        CoroutineScope(Dispatchers.IO).launch {
            // Prepare request
            val apiRequest = ApiRequest()
            val weatherClient = WeatherClient(context)
            // prepare must fill apiRequest before it is passed to getCity.
            weatherClient.prepare(apiRequest, request)

            // Call API
            val call = ApiClient.api.getCity(apiRequest)

            // Enqueue and handle result
            ApiExecutor.enqueue(
                _context = context,
                call = call,
                _callback = this@WeatherApiController,
                clazz = ApiResultHandler::class.java,
                flag = 101
            )
        }
    }

    fun callWeatherReportApi(request: WeatherRequest) {
        CoroutineScope(Dispatchers.IO).launch {
            // Prepare request
            val apiRequest = ApiRequest()
            val weatherClient = WeatherClient(context)
            // This fills apiRequest before getWeather uses it, the same as in the city call.
            weatherClient.prepare(apiRequest, request)

            // Call Weather Report API
            val call = ApiClient.api.getWeather(apiRequest)

            // Enqueue and handle result
            ApiExecutor.enqueue(
                _context = context,
                call = call,
                _callback = this@WeatherApiController,
                clazz = ApiResultHandler::class.java,
                flag = 102
            )
        }
    }


    companion object{
        private const val TAG = "WeatherApiController"
    }
}
