package app.weather.base

import android.widget.Toast
import androidx.fragment.app.Fragment
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities.HinduCalendarBaseActivity

/**
 * Base of the notes and tasks list fragments: the layout they inflate, short messages and page
 * events (sent through the host activity's analytics).
 */
abstract class BaseFragment(layoutResourceId: Int) : Fragment(layoutResourceId) {

    fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    fun showMessage(message: String) {
        showToast(message)
    }

    fun logEvent(pageId: String, eventId: String) {
        (activity as? HinduCalendarBaseActivity)?.logEvent(pageId, eventId)
    }

    fun sendAnalytics(pageId: String, eventId: String) {
        logEvent(pageId, eventId)
    }
}
