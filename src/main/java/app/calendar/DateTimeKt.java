/*
 * Converts a Joda DateTime to whole epoch seconds.
 */
package app.calendar;

import org.joda.time.DateTime;

import kotlin.jvm.internal.Intrinsics;

public final class DateTimeKt {

    public static final long toEpochSeconds(DateTime dateTime) {
        Intrinsics.checkNotNullParameter(dateTime, "<this>");
        // Truncates toward zero, so 1999 ms gives 1.
        return dateTime.getMillis() / 1000;
    }
}
