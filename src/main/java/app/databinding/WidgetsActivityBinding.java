/*
 * Binds widgets_activity_layout and holds typed references to its RelativeLayout root and five
 * views beneath it: a LinearLayout, a TabLayout, a Toolbar, a TextView and a ViewPager2. inflate
 * creates the tree and optionally attaches it, then calls bind. bind looks each id up in turn and
 * throws on the first one missing. Unlike the config bindings, no field duplicates the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;

public final class WidgetsActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bannerAds;

  @NonNull
  public final TabLayout infoTabLayout;

  @NonNull
  public final Toolbar toolbarWidgets;

  @NonNull
  public final TextView tvWidgetsToolbar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so bind's null checks are the sole gate for every argument.
   */
  private WidgetsActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bannerAds, @NonNull TabLayout infoTabLayout,
      @NonNull Toolbar toolbarWidgets, @NonNull TextView tvWidgetsToolbar,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bannerAds = bannerAds;
    this.infoTabLayout = infoTabLayout;
    this.toolbarWidgets = toolbarWidgets;
    this.tvWidgetsToolbar = tvWidgetsToolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, giving a detached root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new root; attachment, if asked for, happens via
    // addView and fails with NullPointerException on a null parent.
    View root = inflater.inflate(R.layout.widgets_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetsActivityBinding bind(@NonNull View rootView) {
    int id;
    // On any break, id names the lookup that failed; a full pass returns from inside.
    missingId: {
      id = R.id.bannerAds;
      // The generic lookup casts on assignment, so a view with this id but another class throws
      // ClassCastException.
      LinearLayout bannerAds = ViewBindings.findChildViewById(rootView, id);
      if (bannerAds == null) {
        break missingId;
      }

      id = R.id.info_tab_layout;
      TabLayout infoTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoTabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_widgets;
      Toolbar toolbarWidgets = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWidgets == null) {
        break missingId;
      }

      id = R.id.tv_widgets_toolbar;
      TextView tvWidgetsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tvWidgetsToolbar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only here, after all five lookups, so a missing view is
      // reported before a wrongly typed root would raise ClassCastException.
      return new WidgetsActivityBinding((RelativeLayout) rootView, bannerAds, infoTabLayout,
          toolbarWidgets, tvWidgetsToolbar, viewPager);
    }
    // Example: with only view_pager absent, id stays view_pager and its full resource name ends
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
