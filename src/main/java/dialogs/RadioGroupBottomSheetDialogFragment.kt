/*
 * Builds the sheet's content in code: a padded RadioGroup inside a NestedScrollView, holding one
 * RadioButton per item in list order. A click first asks the sheet to close, then passes the
 * item's id, not the button's view id, to the callback. A sheet the framework recreates after
 * saving its state closes itself in onCreate.
 */
package dialogs

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.widget.NestedScrollView
import app.model2.RadioItem
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet of radio choices, [checkedId] checked; a pick reports the item's id and closes
 * the sheet (also imported as app.dialog.RadioGroupBottomSheetDialogFragment).
 */
class RadioGroupBottomSheetDialogFragment(
    private val items: ArrayList<RadioItem> = arrayListOf(),
    private val checkedId: Int = 0,
    private val callback: (Int) -> Unit = {}
) : BottomSheetDialogFragment() {

    // The activity is not used; the sheet takes its context from the inflater.
    constructor(activity: Activity, items: ArrayList<RadioItem>, checkedId: Int, callback: (Int) -> Unit) :
        this(items, checkedId, callback)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // Rebuilt by the framework without the caller's callback: the caller asks again if needed.
            showsDialog = false
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // 16dp in pixels: at density 2.0 the group gets 32px of padding and each button 16px.
        val padding = (16 * resources.displayMetrics.density).toInt()
        val group = RadioGroup(context).apply { setPadding(padding, padding, padding, padding) }
        items.forEach { item ->
            val button = RadioButton(context).apply {
                // RadioGroup.check works by view id, so each button gets a fresh one.
                id = View.generateViewId()
                text = item.title
                setPadding(padding / 2, padding / 2, padding / 2, padding / 2)
            }
            group.addView(button)
            // No match leaves nothing checked; with several matches the last one is checked.
            if (item.id == checkedId) group.check(button.id)
            button.setOnClickListener {
                dismiss()
                callback(item.id)
            }
        }
        return NestedScrollView(context).apply { addView(group) }
    }
}
