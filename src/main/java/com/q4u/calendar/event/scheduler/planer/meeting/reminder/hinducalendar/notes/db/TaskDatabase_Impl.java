/*
 * Supplies the concrete Room database behind TaskDatabase: it builds the SQLite open helper,
 * creates, drops and validates the TaskModel and TagModel tables, and hands out one shared
 * TaskDao. createOpenHelper wraps a RoomOpenHelper delegate whose hooks Room calls as the file is
 * created, opened or migrated. onOpen stores the live connection and starts the invalidation
 * tracker, which watches the same two tables that clearAllTables empties. The DAO is built lazily
 * on the first call and reused afterwards, and clearAllTables must run off the main thread.
 */
package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.notes.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.notes.dao.TaskDao;
import app.notes.dao.TaskDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TaskDatabase_Impl extends TaskDatabase {
   /**
    * Cached DAO; volatile so that the unsynchronized first check in taskDao sees a fully published
    * instance written by another thread.
    */
   private volatile TaskDao _taskDao;

   @Override
   public TaskDao taskDao() {
      if (this._taskDao != null) {
         return this._taskDao;
      } else {
         // Double-checked locking: only the first caller to find the field still null under the
         // lock builds the TaskDaoImpl, so every caller gets the same instance.
         synchronized(this) {
            if (this._taskDao == null) {
               this._taskDao = new TaskDaoImpl(this);
            }

            return this._taskDao;
         }
      }
   }

   @Override
   protected InvalidationTracker createInvalidationTracker() {
      HashMap shadowTablesMap = new HashMap(0);
      HashMap viewTables = new HashMap(0);
      // Both maps are empty because there are no shadow tables or views; the tracker observes only
      // these two table names, so listeners on them learn of writes to either table.
      return new InvalidationTracker(this, shadowTablesMap, viewTables, "TaskModel", "TagModel");
   }

   @Override
   public void clearAllTables() {
      // Rejects calls on the main thread unless main-thread queries were allowed in the
      // configuration, because the deletes, checkpoint and VACUUM below block on disk I/O.
      super.assertNotMainThread();
      SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();

      try {
         // Both deletes share one transaction, so either both tables are emptied or, if one
         // statement throws, neither is.
         super.beginTransaction();
         db.execSQL("DELETE FROM `TaskModel`");
         db.execSQL("DELETE FROM `TagModel`");
         super.setTransactionSuccessful();
      } finally {
         super.endTransaction();
         // Flush the write-ahead log and reclaim space once the tables are emptied
         db.query("PRAGMA wal_checkpoint(FULL)").close();
         // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction is
         // still open, for example when clearAllTables is itself called inside one.
         if (!db.inTransaction()) {
            db.execSQL("VACUUM");
         }

      }

   }

   @Override
   protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
      // Schema version 1; the two hashes passed after the delegate are the identity hash that
      // createAllTables writes into room_master_table and the legacy hash, which Room compares on
      // open to detect a schema change.
      RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
         @Override
         public void createAllTables(SupportSQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `TaskModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `created_at` INTEGER NOT NULL, `taskRemindTime` INTEGER NOT NULL, `isWeek` INTEGER NOT NULL, `isReminder` INTEGER NOT NULL, `isRepeat` INTEGER NOT NULL, `taskRemindWeek` TEXT, `taskColorCode` INTEGER NOT NULL, `taskTittle` TEXT, `taskTextList` TEXT, `taskAudioPath` TEXT, `checkBox` TEXT, `isTagAdded` INTEGER NOT NULL, `taskTagName` TEXT, `taskTagColor` INTEGER, `isFavourite` INTEGER NOT NULL, `taskTag` TEXT, `isHidden` INTEGER NOT NULL, `isArchived` INTEGER NOT NULL, `isTrash` INTEGER NOT NULL, `taskTextStyle` TEXT, `taskDisplayWeek` TEXT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS `TagModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `created_at` INTEGER NOT NULL, `tagName` TEXT, `tagColor` TEXT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // The stored identity hash must equal the first hash passed to RoomOpenHelper below,
            // otherwise the next open treats the file as having a different schema.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '471b10a53a3e22c5daeb567afd00e34a')");
         }

         @Override
         public void dropAllTables(SupportSQLiteDatabase db) {
            db.execSQL("DROP TABLE IF EXISTS `TaskModel`");
            db.execSQL("DROP TABLE IF EXISTS `TagModel`");
            // Callbacks run only after both tables are dropped, so registered
            // RoomDatabase.Callback listeners see the destructive migration once it is complete.
            if (TaskDatabase_Impl.this.mCallbacks != null) {
               int size = TaskDatabase_Impl.this.mCallbacks.size();

               for(int i = 0; i < size; ++i) {
                  ((RoomDatabase.Callback)TaskDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(db);
               }
            }

         }

         @Override
         public void onCreate(SupportSQLiteDatabase db) {
            if (TaskDatabase_Impl.this.mCallbacks != null) {
               int size = TaskDatabase_Impl.this.mCallbacks.size();

               for(int i = 0; i < size; ++i) {
                  ((RoomDatabase.Callback)TaskDatabase_Impl.this.mCallbacks.get(i)).onCreate(db);
               }
            }

         }

         @Override
         public void onOpen(SupportSQLiteDatabase db) {
            // The connection is stored before the tracker is initialized, because the tracker sets
            // up its change tracking on this same connection.
            TaskDatabase_Impl.this.mDatabase = db;
            TaskDatabase_Impl.this.internalInitInvalidationTracker(db);
            if (TaskDatabase_Impl.this.mCallbacks != null) {
               int size = TaskDatabase_Impl.this.mCallbacks.size();

               for(int i = 0; i < size; ++i) {
                  ((RoomDatabase.Callback)TaskDatabase_Impl.this.mCallbacks.get(i)).onOpen(db);
               }
            }

         }

         @Override
         public void onPreMigrate(SupportSQLiteDatabase db) {
            // Removes FTS sync triggers before a migration runs, so that migration steps operate
            // on tables without them.
            DBUtil.dropFtsSyncTriggers(db);
         }

         @Override
         public void onPostMigrate(SupportSQLiteDatabase db) {
         }

         @Override
         public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            // Expected TaskModel layout, checked column by column against the CREATE TABLE above;
            // the Column arguments are name, declared type, NOT NULL flag, primary-key position (1
            // only for id, 0 elsewhere), default value and origin flag.
            HashMap columns = new HashMap(22);
            columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            columns.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
            columns.put("taskRemindTime", new TableInfo.Column("taskRemindTime", "INTEGER", true, 0, null, 1));
            columns.put("isWeek", new TableInfo.Column("isWeek", "INTEGER", true, 0, null, 1));
            columns.put("isReminder", new TableInfo.Column("isReminder", "INTEGER", true, 0, null, 1));
            columns.put("isRepeat", new TableInfo.Column("isRepeat", "INTEGER", true, 0, null, 1));
            columns.put("taskRemindWeek", new TableInfo.Column("taskRemindWeek", "TEXT", false, 0, null, 1));
            columns.put("taskColorCode", new TableInfo.Column("taskColorCode", "INTEGER", true, 0, null, 1));
            columns.put("taskTittle", new TableInfo.Column("taskTittle", "TEXT", false, 0, null, 1));
            columns.put("taskTextList", new TableInfo.Column("taskTextList", "TEXT", false, 0, null, 1));
            columns.put("taskAudioPath", new TableInfo.Column("taskAudioPath", "TEXT", false, 0, null, 1));
            columns.put("checkBox", new TableInfo.Column("checkBox", "TEXT", false, 0, null, 1));
            columns.put("isTagAdded", new TableInfo.Column("isTagAdded", "INTEGER", true, 0, null, 1));
            columns.put("taskTagName", new TableInfo.Column("taskTagName", "TEXT", false, 0, null, 1));
            columns.put("taskTagColor", new TableInfo.Column("taskTagColor", "INTEGER", false, 0, null, 1));
            columns.put("isFavourite", new TableInfo.Column("isFavourite", "INTEGER", true, 0, null, 1));
            columns.put("taskTag", new TableInfo.Column("taskTag", "TEXT", false, 0, null, 1));
            columns.put("isHidden", new TableInfo.Column("isHidden", "INTEGER", true, 0, null, 1));
            columns.put("isArchived", new TableInfo.Column("isArchived", "INTEGER", true, 0, null, 1));
            columns.put("isTrash", new TableInfo.Column("isTrash", "INTEGER", true, 0, null, 1));
            columns.put("taskTextStyle", new TableInfo.Column("taskTextStyle", "TEXT", false, 0, null, 1));
            columns.put("taskDisplayWeek", new TableInfo.Column("taskDisplayWeek", "TEXT", false, 0, null, 1));
            HashSet foreignKeys = new HashSet(0);
            HashSet indices = new HashSet(0);
            TableInfo expected = new TableInfo("TaskModel", columns, foreignKeys, indices);
            // TableInfo.read inspects the table as it exists on disk; any difference in columns,
            // foreign keys or indices fails validation with a message showing both layouts, and
            // TagModel is checked only if TaskModel passes.
            TableInfo found = TableInfo.read(db, "TaskModel");
            if (!expected.equals(found)) {
               return new RoomOpenHelper.ValidationResult(false, "TaskModel(com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.notes.model.TaskModel).\n Expected:\n" + expected + "\n Found:\n" + found);
            } else {
               // The same check for TagModel, where id and created_at are NOT NULL and tagName and
               // tagColor are nullable TEXT.
               columns = new HashMap(4);
               columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
               columns.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
               columns.put("tagName", new TableInfo.Column("tagName", "TEXT", false, 0, null, 1));
               columns.put("tagColor", new TableInfo.Column("tagColor", "TEXT", false, 0, null, 1));
               foreignKeys = new HashSet(0);
               indices = new HashSet(0);
               expected = new TableInfo("TagModel", columns, foreignKeys, indices);
               found = TableInfo.read(db, "TagModel");
               if (!expected.equals(found)) {
                  return new RoomOpenHelper.ValidationResult(false, "TagModel(com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.notes.model.TagModel).\n Expected:\n" + expected + "\n Found:\n" + found);
               } else {
                  return new RoomOpenHelper.ValidationResult(true, null);
               }
            }
         }
      }, "471b10a53a3e22c5daeb567afd00e34a", "ca5661076eef0d2721fc1903928d7dc5");
      Context context = configuration.context;
      // The RoomOpenHelper is installed as the SQLite callback, so create, upgrade and open events
      // on the named file reach the delegate above; the configured factory decides which helper
      // implementation is built.
      SupportSQLiteOpenHelper.Configuration helperConfig = SupportSQLiteOpenHelper.Configuration.builder(context).name(configuration.name).callback(openHelper).build();
      return configuration.sqliteOpenHelperFactory.create(helperConfig);
   }

   @Override
   public List<Migration> getAutoMigrations(Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecs) {
      // No auto-migrations are declared, so an empty list is returned and the spec map goes
      // unused.
      return Arrays.asList();
   }

   @Override
   public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
      return new HashSet();
   }

   @Override
   protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      HashMap typeConverters = new HashMap();
      // Registers the converter classes that TaskDaoImpl lists as its dependencies, so Room can
      // check they were supplied when the database is built.
      typeConverters.put(TaskDao.class, TaskDaoImpl.getDependencyClasses());
      return typeConverters;
   }
}
