package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.notes.db;

import androidx.room.RoomDatabase;

import app.notes.dao.NoteDao;

/**
 * Room database for notes and tags, implemented by NoteDatabase_Impl.
 */
public abstract class NoteDatabase extends RoomDatabase {
    public abstract NoteDao noteDao();
}
