/*
 * Checks whether two integer ranges share at least one value, treating both endpoints as
 * inclusive.
 */
package app.calendar;

import android.util.Range;

import kotlin.jvm.internal.Intrinsics;

public final class RangeKt {

    public static final boolean overlaps(Range<Integer> range, Range<Integer> other) {
        Intrinsics.checkNotNullParameter(range, "<this>");
        Intrinsics.checkNotNullParameter(other, "other");
        int rangeUpperValue = range.getUpper().intValue();
        Integer otherLower = other.getLower();
        Intrinsics.checkNotNullExpressionValue(otherLower, "getLower(...)");
        // Two ranges overlap when each starts no later than the other ends; e.g. [1,3] and [3,5]
        // touch at 3 and count, while [1,2] and [3,5] fail because 2 < 3.
        if (rangeUpperValue >= otherLower.intValue()) {
            int rangeLowerValue = range.getLower().intValue();
            Integer otherUpper = other.getUpper();
            Intrinsics.checkNotNullExpressionValue(otherUpper, "getUpper(...)");
            if (rangeLowerValue <= otherUpper.intValue()) {
                return true;
            }
        }
        // Repeats the test with the roles of the two ranges swapped before returning false.
        int otherUpperValue = other.getUpper().intValue();
        Integer rangeLower = range.getLower();
        Intrinsics.checkNotNullExpressionValue(rangeLower, "getLower(...)");
        if (otherUpperValue >= rangeLower.intValue()) {
            int otherLowerValue = other.getLower().intValue();
            Integer rangeUpper = range.getUpper();
            Intrinsics.checkNotNullExpressionValue(rangeUpper, "getUpper(...)");
            if (otherLowerValue <= rangeUpper.intValue()) {
                return true;
            }
        }
        return false;
    }
}
