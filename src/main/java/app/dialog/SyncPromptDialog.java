/*
 * Shows a bottom sheet that asks whether to sync, with a banner ad placed in its layout. Each of
 * the two buttons reports the choice to a caller-supplied callback, true for sync and false for
 * later, and then dismisses the sheet. When the framework recreates the sheet from saved state, it
 * has only the no-op callback, so onCreate dismisses it at once.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;

import ads.AdManager;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class SyncPromptDialog extends BottomSheetDialogFragment {
    /**
     * Receives true from the sync button and false from the later button; it is invoked once per
     * click, before dismissal.
     */
    private final Function1<Boolean, Unit> callback;

    /**
     * The callback runs before dismiss, so the caller learns the choice while the sheet is still
     * attached.
     */
    private static final void onSyncClick(SyncPromptDialog syncPromptDialog, View view) {
        syncPromptDialog.callback.invoke(true);
        syncPromptDialog.dismiss();
    }

    private static final void onDoItLaterClick(SyncPromptDialog dialog, View v) {
        dialog.callback.invoke(false);
        dialog.dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.sync_prompt_layout, container, false);
        // The banner view returned by AdManager is added into this LinearLayout.
        LinearLayout adView = rootView.findViewById(R.id.adsRect);
        AppCompatButton btnSync = rootView.findViewById(R.id.btnSync);
        AppCompatButton btnDoNotSync = rootView.findViewById(R.id.btnDoItLater);
        btnDoNotSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SyncPromptDialog.onDoItLaterClick(SyncPromptDialog.this, view);
            }
        });
        btnSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SyncPromptDialog.onSyncClick(SyncPromptDialog.this, view);
            }
        });
        // Uses getActivity() as the context for the banner, so this runs while the fragment is
        // attached.
        View ad = AdManager.getInstance().getBannerView(getActivity(), "Dash_Page");
        adView.addView(ad);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first so the fragment restores its state before it is dismissed.
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Rebuilt by the framework without the caller's callback: the caller asks again if needed.
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    public SyncPromptDialog() {
        // Used by the framework when it recreates the sheet; no caller is listening then.
        this(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean synced) {
                return Unit.INSTANCE;
            }
        });
    }

    public SyncPromptDialog(Function1<? super Boolean, Unit> callback) {
        super();
        // The unchecked cast holds because only Boolean values are ever passed to invoke.
        this.callback = (Function1<Boolean, Unit>) callback;
    }
}
