package billing;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the app maker's store of owned plans (also imported as v7.SubscriptionStore, whose
 * callers use the *Subscribed names): one stored flag per plan, written only after a purchase
 * succeeds.
 */
public class SubscriptionManager {
    private final SharedPreferences prefs;

    public SubscriptionManager(Context context) {
        prefs = context.getSharedPreferences("engine_subscriptions", Context.MODE_PRIVATE);
    }

    private boolean get(String plan) { return prefs.getBoolean(plan, false); }

    private void set(String plan, boolean owned) { prefs.edit().putBoolean(plan, owned).apply(); }

    public boolean isWeekly() { return get("weekly"); }
    public void setWeekly(boolean owned) { set("weekly", owned); }
    public boolean isMonthly() { return get("monthly"); }
    public void setMonthly(boolean owned) { set("monthly", owned); }
    public boolean isQuarterly() { return get("quarterly"); }
    public void setQuarterly(boolean owned) { set("quarterly", owned); }
    public boolean isHalfYear() { return get("halfYear"); }
    public void setHalfYear(boolean owned) { set("halfYear", owned); }
    public boolean isYearly() { return get("yearly"); }
    public void setYearly(boolean owned) { set("yearly", owned); }
    public boolean isPro() { return get("pro"); }
    public void setPro(boolean owned) { set("pro", owned); }

    public boolean isWeeklySubscribed() { return isWeekly(); }
    public void setWeeklySubscribed(boolean owned) { setWeekly(owned); }
    public boolean isMonthlySubscribed() { return isMonthly(); }
    public void setMonthlySubscribed(boolean owned) { setMonthly(owned); }
    public boolean isQuarterlySubscribed() { return isQuarterly(); }
    public void setQuarterlySubscribed(boolean owned) { setQuarterly(owned); }
    public boolean isHalfYearSubscribed() { return isHalfYear(); }
    public void setHalfYearSubscribed(boolean owned) { setHalfYear(owned); }
    public boolean isYearlySubscribed() { return isYearly(); }
    public void setYearlySubscribed(boolean owned) { setYearly(owned); }
    public boolean isProPurchased() { return isPro(); }
    public void setProPurchased(boolean owned) { setPro(owned); }
}
