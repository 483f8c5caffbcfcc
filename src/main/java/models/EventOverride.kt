package models

/** State of one occurrence of an event (row of `event_overrides`); flag bit 8 marks it completed. */
data class EventOverride(var id: Long?, val eventId: Long, val occurrenceTs: Long, val flags: Int) {
    val isHidden get() = flags and Event.FLAG_TASK_COMPLETED != 0
}
