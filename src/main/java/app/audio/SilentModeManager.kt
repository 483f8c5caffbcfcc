/*
 * Puts the phone ringer into silent mode and later puts back the mode it had, with both steps
 * running only while the boolean preference "silence" is on in the default shared preferences.
 * enableSilentMode saves the current ringer mode in previousRingerMode, and restoreRingerMode
 * reads it. Restoring therefore depends on enable having run earlier on the same instance.
 */
package app.audio

import android.content.Context
import android.media.AudioManager
import android.preference.PreferenceManager

class SilentModeManager(private val context: Context) {
    /**
     * Holds the ringer mode saved by enableSilentMode. It is 0 until that runs, and -1 when the
     * ringer was already silent.
     */
    private var previousRingerMode: Int = 0

    /** Switches the ringer to silent when the "silence" preference is on, remembering the previous mode. */
    fun enableSilentMode() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        println("checking Sound.silent ")
        if (prefs.getBoolean("silence", false)) {
            println("checking Sound.silent inside ")
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

            previousRingerMode = audioManager.ringerMode
            // When the ringer is already silent there is nothing to change, so the method returns
            // early and a later restore does nothing.
            if (previousRingerMode == AudioManager.RINGER_MODE_SILENT) {
                previousRingerMode = -1 // means do not restore
                return
            }

            // Reads the ring volume and writes the same value back with FLAG_SHOW_UI, so the level
            // stays the same but the system volume UI is shown.
            val volume = audioManager.getStreamVolume(AudioManager.STREAM_RING)
            audioManager.setStreamVolume(
                AudioManager.STREAM_RING,
                volume,
                AudioManager.FLAG_SHOW_UI
            )
            audioManager.ringerMode = AudioManager.RINGER_MODE_SILENT
        }
    }

    /** Restores the ringer mode saved by enableSilentMode() while the ringer is still silent. */
    fun restoreRingerMode() {
        if (previousRingerMode == -1) return

        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        if (prefs.getBoolean("silence", false)) {
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // Restores only while the ringer is still silent, so a mode the user chose in the
            // meantime is left alone.
            if (audioManager.ringerMode == AudioManager.RINGER_MODE_SILENT) {
                audioManager.ringerMode = previousRingerMode
                val volume = audioManager.getStreamVolume(AudioManager.STREAM_RING)
                audioManager.setStreamVolume(
                    AudioManager.STREAM_RING,
                    volume,
                    AudioManager.FLAG_SHOW_UI
                )
            }
        }
    }
}
