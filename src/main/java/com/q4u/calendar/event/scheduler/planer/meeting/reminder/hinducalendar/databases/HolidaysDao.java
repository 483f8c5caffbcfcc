package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.databases;

import java.util.List;

import models.Country;

/** Countries whose holidays have been imported. */
public interface HolidaysDao {
    List<Country> getAll();

    void insert(Country country);
}
