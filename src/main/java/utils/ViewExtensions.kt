package utils

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.widget.TextView
import app.calendar.getSettings
import commons.ColorUtils
import extensions.DrawableTintUtils
import java.util.Calendar
import java.util.Locale

fun Drawable.tint(color: Int) = DrawableTintUtils.applyColorFilter(this, color)

fun Int.adjustAlpha(factor: Float): Int = ColorUtils.adjustAlpha(this, factor)

/** Strikes the text through (a completed task), or clears the strike. */
fun TextView.applyStrike(strike: Boolean) {
    paintFlags = if (strike) paintFlags or Paint.STRIKE_THRU_TEXT_FLAG else paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
}

/** The first day of the week as java.util.Calendar numbers it (1 Sunday, 2 Monday). */
fun Context.getFirstDayOfWeek(): Int {
    val settings = getSettings()
    return when {
        settings.useLocaleWeekStart -> Calendar.getInstance(Locale.getDefault()).firstDayOfWeek
        settings.startWeekOnSunday -> Calendar.SUNDAY
        else -> Calendar.MONDAY
    }
}
