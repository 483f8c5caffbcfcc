package models

/** A calendar of the device's calendar provider. */
data class CalendarAccount(
    val id: Int,
    val displayName: String,
    val accountName: String,
    val accountType: String,
    val color: Int,
) {
    val name get() = displayName
    val label get() = displayName
}
