/*
 * Runs the weather screens against a local WeatherServer started before each test, with
 * PicassoProvider registered so that image loads find a context. The helpers fetch a view's text
 * or lay out a RecyclerView so that its view holders exist. Tests follow a screen's started intent
 * into the next activity built from it, and wait with awaitMain and cachedRows for callbacks and
 * Room writes. They cover the report and forecast screens, search, managing saved cities, dialogs
 * closed by recreation, and the daily alarm that posts the weather notification.
 */
package weather

import android.app.Activity
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import android.widget.ToggleButton
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConstants
import app.weather2.LocationStore
import app.weather2.WeatherUtils
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R
import com.squareup.picasso.PicassoProvider
import com.tools.weather.activity.ForecastDayActivity
import com.tools.weather.activity.ManageLocationActivity
import com.tools.weather.activity.WeatherCityActivity
import com.tools.weather.activity.WeatherReportActivity
import com.tools.weather.receiver.WeatherReceiver
import engine.app.ui.MapperActivity
import model.WeatherModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import weather.server.WeatherServer
import java.util.Calendar

/** The weather screens and the daily weather notification, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class WeatherScreensTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var server: WeatherServer

    @Before
    fun startServer() {
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        server = WeatherServer.start()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * A RecyclerView that has not been laid out has no view holders, so
     * findViewHolderForAdapterPosition would return null. Measuring and laying it out at 1080 by
     * 1920 creates them.
     */
    private fun list(activity: Activity, id: Int) = activity.findViewById<RecyclerView>(id).apply {
        measure(0, 0)
        layout(0, 0, 1080, 1920)
    }

    @Test
    fun theReportOfTheSavedCityShowsTheServersWeatherAndItsForecastDays() {
        LocationStore(context).setLocation("New Delhi")
        val start = Robolectric.buildActivity(WeatherCityActivity::class.java).setup().get()
        // With a saved city, this call is expected to start WeatherReportActivity.
        start.openWeatherReportOrCity(true, "Dash_Page", "Default")
        // nextStartedActivity takes the intent off the shadow's queue, so each started intent can
        // be read once; awaitMain covers a start that is posted rather than done at once.
        val reportIntent = awaitMain { shadowOf(start).nextStartedActivity }
        assertEquals(WeatherReportActivity::class.java.name, reportIntent.component!!.className)

        // The report is built from the started intent, so it gets the same extras the real launch
        // would.
        val report = Robolectric.buildActivity(WeatherReportActivity::class.java, reportIntent).setup().get()
        // ifEmpty turns an empty text into null, so awaitMain keeps polling until the report has
        // been filled.
        awaitMain { text(report, R.id.locationText).ifEmpty { null } }
        assertEquals("New Delhi", text(report, R.id.locationText))
        assertEquals("Sunny", text(report, R.id.conditionText))
        assertTrue(text(report, R.id.temperatureText).endsWith("°C"))
        // The exact sunset text comes from the server's answer.
        assertEquals("19:19", text(report, R.id.sunsetText))
        // The list has to be laid out before its adapter count reflects the bound hourly data.
        assertTrue(list(report, R.id.hourlyList).adapter!!.itemCount > 0)

        // After a restart only the Room cache holds the report: the forecast days come from it
        report.findViewById<View>(R.id.forecastButton).performClick()
        // The click starts the activity synchronously, so the intent is there without waiting.
        val forecastIntent = shadowOf(report).nextStartedActivity
        assertEquals(ForecastDayActivity::class.java.name, forecastIntent.component!!.className)
        // Waits for the row to be in Room before the in-memory response is cleared on the next
        // line.
        cachedRows(context, "New Delhi")
        // With the shared in-memory response gone, the forecast screen can only get its three days
        // from the Room row.
        app.weather.WeatherRepository.getInstance().weatherResponse = null
        val forecast = Robolectric.buildActivity(ForecastDayActivity::class.java, forecastIntent).setup().get()
        assertEquals(3, awaitMain { list(forecast, R.id.recycler_view).adapter?.itemCount })
    }

    @Test
    fun aSearchedCityIsSavedAsTheDefault() {
        val search = Robolectric.buildActivity(WeatherCityActivity::class.java).setup().get()
        // The search icon reveals input_field, as the visibility check confirms.
        search.findViewById<View>(R.id.searchIcon).performClick()
        val query = search.findViewById<EditText>(R.id.input_field)
        assertEquals(View.VISIBLE, query.visibility)
        query.setText("mum")
        // The Done action on "mum" starts the lookup, which resolves to Mumbai.
        query.onEditorAction(EditorInfo.IME_ACTION_DONE)
        val reportIntent = awaitMain { shadowOf(search).nextStartedActivity }
        // The search screen closes itself once it has opened the report.
        assertTrue(search.isFinishing)
        // The report is launched with the resolved city in the "weatherLocation" extra.
        assertEquals("Mumbai", reportIntent.getStringExtra("weatherLocation"))

        // Waits for Mumbai's row to be cached, so the report can read it.
        cachedRows(context, "Mumbai")
        val report = Robolectric.buildActivity(WeatherReportActivity::class.java, reportIntent).setup().get()
        val setAsCity = report.findViewById<View>(R.id.setAsCityButton)
        // The button shows because the opened city is not the saved default.
        assertEquals(View.VISIBLE, setAsCity.visibility)
        setAsCity.performClick()
        // takeIf turns false into null, so awaitMain keeps waiting until the report finishes.
        awaitMain { report.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(report).resultCode)
        // The saved location has become the city the button was pressed for.
        assertEquals("Mumbai", LocationStore(context).location)
    }

    @Test
    fun tappingTheFilterFieldOpensTheSearch() {
        val search = Robolectric.buildActivity(WeatherCityActivity::class.java).setup().get()
        // The filter field opens the same search input as the search icon.
        search.findViewById<View>(R.id.filter_field).performClick()
        assertEquals(View.VISIBLE, search.findViewById<View>(R.id.input_field).visibility)
    }

    @Test
    fun anOpenLocationPickerIsClosedByARotation() {
        val controller = Robolectric.buildActivity(WeatherReportActivity::class.java).setup()
        controller.get().findViewById<View>(R.id.locationText).performClick()
        // A non-null view means the bottom sheet has been shown.
        awaitMain { controller.get().supportFragmentManager.findFragmentByTag("RadioGroupBottomSheetDialog")?.view }
        // recreate destroys and rebuilds the activity the way a rotation does; the sheet must not
        // be restored with it.
        controller.recreate()
        // Polls until no fragment with the tag is left; false becomes null, so polling continues.
        awaitMain { (controller.get().supportFragmentManager.findFragmentByTag("RadioGroupBottomSheetDialog") == null).takeIf { it } }
    }

    @Test
    fun manageLocationsDeletesTheSelectedOne() {
        val repository = app.data.repository.WeatherRepository(context)
        repository.insert(WeatherModel().apply { cityName = "Mumbai"; currentTemp = 30.0 })
        // Waiting after each insert makes sure both rows are in Room before the screen loads.
        cachedRows(context, "Mumbai")
        repository.insert(WeatherModel().apply { cityName = "London"; currentTemp = 15.0 })
        cachedRows(context, "London")

        val manage = Robolectric.buildActivity(ManageLocationActivity::class.java).setup().get()
        assertEquals(2, awaitMain { list(manage, R.id.recycler_view).adapter?.itemCount })
        // A long press starts selection mode and selects row 0, which shows the row with the
        // delete button.
        list(manage, R.id.recycler_view).findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        assertEquals(View.VISIBLE, manage.findViewById<View>(R.id.extra_row).visibility)
        manage.findViewById<View>(R.id.btn_delete).performClick()
        // The cast is nullable, so awaitMain keeps polling until the confirmation fragment exists.
        val confirm = awaitMain { manage.supportFragmentManager.findFragmentByTag("ConfirmationAdvancedDialogApp") as DialogFragment? }
        (confirm.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Runs the main-thread work queued by the positive button.
        shadowOf(Looper.getMainLooper()).idle()

        // The condition is an empty result, so cachedRows polls until Mumbai's row is gone.
        assertTrue(cachedRows(context, "Mumbai") { it.isEmpty() }.isEmpty())
        // Only the selected row is deleted; London stays.
        assertEquals(1, cachedRows(context, "London").size)
    }

    @Test
    fun aRowUntickedAfterSelectAllStaysUntickedWhenRedrawn() {
        val repository = app.data.repository.WeatherRepository(context)
        repository.insert(WeatherModel().apply { cityName = "Mumbai"; currentTemp = 30.0 })
        repository.insert(WeatherModel().apply { cityName = "London"; currentTemp = 15.0 })
        // Only London is awaited here; the takeIf below waits until both rows are listed.
        cachedRows(context, "London")

        val manage = Robolectric.buildActivity(ManageLocationActivity::class.java).setup().get()
        // takeIf keeps polling until the adapter holds two rows, not just one.
        assertEquals(2, awaitMain { list(manage, R.id.recycler_view).adapter?.itemCount?.takeIf { it == 2 } })
        list(manage, R.id.recycler_view).findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        // Select all ticks every row; the click on row 1 then unticks it.
        manage.findViewById<View>(R.id.btn_select_all).performClick()
        list(manage, R.id.recycler_view).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Rebinding every row makes the toggle state come from the adapter's selection, not from
        // the view left over from the click.
        list(manage, R.id.recycler_view).adapter!!.notifyDataSetChanged()
        val row = list(manage, R.id.recycler_view).findViewHolderForAdapterPosition(1)!!.itemView
        assertFalse(row.findViewById<ToggleButton>(R.id.selectionToggle).isChecked)
    }

    @Test
    fun anOpenDeleteConfirmationIsClosedByARotation() {
        app.data.repository.WeatherRepository(context).insert(WeatherModel().apply { cityName = "Mumbai"; currentTemp = 30.0 })
        cachedRows(context, "Mumbai")
        val controller = Robolectric.buildActivity(ManageLocationActivity::class.java).setup()
        val manage = controller.get()
        assertEquals(1, awaitMain { list(manage, R.id.recycler_view).adapter?.itemCount })
        list(manage, R.id.recycler_view).findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        manage.findViewById<View>(R.id.btn_delete).performClick()
        // Waits until the confirmation fragment is added before recreating.
        awaitMain { manage.supportFragmentManager.findFragmentByTag("ConfirmationAdvancedDialogApp") }
        controller.recreate()
        // After recreation the confirmation must be gone; false becomes null, so polling
        // continues.
        awaitMain { (controller.get().supportFragmentManager.findFragmentByTag("ConfirmationAdvancedDialogApp") == null).takeIf { it } }
    }

    @Test
    fun aCityAddedOnTheManageScreenIsListedAndLeavesTheSavedCity() {
        LocationStore(context).setLocation("Mumbai")
        val manage = Robolectric.buildActivity(ManageLocationActivity::class.java).setup().get()
        val query = manage.findViewById<EditText>(R.id.input_field)
        query.setText("London")
        // Adding London from this screen fetches it and lists it as the only row.
        query.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals(1, awaitMain { list(manage, R.id.recycler_view).adapter?.itemCount })
        // takeUnless keeps polling while the latest dialog is still showing, or while there is
        // none yet.
        awaitMain { ShadowDialog.getLatestDialog().takeUnless { it.isShowing } }
        // Adding a city here leaves the saved default as it was.
        assertEquals("Mumbai", LocationStore(context).location)
    }

    @Test
    fun theDailyAlarmPostsTheWeatherNotificationThatDeepLinksToTheReport() {
        LocationStore(context).setLocation("London")
        // Schedules the repeating alarm whose PendingIntent the rest of the test fires.
        WeatherUtils.scheduleDailyAlarm(context)
        val alarm = shadowOf(context.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval)
        // The first trigger falls at 08:00 in the local time zone.
        assertEquals(8, Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }.get(Calendar.HOUR_OF_DAY))
        // The alarm's PendingIntent is addressed to WeatherReceiver.
        assertEquals(WeatherReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component!!.className)

        // Firing the PendingIntent sends the broadcast; awaitMain idles the main looper so the
        // receiver runs and posts the notification.
        alarm.operation!!.send()
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        val notification = awaitMain { notifications.allNotifications.firstOrNull() }
        // The notification title is the saved city.
        assertEquals("London", notification.extras.getString(Notification.EXTRA_TITLE))
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(AppConstants.DEEP_LINK_ACTION, tap.action)
        assertEquals("DL_KEY_WEATHER", tap.getStringExtra("click_value"))
        // The tap intent carries the deep-link action and click_value, and the package manager
        // resolves it to MapperActivity.
        assertEquals(MapperActivity::class.java.name, context.packageManager.resolveActivity(tap, 0)!!.activityInfo.name)
    }
}
