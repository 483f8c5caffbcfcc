package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.notes.db;

import androidx.room.RoomDatabase;

import app.notes.dao.TaskDao;

/**
 * Room database whose only DAO is TaskDao.
 */
public abstract class TaskDatabase extends RoomDatabase {
    public abstract TaskDao taskDao();
}
