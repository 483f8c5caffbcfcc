package extensions

import android.app.Activity
import android.content.Context
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R
import com.tools.calendar.views.MyRecyclerView
import commons.ColorUtils

/** The screen's theme values (also imported as commons., utils. and app.extensions.ScreenUtils). */
object ScreenUtils {
    @JvmStatic
    fun getAccentColor(context: Context) = ColorUtils.getAccentColor(context)

    @JvmStatic
    fun getPrimaryColor(context: Context) = ColorUtils.getPrimaryColor(context)

    @JvmStatic
    fun getBackgroundColor(context: Context) = ColorUtils.getBackgroundColor(context)

    /** The theme of the app's dialogs (date and time pickers). */
    @JvmStatic
    fun getDialogTheme(activity: Activity): Int = R.style.Theme_MyApp_Dialog

    /** Gives a list the screen's background. */
    @JvmStatic
    fun applyTheme(activity: Activity, recyclerView: MyRecyclerView) =
        recyclerView.setBackgroundColor(ColorUtils.getBackgroundColor(activity))
}
