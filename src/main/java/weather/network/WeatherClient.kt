package weather.network

import android.content.Context
import app.callback.LocationLookupCallback
import app.weather.WeatherDataResponse
import app.weather.WeatherRepository
import weather.controller.CityCallback
import weather.request.ApiRequest
import weather.request.WeatherRequest

/**
 * Builds the weather server's requests and reads its answers.
 */
class WeatherClient(private val context: Context) {

    fun prepare(apiRequest: ApiRequest, request: WeatherRequest) {
        apiRequest.query = request.log.trim()
    }

    /**
     * The cities found; none found is a failure.
     */
    fun parseCities(response: WeatherDataResponse, cityCallback: CityCallback) {
        val cities = response.city
        if (cities.isNullOrEmpty()) cityCallback.onFailure() else cityCallback.onCitiesLoaded(cities)
    }

    /**
     * Keeps the report in the in-memory WeatherRepository, then reports "data found"; an answer
     * without a report is a failure.
     */
    fun parseWeather(response: WeatherDataResponse, callback: LocationLookupCallback) {
        val report = response.data
        if (report == null) {
            callback.onLookupFailed()
            return
        }
        WeatherRepository.getInstance().weatherResponse = report
        WeatherRepository.getInstance().locationName = report.location?.name
        callback.onLocationFetched("data found")
    }
}
