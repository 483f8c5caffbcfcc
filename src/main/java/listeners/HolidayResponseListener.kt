package listeners

import api.model.CalendarEvent

/** A holiday request's listener under the holidays page's names. */
interface HolidayResponseListener : a6.HolidayResponseListener {
    fun onHolidayResponseSuccess(response: ArrayList<CalendarEvent>?)
    fun onHolidayResponseError()

    override fun onHolidaysLoaded(list: ArrayList<CalendarEvent>?) = onHolidayResponseSuccess(list)
    override fun onHolidaysFailed() = onHolidayResponseError()
}
