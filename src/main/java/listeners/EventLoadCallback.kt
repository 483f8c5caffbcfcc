package listeners

/** A holiday request's listener that names its failure onLoadFailed. */
interface EventLoadCallback : a6.HolidayResponseListener {
    fun onLoadFailed()

    override fun onHolidaysFailed() = onLoadFailed()
}
