package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the app maker's engine preferences: what the engine keeps for the app (first run,
 * language chosen, launch counts, feature-use and rewarded counts, settings keys) is kept for real
 * in one SharedPreferences file.
 */
public class AppPreferences {
    private final SharedPreferences prefs;

    public AppPreferences(Context context) {
        prefs = context.getSharedPreferences("engine_prefs", Context.MODE_PRIVATE);
    }

    // First run, kept as a flag and as text (the splash screen reads both).
    public boolean isFirstTime() { return prefs.getBoolean("first_time", true); }
    public void setFirstTime(boolean value) { prefs.edit().putBoolean("first_time", value).apply(); }
    public String getFirstTimeValue() { return prefs.getString("first_time_value", "true"); }
    public void setFirstTimeValue(String value) { prefs.edit().putString("first_time_value", value).apply(); }

    // The same pair under the paywalls' names: cleared before the app restarts after a purchase.
    public void setAppLaunchFlag(Boolean value) { setFirstTime(value); }
    public void setAppLaunchStatus(String value) { setFirstTimeValue(value); }
    public void setAdFree(Boolean value) { setFirstTime(value); }
    public void setAdFreeValue(String value) { setFirstTimeValue(value); }

    public boolean isLanguageChecked() { return prefs.getBoolean("language_checked", false); }
    public void setLanguageChecked(boolean value) { prefs.edit().putBoolean("language_checked", value).apply(); }
    public void saveLanguageIndex(int index) { prefs.edit().putInt("language_index", index).apply(); }

    public int getFeatureCount(String feature) { return prefs.getInt("feature_" + feature, 0); }
    public void setFeatureCount(String feature, int count) { prefs.edit().putInt("feature_" + feature, count).apply(); }
    public int getRewardedCount() { return prefs.getInt("rewarded_count", 0); }
    public void setRewardedCount(int count) { prefs.edit().putInt("rewarded_count", count).apply(); }

    /** Counts one app launch; the time of the first launch is kept for the install age. */
    public void countLaunch() {
        SharedPreferences.Editor editor = prefs.edit().putInt("launch_count", getLaunchCount() + 1);
        if (!prefs.contains("first_launch_time")) editor.putLong("first_launch_time", System.currentTimeMillis());
        editor.apply();
    }
    public int getLaunchCount() { return prefs.getInt("launch_count", 0); }
    public long getFirstLaunchTime() { return prefs.getLong("first_launch_time", System.currentTimeMillis()); }

    public int getFullAdsCounter() { return prefs.getInt("full_ads_counter", 0); }
    public void setFullAdsCounter(int count) { prefs.edit().putInt("full_ads_counter", count).apply(); }

    /** A random id made on first use and kept, sent with the engine's config requests. */
    public String getUniqueId() {
        String id = prefs.getString("unique_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("unique_id", id).apply();
        }
        return id;
    }

    public void setSetting(String key, String value) { prefs.edit().putString("setting_" + key, value).apply(); }
}
