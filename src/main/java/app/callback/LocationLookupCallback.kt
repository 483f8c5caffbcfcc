package app.callback

/**
 * The end of a weather fetch (city lookup, then its report): [onLocationFetched] with the status
 * "data found" once the report is held in app.weather.WeatherRepository, [onLookupFailed] when
 * a request or its answer fails.
 */
interface LocationLookupCallback {
    fun onLookupFailed()

    fun onLocationFetched(message: String?)
}
