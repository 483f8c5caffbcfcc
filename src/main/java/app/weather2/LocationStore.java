package app.weather2;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

/**
 * The weather settings kept in SharedPreferences: the saved (default) location, when the weather
 * was last fetched and how long a fetched report stays fresh. Screens read the saved location
 * under several names.
 */
public final class LocationStore {

    private static final String PREFS_NAME = "weather_location";
    private static final String KEY_LOCATION = "location";
    private static final String KEY_LAST_UPDATED = "last_updated";
    private static final String KEY_CACHE_DURATION = "cache_duration";
    private static final String KEY_CURRENT_POSITION = "current_position";
    private static final String KEY_CLICK_COUNT = "click_count";

    // A fetched report is used for an hour before it is fetched again
    private static final long DEFAULT_CACHE_DURATION = TimeUnit.HOURS.toMillis(1);

    private final SharedPreferences prefs;

    public LocationStore(Context context) {
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    // The saved location (a city name); null when none is saved
    public String getLocation() {
        return prefs.getString(KEY_LOCATION, null);
    }

    public void setLocation(String location) {
        prefs.edit().putString(KEY_LOCATION, location).apply();
    }

    public String location() {
        return getLocation();
    }

    public String getCityName() {
        return getLocation();
    }

    // The city of each fetch: it becomes the saved location only while none is saved (the first search)
    public void setCityName(String cityName) {
        if (getLocation() == null) setLocation(cityName);
    }

    public String getSavedLocationId() {
        return getLocation();
    }

    public String getSelectedLocation() {
        return getLocation();
    }

    public void saveLocationName(String locationName) {
        setLocation(locationName);
    }

    // When the weather was last fetched, in epoch milliseconds (0 if never)
    public long getLastUpdated() {
        return prefs.getLong(KEY_LAST_UPDATED, 0L);
    }

    public void setLastUpdated(long lastUpdated) {
        prefs.edit().putLong(KEY_LAST_UPDATED, lastUpdated).apply();
    }

    public void saveLastUpdate(long lastUpdated) {
        setLastUpdated(lastUpdated);
    }

    public long getCacheDuration() {
        return prefs.getLong(KEY_CACHE_DURATION, DEFAULT_CACHE_DURATION);
    }

    public Integer getCurrentPosition() {
        return prefs.getInt(KEY_CURRENT_POSITION, 0);
    }

    public int getClickCount() {
        return prefs.getInt(KEY_CLICK_COUNT, 0);
    }

    public void setClickCount(int clickCount) {
        prefs.edit().putInt(KEY_CLICK_COUNT, clickCount).apply();
    }
}
