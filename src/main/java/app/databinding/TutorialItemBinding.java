/*
 * Binds a tutorial_item_layout row: an icon image and two texts under a RelativeLayout root.
 * inflate creates the tree and, when z is true, adds it to viewGroup itself. bind then looks up
 * iv_icon, tv_sub_title and tv_title in that order and builds the binding only if all three exist.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TutorialItemBinding implements ViewBinding {
    public final AppCompatImageView icon;
    private final RelativeLayout rootView;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * The second argument becomes subtitleText and the third becomes titleText. Both are
     * TextViews, so bind must pass tv_sub_title before tv_title, or the two texts swap fields.
     */
    private TutorialItemBinding(RelativeLayout relativeLayout, AppCompatImageView appCompatImageView, TextView textView, TextView textView2) {
        this.rootView = relativeLayout;
        this.icon = appCompatImageView;
        this.subtitleText = textView;
        this.titleText = textView2;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static TutorialItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.tutorial_item_layout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Throws a NullPointerException naming the first missing ID, which is held in i. The root is
     * cast to RelativeLayout only once all three views are found.
     */
    public static TutorialItemBinding bind(View view) {
        int i = R.id.iv_icon;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_icon);
        if (appCompatImageView != null) {
            i = R.id.tv_sub_title;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_sub_title);
            if (textView != null) {
                i = R.id.tv_title;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                if (textView2 != null) {
                    return new TutorialItemBinding((RelativeLayout) view, appCompatImageView, textView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
