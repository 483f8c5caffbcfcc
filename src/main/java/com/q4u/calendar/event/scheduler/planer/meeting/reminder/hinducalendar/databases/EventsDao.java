package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.databases;

import java.util.List;

import models.Event;

/**
 * Rows of the events table. Timestamps are epoch seconds; the finders return null when no row
 * matches.
 */
public interface EventsDao {
    long insert(Event event);

    void update(Event event);

    void deleteByIds(List<Long> ids);

    Event findById(long id);

    Event findByImportId(String importId);

    Event findDuplicate(long startTS, long endTS, String title, String timeZone);

    Event getEventByStartTS(long startTS);

    List<Event> getAllEvents();

    // Events still ahead of nowSec, and every repeating event.
    List<Event> getUpcoming(long nowSec);

    // Events touching [fromTs, toTs] and repeating events begun by toTs, whose title, location or
    // description contains searchQuery.
    List<Event> getEventsInRange(long fromTs, long toTs, String searchQuery);

    List<Event> getBirthdays();

    List<Event> getAnniversaries();

    int deleteContactEvent(String source, String importId);

    void updateFlags(long id, int flags);

    void updateUniqueId(String uniqueId, long id);
}
