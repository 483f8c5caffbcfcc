package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.notes.activity

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R

class NoteTextWatcher(private val charCountView: TextView, private val activity: NoteDetailsActivity) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        activity.textNote.text.let { text ->
            charCountView.text = StringBuilder().apply {
                append(text.length)
                append(" ")
                append(activity.resources.getString(R.string.character))
            }.toString()
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        var string = s

        // Only insertions add bullets, so deleting text never brings them back.
        if (activity.isBulletEnabled && count > before) {
            if (string.toString().length == 1) {
                string = "● $s"
                activity.textNote.setText(string)
                // setText moves the cursor, so it is put back at the end.
                activity.textNote.setSelection(activity.textNote.text.length)
                println("MainNoteActivity.onTextChanged 13")
            }

            if (string.toString().contains("\n")) {
                // This rewrites the whole text, so "● a\n● b\n" becomes "● a\n● ● b\n● ", and the
                // collapse restores "● a\n● b\n● ".
                string = string.toString().replace("\n", "\n● ").replace("● ●", "●")
                activity.textNote.setText(string)
                activity.textNote.setSelection(activity.textNote.text.length)
            }
        }
    }

}
