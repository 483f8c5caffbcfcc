/*
 * Runs one voice recording. The button starts a RecordingThread and later interrupts it, and the
 * thread's stop broadcast triggers the WAV export and the reply. A non-null recordingThread is the
 * recording state shared by the button, back press, stop handling and teardown, and a timer on the
 * main looper shows the elapsed time while it is set. A successful export finishes with RESULT_OK
 * and the model in the result intent; a failed one shows the error and finishes without a result.
 */
package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.notes.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.audio.PcmFormat
import app.audio.WavExportTask
import app.audio.WavWriter
import app.notes.NoteFileUtils
import app.recording.RecordingHelper
import app.recording.RecordingRegistry
import app.recording.RecordingThread
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R
import model.TaskModel
import v4.NoteModel
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Records a voice clip for a note or a task (PARAM_FROM_TASK): the microphone is captured as raw
 * PCM by RecordingThread, and on stop the samples are exported as a WAV file into the note or
 * task audio folder. The result carries the new file as the first audio path of a NoteModel
 * ("intent_task_note") or TaskModel ("intent_for_task").
 */
class AudioRecordingActivity : BaseActivity() {

    private lateinit var timeView: TextView
    private lateinit var stateView: TextView
    private lateinit var recordButton: ImageButton

    private var fromTask = false
    private var recordingThread: RecordingThread? = null
    /**
     * Wall-clock start in milliseconds, the base of the timer text.
     */
    private var startedAt = 0L
    private val handler = Handler(Looper.getMainLooper())

    private val timerUpdater = object : Runnable {
        override fun run() {
            // Elapsed whole seconds as mm:ss: 125 s gives 02:05; minutes are not capped, so 6,000
            // s gives 100:00.
            val seconds = (System.currentTimeMillis() - startedAt) / 1000
            timeView.text = String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
            // Reposting every 500 ms keeps the text at most about half a second behind; it runs
            // until removeCallbacks.
            handler.postDelayed(this, 500)
        }
    }

    /**
     * Registered through LocalBroadcastManager, so only broadcasts sent within this app reach it.
     */
    private val stoppedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            onRecordingStopped()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_audio_recording)
        setStatusBarColorCompat(ContextCompat.getColor(this, R.color.white))
        fromTask = intent.getBooleanExtra("PARAM_FROM_TASK", false)

        timeView = findViewById(R.id.tv_recording_time)
        stateView = findViewById(R.id.tv_recording_state)
        recordButton = findViewById(R.id.btn_record)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { onBackPressed() }
        recordButton.setOnClickListener {
            // One button starts or stops, depending on whether a thread is running.
            if (recordingThread == null) startRecording() else stopRecording()
        }
        // Registered here and unregistered in onDestroy, which keeps the pair balanced.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(stoppedReceiver, IntentFilter(RecordingRegistry.ACTION_RECORDING_STOPPED))
    }

    private fun startRecording() {
        // SAMPLE_RATE must match the PcmFormat used on export, or the WAV would play at the wrong
        // speed.
        val thread = RecordingThread(this, 0, SAMPLE_RATE, 0L, SAMPLE_RATE / 10, SAMPLE_RATE / 10)
        recordingThread = thread
        // The timer base is set before the first timer post.
        startedAt = System.currentTimeMillis()
        recordButton.isSelected = true
        stateView.setText(R.string.recording)
        handler.post(timerUpdater)
        thread.start()
    }

    private fun stopRecording() {
        // The button stays disabled while the thread winds down; the result comes later through
        // the stop broadcast, not from this method.
        recordButton.isEnabled = false
        recordingThread?.interrupt()
    }

    /**
     * The capture thread has ended: its PCM file becomes a WAV file, which is handed back.
     */
    private fun onRecordingStopped() {
        // After a back press, or on a repeated broadcast, recordingThread is already null, so
        // nothing is exported.
        if (recordingThread == null) return
        recordingThread = null
        handler.removeCallbacks(timerUpdater)
        recordButton.isSelected = false
        val folder = if (fromTask) NoteFileUtils.getTaskAudioPath() else NoteFileUtils.getNoteAudioPath()
        NoteFileUtils.createDirectory(folder)
        // The name carries the time to the second, written with US-locale digits.
        val name = "Voice_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date()) + ".wav"
        val wavFile = File(folder, name)
        // The PCM captured by the thread, read from RecordingHelper's file, is written as mono
        // 16-bit WAV at the recording rate.
        val export = WavExportTask(this, RecordingHelper(this).getRecordingFile(), WavWriter(PcmFormat(SAMPLE_RATE, 1, 16), wavFile))
        // The first callback does nothing, the second returns the file, and the third shows the
        // export error and closes with no result.
        export.start({}, { returnRecording(wavFile) }, {
            showToast(export.error.toString())
            finish()
        })
    }

    private fun returnRecording(wavFile: File) {
        // A one-element list, so the new file is the first and only audio path.
        val paths: MutableList<String> = arrayListOf(wavFile.absolutePath)
        if (fromTask) {
            val task = TaskModel()
            task.taskAudioPath = paths
            // The launching intent is reused as the result, so its original extras are returned
            // too.
            intent.putExtra("intent_for_task", task)
        } else {
            val note = NoteModel()
            note.noteAudioPath = paths
            intent.putExtra("intent_task_note", note)
        }
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onBackPressed() {
        // Leaving while recording drops the clip.
        if (recordingThread != null) {
            // Clearing the field makes onRecordingStopped ignore the thread's stop broadcast, so
            // no WAV is written.
            recordingThread?.interrupt()
            recordingThread = null
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Stops the timer and any running thread when the activity goes away mid-recording.
        handler.removeCallbacks(timerUpdater)
        recordingThread?.interrupt()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(stoppedReceiver)
        super.onDestroy()
    }

    companion object {
        private const val SAMPLE_RATE = 44100
    }
}
