/*
 * Binds the show_event_activity_layout tree, giving typed fields for seven TextViews, three
 * AppCompatImageViews, four LinearLayouts, two inner RelativeLayouts, a CardView, a Toolbar and a
 * plain divider View. Both inflate overloads end in bind, which checks nineteen children in a
 * fixed order and throws naming the first missing ID. Only when all are found does bind build the
 * binding through the positional private constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShowEventActivityBinding implements ViewBinding {
    public final LinearLayout bannerAdsLayout;
    /**
     * CardView found under cv_divider; a separate view from dividerView, which comes from
     * v_divider.
     */
    public final CardView dividerCard;
    public final LinearLayout descriptionLayout;
    public final TextView descriptionText;
    public final AppCompatImageView deleteIcon;
    public final TextView endText;
    public final AppCompatImageView editIcon;
    private final RelativeLayout rootView;
    public final LinearLayout reminderLayout;
    public final LinearLayout repetitionLayout;
    public final TextView repetitionText;
    public final TextView showBeforeText;
    /**
     * Found under rl_menu_item; it is a different RelativeLayout from showEventToolbarLayout
     * (rl_show_event_toolbar) and from the Toolbar held in moreToolbar.
     */
    public final RelativeLayout menuItemLayout;
    public final AppCompatImageView shareIcon;
    public final TextView startText;
    public final TextView titleText;
    /**
     * Comes from tv_event_toolbar_title, a separate TextView from titleText, which is found under
     * tv_event_title.
     */
    public final TextView toolbarTitle;

    public final Toolbar moreToolbar;
    public final RelativeLayout showEventToolbarLayout;
    /**
     * Kept as a plain View, so bind applies no cast to v_divider and any view class is accepted
     * under that ID.
     */
    public final View dividerView;

    /**
     * Twenty positional arguments, many of the same type: seven TextViews, four LinearLayouts and
     * three AppCompatImageViews. bind's call must follow this exact order; swapping two TextViews
     * would compile yet put tv_event_end's view into startText.
     */
    private ShowEventActivityBinding(RelativeLayout relativeLayout, LinearLayout linearLayout, CardView cardView, LinearLayout linearLayout2, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, LinearLayout linearLayout3, LinearLayout linearLayout4, RelativeLayout relativeLayout2, Toolbar toolbar, RelativeLayout relativeLayout3, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, View view) {
        this.rootView = relativeLayout;
        this.bannerAdsLayout = linearLayout;
        this.dividerCard = cardView;
        this.descriptionLayout = linearLayout2;
        this.deleteIcon = appCompatImageView;
        this.editIcon = appCompatImageView2;
        this.shareIcon = appCompatImageView3;
        this.reminderLayout = linearLayout3;
        this.repetitionLayout = linearLayout4;
        this.menuItemLayout = relativeLayout2;
        this.moreToolbar = toolbar;
        this.showEventToolbarLayout = relativeLayout3;
        this.descriptionText = textView;
        this.endText = textView2;
        this.repetitionText = textView3;
        this.showBeforeText = textView4;
        this.startText = textView5;
        this.titleText = textView6;
        this.toolbarTitle = textView7;
        this.dividerView = view;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent with z false, so addView is never reached and the null is allowed here;
     * the root gets no parent-derived layout parameters.
     */
    public static ShowEventActivityBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToRoot stays false in the inflater call; the root is added to viewGroup afterwards
     * only when z is true, which then requires viewGroup to be non-null.
     */
    public static ShowEventActivityBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.show_event_activity_layout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Before each lookup, i is set to that lookup's ID, so the throw names the first one missing.
     * For example, if iv_share_event is absent, bannerAds through iv_edit_icon were found, i holds
     * iv_share_event, and the message names it. Every found view except v_divider is cast to its
     * field type, so a different class under one of those IDs raises ClassCastException rather
     * than the NullPointerException.
     */
    public static ShowEventActivityBinding bind(View view) {
        int i = R.id.bannerAds;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.bannerAds);
        if (linearLayout != null) {
            i = R.id.cv_divider;
            CardView cardView = (CardView) ViewBindings.findChildViewById(view, R.id.cv_divider);
            if (cardView != null) {
                i = R.id.description_layout;
                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.description_layout);
                if (linearLayout2 != null) {
                    i = R.id.iv_delete_event;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_delete_event);
                    if (appCompatImageView != null) {
                        i = R.id.iv_edit_icon;
                        AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_edit_icon);
                        if (appCompatImageView2 != null) {
                            i = R.id.iv_share_event;
                            AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_share_event);
                            if (appCompatImageView3 != null) {
                                i = R.id.reminder_layout;
                                LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.reminder_layout);
                                if (linearLayout3 != null) {
                                    i = R.id.repetition_layout;
                                    LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.repetition_layout);
                                    if (linearLayout4 != null) {
                                        i = R.id.rl_menu_item;
                                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_menu_item);
                                        if (relativeLayout != null) {
                                            i = R.id.rl_more_toolbar;
                                            // Cast to the androidx.appcompat Toolbar, so the view
                                            // under rl_more_toolbar must be that class or a
                                            // subclass.
                                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.rl_more_toolbar);
                                            if (toolbar != null) {
                                                i = R.id.rl_show_event_toolbar;
                                                RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_show_event_toolbar);
                                                if (relativeLayout2 != null) {
                                                    i = R.id.tv_event_description;
                                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_event_description);
                                                    if (textView != null) {
                                                        i = R.id.tv_event_end;
                                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_event_end);
                                                        if (textView2 != null) {
                                                            i = R.id.tv_event_repetition;
                                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_event_repetition);
                                                            if (textView3 != null) {
                                                                i = R.id.tv_event_show_before;
                                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_event_show_before);
                                                                if (textView4 != null) {
                                                                    i = R.id.tv_event_start;
                                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_event_start);
                                                                    if (textView5 != null) {
                                                                        i = R.id.tv_event_title;
                                                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_event_title);
                                                                        if (textView6 != null) {
                                                                            i = R.id.tv_event_toolbar_title;
                                                                            TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_event_toolbar_title);
                                                                            if (textView7 != null) {
                                                                                i = R.id.v_divider;
                                                                                // The only lookup kept as a plain View; the null
                                                                                // check still applies, so v_divider is required even
                                                                                // though its class is not checked.
                                                                                View divider = ViewBindings.findChildViewById(view, R.id.v_divider);
                                                                                if (divider != null) {
                                                                                    // The root is cast to RelativeLayout only here,
                                                                                    // after all nineteen lookups have succeeded.
                                                                                    return new ShowEventActivityBinding((RelativeLayout) view, linearLayout, cardView, linearLayout2, appCompatImageView, appCompatImageView2, appCompatImageView3, linearLayout3, linearLayout4, relativeLayout, toolbar, relativeLayout2, textView, textView2, textView3, textView4, textView5, textView6, textView7, divider);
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
        // Reached from any failed lookup; getResourceName turns the ID left in i into a readable
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
