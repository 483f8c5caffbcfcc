package extensions

import android.content.Context
import java.io.File

object FileUtils {
    /** Whether [path] (a file path or a document uri) names something that exists. */
    fun exists(context: Context, path: String): Boolean {
        if (!SafFileUtils.isExternalFile(context, path)) {
            return File(path).exists()
        }
        return try {
            val stream = context.contentResolver.openInputStream(SafFileUtils.getUri(context, path))
            stream?.close()
            stream != null
        } catch (e: Exception) {
            false
        }
    }
}
