/*
 * Binds the views of the activity_event layout to typed fields so callers reach each widget
 * directly instead of searching the view tree. A caller either inflates the layout through one of
 * the two inflate methods or passes an already inflated root to bind; both paths end in bind. bind
 * looks up every field's view by its R.id in a fixed order and stops at the first one it cannot
 * find, throwing an exception that names that id. Only a fully resolved tree reaches the private
 * constructor, so every public field of a returned binding refers to a found view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.views.EventTypeCustomRecyclerview;
import com.tools.calendar.views.MyEditText;
import com.tools.calendar.views.MyTextView;

/**
 * Immutable holder for the views of one inflated activity_event tree; it stores references only
 * and keeps no other state, so one instance belongs to one root view and is rebuilt whenever a new
 * root is inflated.
 */
public final class EventActivityBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind also stores this same object in
   * eventCoordinator, so the two fields are always identical.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each field name is the camelCase form of the view id it is bound from in bind, for example
   * button_save becomes buttonSave and event_reminder_1 becomes eventReminder1; this id is already
   * camelCase, so it keeps its spelling.
   */
  @NonNull
  public final LinearLayout bannerAds;

  /**
   * Declared as a plain TextView, so bind accepts any TextView subclass under button_save; a view
   * of an unrelated class under that id fails with a ClassCastException during bind.
   */
  @NonNull
  public final TextView buttonSave;

  @NonNull
  public final CardView cvOptionalLayout;

  @NonNull
  public final LinearLayout eventAttendeesHolder;

  @NonNull
  public final ImageView eventAttendeesImage;

  /**
   * MyTextView and MyEditText are custom view classes; bind assigns the found view to this
   * declared type, so the layout must place an instance of that class (or a subclass) under the
   * id, or binding throws a ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final MyTextView eventAvailability;

  @NonNull
  public final ImageView eventAvailabilityImage;

  @NonNull
  public final MyTextView eventCaldavCalendarEmail;

  /**
   * Holder layouts and the views inside them are bound as separate fields, and bind checks each
   * one independently, so a holder being present does not excuse a missing child id.
   */
  @NonNull
  public final RelativeLayout eventCaldavCalendarHolder;

  @NonNull
  public final ImageView eventCaldavCalendarImage;

  @NonNull
  public final MyTextView eventCaldavCalendarName;

  @NonNull
  public final ImageView eventColor;

  @NonNull
  public final RelativeLayout eventColorHolder;

  @NonNull
  public final ImageView eventColorImage;

  @NonNull
  public final MyTextView eventColorText;

  /**
   * Not looked up by id: bind casts the root itself to CoordinatorLayout, so this is the same
   * object as rootView and getRoot().
   */
  @NonNull
  public final CoordinatorLayout eventCoordinator;

  @NonNull
  public final MyEditText eventDescription;

  @NonNull
  public final MyTextView eventEndDate;

  @NonNull
  public final MyTextView eventEndTime;

  @NonNull
  public final LinearLayout eventHolder;

  @NonNull
  public final MyEditText eventLocation;

  /**
   * One of four paired fields with an Optional suffix (eventLocationOptional,
   * eventShowOnMapOptional, rlLocationOptional, tvMapOptional) that sit beside their unsuffixed
   * counterparts; both members of each pair are required by bind.
   */
  @NonNull
  public final MyEditText eventLocationOptional;

  @NonNull
  public final NestedScrollView eventNestedScrollview;

  /**
   * Three numbered reminder slots, each a text view plus a matching image view; all six ids must
   * exist in the layout, even if some slots are left unused at runtime.
   */
  @NonNull
  public final MyTextView eventReminder1;

  @NonNull
  public final ImageView eventReminder1Type;

  @NonNull
  public final MyTextView eventReminder2;

  @NonNull
  public final ImageView eventReminder2Type;

  @NonNull
  public final MyTextView eventReminder3;

  @NonNull
  public final ImageView eventReminder3Type;

  @NonNull
  public final MyTextView eventRepetition;

  @NonNull
  public final ImageView eventRepetitionImage;

  @NonNull
  public final MyTextView eventRepetitionLimit;

  @NonNull
  public final RelativeLayout eventRepetitionLimitHolder;

  @NonNull
  public final MyTextView eventRepetitionLimitLabel;

  @NonNull
  public final MyTextView eventRepetitionRule;

  @NonNull
  public final RelativeLayout eventRepetitionRuleHolder;

  @NonNull
  public final MyTextView eventRepetitionRuleLabel;

  @NonNull
  public final ImageView eventShowOnMap;

  @NonNull
  public final ImageView eventShowOnMapOptional;

  @NonNull
  public final MyTextView eventStartDate;

  @NonNull
  public final MyTextView eventStartTime;

  @NonNull
  public final MyTextView eventTimeZone;

  @NonNull
  public final ImageView eventTimeZoneImage;

  @NonNull
  public final MyEditText eventTitle;

  /**
   * MaterialToolbar bound from event_toolbar; the separate field rlEventToolbar is an androidx
   * Toolbar from another id, so the layout holds two toolbar views and both are required.
   */
  @NonNull
  public final MaterialToolbar eventToolbar;

  @NonNull
  public final MyTextView eventType;

  @NonNull
  public final RelativeLayout eventTypeHolder;

  @NonNull
  public final ImageView eventTypeImage;

  @NonNull
  public final AppCompatImageView ivAdd;

  @NonNull
  public final AppCompatImageView ivAddIcon;

  /**
   * Bound from the id ivDropDown, which is already camelCase, so the field name matches the id
   * text exactly.
   */
  @NonNull
  public final ImageView ivDropDown;

  @NonNull
  public final AppCompatImageView ivRepetitionArrow;

  @NonNull
  public final LinearLayout llEventTime;

  @NonNull
  public final RelativeLayout rlAddMore;

  @NonNull
  public final RelativeLayout rlCategory;

  @NonNull
  public final RelativeLayout rlEventRepetition;

  @NonNull
  public final Toolbar rlEventToolbar;

  @NonNull
  public final RelativeLayout rlFilter;

  @NonNull
  public final RelativeLayout rlLocation;

  @NonNull
  public final RelativeLayout rlLocationOptional;

  @NonNull
  public final RelativeLayout rlReminder;

  @NonNull
  public final RelativeLayout rlRepetition;

  /**
   * Typed as the app's EventTypeCustomRecyclerview, so the rv_chips view must be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final EventTypeCustomRecyclerview rvChips;

  @NonNull
  public final AppCompatTextView tvAddMore;

  @NonNull
  public final TextView tvAllDay;

  @NonNull
  public final TextView tvCategory;

  /**
   * Bound from tv__event_toolbar_title; the double underscore in the id collapses when the name is
   * converted to camelCase, leaving tvEventToolbarTitle.
   */
  @NonNull
  public final TextView tvEventToolbarTitle;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvMap;

  @NonNull
  public final TextView tvMapOptional;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvTime;

  private EventActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout bannerAds, @NonNull TextView buttonSave,
      @NonNull CardView cvOptionalLayout, @NonNull LinearLayout eventAttendeesHolder,
      @NonNull ImageView eventAttendeesImage, @NonNull MyTextView eventAvailability,
      @NonNull ImageView eventAvailabilityImage, @NonNull MyTextView eventCaldavCalendarEmail,
      @NonNull RelativeLayout eventCaldavCalendarHolder, @NonNull ImageView eventCaldavCalendarImage,
      @NonNull MyTextView eventCaldavCalendarName, @NonNull ImageView eventColor,
      @NonNull RelativeLayout eventColorHolder, @NonNull ImageView eventColorImage,
      @NonNull MyTextView eventColorText, @NonNull CoordinatorLayout eventCoordinator,
      @NonNull MyEditText eventDescription, @NonNull MyTextView eventEndDate,
      @NonNull MyTextView eventEndTime, @NonNull LinearLayout eventHolder,
      @NonNull MyEditText eventLocation, @NonNull MyEditText eventLocationOptional,
      @NonNull NestedScrollView eventNestedScrollview, @NonNull MyTextView eventReminder1,
      @NonNull ImageView eventReminder1Type, @NonNull MyTextView eventReminder2,
      @NonNull ImageView eventReminder2Type, @NonNull MyTextView eventReminder3,
      @NonNull ImageView eventReminder3Type, @NonNull MyTextView eventRepetition,
      @NonNull ImageView eventRepetitionImage, @NonNull MyTextView eventRepetitionLimit,
      @NonNull RelativeLayout eventRepetitionLimitHolder,
      @NonNull MyTextView eventRepetitionLimitLabel, @NonNull MyTextView eventRepetitionRule,
      @NonNull RelativeLayout eventRepetitionRuleHolder,
      @NonNull MyTextView eventRepetitionRuleLabel, @NonNull ImageView eventShowOnMap,
      @NonNull ImageView eventShowOnMapOptional, @NonNull MyTextView eventStartDate,
      @NonNull MyTextView eventStartTime, @NonNull MyTextView eventTimeZone,
      @NonNull ImageView eventTimeZoneImage, @NonNull MyEditText eventTitle,
      @NonNull MaterialToolbar eventToolbar, @NonNull MyTextView eventType,
      @NonNull RelativeLayout eventTypeHolder, @NonNull ImageView eventTypeImage,
      @NonNull AppCompatImageView ivAdd, @NonNull AppCompatImageView ivAddIcon,
      @NonNull ImageView ivDropDown, @NonNull AppCompatImageView ivRepetitionArrow,
      @NonNull LinearLayout llEventTime, @NonNull RelativeLayout rlAddMore,
      @NonNull RelativeLayout rlCategory, @NonNull RelativeLayout rlEventRepetition,
      @NonNull Toolbar rlEventToolbar, @NonNull RelativeLayout rlFilter,
      @NonNull RelativeLayout rlLocation, @NonNull RelativeLayout rlLocationOptional,
      @NonNull RelativeLayout rlReminder, @NonNull RelativeLayout rlRepetition,
      @NonNull EventTypeCustomRecyclerview rvChips, @NonNull AppCompatTextView tvAddMore,
      @NonNull TextView tvAllDay, @NonNull TextView tvCategory,
      @NonNull TextView tvEventToolbarTitle, @NonNull TextView tvLocation,
      @NonNull TextView tvMap, @NonNull TextView tvMapOptional, @NonNull TextView tvNote,
      @NonNull TextView tvTime) {
    // Plain reference assignments. The parameter order here must match the argument order in the
    // constructor call at the end of bind, because many neighbouring parameters share a type and a
    // swap would still compile but bind the wrong view.
    this.rootView = rootView;
    this.bannerAds = bannerAds;
    this.buttonSave = buttonSave;
    this.cvOptionalLayout = cvOptionalLayout;
    this.eventAttendeesHolder = eventAttendeesHolder;
    this.eventAttendeesImage = eventAttendeesImage;
    this.eventAvailability = eventAvailability;
    this.eventAvailabilityImage = eventAvailabilityImage;
    this.eventCaldavCalendarEmail = eventCaldavCalendarEmail;
    this.eventCaldavCalendarHolder = eventCaldavCalendarHolder;
    this.eventCaldavCalendarImage = eventCaldavCalendarImage;
    this.eventCaldavCalendarName = eventCaldavCalendarName;
    this.eventColor = eventColor;
    this.eventColorHolder = eventColorHolder;
    this.eventColorImage = eventColorImage;
    this.eventColorText = eventColorText;
    // Receives the cast root from bind, so after construction eventCoordinator == rootView.
    this.eventCoordinator = eventCoordinator;
    this.eventDescription = eventDescription;
    this.eventEndDate = eventEndDate;
    this.eventEndTime = eventEndTime;
    this.eventHolder = eventHolder;
    this.eventLocation = eventLocation;
    this.eventLocationOptional = eventLocationOptional;
    this.eventNestedScrollview = eventNestedScrollview;
    this.eventReminder1 = eventReminder1;
    this.eventReminder1Type = eventReminder1Type;
    this.eventReminder2 = eventReminder2;
    this.eventReminder2Type = eventReminder2Type;
    this.eventReminder3 = eventReminder3;
    this.eventReminder3Type = eventReminder3Type;
    this.eventRepetition = eventRepetition;
    this.eventRepetitionImage = eventRepetitionImage;
    this.eventRepetitionLimit = eventRepetitionLimit;
    this.eventRepetitionLimitHolder = eventRepetitionLimitHolder;
    this.eventRepetitionLimitLabel = eventRepetitionLimitLabel;
    this.eventRepetitionRule = eventRepetitionRule;
    this.eventRepetitionRuleHolder = eventRepetitionRuleHolder;
    this.eventRepetitionRuleLabel = eventRepetitionRuleLabel;
    this.eventShowOnMap = eventShowOnMap;
    this.eventShowOnMapOptional = eventShowOnMapOptional;
    this.eventStartDate = eventStartDate;
    this.eventStartTime = eventStartTime;
    this.eventTimeZone = eventTimeZone;
    this.eventTimeZoneImage = eventTimeZoneImage;
    this.eventTitle = eventTitle;
    this.eventToolbar = eventToolbar;
    this.eventType = eventType;
    this.eventTypeHolder = eventTypeHolder;
    this.eventTypeImage = eventTypeImage;
    this.ivAdd = ivAdd;
    this.ivAddIcon = ivAddIcon;
    this.ivDropDown = ivDropDown;
    this.ivRepetitionArrow = ivRepetitionArrow;
    this.llEventTime = llEventTime;
    this.rlAddMore = rlAddMore;
    this.rlCategory = rlCategory;
    this.rlEventRepetition = rlEventRepetition;
    this.rlEventToolbar = rlEventToolbar;
    this.rlFilter = rlFilter;
    this.rlLocation = rlLocation;
    this.rlLocationOptional = rlLocationOptional;
    this.rlReminder = rlReminder;
    this.rlRepetition = rlRepetition;
    this.rvChips = rvChips;
    this.tvAddMore = tvAddMore;
    this.tvAllDay = tvAllDay;
    this.tvCategory = tvCategory;
    this.tvEventToolbarTitle = tvEventToolbarTitle;
    this.tvLocation = tvLocation;
    this.tvMap = tvMap;
    this.tvMapOptional = tvMapOptional;
    this.tvNote = tvNote;
    this.tvTime = tvTime;
  }

  /**
   * Returns the CoordinatorLayout root rather than a general View, so callers can pass it straight
   * to setContentView or use coordinator-specific calls without casting.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for inflating without a parent, such as an activity content view; it
   * delegates with parent null and attachToParent false.
   */
  @NonNull
  public static EventActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot build layout params for the root, so the layout
    // attributes on the root element are not applied until the view is added to a container.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates activity_event and binds it; parent may be null only when attachToParent is false,
   * because the attach step calls parent.addView directly.
   */
  @NonNull
  public static EventActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching is wanted: with true, LayoutInflater would return the
    // parent instead of the inflated root, and bind must receive the root. The parent is still
    // used to generate layout params for the root.
    View root = inflater.inflate(R.layout.activity_event, parent, false);
    // Attaching is done here by hand after inflation, so the returned binding's root is the
    // inflated view whether or not it was attached.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every lookup happens inside bind, so inflate throws the same missing-view exception if the
    // layout lacks a required id.
    return bind(root);
  }

  /**
   * Resolves each required id beneath rootView in a fixed order and returns a binding only when
   * all are found. rootView must be a CoordinatorLayout, since it is cast to one for
   * eventCoordinator and for the root field.
   */
  @NonNull
  public static EventActivityBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found breaks out with its id.
    int id;
    // Labeled block: any break missingId skips the return at its end and falls through to the
    // throw below, while id still holds the id that failed.
    missingId: {
      // id is set before each lookup, not after, so that when the following null check breaks out,
      // id names the view that was not found.
      id = R.id.bannerAds;
      // ViewBindings.findChildViewById searches the views beneath rootView and returns null when
      // nothing has the id; its generic return is checked against the declared local type, which
      // is where a mismatched view class would throw.
      LinearLayout bannerAds = ViewBindings.findChildViewById(rootView, id);
      if (bannerAds == null) {
        break missingId;
      }

      // Example: if the layout lacks button_save, bannerAds is found, id becomes R.id.button_save,
      // the lookup returns null, the break fires, and none of the later ids are checked.
      id = R.id.button_save;
      TextView buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.cv_optional_layout;
      CardView cvOptionalLayout = ViewBindings.findChildViewById(rootView, id);
      if (cvOptionalLayout == null) {
        break missingId;
      }

      id = R.id.event_attendees_holder;
      LinearLayout eventAttendeesHolder = ViewBindings.findChildViewById(rootView, id);
      if (eventAttendeesHolder == null) {
        break missingId;
      }

      id = R.id.event_attendees_image;
      ImageView eventAttendeesImage = ViewBindings.findChildViewById(rootView, id);
      if (eventAttendeesImage == null) {
        break missingId;
      }

      id = R.id.event_availability;
      MyTextView eventAvailability = ViewBindings.findChildViewById(rootView, id);
      if (eventAvailability == null) {
        break missingId;
      }

      id = R.id.event_availability_image;
      ImageView eventAvailabilityImage = ViewBindings.findChildViewById(rootView, id);
      if (eventAvailabilityImage == null) {
        break missingId;
      }

      id = R.id.event_caldav_calendar_email;
      MyTextView eventCaldavCalendarEmail = ViewBindings.findChildViewById(rootView, id);
      if (eventCaldavCalendarEmail == null) {
        break missingId;
      }

      id = R.id.event_caldav_calendar_holder;
      RelativeLayout eventCaldavCalendarHolder = ViewBindings.findChildViewById(rootView, id);
      if (eventCaldavCalendarHolder == null) {
        break missingId;
      }

      id = R.id.event_caldav_calendar_image;
      ImageView eventCaldavCalendarImage = ViewBindings.findChildViewById(rootView, id);
      if (eventCaldavCalendarImage == null) {
        break missingId;
      }

      id = R.id.event_caldav_calendar_name;
      MyTextView eventCaldavCalendarName = ViewBindings.findChildViewById(rootView, id);
      if (eventCaldavCalendarName == null) {
        break missingId;
      }

      id = R.id.event_color;
      ImageView eventColor = ViewBindings.findChildViewById(rootView, id);
      if (eventColor == null) {
        break missingId;
      }

      id = R.id.event_color_holder;
      RelativeLayout eventColorHolder = ViewBindings.findChildViewById(rootView, id);
      if (eventColorHolder == null) {
        break missingId;
      }

      id = R.id.event_color_image;
      ImageView eventColorImage = ViewBindings.findChildViewById(rootView, id);
      if (eventColorImage == null) {
        break missingId;
      }

      id = R.id.event_color_text;
      MyTextView eventColorText = ViewBindings.findChildViewById(rootView, id);
      if (eventColorText == null) {
        break missingId;
      }

      // No lookup or null check here: the root itself is used. A root that is not a
      // CoordinatorLayout throws ClassCastException at this point, after the first fourteen
      // lookups have already succeeded.
      CoordinatorLayout eventCoordinator = (CoordinatorLayout) rootView;

      // Lookups continue in the same alphabetical field order; the order only affects which
      // missing id is reported first when several are absent.
      id = R.id.event_description;
      MyEditText eventDescription = ViewBindings.findChildViewById(rootView, id);
      if (eventDescription == null) {
        break missingId;
      }

      id = R.id.event_end_date;
      MyTextView eventEndDate = ViewBindings.findChildViewById(rootView, id);
      if (eventEndDate == null) {
        break missingId;
      }

      id = R.id.event_end_time;
      MyTextView eventEndTime = ViewBindings.findChildViewById(rootView, id);
      if (eventEndTime == null) {
        break missingId;
      }

      id = R.id.event_holder;
      LinearLayout eventHolder = ViewBindings.findChildViewById(rootView, id);
      if (eventHolder == null) {
        break missingId;
      }

      id = R.id.event_location;
      MyEditText eventLocation = ViewBindings.findChildViewById(rootView, id);
      if (eventLocation == null) {
        break missingId;
      }

      id = R.id.event_location_optional;
      MyEditText eventLocationOptional = ViewBindings.findChildViewById(rootView, id);
      if (eventLocationOptional == null) {
        break missingId;
      }

      id = R.id.event_nested_scrollview;
      NestedScrollView eventNestedScrollview = ViewBindings.findChildViewById(rootView, id);
      if (eventNestedScrollview == null) {
        break missingId;
      }

      // The three reminder slots are checked in order 1, 2, 3, each text view before its image, so
      // a layout missing all of them reports event_reminder_1.
      id = R.id.event_reminder_1;
      MyTextView eventReminder1 = ViewBindings.findChildViewById(rootView, id);
      if (eventReminder1 == null) {
        break missingId;
      }

      id = R.id.event_reminder_1_type;
      ImageView eventReminder1Type = ViewBindings.findChildViewById(rootView, id);
      if (eventReminder1Type == null) {
        break missingId;
      }

      id = R.id.event_reminder_2;
      MyTextView eventReminder2 = ViewBindings.findChildViewById(rootView, id);
      if (eventReminder2 == null) {
        break missingId;
      }

      id = R.id.event_reminder_2_type;
      ImageView eventReminder2Type = ViewBindings.findChildViewById(rootView, id);
      if (eventReminder2Type == null) {
        break missingId;
      }

      id = R.id.event_reminder_3;
      MyTextView eventReminder3 = ViewBindings.findChildViewById(rootView, id);
      if (eventReminder3 == null) {
        break missingId;
      }

      id = R.id.event_reminder_3_type;
      ImageView eventReminder3Type = ViewBindings.findChildViewById(rootView, id);
      if (eventReminder3Type == null) {
        break missingId;
      }

      id = R.id.event_repetition;
      MyTextView eventRepetition = ViewBindings.findChildViewById(rootView, id);
      if (eventRepetition == null) {
        break missingId;
      }

      id = R.id.event_repetition_image;
      ImageView eventRepetitionImage = ViewBindings.findChildViewById(rootView, id);
      if (eventRepetitionImage == null) {
        break missingId;
      }

      id = R.id.event_repetition_limit;
      MyTextView eventRepetitionLimit = ViewBindings.findChildViewById(rootView, id);
      if (eventRepetitionLimit == null) {
        break missingId;
      }

      id = R.id.event_repetition_limit_holder;
      RelativeLayout eventRepetitionLimitHolder = ViewBindings.findChildViewById(rootView, id);
      if (eventRepetitionLimitHolder == null) {
        break missingId;
      }

      id = R.id.event_repetition_limit_label;
      MyTextView eventRepetitionLimitLabel = ViewBindings.findChildViewById(rootView, id);
      if (eventRepetitionLimitLabel == null) {
        break missingId;
      }

      id = R.id.event_repetition_rule;
      MyTextView eventRepetitionRule = ViewBindings.findChildViewById(rootView, id);
      if (eventRepetitionRule == null) {
        break missingId;
      }

      id = R.id.event_repetition_rule_holder;
      RelativeLayout eventRepetitionRuleHolder = ViewBindings.findChildViewById(rootView, id);
      if (eventRepetitionRuleHolder == null) {
        break missingId;
      }

      id = R.id.event_repetition_rule_label;
      MyTextView eventRepetitionRuleLabel = ViewBindings.findChildViewById(rootView, id);
      if (eventRepetitionRuleLabel == null) {
        break missingId;
      }

      id = R.id.event_show_on_map;
      ImageView eventShowOnMap = ViewBindings.findChildViewById(rootView, id);
      if (eventShowOnMap == null) {
        break missingId;
      }

      id = R.id.event_show_on_map_optional;
      ImageView eventShowOnMapOptional = ViewBindings.findChildViewById(rootView, id);
      if (eventShowOnMapOptional == null) {
        break missingId;
      }

      id = R.id.event_start_date;
      MyTextView eventStartDate = ViewBindings.findChildViewById(rootView, id);
      if (eventStartDate == null) {
        break missingId;
      }

      id = R.id.event_start_time;
      MyTextView eventStartTime = ViewBindings.findChildViewById(rootView, id);
      if (eventStartTime == null) {
        break missingId;
      }

      id = R.id.event_time_zone;
      MyTextView eventTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (eventTimeZone == null) {
        break missingId;
      }

      id = R.id.event_time_zone_image;
      ImageView eventTimeZoneImage = ViewBindings.findChildViewById(rootView, id);
      if (eventTimeZoneImage == null) {
        break missingId;
      }

      id = R.id.event_title;
      MyEditText eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      id = R.id.event_toolbar;
      MaterialToolbar eventToolbar = ViewBindings.findChildViewById(rootView, id);
      if (eventToolbar == null) {
        break missingId;
      }

      id = R.id.event_type;
      MyTextView eventType = ViewBindings.findChildViewById(rootView, id);
      if (eventType == null) {
        break missingId;
      }

      id = R.id.event_type_holder;
      RelativeLayout eventTypeHolder = ViewBindings.findChildViewById(rootView, id);
      if (eventTypeHolder == null) {
        break missingId;
      }

      id = R.id.event_type_image;
      ImageView eventTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (eventTypeImage == null) {
        break missingId;
      }

      id = R.id.iv_add;
      AppCompatImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_add_icon;
      AppCompatImageView ivAddIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAddIcon == null) {
        break missingId;
      }

      // Same lookup pattern as the others; only the id spelling differs, and the resource id must
      // match it exactly.
      id = R.id.ivDropDown;
      ImageView ivDropDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDropDown == null) {
        break missingId;
      }

      id = R.id.iv_repetition_arrow;
      AppCompatImageView ivRepetitionArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRepetitionArrow == null) {
        break missingId;
      }

      id = R.id.ll_event_time;
      LinearLayout llEventTime = ViewBindings.findChildViewById(rootView, id);
      if (llEventTime == null) {
        break missingId;
      }

      id = R.id.rl_add_more;
      RelativeLayout rlAddMore = ViewBindings.findChildViewById(rootView, id);
      if (rlAddMore == null) {
        break missingId;
      }

      id = R.id.rl_category;
      RelativeLayout rlCategory = ViewBindings.findChildViewById(rootView, id);
      if (rlCategory == null) {
        break missingId;
      }

      id = R.id.rl_event_repetition;
      RelativeLayout rlEventRepetition = ViewBindings.findChildViewById(rootView, id);
      if (rlEventRepetition == null) {
        break missingId;
      }

      // This lookup and the earlier event_toolbar lookup target different ids and types, so each
      // toolbar must be present under its own id.
      id = R.id.rl_event_toolbar;
      Toolbar rlEventToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlEventToolbar == null) {
        break missingId;
      }

      id = R.id.rl_filter;
      RelativeLayout rlFilter = ViewBindings.findChildViewById(rootView, id);
      if (rlFilter == null) {
        break missingId;
      }

      id = R.id.rl_location;
      RelativeLayout rlLocation = ViewBindings.findChildViewById(rootView, id);
      if (rlLocation == null) {
        break missingId;
      }

      id = R.id.rl_location_optional;
      RelativeLayout rlLocationOptional = ViewBindings.findChildViewById(rootView, id);
      if (rlLocationOptional == null) {
        break missingId;
      }

      id = R.id.rl_reminder;
      RelativeLayout rlReminder = ViewBindings.findChildViewById(rootView, id);
      if (rlReminder == null) {
        break missingId;
      }

      id = R.id.rl_repetition;
      RelativeLayout rlRepetition = ViewBindings.findChildViewById(rootView, id);
      if (rlRepetition == null) {
        break missingId;
      }

      // If rv_chips exists but is a different view class, this assignment throws
      // ClassCastException instead of breaking out with a missing-id error.
      id = R.id.rv_chips;
      EventTypeCustomRecyclerview rvChips = ViewBindings.findChildViewById(rootView, id);
      if (rvChips == null) {
        break missingId;
      }

      id = R.id.tv_add_more;
      AppCompatTextView tvAddMore = ViewBindings.findChildViewById(rootView, id);
      if (tvAddMore == null) {
        break missingId;
      }

      id = R.id.tv_all_day;
      TextView tvAllDay = ViewBindings.findChildViewById(rootView, id);
      if (tvAllDay == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      // The id really contains two underscores; renaming it in the layout without updating this
      // reference would break the build, because the R.id constant would no longer exist.
      id = R.id.tv__event_toolbar_title;
      TextView tvEventToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEventToolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_map;
      TextView tvMap = ViewBindings.findChildViewById(rootView, id);
      if (tvMap == null) {
        break missingId;
      }

      id = R.id.tv_map_optional;
      TextView tvMapOptional = ViewBindings.findChildViewById(rootView, id);
      if (tvMapOptional == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      // Last lookup; reaching the statement after this check means all required views were found.
      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when no break fired, so every argument is non-null. The second argument list
      // must follow the constructor's parameter order exactly; the root is cast again here for the
      // rootView parameter.
      return new EventActivityBinding((CoordinatorLayout) rootView, bannerAds, buttonSave,
          cvOptionalLayout, eventAttendeesHolder, eventAttendeesImage, eventAvailability,
          eventAvailabilityImage, eventCaldavCalendarEmail, eventCaldavCalendarHolder,
          eventCaldavCalendarImage, eventCaldavCalendarName, eventColor, eventColorHolder,
          eventColorImage, eventColorText, eventCoordinator, eventDescription, eventEndDate,
          eventEndTime, eventHolder, eventLocation, eventLocationOptional, eventNestedScrollview,
          eventReminder1, eventReminder1Type, eventReminder2, eventReminder2Type, eventReminder3,
          eventReminder3Type, eventRepetition, eventRepetitionImage, eventRepetitionLimit,
          eventRepetitionLimitHolder, eventRepetitionLimitLabel, eventRepetitionRule,
          eventRepetitionRuleHolder, eventRepetitionRuleLabel, eventShowOnMap, eventShowOnMapOptional,
          eventStartDate, eventStartTime, eventTimeZone, eventTimeZoneImage, eventTitle,
          eventToolbar, eventType, eventTypeHolder, eventTypeImage, ivAdd, ivAddIcon, ivDropDown,
          ivRepetitionArrow, llEventTime, rlAddMore, rlCategory, rlEventRepetition, rlEventToolbar,
          rlFilter, rlLocation, rlLocationOptional, rlReminder, rlRepetition, rvChips, tvAddMore,
          tvAllDay, tvCategory, tvEventToolbarTitle, tvLocation, tvMap, tvMapOptional, tvNote,
          tvTime);
    }
    // Turns the failed numeric id into its resource name in package:type/entry form, for example
    // "<package>:id/button_save", so the message names the missing view instead of an opaque
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers that catch missing views must catch that type;
    // no partially filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
