/*
 * Two text watchers, one for the note editor and one for the task editor, apply the same logic.
 * After each edit they write the editor's length plus a word into the counter view. When bullet
 * mode is on and text was inserted, they add a bullet to the first character typed into an empty
 * field and after each newline. Calling setText inside onTextChanged runs the watcher again on the
 * whole new text, so the rewrite must give the same result when it is applied a second time.
 */
package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.notes.activity

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R

class NoteTextWatcher(private val charCountView: TextView, private val activity: NoteDetailsActivity) : TextWatcher {

    /**
     * Counts the editor's own text, not the editable that is passed in.
     */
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

        // count > before limits this to insertions, so deleting a bullet does not add it back.
        if (activity.isBulletEnabled && count > before) {
            // For example, typing "a" into an empty field gives "● a", and the cursor is placed
            // after "a".
            if (string.toString().length == 1) {
                string = "● $s"
                activity.textNote.setText(string)
                activity.textNote.setSelection(activity.textNote.text.length)
                println("MainNoteActivity.onTextChanged 13")
            }

            if (string.toString().contains("\n")) {
                // Tail is the number of characters after the inserted text. The cursor is set that
                // many places from the new end, so it stays just after the insertion even when the
                // text grows ahead of it.
                val tail = s.toString().length - (start + count)
                // Every existing "\n● " first becomes "\n● ● " and is then collapsed back. For
                // example, "● a\n" with tail 0 becomes "● a\n● " and the cursor goes to 6. When
                // the watcher runs again on that text, the text does not change.
                string = string.toString().replace("\n", "\n● ").replace("● ●", "●")
                activity.textNote.setText(string)
                activity.textNote.setSelection((activity.textNote.text.length - tail).coerceIn(0, activity.textNote.text.length))
            }
        }
    }

}

/**
 * Same logic as NoteTextWatcher, written for TaskDetailsActivity, where bullet mode is read
 * through a method.
 */
class TaskTextWatcher(private val counter: TextView, private val activity: TaskDetailsActivity) :
    TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        counter.text =
            "${activity.textNote.text.length} ${activity.resources.getString(R.string.character)}"
    }

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) { }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (activity.isBulletEnabled() && count > before) {
            var spannableStringBuilder: CharSequence? = s

            // xét lần nhập đầu tiên
            if (s.toString().length == 1) {
                spannableStringBuilder = "\u25cf $s"
                activity.textNote.setText(spannableStringBuilder)
                activity.textNote.setSelection(activity.textNote.text.length)
                println("MainTaskActivity.onTextChanged 1 $spannableStringBuilder")
            }

            if (spannableStringBuilder.toString().contains("\n")) {
                val tail = s.toString().length - (start + count)
                spannableStringBuilder = spannableStringBuilder.toString().replace("\n", "\n\u25cf ")
                    .toString().replace("\u25cf \u25cf", "\u25cf")
                activity.textNote.setText(spannableStringBuilder)
                activity.textNote.setSelection((activity.textNote.text.length - tail).coerceIn(0, activity.textNote.text.length))
                println("MainTaskActivity.onTextChanged 2 $spannableStringBuilder")
            }
        }
    }
}
