/*
 * Wraps the fragment_event_list layout so callers get each required child view as a typed final
 * field instead of repeated lookups. The inflate method builds the view tree and hands its root to
 * bind. bind looks up nineteen children in a fixed order, stops at the first one that is absent,
 * and throws with that ID's resource name. Only when every lookup succeeds does bind call the
 * private constructor, which stores the views. The root is kept twice, as rootView and as
 * container, and every field is final, so a binding stays tied to the one tree it was built from.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;
import com.tools.calendar.views.MyRecyclerView;
import com.tools.calendar.views.MyTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EventListBinding implements ViewBinding {
    /**
     * Same object as rootView: bind passes the cast root view for both constructor arguments, so
     * changes made through either field affect one RelativeLayout.
     */
    public final RelativeLayout container;
    public final LinearLayout categoryLayout;
    public final RecyclerView categoryList;
    public final MyTextView emptyListPlaceholder;
    public final TextView emptyListPlaceholder2;
    public final MyRecyclerView eventsList;
    public final LinearLayout eventsLayout;
    public final TextView gotoTodayText;
    public final ImageView filterIcon;
    /**
     * Returned by getRoot; holds the view passed to bind, cast to RelativeLayout.
     */
    private final RelativeLayout rootView;
    public final RelativeLayout syncLayout;

    public final AppCompatImageView searchIcon;
    public final MyRecyclerView sportsList;
    public final ProgressBar progressBar;
    public final RelativeLayout noReminderLayout;
    public final AppCompatImageView selectAllIcon;
    public final AppCompatImageView syncCrossIcon;
    public final TextView syncText;
    public final TextView toolbarTitle;

    public final MyRecyclerView weekDaysList;
    public final Toolbar moreToolbar;

    /**
     * Arguments are positional and their order differs from the field order, so the call in bind
     * must list views in exactly this sequence. Swapping two of the same type, such as the three
     * AppCompatImageViews or the RelativeLayouts, would compile but wire the wrong view to a
     * field. For example the fifteenth argument, named relativeLayout3 here, becomes
     * noReminderLayout and receives bind's local relativeLayout2, looked up from rl_no_reminder.
     */
    private EventListBinding(RelativeLayout relativeLayout, MyTextView myTextView, TextView textView, MyRecyclerView myRecyclerView, RelativeLayout relativeLayout2, MyRecyclerView myRecyclerView2, ImageView imageView, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, LinearLayout linearLayout, LinearLayout linearLayout2, ProgressBar progressBar, Toolbar toolbar, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4, RecyclerView recyclerView, MyRecyclerView myRecyclerView3, TextView textView2, TextView textView3, TextView textView4) {
        this.rootView = relativeLayout;
        this.emptyListPlaceholder = myTextView;
        this.emptyListPlaceholder2 = textView;
        this.eventsList = myRecyclerView;
        this.container = relativeLayout2;
        this.sportsList = myRecyclerView2;
        this.filterIcon = imageView;
        this.searchIcon = appCompatImageView;
        this.selectAllIcon = appCompatImageView2;
        this.syncCrossIcon = appCompatImageView3;
        this.categoryLayout = linearLayout;
        this.eventsLayout = linearLayout2;
        this.progressBar = progressBar;
        this.moreToolbar = toolbar;
        this.noReminderLayout = relativeLayout3;
        this.syncLayout = relativeLayout4;
        this.categoryList = recyclerView;
        this.weekDaysList = myRecyclerView3;
        this.gotoTodayText = textView2;
        this.syncText = textView3;
        this.toolbarTitle = textView4;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with attachToRoot false even when a parent is given, so the parent only supplies
     * layout parameters for the new root. When z is true the root is then added to viewGroup by
     * hand, which requires viewGroup to be non-null in that case.
     */
    public static EventListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fragment_event_list, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // bind runs after any addView, and its lookups search below the root, so they find the
        // same children whether or not the tree was attached.
        return bind(inflate);
    }

    /**
     * Resolves each required child in a fixed order through nested null checks. i is set to the ID
     * about to be searched before every lookup, so when one returns null, control drops straight
     * to the throw with i still naming the missing view. Example: if calendar_events_list is
     * absent, the first two lookups succeed, i holds R.id.calendar_events_list, and the message
     * ends with that ID's resource name. Each result is cast to its field type, so a view of a
     * different class under a required ID fails with a ClassCastException instead.
     */
    public static EventListBinding bind(View view) {
        int i = R.id.calendar_empty_list_placeholder;
        MyTextView myTextView = (MyTextView) ViewBindings.findChildViewById(view, R.id.calendar_empty_list_placeholder);
        if (myTextView != null) {
            i = R.id.calendar_empty_list_placeholder_2;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.calendar_empty_list_placeholder_2);
            if (textView != null) {
                i = R.id.calendar_events_list;
                MyRecyclerView myRecyclerView = (MyRecyclerView) ViewBindings.findChildViewById(view, R.id.calendar_events_list);
                if (myRecyclerView != null) {
                    // The root is cast only after the first three lookups succeed, so a missing
                    // earlier child is reported before a root that is not a RelativeLayout can
                    // cause a ClassCastException. This same object is later passed for both
                    // rootView and container.
                    RelativeLayout relativeLayout = (RelativeLayout) view;
                    i = R.id.calendar_sports_list;
                    MyRecyclerView myRecyclerView2 = (MyRecyclerView) ViewBindings.findChildViewById(view, R.id.calendar_sports_list);
                    if (myRecyclerView2 != null) {
                        i = R.id.ivFilter;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.ivFilter);
                        if (imageView != null) {
                            i = R.id.iv_search;
                            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_search);
                            if (appCompatImageView != null) {
                                i = R.id.iv_select_all;
                                AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_select_all);
                                if (appCompatImageView2 != null) {
                                    i = R.id.iv_sync_cross;
                                    AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_sync_cross);
                                    if (appCompatImageView3 != null) {
                                        i = R.id.ll_category;
                                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_category);
                                        if (linearLayout != null) {
                                            i = R.id.llEvents;
                                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llEvents);
                                            if (linearLayout2 != null) {
                                                i = R.id.progress_bar;
                                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress_bar);
                                                if (progressBar != null) {
                                                    i = R.id.rl_more_toolbar;
                                                    // Cast to the androidx.appcompat Toolbar, not the
                                                    // platform class, so the view under rl_more_toolbar
                                                    // must be that Toolbar or a subclass.
                                                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.rl_more_toolbar);
                                                    if (toolbar != null) {
                                                        i = R.id.rl_no_reminder;
                                                        RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_no_reminder);
                                                        if (relativeLayout2 != null) {
                                                            i = R.id.rl_sync;
                                                            RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_sync);
                                                            if (relativeLayout3 != null) {
                                                                i = R.id.rv_category;
                                                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_category);
                                                                if (recyclerView != null) {
                                                                    i = R.id.rv_events_week_days;
                                                                    MyRecyclerView myRecyclerView3 = (MyRecyclerView) ViewBindings.findChildViewById(view, R.id.rv_events_week_days);
                                                                    if (myRecyclerView3 != null) {
                                                                        i = R.id.tv_goto_today;
                                                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_goto_today);
                                                                        if (textView2 != null) {
                                                                            i = R.id.tv_sync;
                                                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_sync);
                                                                            if (textView3 != null) {
                                                                                i = R.id.tv_toolbar_title;
                                                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_toolbar_title);
                                                                                if (textView4 != null) {
                                                                                    // Reached only when all nineteen lookups returned
                                                                                    // non-null views, so every field of the new binding
                                                                                    // is non-null.
                                                                                    return new EventListBinding(relativeLayout, myTextView, textView, myRecyclerView, relativeLayout, myRecyclerView2, imageView, appCompatImageView, appCompatImageView2, appCompatImageView3, linearLayout, linearLayout2, progressBar, toolbar, relativeLayout2, relativeLayout3, recyclerView, myRecyclerView3, textView2, textView3, textView4);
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
                        }
                    }
                }
            }
        }
        // The message is built with getResourceName, so it names the ID as package:type/entry
        // rather than its raw integer value.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
