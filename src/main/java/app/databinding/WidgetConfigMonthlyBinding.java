/*
 * Binds the widget_config_monthly view tree and keeps typed references to its CoordinatorLayout
 * root and seven views under it. One of those is not a plain view but a nested MonthViewBinding
 * built from the view with id config_calendar. inflate creates the tree and defers to bind. bind
 * checks each id in order, delegates the calendar subtree to MonthViewBinding.bind, and throws
 * naming the first id it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;
import com.tools.calendar.views.MySeekBar;

public final class WidgetConfigMonthlyBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView bgColorView;

  @NonNull
  public final MySeekBar bgSeekBar;

  @NonNull
  public final RelativeLayout bgSeekBarHolder;

  /**
   * A binding object rather than a view, built by bind from the config_calendar subtree.
   */
  @NonNull
  public final MonthViewBinding calendarBinding;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final RelativeLayout holder;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final ImageView textColorView;

  /**
   * Private; bind is the only caller, and it passes references it has already checked for null.
   */
  private WidgetConfigMonthlyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView bgColorView, @NonNull MySeekBar bgSeekBar,
      @NonNull RelativeLayout bgSeekBarHolder, @NonNull MonthViewBinding calendarBinding,
      @NonNull CoordinatorLayout coordinator, @NonNull RelativeLayout holder,
      @NonNull Button saveButton, @NonNull ImageView textColorView) {
    this.rootView = rootView;
    this.bgColorView = bgColorView;
    this.bgSeekBar = bgSeekBar;
    this.bgSeekBarHolder = bgSeekBarHolder;
    this.calendarBinding = calendarBinding;
    this.coordinator = coordinator;
    this.holder = holder;
    this.saveButton = saveButton;
    this.textColorView = textColorView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetConfigMonthlyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetConfigMonthlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, is returned; attaching is done
    // by the explicit addView below, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.widget_config_monthly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetConfigMonthlyBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves id naming the lookup that failed; falling out of this block always means a
    // failure.
    missingId: {
      id = R.id.config_bg_color;
      ImageView bgColorView = ViewBindings.findChildViewById(rootView, id);
      if (bgColorView == null) {
        break missingId;
      }

      id = R.id.config_bg_seekbar;
      MySeekBar bgSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (bgSeekBar == null) {
        break missingId;
      }

      id = R.id.config_bg_seekbar_holder;
      RelativeLayout bgSeekBarHolder = ViewBindings.findChildViewById(rootView, id);
      if (bgSeekBarHolder == null) {
        break missingId;
      }

      id = R.id.config_calendar;
      // Fetched as a plain View with no cast, since only MonthViewBinding.bind needs its concrete
      // type.
      View calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }
      // Runs before holder, save and text-color are looked up, so any exception raised inside
      // MonthViewBinding.bind surfaces ahead of a missing-id error for those three.
      MonthViewBinding calendarBinding = MonthViewBinding.bind(calendar);

      // Cast after the calendar is bound; a root of another type throws ClassCastException here.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.config_holder;
      RelativeLayout holder = ViewBindings.findChildViewById(rootView, id);
      if (holder == null) {
        break missingId;
      }

      id = R.id.config_save;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.config_text_color;
      ImageView textColorView = ViewBindings.findChildViewById(rootView, id);
      if (textColorView == null) {
        break missingId;
      }

      return new WidgetConfigMonthlyBinding((CoordinatorLayout) rootView, bgColorView, bgSeekBar,
          bgSeekBarHolder, calendarBinding, coordinator, holder, saveButton, textColorView);
    }
    // Example: if config_holder is absent, id still holds config_holder, and its full resource
    // name completes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
