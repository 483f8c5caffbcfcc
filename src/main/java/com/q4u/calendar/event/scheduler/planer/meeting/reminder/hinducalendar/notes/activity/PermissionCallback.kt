/*
 * Sends the camera dialog's gallery choice to the activity with request code 101 and starts the
 * camera directly.
 */
package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.notes.activity

class PermissionCallback(private val activity: NoteDetailsActivity) : BaseActivity.CameraDialogListener {
    override fun onGallery() {
        activity.dispatchRequestCode(101)
    }

    override fun onCamera() {
        activity.launchCamera()
    }
}
