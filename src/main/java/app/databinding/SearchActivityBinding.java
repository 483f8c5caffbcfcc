/*
 * Binds the search_activity_layout tree: toolbar pieces, search input views, a results list, two
 * placeholder texts, and LinearLayouts for banner and native content. Two inflate overloads lead
 * to bind, which looks up eleven children in order and throws naming the first missing one. Only a
 * complete set reaches the private constructor. The one-argument inflate uses no parent, so the
 * root's layout parameters are not resolved against any container and nothing is attached.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.views.SearchLayout;
import com.tools.calendar.views.MyRecyclerView;
import com.tools.calendar.views.MyTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchActivityBinding implements ViewBinding {
    public final LinearLayout bannerAdLayout;
    private final RelativeLayout rootView;
    public final AppCompatImageView searchCrossIcon;
    /**
     * searchLayout is a LinearLayout taken from search_layout, while searchMenu holds the
     * SearchLayout view class taken from search_menu; the similar names refer to different views.
     */
    public final LinearLayout searchLayout;
    public final SearchLayout searchMenu;
    public final TextView toolbarTitle;

    public final RelativeLayout itemLayout;


    public final RelativeLayout searchToolbar;
    public final LinearLayout nativeAdLayout;

    public final MyRecyclerView searchResultsList;

    public final MyTextView searchPlaceholder;
    public final MyTextView searchPlaceholder2;

    /**
     * Argument order differs from field declaration order, and several arguments share a type:
     * three LinearLayouts, three RelativeLayouts and two MyTextViews. The order in bind's call
     * must therefore match exactly, or views land in the wrong fields. For example, the second
     * LinearLayout becomes nativeAdLayout and the third becomes searchLayout.
     */
    private SearchActivityBinding(RelativeLayout relativeLayout, LinearLayout linearLayout, AppCompatImageView appCompatImageView, LinearLayout linearLayout2, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, MyRecyclerView myRecyclerView, LinearLayout linearLayout3, SearchLayout searchLayout, MyTextView myTextView, MyTextView myTextView2, TextView textView) {
        this.rootView = relativeLayout;
        this.bannerAdLayout = linearLayout;
        this.searchCrossIcon = appCompatImageView;
        this.nativeAdLayout = linearLayout2;
        this.itemLayout = relativeLayout2;
        this.searchToolbar = relativeLayout3;
        this.searchResultsList = myRecyclerView;
        this.searchLayout = linearLayout3;
        this.searchMenu = searchLayout;
        this.searchPlaceholder = myTextView;
        this.searchPlaceholder2 = myTextView2;
        this.toolbarTitle = textView;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent with z false, so addView is never reached and the null is allowed here;
     * the root gets no parent-derived layout parameters.
     */
    public static SearchActivityBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * With a parent, attachToRoot stays false and the tree is added only when z is true, which
     * then needs viewGroup to be non-null.
     */
    public static SearchActivityBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.search_activity_layout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * i always names the ID of the lookup in progress. If rl_search_toolbar were absent, the first
     * four lookups would succeed and the exception would report rl_search_toolbar. search_menu is
     * cast to SearchLayout, so the view under that ID must be that class or a subclass, or a
     * ClassCastException is thrown.
     */
    public static SearchActivityBinding bind(View view) {
        int i = R.id.banner_ad;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.banner_ad);
        if (linearLayout != null) {
            i = R.id.iv_search_cross;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_search_cross);
            if (appCompatImageView != null) {
                i = R.id.native_ad;
                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.native_ad);
                if (linearLayout2 != null) {
                    i = R.id.rl_item_layout;
                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_item_layout);
                    if (relativeLayout != null) {
                        i = R.id.rl_search_toolbar;
                        RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_search_toolbar);
                        if (relativeLayout2 != null) {
                            i = R.id.rv_search_results_list;
                            MyRecyclerView myRecyclerView = (MyRecyclerView) ViewBindings.findChildViewById(view, R.id.rv_search_results_list);
                            if (myRecyclerView != null) {
                                i = R.id.search_layout;
                                LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.search_layout);
                                if (linearLayout3 != null) {
                                    i = R.id.search_menu;
                                    SearchLayout searchLayout = (SearchLayout) ViewBindings.findChildViewById(view, R.id.search_menu);
                                    if (searchLayout != null) {
                                        i = R.id.tv_search_placeholder;
                                        MyTextView myTextView = (MyTextView) ViewBindings.findChildViewById(view, R.id.tv_search_placeholder);
                                        if (myTextView != null) {
                                            i = R.id.tv_search_placeholder_2;
                                            MyTextView myTextView2 = (MyTextView) ViewBindings.findChildViewById(view, R.id.tv_search_placeholder_2);
                                            if (myTextView2 != null) {
                                                i = R.id.tv_toolbar_title;
                                                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_toolbar_title);
                                                if (textView != null) {
                                                    // The root is cast to RelativeLayout only here,
                                                    // after all eleven lookups have succeeded.
                                                    return new SearchActivityBinding((RelativeLayout) view, linearLayout, appCompatImageView, linearLayout2, relativeLayout, relativeLayout2, myRecyclerView, linearLayout3, searchLayout, myTextView, myTextView2, textView);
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
        // Reached from any failed lookup; getResourceName turns the integer ID held in i into its
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
