package dialogs

import android.app.Activity
import app.model2.RadioItem
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * A list of radio choices, [checkedId] checked: a pick reports the item's value and closes the
 * list; closing it otherwise reports [cancelCallback].
 */
class RadioGroupDialog(
    activity: Activity,
    items: ArrayList<RadioItem>,
    checkedId: Int,
    titleId: Int,
    showOkButton: Boolean,
    cancelCallback: (() -> Unit)?,
    callback: (Any) -> Unit
) {
    /** The Java callers' default-arguments shape: mask 4 no checked item, 8 no title, 16 no OK button. */
    constructor(
        activity: Activity, items: ArrayList<RadioItem>, checkedId: Int, titleId: Int, showOkButton: Boolean,
        cancelCallback: (() -> Unit)?, callback: (Any) -> Unit, mask: Int, marker: Any?
    ) : this(
        activity, items, if (mask and 4 != 0) -1 else checkedId, if (mask and 8 != 0) 0 else titleId,
        if (mask and 16 != 0) false else showOkButton, cancelCallback, callback
    )

    init {
        var picked = false
        val builder = MaterialAlertDialogBuilder(activity)
            .setSingleChoiceItems(items.map { it.title }.toTypedArray(), items.indexOfFirst { it.id == checkedId }) { dialog, which ->
                picked = true
                dialog.dismiss()
                callback(items[which].value)
            }
            .setOnDismissListener { if (!picked) cancelCallback?.invoke() }
        if (titleId != 0) builder.setTitle(titleId)
        if (showOkButton) builder.setPositiveButton(android.R.string.ok, null)
        builder.show()
    }
}
