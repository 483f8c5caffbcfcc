package prefs;

import android.content.Context;

/**
 * Stand-in for the app maker's engine preferences under the name the splash screen uses: the same
 * store as {@link AppPreferences} (Java callers cannot alias an import).
 */
public class AdPreferences extends AppPreferences {
    public AdPreferences(Context context) {
        super(context);
    }
}
