/*
 * Shows a list of files as cards, each drawn in either a grid or a list layout chosen by listMode,
 * with the file name, its last-modified date and its formatted size. Selection is kept in
 * checkedStates, a boolean array indexed by adapter position, alongside the selectionMode flag
 * shared by all rows. A long press turns selection mode on, ticks that card, redraws every row so
 * all checkboxes appear, and reports to both listeners. While the mode is on, a tap toggles the
 * card's checkbox instead of going to the item-click listener. clearSelection leaves the mode, and
 * setFiles swaps the list and reallocates the array so both keep the same length.
 */
package app.adapter3

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.listener.ViewEventListener
import app.notes.NoteFileUtils
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R
import java.io.File

class ExportedFilesAdapter(private val context: Context, private var files: ArrayList<File>, private val listener: ViewEventListener, private val listMode:Boolean, private val exportNoteListener: ExportNoteListener?
) : RecyclerView.Adapter<ExportedFilesAdapter.ExportedViewHolder>() {

    /**
     * One flag per file at the same index as files; it is sized here and reallocated only by
     * setFiles, so it matches the list only when the list is replaced through setFiles.
     */
    var checkedStates = BooleanArray(files.size)
        private set
    /**
     * Set by a long press and cleared by clearSelection; each bind reads it to decide whether that
     * row's checkbox is visible.
     */
    var selectionMode = false
        private set // selection mode flag


    /**
     * Both the grid and list variants of a row are looked up once; every bind fills both, and only
     * their visibility decides which one is shown.
     */
    class ExportedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val gridLayout: RelativeLayout = itemView.findViewById(R.id.rlGrid)
        val listLayout: RelativeLayout = itemView.findViewById(R.id.rlList)
        val gridName: TextView = itemView.findViewById(R.id.fileName)
        val gridDate: TextView = itemView.findViewById(R.id.fileDate)
        val cardView: CardView = itemView.findViewById(R.id.cardView)
        val listName: TextView = itemView.findViewById(R.id.fileNameL)
        val listDate: TextView = itemView.findViewById(R.id.fileDateL)
        val checkBox: CheckBox = itemView.findViewById(R.id.checkbox)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExportedViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.adapter_exported_files, parent, false)
        return ExportedViewHolder(view)
    }

    override fun onBindViewHolder(holder: ExportedViewHolder, position: Int) {
        if (!listMode) {
            holder.gridLayout.visibility = View.VISIBLE
            holder.listLayout.visibility = View.GONE
        } else {
            holder.gridLayout.visibility = View.GONE
            holder.listLayout.visibility = View.VISIBLE
        }

        holder.gridName.text = files[position].name
        // The grid variant puts date and size on two lines, while the list variant below joins
        // them on one line as "date | size".
        holder.gridDate.text = NoteFileUtils.formatDateTime(files[position].lastModified()) + "\n" +
                NoteFileUtils.formatFileSize(context, files[position].length())

        holder.listName.text = files[position].name
        holder.listDate.text = NoteFileUtils.formatDateTime(files[position].lastModified()) + " | " +
                NoteFileUtils.formatFileSize(context, files[position].length())

        // Recycled holders keep the previous row's tick, so the stored flag is reapplied on every
        // bind.
        holder.checkBox.isChecked = checkedStates[position]

        if (selectionMode) {
            holder.checkBox.visibility = View.VISIBLE
        } else {
            selectionMode = false;
            holder.checkBox.visibility = View.GONE
        }

        // A click listener reads isChecked after the tap has toggled it, so setting isChecked
        // above during binding never writes back into checkedStates.
        holder.checkBox.setOnClickListener {
            onCheckboxChanged(position, it)

        }

        // In selection mode, performClick toggles the checkbox and fires its listener, which keeps
        // checkedStates in step with what is shown.
        holder.cardView.setOnClickListener {
            onItemClicked(holder, position, it)
        }

        // Returning true consumes the long press, so the card's click listener does not also fire
        // for the same gesture.
        holder.cardView.setOnLongClickListener { v ->
            onItemLongClicked(position, v)
            return@setOnLongClickListener true
        }
    }

    private fun onCheckboxChanged(position: Int, view: View) {
        val isChecked = (view as CheckBox).isChecked
        checkedStates[position] = isChecked
    }

    private fun onItemClicked(holder: ExportedViewHolder, position: Int, view: View) {
        if (selectionMode) {
            holder.checkBox.performClick()
        } else {
            listener.onItemClick(view, position)
        }
    }
    /**
     * notifyDataSetChanged rebinds every visible row so that all checkboxes appear, not only the
     * pressed one; the item listener and then the optional ExportNoteListener (with true) are told
     * afterwards.
     */
    private fun onItemLongClicked(position: Int, view: View): Boolean {
        selectionMode = true
        checkedStates[position] = true
        notifyDataSetChanged()
        listener.onItemLongClick(view,position)
        exportNoteListener?.let {
            Log.d("exportNoteListener", exportNoteListener.toString())
            exportNoteListener?.onSelectionModeChanged(true)
        }

        return true
    }


    override fun getItemCount(): Int = files.size

        /**
         * Turns the mode off, resets every flag to false, rebinds all rows so the checkboxes hide,
         * and tells ExportNoteListener false; itemCount is files.size, which equals the array
         * length after setFiles.
         */
        @SuppressLint("NotifyDataSetChanged")
        fun clearSelection() {
            selectionMode = false
            for (i in 0..itemCount - 1) {
                if (checkedStates[i]) {
                    checkedStates[i] = false
                }
            }
            notifyDataSetChanged()
            exportNoteListener?.let {
                Log.d("exportNoteListener", exportNoteListener.toString())
                exportNoteListener?.onSelectionModeChanged(false)
            }
        }

        /**
         * The new array starts all false, so any earlier ticks are dropped; selectionMode itself
         * is left as it was.
         */
        @SuppressLint("NotifyDataSetChanged")
        fun setFiles(newFiles: ArrayList<File>) {
            files = newFiles
            checkedStates = BooleanArray(files.size)
            notifyDataSetChanged()
        }

        /**
         * Receives true when a long press starts selection and false when clearSelection ends it;
         * the adapter takes it as nullable and skips both calls when it is null.
         */
        interface ExportNoteListener {
            fun onSelectionModeChanged(isSelectionMode: Boolean)
        }
    }
