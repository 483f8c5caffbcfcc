/*
 * Reacts to an event type's selection flag from the custom recycler view. True resizes the list
 * and refreshes the adapter count. False makes that event type the activity's current one.
 */
package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities

import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.views.EventTypeCustomRecyclerview
import models.EventType

internal class SelectionHandler(private val recyclerview : EventTypeCustomRecyclerview, private val activity: EventActivity) : (EventType, Boolean) -> Unit {
        override fun invoke(event: EventType, selected: Boolean) {
            handleSelection(event, selected)
        }

        fun handleSelection(event : EventType, selected: Boolean) {
            if (selected) {
                recyclerview.setRecyclerHeight(300)
                // Skipped when the activity's adapter is null.
                activity.adapter?.updateCount()
            } else {

                // Throws NullPointerException when id is null, before any field changes.
                activity.mEventTypeId = event.id!!
                activity.mEventTypeTitle = event.title
                // Both activity fields are set before the type and background-color updates run.
                activity.updateCurrentEventType(event.typeId)
                activity.updateEventBackgroundColor()
            }
        }
    }
