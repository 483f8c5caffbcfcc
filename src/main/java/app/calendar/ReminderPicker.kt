package app.calendar

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R
import extensions.formatReminder
import extensions.shareEvents

object ReminderPicker {
    /** Shares the events [ids] as an .ics file. */
    @JvmStatic
    fun show(activity: Activity, ids: ArrayList<Long>) = activity.shareEvents(ids)

    /**
     * Lets the user pick a reminder time, or with [isSnoozePicker] how long to snooze, starting
     * from [curMinutes]. [callback] gets the pick in seconds (-1 no reminder, 0 at the start);
     * [cancelCallback] runs when the list is dismissed without a pick. [showNoReminder] offers
     * "No reminder"; the third flag is kept for the callers' shape and no caller sets it. Java
     * callers pass the Kotlin default mask ([mask]: 2, 4, 8, 16 = flags and cancelCallback left out).
     */
    @JvmStatic
    fun showPicker(
        activity: Activity,
        curMinutes: Int,
        isSnoozePicker: Boolean,
        unusedFlag: Boolean,
        showNoReminder: Boolean,
        cancelCallback: (() -> Unit)?,
        callback: (Int) -> Unit,
        mask: Int,
        marker: Any?,
    ) {
        val snooze = isSnoozePicker && mask and 2 == 0
        val noReminder = showNoReminder && mask and 8 == 0
        val cancel = if (mask and 16 == 0) cancelCallback else null
        val minutes = ArrayList(if (snooze) SNOOZE_MINUTES else REMINDER_MINUTES)
        if (noReminder) minutes.add(0, -1)
        if (curMinutes !in minutes && (curMinutes > 0 || noReminder && curMinutes == -1)) {
            minutes.add(curMinutes)
            minutes.sort()
        }
        val labels = minutes.map {
            if (snooze) activity.resources.getQuantityString(R.plurals.minutes, it, it) else activity.formatReminder(it)
        }.toTypedArray()

        var picked = false
        AlertDialog.Builder(activity)
            .setTitle(if (snooze) R.string.snooze else R.string.reminder)
            .setSingleChoiceItems(labels, minutes.indexOf(curMinutes)) { dialog, which ->
                picked = true
                dialog.dismiss()
                callback(if (minutes[which] > 0) minutes[which] * 60 else minutes[which])
            }
            .setOnDismissListener { if (!picked) cancel?.invoke() }
            .show()
    }

    private val SNOOZE_MINUTES = listOf(5, 10, 15, 30, 60)
    private val REMINDER_MINUTES = listOf(0, 5, 10, 15, 30, 60, 120, 1440)
}
