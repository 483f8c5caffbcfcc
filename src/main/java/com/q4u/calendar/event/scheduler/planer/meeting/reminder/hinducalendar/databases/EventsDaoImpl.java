/*
 * Stores and reads calendar events in the events table. Insert and update share bindEvent, which
 * binds the 27 columns in COLUMNS order, and the UPDATE adds the row id as a 28th argument. The
 * flags and import_id updates and the contact delete reuse SharedSQLiteStatements built in the
 * constructor, while bulk delete compiles new SQL on each call. All reads pass through query,
 * which binds Long or String arguments and maps each row with readEvent, and the finders keep only
 * the first row through first. Each write asserts that it is not in a suspending transaction and
 * runs in its own transaction.
 */
package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.databases;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import models.Event;

/**
 * Room data access for the events table. Writes go through adapters and statements prepared once
 * in the constructor; every value reaches SQL as a bound parameter.
 */
public final class EventsDaoImpl implements EventsDao {
    // Column order of every INSERT and of the UPDATE's SET list; bind index = position + 1.
    private static final String COLUMNS = "`id`,`start_ts`,`end_ts`,`title`,`description`,`location`,"
            + "`reminder_1_minutes`,`reminder_2_minutes`,`reminder_3_minutes`,`reminder_1_type`,`reminder_2_type`,"
            + "`reminder_3_type`,`repeat_interval`,`repeat_rule`,`repeat_limit`,`repetition_exceptions`,`attendees`,"
            + "`import_id`,`time_zone`,`flags`,`event_type`,`parent_id`,`last_updated`,`source`,`availability`,"
            + "`color`,`type`";

    private final RoomDatabase __db;

    /**
     * Turns one Event into one INSERT OR REPLACE, and insertAndReturnId gives back the row id.
     */
    private final EntityInsertionAdapter<Event> __insertionAdapterOfEvent;

    /**
     * Runs the full-row UPDATE built from COLUMNS, keyed on the event's id.
     */
    private final EntityDeletionOrUpdateAdapter<Event> __updateAdapterOfEvent;

    /**
     * Changes only the flags of one row and leaves its other columns as stored.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateFlags;

    /**
     * Writes the import_id column, which is the same column bindEvent fills from getUid.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateUniqueId;

    private final SharedSQLiteStatement __preparedStmtOfDeleteContactEvent;

    public EventsDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfEvent = new EntityInsertionAdapter<Event>(__db) {
            @Override
            public String createQuery() {
                // A null id binds NULL, so SQLite assigns the next key; an existing id replaces
                // its row.
                return "INSERT OR REPLACE INTO `events` (" + COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Event value) {
                bindEvent(stmt, value);
            }
        };
        this.__updateAdapterOfEvent = new EntityDeletionOrUpdateAdapter<Event>(__db) {
            @Override
            public String createQuery() {
                // The replace turns every "`," into "` = ?,", so the list reads "`id` =
                // ?,`start_ts` = ?, ... ,`type`", and the appended " = ?" closes the last column,
                // giving 27 assignments before the WHERE placeholder. OR ABORT undoes this
                // statement's changes if a constraint fails.
                return "UPDATE OR ABORT `events` SET " + COLUMNS.replace("`,", "` = ?,") + " = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Event value) {
                // bindEvent also writes the id into index 1, so the SET list rewrites id to its
                // own value.
                bindEvent(stmt, value);
                // Index 28 is the WHERE clause's id.
                if (value.getId() == null) {
                    // A NULL id in the WHERE matches no row, because id = NULL is never true, so
                    // such an event is not updated.
                    stmt.bindNull(28);
                } else {
                    stmt.bindLong(28, value.getId());
                }
            }
        };
        this.__preparedStmtOfUpdateFlags = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE events SET flags = ? WHERE id = ?";
            }
        };
        this.__preparedStmtOfUpdateUniqueId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE events SET import_id = ? WHERE id = ?";
            }
        };
        this.__preparedStmtOfDeleteContactEvent = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM events WHERE source = ? AND import_id = ?";
            }
        };
    }

    /**
     * Indices follow COLUMNS, so index n holds the nth column. A new column needs a new bind here,
     * a new readEvent argument and one more ? in the INSERT, and the UPDATE's WHERE index moves up
     * by one.
     */
    private static void bindEvent(SupportSQLiteStatement stmt, Event value) {
        if (value.getId() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getStartTS());
        stmt.bindLong(3, value.getEndTS());
        stmt.bindString(4, value.getTitle());
        stmt.bindString(5, value.getDescription());
        stmt.bindString(6, value.getLocation());
        stmt.bindLong(7, value.getReminder1Minutes());
        stmt.bindLong(8, value.getReminder2Minutes());
        stmt.bindLong(9, value.getReminder3Minutes());
        stmt.bindLong(10, value.getReminder1Type());
        stmt.bindLong(11, value.getReminder2Type());
        stmt.bindLong(12, value.getReminder3Type());
        stmt.bindLong(13, value.getRepeatInterval());
        stmt.bindLong(14, value.getRepeatRule());
        stmt.bindLong(15, value.getRepeatLimit());
        // Excluded occurrences are kept as one comma-joined text; no entry contains a comma.
        stmt.bindString(16, String.join(",", value.getIgnoreEventOccurrences()));
        stmt.bindString(17, value.getAttendees());
        // The uid is stored in the import_id column that findByImportId and updateUniqueId use.
        stmt.bindString(18, value.getUid());
        stmt.bindString(19, value.getTimeZone());
        stmt.bindLong(20, value.getFlags());
        stmt.bindLong(21, value.getEventType());
        stmt.bindLong(22, value.getParentId());
        stmt.bindLong(23, value.getLastUpdated());
        stmt.bindString(24, value.getSource());
        stmt.bindLong(25, value.getAvailability());
        stmt.bindLong(26, value.getColor());
        stmt.bindLong(27, value.getType());
    }

    @Override
    public long insert(Event event) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // This is the id SQLite assigned, or the event's own id when the row was replaced.
            long id = __insertionAdapterOfEvent.insertAndReturnId(event);
            __db.setTransactionSuccessful();
            return id;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(Event event) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfEvent.handle(event);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteByIds(List<Long> ids) {
        __db.assertNotSuspendingTransaction();
        StringBuilder _sql = StringUtil.newStringBuilder();
        _sql.append("DELETE FROM events WHERE id IN (");
        // There is one placeholder per id, so the SQL differs with list length and is compiled on
        // each call instead of shared.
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

    @Override
    public Event findById(long id) {
        return first(query("SELECT * FROM events WHERE id = ?", id));
    }

    @Override
    public Event findByImportId(String importId) {
        // When several rows share an import id, whichever row SQLite returns first is kept, since
        // no ORDER BY fixes which.
        return first(query("SELECT * FROM events WHERE import_id = ?", importId));
    }

    @Override
    public Event findDuplicate(long startTS, long endTS, String title, String timeZone) {
        // The two longs box to Long here, so query binds them as integers and the two strings as
        // text.
        return first(query("SELECT * FROM events WHERE start_ts = ? AND end_ts = ? AND title = ? AND time_zone = ?", startTS, endTS, title, timeZone));
    }

    @Override
    public Event getEventByStartTS(long startTS) {
        return first(query("SELECT * FROM events WHERE start_ts = ?", startTS));
    }

    @Override
    public List<Event> getAllEvents() {
        return query("SELECT * FROM events");
    }

    @Override
    public List<Event> getUpcoming(long nowSec) {
        // With nowSec 1000, a one-off event starting at 1000 is returned and one starting at 999
        // is not, while a repeating event is returned whatever its start.
        return query("SELECT * FROM events WHERE start_ts >= ? OR repeat_interval != 0", nowSec);
    }

    @Override
    public List<Event> getEventsInRange(long fromTs, long toTs, String searchQuery) {
        // Wrapping in % makes this a substring match, and an empty query gives "%%", which matches
        // any text. A % or _ typed by the user also acts as a wildcard.
        String like = "%" + searchQuery + "%";
        // Arguments go in placeholder order, toTs before fromTs. With fromTs 100 and toTs 200, an
        // event from 150 to 250 is kept, one from 50 to 120 is kept, one starting at 250 is
        // dropped, and a repeating event from 50 to 60 is kept because of its repeat interval.
        return query("SELECT * FROM events WHERE start_ts <= ? AND (end_ts >= ? OR repeat_interval != 0)"
                + " AND (title LIKE ? OR location LIKE ? OR description LIKE ?)", toTs, fromTs, like, like, like);
    }

    @Override
    public List<Event> getBirthdays() {
        // Fixed source strings pick contact-derived events, and birthdays and anniversaries differ
        // only in this value.
        return query("SELECT * FROM events WHERE source = ?", "contact-birthday");
    }

    @Override
    public List<Event> getAnniversaries() {
        return query("SELECT * FROM events WHERE source = ?", "contact-anniversary");
    }

    @Override
    public int deleteContactEvent(String source, String importId) {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = __preparedStmtOfDeleteContactEvent.acquire();
        _stmt.bindString(1, source);
        _stmt.bindString(2, importId);
        __db.beginTransaction();
        try {
            // Returns how many rows were deleted, which is 0 when no event matched.
            int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteContactEvent.release(_stmt);
        }
    }

    @Override
    public void updateFlags(long id, int flags) {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFlags.acquire();
        // flags binds first, matching SET before WHERE in the shared statement.
        _stmt.bindLong(1, flags);
        _stmt.bindLong(2, id);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateFlags.release(_stmt);
        }
    }

    @Override
    public void updateUniqueId(String uniqueId, long id) {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUniqueId.acquire();
        _stmt.bindString(1, uniqueId);
        _stmt.bindLong(2, id);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateUniqueId.release(_stmt);
        }
    }

    /**
     * Every finder ends here, so a miss returns null instead of throwing.
     */
    private static Event first(List<Event> events) {
        return events.isEmpty() ? null : events.get(0);
    }

    // Runs a read with its arguments bound in order (Long or String) and maps every row.
    private List<Event> query(String sql, Object... args) {
        // Each argument must be a Long or a String. A Long binds as an integer and anything else
        // is cast to String, so an int argument would box to Integer and throw ClassCastException.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, args.length);
        for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof Long) {
                _statement.bindLong(i + 1, (Long) args[i]);
            } else {
                _statement.bindString(i + 1, (String) args[i]);
            }
        }
        __db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            List<Event> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(readEvent(_cursor));
            }
            return _result;
        } finally {
            // The cursor is closed before the pooled query is released, whether mapping succeeds
            // or throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Maps one row by column name, and the argument order must match Event's constructor,
     * including the exceptions list between repeat_limit and attendees.
     */
    private static Event readEvent(Cursor c) {
        String exceptions = c.getString(CursorUtil.getColumnIndexOrThrow(c, "repetition_exceptions"));
        // Reverses the join done in bindEvent: "a,b" gives [a, b] and "" gives an empty list. The
        // check is needed because "".split(",") yields one empty element, not none.
        ArrayList<String> ignored = exceptions.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(exceptions.split(",")));
        return new Event(
                c.getLong(CursorUtil.getColumnIndexOrThrow(c, "id")),
                c.getLong(CursorUtil.getColumnIndexOrThrow(c, "start_ts")),
                c.getLong(CursorUtil.getColumnIndexOrThrow(c, "end_ts")),
                c.getString(CursorUtil.getColumnIndexOrThrow(c, "title")),
                c.getString(CursorUtil.getColumnIndexOrThrow(c, "description")),
                c.getString(CursorUtil.getColumnIndexOrThrow(c, "location")),
                c.getInt(CursorUtil.getColumnIndexOrThrow(c, "reminder_1_minutes")),
                c.getInt(CursorUtil.getColumnIndexOrThrow(c, "reminder_2_minutes")),
                c.getInt(CursorUtil.getColumnIndexOrThrow(c, "reminder_3_minutes")),
                c.getInt(CursorUtil.getColumnIndexOrThrow(c, "reminder_1_type")),
                c.getInt(CursorUtil.getColumnIndexOrThrow(c, "reminder_2_type")),
                c.getInt(CursorUtil.getColumnIndexOrThrow(c, "reminder_3_type")),
                c.getInt(CursorUtil.getColumnIndexOrThrow(c, "repeat_interval")),
                c.getInt(CursorUtil.getColumnIndexOrThrow(c, "repeat_rule")),
                c.getLong(CursorUtil.getColumnIndexOrThrow(c, "repeat_limit")),
                ignored,
                c.getString(CursorUtil.getColumnIndexOrThrow(c, "attendees")),
                c.getString(CursorUtil.getColumnIndexOrThrow(c, "import_id")),
                c.getString(CursorUtil.getColumnIndexOrThrow(c, "time_zone")),
                c.getInt(CursorUtil.getColumnIndexOrThrow(c, "flags")),
                c.getLong(CursorUtil.getColumnIndexOrThrow(c, "event_type")),
                c.getLong(CursorUtil.getColumnIndexOrThrow(c, "parent_id")),
                c.getLong(CursorUtil.getColumnIndexOrThrow(c, "last_updated")),
                c.getString(CursorUtil.getColumnIndexOrThrow(c, "source")),
                c.getInt(CursorUtil.getColumnIndexOrThrow(c, "availability")),
                c.getInt(CursorUtil.getColumnIndexOrThrow(c, "color")),
                c.getInt(CursorUtil.getColumnIndexOrThrow(c, "type")));
    }
}
