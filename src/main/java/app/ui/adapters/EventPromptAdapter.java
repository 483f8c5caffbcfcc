/*
 * Lists events, each with a color strip, a title and a formatted start time, and reports taps on a
 * row to a callback. The adapter holds the event list, which may be null and then counts as zero
 * rows. Each EventPromptViewHolder keeps a reference back to the adapter. On a tap, the holder
 * looks up the event at its current adapter position through getEvents and passes it through
 * handleEventClick and invokeCallback to the callback.
 */
package app.ui.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;

import java.util.ArrayList;

import models.Event;

import kotlin.jvm.functions.Function1;

import helpers.DateFormatter;

import kotlin.Unit;

public final class EventPromptAdapter extends RecyclerView.Adapter<EventPromptAdapter.EventPromptViewHolder> {
    private final Activity activity;
    private final ArrayList<Event> events;
    private final Function1<Event, Unit> onEventClick;

    public EventPromptAdapter(Activity activity, ArrayList<Event> events, Function1<? super Event, Unit> callback) {
        this.activity = activity;
        this.events = events;
        // The unchecked cast holds because a function that accepts any supertype of Event also
        // accepts an Event.
        this.onEventClick = (Function1<Event, Unit>) callback;
    }

    public static final void handleEventClick(EventPromptAdapter eventPromptAdapter, Event event) {
        eventPromptAdapter.invokeCallback(event);
    }

    private final void invokeCallback(Event event) {
        this.onEventClick.invoke(event);
    }

    public final ArrayList<Event> getEvents() {
        return this.events;
    }

    @Override
    public void onBindViewHolder(EventPromptViewHolder holder, int position) {
        ArrayList<Event> arrayList = this.events;
        // A null list or a null entry is skipped instead of being passed to bind, which would
        // throw on its first getter call.
        if (arrayList != null) {
            Event event = arrayList.get(position);
            Event event2 = event;
            if (event2 != null) {
                holder.bind(event2);
            }
        }
    }

    @Override
    public EventPromptViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Object inflate = LayoutInflater.from(this.activity).inflate(R.layout.event_prompt_item_layout, parent, false);
        // The adapter is passed in so the holder can read the current event list at click time.
        return new EventPromptViewHolder((View) inflate, this);
    }

    @Override
    public int getItemCount() {
        ArrayList<Event> arrayList = this.events;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    public static final class EventPromptViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final EventPromptAdapter adapter;
        private final View colorView;
        private final View leftView;
        private final TextView timeView;
        private final TextView titleView;

        public EventPromptViewHolder(View itemView, EventPromptAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
            View findViewById = itemView.findViewById(R.id.view_bg);
            this.colorView = findViewById;
            View findViewById2 = itemView.findViewById(R.id.left_view);
            this.leftView = findViewById2;
            View findViewById3 = itemView.findViewById(R.id.tv_title);
            this.titleView = (TextView) findViewById3;
            View findViewById4 = itemView.findViewById(R.id.tv_time);
            this.timeView = (TextView) findViewById4;
        }

        private final Event getClickedEvent() {
            ArrayList<Event> events = this.adapter.getEvents();
            // The position is read when the click happens rather than captured in bind, so the
            // event matches the row's current place. It is NO_POSITION while the row is being
            // removed, or when data has changed and layout has not run yet; then null is returned
            // and no callback fires.
            int position = getAdapterPosition();
            if (events != null && position != RecyclerView.NO_POSITION) {
                return events.get(position);
            }
            return null;
        }

        public final void bind(Event event) {
            View v = this.itemView;
            this.colorView.setBackgroundColor(event.getColor());
            this.leftView.setBackgroundColor(event.getColor());
            this.titleView.setText(event.getTitle());
            TextView textView = this.timeView;
            DateFormatter dateFormatter = DateFormatter.INSTANCE;
            textView.setText(dateFormatter.formatTime(v.getContext(), event.getStartTime()));
            // The holder itself is the listener, so setting it again on each bind installs the
            // same object.
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Event clickedEvent = getClickedEvent();
            if (clickedEvent != null) {
                EventPromptAdapter.handleEventClick(this.adapter, clickedEvent);
            }
        }
    }
}
