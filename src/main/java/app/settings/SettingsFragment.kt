/*
 * Builds the settings screen from fragment_settings, wiring each row to a bottom sheet, a dialog
 * or a request handled by MainActivity. The temperature unit is stored in TemperatureInfo and the
 * other choices in AppConfig. Each picker saves its choice and then calls showValues, which also
 * runs on every resume, so the row texts follow. Device-calendar reads and syncing run on
 * background threads and post their results with runOnUiThread. Import and export open the system
 * document picker with MainActivity's request codes, so MainActivity receives the chosen file. The
 * date and navigation hooks of BaseCalendarFragment do nothing here.
 */
package app.settings

import android.Manifest
import android.app.AlarmManager
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import android.content.pm.PackageManager
import app.calendar.createAutoBackupIntent
import app.calendar.fragments.BaseCalendarFragment
import app.calendar.getAccountRepository
import app.calendar.getEventRepository
import app.calendar.getSelectedCalendars
import app.calendar.getSettings
import app.calendar.scheduleAutoBackup
import app.dialog.ReminderWarningDialog
import app.dialog.UnitPickerSheet
import app.weather2.TemperatureInfo
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities.MainActivity
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities.ManageEventTypesActivity
import commonhelpers.ensureBackgroundThread
import helpers.AppConfig
import helpers.EventRepository
import org.joda.time.DateTime

/**
 * The settings screen: temperature unit and first day of the week (UnitPickerSheet), the reminder
 * notice, the synced device calendars, the event types, the country, importing and exporting events
 * (MainActivity's requests) and the automatic backup.
 */
class SettingsFragment : BaseCalendarFragment() {
    /**
     * Both fields are set in onCreateView. Reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var eventsHelper: EventRepository
    lateinit var config: AppConfig
    /**
     * These views stay null until the view is made, and each use is null-checked.
     */
    private var temperatureValue: TextView? = null
    private var weekStartValue: TextView? = null
    private var calendarsValue: TextView? = null
    private var countryValue: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_settings, container, false)
        eventsHelper = requireContext().getEventRepository()
        config = requireContext().getSettings()
        temperatureValue = root.findViewById(R.id.settings_temperature_value)
        weekStartValue = root.findViewById(R.id.settings_week_start_value)
        calendarsValue = root.findViewById(R.id.settings_calendars_value)
        countryValue = root.findViewById(R.id.settings_country_value)
        root.findViewById<View>(R.id.settings_temperature_holder).setOnClickListener {
            // The second argument picks the kind of choice: true here for the temperature unit,
            // false below for the week start. The current value is passed in so the sheet opens
            // with it checked.
            UnitPickerSheet(requireActivity(), true, TemperatureInfo(requireContext()).isCelsius()) { celsius ->
                TemperatureInfo(requireContext()).setCelsius(celsius)
                // Refreshes the row texts so the new choice shows at once.
                showValues()
            }.show(parentFragmentManager, "unitPicker")
        }
        root.findViewById<View>(R.id.settings_week_start_holder).setOnClickListener {
            UnitPickerSheet(requireActivity(), false, config.startWeekOnSunday) { sunday ->
                config.startWeekOnSunday = sunday
                showValues()
            }.show(parentFragmentManager, "weekStartPicker")
        }
        root.findViewById<View>(R.id.settings_reminder_notice_holder).setOnClickListener {
            ReminderWarningDialog(requireActivity()) { }
        }
        root.findViewById<View>(R.id.settings_calendars_holder).setOnClickListener { showCalendarPicker() }
        root.findViewById<View>(R.id.settings_event_types_holder).setOnClickListener {
            startActivity(Intent(requireContext(), ManageEventTypesActivity::class.java))
        }
        // The cast throws a ClassCastException unless the host is MainActivity. The same holds for
        // the import, export and calendar-permission rows.
        root.findViewById<View>(R.id.settings_country_holder).setOnClickListener {
            (activity as MainActivity).openCountrySelection(requireContext()) { }
        }
        root.findViewById<View>(R.id.settings_import).setOnClickListener {
            // The picker is started from the activity, not the fragment, so the result reaches
            // MainActivity under importRequestCode. Only text/calendar files are offered.
            val picker = Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("text/calendar")
            requireActivity().startActivityForResult(picker, (activity as MainActivity).importRequestCode)
        }
        root.findViewById<View>(R.id.settings_export).setOnClickListener {
            // CREATE_DOCUMENT lets the user name the new export file, and the resulting URI goes
            // to MainActivity under exportRequestCode.
            val picker = Intent(Intent.ACTION_CREATE_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("text/calendar")
            requireActivity().startActivityForResult(picker, (activity as MainActivity).exportRequestCode)
        }
        root.findViewById<SwitchCompat>(R.id.settings_auto_backup).apply {
            // The saved state is set before the listener is attached, so showing the screen does
            // not schedule or cancel anything.
            isChecked = config.autoBackupEnabled
            setOnCheckedChangeListener { _, checked ->
                config.autoBackupEnabled = checked
                // Switching on schedules the backup alarm. Switching off cancels every alarm whose
                // PendingIntent matches the one createAutoBackupIntent returns.
                if (checked) context.scheduleAutoBackup()
                else context.getSystemService(AlarmManager::class.java).cancel(context.createAutoBackupIntent())
            }
        }
        return root
    }

    /** Also on the return from the country list, which saves the country picked. */
    override fun onResume() {
        super.onResume()
        showValues()
    }

    private fun showValues() {
        // TemperatureInfo is read fresh on each call, so a change made through the sheet shows up
        // here.
        temperatureValue?.setText(if (TemperatureInfo(requireContext()).isCelsius()) R.string.celsius else R.string.fahrenheit)
        weekStartValue?.setText(if (config.startWeekOnSunday) R.string.sunday else R.string.monday)
        countryValue?.text = config.countryName
        // The calendar row is filled in later, from a background thread.
        refreshCalendarSummary()
    }

    /** Shows the names of the synced device calendars; may be called from any thread. */
    fun refreshCalendarSummary() {
        // The context is captured now and used on the worker thread. If the fragment detaches in
        // between, activity is null and the text is never set.
        val context = context ?: return
        ensureBackgroundThread {
            // With no selected calendars the joined string is empty, and the no_calendars_synced
            // text is shown instead.
            val names = context.getSelectedCalendars().joinToString(", ") { it.name }
            activity?.runOnUiThread { calendarsValue?.text = names.ifEmpty { context.getString(R.string.no_calendars_synced) } }
        }
    }

    /** Lets the user pick the device calendars to sync; newly picked ones are imported, dropped ones removed. */
    private fun showCalendarPicker() {
        val permissions = arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        // Both read and write access are required. If either is missing, MainActivity asks for
        // them and the picker does not open, so the user has to tap the row again after granting.
        if (permissions.any { ContextCompat.checkSelfPermission(requireContext(), it) != PackageManager.PERMISSION_GRANTED }) {
            (activity as MainActivity).requestCalendarPermission(permissions)
            return
        }
        ensureBackgroundThread {
            val calendars = requireContext().getAccountRepository().getAccountsByIds("", false)
            // A copy of the ids synced before this choice, kept unchanged for CalendarSyncAction
            // to compare against.
            val existingIds = ArrayList(config.getSelectedCalendarIds())
            activity?.runOnUiThread {
                // With no device calendars, the row says so and no dialog opens.
                if (calendars.isEmpty()) {
                    calendarsValue?.setText(R.string.no_calendars_found)
                    return@runOnUiThread
                }
                // This array starts with the already-synced calendars checked and is updated by
                // the click listener. For example, calendar ids 3, 5 and 8 with 5 synced give
                // false, true, false.
                val checked = BooleanArray(calendars.size) { calendars[it].id in existingIds }
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.device_calendars)
                    .setMultiChoiceItems(calendars.map { "${it.name} (${it.accountName})" }.toTypedArray(), checked) { _, which, isChecked ->
                        checked[which] = isChecked
                    }
                    .setPositiveButton(R.string.ok) { _, _ ->
                        val selectedIds = ArrayList(calendars.filterIndexed { i, _ -> checked[i] }.map { it.id })
                        // The ids are stored joined with commas, e.g. "3,8". An empty pick stores
                        // an empty string and turns calendar sync off on the next line.
                        config.syncedCalendarIds = selectedIds.joinToString(",")
                        config.setCalendarEnabled(selectedIds.isNotEmpty())
                        // Syncing runs off the UI thread and is given the new ids, this fragment
                        // and the earlier ids.
                        ensureBackgroundThread { CalendarSyncAction(selectedIds, this, existingIds)() }
                    }
                    .setNegativeButton(R.string.cancel, null)
                    .show()
            }
        }
    }

    /**
     * This screen has no picked date.
     */
    override fun getSelectedDate(): DateTime? = null

    override fun getCurrentCode() = ""

    /**
     * Going to today and paging do nothing here, since there is no calendar view.
     */
    override fun goToToday() = Unit

    override fun navigate(forward: Boolean) = Unit

    override fun notifyPageScrolled() = Unit

    /** This screen shows no date, so it never shows today. */
    override fun isSelectedNotToday() = true

    /** No calendar view: the settings screen. */
    override fun getViewType() = 0
}
