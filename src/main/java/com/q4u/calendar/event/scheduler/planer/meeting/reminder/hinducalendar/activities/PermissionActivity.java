/*
 * Runs a permission screen that asks for drawing over other apps, phone state, and a calendar
 * group that also holds contacts, and marks each granted row with a done icon. Taps go through
 * onClick. The allow-all button sets allPermissionsRequested, so each later grant calls
 * proceedToNextPermission, which asks for the next missing permission and finishes the screen once
 * overlay and phone state are both granted. Runtime requests come back in
 * onRequestPermissionsResult under codes 1001 and 1005. The overlay grant, made in a settings
 * screen, is caught by a 500 ms main-thread poll held in handler and permissionCheckTask, which
 * onDestroy cancels.
 */
package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;

import app.config.AdConfig2;

import app.databinding.ActivityPermissionBinding;

import app.language.LocaleUtilsKt;

import helpers.PermissionChecker;

import ads.AdManager;

import kotlin.Unit;

import analytics.Analytics;

import app.extensions.ToastUtils;

import listeners.BannerAdListener;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class PermissionActivity extends HinduCalendarBaseActivity implements View.OnClickListener, BannerAdListener {
    private ActivityPermissionBinding binding;
    /**
     * Set only by the allow-all button and never reset; while true, grant results and prompt
     * grants move on to the next missing permission.
     */
    private boolean allPermissionsRequested;
    /**
     * Both stay null until the first overlay request starts polling, and are nulled again when
     * polling ends or the activity is destroyed.
     */
    private Handler handler;
    private Runnable permissionCheckTask;
    private String[] phonePermissions = {"android.permission.READ_PHONE_STATE"};
    /**
     * READ_CONTACTS belongs to this group, so the calendar row shows as done only when contacts
     * access is granted too.
     */
    private String[] calendarPermissions = {"android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR", "android.permission.READ_CONTACTS"};

    /**
     * Empty and without a call to super, so the back button doesn't leave this screen; only skip
     * or the end of the permission chain closes it.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Acts only on API 23 and up with the grant missing. The user grants this in a settings
     * screen, which returns no permission result, so polling is started to notice the change.
     */
    private final void requestOverlayPermission() {
        if (Build.VERSION.SDK_INT >= 23 && !canDrawOverlays()) {
            openOverlaySettings();
            schedulePermissionCheck();
        }
    }

    private final void requestPhoneStatePermission() {
        if (!hasPhoneStatePermission()) {
            // When a rationale is due, the request goes through requestPermissionOrPrompt and its
            // answer arrives in PhoneStateGrantCallback; otherwise the system dialog answers in
            // onRequestPermissionsResult under 1001.
            if (shouldShowAnyRationale(this, phonePermissions)) {
                requestPermissionOrPrompt(true, 0, new PhoneStateGrantCallback());
            } else {
                ActivityCompat.requestPermissions(this, phonePermissions, 1001);
            }
        }
    }

    @Override
    public void onDismissed() {

    }

    @Override
    public void onCancelled() {

    }

    /**
     * Adapts the Kotlin Function1 that requestPermissionOrPrompt takes: invoke unboxes the Boolean
     * and returns Unit. Only a grant refreshes the icons and advances the chain; a refusal does
     * nothing.
     */
    private final class PhoneStateGrantCallback extends Lambda implements Function1 {

        PhoneStateGrantCallback() {
            super(1);
        }

        public final void onResult(boolean granted) {
            if (granted) {
                onPermissionGranted(PermissionActivity.this);
            }
        }

        @Override
        public Object invoke(Object o) {
            onResult(((Boolean) o).booleanValue());
            return Unit.INSTANCE;
        }
    }

    /**
     * Icons are only ever added here, never cleared. Once overlay and phone state are both
     * granted, the skip box is hidden and the allow title reads done.
     */
    private final void refreshPermissionIcons() {
        ActivityPermissionBinding bindingVar = binding;
        if (bindingVar != null) {
            Drawable doneIcon = ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_done_icon
            );

            if (canDrawOverlays()) {
                bindingVar.overlayTitle.setCompoundDrawablesWithIntrinsicBounds(doneIcon, null, null, null);
            }

            if (hasPhoneStatePermission()) {
                bindingVar.phoneSateTitle.setCompoundDrawablesWithIntrinsicBounds(doneIcon, null, null, null);
            }

            if (canDrawOverlays() && hasPhoneStatePermission()) {
                LinearLayoutCompat skipBox = bindingVar.skip;
                LocaleUtilsKt.hideView(skipBox);
                bindingVar.allowPermissionTitle.setText(getString(R.string.done));
            }

            // Needs all three entries of calendarPermissions, contacts included.
            boolean calendarPermissionsGranted = PermissionChecker.Companion.hasAllPermissions(this, calendarPermissions);
            if (calendarPermissionsGranted) {
                bindingVar.calTitle.setCompoundDrawablesWithIntrinsicBounds(doneIcon, null, null, null);
            }
        }
    }

    // Polls every 500 ms until the overlay and phone state permissions are both granted.
    private final void schedulePermissionCheck() {
        // Created lazily, so later overlay requests reuse the same runnable and main-thread
        // handler.
        if (permissionCheckTask == null) {
            permissionCheckTask = () -> runPermissionCheck(PermissionActivity.this);
        }

        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }

        Handler handlerVar = handler;
        if (handlerVar != null) {
            Runnable taskVar = permissionCheckTask;
            if (taskVar == null) return;
            handlerVar.postDelayed(taskVar, 500);
        }
    }

    /**
     * When overlay and phone state are both granted, the pending post is removed, both fields are
     * nulled and the chain advances with the calendar step included, whether or not allow-all was
     * pressed. The null handler then skips the repost below, which ends the poll. Otherwise the
     * task posts itself again 500 ms later. For example, a grant made 1.2 s after leaving for
     * settings is seen on the third check, at 1.5 s.
     */
    private static final void runPermissionCheck(PermissionActivity activity) {
        if (activity.canDrawOverlays() && activity.hasPhoneStatePermission()) {
            Handler handlerVar = activity.handler;
            if (handlerVar != null) {
                Runnable taskVar = activity.permissionCheckTask;
                if (taskVar == null) return;
                handlerVar.removeCallbacks(taskVar);
            }
            activity.handler = null;
            activity.permissionCheckTask = null;
            activity.proceedToNextPermission(false);
        }

        Handler handlerVar = activity.handler;
        if (handlerVar != null) {
            Runnable taskVar = activity.permissionCheckTask;
            if (taskVar == null) return;
            handlerVar.postDelayed(taskVar, 500);
        }
    }

    private final void bindClickListeners() {
        ActivityPermissionBinding bindingVar = binding;
        if (bindingVar != null) {
            bindingVar.overlay.setOnClickListener(this);
            bindingVar.overlayTitle.setOnClickListener(this);
            bindingVar.phoneSate.setOnClickListener(this);
            bindingVar.phoneSateTitle.setOnClickListener(this);
            bindingVar.calTitle.setOnClickListener(this);
            bindingVar.calSubtitle.setOnClickListener(this);
            bindingVar.skip.setOnClickListener(this);
            bindingVar.allowPermissions.setOnClickListener(this);
        }
    }

    /**
     * Takes one step per call, in the order phone state, overlay, calendar, finish; the next step
     * runs from that step's grant result. Passing true, as allow-all does, leaves the calendar
     * group out of this call only. For example, with phone state granted and overlay missing,
     * allow-all opens overlay settings. The poll then calls back with false, so a missing calendar
     * group is requested, and its result can call back again to finish.
     */
    private final void proceedToNextPermission(boolean skipCalendarCheck) {
        if (!hasPhoneStatePermission()) {
            requestPhoneStatePermission();
        } else if (!canDrawOverlays()) {
            requestOverlayPermission();
        } else if (!skipCalendarCheck && !PermissionChecker.Companion.hasAllPermissions(this, calendarPermissions)) {
            requestCalendarPermissions();
        } else if (canDrawOverlays() && hasPhoneStatePermission()) {
            Analytics.logEvent(this, "PERMISSION_PAGE_ALLOW_DONE_BUTTON");
            finishPermissionFlow();
        }
    }

    @Override
    public void onClick(View view) {
        ActivityPermissionBinding bindingVar = binding;
        if (bindingVar != null) {
            // A null view gives a null id and matches no branch.
            Integer viewId = view != null ? Integer.valueOf(view.getId()) : null;
            if (viewId != null && viewId.intValue() == bindingVar.overlay.getId()) {
                Analytics.logEvent(this, "PERMISSION_PAGE_OVERLAY_BUTTON");
                requestOverlayPermission();
            } else if (viewId != null && viewId.intValue() == bindingVar.overlayTitle.getId()) {
                Analytics.logEvent(this, "PERMISSION_PAGE_OVERLAY_BUTTON");
                requestOverlayPermission();
            } else if (viewId != null && viewId.intValue() == bindingVar.phoneSate.getId()) {
                Analytics.logEvent(this, "permission_page_phone_state_button");
                requestPhoneStatePermission();
            } else if (viewId != null && viewId.intValue() == bindingVar.phoneSateTitle.getId()) {
                Analytics.logEvent(this, "permission_page_phone_state_button");
                requestPhoneStatePermission();
            } else if (viewId != null && viewId.intValue() == bindingVar.calTitle.getId()) {
                Analytics.logEvent(this, "GA_PERMISSION_PAGE_CAL_SYNC");
                requestCalendarPermissions();
            } else if (viewId != null && viewId.intValue() == bindingVar.calSubtitle.getId()) {
                Analytics.logEvent(this, "GA_PERMISSION_PAGE_CAL_SYNC");
                requestCalendarPermissions();
            } else if (viewId != null && viewId.intValue() == bindingVar.skip.getId()) {
                // Skip ends the flow at once, whatever is still missing.
                Analytics.logEvent(this, "PERMISSION_PAGE_SKIP_BUTTON");
                finishPermissionFlow();
            } else if (viewId != null && viewId.intValue() == bindingVar.allowPermissions.getId()) {
                Analytics.logEvent(this, "PERMISSION_PAGE_ALLOW_ALL_PERMISSION_BUTTON");
                allPermissionsRequested = true;
                proceedToNextPermission(true);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // binding is built here once and read by every other method.
        if (binding == null) {
            binding = ActivityPermissionBinding.inflate(getLayoutInflater());
        }
        setContentView(binding != null ? binding.getRoot() : null);

        ActivityPermissionBinding bindingVar;
        // The skip box is visible only when AdConfig2.etc1Value is exactly "1"; any other value
        // hides it.
        if (!AdConfig2.etc1Value.isEmpty() && AdConfig2.etc1Value.equals("1")) {
            bindingVar = binding;
            if (bindingVar != null) {
                LinearLayoutCompat skipBox = bindingVar.skip;
                if (skipBox != null) {
                    LocaleUtilsKt.showView(skipBox);
                }
            }
        } else {
            bindingVar = binding;
            if (bindingVar != null) {
                LinearLayoutCompat skipBox = bindingVar.skip;
                if (skipBox != null) {
                    LocaleUtilsKt.hideView(skipBox);
                }
            }
        }

        bindClickListeners();
        bindingVar = binding;
        if (bindingVar != null) {
            // The banner gets this activity as its listener, whose onDismissed and onCancelled do
            // nothing.
            ViewGroup adsHolder = bindingVar.adsHolder;
            if (adsHolder != null) {
                adsHolder.addView(
                        AdManager.getInstance().createBannerAd(
                                this,
                                "PermissionActivity",
                                this
                        )
                );
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1001 is the phone state request and 1005 the calendar group; any other code only
        // reaches super.
        if (requestCode != 1001) {
            if (requestCode == 1005) {
                // An empty result array, as when the request is interrupted, takes the same branch
                // as a grant.
                boolean hasResults = !(grantResults.length == 0);
                // Only the first entry decides the branch. On refusal, if ToastUtils codes 8 and 7
                // are both granted, code 5 is prompted for unless it is granted too; otherwise
                // code 7 is prompted for.
                if (hasResults && grantResults[0] != 0) {
                    if (ToastUtils.isPermissionGranted(this, 8) && ToastUtils.isPermissionGranted(this, 7)) {
                        boolean contactsGranted = ToastUtils.isPermissionGranted(this, 5);
                        if (!contactsGranted) {
                            requestPermissionOrPrompt(false, 5, new ContactsGrantCallback());
                        }
                    } else {
                        requestPermissionOrPrompt(false, 7, new CalendarGrantCallback());
                    }
                } else {
                    // After a grant, a missing code 5 is prompted for first. Once it is present,
                    // the icons refresh, the allow-all chain advances, and events are imported
                    // when code 7 is granted.
                    boolean hasReadContacts = ToastUtils.isPermissionGranted(this, 5);
                    if (!hasReadContacts) {
                        requestPermissionOrPrompt(false, 5, new CalendarReadCallback());
                    } else {
                        refreshPermissionIcons();
                        if (allPermissionsRequested) {
                            proceedToNextPermission(false);
                        }

                        boolean hasReadCalendar = ToastUtils.isPermissionGranted(this, 7);
                        if (hasReadCalendar) {
                            importCalendarEvents();
                        }
                    }
                }
            }
        } else {
            boolean hasResults = !(grantResults.length == 0);
            // A phone state grant updates its icon and continues the chain. A refusal goes to
            // requestPermissionOrPrompt with the same arguments as the rationale path.
            if (hasResults && grantResults[0] == 0) {
                refreshPermissionIcons();
                if (allPermissionsRequested) {
                    proceedToNextPermission(false);
                }
            } else {
                requestPermissionOrPrompt(true, 0, new OverlayGrantCallback());
            }
        }

        // Called last, for every request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Picks up grants made while away, such as in the settings screens this activity opens.
        refreshPermissionIcons();
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending poll, so the main looper delivers no check after the activity is
        // destroyed.
        if (handler != null && permissionCheckTask != null) {
            handler.removeCallbacks(permissionCheckTask);
        }
        handler = null;
        permissionCheckTask = null;
        super.onDestroy();
    }

    /**
     * A grant made through a prompt: the icons show it, and the allow-all chain asks for the next
     * permission.
     */
    private static void onPermissionGranted(PermissionActivity activity) {
        activity.refreshPermissionIcons();
        if (activity.allPermissionsRequested) {
            activity.proceedToNextPermission(false);
        }
    }

    private final void finishPermissionFlow() {
        finish();
    }

    /**
     * The answer arrives in onRequestPermissionsResult under 1005.
     */
    private final void requestCalendarPermissions() {
        PermissionChecker.Companion.requestPermissions(this, calendarPermissions, 1005);
    }

    /**
     * Used when a calendar grant still lacks code 5.
     */
    private final class CalendarReadCallback extends Lambda implements Function1 {

        CalendarReadCallback() {
            super(1);
        }

        public final void onResult(boolean granted) {
            if (granted) {
                onPermissionGranted(PermissionActivity.this);
            }
        }

        @Override
        public Object invoke(Object o) {
            onResult(((Boolean) o).booleanValue());
            return Unit.INSTANCE;
        }
    }

    /**
     * Used when the first calendar entry was refused and code 7 or 8 is missing.
     */
    private final class CalendarGrantCallback extends Lambda implements Function1 {

        CalendarGrantCallback() {
            super(1);
        }

        public final void onResult(boolean granted) {
            if (granted) {
                onPermissionGranted(PermissionActivity.this);
            }
        }

        @Override
        public Object invoke(Object o) {
            onResult(((Boolean) o).booleanValue());
            return Unit.INSTANCE;
        }
    }

    /**
     * Used when the first calendar entry was refused while codes 7 and 8 are granted but 5 is not.
     */
    private final class ContactsGrantCallback extends Lambda implements Function1 {

        ContactsGrantCallback() {
            super(1);
        }

        public final void onResult(boolean granted) {
            if (granted) {
                onPermissionGranted(PermissionActivity.this);
            }
        }

        @Override
        public Object invoke(Object o) {
            onResult(((Boolean) o).booleanValue());
            return Unit.INSTANCE;
        }
    }

    /**
     * Used when the phone state request under 1001 was refused.
     */
    private final class OverlayGrantCallback extends Lambda implements Function1 {

        OverlayGrantCallback() {
            super(1);
        }

        public final void onResult(boolean granted) {
            if (granted) {
                onPermissionGranted(PermissionActivity.this);
            }
        }

        @Override
        public Object invoke(Object o) {
            onResult(((Boolean) o).booleanValue());
            return Unit.INSTANCE;
        }
    }

}
