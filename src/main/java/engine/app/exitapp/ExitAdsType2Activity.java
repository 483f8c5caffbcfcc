/*
 * Shows an exit screen inside an expanded, cancelable bottom sheet, and fills its ad container
 * with a banner or a native view chosen by an exit-type extra from the launching intent. onCreate
 * builds and shows the sheet, then wires the exit label according to whether the "exitpage" screen
 * is enabled and an ad is loaded, and wires the close button to dismiss the sheet. Dismissing the
 * sheet finishes the activity through a dismiss listener, which onDestroy removes before its own
 * dismiss. appExitExit dismisses the sheet and finishes the whole task affinity.
 */
package engine.app.exitapp;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import attr.TemperatureInfo;
import app.config.AdConfig2;

import utils.AdUtils;

import ads.AdManager;

import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;

/**this activity shows the exit page in a bottom sheet, with a banner
 * or native ad depending on the exit type passed in the intent
 */
public final class ExitAdsType2Activity extends AppCompatActivity {
    /**
     * Created in onCreate and shared by the click handlers and onDestroy; dismissing it is what
     * ends the activity.
     */
    private BottomSheetDialog bottomSheetDialog;
    /**
     * Stays null when there is no intent or no extra, and then no ad view is added to the
     * container.
     */
    private String exitType;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Sets the same "exitpage" key that is later passed to isScreenEnabled and showAd.
        AdManager.getInstance().setScreen("exitpage");

        Intent intent = getIntent();
        if (intent != null) {
            exitType = intent.getStringExtra(TemperatureInfo.extras.getExtraKey());
        }
        bottomSheetDialog = new BottomSheetDialog(this, R.style.bottomSheetTheme);
        // Feature id 1 is Window.FEATURE_NO_TITLE, and it is requested before setContentView as
        // Android requires.
        bottomSheetDialog.requestWindowFeature(1);
        if (bottomSheetDialog != null) {
            bottomSheetDialog.setContentView(R.layout.exit_bottom_sheet);
        }
        if (bottomSheetDialog != null) {
            bottomSheetDialog.setCancelable(true);
        }
        // Opens the sheet fully instead of letting it start in its peek height.
        if (bottomSheetDialog != null) {
            ((BottomSheetBehavior) bottomSheetDialog.getBehavior()).setState(BottomSheetBehavior.STATE_EXPANDED);

        }
        // Showing a dialog for a finishing activity can throw BadTokenException, so both the check
        // and the catch guard show().
        if (!(isFinishing())) {
            try {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.show();
                }
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }
        }
        LinearLayout linearLayout = null;
        if (bottomSheetDialog != null) {
            linearLayout = bottomSheetDialog.findViewById(R.id.adContainer);
        }
        TextView textView = null;
        if (bottomSheetDialog != null) {
            textView = bottomSheetDialog.findViewById(R.id.closeButton);
        }
        TextView textView2 = null;
        if (bottomSheetDialog != null) {
            textView2 = bottomSheetDialog.findViewById(R.id.exitTextView);
        }
        // Without an enabled screen and a loaded ad the label opens the exit dialog instead
        if (!(AdManager.getInstance().isScreenEnabled("exitpage")) ||
                !AdManager.getInstance().isAdLoaded()) {
            if (textView2 != null) {
                textView2.setText(getResources().getString(R.string.exitLabel));
            }
            if (textView2 != null) {
                textView2.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            }
            if (textView2 != null) {
                textView2.setOnClickListener((v) -> showExitDialog(this, v));
            }
        } else if (AdManager.getInstance().isNativeAdEnabled()) {
            if (textView2 != null) {
                textView2.setText(AdConfig2.exitAdLabel + "");
            }
            if (textView2 != null) {
                textView2.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            }
            if (textView2 != null) {
                textView2.setOnClickListener((v) -> onExitPageClick(this, v));
            }
        }

        // "exit_type_2" adds a banner and "exit_type_3" adds a native view; any other value,
        // including null, leaves the container empty. Calling equals on the literal keeps a null
        // exitType from throwing.
        String str = exitType;
        if ("exit_type_2".equals(str)) {
            if (linearLayout != null) {
                linearLayout.addView(AdManager.getInstance().createBannerView(this,
                        "ExitAdsType2Activity_"));
            }
        } else if ("exit_type_3".equals(str)) {
            if (linearLayout != null) {
                linearLayout.addView(AdManager.getInstance().createNativeView(this,
                        "ExitAdsType2Activity_"));
            }
        }

        if (textView != null) {
            textView.setOnClickListener((v) -> dismissDialog(this, v));
        }

        if (bottomSheetDialog != null) {
            // Closing by the close button, back press or outside tap all arrive here and finish
            // the activity.
            bottomSheetDialog.setOnDismissListener((dialog) -> finishOnDismiss(this, dialog));
        }
    }

    @Override
    protected void onDestroy() {
        if (bottomSheetDialog != null) {
            // Removed first so that this teardown dismiss does not call finish() again on an
            // activity that is already being destroyed.
            bottomSheetDialog.setOnDismissListener(null);
            bottomSheetDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * These static helpers take the activity explicitly, and the lambdas in onCreate pass this.
     */
    private static final void dismissDialog(ExitAdsType2Activity exitAdsType2Activity, View view) {
        if (exitAdsType2Activity.bottomSheetDialog != null) {
            exitAdsType2Activity.bottomSheetDialog.dismiss();
        }
    }

    public final void appExitExit(View view) {
        if (bottomSheetDialog != null) {
            bottomSheetDialog.dismiss();
        }
        // Unlike the finish() run by the dismiss listener, this also finishes the activities below
        // in the task that share its affinity.
        finishAffinity();
    }

    private static final void finishOnDismiss(ExitAdsType2Activity exitAdsType2Activity, DialogInterface dialogInterface) {
        exitAdsType2Activity.finish();
    }

    private static final void onExitPageClick(ExitAdsType2Activity exitAdsType2Activity, View view) {
        // When canShowAd is false the click does nothing.
        if ((AdManager.getInstance().canShowAd())) {
            AdManager.showAd(exitAdsType2Activity, "exitpage");
        }
    }

    private static final void showExitDialog(ExitAdsType2Activity exitAdsType2Activity, View view) {
        new AdUtils().showExitAd(exitAdsType2Activity);
    }
}
