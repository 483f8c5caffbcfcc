/*
 * Saves, reads, lists and deletes event types in the event_types table. Saving goes through one
 * insertion adapter built in the constructor. Both reads share the private query helper, which
 * maps each row to an EventType by column name. Bulk delete builds its SQL on each call because
 * the placeholder count follows the list. Each write runs alone in a transaction that is rolled
 * back if the statement throws.
 */
package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.databases;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import models.EventType;

/** Room data access for the event_types table. */
public final class EventTypesDaoImpl implements EventTypesDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<EventType> __insertionAdapterOfEventType;

    public EventTypesDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfEventType = new EntityInsertionAdapter<EventType>(__db) {
            @Override
            public String createQuery() {
                // A null id gets the next key; an existing id replaces the type, which is how an
                // edited type is saved.
                return "INSERT OR REPLACE INTO `event_types` (`id`,`title`,`color`,`caldav_calendar_id`,`caldav_display_name`,`caldav_email`,`type`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, EventType value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                stmt.bindString(2, value.getTitle());
                stmt.bindLong(3, value.getColor());
                stmt.bindLong(4, value.getCaldavCalendarId());
                // A null CalDAV display name or email is stored as an empty string, so reading the
                // type back yields "" rather than null.
                stmt.bindString(5, value.getCaldavDisplayName() == null ? "" : value.getCaldavDisplayName());
                stmt.bindString(6, value.getCaldavEmail() == null ? "" : value.getCaldavEmail());
                stmt.bindLong(7, value.getTypeId());
            }
        };
    }

    @Override
    public long insertType(EventType eventType) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The value returned is the row id SQLite reports: the new key for a null id, or the
            // given id when it replaced a row.
            long id = __insertionAdapterOfEventType.insertAndReturnId(eventType);
            __db.setTransactionSuccessful();
            return id;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public EventType getEventType(long id) {
        // An id with no row gives an empty list, and so null.
        List<EventType> types = query("SELECT * FROM event_types WHERE id = ?", id);
        return types.isEmpty() ? null : types.get(0);
    }

    @Override
    public List<EventType> getAll() {
        // NOCASE folds only ASCII letters, so "apple" and "Banana" sort together regardless of
        // case, while non-ASCII case differences still affect the order.
        return query("SELECT * FROM event_types ORDER BY title COLLATE NOCASE", null);
    }

    @Override
    public void deleteByIds(List<Long> ids) {
        __db.assertNotSuspendingTransaction();
        StringBuilder _sql = StringUtil.newStringBuilder();
        _sql.append("DELETE FROM event_types WHERE id IN (");
        StringUtil.appendPlaceholders(_sql, ids.size());
        _sql.append(")");
        SupportSQLiteStatement _stmt = __db.compileStatement(_sql.toString());
        int _argIndex = 1;
        for (Long id : ids) {
            _stmt.bindLong(_argIndex++, id);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * A null id means no argument: the query is acquired with zero bindings, as getAll needs, and
     * otherwise the single placeholder gets the id.
     */
    private List<EventType> query(String sql, Long id) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, id == null ? 0 : 1);
        if (id != null) {
            _statement.bindLong(1, id);
        }
        __db.assertNotSuspendingTransaction();
        Cursor c = DBUtil.query(__db, _statement, false, null);
        try {
            // The list is sized from the row count so it does not grow while rows are added.
            List<EventType> _result = new ArrayList<>(c.getCount());
            while (c.moveToNext()) {
                _result.add(new EventType(
                        c.getLong(CursorUtil.getColumnIndexOrThrow(c, "id")),
                        c.getString(CursorUtil.getColumnIndexOrThrow(c, "title")),
                        c.getInt(CursorUtil.getColumnIndexOrThrow(c, "color")),
                        c.getInt(CursorUtil.getColumnIndexOrThrow(c, "caldav_calendar_id")),
                        c.getString(CursorUtil.getColumnIndexOrThrow(c, "caldav_display_name")),
                        c.getString(CursorUtil.getColumnIndexOrThrow(c, "caldav_email")),
                        c.getInt(CursorUtil.getColumnIndexOrThrow(c, "type"))));
            }
            return _result;
        } finally {
            // The cursor is closed before the pooled query is released, both on normal return and
            // on exceptions.
            c.close();
            _statement.release();
        }
    }
}
