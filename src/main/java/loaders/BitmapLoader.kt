package loaders

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.net.URL

/**
 * Loads the images at [urls] (team logos of a sports notification) and hands the ones that loaded
 * to [callback], keyed by url. Runs on the calling thread, so call it off the main thread.
 */
class BitmapLoader(private val context: Context, private val urls: ArrayList<String>, private val callback: (Map<String, Bitmap>) -> Unit) {
    fun load() {
        val bitmaps = HashMap<String, Bitmap>()
        for (url in urls) {
            try {
                URL(url).openStream().use { stream -> BitmapFactory.decodeStream(stream)?.let { bitmaps[url] = it } }
            } catch (ignored: Exception) {
            }
        }
        callback(bitmaps)
    }
}
