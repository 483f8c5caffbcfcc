package holidays

import android.app.Activity
import api.model.ErrorResponse
import app.calendar2.CalendarApiClient
import app.calendar2.NetworkRequestHelper
import app.holiday.HolidayDataHandler
import callback.ResponseListener
import org.joda.time.LocalDate
import request.CalendarEventsRequest

/**
 * Fetches the holidays of a country for the current year from the holiday server: the request
 * (country code and year) goes out encrypted, and the decrypted events reach [listener]; any
 * failure (offline, server error, bad payload, no holidays) reaches its failure method.
 */
object EventLoader {
    private const val REQUEST_HOLIDAYS = 1

    fun loadHolidays(activity: Activity, countryCode: String, listener: a6.HolidayResponseListener) {
        val handler = HolidayDataHandler(activity)
        val request = CalendarEventsRequest()
        handler.buildJsonObject(request, mapOf("country_code" to countryCode, "year" to LocalDate.now().year))
        NetworkRequestHelper.instance.enqueueWithNetworkCheck(
            activity,
            CalendarApiClient.instance.service.fetchEvents(request),
            object : ResponseListener {
                override fun onSuccess(code: Int, body: Any?, requestCode: Int) = handler.parseHolidayData(body, listener)

                override fun onError(code: Int, error: Any?) = listener.onHolidaysFailed()
            },
            ErrorResponse::class.java,
            REQUEST_HOLIDAYS
        )
    }

    /** The holidays page's name for [loadHolidays]. */
    fun track(activity: Activity, countryCode: String, listener: a6.HolidayResponseListener) =
        loadHolidays(activity, countryCode, listener)
}
