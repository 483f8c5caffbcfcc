package app.recording

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Tells the recording screen that the capture thread has ended (stopped, or failed to start).
 */
class RecordingRegistry {
    companion object {
        const val ACTION_RECORDING_STOPPED = "recording-stopped"

        fun onRecordingStopped(context: Context) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(ACTION_RECORDING_STOPPED))
        }
    }
}
