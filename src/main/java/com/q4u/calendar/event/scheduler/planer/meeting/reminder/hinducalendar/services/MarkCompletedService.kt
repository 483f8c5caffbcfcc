/*
 * Looks up the event whose id arrives in the start intent. If the event is found, it is marked
 * completed and its notification is cancelled. The service then stops itself, and nothing is kept
 * between starts.
 */
package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.services

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.calendar.cancelEventNotification
import app.calendar.getEventDao
import app.calendar.setEventCompleted

/** The notification's Mark completed action: completes the task and removes its notification. */
class MarkCompletedService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A missing intent or extra gives id 0, and the lookup then decides whether anything
        // happens.
        val eventId = intent?.getLongExtra("event_id", 0L) ?: 0L
        getEventDao().findById(eventId)?.let {
            setEventCompleted(it, true)
            cancelEventNotification(eventId)
        }
        stopSelf(startId)
        return START_NOT_STICKY
    }
}
