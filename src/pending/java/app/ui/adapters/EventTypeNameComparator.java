package app.ui.adapters;

import java.util.Comparator;
import java.util.Locale;

import models.EventType;

import o8.a_2;

import z8.k_2;

/**
 * Orders event types by title, ignoring case. Locale.ROOT keeps the order independent of the
 * device language. Both arguments must be EventType or the cast throws.
 */
public final class EventTypeNameComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        String string = ((EventType) t).getTitle().toLowerCase(Locale.ROOT);
        k_2.e(string, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        String string2 = ((EventType) t2).getTitle().toLowerCase(Locale.ROOT);
        k_2.e(string2, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        return a_2.d(string, string2);
    }
}
