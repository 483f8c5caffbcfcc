/*
 * Binds the activity_select_time_zone layout, whose root is a CoordinatorLayout. inflate creates
 * the tree and delegates to bind. bind finds the app bar, list and toolbar by id and reuses the
 * root as selectTimeZoneCoordinator. If a lookup fails, it throws, naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;
import com.tools.calendar.views.MyRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySelectTimeZoneBinding implements ViewBinding {
  /**
   * Same reference as selectTimeZoneCoordinator; both are the root passed to bind.
   */
  private final CoordinatorLayout rootView;

  public final AppBarLayout selectTimeZoneAppBarLayout;

  public final CoordinatorLayout selectTimeZoneCoordinator;

  public final MyRecyclerView selectTimeZoneList;

  public final MaterialToolbar selectTimeZoneToolbar;

  private ActivitySelectTimeZoneBinding(CoordinatorLayout rootView,
      AppBarLayout selectTimeZoneAppBarLayout,
      CoordinatorLayout selectTimeZoneCoordinator,
      MyRecyclerView selectTimeZoneList,
      MaterialToolbar selectTimeZoneToolbar) {
    this.rootView = rootView;
    this.selectTimeZoneAppBarLayout = selectTimeZoneAppBarLayout;
    this.selectTimeZoneCoordinator = selectTimeZoneCoordinator;
    this.selectTimeZoneList = selectTimeZoneList;
    this.selectTimeZoneToolbar = selectTimeZoneToolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Null parent, so the root is left unattached for the caller to place.
   */
  public static ActivitySelectTimeZoneBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySelectTimeZoneBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the CoordinatorLayout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_select_time_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CoordinatorLayout; the app bar is looked up before the root's type is
   * checked.
   */
  public static ActivitySelectTimeZoneBinding bind(View rootView) {
    // A missing view leaves the block with its resource id still held in id.
    int id;
    missingId: {
      id = R.id.select_time_zone_app_bar_layout;
      AppBarLayout selectTimeZoneAppBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (selectTimeZoneAppBarLayout == null) {
        break missingId;
      }

      // The root is cast rather than searched because findChildViewById looks only below it. A
      // root of another type throws ClassCastException here.
      CoordinatorLayout selectTimeZoneCoordinator = (CoordinatorLayout) rootView;

      id = R.id.select_time_zone_list;
      MyRecyclerView selectTimeZoneList = (MyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (selectTimeZoneList == null) {
        break missingId;
      }

      id = R.id.select_time_zone_toolbar;
      MaterialToolbar selectTimeZoneToolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (selectTimeZoneToolbar == null) {
        break missingId;
      }

      return new ActivitySelectTimeZoneBinding((CoordinatorLayout) rootView,
          selectTimeZoneAppBarLayout, selectTimeZoneCoordinator, selectTimeZoneList,
          selectTimeZoneToolbar);
    }
    // For example, a missing toolbar yields a message ending in id/select_time_zone_toolbar, after
    // the app bar and list were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
