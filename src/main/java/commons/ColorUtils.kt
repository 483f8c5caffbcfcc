/*
 * Provides theme colours read from colour resources, plus a recursive pass that pushes them into
 * the app's custom views. It also holds alpha and contrast helpers, cursor column readers by name,
 * and a seek bar listener shortcut. updateTextColors walks the view tree depth first, calling
 * setColors on each known custom view type and descending into every other ViewGroup.
 */
package commons

import android.content.Context
import android.database.Cursor
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R
import com.tools.calendar.views.MyAppCompatCheckbox
import com.tools.calendar.views.MyButton
import com.tools.calendar.views.MyCompatRadioButton
import com.tools.calendar.views.MyEditText
import com.tools.calendar.views.MySeekBar
import com.tools.calendar.views.MyTextView

/** The theme colours of the app and colour arithmetic (also imported as extensions.ColorUtils). */
object ColorUtils {
    @JvmStatic
    fun getTextColor(context: Context): Int = ContextCompat.getColor(context, R.color.theme_text_color)

    @JvmStatic
    fun getBackgroundColor(context: Context): Int = ContextCompat.getColor(context, R.color.theme_background_color)

    /**
     * Accent and primary both resolve to color_primary, so they always match.
     */
    @JvmStatic
    fun getAccentColor(context: Context): Int = ContextCompat.getColor(context, R.color.color_primary)

    @JvmStatic
    fun getPrimaryColor(context: Context): Int = ContextCompat.getColor(context, R.color.color_primary)

    /** Gives the app's own views in [group] the theme's text and accent colours. */
    @JvmStatic
    fun updateTextColors(context: Context, group: ViewGroup) {
        // The three colours are read again at every nested group, since each recursive call starts
        // here.
        val text = getTextColor(context)
        val accent = getAccentColor(context)
        val background = getBackgroundColor(context)
        for (i in 0 until group.childCount) {
            // Views that match none of these types and are not groups are left unchanged.
            when (val view: View = group.getChildAt(i)) {
                is MyTextView -> view.setColors(text, accent, background)
                is MyEditText -> view.setColors(text, accent, background)
                is MyButton -> view.setColors(text, accent, background)
                is MyAppCompatCheckbox -> view.setColors(text, accent, background)
                is MyCompatRadioButton -> view.setColors(text, accent, background)
                is MySeekBar -> view.setColors(text, accent, background)
                is ViewGroup -> updateTextColors(context, view)
            }
        }
    }

    /** The colour with its alpha scaled by [factor] (0..1). */
    @JvmStatic
    fun adjustAlpha(color: Int, factor: Float): Int =
        Color.argb(Math.round(Color.alpha(color) * factor), Color.red(color), Color.green(color), Color.blue(color))

    /** Black or white, whichever reads on [color]. */
    @JvmStatic
    fun getContrastColor(color: Int): Int {
        // This is a weighted channel sum scaled to 0..1. Pure red gives 0.299, so white is chosen;
        // yellow (255,255,0) gives 0.886, so black is chosen.
        val luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255
        // A luminance of exactly 0.5 picks white.
        return if (luminance > 0.5) Color.BLACK else Color.WHITE
    }

    fun withAlpha(color: Int, factor: Float) = adjustAlpha(color, factor)

    fun contrast(color: Int) = getContrastColor(color)
}

/** MainActivity's name for the colour arithmetic of [ColorUtils]. */
typealias ColorMath = ColorUtils

/** Reads a column of the current row by its name. */
object CursorUtils {
    /**
     * Each reader looks the column up by name on every call; getColumnIndexOrThrow throws
     * IllegalArgumentException when the column is absent.
     */
    @JvmStatic
    fun getInt(cursor: Cursor, column: String): Int = cursor.getInt(cursor.getColumnIndexOrThrow(column))

    @JvmStatic
    fun getLong(cursor: Cursor, column: String): Long = cursor.getLong(cursor.getColumnIndexOrThrow(column))

    @JvmStatic
    fun getString(cursor: Cursor, column: String): String = cursor.getString(cursor.getColumnIndexOrThrow(column))
}

object SeekBarExtensions {
    /** Reports each new progress of the bar, whoever moved it. */
    @JvmStatic
    fun onProgressChanged(seekBar: SeekBar, callback: (Int) -> Unit) {
        // Replaces any listener already set on the bar, since a SeekBar holds only one.
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) = callback(progress)
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }
}
