package app.interfaces

/** Keeps the vertical scroll and the hour row height of day pages in step with their holder. */
interface HourScrollListener {
    fun getScrollOffset(): Int

    fun scrollToOffset(offset: Int)

    fun applyHourHeight(height: Int)
}
