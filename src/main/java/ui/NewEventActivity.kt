/*
 * Loads the offered event types and, when editing, the stored task on a background thread, then
 * fills the form on the UI thread through showTask. The form state lives in the m-prefixed fields.
 * Each picker writes one of them and calls updateTexts, which redraws every label from those
 * fields. Saving copies the stored task, or a new Event, writes the form state into it as a task,
 * then inserts or updates it and schedules its reminders off the UI thread before returning the
 * colour and id to the caller.
 */
package ui

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.format.DateFormat
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.calendar.ReminderPicker
import app.calendar.cancelEventAlarm
import app.calendar.getEventDao
import app.calendar.getEventRepository
import app.calendar.getEventStateDao
import app.calendar.getRepeatText
import app.calendar.getSettings
import app.calendar.scheduleEventReminders
import app.calendar.setEventCompleted
import app.calendar.updateMonthWidget
import app.databinding.ActivityTaskBinding
import app.dialog.RepeatLimitDialog
import app.ui.adapters.ColorPickerAdapter
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities.HinduCalendarBaseActivity
import commonhelpers.ensureBackgroundThread
import extensions.formatReminder
import helpers.DateFormatter
import models.Event
import models.EventType
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * The task editor: title, date and time (or all day), repetition, up to three reminders, type,
 * colour and description; a stored task can be marked completed (for the occurrence it was opened
 * at). Opened with event_id (and event_occurrence_ts) to edit, else with new_event_start_ts.
 */
class NewEventActivity : HinduCalendarBaseActivity() {
    private lateinit var binding: ActivityTaskBinding
    /**
     * Null for a new task. It is set once loading finishes, and showTask, toggleCompleted and
     * saveTask read it to tell a new task from a stored one.
     */
    private var task: Event? = null
    private var eventTypes = ArrayList<EventType>()
    private var mTime = DateTime.now()
    private var mIsAllDay = false
    private var mRepeatInterval = 0
    private var mRepeatRule = 0
    private var mRepeatLimit = 0L
    private var mEventTypeId = 1L
    private var mColor = 0
    private var mCompleted = false
    /**
     * 0 means no occurrence was passed, and every reader then falls back to the stored task's
     * startTS.
     */
    private var mOccurrenceTs = 0L
    /**
     * Reminder minutes for the three slots, with -1 meaning unset. They keep their slot order
     * while editing and are compacted and sorted only on save.
     */
    private val mReminders = intArrayOf(-1, -1, -1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTaskBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.taskToolbar)
        supportActionBar?.apply {
            // An event_id of 0, or none at all, means a new task.
            setTitle(if (intent.getLongExtra("event_id", 0L) == 0L) R.string.new_task else R.string.edit_task)
            setDisplayHomeAsUpEnabled(true)
            val backArrow = ContextCompat.getDrawable(this@NewEventActivity, R.drawable.ic_back_arrow)
            backArrow?.setColorFilter(ContextCompat.getColor(this@NewEventActivity, R.color.black), PorterDuff.Mode.SRC_ATOP)
            setHomeAsUpIndicator(backArrow)
        }
        // Going back closes the editor without saving.
        binding.taskToolbar.setNavigationOnClickListener { finish() }

        val taskId = intent.getLongExtra("event_id", 0L)
        mOccurrenceTs = intent.getLongExtra("event_occurrence_ts", 0L)
        // This default type is used for a new task; showTask replaces it with the stored task's
        // type.
        mEventTypeId = getSettings().defaultEventTypeId
        ensureBackgroundThread {
            // Only types not tied to a device calendar (caldavCalendarId 0) are offered.
            val types = ArrayList(getEventRepository().getEventTypes().filter { it.caldavCalendarId == 0 })
            val stored = if (taskId != 0L) getEventDao().findById(taskId) else null
            val occurrenceTs = if (mOccurrenceTs != 0L) mOccurrenceTs else stored?.startTS ?: 0L
            // The task counts as completed if its own flag bit is set or an override row for this
            // occurrence has the completed bit; a new task is never completed.
            val completed = stored != null && (stored.isCompleted || getEventStateDao().findOverride(taskId, occurrenceTs)?.isHidden == true)
            runOnUiThread {
                // Loading finishes on a background thread, so the activity may already be closing,
                // and the form is then left alone.
                if (!isFinishing) {
                    eventTypes = types
                    task = stored
                    mCompleted = completed
                    showTask()
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_task, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.save) {
            saveTask()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun showTask() {
        val stored = task
        if (stored != null) {
            binding.taskTitle.setText(stored.title)
            binding.taskDescription.setText(stored.description)
            // When editing, the form shows the opened occurrence's time rather than the series
            // start.
            mTime = DateFormatter.toDateTime(if (mOccurrenceTs != 0L) mOccurrenceTs else stored.startTS)
            mIsAllDay = stored.isAllDay
            mRepeatInterval = stored.repeatInterval
            mRepeatRule = stored.repeatRule
            mRepeatLimit = stored.repeatLimit
            mReminders[0] = stored.reminder1Minutes
            mReminders[1] = stored.reminder2Minutes
            mReminders[2] = stored.reminder3Minutes
            mEventTypeId = stored.eventType
            mColor = stored.color
        } else {
            val startTs = intent.getLongExtra("new_event_start_ts", 0L)
            // E.g. opened at 14:25 with no start given, the time becomes 15:00; saveTask later
            // drops any leftover seconds.
            mTime = if (startTs != 0L) DateFormatter.toDateTime(startTs) else DateTime.now().plusHours(1).withMinuteOfHour(0)
            // A new task takes its type's colour, or the primary colour if the default type is not
            // among the offered ones.
            mColor = eventTypes.firstOrNull { it.id == mEventTypeId }?.color ?: ContextCompat.getColor(this, R.color.color_primary)
        }

        binding.taskAllDay.isChecked = mIsAllDay
        binding.taskAllDay.setOnCheckedChangeListener { _, isChecked ->
            mIsAllDay = isChecked
            updateTexts()
        }
        binding.taskAllDayHolder.setOnClickListener { binding.taskAllDay.toggle() }
        binding.taskDate.setOnClickListener {
            DatePickerDialog(this, { _, year, month, day ->
                mTime = mTime.withDate(year, month + 1, day)
                updateTexts()
            }, mTime.year, mTime.monthOfYear - 1, mTime.dayOfMonth).show()
        }
        binding.taskTime.setOnClickListener {
            TimePickerDialog(this, { _, hour, minute ->
                mTime = mTime.withHourOfDay(hour).withMinuteOfHour(minute)
                updateTexts()
            }, mTime.hourOfDay, mTime.minuteOfHour, DateFormat.is24HourFormat(this)).show()
        }
        binding.taskRepetition.setOnClickListener { pickRepetition() }
        binding.taskRepetitionLimitHolder.setOnClickListener {
            // The dialog gets the current limit and the start in epoch seconds, and hands the new
            // limit back through the callback.
            RepeatLimitDialog(this, mRepeatLimit, mTime.millis / 1000L) {
                mRepeatLimit = it
                updateTexts()
            }
        }
        listOf(binding.taskReminder1, binding.taskReminder2, binding.taskReminder3).forEachIndexed { index, view ->
            view.setOnClickListener {
                ReminderPicker.showPicker(this, mReminders[index], false, false, true, null, { seconds ->
                    mReminders[index] = if (seconds > 0) seconds / 60 else seconds
                    updateTexts()
                }, 0, null)
            }
        }
        binding.taskTypeHolder.setOnClickListener { pickType() }
        binding.taskColorHolder.setOnClickListener { pickColor() }
        // Completion is offered only for a stored task.
        binding.toggleMarkComplete.visibility = if (stored == null) View.GONE else View.VISIBLE
        binding.toggleMarkComplete.setOnClickListener { toggleCompleted() }
        binding.taskRepetitionRuleHolder.visibility = View.GONE
        updateTexts()
    }

    private fun updateTexts() {
        binding.taskDate.text = DateFormatter.formatDate(this, mTime)
        binding.taskTime.text = DateFormatter.formatTime(this, mTime)
        binding.taskTime.visibility = if (mIsAllDay) View.GONE else View.VISIBLE
        binding.taskRepetition.text = getRepeatText(mRepeatInterval)
        binding.taskRepetitionLimitHolder.visibility = if (mRepeatInterval != 0) View.VISIBLE else View.GONE
        binding.taskRepetitionLimit.text = when {
            mRepeatLimit > 0 -> DateFormatter.formatDate(this, DateFormatter.toDateTime(mRepeatLimit))
            // A negative limit is a count, so -5 shows the plural text for 5.
            mRepeatLimit < 0 -> resources.getQuantityString(R.plurals.times, (-mRepeatLimit).toInt(), (-mRepeatLimit).toInt())
            else -> getString(R.string.forever)
        }
        listOf(binding.taskReminder1, binding.taskReminder2, binding.taskReminder3).forEachIndexed { index, view ->
            view.text = formatReminder(mReminders[index])
            // A slot shows if it is the first, if the slot before it is set, or if it is set
            // itself; e.g. [10, -1, -1] shows slots 1 and 2 and hides slot 3.
            view.visibility = if (index == 0 || mReminders[index - 1] != -1 || mReminders[index] != -1) View.VISIBLE else View.GONE
        }
        binding.taskType.text = eventTypes.firstOrNull { it.id == mEventTypeId }?.title ?: ""
        binding.taskColor.setColorFilter(mColor, PorterDuff.Mode.SRC_IN)
        binding.toggleMarkComplete.setText(if (mCompleted) R.string.mark_not_completed else R.string.mark_completed)
    }

    private fun pickRepetition() {
        // These are the values offered for repeatInterval, and their labels come from
        // getRepeatText.
        val intervals = listOf(0, 86400, 604800, 2592001, 31536000)
        // indexOf gives -1 when mRepeatInterval is not in the list, and then no item starts
        // checked.
        AlertDialog.Builder(this)
            .setTitle(R.string.repetition)
            .setSingleChoiceItems(intervals.map { getRepeatText(it) }.toTypedArray(), intervals.indexOf(mRepeatInterval)) { dialog, which ->
                mRepeatInterval = intervals[which]
                // Turning repetition off also clears the limit, so a one-off task carries no
                // leftover limit.
                if (mRepeatInterval == 0) mRepeatLimit = 0L
                updateTexts()
                dialog.dismiss()
            }
            .show()
    }

    private fun pickType() {
        AlertDialog.Builder(this)
            .setTitle(R.string.event_type)
            .setSingleChoiceItems(eventTypes.map { it.title }.toTypedArray(), eventTypes.indexOfFirst { it.id == mEventTypeId }) { dialog, which ->
                mEventTypeId = eventTypes[which].id!!
                mColor = eventTypes[which].color
                updateTexts()
                dialog.dismiss()
            }
            .show()
    }

    private fun pickColor() {
        val colors = resources.getIntArray(R.array.predefined_category_color)
        val view = layoutInflater.inflate(R.layout.dialog_color_grid, null) as RecyclerView
        view.layoutManager = GridLayoutManager(this, 6)
        // The dialog is created before the adapter so that the adapter's callback can dismiss it.
        val dialog = AlertDialog.Builder(this).setTitle(R.string.color).setView(view).create()
        view.adapter = ColorPickerAdapter(this, colors, mColor) {
            mColor = it
            updateTexts()
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun toggleCompleted() {
        val stored = task ?: return
        val occurrenceTs = if (mOccurrenceTs != 0L) mOccurrenceTs else stored.startTS
        // The copy is shifted to the occurrence while keeping its duration: start 1000, end 4600
        // and occurrence 87400 give end 91000.
        val occurrence = stored.copy(startTS = occurrenceTs, endTS = occurrenceTs + stored.endTS - stored.startTS)
        // The state is flipped before the background work, so setEventCompleted receives the new
        // state and the button label changes at once.
        mCompleted = !mCompleted
        ensureBackgroundThread {
            setEventCompleted(occurrence, mCompleted)
            updateMonthWidget()
        }
        updateTexts()
        setResult(Activity.RESULT_OK, Intent().putExtra("event_colour", mColor))
    }

    private fun saveTask() {
        val title = binding.taskTitle.text.toString().trim()
        if (title.isEmpty()) {
            Toast.makeText(this, R.string.title_empty, Toast.LENGTH_SHORT).show()
            return
        }
        // An all-day task starts at the start of its day; otherwise seconds and milliseconds are
        // dropped.
        val time = if (mIsAllDay) mTime.withTimeAtStartOfDay() else mTime.withSecondOfMinute(0).withMillisOfSecond(0)
        // E.g. [30, -1, 10] becomes [10, 30], giving reminder1 10, reminder2 30 and reminder3 -1;
        // duplicate values collapse into one.
        val reminders = mReminders.filter { it != -1 }.distinct().sorted()
        // An occurrence opened for editing keeps the series' own start.
        val startTs = if (task != null && mOccurrenceTs != 0L && task!!.isRepeating) task!!.startTS else time.millis / 1000L
        // The copy keeps id, uid, source and every field not set here, so an update targets the
        // same row.
        val saved = (task?.copy() ?: Event()).apply {
            this.title = title
            description = binding.taskDescription.text.toString()
            startTS = startTs
            endTS = startTs
            // Only bit 1 changes; e.g. flags 8 (completed) becomes 9 with all day on and goes back
            // to 8 when it is off.
            flags = if (mIsAllDay) flags or Event.FLAG_ALL_DAY else flags and Event.FLAG_ALL_DAY.inv()
            repeatInterval = mRepeatInterval
            repeatRule = mRepeatRule
            repeatLimit = mRepeatLimit
            reminder1Minutes = reminders.getOrElse(0) { -1 }
            reminder2Minutes = reminders.getOrElse(1) { -1 }
            reminder3Minutes = reminders.getOrElse(2) { -1 }
            // Each type is reset to 0, the not-yet-notified status.
            reminder1Type = 0
            reminder2Type = 0
            reminder3Type = 0
            eventType = mEventTypeId
            color = mColor
            timeZone = DateTimeZone.getDefault().id
            lastUpdated = System.currentTimeMillis()
            type = Event.TYPE_TASK
        }
        ensureBackgroundThread {
            // A null id means a new row to insert. Otherwise the alarm for the stored id is
            // cancelled before the row is updated, and the reminders are then scheduled again.
            if (saved.id == null) {
                getEventRepository().insertEvent(saved, true, true)
            } else {
                cancelEventAlarm(saved.id!!)
                getEventRepository().updateEvent(saved, true, true)
            }
            scheduleEventReminders(saved, true)
            updateMonthWidget()
            // The result and finish run on the UI thread only after the write, the scheduling and
            // the widget update have finished.
            runOnUiThread {
                setResult(Activity.RESULT_OK, Intent().putExtra("event_colour", mColor).putExtra("event_id", saved.id))
                finish()
            }
        }
    }
}
