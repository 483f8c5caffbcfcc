/*
 * Exports notes or tasks as a ZIP and opens the system share sheet for it. shareNotes and
 * shareTaggedNotes empty the shared compress folder, then an AsyncTask writes one subfolder per
 * item into it, holding a .txt of the item's text and copies of its attachments. When that task
 * finishes, zipAndShare packs the whole folder into a time-stamped ZIP under the note or task
 * export path, and shareZip hands it to other apps through a FileProvider URI. Every export reuses
 * the same compress folder, which is why each entry point clears it first.
 */
package app.notes;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.config.AppFlags;
import v4.NoteModel;
import model.TaskModel;
import app.zip.FileCompressor;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ShareUtils {
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Deletes children depth-first before the directory itself, since a directory must be
         * empty to be deleted. Returns false for null or a missing path, and true without deleting
         * anything when the path is neither a listable directory nor a file. Otherwise it returns
         * whether every delete succeeded.
         */
        private final boolean deleteRecursive(final File fileOrDirectory) {
            System.out.println("");
            boolean allDeleted = true;
            if (fileOrDirectory != null && fileOrDirectory.exists()) {
                if (fileOrDirectory.isDirectory() && fileOrDirectory.listFiles() != null) {
                    File[] children = fileOrDirectory.listFiles();
                    Intrinsics.checkNotNullExpressionValue(children, "listFiles(...)");
                    for (File file : children) {
                        // &= records a failed child but keeps going, so one undeletable file does
                        // not stop the rest of the tree from being removed.
                        allDeleted &= deleteRecursive(file);
                    }
                    if (!fileOrDirectory.delete()) {
                        allDeleted = false;
                    }
                } else {
                    if (!fileOrDirectory.isFile()) {
                        return true;
                    }
                    if (!fileOrDirectory.delete()) {
                        allDeleted = false;
                    }
                }
                return allDeleted;
            }
            return false;
        }

        private final void shareZip(Context context, final File zipFile) {
            System.out.println("sting label " + zipFile);
            AppFlags.sharing = false;
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            Intrinsics.checkNotNull(context);
            intent.putExtra("android.intent.extra.SUBJECT", context.getResources().getString(R.string.app_name));
            intent.setType("application/zip");
            // The authority is the package name plus .provider. It must match a FileProvider
            // declared for the app whose paths cover the ZIP's folder, or getUriForFile throws
            // IllegalArgumentException.
            Uri fileUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", zipFile);
            // Lets the receiving app read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra("android.intent.extra.STREAM", fileUri);
            // The chooser asks the user for a target app each time, with the app_name string as
            // subject and the share string as title.
            context.startActivity(Intent.createChooser(intent, context.getResources()
                    .getString(com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R.string.share)));
        }

        /**
         * Creates path, zips the compress path into path/<millis>.zip, and then shares that ZIP.
         */
        public final void zipAndShare(String path, Context context) {
            Intrinsics.checkNotNullParameter(path, "path");
            final File file = new File(path);
            NoteFileUtils.Companion companion = NoteFileUtils.Companion;
            companion.createDirectory(path);
            // The millisecond timestamp gives each export its own file name, so an earlier ZIP in
            // the same folder is not overwritten.
            String zipPath = file.toString() + "/" + System.currentTimeMillis() +  ".zip";
            try {
                // Packs the whole compress folder, filled by the export task just before this
                // runs. Only a RuntimeException is caught, in which case a toast is shown and
                // nothing is shared.
                FileCompressor.zipPath(new File(companion.getCompressPath()).getPath(), zipPath, "");
            } catch (RuntimeException e) {
                Toast.makeText(context, R.string.exporting_failed, Toast.LENGTH_SHORT).show();
                return;
            }
            shareZip(context, new File(zipPath));
        }

        /**
         * Runs on the calling thread: the folder is emptied synchronously and its result ignored,
         * and the zipping and sharing happen later in ZipNotesTask.onPostExecute. A null context
         * fails at checkNotNull before any task starts.
         */
        public final void shareNotes(Context context, ArrayList<NoteModel> hash) {
            Intrinsics.checkNotNullParameter(hash, "hash");
            File file = new File(NoteFileUtils.Companion.getCompressPath());
            if (file.exists()) {
                deleteRecursive(file);
            }
            Intrinsics.checkNotNull(context);
            new ZipNotesTask(context, hash).execute(new Void[0]);
        }

        /**
         * The task exporter under the name the task lists use.
         */
        public final void exportTasks(Context context, List<TaskModel> tasks) {
            // The list is copied into a new ArrayList because shareTaggedNotes takes that type;
            // later changes to the caller's list do not reach the running task.
            shareTaggedNotes(context, new ArrayList<>(tasks));
        }

        public final void shareTaggedNotes(Context context, ArrayList<TaskModel> hash) {
            Intrinsics.checkNotNullParameter(hash, "hash");
            File file = new File(NoteFileUtils.Companion.getCompressPath());
            if (file.exists()) {
                deleteRecursive(file);
            }
            Intrinsics.checkNotNull(context);
            new ZipTaggedNotesTask(context, hash).execute(new Void[0]);
        }

        /**
         * Runs on a worker thread and lays out the compress folder as one subfolder per note,
         * named by the note's id.
         */
        private static final class ZipNotesTask extends AsyncTask<Void, Void, Void> {
            private Context context;
            private ArrayList<NoteModel> notes;

            public ZipNotesTask(Context context, ArrayList<NoteModel> hash) {
                super();
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(hash, "hash");
                this.context = context;
                this.notes = hash;
            }

            @Override
            protected Void doInBackground(Void... p0) {
                try {
                    Intrinsics.checkNotNullParameter(p0, "p0");
                    for (final NoteModel note : this.notes) {
                        System.out.println("ShareUtils.createZipMultiple " + note.getNoteTitle());
                        // The compress path and id are joined with no separator between them, so
                        // the path must end in one for this folder to sit inside it.
                        String noteDir = NoteFileUtils.Companion.getCompressPath() + note.getId() + File.separator;
                        File file = new File(noteDir);
                        // An existing folder is removed and recreated, so two notes with the same
                        // id end with only the later one's files.
                        if (file.exists()) {
                            ShareUtils.companion.deleteRecursive(file);
                            file.mkdir();
                        } else {
                            file.mkdir();
                        }
                        String dirPath = NoteFileUtils.Companion.getCompressPath() + note.getId() + File.separator;
                        // mkdir makes only the last level and fails while the compress folder
                        // itself is missing, as it is right after shareNotes deleted it;
                        // createDirectory on the same path follows.
                        NoteFileUtils.Companion.createDirectory(dirPath);
                        // Only a note with a non-empty title that is not hidden gets a text file;
                        // its TTS, image and audio files below are copied either way.
                        if (!Intrinsics.areEqual(note.getNoteTitle(), "") && !note.isHidden()) {
                            Writer fileWriter = null;
                            // A path separator in the title becomes _, so a/b is written as
                            // a_b.txt instead of pointing into a subfolder. A null title passes
                            // the check and is written as null.txt.
                            File textFile = new File(dirPath, String.valueOf(note.getNoteTitle()).replace(File.separatorChar, '_') + ".txt");
                            if (textFile.exists()) {
                                textFile.delete();
                            }
                            // The text holds the title on its first line and then the note text,
                            // with no newline added at the end.
                            fileWriter = new FileWriter(textFile);
                            fileWriter.append(note.getNoteTitle() + "\n");
                            fileWriter.append(note.getNoteText());
                            fileWriter.flush();
                            fileWriter.close();
                            System.out.println("ShareUtils.createZipMultiple file " + textFile);
                        }
                        // The TTS path may be a file or a directory; copyRecursively copies either
                        // into this note's folder.
                        if (note.getNoteTtsPath() != null && !Intrinsics.areEqual(note.getNoteTtsPath(), "")) {
                            ShareUtils.companion.copyRecursively(this.context, new File(note.getNoteTtsPath()), new File(noteDir));
                            System.out.println("ShareUtils.createZipMultiple noteTTSPath " + note.getNoteTtsPath());
                        }
                        // Image and audio files are copied one by one into the same folder. A name
                        // already there is kept, and the new copy gets a numbered name.
                        if (note.getNoteImage() != null) {
                            List<String> imagePaths = note.getNoteImage();
                            Intrinsics.checkNotNull(imagePaths);
                            if (imagePaths.size() > 0) {
                                List<String> imagePaths2 = note.getNoteImage();
                                Intrinsics.checkNotNull(imagePaths2);
                                for (String imagePath : imagePaths2) {
                                    ShareUtils.companion.copyRecursively(this.context, new File(imagePath), new File(noteDir));
                                    System.out.println("ShareUtils.createZipMultiple image " + imagePath);
                                }
                            }
                        }
                        if (note.getNoteAudioPath() != null) {
                            List<String> audioPaths = note.getNoteAudioPath();
                            Intrinsics.checkNotNull(audioPaths);
                            if (audioPaths.size() > 0) {
                                List<String> audioPaths2 = note.getNoteAudioPath();
                                Intrinsics.checkNotNull(audioPaths2);
                                for (String audioPath : audioPaths2) {
                                    ShareUtils.companion.copyRecursively(this.context, new File(audioPath), new File(noteDir));
                                    System.out.println("ShareUtils.createZipMultiple audio " + audioPath);
                                }
                            }
                        }
                    }
                    return null;
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            @Override
            protected void onPostExecute(Void unused) {
                super.onPostExecute(unused);
                // Runs on the main thread once every folder is written, so the ZIP sees the
                // complete set; the compressing itself then also runs on the main thread.
                ShareUtils.companion.zipAndShare(NoteFileUtils.Companion.getNoteZipPath(), this.context);
            }

            // Rethrows checked exceptions without declaring them
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }

        /**
         * Works like ZipNotesTask but for tasks: it has no hidden check, writes the title followed
         * by one line per list item, and copies only audio files.
         */
        private static final class ZipTaggedNotesTask extends AsyncTask<Void, Void, Void> {
            private Context context;
            private ArrayList<TaskModel> notes;

            public ZipTaggedNotesTask(Context context, ArrayList<TaskModel> hash) {
                super();
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(hash, "hash");
                this.context = context;
                this.notes = hash;
            }

            @Override
            protected Void doInBackground(Void... p0) {
                try {
                    Intrinsics.checkNotNullParameter(p0, "p0");
                    for (final TaskModel note : this.notes) {
                        System.out.println("ShareUtils.createZipMultiple " + note.getTaskTittle());
                        String noteDir = NoteFileUtils.Companion.getCompressPath() + note.getId() + File.separator;
                        File file = new File(noteDir);
                        if (file.exists()) {
                            ShareUtils.companion.deleteRecursive(file);
                            file.mkdir();
                        } else {
                            file.mkdir();
                        }
                        List<String> items = note.getTaskTextList();
                        Writer fileWriter = null;
                        String dirPath = NoteFileUtils.Companion.getCompressPath() + note.getId() + File.separator;
                        NoteFileUtils.Companion.createDirectory(dirPath);
                        if (!Intrinsics.areEqual(note.getTaskTittle(), "")) {
                            File textFile = new File(dirPath, String.valueOf(note.getTaskTittle()).replace(File.separatorChar, '_') + ".txt");

                            if (textFile.exists()) {
                                textFile.delete();
                            }
                            fileWriter = new FileWriter(textFile);
                            fileWriter.append(note.getTaskTittle() + "\n");
                            if (items != null && items.size() > 0) {
                                Iterator<String> it = items.iterator();
                                while (it.hasNext()) {
                                    // Every item ends with a newline, so title T with items a and
                                    // b gives the three lines T, a, b.
                                    fileWriter.append(it.next() + "\n");
                                }
                            }
                            fileWriter.flush();
                            fileWriter.close();
                            System.out.println("ShareUtils.createZipMultiple file " + textFile);
                        }
                        if (note.getTaskAudioPath() != null) {
                            List<String> audioPaths = note.getTaskAudioPath();
                            Intrinsics.checkNotNull(audioPaths);
                            if (audioPaths.size() > 0) {
                                List<String> audioPaths2 = note.getTaskAudioPath();
                                Intrinsics.checkNotNull(audioPaths2);
                                for (String audioPath : audioPaths2) {
                                    ShareUtils.companion.copyRecursively(this.context, new File(audioPath), new File(noteDir));
                                    System.out.println("ShareUtils.createZipMultiple audio " + audioPath);
                                }
                            }
                        }
                    }
                    return null;
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            @Override
            protected void onPostExecute(Void unused) {
                super.onPostExecute(unused);
                // Zips into the task export path rather than the note one.
                ShareUtils.companion.zipAndShare(NoteFileUtils.Companion.getTaskZipPath(), this.context);
            }

            // Rethrows checked exceptions without declaring them
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }

        /**
         * Each call, nested ones included, first passes the pair to
         * NoteFileUtils.validateFolderCopy and makes sure destinationDir exists.
         */
        public final void copyRecursively(final Context context, final File file, final File destinationDir) throws IOException {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(file, "file");
            Intrinsics.checkNotNullParameter(destinationDir, "destinationDir");

            NoteFileUtils.Companion.validateFolderCopy(file, destinationDir);
            destinationDir.mkdirs();

            // A directory is rebuilt as a same-named subfolder of the destination, and its
            // children are copied into that; the directory itself never gets a numbered name.
            if (file.isDirectory()) {
                File targetDir = new File(destinationDir, file.getName());
                for (File child : file.listFiles()) {
                    Intrinsics.checkNotNull(child);
                    copyRecursively(context, child, targetDir);
                }
                return;
            }
            File targetFile = new File(destinationDir, file.getName());

            // An existing target, such as an attachment of the same name from another folder, is
            // kept, and this file is copied under a numbered name beside it.
            for (int copy = 2; targetFile.exists(); copy++) {
                // With a.png and 2_a.png already present, the loop tries 2_a.png, then settles on
                // 3_a.png.
                targetFile = new File(destinationDir, copy + "_" + file.getName());
            }
            NoteFileUtils.Companion.copyFile(context, file, targetFile);
        }
    }
}
