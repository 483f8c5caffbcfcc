/*
 * Function object that, on each call, passes the flag fixed at construction to the activity's
 * toggleEventImageVisibility.
 */
package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities

internal class ToggleAction(private val activity: EventActivity, private val checked: Boolean) : () -> Unit {
        override fun invoke() {
            applyToggle()
        }

        fun applyToggle() {
            activity.toggleEventImageVisibility(checked)
        }
    }
