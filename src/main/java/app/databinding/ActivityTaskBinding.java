/*
 * Wraps the view tree inflated from R.layout.activity_task and exposes its named children as typed
 * final fields, so callers avoid repeated lookups. Instances come only from bind, because the
 * constructor is private. Both inflate overloads inflate the layout and then hand its root to
 * bind. bind resolves each child ID in a fixed order and then calls the constructor. If a required
 * child is absent, bind throws a NullPointerException naming that ID, so a returned binding has
 * every field filled. The root must be a CoordinatorLayout, and that same object is also exposed
 * as coordinatorLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;
import com.tools.calendar.views.MyAppCompatCheckbox;
import com.tools.calendar.views.MyEditText;
import com.tools.calendar.views.MyTextView;

public final class ActivityTaskBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot. It is typed as CoordinatorLayout because
   * bind casts the root to that class before storing it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Resolved from R.id.task_all_day, the first ID bind checks. Like every child field, it is final
   * and set once by the constructor.
   */
  @NonNull
  public final MyAppCompatCheckbox taskAllDay;

  @NonNull
  public final RelativeLayout taskAllDayHolder;

  @NonNull
  public final ImageView taskCaldavCalendarDivider;

  @NonNull
  public final ImageView taskColor;

  @NonNull
  public final ImageView taskColorDivider;

  @NonNull
  public final RelativeLayout taskColorHolder;

  @NonNull
  public final ImageView taskColorImage;

  @NonNull
  public final MyTextView taskColorText;

  /**
   * Not a child lookup: bind casts the root view itself into this field, so it refers to the same
   * object as rootView and getRoot().
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final MyTextView taskDate;

  @NonNull
  public final ImageView taskDateTimeDivider;

  /**
   * Resolved from R.id.task_description and typed as MyEditText, as is taskTitle. A view of
   * another class under either ID makes bind throw ClassCastException.
   */
  @NonNull
  public final MyEditText taskDescription;

  @NonNull
  public final ImageView taskDescriptionDivider;

  @NonNull
  public final RelativeLayout taskHolder;

  /**
   * Resolved from R.id.task_nested_scrollview. The lookup searches below the root, so this view
   * may sit at any depth inside the layout.
   */
  @NonNull
  public final NestedScrollView taskNestedScrollview;

  /**
   * The three reminder views are separate required fields, resolved from task_reminder_1,
   * task_reminder_2 and task_reminder_3 in that order.
   */
  @NonNull
  public final MyTextView taskReminder1;

  @NonNull
  public final MyTextView taskReminder2;

  @NonNull
  public final MyTextView taskReminder3;

  @NonNull
  public final ImageView taskReminderImage;

  @NonNull
  public final MyTextView taskRepetition;

  @NonNull
  public final ImageView taskRepetitionDivider;

  @NonNull
  public final ImageView taskRepetitionImage;

  @NonNull
  public final MyTextView taskRepetitionLimit;

  @NonNull
  public final RelativeLayout taskRepetitionLimitHolder;

  @NonNull
  public final MyTextView taskRepetitionLimitLabel;

  @NonNull
  public final MyTextView taskRepetitionRule;

  @NonNull
  public final RelativeLayout taskRepetitionRuleHolder;

  @NonNull
  public final MyTextView taskRepetitionRuleLabel;

  @NonNull
  public final MyTextView taskTime;

  @NonNull
  public final ImageView taskTimeImage;

  @NonNull
  public final MyEditText taskTitle;

  /**
   * Typed as the Material MaterialToolbar, so the view under R.id.task_toolbar must be that class
   * or a subclass.
   */
  @NonNull
  public final MaterialToolbar taskToolbar;

  @NonNull
  public final MyTextView taskType;

  @NonNull
  public final ImageView taskTypeDivider;

  @NonNull
  public final RelativeLayout taskTypeHolder;

  @NonNull
  public final ImageView taskTypeImage;

  /**
   * Resolved from R.id.toggle_mark_complete, the last ID bind checks. It is declared as a plain
   * TextView rather than MyTextView.
   */
  @NonNull
  public final TextView toggleMarkComplete;

  /**
   * Private, so bind is the only caller, and bind has already checked every argument for null. The
   * argument order must match the call in bind exactly: many parameters share a type, so a swap
   * would still compile and silently cross two fields.
   */
  private ActivityTaskBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MyAppCompatCheckbox taskAllDay, @NonNull RelativeLayout taskAllDayHolder,
      @NonNull ImageView taskCaldavCalendarDivider, @NonNull ImageView taskColor,
      @NonNull ImageView taskColorDivider, @NonNull RelativeLayout taskColorHolder,
      @NonNull ImageView taskColorImage, @NonNull MyTextView taskColorText,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull MyTextView taskDate,
      @NonNull ImageView taskDateTimeDivider, @NonNull MyEditText taskDescription,
      @NonNull ImageView taskDescriptionDivider, @NonNull RelativeLayout taskHolder,
      @NonNull NestedScrollView taskNestedScrollview, @NonNull MyTextView taskReminder1,
      @NonNull MyTextView taskReminder2, @NonNull MyTextView taskReminder3,
      @NonNull ImageView taskReminderImage, @NonNull MyTextView taskRepetition,
      @NonNull ImageView taskRepetitionDivider, @NonNull ImageView taskRepetitionImage,
      @NonNull MyTextView taskRepetitionLimit, @NonNull RelativeLayout taskRepetitionLimitHolder,
      @NonNull MyTextView taskRepetitionLimitLabel, @NonNull MyTextView taskRepetitionRule,
      @NonNull RelativeLayout taskRepetitionRuleHolder, @NonNull MyTextView taskRepetitionRuleLabel,
      @NonNull MyTextView taskTime, @NonNull ImageView taskTimeImage, @NonNull MyEditText taskTitle,
      @NonNull MaterialToolbar taskToolbar, @NonNull MyTextView taskType,
      @NonNull ImageView taskTypeDivider, @NonNull RelativeLayout taskTypeHolder,
      @NonNull ImageView taskTypeImage, @NonNull TextView toggleMarkComplete) {
    this.rootView = rootView;
    this.taskAllDay = taskAllDay;
    this.taskAllDayHolder = taskAllDayHolder;
    this.taskCaldavCalendarDivider = taskCaldavCalendarDivider;
    this.taskColor = taskColor;
    this.taskColorDivider = taskColorDivider;
    this.taskColorHolder = taskColorHolder;
    this.taskColorImage = taskColorImage;
    this.taskColorText = taskColorText;
    this.coordinatorLayout = coordinatorLayout;
    this.taskDate = taskDate;
    this.taskDateTimeDivider = taskDateTimeDivider;
    this.taskDescription = taskDescription;
    this.taskDescriptionDivider = taskDescriptionDivider;
    this.taskHolder = taskHolder;
    this.taskNestedScrollview = taskNestedScrollview;
    this.taskReminder1 = taskReminder1;
    this.taskReminder2 = taskReminder2;
    this.taskReminder3 = taskReminder3;
    this.taskReminderImage = taskReminderImage;
    this.taskRepetition = taskRepetition;
    this.taskRepetitionDivider = taskRepetitionDivider;
    this.taskRepetitionImage = taskRepetitionImage;
    this.taskRepetitionLimit = taskRepetitionLimit;
    this.taskRepetitionLimitHolder = taskRepetitionLimitHolder;
    this.taskRepetitionLimitLabel = taskRepetitionLimitLabel;
    this.taskRepetitionRule = taskRepetitionRule;
    this.taskRepetitionRuleHolder = taskRepetitionRuleHolder;
    this.taskRepetitionRuleLabel = taskRepetitionRuleLabel;
    this.taskTime = taskTime;
    this.taskTimeImage = taskTimeImage;
    this.taskTitle = taskTitle;
    this.taskToolbar = taskToolbar;
    this.taskType = taskType;
    this.taskTypeDivider = taskTypeDivider;
    this.taskTypeHolder = taskTypeHolder;
    this.taskTypeImage = taskTypeImage;
    this.toggleMarkComplete = toggleMarkComplete;
  }

  /**
   * Returns the root captured at bind time, typed as CoordinatorLayout through a covariant
   * override of ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent. The root is inflated standalone and attached nowhere, so the caller
   * must place getRoot() in a window or parent itself.
   */
  @NonNull
  public static ActivityTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, it goes to the inflater only so the root gets layout parameters suited
   * to that parent. Whether the root is actually attached is decided separately by attachToParent.
   */
  @NonNull
  public static ActivityTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root. With true, it
    // would return parent instead, and bind would cast and search the wrong tree.
    View root = inflater.inflate(R.layout.activity_task, parent, false);
    // Attaching by hand after inflation keeps root pointing at the inflated view. A true flag
    // needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches only below root, never in parent, so attaching first does not change which
    // views are found.
    return bind(root);
  }

  /**
   * Accepts any View, but the root must be a CoordinatorLayout and must contain every listed ID
   * below it. Each ViewBindings.findChildViewById result is cast to the local's declared type. A
   * view of the wrong class under an ID therefore throws ClassCastException, not the missing-view
   * error.
   */
  @NonNull
  public static ActivityTaskBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error path
    // after it, with id still set to the lookup that failed.
    missingId: {
      // id is assigned before each lookup so a break leaves it holding the ID just searched. For
      // example, if task_date and task_title are both absent, task_date is checked first and is
      // the one reported.
      id = R.id.task_all_day;
      MyAppCompatCheckbox taskAllDay = ViewBindings.findChildViewById(rootView, id);
      if (taskAllDay == null) {
        break missingId;
      }

      id = R.id.task_all_day_holder;
      RelativeLayout taskAllDayHolder = ViewBindings.findChildViewById(rootView, id);
      if (taskAllDayHolder == null) {
        break missingId;
      }

      id = R.id.task_caldav_calendar_divider;
      ImageView taskCaldavCalendarDivider = ViewBindings.findChildViewById(rootView, id);
      if (taskCaldavCalendarDivider == null) {
        break missingId;
      }

      id = R.id.task_color;
      ImageView taskColor = ViewBindings.findChildViewById(rootView, id);
      if (taskColor == null) {
        break missingId;
      }

      id = R.id.task_color_divider;
      ImageView taskColorDivider = ViewBindings.findChildViewById(rootView, id);
      if (taskColorDivider == null) {
        break missingId;
      }

      id = R.id.task_color_holder;
      RelativeLayout taskColorHolder = ViewBindings.findChildViewById(rootView, id);
      if (taskColorHolder == null) {
        break missingId;
      }

      id = R.id.task_color_image;
      ImageView taskColorImage = ViewBindings.findChildViewById(rootView, id);
      if (taskColorImage == null) {
        break missingId;
      }

      id = R.id.task_color_text;
      MyTextView taskColorText = ViewBindings.findChildViewById(rootView, id);
      if (taskColorText == null) {
        break missingId;
      }

      // The cast sits between the color and date lookups. A root of the wrong class throws
      // ClassCastException only after the first eight IDs were found; if one of those is missing,
      // the missing-view error comes first.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.task_date;
      MyTextView taskDate = ViewBindings.findChildViewById(rootView, id);
      if (taskDate == null) {
        break missingId;
      }

      id = R.id.task_date_time_divider;
      ImageView taskDateTimeDivider = ViewBindings.findChildViewById(rootView, id);
      if (taskDateTimeDivider == null) {
        break missingId;
      }

      id = R.id.task_description;
      MyEditText taskDescription = ViewBindings.findChildViewById(rootView, id);
      if (taskDescription == null) {
        break missingId;
      }

      id = R.id.task_description_divider;
      ImageView taskDescriptionDivider = ViewBindings.findChildViewById(rootView, id);
      if (taskDescriptionDivider == null) {
        break missingId;
      }

      id = R.id.task_holder;
      RelativeLayout taskHolder = ViewBindings.findChildViewById(rootView, id);
      if (taskHolder == null) {
        break missingId;
      }

      id = R.id.task_nested_scrollview;
      NestedScrollView taskNestedScrollview = ViewBindings.findChildViewById(rootView, id);
      if (taskNestedScrollview == null) {
        break missingId;
      }

      // Checked in numeric order: a layout lacking both task_reminder_2 and task_reminder_3
      // reports task_reminder_2.
      id = R.id.task_reminder_1;
      MyTextView taskReminder1 = ViewBindings.findChildViewById(rootView, id);
      if (taskReminder1 == null) {
        break missingId;
      }

      id = R.id.task_reminder_2;
      MyTextView taskReminder2 = ViewBindings.findChildViewById(rootView, id);
      if (taskReminder2 == null) {
        break missingId;
      }

      id = R.id.task_reminder_3;
      MyTextView taskReminder3 = ViewBindings.findChildViewById(rootView, id);
      if (taskReminder3 == null) {
        break missingId;
      }

      id = R.id.task_reminder_image;
      ImageView taskReminderImage = ViewBindings.findChildViewById(rootView, id);
      if (taskReminderImage == null) {
        break missingId;
      }

      id = R.id.task_repetition;
      MyTextView taskRepetition = ViewBindings.findChildViewById(rootView, id);
      if (taskRepetition == null) {
        break missingId;
      }

      id = R.id.task_repetition_divider;
      ImageView taskRepetitionDivider = ViewBindings.findChildViewById(rootView, id);
      if (taskRepetitionDivider == null) {
        break missingId;
      }

      id = R.id.task_repetition_image;
      ImageView taskRepetitionImage = ViewBindings.findChildViewById(rootView, id);
      if (taskRepetitionImage == null) {
        break missingId;
      }

      id = R.id.task_repetition_limit;
      MyTextView taskRepetitionLimit = ViewBindings.findChildViewById(rootView, id);
      if (taskRepetitionLimit == null) {
        break missingId;
      }

      id = R.id.task_repetition_limit_holder;
      RelativeLayout taskRepetitionLimitHolder = ViewBindings.findChildViewById(rootView, id);
      if (taskRepetitionLimitHolder == null) {
        break missingId;
      }

      id = R.id.task_repetition_limit_label;
      MyTextView taskRepetitionLimitLabel = ViewBindings.findChildViewById(rootView, id);
      if (taskRepetitionLimitLabel == null) {
        break missingId;
      }

      id = R.id.task_repetition_rule;
      MyTextView taskRepetitionRule = ViewBindings.findChildViewById(rootView, id);
      if (taskRepetitionRule == null) {
        break missingId;
      }

      id = R.id.task_repetition_rule_holder;
      RelativeLayout taskRepetitionRuleHolder = ViewBindings.findChildViewById(rootView, id);
      if (taskRepetitionRuleHolder == null) {
        break missingId;
      }

      id = R.id.task_repetition_rule_label;
      MyTextView taskRepetitionRuleLabel = ViewBindings.findChildViewById(rootView, id);
      if (taskRepetitionRuleLabel == null) {
        break missingId;
      }

      id = R.id.task_time;
      MyTextView taskTime = ViewBindings.findChildViewById(rootView, id);
      if (taskTime == null) {
        break missingId;
      }

      id = R.id.task_time_image;
      ImageView taskTimeImage = ViewBindings.findChildViewById(rootView, id);
      if (taskTimeImage == null) {
        break missingId;
      }

      id = R.id.task_title;
      MyEditText taskTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskTitle == null) {
        break missingId;
      }

      id = R.id.task_toolbar;
      MaterialToolbar taskToolbar = ViewBindings.findChildViewById(rootView, id);
      if (taskToolbar == null) {
        break missingId;
      }

      id = R.id.task_type;
      MyTextView taskType = ViewBindings.findChildViewById(rootView, id);
      if (taskType == null) {
        break missingId;
      }

      id = R.id.task_type_divider;
      ImageView taskTypeDivider = ViewBindings.findChildViewById(rootView, id);
      if (taskTypeDivider == null) {
        break missingId;
      }

      id = R.id.task_type_holder;
      RelativeLayout taskTypeHolder = ViewBindings.findChildViewById(rootView, id);
      if (taskTypeHolder == null) {
        break missingId;
      }

      id = R.id.task_type_image;
      ImageView taskTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (taskTypeImage == null) {
        break missingId;
      }

      // Last check. Once it passes, all 36 child lookups have returned non-null views.
      id = R.id.toggle_mark_complete;
      TextView toggleMarkComplete = ViewBindings.findChildViewById(rootView, id);
      if (toggleMarkComplete == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so it is the same object passed as
      // coordinatorLayout.
      return new ActivityTaskBinding((CoordinatorLayout) rootView, taskAllDay, taskAllDayHolder,
          taskCaldavCalendarDivider, taskColor, taskColorDivider, taskColorHolder, taskColorImage,
          taskColorText, coordinatorLayout, taskDate, taskDateTimeDivider, taskDescription,
          taskDescriptionDivider, taskHolder, taskNestedScrollview, taskReminder1, taskReminder2,
          taskReminder3, taskReminderImage, taskRepetition, taskRepetitionDivider,
          taskRepetitionImage, taskRepetitionLimit, taskRepetitionLimitHolder,
          taskRepetitionLimitLabel, taskRepetitionRule, taskRepetitionRuleHolder,
          taskRepetitionRuleLabel, taskTime, taskTimeImage, taskTitle, taskToolbar, taskType,
          taskTypeDivider, taskTypeHolder, taskTypeImage, toggleMarkComplete);
    }
    // Turns the numeric ID into its full resource name, of the form package:id/entry, so the
    // message names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, when task_title is absent the message is "Missing required view with ID: "
    // followed by a name ending in id/task_title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
