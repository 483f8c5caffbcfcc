package helpers

import android.content.ContentProvider
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.net.Uri

/**
 * A device content provider for tests (the contacts or calendar provider): each URI's last path
 * segment names a table of an in-memory SQLite database, which queries and writes go to. Tests
 * create the tables and fill them; writes notify the URI's observers, as the device's provider does.
 */
class TableProvider : ContentProvider() {
    val db: SQLiteDatabase = SQLiteDatabase.create(null)

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?) =
        db.query(uri.lastPathSegment, projection, selection, args, null, null, sortOrder)

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val id = db.insert(uri.lastPathSegment, null, values)
        context!!.contentResolver.notifyChange(uri, null)
        return Uri.withAppendedPath(uri, id.toString())
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?): Int {
        val count = db.update(uri.lastPathSegment, values, selection, args)
        context!!.contentResolver.notifyChange(uri, null)
        return count
    }

    override fun delete(uri: Uri, selection: String?, args: Array<String>?): Int {
        val count = db.delete(uri.lastPathSegment, selection, args)
        context!!.contentResolver.notifyChange(uri, null)
        return count
    }

    override fun getType(uri: Uri): String? = null
}
