package app.tint;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.core.content.ContextCompat;

/**
 * Small helper class to resolve color state lists and drawables from resource ids.
 *
 */
@SuppressLint("RestrictedAPI")
public final class TintHelper {

    // =============================================================================================
    // Public methods
    // =============================================================================================

    public static ColorStateList resolveColorStateList(Context context, @ColorRes int resId) {
        // Resolves against the given context, so colors that depend on the theme follow that
        // context's theme.
        return ContextCompat.getColorStateList(context, resId);
    }

    public static Drawable resolveDrawable(Context context, @DrawableRes int resId) {
        // Goes through ResourceManagerInternal rather than ContextCompat. The class-level RestrictedAPI suppression
        // covers this call.
        return ResourceManagerInternal.get().getDrawable(context, resId);
    }

}
