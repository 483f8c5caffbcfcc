package app.calendar;

import helpers.DateFormatter;
import models.Event;

import kotlin.jvm.internal.Intrinsics;

public final class RecurrenceKt {

    // The repeat rule holds one bit per weekday, Monday being the lowest
    public static final boolean occursOnDay(long ts, Event event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Joda day of week runs from 1 (Monday) to 7; Wednesday is 3, which tests bit value 4.
        return (event.getRepeatRule() & ((int) Math.pow(2.0, DateFormatter.INSTANCE.toDateTime(ts).getDayOfWeek() - 1))) != 0;
    }
}
