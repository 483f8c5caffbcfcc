package app.calendar;

import android.util.Range;

import z8.k_2;

public final class RangeKt {

    /**
     * Both ends are inclusive, so the ranges overlap when they share any point: [1,3] and [3,5]
     * overlap, but [1,2] and [3,5] do not.
     */
    public static final boolean overlaps(Range<Integer> range, Range<Integer> other) {
        k_2.f(range, "<this>");
        k_2.f(other, "other");
        // Unboxing a null bound here would throw NullPointerException.
        int rangeUpperValue = ((Number) range.getUpper()).intValue();
        Object otherLower = other.getLower();
        k_2.e(otherLower, "getLower(...)");
        if (rangeUpperValue >= ((Number) otherLower).intValue()) {
            int rangeLowerValue = ((Number) range.getLower()).intValue();
            Object otherUpper = other.getUpper();
            k_2.e(otherUpper, "getUpper(...)");
            if (rangeLowerValue <= ((Number) otherUpper).intValue()) {
                return true;
            }
        }
        int otherUpperValue = ((Number) other.getUpper()).intValue();
        Object rangeLower = range.getLower();
        k_2.e(rangeLower, "getLower(...)");
        if (otherUpperValue >= ((Number) rangeLower).intValue()) {
            int otherLowerValue = ((Number) other.getLower()).intValue();
            Object rangeUpper = range.getUpper();
            k_2.e(rangeUpper, "getUpper(...)");
            if (otherLowerValue <= ((Number) rangeUpper).intValue()) {
                return true;
            }
        }
        return false;
    }
}
