/*
 * Shows one stored event read-only, chosen by the id in the launching intent, and offers edit,
 * share and delete actions for it. onCreate reads the id and colour extras, then loadEvent reads
 * the category list and the event row from their DAOs and hands the row to showEvent on the UI
 * thread, which fills the layout and sets event and occurrenceTs. The edit, share and delete
 * handlers all read event, so they only work once that load has set it. A successful edit reloads
 * the screen with the returned colour, and a delete returns an OK result carrying the deleted id,
 * then closes.
 */
package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities

import analytics.Analytics
import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R
import concurrency.executeWithProgress
import app.databinding.ShowEventActivityBinding
import app.dialog.DeleteEventSheet
import app.calendar.ReminderPicker
import app.calendar.getEventTypeDao as getCategoryDao
import app.calendar.getEventDao
import app.calendar.getEventRepository
import app.calendar.getRepeatText
import app.calendar.getSettings
import helpers.DateFormatter
import helpers.EventDetails
import models.Event
import models.EventType
import org.joda.time.DateTime
import utils.ActivityUtils
import extensions.DrawableTintUtils
import extensions.formatReminder

class ShowEventsActivity : HinduCalendarBaseActivity(), View.OnClickListener {
    private var eventId: Long = 0
    private var eventColour :Int = 0
    /**
     * Timestamp of the occurrence that was opened, taken from the launching intent; 0 means none
     * was given, and editing then falls back to the event's start time.
     */
    private var occurrenceTs : Long = 0
    /**
     * Assigned only in showEvent when the DAO returns a row; the click handlers throw if it is
     * read before then.
     */
    private lateinit var event: Event
    private var eventTypes = ArrayList<EventType>()
    private var _binding: ShowEventActivityBinding? = null
    /**
     * Valid only between inflation in onCreate and onDestroy, where _binding is cleared; reading
     * it outside that window throws.
     */
    private val binding: ShowEventActivityBinding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge(true)
        super.onCreate(savedInstanceState)
        _binding = ShowEventActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra gives 0. loadEvent reports an error only for a nonzero id with no row,
        // so with 0 the screen simply stays empty.
        eventId = intent.getLongExtra("event_id", 0)
        eventColour = intent.getIntExtra("event_colour", 0)
        loadEvent()
        setupToolbar()
        binding.editIcon.setOnClickListener(this)
        binding.shareIcon.setOnClickListener(this)
        binding.deleteIcon.setOnClickListener(this)
        binding.bannerAdsLayout.addView(createPageView("Reminder"))

    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    private fun loadEvent() {
        executeWithProgress {
            eventTypes = getCategoryDao().getAll().toMutableList() as ArrayList<EventType>
            val eventData = getEventDao().findById(eventId)
            // A nonzero id with no matching row shows a message and closes the screen instead of
            // rendering blanks.
            if (eventId != 0L && eventData == null) {
                ActivityUtils.showMessage(this)
                finish()
                return@executeWithProgress
            }

            // Picks the category whose id matches the default type id in settings, or null when
            // none matches.
            val eventType = eventTypes.firstOrNull { it.id == getSettings().defaultEventTypeId }
            // The binding is only touched inside runOnUiThread; the lookups above stay outside it.
            runOnUiThread {
                showEvent(eventType, eventData)
            }
        }
    }

    private fun showEvent(type: EventType? , eventData: Event?) {
        if (eventData != null) {
            Log.d("ShowEventsActivity", "gotEvent A13 : >>" + eventColour)

            event = eventData
            occurrenceTs = intent.getLongExtra("event_occurrence_ts", 0)
            ColorUtils.setAlphaComponent(eventData.color, 0)
            // Handle the divider view tint
            val drawable: Drawable = binding.dividerView.background
            // The divider takes the colour passed in the intent or returned by the editor, not the
            // colour stored on the event.
            DrawableTintUtils.tint(drawable, eventColour)
            binding.titleText.text = eventData.title
            binding.startText.text = formatDateTime(eventData.startTime)
            binding.endText.text = formatDateTime(eventData.endTime)

            val repetitionText = getRepeatText(eventData.repeatType)
            // Each optional row sets its visibility both ways, because loadEvent runs again after
            // an edit and a row that was hidden may now have text, or the reverse.
            if (TextUtils.isEmpty(repetitionText)) {
                binding.repetitionLayout.visibility = View.GONE
            } else {
                binding.repetitionLayout.visibility = View.VISIBLE
                binding.repetitionText.text = repetitionText
            }

            val description = eventData.description
            if (TextUtils.isEmpty(description)) {
                binding.descriptionLayout.visibility = View.GONE
            } else {
                binding.descriptionLayout.visibility = View.VISIBLE
                binding.descriptionText.text = description
            }
            val reminderMinutes = formatReminder(eventData.reminderMinutes)
            if (TextUtils.isEmpty(reminderMinutes)) {
                binding.reminderLayout.visibility = View.GONE
            } else {
                binding.reminderLayout.visibility = View.VISIBLE
                binding.showBeforeText.text = reminderMinutes
            }
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.moreToolbar)
        supportActionBar?.apply {
            title = null
            setDisplayHomeAsUpEnabled(true)
            val backArrow = ContextCompat.getDrawable(this@ShowEventsActivity, R.drawable.ic_back_arrow)
            backArrow?.setColorFilter(ContextCompat.getColor(this@ShowEventsActivity, R.color.black), PorterDuff.Mode.SRC_ATOP)
            setHomeAsUpIndicator(backArrow)
        }
        binding.moreToolbar.setNavigationOnClickListener { finish() }
    }

    private fun formatDateTime(timestamp: Long): String {
        val dateTime: DateTime = DateFormatter.toDateTime(timestamp)
        // Joins the formatted date and time with " - ", giving "<date> - <time>".
        return "${DateFormatter.formatDate(this, dateTime)} - ${DateFormatter.formatTime(this, dateTime)}"
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Handlers are chosen by the clicked view's id; editing also calls openPage after
            // launching the editor.
            R.id.iv_edit_icon -> {
                Analytics.trackEvent(this, "SHOW_EVENT_EDIT")
                openEditEvent()
                openPage("Reminder", "Default")
            }
            R.id.iv_share_event -> {
                Analytics.trackEvent(this, "SHOW_EVENT_SHARE")
                shareEvent()
            }
            R.id.iv_delete_event -> {
                Analytics.trackEvent(this, "SHOW_EVENT_DELETE")
                deleteEvent()
            }
        }
    }

    /**
     * Registered as a property initialiser so it exists before the activity starts, as the
     * Activity Result API requires. On RESULT_OK the new colour is read from the result, and the
     * !! throws if no data came back. The reload then refreshes every field.
     */
    private val editLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == android.app.Activity.RESULT_OK) {
            val data = result.data
            eventColour = data?.getIntExtra("event_colour", 0)!!
            loadEvent()
        }
    }

    private fun openEditEvent() {
        // Sends the opened occurrence's timestamp, or the event start time when none was given, so
        // the editor works on the same occurrence.
        editLauncher.launch(
            Intent(this, EventDetails.activityFor(event.type))
                .putExtra("event_id", event.id)
                .putExtra("event_colour", eventColour)
                .putExtra("event_occurrence_ts", if (occurrenceTs != 0L) occurrenceTs else event.startTime)
                .putExtra("is_task_completed", event.isTaskCompleted)
                .putExtra("EVENT_TYPE", event.typeId)
                .putExtra("for_edit", true)
        )
    }

    private fun shareEvent() {
       ReminderPicker.show(this, arrayListOf(event.id!!))
    }

    private fun deleteEvent() {
        val eventId = event.id ?: return
        val eventIds = arrayListOf(eventId)
        // Any repeatType above 0 counts as repeating; the sheet receives this flag with the event
        // ids.
        val isRepeatable = (event.repeatType > 0)
        DeleteEventSheet(eventIds, isRepeatable) { result ->
            executeWithProgress {
                // 0 deletes the event at this occurrence, 1 deletes only this occurrence, and 2
                // deletes all occurrences. Any other result deletes nothing, but the screen still
                // shows the message and finishes with the delete result.
                when (result) {
                    0 -> getEventRepository().deleteEvent(event.id!!, occurrenceTs, true)
                    1 -> getEventRepository().deleteOccurrence(event.id!!, occurrenceTs)
                    2 -> getEventRepository().deleteAllOccurrences(event.id!!, true)
                }

                runOnUiThread {
                    ActivityUtils.showMessage(this)
                    finishWithDelete(event.id!!)
                }
            }
        }.show(supportFragmentManager, "deleteEventDialog")
    }

    private fun finishWithDelete(id: Long) {
        // The OK result carries a delete flag and the event id, and it goes to whichever activity
        // started this one for a result.
        setResult(
            Activity.RESULT_OK,
            Intent(this, MainActivity::class.java)
                .putExtra("IS_EVENT_DELETE", true)
                .putExtra("IS_EVENTDELETED_EVENT_ID_DELETE", id)
        )
        finish()
    }
}
