package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.databases;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * Room database of the calendar: events, event types, per-occurrence state and imported holiday
 * countries, implemented by EventsDatabase_Impl. One instance is shared by the whole app.
 */
public abstract class EventsDatabase extends RoomDatabase {
    private static volatile EventsDatabase db;

    public abstract EventsDao eventDao();

    public abstract EventTypesDao typeDao();

    public abstract EventOverridesDao stateDao();

    public abstract CalendarEventsDao syncDao();

    public abstract HolidaysDao reminderDao();

    // Callers reach the DAOs from the UI thread as well as from workers, so main-thread queries
    // are allowed.
    public static EventsDatabase instance(Context context) {
        if (db == null) {
            synchronized (EventsDatabase.class) {
                if (db == null) {
                    db = Room.databaseBuilder(context.getApplicationContext(), EventsDatabase.class, "events.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return db;
    }

    // Closes the shared instance; the next instance() call opens it again.
    public static void destroyInstance() {
        synchronized (EventsDatabase.class) {
            if (db != null) {
                db.close();
            }
            db = null;
        }
    }
}
