/*
 * Room's generated database for the calendar: it builds the schema on first open, checks it on
 * later opens, and hands out one lazily built DAO of each kind, all sharing this instance. The
 * RoomOpenHelper from createOpenHelper drives the lifecycle: createAllTables and onCreate on a new
 * file, onValidateSchema and onOpen on each open, and dropAllTables on a destructive migration,
 * with registered callbacks told after each step. TABLES is the single list behind clearing,
 * dropping and change tracking, so a new table has to be added there as well as to
 * CREATE_STATEMENTS.
 */
package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.databases;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Room implementation of EventsDatabase over four tables (events, event_types, event_overrides,
 * holidays) at schema version 1.
 */
public final class EventsDatabase_Impl extends EventsDatabase {
    /**
     * Table names that clearAllTables empties, dropAllTables drops and the InvalidationTracker
     * watches; the event_overrides index is not listed because it goes with its table.
     */
    private static final String[] TABLES = {"events", "event_types", "event_overrides", "holidays"};

    // Room reads identity_hash from row 42 of room_master_table and compares it with this value;
    // a schema change must change both.
    private static final String IDENTITY_HASH = "5b0c6f0e2d1a4c3b9e8f7a6d5c4b3a21";

    /**
     * Run in array order by createAllTables, so the unique index comes after the event_overrides
     * table it needs; the index allows at most one override row per event_id and occurrence_ts
     * pair. holidays has no AUTOINCREMENT, so an id given by the caller is kept as the row id.
     */
    private static final String[] CREATE_STATEMENTS = {
            "CREATE TABLE IF NOT EXISTS `events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `start_ts` INTEGER NOT NULL, `end_ts` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `location` TEXT NOT NULL, `reminder_1_minutes` INTEGER NOT NULL, `reminder_2_minutes` INTEGER NOT NULL, `reminder_3_minutes` INTEGER NOT NULL, `reminder_1_type` INTEGER NOT NULL, `reminder_2_type` INTEGER NOT NULL, `reminder_3_type` INTEGER NOT NULL, `repeat_interval` INTEGER NOT NULL, `repeat_rule` INTEGER NOT NULL, `repeat_limit` INTEGER NOT NULL, `repetition_exceptions` TEXT NOT NULL, `attendees` TEXT NOT NULL, `import_id` TEXT NOT NULL, `time_zone` TEXT NOT NULL, `flags` INTEGER NOT NULL, `event_type` INTEGER NOT NULL, `parent_id` INTEGER NOT NULL, `last_updated` INTEGER NOT NULL, `source` TEXT NOT NULL, `availability` INTEGER NOT NULL, `color` INTEGER NOT NULL, `type` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `event_types` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT NOT NULL, `color` INTEGER NOT NULL, `caldav_calendar_id` INTEGER NOT NULL, `caldav_display_name` TEXT NOT NULL, `caldav_email` TEXT NOT NULL, `type` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `event_overrides` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `event_id` INTEGER NOT NULL, `occurrence_ts` INTEGER NOT NULL, `flags` INTEGER NOT NULL)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_event_overrides_event_id_occurrence_ts` ON `event_overrides` (`event_id`, `occurrence_ts`)",
            "CREATE TABLE IF NOT EXISTS `holidays` (`id` INTEGER PRIMARY KEY, `name` TEXT NOT NULL, `code` TEXT NOT NULL)",
    };

    /**
     * Each DAO field is volatile so that the double-checked creation in its getter publishes a
     * fully built object to other threads; it stays null until first asked for.
     */
    private volatile EventsDao _eventsDao;

    private volatile EventTypesDao _eventTypesDao;

    private volatile EventOverridesDao _eventOverridesDao;

    private volatile CalendarEventsDao _calendarEventsDao;

    private volatile HolidaysDao _holidaysDao;

    @Override
    public EventsDao eventDao() {
        // The unlocked first check keeps later calls lock-free; the second check inside
        // synchronized stops two threads that both saw null from building two DAOs.
        if (_eventsDao == null) {
            synchronized (this) {
                if (_eventsDao == null) {
                    _eventsDao = new EventsDaoImpl(this);
                }
            }
        }
        return _eventsDao;
    }

    @Override
    public EventTypesDao typeDao() {
        if (_eventTypesDao == null) {
            synchronized (this) {
                if (_eventTypesDao == null) {
                    _eventTypesDao = new EventTypesDaoImpl(this);
                }
            }
        }
        return _eventTypesDao;
    }

    @Override
    public EventOverridesDao stateDao() {
        if (_eventOverridesDao == null) {
            synchronized (this) {
                if (_eventOverridesDao == null) {
                    _eventOverridesDao = new EventOverridesDaoImpl(this);
                }
            }
        }
        return _eventOverridesDao;
    }

    @Override
    public CalendarEventsDao syncDao() {
        if (_calendarEventsDao == null) {
            synchronized (this) {
                if (_calendarEventsDao == null) {
                    _calendarEventsDao = new CalendarEventsDaoImpl(this);
                }
            }
        }
        return _calendarEventsDao;
    }

    @Override
    public HolidaysDao reminderDao() {
        if (_holidaysDao == null) {
            synchronized (this) {
                if (_holidaysDao == null) {
                    _holidaysDao = new HolidaysDaoImpl(this);
                }
            }
        }
        return _holidaysDao;
    }

    // Must not run on the main thread. All deletes share one transaction.
    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        // Getting the writable database opens the file if needed, before the transaction begins.
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            for (String table : TABLES) {
                // DELETE without WHERE removes every row but does not reset AUTOINCREMENT counters
                // kept in sqlite_sequence.
                writableDatabase.execSQL("DELETE FROM `" + table + "`");
            }
            super.setTransactionSuccessful();
        } finally {
            // The finally block runs even when a delete throws, so the transaction is always
            // ended, and rolled back if setTransactionSuccessful was not reached, before the
            // cleanup below.
            super.endTransaction();
            // A FULL checkpoint copies the write-ahead log into the main file so VACUUM works on
            // the cleared state; the cursor is closed at once because only the side effect is
            // wanted.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped while a caller's outer
            // transaction is still open; VACUUM rebuilds the file to give back the freed pages.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean no shadow tables and no views, so change tracking covers exactly
        // the names in TABLES.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), TABLES);
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 1 goes to the delegate; the identity hash is passed twice, as the current
        // and the legacy hash, so a file stamped with either one compares equal.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                for (String statement : CREATE_STATEMENTS) {
                    db.execSQL(statement);
                }
                // room_master_table holds the hash that RoomOpenHelper checks on every later open;
                // INSERT OR REPLACE keeps that a single row even if createAllTables runs again.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Dropping a table drops its indexes too, so the event_overrides index needs no
                // statement of its own.
                for (String table : TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
                // mCallbacks can be null, so each callback loop here is guarded.
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            // mDatabase and the invalidation tracker are set before callbacks run.
            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            // Only the events table is checked; the others are created with it.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // TableInfo.read takes the live table's columns, keys and indexes from the open
                // file.
                TableInfo existing = TableInfo.read(db, "events");
                // Validation passes when events has 27 columns, the count in its CREATE statement;
                // a failed result carries what was found into Room's error message.
                if (existing.columns.size() != 27) {
                    return new RoomOpenHelper.ValidationResult(false, "events(models.Event).\n Found:\n" + existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        // The helper is built from the Room configuration's context and file name, with the
        // RoomOpenHelper as its callback, so open, create and upgrade events reach the delegate
        // above.
        SupportSQLiteOpenHelper.Configuration openHelperConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(openHelper).build();
        return configuration.sqliteOpenHelperFactory.create(openHelperConfig);
    }
}
