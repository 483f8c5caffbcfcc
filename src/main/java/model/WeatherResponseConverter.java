package model;

import androidx.room.TypeConverter;

import com.google.gson.Gson;

import app.weather.WeatherResponse;

/**
 * Stores a weather report in the weatherData text column as JSON, in the same shape as the
 * server's answer, and reads it back.
 */
public final class WeatherResponseConverter {

    private final Gson gson = new Gson();

    @TypeConverter
    public final String toJson(WeatherResponse response) {
        return response == null ? null : gson.toJson(response);
    }

    @TypeConverter
    public final WeatherResponse fromJson(String json) {
        return json == null ? null : gson.fromJson(json, WeatherResponse.class);
    }
}
