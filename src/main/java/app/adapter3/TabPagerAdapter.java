/*
 * Serves a fixed two-page pager, notes at position 0 and tasks at position 1, with both fragments
 * created once in the constructor and reused by getItem; the other methods pass search text and
 * display flags to one of the two.
 */
package app.adapter3;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

import app.files.NoteFragment;
import app.files.TaskFragment;

public final class TabPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    private final int pageCount;

    private NoteFragment noteFragment;
    private TaskFragment taskFragment;

    public TabPagerAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);

        Intrinsics.checkNotNullParameter(fm, "fm");

        // Two pages: the notes, then the tasks (behavior is only the pager's resume flag).
        pageCount = 2;
        noteFragment = new NoteFragment();
        taskFragment = new TaskFragment();
    }

    @Override
    public Fragment getItem(int position) {
        return position == 1 ? taskFragment : noteFragment;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    public final void filterNotes(String query) {
        noteFragment.filterNotes(query);
    }

    public final void filterTasks(String query) {
        taskFragment.filterTasks(query);
    }

    /**
     * The flag goes unchanged to the notes fragment's setLinearLayout.
     */
    public final void setNoteMode(boolean isGridMode) {
        noteFragment.setLinearLayout(isGridMode);
    }

    public final void setTaskMode(boolean isDarkMode) {
        taskFragment.setDarkMode(isDarkMode);
    }

    /**
     * Position 0 asks the notes fragment to clear its selection, 1 asks the task fragment to
     * dismiss it, and any other position returns false without calling either.
     */
    public final boolean hasContent(int position) {
        return position == 0 ? noteFragment.clearSelection() : position != 1 ? false : taskFragment.dismissSelection();
    }
}
