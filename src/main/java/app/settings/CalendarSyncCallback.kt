package app.settings

/** Run by MainActivity when the device calendars picked in the settings are synced: the settings show them. */
class CalendarSyncCallback(private val settingsFragment: SettingsFragment) : () -> Unit {
    override fun invoke() = settingsFragment.refreshCalendarSummary()
}
