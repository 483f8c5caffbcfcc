/*
 * Binds the search_screen layout to eight typed child views. inflate turns the layout into a view
 * tree and passes its root to bind. bind looks up each ID in a fixed order and returns a binding
 * only when all eight are present; otherwise it throws, naming the first missing ID. The root is
 * cast to ConstraintLayout and exposed through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;


public final class SearchBinding implements ViewBinding {
    public final LinearLayoutCompat container;

    /**
     * Bound to the view with ID input_field.
     */
    public final AppCompatEditText queryField;

    public final AppCompatEditText filterField;

    public final AppCompatImageView searchIcon;

    public final Toolbar toolbar;

    /**
     * Typed as a plain TextView, unlike the two result text views, which are AppCompatTextView.
     */
    public final TextView emptyText;

    public final AppCompatTextView resultTitle;

    public final AppCompatTextView resultSubtitle;

    private final ConstraintLayout root;

    /**
     * Reached only from bind, so every field is non-null once constructed.
     */
    private SearchBinding(ConstraintLayout root, LinearLayoutCompat container, AppCompatEditText queryField, AppCompatEditText filterField, AppCompatImageView searchIcon, Toolbar toolbar, TextView emptyText, AppCompatTextView resultTitle, AppCompatTextView resultSubtitle) {
        this.root = root;
        this.container = container;
        this.queryField = queryField;
        this.filterField = filterField;
        this.searchIcon = searchIcon;
        this.toolbar = toolbar;
        this.emptyText = emptyText;
        this.resultTitle = resultTitle;
        this.resultSubtitle = resultSubtitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static SearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here; the view is attached below when
        // attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.search_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookup order is container, input_field, filter_field, searchIcon, search_toolbar,
     * empty_text, result_title, result_subtitle. The first null stops the chain and leaves id on
     * that entry for the exception message.
     */
    public static SearchBinding bind(View rootView) {
        int id = R.id.container;
        LinearLayoutCompat container = ViewBindings.findChildViewById(rootView, id);
        if (container != null) {
            id = R.id.input_field;
            AppCompatEditText queryField = ViewBindings.findChildViewById(rootView, id);
            if (queryField != null) {
                id = R.id.filter_field;
                AppCompatEditText filterField = ViewBindings.findChildViewById(rootView, id);
                if (filterField != null) {
                    id = R.id.searchIcon;
                    AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
                    if (searchIcon != null) {
                        id = R.id.search_toolbar;
                        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                        if (toolbar != null) {
                            id = R.id.empty_text;
                            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
                            if (emptyText != null) {
                                id = R.id.result_title;
                                AppCompatTextView resultTitle = ViewBindings.findChildViewById(rootView, id);
                                if (resultTitle != null) {
                                    id = R.id.result_subtitle;
                                    AppCompatTextView resultSubtitle = ViewBindings.findChildViewById(rootView, id);
                                    if (resultSubtitle != null) {
                                        // Throws ClassCastException if the root view is not a
                                        // ConstraintLayout.
                                        return new SearchBinding((ConstraintLayout) rootView, container, queryField, filterField, searchIcon, toolbar, emptyText, resultTitle, resultSubtitle);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The full package:type/entry resource name of the missing ID is put into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
