package app.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.notes.db.NoteDatabase;

import java.util.Arrays;
import java.util.List;

import app.notes.dao.NoteDao;
import v4.NoteModel;
import v4.TagModel;

/**
 * The notes screens' access to NoteDatabase. Writes run one after another on the database's
 * transaction executor; the lists are LiveData that follow every change.
 */
public class NoteRepository {
    /** Tag names with a list of their own; "others" are the tagged notes outside them. */
    private static final List<String> NAMED_TAGS = Arrays.asList("Office", "Home", "Inspirational", "Events");

    private final NoteDatabase database;
    private final NoteDao noteDao;

    public NoteRepository(Context context) {
        database = NoteDatabase.getInstance(context);
        noteDao = database.noteDao();
    }

    /** Failures are printed, not thrown, as the callers expect no answer. */
    private void write(Runnable write) {
        database.getTransactionExecutor().execute(() -> {
            try {
                write.run();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        });
    }

    public void insertNote(NoteModel note) {
        write(() -> noteDao.insertNote(note));
    }

    public void updateNote(NoteModel note) {
        write(() -> noteDao.updateNote(note));
    }

    /** Inserts a note that has no row yet (id 0) and updates any other. */
    public void saveNote(NoteModel note) {
        write(() -> {
            if (note.getId() == 0) {
                noteDao.insertNote(note);
            } else {
                noteDao.updateNote(note);
            }
        });
    }

    /** Removes the row for good (moving to trash is an update of isTrash). */
    public void deleteNote(NoteModel note) {
        write(() -> noteDao.deleteNote(note));
    }

    public void insertTag(TagModel tag) {
        write(() -> noteDao.insertTag(tag));
    }

    public LiveData<List<TagModel>> getAllTags() {
        return noteDao.getAllTags();
    }

    /** Blocking, for background threads: the notes neither hidden, archived nor trashed. */
    public List<NoteModel> loadAllNotes() {
        return noteDao.getVisibleNotes();
    }

    /** All tagged notes. */
    public LiveData<List<NoteModel>> getAllNotes() {
        return noteDao.getTaggedNotes();
    }

    public LiveData<List<NoteModel>> getArchivedNotes() {
        return noteDao.getArchivedNotes();
    }

    public LiveData<List<NoteModel>> getHiddenNotes() {
        return noteDao.getHiddenNotes();
    }

    public LiveData<List<NoteModel>> getStarredNotes() {
        return noteDao.getFavouriteNotes();
    }

    public LiveData<List<NoteModel>> getSketchNotes() {
        return noteDao.getSketchNotes();
    }

    public LiveData<List<NoteModel>> getReminderNotes() {
        return noteDao.getReminderNotes();
    }

    /** The trash. */
    public LiveData<List<NoteModel>> getNotes() {
        return noteDao.getTrashedNotes();
    }

    public LiveData<List<NoteModel>> getOfficeNotes() {
        return noteDao.getOfficeNotes();
    }

    public LiveData<List<NoteModel>> getHomeNotes() {
        return noteDao.getHomeNotes();
    }

    public LiveData<List<NoteModel>> getInspirationalNotes() {
        return noteDao.getInspirationalNotes();
    }

    public LiveData<List<NoteModel>> getEventNotes() {
        return noteDao.getEventNotes();
    }

    public LiveData<List<NoteModel>> getOtherNotes() {
        return noteDao.getNotesExcludingTags(NAMED_TAGS);
    }
}
