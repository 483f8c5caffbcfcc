/*
 * Looks up the holidays screen's views by id once and keeps them in final fields. inflate creates
 * the layout, optionally adds it to a parent, and hands it to bind. bind returns a binding only
 * when all five ids are found under the root, and throws otherwise.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;

/** Binding of activity_holidays: toolbar, the three import buttons and the page's banner slot. */
public final class ActivityHolidaysBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind casts the root view to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button btnHolidays;

  @NonNull
  public final Button btnBirthdays;

  @NonNull
  public final Button btnAnniversaries;

  @NonNull
  public final LinearLayout pageContainer;

  /**
   * Private: instances come only from bind, after every lookup has succeeded.
   */
  private ActivityHolidaysBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull Button btnHolidays, @NonNull Button btnBirthdays, @NonNull Button btnAnniversaries,
      @NonNull LinearLayout pageContainer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.btnHolidays = btnHolidays;
    this.btnBirthdays = btnBirthdays;
    this.btnAnniversaries = btnAnniversaries;
    this.pageContainer = pageContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHolidaysBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters have nothing to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHolidaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; when attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.activity_holidays, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHolidaysBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves the first missing view's id for
    // the message.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.btn_holidays;
      Button btnHolidays = ViewBindings.findChildViewById(rootView, id);
      if (btnHolidays == null) {
        break missingId;
      }

      id = R.id.btn_birthdays;
      Button btnBirthdays = ViewBindings.findChildViewById(rootView, id);
      if (btnBirthdays == null) {
        break missingId;
      }

      id = R.id.btn_anniversaries;
      Button btnAnniversaries = ViewBindings.findChildViewById(rootView, id);
      if (btnAnniversaries == null) {
        break missingId;
      }

      id = R.id.page_container;
      LinearLayout pageContainer = ViewBindings.findChildViewById(rootView, id);
      if (pageContainer == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityHolidaysBinding((LinearLayout) rootView, toolbar, btnHolidays,
          btnBirthdays, btnAnniversaries, pageContainer);
    }
    // The resource name, not the raw number, goes into the exception's message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
