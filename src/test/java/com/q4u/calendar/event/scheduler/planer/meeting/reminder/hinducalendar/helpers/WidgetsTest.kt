/*
 * Creates home-screen widgets through Robolectric's AppWidgetManager shadow and reads back the
 * views each provider applied. Colours and the list period are written to the settings before the
 * widget or its configure screen reads them. Events go straight into the repository at fixed hours
 * relative to today's start. The list widget is read through its service's view factory, which
 * loads the events in onDataSetChanged before its rows are counted.
 */
package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.helpers

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.calendar.getEventRepository
import app.calendar.getSettings
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities.WidgetDateConfigureActivity
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.databases.EventsDatabase
import helpers.getDayStartTs
import models.Event
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The home-screen widgets: the date widget in its saved colours, the list and month widgets' events. */
@RunWith(RobolectricTestRunner::class)
class WidgetsTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Shadow of the app's AppWidgetManager: createWidget runs a provider for a new widget id, and
     * getViewFor returns the views it applied.
     */
    private val widgets = shadowOf(AppWidgetManager.getInstance(context))

    @After
    fun tearDown() {
        EventsDatabase.destroyInstance()
    }

    /**
     * findViewsWithText adds every view whose text contains the string, ignoring case, to the new
     * list.
     */
    private fun texts(view: View, text: String) = ArrayList<View>().also { view.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }

    @Test
    fun dateWidgetTakesTheColoursSavedInItsSettings() {
        val widgetId = widgets.createWidget(MyWidgetDateProvider::class.java, R.layout.widget_date)
        // The background and text colours differ, so each assert shows which setting reached which
        // view.
        context.getSettings().widgetBgColor = 0x80336699.toInt()
        context.getSettings().widgetTextColor = 0xFFFFEE00.toInt()

        val configure = Robolectric.buildActivity(
            WidgetDateConfigureActivity::class.java,
            Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        ).setup().get()
        configure.findViewById<View>(R.id.config_save).performClick()
        // Idles the main looper so the update posted on save reaches the widget before it is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(Activity.RESULT_OK, shadowOf(configure).resultCode)
        val widget = widgets.getViewFor(widgetId)
        assertEquals(0xFFFFEE00.toInt(), widget.findViewById<TextView>(R.id.widget_date).currentTextColor)
        assertEquals(0xFFFFEE00.toInt(), widget.findViewById<TextView>(R.id.widget_month).currentTextColor)
        // The background image is tinted rather than replaced: the saved colour is laid over it
        // with SRC_ATOP.
        assertEquals(
            PorterDuffColorFilter(0x80336699.toInt(), PorterDuff.Mode.SRC_ATOP),
            widget.findViewById<ImageView>(R.id.widget_date_background).colorFilter
        )
    }

    private fun addEvent(title: String, daysFromToday: Int) {
        // Timestamps are in seconds, so the event starts at 10:00 on the given day and lasts an
        // hour. For 3 days ahead the offset is 3 * 86400 + 36000 = 295200 seconds past today's
        // start.
        val start = getDayStartTs() + daysFromToday * 86400L + 10 * 3600L
        context.getEventRepository().insertEvent(Event(startTS = start, endTS = start + 3600, title = title), false, false)
    }

    @Test
    fun listWidgetListsTheComingEventsOfItsPeriod() {
        // With a 7-day period, Dentist today and Yoga in 3 days fall inside. The event 20 days
        // ahead lies beyond the period and the one 2 days back is over, so both stay out.
        context.getSettings().listWidgetPeriod = 7
        addEvent("Dentist", 0)
        addEvent("Yoga", 3)
        addEvent("Far away", 20)
        addEvent("Gone", -2)

        val factory = Robolectric.setupService(EventListWidgetService::class.java).onGetViewFactory(Intent())
        // Loads the events into the factory before its count and rows are read.
        factory.onDataSetChanged()
        // Rows without an event title view, such as day headings, map to null and drop out of the
        // titles.
        val titles = (0 until factory.count).mapNotNull {
            factory.getViewAt(it).apply(context, FrameLayout(context)).findViewById<TextView>(R.id.event_item_title)?.text?.toString()
        }
        assertEquals(listOf("Dentist", "Yoga"), titles)
        // Each event comes under its day's heading
        assertEquals(4, factory.count)
    }

    @Test
    fun monthWidgetShowsTodaysEventOnToday() {
        addEvent("Dentist", 0)
        val widgetId = widgets.createWidget(MyWidgetMonthlyProvider::class.java, R.layout.widget_monthly)
        val widget = widgets.getViewFor(widgetId)
        val event = texts(widget, "Dentist").single()
        // The event view's parent also holds that day's number, which must be today's day of the
        // month.
        val today = (event.parent as View).findViewById<TextView>(R.id.widget_month_day_number)
        assertEquals(org.joda.time.DateTime.now().dayOfMonth.toString(), today.text.toString())
    }
}
