package extensions

import android.graphics.Color

object IntUtils {
    /** Black or white, whichever reads better on [background]. */
    fun getTextColor(background: Int): Int {
        val luminance = (0.299 * Color.red(background) + 0.587 * Color.green(background) + 0.114 * Color.blue(background)) / 255
        return if (luminance > 0.5) Color.BLACK else Color.WHITE
    }

    /** [color] with its alpha scaled by [factor]. */
    fun fade(color: Int, factor: Float): Int = Color.argb((Color.alpha(color) * factor).toInt(), Color.red(color), Color.green(color), Color.blue(color))

    fun twoDigits(value: Int): String = String.format("%02d", value)

    fun removeFlag(flags: Int, flag: Int): Int = flags and flag.inv()
}
