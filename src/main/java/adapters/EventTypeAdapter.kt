/*
 * Shows EventType rows from item_event_type, tinting each swatch with the type's colour. A row tap
 * passes its EventType to itemClick. The delete icon opens a dialog whose answer goes to the
 * listener, and the row leaves the list only when the listener reports success. The list passed in
 * is edited in place, so its owner sees the removal too.
 */
package adapters

import android.app.Activity
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R
import com.tools.calendar.views.MyRecyclerView
import interfaces.EventTypeActionListener
import models.EventType

/**
 * Rows of the event-type list: colour, title and a delete button. A row tap hands its EventType to
 * [itemClick]; delete asks whether the type's events go too and leaves the deleting to [listener].
 */
class EventTypeAdapter(
    private val activity: Activity,
    private val eventTypes: ArrayList<EventType>,
    private val listener: EventTypeActionListener?,
    recyclerView: MyRecyclerView,
    private val itemClick: (Any) -> Unit,
) : RecyclerView.Adapter<EventTypeAdapter.ViewHolder>() {

    /**
     * A layout manager the caller already set is kept. Without one, RecyclerView lays out no rows,
     * so a vertical LinearLayoutManager is installed.
     */
    init {
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(activity)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val color: ImageView = view.findViewById(R.id.event_type_color)
        val title: TextView = view.findViewById(R.id.event_type_title)
        val delete: ImageView = view.findViewById(R.id.event_type_delete)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_event_type, parent, false))

    override fun getItemCount() = eventTypes.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val eventType = eventTypes[position]
        holder.color.imageTintList = ColorStateList.valueOf(eventType.color)
        holder.title.text = eventType.title
        // Both handlers capture the bound EventType rather than the position, so they still refer
        // to the right item after earlier rows are removed.
        holder.itemView.setOnClickListener { itemClick(eventType) }
        holder.delete.setOnClickListener { askDelete(eventType) }
    }

    /**
     * Positive deletes the type with its events, negative deletes only the type, and neutral just
     * closes the dialog.
     */
    private fun askDelete(eventType: EventType) {
        AlertDialog.Builder(activity)
            .setMessage(activity.getString(R.string.delete_event_type_prompt, eventType.title))
            .setPositiveButton(R.string.delete_events_too) { _, _ -> delete(eventType, true) }
            .setNegativeButton(R.string.keep_events) { _, _ -> delete(eventType, false) }
            .setNeutralButton(R.string.cancel, null)
            .show()
    }

    private fun delete(eventType: EventType, deleteEvents: Boolean) {
        // A null listener, or a result other than true, leaves the list unchanged. On success the
        // row is found again with indexOf. For example, with [A, B, C] and B deleted, position 1
        // is removed and C moves up to position 1.
        if (listener?.deleteEventTypes(arrayListOf(eventType), deleteEvents) == true) {
            val position = eventTypes.indexOf(eventType)
            eventTypes.removeAt(position)
            notifyItemRemoved(position)
        }
    }
}
