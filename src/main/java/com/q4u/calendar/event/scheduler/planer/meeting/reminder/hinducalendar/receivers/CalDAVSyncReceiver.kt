package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.calendar.runCalendarSync

/** The periodic device-calendar sync (the alarm set by scheduleCalDavSync): imports the synced calendars again. */
class CalDAVSyncReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        context.runCalendarSync(false) {}
    }
}
