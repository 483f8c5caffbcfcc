/*
 * Reports every scroll-offset change, with the new and old positions, to a single listener set or
 * cleared through setOnScrollviewListener.
 */
package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/** A ScrollView that reports its scrolling to a listener. */
class MyScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ScrollView(context, attrs) {
    private var scrollViewListener: ScrollViewListener? = null

    fun setOnScrollviewListener(listener: ScrollViewListener?) {
        scrollViewListener = listener
    }

    override fun onScrollChanged(x: Int, y: Int, oldx: Int, oldy: Int) {
        super.onScrollChanged(x, y, oldx, oldy)
        // Runs after super, so the listener sees the updated offsets; with no listener set,
        // nothing is reported.
        scrollViewListener?.onScrollChanged(this, x, y, oldx, oldy)
    }

    interface ScrollViewListener {
        fun onScrollChanged(scrollView: MyScrollView, scrollX: Int, y: Int, oldScrollX: Int, oldScrollY: Int)
    }
}
