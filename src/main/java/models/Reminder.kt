package models

/** One reminder of an event: minutes before its start, and status (0 = not yet notified). */
data class Reminder(val minutes: Int, val status: Int)
