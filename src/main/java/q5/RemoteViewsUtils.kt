package q5

import android.widget.RemoteViews

object RemoteViewsUtils {
    /** Tints the image view [viewId] of a widget. */
    @JvmStatic
    fun applyColorFilter(views: RemoteViews, viewId: Int, color: Int) = views.setInt(viewId, "setColorFilter", color)
}
