/*
 * Lists the .wav recordings found in the task audio folder, shown as a two-column grid or a
 * vertical list depending on the saved NotesPreferences choice, and lets the user play, share or
 * delete them. onCreateView starts a FileListTask with this fragment as its FileSelectionListener,
 * and onFilesSelected stores the list and builds a VoiceFilesAdapter. Three lists stay in step by
 * index: files, the adapter's checked states and selectedPaths. Deleting through the dialog, or a
 * result returned from the player, removes entries from these lists and sends a local refresh
 * broadcast.
 */
package app.files;

import app.adapter3.VoiceFilesAdapter;
import app.listener.FileSelectionListener;
import app.listener.ViewEventListener;
import app.notes.FileListTask;
import app.notes.NoteFileUtils;
import app.settings2.NotesPreferences;

import android.app.Activity;
import android.app.AlertDialog;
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

public final class RecordingListFragment extends BaseNoteFragment
        implements FileSelectionListener, ViewEventListener {

    private TextView emptyView;
    /**
     * Despite its name, holds the absolute path of every listed file, not only the checked ones.
     * It is rebuilt by updateEmptyView only when the list is non-empty and stays null until then;
     * onItemClick reads it by position.
     */
    private ArrayList<String> selectedPaths;
    /**
     * Index i matches adapter row i, its checked state and selectedPaths entry i.
     */
    private ArrayList<File> files = new ArrayList<>();
    /**
     * Null until onFilesSelected runs; the click and selection methods check for that.
     */
    private VoiceFilesAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Read in onCreateView before the file task starts, then used by onFilesSelected to pick the
     * layout manager.
     */
    private boolean isListMode;

    public RecordingListFragment() {
        super(R.layout.fragment_feature);
    }

    /**
     * An empty list gives a toast and no dialog; otherwise the user must confirm with the positive
     * button before any file is deleted.
     */
    private void showDeleteDialog(final ArrayList<String> checkedPaths) {
        if (checkedPaths.size() > 0) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(R.string.delete_recording);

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
     * Removes each checked file from disk and from files, working from the adapter's checked
     * states, not from the paths passed to the dialog. Example: checked states T,F,T remove index
     * 2 and then index 0, leaving only the original middle file. The adapter is then updated and
     * the other screens are told to refresh.
     */
    private static final void onDeleteConfirmed(RecordingListFragment this_, DialogInterface dialog, int which) {
        // Walk backwards so removing an entry doesn't shift the indices still to check
        int size = this_.adapter.getItemCount() - 1;
        if (-1 < size) {
            do {
                if (this_.adapter.getCheckedStates()[size]) {
                    File outputFile = new File(this_.files.get(size).getAbsolutePath());
                    outputFile.delete();
                    this_.files.remove(size);
                }
                // Index 0 is the last one visited; breaking here avoids stepping to -1.
                if (size == 0) break;
                --size;
            } while (true);
        }
        this_.adapter.setFiles(this_.files);
        this_.adapter.notifyDataSetChanged();
        this_.showToast(String.valueOf(this_.getContext() != null && this_.getContext().getResources() != null ? this_.getContext().getResources().getString(R.string.deleted_successfully) : null));
        this_.updateEmptyView(this_.files);

        // Sent after the local list is rebuilt, so listeners are told only once this screen is up
        // to date.
        this_.sendRefreshBroadcast();
        dialog.dismiss();
    }

    private static final void onDeleteCancel(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Gathers the absolute paths of checked rows from position 0 up to the last item and hands
     * them to the confirmation dialog. It does nothing before the adapter exists or when it is
     * empty.
     */
    public final void onDeleteClick() {
        if (this.adapter != null) {
            if (this.adapter.getItemCount() > 0) {
                final ArrayList<String> checkedPaths = new ArrayList<>();
                int size = adapter.getItemCount() - 1;
                if (-1 < size) {
                    int n = 0;
                    do {
                        if (this.adapter.getCheckedStates()[n]) {
                            File outputFile = this.files.get(n);
                            checkedPaths.add(outputFile.getAbsolutePath());
                        }
                        if (n == size) break;
                        ++n;
                    } while (true);
                }
                showDeleteDialog(checkedPaths);
            }
        }
    }

    /**
     * Uses the same checked-path collection as onDeleteClick and passes the result to share.
     */
    public final void onShareClick() {
        if (this.adapter != null) {
            if (this.adapter.getItemCount() > 0) {
                final ArrayList<String> checkedPaths = new ArrayList<>();
                int size = adapter.getItemCount() - 1;
                if (-1 < size) {
                    int n = 0;
                    do {
                        if (this.adapter.getCheckedStates()[n]) {
                            File outputFile = this.files.get(n);
                            checkedPaths.add(outputFile.getAbsolutePath());
                        }
                        if (n == size) break;
                        ++n;
                    } while (true);
                }
                share(checkedPaths);
            }
        }
    }

    /**
     * Builds a single SEND_MULTIPLE intent with one content URI for each path, a text extra and a
     * wildcard MIME type, then opens the chooser. With no paths it shows a fixed toast.
     */
    private void share(final ArrayList<String> paths) {
        if (paths.size() > 0) {
            final Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");
            intent.putExtra("android.intent.extra.TEXT", "Download this cool " + getString(R.string.app_name) + " app from https://play.google.com/store/apps/details?id=" + requireActivity().getPackageName());
            intent.setType("*/*");
            // Grants read access to the shared content URIs. The authority below must match this
            // package's FileProvider declaration.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            final ArrayList<Uri> uris = new ArrayList<>();
            for (String path : paths) {
                uris.add(FileProvider.getUriForFile(requireActivity(), requireActivity().getPackageName() + ".provider", new File(path)));
            }
            intent.putParcelableArrayListExtra("android.intent.extra.STREAM", uris);
            startActivity(Intent.createChooser(intent, "Share"));
        } else {
            showToast("Please select item");
        }
    }

    /**
     * Sends the "custom-task-refresh" action with a true boolean extra through
     * LocalBroadcastManager, so only receivers registered in this app process get it.
     */
    private void sendRefreshBroadcast() {
        final Intent intent = new Intent("custom-task-refresh");
        intent.putExtra("intent_all_note_string", true);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent);
    }

    /**
     * Besides toggling between list and empty view, it refills selectedPaths from the list, so
     * calling it after a removal keeps the paths in step with files.
     */
    private void updateEmptyView(final ArrayList<File> list) {
        if (list.size() > 0) {
            this.selectedPaths = new ArrayList<>();
            for (File file : list) {
                this.selectedPaths.add(file.getAbsolutePath());
            }
            this.recyclerView.setVisibility(View.VISIBLE);
            this.emptyView.setVisibility(View.GONE);
        } else {
            this.recyclerView.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true only when it actually ended an active selection, so the caller can tell whether
     * the call was handled.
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

    @Override
    public void onItemClick(final View view, final int n) {
        // Passes the full path list and the tapped path to openPlayer, so the player knows every
        // recording and which one to start with.
        this.openPlayer(this.selectedPaths, this.selectedPaths.get(n), false);
        trackEvent("Add_Note_Page", "Default");
    }

    @Override
    public boolean onItemLongClick(final View view, final int n) {
        return false;
    }

    /**
     * Each call replaces the layout manager and builds a new adapter over the new list, dropping
     * any earlier selection. updateEmptyView runs first so selectedPaths is filled before any row
     * can be tapped.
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
        adapter = new VoiceFilesAdapter(requireContext(), this.files, this, isListMode);
        this.recyclerView.setAdapter(this.adapter);
    }

    /**
     * For request code 202 with data, it removes the returned index from both selectedPaths and
     * files, then updates the adapter and notifies other screens.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled result leaves the list untouched.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        if (requestCode == 202) {
            if (intent == null) {
                return;
            }
            // Drop the entry at the returned index and refresh the list
            Integer songIndex = intent.getIntExtra("PARAM_SONG_INDEX", 0);
            this.selectedPaths.remove((int) songIndex);
            this.files.remove((int) songIndex);
            this.adapter.setFiles(this.files);
            this.adapter.notifyDataSetChanged();
            this.updateEmptyView(this.files);
            this.sendRefreshBroadcast();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View inflate = layoutInflater.inflate(R.layout.fragment_feature, viewGroup, false);
        this.emptyView = inflate.findViewById(R.id.tv_no_item);
        this.recyclerView = inflate.findViewById(R.id.recycleView);
        isListMode = new NotesPreferences(requireContext()).getShowList();
        final String audioPath = NoteFileUtils.Companion.getTaskAudioPath();
        File audioFile = new File(audioPath);
        if (audioFile.exists()) {
            new FileListTask(requireContext(), this, audioFile, ".wav").start();
        } else {
            this.recyclerView.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.VISIBLE);
        }
        return inflate;
    }

    @Override
    public void onItemSwiped(int i) {

    }

}
