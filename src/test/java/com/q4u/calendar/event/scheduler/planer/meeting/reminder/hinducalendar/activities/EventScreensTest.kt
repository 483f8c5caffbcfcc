/*
 * Drives the event screens end to end under Robolectric against the events database, whose
 * singleton is destroyed after each test. Before each test the predefined types are inserted and
 * the test waits until there are eleven, so the tests can rely on type id 5 and on a Birthday
 * type. Each test builds an activity from an intent and acts on its views and on the dialogs
 * ShadowDialog reports. waitFor lets worker threads and the main looper finish, and results are
 * then read back through the event repository. Two helpers pick a labelled entry in the latest
 * AlertDialog and insert a one-hour event at a fixed start.
 */
package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities

import android.app.AlarmManager
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.calendar.getEventRepository
import app.calendar.insertPredefinedEventTypesAsync
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities.CalendarTestUi.app
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities.CalendarTestUi.findText
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities.CalendarTestUi.waitFor
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.databases.EventsDatabase
import dialogs.ImportEventsDialog
import helpers.ExportWriter
import models.Event
import models.EventType
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ui.NewEventActivity
import java.io.File
import java.io.FileOutputStream

/** New event, task, event page, event types, .ics export and import, through the screens. */
@RunWith(RobolectricTestRunner::class)
class EventScreensTest {
    /**
     * A getter rather than a stored value, so each use asks the application for the repository
     * anew.
     */
    private val repository get() = app.getEventRepository()
    /**
     * A fixed start in the JVM's default zone, so expected timestamps can be derived from it.
     * Timestamps here are its epoch milliseconds divided by 1000.
     */
    private val start = DateTime(2030, 1, 10, 9, 0)

    /** The predefined types, as every calendar screen inserts them at its start (5 is Meeting). */
    @Before
    fun setUp() {
        app.insertPredefinedEventTypesAsync()
        // The insert runs asynchronously, so the test waits for all eleven types before any screen
        // is built.
        waitFor { repository.getEventTypes().size == 11 }
    }

    @After
    fun closeDatabase() = EventsDatabase.destroyInstance()

    private fun pick(label: String) {
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // The entry is matched on its toString text. first throws if no entry has the label, which
        // fails the test at this point.
        val index = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == label }
        // A real item view is passed, so the list's click listener receives the view it would get
        // from a tap.
        list.performItemClick(list.adapter.getView(index, null, list), index, list.adapter.getItemId(index))
    }

    /**
     * One hour long (3600 s), with a 15-minute reminder and type 5 by default. Callers read the id
     * from the returned object, so they rely on insertEvent filling it in.
     */
    private fun save(title: String, repeatInterval: Int = 0, eventType: Long = 5L) = Event(startTS = start.millis / 1000L, endTS = start.millis / 1000L + 3600,
        title = title, repeatInterval = repeatInterval, reminder1Minutes = 15, eventType = eventType).also { repository.insertEvent(it, false, false) }

    @Test
    fun newEventIsSavedWithTypeRepetitionAndReminder() {
        val activity = Robolectric.buildActivity(EventActivity::class.java, Intent()
            .putExtra("new_event_start_ts", start.millis / 1000L).putExtra("EVENT_TYPE", 5)).setup().get()
        // The type label shows Meeting once the screen has loaded the type from the EVENT_TYPE
        // extra.
        waitFor { activity.binding.eventType.text.toString() == "Meeting" }
        // A type added here joins the chips, which keep the others, and is the event's
        activity.binding.ivAdd.performClick()
        waitFor { ShadowDialog.getLatestDialog() != null }
        (ShadowDialog.getLatestDialog() as AlertDialog).run { requireViewById<EditText>(R.id.event_type_title_field).setText("Puja"); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        // The eleven predefined types plus the new one give 12 chips.
        waitFor { activity.adapter?.itemCount == 12 }
        activity.binding.eventTitle.setText("Team sync")
        activity.binding.rlEventRepetition.performClick()
        pick("Weekly")
        activity.binding.eventReminder1.performClick()
        pick("10 minutes before")
        activity.binding.buttonSave.performClick()

        // Saving finishes the activity, so isFinishing marks the moment the write has been handed
        // off.
        waitFor { activity.isFinishing }
        val saved = repository.getAllEvents().single()
        assertEquals("Team sync", saved.title)
        assertEquals(start.millis / 1000L, saved.startTS)
        val puja = repository.getEventTypes().single { it.title == "Puja" }
        // The event takes both the id and the colour of the newly added type rather than those of
        // Meeting.
        assertEquals(listOf(puja.id, puja.color), listOf(saved.eventType, saved.color))
        // Weekly is 7 × 86400 = 604800 seconds.
        assertEquals(604800, saved.repeatInterval)
        assertEquals(10, saved.reminder1Minutes)
    }

    @Test
    fun taskFromTheFabIsSavedWithItsReminderAndMarkedCompleted() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.calendar_fab).performClick()
        // The task label must be visible once the FAB has expanded, before it can be clicked.
        main.findViewById<View>(R.id.fab_task_label).also { assertTrue(it.isShown) }.performClick()
        // Two hours ahead, so the reminder 15 minutes before the start is still in the future when
        // the alarm is checked.
        val soon = DateTime.now().plusHours(2).millis / 1000L
        // Robolectric does not launch started activities, so the intent MainActivity started is
        // reused, with a start time added, to build the editor.
        val editor = Robolectric.buildActivity(NewEventActivity::class.java, shadowOf(app).nextStartedActivity.putExtra("new_event_start_ts", soon)).setup().get()
        // The date field gets its click listener once the editor has finished setting up, so it
        // serves as a ready signal.
        waitFor { editor.requireViewById<View>(R.id.task_date).hasOnClickListeners() }
        editor.requireViewById<EditText>(R.id.task_title).setText("Pay rent")
        editor.requireViewById<View>(R.id.task_reminder_1).performClick()
        pick("15 minutes before")
        shadowOf(editor).clickMenuItem(R.id.save)
        waitFor { editor.isFinishing }
        val task = repository.getAllEvents().single()
        assertEquals(Event.TYPE_TASK, task.type)
        // Its alarm is armed a second after the reminder time
        assertEquals((task.startTS - 900) * 1000 + 1000, shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.single().triggerAtTime)

        val again = Robolectric.buildActivity(NewEventActivity::class.java, Intent().putExtra("event_id", task.id)).setup().get()
        waitFor { again.requireViewById<View>(R.id.toggle_mark_complete).isShown }
        again.requireViewById<View>(R.id.toggle_mark_complete).performClick()
        // The query covers only this task's own start and end and its id, and waits until that
        // occurrence reads as completed.
        waitFor { repository.getEventsInRange(task.startTS, task.endTS, task.id!!).single().isCompleted }
    }

    @Test
    fun theNewEntrySheetOpensATypeAddedBeyondTheIcons() {
        // Inserted before the activity is built, so the new-entry sheet lists this type beyond its
        // fixed icons.
        repository.insertEventType(app, EventType(null, "Puja", 0xFFFF9800.toInt()))
        CalendarTestUi.grantCalendarPermissions()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.calendar_fab).performClick()
        main.findViewById<View>(R.id.fab_event_label).performClick()
        // A lambda, so the sheet's view is looked up again on each call while the test waits.
        val puja = { main.supportFragmentManager.findFragmentByTag("eventCategoryPrompt")?.view?.findText("Puja") }
        waitFor { puja() != null }
        // The tappable element is an ancestor of the text, so the test climbs parents to the first
        // view with a click listener.
        generateSequence<View>(puja()) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        val editor = shadowOf(app).nextStartedActivity
        assertEquals(EventActivity::class.java.name, editor.component!!.className)
        // -1 is only the fallback for a missing extra, so 0 proves the extra was set to 0 for this
        // type.
        assertEquals(0, editor.getIntExtra("EVENT_TYPE", -1))
    }

    @Test
    fun eventPageDeletesOneOccurrenceOfARepeatingEvent() {
        val daily = save("Walk", 86400)
        // The second daily occurrence, one day after the first, is the one opened and deleted.
        val second = start.plusDays(1).millis / 1000L
        val page = Robolectric.buildActivity(ShowEventsActivity::class.java, Intent()
            .putExtra("event_id", daily.id).putExtra("event_occurrence_ts", second)).setup().get()
        waitFor { page.requireViewById<TextView>(R.id.tv_event_title).text.toString() == "Walk" }
        page.requireViewById<View>(R.id.iv_delete_event).performClick()
        waitFor { page.supportFragmentManager.findFragmentByTag("deleteEventDialog") != null }
        val sheet = page.supportFragmentManager.findFragmentByTag("deleteEventDialog") as DialogFragment
        // The sheet is confirmed with its preselected choice, which the assertions below show
        // deletes only the opened occurrence.
        sheet.requireView().requireViewById<View>(R.id.btnAdd).performClick()

        waitFor { page.isFinishing }
        val starts = repository.getEventsInRange(daily.startTS, daily.startTS + 3 * 86400, daily.id!!).map { it.startTS }
        // Worked example: the range holds starts S, S+1d, S+2d and S+3d. With S+1d removed, the
        // expected list is S, second + 86400 (S+2d) and second + 2 × 86400 (S+3d).
        assertEquals(listOf(daily.startTS, second + 86400, second + 2 * 86400), starts)
        assertTrue(shadowOf(page).resultIntent.getBooleanExtra("IS_EVENT_DELETE", false))
    }

    @Test
    fun eventTypesAreListedAddedAndDeleted() {
        val screen = Robolectric.buildActivity(ManageEventTypesActivity::class.java).setup().get()
        val list = screen.requireViewById<androidx.recyclerview.widget.RecyclerView>(R.id.manage_event_types_list)
        // The eleven predefined types are all listed before anything is added.
        waitFor { list.adapter?.itemCount == 11 }

        screen.requireViewById<View>(R.id.button_add_new_type).performClick()
        waitFor { ShadowDialog.getLatestDialog() != null }
        val add = ShadowDialog.getLatestDialog() as AlertDialog
        add.requireViewById<EditText>(R.id.event_type_title_field)!!.setText("Gym")
        add.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { list.adapter?.itemCount == 12 }

        // Cake uses type 2. The final wait expects no events left once Birthday is deleted, so it
        // relies on 2 being the Birthday type and on a type's events being deleted with it.
        save("Cake", eventType = 2L)
        // Only rows currently laid out are searched, so Birthday must be among the visible
        // children.
        val birthdayRow = { (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.requireViewById<TextView>(R.id.event_type_title).text == "Birthday" } }
        waitFor { birthdayRow() != null }
        birthdayRow()!!.requireViewById<View>(R.id.event_type_delete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { repository.getEventTypes().none { it.title == "Birthday" } && repository.getAllEvents().isEmpty() }
        assertTrue(repository.getEventTypes().any { it.title == "Gym" })
    }

    @Test
    fun anOpenEventTypeDialogIsClosedByARotation() {
        val controller = Robolectric.buildActivity(ManageEventTypesActivity::class.java).setup()
        controller.get().requireViewById<View>(R.id.button_add_new_type).performClick()
        // The add dialog is a fragment tagged EditEventTypeDialogFragment, which is what lets the
        // test look for it after the rotation.
        waitFor { controller.get().supportFragmentManager.findFragmentByTag("EditEventTypeDialogFragment") != null }
        controller.recreate()
        waitFor { controller.get().supportFragmentManager.findFragmentByTag("EditEventTypeDialogFragment") == null }
    }

    @Test
    fun eventsExportedToIcsAreImportedBack() {
        // copy keeps the values as inserted, so they can be compared after the export, delete and
        // import round trip.
        val walk = save("Walk", 604800).copy()
        val file = File(app.cacheDir, "backup.ics")
        var result = -1
        ExportWriter(app).write(FileOutputStream(file), repository.getAllEvents(), false) { result = it }
        // result is read straight after write, so the callback must have run before write returns.
        assertEquals(ExportWriter.EXPORT_OK, result)
        // The original is deleted so that the imported event is the only row left.
        repository.deleteEvents(mutableListOf(walk.id!!), false)

        val screen = Robolectric.buildActivity(ManageEventTypesActivity::class.java).setup().get()
        var imported: Boolean? = null
        // Constructing the dialog shows it; its positive button starts the import, and the
        // callback receives whether it succeeded.
        ImportEventsDialog(screen, file.absolutePath) { imported = it }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { imported != null }

        val back = repository.getAllEvents().single()
        assertEquals(listOf(walk.title, walk.startTS, walk.endTS, walk.repeatInterval, walk.reminder1Minutes, walk.eventType),
            listOf(back.title, back.startTS, back.endTS, back.repeatInterval, back.reminder1Minutes, back.eventType))
    }

    @Test
    fun icsWithAWindowsZoneNameAndAnEscapedBackslashIsImported() {
        val file = File(app.cacheDir, "other.ics")
        // The Kotlin literal puts C:\\new into the file, which is an iCalendar-escaped backslash,
        // so the stored title must be C:\new. The TZID is a quoted Windows zone name rather than
        // an Olson id.
        file.writeText("BEGIN:VCALENDAR\nBEGIN:VEVENT\nSUMMARY:C:\\\\new\nDTSTART;TZID=\"Eastern Standard Time\":20300110T090000\nEND:VEVENT\nEND:VCALENDAR\n")
        val screen = Robolectric.buildActivity(ManageEventTypesActivity::class.java).setup().get()
        var imported: Boolean? = null
        ImportEventsDialog(screen, file.absolutePath) { imported = it }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { imported != null }
        assertEquals("C:\\new", repository.getAllEvents().single().title)
    }
}
