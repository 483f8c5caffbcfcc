package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities

import models.EventType

internal class IndexAction(private val activity: EventActivity, private val index :Int, private val event: EventType) : (Int) -> Unit {
        override fun invoke(it: Int) {
            applyIndex(it)
        }

        fun applyIndex(it: Int) {
            // The received value goes first, ahead of the index fixed at construction; the title is read
            // per call.
            activity.viewCurrentRepeatIndex(it, index, event.title)
        }
    }
