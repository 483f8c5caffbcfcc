package models

/**
 * An event category, one row of `event_types`. [typeId] is the numeric category (1 general,
 * 2 birthday, 3 anniversary, ... 10 party, 0 other). Types imported from a device calendar keep
 * its id in [caldavCalendarId].
 */
data class EventType(
    var id: Long?,
    var title: String,
    var color: Int,
    var caldavCalendarId: Int = 0,
    var caldavDisplayName: String? = "",
    var caldavEmail: String? = "",
    var typeId: Int = 0,
) {
    val name get() = title
}
