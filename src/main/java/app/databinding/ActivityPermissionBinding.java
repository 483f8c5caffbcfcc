/*
 * Gives typed access to the eighteen child views of the activity_permission layout. inflate builds
 * the tree and calls bind. bind looks up each id below the root in a fixed order and casts the
 * result. It then either constructs the binding with all of them or throws, naming the first id it
 * could not find. The three divider fields are plain View, so any view class satisfies them, while
 * each other view must be its declared class or a subclass or its cast fails.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPermissionBinding implements ViewBinding {
  /**
   * The ConstraintLayout passed to bind, returned unchanged by getRoot.
   */
  private final ConstraintLayout rootView;

  public final LinearLayoutCompat adsHolder;

  public final AppCompatTextView allowPermissionTitle;

  public final LinearLayoutCompat allowPermissions;

  public final AppCompatTextView calSubtitle;

  public final AppCompatTextView calTitle;

  /**
   * A child found by id, distinct from rootView even though both are ConstraintLayout.
   */
  public final ConstraintLayout container;

  public final View divider;

  public final View divider2;

  /**
   * divider2 and divider2Alt are separate views with separate ids, divider2 and divider_2, and
   * bind requires both.
   */
  public final View divider2Alt;

  public final LottieAnimationView icon;

  public final NestedScrollView nestedScrollView;

  public final AppCompatTextView overlayTitle;

  /**
   * Bound to the id overley, so that is the id the layout must declare for this field.
   */
  public final AppCompatTextView overlay;

  public final AppCompatTextView pageSubTitle;

  public final AppCompatTextView pageTitle;

  public final AppCompatTextView phoneSate;

  public final AppCompatTextView phoneSateTitle;

  public final LinearLayoutCompat skip;

  private ActivityPermissionBinding(ConstraintLayout rootView,
      LinearLayoutCompat adsHolder, AppCompatTextView allowPermissionTitle,
      LinearLayoutCompat allowPermissions, AppCompatTextView calSubtitle,
      AppCompatTextView calTitle, ConstraintLayout container,
      View divider, View divider2, View divider2Alt,
      LottieAnimationView icon, NestedScrollView nestedScrollView,
      AppCompatTextView overlayTitle, AppCompatTextView overlay,
      AppCompatTextView pageSubTitle, AppCompatTextView pageTitle,
      AppCompatTextView phoneSate, AppCompatTextView phoneSateTitle,
      LinearLayoutCompat skip) {
    this.rootView = rootView;
    this.adsHolder = adsHolder;
    this.allowPermissionTitle = allowPermissionTitle;
    this.allowPermissions = allowPermissions;
    this.calSubtitle = calSubtitle;
    this.calTitle = calTitle;
    this.container = container;
    this.divider = divider;
    this.divider2 = divider2;
    this.divider2Alt = divider2Alt;
    this.icon = icon;
    this.nestedScrollView = nestedScrollView;
    this.overlayTitle = overlayTitle;
    this.overlay = overlay;
    this.pageSubTitle = pageSubTitle;
    this.pageTitle = pageTitle;
    this.phoneSate = phoneSate;
    this.phoneSateTitle = phoneSateTitle;
    this.skip = skip;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Null parent: the root is not attached, and its layout params are not derived from any
   * container.
   */
  public static ActivityPermissionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPermissionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, which bind expects.
    View root = inflater.inflate(R.layout.activity_permission, parent, false);
    // Requires a non-null parent when true; a null parent throws a NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout holding every id below. The first absent id ends the
   * search, so later ones are not checked.
   */
  public static ActivityPermissionBinding bind(View rootView) {
    // A missing view leaves the block with its resource id still held in id.
    int id;
    missingId: {
      id = R.id.ads_holder;
      LinearLayoutCompat adsHolder = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (adsHolder == null) {
        break missingId;
      }

      id = R.id.allow_permission_title;
      AppCompatTextView allowPermissionTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (allowPermissionTitle == null) {
        break missingId;
      }

      id = R.id.allow_permissions;
      LinearLayoutCompat allowPermissions = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (allowPermissions == null) {
        break missingId;
      }

      id = R.id.cal_subtitle;
      AppCompatTextView calSubtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (calSubtitle == null) {
        break missingId;
      }

      id = R.id.cal_title;
      AppCompatTextView calTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (calTitle == null) {
        break missingId;
      }

      // This id comes from the Material library's R class rather than the app's R, so the layout
      // must give this child that library id for the lookup to succeed.
      id = com.google.android.material.R.id.container;
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.divider;
      // No cast is applied, so this lookup fails only when the id is absent, never because of the
      // view's class.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2Alt = ViewBindings.findChildViewById(rootView, id);
      if (divider2Alt == null) {
        break missingId;
      }

      id = R.id.icon;
      LottieAnimationView icon = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.overlay_title;
      AppCompatTextView overlayTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (overlayTitle == null) {
        break missingId;
      }

      // The id overley feeds the overlay field; renaming either side alone breaks the lookup.
      id = R.id.overley;
      AppCompatTextView overlay = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.page_sub_title;
      AppCompatTextView pageSubTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (pageSubTitle == null) {
        break missingId;
      }

      id = R.id.page_title;
      AppCompatTextView pageTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.phone_sate;
      AppCompatTextView phoneSate = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (phoneSate == null) {
        break missingId;
      }

      id = R.id.phone_sate_title;
      AppCompatTextView phoneSateTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (phoneSateTitle == null) {
        break missingId;
      }

      id = R.id.skip;
      LinearLayoutCompat skip = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      // The root is cast last, so a root of the wrong type surfaces as ClassCastException only
      // after all eighteen children were found.
      return new ActivityPermissionBinding((ConstraintLayout) rootView, adsHolder, allowPermissionTitle, allowPermissions, calSubtitle, calTitle, container, divider, divider2, divider2Alt, icon, nestedScrollView, overlayTitle, overlay, pageSubTitle, pageTitle, phoneSate, phoneSateTitle, skip);
    }
    // For example, if the Lottie icon view is missing, the message ends in id/icon, and
    // nested_scroll_view and the views after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
