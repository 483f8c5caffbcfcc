/*
 * Reads and writes rows of the holidays table as Country objects, through the database given to
 * the constructor. insert binds a Country into a statement prepared by the insertion adapter and
 * runs it in its own transaction; getAll reads every row through a pooled query and a cursor and
 * builds one Country per row.
 */
package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.databases;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import models.Country;

/** Room data access for the holidays table, the countries whose holidays were imported. */
public final class HolidaysDaoImpl implements HolidaysDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<Country> __insertionAdapterOfCountry;

    public HolidaysDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // The adapter compiles createQuery's statement and calls bind with each entity before
        // executing it.
        this.__insertionAdapterOfCountry = new EntityInsertionAdapter<Country>(__db) {
            @Override
            public String createQuery() {
                // Importing a country again replaces its row rather than adding a second one.
                return "INSERT OR REPLACE INTO `holidays` (`id`,`name`,`code`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Country value) {
                // A null id binds SQL NULL, which lets SQLite choose the id of the INTEGER PRIMARY
                // KEY column; a set id targets that exact row.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                stmt.bindString(2, value.getName());
                stmt.bindString(3, value.getCode());
            }
        };
    }

    @Override
    public List<Country> getAll() {
        // A pooled query with zero bind arguments; it has to be released after use.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM holidays", 0);
        __db.assertNotSuspendingTransaction();
        Cursor c = DBUtil.query(__db, _statement, false, null);
        try {
            // The cursor's row count sizes the list so it does not grow while rows are read.
            List<Country> _result = new ArrayList<>(c.getCount());
            while (c.moveToNext()) {
                // Each column index is looked up by name and throws if the column is missing; id
                // is read as an int.
                _result.add(new Country(
                        c.getInt(CursorUtil.getColumnIndexOrThrow(c, "id")),
                        c.getString(CursorUtil.getColumnIndexOrThrow(c, "name")),
                        c.getString(CursorUtil.getColumnIndexOrThrow(c, "code"))));
            }
            return _result;
        } finally {
            // The cursor is closed before the query goes back to Room's pool, so no open reader is
            // left on it.
            c.close();
            _statement.release();
        }
    }

    @Override
    public void insert(Country country) {
        // Throws when called from inside a suspending Room transaction.
        __db.assertNotSuspendingTransaction();
        // Inside an outer transaction this insert commits or rolls back together with it.
        __db.beginTransaction();
        try {
            __insertionAdapterOfCountry.insert(country);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
