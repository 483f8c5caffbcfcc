/*
 * Implements WeatherDatabase on Room's runtime classes. createOpenHelper builds the SQLite open
 * helper whose delegate creates, drops and validates the single WeatherModel table at schema
 * version 1. The invalidation tracker watches that same table, clearAllTables empties it, and
 * getWeatherDao lazily builds one WeatherDao_Impl shared by all callers. Room invokes the delegate
 * hooks itself while opening the database, so callers use only the DAO and clearAllTables.
 */
package com.tools.weather.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.WeatherDao;
import dao.WeatherDao_Impl;

import androidx.room.util.TableInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class WeatherDatabase_Impl extends WeatherDatabase {
    /**
     * volatile so that a DAO built under the lock in getWeatherDao is seen fully constructed by
     * threads that read it without locking.
     */
    private volatile WeatherDao weatherDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 1 is the schema version; a stored database at another version goes through Room's
        // migration path instead of createAllTables.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // created_at is NOT NULL with no default, so every insert must supply it; the
                // other data columns accept null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `WeatherModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `created_at` INTEGER NOT NULL, `weatherLocation` TEXT, `weatherTemp` REAL, `weatherMaxTemp` REAL, `weatherMinTemp` REAL, `weatherAQ` REAL, `weatherData` TEXT)");
                // The unique index allows at most one row per weatherLocation; SQLite treats NULLs
                // as distinct, so several rows with a null location can still coexist.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_WeatherModel_weatherLocation` ON `WeatherModel` (`weatherLocation`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Room keeps this identity hash in its master table and compares it on later opens
                // with the identity hash passed to RoomOpenHelper below, so the two strings must
                // stay equal for the schema to be accepted.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ae3a4b672137a7eca5fbc7ccb19f22c9')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Runs on destructive migration; registered callbacks are told only after the
                // table is gone.
                db.execSQL("DROP TABLE IF EXISTS `WeatherModel`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The open database is stored before the invalidation tracker is initialised, so
                // the tracker and later DAO queries use this connection.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes Room's full-text-search sync triggers before any migration runs.
                androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Each column entry gives name, type, not-null flag, primary-key position (1 for
                // id, 0 for the rest), default value and created-from; they must match
                // createAllTables exactly or validation fails.
                final HashMap<String, TableInfo.Column> _columnsWeatherModel = new HashMap<String, TableInfo.Column>(8);
                _columnsWeatherModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsWeatherModel.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
                _columnsWeatherModel.put("weatherLocation", new TableInfo.Column("weatherLocation", "TEXT", false, 0, null, 1));
                _columnsWeatherModel.put("weatherTemp", new TableInfo.Column("weatherTemp", "REAL", false, 0, null, 1));
                _columnsWeatherModel.put("weatherMaxTemp", new TableInfo.Column("weatherMaxTemp", "REAL", false, 0, null, 1));
                _columnsWeatherModel.put("weatherMinTemp", new TableInfo.Column("weatherMinTemp", "REAL", false, 0, null, 1));
                _columnsWeatherModel.put("weatherAQ", new TableInfo.Column("weatherAQ", "REAL", false, 0, null, 1));
                _columnsWeatherModel.put("weatherData", new TableInfo.Column("weatherData", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysWeatherModel = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesWeatherModel = new HashSet<TableInfo.Index>(1);
                _indicesWeatherModel.add(new TableInfo.Index("index_WeatherModel_weatherLocation", true, Arrays.asList("weatherLocation"), Arrays.asList("ASC")));
                final TableInfo _infoWeatherModel = new TableInfo("WeatherModel", _columnsWeatherModel, _foreignKeysWeatherModel, _indicesWeatherModel);
                final TableInfo _existingWeatherModel = TableInfo.read(db, "WeatherModel");
                // Any difference in columns, foreign keys or indices between the expected table
                // and the one read from disk fails validation, and the message prints both for
                // comparison.
                if (!_infoWeatherModel.equals(_existingWeatherModel)) {
                    return new RoomOpenHelper.ValidationResult(false, "WeatherModel(com.tools.weather.model.WeatherModel).\n"
                            + " Expected:\n" + _infoWeatherModel + "\n"
                            + " Found:\n" + _existingWeatherModel);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "ae3a4b672137a7eca5fbc7ccb19f22c9", "441607ab01f9d44e7c5e2ceb8375eb19");
        // The file name comes from config.name; an in-memory Room database has a null name.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // No shadow tables or views, so only WeatherModel is tracked for change notifications.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "WeatherModel");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, since the delete, checkpoint and VACUUM all block
        // on disk.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // endTransaction in the finally block commits only if setTransactionSuccessful was
            // reached; otherwise the delete is rolled back.
            _db.execSQL("DELETE FROM `WeatherModel`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The FULL checkpoint copies the write-ahead log back into the main file so VACUUM can
            // shrink it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer
            // transaction is still open on this connection.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public List<androidx.room.migration.Migration> getAutoMigrations(Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecs) {
        // No automatic migrations are defined, so the list is always empty.
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // A fresh empty set: no auto-migration specs are required.
        final HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Maps the DAO to the converter classes it declares, so Room can check that each one is
        // supplied.
        _typeConvertersMap.put(WeatherDao.class, WeatherDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public WeatherDao getWeatherDao() {
        // Fast path without locking once the DAO exists; the null check repeats inside the lock so
        // two racing threads build only one instance.
        if (weatherDao != null) {
            return weatherDao;
        } else {
            synchronized(this) {
                if(weatherDao == null) {
                    weatherDao = new WeatherDao_Impl(this);
                }
                return weatherDao;
            }
        }
    }
}
