/*
 * Serializable Gson model for one calendar event, read from upper-case JSON keys such as UID,
 * DTSTART and RRULE. Status and recurrence are filled by parsing but have no getters, so only the
 * id, summary, start and end are readable.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class CalendarEvent
        implements Serializable
{
    @SerializedName("UID")
    private String uid;
    @SerializedName("SUMMARY")
    private String summary;
    @SerializedName("DTSTART")
    private String start;
    @SerializedName("DTEND")
    private String end;
    @SerializedName("STATUS")
    private String status;
    @SerializedName("RRULE")
    private String recurrence;

    public final String getEnd() {
        return this.end;
    }

    public final String getStart() {
        return this.start;
    }

    public final String getSummary() {
        return this.summary;
    }

    public final String getUid() {
        return this.uid;
    }
}
