/*
 * Drives the notes and tasks screens end to end under Robolectric. Each test seeds rows through
 * NoteRepository and TaskRepository, builds the activities, clicks their views and dialogs, and
 * then checks the lists, result intents, files or databases. Saving, loading, filtering and
 * exporting finish later than the calls that start them, so every check goes through waitFor,
 * which advances the main looper and sleeps until a condition holds. Database reads go through
 * background or observe. Editors are built from the intent the hub started, and their result
 * intent is fed back with receiveResult, as the running app would do.
 */
package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.notes.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.audio.PcmFormat
import app.audio.WavExportTask
import app.audio.WavWriter
import app.files.NoteFragment
import app.files.NotesFragment
import app.files.NotesFragment2
import app.files.RecordingsFragment
import app.files.ExportFileFragment
import app.files.FeatureFragment
import app.files.TaskFragment
import app.notes.NoteFileUtils
import app.notes.NoteFilter
import app.notes.ShareUtils
import app.recording.PcmReader
import app.repository.NoteRepository
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities.CalendarTestUi.findText
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities.EventActivity
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.notes.db.NoteDatabase
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.notes.db.TaskDatabase
import model.TaskModel
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowEnvironment
import v4.NoteModel
import y4.TaskRepository
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.file.Paths
import java.time.Duration
import java.util.concurrent.Executors
import java.util.zip.ZipFile

/** The notes and tasks jobs, through the notes screens, their fragments and adapters. */
@RunWith(RobolectricTestRunner::class)
class NotesJobsTest {
    /**
     * JUnit makes a new instance of the class for each test, so these repositories are rebuilt per
     * test on the Robolectric application context. Tests write seed rows through them and read
     * back what the screens saved.
     */
    private val context = RuntimeEnvironment.getApplication()
    private val notes = NoteRepository(context)
    private val tasks = TaskRepository(context)

    /** NoteFileUtils keeps the storage of the first test that reads it; every test uses that one, as the FileProvider then does. */
    @Before
    fun keepOneStorage() {
        // Cuts the compress path at "/Android/media" and makes the part before it the external
        // storage root, so the path NoteFileUtils already holds stays inside the storage
        // Robolectric reports. If the marker were absent, substringBefore would return the whole
        // path.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(NoteFileUtils.getCompressPath().substringBefore("/Android/media")))
    }

    /** Each test gets new database files, so the next one must open its own instances. */
    @After
    fun forgetDatabases() {
        for (type in listOf(NoteDatabase::class.java, TaskDatabase::class.java)) {
            // Clears the field named instance on each database class through reflection. The null
            // receiver works because the field is static, and a renamed field makes
            // getDeclaredField throw NoSuchFieldException in every teardown.
            type.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
    }

    @Test
    fun hubListsSavedNotesAndTasksAndSearchFiltersTheNotes() {
        notes.saveNote(note("Shopping", "eggs"))
        tasks.saveTask(TaskModel().apply { taskTittle = "Chores"; taskTextList = arrayListOf("● sweep"); checkBox = arrayListOf("false") })
        // The hub is built only once both seed rows can be read back. Reads go through background,
        // so no repository query runs on the test thread.
        waitFor { background { notes.loadAllNotes() }.size == 1 && background { tasks.allTasks }.size == 1 }
        val hub = Robolectric.buildActivity(NoteMainActivity::class.java).setup().get()

        // Both pager pages must fill their lists before the search starts. The query then narrows
        // only the note list, which drops from 1 to 0 because nothing in the note contains zzz.
        waitFor { listed<NoteFragment>(hub) == 1 && listed<TaskFragment>(hub) == 1 }
        hub.onQueryTextChange("zzz")
        waitFor { listed<NoteFragment>(hub) == 0 }
        // Tab 1 is checked by its label first, so a reordered tab layout fails here rather than at
        // the pager assertion.
        val tasksTab = hub.findViewById<TabLayout>(R.id.tabs).getTabAt(1)!!
        assertEquals(context.getString(R.string.tasks), tasksTab.text)
        tasksTab.view.performClick()
        assertEquals(1, hub.findViewById<ViewPager>(R.id.viewPager).currentItem)
    }

    @Test
    fun noteSearchLeavesOutAnUntitledNote() {
        notes.saveNote(note("Shopping", "eggs"))
        // This note has text but no title, so the search must cope with a missing title. The
        // expected count of 1 for "shop" matches only "Shopping", which needs a match that ignores
        // case.
        notes.saveNote(NoteModel().apply { noteText = "no title" })
        waitFor { background { notes.loadAllNotes() }.size == 2 }
        val hub = Robolectric.buildActivity(NoteMainActivity::class.java).setup().get()
        waitFor { listed<NoteFragment>(hub) == 2 }
        hub.onQueryTextChange("shop")
        waitFor { listed<NoteFragment>(hub) == 1 }
    }

    @Test
    fun taskSearchAfterAnEmptyQueryStillFindsTheTask() {
        tasks.saveTask(TaskModel().apply { taskTittle = "Chores"; taskTextList = arrayListOf("● sweep"); checkBox = arrayListOf("false") })
        waitFor { background { tasks.allTasks }.size == 1 }
        val hub = Robolectric.buildActivity(NoteMainActivity::class.java).setup().get()
        // Selects the tasks page before waiting, so the queries act on the task list.
        hub.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        waitFor { listed<TaskFragment>(hub) == 1 }
        hub.onQueryTextChange("")
        Thread.sleep(300) // the filter runs on its own thread; a newer query would cancel this one
        // After the empty query has run, a lowercase part of "Chores" must still bring back the
        // single task.
        hub.onQueryTextChange("chor")
        waitFor { listed<TaskFragment>(hub) == 1 }
    }

    @Test
    fun unarchivedNoteLeavesTheRemainingOneUnticked() {
        for (title in listOf("Alpha", "Bravo")) notes.saveNote(note(title, "x").apply { isArchived = true })
        // observe waits until the archived LiveData emits both rows, so the archive screen opens
        // with two cards.
        waitFor { observe(notes.getArchivedNotes()).size == 2 }
        // The archive list is requested through NoteFilter.ARCHIVE.code under
        // intent_navigation_string. notesArchivedFromTheHubAreListedInTheArchive opens the screen
        // the same way.
        val archive = Robolectric.buildActivity(HideArchiveActivity::class.java, Intent(context, HideArchiveActivity::class.java)
            .putExtra("intent_navigation_string", NoteFilter.ARCHIVE.code)).setup().get()
        waitFor { listed<NotesFragment>(archive) == 2 }
        val fragment = fragment<NotesFragment>(archive)
        // The long press selects the first card. Picking the bottom bar's archive item on this
        // screen takes that note out of the archive, so the list shrinks from 2 to 1.
        longPressFirstCard(fragment)
        fragment.requireView().findViewById<BottomNavigationView>(R.id.bottom_view).selectedItemId = R.id.botttom_navi_archive

        waitFor { listed<NotesFragment>(archive) == 1 }
        // The card left in the list must not inherit the tick of the removed one.
        assertFalse(firstCard(fragment).findViewById<CheckBox>(R.id.cb_long_click).isChecked)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real pictures, as the app's run (AppRun) draws them
    fun noteWithAGalleryPictureIsSavedAndShown() {
        // Compresses a 40 by 30 ARGB bitmap to PNG bytes. The width of 40 is what the reopened
        // editor must show at the end.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val picture = Uri.parse("content://media/picture/1")
        // Registers these bytes with Robolectric's content resolver, so opening the picture URI
        // returns them.
        shadowOf(context.contentResolver).registerInputStream(picture, ByteArrayInputStream(png.toByteArray()))
        val editor = Robolectric.buildActivity(NoteDetailsActivity::class.java, Intent(context, NoteDetailsActivity::class.java)
            .putExtra("PARAM_FROM_FAB", true).putExtra("PARAM_FROM_TYPE", "PARAM_FROM_TEXT")).setup().get()
        editor.findViewById<View>(R.id.iv_gallery).performClick()
        // The gallery choice in the picker dialog starts an activity for a result. Its intent is
        // answered with RESULT_OK and the picture URI.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_gallery).performClick()
        shadowOf(editor).receiveResult(shadowOf(editor).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(picture))
        editor.findViewById<View>(R.id.button_save).performClick()
        // The editor hands the saved note back under intent_task_note. Its single image path must
        // name a file that exists on disk.
        val saved = shadowOf(editor).resultIntent.getSerializableExtra("intent_task_note") as NoteModel
        assertTrue(File(saved.noteImage!!.single()).exists())

        // Reopens the saved note as an existing one (PARAM_FROM_FAB false). The first image view
        // must hold a decoded bitmap of the original width.
        val again = Robolectric.buildActivity(NoteDetailsActivity::class.java, Intent(context, NoteDetailsActivity::class.java)
            .putExtra("PARAM_FROM_FAB", false).putExtra("intent_task_note", saved)).setup().get()
        assertEquals(40, (again.findViewById<ImageView>(R.id.iv_image1).drawable as BitmapDrawable).bitmap.width)
    }

    @Test
    fun textNoteTypedOnTheEditorIsSavedAndListed() {
        val hub = Robolectric.buildActivity(NoteMainActivity::class.java).setup().get()
        // createTextNote starts the editor for a result, so the editor is built from that exact
        // intent and its result is later handed back to the hub.
        hub.createTextNote()
        val started = shadowOf(hub).nextStartedActivityForResult
        val editor = Robolectric.buildActivity(NoteDetailsActivity::class.java, started.intent).setup().get()
        editor.findViewById<EditText>(R.id.textnote_title).setText("Groceries")
        editor.findViewById<EditText>(R.id.et_message).setText("Milk")
        editor.findViewById<View>(R.id.button_save).performClick()
        // Saving finishes the editor. The test then passes the editor's result intent to the hub
        // and waits for the hub's list to show the note.
        assertTrue(editor.isFinishing)

        shadowOf(hub).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(editor).resultIntent)
        waitFor { listed<NoteFragment>(hub) == 1 }
        val saved = background { notes.loadAllNotes() }.single()
        assertEquals("Groceries", saved.noteTitle)
        // The text is checked only for containment, so anything the editor adds around "Milk" does
        // not fail the test.
        assertTrue(saved.noteText.contains("Milk"))
    }

    @Test
    fun sketchIsSavedAsANoteAndOpensAgainForEditing() {
        val drawing = Robolectric.buildActivity(DrawingActivity::class.java,
            Intent(context, DrawingActivity::class.java).putExtra("PARAM_FROM_FAB", true)).setup().get()
        val canvas = drawing.findViewById<View>(R.id.draw_view)
        // Sends one stroke: down at (10,10), a move to (60,60) and up at (90,90), all with down
        // time and event time 0, so the draw view has a path to save.
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 60f, MotionEvent.ACTION_UP to 90f)) {
            canvas.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, action, x, x, 0))
        }
        drawing.findViewById<View>(R.id.button_save).performClick()
        // The sketch comes back as a note with isSketch set. Its picture is stored as encoded
        // bytes in sketchSignImg, which BitmapFactory decodes to a width of 150.
        val sketch = shadowOf(drawing).resultIntent.getSerializableExtra("intent_task_note") as NoteModel
        assertTrue(sketch.isSketch)
        assertEquals(150, BitmapFactory.decodeByteArray(sketch.sketchSignImg, 0, sketch.sketchSignImg.size).width)

        // Reopened as an existing sketch, the stored picture is shown, and pressing edit makes the
        // drawing view visible.
        val again = Robolectric.buildActivity(DrawingActivity::class.java, Intent(context, DrawingActivity::class.java)
            .putExtra("PARAM_FROM_FAB", false).putExtra("intent_task_note", sketch)).setup().get()
        assertEquals(View.VISIBLE, again.findViewById<ImageView>(R.id.iv_show_sketch).visibility)
        again.findViewById<View>(R.id.iv_edit_sketch).performClick()
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.draw_view).visibility)
    }

    @Test
    fun recordedPcmBecomesAWavFileListedWithTheVoiceNotes() {
        val pcm = File(context.cacheDir, "recording.pcm")
        // Writes 1000 shorts with the values 0 to 999. Each short is two bytes, so the export
        // should carry 2000 data bytes.
        PcmReader(pcm).apply { openForAppend(0); writeSamples(ShortArray(1000) { it.toShort() }); close() }
        NoteFileUtils.createDirectory(NoteFileUtils.getNoteAudioPath())
        val wav = File(NoteFileUtils.getNoteAudioPath(), "Voice_test.wav")
        var done = false
        // The export completes later than the call. Its second callback sets done, and waitFor
        // keeps idling the looper until that happens.
        WavExportTask(context, pcm, WavWriter(PcmFormat(8000, 1, 16), wav)).start({}, { done = true }, {})
        waitFor { done }
        // A canonical WAV header is 44 bytes, so 44 + 2000 means each sample was copied exactly
        // once. The first four bytes must be the RIFF tag.
        assertEquals(44L + 2000L, wav.length())
        assertEquals("RIFF", String(wav.readBytes().copyOfRange(0, 4)))

        val voice = Robolectric.buildActivity(VoiceFilesActivity::class.java).setup().get()
        // The voice-notes screen must find the new file in the note audio folder and list exactly
        // one recording.
        waitFor { listed<RecordingsFragment>(voice) == 1 }

        // A last chunk shorter than the reader's buffer adds only its own samples.
        PcmReader(pcm).apply { openForAppend(1000); writeSamples(ShortArray(500)); close() }
        val longer = File(context.cacheDir, "longer.wav")
        done = false
        WavExportTask(context, pcm, WavWriter(PcmFormat(8000, 1, 16), longer)).start({}, { done = true }, {})
        waitFor { done }
        // The expected 3000 data bytes are 1500 two-byte samples: the first 1000 plus the 500
        // appended zeros.
        assertEquals(44L + 3000L, longer.length())
    }

    @Test
    fun taskChecklistIsSavedFromTheEditor() {
        val hub = Robolectric.buildActivity(NoteMainActivity::class.java).setup().get()
        // openAddTask(false) starts the task editor for a result. As with notes, its result intent
        // is fed back to the hub.
        hub.openAddTask(false)
        val started = shadowOf(hub).nextStartedActivityForResult
        val editor = Robolectric.buildActivity(TaskDetailsActivity::class.java, started.intent).setup().get()
        editor.findViewById<EditText>(R.id.textnote_title).setText("Trip")
        // Each bullet line becomes one checklist entry, and the parallel checkBox list gets one
        // "false" per entry. Two lines therefore give two false flags.
        editor.findViewById<EditText>(R.id.et_message).setText("● tickets\n● bags")
        editor.findViewById<View>(R.id.button_save).performClick()

        shadowOf(hub).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(editor).resultIntent)
        waitFor { background { tasks.allTasks }.size == 1 }
        val saved = background { tasks.allTasks }.single()
        assertEquals("Trip", saved.taskTittle)
        assertEquals(listOf("● tickets", "● bags"), saved.taskTextList)
        assertEquals(listOf("false", "false"), saved.checkBox)
    }

    @Test
    fun taskWhoseFirstClipIsGoneOpensWithTheOtherClip() {
        NoteFileUtils.createDirectory(NoteFileUtils.getTaskAudioPath())
        val clip = File(NoteFileUtils.getTaskAudioPath(), "clip.wav").apply { writeBytes(ByteArray(44)) }
        // The first audio path names a file that is never written. The second is a real 44-byte
        // file of zeros.
        val task = TaskModel().apply { taskTittle = "Trip"; taskAudioPath = arrayListOf(File(clip.parent, "gone.wav").path, clip.path) }
        val editor = Robolectric.buildActivity(TaskDetailsActivity::class.java, Intent(context, TaskDetailsActivity::class.java)
            .putExtra("PARAM_FROM_FAB", false).putExtra("intent_for_task", task)).setup().get()
        // The first audio row is still shown, so the editor fills it from the clip that exists
        // rather than leaving it empty.
        assertEquals(View.VISIBLE, editor.findViewById<View>(R.id.rl_audio1).visibility)
    }

    @Test
    fun aClipTakenOffAndThenDiscardedStaysWithTheNoteAndTheTask() {
        NoteFileUtils.createDirectory(NoteFileUtils.getTaskAudioPath())
        val clip = File(NoteFileUtils.getTaskAudioPath(), "clip.wav").apply { writeBytes(ByteArray(44)) }
        // Both files are 44 zero bytes, enough to exist on disk. The test asks only that they
        // survive.
        val speech = File(clip.parent, "speech.wav").apply { writeBytes(ByteArray(44)) }
        val noteEditor = Robolectric.buildActivity(NoteDetailsActivity::class.java, Intent(context, NoteDetailsActivity::class.java)
            .putExtra("PARAM_FROM_FAB", false).putExtra("intent_task_note", note("Talk", "hello").apply { noteAudioPath = arrayListOf(clip.path); noteTtsPath = speech.path })).setup().get()
        // Speaking the note again replaces its speech file
        noteEditor.findViewById<View>(R.id.ll_tts).performClick()
        // Completes the utterance with the id "speech" through Robolectric's TextToSpeech shadow,
        // so the editor's done handler runs without a real engine.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).utteranceProgressListener.onDone("speech")
        val taskEditor = Robolectric.buildActivity(TaskDetailsActivity::class.java, Intent(context, TaskDetailsActivity::class.java)
            .putExtra("PARAM_FROM_FAB", false).putExtra("intent_for_task", TaskModel().apply { taskTittle = "Trip"; taskAudioPath = arrayListOf(clip.path) })).setup().get()
        for (editor in listOf(noteEditor, taskEditor)) {
            // Removes the first clip, presses back and picks the dialog's negative button to leave
            // without saving. Neither the clip nor the speech file may be deleted by that.
            editor.findViewById<View>(R.id.cross_audio1).performClick()
            editor.onBackPressed()
            (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            assertTrue(clip.exists() && speech.exists())
        }
    }

    @Test
    fun tagIsMadeWithAPickedColour() {
        val editor = Robolectric.buildActivity(NoteDetailsActivity::class.java, Intent(context, NoteDetailsActivity::class.java)
            .putExtra("PARAM_FROM_FAB", true).putExtra("PARAM_FROM_TYPE", "PARAM_FROM_TEXT")).setup().get()
        // The tag dialog takes a name. Its colour button opens a second dialog, an androidx
        // AlertDialog, whose positive button confirms the colour.
        editor.findViewById<View>(R.id.iv_set_tagname).performClick()
        val tagDialog = ShadowDialog.getLatestDialog()
        tagDialog.findViewById<EditText>(R.id.et_customTag).setText("Travel")
        tagDialog.findViewById<View>(R.id.iv_colorPicker).performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        waitFor { observe(notes.getAllTags()).any { it.name == "Travel" } }
        val travel = observe(notes.getAllTags()).first { it.name == "Travel" }
        // The !! fails the test when the stored tag has no colour.
        assertNotNull(travel.color!!.toInt())
    }

    @Test
    fun notesArchivedFromTheHubAreListedInTheArchive() {
        notes.saveNote(note("Old plan", "draft"))
        waitFor { background { notes.loadAllNotes() }.size == 1 }
        val hub = Robolectric.buildActivity(NoteMainActivity::class.java).setup().get()
        waitFor { listed<NoteFragment>(hub) == 1 }
        val fragment = fragment<NoteFragment>(hub)
        // A long press selects the note, and the bottom bar's archive item archives it from the
        // hub. The archived LiveData must then hold that one row.
        longPressFirstCard(fragment)
        fragment.requireView().findViewById<BottomNavigationView>(R.id.bottom_view).selectedItemId = R.id.botttom_navi_archive

        waitFor { observe(notes.getArchivedNotes()).size == 1 }
        val archive = Robolectric.buildActivity(HideArchiveActivity::class.java, Intent(context, HideArchiveActivity::class.java)
            .putExtra("intent_navigation_string", NoteFilter.ARCHIVE.code)).setup().get()
        waitFor { listed<NotesFragment>(archive) == 1 }
    }

    @Test
    fun trashedNoteIsRestoredFromTheTrash() {
        notes.saveNote(note("Receipt", "keep").apply { isTrash = true })
        // Here getNotes serves as the trashed list: it holds 1 row before the restore and none
        // after.
        waitFor { observe(notes.getNotes()).size == 1 }
        val trash = Robolectric.buildActivity(TrashActivity::class.java).setup().get()
        waitFor { listed<NotesFragment2>(trash) == 1 }
        longPressFirstCard(fragment<NotesFragment2>(trash))
        // Restore is picked from the activity's options menu while the card is selected, then
        // confirmed with the positive button of the platform AlertDialog.
        shadowOf(trash).clickMenuItem(R.id.action_restore)
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Once restored, the note is back among all notes while getNotes is empty.
        waitFor { background { notes.loadAllNotes() }.size == 1 }
        assertTrue(observe(notes.getNotes()).isEmpty())
    }

    @Test
    fun notesAreExportedAsAZipThatIsSharedAndListed() {
        val hub = Robolectric.buildActivity(NoteMainActivity::class.java).setup().get()
        // Two pictures of the same name from different folders both travel
        val pictures = listOf(context.cacheDir, context.filesDir).map { File(it, "a.jpg").apply { writeText(it.name) } }
        ShareUtils.companion.shareNotes(hub, arrayListOf(note("Recipe", "flour").apply { noteImage = pictures.map { it.path } }))
        // shareNotes completes after the call returns, so the test waits for a started activity
        // before reading the zip folder.
        waitFor { shadowOf(hub).peekNextStartedActivity() != null }
        val chooser = shadowOf(hub).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The note zip folder must hold exactly one archive, with the note's text file named after
        // its title.
        val zips = File(NoteFileUtils.getNoteZipPath()).listFiles()!!
        assertEquals(1, zips.size)
        ZipFile(zips[0]).use { zip ->
            assertTrue(zip.entries().toList().any { it.name.endsWith("Recipe.txt") })
            assertEquals(2, zip.entries().toList().count { it.name.endsWith("a.jpg") })
        }

        val exports = Robolectric.buildActivity(ExportFilesActivity::class.java).setup().get()
        // The exports screen's first page must list that zip.
        waitFor { listed<ExportFileFragment>(exports) == 1 }
    }

    @Test
    fun exportedTaskZipOffersShareAfterALongPress() {
        val hub = Robolectric.buildActivity(NoteMainActivity::class.java).setup().get()
        ShareUtils.companion.exportTasks(hub, listOf(TaskModel().apply { taskTittle = "Chores" }))
        waitFor { File(NoteFileUtils.getTaskZipPath()).listFiles()?.size == 1 }
        val exports = Robolectric.buildActivity(ExportFilesActivity::class.java).setup().get()
        // Page 1 of the exports pager holds the task zips, shown by FeatureFragment.
        exports.findViewById<ViewPager>(R.id.pager).currentItem = 1
        waitFor { listed<FeatureFragment>(exports) == 1 }
        firstCard(fragment<FeatureFragment>(exports)).findViewById<View>(R.id.cardView).performLongClick()
        // A long press on the card shows the share action in the toolbar menu.
        assertTrue(exports.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_share).isVisible)
    }

    @Test
    fun notePopupReminderOpensTheEventEditorWithTheNoteText() {
        notes.saveNote(note("Call", "at five"))
        waitFor { background { notes.loadAllNotes() }.size == 1 }
        val hub = Robolectric.buildActivity(NoteMainActivity::class.java).setup().get()
        waitFor { listed<NoteFragment>(hub) == 1 }
        firstCard(fragment<NoteFragment>(hub)).findViewById<View>(R.id.actionMenu).performClick()
        // The card's action menu opens a popup window. Its setReminder item brings up the fragment
        // tagged EventCategoryPrompt.
        shadowOf(context).latestPopupWindow.contentView.findViewById<View>(R.id.setReminder).performClick()

        waitFor { hub.supportFragmentManager.findFragmentByTag("EventCategoryPrompt") != null }
        val prompt = hub.supportFragmentManager.findFragmentByTag("EventCategoryPrompt")!!
        // Every type is offered, the one at the ad's place too
        waitFor { prompt.requireView().findText("Classes") != null }
        @Suppress("UNCHECKED_CAST")
        val onSelect = prompt.javaClass.getDeclaredField("onSelect").apply { isAccessible = true }.get(prompt) as (Int) -> Unit
        onSelect(1)
        val editor = shadowOf(hub).nextStartedActivity
        assertEquals(EventActivity::class.java.name, editor.component!!.className)
        assertEquals("at five", editor.getStringExtra("NOTE_DESCRIPTION"))
    }

    /**
     * Builds a note with only a title and text. Tests add flags such as isArchived or isTrash with
     * apply.
     */
    private fun note(title: String, text: String) = NoteModel().apply { noteTitle = title; noteText = text }

    /**
     * Returns the first attached fragment of type T. It throws NoSuchElementException if the
     * activity has none yet, so callers first wait with listed.
     */
    private inline fun <reified T : Fragment> fragment(activity: FragmentActivity): T =
        activity.supportFragmentManager.fragments.filterIsInstance<T>().first()

    /** The rows shown by the fragment's list; 0 while it has no list yet. */
    private inline fun <reified T : Fragment> listed(activity: FragmentActivity): Int {
        // Returns -1 while no fragment of type T exists or it has no view yet, so a wait for 0
        // cannot pass before the screen is built. A hidden list, or one without an adapter, counts
        // as 0.
        val view = activity.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()?.view ?: return -1
        val list = view.findViewById<RecyclerView>(R.id.recycleView)
        return if (list.visibility == View.VISIBLE) list.adapter?.itemCount ?: 0 else 0
    }

    /** The first card of a fragment's note list, as the list shows it. */
    private fun firstCard(fragment: Fragment): View {
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycleView)
        // A holder exists only once the RecyclerView has laid out row 0, so this waits for layout
        // before returning that row's view.
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        return list.findViewHolderForAdapterPosition(0)!!.itemView
    }

    private fun longPressFirstCard(fragment: Fragment) {
        // Selection starts from a long press on the card's mainLL view. firstCard has already
        // waited for the row to exist.
        firstCard(fragment).findViewById<View>(R.id.mainLL).performLongClick()
    }

    /**
     * Runs load on a fresh single-thread executor and blocks for its result. An exception in load
     * comes back from get wrapped in ExecutionException.
     */
    private fun <T> background(load: () -> T): T = Executors.newSingleThreadExecutor().submit(load).get()

    /**
     * Registers a forever observer on the test's main thread and lets waitFor idle the looper
     * until the first non-null value arrives. The observer is then removed, so later emissions are
     * ignored. A LiveData that only emits null fails the wait.
     */
    private fun <T> observe(live: LiveData<T>): T {
        var value: T? = null
        val observer = androidx.lifecycle.Observer<T> { value = it }
        live.observeForever(observer)
        waitFor { value != null }
        live.removeObserver(observer)
        return value!!
    }

    /** Lets the main looper, Room's executors and the AsyncTasks run until the condition holds. */
    private fun waitFor(condition: () -> Boolean) {
        // Runs at most 500 rounds. Each round advances the main looper clock by 20 ms and then
        // sleeps 10 ms of real time for other threads, giving up to 10 s of looper time and about
        // 5 s of sleep.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(10)
        }
        // One last check after the loop, so a condition met during the final sleep still passes.
        assertTrue("condition not met in time", condition())
    }
}
