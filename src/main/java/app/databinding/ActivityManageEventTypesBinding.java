/*
 * Binds the activity_manage_event_types layout. The inflate overloads build the view tree and
 * delegate to bind. bind resolves seven child views by id, takes the root itself as rlRoot, and
 * feeds them all to the private constructor. Lookups run in a fixed order and stop at the first
 * missing id, which is reported in a NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.MaterialToolbar;
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;
import com.tools.calendar.views.MyRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityManageEventTypesBinding implements ViewBinding {
  /**
   * Same reference as rlRoot; both hold the RelativeLayout passed to bind.
   */
  private final RelativeLayout rootView;

  public final LinearLayout bannerAds;

  public final LinearLayout buttonAddNewType;

  /**
   * Holds the root view itself rather than a child, so bind never reports it missing.
   */
  public final RelativeLayout rlRoot;

  public final MyRecyclerView manageEventTypesList;

  public final MaterialToolbar manageEventTypesToolbar;

  public final RelativeLayout manageEventTypesToolbarLayout;

  public final Toolbar tbToolbar;

  public final TextView tvNewEventType;

  private ActivityManageEventTypesBinding(RelativeLayout rootView,
      LinearLayout bannerAds, LinearLayout buttonAddNewType,
      RelativeLayout rlRoot, MyRecyclerView manageEventTypesList,
      MaterialToolbar manageEventTypesToolbar,
      RelativeLayout manageEventTypesToolbarLayout, Toolbar tbToolbar,
      TextView tvNewEventType) {
    this.rootView = rootView;
    this.bannerAds = bannerAds;
    this.buttonAddNewType = buttonAddNewType;
    this.rlRoot = rlRoot;
    this.manageEventTypesList = manageEventTypesList;
    this.manageEventTypesToolbar = manageEventTypesToolbar;
    this.manageEventTypesToolbarLayout = manageEventTypesToolbarLayout;
    this.tbToolbar = tbToolbar;
    this.tvNewEventType = tvNewEventType;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The parent is null here, so the root is neither attached nor given layout params from a
   * parent.
   */
  public static ActivityManageEventTypesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityManageEventTypesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root instead of the parent, which bind
    // needs as its argument.
    View root = inflater.inflate(R.layout.activity_manage_event_types, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout. Its type is first checked at the rlRoot cast, after
   * bannerAds and button_add_new_type have been found.
   */
  public static ActivityManageEventTypesBinding bind(View rootView) {
    // A missing view leaves the block with its resource id still held in id.
    int id;
    missingId: {
      id = R.id.bannerAds;
      LinearLayout bannerAds = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bannerAds == null) {
        break missingId;
      }

      id = R.id.button_add_new_type;
      LinearLayout buttonAddNewType = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonAddNewType == null) {
        break missingId;
      }

      // findChildViewById searches only the root's descendants, so the root's own id could not be
      // found that way; the root is cast directly instead. A root that is not a RelativeLayout
      // throws ClassCastException here.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.manage_event_types_list;
      MyRecyclerView manageEventTypesList = (MyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (manageEventTypesList == null) {
        break missingId;
      }

      id = R.id.manage_event_types_toolbar;
      MaterialToolbar manageEventTypesToolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (manageEventTypesToolbar == null) {
        break missingId;
      }

      // Field names and ids differ here: manageEventTypesToolbarLayout is bound to
      // rl_manage_event_toolbar, and tvNewEventType below is bound to tv_event_title. Searching
      // the layout for the field names will not find them.
      id = R.id.rl_manage_event_toolbar;
      RelativeLayout manageEventTypesToolbarLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (manageEventTypesToolbarLayout == null) {
        break missingId;
      }

      id = R.id.tbToolbar;
      Toolbar tbToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (tbToolbar == null) {
        break missingId;
      }

      id = R.id.tv_event_title;
      TextView tvNewEventType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNewEventType == null) {
        break missingId;
      }

      return new ActivityManageEventTypesBinding((RelativeLayout) rootView, bannerAds,
          buttonAddNewType, rlRoot, manageEventTypesList, manageEventTypesToolbar,
          manageEventTypesToolbarLayout, tbToolbar, tvNewEventType);
    }
    // For example, if the list view is absent, the message names the id ending in
    // id/manage_event_types_list, since earlier lookups succeeded and later ones never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
