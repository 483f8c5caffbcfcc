package app.interfaces

/** The holder of a calendar pager (also imported as contract.CalendarListener): moves to the previous or next page. */
interface CalendarListener {
    fun navigate(forward: Boolean)
}
