/*
 * Adapts an Int callback to take Any by casting each argument to Int, so non-Int values throw
 * ClassCastException.
 */
package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities

internal class IntCallback(private val callback: (Int) -> Unit) : (Any) -> Unit {
        override fun invoke(it: Any) {
            accept(it)
        }

        fun accept(it: Any) {
            callback.invoke(it as Int)
        }
    }
