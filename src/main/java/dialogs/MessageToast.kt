package dialogs

import android.app.Activity
import commons.toast

/** Shows [messageId] as a toast (also imported as app.ui.MessageToast). */
class MessageToast(activity: Activity, messageId: Int) {
    init {
        activity.toast(messageId)
    }
}
