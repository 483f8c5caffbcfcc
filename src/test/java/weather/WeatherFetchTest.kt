package weather

import android.content.Context
import app.callback.LocationLookupCallback
import app.weather.CityInfo
import app.weather.WeatherDataResponse
import app.weather.WeatherRepository
import model.WeatherModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import weather.callback.RequestCallback
import weather.controller.ApiClient
import weather.controller.ApiExecutor
import weather.controller.CityCallback
import weather.network.WeatherClient
import weather.request.ApiRequest
import weather.request.WeatherRequest
import weather.server.WeatherServer
import java.time.LocalDate
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The weather fetch as WeatherApiController joins it (ApiClient + ApiExecutor -> WeatherClient ->
 * LocationLookupCallback), against the server stand-in, and the Room cache behind
 * app.data.repository.WeatherRepository.
 */
@RunWith(RobolectricTestRunner::class)
class WeatherFetchTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var server: WeatherServer

    @Before
    fun startServer() {
        server = WeatherServer.start()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /** Sends the city (flag 101) or forecast (flag 102) request; the parsed answer, or "error". */
    private fun request(city: String, flag: Int): Any? {
        val apiRequest = ApiRequest()
        WeatherClient(context).prepare(apiRequest, WeatherRequest(context, city))
        val call = if (flag == 101) ApiClient.api.getCity(apiRequest) else ApiClient.api.getWeather(apiRequest)
        val result = LinkedBlockingQueue<Any>()
        ApiExecutor.enqueue(context, call, object : RequestCallback {
            override fun onSuccess(requestId: Int, response: Any?, flag: Int) { result.put(response!!) }
            override fun onError(flag: Int, response: Any?) { result.put("error") }
        }, WeatherDataResponse::class.java, flag)
        return result.poll(20, TimeUnit.SECONDS)
    }

    private fun lookupStatus(response: WeatherDataResponse): String {
        var status = ""
        WeatherClient(context).parseWeather(response, object : LocationLookupCallback {
            override fun onLookupFailed() { status = "failed" }
            override fun onLocationFetched(message: String?) { status = "$message" }
        })
        return status
    }

    @Test
    fun cityIsLookedUpItsForecastFetchedAndCachedInRoom() {
        var cities: ArrayList<CityInfo>? = null
        WeatherClient(context).parseCities(request("delhi", 101) as WeatherDataResponse, object : CityCallback {
            override fun onCitiesLoaded(found: ArrayList<CityInfo>?) { cities = found }
            override fun onFailure() {}
        })
        assertEquals("New Delhi", cities!![0].name)

        assertEquals("data found", lookupStatus(request(cities!![0].name, 102) as WeatherDataResponse))
        val report = WeatherRepository.getInstance().weatherResponse
        assertEquals("New Delhi", WeatherRepository.getInstance().locationName)
        // Today's day, as BaseActivity picks it, with its 24 hours between the day's extremes
        val today = report.forecastData.dailyForecasts.first { it.forecastDate == LocalDate.now().toString() }
        assertEquals(39.4, today.temperature.maximum!!, 0.0)
        assertEquals(24, today.hours.size)
        assertTrue(today.hours.all { it.temperature in 28.1..39.4 })

        // Stored as BaseActivity stores it, and read back from Room with the whole report
        val repository = app.data.repository.WeatherRepository(context)
        repository.insert(WeatherModel().apply {
            timestamp = 1000L
            maxTemp = today.temperature.maximum
            cityName = report.cityDetails.localizedName
            weatherInfo = report
        })
        val rows = awaitRows(repository, "New Delhi") { it.isNotEmpty() }
        assertEquals(1, rows.size)
        assertEquals(39.4, rows[0].maxTemperature!!, 0.0)
        assertEquals(report.current.temperature!!, rows[0].weatherResponse.current.temperature!!, 0.0)
        assertEquals(3, rows[0].weatherResponse.forecast.forecastDays.size)
    }

    @Test
    fun aNewReportForACachedCityReplacesItsRow() {
        val repository = app.data.repository.WeatherRepository(context)
        repository.insert(WeatherModel().apply { cityName = "Mumbai"; currentTemp = 30.0 })
        awaitRows(repository, "Mumbai") { it.isNotEmpty() }
        repository.insert(WeatherModel().apply { cityName = "Mumbai"; currentTemp = 27.5 })
        val rows = awaitRows(repository, "Mumbai") { it.any { row -> row.temperature == 27.5 } }
        assertEquals(1, rows.size)
        assertNull(rows[0].weatherInfo)
    }

    @Test
    fun unknownCityAndUnreachableServerFail() {
        var failed = false
        WeatherClient(context).parseCities(request("atlantis", 101) as WeatherDataResponse, object : CityCallback {
            override fun onCitiesLoaded(cities: ArrayList<CityInfo>?) {}
            override fun onFailure() { failed = true }
        })
        assertTrue(failed)
        assertEquals("error", request("Atlantis", 102))

        server.stop()
        assertEquals("error", request("New Delhi", 102))
    }

    /** The repository writes in the background and Room reads only off the main thread: polls from a worker. */
    private fun awaitRows(
        repository: app.data.repository.WeatherRepository, location: String, done: (List<WeatherModel>) -> Boolean
    ): List<WeatherModel> = Executors.newSingleThreadExecutor().submit<List<WeatherModel>> {
        var rows = repository.getByLocation(location)
        for (i in 0 until 200) {
            if (done(rows)) break
            Thread.sleep(25)
            rows = repository.getByLocation(location)
        }
        rows
    }.get()
}
