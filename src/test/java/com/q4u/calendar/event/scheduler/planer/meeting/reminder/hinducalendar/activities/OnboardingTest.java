/*
 * Checks the permission onboarding screen and the country picker under Robolectric. Grants are
 * made on the shadow application, and their results are fed back through
 * onRequestPermissionsResult by hand, since no system dialog answers the requests. The chosen
 * country is verified through the settings read back from the activity.
 */
package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.util.concurrent.TimeUnit;

import app.calendar.EventHelpersKt;

/** Permission onboarding and the default country. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    /**
     * The Robolectric application, whose shadow grants permissions for the activity under test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void skipLeavesTheOnboarding() {
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        View skip = activity.findViewById(R.id.skip);
        assertEquals(View.VISIBLE, skip.getVisibility());
        skip.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void allowAllAsksEachPermissionInTurnAndLeavesWhenAllAreGranted() {
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        activity.findViewById(R.id.allow_permissions).performClick();

        // The flow runs in a fixed order: phone state first with request code 1001, then the
        // overlay setting, then the calendar request with 1005. The activity finishes only after
        // the last request is granted.
        ShadowActivity.PermissionsRequest phone = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1001, phone.requestCode);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // A grant result of 0 is PERMISSION_GRANTED. The shadow grant is made first, so any later
        // permission check by the activity agrees with the result passed in.
        activity.onRequestPermissionsResult(1001, phone.requestedPermissions, new int[]{0});

        // the overlay is granted in the system settings; the screen notices it by polling
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());
        ShadowSettings.setCanDrawOverlays(true);
        // Advancing the main looper by 500 ms lets the screen's poll see the overlay grant and
        // move on to the next request.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);

        ShadowActivity.PermissionsRequest calendar = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1005, calendar.requestCode);
        assertFalse(activity.isFinishing());
        shadowOf(app).grantPermissions(calendar.requestedPermissions);
        // Three results are passed, one for each permission in the calendar request.
        activity.onRequestPermissionsResult(1005, calendar.requestedPermissions, new int[]{0, 0, 0});
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPickedCountryIsSaved() {
        CountrySelectionActivity activity = Robolectric.buildActivity(CountrySelectionActivity.class).setup().get();
        ViewGroup rows = activity.findViewById(R.id.dialog_radio_group);
        RadioButton india = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Each row holds a radio button whose id equals the row's index. That id is also what
            // is expected as the saved country id.
            RadioButton button = rows.getChildAt(i).findViewById(i);
            if ("India".contentEquals(button.getText())) india = button;
        }
        // India must be among the rows; otherwise india is still null here.
        india.performClick();

        assertEquals("India", EventHelpersKt.getSettings(activity).getCountryName());
        assertEquals(Integer.valueOf(india.getId()), EventHelpersKt.getSettings(activity).getCountryId());
        assertTrue(activity.isFinishing());
    }
}
