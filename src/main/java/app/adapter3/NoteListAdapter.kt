/*
 * Shows notes as cards in a RecyclerView, with multi-row selection started by a long press, a
 * popup menu on each row for reminder, archive, delete and export, and title search through
 * Filterable. Two lists are kept: allNotes is the full set that filtering searches, and notes is
 * the list currently shown, which filter results and updateNotes replace. checkedStates holds one
 * selection flag per shown position, and selectionMode decides whether rows show checkboxes or
 * action menus. Row clicks, long presses and empty rows go to the ViewEventListener, checked
 * counts go to an optional CheckedCountListener, and archive or trash flags are saved through the
 * NoteRepository.
 */
package app.adapter3

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.text.Html
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import ads.AdManager
import app.calendar.getEventRepository
import app.calendar.getNewEventStartTime
import app.databinding.CustomNoteListPopupBinding
import helpers.EventCategoryPromptDialog
import helpers.DateFormatter
import models.EventType
import app.files.NoteFragment
import app.listener.ViewEventListener
import v4.NoteModel
import app.notes.NoteFileUtils
import app.notes.ShareUtils.companion as ShareUtils
import app.repository.NoteRepository
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities.EventActivity
import java.io.File
import java.util.Locale

/**
 * showActions decides whether the action menu appears on rows outside selection mode, and
 * eventListener may be null, in which case archive and delete only change the lists held here.
 */
class NoteListAdapter(
    private val activity: FragmentActivity,
    private val showActions: Boolean,
    private val eventListener: NoteRepository?,
    notes: List<NoteModel>,
    private val clickListener: ViewEventListener
) : RecyclerView.Adapter<NoteListAdapter.NoteViewHolder>(), Filterable {

    /**
     * Full set of notes that performFiltering searches; addNotes replaces it, archive and delete
     * remove from it, and updateNotes leaves it alone.
     */
    private val allNotes = ArrayList<NoteModel>()
    private var selectionMode = false
    /**
     * Shown rows. It is set in init and reassigned by updateNotes, so getItemCount and getNote
     * unwrap it with !!.
     */
    private var notes: ArrayList<NoteModel>? = null
    /**
     * Rebuilt as a fresh list on each performFiltering call and handed out as the FilterResults
     * value.
     */
    private var filteredNotes: ArrayList<NoteModel>? = null

    /**
     * The JvmName keeps this property's getter from clashing on the JVM with the isSelectionMode()
     * function below, which returns the same flag.
     */
    val isSelectionMode: Boolean
        @JvmName("selectionModeFlag") get() = selectionMode

    fun isSelectionMode(): Boolean = selectionMode

    /**
     * One flag per row position. It is reallocated with each new list.
     */
    var checkedStates: BooleanArray = BooleanArray(0)
        /**
         * Renamed for the same reason, since the default getter would clash with
         * getCheckedStates().
         */
        @JvmName("checkedStatesArray") get
        private set

    fun getCheckedStates(): BooleanArray = checkedStates

    /**
     * count is the number of true entries in checkedStates at the moment of the change.
     */
    interface CheckedCountListener {
        fun onCheckedCountChanged(count: Int)
    }

    /**
     * When null, checkbox toggles and long presses still update checkedStates but report no count.
     */
    private var checkedCountListener: CheckedCountListener? = null

    init {

        // The cast does not copy, so the shown list is the caller's own ArrayList object; the cast
        // throws ClassCastException if another List type is passed. allNotes gets a separate copy.
        this.notes = notes as ArrayList<NoteModel>
        checkedStates = BooleanArray(this.notes!!.size)
        allNotes.addAll(notes)
    }

    /**
     * Clears flags only for positions below itemCount, then rebinds every row so checkboxes are
     * hidden and action menus return.
     */
    fun clearSelection() {
        selectionMode = false
        for (i in 0 until itemCount) {
            if (checkedStates[i]) {
                checkedStates[i] = false
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Replaces the shown list with a new ArrayList, with nothing selected. allNotes is left
     * unchanged.
     */
    fun updateNotes(newNotes: List<NoteModel>) {
        // The flags array is resized before notifyDataSetChanged so the rebind in onBindViewHolder
        // indexes within range for the new list.
        checkedStates = BooleanArray(newNotes.size)
        selectionMode = false
        if (newNotes.isEmpty()) {
            notes!!.size
            notes = ArrayList<NoteModel>()
            notifyDataSetChanged()
        } else {
            notes = null
            notes = ArrayList<NoteModel>()
            (notes as ArrayList<NoteModel>).addAll(newNotes)
            notifyDataSetChanged()
        }
    }

    /**
     * Unlike updateNotes, this refills the existing shown list in place and also replaces
     * allNotes, so later searches run over the new set.
     */
    fun addNotes(newNotes: ArrayList<NoteModel>) {
        println("newNotes = [" + newNotes + "]")
        notes!!.clear()
        notes!!.addAll(newNotes)
        allNotes.clear()
        allNotes.addAll(newNotes)
        checkedStates = BooleanArray(newNotes.size)
        selectionMode = false
        Log.e("notes_list_issue", "addTasks - notes size - " + notes!!.size)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoteViewHolder {
        // Inflated with the parent for correct layout params, but not attached, as RecyclerView
        // attaches the row itself.
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.adapter_note_list, parent, false)
        return NoteViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: NoteViewHolder, position: Int) {
        val note: NoteModel = getNote(position)
        // A colour code of 0 means no colour was chosen, so the card falls back to white.
        if (note.noteColorCode != 0) {
            holder.cardView.setCardBackgroundColor(note.noteColorCode)
        } else {
            holder.cardView.setCardBackgroundColor(Color.WHITE)
        }

        // Title and details are each hidden when null or empty, which also feeds the empty-row
        // check at the end of binding.
        if (note.noteTitle != null && !note.noteTitle.equals("")) {
            holder.titleView.visibility = View.VISIBLE
            holder.titleView.text = note.noteTitle
        } else {
            holder.titleView.visibility = View.GONE
        }
        if (note.noteText != null && !note.noteText.equals("")) {
            holder.detailsView.visibility = View.VISIBLE
            // Note text is stored as HTML and shown as styled text.
            holder.detailsView.text = Html.fromHtml(note.noteText)
        } else {
            holder.detailsView.visibility = View.GONE
        }
        holder.dateTimeView.text = NoteFileUtils.formatDateTime(note.createdAt)
        // A remind time of 0 means no reminder. The layout is made visible here, but its final
        // visibility is set again in the selection-mode block below.
        if (note.noteRemindTime != 0L) {
            holder.reminderLayout.visibility = View.VISIBLE
            if (!note.isWeek) {
                holder.reminderText.text = (NoteFileUtils.formatDateTime(note.noteRemindTime))
            } else {
                // For weekly reminders the last character of noteDisplayWeek is dropped and " , "
                // plus the formatted time is appended, so only the time of day is shown, not the
                // full date.
                holder.reminderText.text =
                    note.noteDisplayWeek!!.substring(0, note.noteDisplayWeek!!.length - 1) + " , " + NoteFileUtils.formatTime(
                        note.noteRemindTime
                    )
            }
            holder.reminderIcon.visibility = View.VISIBLE
        }

        // Four cases: tag and favourite show the tag name prefixed with "*" and a tag-star icon in
        // the tag colour; tag only shows the plain name and a tag icon; favourite only shows "*"
        // with a blue star; neither hides both and greys the dash line.
        if (note.isTagAdded && note.isFavourite) {
            holder.tagNameView.visibility = View.VISIBLE
            holder.tagNameView.text = ("*" + note.noteTagName!!)
            holder.tagStarIcon.visibility = View.VISIBLE
            // tintColor is only updated in the two tag cases; the favourite case colours directly
            // from resources.
            holder.tintColor = note.noteTagColor!!
            holder.tagStarIcon.setImageResource(R.drawable.ic_tag_star)
            holder.tagStarIcon.setColorFilter(holder.tintColor)
            holder.dashView.setBackgroundColor(holder.tintColor)
        } else if (note.isTagAdded) {
            holder.tagNameView.visibility = View.VISIBLE
            holder.tagNameView.text = note.noteTagName!!
            holder.tagStarIcon.visibility = View.VISIBLE
            holder.tintColor = note.noteTagColor!!
            holder.tagStarIcon.setImageResource(R.drawable.ic_tag)
            holder.tagStarIcon.setColorFilter(holder.tintColor)
            holder.dashView.setBackgroundColor(holder.tintColor)
        } else if (note.isFavourite) {
            holder.tagNameView.visibility = View.VISIBLE
            holder.tagNameView.text = "*"
            holder.tagStarIcon.visibility = View.VISIBLE
            holder.tagStarIcon.setImageResource(R.drawable.ic_star_tool)
            holder.tagStarIcon.setColorFilter(holder.itemView.resources.getColor(R.color.colorBlue))
            holder.dashView.setBackgroundColor(holder.itemView.resources.getColor(R.color.colorBlue))
        } else {
            // INVISIBLE rather than GONE keeps the icon's space in the layout while the tag name
            // collapses.
            holder.tagStarIcon.visibility = View.INVISIBLE
            holder.tagNameView.visibility = View.GONE
            holder.dashView.setBackgroundColor(holder.itemView.resources.getColor(R.color.dark_gray))
        }
        // The sound icon marks a note that has a text-to-speech file path.
        if (note.noteTtsPath != null && note.noteTtsPath != "") {
            holder.soundIcon.visibility = View.VISIBLE
        } else {
            holder.soundIcon.visibility = View.GONE
        }

        // A sketch is shown only when the note is flagged as a sketch and has image data.
        if (note.sketchSignImg != null && note.isSketch) {
            holder.sketchView.visibility = View.VISIBLE
            val sketchBitmap = NoteFileUtils.decodeBitmap(note.sketchSignImg!!)
            // Scaled to a fixed 150 by 200 without filtering, so the sketch's aspect ratio is not
            // preserved.
            val resizedBitmap = scaleBitmap(sketchBitmap, 150, 200)
            holder.sketchView.setImageBitmap(resizedBitmap)
        } else {
            holder.sketchView.visibility = View.GONE
        }

        // Holders are recycled, so every attachment slot is hidden first and only re-shown for
        // files that exist on disk.
        holder.image1View.visibility = View.GONE
        holder.image2View.visibility = View.GONE
        holder.image3View.visibility = View.GONE
        holder.audio1View.visibility = View.GONE
        holder.audio2View.visibility = View.GONE
        holder.audio3View.visibility = View.GONE
        // Each slot is shown only if its file exists. For example, with two paths where the first
        // file is missing, only image2View becomes visible. Lists of any size other than 1, 2 or 3
        // show no image slots.
        if (note.noteImage != null) {
            when (note.noteImage!!.size) {
                1 -> {
                    if (File(note.noteImage!![0]).exists()) {
                        holder.image1View.visibility = View.VISIBLE
                    }
                }

                2 -> {
                    if (File(note.noteImage!![0]).exists()) {
                        holder.image1View.visibility = View.VISIBLE
                    }
                    if (File(note.noteImage!![1]).exists()) {
                        holder.image2View.visibility = View.VISIBLE
                    }
                }

                3 -> {
                    if (File(note.noteImage!![0]).exists()) {
                        holder.image1View.visibility = View.VISIBLE
                    }
                    if (File(note.noteImage!![1]).exists()) {
                        holder.image2View.visibility = View.VISIBLE
                    }
                    if (File(note.noteImage!![2]).exists()) {
                        holder.image3View.visibility = View.VISIBLE
                    }
                }
            }
        }
        // Audio slots follow the same rule as images, one slot per existing file for lists of one
        // to three paths.
        if (note.noteAudioPath != null) {
            when (note.noteAudioPath!!.size) {
                1 -> {
                    if (File(note.noteAudioPath!![0]).exists()) {
                        holder.audio1View.visibility = View.VISIBLE
                    }
                }

                2 -> {
                    if (File(note.noteAudioPath!![0]).exists()) {
                        holder.audio1View.visibility = View.VISIBLE
                    }
                    if (File(note.noteAudioPath!![1]).exists()) {
                        holder.audio2View.visibility = View.VISIBLE
                    }
                }

                3 -> {
                    if (File(note.noteAudioPath!![0]).exists()) {
                        holder.audio1View.visibility = View.VISIBLE
                    }
                    if (File(note.noteAudioPath!![1]).exists()) {
                        holder.audio2View.visibility = View.VISIBLE
                    }
                    if (File(note.noteAudioPath!![2]).exists()) {
                        holder.audio3View.visibility = View.VISIBLE
                    }
                }
            }
        }
        // The checkbox is set from checkedStates on every bind because a recycled holder may carry
        // another row's state.
        holder.checkBox.isChecked = checkedStates[position]
        // In selection mode the reminder layout is INVISIBLE, not GONE, so rows keep their height
        // while the checkbox replaces the action menu.
        if (selectionMode) {
            holder.actionMenu.visibility = View.GONE
            holder.checkBox.visibility = View.VISIBLE
            holder.reminderLayout.visibility = View.INVISIBLE
        } else {
            selectionMode = false
            holder.reminderLayout.visibility = if (note.noteRemindTime != 0L) View.VISIBLE else View.GONE
            holder.checkBox.visibility = View.GONE
            if (showActions) {
                holder.actionMenu.visibility = View.VISIBLE
            } else {
                holder.actionMenu.visibility = View.GONE
            }
        }
        // position is captured at bind time. The menu gets the details text as displayed, which is
        // the HTML rendered to plain characters by toString.
        holder.actionMenu.setOnClickListener { v: View ->
            showNoteMenu(
                position,
                holder.actionMenu,
                v.context,
                holder.detailsView.text.toString()
            )
        }
        // Only the flag for this row changes, then checkedCountListener gets the new count.
        holder.checkBox.setOnClickListener { view ->
            val isChecked = (view as CheckBox).isChecked
            checkedStates[position] = isChecked
            for (state in checkedStates) {
            }
            checkedCountListener?.onCheckedCountChanged(checkedStates.count { it })
        }

        // In selection mode a tap on the card goes through the checkbox, toggling it and running
        // its listener, so the flag and count stay in step.
        holder.cardView.setOnClickListener { view ->
            if (selectionMode) {
                holder.checkBox.performClick()
            } else {
                clickListener.onItemClick(view, position)
            }
        }

        // The long press is always consumed, so the click on release does not uncheck the row.
        // Before it, the row is marked, the checked count is reported and every row is rebound so
        // checkboxes replace the action menus.
        holder.cardView.setOnLongClickListener { view ->
            selectionMode = true
            checkedStates[position] = true
            val checkedCount = checkedStates.count { it }
            checkedCountListener?.onCheckedCountChanged(checkedCount)

            notifyDataSetChanged() // Notify all UI changes
            clickListener.onItemLongClick(view, position)
            true
        }
        // A note with no visible content is reported to the listener
        if (holder.sketchView.visibility == View.GONE &&
            holder.titleView.visibility == View.GONE &&
            holder.detailsView.visibility == View.GONE &&
            holder.image1View.visibility == View.GONE &&
            holder.image2View.visibility == View.GONE &&
            holder.image3View.visibility == View.GONE &&
            holder.audio1View.visibility == View.GONE &&
            holder.audio2View.visibility == View.GONE &&
            holder.audio3View.visibility == View.GONE
        ) {
            // This runs on every bind, so the listener can be told about the same empty row again
            // when it is rebound.
            clickListener.onItemSwiped(position)
        }
    }

    /**
     * Passing false skips bilinear filtering when resizing.
     */
    private fun scaleBitmap(original: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
        return Bitmap.createScaledBitmap(original, newWidth, newHeight, false)
    }

    /**
     * Set when a reminder is requested from the popup and cleared when the event category prompt
     * is dismissed.
     */
    private var pendingEvent = false

    @SuppressLint("InflateParams")
    private fun showNoteMenu(position: Int, anchorView: View, context: Context, text: String) {
        val binding: CustomNoteListPopupBinding =
            CustomNoteListPopupBinding.inflate(LayoutInflater.from(context))

        // The final true makes the popup focusable.
        val popupWindow = PopupWindow(
            binding.root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)

        // With TOP or START gravity, the popup's top-left corner lands on the anchor's top-left
        // screen position.
        popupWindow.showAtLocation(anchorView, Gravity.TOP or Gravity.START, location[0], location[1])
        binding.setReminder.setOnClickListener {
            // Event types for category type 1 are loaded asynchronously. The callback opens a
            // category prompt, and choosing a type starts EventActivity prefilled with today's
            // start time and the note text, followed by an interstitial ad. The context is cast to
            // Activity, so the menu's view context must belong to one.
            context.getEventRepository().getEventTypesForCategory(
                context as Activity, type = 1, callback = { result: ArrayList<EventType> ->
                EventCategoryPromptDialog(object : EventCategoryPromptDialog.DismissListener {
                    override fun onDismiss() {
                        pendingEvent = false
                    }
                }, result, onSelect = { eventType: Int ->
                    val intent = Intent(context, EventActivity::class.java)
                    intent.putExtra("new_event_start_ts", context.getNewEventStartTime(DateFormatter.getTodayCode(), false))
                    intent.putExtra("EVENT_TYPE", eventType)
                    intent.putExtra("NOTE_DESCRIPTION", text)
                    intent.putExtra("FROM_NOTE_PAGE", true)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                    AdManager.getInstance().showInterstitial(context as Activity, "Add_Note_Page", "Default", false)
                }).show(activity.supportFragmentManager, "EventCategoryPrompt")
            })
            // This runs right after the request is made, before the callback or the prompt
            // appears, and the popup closes straight away.
            pendingEvent = true
            popupWindow.dismiss()
        }
        binding.archive.setOnClickListener {
            // Archiving only sets the flag and saves through the repository; the note object stays
            // in memory.
            val note: NoteModel = getNote(position)
            note.isArchived = true
            eventListener?.updateNote(note)
            // The row leaves the shown list and allNotes, so an empty filter constraint does not
            // bring it back.
            notes!!.removeAt(position)
            // remove(note) drops the first element equal to the note, while removeAt above removes
            // by the captured position.
            allNotes.remove(note)
            notifyDataSetChanged()
            popupWindow.dismiss()
        }

        binding.delete.setOnClickListener {
            val note: NoteModel = getNote(position)
            // Delete moves the note to trash by flag, in the same way as archiving, rather than
            // erasing it.
            note.isTrash = true
            eventListener?.updateNote(note)
            notes!!.removeAt(position)
            allNotes.remove(note)
            notifyDataSetChanged()
            popupWindow.dismiss()
        }

        binding.export.setOnClickListener {
            // Export shares a one-element list, so the same sharing path serves single notes.
            val notesToShare = ArrayList<NoteModel>()
            notesToShare.add(getNote(position))
            if (notesToShare.isNotEmpty()) {
                ShareUtils.shareNotes(context, notesToShare)
            }
            popupWindow.dismiss()
        }
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Android's Filter runs this off the main thread. An empty constraint copies all of
             * allNotes; otherwise only titles are matched, case-insensitively in the default
             * locale.
             */
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filterResults = FilterResults()
                filteredNotes = ArrayList()
                println("constraint = [" + constraint + "]")
                println("notesDupli = " + (allNotes).size)
                println("constraint.isEmpty = " + (constraint!!.isEmpty()))
                if (constraint.isNotEmpty()) {
                    // trim with it <= ' ' strips leading and trailing spaces and control
                    // characters, so " Shop " becomes "shop" and matches a title such as "Shopping
                    // List".
                    val filterPattern = constraint.toString().lowercase(Locale.getDefault()).trim { it <= ' ' }
                    for (i in 0 until (allNotes).size) {
                        if (((allNotes)[i].noteTitle.orEmpty()
                                .lowercase(Locale.getDefault()).contains(filterPattern))
                        ) {
                            filteredNotes!!.add((allNotes)[i])
                        }
                    }
                } else {
                    filteredNotes!!.addAll((allNotes))
                    Log.e("notes_list_issue", "getFilter - notes - " + filteredNotes!!.size)
                }
                filterResults.values = filteredNotes
                filterResults.count = filteredNotes!!.size
                // The fragment's empty view is shown when nothing matches and hidden otherwise.
                if (filterResults.count <= 0) {
                    NoteFragment.setEmptyViewVisibility(View.VISIBLE)
                } else {
                    NoteFragment.setEmptyViewVisibility(View.GONE)
                }

                return filterResults
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // Runs on the main thread. The results are passed to updateNotes, which copies
                // them into a new shown list and clears the selection.
                if (results!!.values != null || results.count > 0) {
                    Log.e("notes_list_issue", "publishResults - notes size - " + notes!!.size)
                    updateNotes(results.values as ArrayList<NoteModel>)
                } else {
                    // Otherwise the shown list is emptied and refilled from allNotes through
                    // updateNotes.
                    notes!!.clear()
                    Log.e("notes_list_issue", "publishResults - else - notes size - " + notes!!.size)
                    updateNotes(allNotes)
                }
            }
        }
    }

    /**
     * The count follows the shown list, not allNotes, so filtered-out rows are not counted.
     */
    override fun getItemCount(): Int {
        return notes!!.size
    }

    /**
     * Throws if the shown list is null or the position is out of range.
     */
    fun getNote(position: Int): NoteModel {
        return notes?.get(position)!!
    }

    fun setCheckedCountListener(listener: CheckedCountListener) {
        this.checkedCountListener = listener
    }

    /**
     * Each view is looked up once per holder and reused on every bind.
     */
    class NoteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cardView: CardView = itemView.findViewById(R.id.mainLL)
        val titleView: TextView = itemView.findViewById(R.id.item_title)
        val detailsView: TextView = itemView.findViewById(R.id.item_details)
        val dateTimeView: TextView = itemView.findViewById(R.id.item_date_time)
        val tagNameView: TextView = itemView.findViewById(R.id.item_tagname)
        val tagStarIcon: ImageView = itemView.findViewById(R.id.item_tag_star)
        val reminderText: TextView = itemView.findViewById(R.id.item_txt_reminder)
        val reminderIcon: ImageView = itemView.findViewById(R.id.item_img_reminder)
        val reminderLayout: View = itemView.findViewById(R.id.reminderRL)
        val image1View: ImageView = itemView.findViewById(R.id.item_image1)
        val image2View: ImageView = itemView.findViewById(R.id.item_image2)
        val image3View: ImageView = itemView.findViewById(R.id.item_image3)
        val audio1View: ImageView = itemView.findViewById(R.id.item_audio1)
        val audio2View: ImageView = itemView.findViewById(R.id.item_audio2)
        val audio3View: ImageView = itemView.findViewById(R.id.item_audio3)
        val sketchView: ImageView = itemView.findViewById(R.id.item_sketch)
        private val tagLayout: LinearLayout = itemView.findViewById(R.id.ll_hide_tag)
        val soundIcon: ImageView = itemView.findViewById(R.id.item_sound)
        val dashView: View = itemView.findViewById(R.id.item_view_dash)
        val checkBox: CheckBox = itemView.findViewById(R.id.cb_long_click)
        /**
         * Holds the colour of the last tagged note bound to this holder.
         */
        var tintColor = 0
        val actionMenu: ImageView = itemView.findViewById(R.id.actionMenu)
    }
}
