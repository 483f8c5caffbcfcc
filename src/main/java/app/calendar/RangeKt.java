package app.calendar;

import android.util.Range;

import kotlin.jvm.internal.Intrinsics;

public final class RangeKt {

    /**
     * Both ends are inclusive, so the ranges overlap when they share any point: [1,3] and [3,5]
     * overlap, but [1,2] and [3,5] do not.
     */
    public static final boolean overlaps(Range<Integer> range, Range<Integer> other) {
        Intrinsics.checkNotNullParameter(range, "<this>");
        Intrinsics.checkNotNullParameter(other, "other");
        // Unboxing a null bound here would throw NullPointerException.
        int rangeUpperValue = ((Number) range.getUpper()).intValue();
        Object otherLower = other.getLower();
        Intrinsics.checkNotNullExpressionValue(otherLower, "getLower(...)");
        if (rangeUpperValue >= ((Number) otherLower).intValue()) {
            int rangeLowerValue = ((Number) range.getLower()).intValue();
            Object otherUpper = other.getUpper();
            Intrinsics.checkNotNullExpressionValue(otherUpper, "getUpper(...)");
            if (rangeLowerValue <= ((Number) otherUpper).intValue()) {
                return true;
            }
        }
        int otherUpperValue = ((Number) other.getUpper()).intValue();
        Object rangeLower = range.getLower();
        Intrinsics.checkNotNullExpressionValue(rangeLower, "getLower(...)");
        if (otherUpperValue >= ((Number) rangeLower).intValue()) {
            int otherLowerValue = ((Number) other.getLower()).intValue();
            Object rangeUpper = range.getUpper();
            Intrinsics.checkNotNullExpressionValue(rangeUpper, "getUpper(...)");
            if (otherLowerValue <= ((Number) rangeUpper).intValue()) {
                return true;
            }
        }
        return false;
    }
}
