/*
 * Gson TypeToken subclass that keeps the List<EventItem> element type for deserialization.
 */
package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities

import com.google.gson.reflect.TypeToken
import model.EventItem

class EventListTypeToken internal constructor() : TypeToken<List<EventItem>>()
