package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.views

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/** A list laid out in full inside a scrolling dialog: the dialog scrolls, not the list. */
class CustomRecyclerview @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {
    init {
        isNestedScrollingEnabled = false
    }
}
