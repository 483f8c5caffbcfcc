package com.tools.weather.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import b1.j_2;
import b1.k_2;

import dao.WeatherDao;
import dao.WeatherDao_Impl;

import z0.e_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Schema version 1 with one table, WeatherModel.
 */
public final class WeatherDatabase_Impl extends WeatherDatabase {
    /**
     * volatile lets threads on the unlocked fast path see a DAO published inside the synchronized
     * block.
     */
    private volatile WeatherDao weatherDao;

    @Override
    protected k_2 createOpenHelper(DatabaseConfiguration config) {
        // Version 1. The first hash passed at the end must equal the identity hash written into
        // room_master_table when tables are created.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(j_2 db) {
                db.j("CREATE TABLE IF NOT EXISTS `WeatherModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `created_at` INTEGER NOT NULL, `weatherLocation` TEXT, `weatherTemp` REAL, `weatherMaxTemp` REAL, `weatherMinTemp` REAL, `weatherAQ` REAL, `weatherData` TEXT)");
                // Allows at most one row per non-null location. SQLite unique indexes still admit
                // several rows with a NULL location.
                db.j("CREATE UNIQUE INDEX IF NOT EXISTS `index_WeatherModel_weatherLocation` ON `WeatherModel` (`weatherLocation`)");
                db.j("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the identity hash compared on open. Keep it equal to the first hash
                // given to RoomOpenHelper.
                db.j("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ae3a4b672137a7eca5fbc7ccb19f22c9')");
            }

            @Override
            public void dropAllTables(j_2 db) {
                // Only WeatherModel is dropped. room_master_table is kept.
                db.j("DROP TABLE IF EXISTS `WeatherModel`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).b(db);
                    }
                }
            }

            @Override
            public void onCreate(j_2 db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).a(db);
                    }
                }
            }

            @Override
            public void onOpen(j_2 db) {
                // The database is stored before the invalidation tracker is initialised and before
                // callbacks run, so both see the open database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).c(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(j_2 db) {
                z0.b_2.a(db);
            }

            @Override
            public void onPostMigrate(j_2 db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(j_2 db) {
                // Must match the CREATE TABLE and index statements column for column: eight
                // columns, one unique index, no foreign keys. Any drift fails validation, and the
                // message shows both expected and found descriptions.
                final HashMap<String, e_2.a_2> _columnsWeatherModel = new HashMap<String, e_2.a_2>(8);
                _columnsWeatherModel.put("id", new e_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsWeatherModel.put("created_at", new e_2.a_2("created_at", "INTEGER", true, 0, null, 1));
                _columnsWeatherModel.put("weatherLocation", new e_2.a_2("weatherLocation", "TEXT", false, 0, null, 1));
                _columnsWeatherModel.put("weatherTemp", new e_2.a_2("weatherTemp", "REAL", false, 0, null, 1));
                _columnsWeatherModel.put("weatherMaxTemp", new e_2.a_2("weatherMaxTemp", "REAL", false, 0, null, 1));
                _columnsWeatherModel.put("weatherMinTemp", new e_2.a_2("weatherMinTemp", "REAL", false, 0, null, 1));
                _columnsWeatherModel.put("weatherAQ", new e_2.a_2("weatherAQ", "REAL", false, 0, null, 1));
                _columnsWeatherModel.put("weatherData", new e_2.a_2("weatherData", "TEXT", false, 0, null, 1));
                final HashSet<e_2.c_2> _foreignKeysWeatherModel = new HashSet<e_2.c_2>(0);
                final HashSet<e_2.e_3> _indicesWeatherModel = new HashSet<e_2.e_3>(1);
                _indicesWeatherModel.add(new e_2.e_3("index_WeatherModel_weatherLocation", true, Arrays.asList("weatherLocation"), Arrays.asList("ASC")));
                final e_2 _infoWeatherModel = new e_2("WeatherModel", _columnsWeatherModel, _foreignKeysWeatherModel, _indicesWeatherModel);
                final e_2 _existingWeatherModel = e_2.a(db, "WeatherModel");
                if (!_infoWeatherModel.equals(_existingWeatherModel)) {
                    return new RoomOpenHelper.ValidationResult(false, "WeatherModel(com.tools.weather.model.WeatherModel).\n"
                            + " Expected:\n" + _infoWeatherModel + "\n"
                            + " Found:\n" + _existingWeatherModel);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "ae3a4b672137a7eca5fbc7ccb19f22c9", "441607ab01f9d44e7c5e2ceb8375eb19");
        final k_2.b_2 _sqliteConfig = k_2.b_2.a(config.a).c(config.b).b(_openCallback).a();
        final k_2 _helper = config.c.a(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only WeatherModel is observed. There are no shadow tables or views.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "WeatherModel");
    }

    @Override
    public void clearAllTables() {
        // Must be called off the main thread.
        super.assertNotMainThread();
        final j_2 _db = super.getOpenHelper().g0();
        try {
            super.beginTransaction();
            // The delete runs inside a transaction. The cleanup in finally runs even if the delete
            // throws.
            _db.j("DELETE FROM `WeatherModel`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint runs after the transaction has ended. VACUUM runs only conditionally.
            _db.i0("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.q0()) {
                _db.j("VACUUM");
            }
        }
    }

    @Override
    public List<y0.a_2> getAutoMigrations(Map<Class<Object>, Object> autoMigrationSpecs) {
        // No automatic migrations are declared.
        return Arrays.asList();
    }

    @Override
    public Set<Class<Object>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(WeatherDao.class, WeatherDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public WeatherDao getWeatherDao() {
        // Fast path without the lock. The locked recheck ensures only one DAO instance is created.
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
