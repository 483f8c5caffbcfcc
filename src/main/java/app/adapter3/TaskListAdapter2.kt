/*
 * Backs a RecyclerView of task cards that can be searched by title and put into multi-select. The
 * caller's list becomes displayedTasks, which holds the rows on screen, and allTasks keeps a
 * master copy. The filter searches allTasks and passes its result through replaceDisplayedTasks,
 * while replaceTasks refills both lists and resets selection. Selection lives in isSelectionMode
 * and checkedItems, one flag per row position. Long clicks, the checkbox, clearSelection and
 * replaceTasks change it, and each of these except the checkbox calls notifyDataSetChanged so
 * every row rebinds. Clicks, long clicks and onItemSwiped go out through the ViewEventListener.
 */
package app.adapter3

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.files.TaskFragment
import app.listener.ViewEventListener
import model.TaskModel
import app.notes.NoteFileUtils
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R
import java.io.File
import java.util.ArrayList

/**
 * context is only handed on to each row's nested TaskListAdapter, and recyclerViewClickListener
 * receives every row event this adapter raises.
 */
class TaskListAdapter2(
    task: MutableList<TaskModel>,
    private var recyclerViewClickListener: ViewEventListener,
    private var context: Context?
) : RecyclerView.Adapter<TaskListAdapter2.TaskViewHolder>(), Filterable {
    /**
     * The caller's list is used directly, not copied, and must be an ArrayList or this cast
     * throws. allTasks keeps its own copy for the filter.
     */
    private var displayedTasks: ArrayList<TaskModel>? = task as ArrayList<TaskModel>
    /**
     * allTasks is the list the filter searches. Only replaceTasks changes its contents, so
     * filtering and replaceDisplayedTasks never shrink it.
     */
    private var allTasks: ArrayList<TaskModel> = ArrayList(displayedTasks!!)
    /**
     * Rebuilt on every performFiltering call, and the same object is returned as the results'
     * values before publishResults copies it.
     */
    private var filteredTasks: ArrayList<TaskModel>? = null
    /**
     * Flags are indexed by row position in displayedTasks, not tied to a task. They are sized only
     * here and in replaceTasks, and filtering changes the row count without resizing them. The
     * JvmName keeps the generated getter from clashing on the JVM with the explicit
     * getCheckedItems below.
     */
    var checkedItems: BooleanArray = BooleanArray(task.size)
        @JvmName("checkedItemsArray") get
        private set
    var isSelectionMode: Boolean = false
        private set

    // The task lists read the two flags above under these names too.
    var selectionMode: Boolean
        /**
         * Renamed because the default getter, getSelectionMode(), would clash with the explicit
         * function of that name below.
         */
        @JvmName("selectionModeFlag") get() = isSelectionMode
        set(value) { isSelectionMode = value }

    fun getSelectionMode(): Boolean = isSelectionMode

    fun getCheckedItems(): BooleanArray = checkedItems
    private var listAdapter: TaskListAdapter? = null
    /**
     * Whichever list displayedTasks points to is cleared and refilled in place. Before any filter
     * result has been published, that is the caller's own list.
     */
    fun replaceTasks(newNotes: ArrayList<TaskModel>) {
        displayedTasks!!.clear()
        displayedTasks!!.addAll(newNotes)
        allTasks.clear()
        allTasks.addAll(newNotes)
        // A fresh array drops flags that belonged to the old rows and matches the new row count.
        checkedItems = BooleanArray(newNotes.size)
        isSelectionMode = false
        notifyDataSetChanged()
    }

    /**
     * Each row's state is set on every branch where possible because holders are recycled, and a
     * view left untouched keeps the previous task's look.
     */
    override fun onBindViewHolder(holder: TaskViewHolder, position: Int) {
        val noteModel = getTaskAt(position)
        // A colour code of 0 counts as unset and gives a white card.
        if (noteModel.taskColorCode != 0) holder.cardView.setCardBackgroundColor(noteModel.taskColorCode) else holder.cardView.setCardBackgroundColor(
            Color.WHITE
        )
        // Both a null title and an empty title hide the title view.
        if (noteModel.taskTittle != null && (noteModel.taskTittle != "")) {
            holder.titleView.visibility = View.VISIBLE
            holder.titleView.text = noteModel.taskTittle
        } else holder.titleView.visibility = View.GONE
        holder.dateTimeView.text = NoteFileUtils.formatDateTime(noteModel.createdAt)
        if (noteModel.taskRemindTime != 0L) {
            holder.reminderLayout.visibility = View.VISIBLE
            if (!noteModel.isWeek) holder.reminderText.text =
                NoteFileUtils.formatDateTime(noteModel.taskRemindTime)
            else {
                // For weekly reminders the last character of taskDisplayWeek is dropped. For
                // example, "Mon,Tue," becomes "Mon,Tue", which is followed by " , " and the
                // formatted time.
                holder.reminderText.text =
                    noteModel.taskDisplayWeek!!.substring(0, noteModel.taskDisplayWeek!!.length - 1) + " , " + NoteFileUtils.formatTime(
                        noteModel.taskRemindTime
                    )
            }
            holder.reminderIcon.visibility = View.VISIBLE
        }
        // Four cases: tag and favourite, tag only, favourite only, or neither. A favourite
        // prefixes the tag text with "*", and a tag tints the icon and divider with its colour.
        if (noteModel.isTagAdded && noteModel.isFavourite) {
            holder.tagNameView.visibility = View.VISIBLE
            holder.tagNameView.text = "*" + noteModel.taskTagName!!
            holder.starIcon.visibility = View.VISIBLE
            holder.tagColor = noteModel.taskTagColor!!
            holder.starIcon.setImageResource(R.drawable.ic_tag_star)
            holder.starIcon.setColorFilter(holder.tagColor)
            holder.dividerView.setBackgroundColor(holder.tagColor)
        } else if (noteModel.isTagAdded) {
            holder.tagNameView.visibility = View.VISIBLE
            holder.tagNameView.text = noteModel.taskTagName!!
            holder.starIcon.visibility = View.VISIBLE
            holder.tagColor = noteModel.taskTagColor!!
            holder.starIcon.setImageResource(R.drawable.ic_tag)
            holder.starIcon.setColorFilter(holder.tagColor)
            holder.dividerView.setBackgroundColor(holder.tagColor)
        } else if (noteModel.isFavourite) {
            holder.tagNameView.visibility = View.VISIBLE
            holder.tagNameView.text = "*"
            holder.starIcon.visibility = View.VISIBLE
            holder.starIcon.setImageResource(R.drawable.ic_star_tool)
            holder.starIcon.setColorFilter(holder.itemView.resources.getColor(R.color.colorBlue))
            holder.dividerView.setBackgroundColor(holder.itemView.resources.getColor(R.color.colorBlue))
        } else {
            holder.starIcon.visibility = View.INVISIBLE
            holder.tagNameView.visibility = View.GONE
            holder.dividerView.setBackgroundColor(holder.itemView.resources.getColor(R.color.dark_gray))
        }
        // All three audio icons are hidden first, so a recycled row never keeps icons from an
        // earlier task.
        holder.audio1Icon.visibility = View.GONE
        holder.audio2Icon.visibility = View.GONE
        holder.audio3Icon.visibility = View.GONE
        if (noteModel.taskAudioPath != null) {
            // Only lists of size 1 to 3 are handled, and each path shows its icon only if the file
            // exists. For size 0 or 4 no icon shows.
            when (noteModel.taskAudioPath!!.size) {
                1 -> {
                    if (File(
                            noteModel.taskAudioPath!!
                                .get(0)
                        ).exists()
                    ) {
                        holder.audio1Icon.visibility = View.VISIBLE
                    }
                }

                2 -> {
                    if (File(
                            noteModel.taskAudioPath!!
                                .get(0)
                        ).exists()
                    ) {
                        holder.audio1Icon.visibility = View.VISIBLE
                    }
                    if (File(
                            noteModel.taskAudioPath!!
                                .get(1)
                        ).exists()
                    ) {
                        holder.audio2Icon.visibility = View.VISIBLE
                    }
                }

                3 -> {
                    if (File(
                            noteModel.taskAudioPath!!
                                .get(0)
                        ).exists()
                    ) {
                        holder.audio1Icon.visibility = View.VISIBLE
                    }
                    if (File(
                            noteModel.taskAudioPath!!
                                .get(1)
                        ).exists()
                    ) {
                        holder.audio2Icon.visibility = View.VISIBLE
                    }
                    if (File(
                            noteModel.taskAudioPath!!
                                .get(2)
                        ).exists()
                    ) {
                        holder.audio3Icon.visibility = View.VISIBLE
                    }
                }
            }
        }

        // Setting isChecked from code does not fire the click listener, so binding does not write
        // back into checkedItems.
        holder.selectCheckBox.isChecked = checkedItems[position]
        // This overrides the reminderLayout visibility set above: it is hidden while selecting and
        // otherwise shown only when the task has a reminder time.
        if (isSelectionMode) {
            holder.selectCheckBox.visibility = View.VISIBLE
            holder.reminderLayout.visibility = View.INVISIBLE
        } else {
            isSelectionMode = false
            holder.reminderLayout.visibility =
                if (noteModel.taskRemindTime != 0L) View.VISIBLE else View.GONE
            holder.selectCheckBox.visibility = View.GONE
        }
        // The lambda captures the position at bind time. The checkbox is the only path that clears
        // a single flag, including when a card click forwards to it.
        holder.selectCheckBox.setOnClickListener { view: View ->
            checkedItems[position] =
                (view as CheckBox).isChecked
        }
        // A new TaskListAdapter is built on every bind. The listAdapter field only keeps the last
        // one created.
        if (noteModel.taskTextList != null && !noteModel.taskTextList!!.isEmpty()) {
            listAdapter = TaskListAdapter(
                noteModel, noteModel.taskTextList,
                noteModel.checkBox, context
            )
            holder.attachmentListView.visibility = View.VISIBLE
            holder.attachmentListView.adapter = listAdapter
        } else holder.attachmentListView.visibility = View.GONE

        // If a row ends up with no title, no text list and no existing audio file, the listener's
        // onItemSwiped is called for it during binding, and this happens on every rebind of that
        // row.
        if (holder.titleView.visibility == View.GONE && holder.attachmentListView.visibility == View.GONE && holder.audio1Icon.visibility == View.GONE && holder.audio2Icon.visibility == View.GONE && holder.audio3Icon.visibility == View.GONE) {
            recyclerViewClickListener.onItemSwiped(position)
        }
        // In selection mode a click toggles the checkbox through performClick, which runs the
        // listener above and updates checkedItems. Otherwise the click is forwarded with the bound
        // position.
        holder.cardView.setOnClickListener { view: View? ->
            if (isSelectionMode) {
                holder.selectCheckBox.performClick()
            } else recyclerViewClickListener.onItemClick(view, position)
        }
        // A long click starts selection mode, marks this item and rebinds every row so all
        // checkboxes show. The long press is consumed, so the click on release does not uncheck it.
        holder.cardView.setOnLongClickListener { view: View? ->
            isSelectionMode = true
            checkedItems[position] = true
            notifyDataSetChanged()
            recyclerViewClickListener.onItemLongClick(view, position)
            true
        }
        // The content layout repeats the card's click handling, so a tap behaves the same
        // whichever of the two views receives it.
        holder.contentLayout.setOnClickListener { view: View? ->
            if (isSelectionMode) {
                holder.selectCheckBox.performClick()
            } else recyclerViewClickListener.onItemClick(view, position)
        }
        // Same as the card's long click: it enters selection mode, checks this row and rebinds
        // everything.
        holder.contentLayout.setOnLongClickListener { view: View? ->
            isSelectionMode = true
            checkedItems[position] = true
            notifyDataSetChanged()
            recyclerViewClickListener.onItemLongClick(view, position)
            true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskViewHolder {
        // Inflated against the parent without attaching, so the root's layout_width and
        // layout_height from XML are applied.
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_task_list, parent, false)
        return TaskViewHolder(
            itemView
        )
    }

    /**
     * Only the first itemCount flags are reset, and every row then rebinds with its checkbox
     * hidden.
     */
    fun clearSelection() {
        isSelectionMode = false
        for (i in 0 until itemCount) {
            if (checkedItems[i]) checkedItems[i] = false
        }
        notifyDataSetChanged()
    }

    /**
     * Views are looked up once per holder and reused across binds.
     */
    class TaskViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var cardView: CardView = itemView.findViewById(R.id.mainLL)
            private set
        var contentLayout: RelativeLayout = itemView.findViewById(R.id.mainRL)
            private set
        var selectCheckBox: CheckBox =
            itemView.findViewById(R.id.cb_long_click)
            private set
        private var tagLayout: LinearLayout = itemView.findViewById(R.id.ll_hide_tag)
        val titleView: TextView = itemView.findViewById(R.id.item_title)
        val starIcon: ImageView = itemView.findViewById(R.id.item_tag_star)
        val tagNameView: TextView = itemView.findViewById(R.id.item_tagname)
        val dateTimeView: TextView = itemView.findViewById(R.id.item_date_time)
        val reminderText: TextView =
            itemView.findViewById(R.id.item_txt_reminder)
        val reminderIcon: ImageView =
            itemView.findViewById(R.id.item_img_reminder)
        val audio1Icon: ImageView = itemView.findViewById(R.id.item_audio1)
        val audio2Icon: ImageView = itemView.findViewById(R.id.item_audio2)
        val audio3Icon: ImageView = itemView.findViewById(R.id.item_audio3)
        val dividerView: View = itemView.findViewById(R.id.item_view_dash)
        val attachmentListView: ListView =
            itemView.findViewById(R.id.listView)
        val reminderLayout: View = itemView.findViewById(R.id.reminderRL)
        /**
         * Holds the last tag colour applied to this holder. The favourite-only and plain branches
         * do not update it.
         */
        var tagColor: Int = 0
    }

    /**
     * Both branches leave displayedTasks as a new ArrayList of the given tasks, so later changes
     * to the argument do not reach the adapter. allTasks and checkedItems are not touched.
     */
    fun replaceDisplayedTasks(data: MutableList<TaskModel>) {
        if (data.isEmpty()) {
            displayedTasks = ArrayList()
            this.notifyDataSetChanged()
        } else {
            displayedTasks = null
            displayedTasks = ArrayList()
            displayedTasks!!.addAll(data)
            this.notifyDataSetChanged()
        }
    }

    /**
     * Android runs performFiltering on a worker thread and publishResults on the main thread.
     */
    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filterResults = FilterResults()
                filteredTasks = ArrayList()
                // A null constraint throws here. An empty one yields every task.
                if (constraint!!.isNotEmpty()) {
                    val filterPattern =
                        constraint.toString().lowercase().trim { it <= ' ' }
                    for (i in allTasks.indices) {
                        val stringToSearch = allTasks[i]
                            .taskTittle.orEmpty().lowercase()
                        // A null title is searched as "", so it matches only an empty pattern.
                        if (stringToSearch.contains(filterPattern)) {
                            filteredTasks!!.add(allTasks[i])
                        }
                    }
                } else {
                    filteredTasks!!.addAll(allTasks)
                }
                filterResults.values = filteredTasks
                filterResults.count = filteredTasks!!.size
                // This call runs on the filtering thread, not from publishResults.
                if (filterResults.count <= 0) {
                    TaskFragment.setNoResultsVisibility(0)
                } else {
                    TaskFragment.setNoResultsVisibility(8)
                }
                return filterResults
            }

            @Suppress("UNCHECKED_CAST")
            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // This branch clears whatever list displayedTasks points to, then shows a fresh
                // copy of allTasks.
                if (results!!.values == null && results.count <= 0) {
                    displayedTasks!!.clear()
                    displayedTasks = allTasks
                    replaceDisplayedTasks(allTasks)
                } else {
                    // The result list is copied by replaceDisplayedTasks, so displayedTasks never
                    // shares the filter's list.
                    val list: MutableList<TaskModel> =
                        results.values as ArrayList<TaskModel>
                    replaceDisplayedTasks(list)
                }
            }
        }
    }

    /**
     * This throws if displayedTasks is null, which replaceDisplayedTasks leaves it only between
     * two of its own assignments.
     */
    override fun getItemCount(): Int {
        return displayedTasks?.size!!
    }

    /**
     * Positions index displayedTasks, meaning the filtered rows currently shown, not allTasks.
     */
    fun getTaskAt(position: Int): TaskModel {
        return displayedTasks?.get(position)!!
    }
}
