/*
 * Binds the form_screen layout to typed view references. inflate builds the view tree from that
 * layout and hands its root to bind. bind looks up fourteen required child views by ID and either
 * returns a binding holding all of them or throws, naming the first ID it could not find. The root
 * must be a ConstraintLayout because bind casts it. Callers reach the child views through the
 * public final fields and the root through getRoot; no field changes after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;


public final class FormBinding implements ViewBinding {
    public final LinearLayoutCompat container;

    public final AppCompatButton submitButton;

    public final ConstraintLayout headerLayout;

    public final ConstraintLayout footerLayout;

    public final AppCompatEditText inputField;

    /**
     * Bound to the view with ID btn_clear.
     */
    public final AppCompatImageView leftIcon;

    /**
     * Bound to the view with ID btn_select_all.
     */
    public final AppCompatImageView rightIcon;

    /**
     * Bound to the view with ID btn_delete.
     */
    public final AppCompatImageView helpIcon;

    public final LinearLayout extraRow;

    public final ConstraintLayout contentLayout;

    public final RecyclerView recyclerView;

    public final Toolbar toolbar;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    /**
     * Kept private and exposed only through getRoot, which satisfies the ViewBinding contract.
     */
    private final ConstraintLayout root;

    /**
     * Only bind calls this, after every lookup has succeeded, so each field of an instance is
     * non-null.
     */
    private FormBinding(ConstraintLayout root, LinearLayoutCompat container, AppCompatButton submitButton, ConstraintLayout headerLayout, ConstraintLayout footerLayout, AppCompatEditText inputField, AppCompatImageView leftIcon, AppCompatImageView rightIcon, AppCompatImageView helpIcon, LinearLayout extraRow, ConstraintLayout contentLayout, RecyclerView recyclerView, Toolbar toolbar, AppCompatTextView titleText, AppCompatTextView subtitleText) {
        this.root = root;
        this.container = container;
        this.submitButton = submitButton;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.inputField = inputField;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.helpIcon = helpIcon;
        this.extraRow = extraRow;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Inflates with no parent, so the root is not attached anywhere; the caller must add getRoot()
     * to a container itself.
     */
    public static FormBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater derive layout params from
        // parent without adding the view. The view is added separately below, and only when asked.
        // If attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.form_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookups are nested, so each one runs only if every earlier one succeeded. id is set
     * before each lookup, so on failure it still holds the first missing ID. For example, if
     * container, submit_button and header_layout are found but footer_layout is not, the chain
     * stops there and the exception names footer_layout.
     */
    public static FormBinding bind(View rootView) {
        int id = R.id.container;
        LinearLayoutCompat container = ViewBindings.findChildViewById(rootView, id);
        if (container != null) {
            id = R.id.submit_button;
            AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton != null) {
                id = R.id.header_layout;
                ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
                if (headerLayout != null) {
                    id = R.id.footer_layout;
                    ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
                    if (footerLayout != null) {
                        id = R.id.input_field;
                        AppCompatEditText inputField = ViewBindings.findChildViewById(rootView, id);
                        if (inputField != null) {
                            id = R.id.btn_clear;
                            AppCompatImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
                            if (leftIcon != null) {
                                id = R.id.btn_select_all;
                                AppCompatImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
                                if (rightIcon != null) {
                                    id = R.id.btn_delete;
                                    AppCompatImageView helpIcon = ViewBindings.findChildViewById(rootView, id);
                                    if (helpIcon != null) {
                                        id = R.id.extra_row;
                                        LinearLayout extraRow = ViewBindings.findChildViewById(rootView, id);
                                        if (extraRow != null) {
                                            id = R.id.content_layout;
                                            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                                            if (contentLayout != null) {
                                                id = R.id.recycler_view;
                                                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                                                if (recyclerView != null) {
                                                    id = R.id.form_toolbar;
                                                    Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                                                    if (toolbar != null) {
                                                        id = R.id.form_title;
                                                        AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
                                                        if (titleText != null) {
                                                            id = R.id.subtitle_text;
                                                            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                                                            if (subtitleText != null) {
                                                                // The cast throws ClassCastException if the root of
                                                                // the given view tree is not a ConstraintLayout.
                                                                return new FormBinding((ConstraintLayout) rootView, container, submitButton, headerLayout, footerLayout, inputField, leftIcon, rightIcon, helpIcon, extraRow, contentLayout, recyclerView, toolbar, titleText, subtitleText);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/entry name, so the message ends in
        // something like id/footer_layout.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException with a readable message instead of letting a null field
        // escape.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
