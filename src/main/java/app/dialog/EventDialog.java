/*
 * Shows a dialog listing one day's events. The title and subtitle come from DateFormatter applied
 * to the given DateTime, and the events fill a RecyclerView through EventPromptAdapter.
 * ActivityUtils.setupDialog hands back the created AlertDialog through DialogCreatedCallback,
 * which stores it in the dialog field. The close button and an event pick both dismiss through
 * that field, so each checks it for null first. Picking an event runs the caller's callback before
 * the dialog closes.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import utils.ActivityUtils;
import helpers.DateFormatter;
import models.Event;
import app.ui.adapters.EventPromptAdapter;

import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.joda.time.DateTime;

public final class EventDialog {
    /**
     * Stays null until DialogCreatedCallback runs, which is why every dismiss path checks it
     * first.
     */
    private AlertDialog dialog;
    private final Activity activity;
    private ArrayList<Event> events;
    private final Function1<Event, Unit> callback;

    public EventDialog(Activity activity, DateTime dateTime, ArrayList<Event> events, Function1<? super Event, Unit> callback) {
        this.activity = activity;
        this.events = events;
        // The unchecked cast drops the wildcard so invoke can be called with an Event directly.
        this.callback = (Function1<Event, Unit>)callback;
        final View view = activity.getLayoutInflater().inflate(R.layout.show_event_dialog_layout, null);

        final TextView titleView = (TextView)view.findViewById(R.id.tv_title);
        DateFormatter formatter = DateFormatter.INSTANCE;
        titleView.setText(formatter.formatTitle(activity, dateTime));

        final TextView subTitleView = (TextView)view.findViewById(R.id.tv_sub_title);
        subTitleView.setText(formatter.formatSubtitle(dateTime));

        AppCompatImageView crossBtn = (AppCompatImageView) view.findViewById(R.id.iv_cross);
        crossBtn.setOnClickListener(v -> onCloseClick(this, v));
       // Passed to EventPromptAdapter as its item callback. On selection it forwards the Event to
       // the caller's callback and only then closes the dialog, so the caller handles the choice
       // before the dialog goes away.
       class EventSelectCallback extends Lambda implements Function1 {
            public final void onEventSelected(Event eventSelect) {
                getCallback().invoke(eventSelect);
                AlertDialog dialog = EventDialog.getDialog(EventDialog.this);
                if (dialog != null) {
                    dialog.dismiss();
                }

            }

            @Override
            public Object invoke(Object eventSelect) {
                this.onEventSelected((Event)eventSelect);
                return Unit.INSTANCE;
            }

            EventSelectCallback() {
                // Arity one, matching Function1.
                super(1);
            }
        }
        EventSelectCallback callbackEvent = new EventSelectCallback();

        EventPromptAdapter adapter = new EventPromptAdapter(activity, events, callbackEvent);
        final RecyclerView eventsList = (RecyclerView)view.findViewById(R.id.rv_events);
        eventsList.setLayoutManager(new LinearLayoutManager(eventsList.getContext()));
        eventsList.setAdapter(adapter);
        AlertDialog.Builder builder = ActivityUtils.getAlertDialogBuilder(activity);
        // Receives the AlertDialog built by setupDialog and stores it in the field. Without this
        // step the close button and event selection would find null and leave the dialog open.
        final class DialogCreatedCallback extends Lambda implements Function1 {
            public final void onDialogCreated(AlertDialog it) {
                EventDialog.setDialog(EventDialog.this, it);
            }
            DialogCreatedCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object it) {
                this.onDialogCreated((AlertDialog)it);
                return Unit.INSTANCE;
            }
        }
        DialogCreatedCallback callbackCreated = new DialogCreatedCallback();
        ActivityUtils.setupDialog(activity, view, builder, 0, null, false, callbackCreated, 28, null);
    }

    /**
     * Static accessors for the private dialog field, used from the nested callback classes.
     */
    public static final AlertDialog getDialog(EventDialog $this) {
        return $this.dialog;
    }

    public static final void setDialog(EventDialog $this, AlertDialog dialog) {
        $this.dialog = dialog;
    }

    public final Function1<Event, Unit> getCallback() {
        return this.callback;
    }

    /**
     * Does nothing if clicked before the dialog has been stored.
     */
    private static final void onCloseClick(EventDialog this$0, View it) {
        AlertDialog dialog = this$0.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
