package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.notes.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.notes.dao.TaskDao;

/**
 * Room database whose only DAO is TaskDao.
 */
public abstract class TaskDatabase extends RoomDatabase {
    private static volatile TaskDatabase instance;

    public abstract TaskDao taskDao();

    /**
     * The app's one instance, opened on first use from the application context (file "task_db"), so
     * that every repository shares its invalidation tracker and LiveData sees all writes.
     */
    public static TaskDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (TaskDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), TaskDatabase.class, "task_db").build();
                }
            }
        }
        return instance;
    }
}
