package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.calendar.exportEventsToIcs

/** The daily automatic backup alarm (scheduleAutoBackup): exports the events, which arms the next one. */
class AutomaticBackupReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        context.exportEventsToIcs()
    }
}
