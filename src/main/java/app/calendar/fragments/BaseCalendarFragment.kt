package app.calendar.fragments

import androidx.fragment.app.Fragment
import helpers.DateFormatter
import org.joda.time.DateTime

/** A screen of MainActivity's fragment stack: a calendar view, the reminder list, more or settings. */
abstract class BaseCalendarFragment : Fragment() {
    abstract fun getSelectedDate(): DateTime?

    /** Day code of what is shown; "" when the screen shows no date. */
    abstract fun getCurrentCode(): String

    abstract fun goToToday()

    abstract fun navigate(forward: Boolean)

    /** Brings the shown page up to date. */
    abstract fun notifyPageScrolled()

    abstract fun isSelectedNotToday(): Boolean

    /** The settings' view type of this screen (AppConfig.viewType). */
    abstract fun getViewType(): Int

    /** Reloads the shown events. */
    open fun refresh() = notifyPageScrolled()

    open fun shouldGoToTodayBeVisible() = isSelectedNotToday()

    /** The day a new event from this screen starts on. */
    open fun getNewEventDayCode() = getCurrentCode().ifEmpty { DateFormatter.getTodayCode() }

    open fun updateState(value: Boolean) {}
}
