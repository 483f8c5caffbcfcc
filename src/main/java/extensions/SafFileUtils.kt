package extensions

import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract

/** Files named by a document uri (content://...), written through the storage access framework. */
object SafFileUtils {
    fun isExternalFile(context: Context, path: String) = path.startsWith("content://")

    fun getUri(context: Context, path: String): Uri = Uri.parse(path)

    /** Creates the document [path] in the folder its uri ends in. */
    fun createDocument(context: Context, path: String) {
        try {
            DocumentsContract.createDocument(context.contentResolver, Uri.parse(path.substringBeforeLast('/')), "text/calendar", Uri.decode(path.substringAfterLast('/')))
        } catch (ignored: Exception) {
        }
    }
}
