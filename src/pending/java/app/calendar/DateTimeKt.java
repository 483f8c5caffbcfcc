package app.calendar;

import org.joda.time.DateTime;

import z8.k_2;

public final class DateTimeKt {

    public static final long toEpochSeconds(DateTime dateTime) {
        k_2.f(dateTime, "<this>");
        // Integer division truncates toward zero: 1500 ms gives 1, and -1500 ms gives -1, not -2.
        return dateTime.getMillis() / 1000;
    }
}
