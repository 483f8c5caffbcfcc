package dialogs

import android.app.Activity
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** Shows [messageId] with a positive button that runs [callback]; [negative] 0 shows no second button. */
class MessageDialog(activity: Activity, messageId: Int, positive: Int, negative: Int, callback: () -> Unit) {
    init {
        val builder = MaterialAlertDialogBuilder(activity)
            .setMessage(messageId)
            .setPositiveButton(positive) { dialog, _ ->
                dialog.dismiss()
                callback()
            }
        if (negative != 0) builder.setNegativeButton(negative, null)
        builder.show()
    }
}
