/*
 * Deletes, in one transaction, every event whose source names one of the given device calendars.
 * The SQL is built on each call because the number of placeholders follows the size of the list.
 */
package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.databases;

import androidx.room.RoomDatabase;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

import models.Event;

/** Room data access for the events that came from device calendars. */
public final class CalendarEventsDaoImpl implements CalendarEventsDao {
    private final RoomDatabase __db;

    public CalendarEventsDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public void deleteByCalendarIds(List<Integer> calendarIds) {
        __db.assertNotSuspendingTransaction();
        StringBuilder _sql = StringUtil.newStringBuilder();
        _sql.append("DELETE FROM events WHERE source IN (");
        // One placeholder is added per id, so ids [3, 7] give IN (?,?) bound to SOURCE_CALDAV +
        // "3" and SOURCE_CALDAV + "7", and only exact source matches are removed.
        StringUtil.appendPlaceholders(_sql, calendarIds.size());
        _sql.append(")");
        SupportSQLiteStatement _stmt = __db.compileStatement(_sql.toString());
        int _argIndex = 1;
        for (Integer calendarId : calendarIds) {
            _stmt.bindString(_argIndex++, Event.SOURCE_CALDAV + calendarId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
