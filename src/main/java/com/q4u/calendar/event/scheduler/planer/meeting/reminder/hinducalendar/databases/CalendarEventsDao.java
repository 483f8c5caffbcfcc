package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.databases;

import java.util.List;

/** Events imported from device calendars; their source is "caldav-" followed by the calendar id. */
public interface CalendarEventsDao {
    void deleteByCalendarIds(List<Integer> calendarIds);
}
