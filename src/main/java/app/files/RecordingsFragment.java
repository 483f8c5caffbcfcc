package app.files;

import app.adapter3.VoiceFilesAdapter;
import app.listener.FileSelectionListener;
import app.listener.ViewEventListener;
import app.notes.FileListTask;
import app.notes.NoteFileUtils;
import app.settings2.NotesPreferences;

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
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

/**
 * Lists .wav recordings and supports multi-select delete and share. The host context must
 * implement ListVisibilityListener or onAttach throws.
 */
public final class RecordingsFragment extends BaseNoteFragment implements FileSelectionListener, ViewEventListener {
    private VoiceFilesAdapter adapter;
    /**
     * Indices into files line up with adapter positions and with the adapter's checked-state
     * array.
     */
    private ArrayList<File> files;
    private ListVisibilityListener listener;
    private TextView noItemView;
    /**
     * Absolute paths in the same order as files. Item clicks and the player result index into this
     * list.
     */
    private ArrayList<String> paths;
    private RecyclerView recyclerView;
    private boolean useGridLayout;

    private static final void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Local broadcast within this process asking note screens to reload.
     */
    private final void sendRefreshBroadcast() {
        Intent intent = new Intent("custom-note-refresh");
        intent.putExtra("intent_all_note_string", true);
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent);
    }

    /**
     * Shows the list when it has items, otherwise the empty text; 0 is VISIBLE and 8 is GONE.
     * Paths are rebuilt only for a non-empty list, so an empty list leaves paths unchanged.
     */
    private final void updateVisibility(ArrayList<File> status) {
        TextView textView = null;
        if (status.size() > 0) {
            this.paths = new ArrayList<>();
            Iterator<File> it = status.iterator();
            while (it.hasNext()) {
                File next = it.next();
                ArrayList<String> arrayList = this.paths;
                Intrinsics.checkNotNull(arrayList);
                arrayList.add(next.getAbsolutePath());
            }
            RecyclerView recyclerView = this.recyclerView;
            if (recyclerView == null) {
                // throwUninitializedPropertyAccessException always throws, so the null assignment
                // after it never runs.
                Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                recyclerView = null;
            }
            recyclerView.setVisibility(0);
            TextView textView2 = this.noItemView;
            if (textView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvNoItem");
            } else {
                textView = textView2;
            }
            textView.setVisibility(8);
            ListVisibilityListener listVisibilityListener = this.listener;
            if (listVisibilityListener != null) {
                listVisibilityListener.onVisibilityChanged(true);
                return;
            }
            return;
        }
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            recyclerView2 = null;
        }
        recyclerView2.setVisibility(8);
        TextView textView3 = this.noItemView;
        if (textView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvNoItem");
        } else {
            textView = textView3;
        }
        textView.setVisibility(0);
        ListVisibilityListener listVisibilityListener2 = this.listener;
        if (listVisibilityListener2 != null) {
            listVisibilityListener2.onVisibilityChanged(false);
        }
    }

    public RecordingsFragment() {
        super(R.layout.fragment_feature);
        // Starts as an empty list so the selection helpers have a list before loading finishes.
        this.files = new ArrayList<>();
    }

    /** Leaves selection mode if it is active; returns whether it was. */
    public final boolean exitSelectionMode() {
        VoiceFilesAdapter voiceFilesAdapter = this.adapter;
        boolean cleared = false;
        if (voiceFilesAdapter != null) {
            Intrinsics.checkNotNull(voiceFilesAdapter);
            if (voiceFilesAdapter.getSelectionMode()) {
                VoiceFilesAdapter voiceFilesAdapter2 = this.adapter;
                Intrinsics.checkNotNull(voiceFilesAdapter2);
                voiceFilesAdapter2.clearSelection();
                cleared = true;
            }
        }
        return cleared;
    }

    /**
     * Collects the paths of checked rows. Index i reads both checkedStates and files, so both must
     * hold at least itemCount entries in adapter order.
     */
    public final void deleteSelected() {
        VoiceFilesAdapter voiceFilesAdapter = this.adapter;
        if (voiceFilesAdapter != null) {
            Intrinsics.checkNotNull(voiceFilesAdapter);
            if (voiceFilesAdapter.getItemCount() > 0) {
                ArrayList<String> arrayList = new ArrayList<>();
                VoiceFilesAdapter voiceFilesAdapter2 = this.adapter;
                Intrinsics.checkNotNull(voiceFilesAdapter2);
                int itemCount = voiceFilesAdapter2.getItemCount();
                for (int i = 0; i < itemCount; i++) {
                    VoiceFilesAdapter voiceFilesAdapter3 = this.adapter;
                    Intrinsics.checkNotNull(voiceFilesAdapter3);
                    if (voiceFilesAdapter3.getCheckedStates()[i]) {
                        arrayList.add(this.files.get(i).getAbsolutePath());
                    }
                }
                confirmDelete(arrayList);
            }
        }
    }

    public final void shareSelected() {
        VoiceFilesAdapter voiceFilesAdapter = this.adapter;
        if (voiceFilesAdapter != null) {
            Intrinsics.checkNotNull(voiceFilesAdapter);
            if (voiceFilesAdapter.getItemCount() > 0) {
                ArrayList<String> arrayList = new ArrayList<>();
                VoiceFilesAdapter voiceFilesAdapter2 = this.adapter;
                Intrinsics.checkNotNull(voiceFilesAdapter2);
                int itemCount = voiceFilesAdapter2.getItemCount();
                for (int i = 0; i < itemCount; i++) {
                    VoiceFilesAdapter voiceFilesAdapter3 = this.adapter;
                    Intrinsics.checkNotNull(voiceFilesAdapter3);
                    if (voiceFilesAdapter3.getCheckedStates()[i]) {
                        arrayList.add(this.files.get(i).getAbsolutePath());
                    }
                }
                shareItems(arrayList);
            }
        }
    }

    /**
     * Asks for confirmation when something is checked, otherwise shows a hint. Without a context
     * the button labels are null, and the hint text becomes the string "null".
     */
    private final void confirmDelete(final ArrayList<String> paths) {
        String string;
        Resources resources;
        String string2;
        Resources resources2;
        if (paths.size() > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(R.string.delete_recording);
            final RecordingsFragment recordingsFragment = this;
            int i = R.string.yes;
            Context context = getContext();
            String str = null;
            if (context == null || (resources2 = context.getResources()) == null) {
                string = null;
            } else {
                string = resources2.getString(i);
            }
            builder.setPositiveButton(string, (dialog, which) -> onDeleteConfirmed(recordingsFragment, dialog, which));
            int i2 = R.string.no;
            Context context2 = getContext();
            if (context2 != null && (resources = context2.getResources()) != null) {
                str = resources.getString(i2);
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
     * Deletes every checked file from disk and from files. The list entry is dropped whatever
     * File.delete returns.
     */
    private static final void onDeleteConfirmed(RecordingsFragment fragment, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        VoiceFilesAdapter voiceFilesAdapter = fragment.adapter;
        Intrinsics.checkNotNull(voiceFilesAdapter);
        // Walk backwards so removals don't shift the indices still to be checked
        for (int itemCount = voiceFilesAdapter.getItemCount() - 1; -1 < itemCount; itemCount--) {
            VoiceFilesAdapter voiceFilesAdapter2 = fragment.adapter;
            Intrinsics.checkNotNull(voiceFilesAdapter2);
            if (voiceFilesAdapter2.getCheckedStates()[itemCount]) {
                File file = new File(fragment.files.get(itemCount).getAbsolutePath());
                file.delete();
                fragment.files.remove(itemCount);
            }
        }
        VoiceFilesAdapter voiceFilesAdapter3 = fragment.adapter;
        Intrinsics.checkNotNull(voiceFilesAdapter3);
        // Several positions may have gone, so the whole list is refreshed instead of single items.
        voiceFilesAdapter3.setFiles(fragment.files);
        VoiceFilesAdapter voiceFilesAdapter4 = fragment.adapter;
        Intrinsics.checkNotNull(voiceFilesAdapter4);
        voiceFilesAdapter4.notifyDataSetChanged();
        int i = R.string.deleted_successfully;
        Context context = fragment.getContext();
        String str = null;
        if (context != null) {
            Resources resources = context.getResources();
            if (resources != null) {
                str = resources.getString(i);
            }
        }
        fragment.showToast(String.valueOf(str));
        // Rebuilding paths here keeps later clicks aligned with the remaining files.
        fragment.updateVisibility(fragment.files);
        fragment.sendRefreshBroadcast();
        dialog.dismiss();
    }

    private void shareItems(ArrayList<String> paths) {
        if (paths.size() > 0) {
            Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");
            intent.putExtra("android.intent.extra.TEXT", ("Download this cool " + getString(R.string.app_name)) + " app from https://play.google.com/store/apps/details?id=" + requireActivity().getPackageName());
            intent.setType("*/*");
            // 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read the content
            // URIs.
            intent.addFlags(1);
            ArrayList<Uri> arrayList = new ArrayList<>();
            for (String str : paths) {
                File file = new File(str);
                // The authority must match a FileProvider declared as package name plus
                // ".provider". getUriForFile throws IllegalArgumentException for a file outside
                // that provider's configured paths.
                arrayList.add(FileProvider.getUriForFile(requireActivity(), requireActivity().getPackageName() + ".provider", file));
            }
            intent.putParcelableArrayListExtra("android.intent.extra.STREAM", arrayList);
            startActivity(Intent.createChooser(intent, "Share"));
            return;
        }
        showToast("Please select item");
    }

    /**
     * Opens the player over all paths, starting at the clicked one. position must index paths,
     * which only updateVisibility rebuilds.
     */
    @Override // app.listener.ViewEventListener
    public void onItemClick(View view, int position) {
        ArrayList<String> arrayList = this.paths;
        Intrinsics.checkNotNull(arrayList);
        ArrayList<String> arrayList2 = this.paths;
        Intrinsics.checkNotNull(arrayList2);
        String str = arrayList2.get(position);
        Intrinsics.checkNotNullExpressionValue(str, "get(...)");
        openPlayer(arrayList, str, false);
        trackEvent("Add_Note_Page", "Default");
    }

    @Override // app.listener.ViewEventListener
    public boolean onItemLongClick(View view, int position) {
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
        RecyclerView recyclerView = null;
        // Chooses the layout from useGridLayout: false gives a 2-column grid, true gives a
        // vertical list.
        if (!this.useGridLayout) {
            RecyclerView recyclerView2 = this.recyclerView;
            if (recyclerView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                recyclerView2 = null;
            }
            Context requireContext = requireContext();
            recyclerView2.setLayoutManager(new GridLayoutManager(requireContext, 2));
        } else if (this.useGridLayout) {
            RecyclerView recyclerView3 = this.recyclerView;
            if (recyclerView3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                recyclerView3 = null;
            }
            Context requireContext2 = requireContext();
            recyclerView3.setLayoutManager(new LinearLayoutManager(requireContext2, 1, false));
        }
        Context requireContext3 = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext3, "requireContext(...)");
        // A new adapter is built on every load, so any earlier selection is discarded.
        VoiceFilesAdapter voiceFilesAdapter = new VoiceFilesAdapter(requireContext3, this.files, this, this.useGridLayout);
        this.adapter = voiceFilesAdapter;
        RecyclerView recyclerView4 = this.recyclerView;
        if (recyclerView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
        } else {
            recyclerView = recyclerView4;
        }
        recyclerView.setAdapter(voiceFilesAdapter);
    }

    @Override // androidx.fragment.app.Fragment
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0 is RESULT_CANCELED, and nothing changes in that case.
        if (resultCode == 0) {
            return;
        }
        if (requestCode == 202 && data != null) {
            // Index of the item to drop from both paths and files. If the extra is absent it
            // defaults to 0 and the first entry is removed.
            int intExtra = data.getIntExtra("PARAM_SONG_INDEX", 0);
            ArrayList<String> arrayList = this.paths;
            Intrinsics.checkNotNull(arrayList);
            arrayList.remove(intExtra);
            this.files.remove(intExtra);
            VoiceFilesAdapter voiceFilesAdapter = this.adapter;
            Intrinsics.checkNotNull(voiceFilesAdapter);
            voiceFilesAdapter.setFiles(this.files);
            VoiceFilesAdapter voiceFilesAdapter2 = this.adapter;
            Intrinsics.checkNotNull(voiceFilesAdapter2);
            voiceFilesAdapter2.notifyDataSetChanged();
            updateVisibility(this.files);
            sendRefreshBroadcast();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // The listener is kept for visibility callbacks. Any other host is rejected with a
        // RuntimeException.
        if (context instanceof ListVisibilityListener) {
            this.listener = (ListVisibilityListener) context;
            return;
        }
        throw new RuntimeException(context + " must implement TextViewTextListener");
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.fragment_feature, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        View findViewById = inflate.findViewById(R.id.tv_no_item);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.noItemView = (TextView) findViewById;
        View findViewById2 = inflate.findViewById(R.id.recycleView);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.recyclerView = (RecyclerView) findViewById2;
        // Reports the list as hidden until loading completes. onAttach runs first, so the listener
        // is already set here.
        ListVisibilityListener listVisibilityListener = this.listener;
        if (listVisibilityListener != null) {
            listVisibilityListener.onVisibilityChanged(false);
        }
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
        this.useGridLayout = new NotesPreferences(requireContext).getShowList();
        String recordingsDir = NoteFileUtils.Companion.getNoteAudioPath();
        File file = new File(recordingsDir);
        // If the directory exists, FileListTask scans it for .wav files and delivers them through
        // onFilesSelected. Otherwise the empty state is shown straight away.
        if (file.exists()) {
            Context requireContext2 = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext(...)");
            new FileListTask(requireContext2, this, file, ".wav").start();
        } else {
            RecyclerView recyclerView = this.recyclerView;
            if (recyclerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                recyclerView = null;
            }
            recyclerView.setVisibility(8);
            TextView textView = this.noItemView;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvNoItem");
                textView = null;
            }
            textView.setVisibility(0);
            ListVisibilityListener listVisibilityListener2 = this.listener;
            if (listVisibilityListener2 != null) {
                listVisibilityListener2.onVisibilityChanged(false);
            }
        }
        return inflate;
    }

    /**
     * Tells the host whether the recordings list currently has items.
     */
    public interface ListVisibilityListener {
        void onVisibilityChanged(boolean visible);
    }
}
