/*
 * Turns one private SharedPreferences file into typed settings. Most settings are delegated
 * properties made by pref: each get reads the stored value or its default, and each set writes
 * through an editor with apply. Nothing is cached, so every instance sees the same values. A few
 * keys are read by plain functions or written by setter functions instead. The companion makes
 * instances on the application context and holds version checks and the contact date formats.
 */
package helpers

import android.content.Context
import android.content.SharedPreferences
import android.media.AudioManager
import android.media.RingtoneManager
import android.os.Build
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** The app's settings, kept in SharedPreferences. Only settings the app reads or writes are here. */
class AppConfig private constructor(private val context: Context) {
    /**
     * Every instance opens the same file by name, so instances made from different contexts share
     * all values.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    // Calendar views
    var viewType by int("view_type", 1)
    /**
     * This class has no setter for these keys; while unset they read as the defaults given here.
     */
    fun displayStyle() = prefs.getInt("display_style", 0)
    fun showMonthHeader() = prefs.getBoolean("show_month_header", true)
    fun showYearHeader() = prefs.getBoolean("show_year_header", true)
    fun showSports() = prefs.getBoolean("show_sports", true)
    fun showWeather() = prefs.getBoolean("show_weather", true)
    fun showHolidays() = prefs.getBoolean("show_holidays", true)
    fun showSearchBar() = prefs.getBoolean("show_search_bar", true)
    var showWeekNumbers by bool("show_week_numbers", false)
    var showDayOfWeek by bool("show_day_of_week", true)
    var dimPastEvents by bool("dim_past_events", true)
    var dimPastAllDay by bool("dim_past_all_day", false)
    var showBars by bool("show_bars", true)
    var showLocation by bool("show_location", false)
    var showOption by bool("show_option", false)
    var lastConfig by bool("last_config", false)
    var rowHeightScale by float("row_height_scale", 1f)
    var dayTextSizeStyle by int("day_text_size_style", 1)
    var useLocaleWeekStart by bool("use_locale_week_start", false)
    var startWeekOnSunday by bool("start_week_on_sunday", false)
    var pullToRefresh by bool("pull_to_refresh", false)

    /** Ids of the event types whose events are shown; an empty set shows every type. */
    var visibleEventTypeIds by stringSet("visible_event_type_ids")
    /** The shown event types' ids: every type's while no filter is set; empty only when no type is shown. */
    fun getDisplayEventTypes() = visibleEventTypeIds.ifEmpty { EventRepository(context).getEventTypes().map { it.id.toString() }.toSet() }
    /**
     * Read as a copy of the stored set, like visibleEventTypeIds.
     */
    var quickFilterEventTypes by stringSet("quick_filter_event_types")

    // New events
    /** -2 the current time, -1 the next full hour, else minutes after midnight. */
    var defaultTimeMinutes by int("default_time_minutes", -1)
    /**
     * While unset, new entries get event type id 1.
     */
    var defaultEventTypeId by long("default_event_type_id", 1L)
    var showTypePicker by bool("show_type_picker", true)
    var firstRunMarker by string("first_run_marker", "")
    /**
     * -1 until setLastShortcut stores a type.
     */
    val lastShortcut get() = prefs.getInt("last_shortcut", -1)
    fun setLastShortcut(eventType: Int) = prefs.edit().putInt("last_shortcut", eventType).apply()

    // Reminders
    var notificationSound by string("notification_sound", RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION).toString())
    var lastNotificationSound by string("last_notification_sound", "")
    var vibrate by bool("vibrate", false)
    var lastVibrate by bool("last_vibrate", false)
    var soundVersion by int("sound_version", 0)
    /**
     * Reminders use the alarm stream unless this is changed.
     */
    var streamType by int("stream_type", AudioManager.STREAM_ALARM)
    var lastSoundChangeTime by long("last_sound_change_time", 0L)
    var isInsistent by bool("is_insistent", false)
    var useSnoozeService by bool("use_snooze_service", false)
    var snoozeDuration by int("snooze_duration", 10)
    var generalNotifications by bool("general_notifications", true)
    var birthdayNotifications by bool("birthday_notifications", true)
    var anniversaryNotifications by bool("anniversary_notifications", true)
    var meetingNotifications by bool("meeting_notifications", true)
    var travelNotifications by bool("travel_notifications", true)
    var sportsNotifications by bool("sports_notifications", true)
    /**
     * Kept as one comma-joined string. Unset, it reads "-1,-1,-1", giving [-1, -1, -1], and parts
     * that are not numbers are dropped.
     */
    var birthdayReminders by intList("birthday_reminders")
    var anniversaryReminders by intList("anniversary_reminders")
    var type2Flag by bool("type2_flag", false)
    var type3Flag by bool("type3_flag", false)

    // Export and automatic backup
    fun exportIds(): Set<String> = prefs.getStringSet("export_ids", emptySet())!!
    /** Export events, tasks and past entries. */
    var exportFlagA by bool("export_events", true)
    var exportFlagB by bool("export_tasks", true)
    var exportFlagC by bool("export_past_entries", true)
    /** %Y %M %D %h %m %s stand for the date and time of the export. */
    var exportNamePattern by string("export_name_pattern", "events_%Y_%M_%D_%h_%m_%s")
    /**
     * While unset, the default is worked out on each read: the app's external files folder, or its
     * internal one when there is no external storage. Nothing is stored until a value is assigned.
     */
    var exportDirectory by pref({ prefs.getString(it, null) ?: (context.getExternalFilesDir(null) ?: context.filesDir).absolutePath }, { k, v -> putString(k, v) }, "export_directory")
    var lastExportedFileName by string("last_exported_file_name", "")
    var autoBackupEnabled by bool("auto_backup_enabled", false)
    /**
     * 0 until a backup time is stored.
     */
    var lastAutoBackupTime by long("last_auto_backup_time", 0L)

    // Device calendars and contacts
    val isCalDavSynced get() = prefs.getBoolean("caldav_sync", false)
    /** The user's device-calendar sync setting, as the settings screen reads it. */
    val isCalDavEnabled get() = isCalDavSynced
    /**
     * Writes caldav_sync, the key that isCalDavSynced and the instance isCalDavEnabled read. The
     * companion's isCalDavEnabled is a separate version check.
     */
    fun setCalendarEnabled(enabled: Boolean) = prefs.edit().putBoolean("caldav_sync", enabled).apply()
    /**
     * No getter here reads calendar_access_granted.
     */
    fun setCalendarAccessGranted(granted: Boolean) = prefs.edit().putBoolean("calendar_access_granted", granted).apply()
    /** Comma-separated ids of the synced device calendars. */
    var syncedCalendarIds by string("synced_calendar_ids", "")
    /**
     * "3, 7,x" gives [3, 7]; an empty string gives an empty list.
     */
    fun getSelectedCalendarIds() = syncedCalendarIds.split(",").mapNotNull { it.trim().toIntOrNull() }
    var importedIds by string("imported_ids", "")
    val syncEnabled get() = prefs.getBoolean("sync_enabled", false)
    fun setSyncEnabled(enabled: Boolean) = prefs.edit().putBoolean("sync_enabled", enabled).apply()
    /**
     * No setter here writes sync_token, so it is null until something else stores it.
     */
    val syncToken: String? get() = prefs.getString("sync_token", null)

    // Country and widgets
    var countryName: String? by nullableString("country_name")
    /**
     * Null means the key is absent: setting null removes it, so a stored 0 still reads as 0.
     */
    var countryId: Int?
        get() = if (prefs.contains("country_id")) prefs.getInt("country_id", 0) else null
        set(value) = prefs.edit().apply { if (value == null) remove("country_id") else putInt("country_id", value) }.apply()
    /**
     * Opaque white background and opaque black text by default.
     */
    var widgetBgColor by int("widget_bg_color", 0xFFFFFFFF.toInt())
    var widgetTextColor by int("widget_text_color", 0xFF000000.toInt())
    var isYouThemeEnabled by bool("is_you_theme_enabled", false)
    /** Days of events the list widget shows, from today on. */
    var listWidgetPeriod by int("list_widget_period", 30)

    /**
     * read gets the key and returns the value; write runs on an editor. setValue applies it at
     * once, updating memory now and disk later.
     */
    private fun <T> pref(read: (String) -> T, write: SharedPreferences.Editor.(String, T) -> Unit, key: String) =
        object : ReadWriteProperty<Any, T> {
            override fun getValue(thisRef: Any, property: KProperty<*>) = read(key)
            override fun setValue(thisRef: Any, property: KProperty<*>, value: T) = prefs.edit().apply { write(key, value) }.apply()
        }

    private fun bool(key: String, default: Boolean) = pref({ prefs.getBoolean(it, default) }, { k, v -> putBoolean(k, v) }, key)
    private fun int(key: String, default: Int) = pref({ prefs.getInt(it, default) }, { k, v -> putInt(k, v) }, key)
    private fun long(key: String, default: Long) = pref({ prefs.getLong(it, default) }, { k, v -> putLong(k, v) }, key)
    private fun float(key: String, default: Float) = pref({ prefs.getFloat(it, default) }, { k, v -> putFloat(k, v) }, key)
    private fun string(key: String, default: String) = pref({ prefs.getString(it, default)!! }, { k, v -> putString(k, v) }, key)
    /**
     * Writing null through putString removes the key, so the getter returns null again.
     */
    private fun nullableString(key: String) = pref({ prefs.getString(it, null) }, { k, v -> putString(k, v) }, key)
    /**
     * The set that getStringSet returns must not be changed, so a copy is returned. Assigning a
     * set replaces the whole stored set.
     */
    private fun stringSet(key: String) = pref({ HashSet(prefs.getStringSet(it, emptySet())!!) as Set<String> }, { k, v -> putStringSet(k, v) }, key)
    private fun intList(key: String) = pref(
        { prefs.getString(it, "-1,-1,-1")!!.split(",").mapNotNull { m -> m.toIntOrNull() }.toCollection(ArrayList()) },
        { k, v -> putString(k, v.joinToString(",")) }, key
    )

    companion object {
        private const val PREFS_NAME = "Prefs"

        // The application context keeps no activity alive; each call makes a new wrapper over the
        // same file.
        fun instance(context: Context) = AppConfig(context.applicationContext)

        /** Device calendars are watched with content-trigger jobs, present from Nougat on. */
        val isCalDavEnabled get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N

        // App shortcuts exist from Android 7.1 (API 25) on.
        fun canUseShortcuts() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1

        // Four-digit and two-digit year forms, shared by both lists below.
        private val yearFormats = listOf("yyyy-MM-dd", "yyyyMMdd", "yyyy.MM.dd", "yy-MM-dd", "yyMMdd", "yy.MM.dd", "yy/MM/dd")

        /** Date formats of contact events, those with a year first. */
        fun getDateFormats() = yearFormats + listOf("--MM-dd", "MM-dd", "MMdd", "MM/dd", "MM.dd")

        fun getDateFormatsWithYear() = yearFormats
    }
}
