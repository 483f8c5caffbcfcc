package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities

import model.EventItem
import java.util.Comparator

// Ties are broken so that items of type 4 sort after all others.
class FourLastComparator<T>(private val comparator: Comparator<T>) : Comparator<T> {
        override fun compare(event1: T, event2: T): Int
        {
            val result = comparator.compare(event1, event2)
            return if (result == 0) {
                // Booleans order false before true, so a type-4 item follows its tie partner;
                // non-EventItem arguments fail the cast.
                compareValues((event1 as EventItem).g() == 4, (event2 as EventItem).g() == 4)
            } else {
                result
            }
        }
    }
