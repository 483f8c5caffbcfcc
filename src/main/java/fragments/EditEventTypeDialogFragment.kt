package fragments

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.calendar.getEventRepository
import app.calendar.getEventTypeDao
import app.ui.adapters.ColorPickerAdapter
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R
import commonhelpers.ensureBackgroundThread
import models.EventType

/**
 * Adds an event type ([eventType] null) or edits one: title and colour. A new type gets the next
 * colour of the palette after the [typeCount] existing ones. [onSaved] runs on the UI thread.
 */
class EditEventTypeDialogFragment(
    private val eventType: EventType? = null,
    private val typeCount: Int = 0,
    private val onSaved: (EventType) -> Unit = {},
) : DialogFragment() {
    // Held past dismissal, as save() reports through it once the type is stored. Unset only in a
    // fragment rebuilt by the framework, which closes itself before making its dialog.
    private lateinit var activity: Activity

    constructor(activity: Activity, eventType: EventType?, typeCount: Int, onSaved: (EventType) -> Unit) :
        this(eventType, typeCount, onSaved) {
        this.activity = activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // Rebuilt by the framework without the caller's activity and callback: the caller asks
            // again if needed.
            showsDialog = false
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = activity.layoutInflater.inflate(R.layout.dialog_edit_event_type, null)
        val titleField = view.findViewById<EditText>(R.id.event_type_title_field)
        val colors = activity.resources.getIntArray(R.array.predefined_category_color)
        var color = eventType?.color ?: colors[typeCount % colors.size]
        titleField.setText(eventType?.title)
        val colorList = view.findViewById<RecyclerView>(R.id.event_type_colors)
        colorList.layoutManager = GridLayoutManager(activity, 6)
        colorList.adapter = ColorPickerAdapter(activity, colors, color) {
            color = it
            colorList.adapter?.notifyDataSetChanged()
        }

        val dialog = AlertDialog.Builder(activity)
            .setTitle(if (eventType == null) R.string.add_event_type else R.string.edit_event_type)
            .setView(view)
            .setPositiveButton(R.string.ok, null)
            .setNegativeButton(R.string.cancel, null)
            .create()
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                val title = titleField.text.toString().trim()
                if (title.isEmpty()) {
                    Toast.makeText(activity, R.string.title_empty, Toast.LENGTH_SHORT).show()
                } else {
                    save(title, color)
                    dialog.dismiss()
                }
            }
        }
        return dialog
    }

    private fun save(title: String, color: Int) {
        val context = activity.applicationContext
        val saved = eventType?.copy(title = title, color = color) ?: EventType(null, title, color)
        ensureBackgroundThread {
            context.getEventRepository().insertEventType(context, saved)
            // A type of its own is its own category number.
            if (saved.typeId == 0) {
                saved.typeId = saved.id!!.toInt()
                context.getEventTypeDao().insertType(saved)
            }
            activity.runOnUiThread { onSaved(saved) }
        }
    }
}
