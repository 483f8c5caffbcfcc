package config;

import android.content.Context;

/**
 * Stand-in for the app maker's user profile (also imported as app.config.UserInfo): there is no
 * sign-in service, so no user name is known and the name is empty.
 */
public class UserProfile {
    public UserProfile(Context context) {
    }

    public String getName() {
        return "";
    }

    public String getUserName() {
        return getName();
    }
}
