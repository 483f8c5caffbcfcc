/*
 * Binds three required children of an existing header view: two arrow images and a month text.
 * Unlike the other bindings here, it has no inflate method and keeps the root as a plain View, so
 * callers must already hold an inflated tree and pass it to bind.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;
import com.tools.calendar.views.MyTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MonthHeaderBinding implements ViewBinding {
    public final AppCompatImageView leftArrow;
    public final MyTextView monthValue;
    public final AppCompatImageView rightArrow;
    private final View rootView;

    private MonthHeaderBinding(View view, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, MyTextView myTextView) {
        this.rootView = view;
        this.leftArrow = appCompatImageView;
        this.rightArrow = appCompatImageView2;
        this.monthValue = myTextView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Looks up the left arrow, then the right arrow, then the month text. The first one that is
     * absent stops the chain, and its ID, still held in i, names it in the NullPointerException.
     * The root itself is never cast, so any View may be passed.
     */
    public static MonthHeaderBinding bind(View view) {
        int i = R.id.top_left_arrow;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.top_left_arrow);
        if (appCompatImageView != null) {
            i = R.id.top_right_arrow;
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.top_right_arrow);
            if (appCompatImageView2 != null) {
                i = R.id.top_value_month;
                MyTextView myTextView = (MyTextView) ViewBindings.findChildViewById(view, R.id.top_value_month);
                if (myTextView != null) {
                    return new MonthHeaderBinding(view, appCompatImageView, appCompatImageView2, myTextView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
