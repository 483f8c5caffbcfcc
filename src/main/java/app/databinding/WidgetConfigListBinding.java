/*
 * Binds the widget_config_list view tree and exposes typed references to its CoordinatorLayout
 * root and eleven views beneath it, including an event list and a label/value pair under a
 * period-picker holder. inflate creates the tree, optionally adds it to a parent, then hands the
 * root to bind. bind looks up every view by id in declaration order and stops at the first absent
 * one. When that happens it throws a NullPointerException carrying that id's resource name. Only a
 * complete lookup pass reaches the private constructor, so no public field is ever null.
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
import com.tools.calendar.views.MyRecyclerView;
import com.tools.calendar.views.MySeekBar;
import com.tools.calendar.views.MyTextView;

public final class WidgetConfigListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView bgColorView;

  @NonNull
  public final MySeekBar bgSeekBar;

  @NonNull
  public final RelativeLayout bgSeekBarHolder;

  /**
   * Not a searched child: bind stores the root itself here after casting it.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final MyRecyclerView eventsList;

  @NonNull
  public final RelativeLayout listHolder;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final ImageView textColorView;

  @NonNull
  public final RelativeLayout widgetListPeriodPickerHolder;

  @NonNull
  public final MyTextView widgetListPeriodPickerLabel;

  @NonNull
  public final MyTextView widgetListPeriodPickerValue;

  /**
   * Reachable only from bind; it copies the twelve references and does no validation of its own.
   */
  private WidgetConfigListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView bgColorView, @NonNull MySeekBar bgSeekBar,
      @NonNull RelativeLayout bgSeekBarHolder, @NonNull CoordinatorLayout coordinator,
      @NonNull MyRecyclerView eventsList, @NonNull RelativeLayout listHolder,
      @NonNull Button saveButton, @NonNull ImageView textColorView,
      @NonNull RelativeLayout widgetListPeriodPickerHolder,
      @NonNull MyTextView widgetListPeriodPickerLabel,
      @NonNull MyTextView widgetListPeriodPickerValue) {
    this.rootView = rootView;
    this.bgColorView = bgColorView;
    this.bgSeekBar = bgSeekBar;
    this.bgSeekBarHolder = bgSeekBarHolder;
    this.coordinator = coordinator;
    this.eventsList = eventsList;
    this.listHolder = listHolder;
    this.saveButton = saveButton;
    this.textColorView = textColorView;
    this.widgetListPeriodPickerHolder = widgetListPeriodPickerHolder;
    this.widgetListPeriodPickerLabel = widgetListPeriodPickerLabel;
    this.widgetListPeriodPickerValue = widgetListPeriodPickerValue;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetConfigListBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the result has no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetConfigListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root instead of the parent; when
    // attaching is requested, addView is called separately.
    View root = inflater.inflate(R.layout.widget_config_list, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetConfigListBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so breaking out of this block leaves it naming exactly the
    // view that was missing.
    missingId: {
      id = R.id.config_bg_color;
      // The generic lookup casts on assignment; a view with this id whose class differs throws
      // ClassCastException instead of the missing-id error.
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

      // Cast after the first three lookups: a missing one of those wins, otherwise a
      // non-CoordinatorLayout root throws ClassCastException here, before eventsList is sought.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.config_events_list;
      MyRecyclerView eventsList = ViewBindings.findChildViewById(rootView, id);
      if (eventsList == null) {
        break missingId;
      }

      id = R.id.config_list_holder;
      RelativeLayout listHolder = ViewBindings.findChildViewById(rootView, id);
      if (listHolder == null) {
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

      // The last three ids carry no config_ prefix, so this layout must still define
      // period_picker_holder, period_picker_label and period_picker_value under these exact names.
      id = R.id.period_picker_holder;
      RelativeLayout widgetListPeriodPickerHolder = ViewBindings.findChildViewById(rootView, id);
      if (widgetListPeriodPickerHolder == null) {
        break missingId;
      }

      id = R.id.period_picker_label;
      MyTextView widgetListPeriodPickerLabel = ViewBindings.findChildViewById(rootView, id);
      if (widgetListPeriodPickerLabel == null) {
        break missingId;
      }

      id = R.id.period_picker_value;
      MyTextView widgetListPeriodPickerValue = ViewBindings.findChildViewById(rootView, id);
      if (widgetListPeriodPickerValue == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views, so every constructor argument meets its
      // non-null annotation.
      return new WidgetConfigListBinding((CoordinatorLayout) rootView, bgColorView, bgSeekBar,
          bgSeekBarHolder, coordinator, eventsList, listHolder, saveButton, textColorView,
          widgetListPeriodPickerHolder, widgetListPeriodPickerLabel, widgetListPeriodPickerValue);
    }
    // Example: with every view present except period_picker_label, the checks pass through
    // period_picker_holder, id is left as period_picker_label, and that id's full resource name is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
