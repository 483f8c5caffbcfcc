/*
 * Lets the user style the list widget on a preview and saves the result to the settings. onCreate
 * first marks the result as cancelled, then splits the stored background colour into an opaque
 * base colour and an opacity. The seek bar, the colour dialogs and the period dialog change those
 * fields, and each change calls applyColors to repaint the preview. Saving writes the combined
 * colour, the text colour and the period, refreshes the list widget and returns the widget id. The
 * month widget's configuration writes the same two colour settings.
 */
package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.ColorUtils
import app.calendar.getSettings
import app.calendar.updateListWidget
import app.databinding.WidgetConfigListBinding
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R
import dialogs.ColorPickerDialog

/**
 * Configures the list widget: background colour and opacity, text colour, and how many days of
 * events it shows. Leaving without saving reports the configuration as cancelled.
 */
class WidgetListConfigureActivity : HinduCalendarBaseActivity() {
    private lateinit var binding: WidgetConfigListBinding
    /**
     * The widget being configured; without one, the activity closes at once.
     */
    private var appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID
    private var baseColor = 0
    private var opacity = 1f
    private var textColor = 0
    private var period = 0

    /**
     * Recombines base and opacity: an opacity of 0.5 gives alpha (0.5 × 255).toInt() = 127.
     */
    private val backgroundColor get() = ColorUtils.setAlphaComponent(baseColor, (opacity * 255).toInt())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before anything else, so backing out or finishing early reports the widget setup as
        // cancelled.
        setResult(RESULT_CANCELED)
        appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
            return
        }
        binding = WidgetConfigListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val settings = getSettings()
        // A stored 0x80FF0000 splits into base 0xFFFF0000 and opacity 128/255 ≈ 0.50, so the
        // colour picker and the seek bar each handle one part.
        baseColor = ColorUtils.setAlphaComponent(settings.widgetBgColor, 255)
        opacity = Color.alpha(settings.widgetBgColor) / 255f
        textColor = settings.widgetTextColor
        period = settings.listWidgetPeriod

        // The seek bar works in percent: opacity 0.5 sets progress 50, and progress 50 gives 0.5
        // back.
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
            // A dialog closed without a pick (picked false) leaves the colour unchanged.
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
        binding.widgetListPeriodPickerHolder.setOnClickListener { pickPeriod() }
        binding.saveButton.setOnClickListener { saveAndFinish() }
        applyColors()
    }

    private fun applyColors() {
        // mutate keeps the tint from reaching other users of the same drawable.
        binding.listHolder.background?.mutate()?.setTint(backgroundColor)
        binding.bgColorView.setColorFilter(backgroundColor)
        binding.textColorView.setColorFilter(textColor)
        binding.widgetListPeriodPickerLabel.setTextColor(textColor)
        binding.widgetListPeriodPickerValue.setTextColor(textColor)
        // The period text is refreshed here too, so a new choice shows at once.
        binding.widgetListPeriodPickerValue.text = resources.getQuantityString(R.plurals.widget_list_days, period, period)
    }

    private fun pickPeriod() {
        val periods = resources.getIntArray(R.array.widget_list_periods)
        val names = periods.map { resources.getQuantityString(R.plurals.widget_list_days, it, it) }.toTypedArray()
        // The checked row is the stored period's position in widget_list_periods; no row is
        // checked if that value is not listed.
        AlertDialog.Builder(this)
            .setTitle(R.string.widget_list_period)
            .setSingleChoiceItems(names, periods.indexOf(period)) { dialog, which ->
                period = periods[which]
                applyColors()
                dialog.dismiss()
            }
            .show()
    }

    private fun saveAndFinish() {
        val settings = getSettings()
        // The saved colour carries the alpha taken from the opacity.
        settings.widgetBgColor = backgroundColor
        settings.widgetTextColor = textColor
        settings.listWidgetPeriod = period
        // The widget is redrawn from the new settings before the result is sent back.
        updateListWidget()
        setResult(RESULT_OK, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId))
        finish()
    }
}
