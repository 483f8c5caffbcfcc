package app.util

import android.webkit.MimeTypeMap
import java.text.Normalizer
import java.util.Locale

/**
 * File name helpers of the file entries (FileDirItem).
 */
fun getMimeType(path: String): String {
    val extension = path.substringAfterLast('.', "").lowercase(Locale.getDefault())
    return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: ""
}

fun isImageFile(path: String): Boolean = getMimeType(path).startsWith("image")

fun isVideoFile(path: String): Boolean = getMimeType(path).startsWith("video")

/**
 * The text without accents, so "é" sorts with "e".
 */
fun normalize(text: String): String =
    Normalizer.normalize(text, Normalizer.Form.NFD).replace(Regex("\\p{InCombiningDiacriticalMarks}+"), "")
