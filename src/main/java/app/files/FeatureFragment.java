/*
 * Shows the ".zip" files found in the notes export directory as a grid or a list, and deletes or
 * shares the ones the user checks. onCreateView binds the views, reads the list/grid preference
 * and starts a FileListTask on that directory, passing this fragment. When onFilesSelected
 * receives a list, it stores it, picks a layout manager and builds a new ExportedFilesAdapter. The
 * files list and the adapter's checked-state array share indices, so requestDelete and
 * requestShare map each checked position to files.get(position) before handing the paths to
 * showDeleteConfirm or shareFiles. Those entry points and clearSelection do nothing until an
 * adapter exists.
 */
package app.files;

import app.listener.FileSelectionListener;
import app.listener.ViewEventListener;
import app.notes.FileListTask;
import app.notes.NoteFileUtils;
import app.adapter3.ExportedFilesAdapter;
import app.settings2.NotesPreferences;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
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

import kotlin.jvm.internal.Intrinsics;

public final class FeatureFragment extends BaseNoteFragment implements FileSelectionListener, ViewEventListener {
    private RecyclerView recyclerView;
    private ExportedFilesAdapter adapter;
    /**
     * Kept in the same order as the adapter's items, so checked-state index i must match
     * files.get(i); the delete and share paths rely on this. onFilesSelected replaces the whole
     * list.
     */
    private ArrayList<File> files = new ArrayList();
    private TextView emptyView;
    /**
     * Read from NotesPreferences.getShowList in onCreateView: true selects a single-column
     * vertical list and false a two-column grid. It is also passed to the adapter, so it must be
     * set before onFilesSelected runs.
     */
    private boolean isLinearLayout;

    @Override
    public void onItemSwiped(int position) {

    }

    public FeatureFragment() {
        super(R.layout.fragment_feature);
    }

    /**
     * The two views are always toggled together, so exactly one of the list and the empty-state
     * text is visible.
     */
    private void updateEmptyState(ArrayList<File> list) {
        if (list.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The path list only decides whether the dialog opens. On "yes", the handler re-reads the
     * adapter's checked flags, deletes each checked file from storage, drops it from files, then
     * refreshes the adapter and the empty state. With nothing selected, a toast is shown instead.
     */
    private void showDeleteConfirm(ArrayList<String> selectedItems) {
        if (selectedItems.size() > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(R.string.delete_recording);
            Context context = getContext();
            // getContext can be null once the fragment is detached, so the label falls back to
            // null rather than throwing.
            Resources resources = context != null ? context.getResources() : null;
            builder.setPositiveButton(resources != null ? resources.getString(R.string.yes) : null, (dialog, which) -> {
                // Example: three items checked as true, false, true. i starts at 2 and removes
                // index 2, keeps index 1, then removes index 0, leaving one file. With zero items
                // i is -1 and the loop is skipped.
                int i = adapter.getItemCount() - 1;
                    if (i > -1) {

                        // Walk backwards so removals don't shift the remaining indices
                        while (true) {
                            if (adapter.getCheckedStates()[i]) {
                                new File(files.get(i).getAbsolutePath()).delete();
                                files.remove(i);
                            }
                            i--;
                            if (i == -1) {
                                break;
                            }
                        }
                    }

                    // The adapter gets the trimmed list and a full redraw, because several rows
                    // may have gone at once.
                    adapter.setFiles(files);
                    adapter.notifyDataSetChanged();
                Context context1 = getContext();
                Resources resources1 = context1 != null ? context1.getResources() : null;
                showToast(String.valueOf(resources1 != null ? resources1.getString(R.string.deleted_successfully) : null));
                // Runs after the removals, so deleting the last file brings up the empty-state
                // text.
                updateEmptyState(this.files);
                dialog.dismiss();
            });
            Context context1 = getContext();
            Resources resources1 = context1 != null ? context1.getResources() : null;
            builder.setNegativeButton(resources1 != null ? resources1.getString(R.string.no) : null, (dialog, which) -> dialog.dismiss());
            builder.show();
            return;
        }
        Context context = getContext();
        Resources resources = context != null ? context.getResources() : null;
        showToast(String.valueOf(resources != null ? resources.getString(R.string.please_select_item) : null));
    }

    private void shareFiles(ArrayList<String> selectedItems) {
        if (selectedItems.size() > 0) {
            Intent shareIntent = new Intent("android.intent.action.SEND_MULTIPLE");
            String subject = getString(R.string.app_name);
            shareIntent.putExtra("android.intent.extra.TEXT", "Download this cool " + subject + " app from https://play.google.com/store/apps/details?id=" + requireActivity().getPackageName());
            shareIntent.setType("*/*");
            // Lets the receiving app open the content URIs.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            ArrayList uris = new ArrayList();
            for (String path : selectedItems) {
                uris.add(FileProvider.getUriForFile(requireActivity(), requireActivity().getPackageName() + ".provider", new File(path)));
            }
            shareIntent.putParcelableArrayListExtra("android.intent.extra.STREAM", uris);
            startActivity(Intent.createChooser(shareIntent, "Share"));
        } else {
            showToast("Please select item");
        }
    }

    /**
     * A tap only reports an event through trackEvent; it neither opens nor selects the file.
     */
    @Override
    public void onItemClick(View view, int position) {
        trackEvent("Dash_Page", "Default");
    }

    /**
     * Returning false leaves the long press unconsumed, so the fragment adds no handling of its
     * own.
     */
    @Override
    public boolean onItemLongClick(View view, int position) {
        return false;
    }

    /**
     * Nothing happens before the adapter is built or when it holds no items. With items but none
     * checked, the empty path list makes showDeleteConfirm show its please-select toast.
     */
    public final void requestDelete() {
        if (this.adapter != null) {
            int count = this.adapter.getItemCount();
            if (count > 0) {
                ArrayList selectedPaths = new ArrayList();
                int i = 0;
                int itemCount = this.adapter.getItemCount();
                if (0 < itemCount) {
                    while (true) {
                        int position = i;
                        i++;
                        if (this.adapter.getCheckedStates()[position]) {
                            selectedPaths.add(this.files.get(position).getAbsolutePath());
                        }
                        if (i >= itemCount) {
                            break;
                        }
                    }
                }
                showDeleteConfirm(selectedPaths);
            }
        }
    }

    /**
     * Uses the same collection as requestDelete, but the paths go to shareFiles, which shows its
     * own toast when none are checked.
     */
    public final void requestShare() {
        if (this.adapter != null) {
            int count = this.adapter.getItemCount();
            if (count > 0) {
                ArrayList selectedPaths = new ArrayList();
                int i = 0;
                int itemCount = this.adapter.getItemCount();
                if (0 < itemCount) {
                    while (true) {
                        int position = i;
                        i++;
                        if (this.adapter.getCheckedStates()[position]) {
                            selectedPaths.add(this.files.get(position).getAbsolutePath());
                        }
                        if (i >= itemCount) {
                            break;
                        }
                    }
                }
                shareFiles(selectedPaths);
            }
        }
    }

    /**
     * Returns true only if the adapter was in selection mode and has now left it, so a caller can
     * tell whether anything changed. Returns false when no adapter exists yet.
     */
    public final boolean clearSelection() {
        boolean cleared = false;
        if (this.adapter != null) {
            if (this.adapter.getSelectionMode()) {
                cleared = true;
                this.adapter.clearSelection();
            }
        }
        return cleared;
    }

    /**
     * A fresh adapter is created on each call, which also resets any checked states. The host
     * activity must implement ExportFileFragment.ExportNoteListener, because its
     * onSelectionChanged is passed to the adapter as the selection callback; otherwise the cast
     * throws ClassCastException.
     */
    @Override
    public void onFilesSelected(ArrayList<File> status) {
        Intrinsics.checkNotNullParameter(status, "status");
        files = status;
        updateEmptyState(status);
        if (!this.isLinearLayout) {
            RecyclerView recyclerView = this.recyclerView;
            if (recyclerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            }
            recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        } else {
            RecyclerView recyclerView = this.recyclerView;
            if (recyclerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        }
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        this.adapter = new ExportedFilesAdapter(context, this.files, this, this.isLinearLayout, ((ExportFileFragment.ExportNoteListener) requireActivity())::onSelectionChanged);
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
        }
        recyclerView.setAdapter(this.adapter);
    }

    /**
     * Both views are bound first because both branches below use them, and the preference is read
     * before the task starts so onFilesSelected sees the right layout. If the export directory
     * does not exist yet, the empty state is shown at once and no task starts.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_feature, container, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
        View noItemView = view.findViewById(R.id.tv_no_item);
        Intrinsics.checkNotNullExpressionValue(noItemView, "findViewById(...)");
        emptyView = (TextView)noItemView;
        View listView = view.findViewById(R.id.recycleView);
        Intrinsics.checkNotNullExpressionValue(listView, "findViewById(...)");
        recyclerView = (RecyclerView)listView;
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        this.isLinearLayout = new NotesPreferences(context).getShowList();
        String notesDir = NoteFileUtils.Companion.getTaskZipPath();
        File file = new File(notesDir);
        if (file.exists()) {
            Context taskContext = requireContext();
            Intrinsics.checkNotNullExpressionValue(taskContext, "requireContext(...)");
            new FileListTask(taskContext, this, file, ".zip").start();
        } else {
            RecyclerView recyclerView = this.recyclerView;
            if (recyclerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            }
            recyclerView.setVisibility(View.GONE);
            TextView textView = this.emptyView;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvNoItem");
            }
            textView.setVisibility(View.VISIBLE);
        }
        return view;
    }
}
