/*
 * Binds the view tree of R.layout.country_selection_layout, whose root must be a RelativeLayout,
 * to six typed child fields. The inflate overloads inflate without attaching, optionally add the
 * root to a parent, and then call bind. bind looks up each child ID in a fixed order and throws a
 * NullPointerException naming the first one absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;

public final class CountrySelectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioGroup dialogRadioGroup;

  @NonNull
  public final NestedScrollView dialogRadioHolder;

  @NonNull
  public final LinearLayout llAdsBanner;

  /**
   * Typed as the AndroidX appcompat Toolbar, so the view under R.id.rl_more_toolbar must be that
   * class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final Toolbar rlMoreToolbar;

  /**
   * Comes from a lookup below the root by R.id.top_layout. The root passed to bind is held
   * separately in rootView and returned by getRoot.
   */
  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView tvEventToolbarTitle;

  /**
   * Private, so only bind creates instances. bind passes the views in field order, after checking
   * each for null.
   */
  private CountrySelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioGroup dialogRadioGroup, @NonNull NestedScrollView dialogRadioHolder,
      @NonNull LinearLayout llAdsBanner, @NonNull Toolbar rlMoreToolbar,
      @NonNull RelativeLayout topLayout, @NonNull TextView tvEventToolbarTitle) {
    this.rootView = rootView;
    this.dialogRadioGroup = dialogRadioGroup;
    this.dialogRadioHolder = dialogRadioHolder;
    this.llAdsBanner = llAdsBanner;
    this.rlMoreToolbar = rlMoreToolbar;
    this.topLayout = topLayout;
    this.tvEventToolbarTitle = tvEventToolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountrySelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountrySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root itself; parent only supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.country_selection_layout, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountrySelectionBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each break leaves id holding the ID just searched. With both ll_ads_banner and top_layout
    // absent, ll_ads_banner is reported because it is checked earlier.
    missingId: {
      id = R.id.dialog_radio_group;
      RadioGroup dialogRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (dialogRadioGroup == null) {
        break missingId;
      }

      id = R.id.dialog_radio_holder;
      NestedScrollView dialogRadioHolder = ViewBindings.findChildViewById(rootView, id);
      if (dialogRadioHolder == null) {
        break missingId;
      }

      id = R.id.ll_ads_banner;
      LinearLayout llAdsBanner = ViewBindings.findChildViewById(rootView, id);
      if (llAdsBanner == null) {
        break missingId;
      }

      id = R.id.rl_more_toolbar;
      Toolbar rlMoreToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlMoreToolbar == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_event_toolbar_title;
      TextView tvEventToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEventToolbarTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups found views. The cast throws ClassCastException if the
      // layout's top view is not a RelativeLayout.
      return new CountrySelectionBinding((RelativeLayout) rootView, dialogRadioGroup,
          dialogRadioHolder, llAdsBanner, rlMoreToolbar, topLayout, tvEventToolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
