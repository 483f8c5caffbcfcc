/*
 * Handles each start by reading an event id from the intent and reloading that event. It passes
 * the event to rescheduleEvent with the snooze duration from the settings, then stops itself.
 * Because it returns START_NOT_STICKY, the system does not recreate it after a kill.
 */
package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.services

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.calendar.getEventDao
import app.calendar.getSettings
import app.calendar.rescheduleEvent

/** The notification's Snooze action (when AppConfig.useSnoozeService): rings again after the saved snooze minutes. */
class SnoozeService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val event = getEventDao().findById(intent?.getLongExtra("event_id", 0L) ?: 0L)
        rescheduleEvent(event, getSettings().snoozeDuration)
        stopSelf(startId)
        return START_NOT_STICKY
    }
}
