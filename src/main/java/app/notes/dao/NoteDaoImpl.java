/*
 * Maps NoteModel and TagModel objects to and from two SQLite tables through a Room database
 * handle. On the way in, each object field is bound to a numbered statement parameter; on the way
 * out, each cursor column is read back into a fresh object. The constructor builds six statement
 * adapters, which the insert, update and delete methods reuse inside transactions they open
 * themselves. One query blocks and returns a list at once; every other query returns LiveData
 * whose callable reruns the same bound statement whenever its watched table changes. A single
 * StringListConverter turns three list fields into single text columns and back.
 */
package app.notes.dao;

import app.notes.StringListConverter;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import v4.NoteModel;
import v4.TagModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The suppression covers the whole class. An unchecked cast or deprecated call added to any method
 * later will compile without a warning, so new code here gets no help from the compiler on either
 * point and has to be checked by eye.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NoteDaoImpl implements NoteDao {
  // Every adapter, query and transaction below goes through this one handle, so it must be the
  // database that owns the NoteModel and TagModel tables. The LiveData queries also register with
  // its invalidation tracker. That registration is how writes committed through the adapters here,
  // or through anything else using the same database, reach observers of those queries.
  private final RoomDatabase __db;

  // One converter instance serves every bind and every row read. join flattens a list field into
  // one text column when binding, and split rebuilds the list when reading. The two must stay
  // inverse, or images, audio paths and tags change shape after a save and reload. The converter
  // is also reached from LiveData callables that run on Room's query executor rather than the
  // caller's thread, so any state added to StringListConverter becomes state shared across those
  // threads.
  private final StringListConverter __stringListConverter = new StringListConverter();

  // Insert adapter for notes, reused by insertNote. Its createQuery lists 25 columns and its bind
  // fills parameters 1 to 25 in that same order. Adding, removing or moving a column means editing
  // both of these, the update adapter's SQL and bind, and every cursor reader below. Otherwise
  // values shift into neighbouring columns without any error, as long as SQLite accepts the type.
  private final EntityInsertionAdapter<NoteModel> __insertionAdapterOfNoteModel;

  // Insert adapter for tags, reused by insertTag; it covers four columns, bound in the order the
  // SQL names them.
  private final EntityInsertionAdapter<TagModel> __insertionAdapterOfTagModel;

  // Delete adapter for notes, reused by deleteNote. It binds only the id, so the rest of the
  // object passed in plays no part in which row is removed.
  private final EntityDeletionOrUpdateAdapter<NoteModel> __deletionAdapterOfNoteModel;

  // Delete adapter for tags; it matches rows by id alone, in the same way as the note delete
  // adapter.
  private final EntityDeletionOrUpdateAdapter<TagModel> __deletionAdapterOfTagModel;

  // Update adapter for notes, reused by updateNote. It rewrites all 25 columns of the row whose id
  // equals the object's id, binding that id twice: once as the new value and once in the WHERE
  // clause.
  private final EntityDeletionOrUpdateAdapter<NoteModel> __updateAdapterOfNoteModel;

  // Update adapter for tags. It rewrites all four tag columns of the row matched by id, with the
  // id bound again as parameter 5.
  private final EntityDeletionOrUpdateAdapter<TagModel> __updateAdapterOfTagModel;

  // Builds the six adapters and touches no table. Each adapter holds SQL text plus a bind routine
  // and reaches the database only when a DAO method hands it an object. Every adapter gets the
  // same database, so their writes join the transactions that the insert, update and delete
  // methods open on that database.
  public NoteDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNoteModel = new EntityInsertionAdapter<NoteModel>(__db) {
      @Override
      public String createQuery() {
        // The id slot is wrapped in nullif(?, 0), so a note whose getId() is 0 is written with a
        // NULL id rather than the literal 0. A nonzero id, for example 42, is inserted as 42. If
        // that value clashes with a key or constraint, OR ABORT rolls back this statement and
        // raises an error instead of replacing the existing row. The other 24 slots take their
        // values exactly as bind supplies them.
        return "INSERT OR ABORT INTO `NoteModel` (`id`,`isSketch`,`created_at`,`noteRemindTime`,`isWeek`,`isReminder`,`isRepeat`,`noteRemindWeek`,`noteColorCode`,`noteTittle`,`noteText`,`noteImage`,`noteTTSPath`,`noteAudioPath`,`isTagAdded`,`noteTagName`,`noteTagColor`,`isFavourite`,`sketchSignImg`,`noteTag`,`isHidden`,`isArchived`,`isTrash`,`noteTextStyle`,`noteDisplayWeek`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the INSERT's 25 parameters from one note. Parameter numbers are positional: 1 is id,
      // 2 isSketch, 3 created_at and so on up to 25 noteDisplayWeek. A mismatch with the column
      // list in createQuery would not be caught here; the value would simply be stored under
      // whichever column holds that position.
      @Override
      public void bind(SupportSQLiteStatement stmt, NoteModel value) {
        // The raw id goes in even when it is 0. The nullif in the SQL, not this bind, is what
        // turns 0 into NULL.
        stmt.bindLong(1, value.getId());
        final int _tmp;
        // Booleans are stored as integers: true becomes 1 and false becomes 0. Readers treat any
        // nonzero value as true, so a row changed outside this class to hold 2 still reads back as
        // true, and a later save through this adapter writes it as 1.
        _tmp = value.isSketch() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        // created_at and noteRemindTime pass through as plain longs with no conversion. Whatever
        // unit the caller stores is exactly what the queries ordered by created_at desc later sort
        // on, so mixing units between notes would mix up their order.
        stmt.bindLong(3, value.getCreatedAt());
        stmt.bindLong(4, value.getNoteRemindTime());
        final int _tmp_1;
        _tmp_1 = value.isWeek() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isReminder() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isRepeat() ? 1 : 0;
        stmt.bindLong(7, _tmp_3);
        // Nullable text fields are checked for null first because the statement's bindString does
        // not take null. A null field is stored as SQL NULL, and the readers map NULL back to
        // null, so null survives a round trip while an empty string stays an empty string.
        if (value.getNoteRemindWeek() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getNoteRemindWeek());
        }
        // noteColorCode comes from a primitive int, so it is never bound as NULL here and the
        // readers fetch it with getInt and no null check.
        stmt.bindLong(9, value.getNoteColorCode());
        // The title property is written to the column spelled noteTittle. The readers look up that
        // same spelling, so renaming the column in one place alone would make every query's
        // getColumnIndexOrThrow fail.
        if (value.getNoteTitle() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getNoteTitle());
        }
        if (value.getNoteText() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getNoteText());
        }
        // List fields go through the shared converter first. Whatever join returns, including
        // null, decides whether column 12 gets text or NULL, so the stored form of a null or empty
        // image list is decided entirely by StringListConverter.
        final String _tmp_4 = __stringListConverter.join(value.getNoteImage());
        if (_tmp_4 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_4);
        }
        if (value.getNoteTtsPath() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getNoteTtsPath());
        }
        // Audio paths use the same join-then-null-check path as images, going into column 14.
        final String _tmp_5 = __stringListConverter.join(value.getNoteAudioPath());
        if (_tmp_5 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_5);
        }
        // isTagAdded is the flag the tag filters depend on: getTaggedNotes, the per-tag queries
        // and getNotesExcludingTags all require it to be 1. A note that carries a tag name but has
        // this flag false therefore appears in none of them.
        final int _tmp_6;
        _tmp_6 = value.isTagAdded() ? 1 : 0;
        stmt.bindLong(15, _tmp_6);
        if (value.getNoteTagName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getNoteTagName());
        }
        // The tag colour is a nullable Integer widened to long. Keeping null apart from 0 matters
        // because 0 is itself a valid int, and the readers restore null only when the column is
        // NULL.
        if (value.getNoteTagColor() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getNoteTagColor());
        }
        final int _tmp_7;
        _tmp_7 = value.isFavourite() ? 1 : 0;
        stmt.bindLong(18, _tmp_7);
        // The sketch image is stored as raw bytes in column 19. A null array becomes NULL, and the
        // readers call getBlob only when the column is not NULL.
        if (value.getSketchSignImg() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindBlob(19, value.getSketchSignImg());
        }
        // The noteTag list is flattened by the same join as the other list fields. It is a
        // separate column from noteTagName, which the tag queries filter on; only the name decides
        // which tag view a note appears in.
        final String _tmp_8 = __stringListConverter.join(value.getNoteTag());
        if (_tmp_8 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_8);
        }
        // The hidden, archived and trash flags decide which list a note shows in. getVisibleNotes
        // needs all three at 0. getHiddenNotes and getArchivedNotes need their own flag at 1 with
        // trash at 0. getTrashedNotes needs only trash at 1.
        final int _tmp_9;
        _tmp_9 = value.isHidden() ? 1 : 0;
        stmt.bindLong(21, _tmp_9);
        final int _tmp_10;
        _tmp_10 = value.isArchived() ? 1 : 0;
        stmt.bindLong(22, _tmp_10);
        final int _tmp_11;
        _tmp_11 = value.isTrash() ? 1 : 0;
        stmt.bindLong(23, _tmp_11);
        if (value.getNoteTextStyle() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getNoteTextStyle());
        }
        // noteDisplayWeek fills the last parameter, 25, which matches the last column named in
        // createQuery.
        if (value.getNoteDisplayWeek() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getNoteDisplayWeek());
        }
      }
    };
    // Tag insert adapter, built the same way as the note one: four parameters bound in the order
    // the column list names them.
    this.__insertionAdapterOfTagModel = new EntityInsertionAdapter<TagModel>(__db) {
      @Override
      public String createQuery() {
        // As with notes, nullif(?, 0) stores NULL for a tag whose id is 0. A nonzero id is
        // inserted as given, and under OR ABORT a constraint conflict aborts the statement with an
        // error rather than overwriting.
        return "INSERT OR ABORT INTO `TagModel` (`id`,`created_at`,`tagName`,`tagColor`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TagModel value) {
        // Parameter 1 is the raw id and 2 the creation time; the 0 case for the id is handled in
        // the SQL.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCreatedAt());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        // Tag colour is a String here and is bound as text, unlike the Integer tag colour stored
        // on notes. Nothing in this class converts one into the other.
        if (value.getColor() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getColor());
        }
      }
    };
    // Delete adapter for notes; only the id matters. A NoteModel carrying id 7 with any other
    // field values removes row 7. One carrying an id that has no row deletes nothing and raises no
    // error.
    this.__deletionAdapterOfNoteModel = new EntityDeletionOrUpdateAdapter<NoteModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `NoteModel` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NoteModel value) {
        // This is the only parameter, the WHERE id value. A note object whose id is still 0,
        // because the id returned by insertNote was never set on it, matches no row unless a row
        // with id 0 exists.
        stmt.bindLong(1, value.getId());
      }
    };
    // Delete adapter for tags; it matches by id alone, in the same way as the note delete adapter.
    this.__deletionAdapterOfTagModel = new EntityDeletionOrUpdateAdapter<TagModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `TagModel` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TagModel value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Update adapter for notes. Every column is overwritten from the object, so an update built
    // from a partly filled NoteModel writes its nulls and zeros over the stored values rather than
    // leaving those columns alone.
    this.__updateAdapterOfNoteModel = new EntityDeletionOrUpdateAdapter<NoteModel>(__db) {
      @Override
      public String createQuery() {
        // The SET list writes id as well, and parameter 26 in the WHERE clause is bound from the
        // same getId(), so the row's key is set to its own value. UPDATE OR ABORT makes a
        // constraint failure abort the statement with an error. Matching zero rows is not a
        // failure, so updating a note whose id has no row changes nothing and reports nothing.
        return "UPDATE OR ABORT `NoteModel` SET `id` = ?,`isSketch` = ?,`created_at` = ?,`noteRemindTime` = ?,`isWeek` = ?,`isReminder` = ?,`isRepeat` = ?,`noteRemindWeek` = ?,`noteColorCode` = ?,`noteTittle` = ?,`noteText` = ?,`noteImage` = ?,`noteTTSPath` = ?,`noteAudioPath` = ?,`isTagAdded` = ?,`noteTagName` = ?,`noteTagColor` = ?,`isFavourite` = ?,`sketchSignImg` = ?,`noteTag` = ?,`isHidden` = ?,`isArchived` = ?,`isTrash` = ?,`noteTextStyle` = ?,`noteDisplayWeek` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NoteModel value) {
        // Parameters 1 to 25 are bound exactly as in the insert adapter, except that no nullif
        // applies. An id of 0 stays 0 here, so the WHERE clause looks for a row keyed 0.
        stmt.bindLong(1, value.getId());
        final int _tmp;
        _tmp = value.isSketch() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        stmt.bindLong(3, value.getCreatedAt());
        stmt.bindLong(4, value.getNoteRemindTime());
        final int _tmp_1;
        _tmp_1 = value.isWeek() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isReminder() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isRepeat() ? 1 : 0;
        stmt.bindLong(7, _tmp_3);
        if (value.getNoteRemindWeek() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getNoteRemindWeek());
        }
        stmt.bindLong(9, value.getNoteColorCode());
        if (value.getNoteTitle() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getNoteTitle());
        }
        if (value.getNoteText() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getNoteText());
        }
        final String _tmp_4 = __stringListConverter.join(value.getNoteImage());
        if (_tmp_4 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_4);
        }
        if (value.getNoteTtsPath() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getNoteTtsPath());
        }
        final String _tmp_5 = __stringListConverter.join(value.getNoteAudioPath());
        if (_tmp_5 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_5);
        }
        final int _tmp_6;
        _tmp_6 = value.isTagAdded() ? 1 : 0;
        stmt.bindLong(15, _tmp_6);
        if (value.getNoteTagName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getNoteTagName());
        }
        if (value.getNoteTagColor() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getNoteTagColor());
        }
        final int _tmp_7;
        _tmp_7 = value.isFavourite() ? 1 : 0;
        stmt.bindLong(18, _tmp_7);
        if (value.getSketchSignImg() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindBlob(19, value.getSketchSignImg());
        }
        final String _tmp_8 = __stringListConverter.join(value.getNoteTag());
        if (_tmp_8 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_8);
        }
        final int _tmp_9;
        _tmp_9 = value.isHidden() ? 1 : 0;
        stmt.bindLong(21, _tmp_9);
        final int _tmp_10;
        _tmp_10 = value.isArchived() ? 1 : 0;
        stmt.bindLong(22, _tmp_10);
        final int _tmp_11;
        _tmp_11 = value.isTrash() ? 1 : 0;
        stmt.bindLong(23, _tmp_11);
        if (value.getNoteTextStyle() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getNoteTextStyle());
        }
        if (value.getNoteDisplayWeek() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getNoteDisplayWeek());
        }
        // Parameter 26 is the WHERE id. For example, getId() returning 12 binds 12 at both index 1
        // and index 26, giving SET id = 12, … WHERE id = 12.
        stmt.bindLong(26, value.getId());
      }
    };
    // Tag update adapter: rewrites id, created_at, tagName and tagColor of the row whose id
    // matches.
    this.__updateAdapterOfTagModel = new EntityDeletionOrUpdateAdapter<TagModel>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `TagModel` SET `id` = ?,`created_at` = ?,`tagName` = ?,`tagColor` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TagModel value) {
        // Tag parameters 1 to 4 follow the tag insert, with a null name or colour stored as NULL.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCreatedAt());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getColor() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getColor());
        }
        // Parameter 5 is the WHERE id, bound from the same getId() as parameter 1, so a tag with
        // id 3 updates only row 3.
        stmt.bindLong(5, value.getId());
      }
    };
  }

  // Returns a finished list on the calling thread instead of LiveData, so the call blocks until
  // every matching row has been read. The result is a snapshot: writes made after it returns do
  // not reach it, unlike the LiveData queries, so callers wanting fresh data must call again.
  @Override
  public List<NoteModel> getVisibleNotes() {
    // A note is visible only when hidden, archived and trash are all 0. A note with isHidden 0,
    // isArchived 1 and isTrash 0 is left out here but shows in getArchivedNotes. Rows come newest
    // created_at first; rows sharing a created_at come back in whatever order SQLite yields.
    final String _sql = "SELECT * FROM NoteModel WHERE isHidden = 0 AND isArchived = 0 AND isTrash = 0 ORDER BY created_at desc";
    // Borrows a pooled statement with zero bound arguments. The finally block hands it back, so an
    // exception while reading rows does not keep it out of the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Checks that the caller is not inside a suspending transaction before running this blocking
    // read.
    __db.assertNotSuspendingTransaction();
    // false asks for the cursor as the database returns it rather than a copied one, and null
    // means the read cannot be cancelled. The cursor stays open until the finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop, so the reads do not depend on
      // the order in which SELECT * returns columns. If the table lacks any of these names,
      // getColumnIndexOrThrow throws before any row is read, and the finally block still closes
      // the cursor and releases the statement.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIsSketch = CursorUtil.getColumnIndexOrThrow(_cursor, "isSketch");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfNoteRemindTime = CursorUtil.getColumnIndexOrThrow(_cursor, "noteRemindTime");
      final int _cursorIndexOfIsWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "isWeek");
      final int _cursorIndexOfIsReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "isReminder");
      final int _cursorIndexOfIsRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "isRepeat");
      final int _cursorIndexOfNoteRemindWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "noteRemindWeek");
      final int _cursorIndexOfNoteColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "noteColorCode");
      // The cursor column is noteTittle, the spelling the table uses, even though the model
      // property and this index variable are named for title.
      final int _cursorIndexOfNoteTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTittle");
      final int _cursorIndexOfNoteText = CursorUtil.getColumnIndexOrThrow(_cursor, "noteText");
      final int _cursorIndexOfNoteImage = CursorUtil.getColumnIndexOrThrow(_cursor, "noteImage");
      final int _cursorIndexOfNoteTtsPath = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTTSPath");
      final int _cursorIndexOfNoteAudioPath = CursorUtil.getColumnIndexOrThrow(_cursor, "noteAudioPath");
      final int _cursorIndexOfIsTagAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "isTagAdded");
      final int _cursorIndexOfNoteTagName = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTagName");
      final int _cursorIndexOfNoteTagColor = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTagColor");
      final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
      final int _cursorIndexOfSketchSignImg = CursorUtil.getColumnIndexOrThrow(_cursor, "sketchSignImg");
      final int _cursorIndexOfNoteTag = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTag");
      final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
      final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
      final int _cursorIndexOfIsTrash = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrash");
      final int _cursorIndexOfNoteTextStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTextStyle");
      final int _cursorIndexOfNoteDisplayWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "noteDisplayWeek");
      // The list is sized from the cursor's row count up front. No matching rows gives an empty
      // list, never null.
      final List<NoteModel> _result = new ArrayList<NoteModel>(_cursor.getCount());
      // Each row builds a new NoteModel and sets all 25 column properties through setters, in the
      // same column order the adapters bind.
      while(_cursor.moveToNext()) {
        final NoteModel _item;
        _item = new NoteModel();
        // The id is read with getInt, so the model receives an int here, while insertNote reports
        // a new key as a Long.
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        final boolean _tmp;
        // Any nonzero integer becomes true and 0 becomes false, undoing the 1 and 0 written by the
        // bind methods.
        _tmp = _cursor.getInt(_cursorIndexOfIsSketch) != 0;
        _item.setSketch(_tmp);
        final long _tmp_1;
        // created_at and noteRemindTime come back as the same plain longs the bind wrote, with no
        // unit conversion.
        _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
        _item.setCreatedAt(_tmp_1);
        final long _tmp_2;
        _tmp_2 = _cursor.getLong(_cursorIndexOfNoteRemindTime);
        _item.setNoteRemindTime(_tmp_2);
        final boolean _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsWeek) != 0;
        _item.setWeek(_tmp_3);
        final boolean _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsReminder) != 0;
        _item.setReminder(_tmp_4);
        final boolean _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsRepeat) != 0;
        _item.setRepeat(_tmp_5);
        final String _tmp_6;
        // Nullable text columns are checked with isNull first, so a NULL column gives a null field
        // rather than whatever getString would return for it.
        if (_cursor.isNull(_cursorIndexOfNoteRemindWeek)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfNoteRemindWeek);
        }
        _item.setNoteRemindWeek(_tmp_6);
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfNoteColorCode);
        _item.setNoteColorCode(_tmp_7);
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfNoteTitle)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfNoteTitle);
        }
        _item.setNoteTitle(_tmp_8);
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfNoteText)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfNoteText);
        }
        _item.setNoteText(_tmp_9);
        final String _tmp_10;
        // List columns are read as raw text first. The text, or null for a NULL column, is then
        // passed to split, so how a missing image list comes back is decided by the converter, not
        // by this method.
        if (_cursor.isNull(_cursorIndexOfNoteImage)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfNoteImage);
        }
        final List<String> _tmp_11;
        // split must undo join: a list saved through insertNote should come back here with the
        // same elements in the same order, or image lists would change on each save and reload.
        _tmp_11 = __stringListConverter.split(_tmp_10);
        _item.setNoteImage(_tmp_11);
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfNoteTtsPath)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfNoteTtsPath);
        }
        _item.setNoteTtsPath(_tmp_12);
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfNoteAudioPath)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfNoteAudioPath);
        }
        final List<String> _tmp_14;
        _tmp_14 = __stringListConverter.split(_tmp_13);
        _item.setNoteAudioPath(_tmp_14);
        final boolean _tmp_15;
        _tmp_15 = _cursor.getInt(_cursorIndexOfIsTagAdded) != 0;
        _item.setTagAdded(_tmp_15);
        final String _tmp_16;
        if (_cursor.isNull(_cursorIndexOfNoteTagName)) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _cursor.getString(_cursorIndexOfNoteTagName);
        }
        _item.setNoteTagName(_tmp_16);
        final Integer _tmp_17;
        // The tag colour keeps NULL as a null Integer rather than 0, matching the nullable Integer
        // the bind methods write, so callers can tell a NULL column from a stored 0.
        if (_cursor.isNull(_cursorIndexOfNoteTagColor)) {
          _tmp_17 = null;
        } else {
          _tmp_17 = _cursor.getInt(_cursorIndexOfNoteTagColor);
        }
        _item.setNoteTagColor(_tmp_17);
        final boolean _tmp_18;
        _tmp_18 = _cursor.getInt(_cursorIndexOfIsFavourite) != 0;
        _item.setFavourite(_tmp_18);
        final byte[] _tmp_19;
        // The sketch bytes are fetched with getBlob only when the column is not NULL; otherwise
        // the field is set to null.
        if (_cursor.isNull(_cursorIndexOfSketchSignImg)) {
          _tmp_19 = null;
        } else {
          _tmp_19 = _cursor.getBlob(_cursorIndexOfSketchSignImg);
        }
        _item.setSketchSignImg(_tmp_19);
        final String _tmp_20;
        if (_cursor.isNull(_cursorIndexOfNoteTag)) {
          _tmp_20 = null;
        } else {
          _tmp_20 = _cursor.getString(_cursorIndexOfNoteTag);
        }
        final List<String> _tmp_21;
        _tmp_21 = __stringListConverter.split(_tmp_20);
        _item.setNoteTag(_tmp_21);
        final boolean _tmp_22;
        // The three visibility flags are copied back as well. Because this query requires all of
        // them to be 0, each note in this list reports false for hidden, archived and trash.
        _tmp_22 = _cursor.getInt(_cursorIndexOfIsHidden) != 0;
        _item.setHidden(_tmp_22);
        final boolean _tmp_23;
        _tmp_23 = _cursor.getInt(_cursorIndexOfIsArchived) != 0;
        _item.setArchived(_tmp_23);
        final boolean _tmp_24;
        _tmp_24 = _cursor.getInt(_cursorIndexOfIsTrash) != 0;
        _item.setTrash(_tmp_24);
        final String _tmp_25;
        if (_cursor.isNull(_cursorIndexOfNoteTextStyle)) {
          _tmp_25 = null;
        } else {
          _tmp_25 = _cursor.getString(_cursorIndexOfNoteTextStyle);
        }
        _item.setNoteTextStyle(_tmp_25);
        final String _tmp_26;
        if (_cursor.isNull(_cursorIndexOfNoteDisplayWeek)) {
          _tmp_26 = null;
        } else {
          _tmp_26 = _cursor.getString(_cursorIndexOfNoteDisplayWeek);
        }
        _item.setNoteDisplayWeek(_tmp_26);
        // The item is added only after all its properties are set. If a column read throws partway
        // through a row, the exception leaves the method and no list is returned at all.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool. Both steps run even when
      // mapping throws, so neither is left open.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns tags as LiveData, newest first. The query does not run here. It runs when the LiveData
  // becomes active and again after each committed change to TagModel, reusing the statement
  // acquired below each time.
  @Override
  public LiveData<List<TagModel>> getAllTags() {
    final String _sql = "SELECT * FROM TagModel ORDER BY created_at desc";
    // The statement is acquired once per call to getAllTags and lives as long as the returned
    // LiveData's callable, because every rerun reuses it. It is not released when a single read
    // finishes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The watched table list names only TagModel, so note writes never trigger a tag reread. The
    // false flag means each rerun is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"TagModel"}, false, new Callable<List<TagModel>>() {
      @Override
      public List<TagModel> call() throws Exception {
        // Each rerun opens a fresh cursor on the same statement. The callable runs on Room's query
        // executor, not on the thread that called getAllTags, and its result reaches observers
        // through the LiveData.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          // The tag columns tagName and tagColor map to the model's name and color properties.
          // Both are text and may be NULL, which is why each is checked with isNull before
          // reading.
          final int _cursorIndexOfTagName = CursorUtil.getColumnIndexOrThrow(_cursor, "tagName");
          final int _cursorIndexOfTagColor = CursorUtil.getColumnIndexOrThrow(_cursor, "tagColor");
          // The list is presized from the row count; an empty tag table delivers an empty list to
          // observers, not null.
          final List<TagModel> _result = new ArrayList<TagModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TagModel _item;
            _item = new TagModel();
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfId);
            // The tag id comes back through getInt, like the note id, while insertTag reports new
            // keys as a Long.
            _item.setId(_tmp);
            final long _tmp_1;
            _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item.setCreatedAt(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfTagName)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfTagName);
            }
            _item.setName(_tmp_2);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfTagColor)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfTagColor);
            }
            _item.setColor(_tmp_3);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; releasing the statement would break the next rerun, so
          // that is left to finalize.
          _cursor.close();
        }
      }

      // finalize hands the pooled statement back once the callable itself is garbage collected.
      // The statement's lifetime therefore follows the LiveData and its callable rather than any
      // single query run, and when it ends is decided by the garbage collector.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reminder notes are those with isReminder 1 that are not trashed. Hidden and archived reminders
  // are included, and since the SQL has no ORDER BY, rows arrive in whatever order SQLite yields.
  // The LiveData reruns after each committed change to NoteModel.
  @Override
  public LiveData<List<NoteModel>> getReminderNotes() {
    // For example, a note with isReminder 1, isHidden 1 and isTrash 0 appears here even though
    // getVisibleNotes leaves it out. Moving it to trash by updating isTrash to 1 drops it on the
    // next rerun.
    final String _sql = "SELECT * FROM NoteModel WHERE isReminder = 1 AND isTrash = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches NoteModel only, so inserting a tag does not rerun this query.
    return __db.getInvalidationTracker().createLiveData(new String[] {"NoteModel"}, false, new Callable<List<NoteModel>>() {
      @Override
      public List<NoteModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The mapping from here to the end of the loop matches getVisibleNotes column for
          // column. Changing one NoteModel column means editing each of these readers as well as
          // both note adapters.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsSketch = CursorUtil.getColumnIndexOrThrow(_cursor, "isSketch");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfNoteRemindTime = CursorUtil.getColumnIndexOrThrow(_cursor, "noteRemindTime");
          final int _cursorIndexOfIsWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "isWeek");
          final int _cursorIndexOfIsReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "isReminder");
          final int _cursorIndexOfIsRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "isRepeat");
          final int _cursorIndexOfNoteRemindWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "noteRemindWeek");
          final int _cursorIndexOfNoteColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "noteColorCode");
          final int _cursorIndexOfNoteTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTittle");
          final int _cursorIndexOfNoteText = CursorUtil.getColumnIndexOrThrow(_cursor, "noteText");
          final int _cursorIndexOfNoteImage = CursorUtil.getColumnIndexOrThrow(_cursor, "noteImage");
          final int _cursorIndexOfNoteTtsPath = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTTSPath");
          final int _cursorIndexOfNoteAudioPath = CursorUtil.getColumnIndexOrThrow(_cursor, "noteAudioPath");
          final int _cursorIndexOfIsTagAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "isTagAdded");
          final int _cursorIndexOfNoteTagName = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTagName");
          final int _cursorIndexOfNoteTagColor = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTagColor");
          final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
          final int _cursorIndexOfSketchSignImg = CursorUtil.getColumnIndexOrThrow(_cursor, "sketchSignImg");
          final int _cursorIndexOfNoteTag = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTag");
          final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
          final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
          final int _cursorIndexOfIsTrash = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrash");
          final int _cursorIndexOfNoteTextStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTextStyle");
          final int _cursorIndexOfNoteDisplayWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "noteDisplayWeek");
          // A reminder list with no matching rows reaches observers as an empty list.
          final List<NoteModel> _result = new ArrayList<NoteModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NoteModel _item;
            _item = new NoteModel();
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmp);
            final boolean _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSketch) != 0;
            _item.setSketch(_tmp_1);
            final long _tmp_2;
            _tmp_2 = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item.setCreatedAt(_tmp_2);
            final long _tmp_3;
            _tmp_3 = _cursor.getLong(_cursorIndexOfNoteRemindTime);
            _item.setNoteRemindTime(_tmp_3);
            final boolean _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsWeek) != 0;
            _item.setWeek(_tmp_4);
            final boolean _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsReminder) != 0;
            _item.setReminder(_tmp_5);
            final boolean _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsRepeat) != 0;
            _item.setRepeat(_tmp_6);
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfNoteRemindWeek)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfNoteRemindWeek);
            }
            _item.setNoteRemindWeek(_tmp_7);
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfNoteColorCode);
            _item.setNoteColorCode(_tmp_8);
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfNoteTitle)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfNoteTitle);
            }
            _item.setNoteTitle(_tmp_9);
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfNoteText)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfNoteText);
            }
            _item.setNoteText(_tmp_10);
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfNoteImage)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfNoteImage);
            }
            final List<String> _tmp_12;
            _tmp_12 = __stringListConverter.split(_tmp_11);
            _item.setNoteImage(_tmp_12);
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfNoteTtsPath)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfNoteTtsPath);
            }
            _item.setNoteTtsPath(_tmp_13);
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfNoteAudioPath)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfNoteAudioPath);
            }
            final List<String> _tmp_15;
            _tmp_15 = __stringListConverter.split(_tmp_14);
            _item.setNoteAudioPath(_tmp_15);
            final boolean _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfIsTagAdded) != 0;
            _item.setTagAdded(_tmp_16);
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfNoteTagName)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfNoteTagName);
            }
            _item.setNoteTagName(_tmp_17);
            final Integer _tmp_18;
            if (_cursor.isNull(_cursorIndexOfNoteTagColor)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getInt(_cursorIndexOfNoteTagColor);
            }
            _item.setNoteTagColor(_tmp_18);
            final boolean _tmp_19;
            _tmp_19 = _cursor.getInt(_cursorIndexOfIsFavourite) != 0;
            _item.setFavourite(_tmp_19);
            final byte[] _tmp_20;
            if (_cursor.isNull(_cursorIndexOfSketchSignImg)) {
              _tmp_20 = null;
            } else {
              _tmp_20 = _cursor.getBlob(_cursorIndexOfSketchSignImg);
            }
            _item.setSketchSignImg(_tmp_20);
            final String _tmp_21;
            if (_cursor.isNull(_cursorIndexOfNoteTag)) {
              _tmp_21 = null;
            } else {
              _tmp_21 = _cursor.getString(_cursorIndexOfNoteTag);
            }
            final List<String> _tmp_22;
            _tmp_22 = __stringListConverter.split(_tmp_21);
            _item.setNoteTag(_tmp_22);
            final boolean _tmp_23;
            _tmp_23 = _cursor.getInt(_cursorIndexOfIsHidden) != 0;
            _item.setHidden(_tmp_23);
            final boolean _tmp_24;
            _tmp_24 = _cursor.getInt(_cursorIndexOfIsArchived) != 0;
            _item.setArchived(_tmp_24);
            final boolean _tmp_25;
            _tmp_25 = _cursor.getInt(_cursorIndexOfIsTrash) != 0;
            _item.setTrash(_tmp_25);
            final String _tmp_26;
            if (_cursor.isNull(_cursorIndexOfNoteTextStyle)) {
              _tmp_26 = null;
            } else {
              _tmp_26 = _cursor.getString(_cursorIndexOfNoteTextStyle);
            }
            _item.setNoteTextStyle(_tmp_26);
            final String _tmp_27;
            if (_cursor.isNull(_cursorIndexOfNoteDisplayWeek)) {
              _tmp_27 = null;
            } else {
              _tmp_27 = _cursor.getString(_cursorIndexOfNoteDisplayWeek);
            }
            _item.setNoteDisplayWeek(_tmp_27);
            _result.add(_item);
          }
          return _result;
        } finally {
          // As in the other LiveData readers, only the cursor is closed; the statement stays bound
          // for the next rerun.
          _cursor.close();
        }
      }

      // Releases the statement acquired in getReminderNotes once this callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Inserts one tag inside a transaction of its own and returns the key reported by the insert
  // adapter. If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls
  // the write back, so no tag row is left behind. On success, committing the transaction is what
  // lets getAllTags observers see the new tag.
  @Override
  public Long insertTag(final TagModel tag) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId reports the row id of the inserted row. The TagModel passed in is not
      // updated with it anywhere here, so this return value is the only way the caller learns the
      // stored key.
      final Long _result = __insertionAdapterOfTagModel.insertAndReturnId(tag);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction runs in finally, so the transaction is closed on every path; it rolls back
      // unless setTransactionSuccessful ran first.
      __db.endTransaction();
    }
  }

  // Sketch notes: isSketch 1 and not trashed, newest first. Hidden and archived sketches are
  // included.
  @Override
  public LiveData<List<NoteModel>> getSketchNotes() {
    // For example, a sketch created later sorts ahead of an earlier one, because created_at desc
    // puts the larger timestamp first.
    final String _sql = "SELECT * FROM NoteModel WHERE isSketch = 1 AND isTrash = 0 ORDER BY created_at desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"NoteModel"}, false, new Callable<List<NoteModel>>() {
      @Override
      public List<NoteModel> call() throws Exception {
        // Each rerun maps every column of each sketch row, including the sketchSignImg blob, so
        // large images are read in full on each change to NoteModel.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsSketch = CursorUtil.getColumnIndexOrThrow(_cursor, "isSketch");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfNoteRemindTime = CursorUtil.getColumnIndexOrThrow(_cursor, "noteRemindTime");
          final int _cursorIndexOfIsWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "isWeek");
          final int _cursorIndexOfIsReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "isReminder");
          final int _cursorIndexOfIsRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "isRepeat");
          final int _cursorIndexOfNoteRemindWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "noteRemindWeek");
          final int _cursorIndexOfNoteColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "noteColorCode");
          final int _cursorIndexOfNoteTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTittle");
          final int _cursorIndexOfNoteText = CursorUtil.getColumnIndexOrThrow(_cursor, "noteText");
          final int _cursorIndexOfNoteImage = CursorUtil.getColumnIndexOrThrow(_cursor, "noteImage");
          final int _cursorIndexOfNoteTtsPath = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTTSPath");
          final int _cursorIndexOfNoteAudioPath = CursorUtil.getColumnIndexOrThrow(_cursor, "noteAudioPath");
          final int _cursorIndexOfIsTagAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "isTagAdded");
          final int _cursorIndexOfNoteTagName = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTagName");
          final int _cursorIndexOfNoteTagColor = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTagColor");
          final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
          final int _cursorIndexOfSketchSignImg = CursorUtil.getColumnIndexOrThrow(_cursor, "sketchSignImg");
          final int _cursorIndexOfNoteTag = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTag");
          final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
          final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
          final int _cursorIndexOfIsTrash = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrash");
          final int _cursorIndexOfNoteTextStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTextStyle");
          final int _cursorIndexOfNoteDisplayWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "noteDisplayWeek");
          final List<NoteModel> _result = new ArrayList<NoteModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NoteModel _item;
            _item = new NoteModel();
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmp);
            final boolean _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSketch) != 0;
            _item.setSketch(_tmp_1);
            final long _tmp_2;
            _tmp_2 = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item.setCreatedAt(_tmp_2);
            final long _tmp_3;
            _tmp_3 = _cursor.getLong(_cursorIndexOfNoteRemindTime);
            _item.setNoteRemindTime(_tmp_3);
            final boolean _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsWeek) != 0;
            _item.setWeek(_tmp_4);
            final boolean _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsReminder) != 0;
            _item.setReminder(_tmp_5);
            final boolean _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsRepeat) != 0;
            _item.setRepeat(_tmp_6);
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfNoteRemindWeek)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfNoteRemindWeek);
            }
            _item.setNoteRemindWeek(_tmp_7);
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfNoteColorCode);
            _item.setNoteColorCode(_tmp_8);
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfNoteTitle)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfNoteTitle);
            }
            _item.setNoteTitle(_tmp_9);
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfNoteText)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfNoteText);
            }
            _item.setNoteText(_tmp_10);
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfNoteImage)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfNoteImage);
            }
            final List<String> _tmp_12;
            _tmp_12 = __stringListConverter.split(_tmp_11);
            _item.setNoteImage(_tmp_12);
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfNoteTtsPath)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfNoteTtsPath);
            }
            _item.setNoteTtsPath(_tmp_13);
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfNoteAudioPath)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfNoteAudioPath);
            }
            final List<String> _tmp_15;
            _tmp_15 = __stringListConverter.split(_tmp_14);
            _item.setNoteAudioPath(_tmp_15);
            final boolean _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfIsTagAdded) != 0;
            _item.setTagAdded(_tmp_16);
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfNoteTagName)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfNoteTagName);
            }
            _item.setNoteTagName(_tmp_17);
            final Integer _tmp_18;
            if (_cursor.isNull(_cursorIndexOfNoteTagColor)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getInt(_cursorIndexOfNoteTagColor);
            }
            _item.setNoteTagColor(_tmp_18);
            final boolean _tmp_19;
            _tmp_19 = _cursor.getInt(_cursorIndexOfIsFavourite) != 0;
            _item.setFavourite(_tmp_19);
            final byte[] _tmp_20;
            if (_cursor.isNull(_cursorIndexOfSketchSignImg)) {
              _tmp_20 = null;
            } else {
              _tmp_20 = _cursor.getBlob(_cursorIndexOfSketchSignImg);
            }
            _item.setSketchSignImg(_tmp_20);
            final String _tmp_21;
            if (_cursor.isNull(_cursorIndexOfNoteTag)) {
              _tmp_21 = null;
            } else {
              _tmp_21 = _cursor.getString(_cursorIndexOfNoteTag);
            }
            final List<String> _tmp_22;
            _tmp_22 = __stringListConverter.split(_tmp_21);
            _item.setNoteTag(_tmp_22);
            final boolean _tmp_23;
            _tmp_23 = _cursor.getInt(_cursorIndexOfIsHidden) != 0;
            _item.setHidden(_tmp_23);
            final boolean _tmp_24;
            _tmp_24 = _cursor.getInt(_cursorIndexOfIsArchived) != 0;
            _item.setArchived(_tmp_24);
            final boolean _tmp_25;
            _tmp_25 = _cursor.getInt(_cursorIndexOfIsTrash) != 0;
            _item.setTrash(_tmp_25);
            final String _tmp_26;
            if (_cursor.isNull(_cursorIndexOfNoteTextStyle)) {
              _tmp_26 = null;
            } else {
              _tmp_26 = _cursor.getString(_cursorIndexOfNoteTextStyle);
            }
            _item.setNoteTextStyle(_tmp_26);
            final String _tmp_27;
            if (_cursor.isNull(_cursorIndexOfNoteDisplayWeek)) {
              _tmp_27 = null;
            } else {
              _tmp_27 = _cursor.getString(_cursorIndexOfNoteDisplayWeek);
            }
            _item.setNoteDisplayWeek(_tmp_27);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Event notes: tagged, not trashed, with noteTagName matching 'Events', newest first.
  @Override
  public LiveData<List<NoteModel>> getEventNotes() {
    // LIKE with no wildcard works as an equality test that SQLite by default applies
    // case-insensitively to ASCII letters. A tag name stored as 'events' or 'EVENTS' matches,
    // while 'Events list' does not. A note with this tag name but isTagAdded 0 is left out.
    final String _sql = "SELECT * FROM NoteModel WHERE isTagAdded = 1 AND isTrash = 0 AND noteTagName LIKE 'Events' ORDER BY created_at desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"NoteModel"}, false, new Callable<List<NoteModel>>() {
      @Override
      public List<NoteModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsSketch = CursorUtil.getColumnIndexOrThrow(_cursor, "isSketch");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfNoteRemindTime = CursorUtil.getColumnIndexOrThrow(_cursor, "noteRemindTime");
          final int _cursorIndexOfIsWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "isWeek");
          final int _cursorIndexOfIsReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "isReminder");
          final int _cursorIndexOfIsRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "isRepeat");
          final int _cursorIndexOfNoteRemindWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "noteRemindWeek");
          final int _cursorIndexOfNoteColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "noteColorCode");
          final int _cursorIndexOfNoteTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTittle");
          final int _cursorIndexOfNoteText = CursorUtil.getColumnIndexOrThrow(_cursor, "noteText");
          final int _cursorIndexOfNoteImage = CursorUtil.getColumnIndexOrThrow(_cursor, "noteImage");
          final int _cursorIndexOfNoteTtsPath = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTTSPath");
          final int _cursorIndexOfNoteAudioPath = CursorUtil.getColumnIndexOrThrow(_cursor, "noteAudioPath");
          final int _cursorIndexOfIsTagAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "isTagAdded");
          final int _cursorIndexOfNoteTagName = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTagName");
          final int _cursorIndexOfNoteTagColor = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTagColor");
          final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
          final int _cursorIndexOfSketchSignImg = CursorUtil.getColumnIndexOrThrow(_cursor, "sketchSignImg");
          final int _cursorIndexOfNoteTag = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTag");
          final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
          final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
          final int _cursorIndexOfIsTrash = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrash");
          final int _cursorIndexOfNoteTextStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTextStyle");
          final int _cursorIndexOfNoteDisplayWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "noteDisplayWeek");
          final List<NoteModel> _result = new ArrayList<NoteModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NoteModel _item;
            _item = new NoteModel();
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmp);
            final boolean _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSketch) != 0;
            _item.setSketch(_tmp_1);
            final long _tmp_2;
            _tmp_2 = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item.setCreatedAt(_tmp_2);
            final long _tmp_3;
            _tmp_3 = _cursor.getLong(_cursorIndexOfNoteRemindTime);
            _item.setNoteRemindTime(_tmp_3);
            final boolean _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsWeek) != 0;
            _item.setWeek(_tmp_4);
            final boolean _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsReminder) != 0;
            _item.setReminder(_tmp_5);
            final boolean _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsRepeat) != 0;
            _item.setRepeat(_tmp_6);
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfNoteRemindWeek)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfNoteRemindWeek);
            }
            _item.setNoteRemindWeek(_tmp_7);
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfNoteColorCode);
            _item.setNoteColorCode(_tmp_8);
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfNoteTitle)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfNoteTitle);
            }
            _item.setNoteTitle(_tmp_9);
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfNoteText)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfNoteText);
            }
            _item.setNoteText(_tmp_10);
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfNoteImage)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfNoteImage);
            }
            final List<String> _tmp_12;
            _tmp_12 = __stringListConverter.split(_tmp_11);
            _item.setNoteImage(_tmp_12);
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfNoteTtsPath)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfNoteTtsPath);
            }
            _item.setNoteTtsPath(_tmp_13);
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfNoteAudioPath)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfNoteAudioPath);
            }
            final List<String> _tmp_15;
            _tmp_15 = __stringListConverter.split(_tmp_14);
            _item.setNoteAudioPath(_tmp_15);
            final boolean _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfIsTagAdded) != 0;
            _item.setTagAdded(_tmp_16);
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfNoteTagName)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfNoteTagName);
            }
            _item.setNoteTagName(_tmp_17);
            final Integer _tmp_18;
            if (_cursor.isNull(_cursorIndexOfNoteTagColor)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getInt(_cursorIndexOfNoteTagColor);
            }
            _item.setNoteTagColor(_tmp_18);
            final boolean _tmp_19;
            _tmp_19 = _cursor.getInt(_cursorIndexOfIsFavourite) != 0;
            _item.setFavourite(_tmp_19);
            final byte[] _tmp_20;
            if (_cursor.isNull(_cursorIndexOfSketchSignImg)) {
              _tmp_20 = null;
            } else {
              _tmp_20 = _cursor.getBlob(_cursorIndexOfSketchSignImg);
            }
            _item.setSketchSignImg(_tmp_20);
            final String _tmp_21;
            if (_cursor.isNull(_cursorIndexOfNoteTag)) {
              _tmp_21 = null;
            } else {
              _tmp_21 = _cursor.getString(_cursorIndexOfNoteTag);
            }
            final List<String> _tmp_22;
            _tmp_22 = __stringListConverter.split(_tmp_21);
            _item.setNoteTag(_tmp_22);
            final boolean _tmp_23;
            _tmp_23 = _cursor.getInt(_cursorIndexOfIsHidden) != 0;
            _item.setHidden(_tmp_23);
            final boolean _tmp_24;
            _tmp_24 = _cursor.getInt(_cursorIndexOfIsArchived) != 0;
            _item.setArchived(_tmp_24);
            final boolean _tmp_25;
            _tmp_25 = _cursor.getInt(_cursorIndexOfIsTrash) != 0;
            _item.setTrash(_tmp_25);
            final String _tmp_26;
            if (_cursor.isNull(_cursorIndexOfNoteTextStyle)) {
              _tmp_26 = null;
            } else {
              _tmp_26 = _cursor.getString(_cursorIndexOfNoteTextStyle);
            }
            _item.setNoteTextStyle(_tmp_26);
            final String _tmp_27;
            if (_cursor.isNull(_cursorIndexOfNoteDisplayWeek)) {
              _tmp_27 = null;
            } else {
              _tmp_27 = _cursor.getString(_cursorIndexOfNoteDisplayWeek);
            }
            _item.setNoteDisplayWeek(_tmp_27);
            _result.add(_item);
          }
          // Every note delivered here has tagAdded true and trash false, since the WHERE clause
          // requires both.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Office notes follow the same rule as event notes, with the tag name 'Office'.
  @Override
  public LiveData<List<NoteModel>> getOfficeNotes() {
    // The doubled space before LIKE has no effect on the query. 'office' and 'OFFICE' also match
    // here, under SQLite's default ASCII case-insensitive LIKE.
    final String _sql = "SELECT * FROM NoteModel WHERE isTagAdded = 1 AND isTrash = 0 AND noteTagName  LIKE 'Office' ORDER BY created_at desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"NoteModel"}, false, new Callable<List<NoteModel>>() {
      @Override
      public List<NoteModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsSketch = CursorUtil.getColumnIndexOrThrow(_cursor, "isSketch");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfNoteRemindTime = CursorUtil.getColumnIndexOrThrow(_cursor, "noteRemindTime");
          final int _cursorIndexOfIsWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "isWeek");
          final int _cursorIndexOfIsReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "isReminder");
          final int _cursorIndexOfIsRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "isRepeat");
          final int _cursorIndexOfNoteRemindWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "noteRemindWeek");
          final int _cursorIndexOfNoteColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "noteColorCode");
          final int _cursorIndexOfNoteTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTittle");
          final int _cursorIndexOfNoteText = CursorUtil.getColumnIndexOrThrow(_cursor, "noteText");
          final int _cursorIndexOfNoteImage = CursorUtil.getColumnIndexOrThrow(_cursor, "noteImage");
          final int _cursorIndexOfNoteTtsPath = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTTSPath");
          final int _cursorIndexOfNoteAudioPath = CursorUtil.getColumnIndexOrThrow(_cursor, "noteAudioPath");
          final int _cursorIndexOfIsTagAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "isTagAdded");
          final int _cursorIndexOfNoteTagName = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTagName");
          final int _cursorIndexOfNoteTagColor = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTagColor");
          final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
          final int _cursorIndexOfSketchSignImg = CursorUtil.getColumnIndexOrThrow(_cursor, "sketchSignImg");
          final int _cursorIndexOfNoteTag = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTag");
          final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
          final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
          final int _cursorIndexOfIsTrash = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrash");
          final int _cursorIndexOfNoteTextStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTextStyle");
          final int _cursorIndexOfNoteDisplayWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "noteDisplayWeek");
          final List<NoteModel> _result = new ArrayList<NoteModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NoteModel _item;
            _item = new NoteModel();
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmp);
            final boolean _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSketch) != 0;
            _item.setSketch(_tmp_1);
            final long _tmp_2;
            _tmp_2 = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item.setCreatedAt(_tmp_2);
            final long _tmp_3;
            _tmp_3 = _cursor.getLong(_cursorIndexOfNoteRemindTime);
            _item.setNoteRemindTime(_tmp_3);
            final boolean _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsWeek) != 0;
            _item.setWeek(_tmp_4);
            final boolean _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsReminder) != 0;
            _item.setReminder(_tmp_5);
            final boolean _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsRepeat) != 0;
            _item.setRepeat(_tmp_6);
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfNoteRemindWeek)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfNoteRemindWeek);
            }
            _item.setNoteRemindWeek(_tmp_7);
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfNoteColorCode);
            _item.setNoteColorCode(_tmp_8);
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfNoteTitle)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfNoteTitle);
            }
            _item.setNoteTitle(_tmp_9);
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfNoteText)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfNoteText);
            }
            _item.setNoteText(_tmp_10);
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfNoteImage)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfNoteImage);
            }
            final List<String> _tmp_12;
            _tmp_12 = __stringListConverter.split(_tmp_11);
            _item.setNoteImage(_tmp_12);
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfNoteTtsPath)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfNoteTtsPath);
            }
            _item.setNoteTtsPath(_tmp_13);
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfNoteAudioPath)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfNoteAudioPath);
            }
            final List<String> _tmp_15;
            _tmp_15 = __stringListConverter.split(_tmp_14);
            _item.setNoteAudioPath(_tmp_15);
            final boolean _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfIsTagAdded) != 0;
            _item.setTagAdded(_tmp_16);
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfNoteTagName)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfNoteTagName);
            }
            _item.setNoteTagName(_tmp_17);
            final Integer _tmp_18;
            if (_cursor.isNull(_cursorIndexOfNoteTagColor)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getInt(_cursorIndexOfNoteTagColor);
            }
            _item.setNoteTagColor(_tmp_18);
            final boolean _tmp_19;
            _tmp_19 = _cursor.getInt(_cursorIndexOfIsFavourite) != 0;
            _item.setFavourite(_tmp_19);
            final byte[] _tmp_20;
            if (_cursor.isNull(_cursorIndexOfSketchSignImg)) {
              _tmp_20 = null;
            } else {
              _tmp_20 = _cursor.getBlob(_cursorIndexOfSketchSignImg);
            }
            _item.setSketchSignImg(_tmp_20);
            final String _tmp_21;
            if (_cursor.isNull(_cursorIndexOfNoteTag)) {
              _tmp_21 = null;
            } else {
              _tmp_21 = _cursor.getString(_cursorIndexOfNoteTag);
            }
            final List<String> _tmp_22;
            _tmp_22 = __stringListConverter.split(_tmp_21);
            _item.setNoteTag(_tmp_22);
            final boolean _tmp_23;
            _tmp_23 = _cursor.getInt(_cursorIndexOfIsHidden) != 0;
            _item.setHidden(_tmp_23);
            final boolean _tmp_24;
            _tmp_24 = _cursor.getInt(_cursorIndexOfIsArchived) != 0;
            _item.setArchived(_tmp_24);
            final boolean _tmp_25;
            _tmp_25 = _cursor.getInt(_cursorIndexOfIsTrash) != 0;
            _item.setTrash(_tmp_25);
            final String _tmp_26;
            if (_cursor.isNull(_cursorIndexOfNoteTextStyle)) {
              _tmp_26 = null;
            } else {
              _tmp_26 = _cursor.getString(_cursorIndexOfNoteTextStyle);
            }
            _item.setNoteTextStyle(_tmp_26);
            final String _tmp_27;
            if (_cursor.isNull(_cursorIndexOfNoteDisplayWeek)) {
              _tmp_27 = null;
            } else {
              _tmp_27 = _cursor.getString(_cursorIndexOfNoteDisplayWeek);
            }
            _item.setNoteDisplayWeek(_tmp_27);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Deletes the note row carrying the object's id inside a transaction of its own. The number of
  // rows removed is not reported, so deleting a note that is already gone, or one whose id was
  // never set from insertNote, completes quietly.
  @Override
  public void deleteNote(final NoteModel note) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the id and runs the DELETE; its row count is discarded here.
      __deletionAdapterOfNoteModel.handle(note);
      // Marking success before endTransaction is what lets the delete commit. If handle throws,
      // this line is skipped and the delete is rolled back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inspirational notes: tagged, not trashed, tag name matching 'Inspirational' regardless of
  // ASCII case, newest first.
  @Override
  public LiveData<List<NoteModel>> getInspirationalNotes() {
    // A note tagged 'inspirational' in lower case is returned, but one tagged 'Inspiration' is
    // not, because this LIKE has no wildcard to allow a partial match.
    final String _sql = "SELECT * FROM NoteModel WHERE isTagAdded = 1 AND isTrash = 0 AND noteTagName LIKE 'Inspirational' ORDER BY created_at desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"NoteModel"}, false, new Callable<List<NoteModel>>() {
      @Override
      public List<NoteModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsSketch = CursorUtil.getColumnIndexOrThrow(_cursor, "isSketch");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfNoteRemindTime = CursorUtil.getColumnIndexOrThrow(_cursor, "noteRemindTime");
          final int _cursorIndexOfIsWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "isWeek");
          final int _cursorIndexOfIsReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "isReminder");
          final int _cursorIndexOfIsRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "isRepeat");
          final int _cursorIndexOfNoteRemindWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "noteRemindWeek");
          final int _cursorIndexOfNoteColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "noteColorCode");
          final int _cursorIndexOfNoteTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTittle");
          final int _cursorIndexOfNoteText = CursorUtil.getColumnIndexOrThrow(_cursor, "noteText");
          final int _cursorIndexOfNoteImage = CursorUtil.getColumnIndexOrThrow(_cursor, "noteImage");
          final int _cursorIndexOfNoteTtsPath = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTTSPath");
          final int _cursorIndexOfNoteAudioPath = CursorUtil.getColumnIndexOrThrow(_cursor, "noteAudioPath");
          final int _cursorIndexOfIsTagAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "isTagAdded");
          final int _cursorIndexOfNoteTagName = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTagName");
          final int _cursorIndexOfNoteTagColor = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTagColor");
          final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
          final int _cursorIndexOfSketchSignImg = CursorUtil.getColumnIndexOrThrow(_cursor, "sketchSignImg");
          final int _cursorIndexOfNoteTag = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTag");
          final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
          final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
          final int _cursorIndexOfIsTrash = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrash");
          final int _cursorIndexOfNoteTextStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTextStyle");
          final int _cursorIndexOfNoteDisplayWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "noteDisplayWeek");
          final List<NoteModel> _result = new ArrayList<NoteModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NoteModel _item;
            _item = new NoteModel();
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmp);
            final boolean _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSketch) != 0;
            _item.setSketch(_tmp_1);
            final long _tmp_2;
            _tmp_2 = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item.setCreatedAt(_tmp_2);
            final long _tmp_3;
            _tmp_3 = _cursor.getLong(_cursorIndexOfNoteRemindTime);
            _item.setNoteRemindTime(_tmp_3);
            final boolean _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsWeek) != 0;
            _item.setWeek(_tmp_4);
            final boolean _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsReminder) != 0;
            _item.setReminder(_tmp_5);
            final boolean _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsRepeat) != 0;
            _item.setRepeat(_tmp_6);
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfNoteRemindWeek)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfNoteRemindWeek);
            }
            _item.setNoteRemindWeek(_tmp_7);
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfNoteColorCode);
            _item.setNoteColorCode(_tmp_8);
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfNoteTitle)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfNoteTitle);
            }
            _item.setNoteTitle(_tmp_9);
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfNoteText)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfNoteText);
            }
            _item.setNoteText(_tmp_10);
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfNoteImage)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfNoteImage);
            }
            final List<String> _tmp_12;
            _tmp_12 = __stringListConverter.split(_tmp_11);
            _item.setNoteImage(_tmp_12);
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfNoteTtsPath)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfNoteTtsPath);
            }
            _item.setNoteTtsPath(_tmp_13);
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfNoteAudioPath)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfNoteAudioPath);
            }
            final List<String> _tmp_15;
            _tmp_15 = __stringListConverter.split(_tmp_14);
            _item.setNoteAudioPath(_tmp_15);
            final boolean _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfIsTagAdded) != 0;
            _item.setTagAdded(_tmp_16);
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfNoteTagName)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfNoteTagName);
            }
            _item.setNoteTagName(_tmp_17);
            final Integer _tmp_18;
            if (_cursor.isNull(_cursorIndexOfNoteTagColor)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getInt(_cursorIndexOfNoteTagColor);
            }
            _item.setNoteTagColor(_tmp_18);
            final boolean _tmp_19;
            _tmp_19 = _cursor.getInt(_cursorIndexOfIsFavourite) != 0;
            _item.setFavourite(_tmp_19);
            final byte[] _tmp_20;
            if (_cursor.isNull(_cursorIndexOfSketchSignImg)) {
              _tmp_20 = null;
            } else {
              _tmp_20 = _cursor.getBlob(_cursorIndexOfSketchSignImg);
            }
            _item.setSketchSignImg(_tmp_20);
            final String _tmp_21;
            if (_cursor.isNull(_cursorIndexOfNoteTag)) {
              _tmp_21 = null;
            } else {
              _tmp_21 = _cursor.getString(_cursorIndexOfNoteTag);
            }
            final List<String> _tmp_22;
            _tmp_22 = __stringListConverter.split(_tmp_21);
            _item.setNoteTag(_tmp_22);
            final boolean _tmp_23;
            _tmp_23 = _cursor.getInt(_cursorIndexOfIsHidden) != 0;
            _item.setHidden(_tmp_23);
            final boolean _tmp_24;
            _tmp_24 = _cursor.getInt(_cursorIndexOfIsArchived) != 0;
            _item.setArchived(_tmp_24);
            final boolean _tmp_25;
            _tmp_25 = _cursor.getInt(_cursorIndexOfIsTrash) != 0;
            _item.setTrash(_tmp_25);
            final String _tmp_26;
            if (_cursor.isNull(_cursorIndexOfNoteTextStyle)) {
              _tmp_26 = null;
            } else {
              _tmp_26 = _cursor.getString(_cursorIndexOfNoteTextStyle);
            }
            _item.setNoteTextStyle(_tmp_26);
            final String _tmp_27;
            if (_cursor.isNull(_cursorIndexOfNoteDisplayWeek)) {
              _tmp_27 = null;
            } else {
              _tmp_27 = _cursor.getString(_cursorIndexOfNoteDisplayWeek);
            }
            _item.setNoteDisplayWeek(_tmp_27);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Trashed notes: each row with isTrash 1, whatever its hidden, archived, sketch or tag flags.
  // Every other note query here requires isTrash 0 instead.
  @Override
  public LiveData<List<NoteModel>> getTrashedNotes() {
    // For example, a note with isHidden 1 and isTrash 1 shows up here but in neither
    // getHiddenNotes nor getVisibleNotes, since both of those require isTrash 0.
    final String _sql = "SELECT * FROM NoteModel WHERE isTrash = 1 ORDER BY created_at desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"NoteModel"}, false, new Callable<List<NoteModel>>() {
      @Override
      public List<NoteModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsSketch = CursorUtil.getColumnIndexOrThrow(_cursor, "isSketch");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfNoteRemindTime = CursorUtil.getColumnIndexOrThrow(_cursor, "noteRemindTime");
          final int _cursorIndexOfIsWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "isWeek");
          final int _cursorIndexOfIsReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "isReminder");
          final int _cursorIndexOfIsRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "isRepeat");
          final int _cursorIndexOfNoteRemindWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "noteRemindWeek");
          final int _cursorIndexOfNoteColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "noteColorCode");
          final int _cursorIndexOfNoteTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTittle");
          final int _cursorIndexOfNoteText = CursorUtil.getColumnIndexOrThrow(_cursor, "noteText");
          final int _cursorIndexOfNoteImage = CursorUtil.getColumnIndexOrThrow(_cursor, "noteImage");
          final int _cursorIndexOfNoteTtsPath = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTTSPath");
          final int _cursorIndexOfNoteAudioPath = CursorUtil.getColumnIndexOrThrow(_cursor, "noteAudioPath");
          final int _cursorIndexOfIsTagAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "isTagAdded");
          final int _cursorIndexOfNoteTagName = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTagName");
          final int _cursorIndexOfNoteTagColor = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTagColor");
          final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
          final int _cursorIndexOfSketchSignImg = CursorUtil.getColumnIndexOrThrow(_cursor, "sketchSignImg");
          final int _cursorIndexOfNoteTag = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTag");
          final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
          final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
          final int _cursorIndexOfIsTrash = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrash");
          final int _cursorIndexOfNoteTextStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTextStyle");
          final int _cursorIndexOfNoteDisplayWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "noteDisplayWeek");
          final List<NoteModel> _result = new ArrayList<NoteModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NoteModel _item;
            _item = new NoteModel();
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmp);
            final boolean _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSketch) != 0;
            _item.setSketch(_tmp_1);
            final long _tmp_2;
            _tmp_2 = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item.setCreatedAt(_tmp_2);
            final long _tmp_3;
            _tmp_3 = _cursor.getLong(_cursorIndexOfNoteRemindTime);
            _item.setNoteRemindTime(_tmp_3);
            final boolean _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsWeek) != 0;
            _item.setWeek(_tmp_4);
            final boolean _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsReminder) != 0;
            _item.setReminder(_tmp_5);
            final boolean _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsRepeat) != 0;
            _item.setRepeat(_tmp_6);
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfNoteRemindWeek)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfNoteRemindWeek);
            }
            _item.setNoteRemindWeek(_tmp_7);
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfNoteColorCode);
            _item.setNoteColorCode(_tmp_8);
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfNoteTitle)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfNoteTitle);
            }
            _item.setNoteTitle(_tmp_9);
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfNoteText)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfNoteText);
            }
            _item.setNoteText(_tmp_10);
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfNoteImage)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfNoteImage);
            }
            final List<String> _tmp_12;
            _tmp_12 = __stringListConverter.split(_tmp_11);
            _item.setNoteImage(_tmp_12);
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfNoteTtsPath)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfNoteTtsPath);
            }
            _item.setNoteTtsPath(_tmp_13);
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfNoteAudioPath)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfNoteAudioPath);
            }
            final List<String> _tmp_15;
            _tmp_15 = __stringListConverter.split(_tmp_14);
            _item.setNoteAudioPath(_tmp_15);
            final boolean _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfIsTagAdded) != 0;
            _item.setTagAdded(_tmp_16);
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfNoteTagName)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfNoteTagName);
            }
            _item.setNoteTagName(_tmp_17);
            final Integer _tmp_18;
            if (_cursor.isNull(_cursorIndexOfNoteTagColor)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getInt(_cursorIndexOfNoteTagColor);
            }
            _item.setNoteTagColor(_tmp_18);
            final boolean _tmp_19;
            _tmp_19 = _cursor.getInt(_cursorIndexOfIsFavourite) != 0;
            _item.setFavourite(_tmp_19);
            final byte[] _tmp_20;
            if (_cursor.isNull(_cursorIndexOfSketchSignImg)) {
              _tmp_20 = null;
            } else {
              _tmp_20 = _cursor.getBlob(_cursorIndexOfSketchSignImg);
            }
            _item.setSketchSignImg(_tmp_20);
            final String _tmp_21;
            if (_cursor.isNull(_cursorIndexOfNoteTag)) {
              _tmp_21 = null;
            } else {
              _tmp_21 = _cursor.getString(_cursorIndexOfNoteTag);
            }
            final List<String> _tmp_22;
            _tmp_22 = __stringListConverter.split(_tmp_21);
            _item.setNoteTag(_tmp_22);
            final boolean _tmp_23;
            _tmp_23 = _cursor.getInt(_cursorIndexOfIsHidden) != 0;
            _item.setHidden(_tmp_23);
            final boolean _tmp_24;
            _tmp_24 = _cursor.getInt(_cursorIndexOfIsArchived) != 0;
            _item.setArchived(_tmp_24);
            final boolean _tmp_25;
            _tmp_25 = _cursor.getInt(_cursorIndexOfIsTrash) != 0;
            _item.setTrash(_tmp_25);
            final String _tmp_26;
            if (_cursor.isNull(_cursorIndexOfNoteTextStyle)) {
              _tmp_26 = null;
            } else {
              _tmp_26 = _cursor.getString(_cursorIndexOfNoteTextStyle);
            }
            _item.setNoteTextStyle(_tmp_26);
            final String _tmp_27;
            if (_cursor.isNull(_cursorIndexOfNoteDisplayWeek)) {
              _tmp_27 = null;
            } else {
              _tmp_27 = _cursor.getString(_cursorIndexOfNoteDisplayWeek);
            }
            _item.setNoteDisplayWeek(_tmp_27);
            _result.add(_item);
          }
          // Every note delivered here has trash true; the other flags come back as stored.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns tagged, untrashed notes whose tag name is not in excludedTags, newest first. The SQL
  // text depends on the list size, so it is built on each call rather than held as a constant, and
  // the values are bound once, here.
  @Override
  public LiveData<List<NoteModel>> getNotesExcludingTags(final List<String> excludedTags) {
    // StringUtil.newStringBuilder starts an empty builder; the fixed SQL head, the placeholders
    // and the tail are appended to it in that order.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM NoteModel WHERE isTagAdded = 1 AND isTrash = 0 AND noteTagName NOT IN  (");
    // A null excludedTags throws NullPointerException here, before any SQL is built.
    final int _inputSize = excludedTags.size();
    // Appends one ? per element, comma separated. For example, ['Home', 'Office'] gives size 2 and
    // the text NOT IN  (?,?). An empty list appends nothing and gives NOT IN  (), which SQLite
    // accepts and treats as true for every row, so all tagged, untrashed notes come back.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY created_at desc");
    final String _sql = _stringBuilder.toString();
    // The query has no fixed arguments, so the argument count is just the list size; acquire uses
    // it to size the statement's binding slots.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Binding starts at index 1 because SQL parameters are numbered from one, and it follows the
    // list's iteration order, so element i lands on placeholder i + 1.
    int _argIndex = 1;
    for (String _item : excludedTags) {
      // A null element is bound as NULL. Under SQL rules, noteTagName NOT IN (…, NULL) is never
      // true for a name outside the list, so a single null entry makes the result empty.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The values were bound before this point, so changing the caller's list afterwards does not
    // alter what the LiveData queries; a different exclusion set needs a new call. Rows whose
    // noteTagName is NULL never satisfy NOT IN and are left out as well.
    return __db.getInvalidationTracker().createLiveData(new String[] {"NoteModel"}, false, new Callable<List<NoteModel>>() {
      @Override
      public List<NoteModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsSketch = CursorUtil.getColumnIndexOrThrow(_cursor, "isSketch");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfNoteRemindTime = CursorUtil.getColumnIndexOrThrow(_cursor, "noteRemindTime");
          final int _cursorIndexOfIsWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "isWeek");
          final int _cursorIndexOfIsReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "isReminder");
          final int _cursorIndexOfIsRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "isRepeat");
          final int _cursorIndexOfNoteRemindWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "noteRemindWeek");
          final int _cursorIndexOfNoteColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "noteColorCode");
          final int _cursorIndexOfNoteTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTittle");
          final int _cursorIndexOfNoteText = CursorUtil.getColumnIndexOrThrow(_cursor, "noteText");
          final int _cursorIndexOfNoteImage = CursorUtil.getColumnIndexOrThrow(_cursor, "noteImage");
          final int _cursorIndexOfNoteTtsPath = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTTSPath");
          final int _cursorIndexOfNoteAudioPath = CursorUtil.getColumnIndexOrThrow(_cursor, "noteAudioPath");
          final int _cursorIndexOfIsTagAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "isTagAdded");
          final int _cursorIndexOfNoteTagName = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTagName");
          final int _cursorIndexOfNoteTagColor = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTagColor");
          final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
          final int _cursorIndexOfSketchSignImg = CursorUtil.getColumnIndexOrThrow(_cursor, "sketchSignImg");
          final int _cursorIndexOfNoteTag = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTag");
          final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
          final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
          final int _cursorIndexOfIsTrash = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrash");
          final int _cursorIndexOfNoteTextStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTextStyle");
          final int _cursorIndexOfNoteDisplayWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "noteDisplayWeek");
          final List<NoteModel> _result = new ArrayList<NoteModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            // The row variable is _item_1 because _item already names the element in the binding
            // loop above; the mapping itself matches the other note readers.
            final NoteModel _item_1;
            _item_1 = new NoteModel();
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfId);
            _item_1.setId(_tmp);
            final boolean _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSketch) != 0;
            _item_1.setSketch(_tmp_1);
            final long _tmp_2;
            _tmp_2 = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item_1.setCreatedAt(_tmp_2);
            final long _tmp_3;
            _tmp_3 = _cursor.getLong(_cursorIndexOfNoteRemindTime);
            _item_1.setNoteRemindTime(_tmp_3);
            final boolean _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsWeek) != 0;
            _item_1.setWeek(_tmp_4);
            final boolean _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsReminder) != 0;
            _item_1.setReminder(_tmp_5);
            final boolean _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsRepeat) != 0;
            _item_1.setRepeat(_tmp_6);
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfNoteRemindWeek)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfNoteRemindWeek);
            }
            _item_1.setNoteRemindWeek(_tmp_7);
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfNoteColorCode);
            _item_1.setNoteColorCode(_tmp_8);
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfNoteTitle)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfNoteTitle);
            }
            _item_1.setNoteTitle(_tmp_9);
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfNoteText)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfNoteText);
            }
            _item_1.setNoteText(_tmp_10);
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfNoteImage)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfNoteImage);
            }
            final List<String> _tmp_12;
            _tmp_12 = __stringListConverter.split(_tmp_11);
            _item_1.setNoteImage(_tmp_12);
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfNoteTtsPath)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfNoteTtsPath);
            }
            _item_1.setNoteTtsPath(_tmp_13);
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfNoteAudioPath)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfNoteAudioPath);
            }
            final List<String> _tmp_15;
            _tmp_15 = __stringListConverter.split(_tmp_14);
            _item_1.setNoteAudioPath(_tmp_15);
            final boolean _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfIsTagAdded) != 0;
            _item_1.setTagAdded(_tmp_16);
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfNoteTagName)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfNoteTagName);
            }
            _item_1.setNoteTagName(_tmp_17);
            final Integer _tmp_18;
            if (_cursor.isNull(_cursorIndexOfNoteTagColor)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getInt(_cursorIndexOfNoteTagColor);
            }
            _item_1.setNoteTagColor(_tmp_18);
            final boolean _tmp_19;
            _tmp_19 = _cursor.getInt(_cursorIndexOfIsFavourite) != 0;
            _item_1.setFavourite(_tmp_19);
            final byte[] _tmp_20;
            if (_cursor.isNull(_cursorIndexOfSketchSignImg)) {
              _tmp_20 = null;
            } else {
              _tmp_20 = _cursor.getBlob(_cursorIndexOfSketchSignImg);
            }
            _item_1.setSketchSignImg(_tmp_20);
            final String _tmp_21;
            if (_cursor.isNull(_cursorIndexOfNoteTag)) {
              _tmp_21 = null;
            } else {
              _tmp_21 = _cursor.getString(_cursorIndexOfNoteTag);
            }
            final List<String> _tmp_22;
            _tmp_22 = __stringListConverter.split(_tmp_21);
            _item_1.setNoteTag(_tmp_22);
            final boolean _tmp_23;
            _tmp_23 = _cursor.getInt(_cursorIndexOfIsHidden) != 0;
            _item_1.setHidden(_tmp_23);
            final boolean _tmp_24;
            _tmp_24 = _cursor.getInt(_cursorIndexOfIsArchived) != 0;
            _item_1.setArchived(_tmp_24);
            final boolean _tmp_25;
            _tmp_25 = _cursor.getInt(_cursorIndexOfIsTrash) != 0;
            _item_1.setTrash(_tmp_25);
            final String _tmp_26;
            if (_cursor.isNull(_cursorIndexOfNoteTextStyle)) {
              _tmp_26 = null;
            } else {
              _tmp_26 = _cursor.getString(_cursorIndexOfNoteTextStyle);
            }
            _item_1.setNoteTextStyle(_tmp_26);
            final String _tmp_27;
            if (_cursor.isNull(_cursorIndexOfNoteDisplayWeek)) {
              _tmp_27 = null;
            } else {
              _tmp_27 = _cursor.getString(_cursorIndexOfNoteDisplayWeek);
            }
            _item_1.setNoteDisplayWeek(_tmp_27);
            _result.add(_item_1);
          }
          // The delivered list never holds a note whose tag name was in the exclusion list at the
          // time of the call.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Favourite notes: isFavourite 1 and not trashed, newest first, hidden and archived ones
  // included.
  @Override
  public LiveData<List<NoteModel>> getFavouriteNotes() {
    // For example, un-favouriting a note through updateNote writes isFavourite 0. The commit
    // invalidates NoteModel, and the rerun drops the note from this list.
    final String _sql = "SELECT * FROM NoteModel WHERE isFavourite = 1 AND isTrash = 0 ORDER BY created_at desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"NoteModel"}, false, new Callable<List<NoteModel>>() {
      @Override
      public List<NoteModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsSketch = CursorUtil.getColumnIndexOrThrow(_cursor, "isSketch");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfNoteRemindTime = CursorUtil.getColumnIndexOrThrow(_cursor, "noteRemindTime");
          final int _cursorIndexOfIsWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "isWeek");
          final int _cursorIndexOfIsReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "isReminder");
          final int _cursorIndexOfIsRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "isRepeat");
          final int _cursorIndexOfNoteRemindWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "noteRemindWeek");
          final int _cursorIndexOfNoteColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "noteColorCode");
          final int _cursorIndexOfNoteTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTittle");
          final int _cursorIndexOfNoteText = CursorUtil.getColumnIndexOrThrow(_cursor, "noteText");
          final int _cursorIndexOfNoteImage = CursorUtil.getColumnIndexOrThrow(_cursor, "noteImage");
          final int _cursorIndexOfNoteTtsPath = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTTSPath");
          final int _cursorIndexOfNoteAudioPath = CursorUtil.getColumnIndexOrThrow(_cursor, "noteAudioPath");
          final int _cursorIndexOfIsTagAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "isTagAdded");
          final int _cursorIndexOfNoteTagName = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTagName");
          final int _cursorIndexOfNoteTagColor = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTagColor");
          final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
          final int _cursorIndexOfSketchSignImg = CursorUtil.getColumnIndexOrThrow(_cursor, "sketchSignImg");
          final int _cursorIndexOfNoteTag = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTag");
          final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
          final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
          final int _cursorIndexOfIsTrash = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrash");
          final int _cursorIndexOfNoteTextStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTextStyle");
          final int _cursorIndexOfNoteDisplayWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "noteDisplayWeek");
          final List<NoteModel> _result = new ArrayList<NoteModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NoteModel _item;
            _item = new NoteModel();
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmp);
            final boolean _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSketch) != 0;
            _item.setSketch(_tmp_1);
            final long _tmp_2;
            _tmp_2 = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item.setCreatedAt(_tmp_2);
            final long _tmp_3;
            _tmp_3 = _cursor.getLong(_cursorIndexOfNoteRemindTime);
            _item.setNoteRemindTime(_tmp_3);
            final boolean _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsWeek) != 0;
            _item.setWeek(_tmp_4);
            final boolean _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsReminder) != 0;
            _item.setReminder(_tmp_5);
            final boolean _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsRepeat) != 0;
            _item.setRepeat(_tmp_6);
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfNoteRemindWeek)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfNoteRemindWeek);
            }
            _item.setNoteRemindWeek(_tmp_7);
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfNoteColorCode);
            _item.setNoteColorCode(_tmp_8);
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfNoteTitle)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfNoteTitle);
            }
            _item.setNoteTitle(_tmp_9);
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfNoteText)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfNoteText);
            }
            _item.setNoteText(_tmp_10);
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfNoteImage)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfNoteImage);
            }
            final List<String> _tmp_12;
            _tmp_12 = __stringListConverter.split(_tmp_11);
            _item.setNoteImage(_tmp_12);
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfNoteTtsPath)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfNoteTtsPath);
            }
            _item.setNoteTtsPath(_tmp_13);
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfNoteAudioPath)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfNoteAudioPath);
            }
            final List<String> _tmp_15;
            _tmp_15 = __stringListConverter.split(_tmp_14);
            _item.setNoteAudioPath(_tmp_15);
            final boolean _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfIsTagAdded) != 0;
            _item.setTagAdded(_tmp_16);
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfNoteTagName)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfNoteTagName);
            }
            _item.setNoteTagName(_tmp_17);
            final Integer _tmp_18;
            if (_cursor.isNull(_cursorIndexOfNoteTagColor)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getInt(_cursorIndexOfNoteTagColor);
            }
            _item.setNoteTagColor(_tmp_18);
            final boolean _tmp_19;
            _tmp_19 = _cursor.getInt(_cursorIndexOfIsFavourite) != 0;
            _item.setFavourite(_tmp_19);
            final byte[] _tmp_20;
            if (_cursor.isNull(_cursorIndexOfSketchSignImg)) {
              _tmp_20 = null;
            } else {
              _tmp_20 = _cursor.getBlob(_cursorIndexOfSketchSignImg);
            }
            _item.setSketchSignImg(_tmp_20);
            final String _tmp_21;
            if (_cursor.isNull(_cursorIndexOfNoteTag)) {
              _tmp_21 = null;
            } else {
              _tmp_21 = _cursor.getString(_cursorIndexOfNoteTag);
            }
            final List<String> _tmp_22;
            _tmp_22 = __stringListConverter.split(_tmp_21);
            _item.setNoteTag(_tmp_22);
            final boolean _tmp_23;
            _tmp_23 = _cursor.getInt(_cursorIndexOfIsHidden) != 0;
            _item.setHidden(_tmp_23);
            final boolean _tmp_24;
            _tmp_24 = _cursor.getInt(_cursorIndexOfIsArchived) != 0;
            _item.setArchived(_tmp_24);
            final boolean _tmp_25;
            _tmp_25 = _cursor.getInt(_cursorIndexOfIsTrash) != 0;
            _item.setTrash(_tmp_25);
            final String _tmp_26;
            if (_cursor.isNull(_cursorIndexOfNoteTextStyle)) {
              _tmp_26 = null;
            } else {
              _tmp_26 = _cursor.getString(_cursorIndexOfNoteTextStyle);
            }
            _item.setNoteTextStyle(_tmp_26);
            final String _tmp_27;
            if (_cursor.isNull(_cursorIndexOfNoteDisplayWeek)) {
              _tmp_27 = null;
            } else {
              _tmp_27 = _cursor.getString(_cursorIndexOfNoteDisplayWeek);
            }
            _item.setNoteDisplayWeek(_tmp_27);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Tagged notes: isTagAdded 1 and not trashed, whatever the tag name, newest first. Each per-tag
  // query is a narrower subset of this one.
  @Override
  public LiveData<List<NoteModel>> getTaggedNotes() {
    // Unlike getNotesExcludingTags, this keeps notes whose noteTagName is NULL, because it never
    // tests the name.
    final String _sql = "SELECT * FROM NoteModel WHERE isTagAdded = 1 AND isTrash = 0 ORDER BY created_at desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"NoteModel"}, false, new Callable<List<NoteModel>>() {
      @Override
      public List<NoteModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsSketch = CursorUtil.getColumnIndexOrThrow(_cursor, "isSketch");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfNoteRemindTime = CursorUtil.getColumnIndexOrThrow(_cursor, "noteRemindTime");
          final int _cursorIndexOfIsWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "isWeek");
          final int _cursorIndexOfIsReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "isReminder");
          final int _cursorIndexOfIsRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "isRepeat");
          final int _cursorIndexOfNoteRemindWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "noteRemindWeek");
          final int _cursorIndexOfNoteColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "noteColorCode");
          final int _cursorIndexOfNoteTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTittle");
          final int _cursorIndexOfNoteText = CursorUtil.getColumnIndexOrThrow(_cursor, "noteText");
          final int _cursorIndexOfNoteImage = CursorUtil.getColumnIndexOrThrow(_cursor, "noteImage");
          final int _cursorIndexOfNoteTtsPath = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTTSPath");
          final int _cursorIndexOfNoteAudioPath = CursorUtil.getColumnIndexOrThrow(_cursor, "noteAudioPath");
          final int _cursorIndexOfIsTagAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "isTagAdded");
          final int _cursorIndexOfNoteTagName = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTagName");
          final int _cursorIndexOfNoteTagColor = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTagColor");
          final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
          final int _cursorIndexOfSketchSignImg = CursorUtil.getColumnIndexOrThrow(_cursor, "sketchSignImg");
          final int _cursorIndexOfNoteTag = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTag");
          final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
          final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
          final int _cursorIndexOfIsTrash = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrash");
          final int _cursorIndexOfNoteTextStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTextStyle");
          final int _cursorIndexOfNoteDisplayWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "noteDisplayWeek");
          final List<NoteModel> _result = new ArrayList<NoteModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NoteModel _item;
            _item = new NoteModel();
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmp);
            final boolean _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSketch) != 0;
            _item.setSketch(_tmp_1);
            final long _tmp_2;
            _tmp_2 = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item.setCreatedAt(_tmp_2);
            final long _tmp_3;
            _tmp_3 = _cursor.getLong(_cursorIndexOfNoteRemindTime);
            _item.setNoteRemindTime(_tmp_3);
            final boolean _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsWeek) != 0;
            _item.setWeek(_tmp_4);
            final boolean _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsReminder) != 0;
            _item.setReminder(_tmp_5);
            final boolean _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsRepeat) != 0;
            _item.setRepeat(_tmp_6);
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfNoteRemindWeek)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfNoteRemindWeek);
            }
            _item.setNoteRemindWeek(_tmp_7);
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfNoteColorCode);
            _item.setNoteColorCode(_tmp_8);
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfNoteTitle)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfNoteTitle);
            }
            _item.setNoteTitle(_tmp_9);
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfNoteText)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfNoteText);
            }
            _item.setNoteText(_tmp_10);
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfNoteImage)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfNoteImage);
            }
            final List<String> _tmp_12;
            _tmp_12 = __stringListConverter.split(_tmp_11);
            _item.setNoteImage(_tmp_12);
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfNoteTtsPath)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfNoteTtsPath);
            }
            _item.setNoteTtsPath(_tmp_13);
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfNoteAudioPath)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfNoteAudioPath);
            }
            final List<String> _tmp_15;
            _tmp_15 = __stringListConverter.split(_tmp_14);
            _item.setNoteAudioPath(_tmp_15);
            final boolean _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfIsTagAdded) != 0;
            _item.setTagAdded(_tmp_16);
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfNoteTagName)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfNoteTagName);
            }
            _item.setNoteTagName(_tmp_17);
            final Integer _tmp_18;
            if (_cursor.isNull(_cursorIndexOfNoteTagColor)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getInt(_cursorIndexOfNoteTagColor);
            }
            _item.setNoteTagColor(_tmp_18);
            final boolean _tmp_19;
            _tmp_19 = _cursor.getInt(_cursorIndexOfIsFavourite) != 0;
            _item.setFavourite(_tmp_19);
            final byte[] _tmp_20;
            if (_cursor.isNull(_cursorIndexOfSketchSignImg)) {
              _tmp_20 = null;
            } else {
              _tmp_20 = _cursor.getBlob(_cursorIndexOfSketchSignImg);
            }
            _item.setSketchSignImg(_tmp_20);
            final String _tmp_21;
            if (_cursor.isNull(_cursorIndexOfNoteTag)) {
              _tmp_21 = null;
            } else {
              _tmp_21 = _cursor.getString(_cursorIndexOfNoteTag);
            }
            final List<String> _tmp_22;
            _tmp_22 = __stringListConverter.split(_tmp_21);
            _item.setNoteTag(_tmp_22);
            final boolean _tmp_23;
            _tmp_23 = _cursor.getInt(_cursorIndexOfIsHidden) != 0;
            _item.setHidden(_tmp_23);
            final boolean _tmp_24;
            _tmp_24 = _cursor.getInt(_cursorIndexOfIsArchived) != 0;
            _item.setArchived(_tmp_24);
            final boolean _tmp_25;
            _tmp_25 = _cursor.getInt(_cursorIndexOfIsTrash) != 0;
            _item.setTrash(_tmp_25);
            final String _tmp_26;
            if (_cursor.isNull(_cursorIndexOfNoteTextStyle)) {
              _tmp_26 = null;
            } else {
              _tmp_26 = _cursor.getString(_cursorIndexOfNoteTextStyle);
            }
            _item.setNoteTextStyle(_tmp_26);
            final String _tmp_27;
            if (_cursor.isNull(_cursorIndexOfNoteDisplayWeek)) {
              _tmp_27 = null;
            } else {
              _tmp_27 = _cursor.getString(_cursorIndexOfNoteDisplayWeek);
            }
            _item.setNoteDisplayWeek(_tmp_27);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Home notes: tagged, not trashed, tag name matching 'Home' under SQLite's default ASCII
  // case-insensitive LIKE, newest first.
  @Override
  public LiveData<List<NoteModel>> getHomeNotes() {
    // A note tagged 'Home' appears both here and in getTaggedNotes, and it is dropped from
    // getNotesExcludingTags when 'Home' is among the names passed there.
    final String _sql = "SELECT * FROM NoteModel WHERE isTagAdded = 1 AND isTrash = 0 AND noteTagName LIKE 'Home' ORDER BY created_at desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"NoteModel"}, false, new Callable<List<NoteModel>>() {
      @Override
      public List<NoteModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsSketch = CursorUtil.getColumnIndexOrThrow(_cursor, "isSketch");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfNoteRemindTime = CursorUtil.getColumnIndexOrThrow(_cursor, "noteRemindTime");
          final int _cursorIndexOfIsWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "isWeek");
          final int _cursorIndexOfIsReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "isReminder");
          final int _cursorIndexOfIsRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "isRepeat");
          final int _cursorIndexOfNoteRemindWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "noteRemindWeek");
          final int _cursorIndexOfNoteColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "noteColorCode");
          final int _cursorIndexOfNoteTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTittle");
          final int _cursorIndexOfNoteText = CursorUtil.getColumnIndexOrThrow(_cursor, "noteText");
          final int _cursorIndexOfNoteImage = CursorUtil.getColumnIndexOrThrow(_cursor, "noteImage");
          final int _cursorIndexOfNoteTtsPath = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTTSPath");
          final int _cursorIndexOfNoteAudioPath = CursorUtil.getColumnIndexOrThrow(_cursor, "noteAudioPath");
          final int _cursorIndexOfIsTagAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "isTagAdded");
          final int _cursorIndexOfNoteTagName = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTagName");
          final int _cursorIndexOfNoteTagColor = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTagColor");
          final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
          final int _cursorIndexOfSketchSignImg = CursorUtil.getColumnIndexOrThrow(_cursor, "sketchSignImg");
          final int _cursorIndexOfNoteTag = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTag");
          final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
          final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
          final int _cursorIndexOfIsTrash = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrash");
          final int _cursorIndexOfNoteTextStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTextStyle");
          final int _cursorIndexOfNoteDisplayWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "noteDisplayWeek");
          final List<NoteModel> _result = new ArrayList<NoteModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NoteModel _item;
            _item = new NoteModel();
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmp);
            final boolean _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSketch) != 0;
            _item.setSketch(_tmp_1);
            final long _tmp_2;
            _tmp_2 = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item.setCreatedAt(_tmp_2);
            final long _tmp_3;
            _tmp_3 = _cursor.getLong(_cursorIndexOfNoteRemindTime);
            _item.setNoteRemindTime(_tmp_3);
            final boolean _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsWeek) != 0;
            _item.setWeek(_tmp_4);
            final boolean _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsReminder) != 0;
            _item.setReminder(_tmp_5);
            final boolean _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsRepeat) != 0;
            _item.setRepeat(_tmp_6);
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfNoteRemindWeek)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfNoteRemindWeek);
            }
            _item.setNoteRemindWeek(_tmp_7);
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfNoteColorCode);
            _item.setNoteColorCode(_tmp_8);
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfNoteTitle)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfNoteTitle);
            }
            _item.setNoteTitle(_tmp_9);
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfNoteText)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfNoteText);
            }
            _item.setNoteText(_tmp_10);
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfNoteImage)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfNoteImage);
            }
            final List<String> _tmp_12;
            _tmp_12 = __stringListConverter.split(_tmp_11);
            _item.setNoteImage(_tmp_12);
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfNoteTtsPath)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfNoteTtsPath);
            }
            _item.setNoteTtsPath(_tmp_13);
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfNoteAudioPath)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfNoteAudioPath);
            }
            final List<String> _tmp_15;
            _tmp_15 = __stringListConverter.split(_tmp_14);
            _item.setNoteAudioPath(_tmp_15);
            final boolean _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfIsTagAdded) != 0;
            _item.setTagAdded(_tmp_16);
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfNoteTagName)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfNoteTagName);
            }
            _item.setNoteTagName(_tmp_17);
            final Integer _tmp_18;
            if (_cursor.isNull(_cursorIndexOfNoteTagColor)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getInt(_cursorIndexOfNoteTagColor);
            }
            _item.setNoteTagColor(_tmp_18);
            final boolean _tmp_19;
            _tmp_19 = _cursor.getInt(_cursorIndexOfIsFavourite) != 0;
            _item.setFavourite(_tmp_19);
            final byte[] _tmp_20;
            if (_cursor.isNull(_cursorIndexOfSketchSignImg)) {
              _tmp_20 = null;
            } else {
              _tmp_20 = _cursor.getBlob(_cursorIndexOfSketchSignImg);
            }
            _item.setSketchSignImg(_tmp_20);
            final String _tmp_21;
            if (_cursor.isNull(_cursorIndexOfNoteTag)) {
              _tmp_21 = null;
            } else {
              _tmp_21 = _cursor.getString(_cursorIndexOfNoteTag);
            }
            final List<String> _tmp_22;
            _tmp_22 = __stringListConverter.split(_tmp_21);
            _item.setNoteTag(_tmp_22);
            final boolean _tmp_23;
            _tmp_23 = _cursor.getInt(_cursorIndexOfIsHidden) != 0;
            _item.setHidden(_tmp_23);
            final boolean _tmp_24;
            _tmp_24 = _cursor.getInt(_cursorIndexOfIsArchived) != 0;
            _item.setArchived(_tmp_24);
            final boolean _tmp_25;
            _tmp_25 = _cursor.getInt(_cursorIndexOfIsTrash) != 0;
            _item.setTrash(_tmp_25);
            final String _tmp_26;
            if (_cursor.isNull(_cursorIndexOfNoteTextStyle)) {
              _tmp_26 = null;
            } else {
              _tmp_26 = _cursor.getString(_cursorIndexOfNoteTextStyle);
            }
            _item.setNoteTextStyle(_tmp_26);
            final String _tmp_27;
            if (_cursor.isNull(_cursorIndexOfNoteDisplayWeek)) {
              _tmp_27 = null;
            } else {
              _tmp_27 = _cursor.getString(_cursorIndexOfNoteDisplayWeek);
            }
            _item.setNoteDisplayWeek(_tmp_27);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Hidden notes: isHidden 1 and not trashed, newest first. Archived hidden notes are included, so
  // one note can appear here and in getArchivedNotes at the same time.
  @Override
  public LiveData<List<NoteModel>> getHiddenNotes() {
    // For example, a note with isHidden 1, isArchived 1 and isTrash 0 is in this list and the
    // archived list, but never in getVisibleNotes.
    final String _sql = "SELECT * FROM NoteModel WHERE isHidden = 1 AND isTrash = 0 ORDER BY created_at desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"NoteModel"}, false, new Callable<List<NoteModel>>() {
      @Override
      public List<NoteModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsSketch = CursorUtil.getColumnIndexOrThrow(_cursor, "isSketch");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfNoteRemindTime = CursorUtil.getColumnIndexOrThrow(_cursor, "noteRemindTime");
          final int _cursorIndexOfIsWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "isWeek");
          final int _cursorIndexOfIsReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "isReminder");
          final int _cursorIndexOfIsRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "isRepeat");
          final int _cursorIndexOfNoteRemindWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "noteRemindWeek");
          final int _cursorIndexOfNoteColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "noteColorCode");
          final int _cursorIndexOfNoteTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTittle");
          final int _cursorIndexOfNoteText = CursorUtil.getColumnIndexOrThrow(_cursor, "noteText");
          final int _cursorIndexOfNoteImage = CursorUtil.getColumnIndexOrThrow(_cursor, "noteImage");
          final int _cursorIndexOfNoteTtsPath = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTTSPath");
          final int _cursorIndexOfNoteAudioPath = CursorUtil.getColumnIndexOrThrow(_cursor, "noteAudioPath");
          final int _cursorIndexOfIsTagAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "isTagAdded");
          final int _cursorIndexOfNoteTagName = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTagName");
          final int _cursorIndexOfNoteTagColor = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTagColor");
          final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
          final int _cursorIndexOfSketchSignImg = CursorUtil.getColumnIndexOrThrow(_cursor, "sketchSignImg");
          final int _cursorIndexOfNoteTag = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTag");
          final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
          final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
          final int _cursorIndexOfIsTrash = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrash");
          final int _cursorIndexOfNoteTextStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTextStyle");
          final int _cursorIndexOfNoteDisplayWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "noteDisplayWeek");
          final List<NoteModel> _result = new ArrayList<NoteModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NoteModel _item;
            _item = new NoteModel();
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmp);
            final boolean _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSketch) != 0;
            _item.setSketch(_tmp_1);
            final long _tmp_2;
            _tmp_2 = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item.setCreatedAt(_tmp_2);
            final long _tmp_3;
            _tmp_3 = _cursor.getLong(_cursorIndexOfNoteRemindTime);
            _item.setNoteRemindTime(_tmp_3);
            final boolean _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsWeek) != 0;
            _item.setWeek(_tmp_4);
            final boolean _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsReminder) != 0;
            _item.setReminder(_tmp_5);
            final boolean _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsRepeat) != 0;
            _item.setRepeat(_tmp_6);
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfNoteRemindWeek)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfNoteRemindWeek);
            }
            _item.setNoteRemindWeek(_tmp_7);
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfNoteColorCode);
            _item.setNoteColorCode(_tmp_8);
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfNoteTitle)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfNoteTitle);
            }
            _item.setNoteTitle(_tmp_9);
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfNoteText)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfNoteText);
            }
            _item.setNoteText(_tmp_10);
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfNoteImage)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfNoteImage);
            }
            final List<String> _tmp_12;
            _tmp_12 = __stringListConverter.split(_tmp_11);
            _item.setNoteImage(_tmp_12);
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfNoteTtsPath)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfNoteTtsPath);
            }
            _item.setNoteTtsPath(_tmp_13);
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfNoteAudioPath)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfNoteAudioPath);
            }
            final List<String> _tmp_15;
            _tmp_15 = __stringListConverter.split(_tmp_14);
            _item.setNoteAudioPath(_tmp_15);
            final boolean _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfIsTagAdded) != 0;
            _item.setTagAdded(_tmp_16);
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfNoteTagName)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfNoteTagName);
            }
            _item.setNoteTagName(_tmp_17);
            final Integer _tmp_18;
            if (_cursor.isNull(_cursorIndexOfNoteTagColor)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getInt(_cursorIndexOfNoteTagColor);
            }
            _item.setNoteTagColor(_tmp_18);
            final boolean _tmp_19;
            _tmp_19 = _cursor.getInt(_cursorIndexOfIsFavourite) != 0;
            _item.setFavourite(_tmp_19);
            final byte[] _tmp_20;
            if (_cursor.isNull(_cursorIndexOfSketchSignImg)) {
              _tmp_20 = null;
            } else {
              _tmp_20 = _cursor.getBlob(_cursorIndexOfSketchSignImg);
            }
            _item.setSketchSignImg(_tmp_20);
            final String _tmp_21;
            if (_cursor.isNull(_cursorIndexOfNoteTag)) {
              _tmp_21 = null;
            } else {
              _tmp_21 = _cursor.getString(_cursorIndexOfNoteTag);
            }
            final List<String> _tmp_22;
            _tmp_22 = __stringListConverter.split(_tmp_21);
            _item.setNoteTag(_tmp_22);
            final boolean _tmp_23;
            _tmp_23 = _cursor.getInt(_cursorIndexOfIsHidden) != 0;
            _item.setHidden(_tmp_23);
            final boolean _tmp_24;
            _tmp_24 = _cursor.getInt(_cursorIndexOfIsArchived) != 0;
            _item.setArchived(_tmp_24);
            final boolean _tmp_25;
            _tmp_25 = _cursor.getInt(_cursorIndexOfIsTrash) != 0;
            _item.setTrash(_tmp_25);
            final String _tmp_26;
            if (_cursor.isNull(_cursorIndexOfNoteTextStyle)) {
              _tmp_26 = null;
            } else {
              _tmp_26 = _cursor.getString(_cursorIndexOfNoteTextStyle);
            }
            _item.setNoteTextStyle(_tmp_26);
            final String _tmp_27;
            if (_cursor.isNull(_cursorIndexOfNoteDisplayWeek)) {
              _tmp_27 = null;
            } else {
              _tmp_27 = _cursor.getString(_cursorIndexOfNoteDisplayWeek);
            }
            _item.setNoteDisplayWeek(_tmp_27);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Inserts one note inside a transaction of its own and returns the row id from the insert
  // adapter. The NoteModel passed in is not given that id here. A caller that later updates or
  // deletes the same object must set the returned id on it first, or the update and delete
  // adapters will look for the old id.
  @Override
  public Long insertNote(final NoteModel note) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With id 0, the nullif in the insert SQL binds NULL. With a nonzero id, the note is stored
      // under that id, and a constraint conflict throws out of this call after endTransaction has
      // rolled the write back.
      final Long _result = __insertionAdapterOfNoteModel.insertAndReturnId(note);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Closing the transaction in finally is what rolls back a failed insert and commits a
      // successful one; the commit is also what reruns the NoteModel LiveData queries.
      __db.endTransaction();
    }
  }

  // Archived notes: isArchived 1 and not trashed, newest first, hidden ones included.
  @Override
  public LiveData<List<NoteModel>> getArchivedNotes() {
    // For example, archiving a visible note by updating isArchived to 1 removes it from the next
    // getVisibleNotes call and adds it here on this LiveData's next rerun.
    final String _sql = "SELECT * FROM NoteModel WHERE isArchived = 1 AND isTrash = 0 ORDER BY created_at desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"NoteModel"}, false, new Callable<List<NoteModel>>() {
      @Override
      public List<NoteModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsSketch = CursorUtil.getColumnIndexOrThrow(_cursor, "isSketch");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfNoteRemindTime = CursorUtil.getColumnIndexOrThrow(_cursor, "noteRemindTime");
          final int _cursorIndexOfIsWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "isWeek");
          final int _cursorIndexOfIsReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "isReminder");
          final int _cursorIndexOfIsRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "isRepeat");
          final int _cursorIndexOfNoteRemindWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "noteRemindWeek");
          final int _cursorIndexOfNoteColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "noteColorCode");
          final int _cursorIndexOfNoteTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTittle");
          final int _cursorIndexOfNoteText = CursorUtil.getColumnIndexOrThrow(_cursor, "noteText");
          final int _cursorIndexOfNoteImage = CursorUtil.getColumnIndexOrThrow(_cursor, "noteImage");
          final int _cursorIndexOfNoteTtsPath = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTTSPath");
          final int _cursorIndexOfNoteAudioPath = CursorUtil.getColumnIndexOrThrow(_cursor, "noteAudioPath");
          final int _cursorIndexOfIsTagAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "isTagAdded");
          final int _cursorIndexOfNoteTagName = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTagName");
          final int _cursorIndexOfNoteTagColor = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTagColor");
          final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
          final int _cursorIndexOfSketchSignImg = CursorUtil.getColumnIndexOrThrow(_cursor, "sketchSignImg");
          final int _cursorIndexOfNoteTag = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTag");
          final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
          final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
          final int _cursorIndexOfIsTrash = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrash");
          final int _cursorIndexOfNoteTextStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTextStyle");
          final int _cursorIndexOfNoteDisplayWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "noteDisplayWeek");
          final List<NoteModel> _result = new ArrayList<NoteModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NoteModel _item;
            _item = new NoteModel();
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmp);
            final boolean _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSketch) != 0;
            _item.setSketch(_tmp_1);
            final long _tmp_2;
            _tmp_2 = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item.setCreatedAt(_tmp_2);
            final long _tmp_3;
            _tmp_3 = _cursor.getLong(_cursorIndexOfNoteRemindTime);
            _item.setNoteRemindTime(_tmp_3);
            final boolean _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsWeek) != 0;
            _item.setWeek(_tmp_4);
            final boolean _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsReminder) != 0;
            _item.setReminder(_tmp_5);
            final boolean _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsRepeat) != 0;
            _item.setRepeat(_tmp_6);
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfNoteRemindWeek)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfNoteRemindWeek);
            }
            _item.setNoteRemindWeek(_tmp_7);
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfNoteColorCode);
            _item.setNoteColorCode(_tmp_8);
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfNoteTitle)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfNoteTitle);
            }
            _item.setNoteTitle(_tmp_9);
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfNoteText)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfNoteText);
            }
            _item.setNoteText(_tmp_10);
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfNoteImage)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfNoteImage);
            }
            final List<String> _tmp_12;
            _tmp_12 = __stringListConverter.split(_tmp_11);
            _item.setNoteImage(_tmp_12);
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfNoteTtsPath)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfNoteTtsPath);
            }
            _item.setNoteTtsPath(_tmp_13);
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfNoteAudioPath)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfNoteAudioPath);
            }
            final List<String> _tmp_15;
            _tmp_15 = __stringListConverter.split(_tmp_14);
            _item.setNoteAudioPath(_tmp_15);
            final boolean _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfIsTagAdded) != 0;
            _item.setTagAdded(_tmp_16);
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfNoteTagName)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfNoteTagName);
            }
            _item.setNoteTagName(_tmp_17);
            final Integer _tmp_18;
            if (_cursor.isNull(_cursorIndexOfNoteTagColor)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getInt(_cursorIndexOfNoteTagColor);
            }
            _item.setNoteTagColor(_tmp_18);
            final boolean _tmp_19;
            _tmp_19 = _cursor.getInt(_cursorIndexOfIsFavourite) != 0;
            _item.setFavourite(_tmp_19);
            final byte[] _tmp_20;
            if (_cursor.isNull(_cursorIndexOfSketchSignImg)) {
              _tmp_20 = null;
            } else {
              _tmp_20 = _cursor.getBlob(_cursorIndexOfSketchSignImg);
            }
            _item.setSketchSignImg(_tmp_20);
            final String _tmp_21;
            if (_cursor.isNull(_cursorIndexOfNoteTag)) {
              _tmp_21 = null;
            } else {
              _tmp_21 = _cursor.getString(_cursorIndexOfNoteTag);
            }
            final List<String> _tmp_22;
            _tmp_22 = __stringListConverter.split(_tmp_21);
            _item.setNoteTag(_tmp_22);
            final boolean _tmp_23;
            _tmp_23 = _cursor.getInt(_cursorIndexOfIsHidden) != 0;
            _item.setHidden(_tmp_23);
            final boolean _tmp_24;
            _tmp_24 = _cursor.getInt(_cursorIndexOfIsArchived) != 0;
            _item.setArchived(_tmp_24);
            final boolean _tmp_25;
            _tmp_25 = _cursor.getInt(_cursorIndexOfIsTrash) != 0;
            _item.setTrash(_tmp_25);
            final String _tmp_26;
            if (_cursor.isNull(_cursorIndexOfNoteTextStyle)) {
              _tmp_26 = null;
            } else {
              _tmp_26 = _cursor.getString(_cursorIndexOfNoteTextStyle);
            }
            _item.setNoteTextStyle(_tmp_26);
            final String _tmp_27;
            if (_cursor.isNull(_cursorIndexOfNoteDisplayWeek)) {
              _tmp_27 = null;
            } else {
              _tmp_27 = _cursor.getString(_cursorIndexOfNoteDisplayWeek);
            }
            _item.setNoteDisplayWeek(_tmp_27);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Rewrites every column of the note row matching the object's id, inside a transaction of its
  // own. The matched row count is discarded, so an update for an id with no row ends without
  // error.
  @Override
  public void updateNote(final NoteModel note) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds all 26 parameters through the update adapter and executes the statement once
      // for this note.
      __updateAdapterOfNoteModel.handle(note);
      __db.setTransactionSuccessful();
    } finally {
      // If handle threw, success was never marked, so this endTransaction rolls the update back
      // and the row keeps its earlier values.
      __db.endTransaction();
    }
  }

  // Reports no converters for the database to supply. StringListConverter is created directly as a
  // field of this class, so nothing has to be registered for these methods to work.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
