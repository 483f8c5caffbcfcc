/*
 * Loads an event and its event types, copies them into the activity's m* fields, lets pickers and
 * dialogs change those fields, and writes them back as an Event on save. onCreate reads the types
 * whose caldavCalendarId is 0 and the stored event on a background thread, then runs showEvent on
 * the UI thread. showEvent must come after that load, because setupEventTypes reads eventTypes and
 * every click listener is attached there. Each picker updates its field and then calls a redraw
 * method. saveEvent checks and normalises the fields, persists off the main thread, re-arms
 * reminders and refreshes the month widget before finishing with RESULT_OK.
 */
package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.calendar.ReminderPicker
import app.calendar.cancelEventAlarm
import app.calendar.getEventDao
import app.calendar.getEventRepository
import app.calendar.getRepeatText
import app.calendar.getSettings
import app.calendar.scheduleEventReminders
import app.calendar.updateMonthWidget
import app.databinding.EventActivityBinding
import app.dialog.RepeatLimitDialog
import app.ui.adapters.ColorPickerAdapter
import app.ui.adapters.EventColorAdapter
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R
import commonhelpers.ensureBackgroundThread
import extensions.formatReminder
import fragments.EditEventTypeDialogFragment
import helpers.DateFormatter
import models.Event
import models.EventType
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * The event editor: title, start and end, all day, repetition with its weekdays and end, up to
 * three reminders, the event type (chips) with its colour, location and description. Opened with
 * event_id to edit a stored event, else with new_event_start_ts and EVENT_TYPE (category number)
 * for a new one; NOTE_DESCRIPTION prefills the description. Saving arms the event's reminders.
 */
class EventActivity : HinduCalendarBaseActivity() {
    lateinit var binding: EventActivityBinding
    /**
     * Created in setupEventTypes and null until the background load reaches showEvent, hence the
     * ?. calls in showInsertEditEventTypeDialog.
     */
    var adapter: EventColorAdapter? = null
    /**
     * The database id (EventType.id) of the chosen type, saved as the event's eventType. It starts
     * at the settings default, then takes the stored event's type, then the selection made in
     * setupEventTypes.
     */
    var mEventTypeId = 1L
    var mEventTypeTitle: String? = null

    /**
     * Holds only types whose caldavCalendarId is 0. It is empty until the background load finishes
     * and grows when a type is added from the dialog.
     */
    private var eventTypes = ArrayList<EventType>()
    /**
     * The event being edited, or null when no event_id was passed or nothing was found; saveEvent
     * edits a copy of it.
     */
    private var storedEvent: Event? = null
    /**
     * The type's typeId (category number), not its id; it picks the chip selected at first and
     * comes from the EVENT_TYPE extra, else 1.
     */
    private var mEventCategory = 1
    /**
     * Placeholders only; showEvent sets the real start and end before any picker can run.
     */
    private var mStart = DateTime.now()
    private var mEnd = DateTime.now()
    private var mIsAllDay = false
    /**
     * Seconds between occurrences, 0 for none. Picked values come from REPEAT_INTERVALS, but a
     * stored event may hold any value.
     */
    private var mRepeatInterval = 0
    /**
     * Weekday bitmask with bit 0 for Monday, because Joda's dayOfWeek runs from 1 (Monday) to 7
     * (Sunday). An event starting on a Wednesday (3) defaults to 1 shl 2 = 4. It stays 0 unless
     * the interval is a non-zero multiple of WEEK.
     */
    private var mRepeatRule = 0
    /**
     * Repetition end: above 0 it is an end time in epoch seconds, below 0 it is a count of
     * occurrences stored negated (-5 means five times), and 0 means forever.
     */
    private var mRepeatLimit = 0L
    private var mColor = 0
    /**
     * Minutes before the start for each of the three reminder slots; -1 marks an empty slot.
     */
    private val mReminders = intArrayOf(-1, -1, -1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EventActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        binding.bannerAds.addView(createPageView("Reminder"))

        // 0 means a new event; setupToolbar applies the same test to choose the title.
        val eventId = intent.getLongExtra("event_id", 0L)
        // Read through Number so that both an Int and a Long extra work; a missing or non-numeric
        // extra gives category 1.
        mEventCategory = (intent.extras?.get("EVENT_TYPE") as? Number)?.toInt() ?: 1
        mEventTypeId = getSettings().defaultEventTypeId
        // The database reads stay off the main thread; their results reach the fields only inside
        // the runOnUiThread block.
        ensureBackgroundThread {
            val types = ArrayList(getEventRepository().getEventTypes().filter { it.caldavCalendarId == 0 })
            val event = if (eventId != 0L) getEventDao().findById(eventId) else null
            runOnUiThread {
                // Skips filling the views if the activity closed while the load was running.
                if (!isFinishing) {
                    eventTypes = types
                    storedEvent = event
                    showEvent()
                }
            }
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.rlEventToolbar)
        supportActionBar?.apply {
            title = null
            setDisplayHomeAsUpEnabled(true)
            val backArrow = ContextCompat.getDrawable(this@EventActivity, R.drawable.ic_back_arrow)
            // Tints the back arrow black with SRC_ATOP before it becomes the up indicator.
            backArrow?.setColorFilter(ContextCompat.getColor(this@EventActivity, R.color.black), PorterDuff.Mode.SRC_ATOP)
            setHomeAsUpIndicator(backArrow)
        }
        binding.rlEventToolbar.setNavigationOnClickListener { finish() }
        binding.tvEventToolbarTitle.setText(if (intent.getLongExtra("event_id", 0L) == 0L) R.string.new_event else R.string.edit_event)
    }

    private fun showEvent() {
        val event = storedEvent
        if (event != null) {
            binding.eventTitle.setText(event.title)
            binding.eventDescription.setText(event.description)
            binding.eventLocation.setText(event.location)
            mStart = DateFormatter.toDateTime(event.startTS)
            mEnd = DateFormatter.toDateTime(event.endTS)
            mIsAllDay = event.isAllDay
            mRepeatInterval = event.repeatInterval
            mRepeatRule = event.repeatRule
            mRepeatLimit = event.repeatLimit
            mReminders[0] = event.reminder1Minutes
            mReminders[1] = event.reminder2Minutes
            mReminders[2] = event.reminder3Minutes
            mEventTypeId = event.eventType
            mColor = event.color
            // The category follows the stored type's typeId. When that type is not among the
            // loaded ones, the category from the intent stays.
            mEventCategory = eventTypes.firstOrNull { it.id == event.eventType }?.typeId ?: mEventCategory
        } else {
            val startTs = intent.getLongExtra("new_event_start_ts", 0L)
            // Without a start timestamp the event starts at the next whole hour: at 14:37:22 that
            // gives 15:00:22, and saveEvent drops the leftover seconds.
            mStart = if (startTs != 0L) DateFormatter.toDateTime(startTs) else DateTime.now().plusHours(1).withMinuteOfHour(0)
            mEnd = mStart.plusHours(1)
            intent.getStringExtra("NOTE_DESCRIPTION")?.let { binding.eventDescription.setText(it) }
        }

        // Runs before any listener exists, so the type id, title and colour are settled before the
        // user can change them.
        setupEventTypes(event)
        binding.eventStartDate.setOnClickListener { pickDate(true) }
        binding.eventEndDate.setOnClickListener { pickDate(false) }
        binding.eventStartTime.setOnClickListener { pickTime(true) }
        binding.eventEndTime.setOnClickListener { pickTime(false) }
        binding.tvAllDay.setOnClickListener { ToggleAction(this, !mIsAllDay).invoke() }
        binding.rlEventRepetition.setOnClickListener { pickRepetition() }
        binding.eventRepetitionRuleHolder.setOnClickListener { pickWeekdays() }
        binding.eventRepetitionLimitHolder.setOnClickListener {
            // The dialog gets the current limit and the start in epoch seconds. Its result
            // replaces mRepeatLimit and redraws the repetition rows.
            RepeatLimitDialog(this, mRepeatLimit, mStart.millis / 1000L) {
                mRepeatLimit = it
                updateRepetition()
            }
        }
        // Each slot's index is captured, so a tap edits only its own entry of mReminders.
        listOf(binding.eventReminder1, binding.eventReminder2, binding.eventReminder3).forEachIndexed { index, view ->
            view.setOnClickListener { pickReminder(index) }
        }
        binding.eventColorHolder.setOnClickListener { pickColor() }
        binding.ivAdd.setOnClickListener { showInsertEditEventTypeDialog() }
        binding.eventShowOnMap.setOnClickListener { showOnMap() }
        binding.buttonSave.setOnClickListener { saveEvent() }
        binding.eventTimeZone.text = DateTimeZone.getDefault().id
        // These sections are never shown on this screen.
        listOf(binding.cvOptionalLayout, binding.rlAddMore, binding.eventAttendeesHolder, binding.eventCaldavCalendarHolder, binding.eventAvailability, binding.eventAvailabilityImage)
            .forEach { it.visibility = View.GONE }

        // First render: toggleEventImageVisibility also fills the date and time texts through
        // updateDateTexts.
        toggleEventImageVisibility(mIsAllDay)
        updateRepetition()
        refreshReminderList()
    }

    private fun setupEventTypes(event: Event?) {
        val colorAdapter = EventColorAdapter(this, mEventTypeId, SelectionHandler(binding.rvChips, this))
        adapter = colorAdapter
        colorAdapter.setListener(ColorListener(this))
        binding.rvChips.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvChips.adapter = colorAdapter
        if (event != null) {
            // A stored event is passed to the adapter itself; a new one passes only the category
            // to preselect.
            colorAdapter.setEvents(ArrayList(eventTypes), mEventCategory.toLong(), event)
        } else {
            colorAdapter.setColors(ArrayList(eventTypes), mEventCategory.toLong())
        }
        colorAdapter.updateCount()
        // The selection falls back from the matching category, to the matching id, to the first
        // loaded type. With no types nothing is selected and mEventTypeId keeps its value.
        val current = eventTypes.firstOrNull { it.typeId == mEventCategory } ?: eventTypes.firstOrNull { it.id == mEventTypeId } ?: eventTypes.firstOrNull()
        if (current != null) {
            // Relies on every loaded type having an id.
            mEventTypeId = current.id!!
            mEventTypeTitle = current.title
            // A stored event keeps its own colour; a new event takes its type's colour.
            if (event == null) mColor = current.color
            colorAdapter.selectColor(current)
            binding.eventType.text = current.title
        }
        updateEventBackgroundColor()
    }

    /** A type chip was tapped: the event takes that type and its colour. */
    fun updateCurrentEventType(typeId: Int?) {
        // A null typeId becomes category 0. The label and colour come from mEventTypeTitle and
        // mEventTypeId as they stand, so those must already name the tapped type. The swatches are
        // not repainted here.
        mEventCategory = typeId ?: 0
        binding.eventType.text = mEventTypeTitle
        eventTypes.firstOrNull { it.id == mEventTypeId }?.let { mColor = it.color }
    }

    fun updateEventBackgroundColor() {
        // Both the colour swatch and the type icon show mColor.
        binding.eventColor.setColorFilter(mColor, PorterDuff.Mode.SRC_IN)
        binding.eventTypeImage.setColorFilter(mColor, PorterDuff.Mode.SRC_IN)
    }

    /** The chip list reports each type it shows; the chosen one's colour is shown. */
    fun handleColorPicked(eventType: EventType) {
        // Reports for other types are ignored, so only the chosen type repaints the swatches.
        if (eventType.id == mEventTypeId) {
            updateEventBackgroundColor()
        }
    }

    fun showInsertEditEventTypeDialog() {
        EditEventTypeDialogFragment(this, null, eventTypes.size) { saved ->
            eventTypes.add(saved)
            // The saved type is appended to eventTypes and becomes the selection. Its id, title,
            // category and colour are all set together, so a save right after uses it.
            mEventTypeId = saved.id!!
            mEventTypeTitle = saved.title
            mEventCategory = saved.typeId
            mColor = saved.color
            // The chip list is rebuilt from the grown list, using the new type's category.
            adapter?.setColors(ArrayList(eventTypes), saved.typeId.toLong())
            adapter?.selectColor(saved)
            binding.eventType.text = saved.title
            updateEventBackgroundColor()
        }.show(supportFragmentManager, "EditEventTypeDialogFragment")
    }

    /** All day on or off: the times are hidden for an all-day event. */
    fun toggleEventImageVisibility(checked: Boolean) {
        // Apart from showEvent, this is the only place mIsAllDay changes. The times are hidden,
        // not cleared; saveEvent drops them for all-day events.
        mIsAllDay = checked
        binding.tvAllDay.isSelected = checked
        binding.tvAllDay.alpha = if (checked) 1f else 0.5f
        val visibility = if (checked) View.GONE else View.VISIBLE
        binding.eventStartTime.visibility = visibility
        binding.eventEndTime.visibility = visibility
        // The redraw here also gives the first date display when showEvent calls this method.
        updateDateTexts()
    }

    /** The repetition picked at [index] of the list: [value] seconds between occurrences, 0 none. */
    fun viewCurrentRepeatIndex(value: Int, index: Int, title: String?) {
        mRepeatInterval = value
        if (value == 0) {
            // Having no repetition clears any end limit.
            mRepeatLimit = 0L
        }
        // Weekdays apply only to non-zero multiples of WEEK, so daily (86400) clears the rule.
        // Weekly with no days picked defaults to the start's weekday: a Friday start (dayOfWeek 5)
        // gives 1 shl 4 = 16. An existing rule is kept.
        if (value % WEEK != 0 || value == 0) {
            mRepeatRule = 0
        } else if (mRepeatRule == 0) {
            mRepeatRule = 1 shl (mStart.dayOfWeek - 1)
        }
        updateRepetition()
    }

    fun refreshReminderList() {
        val views = listOf(binding.eventReminder1, binding.eventReminder2, binding.eventReminder3)
        // Slot 0 is always shown, and a set slot stays visible even after the one before it is
        // cleared.
        views.forEachIndexed { index, view ->
            view.text = formatReminder(mReminders[index])
            // A further slot shows once the one before it is set.
            view.visibility = if (index == 0 || mReminders[index - 1] != -1 || mReminders[index] != -1) View.VISIBLE else View.GONE
        }
    }

    private fun updateDateTexts() {
        binding.eventStartDate.text = DateFormatter.formatDate(this, mStart)
        binding.eventEndDate.text = DateFormatter.formatDate(this, mEnd)
        // Times are written even when hidden for all-day events, so they are current if all day is
        // switched off.
        binding.eventStartTime.text = DateFormatter.formatTime(this, mStart)
        binding.eventEndTime.text = DateFormatter.formatTime(this, mEnd)
    }

    private fun updateRepetition() {
        binding.eventRepetition.text = getRepeatText(mRepeatInterval)
        // The weekday row shows only for weekly multiples, the same test viewCurrentRepeatIndex
        // uses.
        binding.eventRepetitionRuleHolder.visibility = if (mRepeatInterval != 0 && mRepeatInterval % WEEK == 0) View.VISIBLE else View.GONE
        // Bit i names entry i of week_days_short: a rule of 5 (bits 0 and 2) lists the first and
        // third names, joined by commas.
        binding.eventRepetitionRule.text = (0 until 7).filter { mRepeatRule and (1 shl it) != 0 }
            .joinToString(", ") { resources.getStringArray(R.array.week_days_short)[it] }
        binding.eventRepetitionLimitHolder.visibility = if (mRepeatInterval != 0) View.VISIBLE else View.GONE
        binding.eventRepetitionLimit.text = when {
            mRepeatLimit > 0 -> DateFormatter.formatDate(this, DateFormatter.toDateTime(mRepeatLimit))
            // A negative limit is shown as a count: -5 uses the plural form for 5.
            mRepeatLimit < 0 -> resources.getQuantityString(R.plurals.times, (-mRepeatLimit).toInt(), (-mRepeatLimit).toInt())
            else -> getString(R.string.forever)
        }
    }

    private fun pickDate(isStart: Boolean) {
        val current = if (isStart) mStart else mEnd
        // DatePickerDialog months run from 0 to 11 and Joda's from 1 to 12, hence the + 1 and - 1.
        // The picked date keeps the current time of day.
        DatePickerDialog(this, { _, year, month, day ->
            val picked = current.withDate(year, month + 1, day)
            if (isStart) {
                // The end keeps its distance to the start.
                mEnd = mEnd.plus(picked.millis - mStart.millis)
                // Moving the start from the 10th to the 12th adds two days to the end before the
                // start is replaced.
                mStart = picked
            } else {
                // An end picked on its own may fall before the start; saveEvent rejects that.
                mEnd = picked
            }
            updateDateTexts()
        }, current.year, current.monthOfYear - 1, current.dayOfMonth).show()
    }

    private fun pickTime(isStart: Boolean) {
        val current = if (isStart) mStart else mEnd
        // Only hour and minute change, so the date and seconds stay. A new start shifts the end as
        // in pickDate, and the clock follows the device's 24-hour setting.
        TimePickerDialog(this, { _, hour, minute ->
            val picked = current.withHourOfDay(hour).withMinuteOfHour(minute)
            if (isStart) {
                mEnd = mEnd.plus(picked.millis - mStart.millis)
                mStart = picked
            } else {
                mEnd = picked
            }
            updateDateTexts()
        }, current.hourOfDay, current.minuteOfHour, DateFormat.is24HourFormat(this)).show()
    }

    private fun pickRepetition() {
        val labels = REPEAT_INTERVALS.map { getRepeatText(it) }.toTypedArray()
        // If the chosen type is not loaded, one is built from the current id, title and colour.
        val eventType = eventTypes.firstOrNull { it.id == mEventTypeId } ?: EventType(mEventTypeId, mEventTypeTitle ?: "", mColor)
        // The checked row is the position of mRepeatInterval in REPEAT_INTERVALS, or -1 (nothing
        // checked) for a stored interval not in the list. A tap passes that row's interval on and
        // closes the dialog.
        AlertDialog.Builder(this)
            .setTitle(R.string.repetition)
            .setSingleChoiceItems(labels, REPEAT_INTERVALS.indexOf(mRepeatInterval)) { dialog, which ->
                IndexAction(this, which, eventType).invoke(REPEAT_INTERVALS[which])
                dialog.dismiss()
            }
            .show()
    }

    private fun pickWeekdays() {
        // One box per weekday, read from the bitmask; the boxes are edited in place until OK.
        val checked = BooleanArray(7) { mRepeatRule and (1 shl it) != 0 }
        AlertDialog.Builder(this)
            .setTitle(R.string.repeat_on)
            .setMultiChoiceItems(resources.getStringArray(R.array.week_days_short), checked) { _, which, isChecked -> checked[which] = isChecked }
            .setPositiveButton(R.string.ok) { _, _ ->
                val rule = checked.indices.filter { checked[it] }.sumOf { 1 shl it }
                // Picked boxes sum to the mask, so Monday and Wednesday give 1 + 4 = 5. An empty
                // choice falls back to the start's weekday, and Cancel leaves the rule unchanged.
                mRepeatRule = if (rule == 0) 1 shl (mStart.dayOfWeek - 1) else rule
                updateRepetition()
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    private fun pickReminder(index: Int) {
        // The picker works in seconds. A positive answer is stored in minutes by integer division
        // (90 s becomes 1); zero or negative answers, such as -1 for none, are stored unchanged.
        ReminderPicker.showPicker(this, mReminders[index], false, false, true, RefreshAction(this), { seconds ->
            mReminders[index] = if (seconds > 0) seconds / 60 else seconds
            refreshReminderList()
        }, 0, null)
    }

    private fun pickColor() {
        val colors = resources.getIntArray(R.array.predefined_category_color)
        val view = layoutInflater.inflate(R.layout.dialog_color_grid, null) as RecyclerView
        // Shows six colours per row from predefined_category_color. A pick sets only this event's
        // colour, not its type's, and closes the dialog.
        view.layoutManager = GridLayoutManager(this, 6)
        val dialog = AlertDialog.Builder(this).setTitle(R.string.color).setView(view).create()
        view.adapter = ColorPickerAdapter(this, colors, mColor) {
            mColor = it
            updateEventBackgroundColor()
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun showOnMap() {
        val location = binding.eventLocation.text.toString().trim()
        // A blank location does nothing; otherwise a geo: query with the encoded text is opened.
        if (location.isNotEmpty()) {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(location))))
            } catch (e: Exception) {
                // With no app for geo: links, startActivity throws, and the user sees a toast
                // instead.
                Toast.makeText(this, R.string.no_app_found, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun saveEvent() {
        val title = binding.eventTitle.text.toString().trim()
        // The title is the only required field.
        if (title.isEmpty()) {
            Toast.makeText(this, R.string.title_empty, Toast.LENGTH_SHORT).show()
            return
        }
        // All-day events are stored from midnight; timed events have their seconds and millis
        // zeroed.
        val start = if (mIsAllDay) mStart.withTimeAtStartOfDay() else mStart.withSecondOfMinute(0).withMillisOfSecond(0)
        val end = if (mIsAllDay) mEnd.withTimeAtStartOfDay() else mEnd.withSecondOfMinute(0).withMillisOfSecond(0)
        // An end equal to the start is accepted.
        if (end.isBefore(start)) {
            Toast.makeText(this, R.string.end_before_start, Toast.LENGTH_SHORT).show()
            return
        }

        // Edits a copy of the stored event, or a fresh Event; the id test below chooses insert or
        // update.
        val event = storedEvent?.copy() ?: Event()
        // The slots are compacted: empty ones dropped, duplicates merged, values sorted ascending.
        // [30, -1, 10] becomes [10, 30], which fills slots 1 and 2 and leaves slot 3 at -1.
        val reminders = mReminders.filter { it != -1 }.distinct().sorted()
        event.apply {
            this.title = title
            description = binding.eventDescription.text.toString()
            location = binding.eventLocation.text.toString().trim()
            startTS = start.millis / 1000L
            endTS = end.millis / 1000L
            // Only the all-day bit changes; the other flag bits are kept.
            flags = if (mIsAllDay) flags or Event.FLAG_ALL_DAY else flags and Event.FLAG_ALL_DAY.inv()
            repeatInterval = mRepeatInterval
            repeatRule = mRepeatRule
            repeatLimit = mRepeatLimit
            reminder1Minutes = reminders.getOrElse(0) { -1 }
            reminder2Minutes = reminders.getOrElse(1) { -1 }
            reminder3Minutes = reminders.getOrElse(2) { -1 }
            // The reminder types of all three slots are reset to 0.
            reminder1Type = 0
            reminder2Type = 0
            reminder3Type = 0
            eventType = mEventTypeId
            color = mColor
            // The times are tied to the device's time zone at the moment of saving.
            timeZone = DateTimeZone.getDefault().id
            lastUpdated = System.currentTimeMillis()
            type = Event.TYPE_EVENT
        }

        // The database writes and alarm work run off the main thread; the activity finishes only
        // after they are done.
        ensureBackgroundThread {
            if (event.id == null) {
                getEventRepository().insertEvent(event, true, true)
            } else {
                // The old alarms are cancelled before the update, so scheduleEventReminders arms
                // only the new reminder times.
                cancelEventAlarm(event.id!!)
                getEventRepository().updateEvent(event, true, true)
            }
            scheduleEventReminders(event, true)
            updateMonthWidget()
            runOnUiThread {
                // The result carries the chosen colour and the event id back to the caller.
                setResult(Activity.RESULT_OK, Intent().putExtra("event_colour", mColor).putExtra("event_id", event.id))
                finish()
            }
        }
    }

    companion object {
        /**
         * The seconds in seven days: 7 × 86400.
         */
        private const val WEEK = 604800
        /**
         * The repetition choices in seconds, in the order the dialog lists them; 0 means none and
         * 86400 is a day. A stored interval is matched to this list only by equality.
         */
        private val REPEAT_INTERVALS = listOf(0, 86400, WEEK, 2592001, 31536000)
    }
}
