/*
 * Serves as a base for note and task fragments, holding helpers they share. It keeps one progress
 * dialog that showProgress opens and dismissProgress closes, and forwards analytics events to the
 * host activity. It opens the player, note details, drawing and task details screens for a result.
 * The request codes are 202, 200, 200 and 203, and subclasses match them in onActivityResult.
 */
package app.files

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.util.Log
import app.weather.base.BaseFragment
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities.HinduCalendarBaseActivity
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.notes.activity.DrawingActivity
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.notes.activity.NoteDetailsActivity
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.notes.activity.PlayerActivity
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.notes.activity.TaskDetailsActivity
import v4.NoteModel
import model.TaskModel

abstract class BaseNoteFragment(layoutResourceId: Int) : BaseFragment(layoutResourceId) {

    /**
     * Holds only the dialog from the most recent showProgress call. An earlier dialog whose
     * reference was replaced can no longer be dismissed here. The field is not cleared after
     * dismissing.
     */
    private var progressDialog: ProgressDialog? = null

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        Log.d("onConfigurationChanged", newConfig.toString())
    }

    /**
     * Casts the host activity, so the fragment must be attached to a HinduCalendarBaseActivity or
     * the cast throws.
     */
    fun trackEvent(pageId : String, eventId : String) {
        (activity as HinduCalendarBaseActivity).logEvent(pageId, eventId)
    }

    /**
     * Dismisses the progress dialog, if one is showing.
     */
    fun dismissProgress() {
        if (progressDialog != null) {
            // Any exception thrown by dismiss is printed and swallowed, so callers carry on.
            try {
                progressDialog!!.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    fun openPlayer(
        list: ArrayList<String>,
        path: String,
        isTts: Boolean
    ) {
        // Passes the item list, the audio path and the TTS flag as extras, with request code 202.
        startActivityForResult(
            Intent(activity, PlayerActivity::class.java)
                .putStringArrayListExtra("PARAM_FROM_PLAYER", list)
                .putExtra("PARAM_FROM_PLAY_AUDIO_PATH", path)
                .putExtra("PARAM_FROM_PLAYER_TTS", isTts), 202
        )
    }

    fun openNoteDetails(noteModel: NoteModel) {
        // Uses request code 200, the same code as openDrawing, so a result handler cannot tell
        // these two screens apart by code alone. Both pass the note under "intent_task_note".
        startActivityForResult(
            Intent(activity, NoteDetailsActivity::class.java)
                .putExtra("PARAM_FROM_FAB", false)
                .putExtra("intent_task_note", noteModel),
            200
        )
    }

    fun openDrawing(noteModel: NoteModel) {
        startActivityForResult(
            Intent(activity, DrawingActivity::class.java)
                .putExtra("PARAM_FROM_FAB", false)
                .putExtra("intent_task_note", noteModel),
            200
        )
    }

    /**
     * Uses request code 203 and the key "intent_for_task", which are the code and key that
     * TaskListFragment.onActivityResult checks and reads.
     */
    fun openTaskDetails(taskModel: TaskModel) {
        startActivityForResult(
            Intent(activity, TaskDetailsActivity::class.java).putExtra(
                "PARAM_FROM_FAB",
                false
            )
                .putExtra("intent_for_task", taskModel),
            203
        )
    }

    /**
     * To Show Simple Progress
     *
     * @param activity Context to display the progress dialog in
     */
    fun showProgress(activity: Context?) {
        // Shows a dialog with no title, and its reference replaces any earlier one in
        // progressDialog.
        progressDialog = ProgressDialog.show(activity, null, "Please Wait...")
    }
}
