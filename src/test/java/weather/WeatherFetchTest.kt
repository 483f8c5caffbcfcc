/*
 * Drives the weather fetch against a local WeatherServer that is started before each test and
 * stopped after it. awaitMain idles the main looper until a result posted back from the network
 * threads appears. cachedRows polls the Room cache on a single-thread executor, off the main
 * thread, until a condition on the rows holds. The tests cover the city lookup and its caching,
 * cache reuse and expiry, the failure callback, and the first-run path from the SIM country to the
 * month card.
 */
package weather

import android.content.Context
import android.os.Looper
import android.telephony.TelephonyManager
import android.widget.TextView
import app.callback.LocationLookupCallback
import app.weather2.LocationStore
import app.weather2.WeatherUtils
import callback.WeatherCallback
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities.CalendarTestUi
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities.MainActivity
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities.SplashActivity
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.databases.EventsDatabase
import com.squareup.picasso.PicassoProvider
import com.tools.weather.activity.WeatherCityActivity
import model.WeatherModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import weather.server.WeatherServer
import java.util.concurrent.Executors

/** Runs the main looper until [get] gives a value (the weather answers arrive on other threads). */
fun <T> awaitMain(get: () -> T?): T {
    // 500 rounds of 20 ms give roughly a 10-second limit, not counting the time spent idling.
    repeat(500) {
        // Runs the main-thread tasks posted so far, such as the callbacks that set the value get
        // reads.
        shadowOf(Looper.getMainLooper()).idle()
        get()?.let { return it }
        Thread.sleep(20)
    }
    throw AssertionError("timed out")
}

/** The cached rows of [location], read from Room off the main thread once [done] holds. */
fun cachedRows(context: Context, location: String, done: (List<WeatherModel>) -> Boolean = { it.isNotEmpty() }): List<WeatherModel> {
    // A new repository for each call; the rows come from the shared database, not from this
    // object.
    val repository = app.data.repository.WeatherRepository(context)
    // get() blocks the test thread until the polling below returns.
    return Executors.newSingleThreadExecutor().submit<List<WeatherModel>> {
        var rows = repository.getByLocation(location)
        // Up to 200 reads, 25 ms apart (about 5 seconds). If done never holds, the last rows read
        // are returned, so the caller's assertion reports what was there.
        for (i in 0 until 200) {
            if (done(rows)) break
            Thread.sleep(25)
            rows = repository.getByLocation(location)
        }
        rows
    }.get()
}

/**
 * The weather fetch as the screens run it: BaseActivity.checkLocationAvailable -> WeatherUtils.fetchWeather ->
 * WeatherApiController -> ApiClient/ApiExecutor -> WeatherClient -> LocationLookupCallback -> the Room cache,
 * against the server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class WeatherFetchTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var server: WeatherServer

    @Before
    fun startServer() {
        // A new server for each test; stopServer also destroys the database so that cached rows
        // don't leak into the next test.
        server = WeatherServer.start()
    }

    @After
    fun stopServer() {
        server.stop()
        EventsDatabase.destroyInstance()
    }

    /**
     * Goes through the activity's location check with true. The callback stores the model, and
     * awaitMain keeps idling until it arrives.
     */
    private fun load(activity: WeatherCityActivity, location: String): WeatherModel {
        var loaded: WeatherModel? = null
        activity.checkLocationAvailable(true, activity, location, object : WeatherCallback {
            override fun onWeatherLoaded(weatherModel: WeatherModel?) { loaded = weatherModel }
        })
        return awaitMain { loaded }
    }

    @Test
    fun aCityIsLookedUpItsForecastFetchedAndCachedInRoom() {
        val activity = Robolectric.buildActivity(WeatherCityActivity::class.java).setup().get()
        // The query "delhi" comes back as the server's city "New Delhi", and that name is the one
        // used below.
        val loaded = load(activity, "delhi")
        assertEquals("New Delhi", loaded.cityName)
        assertEquals(39.4, loaded.maxTemp!!, 0.0)

        // The cache row is stored under the resolved city name, not under the typed query.
        val rows = cachedRows(context, "New Delhi")
        assertEquals(1, rows.size)
        assertEquals(28.1, rows[0].minTemperature!!, 0.0)
        assertEquals(3, rows[0].weatherResponse.forecast.forecastDays.size)
        assertEquals("Sunny", rows[0].weatherResponse.current.condition.text)
        assertEquals("New Delhi", LocationStore(context).cityName)
    }

    @Test
    fun aSecondRequestInsideTheCacheTimeUsesTheCacheAndAnExpiredOneFetchesAgain() {
        val activity = Robolectric.buildActivity(WeatherCityActivity::class.java).setup().get()
        val first = load(activity, "Mumbai")
        // Waits for the row to reach Room before the server is stopped; otherwise the second load
        // would find no cache.
        cachedRows(context, "Mumbai")

        server.stop()
        // With the server down, an equal timestamp shows that the second answer came from the
        // cache.
        assertEquals(first.timestamp, load(activity, "Mumbai").timestamp)

        server = WeatherServer.start()
        // Moves lastUpdated 1 ms past cacheDuration, so the cache counts as expired and the next
        // load must fetch again, giving a later timestamp.
        LocationStore(context).lastUpdated = System.currentTimeMillis() - LocationStore(context).cacheDuration - 1
        assertTrue(load(activity, "Mumbai").timestamp > first.timestamp)
    }

    @Test
    fun anUnknownCityOrAStoppedServerTakesTheFailurePath() {
        // Atlantis is looked up while the server runs; London after it is stopped. Both must end
        // in onLookupFailed.
        for (city in listOf("Atlantis", "London")) {
            if (city == "London") server.stop()
            var status: String? = null
            WeatherUtils.fetchWeather(context, city, object : LocationLookupCallback {
                override fun onLookupFailed() { status = "failed" }
                override fun onLocationFetched(message: String?) { status = message }
            })
            // The city name is the assertion message, so a failure shows which case broke.
            assertEquals(city, "failed", awaitMain { status })
        }
    }

    @Test
    fun theFirstRunsCountryGivesTheMonthCardItsWeather() {
        // The SIM country "in" is what the splash screen has to derive a location from.
        shadowOf(context.getSystemService(TelephonyManager::class.java)).setSimCountryIso("in")
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Waits until the splash has stored a location.
        awaitMain { LocationStore(context).location() }

        CalendarTestUi.grantCalendarPermissions()
        // PicassoProvider gives Picasso its context, which the main screen needs when it loads
        // images.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The month card's city text shows the city of the stored location once the weather has
        // loaded.
        CalendarTestUi.waitFor { main.findViewById<TextView>(R.id.tv_city)?.text.toString() == "New Delhi" }
    }
}
