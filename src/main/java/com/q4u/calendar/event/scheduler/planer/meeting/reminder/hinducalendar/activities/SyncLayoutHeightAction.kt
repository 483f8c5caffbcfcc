/*
 * Function object that copies the repetition image's current height into its layout params.
 */
package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities

internal class SyncLayoutHeightAction(private val activity : EventActivity) : () -> Unit {
        override fun invoke() {
            syncLayoutHeight()
        }

        fun syncLayoutHeight() {
            val imageLayoutParams = activity.binding.eventRepetitionImage.layoutParams
            // Before the first layout pass the view's height is 0, so the params height would
            // become 0.
            imageLayoutParams.height = activity.binding.eventRepetitionImage.height
        }
    }
