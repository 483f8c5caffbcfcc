/*
 * Runs the note and task repositories against real Room databases under Robolectric. It checks
 * that saved notes, tasks and tags come back with their lists intact, and that the archived,
 * hidden, favourite and trash flags move one record between the lists each repository exposes.
 * Every read goes through background or observe. Both first drain the transaction executors of
 * both databases, so earlier saves and updates have landed before anything is read. Blocking loads
 * then run on one shared worker thread, while LiveData queries are observed once on the main
 * looper. After each test the two database singletons are cleared by reflection.
 */
package app.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.room.RoomDatabase;

import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.notes.db.NoteDatabase;
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.notes.db.TaskDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import model.TaskModel;
import v4.NoteModel;
import v4.TagModel;
import y4.TaskRepository;

/** The notes and tasks data jobs, through the repositories, the first commit's DAOs and Room. */
@RunWith(RobolectricTestRunner.class)
public class NoteAndTaskRepositoryTest {
    /**
     * Static, so one thread serves every test of the class. Being a single thread, two loads never
     * overlap.
     */
    private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor();
    private final Context context = RuntimeEnvironment.getApplication();

    /** Each test gets new database files, so the next one must open its own instances. */
    @After
    public void forgetDatabases() throws Exception {
        // Each class must declare a static field named exactly instance, or getDeclaredField
        // throws and the teardown fails. The first null passed to set is the receiver, which a
        // static field ignores.
        for (Class<?> type : Arrays.asList(NoteDatabase.class, TaskDatabase.class)) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    @Test
    public void savedNoteIsListedWithItsImagesAndAudio() throws Exception {
        NoteRepository notes = new NoteRepository(context);
        NoteModel note = new NoteModel();
        note.setNoteTitle("Shopping");
        note.setNoteImage(Arrays.asList("/img/a.jpg", "/img/b.jpg"));
        note.setNoteAudioPath(Arrays.asList("/rec/1.wav"));
        notes.saveNote(note);

        // Because background drains the queued writes first, the saved note is already in the
        // table when loadAllNotes runs. single then demands exactly one row.
        NoteModel stored = single(background(notes::loadAllNotes));
        // A positive id shows the database assigned the key on insert, since the model was saved
        // without one.
        assertTrue(stored.getId() > 0);
        assertEquals("Shopping", stored.getNoteTitle());
        // Two paths given in order come back equal as a list, so the stored form keeps both count
        // and order.
        assertEquals(Arrays.asList("/img/a.jpg", "/img/b.jpg"), stored.getNoteImage());
        assertEquals(Arrays.asList("/rec/1.wav"), stored.getNoteAudioPath());
        // No tag was ever set, so the tag must come back null rather than some default object.
        assertNull(stored.getNoteTag());
    }

    @Test
    public void noteMovesThroughArchiveHiddenStarredTrashAndIsDeleted() throws Exception {
        NoteRepository notes = new NoteRepository(context);
        notes.insertNote(new NoteModel());
        // The row is read back to get its stored id, so the later saves and updates change that
        // row instead of adding one. The empty loadAllNotes result after archiving confirms this:
        // an extra unarchived row would still be listed there.
        NoteModel note = single(background(notes::loadAllNotes));

        note.setArchived(true);
        notes.saveNote(note);
        assertEquals(1, observe(notes.getArchivedNotes()).size());
        assertTrue(background(notes::loadAllNotes).isEmpty());

        note.setArchived(false);
        note.setHidden(true);
        note.setFavourite(true);
        notes.updateNote(note);
        // With both flags set at once, the note must appear in the hidden list and in the starred
        // list.
        assertTrue(observe(notes.getArchivedNotes()).isEmpty());
        assertEquals(1, observe(notes.getHiddenNotes()).size());
        assertEquals(1, observe(notes.getStarredNotes()).size());

        note.setTrash(true);
        notes.updateNote(note);
        // getNotes lists the trashed note, and trash takes the note out of the hidden and starred
        // lists even though those flags are still set.
        assertEquals(1, observe(notes.getNotes()).size());
        assertTrue(observe(notes.getHiddenNotes()).isEmpty());
        assertTrue(observe(notes.getStarredNotes()).isEmpty());

        note.setTrash(false);
        notes.updateNote(note);
        // Clearing trash returns the note to the starred list, because its favourite flag was kept
        // meanwhile.
        assertTrue(observe(notes.getNotes()).isEmpty());
        assertEquals(1, observe(notes.getStarredNotes()).size());

        notes.deleteNote(note);
        assertTrue(observe(notes.getStarredNotes()).isEmpty());
        assertTrue(observe(notes.getHiddenNotes()).isEmpty());
    }

    @Test
    public void tagIsListedAndOtherNotesAreTheTaggedOnesOutsideTheNamedTags() throws Exception {
        NoteRepository notes = new NoteRepository(context);
        TagModel tag = new TagModel();
        tag.setName("Office");
        // The colour is stored as a string and must come back unchanged, character for character.
        tag.setColor("-65536");
        notes.insertTag(tag);
        notes.insertNote(tagged("Office"));
        notes.insertNote(tagged("Travel"));
        // An untagged note, so that getAllNotes can be shown to count only the two tagged ones of
        // the three inserted.
        notes.insertNote(new NoteModel());

        TagModel listed = single(observe(notes.getAllTags()));
        assertEquals("Office", listed.getName());
        assertEquals("-65536", listed.getColor());
        assertEquals(2, observe(notes.getAllNotes()).size());
        assertEquals("Office", single(observe(notes.getOfficeNotes())).getNoteTagName());
        // Travel has no tag row of its own, so its note falls into getOtherNotes, while Office
        // matches the inserted tag.
        assertEquals("Travel", single(observe(notes.getOtherNotes())).getNoteTagName());
    }

    @Test
    public void savedTaskIsListedAndMovesThroughItsLists() throws Exception {
        TaskRepository tasks = new TaskRepository(context);
        TaskModel task = new TaskModel();
        task.setTaskTittle("Trip");
        task.setTaskTextList(Arrays.asList("tickets", "bags"));
        // One checkbox state per text entry, in the same order; both lists must round trip as
        // given.
        task.setCheckBox(Arrays.asList("true", "false"));
        tasks.saveTask(task);

        TaskModel stored = single(background(tasks::getAllTasks));
        assertEquals("Trip", stored.getTaskTittle());
        assertEquals(Arrays.asList("tickets", "bags"), stored.getTaskTextList());
        assertEquals(Arrays.asList("true", "false"), stored.getCheckBox());

        stored.setArchived(true);
        // stored carries the database id, so this save changes the row: loadAllNotes would
        // otherwise still show the unarchived original.
        tasks.saveTask(stored);
        assertEquals(1, observe(tasks.getArchiveTasks()).size());
        assertTrue(background(tasks::getAllTasks).isEmpty());

        stored.setArchived(false);
        stored.setHidden(true);
        stored.setFavourite(true);
        tasks.update(stored);
        assertEquals(1, observe(tasks.getHiddenTasks()).size());
        assertEquals(1, observe(tasks.getStarredTasks()).size());

        stored.setTrash(true);
        tasks.update(stored);
        // As with notes, getTasks lists the trashed task and the hidden list drops it until trash
        // is cleared again.
        assertEquals(1, observe(tasks.getTasks()).size());
        assertTrue(observe(tasks.getHiddenTasks()).isEmpty());

        stored.setTrash(false);
        tasks.update(stored);
        assertTrue(observe(tasks.getTasks()).isEmpty());
        assertEquals(1, observe(tasks.getHiddenTasks()).size());

        tasks.delete(stored);
        assertTrue(observe(tasks.getHiddenTasks()).isEmpty());

        TagModel tag = new TagModel();
        tag.setName("Home");
        tasks.insertTag(tag);
        assertEquals("Home", single(observe(tasks.getAllTags())).getName());
    }

    /**
     * Both the added flag and the name are set, which is the tagged state the tag test relies on.
     */
    private static NoteModel tagged(String tagName) {
        NoteModel note = new NoteModel();
        note.setTagAdded(true);
        note.setNoteTagName(tagName);
        return note;
    }

    private static <T> T single(List<T> items) {
        assertEquals(1, items.size());
        return items.get(0);
    }

    /** Waits for the writes queued so far: they run one after another on this executor. */
    private static void awaitWrites(RoomDatabase database) throws InterruptedException {
        // The latch is counted down by a task queued behind all earlier work on the executor. The
        // five-second bound makes a stuck executor fail the test instead of hanging it.
        CountDownLatch done = new CountDownLatch(1);
        database.getTransactionExecutor().execute(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    /** Runs a blocking load off the main thread, after the queued writes, as the screens do. */
    private <T> T background(Callable<T> load) throws Exception {
        // Both databases are drained whichever repository is read, so a test may mix note and task
        // writes.
        awaitWrites(NoteDatabase.getInstance(context));
        awaitWrites(TaskDatabase.getInstance(context));
        // A failure inside the load surfaces from get as an ExecutionException, and a slow load as
        // a TimeoutException.
        return BACKGROUND.submit(load).get(5, TimeUnit.SECONDS);
    }

    /** The first value a fresh observer gets, after the queued writes. */
    private <T> T observe(LiveData<T> live) throws Exception {
        // A load that does nothing, used only for its draining of the queued writes.
        background(() -> null);
        AtomicReference<T> value = new AtomicReference<>();
        // Kept in a variable so that the same observer instance can be removed afterwards.
        Observer<T> observer = value::set;
        live.observeForever(observer);
        // Up to 500 rounds of idling and 10 ms sleeps, about five seconds in all. An empty list is
        // non-null and ends the loop at once; a LiveData that emits null or never emits makes this
        // return null.
        for (int i = 0; i < 500 && value.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Removing the observer leaves the LiveData with no active observer before the next
        // observe call.
        live.removeObserver(observer);
        return value.get();
    }
}
