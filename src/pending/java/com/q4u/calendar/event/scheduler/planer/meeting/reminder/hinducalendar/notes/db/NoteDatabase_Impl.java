package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.notes.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import b1.j_2;
import b1.k_2;

import app.notes.dao.NoteDao;
import app.notes.dao.NoteDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import z0.e_2;

/**
 * Room implementation of NoteDatabase over two tables, NoteModel and TagModel, at schema version
 * 1.
 */
public final class NoteDatabase_Impl extends NoteDatabase {
    private volatile NoteDao _noteDao;

    /**
     * Double-checked locking on the volatile field means at most one NoteDaoImpl is created per
     * database, even when several threads ask at once.
     */
    @Override
    public NoteDao noteDao() {
        NoteDao noteDao;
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

    /**
     * Must not run on the main thread. Both deletes share one transaction, so either both tables
     * are emptied or neither is.
     */
    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        j_2 writableDatabase = super.getOpenHelper().g0();
        try {
            super.beginTransaction();
            writableDatabase.j("DELETE FROM `NoteModel`");
            writableDatabase.j("DELETE FROM `TagModel`");
            super.setTransactionSuccessful();
        } finally {
            // Runs even if a delete throws. The transaction is closed first, then the checkpoint
            // and the optional VACUUM run outside it.
            super.endTransaction();
            // The cursor from the checkpoint query is closed at once, because only its side effect
            // is wanted.
            writableDatabase.i0("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDatabase.q0()) {
                writableDatabase.j("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Empty maps mean no shadow tables and no views. Observers hear of changes to NoteModel
        // and TagModel only.
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "NoteModel", "TagModel");
    }

    @Override
    protected k_2 createOpenHelper(DatabaseConfiguration configuration) {
        // Version 1 is the schema version that this delegate creates and validates.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            public void createAllTables(j_2 db) {
                db.j("CREATE TABLE IF NOT EXISTS `NoteModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isSketch` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `noteRemindTime` INTEGER NOT NULL, `isWeek` INTEGER NOT NULL, `isReminder` INTEGER NOT NULL, `isRepeat` INTEGER NOT NULL, `noteRemindWeek` TEXT, `noteColorCode` INTEGER NOT NULL, `noteTittle` TEXT, `noteText` TEXT, `noteImage` TEXT, `noteTTSPath` TEXT, `noteAudioPath` TEXT, `isTagAdded` INTEGER NOT NULL, `noteTagName` TEXT, `noteTagColor` INTEGER, `isFavourite` INTEGER NOT NULL, `sketchSignImg` BLOB, `noteTag` TEXT, `isHidden` INTEGER NOT NULL, `isArchived` INTEGER NOT NULL, `isTrash` INTEGER NOT NULL, `noteTextStyle` TEXT, `noteDisplayWeek` TEXT)");
                db.j("CREATE TABLE IF NOT EXISTS `TagModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `created_at` INTEGER NOT NULL, `tagName` TEXT, `tagColor` TEXT)");
                db.j("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Room reads identity_hash from row 42 when opening. It must equal the first hash
                // passed to RoomOpenHelper below, or opening fails, so a schema change must update
                // both together.
                db.j("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6d4b8f46c118ac5aa2c312371717faec')");
            }

            // Registered callbacks are notified only after both tables are dropped.
            public void dropAllTables(j_2 db) {
                db.j("DROP TABLE IF EXISTS `NoteModel`");
                db.j("DROP TABLE IF EXISTS `TagModel`");
                if (NoteDatabase_Impl.this.mCallbacks != null) {
                    int size = NoteDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) NoteDatabase_Impl.this.mCallbacks.get(i)).b(db);
                    }
                }
            }

            public void onCreate(j_2 db) {
                if (NoteDatabase_Impl.this.mCallbacks != null) {
                    int size = NoteDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) NoteDatabase_Impl.this.mCallbacks.get(i)).a(db);
                    }
                }
            }

            public void onOpen(j_2 db) {
                // mDatabase and the invalidation tracker are set before callbacks run, so a
                // callback can already query and observe tables.
                NoteDatabase_Impl.this.mDatabase = db;
                NoteDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (NoteDatabase_Impl.this.mCallbacks != null) {
                    int size = NoteDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) NoteDatabase_Impl.this.mCallbacks.get(i)).c(db);
                    }
                }
            }

            public void onPreMigrate(j_2 db) {
                z0.b_2.a(db);
            }

            public void onPostMigrate(j_2 db) {
            }

            // Builds the expected shape of each table and compares it with what is on disk. The
            // first mismatch returns false with both shapes in the message.
            public RoomOpenHelper.ValidationResult onValidateSchema(j_2 db) {
                // 25 entries, one per NoteModel column. The NOT NULL flags must agree with the
                // CREATE TABLE text above.
                HashMap hashMap = new HashMap(25);
                // Only id has a primary key position (1); every other column has 0.
                hashMap.put("id", new e_2.a_2("id", "INTEGER", true, 1, null, 1));
                hashMap.put("isSketch", new e_2.a_2("isSketch", "INTEGER", true, 0, null, 1));
                hashMap.put("created_at", new e_2.a_2("created_at", "INTEGER", true, 0, null, 1));
                hashMap.put("noteRemindTime", new e_2.a_2("noteRemindTime", "INTEGER", true, 0, null, 1));
                hashMap.put("isWeek", new e_2.a_2("isWeek", "INTEGER", true, 0, null, 1));
                hashMap.put("isReminder", new e_2.a_2("isReminder", "INTEGER", true, 0, null, 1));
                hashMap.put("isRepeat", new e_2.a_2("isRepeat", "INTEGER", true, 0, null, 1));
                hashMap.put("noteRemindWeek", new e_2.a_2("noteRemindWeek", "TEXT", false, 0, null, 1));
                hashMap.put("noteColorCode", new e_2.a_2("noteColorCode", "INTEGER", true, 0, null, 1));
                hashMap.put("noteTittle", new e_2.a_2("noteTittle", "TEXT", false, 0, null, 1));
                hashMap.put("noteText", new e_2.a_2("noteText", "TEXT", false, 0, null, 1));
                hashMap.put("noteImage", new e_2.a_2("noteImage", "TEXT", false, 0, null, 1));
                hashMap.put("noteTTSPath", new e_2.a_2("noteTTSPath", "TEXT", false, 0, null, 1));
                hashMap.put("noteAudioPath", new e_2.a_2("noteAudioPath", "TEXT", false, 0, null, 1));
                hashMap.put("isTagAdded", new e_2.a_2("isTagAdded", "INTEGER", true, 0, null, 1));
                hashMap.put("noteTagName", new e_2.a_2("noteTagName", "TEXT", false, 0, null, 1));
                hashMap.put("noteTagColor", new e_2.a_2("noteTagColor", "INTEGER", false, 0, null, 1));
                hashMap.put("isFavourite", new e_2.a_2("isFavourite", "INTEGER", true, 0, null, 1));
                hashMap.put("sketchSignImg", new e_2.a_2("sketchSignImg", "BLOB", false, 0, null, 1));
                hashMap.put("noteTag", new e_2.a_2("noteTag", "TEXT", false, 0, null, 1));
                hashMap.put("isHidden", new e_2.a_2("isHidden", "INTEGER", true, 0, null, 1));
                hashMap.put("isArchived", new e_2.a_2("isArchived", "INTEGER", true, 0, null, 1));
                hashMap.put("isTrash", new e_2.a_2("isTrash", "INTEGER", true, 0, null, 1));
                hashMap.put("noteTextStyle", new e_2.a_2("noteTextStyle", "TEXT", false, 0, null, 1));
                hashMap.put("noteDisplayWeek", new e_2.a_2("noteDisplayWeek", "TEXT", false, 0, null, 1));
                // Neither table is expected to have foreign keys or indices.
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                e_2 expectedNoteTable = new e_2("NoteModel", hashMap, hashSet, hashSet2);
                e_2 existingNoteTable = e_2.a(db, "NoteModel");
                if (!expectedNoteTable.equals(existingNoteTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "NoteModel(com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.notes.model.NoteModel).\n Expected:\n" + expectedNoteTable + "\n Found:\n" + existingNoteTable);
                }
                HashMap hashMap2 = new HashMap(4);
                hashMap2.put("id", new e_2.a_2("id", "INTEGER", true, 1, null, 1));
                hashMap2.put("created_at", new e_2.a_2("created_at", "INTEGER", true, 0, null, 1));
                hashMap2.put("tagName", new e_2.a_2("tagName", "TEXT", false, 0, null, 1));
                hashMap2.put("tagColor", new e_2.a_2("tagColor", "TEXT", false, 0, null, 1));
                HashSet hashSet3 = new HashSet(0);
                HashSet hashSet4 = new HashSet(0);
                e_2 expectedTagTable = new e_2("TagModel", hashMap2, hashSet3, hashSet4);
                e_2 existingTagTable = e_2.a(db, "TagModel");
                if (!expectedTagTable.equals(existingTagTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "TagModel(com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.notes.model.TagModel).\n Expected:\n" + expectedTagTable + "\n Found:\n" + existingTagTable);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "6d4b8f46c118ac5aa2c312371717faec", "87c5681333c92821531534613ee725bd");
        k_2.b_2 openHelperConfig = k_2.b_2.a(configuration.a).c(configuration.b).b(openHelper).a();
        return configuration.c.a(openHelperConfig);
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Lists the type converters that NoteDaoImpl needs, keyed by its DAO interface.
        HashMap hashMap = new HashMap();
        hashMap.put(NoteDao.class, NoteDaoImpl.getRequiredConverters());
        return hashMap;
    }

    @Override
    public List<y0.a_2> getAutoMigrations(Map<Class<Object>, Object> map) {
        // No auto-migrations are declared for this database.
        return Arrays.asList(new y0.a_2[0]);
    }

    @Override
    public Set<Class<Object>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }
}
