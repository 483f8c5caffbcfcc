/*
 * Stores two notes-reminder settings in the private "notes-reminder" SharedPreferences file (mode
 * 0 is MODE_PRIVATE): the last selected id and whether to show a list. One editor, created in the
 * constructor, is reused by both setters.
 */
package app.settings2;

import android.content.Context;
import android.content.SharedPreferences;

public final class NotesPreferences {
    public static final Companion Companion = new Companion();

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public NotesPreferences(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("notes-reminder", 0);
        this.prefs = sharedPreferences;
        SharedPreferences.Editor prefsEditor = this.prefs.edit();
        this.editor = prefsEditor;
    }

    public final void setLastSelectId(int id) {
        this.editor.putInt("KEY_LAST_SELECT_ID", id);
        // apply writes in the background, while setShowList uses commit, which writes
        // synchronously.
        this.editor.apply();
    }

    public final void setShowList(boolean show) {
        this.editor.putBoolean("key_show_list", show);
        this.editor.commit();
    }

    public final int getLastSelectId() {
        // Returns 1 when no id has been saved.
        return this.prefs.getInt("KEY_LAST_SELECT_ID", 1);
    }

    public final boolean getShowList() {
        return this.prefs.getBoolean("key_show_list", false);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
