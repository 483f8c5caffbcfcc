package extensions

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

/** The task icon of event rows and the shortcut icon (also imported as commons./app.extensions.TaskIconBinder). */
object TaskIconBinder {
    /** Shows the task icon on task rows only. */
    @JvmStatic
    fun bind(imageView: ImageView, isTask: Boolean) = setVisible(imageView, isTask)

    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun tint(drawable: Drawable, color: Int) = DrawableTintUtils.applyColorFilter(drawable, color)

    @JvmStatic
    fun toBitmap(drawable: Drawable): Bitmap {
        val width = drawable.intrinsicWidth.takeIf { it > 0 } ?: 1
        val height = drawable.intrinsicHeight.takeIf { it > 0 } ?: 1
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        return bitmap
    }
}
