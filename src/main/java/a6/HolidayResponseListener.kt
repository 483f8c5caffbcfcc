package a6

import api.model.CalendarEvent

/** Result of a holiday request, as HolidayDataHandler reports it. */
interface HolidayResponseListener {
    fun onHolidaysLoaded(list: ArrayList<CalendarEvent>?)
    fun onHolidaysFailed()
}
