/*
 * Shows the current month as a preview and lets the user restyle it. onCreate marks the result as
 * cancelled, splits the stored background colour into a base colour and an opacity, builds the
 * grid with showMonth, then paints it with applyColors. The seek bar and both colour dialogs
 * change the fields and repaint through applyColors, which reaches every day cell through
 * dayLabels. Saving writes the colours to the same settings the list widget configuration uses,
 * refreshes the month widget and returns the widget id.
 */
package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import app.calendar.getSettings
import app.calendar.updateMonthWidget
import app.databinding.WidgetConfigMonthlyBinding
import dialogs.ColorPickerDialog
import helpers.DateFormatter
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants

/**
 * Configures the month widget's background colour and opacity and its text colour, over a preview
 * of this month. Leaving without saving reports the configuration as cancelled.
 */
class WidgetMonthlyConfigureActivity : HinduCalendarBaseActivity() {
    private lateinit var binding: WidgetConfigMonthlyBinding
    private var appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID
    private var baseColor = 0
    private var opacity = 1f
    private var textColor = 0
    /**
     * Filled by showMonth, which runs once before the first applyColors, so every day label gets
     * recoloured.
     */
    private val dayLabels = ArrayList<TextView>()

    /**
     * The same recombination as for the list widget: an opacity of 1 gives alpha 255.
     */
    private val backgroundColor get() = ColorUtils.setAlphaComponent(baseColor, (opacity * 255).toInt())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any exit before a save reports the setup as cancelled.
        setResult(RESULT_CANCELED)
        appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
            return
        }
        binding = WidgetConfigMonthlyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val settings = getSettings()
        // The alpha is moved into opacity, so the seek bar and the colour picker each change their
        // own part.
        baseColor = ColorUtils.setAlphaComponent(settings.widgetBgColor, 255)
        opacity = Color.alpha(settings.widgetBgColor) / 255f
        textColor = settings.widgetTextColor

        binding.bgSeekBar.progress = (opacity * 100).toInt()
        binding.bgSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                opacity = progress / 100f
                applyColors()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        binding.bgColorView.setOnClickListener {
            ColorPickerDialog(this, baseColor, false, false, null) { picked, color ->
                if (picked) {
                    baseColor = color
                    applyColors()
                }
            }
        }
        binding.textColorView.setOnClickListener {
            ColorPickerDialog(this, textColor, false, false, null) { picked, color ->
                if (picked) {
                    textColor = color
                    applyColors()
                }
            }
        }
        binding.saveButton.setOnClickListener { saveAndFinish() }
        showMonth()
        applyColors()
    }

    /** Fills the preview grid with this month's day numbers, weeks starting as the settings say. */
    private fun showMonth() {
        val today = DateTime.now().withTimeAtStartOfDay()
        val firstDay = if (getSettings().startWeekOnSunday) DateTimeConstants.SUNDAY else DateTimeConstants.MONDAY
        val monthStart = today.withDayOfMonth(1)
        // Steps back from the 1st to the first weekday. With Monday weeks, a month starting on a
        // Wednesday gives (3 - 1 + 7) % 7 = 2; with Sunday weeks (SUNDAY is 7) it gives (3 - 7 +
        // 7) % 7 = 3. A month starting on the first weekday gives 0.
        val gridStart = monthStart.minusDays((monthStart.dayOfWeek - firstDay + 7) % 7)
        // The title shows today's month through its day code.
        binding.calendarBinding.topNav.monthValue.text = DateFormatter.getMenuDate(this, DateFormatter.getTodayCode())
        with(binding.calendarBinding.firstRow) {
            // The header names come from the first seven grid days, so they follow the chosen
            // first weekday.
            listOf(label0, label1, label2, label3, label4, label5, label6).forEachIndexed { i, label ->
                label.text = gridStart.plusDays(i).dayOfWeek().asShortText
            }
        }
        // 42 cells, or six weeks, fit any month: at most 6 leading days plus 31 days.
        val days = with(binding.calendarBinding) {
            listOf(
                day0, day1, day2, day3, day4, day5, day6, day7, day8, day9, day10, day11, day12, day13,
                day14, day15, day16, day17, day18, day19, day20, day21, day22, day23, day24, day25, day26, day27,
                day28, day29, day30, day31, day32, day33, day34, day35, day36, day37, day38, day39, day40, day41
            )
        }
        days.forEachIndexed { i, day ->
            val label = TextView(this)
            label.text = gridStart.plusDays(i).dayOfMonth.toString()
            // Days outside this month are faded. Comparing months alone is enough, since the grid
            // spans at most three neighbouring months.
            label.alpha = if (gridStart.plusDays(i).monthOfYear == today.monthOfYear) 1f else FADED_ALPHA
            // Each cell's views are replaced by one new label.
            day.removeAllViews()
            day.addView(label)
            // Kept so that applyColors can recolour the label later.
            dayLabels.add(label)
        }
    }

    private fun applyColors() {
        // mutate keeps the tint from reaching other users of the same drawable.
        binding.holder.background?.mutate()?.setTint(backgroundColor)
        binding.bgColorView.setColorFilter(backgroundColor)
        binding.textColorView.setColorFilter(textColor)
        binding.calendarBinding.topNav.monthValue.setTextColor(textColor)
        with(binding.calendarBinding.firstRow) {
            listOf(label0, label1, label2, label3, label4, label5, label6).forEach { it.setTextColor(textColor) }
        }
        // The day numbers take the text colour along with the title and the header.
        dayLabels.forEach { it.setTextColor(textColor) }
    }

    private fun saveAndFinish() {
        val settings = getSettings()
        // These keys are the ones the list widget configuration also writes, so saving here
        // overwrites its colours.
        settings.widgetBgColor = backgroundColor
        settings.widgetTextColor = textColor
        updateMonthWidget()
        setResult(RESULT_OK, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId))
        finish()
    }

    companion object {
        /**
         * The alpha for days outside the shown month.
         */
        private const val FADED_ALPHA = 0.4f
    }
}
