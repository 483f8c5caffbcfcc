package extensions

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable

/** Colour filters on drawables (also imported as commons., utils. and app.util.DrawableTintUtils). */
object DrawableTintUtils {
    @JvmStatic
    fun applyColorFilter(drawable: Drawable, color: Int) = drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN)

    @JvmStatic
    fun tint(drawable: Drawable, color: Int) = applyColorFilter(drawable, color)

    @JvmStatic
    fun setTint(drawable: Drawable, color: Int) = applyColorFilter(drawable, color)
}
