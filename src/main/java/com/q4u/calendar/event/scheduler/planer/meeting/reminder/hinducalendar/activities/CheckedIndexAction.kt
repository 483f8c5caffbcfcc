/*
 * Two-argument callback that forwards to the activity only when the checked flag is true;
 * unchecked calls do nothing.
 */
package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities

import models.EventType

internal class CheckedIndexAction(private val activity: EventActivity, private val index : Int, private val event: EventType) : (Boolean, Int) -> Unit {
        override fun invoke(checked: Boolean, it: Int) {
            applyIfChecked(checked, it)
        }

        fun applyIfChecked(checked: Boolean, it: Int) {
            if (checked) {
                // Passes the received value first, then the index fixed at construction, then the
                // title read at call time.
                activity.viewCurrentRepeatIndex(it, index, event.title)
            }
        }
    }
