/*
 * Puts section headers, day headers and event items under one marker interface, so a single list
 * can hold all three and tell them apart by type.
 */
package models

/** A row of the agenda list: an event, a day header or a month section header. */
interface ListRow

data class SectionHeaderRow(val title: String) : ListRow

data class DateHeaderRow(val title: String, val code: String, val isToday: Boolean, val isPast: Boolean) : ListRow

data class EventListItem(
    val id: Long,
    val startTs: Long,
    val endTs: Long,
    val title: String,
    val description: String,
    val isAllDay: Boolean,
    val color: Int,
    val location: String,
    val isRepeating: Boolean,
    val isRepeatable: Boolean,
    val isTask: Boolean,
    val isTaskDone: Boolean,
    val isBellOn: Boolean?,
    val eventType: Long,
    val isSports: Boolean?,
) : ListRow {
    /**
     * endTs is in seconds, so the clock's milliseconds are divided by 1000 before the comparison.
     */
    val isPast get() = endTs < System.currentTimeMillis() / 1000
    val occurrenceTs get() = startTs
    val isCompleted get() = isTaskDone
    val typeId get() = eventType
}
