/*
 * Stores and reads WeatherModel rows in SQLite. Each write begins a transaction, lets an adapter
 * bind the model to its prepared statement and run it, and commits only if that returns normally.
 * Reads bind an optional location as parameter 1. Then readRows maps each cursor row to a new
 * WeatherModel, decoding weatherData with the same converter that encoded it on the way in. A
 * one-off read releases its statement at once, while an observed query keeps it for as long as its
 * LiveData lives.
 */
package dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import model.WeatherModel;
import model.WeatherResponseConverter;

/**
 * Room data access for WeatherModel rows, in the shape Room generates: writes go through adapters
 * prepared once in the constructor; reads return a list at once or LiveData that re-runs its query
 * after each write to WeatherModel.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WeatherDao_Impl implements WeatherDao {
  // Every adapter and query runs on this database, which also opens and closes the transactions.
  private final RoomDatabase __db;

  // The weatherData column holds the report as JSON.
  private final WeatherResponseConverter __weatherResponseConverter = new WeatherResponseConverter();

  // REPLACE: the unique index on weatherLocation makes a new row for a cached location replace
  // the old one.
  private final EntityInsertionAdapter<WeatherModel> __insertionAdapterOfWeatherModel;

  // Matches the row by id alone; the other fields of the model are not read.
  private final EntityDeletionOrUpdateAdapter<WeatherModel> __deletionAdapterOfWeatherModel;

  // UPDATE OR ABORT: a constraint violation throws and undoes the statement rather than replacing
  // another row, and an id with no row changes nothing.
  private final EntityDeletionOrUpdateAdapter<WeatherModel> __updateAdapterOfWeatherModel;

  public WeatherDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWeatherModel = new EntityInsertionAdapter<WeatherModel>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite picks the next key.
        return "INSERT OR REPLACE INTO `WeatherModel` (`id`,`created_at`,`weatherLocation`,`weatherTemp`,`weatherMaxTemp`,`weatherMinTemp`,`weatherAQ`,`weatherData`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WeatherModel value) {
        bindColumns(stmt, value);
      }
    };
    this.__deletionAdapterOfWeatherModel = new EntityDeletionOrUpdateAdapter<WeatherModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `WeatherModel` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WeatherModel value) {
        // The single placeholder is the id, so a model whose id has no row deletes nothing.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfWeatherModel = new EntityDeletionOrUpdateAdapter<WeatherModel>(__db) {
      @Override
      public String createQuery() {
        // The row is matched by id (bound last, index 9); every column is rewritten.
        return "UPDATE OR ABORT `WeatherModel` SET `id` = ?,`created_at` = ?,`weatherLocation` = ?,`weatherTemp` = ?,`weatherMaxTemp` = ?,`weatherMinTemp` = ?,`weatherAQ` = ?,`weatherData` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WeatherModel value) {
        bindColumns(stmt, value);
        // The same id is bound into both SET and WHERE, so the row keeps its key.
        stmt.bindLong(9, value.getId());
      }
    };
  }

  // Binds the eight columns at indexes 1 to 8, in table order; nulls are bound as SQL NULL.
  private void bindColumns(SupportSQLiteStatement stmt, WeatherModel value) {
    // Through nullif, an id of 0 is inserted as NULL and gets a new key; a nonzero id keeps its
    // value and, under REPLACE, overwrites a row with that id.
    stmt.bindLong(1, value.getId());
    stmt.bindLong(2, value.getCreatedAt());
    if (value.getWeatherLocation() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getWeatherLocation());
    }
    // bindDouble keeps null apart from 0.0, so readRows can restore a missing reading as null.
    bindDouble(stmt, 4, value.getWeatherTemp());
    bindDouble(stmt, 5, value.getWeatherMaxTemp());
    bindDouble(stmt, 6, value.getWeatherMinTemp());
    bindDouble(stmt, 7, value.getWeatherAQ());
    // A null JSON string is stored as NULL, and fromJson later receives null for it.
    final String _tmp = __weatherResponseConverter.toJson(value.getWeatherData());
    if (_tmp == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, _tmp);
    }
  }

  private static void bindDouble(SupportSQLiteStatement stmt, int index, Double value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindDouble(index, value);
    }
  }

  @Override
  public void insert(final WeatherModel weatherModel) {
    // Room throws here if a suspending transaction is open on this thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWeatherModel.insert(weatherModel);
      // Reached only if the adapter did not throw; otherwise endTransaction rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final WeatherModel weatherModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the DELETE bound with this model's id.
      __deletionAdapterOfWeatherModel.handle(weatherModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final WeatherModel weatherModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfWeatherModel.handle(weatherModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<WeatherModel>> observeAll() {
    final String _sql = "SELECT * FROM WeatherModel";
    // No arguments: the query has no placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return createLiveData(_statement);
  }

  // Runs on the calling thread (never the main thread: the database does not allow it).
  @Override
  public List<WeatherModel> getByLocation(final String weatherLocation) {
    final String _sql = "SELECT * FROM WeatherModel WHERE weatherLocation = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    bindLocation(_statement, weatherLocation);
    __db.assertNotSuspendingTransaction();
    try {
      return readRows(_statement);
    } finally {
      // The statement goes back to Room's pool once the rows are read; the LiveData paths keep
      // theirs instead.
      _statement.release();
    }
  }

  @Override
  public LiveData<List<WeatherModel>> observeByLocation(final String weatherLocation) {
    final String _sql = "SELECT * FROM WeatherModel WHERE weatherLocation = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    bindLocation(_statement, weatherLocation);
    return createLiveData(_statement);
  }

  private static void bindLocation(RoomSQLiteQuery _statement, String weatherLocation) {
    // A null location binds NULL, and weatherLocation = NULL is never true in SQL, so the result
    // is empty.
    if (weatherLocation == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, weatherLocation);
    }
  }

  // The query runs on Room's background executor, and again after each write to WeatherModel.
  // The statement is shared by every run and released when the callable is finalized.
  private LiveData<List<WeatherModel>> createLiveData(final RoomSQLiteQuery _statement) {
    // false: the query does not run in a transaction. The table array names what the invalidation
    // tracker watches.
    return __db.getInvalidationTracker().createLiveData(new String[] {"WeatherModel"}, false, new Callable<List<WeatherModel>>() {
      @Override
      public List<WeatherModel> call() throws Exception {
        return readRows(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  private List<WeatherModel> readRows(RoomSQLiteQuery _statement) {
    // The cursor is used as is, not copied, and no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name once per query, so the loop does not depend on column order;
      // a missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfWeatherLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "weatherLocation");
      final int _cursorIndexOfWeatherTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "weatherTemp");
      final int _cursorIndexOfWeatherMaxTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "weatherMaxTemp");
      final int _cursorIndexOfWeatherMinTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "weatherMinTemp");
      final int _cursorIndexOfWeatherAQ = CursorUtil.getColumnIndexOrThrow(_cursor, "weatherAQ");
      final int _cursorIndexOfWeatherData = CursorUtil.getColumnIndexOrThrow(_cursor, "weatherData");
      // An ArrayList, as the screens cast the list to one.
      final List<WeatherModel> _result = new ArrayList<WeatherModel>(_cursor.getCount());
      // isNull is checked first, so NULL columns come back as null instead of whatever getDouble
      // or getString would return for them.
      while(_cursor.moveToNext()) {
        final WeatherModel _item = new WeatherModel();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setCreatedAt(_cursor.getLong(_cursorIndexOfCreatedAt));
        _item.setWeatherLocation(_cursor.isNull(_cursorIndexOfWeatherLocation) ? null : _cursor.getString(_cursorIndexOfWeatherLocation));
        _item.setWeatherTemp(_cursor.isNull(_cursorIndexOfWeatherTemp) ? null : _cursor.getDouble(_cursorIndexOfWeatherTemp));
        _item.setWeatherMaxTemp(_cursor.isNull(_cursorIndexOfWeatherMaxTemp) ? null : _cursor.getDouble(_cursorIndexOfWeatherMaxTemp));
        _item.setWeatherMinTemp(_cursor.isNull(_cursorIndexOfWeatherMinTemp) ? null : _cursor.getDouble(_cursorIndexOfWeatherMinTemp));
        _item.setWeatherAQ(_cursor.isNull(_cursorIndexOfWeatherAQ) ? null : _cursor.getDouble(_cursorIndexOfWeatherAQ));
        _item.setWeatherData(__weatherResponseConverter.fromJson(_cursor.isNull(_cursorIndexOfWeatherData) ? null : _cursor.getString(_cursorIndexOfWeatherData)));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closed even if a column lookup or the JSON decoding above throws.
      _cursor.close();
    }
  }

  // Empty: no converter has to be supplied from outside, as the JSON converter is created here.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
