/*
 * Stores and reads WorkManager tag rows through Room. insert writes one WorkTag inside a
 * transaction, and getTags returns the distinct tags linked to one work spec id.
 */
package app.worktag;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.work.impl.model.WorkTag;

import java.util.ArrayList;
import java.util.List;

public final class WorkTagDaoImpl implements WorkTagDao {
   private final RoomDatabase database;

   private final EntityInsertionAdapter<WorkTag> insertionAdapter;

   public WorkTagDaoImpl(RoomDatabase __db) {
      this.database = __db;
      this.insertionAdapter = new EntityInsertionAdapter<WorkTag>(__db) {
         @Override
         public String createQuery() {
            // OR IGNORE makes SQLite skip a row that would violate a constraint instead of raising
            // an error.
            return "INSERT OR IGNORE INTO `WorkTag` (`tag`,`work_spec_id`) VALUES (?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, WorkTag entity) {
            // Placeholders are 1-based: the tag binds to 1 and the work spec id to 2, each as SQL
            // NULL when the field is null.
            String tag = entity.tag;
            if (tag == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, tag);
            }
            String workSpecId = entity.workSpecId;
            if (workSpecId == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, workSpecId);
            }
         }
      };
   }

   @Override
   public void insert(WorkTag workTag) {
      // Room rejects this blocking call when the thread is inside a suspending transaction.
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         // endTransaction commits only if setTransactionSuccessful was reached; an exception from
         // insert skips that call, so the insert rolls back.
         this.insertionAdapter.insert(workTag);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public List<String> getTags(String workSpecId) {
      String _sql = "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?";
      // acquire takes a pooled statement with one argument slot; the finally block releases it and
      // closes the cursor even when reading throws.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      // A null id binds NULL, and since work_spec_id=NULL is never true in SQL, the result is then
      // an empty list.
      if (workSpecId == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, workSpecId);
      }
      this.database.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
      try {
         List<String> _result = new ArrayList<>(_cursor.getCount());
         while (_cursor.moveToNext()) {
            String _item;
            // Column 0 is the tag; a NULL tag becomes a null list element.
            _item = _cursor.getString(0);
            _result.add(_item);
         }
         return _result;
      } finally {
         _cursor.close();
         _statement.release();
      }
   }
}
