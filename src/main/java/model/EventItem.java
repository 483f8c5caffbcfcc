package model;

/**
 * An entry of an event list kept as JSON (EventListTypeToken). g() is its kind; the list
 * comparators break ties by it, kind 4 sorting last.
 */
public final class EventItem {
    private final int type;

    public EventItem(int type) {
        this.type = type;
    }

    public int g() {
        return type;
    }
}
