package dialogs

import android.app.Activity
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener

/**
 * A colour wheel starting at [color]: OK reports (true, picked colour), cancel (false, [color]).
 * [currentColorCallback] follows the wheel while it moves. No caller asks for a default-colour
 * button, so [addDefaultColorButton] adds none.
 */
class ColorPickerDialog(
    activity: Activity,
    color: Int,
    removeDimmedBackground: Boolean,
    addDefaultColorButton: Boolean,
    currentColorCallback: ((Int) -> Unit)?,
    callback: (Boolean, Int) -> Unit
) {
    /** The Java callers' default-arguments shape: mask 4, 8 and 16 leave the three options off. */
    constructor(
        activity: Activity, color: Int, removeDimmedBackground: Boolean, addDefaultColorButton: Boolean,
        currentColorCallback: ((Int) -> Unit)?, callback: (Boolean, Int) -> Unit, mask: Int, marker: Any?
    ) : this(
        activity, color, if (mask and 4 != 0) false else removeDimmedBackground,
        if (mask and 8 != 0) false else addDefaultColorButton, if (mask and 16 != 0) null else currentColorCallback, callback
    )

    init {
        val builder = com.skydoves.colorpickerview.ColorPickerDialog.Builder(activity)
            .setPositiveButton(activity.getString(R.string.ok), ColorEnvelopeListener { envelope, _ -> callback(true, envelope.color) })
            .setNegativeButton(activity.getString(R.string.cancel)) { dialog, _ ->
                dialog.dismiss()
                callback(false, color)
            }
        builder.colorPickerView.setInitialColor(color)
        if (currentColorCallback != null) {
            builder.colorPickerView.setColorListener(ColorEnvelopeListener { envelope, _ -> currentColorCallback(envelope.color) })
        }
        val dialog = builder.create()
        if (removeDimmedBackground) dialog.window?.clearFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.show()
    }
}
