package weather.controller

import app.weather.CityInfo

/**
 * The cities found by a lookup, best match first, or the failure when none was found.
 */
interface CityCallback {
    fun onCitiesLoaded(cities: ArrayList<CityInfo>?)

    fun onFailure()
}
