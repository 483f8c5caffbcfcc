/*
 * Tests whether a length in seconds is a nonzero exact multiple of a fixed unit.
 */
package app.calendar;

public final class IntervalKt {

    public static final boolean isWholeDays(int seconds) {
        // Zero is excluded explicitly because 0 % n is 0; e.g. 172800 is two whole days.
        return seconds != 0 && seconds % 86400 == 0;
    }

    public static final boolean isWholeMonths(int seconds) {
        return seconds != 0 && seconds % 2592001 == 0;
    }

    public static final boolean isWholeWeeks(int seconds) {
        return seconds != 0 && seconds % 604800 == 0;
    }

    public static final boolean isWholeYears(int seconds) {
        return seconds != 0 && seconds % 31536000 == 0;
    }
}
