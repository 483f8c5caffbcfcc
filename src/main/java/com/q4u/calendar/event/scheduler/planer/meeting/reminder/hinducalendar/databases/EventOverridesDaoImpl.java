/*
 * Reads, writes and deletes the per-occurrence override of an event, addressed by event id and
 * occurrence start. The insertion adapter and the delete statement are built once in the
 * constructor and reused on every call, while the read acquires a pooled query each time. Every
 * write first asserts that it is not inside a suspending transaction and then runs in its own
 * transaction, so these calls are for blocking code.
 */
package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.databases;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import models.EventOverride;

/** Room data access for the event_overrides table; one row per event and occurrence start. */
public final class EventOverridesDaoImpl implements EventOverridesDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<EventOverride> __insertionAdapterOfEventOverride;

    private final SharedSQLiteStatement __preparedStmtOfDeleteOverride;

    /**
     * Both objects compile their SQL lazily on first use and then reuse the compiled statement.
     */
    public EventOverridesDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfEventOverride = new EntityInsertionAdapter<EventOverride>(__db) {
            @Override
            public String createQuery() {
                // The unique index on (event_id, occurrence_ts) makes a second override of the
                // same occurrence replace the first.
                return "INSERT OR REPLACE INTO `event_overrides` (`id`,`event_id`,`occurrence_ts`,`flags`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, EventOverride value) {
                // A null id binds NULL so SQLite assigns a new key, while an id that is set
                // replaces that row.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                stmt.bindLong(2, value.getEventId());
                stmt.bindLong(3, value.getOccurrenceTs());
                stmt.bindLong(4, value.getFlags());
            }
        };
        this.__preparedStmtOfDeleteOverride = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM event_overrides WHERE event_id = ? AND occurrence_ts = ?";
            }
        };
    }

    @Override
    public EventOverride findOverride(long eventId, long occurrenceTs) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM event_overrides WHERE event_id = ? AND occurrence_ts = ?", 2);
        _statement.bindLong(1, eventId);
        _statement.bindLong(2, occurrenceTs);
        __db.assertNotSuspendingTransaction();
        Cursor c = DBUtil.query(__db, _statement, false, null);
        try {
            // Only the first row is read, and no row gives null.
            if (!c.moveToFirst()) {
                return null;
            }
            // Columns are looked up by name, so a missing column throws instead of reading the
            // wrong field.
            return new EventOverride(
                    c.getLong(CursorUtil.getColumnIndexOrThrow(c, "id")),
                    c.getLong(CursorUtil.getColumnIndexOrThrow(c, "event_id")),
                    c.getLong(CursorUtil.getColumnIndexOrThrow(c, "occurrence_ts")),
                    c.getInt(CursorUtil.getColumnIndexOrThrow(c, "flags")));
        } finally {
            // The cursor is closed before the query object goes back to Room's pool, on return and
            // on exception alike.
            c.close();
            _statement.release();
        }
    }

    @Override
    public void insertOverride(EventOverride override) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
            // write back.
            __insertionAdapterOfEventOverride.insert(override);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteOverride(long eventId, long occurrenceTs) {
        __db.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled delete, and release in finally returns it even
        // when the delete throws.
        SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOverride.acquire();
        _stmt.bindLong(1, eventId);
        _stmt.bindLong(2, occurrenceTs);
        __db.beginTransaction();
        try {
            // Deleting an occurrence that has no override changes no rows and is not an error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteOverride.release(_stmt);
        }
    }
}
