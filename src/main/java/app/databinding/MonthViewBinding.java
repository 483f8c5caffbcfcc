/*
 * Wraps an already inflated month layout and exposes its child views as typed final fields, so
 * callers read them directly instead of searching by id. The static bind method is the only way to
 * build an instance. It looks up every required id beneath the given root in a fixed order, hands
 * two nested subtrees to their own binding classes, and passes everything to the private
 * constructor. If any lookup yields null, control leaves the labeled block and the method throws
 * with the resource name of the first id that failed. After bind returns, the object only holds
 * references, and getRoot returns the same view that was passed in.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;
import com.tools.calendar.views.MyTextView;

/**
 * Implements ViewBinding so generic code can call getRoot without knowing the concrete layout; all
 * other access goes through the public final fields, which are set once in the constructor and
 * never reassigned.
 */
public final class MonthViewBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout; it is the same object as container and the
   * value getRoot returns.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * First of 42 LinearLayout fields, day0 through day41, each bound to the id with the same number
   * (day_0 to day_41); the fields are declared in string order of their names, so day10 comes
   * before day2, but the number in each name still matches its id.
   */
  @NonNull
  public final LinearLayout day0;

  @NonNull
  public final LinearLayout day1;

  @NonNull
  public final LinearLayout day10;

  @NonNull
  public final LinearLayout day11;

  @NonNull
  public final LinearLayout day12;

  @NonNull
  public final LinearLayout day13;

  @NonNull
  public final LinearLayout day14;

  @NonNull
  public final LinearLayout day15;

  @NonNull
  public final LinearLayout day16;

  @NonNull
  public final LinearLayout day17;

  @NonNull
  public final LinearLayout day18;

  @NonNull
  public final LinearLayout day19;

  @NonNull
  public final LinearLayout day2;

  @NonNull
  public final LinearLayout day20;

  @NonNull
  public final LinearLayout day21;

  @NonNull
  public final LinearLayout day22;

  @NonNull
  public final LinearLayout day23;

  @NonNull
  public final LinearLayout day24;

  @NonNull
  public final LinearLayout day25;

  @NonNull
  public final LinearLayout day26;

  @NonNull
  public final LinearLayout day27;

  @NonNull
  public final LinearLayout day28;

  @NonNull
  public final LinearLayout day29;

  @NonNull
  public final LinearLayout day3;

  @NonNull
  public final LinearLayout day30;

  @NonNull
  public final LinearLayout day31;

  @NonNull
  public final LinearLayout day32;

  @NonNull
  public final LinearLayout day33;

  @NonNull
  public final LinearLayout day34;

  @NonNull
  public final LinearLayout day35;

  @NonNull
  public final LinearLayout day36;

  @NonNull
  public final LinearLayout day37;

  @NonNull
  public final LinearLayout day38;

  @NonNull
  public final LinearLayout day39;

  @NonNull
  public final LinearLayout day4;

  @NonNull
  public final LinearLayout day40;

  @NonNull
  public final LinearLayout day41;

  @NonNull
  public final LinearLayout day5;

  @NonNull
  public final LinearLayout day6;

  @NonNull
  public final LinearLayout day7;

  @NonNull
  public final LinearLayout day8;

  @NonNull
  public final LinearLayout day9;

  /**
   * Not a raw view but a nested binding built by WeekHeaderBinding.bind over the view with id
   * first_row, so that subtree's children are reached through this object.
   */
  @NonNull
  public final WeekHeaderBinding firstRow;

  /**
   * Holds the root cast to RelativeLayout, not a separate child found by id; changes made through
   * container and through getRoot() affect one and the same view.
   */
  @NonNull
  public final RelativeLayout container;

  /**
   * One of six LinearLayout fields, monthLineHolder1 to monthLineHolder6, numbered from 1 unlike
   * the day and weekNum fields, which start at 0; each maps to month_line_holder_N with the same
   * N.
   */
  @NonNull
  public final LinearLayout monthLineHolder1;

  @NonNull
  public final LinearLayout monthLineHolder2;

  @NonNull
  public final LinearLayout monthLineHolder3;

  @NonNull
  public final LinearLayout monthLineHolder4;

  @NonNull
  public final LinearLayout monthLineHolder5;

  @NonNull
  public final LinearLayout monthLineHolder6;

  /**
   * Bound to table_holder; like every child field here it is non-null once bind has returned,
   * because bind throws before construction otherwise.
   */
  @NonNull
  public final LinearLayout tableHolder;

  /**
   * Nested binding made by MonthHeaderBinding.bind over the view with id topNav, the only id in
   * this layout written in camel case rather than with underscores.
   */
  @NonNull
  public final MonthHeaderBinding topNav;

  /**
   * First of six MyTextView fields, weekNum0 to weekNum5, mapped to week_num_0 through week_num_5.
   */
  @NonNull
  public final MyTextView weekNum0;

  @NonNull
  public final MyTextView weekNum1;

  @NonNull
  public final MyTextView weekNum2;

  @NonNull
  public final MyTextView weekNum3;

  @NonNull
  public final MyTextView weekNum4;

  @NonNull
  public final MyTextView weekNum5;

  /**
   * Private so that bind is the single entry point, which means every argument has already passed
   * its null check. The parameter order must match the argument order in bind exactly: all day
   * parameters share one type, so a swap would still compile but wire the wrong view to a field.
   */
  private MonthViewBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout day0,
      @NonNull LinearLayout day1, @NonNull LinearLayout day10, @NonNull LinearLayout day11,
      @NonNull LinearLayout day12, @NonNull LinearLayout day13, @NonNull LinearLayout day14,
      @NonNull LinearLayout day15, @NonNull LinearLayout day16, @NonNull LinearLayout day17,
      @NonNull LinearLayout day18, @NonNull LinearLayout day19, @NonNull LinearLayout day2,
      @NonNull LinearLayout day20, @NonNull LinearLayout day21, @NonNull LinearLayout day22,
      @NonNull LinearLayout day23, @NonNull LinearLayout day24, @NonNull LinearLayout day25,
      @NonNull LinearLayout day26, @NonNull LinearLayout day27, @NonNull LinearLayout day28,
      @NonNull LinearLayout day29, @NonNull LinearLayout day3, @NonNull LinearLayout day30,
      @NonNull LinearLayout day31, @NonNull LinearLayout day32, @NonNull LinearLayout day33,
      @NonNull LinearLayout day34, @NonNull LinearLayout day35, @NonNull LinearLayout day36,
      @NonNull LinearLayout day37, @NonNull LinearLayout day38, @NonNull LinearLayout day39,
      @NonNull LinearLayout day4, @NonNull LinearLayout day40, @NonNull LinearLayout day41,
      @NonNull LinearLayout day5, @NonNull LinearLayout day6, @NonNull LinearLayout day7,
      @NonNull LinearLayout day8, @NonNull LinearLayout day9, @NonNull WeekHeaderBinding firstRow,
      @NonNull RelativeLayout container, @NonNull LinearLayout monthLineHolder1,
      @NonNull LinearLayout monthLineHolder2, @NonNull LinearLayout monthLineHolder3,
      @NonNull LinearLayout monthLineHolder4, @NonNull LinearLayout monthLineHolder5,
      @NonNull LinearLayout monthLineHolder6, @NonNull LinearLayout tableHolder,
      @NonNull MonthHeaderBinding topNav, @NonNull MyTextView weekNum0,
      @NonNull MyTextView weekNum1, @NonNull MyTextView weekNum2, @NonNull MyTextView weekNum3,
      @NonNull MyTextView weekNum4, @NonNull MyTextView weekNum5) {
    // Plain reference assignments: the binding shares the views with the live hierarchy rather
    // than copying them, so changes made through a field show up on screen.
    this.rootView = rootView;
    this.day0 = day0;
    this.day1 = day1;
    this.day10 = day10;
    this.day11 = day11;
    this.day12 = day12;
    this.day13 = day13;
    this.day14 = day14;
    this.day15 = day15;
    this.day16 = day16;
    this.day17 = day17;
    this.day18 = day18;
    this.day19 = day19;
    this.day2 = day2;
    this.day20 = day20;
    this.day21 = day21;
    this.day22 = day22;
    this.day23 = day23;
    this.day24 = day24;
    this.day25 = day25;
    this.day26 = day26;
    this.day27 = day27;
    this.day28 = day28;
    this.day29 = day29;
    this.day3 = day3;
    this.day30 = day30;
    this.day31 = day31;
    this.day32 = day32;
    this.day33 = day33;
    this.day34 = day34;
    this.day35 = day35;
    this.day36 = day36;
    this.day37 = day37;
    this.day38 = day38;
    this.day39 = day39;
    this.day4 = day4;
    this.day40 = day40;
    this.day41 = day41;
    this.day5 = day5;
    this.day6 = day6;
    this.day7 = day7;
    this.day8 = day8;
    this.day9 = day9;
    this.firstRow = firstRow;
    this.container = container;
    this.monthLineHolder1 = monthLineHolder1;
    this.monthLineHolder2 = monthLineHolder2;
    this.monthLineHolder3 = monthLineHolder3;
    this.monthLineHolder4 = monthLineHolder4;
    this.monthLineHolder5 = monthLineHolder5;
    this.monthLineHolder6 = monthLineHolder6;
    this.tableHolder = tableHolder;
    this.topNav = topNav;
    this.weekNum0 = weekNum0;
    this.weekNum1 = weekNum1;
    this.weekNum2 = weekNum2;
    this.weekNum3 = weekNum3;
    this.weekNum4 = weekNum4;
    this.weekNum5 = weekNum5;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers get the concrete layout type
   * without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Requires rootView to be a RelativeLayout whose subtree holds every id below. Any other root
   * type fails with ClassCastException at the container cast, even when all children were found.
   * Nothing is cached, so each call repeats every lookup.
   */
  @NonNull
  public static MonthViewBinding bind(@NonNull View rootView) {
    // Declared without a value; Java's definite-assignment rule is still met because the first
    // statement of the block assigns it, and each lookup overwrites it so the error path reads the
    // id that just failed.
    int id;
    // Labeled block used as a single failure exit: any break jumps past the return to the
    // exception code after the block, so no lookup needs its own throw.
    missingId: {
      id = R.id.day_0;
      // findChildViewById searches the children of rootView, not rootView itself. Its generic
      // result is cast to the declared variable type on assignment, so a view with this id but of
      // another class fails with ClassCastException rather than coming back as null.
      LinearLayout day0 = ViewBindings.findChildViewById(rootView, id);
      if (day0 == null) {
        break missingId;
      }

      id = R.id.day_1;
      LinearLayout day1 = ViewBindings.findChildViewById(rootView, id);
      if (day1 == null) {
        break missingId;
      }

      id = R.id.day_10;
      LinearLayout day10 = ViewBindings.findChildViewById(rootView, id);
      if (day10 == null) {
        break missingId;
      }

      id = R.id.day_11;
      LinearLayout day11 = ViewBindings.findChildViewById(rootView, id);
      if (day11 == null) {
        break missingId;
      }

      id = R.id.day_12;
      LinearLayout day12 = ViewBindings.findChildViewById(rootView, id);
      if (day12 == null) {
        break missingId;
      }

      id = R.id.day_13;
      LinearLayout day13 = ViewBindings.findChildViewById(rootView, id);
      if (day13 == null) {
        break missingId;
      }

      id = R.id.day_14;
      LinearLayout day14 = ViewBindings.findChildViewById(rootView, id);
      if (day14 == null) {
        break missingId;
      }

      id = R.id.day_15;
      LinearLayout day15 = ViewBindings.findChildViewById(rootView, id);
      if (day15 == null) {
        break missingId;
      }

      id = R.id.day_16;
      LinearLayout day16 = ViewBindings.findChildViewById(rootView, id);
      if (day16 == null) {
        break missingId;
      }

      id = R.id.day_17;
      LinearLayout day17 = ViewBindings.findChildViewById(rootView, id);
      if (day17 == null) {
        break missingId;
      }

      id = R.id.day_18;
      LinearLayout day18 = ViewBindings.findChildViewById(rootView, id);
      if (day18 == null) {
        break missingId;
      }

      id = R.id.day_19;
      LinearLayout day19 = ViewBindings.findChildViewById(rootView, id);
      if (day19 == null) {
        break missingId;
      }

      // Lookups follow the same string order as the fields, and this decides which missing id is
      // reported: if both day_10 and day_2 are absent, day_10 is checked first and named in the
      // exception, while day_2 is never reached.
      id = R.id.day_2;
      LinearLayout day2 = ViewBindings.findChildViewById(rootView, id);
      if (day2 == null) {
        break missingId;
      }

      id = R.id.day_20;
      LinearLayout day20 = ViewBindings.findChildViewById(rootView, id);
      if (day20 == null) {
        break missingId;
      }

      id = R.id.day_21;
      LinearLayout day21 = ViewBindings.findChildViewById(rootView, id);
      if (day21 == null) {
        break missingId;
      }

      id = R.id.day_22;
      LinearLayout day22 = ViewBindings.findChildViewById(rootView, id);
      if (day22 == null) {
        break missingId;
      }

      id = R.id.day_23;
      LinearLayout day23 = ViewBindings.findChildViewById(rootView, id);
      if (day23 == null) {
        break missingId;
      }

      id = R.id.day_24;
      LinearLayout day24 = ViewBindings.findChildViewById(rootView, id);
      if (day24 == null) {
        break missingId;
      }

      id = R.id.day_25;
      LinearLayout day25 = ViewBindings.findChildViewById(rootView, id);
      if (day25 == null) {
        break missingId;
      }

      id = R.id.day_26;
      LinearLayout day26 = ViewBindings.findChildViewById(rootView, id);
      if (day26 == null) {
        break missingId;
      }

      id = R.id.day_27;
      LinearLayout day27 = ViewBindings.findChildViewById(rootView, id);
      if (day27 == null) {
        break missingId;
      }

      id = R.id.day_28;
      LinearLayout day28 = ViewBindings.findChildViewById(rootView, id);
      if (day28 == null) {
        break missingId;
      }

      id = R.id.day_29;
      LinearLayout day29 = ViewBindings.findChildViewById(rootView, id);
      if (day29 == null) {
        break missingId;
      }

      id = R.id.day_3;
      LinearLayout day3 = ViewBindings.findChildViewById(rootView, id);
      if (day3 == null) {
        break missingId;
      }

      id = R.id.day_30;
      LinearLayout day30 = ViewBindings.findChildViewById(rootView, id);
      if (day30 == null) {
        break missingId;
      }

      id = R.id.day_31;
      LinearLayout day31 = ViewBindings.findChildViewById(rootView, id);
      if (day31 == null) {
        break missingId;
      }

      id = R.id.day_32;
      LinearLayout day32 = ViewBindings.findChildViewById(rootView, id);
      if (day32 == null) {
        break missingId;
      }

      id = R.id.day_33;
      LinearLayout day33 = ViewBindings.findChildViewById(rootView, id);
      if (day33 == null) {
        break missingId;
      }

      id = R.id.day_34;
      LinearLayout day34 = ViewBindings.findChildViewById(rootView, id);
      if (day34 == null) {
        break missingId;
      }

      id = R.id.day_35;
      LinearLayout day35 = ViewBindings.findChildViewById(rootView, id);
      if (day35 == null) {
        break missingId;
      }

      id = R.id.day_36;
      LinearLayout day36 = ViewBindings.findChildViewById(rootView, id);
      if (day36 == null) {
        break missingId;
      }

      id = R.id.day_37;
      LinearLayout day37 = ViewBindings.findChildViewById(rootView, id);
      if (day37 == null) {
        break missingId;
      }

      id = R.id.day_38;
      LinearLayout day38 = ViewBindings.findChildViewById(rootView, id);
      if (day38 == null) {
        break missingId;
      }

      id = R.id.day_39;
      LinearLayout day39 = ViewBindings.findChildViewById(rootView, id);
      if (day39 == null) {
        break missingId;
      }

      id = R.id.day_4;
      LinearLayout day4 = ViewBindings.findChildViewById(rootView, id);
      if (day4 == null) {
        break missingId;
      }

      id = R.id.day_40;
      LinearLayout day40 = ViewBindings.findChildViewById(rootView, id);
      if (day40 == null) {
        break missingId;
      }

      id = R.id.day_41;
      LinearLayout day41 = ViewBindings.findChildViewById(rootView, id);
      if (day41 == null) {
        break missingId;
      }

      id = R.id.day_5;
      LinearLayout day5 = ViewBindings.findChildViewById(rootView, id);
      if (day5 == null) {
        break missingId;
      }

      id = R.id.day_6;
      LinearLayout day6 = ViewBindings.findChildViewById(rootView, id);
      if (day6 == null) {
        break missingId;
      }

      id = R.id.day_7;
      LinearLayout day7 = ViewBindings.findChildViewById(rootView, id);
      if (day7 == null) {
        break missingId;
      }

      id = R.id.day_8;
      LinearLayout day8 = ViewBindings.findChildViewById(rootView, id);
      if (day8 == null) {
        break missingId;
      }

      id = R.id.day_9;
      LinearLayout day9 = ViewBindings.findChildViewById(rootView, id);
      if (day9 == null) {
        break missingId;
      }

      // Typed as plain View because only the nested binding needs the concrete type; this null
      // check covers the included view itself, while checks for its children happen inside
      // WeekHeaderBinding.bind.
      id = R.id.first_row;
      View firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }
      // Anything WeekHeaderBinding.bind throws is not caught here and leaves this method directly,
      // bypassing the missingId message below.
      WeekHeaderBinding binding_firstRow = WeekHeaderBinding.bind(firstRow);

      // Placed between lookups but needs no null check, since it is the root itself; the cast
      // throws if rootView is not a RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.month_line_holder_1;
      LinearLayout monthLineHolder1 = ViewBindings.findChildViewById(rootView, id);
      if (monthLineHolder1 == null) {
        break missingId;
      }

      id = R.id.month_line_holder_2;
      LinearLayout monthLineHolder2 = ViewBindings.findChildViewById(rootView, id);
      if (monthLineHolder2 == null) {
        break missingId;
      }

      id = R.id.month_line_holder_3;
      LinearLayout monthLineHolder3 = ViewBindings.findChildViewById(rootView, id);
      if (monthLineHolder3 == null) {
        break missingId;
      }

      id = R.id.month_line_holder_4;
      LinearLayout monthLineHolder4 = ViewBindings.findChildViewById(rootView, id);
      if (monthLineHolder4 == null) {
        break missingId;
      }

      id = R.id.month_line_holder_5;
      LinearLayout monthLineHolder5 = ViewBindings.findChildViewById(rootView, id);
      if (monthLineHolder5 == null) {
        break missingId;
      }

      id = R.id.month_line_holder_6;
      LinearLayout monthLineHolder6 = ViewBindings.findChildViewById(rootView, id);
      if (monthLineHolder6 == null) {
        break missingId;
      }

      id = R.id.table_holder;
      LinearLayout tableHolder = ViewBindings.findChildViewById(rootView, id);
      if (tableHolder == null) {
        break missingId;
      }

      // Same pattern as first_row: find the included view, check it for null, then delegate to
      // that header's own bind.
      id = R.id.topNav;
      View topNav = ViewBindings.findChildViewById(rootView, id);
      if (topNav == null) {
        break missingId;
      }
      MonthHeaderBinding binding_topNav = MonthHeaderBinding.bind(topNav);

      // The week number views are looked up last, so a layout missing both a week number view and
      // any day cell or holder reports the earlier id, not the week number.
      id = R.id.week_num_0;
      MyTextView weekNum0 = ViewBindings.findChildViewById(rootView, id);
      if (weekNum0 == null) {
        break missingId;
      }

      id = R.id.week_num_1;
      MyTextView weekNum1 = ViewBindings.findChildViewById(rootView, id);
      if (weekNum1 == null) {
        break missingId;
      }

      id = R.id.week_num_2;
      MyTextView weekNum2 = ViewBindings.findChildViewById(rootView, id);
      if (weekNum2 == null) {
        break missingId;
      }

      id = R.id.week_num_3;
      MyTextView weekNum3 = ViewBindings.findChildViewById(rootView, id);
      if (weekNum3 == null) {
        break missingId;
      }

      id = R.id.week_num_4;
      MyTextView weekNum4 = ViewBindings.findChildViewById(rootView, id);
      if (weekNum4 == null) {
        break missingId;
      }

      id = R.id.week_num_5;
      MyTextView weekNum5 = ViewBindings.findChildViewById(rootView, id);
      if (weekNum5 == null) {
        break missingId;
      }

      // Reached only if every lookup succeeded. rootView is cast again here, and this cast cannot
      // fail because the same cast already succeeded at the container line.
      return new MonthViewBinding((RelativeLayout) rootView, day0, day1, day10, day11, day12, day13,
          day14, day15, day16, day17, day18, day19, day2, day20, day21, day22, day23, day24, day25,
          day26, day27, day28, day29, day3, day30, day31, day32, day33, day34, day35, day36, day37,
          day38, day39, day4, day40, day41, day5, day6, day7, day8, day9, binding_firstRow,
          container, monthLineHolder1, monthLineHolder2, monthLineHolder3, monthLineHolder4,
          monthLineHolder5, monthLineHolder6, tableHolder, binding_topNav, weekNum0, weekNum1,
          weekNum2, weekNum3, weekNum4, weekNum5);
    }
    // Reached only through a break, when id still holds the value of the failed lookup.
    // getResourceName turns it into its package-qualified name, so a missing day_5 gives a message
    // ending in the full name of that id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers are not forced to handle it; bind
    // then fails as a whole and no partly filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
