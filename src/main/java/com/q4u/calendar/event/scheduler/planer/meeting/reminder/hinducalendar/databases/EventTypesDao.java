/*
 * Contract for saving, fetching, listing and bulk-deleting event types, implemented over Room by
 * EventTypesDaoImpl.
 */
package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.databases;

import java.util.List;

import models.EventType;

/** Rows of the event_types table. */
public interface EventTypesDao {
    long insertType(EventType eventType);

    EventType getEventType(long id);

    List<EventType> getAll();

    void deleteByIds(List<Long> ids);
}
