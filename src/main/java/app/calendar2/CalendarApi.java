/*
 * Retrofit interface that posts a CalendarEventsRequest as the request body and returns holiday
 * data.
 */
package app.calendar2;

import retrofit2.http.POST;

import api.model.HolidayDataResponse;

import request.CalendarEventsRequest;

public interface CalendarApi {
    @POST("/calendar/api/events?")
    retrofit2.Call<HolidayDataResponse> fetchEvents(@retrofit2.http.Body CalendarEventsRequest request);
}
