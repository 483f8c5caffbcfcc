package request;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the holiday request: the encrypted request JSON under "data" (set by
 * HolidayDataHandler.buildJsonObject before the request is sent).
 */
public final class CalendarEventsRequest {
    @SerializedName("data")
    private String data;

    public final String getData() {
        return this.data;
    }

    public final void setData(String data) {
        this.data = data;
    }
}
