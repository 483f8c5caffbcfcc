/*
 * Checks that NotesPreferences persists its state: a new instance reports 1 as the last selected
 * id, and the list mode and last id written through one instance are read back by a second
 * instance built on the same context.
 */
package app.settings2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotesPreferencesTest {
    @Test
    public void listModeAndLastCategoryAreRememberedAcrossInstances() {
        Context context = RuntimeEnvironment.getApplication();
        NotesPreferences first = new NotesPreferences(context);
        assertEquals(1, first.getLastSelectId());
        first.setShowList(true);
        first.setLastSelectId(4);

        NotesPreferences again = new NotesPreferences(context);
        assertTrue(again.getShowList());
        assertEquals(4, again.getLastSelectId());
    }
}
