/*
 * Animates views over 200 ms each through a stateless companion object. slideIn and fadeOut set
 * the starting visibility, alpha and offset themselves before animating, so either can run
 * whatever state the view is in. rotateArrow only sets the target angle.
 */
package app.notes;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Provides reusable animation functions for UI views.
 */
public final class AnimationUtils {

    public static final  Companion Companion = new Companion(null);

    public final static class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Slides the view up into place while fading it in.
         */
        public final void slideIn(View v) {
            Intrinsics.checkNotNullParameter(v, "v");

            v.setVisibility(View.VISIBLE);
            v.setAlpha(0.0f);
            // getHeight is 0 before the view has been laid out, so on a first show the view only
            // fades in without sliding.
            v.setTranslationY(v.getHeight());

            // The view's ViewPropertyAnimator keeps its listener between animate() calls, so
            // setting this pass-through listener drops any earlier one, such as fadeOut's, that
            // would otherwise hide the view at the end of this slide-in.
            v.animate()
                    .setDuration(200L)
                    .translationY(0.0f)
                    .setListener(
                            new AnimatorListenerAdapter() {
                                public void onAnimationEnd(Animator animation) {
                                    Intrinsics.checkNotNullParameter(animation, "animation");
                                    super.onAnimationEnd(animation);
                                }
                            })
                    .alpha(1.0f)
                    .start();
        }

        /**
         * Slides the view down while fading it out, then hides it.
         */
        public final void fadeOut(final View v) {
            Intrinsics.checkNotNullParameter(v, "v");
            // Forcing the view visible and opaque first makes the fade start from a shown view,
            // even if the view was hidden or half-faded.
            v.setVisibility(View.VISIBLE);
            v.setAlpha(1.0f);
            v.setTranslationY(0.0f);
            v.animate().setDuration(200L)
                    .translationY(v.getHeight())
                    .setListener(
                            new AnimatorListenerAdapter() {
                                public void onAnimationEnd(Animator animation) {
                                    Intrinsics.checkNotNullParameter(animation, "animation");
                                    // GONE is set only when the animation ends, so the view stays
                                    // visible while it slides out and then leaves the layout.
                                    v.setVisibility(View.GONE);
                                    super.onAnimationEnd(animation);
                                }
                            }

                    )
                    .alpha(0.0f)
                    .start();
        }

        /**
         * Rotates the view to 135 degrees when isExpanded is true, back to 0 otherwise.
         */
        public final boolean rotateArrow(View v, boolean isExpanded) {
            Intrinsics.checkNotNullParameter(v, "v");
            // No start() is called because the animator starts on its own; the return value is
            // isExpanded passed through.
            v.animate().setDuration(200L).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    Intrinsics.checkNotNullParameter(animation, "animation");
                    super.onAnimationEnd(animation);
                }
            }).rotation(isExpanded ? 135.0f : 0.0f);

            return isExpanded;
        }
    }

}
