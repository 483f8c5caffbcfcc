/*
 * Lists the exported .zip archives found under the note zip folder in a RecyclerView, either as a
 * two-column grid or as a vertical list depending on the saved NotesPreferences choice.
 * onCreateView starts a FileListTask that is given this fragment as its FileSelectionListener, and
 * onFilesSelected receives the file list, stores it and builds the ExportedFilesAdapter. Delete
 * and share both read the adapter's checked states, indexed in step with the files list, and
 * deleting goes through a confirmation dialog. The host activity must implement
 * ExportNoteListener, which is passed the adapter's selection-mode changes.
 */
package app.files;

import app.adapter3.ExportedFilesAdapter;
import app.listener.FileSelectionListener;
import app.listener.ViewEventListener;
import app.notes.FileListTask;
import app.notes.NoteFileUtils;
import app.settings2.NotesPreferences;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;

import java.io.File;
import java.util.ArrayList;

public final class ExportFileFragment extends BaseNoteFragment
        implements FileSelectionListener, ViewEventListener, ExportedFilesAdapter.ExportNoteListener {

    /**
     * Host activity callback, set in onAttach and null-checked again before each use.
     */
    private ExportNoteListener listener;
    private TextView emptyView;
    /**
     * Position i here matches adapter row i and checked state i; onFilesSelected replaces the
     * whole list.
     */
    private ArrayList<File> files = new ArrayList<>();
    /**
     * Stays null until onFilesSelected runs, which is why the click and selection methods check it
     * first.
     */
    private ExportedFilesAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Read once in onCreateView, before the file task starts, so onFilesSelected sees the stored
     * value when it picks the layout manager and builds the adapter.
     */
    private boolean isListMode;

    /**
     * Gets the flag from onSelectionModeChanged unchanged, so the host can update its own controls
     * when the adapter enters or leaves selection mode.
     */
    public interface ExportNoteListener {
        void onSelectionChanged(boolean show);
    }

    public ExportFileFragment() {
        super(R.layout.fragment_feature);
    }

    /**
     * With an empty list it shows a toast and no dialog. The paths are only counted here: the
     * confirm handler works from the adapter's checked states again, not from this list.
     */
    private void showDeleteDialog(final ArrayList<String> selectedPaths) {
        if (selectedPaths.size() > 0) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(R.string.delete_recording);

            // If the context or its resources are unavailable the button label is null.
            builder.setPositiveButton(getContext() != null && getContext().getResources() != null ? getContext().getResources().getString(R.string.yes) : null,
                    (dialog, which) -> onDeleteConfirmed(this, dialog, which));

            builder.setNegativeButton(getContext() != null && getContext().getResources() != null ? getContext().getResources().getString(R.string.no) : null,
                    (dialog, which) -> onDeleteCancel(dialog, which));

            builder.show();
        } else {
            showToast(String.valueOf(getContext() != null && getContext().getResources() != null ? getContext().getResources().getString(R.string.please_select_item) : null));
        }
    }

    /**
     * Static handler that takes the fragment explicitly. Example: four files with checked states
     * F,T,F,T start at index 3, remove 3, skip 2, remove 1, skip 0, leaving the original files 0
     * and 2. The adapter then gets the shortened list and the empty view is updated.
     */
    private static final void onDeleteConfirmed(ExportFileFragment this_, DialogInterface dialog, int which) {
        // Walk backwards so removing an entry doesn't shift the indices still to check
        int size = this_.adapter.getItemCount() - 1;
        if (-1 < size) {
            do {
                if (this_.adapter.getCheckedStates()[size]) {
                    File outputFile = new File(this_.files.get(size).getAbsolutePath());
                    outputFile.delete();
                    this_.files.remove(size);
                }
                // Breaking at 0 before the decrement makes index 0 the last one checked and ends
                // the loop.
                if (size == 0) break;
                --size;
            } while (true);
        }
        this_.adapter.setFiles(this_.files);
        this_.adapter.notifyDataSetChanged();
        this_.showToast(String.valueOf(this_.getContext() != null && this_.getContext().getResources() != null ? this_.getContext().getResources().getString(R.string.deleted_successfully) : null));
        this_.updateEmptyView(this_.files);

        dialog.dismiss();
    }

    private static final void onDeleteCancel(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Collects the absolute paths of checked rows in ascending order and passes them to
     * showDeleteDialog. It does nothing before the adapter exists or while the list is empty.
     */
    public final void onDeleteClick() {
        if (this.adapter != null) {
            if (this.adapter.getItemCount() > 0) {
                final ArrayList<String> selectedPaths = new ArrayList<>();
                int size = adapter.getItemCount() - 1;
                if (-1 < size) {
                    int n = 0;
                    do {
                        if (this.adapter.getCheckedStates()[n]) {
                            File outputFile = this.files.get(n);
                            selectedPaths.add(outputFile.getAbsolutePath());
                        }
                        // n runs from 0 through size inclusive, so the checked-state array must be
                        // at least as long as the item count.
                        if (n == size) break;
                        ++n;
                    } while (true);
                }
                showDeleteDialog(selectedPaths);
            }
        }
    }

    /**
     * Uses the same collection of checked paths as onDeleteClick, but passes them to share.
     */
    public final void onShareClick() {
        if (this.adapter != null) {
            if (this.adapter.getItemCount() > 0) {
                final ArrayList<String> selectedPaths = new ArrayList<>();
                int size = adapter.getItemCount() - 1;
                if (-1 < size) {
                    int n = 0;
                    do {
                        if (this.adapter.getCheckedStates()[n]) {
                            File outputFile = this.files.get(n);
                            selectedPaths.add(outputFile.getAbsolutePath());
                        }
                        if (n == size) break;
                        ++n;
                    } while (true);
                }
                share(selectedPaths);
            }
        }
    }

    /**
     * Builds one SEND_MULTIPLE intent carrying a content URI for each path, a text extra and the
     * wildcard MIME type, then opens the system chooser. With no paths it shows a fixed toast
     * instead.
     */
    private void share(final ArrayList<String> paths) {
        if (paths.size() > 0) {
            final Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");
            intent.putExtra("android.intent.extra.TEXT", "Download this cool " + getString(R.string.app_name) + " app from https://play.google.com/store/apps/details?id=" + requireActivity().getPackageName());
            intent.setType("*/*");
            // Lets the receiving app read the content URIs granted by the FileProvider.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            final ArrayList<Uri> uris = new ArrayList<>();
            for (String path : paths) {
                // FileProvider.getUriForFile throws IllegalArgumentException for a file outside
                // the paths the provider exposes under this authority.
                uris.add(FileProvider.getUriForFile(requireActivity(), requireActivity().getPackageName() + ".provider", new File(path)));
            }
            intent.putParcelableArrayListExtra("android.intent.extra.STREAM", uris);
            startActivity(Intent.createChooser(intent, "Share"));
        } else {
            showToast("Please select item");
        }
    }

    /**
     * Returns true only when the adapter was in selection mode and its selection was cleared, so
     * the caller can tell whether the call undid anything.
     */
    public final boolean clearSelection() {
        if (this.adapter != null) {
            if (this.adapter.getSelectionMode()) {
                this.adapter.clearSelection();
                return true;
            }
        }
        return false;
    }

    /**
     * Each call replaces the layout manager and builds a new adapter, so any earlier selection is
     * lost. The fragment is passed both as the row event listener and as the adapter's export
     * listener.
     */
    @Override
    public void onFilesSelected(final ArrayList<File> list) {
        this.files = list;
        updateEmptyView(list);
        if (!isListMode) {
            this.recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        } else {
            this.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        }
        adapter = new ExportedFilesAdapter(requireContext(), this.files, this, isListMode, this);
        this.recyclerView.setAdapter(this.adapter);
    }

    /**
     * Attaching to a host that does not implement ExportNoteListener throws, so the fragment only
     * works inside such an activity.
     */
    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        if (context instanceof ExportNoteListener) {
            this.listener = (ExportNoteListener) context;
            return;
        }
        throw new RuntimeException(context + " must implement ExportNoteListener");
    }

    /**
     * The views are bound before the task starts because onFilesSelected and updateEmptyView use
     * them. When the export folder is missing only the empty view is shown and the adapter stays
     * null.
     */
    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View inflate = layoutInflater.inflate(R.layout.fragment_feature, viewGroup, false);
        this.emptyView = inflate.findViewById(R.id.tv_no_item);
        this.recyclerView = inflate.findViewById(R.id.recycleView);
        isListMode = new NotesPreferences(requireContext()).getShowList();
        final String exportPath = NoteFileUtils.Companion.getNoteZipPath();
        File exportFile = new File(exportPath);
        if (exportFile.exists()) {
            new FileListTask(requireContext(), this, exportFile, ".zip").start();
        } else {
            this.recyclerView.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.VISIBLE);
        }
        return inflate;
    }

    /**
     * A non-empty list shows the RecyclerView; an empty one hides it and shows the empty text
     * instead.
     */
    private void updateEmptyView(final ArrayList<File> list) {
        if (list.size() > 0) {
            this.recyclerView.setVisibility(View.VISIBLE);
            this.emptyView.setVisibility(View.GONE);
        } else {
            this.recyclerView.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called by the adapter; passed on to the host only when a listener is attached.
     */
    @Override
    public void onSelectionModeChanged(final boolean b) {
        if (this.listener != null) {
            this.listener.onSelectionChanged(b);
        }
    }

    /**
     * Only logs an analytics event; a click does not open the archive.
     */
    @Override
    public void onItemClick(final View view, int n) {
        trackEvent("Dash_Page", "Default");
    }

    /**
     * Returning false leaves the long click unconsumed.
     */
    @Override
    public boolean onItemLongClick(final View view, final int n) {
        return false;
    }

    /**
     * Swipes are ignored here.
     */
    @Override
    public void onItemSwiped(int i) {

    }
}
