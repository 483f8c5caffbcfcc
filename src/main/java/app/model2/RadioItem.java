/*
 * Holds one selectable option: an integer id, a title and a non-null value of any type, with value
 * equality over all three fields.
 */
package app.model2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RadioItem {
    private final int id;
    private final String title;
    private final Object value;

    public RadioItem(int id, String title, Object value) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(value, "value");
        this.id = id;
        this.title = title;
        this.value = value;
    }

    /** An item whose value is its id. */
    public RadioItem(int id, String title) {
        // Because the value here is the boxed id, RadioItem(3, "x") equals RadioItem(3, "x", 3):
        // both values are Integer 3 and compare equal.
        this(id, title, Integer.valueOf(id));
    }

    public final int getId() {
        return this.id;
    }

    public final String getTitle() {
        return this.title;
    }

    public final Object getValue() {
        return this.value;
    }

    // Default-argument constructor: bit 4 in mask makes the value default to the id
    public RadioItem(int id, String title, Object value, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(id, title, (mask & 4) != 0 ? Integer.valueOf(id) : value);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RadioItem)) {
            return false;
        }
        RadioItem radioItem = (RadioItem) other;
        // value is compared with its own equals, so an Integer 3 and a Long 3 make two items
        // unequal even with the same id and title.
        return this.id == radioItem.id && Intrinsics.areEqual(this.title, radioItem.title) && Intrinsics.areEqual(this.value, radioItem.value);
    }

    /**
     * The constructor checks keep title and value non-null, so neither hashCode call can throw
     * here.
     */
    public int hashCode() {
        return (((this.id * 31) + this.title.hashCode()) * 31) + this.value.hashCode();
    }

    public String toString() {
        return "RadioItem(id=" + this.id + ", title=" + this.title + ", value=" + this.value + ')';
    }

}
