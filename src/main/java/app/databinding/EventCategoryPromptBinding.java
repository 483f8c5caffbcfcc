/*
 * Binds R.layout.event_category_prompt_layout to typed fields. The layout has a ConstraintLayout
 * root holding a RecyclerView, two LinearLayouts and two TextViews. Its single inflate method
 * takes the parent and attach flag explicitly: it inflates detached, attaches if asked, then hands
 * the root to bind. bind resolves the five IDs in order and throws a NullPointerException naming
 * the first one absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;

public final class EventCategoryPromptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LinearLayout, so the view under R.id.button_add_custom_type must be a LinearLayout or
   * a subclass.
   */
  @NonNull
  public final LinearLayout buttonAddCustomType;

  @NonNull
  public final LinearLayout llAdsBanner;

  /**
   * Found by R.id.rv_event_type. bind only checks that it is present and of the right type; it
   * sets no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvEventType;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleDesc;

  private EventCategoryPromptBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonAddCustomType, @NonNull LinearLayout llAdsBanner,
      @NonNull RecyclerView rvEventType, @NonNull TextView tvTitle, @NonNull TextView tvTitleDesc) {
    this.rootView = rootView;
    this.buttonAddCustomType = buttonAddCustomType;
    this.llAdsBanner = llAdsBanner;
    this.rvEventType = rvEventType;
    this.tvTitle = tvTitle;
    this.tvTitleDesc = tvTitleDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventCategoryPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root itself comes back; parent only shapes its layout
    // parameters.
    View root = inflater.inflate(R.layout.event_category_prompt_layout, parent, false);
    // Requires a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventCategoryPromptBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id holds the ID of the last lookup. With both tv_title and tv_title_desc missing, tv_title
    // is reported, since it is checked first.
    missingId: {
      id = R.id.button_add_custom_type;
      LinearLayout buttonAddCustomType = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddCustomType == null) {
        break missingId;
      }

      id = R.id.ll_ads_banner;
      LinearLayout llAdsBanner = ViewBindings.findChildViewById(rootView, id);
      if (llAdsBanner == null) {
        break missingId;
      }

      id = R.id.rv_event_type;
      RecyclerView rvEventType = ViewBindings.findChildViewById(rootView, id);
      if (rvEventType == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_desc;
      TextView tvTitleDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDesc == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The root must be a ConstraintLayout, or this
      // cast throws ClassCastException.
      return new EventCategoryPromptBinding((ConstraintLayout) rootView, buttonAddCustomType,
          llAdsBanner, rvEventType, tvTitle, tvTitleDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
