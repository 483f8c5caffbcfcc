/*
 * Shows a screen of option cards, where each click logs an analytics event and three of the four
 * cards then move on through MainActivity or by starting WidgetsActivity. As a calendar fragment
 * it has no selection: the date is null, the code is empty, and the navigation callbacks do
 * nothing.
 */
package app.calendar.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.Analytics
import app.databinding.MoreFragmentBinding
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities.MainActivity
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities.WidgetsActivity
import org.joda.time.DateTime

class MoreOptionsFragment : BaseCalendarFragment() {

    /**
     * Used only as the value returned by getViewType.
     */
    private val cardCount = 8

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val cardBinding = MoreFragmentBinding.inflate(LayoutInflater.from(context), container, false)
        cardBinding.weatherForecastLayout.setOnClickListener {
            Analytics.logEvent(this, "MORE_WEATHER_CLICK")
            (activity as MainActivity).openTab(true, "Dash_Page", "Default")
        }

        // Logs the click and does nothing more.
        cardBinding.sportsFixturesLayout.setOnClickListener {
            Analytics.logEvent(this, "MORE_SPORTS_CLICK")
        }

        cardBinding.widgetsLayout.setOnClickListener {
            Analytics.logEvent(this, "MORE_WIDGETS_CLICK")
            startActivity(Intent(activity, WidgetsActivity::class.java))
            (activity as MainActivity).openPage("Dash_Page", "Default")
        }

        // Opens notes through the permission call, then calls openPage with the same "addnote"
        // target.
        cardBinding.holidaysLayout.setOnClickListener {
            Analytics.logEvent(this, "MORE_MEMO_CLICK")
            (activity as MainActivity).openNotesWithPermission("Dash_Page", "addnote")
            (activity as MainActivity).openPage("Dash_Page", "addnote")
        }
        return cardBinding.root

    }
    override fun getSelectedDate() : DateTime? { return null }
    override fun getCurrentCode() = ""
    override fun goToToday() = Unit
    override fun navigate(forward: Boolean) = Unit
    override fun notifyPageScrolled() = Unit
    /**
     * Always true, since this screen has no selected day to compare with today.
     */
    override fun isSelectedNotToday() = true
    override fun getViewType() = cardCount
}
