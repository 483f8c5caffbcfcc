/*
 * Builds a disclaimer alert about reminders in its constructor and passes it to
 * ActivityUtils.setupDialog, with an OK button and a Settings button. OK closes the warning and
 * runs the callback. Settings opens this app's system details page and leaves the dialog open.
 */
package app.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;

import utils.ActivityUtils;

import app.extensions.ToastUtils;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

public final class ReminderWarningDialog {
    private final Activity activity;
    private final Function0<Unit> callback;
    private AlertDialog dialog;

    private final void closeWarning() {
        AppCompatDialog dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }

        // The callback runs even when no dialog is stored to dismiss.
        this.callback.invoke();
    }

    private final void openAppSettings() {
        ActivityUtils.hideKeyboard(this.activity);
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The data URI has the form package:<package name>, which the details-settings action uses
        // to pick this app.
        intent.setData(Uri.fromParts("package", this.activity.getPackageName(), (String)null));
        try {
            this.activity.startActivity(intent);
        } catch (Exception e) {
            // If no activity can handle the intent, startActivity throws and the error is shown as
            // a toast instead of propagating.
            ToastUtils.showErrorToast(this.activity, e, 0, 2, null);
        }
    }

    private static final void onOkClick(ReminderWarningDialog warningDialog, DialogInterface dialogInterface, int which) {
        warningDialog.closeWarning();
    }

    private static final void onSettingsClick(ReminderWarningDialog warningDialog, View it) {
        warningDialog.openAppSettings();
    }

    public ReminderWarningDialog(@NonNull Activity activity,
                                 @NonNull Function0<Unit> callback) {
        super();
        this.activity = activity;
        this.callback = callback;
        final View view = activity.getLayoutInflater()
                .inflate(R.layout.dialog_reminder_warning, null);
        AlertDialog.Builder builder = ActivityUtils.getAlertDialogBuilder(activity)
                .setPositiveButton(R.string.ok, (dialogInterface, which) -> onOkClick(this, dialogInterface, which))
                .setNeutralButton(R.string.settings, null);
        // Once the dialog exists, the neutral button opens the app settings
        final Function1<AlertDialog, Unit> onDialogReady = new Function1<AlertDialog, Unit>() {
            public final void bindDialog(@NonNull AlertDialog alertDialog) {
                // -3 is DialogInterface.BUTTON_NEUTRAL; getButton returns it only once the dialog
                // has been created, which is why binding waits for onDialogReady.
                View settingsButton = alertDialog.getButton(-3);
                settingsButton.setOnClickListener((it) -> onSettingsClick(ReminderWarningDialog.this, it));
            }

            @Override
            public Unit invoke(AlertDialog alertDialog) {
                this.bindDialog(alertDialog);
                return Unit.INSTANCE;
            }
        };
        ActivityUtils.setupDialog(activity, view, builder, R.string.disclaimer, null, false, onDialogReady, 8, null);
    }

    /**
     * Lets other code trigger the same settings action as the neutral button.
     */
    public static final void openSettingsFromDialog(ReminderWarningDialog warningDialog) {
        warningDialog.openAppSettings();
    }

}
