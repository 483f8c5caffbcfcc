/*
 * Maps one Room table row holding a cached weather report keyed by its location name. Each column
 * has a single backing field. The many differently named getters and setters are aliases that read
 * or write that same field, so a value set through one name is seen through all the others. The
 * full report is kept as a WeatherResponse object that Room stores in one column through a type
 * converter. selectedLocation is marked @Ignore and lives only in memory.
 */
package model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import app.weather.WeatherResponse;

/**
 * One cached weather report per location (table WeatherModel, at most one row per location):
 * when it was fetched, the current, highest and lowest temperature, the UV / air reading and the
 * whole report (stored as JSON). Screens read the same columns under several names.
 */
@Entity(tableName = "WeatherModel", indices = {@Index(value = {"weatherLocation"}, unique = true)})
public class WeatherModel {

    // Room fills this in on insert when it is 0, so a new instance needs no id set.
    @PrimaryKey(autoGenerate = true)
    private int id;

    // This is the one timestamp behind getCreatedAt, getTimestamp, getLastUpdated and every
    // matching setter, including setUpdatedTime, so whichever setter runs last wins.
    @ColumnInfo(name = "created_at")
    private long createdAt;

    // A unique index covers this column, so a second row with the same value either fails or
    // replaces the first, depending on the insert's conflict strategy.
    @ColumnInfo(name = "weatherLocation")
    private String weatherLocation;

    // This is a boxed Double, so a missing reading is null, and unboxing it into a double throws
    // NullPointerException.
    @ColumnInfo(name = "weatherTemp")
    private Double weatherTemp;

    @ColumnInfo(name = "weatherMaxTemp")
    private Double weatherMaxTemp;

    @ColumnInfo(name = "weatherMinTemp")
    private Double weatherMinTemp;

    @ColumnInfo(name = "weatherAQ")
    private Double weatherAQ;

    // Room can keep this type only through a type converter such as WeatherResponseConverter,
    // which writes it as JSON text and keeps null as null.
    @ColumnInfo(name = "weatherData")
    private WeatherResponse weatherData;

    // The location picked on the report screen; not stored
    @Ignore
    private String selectedLocation;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    // created_at: when the report was fetched or the row last saved
    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    // Alias of getCreatedAt; e.g. setTimestamp(5000) makes getCreatedAt() and getLastUpdated()
    // both return 5000.
    public long getTimestamp() {
        return createdAt;
    }

    public void setTimestamp(long timestamp) {
        this.createdAt = timestamp;
    }

    public long getLastUpdated() {
        return createdAt;
    }

    public void setLastUpdated(long lastUpdated) {
        this.createdAt = lastUpdated;
    }

    public void setUpdatedTime(long updatedTime) {
        this.createdAt = updatedTime;
    }

    // weatherLocation: the city name, the row's key
    public String getWeatherLocation() {
        return weatherLocation;
    }

    public void setWeatherLocation(String weatherLocation) {
        this.weatherLocation = weatherLocation;
    }

    // These alias methods all read or write weatherLocation, so setCityName changes the row's key
    // and the result of every location getter.
    public String getCityName() {
        return weatherLocation;
    }

    public void setCityName(String cityName) {
        this.weatherLocation = cityName;
    }

    public String getLocationName() {
        return weatherLocation;
    }

    public void setLocationName(String locationName) {
        this.weatherLocation = locationName;
    }

    public String getLocation() {
        return weatherLocation;
    }

    public String getName() {
        return weatherLocation;
    }

    public String getLocationKey() {
        return weatherLocation;
    }

    // weatherTemp
    public Double getWeatherTemp() {
        return weatherTemp;
    }

    public void setWeatherTemp(Double weatherTemp) {
        this.weatherTemp = weatherTemp;
    }

    public Double getCurrentTemp() {
        return weatherTemp;
    }

    public void setCurrentTemp(Double currentTemp) {
        this.weatherTemp = currentTemp;
    }

    public Double getTemperature() {
        return weatherTemp;
    }

    public void setTemperature(Double temperature) {
        this.weatherTemp = temperature;
    }

    // weatherMaxTemp
    public Double getWeatherMaxTemp() {
        return weatherMaxTemp;
    }

    public void setWeatherMaxTemp(Double weatherMaxTemp) {
        this.weatherMaxTemp = weatherMaxTemp;
    }

    public Double getMaxTemp() {
        return weatherMaxTemp;
    }

    public void setMaxTemp(Double maxTemp) {
        this.weatherMaxTemp = maxTemp;
    }

    public Double getMaxTemperature() {
        return weatherMaxTemp;
    }

    // weatherMinTemp
    public Double getWeatherMinTemp() {
        return weatherMinTemp;
    }

    public void setWeatherMinTemp(Double weatherMinTemp) {
        this.weatherMinTemp = weatherMinTemp;
    }

    public Double getMinTemp() {
        return weatherMinTemp;
    }

    public void setMinTemp(Double minTemp) {
        this.weatherMinTemp = minTemp;
    }

    public Double getMinTemperature() {
        return weatherMinTemp;
    }

    // weatherAQ: the reading shown beside the temperatures (UV index or air quality index)
    public Double getWeatherAQ() {
        return weatherAQ;
    }

    public void setWeatherAQ(Double weatherAQ) {
        this.weatherAQ = weatherAQ;
    }

    // UV index, detail value and AQ all share weatherAQ: setUvIndex(7.0) makes getWeatherAQ() and
    // getDetail() return 7.0.
    public Double getUvIndex() {
        return weatherAQ;
    }

    public void setUvIndex(Double uvIndex) {
        this.weatherAQ = uvIndex;
    }

    public Double getDetailValue() {
        return weatherAQ;
    }

    public void setDetailValue(Double detailValue) {
        this.weatherAQ = detailValue;
    }

    public Double getDetail() {
        return weatherAQ;
    }

    // weatherData: the whole report
    public WeatherResponse getWeatherData() {
        return weatherData;
    }

    public void setWeatherData(WeatherResponse weatherData) {
        this.weatherData = weatherData;
    }

    // Every report getter and setter here goes through weatherData, so setWeatherInfo replaces
    // what getResponse and getWeather return.
    public WeatherResponse getWeatherInfo() {
        return weatherData;
    }

    public void setWeatherInfo(WeatherResponse weatherInfo) {
        this.weatherData = weatherInfo;
    }

    public WeatherResponse getWeatherResponse() {
        return weatherData;
    }

    public WeatherResponse getResponse() {
        return weatherData;
    }

    public void setResponse(WeatherResponse response) {
        this.weatherData = response;
    }

    public WeatherResponse getWeather() {
        return weatherData;
    }

    public String getSelectedLocation() {
        // This field is not persisted, so after a row is read back from the database it stays null
        // until it is set again.
        return selectedLocation;
    }

    public void setSelectedLocation(String selectedLocation) {
        this.selectedLocation = selectedLocation;
    }
}
