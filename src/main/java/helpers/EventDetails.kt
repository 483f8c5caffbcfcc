package helpers

import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities.EventActivity
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities.ShowEventsActivity
import models.Event
import ui.NewEventActivity

/** The screens of one entry: its editor by kind, and its read-only page. */
object EventDetails {
    /** The editor for an entry of [type] (Event.TYPE_EVENT or Event.TYPE_TASK). */
    fun activityFor(type: Int): Class<*> = if (type == Event.TYPE_TASK) NewEventActivity::class.java else EventActivity::class.java
}

// Members of CalendarConstants that need the screens; they stay here until the screens sit beside it.
fun CalendarConstants.getActivityClassFor(isTask: Boolean): Class<*> = EventDetails.activityFor(if (isTask) Event.TYPE_TASK else Event.TYPE_EVENT)

fun CalendarConstants.getDetailActivityClass(): Class<*> = ShowEventsActivity::class.java
