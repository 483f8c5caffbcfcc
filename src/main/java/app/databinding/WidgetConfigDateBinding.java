/*
 * Wraps the inflated widget_config_date view tree and holds typed references to its root and to
 * nine views found beneath it, so callers never repeat id lookups. Both inflate overloads build
 * the tree and pass its root to bind. bind resolves each required view by id in a fixed order. It
 * then either builds an instance through the private constructor or throws, naming the first id it
 * could not find. Every reference is final and set once, so an instance always reflects the tree
 * it was bound from.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;
import com.tools.calendar.views.MySeekBar;

public final class WidgetConfigDateBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView bgColorView;

  @NonNull
  public final MySeekBar bgSeekBar;

  @NonNull
  public final RelativeLayout bgSeekBarHolder;

  /**
   * Not found by id: bind assigns the cast root itself here, so this field and getRoot() refer to
   * one view.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final RelativeLayout dateTimeHolder;

  @NonNull
  public final RelativeLayout dateTimeWrapper;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final ImageView textColorView;

  @NonNull
  public final TextView widgetDateLabel;

  @NonNull
  public final TextView widgetMonthLabel;

  /**
   * Private so instances come only from bind, which has already proved every argument non-null;
   * the constructor only stores references and checks nothing.
   */
  private WidgetConfigDateBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView bgColorView, @NonNull MySeekBar bgSeekBar,
      @NonNull RelativeLayout bgSeekBarHolder, @NonNull CoordinatorLayout coordinator,
      @NonNull RelativeLayout dateTimeHolder, @NonNull RelativeLayout dateTimeWrapper,
      @NonNull Button saveButton, @NonNull ImageView textColorView,
      @NonNull TextView widgetDateLabel, @NonNull TextView widgetMonthLabel) {
    this.rootView = rootView;
    this.bgColorView = bgColorView;
    this.bgSeekBar = bgSeekBar;
    this.bgSeekBarHolder = bgSeekBarHolder;
    this.coordinator = coordinator;
    this.dateTimeHolder = dateTimeHolder;
    this.dateTimeWrapper = dateTimeWrapper;
    this.saveButton = saveButton;
    this.textColorView = textColorView;
    this.widgetDateLabel = widgetDateLabel;
    this.widgetMonthLabel = widgetMonthLabel;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetConfigDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetConfigDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the parent only supplies layout params; attaching happens
    // explicitly below, which keeps the returned view the inflated root rather than the parent
    // handed to bind.
    View root = inflater.inflate(R.layout.widget_config_date, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this throws NullPointerException, because
      // parent is not checked first.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetConfigDateBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out while id still holds the id that failed, and only
    // a full pass reaches the return inside, so the code after the block runs only on failure.
    missingId: {
      id = R.id.config_bg_color;
      // findChildViewById is generic, so this assignment casts; a view with this id but another
      // class throws ClassCastException rather than breaking out.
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

      // The root cast comes after three lookups, so a missing view among those is reported first;
      // otherwise a root that is not a CoordinatorLayout throws ClassCastException here.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.config_date_time_holder;
      RelativeLayout dateTimeHolder = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeHolder == null) {
        break missingId;
      }

      id = R.id.config_date_time_wrapper;
      RelativeLayout dateTimeWrapper = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeWrapper == null) {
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

      id = R.id.widget_date_label;
      TextView widgetDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (widgetDateLabel == null) {
        break missingId;
      }

      id = R.id.widget_month_label;
      TextView widgetMonthLabel = ViewBindings.findChildViewById(rootView, id);
      if (widgetMonthLabel == null) {
        break missingId;
      }

      return new WidgetConfigDateBinding((CoordinatorLayout) rootView, bgColorView, bgSeekBar,
          bgSeekBarHolder, coordinator, dateTimeHolder, dateTimeWrapper, saveButton, textColorView,
          widgetDateLabel, widgetMonthLabel);
    }
    // Example: if config_bg_color and config_bg_seekbar exist but config_bg_seekbar_holder does
    // not, id still holds config_bg_seekbar_holder, and its full name in package:type/entry form
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
