/*
 * Stores and reads TaskModel and TagModel rows in SQLite through the RoomDatabase handed to the
 * constructor. The constructor builds six statement adapters, one insert, one delete and one
 * update per entity, and each write method wraps a single adapter call in its own transaction.
 * List fields of a task (text lines, audio paths, check boxes, tags) are flattened to one text
 * column each with the shared StringListConverter when written and split back when read, while
 * booleans travel as 1 and 0 integers. Every read method except getActiveTasks returns LiveData
 * that Room's invalidation tracker re-queries whenever the watched table changes; getActiveTasks
 * runs once on the calling thread. The INSERT and UPDATE column lists, the bind indexes and the
 * cursor mapping all follow the same twenty-two TaskModel columns and must be changed together.
 */
package app.notes.dao;

import app.notes.StringListConverter;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import v4.TagModel;
import model.TaskModel;

/**
 * Implements the TaskDao contract for one database instance. The adapters are created once in the
 * constructor and reused by every write call, and the query methods each acquire their own
 * RoomSQLiteQuery per call, so one TaskDaoImpl can serve many callers without rebuilding anything.
 */
public final class TaskDaoImpl implements TaskDao {
  /**
   * Single handle used for transactions, raw cursor queries and the invalidation tracker; each
   * adapter was built with this same instance, so writes made through the adapters are what make
   * the tracker refresh the LiveData readers below.
   */
  private final RoomDatabase database;

  /**
   * Prepared insert for tasks; insertTask calls insertAndReturnId on it so the caller learns the
   * row id that SQLite assigned or kept.
   */
  private final EntityInsertionAdapter<TaskModel> taskInsertionAdapter;

  /**
   * Prepared insert for tags, used by insertTag in the same way as the task insert adapter.
   */
  private final EntityInsertionAdapter<TagModel> tagInsertionAdapter;

  /**
   * One converter instance serves every bind and every cursor mapping in this class, so the join
   * used when writing and the split used when reading must stay inverse to each other or list
   * fields will not come back the way they were stored.
   */
  private final StringListConverter converter = new StringListConverter();

  /**
   * Delete statement that matches only on the primary key; deleteTask passes its entity here.
   */
  private final EntityDeletionOrUpdateAdapter<TaskModel> taskDeletionAdapter;

  private final EntityDeletionOrUpdateAdapter<TagModel> tagDeletionAdapter;

  /**
   * Update statement that rewrites all twenty-two columns of the row whose id equals the entity's
   * id; updateTask is its caller.
   */
  private final EntityDeletionOrUpdateAdapter<TaskModel> taskUpdateAdapter;

  private final EntityDeletionOrUpdateAdapter<TagModel> tagUpdateAdapter;

  /**
   * Only wires adapters to the database; no SQL runs here. Each adapter pairs the SQL text
   * returned by createQuery with a bind method that fills that SQL's question marks from one
   * entity, and the two must agree on placeholder count and order.
   */
  public TaskDaoImpl(final RoomDatabase __db) {
    this.database = __db;
    // Task insert adapter: createQuery supplies twenty-two placeholders and bind fills them in the
    // same order as the column list.
    this.taskInsertionAdapter = new EntityInsertionAdapter<TaskModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a new task built with the default id lets
        // SQLite pick the key when id is the integer primary key; for example id 0 inserts as NULL
        // and gets the next rowid, while id 7 is inserted as 7. OR ABORT makes a key or constraint
        // clash raise an exception instead of replacing the existing row.
        return "INSERT OR ABORT INTO `TaskModel` (`id`,`created_at`,`taskRemindTime`,`isWeek`,`isReminder`,`isRepeat`,`taskRemindWeek`,`taskColorCode`,`taskTittle`,`taskTextList`,`taskAudioPath`,`checkBox`,`isTagAdded`,`taskTagName`,`taskTagColor`,`isFavourite`,`taskTag`,`isHidden`,`isArchived`,`isTrash`,`taskTextStyle`,`taskDisplayWeek`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder numbers 1 to 22 correspond one to one with the column list in createQuery;
      // inserting or removing a column means renumbering every later bind call here and in the
      // update adapter.
      @Override
      public void bind(final SupportSQLiteStatement statement, final TaskModel entity) {
        // The raw id goes to placeholder 1, which the SQL wraps in nullif, so 0 here means "let
        // the database choose" rather than a literal key of 0.
        statement.bindLong(1, entity.getId());
        // created_at is written as a long; every LiveData reader except the reminder list sorts on
        // this column, newest first, so its value decides list order.
        statement.bindLong(2, entity.getCreatedAt());
        // The reminder time is stored as a plain long with no conversion, and readers get it back
        // with getLong, so the value round-trips unchanged.
        statement.bindLong(3, entity.getTaskRemindTime());
        final int _tmp;
        // Booleans are stored as 1 for true and 0 for false; readers decode any nonzero value as
        // true, and queries filter with "= 1" or "= 0", so only these two values keep both sides
        // consistent.
        _tmp = entity.isWeek() ? 1 : 0;
        statement.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = entity.isReminder() ? 1 : 0;
        statement.bindLong(5, _tmp_1);
        final int _tmp_2;
        _tmp_2 = entity.isRepeat() ? 1 : 0;
        statement.bindLong(6, _tmp_2);
        // A null reminder-week string becomes SQL NULL through bindNull rather than being passed
        // to bindString; readers check isNull and hand null back to the entity.
        if (entity.getTaskRemindWeek() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getTaskRemindWeek());
        }
        // The color code is a primitive int, so it is bound directly with no null branch.
        statement.bindLong(8, entity.getTaskColorCode());
        // Title is optional: null binds as SQL NULL, any other string, including an empty one, is
        // stored as text.
        if (entity.getTaskTittle() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getTaskTittle());
        }
        // The text lines are collapsed into one string by the shared converter before binding; if
        // join yields null the column is stored as NULL, otherwise as that single string.
        final String _tmp_3 = converter.join(entity.getTaskTextList());
        if (_tmp_3 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_3);
        }
        // Audio paths take the same converter route as the text list, so a path containing
        // whatever separator the converter uses would not split back into the same list.
        final String _tmp_4 = converter.join(entity.getTaskAudioPath());
        if (_tmp_4 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_4);
        }
        // Check-box states are also a list flattened to one string through converter.join.
        final String _tmp_5 = converter.join(entity.getCheckBox());
        if (_tmp_5 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_5);
        }
        final int _tmp_6;
        // The tagged flag feeds the WHERE clause of getTaggedTasks, the per-tag readers and
        // getTasksExcludingTags, which all require isTagAdded = 1.
        _tmp_6 = entity.isTagAdded() ? 1 : 0;
        statement.bindLong(13, _tmp_6);
        // The tag name is compared with LIKE and NOT IN by the tag readers; a NULL here can never
        // satisfy those comparisons, so an untitled tag keeps the task out of all of them.
        if (entity.getTaskTagName() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getTaskTagName());
        }
        // taskTagColor is a boxed Integer, so the null check must come before bindLong; unboxing a
        // null Integer would throw NullPointerException before the statement ran.
        if (entity.getTaskTagColor() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getTaskTagColor());
        }
        final int _tmp_7;
        // Favourite flag stored as 1 or 0 for the "isFavourite = 1" filter in getFavouriteTasks.
        _tmp_7 = entity.isFavourite() ? 1 : 0;
        statement.bindLong(16, _tmp_7);
        // The task's tag list is joined into one text column like the other list fields; it is
        // separate from the single taskTagName string bound at placeholder 14.
        final String _tmp_8 = converter.join(entity.getTaskTag());
        if (_tmp_8 == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, _tmp_8);
        }
        final int _tmp_9;
        // Hidden, archived and trash flags are what separate the hidden, archived, trash and
        // active lists; getActiveTasks needs all three to be 0.
        _tmp_9 = entity.isHidden() ? 1 : 0;
        statement.bindLong(18, _tmp_9);
        final int _tmp_10;
        _tmp_10 = entity.isArchived() ? 1 : 0;
        statement.bindLong(19, _tmp_10);
        final int _tmp_11;
        // Trash is bound as 1 or 0; most readers add "isTrash = 0", so setting this flag removes a
        // task from every list except getTrashTasks without deleting the row.
        _tmp_11 = entity.isTrash() ? 1 : 0;
        statement.bindLong(20, _tmp_11);
        // Text style is an optional string passed straight through, NULL when absent.
        if (entity.getTaskTextStyle() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getTaskTextStyle());
        }
        // Display-week is the last column and placeholder 22; the update adapter continues with
        // placeholder 23 after the same sequence.
        if (entity.getTaskDisplayWeek() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getTaskDisplayWeek());
        }
      }
    };
    // Tag insert adapter: four columns with the same nullif treatment of the id as the task
    // insert.
    this.tagInsertionAdapter = new EntityInsertionAdapter<TagModel>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL so SQLite assigns the key; OR ABORT raises on a duplicate id
        // instead of overwriting the stored tag.
        return "INSERT OR ABORT INTO `TagModel` (`id`,`created_at`,`tagName`,`tagColor`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final TagModel entity) {
        // Placeholders 1 to 4 follow id, created_at, tagName, tagColor in that order.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getCreatedAt());
        // The entity's name goes to the tagName column; the field and column names differ, and
        // getAllTags maps tagName back through setName.
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        // Tag color is bound as text, unlike TaskModel's taskTagColor which is bound as a number;
        // a null color becomes SQL NULL.
        if (entity.getColor() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getColor());
        }
      }
    };
    // Task delete adapter; the WHERE clause uses only the primary key.
    this.taskDeletionAdapter = new EntityDeletionOrUpdateAdapter<TaskModel>(__db) {
      @Override
      public String createQuery() {
        // A row is removed only when its id equals the bound id; when no row matches the statement
        // changes nothing and raises no error.
        return "DELETE FROM `TaskModel` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final TaskModel entity) {
        // Only getId is read, so any TaskModel carrying the right id deletes the row, even if its
        // other fields are stale.
        statement.bindLong(1, entity.getId());
      }

    };
    // Tag delete adapter, matching the stored tag by id alone.
    this.tagDeletionAdapter = new EntityDeletionOrUpdateAdapter<TagModel>(__db) {
      @Override
      public String createQuery() {
        // Deletes the tag row with the bound id; other columns of the passed TagModel play no
        // part.
        return "DELETE FROM `TagModel` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final TagModel entity) {
        // The single placeholder receives the tag's id.
        statement.bindLong(1, entity.getId());
      }

    };
    // Task update adapter: writes every column of the matching row from the entity.
    this.taskUpdateAdapter = new EntityDeletionOrUpdateAdapter<TaskModel>(__db) {
      @Override
      public String createQuery() {
        // Twenty-three placeholders: twenty-two SET values followed by the id in the WHERE clause.
        // OR ABORT raises on a constraint clash; an id that matches no row updates zero rows
        // silently. For example an entity with id 5 runs SET id = 5 ... WHERE id = 5.
        return "UPDATE OR ABORT `TaskModel` SET `id` = ?,`created_at` = ?,`taskRemindTime` = ?,`isWeek` = ?,`isReminder` = ?,`isRepeat` = ?,`taskRemindWeek` = ?,`taskColorCode` = ?,`taskTittle` = ?,`taskTextList` = ?,`taskAudioPath` = ?,`checkBox` = ?,`isTagAdded` = ?,`taskTagName` = ?,`taskTagColor` = ?,`isFavourite` = ?,`taskTag` = ?,`isHidden` = ?,`isArchived` = ?,`isTrash` = ?,`taskTextStyle` = ?,`taskDisplayWeek` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final TaskModel entity) {
        // Placeholders 1 to 22 repeat the insert bind exactly, so the two bind methods have to be
        // edited together whenever a column changes.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getCreatedAt());
        statement.bindLong(3, entity.getTaskRemindTime());
        final int _tmp;
        _tmp = entity.isWeek() ? 1 : 0;
        statement.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = entity.isReminder() ? 1 : 0;
        statement.bindLong(5, _tmp_1);
        final int _tmp_2;
        _tmp_2 = entity.isRepeat() ? 1 : 0;
        statement.bindLong(6, _tmp_2);
        if (entity.getTaskRemindWeek() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getTaskRemindWeek());
        }
        statement.bindLong(8, entity.getTaskColorCode());
        if (entity.getTaskTittle() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getTaskTittle());
        }
        // List fields go through converter.join here as well, so an update stores the same text
        // form an insert would.
        final String _tmp_3 = converter.join(entity.getTaskTextList());
        if (_tmp_3 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_3);
        }
        final String _tmp_4 = converter.join(entity.getTaskAudioPath());
        if (_tmp_4 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_4);
        }
        final String _tmp_5 = converter.join(entity.getCheckBox());
        if (_tmp_5 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_5);
        }
        final int _tmp_6;
        _tmp_6 = entity.isTagAdded() ? 1 : 0;
        statement.bindLong(13, _tmp_6);
        if (entity.getTaskTagName() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getTaskTagName());
        }
        // The nullable tag color is guarded before unboxing, exactly as on insert.
        if (entity.getTaskTagColor() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getTaskTagColor());
        }
        final int _tmp_7;
        _tmp_7 = entity.isFavourite() ? 1 : 0;
        statement.bindLong(16, _tmp_7);
        final String _tmp_8 = converter.join(entity.getTaskTag());
        if (_tmp_8 == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, _tmp_8);
        }
        final int _tmp_9;
        _tmp_9 = entity.isHidden() ? 1 : 0;
        statement.bindLong(18, _tmp_9);
        final int _tmp_10;
        _tmp_10 = entity.isArchived() ? 1 : 0;
        statement.bindLong(19, _tmp_10);
        final int _tmp_11;
        _tmp_11 = entity.isTrash() ? 1 : 0;
        statement.bindLong(20, _tmp_11);
        if (entity.getTaskTextStyle() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getTaskTextStyle());
        }
        if (entity.getTaskDisplayWeek() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getTaskDisplayWeek());
        }
        // Placeholder 23 is the WHERE id; it carries the same value as placeholder 1, so the SET
        // id = ? part leaves the key unchanged.
        statement.bindLong(23, entity.getId());
      }

    };
    // Tag update adapter: rewrites id, created_at, tagName and tagColor for the tag with the
    // entity's id.
    this.tagUpdateAdapter = new EntityDeletionOrUpdateAdapter<TagModel>(__db) {
      @Override
      public String createQuery() {
        // Five placeholders: four SET values then the id for the WHERE clause.
        return "UPDATE OR ABORT `TagModel` SET `id` = ?,`created_at` = ?,`tagName` = ?,`tagColor` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final TagModel entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getCreatedAt());
        // Name and color are optional text; null values become SQL NULL.
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getColor() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getColor());
        }
        // The fifth placeholder selects the row by the same id bound at placeholder 1.
        statement.bindLong(5, entity.getId());
      }

    };
  }

  /**
   * Inserts one task inside its own transaction and returns the id SQLite reports for the new row;
   * with an id of 0 that is the key the database chose.
   */
  @Override
  public Long insertTask(final TaskModel taskEntry) {
    // Room's check that this blocking call is not made from inside a suspending transaction on the
    // current thread.
    database.assertNotSuspendingTransaction();
    // Begins the transaction that the finally block closes; the insert only becomes permanent if
    // setTransactionSuccessful is reached.
    database.beginTransaction();
    try {
      // insertAndReturnId binds the entity and runs the INSERT; a constraint clash raises here,
      // which skips the success mark below.
      final Long _result = taskInsertionAdapter.insertAndReturnId(taskEntry);
      // Must come after the insert and before endTransaction; without it endTransaction rolls the
      // insert back.
      database.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on both success and exception, so the transaction is never left open; after an
      // exception the insert is rolled back and the exception propagates to the caller.
      database.endTransaction();
    }
  }

  /**
   * Inserts one tag in its own transaction and returns the id reported for the new row.
   */
  @Override
  public Long insertTag(final TagModel tagEntry) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Runs the tag INSERT; with an entity id of 0 the returned value is the key SQLite assigned.
      final Long _result = tagInsertionAdapter.insertAndReturnId(tagEntry);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      // Ends the transaction whether or not the insert threw; without the success mark the tag is
      // rolled back.
      database.endTransaction();
    }
  }

  /**
   * Deletes the task row that has the entity's id, inside a transaction; the count of deleted rows
   * from handle is not returned.
   */
  @Override
  public void deleteTask(final TaskModel taskEntry) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handle binds only the id and executes the DELETE; a missing row leaves the table
      // unchanged.
      taskDeletionAdapter.handle(taskEntry);
      database.setTransactionSuccessful();
    } finally {
      // Commits when setTransactionSuccessful ran, otherwise rolls back.
      database.endTransaction();
    }
  }

  /**
   * Overwrites the stored task that has the entity's id with every field of the entity, in a
   * transaction; nothing is returned.
   */
  @Override
  public void updateTask(final TaskModel taskEntry) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Executes the UPDATE with twenty-three bound values; an entity whose id is not in the table
      // changes nothing.
      taskUpdateAdapter.handle(taskEntry);
      database.setTransactionSuccessful();
    } finally {
      // Commits or rolls back depending on whether the update reached setTransactionSuccessful.
      database.endTransaction();
    }
  }

  /**
   * LiveData of every tagged task that is not in the trash, newest first, refreshed whenever the
   * TaskModel table changes.
   */
  @Override
  public LiveData<List<TaskModel>> getTaggedTasks() {
    // Requires isTagAdded = 1 and isTrash = 0; a tagged task with isTrash = 1 is left out, and so
    // is an untagged one even if it has a tag name.
    final String _sql = "SELECT * FROM TaskModel WHERE isTagAdded = 1 AND isTrash = 0 ORDER BY created_at desc";
    // Acquires a pooled query object with zero bind arguments; it stays alive for the LiveData's
    // lifetime and is released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker watches the TaskModel table; any write to it through this database marks the
    // query stale and re-runs call while the LiveData has observers. The false flag means the
    // query runs outside a transaction.
    return database.getInvalidationTracker().createLiveData(new String[] {"TaskModel"}, false, new Callable<List<TaskModel>>() {
      @Override
      public List<TaskModel> call() throws Exception {
        // Runs the SELECT on whichever thread Room uses for LiveData queries; the cursor is read
        // directly rather than copied.
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          // Column positions are looked up by name once per query, before the row loop, so SELECT
          // * column order does not matter; a missing column throws IllegalArgumentException.
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfTaskRemindTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskRemindTime");
          final int _cursorIndexOfIsWeek = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isWeek");
          final int _cursorIndexOfIsReminder = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isReminder");
          final int _cursorIndexOfIsRepeat = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isRepeat");
          final int _cursorIndexOfTaskRemindWeek = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskRemindWeek");
          final int _cursorIndexOfTaskColorCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskColorCode");
          final int _cursorIndexOfTaskTittle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskTittle");
          final int _cursorIndexOfTaskTextList = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskTextList");
          final int _cursorIndexOfTaskAudioPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskAudioPath");
          final int _cursorIndexOfCheckBox = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "checkBox");
          final int _cursorIndexOfIsTagAdded = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isTagAdded");
          final int _cursorIndexOfTaskTagName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskTagName");
          final int _cursorIndexOfTaskTagColor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskTagColor");
          final int _cursorIndexOfIsFavourite = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
          final int _cursorIndexOfTaskTag = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskTag");
          final int _cursorIndexOfIsHidden = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
          final int _cursorIndexOfIsArchived = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
          final int _cursorIndexOfIsTrash = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isTrash");
          final int _cursorIndexOfTaskTextStyle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskTextStyle");
          final int _cursorIndexOfTaskDisplayWeek = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskDisplayWeek");
          // Presized to the row count; when no rows match, the loop never runs and an empty list,
          // not null, is delivered.
          final List<TaskModel> _result = new ArrayList<TaskModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TaskModel _item;
            // A fresh TaskModel per row, so the delivered objects share nothing with earlier
            // emissions.
            _item = new TaskModel();
            final int _tmpId;
            // The id is read as an int even though insertTask returns a Long.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpCreated_at;
            _tmpCreated_at = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item.setCreatedAt(_tmpCreated_at);
            final long _tmpTaskRemindTime;
            _tmpTaskRemindTime = _cursor.getLong(_cursorIndexOfTaskRemindTime);
            _item.setTaskRemindTime(_tmpTaskRemindTime);
            final boolean _tmpIsWeek;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsWeek);
            // Decoding uses "not zero", so a stored 1 gives true and 0 gives false.
            _tmpIsWeek = _tmp != 0;
            _item.setWeek(_tmpIsWeek);
            final boolean _tmpIsReminder;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsReminder);
            _tmpIsReminder = _tmp_1 != 0;
            _item.setReminder(_tmpIsReminder);
            final boolean _tmpIsRepeat;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsRepeat);
            _tmpIsRepeat = _tmp_2 != 0;
            _item.setRepeat(_tmpIsRepeat);
            final String _tmpTaskRemindWeek;
            // isNull is checked before getString so SQL NULL is mapped to a Java null explicitly.
            if (_cursor.isNull(_cursorIndexOfTaskRemindWeek)) {
              _tmpTaskRemindWeek = null;
            } else {
              _tmpTaskRemindWeek = _cursor.getString(_cursorIndexOfTaskRemindWeek);
            }
            _item.setTaskRemindWeek(_tmpTaskRemindWeek);
            final int _tmpTaskColorCode;
            _tmpTaskColorCode = _cursor.getInt(_cursorIndexOfTaskColorCode);
            _item.setTaskColorCode(_tmpTaskColorCode);
            final String _tmpTaskTittle;
            if (_cursor.isNull(_cursorIndexOfTaskTittle)) {
              _tmpTaskTittle = null;
            } else {
              _tmpTaskTittle = _cursor.getString(_cursorIndexOfTaskTittle);
            }
            _item.setTaskTittle(_tmpTaskTittle);
            final String _tmpTaskTextList;
            if (_cursor.isNull(_cursorIndexOfTaskTextList)) {
              _tmpTaskTextList = null;
            } else {
              _tmpTaskTextList = _cursor.getString(_cursorIndexOfTaskTextList);
            }
            final List<String> _tmpTaskTextList_1;
            // split receives the raw column text, or null when the column is NULL, and its result
            // becomes the task's text list.
            _tmpTaskTextList_1 = converter.split(_tmpTaskTextList);
            _item.setTaskTextList(_tmpTaskTextList_1);
            final String _tmpTaskAudioPath;
            if (_cursor.isNull(_cursorIndexOfTaskAudioPath)) {
              _tmpTaskAudioPath = null;
            } else {
              _tmpTaskAudioPath = _cursor.getString(_cursorIndexOfTaskAudioPath);
            }
            final List<String> _tmpTaskAudioPath_1;
            _tmpTaskAudioPath_1 = converter.split(_tmpTaskAudioPath);
            _item.setTaskAudioPath(_tmpTaskAudioPath_1);
            final String _tmpCheckBox;
            if (_cursor.isNull(_cursorIndexOfCheckBox)) {
              _tmpCheckBox = null;
            } else {
              _tmpCheckBox = _cursor.getString(_cursorIndexOfCheckBox);
            }
            final List<String> _tmpCheckBox_1;
            _tmpCheckBox_1 = converter.split(_tmpCheckBox);
            _item.setCheckBox(_tmpCheckBox_1);
            final boolean _tmpIsTagAdded;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsTagAdded);
            _tmpIsTagAdded = _tmp_3 != 0;
            // Every row here passed the isTagAdded = 1 filter, so this always sets true in this
            // list.
            _item.setTagAdded(_tmpIsTagAdded);
            final String _tmpTaskTagName;
            if (_cursor.isNull(_cursorIndexOfTaskTagName)) {
              _tmpTaskTagName = null;
            } else {
              _tmpTaskTagName = _cursor.getString(_cursorIndexOfTaskTagName);
            }
            _item.setTaskTagName(_tmpTaskTagName);
            // Boxed Integer keeps a NULL tag color as null instead of collapsing it to 0.
            final Integer _tmpTaskTagColor;
            if (_cursor.isNull(_cursorIndexOfTaskTagColor)) {
              _tmpTaskTagColor = null;
            } else {
              _tmpTaskTagColor = _cursor.getInt(_cursorIndexOfTaskTagColor);
            }
            _item.setTaskTagColor(_tmpTaskTagColor);
            final boolean _tmpIsFavourite;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsFavourite);
            _tmpIsFavourite = _tmp_4 != 0;
            _item.setFavourite(_tmpIsFavourite);
            final String _tmpTaskTag;
            if (_cursor.isNull(_cursorIndexOfTaskTag)) {
              _tmpTaskTag = null;
            } else {
              _tmpTaskTag = _cursor.getString(_cursorIndexOfTaskTag);
            }
            final List<String> _tmpTaskTag_1;
            _tmpTaskTag_1 = converter.split(_tmpTaskTag);
            _item.setTaskTag(_tmpTaskTag_1);
            final boolean _tmpIsHidden;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsHidden);
            _tmpIsHidden = _tmp_5 != 0;
            _item.setHidden(_tmpIsHidden);
            final boolean _tmpIsArchived;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsArchived);
            _tmpIsArchived = _tmp_6 != 0;
            _item.setArchived(_tmpIsArchived);
            final boolean _tmpIsTrash;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsTrash);
            _tmpIsTrash = _tmp_7 != 0;
            _item.setTrash(_tmpIsTrash);
            final String _tmpTaskTextStyle;
            if (_cursor.isNull(_cursorIndexOfTaskTextStyle)) {
              _tmpTaskTextStyle = null;
            } else {
              _tmpTaskTextStyle = _cursor.getString(_cursorIndexOfTaskTextStyle);
            }
            _item.setTaskTextStyle(_tmpTaskTextStyle);
            final String _tmpTaskDisplayWeek;
            if (_cursor.isNull(_cursorIndexOfTaskDisplayWeek)) {
              _tmpTaskDisplayWeek = null;
            } else {
              _tmpTaskDisplayWeek = _cursor.getString(_cursorIndexOfTaskDisplayWeek);
            }
            _item.setTaskDisplayWeek(_tmpTaskDisplayWeek);
            // Rows are appended in cursor order, which is the created_at descending order from the
            // SQL.
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor closes even if mapping throws; the statement itself is kept because the
          // same query runs again on each invalidation.
          _cursor.close();
        }
      }

      // The pooled statement is handed back only when this Callable is garbage-collected, since
      // the LiveData may re-run the query at any time before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * LiveData of all tags, newest first, with no filter.
   */
  @Override
  public LiveData<List<TagModel>> getAllTags() {
    // No WHERE clause: every TagModel row is listed, ordered by created_at descending.
    final String _sql = "SELECT * FROM TagModel ORDER BY created_at desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches only the TagModel table, so task writes do not cause this list to re-query; only tag
    // writes do.
    return database.getInvalidationTracker().createLiveData(new String[] {"TagModel"}, false, new Callable<List<TagModel>>() {
      @Override
      public List<TagModel> call() throws Exception {
        // Executes the tag SELECT each time the tracker reports TagModel changed.
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          // Four column indexes resolved by name before reading rows.
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfTagName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tagName");
          final int _cursorIndexOfTagColor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tagColor");
          // Presized list; an empty table yields an empty list.
          final List<TagModel> _result = new ArrayList<TagModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TagModel _item;
            _item = new TagModel();
            final int _tmpId;
            // The tag id is read as an int, matching the way getId is bound with bindLong on
            // write.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpCreated_at;
            _tmpCreated_at = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item.setCreatedAt(_tmpCreated_at);
            final String _tmpTagName;
            // tagName may be NULL; in that case setName receives null.
            if (_cursor.isNull(_cursorIndexOfTagName)) {
              _tmpTagName = null;
            } else {
              _tmpTagName = _cursor.getString(_cursorIndexOfTagName);
            }
            // The tagName column is stored through setName, the inverse of the getName call in the
            // tag adapters.
            _item.setName(_tmpTagName);
            final String _tmpTagColor;
            if (_cursor.isNull(_cursorIndexOfTagColor)) {
              _tmpTagColor = null;
            } else {
              // Tag color is read back as a string, matching the bindString used on insert and
              // update.
              _tmpTagColor = _cursor.getString(_cursorIndexOfTagColor);
            }
            _item.setColor(_tmpTagColor);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor after mapping or on failure.
          _cursor.close();
        }
      }

      // Returns the pooled tag query when the Callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * LiveData of every trashed task, newest first.
   */
  @Override
  public LiveData<List<TaskModel>> getTrashTasks() {
    // Only isTrash = 1 is tested, so a trashed task that is also hidden, archived or favourite
    // still appears here.
    final String _sql = "SELECT * FROM TaskModel WHERE isTrash = 1 ORDER BY created_at desc";
    // Zero-argument pooled query, held until finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-queried whenever TaskModel changes, so moving a task into or out of the trash updates
    // this list.
    return database.getInvalidationTracker().createLiveData(new String[] {"TaskModel"}, false, new Callable<List<TaskModel>>() {
      @Override
      public List<TaskModel> call() throws Exception {
        // Runs the trash query on each refresh.
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          // Name-based column lookups, resolved once per run.
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfTaskRemindTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskRemindTime");
          final int _cursorIndexOfIsWeek = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isWeek");
          final int _cursorIndexOfIsReminder = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isReminder");
          final int _cursorIndexOfIsRepeat = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isRepeat");
          final int _cursorIndexOfTaskRemindWeek = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskRemindWeek");
          final int _cursorIndexOfTaskColorCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskColorCode");
          final int _cursorIndexOfTaskTittle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskTittle");
          final int _cursorIndexOfTaskTextList = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskTextList");
          final int _cursorIndexOfTaskAudioPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskAudioPath");
          final int _cursorIndexOfCheckBox = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "checkBox");
          final int _cursorIndexOfIsTagAdded = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isTagAdded");
          final int _cursorIndexOfTaskTagName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskTagName");
          final int _cursorIndexOfTaskTagColor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskTagColor");
          final int _cursorIndexOfIsFavourite = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
          final int _cursorIndexOfTaskTag = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskTag");
          final int _cursorIndexOfIsHidden = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
          final int _cursorIndexOfIsArchived = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
          final int _cursorIndexOfIsTrash = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isTrash");
          final int _cursorIndexOfTaskTextStyle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskTextStyle");
          final int _cursorIndexOfTaskDisplayWeek = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskDisplayWeek");
          // Presized to the number of trashed rows.
          final List<TaskModel> _result = new ArrayList<TaskModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TaskModel _item;
            _item = new TaskModel();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpCreated_at;
            // created_at is read as a full long, the same width it was written with.
            _tmpCreated_at = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item.setCreatedAt(_tmpCreated_at);
            final long _tmpTaskRemindTime;
            _tmpTaskRemindTime = _cursor.getLong(_cursorIndexOfTaskRemindTime);
            _item.setTaskRemindTime(_tmpTaskRemindTime);
            final boolean _tmpIsWeek;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsWeek);
            _tmpIsWeek = _tmp != 0;
            _item.setWeek(_tmpIsWeek);
            final boolean _tmpIsReminder;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsReminder);
            _tmpIsReminder = _tmp_1 != 0;
            _item.setReminder(_tmpIsReminder);
            final boolean _tmpIsRepeat;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsRepeat);
            _tmpIsRepeat = _tmp_2 != 0;
            _item.setRepeat(_tmpIsRepeat);
            final String _tmpTaskRemindWeek;
            if (_cursor.isNull(_cursorIndexOfTaskRemindWeek)) {
              _tmpTaskRemindWeek = null;
            } else {
              _tmpTaskRemindWeek = _cursor.getString(_cursorIndexOfTaskRemindWeek);
            }
            _item.setTaskRemindWeek(_tmpTaskRemindWeek);
            final int _tmpTaskColorCode;
            // The color code is read with getInt; a NULL cell would come back from the Android
            // cursor as 0.
            _tmpTaskColorCode = _cursor.getInt(_cursorIndexOfTaskColorCode);
            _item.setTaskColorCode(_tmpTaskColorCode);
            final String _tmpTaskTittle;
            if (_cursor.isNull(_cursorIndexOfTaskTittle)) {
              _tmpTaskTittle = null;
            } else {
              _tmpTaskTittle = _cursor.getString(_cursorIndexOfTaskTittle);
            }
            _item.setTaskTittle(_tmpTaskTittle);
            final String _tmpTaskTextList;
            if (_cursor.isNull(_cursorIndexOfTaskTextList)) {
              _tmpTaskTextList = null;
            } else {
              _tmpTaskTextList = _cursor.getString(_cursorIndexOfTaskTextList);
            }
            final List<String> _tmpTaskTextList_1;
            // The flattened text is split back into a list through the shared converter.
            _tmpTaskTextList_1 = converter.split(_tmpTaskTextList);
            _item.setTaskTextList(_tmpTaskTextList_1);
            final String _tmpTaskAudioPath;
            if (_cursor.isNull(_cursorIndexOfTaskAudioPath)) {
              _tmpTaskAudioPath = null;
            } else {
              _tmpTaskAudioPath = _cursor.getString(_cursorIndexOfTaskAudioPath);
            }
            final List<String> _tmpTaskAudioPath_1;
            _tmpTaskAudioPath_1 = converter.split(_tmpTaskAudioPath);
            _item.setTaskAudioPath(_tmpTaskAudioPath_1);
            final String _tmpCheckBox;
            if (_cursor.isNull(_cursorIndexOfCheckBox)) {
              _tmpCheckBox = null;
            } else {
              _tmpCheckBox = _cursor.getString(_cursorIndexOfCheckBox);
            }
            final List<String> _tmpCheckBox_1;
            _tmpCheckBox_1 = converter.split(_tmpCheckBox);
            _item.setCheckBox(_tmpCheckBox_1);
            final boolean _tmpIsTagAdded;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsTagAdded);
            _tmpIsTagAdded = _tmp_3 != 0;
            _item.setTagAdded(_tmpIsTagAdded);
            final String _tmpTaskTagName;
            if (_cursor.isNull(_cursorIndexOfTaskTagName)) {
              _tmpTaskTagName = null;
            } else {
              _tmpTaskTagName = _cursor.getString(_cursorIndexOfTaskTagName);
            }
            _item.setTaskTagName(_tmpTaskTagName);
            final Integer _tmpTaskTagColor;
            if (_cursor.isNull(_cursorIndexOfTaskTagColor)) {
              _tmpTaskTagColor = null;
            } else {
              _tmpTaskTagColor = _cursor.getInt(_cursorIndexOfTaskTagColor);
            }
            _item.setTaskTagColor(_tmpTaskTagColor);
            final boolean _tmpIsFavourite;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsFavourite);
            _tmpIsFavourite = _tmp_4 != 0;
            _item.setFavourite(_tmpIsFavourite);
            final String _tmpTaskTag;
            if (_cursor.isNull(_cursorIndexOfTaskTag)) {
              _tmpTaskTag = null;
            } else {
              _tmpTaskTag = _cursor.getString(_cursorIndexOfTaskTag);
            }
            final List<String> _tmpTaskTag_1;
            _tmpTaskTag_1 = converter.split(_tmpTaskTag);
            _item.setTaskTag(_tmpTaskTag_1);
            final boolean _tmpIsHidden;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsHidden);
            _tmpIsHidden = _tmp_5 != 0;
            _item.setHidden(_tmpIsHidden);
            final boolean _tmpIsArchived;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsArchived);
            _tmpIsArchived = _tmp_6 != 0;
            _item.setArchived(_tmpIsArchived);
            final boolean _tmpIsTrash;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsTrash);
            _tmpIsTrash = _tmp_7 != 0;
            // Every row here matched isTrash = 1, so this sets true for each item in this list.
            _item.setTrash(_tmpIsTrash);
            final String _tmpTaskTextStyle;
            if (_cursor.isNull(_cursorIndexOfTaskTextStyle)) {
              _tmpTaskTextStyle = null;
            } else {
              _tmpTaskTextStyle = _cursor.getString(_cursorIndexOfTaskTextStyle);
            }
            _item.setTaskTextStyle(_tmpTaskTextStyle);
            final String _tmpTaskDisplayWeek;
            if (_cursor.isNull(_cursorIndexOfTaskDisplayWeek)) {
              _tmpTaskDisplayWeek = null;
            } else {
              _tmpTaskDisplayWeek = _cursor.getString(_cursorIndexOfTaskDisplayWeek);
            }
            _item.setTaskDisplayWeek(_tmpTaskDisplayWeek);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cursor closed in all cases after mapping.
          _cursor.close();
        }
      }

      // The statement goes back to the pool only when the Callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * LiveData of reminder tasks that are not trashed.
   */
  @Override
  public LiveData<List<TaskModel>> getReminderTasks() {
    // No ORDER BY, so the list comes back in whatever order SQLite scans rows, unlike the other
    // task lists which are sorted by created_at.
    final String _sql = "SELECT * FROM TaskModel WHERE isReminder = 1 AND isTrash = 0";
    // Zero-argument query object kept for the life of the LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-runs whenever TaskModel changes, so turning a reminder on or off refreshes this list.
    return database.getInvalidationTracker().createLiveData(new String[] {"TaskModel"}, false, new Callable<List<TaskModel>>() {
      @Override
      public List<TaskModel> call() throws Exception {
        // Executes the reminder query.
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          // Columns found by name, so the missing ORDER BY does not affect the mapping.
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfTaskRemindTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskRemindTime");
          final int _cursorIndexOfIsWeek = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isWeek");
          final int _cursorIndexOfIsReminder = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isReminder");
          final int _cursorIndexOfIsRepeat = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isRepeat");
          final int _cursorIndexOfTaskRemindWeek = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskRemindWeek");
          final int _cursorIndexOfTaskColorCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskColorCode");
          final int _cursorIndexOfTaskTittle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskTittle");
          final int _cursorIndexOfTaskTextList = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskTextList");
          final int _cursorIndexOfTaskAudioPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskAudioPath");
          final int _cursorIndexOfCheckBox = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "checkBox");
          final int _cursorIndexOfIsTagAdded = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isTagAdded");
          final int _cursorIndexOfTaskTagName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskTagName");
          final int _cursorIndexOfTaskTagColor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskTagColor");
          final int _cursorIndexOfIsFavourite = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
          final int _cursorIndexOfTaskTag = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskTag");
          final int _cursorIndexOfIsHidden = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
          final int _cursorIndexOfIsArchived = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
          final int _cursorIndexOfIsTrash = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isTrash");
          final int _cursorIndexOfTaskTextStyle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskTextStyle");
          final int _cursorIndexOfTaskDisplayWeek = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskDisplayWeek");
          // Presized list; no reminder tasks gives an empty list.
          final List<TaskModel> _result = new ArrayList<TaskModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TaskModel _item;
            _item = new TaskModel();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpCreated_at;
            _tmpCreated_at = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item.setCreatedAt(_tmpCreated_at);
            final long _tmpTaskRemindTime;
            // The reminder time comes back as the same long that was bound on write.
            _tmpTaskRemindTime = _cursor.getLong(_cursorIndexOfTaskRemindTime);
            _item.setTaskRemindTime(_tmpTaskRemindTime);
            final boolean _tmpIsWeek;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsWeek);
            _tmpIsWeek = _tmp != 0;
            _item.setWeek(_tmpIsWeek);
            final boolean _tmpIsReminder;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsReminder);
            _tmpIsReminder = _tmp_1 != 0;
            // The WHERE clause requires isReminder = 1, so every item here gets true.
            _item.setReminder(_tmpIsReminder);
            final boolean _tmpIsRepeat;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsRepeat);
            _tmpIsRepeat = _tmp_2 != 0;
            _item.setRepeat(_tmpIsRepeat);
            final String _tmpTaskRemindWeek;
            if (_cursor.isNull(_cursorIndexOfTaskRemindWeek)) {
              _tmpTaskRemindWeek = null;
            } else {
              // The reminder-week string is passed through unchanged, or null when the column is
              // NULL.
              _tmpTaskRemindWeek = _cursor.getString(_cursorIndexOfTaskRemindWeek);
            }
            _item.setTaskRemindWeek(_tmpTaskRemindWeek);
            final int _tmpTaskColorCode;
            _tmpTaskColorCode = _cursor.getInt(_cursorIndexOfTaskColorCode);
            _item.setTaskColorCode(_tmpTaskColorCode);
            final String _tmpTaskTittle;
            if (_cursor.isNull(_cursorIndexOfTaskTittle)) {
              _tmpTaskTittle = null;
            } else {
              _tmpTaskTittle = _cursor.getString(_cursorIndexOfTaskTittle);
            }
            _item.setTaskTittle(_tmpTaskTittle);
            final String _tmpTaskTextList;
            if (_cursor.isNull(_cursorIndexOfTaskTextList)) {
              _tmpTaskTextList = null;
            } else {
              _tmpTaskTextList = _cursor.getString(_cursorIndexOfTaskTextList);
            }
            final List<String> _tmpTaskTextList_1;
            // Text list rebuilt from its single stored string.
            _tmpTaskTextList_1 = converter.split(_tmpTaskTextList);
            _item.setTaskTextList(_tmpTaskTextList_1);
            final String _tmpTaskAudioPath;
            if (_cursor.isNull(_cursorIndexOfTaskAudioPath)) {
              _tmpTaskAudioPath = null;
            } else {
              _tmpTaskAudioPath = _cursor.getString(_cursorIndexOfTaskAudioPath);
            }
            final List<String> _tmpTaskAudioPath_1;
            _tmpTaskAudioPath_1 = converter.split(_tmpTaskAudioPath);
            _item.setTaskAudioPath(_tmpTaskAudioPath_1);
            final String _tmpCheckBox;
            if (_cursor.isNull(_cursorIndexOfCheckBox)) {
              _tmpCheckBox = null;
            } else {
              _tmpCheckBox = _cursor.getString(_cursorIndexOfCheckBox);
            }
            final List<String> _tmpCheckBox_1;
            _tmpCheckBox_1 = converter.split(_tmpCheckBox);
            _item.setCheckBox(_tmpCheckBox_1);
            final boolean _tmpIsTagAdded;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsTagAdded);
            _tmpIsTagAdded = _tmp_3 != 0;
            _item.setTagAdded(_tmpIsTagAdded);
            final String _tmpTaskTagName;
            if (_cursor.isNull(_cursorIndexOfTaskTagName)) {
              _tmpTaskTagName = null;
            } else {
              _tmpTaskTagName = _cursor.getString(_cursorIndexOfTaskTagName);
            }
            _item.setTaskTagName(_tmpTaskTagName);
            final Integer _tmpTaskTagColor;
            if (_cursor.isNull(_cursorIndexOfTaskTagColor)) {
              _tmpTaskTagColor = null;
            } else {
              _tmpTaskTagColor = _cursor.getInt(_cursorIndexOfTaskTagColor);
            }
            _item.setTaskTagColor(_tmpTaskTagColor);
            final boolean _tmpIsFavourite;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsFavourite);
            _tmpIsFavourite = _tmp_4 != 0;
            _item.setFavourite(_tmpIsFavourite);
            final String _tmpTaskTag;
            if (_cursor.isNull(_cursorIndexOfTaskTag)) {
              _tmpTaskTag = null;
            } else {
              _tmpTaskTag = _cursor.getString(_cursorIndexOfTaskTag);
            }
            final List<String> _tmpTaskTag_1;
            _tmpTaskTag_1 = converter.split(_tmpTaskTag);
            _item.setTaskTag(_tmpTaskTag_1);
            final boolean _tmpIsHidden;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsHidden);
            _tmpIsHidden = _tmp_5 != 0;
            _item.setHidden(_tmpIsHidden);
            final boolean _tmpIsArchived;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsArchived);
            _tmpIsArchived = _tmp_6 != 0;
            _item.setArchived(_tmpIsArchived);
            final boolean _tmpIsTrash;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsTrash);
            _tmpIsTrash = _tmp_7 != 0;
            // All rows passed isTrash = 0, so this is false for every item here.
            _item.setTrash(_tmpIsTrash);
            final String _tmpTaskTextStyle;
            if (_cursor.isNull(_cursorIndexOfTaskTextStyle)) {
              _tmpTaskTextStyle = null;
            } else {
              _tmpTaskTextStyle = _cursor.getString(_cursorIndexOfTaskTextStyle);
            }
            _item.setTaskTextStyle(_tmpTaskTextStyle);
            final String _tmpTaskDisplayWeek;
            if (_cursor.isNull(_cursorIndexOfTaskDisplayWeek)) {
              _tmpTaskDisplayWeek = null;
            } else {
              _tmpTaskDisplayWeek = _cursor.getString(_cursorIndexOfTaskDisplayWeek);
            }
            _item.setTaskDisplayWeek(_tmpTaskDisplayWeek);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor; the statement is kept for the next refresh.
          _cursor.close();
        }
      }

      // Releases the reminder statement once the Callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * LiveData of archived tasks outside the trash, newest first.
   */
  @Override
  public LiveData<List<TaskModel>> getArchivedTasks() {
    // Archived and not trashed; hidden status is not tested, so an archived task that is also
    // hidden appears here.
    final String _sql = "SELECT * FROM TaskModel WHERE isArchived = 1 AND isTrash = 0 ORDER BY created_at desc";
    // Pooled query with no bind arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Archiving or unarchiving a task is a TaskModel write, so this list refreshes after it.
    return database.getInvalidationTracker().createLiveData(new String[] {"TaskModel"}, false, new Callable<List<TaskModel>>() {
      @Override
      public List<TaskModel> call() throws Exception {
        // Executes the archive query.
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          // Column positions resolved once, outside the row loop.
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfTaskRemindTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskRemindTime");
          final int _cursorIndexOfIsWeek = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isWeek");
          final int _cursorIndexOfIsReminder = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isReminder");
          final int _cursorIndexOfIsRepeat = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isRepeat");
          final int _cursorIndexOfTaskRemindWeek = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskRemindWeek");
          final int _cursorIndexOfTaskColorCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskColorCode");
          final int _cursorIndexOfTaskTittle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskTittle");
          final int _cursorIndexOfTaskTextList = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskTextList");
          final int _cursorIndexOfTaskAudioPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskAudioPath");
          final int _cursorIndexOfCheckBox = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "checkBox");
          final int _cursorIndexOfIsTagAdded = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isTagAdded");
          final int _cursorIndexOfTaskTagName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskTagName");
          final int _cursorIndexOfTaskTagColor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskTagColor");
          final int _cursorIndexOfIsFavourite = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
          final int _cursorIndexOfTaskTag = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskTag");
          final int _cursorIndexOfIsHidden = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
          final int _cursorIndexOfIsArchived = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
          final int _cursorIndexOfIsTrash = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isTrash");
          final int _cursorIndexOfTaskTextStyle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskTextStyle");
          final int _cursorIndexOfTaskDisplayWeek = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskDisplayWeek");
          // Presized to the archived row count.
          final List<TaskModel> _result = new ArrayList<TaskModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TaskModel _item;
            _item = new TaskModel();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpCreated_at;
            _tmpCreated_at = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item.setCreatedAt(_tmpCreated_at);
            final long _tmpTaskRemindTime;
            _tmpTaskRemindTime = _cursor.getLong(_cursorIndexOfTaskRemindTime);
            _item.setTaskRemindTime(_tmpTaskRemindTime);
            final boolean _tmpIsWeek;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsWeek);
            _tmpIsWeek = _tmp != 0;
            _item.setWeek(_tmpIsWeek);
            final boolean _tmpIsReminder;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsReminder);
            _tmpIsReminder = _tmp_1 != 0;
            _item.setReminder(_tmpIsReminder);
            final boolean _tmpIsRepeat;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsRepeat);
            _tmpIsRepeat = _tmp_2 != 0;
            _item.setRepeat(_tmpIsRepeat);
            final String _tmpTaskRemindWeek;
            if (_cursor.isNull(_cursorIndexOfTaskRemindWeek)) {
              _tmpTaskRemindWeek = null;
            } else {
              _tmpTaskRemindWeek = _cursor.getString(_cursorIndexOfTaskRemindWeek);
            }
            _item.setTaskRemindWeek(_tmpTaskRemindWeek);
            final int _tmpTaskColorCode;
            // Color code mapped back as an int.
            _tmpTaskColorCode = _cursor.getInt(_cursorIndexOfTaskColorCode);
            _item.setTaskColorCode(_tmpTaskColorCode);
            final String _tmpTaskTittle;
            if (_cursor.isNull(_cursorIndexOfTaskTittle)) {
              _tmpTaskTittle = null;
            } else {
              _tmpTaskTittle = _cursor.getString(_cursorIndexOfTaskTittle);
            }
            // The title, spelled taskTittle in both the column and the setter, is null when stored
            // NULL.
            _item.setTaskTittle(_tmpTaskTittle);
            final String _tmpTaskTextList;
            if (_cursor.isNull(_cursorIndexOfTaskTextList)) {
              _tmpTaskTextList = null;
            } else {
              _tmpTaskTextList = _cursor.getString(_cursorIndexOfTaskTextList);
            }
            final List<String> _tmpTaskTextList_1;
            _tmpTaskTextList_1 = converter.split(_tmpTaskTextList);
            _item.setTaskTextList(_tmpTaskTextList_1);
            final String _tmpTaskAudioPath;
            if (_cursor.isNull(_cursorIndexOfTaskAudioPath)) {
              _tmpTaskAudioPath = null;
            } else {
              _tmpTaskAudioPath = _cursor.getString(_cursorIndexOfTaskAudioPath);
            }
            final List<String> _tmpTaskAudioPath_1;
            // Audio paths rebuilt through converter.split.
            _tmpTaskAudioPath_1 = converter.split(_tmpTaskAudioPath);
            _item.setTaskAudioPath(_tmpTaskAudioPath_1);
            final String _tmpCheckBox;
            if (_cursor.isNull(_cursorIndexOfCheckBox)) {
              _tmpCheckBox = null;
            } else {
              _tmpCheckBox = _cursor.getString(_cursorIndexOfCheckBox);
            }
            final List<String> _tmpCheckBox_1;
            _tmpCheckBox_1 = converter.split(_tmpCheckBox);
            _item.setCheckBox(_tmpCheckBox_1);
            final boolean _tmpIsTagAdded;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsTagAdded);
            _tmpIsTagAdded = _tmp_3 != 0;
            _item.setTagAdded(_tmpIsTagAdded);
            final String _tmpTaskTagName;
            if (_cursor.isNull(_cursorIndexOfTaskTagName)) {
              _tmpTaskTagName = null;
            } else {
              _tmpTaskTagName = _cursor.getString(_cursorIndexOfTaskTagName);
            }
            _item.setTaskTagName(_tmpTaskTagName);
            final Integer _tmpTaskTagColor;
            if (_cursor.isNull(_cursorIndexOfTaskTagColor)) {
              _tmpTaskTagColor = null;
            } else {
              _tmpTaskTagColor = _cursor.getInt(_cursorIndexOfTaskTagColor);
            }
            _item.setTaskTagColor(_tmpTaskTagColor);
            final boolean _tmpIsFavourite;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsFavourite);
            _tmpIsFavourite = _tmp_4 != 0;
            _item.setFavourite(_tmpIsFavourite);
            final String _tmpTaskTag;
            if (_cursor.isNull(_cursorIndexOfTaskTag)) {
              _tmpTaskTag = null;
            } else {
              _tmpTaskTag = _cursor.getString(_cursorIndexOfTaskTag);
            }
            final List<String> _tmpTaskTag_1;
            _tmpTaskTag_1 = converter.split(_tmpTaskTag);
            _item.setTaskTag(_tmpTaskTag_1);
            final boolean _tmpIsHidden;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsHidden);
            _tmpIsHidden = _tmp_5 != 0;
            _item.setHidden(_tmpIsHidden);
            final boolean _tmpIsArchived;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsArchived);
            _tmpIsArchived = _tmp_6 != 0;
            // Every row matched isArchived = 1, so this sets true throughout this list.
            _item.setArchived(_tmpIsArchived);
            final boolean _tmpIsTrash;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsTrash);
            _tmpIsTrash = _tmp_7 != 0;
            _item.setTrash(_tmpIsTrash);
            final String _tmpTaskTextStyle;
            if (_cursor.isNull(_cursorIndexOfTaskTextStyle)) {
              _tmpTaskTextStyle = null;
            } else {
              _tmpTaskTextStyle = _cursor.getString(_cursorIndexOfTaskTextStyle);
            }
            _item.setTaskTextStyle(_tmpTaskTextStyle);
            final String _tmpTaskDisplayWeek;
            if (_cursor.isNull(_cursorIndexOfTaskDisplayWeek)) {
              _tmpTaskDisplayWeek = null;
            } else {
              _tmpTaskDisplayWeek = _cursor.getString(_cursorIndexOfTaskDisplayWeek);
            }
            _item.setTaskDisplayWeek(_tmpTaskDisplayWeek);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cursor closed after mapping or on error.
          _cursor.close();
        }
      }

      // Statement returned to the pool when the Callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * LiveData of favourite tasks outside the trash, newest first.
   */
  @Override
  public LiveData<List<TaskModel>> getFavouriteTasks() {
    // Requires isFavourite = 1 and isTrash = 0; hidden and archived favourites are still listed.
    final String _sql = "SELECT * FROM TaskModel WHERE isFavourite = 1 AND isTrash = 0 ORDER BY created_at desc";
    // Zero-argument pooled query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Toggling a favourite is a TaskModel write, which triggers a re-query of this list.
    return database.getInvalidationTracker().createLiveData(new String[] {"TaskModel"}, false, new Callable<List<TaskModel>>() {
      @Override
      public List<TaskModel> call() throws Exception {
        // Runs the favourite query.
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          // Name-based column indexes, resolved per run.
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfTaskRemindTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskRemindTime");
          final int _cursorIndexOfIsWeek = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isWeek");
          final int _cursorIndexOfIsReminder = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isReminder");
          final int _cursorIndexOfIsRepeat = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isRepeat");
          final int _cursorIndexOfTaskRemindWeek = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskRemindWeek");
          final int _cursorIndexOfTaskColorCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskColorCode");
          final int _cursorIndexOfTaskTittle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskTittle");
          final int _cursorIndexOfTaskTextList = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskTextList");
          final int _cursorIndexOfTaskAudioPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskAudioPath");
          final int _cursorIndexOfCheckBox = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "checkBox");
          final int _cursorIndexOfIsTagAdded = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isTagAdded");
          final int _cursorIndexOfTaskTagName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskTagName");
          final int _cursorIndexOfTaskTagColor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskTagColor");
          final int _cursorIndexOfIsFavourite = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
          final int _cursorIndexOfTaskTag = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskTag");
          final int _cursorIndexOfIsHidden = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
          final int _cursorIndexOfIsArchived = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
          final int _cursorIndexOfIsTrash = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isTrash");
          final int _cursorIndexOfTaskTextStyle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskTextStyle");
          final int _cursorIndexOfTaskDisplayWeek = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskDisplayWeek");
          // Presized list; no favourites yields an empty list.
          final List<TaskModel> _result = new ArrayList<TaskModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TaskModel _item;
            _item = new TaskModel();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpCreated_at;
            _tmpCreated_at = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item.setCreatedAt(_tmpCreated_at);
            final long _tmpTaskRemindTime;
            // Reminder time restored as a long.
            _tmpTaskRemindTime = _cursor.getLong(_cursorIndexOfTaskRemindTime);
            _item.setTaskRemindTime(_tmpTaskRemindTime);
            final boolean _tmpIsWeek;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsWeek);
            _tmpIsWeek = _tmp != 0;
            _item.setWeek(_tmpIsWeek);
            final boolean _tmpIsReminder;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsReminder);
            _tmpIsReminder = _tmp_1 != 0;
            _item.setReminder(_tmpIsReminder);
            final boolean _tmpIsRepeat;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsRepeat);
            _tmpIsRepeat = _tmp_2 != 0;
            _item.setRepeat(_tmpIsRepeat);
            final String _tmpTaskRemindWeek;
            if (_cursor.isNull(_cursorIndexOfTaskRemindWeek)) {
              _tmpTaskRemindWeek = null;
            } else {
              _tmpTaskRemindWeek = _cursor.getString(_cursorIndexOfTaskRemindWeek);
            }
            _item.setTaskRemindWeek(_tmpTaskRemindWeek);
            final int _tmpTaskColorCode;
            _tmpTaskColorCode = _cursor.getInt(_cursorIndexOfTaskColorCode);
            _item.setTaskColorCode(_tmpTaskColorCode);
            final String _tmpTaskTittle;
            if (_cursor.isNull(_cursorIndexOfTaskTittle)) {
              _tmpTaskTittle = null;
            } else {
              _tmpTaskTittle = _cursor.getString(_cursorIndexOfTaskTittle);
            }
            _item.setTaskTittle(_tmpTaskTittle);
            final String _tmpTaskTextList;
            if (_cursor.isNull(_cursorIndexOfTaskTextList)) {
              _tmpTaskTextList = null;
            } else {
              _tmpTaskTextList = _cursor.getString(_cursorIndexOfTaskTextList);
            }
            final List<String> _tmpTaskTextList_1;
            _tmpTaskTextList_1 = converter.split(_tmpTaskTextList);
            _item.setTaskTextList(_tmpTaskTextList_1);
            final String _tmpTaskAudioPath;
            if (_cursor.isNull(_cursorIndexOfTaskAudioPath)) {
              _tmpTaskAudioPath = null;
            } else {
              _tmpTaskAudioPath = _cursor.getString(_cursorIndexOfTaskAudioPath);
            }
            final List<String> _tmpTaskAudioPath_1;
            _tmpTaskAudioPath_1 = converter.split(_tmpTaskAudioPath);
            _item.setTaskAudioPath(_tmpTaskAudioPath_1);
            final String _tmpCheckBox;
            if (_cursor.isNull(_cursorIndexOfCheckBox)) {
              _tmpCheckBox = null;
            } else {
              _tmpCheckBox = _cursor.getString(_cursorIndexOfCheckBox);
            }
            final List<String> _tmpCheckBox_1;
            // Check-box list restored from its single stored string.
            _tmpCheckBox_1 = converter.split(_tmpCheckBox);
            _item.setCheckBox(_tmpCheckBox_1);
            final boolean _tmpIsTagAdded;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsTagAdded);
            _tmpIsTagAdded = _tmp_3 != 0;
            _item.setTagAdded(_tmpIsTagAdded);
            final String _tmpTaskTagName;
            if (_cursor.isNull(_cursorIndexOfTaskTagName)) {
              _tmpTaskTagName = null;
            } else {
              _tmpTaskTagName = _cursor.getString(_cursorIndexOfTaskTagName);
            }
            _item.setTaskTagName(_tmpTaskTagName);
            final Integer _tmpTaskTagColor;
            if (_cursor.isNull(_cursorIndexOfTaskTagColor)) {
              _tmpTaskTagColor = null;
            } else {
              _tmpTaskTagColor = _cursor.getInt(_cursorIndexOfTaskTagColor);
            }
            _item.setTaskTagColor(_tmpTaskTagColor);
            final boolean _tmpIsFavourite;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsFavourite);
            _tmpIsFavourite = _tmp_4 != 0;
            // Every row matched isFavourite = 1, so this sets true here.
            _item.setFavourite(_tmpIsFavourite);
            final String _tmpTaskTag;
            if (_cursor.isNull(_cursorIndexOfTaskTag)) {
              _tmpTaskTag = null;
            } else {
              _tmpTaskTag = _cursor.getString(_cursorIndexOfTaskTag);
            }
            final List<String> _tmpTaskTag_1;
            _tmpTaskTag_1 = converter.split(_tmpTaskTag);
            _item.setTaskTag(_tmpTaskTag_1);
            final boolean _tmpIsHidden;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsHidden);
            _tmpIsHidden = _tmp_5 != 0;
            _item.setHidden(_tmpIsHidden);
            final boolean _tmpIsArchived;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsArchived);
            _tmpIsArchived = _tmp_6 != 0;
            _item.setArchived(_tmpIsArchived);
            final boolean _tmpIsTrash;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsTrash);
            _tmpIsTrash = _tmp_7 != 0;
            _item.setTrash(_tmpIsTrash);
            final String _tmpTaskTextStyle;
            if (_cursor.isNull(_cursorIndexOfTaskTextStyle)) {
              _tmpTaskTextStyle = null;
            } else {
              _tmpTaskTextStyle = _cursor.getString(_cursorIndexOfTaskTextStyle);
            }
            _item.setTaskTextStyle(_tmpTaskTextStyle);
            final String _tmpTaskDisplayWeek;
            if (_cursor.isNull(_cursorIndexOfTaskDisplayWeek)) {
              _tmpTaskDisplayWeek = null;
            } else {
              _tmpTaskDisplayWeek = _cursor.getString(_cursorIndexOfTaskDisplayWeek);
            }
            _item.setTaskDisplayWeek(_tmpTaskDisplayWeek);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor in all cases.
          _cursor.close();
        }
      }

      // Releases the statement when the Callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * LiveData of hidden tasks outside the trash, newest first.
   */
  @Override
  public LiveData<List<TaskModel>> getHiddenTasks() {
    // Hidden and not trashed; archived status is not tested, so a hidden archived task is
    // included.
    final String _sql = "SELECT * FROM TaskModel WHERE isHidden = 1 AND isTrash = 0 ORDER BY created_at desc";
    // Pooled query with no arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Hiding or unhiding a task rewrites its row, which refreshes this list.
    return database.getInvalidationTracker().createLiveData(new String[] {"TaskModel"}, false, new Callable<List<TaskModel>>() {
      @Override
      public List<TaskModel> call() throws Exception {
        // Executes the hidden-task query.
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          // Indexes by column name, resolved before iterating.
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfTaskRemindTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskRemindTime");
          final int _cursorIndexOfIsWeek = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isWeek");
          final int _cursorIndexOfIsReminder = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isReminder");
          final int _cursorIndexOfIsRepeat = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isRepeat");
          final int _cursorIndexOfTaskRemindWeek = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskRemindWeek");
          final int _cursorIndexOfTaskColorCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskColorCode");
          final int _cursorIndexOfTaskTittle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskTittle");
          final int _cursorIndexOfTaskTextList = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskTextList");
          final int _cursorIndexOfTaskAudioPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskAudioPath");
          final int _cursorIndexOfCheckBox = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "checkBox");
          final int _cursorIndexOfIsTagAdded = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isTagAdded");
          final int _cursorIndexOfTaskTagName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskTagName");
          final int _cursorIndexOfTaskTagColor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskTagColor");
          final int _cursorIndexOfIsFavourite = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
          final int _cursorIndexOfTaskTag = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskTag");
          final int _cursorIndexOfIsHidden = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
          final int _cursorIndexOfIsArchived = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
          final int _cursorIndexOfIsTrash = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isTrash");
          final int _cursorIndexOfTaskTextStyle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskTextStyle");
          final int _cursorIndexOfTaskDisplayWeek = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskDisplayWeek");
          // Presized to the hidden row count.
          final List<TaskModel> _result = new ArrayList<TaskModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TaskModel _item;
            _item = new TaskModel();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpCreated_at;
            _tmpCreated_at = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item.setCreatedAt(_tmpCreated_at);
            final long _tmpTaskRemindTime;
            _tmpTaskRemindTime = _cursor.getLong(_cursorIndexOfTaskRemindTime);
            _item.setTaskRemindTime(_tmpTaskRemindTime);
            final boolean _tmpIsWeek;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsWeek);
            _tmpIsWeek = _tmp != 0;
            _item.setWeek(_tmpIsWeek);
            final boolean _tmpIsReminder;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsReminder);
            _tmpIsReminder = _tmp_1 != 0;
            _item.setReminder(_tmpIsReminder);
            final boolean _tmpIsRepeat;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsRepeat);
            _tmpIsRepeat = _tmp_2 != 0;
            _item.setRepeat(_tmpIsRepeat);
            final String _tmpTaskRemindWeek;
            if (_cursor.isNull(_cursorIndexOfTaskRemindWeek)) {
              _tmpTaskRemindWeek = null;
            } else {
              _tmpTaskRemindWeek = _cursor.getString(_cursorIndexOfTaskRemindWeek);
            }
            _item.setTaskRemindWeek(_tmpTaskRemindWeek);
            final int _tmpTaskColorCode;
            _tmpTaskColorCode = _cursor.getInt(_cursorIndexOfTaskColorCode);
            _item.setTaskColorCode(_tmpTaskColorCode);
            final String _tmpTaskTittle;
            if (_cursor.isNull(_cursorIndexOfTaskTittle)) {
              _tmpTaskTittle = null;
            } else {
              // Title read as text when present.
              _tmpTaskTittle = _cursor.getString(_cursorIndexOfTaskTittle);
            }
            _item.setTaskTittle(_tmpTaskTittle);
            final String _tmpTaskTextList;
            if (_cursor.isNull(_cursorIndexOfTaskTextList)) {
              _tmpTaskTextList = null;
            } else {
              _tmpTaskTextList = _cursor.getString(_cursorIndexOfTaskTextList);
            }
            final List<String> _tmpTaskTextList_1;
            _tmpTaskTextList_1 = converter.split(_tmpTaskTextList);
            _item.setTaskTextList(_tmpTaskTextList_1);
            final String _tmpTaskAudioPath;
            if (_cursor.isNull(_cursorIndexOfTaskAudioPath)) {
              _tmpTaskAudioPath = null;
            } else {
              _tmpTaskAudioPath = _cursor.getString(_cursorIndexOfTaskAudioPath);
            }
            final List<String> _tmpTaskAudioPath_1;
            _tmpTaskAudioPath_1 = converter.split(_tmpTaskAudioPath);
            _item.setTaskAudioPath(_tmpTaskAudioPath_1);
            final String _tmpCheckBox;
            if (_cursor.isNull(_cursorIndexOfCheckBox)) {
              _tmpCheckBox = null;
            } else {
              _tmpCheckBox = _cursor.getString(_cursorIndexOfCheckBox);
            }
            final List<String> _tmpCheckBox_1;
            _tmpCheckBox_1 = converter.split(_tmpCheckBox);
            _item.setCheckBox(_tmpCheckBox_1);
            final boolean _tmpIsTagAdded;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsTagAdded);
            _tmpIsTagAdded = _tmp_3 != 0;
            _item.setTagAdded(_tmpIsTagAdded);
            final String _tmpTaskTagName;
            if (_cursor.isNull(_cursorIndexOfTaskTagName)) {
              _tmpTaskTagName = null;
            } else {
              _tmpTaskTagName = _cursor.getString(_cursorIndexOfTaskTagName);
            }
            _item.setTaskTagName(_tmpTaskTagName);
            final Integer _tmpTaskTagColor;
            if (_cursor.isNull(_cursorIndexOfTaskTagColor)) {
              _tmpTaskTagColor = null;
            } else {
              _tmpTaskTagColor = _cursor.getInt(_cursorIndexOfTaskTagColor);
            }
            _item.setTaskTagColor(_tmpTaskTagColor);
            final boolean _tmpIsFavourite;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsFavourite);
            _tmpIsFavourite = _tmp_4 != 0;
            _item.setFavourite(_tmpIsFavourite);
            final String _tmpTaskTag;
            if (_cursor.isNull(_cursorIndexOfTaskTag)) {
              _tmpTaskTag = null;
            } else {
              _tmpTaskTag = _cursor.getString(_cursorIndexOfTaskTag);
            }
            final List<String> _tmpTaskTag_1;
            // The task's tag list is restored through converter.split.
            _tmpTaskTag_1 = converter.split(_tmpTaskTag);
            _item.setTaskTag(_tmpTaskTag_1);
            final boolean _tmpIsHidden;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsHidden);
            _tmpIsHidden = _tmp_5 != 0;
            // Every row matched isHidden = 1, so this sets true for each item.
            _item.setHidden(_tmpIsHidden);
            final boolean _tmpIsArchived;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsArchived);
            _tmpIsArchived = _tmp_6 != 0;
            _item.setArchived(_tmpIsArchived);
            final boolean _tmpIsTrash;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsTrash);
            _tmpIsTrash = _tmp_7 != 0;
            _item.setTrash(_tmpIsTrash);
            final String _tmpTaskTextStyle;
            if (_cursor.isNull(_cursorIndexOfTaskTextStyle)) {
              _tmpTaskTextStyle = null;
            } else {
              _tmpTaskTextStyle = _cursor.getString(_cursorIndexOfTaskTextStyle);
            }
            _item.setTaskTextStyle(_tmpTaskTextStyle);
            final String _tmpTaskDisplayWeek;
            if (_cursor.isNull(_cursorIndexOfTaskDisplayWeek)) {
              _tmpTaskDisplayWeek = null;
            } else {
              _tmpTaskDisplayWeek = _cursor.getString(_cursorIndexOfTaskDisplayWeek);
            }
            _item.setTaskDisplayWeek(_tmpTaskDisplayWeek);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cursor closed after mapping.
          _cursor.close();
        }
      }

      // Statement returned to the pool when the Callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * LiveData of tagged, non-trashed tasks whose tag name matches Inspirational, newest first.
   */
  @Override
  public LiveData<List<TaskModel>> getInspirationalTasks() {
    // LIKE with no % or _ is a whole-string match that SQLite treats case-insensitively for ASCII,
    // so 'inspirational' or 'INSPIRATIONAL' match, but 'Inspirational ' with a trailing space does
    // not, and a NULL tag name never matches.
    final String _sql = "SELECT * FROM TaskModel WHERE isTagAdded = 1 AND isTrash = 0 AND taskTagName LIKE 'Inspirational' ORDER BY created_at desc";
    // Zero arguments: the tag name is fixed in the SQL text rather than bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-queried on any TaskModel write, including renaming a task's tag.
    return database.getInvalidationTracker().createLiveData(new String[] {"TaskModel"}, false, new Callable<List<TaskModel>>() {
      @Override
      public List<TaskModel> call() throws Exception {
        // Runs the Inspirational query.
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          // Column indexes resolved once by name.
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfTaskRemindTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskRemindTime");
          final int _cursorIndexOfIsWeek = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isWeek");
          final int _cursorIndexOfIsReminder = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isReminder");
          final int _cursorIndexOfIsRepeat = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isRepeat");
          final int _cursorIndexOfTaskRemindWeek = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskRemindWeek");
          final int _cursorIndexOfTaskColorCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskColorCode");
          final int _cursorIndexOfTaskTittle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskTittle");
          final int _cursorIndexOfTaskTextList = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskTextList");
          final int _cursorIndexOfTaskAudioPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskAudioPath");
          final int _cursorIndexOfCheckBox = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "checkBox");
          final int _cursorIndexOfIsTagAdded = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isTagAdded");
          final int _cursorIndexOfTaskTagName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskTagName");
          final int _cursorIndexOfTaskTagColor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskTagColor");
          final int _cursorIndexOfIsFavourite = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
          final int _cursorIndexOfTaskTag = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskTag");
          final int _cursorIndexOfIsHidden = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
          final int _cursorIndexOfIsArchived = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
          final int _cursorIndexOfIsTrash = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isTrash");
          final int _cursorIndexOfTaskTextStyle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskTextStyle");
          final int _cursorIndexOfTaskDisplayWeek = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskDisplayWeek");
          // Presized list; no matching tasks gives an empty list.
          final List<TaskModel> _result = new ArrayList<TaskModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TaskModel _item;
            _item = new TaskModel();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpCreated_at;
            _tmpCreated_at = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item.setCreatedAt(_tmpCreated_at);
            final long _tmpTaskRemindTime;
            _tmpTaskRemindTime = _cursor.getLong(_cursorIndexOfTaskRemindTime);
            _item.setTaskRemindTime(_tmpTaskRemindTime);
            final boolean _tmpIsWeek;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsWeek);
            // Any nonzero stored flag decodes as true.
            _tmpIsWeek = _tmp != 0;
            _item.setWeek(_tmpIsWeek);
            final boolean _tmpIsReminder;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsReminder);
            _tmpIsReminder = _tmp_1 != 0;
            _item.setReminder(_tmpIsReminder);
            final boolean _tmpIsRepeat;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsRepeat);
            _tmpIsRepeat = _tmp_2 != 0;
            _item.setRepeat(_tmpIsRepeat);
            final String _tmpTaskRemindWeek;
            if (_cursor.isNull(_cursorIndexOfTaskRemindWeek)) {
              _tmpTaskRemindWeek = null;
            } else {
              _tmpTaskRemindWeek = _cursor.getString(_cursorIndexOfTaskRemindWeek);
            }
            _item.setTaskRemindWeek(_tmpTaskRemindWeek);
            final int _tmpTaskColorCode;
            _tmpTaskColorCode = _cursor.getInt(_cursorIndexOfTaskColorCode);
            _item.setTaskColorCode(_tmpTaskColorCode);
            final String _tmpTaskTittle;
            if (_cursor.isNull(_cursorIndexOfTaskTittle)) {
              _tmpTaskTittle = null;
            } else {
              _tmpTaskTittle = _cursor.getString(_cursorIndexOfTaskTittle);
            }
            _item.setTaskTittle(_tmpTaskTittle);
            final String _tmpTaskTextList;
            if (_cursor.isNull(_cursorIndexOfTaskTextList)) {
              _tmpTaskTextList = null;
            } else {
              _tmpTaskTextList = _cursor.getString(_cursorIndexOfTaskTextList);
            }
            final List<String> _tmpTaskTextList_1;
            _tmpTaskTextList_1 = converter.split(_tmpTaskTextList);
            _item.setTaskTextList(_tmpTaskTextList_1);
            final String _tmpTaskAudioPath;
            if (_cursor.isNull(_cursorIndexOfTaskAudioPath)) {
              _tmpTaskAudioPath = null;
            } else {
              _tmpTaskAudioPath = _cursor.getString(_cursorIndexOfTaskAudioPath);
            }
            final List<String> _tmpTaskAudioPath_1;
            _tmpTaskAudioPath_1 = converter.split(_tmpTaskAudioPath);
            _item.setTaskAudioPath(_tmpTaskAudioPath_1);
            final String _tmpCheckBox;
            if (_cursor.isNull(_cursorIndexOfCheckBox)) {
              _tmpCheckBox = null;
            } else {
              _tmpCheckBox = _cursor.getString(_cursorIndexOfCheckBox);
            }
            final List<String> _tmpCheckBox_1;
            _tmpCheckBox_1 = converter.split(_tmpCheckBox);
            _item.setCheckBox(_tmpCheckBox_1);
            final boolean _tmpIsTagAdded;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsTagAdded);
            _tmpIsTagAdded = _tmp_3 != 0;
            _item.setTagAdded(_tmpIsTagAdded);
            final String _tmpTaskTagName;
            if (_cursor.isNull(_cursorIndexOfTaskTagName)) {
              _tmpTaskTagName = null;
            } else {
              // The stored tag name is returned as written, so the case may differ from
              // 'Inspirational' because the LIKE match ignores ASCII case.
              _tmpTaskTagName = _cursor.getString(_cursorIndexOfTaskTagName);
            }
            _item.setTaskTagName(_tmpTaskTagName);
            final Integer _tmpTaskTagColor;
            if (_cursor.isNull(_cursorIndexOfTaskTagColor)) {
              _tmpTaskTagColor = null;
            } else {
              _tmpTaskTagColor = _cursor.getInt(_cursorIndexOfTaskTagColor);
            }
            _item.setTaskTagColor(_tmpTaskTagColor);
            final boolean _tmpIsFavourite;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsFavourite);
            _tmpIsFavourite = _tmp_4 != 0;
            _item.setFavourite(_tmpIsFavourite);
            final String _tmpTaskTag;
            if (_cursor.isNull(_cursorIndexOfTaskTag)) {
              _tmpTaskTag = null;
            } else {
              _tmpTaskTag = _cursor.getString(_cursorIndexOfTaskTag);
            }
            final List<String> _tmpTaskTag_1;
            _tmpTaskTag_1 = converter.split(_tmpTaskTag);
            _item.setTaskTag(_tmpTaskTag_1);
            final boolean _tmpIsHidden;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsHidden);
            _tmpIsHidden = _tmp_5 != 0;
            _item.setHidden(_tmpIsHidden);
            final boolean _tmpIsArchived;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsArchived);
            _tmpIsArchived = _tmp_6 != 0;
            _item.setArchived(_tmpIsArchived);
            final boolean _tmpIsTrash;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsTrash);
            _tmpIsTrash = _tmp_7 != 0;
            _item.setTrash(_tmpIsTrash);
            final String _tmpTaskTextStyle;
            if (_cursor.isNull(_cursorIndexOfTaskTextStyle)) {
              _tmpTaskTextStyle = null;
            } else {
              _tmpTaskTextStyle = _cursor.getString(_cursorIndexOfTaskTextStyle);
            }
            _item.setTaskTextStyle(_tmpTaskTextStyle);
            final String _tmpTaskDisplayWeek;
            if (_cursor.isNull(_cursorIndexOfTaskDisplayWeek)) {
              _tmpTaskDisplayWeek = null;
            } else {
              _tmpTaskDisplayWeek = _cursor.getString(_cursorIndexOfTaskDisplayWeek);
            }
            _item.setTaskDisplayWeek(_tmpTaskDisplayWeek);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cursor closed whether mapping succeeds or throws.
          _cursor.close();
        }
      }

      // Statement released when the Callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * LiveData of tagged, non-trashed tasks whose tag name matches Office, newest first.
   */
  @Override
  public LiveData<List<TaskModel>> getOfficeTasks() {
    // The extra space before LIKE does not change the SQL; 'Office', 'office' and 'OFFICE' all
    // match because LIKE ignores ASCII case, while 'Office work' does not since there is no
    // wildcard.
    final String _sql = "SELECT * FROM TaskModel WHERE isTagAdded = 1 AND isTrash = 0 AND taskTagName  LIKE 'Office' ORDER BY created_at desc";
    // Pooled query with no bind arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Refreshes on any TaskModel change.
    return database.getInvalidationTracker().createLiveData(new String[] {"TaskModel"}, false, new Callable<List<TaskModel>>() {
      @Override
      public List<TaskModel> call() throws Exception {
        // Executes the Office query.
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          // Columns resolved by name before the loop.
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfTaskRemindTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskRemindTime");
          final int _cursorIndexOfIsWeek = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isWeek");
          final int _cursorIndexOfIsReminder = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isReminder");
          final int _cursorIndexOfIsRepeat = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isRepeat");
          final int _cursorIndexOfTaskRemindWeek = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskRemindWeek");
          final int _cursorIndexOfTaskColorCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskColorCode");
          final int _cursorIndexOfTaskTittle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskTittle");
          final int _cursorIndexOfTaskTextList = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskTextList");
          final int _cursorIndexOfTaskAudioPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskAudioPath");
          final int _cursorIndexOfCheckBox = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "checkBox");
          final int _cursorIndexOfIsTagAdded = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isTagAdded");
          final int _cursorIndexOfTaskTagName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskTagName");
          final int _cursorIndexOfTaskTagColor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskTagColor");
          final int _cursorIndexOfIsFavourite = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
          final int _cursorIndexOfTaskTag = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskTag");
          final int _cursorIndexOfIsHidden = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
          final int _cursorIndexOfIsArchived = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
          final int _cursorIndexOfIsTrash = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isTrash");
          final int _cursorIndexOfTaskTextStyle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskTextStyle");
          final int _cursorIndexOfTaskDisplayWeek = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskDisplayWeek");
          // Presized to the matching row count.
          final List<TaskModel> _result = new ArrayList<TaskModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TaskModel _item;
            _item = new TaskModel();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpCreated_at;
            _tmpCreated_at = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item.setCreatedAt(_tmpCreated_at);
            final long _tmpTaskRemindTime;
            _tmpTaskRemindTime = _cursor.getLong(_cursorIndexOfTaskRemindTime);
            _item.setTaskRemindTime(_tmpTaskRemindTime);
            final boolean _tmpIsWeek;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsWeek);
            _tmpIsWeek = _tmp != 0;
            _item.setWeek(_tmpIsWeek);
            final boolean _tmpIsReminder;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsReminder);
            _tmpIsReminder = _tmp_1 != 0;
            _item.setReminder(_tmpIsReminder);
            final boolean _tmpIsRepeat;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsRepeat);
            _tmpIsRepeat = _tmp_2 != 0;
            _item.setRepeat(_tmpIsRepeat);
            final String _tmpTaskRemindWeek;
            if (_cursor.isNull(_cursorIndexOfTaskRemindWeek)) {
              _tmpTaskRemindWeek = null;
            } else {
              _tmpTaskRemindWeek = _cursor.getString(_cursorIndexOfTaskRemindWeek);
            }
            _item.setTaskRemindWeek(_tmpTaskRemindWeek);
            final int _tmpTaskColorCode;
            _tmpTaskColorCode = _cursor.getInt(_cursorIndexOfTaskColorCode);
            _item.setTaskColorCode(_tmpTaskColorCode);
            final String _tmpTaskTittle;
            if (_cursor.isNull(_cursorIndexOfTaskTittle)) {
              _tmpTaskTittle = null;
            } else {
              _tmpTaskTittle = _cursor.getString(_cursorIndexOfTaskTittle);
            }
            _item.setTaskTittle(_tmpTaskTittle);
            final String _tmpTaskTextList;
            if (_cursor.isNull(_cursorIndexOfTaskTextList)) {
              _tmpTaskTextList = null;
            } else {
              _tmpTaskTextList = _cursor.getString(_cursorIndexOfTaskTextList);
            }
            final List<String> _tmpTaskTextList_1;
            _tmpTaskTextList_1 = converter.split(_tmpTaskTextList);
            _item.setTaskTextList(_tmpTaskTextList_1);
            final String _tmpTaskAudioPath;
            if (_cursor.isNull(_cursorIndexOfTaskAudioPath)) {
              _tmpTaskAudioPath = null;
            } else {
              _tmpTaskAudioPath = _cursor.getString(_cursorIndexOfTaskAudioPath);
            }
            final List<String> _tmpTaskAudioPath_1;
            _tmpTaskAudioPath_1 = converter.split(_tmpTaskAudioPath);
            _item.setTaskAudioPath(_tmpTaskAudioPath_1);
            final String _tmpCheckBox;
            if (_cursor.isNull(_cursorIndexOfCheckBox)) {
              _tmpCheckBox = null;
            } else {
              _tmpCheckBox = _cursor.getString(_cursorIndexOfCheckBox);
            }
            final List<String> _tmpCheckBox_1;
            _tmpCheckBox_1 = converter.split(_tmpCheckBox);
            _item.setCheckBox(_tmpCheckBox_1);
            final boolean _tmpIsTagAdded;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsTagAdded);
            _tmpIsTagAdded = _tmp_3 != 0;
            // Every row required isTagAdded = 1, so this sets true for each item.
            _item.setTagAdded(_tmpIsTagAdded);
            final String _tmpTaskTagName;
            if (_cursor.isNull(_cursorIndexOfTaskTagName)) {
              _tmpTaskTagName = null;
            } else {
              _tmpTaskTagName = _cursor.getString(_cursorIndexOfTaskTagName);
            }
            _item.setTaskTagName(_tmpTaskTagName);
            final Integer _tmpTaskTagColor;
            if (_cursor.isNull(_cursorIndexOfTaskTagColor)) {
              _tmpTaskTagColor = null;
            } else {
              // The tag color integer is boxed only when the cell is not NULL.
              _tmpTaskTagColor = _cursor.getInt(_cursorIndexOfTaskTagColor);
            }
            _item.setTaskTagColor(_tmpTaskTagColor);
            final boolean _tmpIsFavourite;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsFavourite);
            _tmpIsFavourite = _tmp_4 != 0;
            _item.setFavourite(_tmpIsFavourite);
            final String _tmpTaskTag;
            if (_cursor.isNull(_cursorIndexOfTaskTag)) {
              _tmpTaskTag = null;
            } else {
              _tmpTaskTag = _cursor.getString(_cursorIndexOfTaskTag);
            }
            final List<String> _tmpTaskTag_1;
            _tmpTaskTag_1 = converter.split(_tmpTaskTag);
            _item.setTaskTag(_tmpTaskTag_1);
            final boolean _tmpIsHidden;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsHidden);
            _tmpIsHidden = _tmp_5 != 0;
            _item.setHidden(_tmpIsHidden);
            final boolean _tmpIsArchived;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsArchived);
            _tmpIsArchived = _tmp_6 != 0;
            _item.setArchived(_tmpIsArchived);
            final boolean _tmpIsTrash;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsTrash);
            _tmpIsTrash = _tmp_7 != 0;
            _item.setTrash(_tmpIsTrash);
            final String _tmpTaskTextStyle;
            if (_cursor.isNull(_cursorIndexOfTaskTextStyle)) {
              _tmpTaskTextStyle = null;
            } else {
              _tmpTaskTextStyle = _cursor.getString(_cursorIndexOfTaskTextStyle);
            }
            _item.setTaskTextStyle(_tmpTaskTextStyle);
            final String _tmpTaskDisplayWeek;
            if (_cursor.isNull(_cursorIndexOfTaskDisplayWeek)) {
              _tmpTaskDisplayWeek = null;
            } else {
              _tmpTaskDisplayWeek = _cursor.getString(_cursorIndexOfTaskDisplayWeek);
            }
            _item.setTaskDisplayWeek(_tmpTaskDisplayWeek);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cursor closed in all cases.
          _cursor.close();
        }
      }

      // Statement returned when the Callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * LiveData of tagged, non-trashed tasks whose tag name matches Events, newest first.
   */
  @Override
  public LiveData<List<TaskModel>> getEventsTasks() {
    // Whole-string, ASCII case-insensitive match on 'Events'; the singular 'Event' or a NULL tag
    // name does not match.
    final String _sql = "SELECT * FROM TaskModel WHERE isTagAdded = 1 AND isTrash = 0 AND taskTagName LIKE 'Events' ORDER BY created_at desc";
    // Zero-argument pooled query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-run after every TaskModel write.
    return database.getInvalidationTracker().createLiveData(new String[] {"TaskModel"}, false, new Callable<List<TaskModel>>() {
      @Override
      public List<TaskModel> call() throws Exception {
        // Executes the Events query.
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          // Name-based column lookups per run.
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfTaskRemindTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskRemindTime");
          final int _cursorIndexOfIsWeek = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isWeek");
          final int _cursorIndexOfIsReminder = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isReminder");
          final int _cursorIndexOfIsRepeat = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isRepeat");
          final int _cursorIndexOfTaskRemindWeek = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskRemindWeek");
          final int _cursorIndexOfTaskColorCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskColorCode");
          final int _cursorIndexOfTaskTittle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskTittle");
          final int _cursorIndexOfTaskTextList = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskTextList");
          final int _cursorIndexOfTaskAudioPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskAudioPath");
          final int _cursorIndexOfCheckBox = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "checkBox");
          final int _cursorIndexOfIsTagAdded = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isTagAdded");
          final int _cursorIndexOfTaskTagName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskTagName");
          final int _cursorIndexOfTaskTagColor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskTagColor");
          final int _cursorIndexOfIsFavourite = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
          final int _cursorIndexOfTaskTag = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskTag");
          final int _cursorIndexOfIsHidden = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
          final int _cursorIndexOfIsArchived = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
          final int _cursorIndexOfIsTrash = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isTrash");
          final int _cursorIndexOfTaskTextStyle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskTextStyle");
          final int _cursorIndexOfTaskDisplayWeek = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskDisplayWeek");
          // Presized list; an empty result still delivers a non-null list.
          final List<TaskModel> _result = new ArrayList<TaskModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TaskModel _item;
            _item = new TaskModel();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpCreated_at;
            _tmpCreated_at = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item.setCreatedAt(_tmpCreated_at);
            final long _tmpTaskRemindTime;
            _tmpTaskRemindTime = _cursor.getLong(_cursorIndexOfTaskRemindTime);
            _item.setTaskRemindTime(_tmpTaskRemindTime);
            final boolean _tmpIsWeek;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsWeek);
            _tmpIsWeek = _tmp != 0;
            _item.setWeek(_tmpIsWeek);
            final boolean _tmpIsReminder;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsReminder);
            _tmpIsReminder = _tmp_1 != 0;
            _item.setReminder(_tmpIsReminder);
            final boolean _tmpIsRepeat;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsRepeat);
            _tmpIsRepeat = _tmp_2 != 0;
            _item.setRepeat(_tmpIsRepeat);
            final String _tmpTaskRemindWeek;
            if (_cursor.isNull(_cursorIndexOfTaskRemindWeek)) {
              _tmpTaskRemindWeek = null;
            } else {
              _tmpTaskRemindWeek = _cursor.getString(_cursorIndexOfTaskRemindWeek);
            }
            _item.setTaskRemindWeek(_tmpTaskRemindWeek);
            final int _tmpTaskColorCode;
            _tmpTaskColorCode = _cursor.getInt(_cursorIndexOfTaskColorCode);
            _item.setTaskColorCode(_tmpTaskColorCode);
            final String _tmpTaskTittle;
            if (_cursor.isNull(_cursorIndexOfTaskTittle)) {
              _tmpTaskTittle = null;
            } else {
              _tmpTaskTittle = _cursor.getString(_cursorIndexOfTaskTittle);
            }
            _item.setTaskTittle(_tmpTaskTittle);
            final String _tmpTaskTextList;
            if (_cursor.isNull(_cursorIndexOfTaskTextList)) {
              _tmpTaskTextList = null;
            } else {
              _tmpTaskTextList = _cursor.getString(_cursorIndexOfTaskTextList);
            }
            final List<String> _tmpTaskTextList_1;
            _tmpTaskTextList_1 = converter.split(_tmpTaskTextList);
            _item.setTaskTextList(_tmpTaskTextList_1);
            final String _tmpTaskAudioPath;
            if (_cursor.isNull(_cursorIndexOfTaskAudioPath)) {
              _tmpTaskAudioPath = null;
            } else {
              _tmpTaskAudioPath = _cursor.getString(_cursorIndexOfTaskAudioPath);
            }
            final List<String> _tmpTaskAudioPath_1;
            _tmpTaskAudioPath_1 = converter.split(_tmpTaskAudioPath);
            // Audio path list rebuilt from the stored text.
            _item.setTaskAudioPath(_tmpTaskAudioPath_1);
            final String _tmpCheckBox;
            if (_cursor.isNull(_cursorIndexOfCheckBox)) {
              _tmpCheckBox = null;
            } else {
              _tmpCheckBox = _cursor.getString(_cursorIndexOfCheckBox);
            }
            final List<String> _tmpCheckBox_1;
            _tmpCheckBox_1 = converter.split(_tmpCheckBox);
            _item.setCheckBox(_tmpCheckBox_1);
            final boolean _tmpIsTagAdded;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsTagAdded);
            _tmpIsTagAdded = _tmp_3 != 0;
            _item.setTagAdded(_tmpIsTagAdded);
            final String _tmpTaskTagName;
            if (_cursor.isNull(_cursorIndexOfTaskTagName)) {
              _tmpTaskTagName = null;
            } else {
              // The tag name comes back exactly as stored, whatever its case.
              _tmpTaskTagName = _cursor.getString(_cursorIndexOfTaskTagName);
            }
            _item.setTaskTagName(_tmpTaskTagName);
            final Integer _tmpTaskTagColor;
            if (_cursor.isNull(_cursorIndexOfTaskTagColor)) {
              _tmpTaskTagColor = null;
            } else {
              _tmpTaskTagColor = _cursor.getInt(_cursorIndexOfTaskTagColor);
            }
            _item.setTaskTagColor(_tmpTaskTagColor);
            final boolean _tmpIsFavourite;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsFavourite);
            _tmpIsFavourite = _tmp_4 != 0;
            _item.setFavourite(_tmpIsFavourite);
            final String _tmpTaskTag;
            if (_cursor.isNull(_cursorIndexOfTaskTag)) {
              _tmpTaskTag = null;
            } else {
              _tmpTaskTag = _cursor.getString(_cursorIndexOfTaskTag);
            }
            final List<String> _tmpTaskTag_1;
            _tmpTaskTag_1 = converter.split(_tmpTaskTag);
            _item.setTaskTag(_tmpTaskTag_1);
            final boolean _tmpIsHidden;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsHidden);
            _tmpIsHidden = _tmp_5 != 0;
            _item.setHidden(_tmpIsHidden);
            final boolean _tmpIsArchived;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsArchived);
            _tmpIsArchived = _tmp_6 != 0;
            _item.setArchived(_tmpIsArchived);
            final boolean _tmpIsTrash;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsTrash);
            _tmpIsTrash = _tmp_7 != 0;
            _item.setTrash(_tmpIsTrash);
            final String _tmpTaskTextStyle;
            if (_cursor.isNull(_cursorIndexOfTaskTextStyle)) {
              _tmpTaskTextStyle = null;
            } else {
              _tmpTaskTextStyle = _cursor.getString(_cursorIndexOfTaskTextStyle);
            }
            _item.setTaskTextStyle(_tmpTaskTextStyle);
            final String _tmpTaskDisplayWeek;
            if (_cursor.isNull(_cursorIndexOfTaskDisplayWeek)) {
              _tmpTaskDisplayWeek = null;
            } else {
              _tmpTaskDisplayWeek = _cursor.getString(_cursorIndexOfTaskDisplayWeek);
            }
            _item.setTaskDisplayWeek(_tmpTaskDisplayWeek);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cursor closed after mapping.
          _cursor.close();
        }
      }

      // Statement released once the Callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * LiveData of tagged, non-trashed tasks whose tag name is not in the given list, newest first.
   * The list is read once, when this method is called.
   */
  @Override
  public LiveData<List<TaskModel>> getTasksExcludingTags(final List<String> homeName) {
    // The SQL text is assembled at call time because the number of placeholders depends on the
    // list size.
    final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
    // Opening half of the statement; the NOT IN list is completed by the placeholders appended
    // next.
    _stringBuilder.append("SELECT * FROM TaskModel WHERE isTagAdded = 1 AND isTrash = 0 AND taskTagName NOT IN  (");
    // Reading size here throws NullPointerException for a null list before any query object is
    // acquired.
    final int _inputSize = homeName.size();
    // Appends one comma-separated question mark per list entry; for ["Home", "Office"] the clause
    // becomes NOT IN (?,?).
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Closes the NOT IN list and adds the newest-first ordering.
    _stringBuilder.append(") ORDER BY created_at desc");
    final String _sql = _stringBuilder.toString();
    // One bind argument per list entry; for a three-name list this is 3.
    final int _argCount = 0 + _inputSize;
    // The pooled query is sized to the argument count, so its slots line up with the placeholders
    // just appended.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite bind positions start at 1, not 0.
    int _argIndex = 1;
    for (String _item : homeName) {
      // A null entry is bound as SQL NULL; under SQL rules NOT IN over a list containing NULL is
      // never true, so such a list yields no rows at all.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        // Each name is bound as text; NOT IN compares with exact, case-sensitive equality, unlike
        // the LIKE filters of the per-tag readers.
        _statement.bindString(_argIndex, _item);
      }
      // Advances so the next name fills the next placeholder; after the loop every slot from 1 to
      // size is filled.
      _argIndex++;
    }
    // The bound arguments are fixed from here on: every refresh re-runs the same statement with
    // the same names, so a different exclusion list needs a new call.
    return database.getInvalidationTracker().createLiveData(new String[] {"TaskModel"}, false, new Callable<List<TaskModel>>() {
      @Override
      public List<TaskModel> call() throws Exception {
        // Executes the statement with the names bound above.
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          // Column indexes resolved once per refresh.
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfTaskRemindTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskRemindTime");
          final int _cursorIndexOfIsWeek = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isWeek");
          final int _cursorIndexOfIsReminder = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isReminder");
          final int _cursorIndexOfIsRepeat = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isRepeat");
          final int _cursorIndexOfTaskRemindWeek = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskRemindWeek");
          final int _cursorIndexOfTaskColorCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskColorCode");
          final int _cursorIndexOfTaskTittle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskTittle");
          final int _cursorIndexOfTaskTextList = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskTextList");
          final int _cursorIndexOfTaskAudioPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskAudioPath");
          final int _cursorIndexOfCheckBox = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "checkBox");
          final int _cursorIndexOfIsTagAdded = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isTagAdded");
          final int _cursorIndexOfTaskTagName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskTagName");
          final int _cursorIndexOfTaskTagColor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskTagColor");
          final int _cursorIndexOfIsFavourite = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
          final int _cursorIndexOfTaskTag = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskTag");
          final int _cursorIndexOfIsHidden = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
          final int _cursorIndexOfIsArchived = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
          final int _cursorIndexOfIsTrash = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isTrash");
          final int _cursorIndexOfTaskTextStyle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskTextStyle");
          final int _cursorIndexOfTaskDisplayWeek = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskDisplayWeek");
          // Presized; when every tagged task is excluded the list is empty rather than null.
          final List<TaskModel> _result = new ArrayList<TaskModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TaskModel _item_1;
            // The row variable is _item_1 because the name _item is used by the bind loop above.
            _item_1 = new TaskModel();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item_1.setId(_tmpId);
            final long _tmpCreated_at;
            _tmpCreated_at = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item_1.setCreatedAt(_tmpCreated_at);
            final long _tmpTaskRemindTime;
            _tmpTaskRemindTime = _cursor.getLong(_cursorIndexOfTaskRemindTime);
            _item_1.setTaskRemindTime(_tmpTaskRemindTime);
            final boolean _tmpIsWeek;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsWeek);
            _tmpIsWeek = _tmp != 0;
            _item_1.setWeek(_tmpIsWeek);
            final boolean _tmpIsReminder;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsReminder);
            _tmpIsReminder = _tmp_1 != 0;
            _item_1.setReminder(_tmpIsReminder);
            final boolean _tmpIsRepeat;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsRepeat);
            _tmpIsRepeat = _tmp_2 != 0;
            _item_1.setRepeat(_tmpIsRepeat);
            final String _tmpTaskRemindWeek;
            if (_cursor.isNull(_cursorIndexOfTaskRemindWeek)) {
              _tmpTaskRemindWeek = null;
            } else {
              _tmpTaskRemindWeek = _cursor.getString(_cursorIndexOfTaskRemindWeek);
            }
            _item_1.setTaskRemindWeek(_tmpTaskRemindWeek);
            final int _tmpTaskColorCode;
            _tmpTaskColorCode = _cursor.getInt(_cursorIndexOfTaskColorCode);
            _item_1.setTaskColorCode(_tmpTaskColorCode);
            final String _tmpTaskTittle;
            if (_cursor.isNull(_cursorIndexOfTaskTittle)) {
              _tmpTaskTittle = null;
            } else {
              _tmpTaskTittle = _cursor.getString(_cursorIndexOfTaskTittle);
            }
            _item_1.setTaskTittle(_tmpTaskTittle);
            final String _tmpTaskTextList;
            if (_cursor.isNull(_cursorIndexOfTaskTextList)) {
              _tmpTaskTextList = null;
            } else {
              _tmpTaskTextList = _cursor.getString(_cursorIndexOfTaskTextList);
            }
            final List<String> _tmpTaskTextList_1;
            _tmpTaskTextList_1 = converter.split(_tmpTaskTextList);
            _item_1.setTaskTextList(_tmpTaskTextList_1);
            final String _tmpTaskAudioPath;
            if (_cursor.isNull(_cursorIndexOfTaskAudioPath)) {
              _tmpTaskAudioPath = null;
            } else {
              _tmpTaskAudioPath = _cursor.getString(_cursorIndexOfTaskAudioPath);
            }
            final List<String> _tmpTaskAudioPath_1;
            _tmpTaskAudioPath_1 = converter.split(_tmpTaskAudioPath);
            _item_1.setTaskAudioPath(_tmpTaskAudioPath_1);
            final String _tmpCheckBox;
            if (_cursor.isNull(_cursorIndexOfCheckBox)) {
              _tmpCheckBox = null;
            } else {
              _tmpCheckBox = _cursor.getString(_cursorIndexOfCheckBox);
            }
            final List<String> _tmpCheckBox_1;
            _tmpCheckBox_1 = converter.split(_tmpCheckBox);
            _item_1.setCheckBox(_tmpCheckBox_1);
            final boolean _tmpIsTagAdded;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsTagAdded);
            _tmpIsTagAdded = _tmp_3 != 0;
            _item_1.setTagAdded(_tmpIsTagAdded);
            final String _tmpTaskTagName;
            if (_cursor.isNull(_cursorIndexOfTaskTagName)) {
              _tmpTaskTagName = null;
            } else {
              // A NULL tag name makes NOT IN evaluate to NULL, so such rows never reach this
              // mapping.
              _tmpTaskTagName = _cursor.getString(_cursorIndexOfTaskTagName);
            }
            _item_1.setTaskTagName(_tmpTaskTagName);
            final Integer _tmpTaskTagColor;
            if (_cursor.isNull(_cursorIndexOfTaskTagColor)) {
              _tmpTaskTagColor = null;
            } else {
              _tmpTaskTagColor = _cursor.getInt(_cursorIndexOfTaskTagColor);
            }
            _item_1.setTaskTagColor(_tmpTaskTagColor);
            final boolean _tmpIsFavourite;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsFavourite);
            _tmpIsFavourite = _tmp_4 != 0;
            _item_1.setFavourite(_tmpIsFavourite);
            final String _tmpTaskTag;
            if (_cursor.isNull(_cursorIndexOfTaskTag)) {
              _tmpTaskTag = null;
            } else {
              _tmpTaskTag = _cursor.getString(_cursorIndexOfTaskTag);
            }
            final List<String> _tmpTaskTag_1;
            _tmpTaskTag_1 = converter.split(_tmpTaskTag);
            _item_1.setTaskTag(_tmpTaskTag_1);
            final boolean _tmpIsHidden;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsHidden);
            _tmpIsHidden = _tmp_5 != 0;
            _item_1.setHidden(_tmpIsHidden);
            final boolean _tmpIsArchived;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsArchived);
            _tmpIsArchived = _tmp_6 != 0;
            _item_1.setArchived(_tmpIsArchived);
            final boolean _tmpIsTrash;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsTrash);
            _tmpIsTrash = _tmp_7 != 0;
            _item_1.setTrash(_tmpIsTrash);
            final String _tmpTaskTextStyle;
            if (_cursor.isNull(_cursorIndexOfTaskTextStyle)) {
              _tmpTaskTextStyle = null;
            } else {
              _tmpTaskTextStyle = _cursor.getString(_cursorIndexOfTaskTextStyle);
            }
            _item_1.setTaskTextStyle(_tmpTaskTextStyle);
            final String _tmpTaskDisplayWeek;
            if (_cursor.isNull(_cursorIndexOfTaskDisplayWeek)) {
              _tmpTaskDisplayWeek = null;
            } else {
              _tmpTaskDisplayWeek = _cursor.getString(_cursorIndexOfTaskDisplayWeek);
            }
            _item_1.setTaskDisplayWeek(_tmpTaskDisplayWeek);
            // Items are added in created_at descending order.
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // Cursor closed after each run.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement, with its bound names, is released when the Callable is collected.
        _statement.release();
      }
    });
  }

  /**
   * LiveData of tagged, non-trashed tasks whose tag name matches Home, newest first.
   */
  @Override
  public LiveData<List<TaskModel>> getHomeTasks() {
    // Whole-string match on 'Home' that ignores ASCII case, so 'home' is included and 'Homework'
    // is not.
    final String _sql = "SELECT * FROM TaskModel WHERE isTagAdded = 1 AND isTrash = 0 AND taskTagName LIKE 'Home' ORDER BY created_at desc";
    // Pooled query with no arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Refreshes after any TaskModel write.
    return database.getInvalidationTracker().createLiveData(new String[] {"TaskModel"}, false, new Callable<List<TaskModel>>() {
      @Override
      public List<TaskModel> call() throws Exception {
        // Runs the Home query.
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          // Columns resolved by name before reading rows.
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfTaskRemindTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskRemindTime");
          final int _cursorIndexOfIsWeek = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isWeek");
          final int _cursorIndexOfIsReminder = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isReminder");
          final int _cursorIndexOfIsRepeat = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isRepeat");
          final int _cursorIndexOfTaskRemindWeek = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskRemindWeek");
          final int _cursorIndexOfTaskColorCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskColorCode");
          final int _cursorIndexOfTaskTittle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskTittle");
          final int _cursorIndexOfTaskTextList = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskTextList");
          final int _cursorIndexOfTaskAudioPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskAudioPath");
          final int _cursorIndexOfCheckBox = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "checkBox");
          final int _cursorIndexOfIsTagAdded = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isTagAdded");
          final int _cursorIndexOfTaskTagName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskTagName");
          final int _cursorIndexOfTaskTagColor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskTagColor");
          final int _cursorIndexOfIsFavourite = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
          final int _cursorIndexOfTaskTag = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskTag");
          final int _cursorIndexOfIsHidden = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
          final int _cursorIndexOfIsArchived = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
          final int _cursorIndexOfIsTrash = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isTrash");
          final int _cursorIndexOfTaskTextStyle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskTextStyle");
          final int _cursorIndexOfTaskDisplayWeek = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskDisplayWeek");
          // Presized to the matching row count.
          final List<TaskModel> _result = new ArrayList<TaskModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TaskModel _item;
            _item = new TaskModel();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpCreated_at;
            _tmpCreated_at = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item.setCreatedAt(_tmpCreated_at);
            final long _tmpTaskRemindTime;
            _tmpTaskRemindTime = _cursor.getLong(_cursorIndexOfTaskRemindTime);
            _item.setTaskRemindTime(_tmpTaskRemindTime);
            final boolean _tmpIsWeek;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsWeek);
            _tmpIsWeek = _tmp != 0;
            _item.setWeek(_tmpIsWeek);
            final boolean _tmpIsReminder;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsReminder);
            _tmpIsReminder = _tmp_1 != 0;
            _item.setReminder(_tmpIsReminder);
            final boolean _tmpIsRepeat;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsRepeat);
            _tmpIsRepeat = _tmp_2 != 0;
            _item.setRepeat(_tmpIsRepeat);
            final String _tmpTaskRemindWeek;
            if (_cursor.isNull(_cursorIndexOfTaskRemindWeek)) {
              _tmpTaskRemindWeek = null;
            } else {
              _tmpTaskRemindWeek = _cursor.getString(_cursorIndexOfTaskRemindWeek);
            }
            _item.setTaskRemindWeek(_tmpTaskRemindWeek);
            final int _tmpTaskColorCode;
            _tmpTaskColorCode = _cursor.getInt(_cursorIndexOfTaskColorCode);
            _item.setTaskColorCode(_tmpTaskColorCode);
            final String _tmpTaskTittle;
            if (_cursor.isNull(_cursorIndexOfTaskTittle)) {
              _tmpTaskTittle = null;
            } else {
              _tmpTaskTittle = _cursor.getString(_cursorIndexOfTaskTittle);
            }
            _item.setTaskTittle(_tmpTaskTittle);
            final String _tmpTaskTextList;
            if (_cursor.isNull(_cursorIndexOfTaskTextList)) {
              _tmpTaskTextList = null;
            } else {
              _tmpTaskTextList = _cursor.getString(_cursorIndexOfTaskTextList);
            }
            final List<String> _tmpTaskTextList_1;
            _tmpTaskTextList_1 = converter.split(_tmpTaskTextList);
            _item.setTaskTextList(_tmpTaskTextList_1);
            final String _tmpTaskAudioPath;
            if (_cursor.isNull(_cursorIndexOfTaskAudioPath)) {
              _tmpTaskAudioPath = null;
            } else {
              _tmpTaskAudioPath = _cursor.getString(_cursorIndexOfTaskAudioPath);
            }
            final List<String> _tmpTaskAudioPath_1;
            _tmpTaskAudioPath_1 = converter.split(_tmpTaskAudioPath);
            _item.setTaskAudioPath(_tmpTaskAudioPath_1);
            final String _tmpCheckBox;
            if (_cursor.isNull(_cursorIndexOfCheckBox)) {
              _tmpCheckBox = null;
            } else {
              _tmpCheckBox = _cursor.getString(_cursorIndexOfCheckBox);
            }
            final List<String> _tmpCheckBox_1;
            // Check-box list rebuilt through the shared converter.
            _tmpCheckBox_1 = converter.split(_tmpCheckBox);
            _item.setCheckBox(_tmpCheckBox_1);
            final boolean _tmpIsTagAdded;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsTagAdded);
            _tmpIsTagAdded = _tmp_3 != 0;
            _item.setTagAdded(_tmpIsTagAdded);
            final String _tmpTaskTagName;
            if (_cursor.isNull(_cursorIndexOfTaskTagName)) {
              _tmpTaskTagName = null;
            } else {
              _tmpTaskTagName = _cursor.getString(_cursorIndexOfTaskTagName);
            }
            _item.setTaskTagName(_tmpTaskTagName);
            final Integer _tmpTaskTagColor;
            if (_cursor.isNull(_cursorIndexOfTaskTagColor)) {
              _tmpTaskTagColor = null;
            } else {
              _tmpTaskTagColor = _cursor.getInt(_cursorIndexOfTaskTagColor);
            }
            _item.setTaskTagColor(_tmpTaskTagColor);
            final boolean _tmpIsFavourite;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsFavourite);
            _tmpIsFavourite = _tmp_4 != 0;
            _item.setFavourite(_tmpIsFavourite);
            final String _tmpTaskTag;
            if (_cursor.isNull(_cursorIndexOfTaskTag)) {
              _tmpTaskTag = null;
            } else {
              _tmpTaskTag = _cursor.getString(_cursorIndexOfTaskTag);
            }
            final List<String> _tmpTaskTag_1;
            _tmpTaskTag_1 = converter.split(_tmpTaskTag);
            _item.setTaskTag(_tmpTaskTag_1);
            final boolean _tmpIsHidden;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsHidden);
            _tmpIsHidden = _tmp_5 != 0;
            _item.setHidden(_tmpIsHidden);
            final boolean _tmpIsArchived;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsArchived);
            _tmpIsArchived = _tmp_6 != 0;
            _item.setArchived(_tmpIsArchived);
            final boolean _tmpIsTrash;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsTrash);
            _tmpIsTrash = _tmp_7 != 0;
            _item.setTrash(_tmpIsTrash);
            final String _tmpTaskTextStyle;
            if (_cursor.isNull(_cursorIndexOfTaskTextStyle)) {
              _tmpTaskTextStyle = null;
            } else {
              _tmpTaskTextStyle = _cursor.getString(_cursorIndexOfTaskTextStyle);
            }
            _item.setTaskTextStyle(_tmpTaskTextStyle);
            final String _tmpTaskDisplayWeek;
            if (_cursor.isNull(_cursorIndexOfTaskDisplayWeek)) {
              _tmpTaskDisplayWeek = null;
            } else {
              _tmpTaskDisplayWeek = _cursor.getString(_cursorIndexOfTaskDisplayWeek);
            }
            _item.setTaskDisplayWeek(_tmpTaskDisplayWeek);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cursor closed after mapping.
          _cursor.close();
        }
      }

      // Statement returned to the pool when the Callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns, once and synchronously, every task that is not hidden, archived or trashed, newest
   * first; the list does not update later.
   */
  @Override
  public List<TaskModel> getActiveTasks() {
    // All three flags must be 0, so a task with any one of them set is left out; favourite,
    // reminder and tag state are not tested.
    final String _sql = "SELECT * FROM TaskModel WHERE isHidden = 0 AND isArchived = 0 AND isTrash = 0 ORDER BY created_at desc";
    // Zero-argument pooled query used for this single run only.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Refuses to run inside a suspending transaction on this thread, since the query below blocks.
    database.assertNotSuspendingTransaction();
    // Runs on the calling thread; Room's query path rejects main-thread calls unless the database
    // was built to allow them.
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
    try {
      // Column indexes resolved by name before the loop.
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfTaskRemindTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskRemindTime");
      final int _cursorIndexOfIsWeek = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isWeek");
      final int _cursorIndexOfIsReminder = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isReminder");
      final int _cursorIndexOfIsRepeat = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isRepeat");
      final int _cursorIndexOfTaskRemindWeek = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskRemindWeek");
      final int _cursorIndexOfTaskColorCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskColorCode");
      final int _cursorIndexOfTaskTittle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskTittle");
      final int _cursorIndexOfTaskTextList = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskTextList");
      final int _cursorIndexOfTaskAudioPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskAudioPath");
      final int _cursorIndexOfCheckBox = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "checkBox");
      final int _cursorIndexOfIsTagAdded = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isTagAdded");
      final int _cursorIndexOfTaskTagName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskTagName");
      final int _cursorIndexOfTaskTagColor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskTagColor");
      final int _cursorIndexOfIsFavourite = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
      final int _cursorIndexOfTaskTag = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskTag");
      final int _cursorIndexOfIsHidden = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
      final int _cursorIndexOfIsArchived = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
      final int _cursorIndexOfIsTrash = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isTrash");
      final int _cursorIndexOfTaskTextStyle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskTextStyle");
      final int _cursorIndexOfTaskDisplayWeek = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "taskDisplayWeek");
      // Presized; with no active tasks the method returns an empty list.
      final List<TaskModel> _result = new ArrayList<TaskModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TaskModel _item;
        _item = new TaskModel();
        final int _tmpId;
        // The id is read as an int from the cursor.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpCreated_at;
        _tmpCreated_at = _cursor.getLong(_cursorIndexOfCreatedAt);
        _item.setCreatedAt(_tmpCreated_at);
        final long _tmpTaskRemindTime;
        _tmpTaskRemindTime = _cursor.getLong(_cursorIndexOfTaskRemindTime);
        _item.setTaskRemindTime(_tmpTaskRemindTime);
        final boolean _tmpIsWeek;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsWeek);
        // Nonzero means true; every row here has 0 for isHidden, isArchived and isTrash, so those
        // three setters receive false.
        _tmpIsWeek = _tmp != 0;
        _item.setWeek(_tmpIsWeek);
        final boolean _tmpIsReminder;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsReminder);
        _tmpIsReminder = _tmp_1 != 0;
        _item.setReminder(_tmpIsReminder);
        final boolean _tmpIsRepeat;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsRepeat);
        _tmpIsRepeat = _tmp_2 != 0;
        _item.setRepeat(_tmpIsRepeat);
        final String _tmpTaskRemindWeek;
        if (_cursor.isNull(_cursorIndexOfTaskRemindWeek)) {
          _tmpTaskRemindWeek = null;
        } else {
          _tmpTaskRemindWeek = _cursor.getString(_cursorIndexOfTaskRemindWeek);
        }
        _item.setTaskRemindWeek(_tmpTaskRemindWeek);
        final int _tmpTaskColorCode;
        _tmpTaskColorCode = _cursor.getInt(_cursorIndexOfTaskColorCode);
        _item.setTaskColorCode(_tmpTaskColorCode);
        final String _tmpTaskTittle;
        if (_cursor.isNull(_cursorIndexOfTaskTittle)) {
          _tmpTaskTittle = null;
        } else {
          _tmpTaskTittle = _cursor.getString(_cursorIndexOfTaskTittle);
        }
        _item.setTaskTittle(_tmpTaskTittle);
        final String _tmpTaskTextList;
        if (_cursor.isNull(_cursorIndexOfTaskTextList)) {
          _tmpTaskTextList = null;
        } else {
          _tmpTaskTextList = _cursor.getString(_cursorIndexOfTaskTextList);
        }
        final List<String> _tmpTaskTextList_1;
        // The text list is split from the stored string just as in the LiveData readers.
        _tmpTaskTextList_1 = converter.split(_tmpTaskTextList);
        _item.setTaskTextList(_tmpTaskTextList_1);
        final String _tmpTaskAudioPath;
        if (_cursor.isNull(_cursorIndexOfTaskAudioPath)) {
          _tmpTaskAudioPath = null;
        } else {
          _tmpTaskAudioPath = _cursor.getString(_cursorIndexOfTaskAudioPath);
        }
        final List<String> _tmpTaskAudioPath_1;
        _tmpTaskAudioPath_1 = converter.split(_tmpTaskAudioPath);
        _item.setTaskAudioPath(_tmpTaskAudioPath_1);
        final String _tmpCheckBox;
        if (_cursor.isNull(_cursorIndexOfCheckBox)) {
          _tmpCheckBox = null;
        } else {
          _tmpCheckBox = _cursor.getString(_cursorIndexOfCheckBox);
        }
        final List<String> _tmpCheckBox_1;
        _tmpCheckBox_1 = converter.split(_tmpCheckBox);
        _item.setCheckBox(_tmpCheckBox_1);
        final boolean _tmpIsTagAdded;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsTagAdded);
        _tmpIsTagAdded = _tmp_3 != 0;
        _item.setTagAdded(_tmpIsTagAdded);
        final String _tmpTaskTagName;
        if (_cursor.isNull(_cursorIndexOfTaskTagName)) {
          _tmpTaskTagName = null;
        } else {
          _tmpTaskTagName = _cursor.getString(_cursorIndexOfTaskTagName);
        }
        _item.setTaskTagName(_tmpTaskTagName);
        final Integer _tmpTaskTagColor;
        if (_cursor.isNull(_cursorIndexOfTaskTagColor)) {
          // A NULL tag color stays null in the boxed Integer.
          _tmpTaskTagColor = null;
        } else {
          _tmpTaskTagColor = _cursor.getInt(_cursorIndexOfTaskTagColor);
        }
        _item.setTaskTagColor(_tmpTaskTagColor);
        final boolean _tmpIsFavourite;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsFavourite);
        _tmpIsFavourite = _tmp_4 != 0;
        _item.setFavourite(_tmpIsFavourite);
        final String _tmpTaskTag;
        if (_cursor.isNull(_cursorIndexOfTaskTag)) {
          _tmpTaskTag = null;
        } else {
          _tmpTaskTag = _cursor.getString(_cursorIndexOfTaskTag);
        }
        final List<String> _tmpTaskTag_1;
        _tmpTaskTag_1 = converter.split(_tmpTaskTag);
        _item.setTaskTag(_tmpTaskTag_1);
        final boolean _tmpIsHidden;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsHidden);
        _tmpIsHidden = _tmp_5 != 0;
        _item.setHidden(_tmpIsHidden);
        final boolean _tmpIsArchived;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsArchived);
        _tmpIsArchived = _tmp_6 != 0;
        _item.setArchived(_tmpIsArchived);
        final boolean _tmpIsTrash;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsTrash);
        _tmpIsTrash = _tmp_7 != 0;
        _item.setTrash(_tmpIsTrash);
        final String _tmpTaskTextStyle;
        if (_cursor.isNull(_cursorIndexOfTaskTextStyle)) {
          _tmpTaskTextStyle = null;
        } else {
          _tmpTaskTextStyle = _cursor.getString(_cursorIndexOfTaskTextStyle);
        }
        _item.setTaskTextStyle(_tmpTaskTextStyle);
        final String _tmpTaskDisplayWeek;
        if (_cursor.isNull(_cursorIndexOfTaskDisplayWeek)) {
          _tmpTaskDisplayWeek = null;
        } else {
          _tmpTaskDisplayWeek = _cursor.getString(_cursorIndexOfTaskDisplayWeek);
        }
        _item.setTaskDisplayWeek(_tmpTaskDisplayWeek);
        // Rows are appended in created_at descending order.
        _result.add(_item);
      }
      // The returned list is a snapshot taken at call time; later writes do not change it.
      return _result;
    } finally {
      // Closes the cursor even when mapping throws.
      _cursor.close();
      // Released right away because, unlike the LiveData readers, this statement is never run
      // again.
      _statement.release();
    }
  }

  /**
   * Returns an empty, immutable list of dependency classes, so nothing can be added to it by a
   * caller.
   */
  public static List<Class<?>> getDependencyClasses() {
    return Collections.emptyList();
  }
}
