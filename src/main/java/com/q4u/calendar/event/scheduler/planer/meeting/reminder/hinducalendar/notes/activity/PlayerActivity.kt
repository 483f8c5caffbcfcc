/*
 * Plays a list of audio recordings whose paths come in the launching intent. It starts at the one
 * matching a path extra and offers play/pause, a seek bar, previous/next that wrap around, and a
 * delete that returns a result. onCreate calls loadRecordings, which fills recordings and
 * durations and sets currentIndex. onCreate then fills the labels and calls playTrack, which
 * starts the shared MediaPlayer and the 100 ms progressUpdater loop on the handler. onPause only
 * pauses. onDestroy stops the loop before releasing the player.
 */
package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.notes.activity

import android.app.AlertDialog
import android.graphics.PorterDuff
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.notes.NoteFileUtils
import app.notes.PlaybackUtils
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R
import app.recording.RecordingHelper
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Implements the seek-bar and completion listeners itself, so seeking and end-of-track handling
 * share the same player, handler and play button state.
 */
class PlayerActivity : BaseActivity(), SeekBar.OnSeekBarChangeListener, MediaPlayer.OnCompletionListener {

    private lateinit var timeUtils: PlaybackUtils
    private lateinit var recordingHelper: RecordingHelper
    private lateinit var mediaPlayer: MediaPlayer
    private lateinit var previousButton: ImageView
    private lateinit var nextButton: ImageView

    private lateinit var currentDurationLabel: TextView
    private lateinit var totalDurationLabel: TextView
    private lateinit var pauseButton: ImageButton
    private lateinit var progressBar: SeekBar

    /**
     * Set by loadRecordings from the intent. When true, only the single path extra is loaded, and
     * a successful delete reports PARAM_FROM_PLAYER_TTS instead of the index.
     */
    private var fromTts = false

    private val recordings: MutableList<File> = mutableListOf()
    /**
     * In the list branch an entry is added here only together with its file in recordings, so
     * durations[i] is the length in ms of recordings[i].
     */
    private val durations = arrayListOf<Int>()
    /**
     * -1 until loadRecordings picks the entry that matches the path extra; onCreate closes the
     * screen if it is still -1, and otherwise indexes recordings with it straight away.
     */
    private var currentIndex = -1

    private val handler = Handler()

    /**
     * Reads duration and position from the player, writes both labels, and sets the bar from
     * percentOf. The bar's max is fixed at 100 in playTrack.
     */
    private val progressUpdater: Runnable = object : Runnable {
        override fun run() {
            val songDurationMs: Long = mediaPlayer.duration.toLong()
            val songProgressMs: Long = mediaPlayer.currentPosition.toLong()

            totalDurationLabel.text = "" + timeUtils.formatDuration(songDurationMs)
            currentDurationLabel.text = "" + timeUtils.formatDuration(songProgressMs)

            val progress: Int = timeUtils.percentOf(songProgressMs, songDurationMs)

            progressBar.progress = progress

            // repeat :D the update
            handler.postDelayed(this, 100) }
    }

    /**
     * Reads currentIndex when run, not when built, so it always targets the recording shown at the
     * moment delete is tapped.
     */
    private val deleteRunnable = object : Runnable {
        override fun run() {
            val file = recordings[currentIndex]
            val builder: AlertDialog.Builder = AlertDialog.Builder(this@PlayerActivity)
            builder.setTitle(R.string.delete_recording)
            builder.setMessage("...\\" + file.name)
            builder.setPositiveButton(resources.getString(R.string.yes)) { dialog, _ ->
                if (file.delete()) {
                    recordings.removeAt(currentIndex)
                    val success = resources.getString(R.string.deleted_successfully)
                    showMessage(success)
                    if (!fromTts) {
                        // The extra goes on the intent that started this screen, which is then
                        // returned as the result, so the caller learns which position was removed.
                        intent.putExtra("PARAM_SONG_INDEX", currentIndex)
                    } else {
                        intent.putExtra("PARAM_FROM_PLAYER_TTS", true)
                    }
                    setResult(RESULT_OK, intent)
                    dialog.dismiss()
                    finish()
                }
            }
            builder.setNegativeButton(resources.getString(R.string.no)) { dialog, _ ->
                dialog.dismiss()
            }
            builder.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_player)

        findViewById<ImageView>(R.id.iv_back).setOnClickListener { onBackClicked(it) }

        setStatusBarColorCompat(ContextCompat.getColor(this, R.color.white))

        // initialize view
        currentDurationLabel = findViewById(R.id.recording_player_start)
        totalDurationLabel = findViewById(R.id.recording_player_end)
        progressBar = findViewById(R.id.recording_player_seek)
        pauseButton = findViewById(R.id.recording_player_play)
        nextButton = findViewById(R.id.recording_next)
        previousButton = findViewById(R.id.recording_previous)

        // One player is created here and reused for every track; playTrack resets it before each
        // new data source.
        mediaPlayer = MediaPlayer()

        // helper
        timeUtils = PlaybackUtils()
        recordingHelper = RecordingHelper(this)

        // Must run before anything indexes recordings, because it sets currentIndex and wires the
        // next/previous buttons.
        loadRecordings()

        if (currentIndex < 0) {
            finish()
            return
        }

        // 12-hour clock with an AM/PM marker, formatted from the file's last-modified time.
        val pattern = "dd/MM/yyyy | hh.mm aaa"
        val simpleDateFormat  = SimpleDateFormat(pattern)
        val date: String = simpleDateFormat .format(Date(recordings[currentIndex].lastModified()))

        val sdf = SimpleDateFormat("hh:mm aaa")
        val currentTime: String = sdf.format(Date(recordings[currentIndex].lastModified()))

        findViewById<TextView>(R.id.audio_name).text = recordings[currentIndex].name
        findViewById<TextView>(R.id.audio_time).text = date
        // durations can be empty when the single path could not be opened by MediaPlayer, so the
        // length line is skipped then.
        if (durations.size > 0) {
            findViewById<TextView>(R.id.audio_size).text = NoteFileUtils.formatDuration(this, durations[currentIndex].toLong()) + " | " + NoteFileUtils.formatFileSize(this, recordings[currentIndex].length())
        }

        // listeners
        progressBar.setOnSeekBarChangeListener(this) // Important
        mediaPlayer.setOnCompletionListener(this) // Important

        // Playback starts as soon as the screen opens, without a tap.
        playTrack(currentIndex)

        // click the delete button
        findViewById<ImageView>(R.id.iv_delete).setOnClickListener { onDeleteClicked(it) }

        // click the pause button
        pauseButton.setOnClickListener { onPlayPauseClicked(it) }

        findViewById<LinearLayout>(R.id.ll_ads_banner).addView(createBannerAd("Player_Page"))
    }

    override fun onDestroy() {
        super.onDestroy()

        // Remove the progress bar update callback
        handler.removeCallbacks(progressUpdater)

        // Release the player
        mediaPlayer.release()
    }

    override fun onPause() {
        super.onPause()

        // Keeps the position; playback resumes only when the play button is tapped again.
        pausePlayback()
    }

    /**
     * Intentionally empty: the new position is applied once in onStopTrackingTouch, not on every
     * drag step.
     */
    override fun onProgressChanged(
        seekBar: SeekBar?, progress: Int,
        fromUser: Boolean
    ) { }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        // while the user moves the thumb, remove schedule
        handler.removeCallbacks(progressUpdater)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) { // Recalculate position and sets play head accordingly
        handler.removeCallbacks(progressUpdater)

        // The 0–100 bar value is turned into a millisecond position by timeUtils.scaleVolume using
        // the track length, and the player jumps there.
        val songDurationMs: Int = mediaPlayer.duration
        val userSelectedPosition: Int = timeUtils.scaleVolume(seekBar.progress, songDurationMs)
        mediaPlayer.seekTo(userSelectedPosition)

        // Restarts the update loop that was stopped when the touch began.
        scheduleProgressUpdate()
    }

    private fun onBackClicked(view: View) { onBackPressed() }

    private fun onDeleteClicked(view: View) {
        // Stops audio before the confirmation dialog is shown.
        pausePlayback()
        deleteRunnable.run()
    }

    private fun onPreviousClicked(view: View) { playPrevious() }

    private fun onNextClicked(view: View) { playNext() }

    /**
     * A selected button means playing, the same convention as playTrack, pausePlayback and
     * onCompletion.
     */
    private fun onPlayPauseClicked(view: View) {
        if (mediaPlayer.isPlaying) {
            mediaPlayer.pause()
            view.isSelected = false
        } else {
            mediaPlayer.start()
            view.isSelected = true
        }
    }

    private fun pausePlayback() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying) {
                mediaPlayer.pause()
                pauseButton.isSelected = false
            }
        }
    }

    /**
     * Wraps to the start: with 3 recordings, index 2 becomes 0.
     */
    private fun playNext() {
        currentIndex = if (currentIndex < recordings.size - 1) {
            ++currentIndex
        } else {
            0
        }
        playTrack(currentIndex)
    }

    /**
     * Wraps to the end: with 3 recordings, index 0 becomes 2.
     */
    private fun playPrevious() {
        currentIndex = if (currentIndex > 0) {
            --currentIndex
        } else {
            recordings.size - 1
        }
        playTrack(currentIndex)
    }

    private fun playTrack(index: Int) {
        if (recordings.size > 0) {
            try {
                // Returns the player to the idle state, so setDataSource is valid even after an
                // earlier track. prepare() then loads the file synchronously.
                mediaPlayer.reset()

                with(mediaPlayer) {
                    setDataSource(recordings[index].absolutePath)
                    prepare()
                }

                mediaPlayer.start()
                pauseButton.isSelected = true

                // Progress is kept as a percentage, so max stays 100 whatever the track length.
                progressBar.progress = 0
                progressBar.max = 100

                scheduleProgressUpdate()
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    private fun scheduleProgressUpdate() {
        // The first tick runs after 100 ms; each tick then reposts itself.
        handler.postDelayed(progressUpdater, 100)
    }

    /**
     * Only clears the play state; it neither advances to the next recording nor stops the update
     * loop.
     */
    override fun onCompletion(player: MediaPlayer?) {
        pauseButton.isSelected = false
    }

    private fun loadRecordings() {
        recordings.clear()
        durations.clear()

        // The caller must supply PARAM_FROM_PLAYER as a serializable list of path strings, and
        // PARAM_FROM_PLAY_AUDIO_PATH for the starting file.
        val list = intent.getSerializableExtra("PARAM_FROM_PLAYER") as MutableList<String>
        val path = intent.getStringExtra("PARAM_FROM_PLAY_AUDIO_PATH")
        fromTts = intent.getBooleanExtra("PARAM_FROM_PLAYER_TTS", false)

        println("PlayerActivity.scan ${list.size} $path $fromTts")

        if (!fromTts) {
            if (list.size > 0) {
                for (note in list) {
                    val file = File(note)

                    if (file.isFile) {
                        // The temporary player is used only to read the duration and is released
                        // at once. Files it cannot open are logged and skipped, so recordings can
                        // be shorter than list.
                        val m = MediaPlayer.create(this, Uri.fromFile(file))
                        if (m != null) {
                            val duration = m.duration
                            m.release()

                            recordings.add(file)
                            durations.add(duration)
                        } else {
                            Log.e("", file.toString())
                        }
                    }
                }

                // Picks a recording whose absolute path is contained in the path extra. If several
                // match, the last one wins; if none match, currentIndex stays -1.
                for (record in recordings) {
                    if (path!!.contains(record.absolutePath)) {
                        currentIndex = recordings.indexOf(record)
                        println("<<<PlayerActivity.scan " + currentIndex + " " + record.path)
                    }
                }

                // Next and previous get a blue tint and click listeners only when more than one
                // path was passed. Otherwise they stay inert.
                if (list.size > 1) {
                    with(nextButton) {
                        setColorFilter(ContextCompat.getColor(this@PlayerActivity, R.color.colorBlue), PorterDuff.Mode.SRC_IN)
                    }

                    with(previousButton) {
                        setColorFilter(ContextCompat.getColor(this@PlayerActivity, R.color.colorBlue), PorterDuff.Mode.SRC_IN)
                    }

                    previousButton.setOnClickListener { onPreviousClicked(it) }
                    nextButton.setOnClickListener { onNextClicked(it) }
                }
            }
        } else {
            // Single-file mode: the file is added even if it cannot be opened, and currentIndex
            // becomes 0.
            val recording = File(path)
            val m = MediaPlayer.create(this, Uri.fromFile(recording))
            recordings.add(recording)
            currentIndex = recordings.indexOf(recording)
            if (m != null) {
                val duration = m.duration
                m.release()
                durations.add(duration)
            }
        }
    }
}
