package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.calendar.getEventDao
import app.calendar.isEventIgnored
import app.calendar.rescheduleAllEvents
import app.calendar.runAutoBackupIfDue
import app.calendar.scheduleAutoBackup
import app.calendar.scheduleEventReminders
import app.calendar.showEventNotification
import commonhelpers.ensureBackgroundThread

/**
 * Fires at an event's reminder time (alarm from scheduleEventAlarm, extras event_id and
 * event_occurrence_ts): posts the notification of that occurrence and arms the next reminder.
 * After a reboot or a clock change all reminders (and the automatic backup) are armed again,
 * and a missed backup runs.
 */
class NotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val pending = goAsync()
        val eventId = intent.getLongExtra("event_id", -1L)
        val occurrenceTs = intent.getLongExtra("event_occurrence_ts", 0L)
        ensureBackgroundThread {
            try {
                when (intent.action) {
                    Intent.ACTION_BOOT_COMPLETED, Intent.ACTION_TIME_CHANGED, Intent.ACTION_TIMEZONE_CHANGED -> {
                        context.rescheduleAllEvents()
                        context.runAutoBackupIfDue()
                        context.scheduleAutoBackup()
                    }
                    else -> notify(context, eventId, occurrenceTs)
                }
            } finally {
                pending?.finish()
            }
        }
    }

    private fun notify(context: Context, eventId: Long, occurrenceTs: Long) {
        val event = context.getEventDao().findById(eventId) ?: return
        val occurrence = if (occurrenceTs == 0L) event else event.copy(startTS = occurrenceTs, endTS = occurrenceTs + event.endTS - event.startTS)
        if (!context.isEventIgnored(occurrence)) {
            context.showEventNotification(occurrence)
        }
        context.scheduleEventReminders(event, false)
    }
}
