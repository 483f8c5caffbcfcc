/*
 * Forwards color-adapter events to the activity: a picked event type goes to handleColorPicked,
 * and the add action opens the insert/edit event-type dialog.
 */
package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities

import app.ui.adapters.EventColorAdapter
import models.EventType

class ColorListener internal constructor(private val activity: EventActivity) : EventColorAdapter.ColorSelectionListener {
        override fun onColorPicked(event: EventType) {
            activity.handleColorPicked(event)
        }

        override fun onAddClicked() {
            activity.showInsertEditEventTypeDialog()
        }
    }
