/*
 * Wraps a layout whose only view is an ImageView root. There are no children to look up, so bind
 * just checks for null and casts.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ImageViewBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private ImageViewBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    return new ImageViewBinding((ImageView) rootView);
  }
}
