/*
 * Room's concrete NoteDatabase builds the SQLite open helper for schema version 1 with two tables,
 * NoteModel and TagModel, and creates them when a new file is opened. For an existing file it
 * checks the columns against the expected layout, and it hands out one lazily built NoteDaoImpl.
 * The open helper's delegate forwards create, open and destructive-migration events to any
 * registered RoomDatabase callbacks. On open it stores the database and starts the invalidation
 * tracker, which watches both tables. clearAllTables empties both tables in one transaction and
 * then compacts the file.
 */
package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.notes.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.notes.dao.NoteDao;
import app.notes.dao.NoteDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.util.TableInfo;

public final class NoteDatabase_Impl extends NoteDatabase {
    /**
     * Volatile, so that the unlocked read in noteDao sees a fully built DAO published by another
     * thread.
     */
    private volatile NoteDao _noteDao;

    @Override
    public NoteDao noteDao() {
        NoteDao noteDao;
        // The fast path skips the lock once the DAO exists; the second null check inside the lock
        // stops two racing threads from each creating one.
        if (this._noteDao != null) {
            return this._noteDao;
        }
        synchronized (this) {
            if (this._noteDao == null) {
                this._noteDao = new NoteDaoImpl(this);
            }
            noteDao = this._noteDao;
        }
        return noteDao;
    }

    @Override
    public void clearAllTables() {
        // Room's check throws when this is called on the main thread, since the deletes and VACUUM
        // block on disk.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so either both tables are emptied or neither is.
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `NoteModel`");
            writableDatabase.execSQL("DELETE FROM `TagModel`");
            super.setTransactionSuccessful();
        } finally {
            // Cleanup runs even if a delete threw: it ends the transaction, which rolls back when
            // the transaction was not marked successful, forces a full WAL checkpoint and then
            // VACUUMs. SQLite rejects VACUUM inside a transaction, so the VACUUM is skipped while
            // an outer transaction is still open on this connection.
            super.endTransaction();
            // The checkpoint is issued as a query, and its cursor is closed at once because only
            // its side effect matters.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, so no shadow tables or views are tracked and only writes to
        // NoteModel and TagModel notify observers.
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "NoteModel", "TagModel");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(1) fixes the schema version at 1. The first string after the delegate is the
        // identity hash and the second a fallback hash. The first must equal the value written
        // into room_master_table, because the stored value is compared with them on open.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            public void createAllTables(SupportSQLiteDatabase db) {
                // The NOT NULL markings must match the not-null flags checked in onValidateSchema;
                // for example noteTagColor is INTEGER but nullable, and sketchSignImg is a
                // nullable BLOB.
                db.execSQL("CREATE TABLE IF NOT EXISTS `NoteModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isSketch` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `noteRemindTime` INTEGER NOT NULL, `isWeek` INTEGER NOT NULL, `isReminder` INTEGER NOT NULL, `isRepeat` INTEGER NOT NULL, `noteRemindWeek` TEXT, `noteColorCode` INTEGER NOT NULL, `noteTittle` TEXT, `noteText` TEXT, `noteImage` TEXT, `noteTTSPath` TEXT, `noteAudioPath` TEXT, `isTagAdded` INTEGER NOT NULL, `noteTagName` TEXT, `noteTagColor` INTEGER, `isFavourite` INTEGER NOT NULL, `sketchSignImg` BLOB, `noteTag` TEXT, `isHidden` INTEGER NOT NULL, `isArchived` INTEGER NOT NULL, `isTrash` INTEGER NOT NULL, `noteTextStyle` TEXT, `noteDisplayWeek` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `TagModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `created_at` INTEGER NOT NULL, `tagName` TEXT, `tagColor` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row id 42 holds the identity hash, and INSERT OR REPLACE keeps a single such row
                // if the tables are created again.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6d4b8f46c118ac5aa2c312371717faec')");
            }

            // Used for destructive migration: both tables are dropped and each registered
            // callback's onDestructiveMigration is given the raw database.
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `NoteModel`");
                db.execSQL("DROP TABLE IF EXISTS `TagModel`");
                // mCallbacks is null when no callbacks were registered on the builder, hence the
                // guard here and in onCreate and onOpen.
                if (NoteDatabase_Impl.this.mCallbacks != null) {
                    int size = NoteDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) NoteDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(db);
                    }
                }
            }

            public void onCreate(SupportSQLiteDatabase db) {
                if (NoteDatabase_Impl.this.mCallbacks != null) {
                    int size = NoteDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) NoteDatabase_Impl.this.mCallbacks.get(i)).onCreate(db);
                    }
                }
            }

            public void onOpen(SupportSQLiteDatabase db) {
                // The database reference and invalidation tracker are set up before user callbacks
                // run, so queries made inside a callback already have a working tracker.
                NoteDatabase_Impl.this.mDatabase = db;
                NoteDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (NoteDatabase_Impl.this.mCallbacks != null) {
                    int size = NoteDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) NoteDatabase_Impl.this.mCallbacks.get(i)).onOpen(db);
                    }
                }
            }

            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Full-text-search sync triggers are dropped before any migration runs.
                androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
            }

            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // The capacity of 25 matches the 25 expected columns. Each Column gives the name,
                // SQL type, not-null flag, primary-key position and default value; for example id
                // has key position 1 and NOT NULL, while isSketch is a NOT NULL INTEGER with
                // position 0.
                HashMap hashMap = new HashMap(25);
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap.put("isSketch", new TableInfo.Column("isSketch", "INTEGER", true, 0, null, 1));
                hashMap.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
                hashMap.put("noteRemindTime", new TableInfo.Column("noteRemindTime", "INTEGER", true, 0, null, 1));
                hashMap.put("isWeek", new TableInfo.Column("isWeek", "INTEGER", true, 0, null, 1));
                hashMap.put("isReminder", new TableInfo.Column("isReminder", "INTEGER", true, 0, null, 1));
                hashMap.put("isRepeat", new TableInfo.Column("isRepeat", "INTEGER", true, 0, null, 1));
                hashMap.put("noteRemindWeek", new TableInfo.Column("noteRemindWeek", "TEXT", false, 0, null, 1));
                hashMap.put("noteColorCode", new TableInfo.Column("noteColorCode", "INTEGER", true, 0, null, 1));
                hashMap.put("noteTittle", new TableInfo.Column("noteTittle", "TEXT", false, 0, null, 1));
                hashMap.put("noteText", new TableInfo.Column("noteText", "TEXT", false, 0, null, 1));
                hashMap.put("noteImage", new TableInfo.Column("noteImage", "TEXT", false, 0, null, 1));
                hashMap.put("noteTTSPath", new TableInfo.Column("noteTTSPath", "TEXT", false, 0, null, 1));
                hashMap.put("noteAudioPath", new TableInfo.Column("noteAudioPath", "TEXT", false, 0, null, 1));
                hashMap.put("isTagAdded", new TableInfo.Column("isTagAdded", "INTEGER", true, 0, null, 1));
                hashMap.put("noteTagName", new TableInfo.Column("noteTagName", "TEXT", false, 0, null, 1));
                hashMap.put("noteTagColor", new TableInfo.Column("noteTagColor", "INTEGER", false, 0, null, 1));
                hashMap.put("isFavourite", new TableInfo.Column("isFavourite", "INTEGER", true, 0, null, 1));
                hashMap.put("sketchSignImg", new TableInfo.Column("sketchSignImg", "BLOB", false, 0, null, 1));
                hashMap.put("noteTag", new TableInfo.Column("noteTag", "TEXT", false, 0, null, 1));
                hashMap.put("isHidden", new TableInfo.Column("isHidden", "INTEGER", true, 0, null, 1));
                hashMap.put("isArchived", new TableInfo.Column("isArchived", "INTEGER", true, 0, null, 1));
                hashMap.put("isTrash", new TableInfo.Column("isTrash", "INTEGER", true, 0, null, 1));
                hashMap.put("noteTextStyle", new TableInfo.Column("noteTextStyle", "TEXT", false, 0, null, 1));
                hashMap.put("noteDisplayWeek", new TableInfo.Column("noteDisplayWeek", "TEXT", false, 0, null, 1));
                // The empty sets mean no foreign keys and no indices are expected, so an existing
                // table carrying either fails the comparison.
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                TableInfo expectedNoteTable = new TableInfo("NoteModel", hashMap, hashSet, hashSet2);
                // TableInfo.read inspects the file's actual table; any difference in columns,
                // types, nullability or key position yields a failed result whose message prints
                // both layouts.
                TableInfo existingNoteTable = TableInfo.read(db, "NoteModel");
                if (!expectedNoteTable.equals(existingNoteTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "NoteModel(com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.notes.model.NoteModel).\n Expected:\n" + expectedNoteTable + "\n Found:\n" + existingNoteTable);
                }
                // TagModel is checked only once NoteModel has passed; of its four columns,
                // tagColor is stored as TEXT, unlike the INTEGER noteTagColor in NoteModel.
                HashMap hashMap2 = new HashMap(4);
                hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap2.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
                hashMap2.put("tagName", new TableInfo.Column("tagName", "TEXT", false, 0, null, 1));
                hashMap2.put("tagColor", new TableInfo.Column("tagColor", "TEXT", false, 0, null, 1));
                HashSet hashSet3 = new HashSet(0);
                HashSet hashSet4 = new HashSet(0);
                TableInfo expectedTagTable = new TableInfo("TagModel", hashMap2, hashSet3, hashSet4);
                TableInfo existingTagTable = TableInfo.read(db, "TagModel");
                if (!expectedTagTable.equals(existingTagTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "TagModel(com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.notes.model.TagModel).\n Expected:\n" + expectedTagTable + "\n Found:\n" + existingTagTable);
                }
                // The schema is valid only when both tables match exactly.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "6d4b8f46c118ac5aa2c312371717faec", "87c5681333c92821531534613ee725bd");
        // The RoomOpenHelper becomes the SQLite callback, and the configured factory builds the
        // real helper under the database file name.
        SupportSQLiteOpenHelper.Configuration openHelperConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(openHelper).build();
        return configuration.sqliteOpenHelperFactory.create(openHelperConfig);
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // The map is keyed by DAO class so Room can verify that every converter NoteDaoImpl
        // reports was supplied to the builder.
        HashMap hashMap = new HashMap();
        hashMap.put(NoteDao.class, NoteDaoImpl.getRequiredConverters());
        return hashMap;
    }

    @Override
    public List<androidx.room.migration.Migration> getAutoMigrations(Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> map) {
        // Returns an empty list, since this schema declares no automatic migrations.
        return Arrays.asList(new androidx.room.migration.Migration[0]);
    }

    @Override
    public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Returns an empty set, since no auto-migration specs are needed without auto-migrations.
        return new HashSet();
    }
}
