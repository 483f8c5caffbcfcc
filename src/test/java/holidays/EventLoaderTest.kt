package holidays

import android.app.Activity
import api.model.CalendarEvent
import app.holiday.HolidayCipher
import holiday.server.HolidayServer
import listeners.EventLoadCallback
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The holiday request's failures reach the listener: no holidays for the country, an answer that can't be read. */
@RunWith(RobolectricTestRunner::class)
class EventLoaderTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun load(countryCode: String): Any {
        val result = LinkedBlockingQueue<Any>()
        EventLoader.loadHolidays(activity, countryCode, object : EventLoadCallback {
            override fun onLoadFailed() = result.put("failed")
            override fun onHolidaysLoaded(list: ArrayList<CalendarEvent>?) = result.put(list!!.size)
        })
        return result.poll(10, TimeUnit.SECONDS)!!
    }

    @Test
    fun failuresReachTheListener() {
        HolidayServer.start()
        assertEquals("failed", load("zz"))
        // A request under another key: the server can't read it and answers with an error
        System.setProperty(HolidayCipher.KEY_PROPERTY, "AAAAAAAAAAAAAAAAAAAAAA==")
        try {
            assertEquals("failed", load("in"))
        } finally {
            HolidayServer.start()
        }
        assertEquals(true, (load("in") as Int) > 0)
    }
}
