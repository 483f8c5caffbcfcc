package app.extensions

import android.content.Context
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R
import commons.ColorUtils

fun Context.getBackgroundColor(): Int = ColorUtils.getBackgroundColor(this)

/** The height of the day view's header row of all-day events. */
fun Context.getHeaderHeight(): Int = resources.getDimensionPixelSize(R.dimen.day_header_height)
