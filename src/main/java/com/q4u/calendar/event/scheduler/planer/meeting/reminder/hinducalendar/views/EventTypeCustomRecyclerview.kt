/*
 * Caps the list's measured height. setRecyclerHeight converts dp to pixels and requests a layout,
 * and onMeasure then passes an AT_MOST spec built from that cap.
 */
package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The event-type chips of the event screen: as tall as its content, at most setRecyclerHeight dp. */
class EventTypeCustomRecyclerview @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {
    private var maxHeightPx = 0

    fun setRecyclerHeight(heightDp: Int) {
        // For example, 120 dp at density 2.0 gives 240 px. A cap of 0 or less leaves the parent's
        // height spec in use.
        maxHeightPx = (heightDp * resources.displayMetrics.density).toInt()
        requestLayout()
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val spec = if (maxHeightPx > 0) View.MeasureSpec.makeMeasureSpec(maxHeightPx, View.MeasureSpec.AT_MOST) else heightSpec
        super.onMeasure(widthSpec, spec)
    }
}
