/*
 * Builds a month grid from the month_view layout and fills it from a list of days. setDays first
 * sets the header: day names in the settings' week order, plus optional week numbers for each of
 * the six rows. It then rebuilds each cell with a coloured day number, optional event views and a
 * click handler. Position i of the days list always lands in cell dayViews[i], and days beyond the
 * 42 cells are skipped.
 */
package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.calendar.addDayEventViews
import app.calendar.getSettings
import app.databinding.MonthViewBinding
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R
import helpers.DateFormatter
import models.CalendarDay

/** A month grid (layout month_view): six weeks of day cells, each with its day number and, if asked, its events. */
class MonthViewWrapper @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * Inflates month_view without attaching it, adds it as this frame's child, and binds the views
     * inside it.
     */
    private val binding = MonthViewBinding.bind(LayoutInflater.from(context).inflate(R.layout.month_view, this, false).also { addView(it) })
    private val dayViews: List<LinearLayout> = with(binding) {
        listOf(
            day0, day1, day2, day3, day4, day5, day6, day7, day8, day9, day10, day11, day12, day13,
            day14, day15, day16, day17, day18, day19, day20, day21, day22, day23, day24, day25, day26, day27,
            day28, day29, day30, day31, day32, day33, day34, day35, day36, day37, day38, day39, day40, day41
        )
    }

    init {
        // The month's title is shown by the screen's toolbar
        binding.topNav.root.visibility = View.GONE
    }

    /** Shows [days] (42 cells); [showEvents] adds each day's events under its number; a tap on a cell reports its day. */
    fun setDays(days: ArrayList<CalendarDay>, showEvents: Boolean, onDayClick: (CalendarDay) -> Unit) {
        val settings = context.getSettings()
        bindWeekHeader(settings.startWeekOnSunday, settings.showWeekNumbers, days)
        // Today's code is read once per call, so the highlighted day only moves when setDays runs
        // again.
        val todayCode = DateFormatter.getTodayCode()
        val smallMargin = resources.getDimensionPixelSize(R.dimen.small_margin)
        days.forEachIndexed { index, day ->
            val cell = dayViews.getOrNull(index) ?: return@forEachIndexed
            // Cells are reused between calls, so their old number and event views are removed
            // first; otherwise they would pile up.
            cell.removeAllViews()
            val number = TextView(context).apply {
                text = DateFormatter.getDateTimeFromCode(day.code).dayOfMonth.toString()
                gravity = android.view.Gravity.CENTER
                // Today takes precedence over the month check, so it gets the primary colour even
                // in a padding week. Other days of the month are black and padding days are grey.
                val color = when {
                    day.code == todayCode -> R.color.color_primary
                    day.isCurrentMonth -> R.color.black
                    else -> R.color.color_A7A7A7
                }
                setTextColor(ContextCompat.getColor(context, color))
                if (day.code == todayCode) setTypeface(typeface, Typeface.BOLD)
            }
            cell.addView(number)
            if (showEvents) {
                context.addDayEventViews(day, cell, resources, smallMargin)
            }
            // Replaces the cell's previous listener, so a tap reports the day from the latest
            // call.
            cell.setOnClickListener { onDayClick(day) }
        }
    }

    private fun bindWeekHeader(sundayFirst: Boolean, showWeekNumbers: Boolean, days: ArrayList<CalendarDay>) {
        // week_days_short starts with Monday
        val names = resources.getStringArray(R.array.week_days_short).toMutableList()
        // Moves Sunday (index 6) to the front, turning Mon…Sun into Sun, Mon…Sat.
        if (sundayFirst) names.add(0, names.removeAt(6))
        with(binding.firstRow) {
            listOf(label0, label1, label2, label3, label4, label5, label6).forEachIndexed { i, label -> label.text = names[i] }
            weekNum.visibility = if (showWeekNumbers) View.VISIBLE else View.GONE
        }
        // All six week-number views are shown or hidden even when days is shorter; a row with no
        // Thursday keeps its old text.
        listOf(binding.weekNum0, binding.weekNum1, binding.weekNum2, binding.weekNum3, binding.weekNum4, binding.weekNum5)
            .forEachIndexed { week, view ->
                view.visibility = if (showWeekNumbers) View.VISIBLE else View.GONE
                // The week number of a row is that of its Thursday (ISO weeks)
                val thursday = days.getOrNull(week * 7 + if (sundayFirst) 4 else 3) ?: return@forEachIndexed
                // Thursday is column 4 when Sunday starts the week, else column 3. For example,
                // row 2 with Monday first reads days[2*7+3] = days[17].
                view.text = DateFormatter.getDateTimeFromCode(thursday.code).weekOfWeekyear.toString()
            }
    }
}
