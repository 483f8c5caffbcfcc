/*
 * Describes one file or directory entry with its size, modification time, child count and
 * MediaStore id, and derives a MIME type, a MediaStore content URI and a cache key from its path.
 * compareTo always puts directories ahead of files, then orders items of the same kind by the
 * class-wide sortMode. Changing that one static value therefore changes the order for every
 * instance. getUniqueKey feeds toFileKey, giving a Glide signature that changes whenever the path,
 * modification time or size changes.
 */
package app.model2;

import android.net.Uri;
import android.provider.MediaStore;

import kotlin.text.StringsKt;
import app.util.FileUtilsKt;
import app.sort.NaturalOrderComparator;

import java.io.File;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class FileDirItem implements Comparable<FileDirItem> {
    // Bit flags: 1 name, 2 modified, 4 size, 1024 descending, 32768 natural name order
    private static int sortMode;

    public static final Companion EMPTY = new Companion(null);
    private int childCount;
    private boolean isDirectory;
    private final String name;
    private final String path;
    private long modified;
    private long size;
    private long mediaStoreId;

    public FileDirItem(String path, String name, boolean isDirectory, int childCount, long size, long modified, long mediaStoreId) {
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(name, "name");
        this.path = path;
        this.name = name;
        this.isDirectory = isDirectory;
        this.childCount = childCount;
        this.size = size;
        this.modified = modified;
        this.mediaStoreId = mediaStoreId;
    }

    // Default-argument constructor: each set bit in mask replaces that argument with its default
    public FileDirItem(String path, String name, boolean isDirectory, int childCount, long size, long modified, long mediaStoreId, int mask, DefaultConstructorMarker marker) {
        // Bit 1 (the path) has no default, so path is always passed through. Example: mask 126
        // sets bits 2 through 64 and yields an entry with an empty name, not a directory, and zero
        // count, size, time and id.
        this(path, (mask & 2) != 0 ? "" : name, (mask & 4) != 0 ? false : isDirectory, (mask & 8) != 0 ? 0 : childCount, (mask & 16) != 0 ? 0L : size, (mask & 32) != 0 ? 0L : modified, (mask & 64) != 0 ? 0L : mediaStoreId);
    }

    public final int getChildCount() {
        return this.childCount;
    }

    /**
     * For a directory this is its name. For a file it is the text after the last '.' in the path,
     * or "" when there is none: "/docs/report.pdf" gives "pdf". As a result, the fallback ordering
     * in compareTo sorts files by extension.
     */
    public final String getDisplayName() {
        return this.isDirectory ? this.name : StringsKt.substringAfterLast(this.path, '.', "");
    }

    public final com.bumptech.glide.signature.ObjectKey toFileKey() {
        return new com.bumptech.glide.signature.ObjectKey(getUniqueKey());
    }

    public final String getName() {
        return this.name;
    }

    public final String getMimeType() {
        return FileUtilsKt.getMimeType(this.path);
    }

    public final long getSize() {
        return this.size;
    }

    public final String getPath() {
        return this.path;
    }

    public final boolean isDirectory() {
        return this.isDirectory;
    }

    /**
     * Chooses the images, video or general files collection from the path's type and appends
     * mediaStoreId as the last segment. For example, an image with id 42 yields the images
     * external content URI followed by "/42".
     */
    public final Uri getMediaUri() {
        Uri uri = Uri.withAppendedPath(FileUtilsKt.isImageFile(this.path) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                : FileUtilsKt.isVideoFile(this.path) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Files.getContentUri("external"),
                String.valueOf(this.mediaStoreId));
        Intrinsics.checkNotNullExpressionValue(uri, "withAppendedPath(...)");
        return uri;
    }

    /**
     * The directory-first and file-last results ignore the descending bit, so directories stay on
     * top either way. Within one kind, the name bit wins over size, size wins over modified time,
     * and with none of them set the display names are compared. Example: in mode 4 | 1024, sizes
     * 10 and 20 give -1, which is negated to 1, so the larger file comes first.
     */
    public int compareTo(FileDirItem other) {
        Intrinsics.checkNotNullParameter(other, "other");
        int i = -1;
        if (this.isDirectory && !other.isDirectory) {
            return -1;
        }
        if (this.isDirectory || !other.isDirectory) {
            int mode = sortMode;
            if ((mode & 1) != 0) {
                if ((mode & 32768) != 0) {
                    NaturalOrderComparator naturalOrderComparator = new NaturalOrderComparator();
                    // Names are normalized and lowercased first, so letter case does not affect
                    // name order.
                    String thisName = FileUtilsKt.normalize(this.name).toLowerCase();
                    Intrinsics.checkNotNullExpressionValue(thisName, "this as java.lang.String).toLowerCase()");
                    String otherName = FileUtilsKt.normalize(other.name).toLowerCase();
                    Intrinsics.checkNotNullExpressionValue(otherName, "this as java.lang.String).toLowerCase()");
                    i = naturalOrderComparator.compare(thisName, otherName);
                } else {
                    String thisName = FileUtilsKt.normalize(this.name).toLowerCase();
                    Intrinsics.checkNotNullExpressionValue(thisName, "this as java.lang.String).toLowerCase()");
                    String otherName = FileUtilsKt.normalize(other.name).toLowerCase();
                    Intrinsics.checkNotNullExpressionValue(otherName, "this as java.lang.String).toLowerCase()");
                    i = thisName.compareTo(otherName);
                }
            } else if ((mode & 4) != 0) {
                long thisSize = this.size;
                long otherSize = other.size;
                // An explicit comparison instead of subtraction keeps the result in -1..1 with no
                // long overflow.
                if (thisSize != otherSize) {
                    i = thisSize > otherSize ? 1 : -1;
                } else {
                    i = 0;
                }
            } else if ((mode & 2) != 0) {
                long thisModified = this.modified;
                long otherModified = other.modified;
                if (thisModified != otherModified) {
                    i = thisModified > otherModified ? 1 : -1;
                } else {
                    i = 0;
                }
            } else {
                String thisDisplayName = getDisplayName().toLowerCase();
                Intrinsics.checkNotNullExpressionValue(thisDisplayName, "this as java.lang.String).toLowerCase()");
                String otherDisplayName = other.getDisplayName().toLowerCase();
                Intrinsics.checkNotNullExpressionValue(otherDisplayName, "this as java.lang.String).toLowerCase()");
                i = thisDisplayName.compareTo(otherDisplayName);
            }
            return (sortMode & 1024) != 0 ? i * -1 : i;
        }
        return 1;
    }

    /**
     * A stored modified value of 0 or 1 counts as unknown and is replaced by the file's timestamp
     * on disk; File.lastModified reports 0 for a missing file. Example: path "/x/a.jpg", modified
     * 5000 and size 2048 give "/x/a.jpg-5000-2048".
     */
    public final String getUniqueKey() {
        long lastModified = this.modified;
        if (lastModified <= 1) {
            lastModified = new File(this.path).lastModified();
        }
        return this.path + '-' + lastModified + '-' + this.size;
    }

    @Override
    public String toString() {
        return "FileDirItem(path=" + this.path + ", name=" + this.name + ", isDirectory=" + this.isDirectory + ", children=" + this.childCount + ", size=" + this.size
                + ", modified=" + this.modified + ", mediaStoreId=" + this.mediaStoreId + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
