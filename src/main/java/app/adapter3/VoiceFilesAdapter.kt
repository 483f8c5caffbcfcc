/*
 * Shows voice recording files as cards, each drawn in either a grid or a list layout chosen by
 * listMode, with name, last-modified date and formatted size. Selection lives in checkedStates, a
 * boolean array indexed by adapter position, and in the selectionMode flag shared by all rows. A
 * long press turns the mode on, ticks that card, rebinds every row so the checkboxes appear, and
 * reports to the listener. While the mode is on, a tap toggles the card's checkbox instead of
 * reaching onItemClick. clearSelection ends the mode, and setFiles replaces the list together with
 * a new array of matching size.
 */
package app.adapter3

import android.annotation.SuppressLint
import android.content.Context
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

class VoiceFilesAdapter(private val context: Context, private var files: ArrayList<File>, private val listener: ViewEventListener, private val listMode:Boolean ) : RecyclerView.Adapter<VoiceFilesAdapter.VoiceViewHolder>() {

    /**
     * Same index as files; it is only reallocated in setFiles, which keeps its length equal to the
     * list's.
     */
    var checkedStates = BooleanArray(files.size)
        private set
    /**
     * Read on every bind to show or hide the checkboxes, so a change only becomes visible after
     * the rows are rebound.
     */
    var selectionMode = false
        private set // selection mode flag

    /**
     * Resets every flag and rebinds all rows so the checkboxes hide; the loop runs to itemCount,
     * which equals the array length after setFiles.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun clearSelection() {
        selectionMode = false  // Exit selection mode
        for (i in 0..itemCount - 1) {
            if (checkedStates[i]) {
                checkedStates[i] = false  // Reset all checkboxes
            }
        }
        notifyDataSetChanged()
    }
    /**
     * Both layout variants are looked up once per holder; binding fills both, and only visibility
     * picks which one is shown.
     */
    class VoiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val gridLayout: RelativeLayout = itemView.findViewById(R.id.rlGrid)
        val listLayout: RelativeLayout = itemView.findViewById(R.id.rlList)
        val gridName: TextView = itemView.findViewById(R.id.fileName)
        val gridDate: TextView = itemView.findViewById(R.id.fileDate)
        val cardView: CardView = itemView.findViewById(R.id.cardView)
        val listName: TextView = itemView.findViewById(R.id.fileNameL)
        val listDate: TextView = itemView.findViewById(R.id.fileDateL)
        val checkBox: CheckBox = itemView.findViewById(R.id.checkbox)
    }

    /**
     * The fresh array starts all false, so earlier ticks are dropped, while selectionMode keeps
     * its current value.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setFiles(newFiles: ArrayList<File>) {
        files = newFiles
        checkedStates = BooleanArray(files.size)
        notifyDataSetChanged()
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoiceViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.adapter_voice_files, parent, false)
        return VoiceViewHolder(view)

    }

    override fun onBindViewHolder(holder: VoiceViewHolder, position: Int) {


        // Exactly one of the two layouts is visible, so the card shows either the grid or the list
        // variant, never both.
        if(!listMode){
            holder.gridLayout.visibility = View.VISIBLE
            holder.listLayout.visibility = View.GONE
        }else{
            holder.gridLayout.visibility = View.GONE
            holder.listLayout.visibility = View.VISIBLE
        }
        holder.gridName.text=files[position].name
        holder.gridDate.text=NoteFileUtils.formatDateTime(files[position].lastModified())+"\n"+
                NoteFileUtils.formatFileSize(context,files[position].length())

        holder.listName.text =files[position].name
        holder.listDate.text = NoteFileUtils.formatDateTime(files[position].lastModified())+" | "+NoteFileUtils.formatFileSize(context,files[position].length())

        // Reapplied on every bind because holders are recycled and would otherwise keep the
        // previous file's tick.
        holder.checkBox.isChecked = checkedStates[position]

        // If not in selection mode, keep the checkbox hidden
        if (selectionMode) {
            holder.checkBox.visibility = View.VISIBLE // Show checkbox
        } else {
            selectionMode = false;
            holder.checkBox.visibility = View.GONE // Hide checkbox
        }

        // Because this is a click listener, it copies isChecked only after a user tap, not when
        // binding sets isChecked above.
        holder.checkBox.setOnClickListener {
            onCheckboxChanged(position, it)
        }
        // In selection mode, performClick toggles the checkbox and runs its listener, keeping
        // checkedStates in step with the screen.
        holder.cardView.setOnClickListener {
            onItemClicked(holder, position, it)
        }
        // Returning true consumes the long press, so the card's click listener does not also fire.
        holder.cardView.setOnLongClickListener { v ->
            onItemLongClicked(position, v)
            return@setOnLongClickListener true

        }

    }

    private fun onCheckboxChanged(position: Int, view: View) {
        val isChecked = (view as CheckBox).isChecked
        checkedStates[position] = isChecked
    }

    private fun onItemClicked(holder: VoiceViewHolder, position: Int, view: View) {
        if (selectionMode) {
            holder.checkBox.performClick()
        } else {
            listener.onItemClick(view, position)
        }

    }

    /**
     * Sets the mode and ticks this position before notifyDataSetChanged, so the rebind shows
     * checkboxes on all rows with this one already checked.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun onItemLongClicked(position: Int, view: View): Boolean {

        selectionMode = true // Activate selection mode

        checkedStates[position] = true // Check the current item
        notifyDataSetChanged()
        listener.onItemLongClick(view,position)

        return false
    }


    override fun getItemCount(): Int = files.size
}
