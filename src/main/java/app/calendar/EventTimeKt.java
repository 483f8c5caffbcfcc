/*
 * Adjusts Event timestamps: adjustForRecurrence shifts a negative repeat limit by the intervals
 * elapsed up to an occurrence, while moveToUtc and moveToLocalZone switch all-day events between
 * UTC and the default zone, setting the zone id, converting start and end through DateFormatter
 * and offsetting the end by 43200 seconds in opposite directions.
 */
package app.calendar;

import models.Event;

import org.joda.time.DateTimeZone;

import helpers.DateFormatter;
import kotlin.jvm.internal.Intrinsics;

public final class EventTimeKt {

    public static final void adjustForRecurrence(Event event, Event original, long occurrenceTs) {
        Intrinsics.checkNotNullParameter(event, "<this>");
        Intrinsics.checkNotNullParameter(original, "original");

        boolean isBlankRrule = original.getRepeatLimit() < 0 && event.getRepeatLimit() < 0;
        boolean recurrenceChanged = original.getRepeatLimit() != event.getRepeatLimit();

        // Adds the number of intervals that passed since the original start
        if (isBlankRrule && !recurrenceChanged) {
            // Runs only when both limits are negative and equal; e.g. limit -5, start 1000,
            // interval 86400 and occurrence 1000 + 3*86400 give -5 + 3 = -2. A zero interval
            // throws, as long division by zero does.
            event.setRepeatLimit(event.getRepeatLimit() + ((occurrenceTs - original.getStartTS()) / original.getRepeatInterval()));
        }
    }

    public static final void moveToLocalZone(Event event) {
        Intrinsics.checkNotNullParameter(event, "<this>");
        if (!event.getIsAllDay()) {
            throw new IllegalArgumentException("Must be an all day event!".toString());
        }

        DateTimeZone dateTimeZone = DateTimeZone.getDefault();
        Intrinsics.checkNotNullExpressionValue(dateTimeZone.getID(), "getID(...)");
        event.setTimeZone(dateTimeZone.getID());

        event.setStartTS(DateFormatter.INSTANCE.toLocalTs(event.getStartTS()));
        event.setEndTS(DateFormatter.INSTANCE.toLocalTs(event.getEndTS()));
        if (event.getEndTS() > event.getStartTS()) {
            event.setEndTS(event.getEndTS() - 43200);
        }
    }

    public static final void moveToUtc(Event event) {
        Intrinsics.checkNotNullParameter(event, "<this>");
        if (!event.getIsAllDay()) {
            throw new IllegalArgumentException("Must be an all day event!".toString());
        }

        // Uses >=, so an end equal to start also gets 43200 added, whereas moveToLocalZone
        // subtracts only when end exceeds start.
        if (event.getEndTS() >= event.getStartTS()) {
            event.setEndTS(event.getEndTS() + 43200);
        }

        Intrinsics.checkNotNullExpressionValue(DateTimeZone.UTC.getID(), "getID(...)");
        event.setTimeZone(DateTimeZone.UTC.getID());

        event.setStartTS(DateFormatter.INSTANCE.toUtcTs(event.getStartTS()));
        event.setEndTS(DateFormatter.INSTANCE.toUtcTs(event.getEndTS()));
    }
}
