/*
 * Binds the list_screen layout to five typed child views. inflate inflates the layout and passes
 * its root to bind. bind checks each required ID in turn and either builds the binding or throws,
 * naming the first ID it did not find. The root is cast to ConstraintLayout and returned by
 * getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;


public final class ListScreenBinding implements ViewBinding {
    public final LinearLayoutCompat container;

    public final RecyclerView recyclerView;

    public final Toolbar toolbar;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    private final ConstraintLayout root;

    /**
     * Private so that instances come only from bind, with all five views already found.
     */
    private ListScreenBinding(ConstraintLayout root, LinearLayoutCompat container, RecyclerView recyclerView, Toolbar toolbar, AppCompatTextView titleText, AppCompatTextView subtitleText) {
        this.root = root;
        this.container = container;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static ListScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the parent only supplies layout params. The view is
        // attached below only on request, which needs a non-null parent.
        View root = inflater.inflate(R.layout.list_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Stops at the first missing view. Because id is reassigned before each lookup, the message
     * after the chain names that view. For example, if list_toolbar is absent, recyclerView is
     * still checked first, and then the exception names list_toolbar.
     */
    public static ListScreenBinding bind(View rootView) {
        int id = R.id.container;
        LinearLayoutCompat container = ViewBindings.findChildViewById(rootView, id);
        if (container != null) {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = R.id.list_toolbar;
                Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                if (toolbar != null) {
                    id = R.id.list_title;
                    AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        id = R.id.subtitle_text;
                        AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                        if (subtitleText != null) {
                            // Throws ClassCastException if the given root is not a
                            // ConstraintLayout.
                            return new ListScreenBinding((ConstraintLayout) rootView, container, recyclerView, toolbar, titleText, subtitleText);
                        }
                    }
                }
            }
        }
        // getResourceName gives the package:type/entry form of the missing ID for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
