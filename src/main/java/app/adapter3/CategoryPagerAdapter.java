/*
 * Serves a two-page pager for one category chosen by the title fixed at construction: the
 * constructor creates only that category's notes and tasks fragments, and getItem returns the
 * tasks one for position 1 and the notes one for any other position. The other six fragment fields
 * stay null, so each public method below works only for the title whose fragment it touches.
 */
package app.adapter3;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

import app.files.ExportFileFragment;
import app.files.FeatureFragment;
import app.files.NotesFragment;
import app.files.NotesFragment2;
import app.files.RecordingListFragment;
import app.files.RecordingsFragment;
import app.files.TaskFeatureFragment;
import app.files.TaskListFragment;

public final class CategoryPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    private final int tabPosition;

    private NotesFragment noteFeatureFragment;

    private RecordingsFragment voiceNoteFragment;

    private NotesFragment2 trashNoteFragment;

    private ExportFileFragment exportNoteFragment;

    private RecordingListFragment voiceTaskFragment;

    private TaskListFragment trashTaskFragment;

    private TaskFeatureFragment taskFeatureFragment;

    private FeatureFragment exportTaskFragment;
    /**
     * Picks the fragment pair in the constructor, getItem, hasNotes and hasTasks; the strings All,
     * Voice, Trash and Export are matched exactly, with case.
     */
    private String title;

    public CategoryPagerAdapter(FragmentManager fm, int behavior, String title) {
        super(fm, behavior);

        // Both checks throw before any fragment is built if title or fm is null.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNull(fm);

        this.title = title;
        // Two pages for every title: the notes one, then the tasks one (behavior is the pager's flag).
        this.tabPosition = 2;
        // Each fragment is created once here, so getItem hands back the same instances on every
        // call; an unmatched title creates none and leaves all eight fields null.
        switch (title) {
            case "All":
                taskFeatureFragment = new TaskFeatureFragment();
                noteFeatureFragment = new NotesFragment();
                break;
            case "Voice":
                voiceNoteFragment = new RecordingsFragment();
                voiceTaskFragment = new RecordingListFragment();
                break;
            case "Trash":
                trashNoteFragment = new NotesFragment2();
                trashTaskFragment = new TaskListFragment();
                break;
            case "Export":
                exportNoteFragment = new ExportFileFragment();
                exportTaskFragment = new FeatureFragment();
                break;
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Same title switch as the constructor; for example title Voice with position 1 returns
        // voiceTaskFragment, with position 0 voiceNoteFragment.
        switch (title) {
            case "All":
                return position == 1 ? taskFeatureFragment : noteFeatureFragment;
            case "Voice":
                return position == 1 ? voiceTaskFragment : voiceNoteFragment;
            case "Trash":
                return position == 1 ? trashTaskFragment : trashNoteFragment;
            case "Export":
                return position == 1 ? exportTaskFragment : exportNoteFragment;
        }
        // Any other title falls back to the export tabs
        return position == 1 ? exportTaskFragment : exportNoteFragment;
    }

    @Override
    public int getCount() {
        return tabPosition;
    }

    /**
     * Asks the current category's notes fragment to leave its selection and passes on that
     * fragment's boolean; an unmatched title returns false without touching any fragment.
     */
    public final boolean hasNotes() {
        switch (title) {
            case "All":
                return noteFeatureFragment.clearSelection();
            case "Voice":
                return voiceNoteFragment.exitSelectionMode();
            case "Trash":
                return trashNoteFragment.closeSelectionMode();
            case "Export":
                return exportNoteFragment.clearSelection();
        }
        return false;
    }

    /**
     * Task-side twin of hasNotes, calling the current category's task fragment and returning its
     * result, or false for an unmatched title.
     */
    public final boolean hasTasks() {
        switch (title) {
            case "All":
                return taskFeatureFragment.cancelSelection();
            case "Voice":
                return voiceTaskFragment.clearSelection();
            case "Trash":
                return trashTaskFragment.clearSelectionIfActive();
            case "Export":
                return exportTaskFragment.clearSelection();
        }
        return false;
    }

    /**
     * Needs the Trash title; this calls confirmDelete and clearTrashNotes calls confirmRestore on
     * the trash notes fragment.
     */
    public final void refreshTrashNotes() {
        trashNoteFragment.confirmDelete();
    }

    public final void clearTrashNotes() {
        trashNoteFragment.confirmRestore();
    }

    /**
     * Needs the Voice title; this calls deleteSelected, while reloadVoiceNotes calls shareSelected
     * on the voice notes fragment.
     */
    public final void refreshVoiceNotes() {
        voiceNoteFragment.deleteSelected();
    }

    /**
     * Needs the Export title; this triggers the share action and cancelExportNotes the delete
     * action of the export notes fragment.
     */
    public final void exportNotes() {
        exportNoteFragment.onShareClick();
    }

    public final void cancelExportNotes() {
        exportNoteFragment.onDeleteClick();
    }

    public final void reloadVoiceNotes() {
        voiceNoteFragment.shareSelected();
    }

    /**
     * Needs the All title; the category number, view and label go to the notes fragment unchanged.
     */
    public final void setNoteTitleView(int category, TextView titleView, String label) {
        Intrinsics.checkNotNullParameter(titleView, "tvTitle");
        Intrinsics.checkNotNullParameter(label, "title");

        noteFeatureFragment.showCategory(category, titleView, label);
    }

    public final void setTaskTitleView(int category, TextView titleView, String label) {
        Intrinsics.checkNotNullParameter(titleView, "tvTitle");
        Intrinsics.checkNotNullParameter(label, "title");

        taskFeatureFragment.filterByCategory(category, titleView, label);
    }

    public final void reloadNoteFeature() {
        noteFeatureFragment.loadCurrentList();
    }

    /**
     * Needs the Voice title; this triggers delete and reloadVoiceTasks share on the voice task
     * fragment.
     */
    public final void refreshVoiceTasks() {
        voiceTaskFragment.onDeleteClick();
    }

    /**
     * Needs the Trash title; this and clearTrashTasks open the task fragment's delete and restore
     * confirmations.
     */
    public final void refreshTrashTasks() {
        trashTaskFragment.showDeleteConfirmation();
    }

    public final void clearTrashTasks() {
        trashTaskFragment.showRestoreConfirmation();
    }

    public final void exportTasks() {
        exportTaskFragment.requestShare();
    }

    public final void cancelExportTasks() {
        exportTaskFragment.requestDelete();
    }

    public final void reloadVoiceTasks() {
        voiceTaskFragment.onShareClick();
    }

    /**
     * The search and reload helpers touch only the All fragments; the query is passed on with no
     * null check here.
     */
    public final void searchNotes(String query) {
        noteFeatureFragment.filterNotes(query);
    }

    public final void searchTasks(String query) {
        taskFeatureFragment.filterTasks(query);
    }

    public final void reloadTaskFeature() {
        taskFeatureFragment.refreshTasks();
    }
}
