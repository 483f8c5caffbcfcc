package extensions

import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import commons.ColorUtils

/** Colours of image views (also imported as commons.DrawableTinter). */
object DrawableTinter {
    @JvmStatic
    fun applyColorFilter(imageView: ImageView, color: Int) = imageView.setColorFilter(color)

    fun tint(imageView: ImageView, color: Int) = applyColorFilter(imageView, color)

    /**
     * Fills the view with a [fillColor] circle (a rectangle when [rectangle]), ringed in the
     * contrast colour when it is the [backgroundColor] itself. Called in the Kotlin
     * default-arguments shape: mask bit 4 leaves [rectangle] false.
     */
    @JvmStatic
    fun applyColors(imageView: ImageView, fillColor: Int, backgroundColor: Int, rectangle: Boolean, mask: Int, marker: Any?) {
        val shape = GradientDrawable()
        shape.shape = if (mask and 4 == 0 && rectangle) GradientDrawable.RECTANGLE else GradientDrawable.OVAL
        shape.setColor(fillColor)
        if (fillColor == backgroundColor) {
            shape.setStroke(2, ColorUtils.getContrastColor(backgroundColor))
        }
        imageView.background = shape
    }

    @JvmStatic
    @JvmName("applyFill\$default")
    fun applyFill(imageView: ImageView, fillColor: Int, backgroundColor: Int, rectangle: Boolean, mask: Int, marker: Any?) =
        applyColors(imageView, fillColor, backgroundColor, rectangle, mask, marker)
}
