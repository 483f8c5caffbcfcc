package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.calendar.getEventRepository
import models.Event
import org.joda.time.DateTime
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Shared by the calendar screen tests: saving events, waiting for worker threads, finding shown texts. */
object CalendarTestUi {
    val app get() = RuntimeEnvironment.getApplication()

    /** Calendar and contacts granted, so the calendar screen asks nothing at its start. */
    fun grantCalendarPermissions() = shadowOf(app).grantPermissions(
        Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CONTACTS
    )

    fun saveEvent(title: String, start: DateTime): Long {
        var id = 0L
        app.getEventRepository().insertEvent(
            Event(startTS = start.millis / 1000L, endTS = start.plusHours(1).millis / 1000L, title = title, color = 0xFF1E88E5.toInt()),
            false, false
        ) { id = it }
        return id
    }

    /** Runs the main looper (and its frames) until [condition] holds, letting worker threads finish. */
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        assertTrue(condition())
    }

    fun View.findText(text: String): TextView? = when {
        this is TextView && this.text.toString() == text && isShown -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findText(text) }
        else -> null
    }
}
