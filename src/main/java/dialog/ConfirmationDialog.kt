package dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R

/**
 * Asks to confirm a deletion: [onResult] gets true when confirmed, false when refused. An empty
 * [message] asks about the selected locations.
 */
class ConfirmationDialog(
    private val message: String = "",
    private val showCancel: Boolean = false,
    private val cancelableOutside: Boolean = false,
    private val onResult: (Boolean) -> Unit = {}
) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // Rebuilt by the framework without the caller's callback: the caller asks again if needed.
            showsDialog = false
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = cancelableOutside
        val builder = AlertDialog.Builder(requireContext())
            .setMessage(message.ifEmpty { getString(R.string.weather_delete_prompt) })
            .setPositiveButton(R.string.weather_delete) { _, _ -> onResult(true) }
        if (showCancel) builder.setNegativeButton(R.string.weather_cancel) { _, _ -> onResult(false) }
        return builder.create()
    }
}
