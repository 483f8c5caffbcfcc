package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.databases;

import models.EventOverride;

/** Per-occurrence state of events, keyed by event id and occurrence start. */
public interface EventOverridesDao {
    EventOverride findOverride(long eventId, long occurrenceTs);

    void insertOverride(EventOverride override);

    void deleteOverride(long eventId, long occurrenceTs);
}
