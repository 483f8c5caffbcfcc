package app.notes.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;

import java.util.List;

import v4.NoteModel;
import v4.TagModel;

/**
 * Notes and tags of NoteDatabase; NoteDaoImpl holds the SQL. The LiveData lists leave out trashed
 * notes (except getTrashedNotes) and re-query on every change of their table.
 */
@Dao
public interface NoteDao {
    Long insertNote(NoteModel note);

    void updateNote(NoteModel note);

    void deleteNote(NoteModel note);

    Long insertTag(TagModel tag);

    LiveData<List<TagModel>> getAllTags();

    /** Blocking: notes neither hidden, archived nor trashed, newest first. */
    List<NoteModel> getVisibleNotes();

    LiveData<List<NoteModel>> getArchivedNotes();

    LiveData<List<NoteModel>> getHiddenNotes();

    LiveData<List<NoteModel>> getFavouriteNotes();

    LiveData<List<NoteModel>> getSketchNotes();

    LiveData<List<NoteModel>> getReminderNotes();

    LiveData<List<NoteModel>> getTrashedNotes();

    LiveData<List<NoteModel>> getTaggedNotes();

    LiveData<List<NoteModel>> getHomeNotes();

    LiveData<List<NoteModel>> getOfficeNotes();

    LiveData<List<NoteModel>> getInspirationalNotes();

    LiveData<List<NoteModel>> getEventNotes();

    /** Tagged notes whose tag name is none of excludedTags. */
    LiveData<List<NoteModel>> getNotesExcludingTags(List<String> excludedTags);
}
