/*
 * Function object that calls the activity's refreshReminderList on every call, with no arguments
 * and no result.
 */
package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities

internal class RefreshAction(private val activity: EventActivity) : () -> Unit {
        override fun invoke() {
            refresh()
        }

        fun refresh() {
            activity.refreshReminderList()
        }
    }
