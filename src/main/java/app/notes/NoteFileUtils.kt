/*
 * Static helpers for a notes feature: fixed folder paths under external storage media, file
 * copying and bitmap saving that notify the media scanner, and text formatting of durations, sizes
 * and timestamps. All of them live in the companion object, so callers use them without an
 * instance, and they share only the read-only path strings. Copying and image saving write to disk
 * and then request a media scan. The formatting helpers work out their fields with plain
 * arithmetic or date patterns and return strings, two of them through string resources.
 */
package app.notes

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaPlayer
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.widget.EditText
import android.widget.Toast
import app.notes.StringUtils.normalize
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Date

class NoteFileUtils {
    companion object {

        /**
         * Root for every folder below: the external storage directory followed by Android/media,
         * ending in a separator, so each derived path adds its own separator after it.
         */
        private val mediaRoot: String = "${Environment.getExternalStorageDirectory()}${File.separator}" +
                "Android${File.separator}media${File.separator}"
         /**
          * Each of these directory strings ends with a separator, so callers can append a file
          * name directly; none of them is created here except the images folder in saveBitmap.
          */
         private val notesTtsDir = "${mediaRoot}${File.separator}com.q4u.calendar.event.scheduler.planer" +
                ".meeting.reminder.hinducalendar${File.separator}Memo${File.separator}Notes " +
                "TTS${File.separator}"
         private val noteAudioDir = "${mediaRoot}${File.separator}com.q4u.calendar.event.scheduler" +
                 ".planer.meeting.reminder.hinducalendar${File.separator}Memo${File.separator}Notes " +
                 "Audio${File.separator}Note Audio${File.separator}"
         private val taskAudioDir = "${mediaRoot}${File.separator}com.q4u.calendar.event.scheduler" +
                 ".planer.meeting.reminder.hinducalendar${File.separator}Memo${File.separator}Notes " +
                 "Audio${File.separator}Task Audio${File.separator}"
         private val imagesDir = "${mediaRoot}${File.separator}com.q4u.calendar.event.scheduler" +
                 ".planer.meeting.reminder.hinducalendar${File.separator}Memo${File.separator}Notes " +
                 "Images${File.separator}"
         private val noteZipDir = "${mediaRoot}${File.separator}com.q4u.calendar.event.scheduler" +
                 ".planer.meeting.reminder.hinducalendar${File.separator}Memo${File.separator}Notes " +
                 "Compress Zip${File.separator}Note Zip${File.separator}"
         private val taskZipDir = "${mediaRoot}${File.separator}com.q4u.calendar.event.scheduler" +
                 ".planer.meeting.reminder.hinducalendar${File.separator}Memo${File.separator}Notes " +
                 "Compress Zip${File.separator}Task Zip${File.separator}"
         private val compressDir = "${mediaRoot}${File.separator}com.q4u.calendar.event.scheduler" +
                 ".planer.meeting.reminder.hinducalendar${File.separator}Memo${File.separator}Notes " +
                 "Compress${File.separator}"

        /**
         * Announces a changed file in two ways, a scan-file broadcast and a direct
         * MediaScannerConnection request, so the media index picks it up.
         */
        private fun notifyMediaScanner(context: Context, file: File) {
            context.sendBroadcast(
                Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(file)
                )
            )
            MediaScannerConnection.scanFile(
                context,
                arrayOf(file.toString()),
                null
            ) { path, uri ->
                logScanResult(path, uri)
            }
        }

        private fun logScanResult(path: String?, uri: Uri?) {
            println("<<<checking FileUtils.customDelete() $uri")
        }

        /**
         * Adds a leading bullet when the text has none anywhere, or else collapses a doubled
         * bullet "● ●" into one; either way the cursor moves to the end of the new text.
         */
        fun toggleBulletPrefix(textNote: EditText) {
            if (!textNote.text.contains("●")) {
                textNote.setText(
                    "● " + textNote.text.toString()
                )
                textNote.setSelection(textNote.text.length)
            } else {
                textNote.setText(
                    textNote.text.toString().replace("● ●", "●")
                )
                textNote.setSelection(textNote.text.length)
            }
        }

        /**
         * Byte-for-byte copy in 1024-byte chunks, overwriting dst; a directory source is rejected
         * before any stream is opened.
         */
        @Throws(IOException::class)
        fun copyFile(context: Context, src: File, dst: File) {
            if (src.isDirectory) {
                throw IOException("Source is a directory")
            }
            val inputStream: InputStream =
                FileInputStream(src)
            val outputStream: OutputStream =
                FileOutputStream(dst)
// Copy the bits from input stream to output stream
            val buf = ByteArray(1024)
            var len: Int
            inputStream.use {
                outputStream.use {
                    // read returns -1 at end of stream, so the loop ends there, and both use
                    // blocks close the streams even if a write throws.
                    while (inputStream.read(buf).also { len = it } > 0) {
                        outputStream.write(buf, 0, len)
                    }
                }
            }
            // Both the source and the copy are scanned after the streams are closed.
            notifyMediaScanner(context, src)
            notifyMediaScanner(context, dst)
        }

        /**
         * Empty text leaves the clipboard unchanged and only shows a prompt toast.
         */
        fun copyToClipboard(context: Context, text: String) {
            if (text.isNotEmpty()) {
                val clipboard =
                    context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip: ClipData = ClipData.newPlainText("label", text)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(
                    context.applicationContext, "Text Copied", Toast.LENGTH_SHORT
                ).show()
            } else {
                Toast.makeText(
                    context.applicationContext, "Add some text", Toast.LENGTH_SHORT
                ).show()
            }
        }

        /**
         * Splits milliseconds into days, hours, minutes and seconds by division and modulo, and
         * uses the shortest form that shows every nonzero unit. Example: 3,725,000 ms gives hour
         * 1, minute 2, sec 5, so "01:02:05"; 65,000 ms gives "01:05"; 90,061,001 ms gives day 1
         * and returns 1, the days symbol, then " 01:01:01", passed through normalize.
         */
        fun formatDuration(context: Context, duration: Long): String {
            val msec: Int = (duration % 1000).toInt()
            val sec: Int = ((duration / 1000) % 60).toInt()
            val minute = (((duration / (1000 * 60)) % 60)).toInt()
            val hour = (((duration / (1000 * 60 * 60)) % 24)).toInt()
            val day = (((duration / (1000 * 60 * 60 * 24)))).toInt()
            return if (day > 0) {
                var str = day.toString() + context.getString(R.string.days_symbol) + " "
                str += padTwoDigits(hour) + ":" + padTwoDigits(minute) + ":" + padTwoDigits(sec)
                normalize(str)
            } else if (hour > 0) {
                padTwoDigits(hour) + ":" + padTwoDigits(minute) + ":" + padTwoDigits(sec)
            } else {
                padTwoDigits(minute) + ":" + padTwoDigits(sec)
            }
        }

        /**
         * Chooses the unit by thresholds of one tenth of the next unit, so values show as
         * fractions of the larger unit. Example: 150,000 bytes is above 104,857.6, so it is passed
         * as about 0.143 MB; 200 MiB (209,715,200 bytes) is above 107,374,182.4, so it is passed
         * as about 0.195 GB.
         */
        fun formatFileSize(context: Context, byteVal: Long): String {
            var fileSizeText = ""
            val size = byteVal.toDouble()
            when {
                size > 1024.0 * 1024 * 1024 / 10 -> {
                    fileSizeText = context.getString(R.string.size_gb, byteVal / 1024f / 1024f / 1024f)
                }
                size > 1024.0 * 1024 / 10 -> {
                    fileSizeText = context.getString(R.string.size_mb, byteVal / 1024f / 1024f)
                }
                else -> {
                    fileSizeText = context.getString(R.string.size_kb, byteVal / 1024f)
                }
            }
            return fileSizeText
        }

        /**
         * Returns "Today," plus the time when the timestamp falls on the current local date, else
         * the full "dd MMM yyyy | hh:mm a" text.
         */
        fun formatDateTime(timeStamp: Long): String {
            val date = Date(timeStamp)
            val simpleDateFormat = SimpleDateFormat("dd MMM yyyy | hh:mm a")
            val dateString = simpleDateFormat.format(date)
            val simpleDateFormatButYear = SimpleDateFormat("dd MMM yyyy")
            val dateSubString = simpleDateFormatButYear.format(date)
            val simpleTimeFormat = SimpleDateFormat("hh:mm a")
            val timeString = simpleTimeFormat.format(date)
            // java.time is only available from API 26, so older devices format today with
            // SimpleDateFormat in the same pattern.
            val todayDate = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val currentDateTime: LocalDateTime = LocalDateTime.now()
                val pattern = "dd MMM yyyy"
                currentDateTime.format(DateTimeFormatter.ofPattern(pattern))
            } else {
                val todaysDate = Date()
                val simpleTodayFormat = SimpleDateFormat("dd MMM yyyy")
                simpleTodayFormat.format(todaysDate)
            }
            // Both sides use the "dd MMM yyyy" pattern, so the test is a match on calendar day,
            // not on time elapsed.
            return if (dateSubString.equals(todayDate, ignoreCase = false)) {
                "Today,$timeString"
            } else {
                dateString
            }
        }

        fun formatTime(timeStamp: Long): String {
            val date = Date(timeStamp)
            val simpleTimeFormat = SimpleDateFormat("hh:mm a")
            return simpleTimeFormat.format(date)
        }

        /**
         * Zero-pads to at least two digits, such as 5 to "05"; values of 100 or more keep all
         * their digits.
         */
        private fun padTwoDigits(number: Int): String {
            return String.format("%02d", number)
        }

        fun decodeBitmap(byteArray: ByteArray): Bitmap {
            return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
        }

        /**
         * MediaPlayer.create returns null when the file can't be opened as media, and then an
         * empty string is returned.
         */
        fun getAudioDuration(context: Context, file: File): String {
            val mediaPlayer: MediaPlayer? = MediaPlayer.create(context, Uri.fromFile(file))
            if (mediaPlayer != null) {
                val duration: Int = mediaPlayer.duration // In milliseconds
                // The player is released as soon as the duration has been read, since it is only
                // needed for that value.
                mediaPlayer.release()
                return formatDuration(context, duration.toLong())
            }
            return ""
        }

        /**
         * Creates the whole missing path with mkdirs; a failure is only logged, not thrown.
         */
        fun createDirectory(path: String) {
            val folder = File(path)
            if (!folder.exists()) {
                val success: Boolean = folder.mkdirs()
                if (!success) { // Directory creation failed
                    println("ERROR: Creation of directory $path failed, check does Android Manifest" +
                            " have permission to write to external storage.")
                }
            } else {
                println("Created directory $path")
            }
        }

        /**
         * Writes the bitmap as a full-quality PNG into the images folder, creating that folder if
         * needed, and returns the file's path.
         */
        fun saveBitmap(finalBitmap: Bitmap): String {
            val root = imagesDir
            val myDir = File("$root")
            if (!myDir.exists()) {
                myDir.mkdirs()
            }
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH.mm.ss")
            // The name carries the time to the second, so two saves within the same second map to
            // the same file.
            val fname: String = "Image_" + simpleDateFormat.format(Date()) + ".png"
            val file = File(myDir, fname)
            // An existing file of the same name is deleted first, so the newer image replaces it.
            if (file.exists()) {
                file.delete()
            }
            try {
                FileOutputStream(file).use { out ->
                    finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                    out.flush()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // This path is returned after the try block whether or not compress threw.
            return file.path
        }

        fun getNoteAudioPath(): String {
            return noteAudioDir
        }

        fun getTaskAudioPath(): String {
            return taskAudioDir
        }

        fun getCompressPath(): String {
            return compressDir
        }

        fun getNoteZipPath(): String {
            return noteZipDir
        }

        fun getTaskZipPath(): String {
            return taskZipDir
        }

        fun getNotesTtsPath(): String {
            return notesTtsDir
        }

        // Rejects copying a folder into itself, into its own parent or into one of its children
        @Throws(IOException::class)
        fun validateFolderCopy(sourceFolder: File, destFolder: File) {
            // File equality compares path strings, not canonical locations, so two different
            // spellings of one folder are not matched here.
            if (destFolder == sourceFolder) throw IOException("Folder cannot be copied to itself")
            // Rejects a destination that equals the source's parent, where the copy would land in
            // the folder that already holds the source.
            if (destFolder == sourceFolder.parentFile) throw IOException("Source and target directory are the same")
            // This is a string prefix test on absolute paths, so any destination whose path
            // starts with the source path followed by a separator is rejected.
            if (destFolder.absolutePath.startsWith(sourceFolder.absolutePath + File.separator)) {
                throw IOException("Folder cannot be copied to its child folder")
            }
        }
        /**
         * Returns the text before the first system line separator, for use as a short title. Blank
         * input comes back unchanged.
         */
        fun getFirstLine(title:String):String{
            var short_title = title
            val systemSeparator = System.getProperty("line.separator")
            if(!title.isBlank()) {
                short_title = title
                // Example on a system whose separator is "\n": "Shopping\nmilk" gives "Shopping".
                if (title.contains(systemSeparator!!)) {
                    short_title = (title.split(systemSeparator).toTypedArray())[0]
                    // When the text begins with a separator the first piece is empty, so the whole
                    // title is kept instead.
                    if(short_title == ""){
                        short_title = title
                    }
                }
            }
            return short_title
        }
    }
}
