/*
 * Feeds a ListView with one row per task line, each a text and a checkbox. texts and checkStates
 * are parallel lists indexed by position, and checkStates holds the strings "true" or "false".
 * Tapping a checkbox writes the new string into checkStates, stores the list on the TaskModel with
 * setCheckBox and hands the model to TaskRepository.update, so every tap is saved at once. The
 * model's text style is applied only when a row view is first inflated.
 */
package app.adapter3

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.TextView
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R
import model.TaskModel
import y4.TaskRepository

class TaskListAdapter (
    private val taskModel: TaskModel,
    private val texts: List<String>?,
    val checkStates: MutableList<String>?,
    private val context: Context?,

    )
            : BaseAdapter() {

    private fun onCheckChanged(viewHolder: TaskViewHolder, position: Int, view: View) {
        // Values are stored as strings to match the list's type; getView reads them back with
        // toBoolean, which gives true only for "true" in any letter case.
        if (viewHolder.checkBox.isChecked) checkStates!![position] = "true" else checkStates!![position] = "false"
        taskModel.setCheckBox(checkStates)
        TaskRepository(context).update(taskModel)
    }

    override fun getCount(): Int = texts!!.size
    /**
     * Returns the position itself rather than the task text.
     */
    override fun getItem(position: Int): Any = position
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val viewHolder: TaskViewHolder
        val rowView: View

        if (convertView == null) {
            viewHolder = TaskViewHolder()
            rowView = LayoutInflater.from(context).inflate(R.layout.adapter_task_list_item, parent, false) // Custom item layout

          viewHolder.textView = rowView.findViewById<View>(R.id.text) as TextView
            // Apply text styling
            when {
                taskModel.taskTextStyle.equals("bold", false) -> {
                    viewHolder.textView.setTextAppearance(context, R.style.bold_style)
                }
                taskModel.taskTextStyle.equals("italic", false) -> {
                    viewHolder.textView.setTextAppearance(context, R.style.italic_style)
                }
                taskModel.taskTextStyle.equals("underline", false) -> {
                    viewHolder.textView.setTextAppearance(context, R.style.normal_style) // Reset bold/italic
                    // Assigning paintFlags replaces any existing flags with underline alone rather
                    // than adding to them.
                    viewHolder.textView.paintFlags = Paint.UNDERLINE_TEXT_FLAG
                }
            }
            viewHolder.checkBox = rowView.findViewById<View>(R.id.checkbox) as CheckBox

            rowView.tag = viewHolder
        } else {
            // A recycled row reuses the holder stored in its tag, skipping the lookups and the
            // styling.
            viewHolder = convertView.tag as TaskViewHolder
            rowView = convertView
        }

        viewHolder.textView.text = texts!![position]  // Update item text
        viewHolder.checkBox.isChecked = checkStates!![position].toBoolean()  // Update checkbox state

        // The listener is set again on each call so that it captures this row's current position;
        // a recycled view would otherwise write to the index it showed before.
        viewHolder.checkBox.setOnClickListener {
            onCheckChanged(viewHolder, position, it)
        }

        return rowView
    }

    class TaskViewHolder {
        lateinit var textView: TextView
        lateinit var checkBox: CheckBox
    }
}
