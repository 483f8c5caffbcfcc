/*
 * Lists the filter categories for notes, each carrying a fixed integer code from 1 to 10 in
 * declaration order.
 */
package app.notes;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NoteFilter {
    ALL_NOTES(1),
    VOICE_NOTES(2),
    TAGS(3),
    STARRED(4),
    ARCHIVE(5),
    SKETCH(6),
    HIDDEN(7),
    TRASH(8),
    EXPORT(9),
    REMINDER(10);

    private static final EnumEntries<NoteFilter> entries = EnumEntriesKt.enumEntries(values());
    private final int code;

    NoteFilter(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }
}
