/*
 * Turns the user's chosen device calendars into event types and removes data for calendars that
 * were unselected. When the selection is non-empty, each selected calendar whose lowercased name
 * is not already an event type name is saved as a new event type. A callback is then registered on
 * MainActivity. Every id in existingIds that is missing from selectedIds has its account record
 * and matching event handled, and then the events are bulk-deleted. The summary is refreshed last,
 * and a CalDav fetch follows only when CalDav is enabled.
 */
package app.settings

import android.util.Log
import app.calendar.getAccountRepository
import app.calendar.getEventRepository
import app.calendar.getSelectedCalendars
import models.EventType
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities.MainActivity
import java.util.Locale

internal class CalendarSyncAction(
    private val selectedIds: ArrayList<Int>,
    private val settingsFragment: SettingsFragment,
    private val existingIds:ArrayList<Int>
) : () -> Unit {

    override fun invoke() = syncCalendars()

    private fun syncCalendars() {
        // An empty selection skips creation entirely, but the removal pass below still runs, so
        // every existing id is then removed.
        if (selectedIds.isNotEmpty()) {
            val existingEventTypes = settingsFragment.eventsHelper.getEventTypes().map {
                it.name.lowercase(Locale.getDefault())
            }.toMutableList()

            // The calendars to add come from the context's selected calendars, not from
            // selectedIds itself.
            val calendars = settingsFragment.requireContext().getSelectedCalendars()

            calendars.forEach { calendar ->
                val calendarName = calendar.name.lowercase(Locale.getDefault())
                // Names are compared case-insensitively, so "Work" matches an existing "work" type
                // and is not added again.
                if (!existingEventTypes.contains(calendarName)) {
                    Log.d("SettingsFragment", "showCalendarPicker A13 : >>00>>${calendar.id} ${calendar.accountName} ${calendar.accountType} ${calendar.id} ${calendar.color}")
                    val eventType = EventType(
                        id = null,
                        title = calendar.name,
                        caldavEmail = calendar.accountName,
                        caldavDisplayName = calendar.accountType,
                        caldavCalendarId = calendar.id,
                        color = calendar.color,
                        typeId = 1
                    )

                    // The name is recorded as soon as it is saved, so two calendars named "Home"
                    // and "home" in one run produce only one event type.
                    existingEventTypes.add(calendarName)
                    settingsFragment.eventsHelper.saveEvent(settingsFragment.requireActivity(), eventType)
                }
            }

            (settingsFragment.requireActivity() as MainActivity).setCalendarCallback(CalendarSyncCallback(settingsFragment))
        }

        // Previously synced calendars that are no longer selected
        val deleteCategoryIds = existingIds.filter { !selectedIds.contains(it) } as ArrayList<Int>

        // Each removed id is used both as a calendar id for the account repository and as an event
        // id for the helper.
        deleteCategoryIds.forEach { id ->
            settingsFragment.requireContext().getAccountRepository().deleteById(calendarId = id)

            val event = settingsFragment.eventsHelper.getEventById(id)
            if (event != null) {
                settingsFragment.eventsHelper.updateEvents(arrayListOf(event), true)
            }
        }

        // The events for all removed ids are deleted in one call after the per-id loop has
        // finished.
        settingsFragment.requireContext().getEventRepository().deleteByIds(deleteCategoryIds)

        settingsFragment.refreshCalendarSummary()

        // The refresh runs even when nothing was added or removed.
        if (settingsFragment.config.isCalDavEnabled) {
            (settingsFragment.activity as MainActivity).fetchCalDavUpdates()
        }
    }
}
