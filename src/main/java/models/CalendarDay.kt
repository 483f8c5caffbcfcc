package models

/** One cell of a month grid: its day code (yyyyMMdd), whether it lies in the shown month, its events. */
data class CalendarDay(val code: String, val isCurrentMonth: Boolean, val events: ArrayList<Event> = ArrayList())
