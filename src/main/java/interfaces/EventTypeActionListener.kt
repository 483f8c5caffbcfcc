package interfaces

import models.EventType

/** The screen that owns an event-type list deletes the types its rows ask for. */
interface EventTypeActionListener {
    /** Deletes [eventTypes] (with their events when [deleteEvents]); false when nothing was deleted. */
    fun deleteEventTypes(eventTypes: ArrayList<EventType>, deleteEvents: Boolean): Boolean
}
