/*
 * Holds one alarm sound as an integer id, a display title and a URI string, with value equality
 * over all three fields.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;

public final class AlarmSound {
    private final int id;
    private String title;
    private String uri;

    /**
     * Both strings are checked for null here, which lets hashCode call hashCode on them without a
     * guard.
     */
    public AlarmSound(int id, String title, String uri) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(uri, "uri");
        this.id = id;
        this.title = title;
        this.uri = uri;
    }

    public final int getId() {
        return this.id;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUri() {
        return this.uri;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AlarmSound)) {
            return false;
        }
        AlarmSound alarmSound = (AlarmSound) other;
        return this.id == alarmSound.id && Intrinsics.areEqual(this.title, alarmSound.title) && Intrinsics.areEqual(this.uri, alarmSound.uri);
    }

    /**
     * Combines the three fields with multiplier 31 over the same fields equals compares, so equal
     * sounds always hash equally.
     */
    public int hashCode() {
        return (((this.id * 31) + this.title.hashCode()) * 31) + this.uri.hashCode();
    }

    public String toString() {
        return "AlarmSound(id=" + this.id + ", title=" + this.title + ", uri=" + this.uri + ')';
    }

}
