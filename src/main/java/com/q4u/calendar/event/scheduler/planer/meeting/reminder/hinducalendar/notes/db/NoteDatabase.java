package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.notes.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.notes.dao.NoteDao;

/**
 * Room database for notes and tags, implemented by NoteDatabase_Impl.
 */
public abstract class NoteDatabase extends RoomDatabase {
    private static volatile NoteDatabase instance;

    public abstract NoteDao noteDao();

    /**
     * The app's one instance, opened on first use from the application context (file "note_db"), so
     * that every repository shares its invalidation tracker and LiveData sees all writes.
     */
    public static NoteDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (NoteDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), NoteDatabase.class, "note_db").build();
                }
            }
        }
        return instance;
    }
}
