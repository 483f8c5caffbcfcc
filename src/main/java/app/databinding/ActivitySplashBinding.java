/*
 * Binds the activity_splash layout's twelve child views under a ConstraintLayout root. Either
 * inflate overload inflates the layout and passes the root to bind. bind resolves each id in a
 * fixed order and casts it. It then builds the binding only if every view exists, otherwise it
 * throws, naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySplashBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout adsbanner;

  /**
   * layoutPoweredBy and layoutTnc are plain View fields, so their lookups never fail by type, and
   * callers must cast to reach anything more specific.
   */
  public final View layoutPoweredBy;

  public final View layoutTnc;

  /**
   * A child ConstraintLayout found by id, not the root, although both have that type.
   */
  public final ConstraintLayout ll;

  public final LinearLayout llLogo;

  public final LottieAnimationView loadingSplash;

  /**
   * A second LottieAnimationView with its own id, loadingSplash1; bind requires both it and
   * loadingSplash.
   */
  public final LottieAnimationView loadingSplash1;

  public final RelativeLayout rlAnimation;

  public final RelativeLayout rlGetStarted;

  public final AppCompatTextView subTitle;

  public final AppCompatTextView tittle;

  public final TextView tvGetStarted;

  private ActivitySplashBinding(ConstraintLayout rootView,
      LinearLayout adsbanner, View layoutPoweredBy, View layoutTnc,
      ConstraintLayout ll, LinearLayout llLogo,
      LottieAnimationView loadingSplash, LottieAnimationView loadingSplash1,
      RelativeLayout rlAnimation, RelativeLayout rlGetStarted,
      AppCompatTextView subTitle, AppCompatTextView tittle,
      TextView tvGetStarted) {
    this.rootView = rootView;
    this.adsbanner = adsbanner;
    this.layoutPoweredBy = layoutPoweredBy;
    this.layoutTnc = layoutTnc;
    this.ll = ll;
    this.llLogo = llLogo;
    this.loadingSplash = loadingSplash;
    this.loadingSplash1 = loadingSplash1;
    this.rlAnimation = rlAnimation;
    this.rlGetStarted = rlGetStarted;
    this.subTitle = subTitle;
    this.tittle = tittle;
    this.tvGetStarted = tvGetStarted;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Null parent: the root is not attached, and no parent supplies its layout params.
   */
  public static ActivitySplashBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySplashBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root, which bind expects.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout containing all twelve ids. The root itself is not searched
   * for any of them.
   */
  public static ActivitySplashBinding bind(View rootView) {
    // A missing view leaves the block with its resource id still held in id.
    int id;
    missingId: {
      id = R.id.adsbanner;
      LinearLayout adsbanner = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (adsbanner == null) {
        break missingId;
      }

      id = R.id.layout_powered_by;
      // No cast here; this lookup fails only if layout_powered_by is absent.
      View layoutPoweredBy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPoweredBy == null) {
        break missingId;
      }

      id = R.id.layout_tnc;
      View layoutTnc = ViewBindings.findChildViewById(rootView, id);
      if (layoutTnc == null) {
        break missingId;
      }

      id = R.id.ll;
      ConstraintLayout ll = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.ll_logo;
      LinearLayout llLogo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLogo == null) {
        break missingId;
      }

      id = R.id.loadingSplash;
      LottieAnimationView loadingSplash = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (loadingSplash == null) {
        break missingId;
      }

      id = R.id.loadingSplash1;
      LottieAnimationView loadingSplash1 = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (loadingSplash1 == null) {
        break missingId;
      }

      id = R.id.rl_animation;
      RelativeLayout rlAnimation = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlAnimation == null) {
        break missingId;
      }

      id = R.id.rlGetStarted;
      RelativeLayout rlGetStarted = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlGetStarted == null) {
        break missingId;
      }

      id = R.id.subTitle;
      AppCompatTextView subTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.tittle;
      AppCompatTextView tittle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tittle == null) {
        break missingId;
      }

      id = R.id.tvGetStarted;
      TextView tvGetStarted = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGetStarted == null) {
        break missingId;
      }

      // The root is cast only after every child was found, so a root of the wrong type throws
      // ClassCastException rather than the missing-view error.
      return new ActivitySplashBinding((ConstraintLayout) rootView, adsbanner, layoutPoweredBy,
          layoutTnc, ll, llLogo, loadingSplash, loadingSplash1, rlAnimation, rlGetStarted, subTitle,
          tittle, tvGetStarted);
    }
    // For example, with rlGetStarted absent, the message ends in id/rlGetStarted, and subTitle,
    // tittle and tvGetStarted are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
