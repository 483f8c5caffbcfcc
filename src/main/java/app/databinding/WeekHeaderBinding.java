/*
 * Binds a LinearLayout root holding seven MyTextView labels, label_0 to label_6, plus a week_num
 * view, and exposes each as a final field. Creation is only through bind, which takes an already
 * inflated root and resolves the eight IDs in order. If one is missing, bind throws a
 * NullPointerException naming the first one it fails to find.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;
import com.tools.calendar.views.MyTextView;

public final class WeekHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * label0 to label6 map by index to R.id.label_0 through R.id.label_6, and each is required.
   */
  @NonNull
  public final MyTextView label0;

  @NonNull
  public final MyTextView label1;

  @NonNull
  public final MyTextView label2;

  @NonNull
  public final MyTextView label3;

  @NonNull
  public final MyTextView label4;

  @NonNull
  public final MyTextView label5;

  @NonNull
  public final MyTextView label6;

  /**
   * Looked up last, after all seven labels have been found.
   */
  @NonNull
  public final MyTextView weekNum;

  /**
   * Private, so only bind constructs instances, passing views it has already checked for null.
   */
  private WeekHeaderBinding(@NonNull LinearLayout rootView, @NonNull MyTextView label0,
      @NonNull MyTextView label1, @NonNull MyTextView label2, @NonNull MyTextView label3,
      @NonNull MyTextView label4, @NonNull MyTextView label5, @NonNull MyTextView label6,
      @NonNull MyTextView weekNum) {
    this.rootView = rootView;
    this.label0 = label0;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.weekNum = weekNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeekHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id always holds the ID last searched. If label_3 and week_num are both missing, label_3 is
    // reported because it comes first.
    missingId: {
      id = R.id.label_0;
      MyTextView label0 = ViewBindings.findChildViewById(rootView, id);
      if (label0 == null) {
        break missingId;
      }

      id = R.id.label_1;
      MyTextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label_2;
      MyTextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.label_3;
      MyTextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.label_4;
      MyTextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      id = R.id.label_5;
      MyTextView label5 = ViewBindings.findChildViewById(rootView, id);
      if (label5 == null) {
        break missingId;
      }

      id = R.id.label_6;
      MyTextView label6 = ViewBindings.findChildViewById(rootView, id);
      if (label6 == null) {
        break missingId;
      }

      id = R.id.week_num;
      MyTextView weekNum = ViewBindings.findChildViewById(rootView, id);
      if (weekNum == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The root must be a LinearLayout, or this cast
      // throws ClassCastException.
      return new WeekHeaderBinding((LinearLayout) rootView, label0, label1, label2, label3, label4,
          label5, label6, weekNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
