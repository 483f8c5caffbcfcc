package app.notes;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * Converts a list of strings to a comma-separated string and vice versa.
 */
public final class StringListConverter {

    public final List<String> split(String value) {
        if (value != null) {
            // An empty string gives an empty list, and "a,,b" gives three parts with an empty middle one.
            if (value.isEmpty()) {
                return new ArrayList<>();
            }
            List<String> parts = StringsKt.split(value, new String[]{","}, false, 0);
            ArrayList<String> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
            for (String part : parts) {
                list.add(part);
            }
            return list;
        }
        return null;
    }

    public final String join(List<String> list) {
        if (list != null) {
            // Limit -1 means no truncation, so "..." never appears. Items that contain commas
            // split apart when read back.
            return CollectionsKt.joinToString(list, ",", "", "", -1, "...", null);
        }
        return null;
    }
}
