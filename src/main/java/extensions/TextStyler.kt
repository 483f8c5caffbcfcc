/*
 * Changes only the strike-through bit of the text's paint flags; every other flag stays as it was.
 */
package extensions

import android.graphics.Paint
import android.widget.TextView

object TextStyler {
    /** Strikes the text through while [completed]. */
    fun applyCompletedStyle(textView: TextView, completed: Boolean) {
        textView.paintFlags = if (completed) {
            textView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            textView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
    }
}
