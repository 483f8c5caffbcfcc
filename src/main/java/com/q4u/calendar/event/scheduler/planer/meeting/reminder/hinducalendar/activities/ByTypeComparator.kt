/*
 * Wraps a comparator and looks at g() values only when it returns 0; nonzero results pass through
 * unchanged.
 */
package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities

import model.EventItem

// Ties are broken by the item's type.
class ByTypeComparator<T> (private val comparator: java.util.Comparator<T>) : java.util.Comparator<T>
{
        override fun compare(event1: T, event2: T): Int
        {
            val result = comparator.compare(event1, event2)
            return if (result == 0) {
                // The cast runs only on ties, and elements that are not EventItem then throw
                // ClassCastException.
                compareValues((event1 as EventItem).g(), (event2 as EventItem).g())
            } else {
                result
            }
        }
    }
