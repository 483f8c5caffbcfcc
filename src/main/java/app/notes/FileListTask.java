/*
 * Lists, on a background thread, the entries directly inside one directory whose names end with a
 * given suffix, sorted newest first, and hands them to a FileSelectionListener on the main thread.
 * start runs the AsyncTask. onPreExecute shows a progress dialog if the Context is still
 * reachable, and onPostExecute delivers the list and dismisses that dialog. An AsyncTask executes
 * only once, so each listing needs a new FileListTask.
 */
package app.notes;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import app.listener.FileSelectionListener;
import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import kotlin.jvm.internal.ArrayIteratorKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class FileListTask extends AsyncTask<Void, Void, ArrayList<File>> {
    /**
     * Held weakly so a pending task does not keep the caller's Context alive.
     */
    private final WeakReference<Context> contextRef;
    private File directory;

    private FileSelectionListener listener;
    private ProgressDialog progressDialog;

    private String suffix;

    public FileListTask(Context context, FileSelectionListener listener, File file, String endWith) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(listener, "l");
        Intrinsics.checkNotNullParameter(file, "file");
        Intrinsics.checkNotNullParameter(endWith, "endWith");
        this.listener = listener;
        this.directory = file;
        this.suffix = endWith;
        this.contextRef =new WeakReference<>(context);
    }

    @Override // android.os.AsyncTask
    protected ArrayList<File> doInBackground(Void... voids) {
        Intrinsics.checkNotNullParameter(voids, "voids");
        ArrayList<File> matches = new ArrayList<>();
        File[] filesList = this.directory.listFiles();
        // listFiles returns null for a missing or unreadable directory. That case and an empty
        // folder both give an empty list, which is still delivered to the listener.
        if (filesList != null && filesList.length != 0) {
            Iterator<File> iterator = ArrayIteratorKt.iterator(filesList);
            while (iterator.hasNext()) {
                File file = iterator.next();
                String name = file.getName();
                Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                // The match is case-sensitive, and an empty suffix matches every entry.
                // Subdirectories are not descended into, but a directory whose own name matches is
                // listed. The contains check skips duplicates.
                if (StringsKt.endsWith(name, this.suffix, false) && !matches.contains(file)) {
                    matches.add(file);
                }
            }
        }
        Collections.sort(matches, new ModifiedDescComparator());
        return matches;
    }

    @Override // android.os.AsyncTask
    protected void onPostExecute(ArrayList<File> files) {
        super.onPostExecute(files);
        if (files != null) {
            this.listener.onFilesSelected(files);
        }
        if (this.progressDialog != null) {
            try {
                this.progressDialog.dismiss();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override // android.os.AsyncTask
    protected void onPreExecute() {
        super.onPreExecute();
        if (this.contextRef.get() != null) {
            try {
                Context context = this.contextRef.get();
                Intrinsics.checkNotNull(context);
                this.progressDialog = ProgressDialog.show(context, null, "Please Wait...");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /* Sorts newest files first. */
    private static final class ModifiedDescComparator implements Comparator<File> {
        public ModifiedDescComparator() {
        }

        @Override
        public int compare(File f1, File f2) {
            Intrinsics.checkNotNullParameter(f1, "f1");
            Intrinsics.checkNotNullParameter(f2, "f2");
            long modified1 = f1.lastModified();
            long modified2 = f2.lastModified();
            // Reverses the natural order: an older f1 (smaller timestamp) sorts after f2, so files
            // modified at 100 and 200 come out as 200, 100.
            if (modified1 < modified2) {
                return 1;
            }
            return modified1 == modified2 ? 0 : -1;
        }
    }

    public final void start() {
        execute(new Void[0]);
    }
}
