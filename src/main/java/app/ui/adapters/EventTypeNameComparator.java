/*
 * Orders EventType objects by title, ignoring case by lowercasing both titles with Locale.ROOT so
 * the result does not depend on the device language. For example, "birthday" sorts before "Work".
 */
package app.ui.adapters;

import java.util.Comparator;
import java.util.Locale;

import models.EventType;

import kotlin.comparisons.ComparisonsKt;

import kotlin.jvm.internal.Intrinsics;

public final class EventTypeNameComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        String string = ((EventType) t).getTitle().toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(string, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        String string2 = ((EventType) t2).getTitle().toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(string2, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        return ComparisonsKt.compareValues(string, string2);
    }
}
