/*
 * Lists recorded .wav files from the notes audio folder, opens a tapped one in a player, and
 * deletes or shares the ones checked in the adapter. onCreateView finds the views and starts a
 * FileListTask on the folder with this fragment as its listener. onFilesSelected then stores the
 * files, builds a new VoiceFilesAdapter and calls updateVisibility, which rebuilds paths and tells
 * the host through ListVisibilityListener whether the list is showing. The files list, the paths
 * list and the adapter's checked-state array are all read by the same position. onDeleteConfirmed
 * removes from files and rebuilds paths through updateVisibility, while onActivityResult removes
 * the same index from both, and each ends with a local refresh broadcast.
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
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;

import java.io.File;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class RecordingsFragment extends BaseNoteFragment implements FileSelectionListener, ViewEventListener {
    /**
     * Replaced on each onFilesSelected call and null until the first list arrives, which is why
     * the selection methods check it first.
     */
    private VoiceFilesAdapter adapter;
    /**
     * Current recordings in adapter order, so index i here matches position i in the adapter's
     * checked states. It starts empty from the constructor and is replaced by onFilesSelected.
     */
    private ArrayList<File> files;
    /**
     * The host context, captured in onAttach; it is told true when the list is shown and false
     * when the empty text is.
     */
    private ListVisibilityListener listener;
    private TextView noItemView;
    /**
     * Absolute paths parallel to files, handed to the player on a click; null until
     * updateVisibility first sees a non-empty list.
     */
    private ArrayList<String> paths;
    private RecyclerView recyclerView;
    /**
     * Read from NotesPreferences.getShowList in onCreateView; it picks the layout manager in
     * onFilesSelected and is passed to the adapter.
     */
    private boolean useGridLayout;

    /**
     * Handler for the dialog's negative button: closes the dialog without touching any file.
     */
    private static final void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Tells receivers inside this app's process to reload notes after recordings were removed; the
     * boolean extra is always true here.
     */
    private final void sendRefreshBroadcast() {
        Intent intent = new Intent("custom-note-refresh");
        intent.putExtra("intent_all_note_string", true);
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent);
    }

    /**
     * Shows the list when it has items, otherwise the empty text.
     * Paths are rebuilt only for a non-empty list, so an empty list leaves paths unchanged.
     */
    private final void updateVisibility(ArrayList<File> status) {
        if (status.size() > 0) {
            this.paths = new ArrayList<>();
            for (File file : status) {
                this.paths.add(file.getAbsolutePath());
            }
            RecyclerView recyclerView = this.recyclerView;
            // These Intrinsics checks throw if the views are not set yet, that is, if this runs
            // before onCreateView.
            if (recyclerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            }
            recyclerView.setVisibility(View.VISIBLE);
            TextView noItemView = this.noItemView;
            if (noItemView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvNoItem");
            }
            noItemView.setVisibility(View.GONE);
            if (this.listener != null) {
                this.listener.onVisibilityChanged(true);
            }
            return;
        }
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
        }
        recyclerView.setVisibility(View.GONE);
        TextView noItemView = this.noItemView;
        if (noItemView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvNoItem");
        }
        noItemView.setVisibility(View.VISIBLE);
        if (this.listener != null) {
            this.listener.onVisibilityChanged(false);
        }
    }

    /**
     * The layout id goes to the base class, and files starts empty so nothing is indexed before
     * the first load.
     */
    public RecordingsFragment() {
        super(R.layout.fragment_feature);
        this.files = new ArrayList<>();
    }

    /** Leaves selection mode if it is active; returns whether it was. */
    public final boolean exitSelectionMode() {
        // A null adapter means no list has loaded yet, so there is nothing to clear and the result
        // is false.
        boolean cleared = false;
        if (this.adapter != null) {
            if (this.adapter.getSelectionMode()) {
                this.adapter.clearSelection();
                cleared = true;
            }
        }
        return cleared;
    }

    /**
     * Collects the paths whose checkbox is set and hands them to confirmDelete; nothing happens
     * until an adapter exists and holds items.
     */
    public final void deleteSelected() {
        if (this.adapter != null) {
            if (this.adapter.getItemCount() > 0) {
                ArrayList<String> selectedPaths = new ArrayList<>();
                int itemCount = this.adapter.getItemCount();
                for (int i = 0; i < itemCount; i++) {
                    // Position i indexes both the checked-state array and files, so the two must
                    // share an order. Example: three items with states [false, true, true] yield
                    // the paths of files 1 and 2.
                    if (this.adapter.getCheckedStates()[i]) {
                        selectedPaths.add(this.files.get(i).getAbsolutePath());
                    }
                }
                confirmDelete(selectedPaths);
            }
        }
    }

    /**
     * Same selection walk as deleteSelected, but the paths go to shareItems.
     */
    public final void shareSelected() {
        if (this.adapter != null) {
            if (this.adapter.getItemCount() > 0) {
                ArrayList<String> selectedPaths = new ArrayList<>();
                int itemCount = this.adapter.getItemCount();
                for (int i = 0; i < itemCount; i++) {
                    if (this.adapter.getCheckedStates()[i]) {
                        selectedPaths.add(this.files.get(i).getAbsolutePath());
                    }
                }
                shareItems(selectedPaths);
            }
        }
    }

    /**
     * Shows a yes/no dialog when at least one path is given, otherwise a please-select toast. The
     * list only decides which branch runs; the yes handler rereads the adapter's checked states
     * itself.
     */
    private final void confirmDelete(final ArrayList<String> paths) {
        String string;
        Resources resources;
        String string2;
        Resources resources2;
        if (paths.size() > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(R.string.delete_recording);
            Context context = getContext();
            String str = null;
            // Button labels fall back to null when the fragment has no context.
            if (context == null || (resources2 = context.getResources()) == null) {
                string = null;
            } else {
                string = resources2.getString(R.string.yes);
            }
            builder.setPositiveButton(string, (dialog, which) -> onDeleteConfirmed(this, dialog, which));
            Context context2 = getContext();
            if (context2 != null && (resources = context2.getResources()) != null) {
                str = resources.getString(R.string.no);
            }
            builder.setNegativeButton(str, (dialog, which) -> dismissDialog(dialog, which));
            builder.show();
            return;
        }
        Context context3 = getContext();
        if (context3 != null && (resources2 = context3.getResources()) != null) {
            string2 = resources2.getString(R.string.please_select_item);
        } else {
            string2 = null;
        }
        showToast(String.valueOf(string2));
    }

    /**
     * Runs when yes is pressed: deletes each checked file from disk and from files, then updates
     * the adapter, shows a toast, updates visibility and broadcasts a refresh.
     */
    private static final void onDeleteConfirmed(RecordingsFragment fragment, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        VoiceFilesAdapter adapter = fragment.adapter;
        Intrinsics.checkNotNull(adapter);
        // Walk backwards so removals don't shift the indices still to be checked
        for (int position = adapter.getItemCount() - 1; -1 < position; position--) {
            if (adapter.getCheckedStates()[position]) {
                // Example: with five items and positions 1 and 3 checked, index 3 is removed
                // first, so index 1 still names the same file when its turn comes.
                File file = new File(fragment.files.get(position).getAbsolutePath());
                file.delete();
                fragment.files.remove(position);
            }
        }
        // The shortened list is handed back before the redraw so the adapter's item count matches
        // files.
        adapter.setFiles(fragment.files);
        adapter.notifyDataSetChanged();
        Context context = fragment.getContext();
        String message = null;
        if (context != null) {
            Resources resources = context.getResources();
            if (resources != null) {
                message = resources.getString(R.string.deleted_successfully);
            }
        }
        fragment.showToast(String.valueOf(message));
        // Rebuilds paths from the shortened files, or switches to the empty text when none are
        // left.
        fragment.updateVisibility(fragment.files);
        fragment.sendRefreshBroadcast();
        dialog.dismiss();
    }

    /**
     * Sends the given files through the system chooser as content URIs, with a text line linking
     * to this app's store page; an empty list only shows a toast.
     */
    private void shareItems(ArrayList<String> paths) {
        if (paths.size() > 0) {
            Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");
            intent.putExtra("android.intent.extra.TEXT", ("Download this cool " + getString(R.string.app_name)) + " app from https://play.google.com/store/apps/details?id=" + requireActivity().getPackageName());
            intent.setType("*/*");
            // Lets the receiving app read the content URIs.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            ArrayList<Uri> uris = new ArrayList<>();
            for (String path : paths) {
                File file = new File(path);
                // FileProvider builds each URI under the authority of the package name plus
                // .provider and throws IllegalArgumentException if the file lies outside that
                // provider's configured paths.
                uris.add(FileProvider.getUriForFile(requireActivity(), requireActivity().getPackageName() + ".provider", file));
            }
            intent.putParcelableArrayListExtra("android.intent.extra.STREAM", uris);
            startActivity(Intent.createChooser(intent, "Share"));
            return;
        }
        showToast("Please select item");
    }

    @Override // app.listener.ViewEventListener
    public void onItemClick(View view, int position) {
        // paths must have been built by a non-empty load, or checkNotNull throws; the adapter
        // position is used directly as its index.
        ArrayList<String> paths = this.paths;
        Intrinsics.checkNotNull(paths);
        String path = paths.get(position);
        Intrinsics.checkNotNullExpressionValue(path, "get(...)");
        // The full path list goes along with the chosen path, so the player receives every
        // recording as well as the tapped one.
        openPlayer(paths, path, false);
        trackEvent("Add_Note_Page", "Default");
    }

    @Override // app.listener.ViewEventListener
    public boolean onItemLongClick(View view, int position) {
        // Returning false leaves the long press unconsumed.
        return false;
    }

    @Override // app.listener.ViewEventListener
    public void onItemSwiped(int position) {
    }

    @Override // app.listener.FileSelectionListener
    public void onFilesSelected(ArrayList<File> status) {
        Intrinsics.checkNotNullParameter(status, "status");
        this.files = status;
        updateVisibility(status);
        if (!this.useGridLayout) {
            RecyclerView recyclerView = this.recyclerView;
            if (recyclerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            }
            recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        } else if (this.useGridLayout) {
            RecyclerView recyclerView = this.recyclerView;
            if (recyclerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        }
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        // A new adapter object replaces any earlier one, so selection kept in the old adapter is
        // no longer referenced.
        VoiceFilesAdapter voiceFilesAdapter = new VoiceFilesAdapter(context, this.files, this, this.useGridLayout);
        this.adapter = voiceFilesAdapter;
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
        }
        recyclerView.setAdapter(voiceFilesAdapter);
    }

    @Override // androidx.fragment.app.Fragment
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing changes when the player was cancelled.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        // Only request 202 with data is handled; the extra gives the index of a recording to drop,
        // defaulting to 0 when absent. The same index is removed from paths and files to keep them
        // aligned, and an index past the end throws IndexOutOfBoundsException.
        if (requestCode == 202 && data != null) {
            int index = data.getIntExtra("PARAM_SONG_INDEX", 0);
            ArrayList<String> paths = this.paths;
            Intrinsics.checkNotNull(paths);
            paths.remove(index);
            this.files.remove(index);
            VoiceFilesAdapter adapter = this.adapter;
            Intrinsics.checkNotNull(adapter);
            adapter.setFiles(this.files);
            adapter.notifyDataSetChanged();
            updateVisibility(this.files);
            sendRefreshBroadcast();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // The host context must implement ListVisibilityListener, otherwise attaching fails with a
        // RuntimeException; this sets the listener before onCreateView runs.
        if (context instanceof ListVisibilityListener) {
            this.listener = (ListVisibilityListener) context;
            return;
        }
        throw new RuntimeException(context + " must implement TextViewTextListener");
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Both view fields are set here, before anything can call updateVisibility, which throws
        // without them.
        View inflate = inflater.inflate(R.layout.fragment_feature, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        View findViewById = inflate.findViewById(R.id.tv_no_item);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.noItemView = (TextView) findViewById;
        View findViewById2 = inflate.findViewById(R.id.recycleView);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.recyclerView = (RecyclerView) findViewById2;
        // The host is first told the list is hidden, until the file list arrives.
        if (this.listener != null) {
            this.listener.onVisibilityChanged(false);
        }
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
        this.useGridLayout = new NotesPreferences(requireContext).getShowList();
        String recordingsDir = NoteFileUtils.Companion.getNoteAudioPath();
        File file = new File(recordingsDir);
        // An existing folder is scanned for .wav files by FileListTask, which gets this fragment
        // as its listener; a missing folder goes straight to the empty state.
        if (file.exists()) {
            Context requireContext2 = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext(...)");
            new FileListTask(requireContext2, this, file, ".wav").start();
        } else {
            RecyclerView recyclerView = this.recyclerView;
            if (recyclerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            }
            recyclerView.setVisibility(View.GONE);
            TextView textView = this.noItemView;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvNoItem");
            }
            textView.setVisibility(View.VISIBLE);
            if (this.listener != null) {
                this.listener.onVisibilityChanged(false);
            }
        }
        return inflate;
    }

    /**
     * Implemented by the host context; visible is true when recordings are shown and false when
     * the empty text is.
     */
    public interface ListVisibilityListener {
        void onVisibilityChanged(boolean visible);
    }
}
