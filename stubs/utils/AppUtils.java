package utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import java.util.Locale;

import app.config.AppConstants;

/** Stand-in for the app maker's engine utilities about the app and the device. */
public class AppUtils {
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getLaunchCount() {
        return String.valueOf(AppConstants.launchCount);
    }

    /** The SIM's country, else the locale's, as a lower-case ISO code. */
    public static String getDeviceCountryCode(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String code = telephony == null ? null : telephony.getSimCountryIso();
        if (code == null || code.isEmpty()) code = Locale.getDefault().getCountry();
        return code.toLowerCase(Locale.ROOT);
    }
}
