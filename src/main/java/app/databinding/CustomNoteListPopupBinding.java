/*
 * Binds R.layout.custom_note_list_popup, a LinearLayout root with four TextView children found by
 * the IDs archive, delete, export and setReminder. Inflation never attaches through the inflater.
 * bind checks the four IDs in that order and throws a NullPointerException with the resource name
 * of the first that is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;

public final class CustomNoteListPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView archive;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView export;

  @NonNull
  public final TextView setReminder;

  /**
   * Private; bind is the only caller and passes views already checked for null, in the same order
   * as the fields.
   */
  private CustomNoteListPopupBinding(@NonNull LinearLayout rootView, @NonNull TextView archive,
      @NonNull TextView delete, @NonNull TextView export, @NonNull TextView setReminder) {
    this.rootView = rootView;
    this.archive = archive;
    this.delete = delete;
    this.export = export;
    this.setReminder = setReminder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomNoteListPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomNoteListPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The popup root is inflated detached and returned as itself; the parent, if any, is used only
    // for layout parameters.
    View root = inflater.inflate(R.layout.custom_note_list_popup, parent, false);
    // Passing true with a null parent fails at addView, so a parent is required whenever
    // attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomNoteListPopupBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // On a break, id is the failing ID. If only setReminder is absent, the three earlier lookups
    // succeed and the message names setReminder.
    missingId: {
      id = R.id.archive;
      TextView archive = ViewBindings.findChildViewById(rootView, id);
      if (archive == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.export;
      TextView export = ViewBindings.findChildViewById(rootView, id);
      if (export == null) {
        break missingId;
      }

      id = R.id.setReminder;
      TextView setReminder = ViewBindings.findChildViewById(rootView, id);
      if (setReminder == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout, or ClassCastException is
      // thrown.
      return new CustomNoteListPopupBinding((LinearLayout) rootView, archive, delete, export,
          setReminder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
