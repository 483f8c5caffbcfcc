package app.calendar2;

import ra.o_2;

import api.model.HolidayDataResponse;

import request.CalendarEventsRequest;

public interface CalendarApi {
    /**
     * The leading slash makes this path resolve from the host root of the base URL.
     */
    @o_2("/calendar/api/events?")
    pa.a_2<HolidayDataResponse> fetchEvents(@ra.a_2 CalendarEventsRequest request);
}
