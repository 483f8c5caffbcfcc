/*
 * Shows the stored tasks in a RecyclerView, as either a two-column staggered grid or a vertical
 * list depending on NotesPreferences. loadTasks shows a progress dialog and subscribes a new
 * TaskObserver to the repository's LiveData. Its onChanged closes the dialog, then creates or
 * refreshes the adapter or shows the empty message. Changes come from task details results
 * (request code 203), swipes and the delete or restore dialogs. Every change is followed by
 * loadTasks. Positions in the adapter's checked items are used as indexes into taskList, so the
 * two must stay in the same order.
 */
package app.files

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.adapter3.TaskListAdapter2
import app.listener.ViewEventListener
import app.settings2.NotesPreferences
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R
import model.TaskModel
import y4.TaskRepository

class TaskListFragment : BaseNoteFragment(R.layout.fragment_feature) {
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The value 203 matches the request code used by openTaskDetails.
        if (requestCode == 203 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                val taskModel =
                    data.getSerializableExtra("intent_for_task") as TaskModel
                // When "intent_blank_task" is true the returned task is deleted rather than
                // updated. A missing extra counts as false, so the task is updated.
                if (!data.getBooleanExtra("intent_blank_task", false)) {
                    taskRepository!!.update(taskModel)
                } else {
                    taskRepository!!.delete(taskModel)
                }
                loadTasks()
            }
        }
    }

    /**
     * Holds the last non-empty list delivered to the observer, which selection positions index
     * into.
     */
    private var taskList: ArrayList<TaskModel>? = null

    private lateinit var tvNoItem: TextView
    private lateinit var recyclerView: RecyclerView
    private var adapter: TaskListAdapter2? = null
    private var taskRepository: TaskRepository? = null
    /**
     * Kept so the next loadTasks can remove the previous subscription before adding a new one.
     */
    private var tasksLiveData: LiveData<*>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_feature, parent, false)
        taskRepository = TaskRepository(requireActivity())
        tvNoItem = rootView.findViewById(R.id.tv_no_item)
        recyclerView = rootView.findViewById(R.id.recycleView)
        // Clearing the adapter makes the first onChanged after a new view create a fresh adapter
        // attached to this RecyclerView.
        adapter = null
        val notesPrefs = NotesPreferences(requireActivity())

        val isListSelected = notesPrefs.getShowList()
        // When the list option is off the tasks are laid out as a two-column staggered grid, and
        // when it is on they form a vertical list.
        if (!isListSelected) {
            recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        } else {
            recyclerView.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        }
        loadTasks()
        return rootView
    }

    fun loadTasks() {
        // The progress shown here is dismissed in TaskObserver.onChanged.
        showProgress(context)
        // Removes observers from the previous call, so each reload leaves a single active
        // observer.
        tasksLiveData?.removeObservers(viewLifecycleOwner)
        val liveData = taskRepository!!.getTasks()!!
        tasksLiveData = liveData
        liveData.observe(viewLifecycleOwner, TaskObserver())
    }

    /**
     * The same object receives LiveData updates and acts as the adapter's click and swipe
     * listener.
     */
    private inner class TaskObserver : Observer<List<TaskModel>?>, ViewEventListener {
        override fun onItemClick(view: View?, position: Int) {
            // A tap opens task details only when the adapter is not in selection mode.
            if (!adapter!!.getSelectionMode()) {
                openTaskDetails(adapter!!.getTaskAt(position))
                trackEvent("Reminder", "Default")
            }
        }

        override fun onItemLongClick(view: View?, position: Int): Boolean {
            return false
        }

        /**
         * A swipe deletes the task at once, with no confirmation, and then reloads.
         */
        override fun onItemSwiped(position: Int) {
            taskRepository!!.delete(adapter!!.getTaskAt(position))
            loadTasks()
        }

        override fun onChanged(taskModels: List<TaskModel>?) {
            dismissProgress()
            if (taskModels != null) {
                if (!taskModels.isEmpty()) {
                    // The cast requires the repository to deliver an ArrayList, and it throws
                    // otherwise.
                    taskList = taskModels as ArrayList<TaskModel>
                    tvNoItem.visibility = View.GONE
                    recyclerView.visibility = View.VISIBLE
                    // The first non-empty result creates the adapter, and later results replace
                    // its contents.
                    if (adapter == null) {
                        adapter = TaskListAdapter2(taskModels, this, context)
                        recyclerView.adapter = adapter
                    } else {
                        adapter!!.replaceTasks(taskList!!)
                    }
                } else {
                    // An empty result drops the adapter, so the delete and restore dialogs do
                    // nothing until tasks reappear.
                    adapter = null
                    showEmptyState()
                }
            }
        }
    }

    private fun showEmptyState() {
        tvNoItem.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
    }

    fun showDeleteConfirmation() {
        if (adapter != null && adapter!!.getItemCount() > 0) {
            val selectedItems: ArrayList<TaskModel> = ArrayList()
            // Collects checked positions only to learn whether at least one item is selected.
            for (i in 0 until adapter!!.getItemCount()) {
                if (adapter!!.getCheckedItems().get(i)) {
                    selectedItems.add(taskList!![i])
                }
            }
            if (selectedItems.size > 0) {
                val builder = AlertDialog.Builder(context)
                builder.setTitle(R.string.delete_note)
                builder.setPositiveButton(context?.resources?.getString(R.string.yes)) { dialog, which ->

                    for (i in adapter!!.getItemCount() - 1 downTo 0) {
                        if (adapter!!.getCheckedItems().get(i)) {
                            val temp = taskList!![i]
                            taskRepository!!.delete(temp);
                        }
                    }
                    // A single reload runs after all the deletions.
                    loadTasks();
                    showMessage(context?.resources?.getString(R.string.deleted_successfully) + "");
                    dialog.dismiss()
                }
                builder.setNegativeButton(context?.resources?.getString(R.string.no)) { dialog, which ->
                    dialog.dismiss()
                }

                builder.show()
            } else {
                showMessage(context?.resources?.getString(R.string.please_select_item) + "");
            }
        }
    }
    /**
     * Works like showDeleteConfirmation, but clears each checked task's trash flag and updates it
     * instead of deleting it.
     */
    fun showRestoreConfirmation() {
        if (adapter != null && adapter!!.getItemCount() > 0) {
            val selectedItems: ArrayList<TaskModel> = ArrayList()
            for (i in 0 until adapter!!.getItemCount()) {
                if (adapter!!.getCheckedItems().get(i)) {
                    selectedItems.add(taskList!![i])
                }
            }
            if (selectedItems.size > 0) {
                val builder = AlertDialog.Builder(context)
                builder.setTitle(R.string.restore_task)
                builder.setPositiveButton(context?.resources?.getString(R.string.yes)) { dialog, which ->
                    for (i in adapter!!.getItemCount() - 1 downTo 0) {
                        if (adapter!!.getCheckedItems().get(i)) {
                            val temp = taskList!![i]
                            temp.setTrash(false);
                            taskRepository!!.update(temp);
                        }
                    }
                    loadTasks();
                    showMessage(context?.resources?.getString(R.string.restored_successfully) + "");
                    // After restoring, it broadcasts "custom-task-refresh" with
                    // "intent_all_note_string" set to true, so local receivers of that action are
                    // told to refresh.
                    val intent1 = Intent("custom-task-refresh")
                    intent1.putExtra("intent_all_note_string", true)
                    LocalBroadcastManager.getInstance(requireActivity()).sendBroadcast(intent1)
                    dialog.dismiss()
                }
                builder.setNegativeButton(context?.resources?.getString(R.string.not_now)) { dialog, which ->
                    dialog.dismiss()
                }

                builder.show()
            } else {
                showMessage(context?.resources?.getString(R.string.please_select_item) + "");
            }
        }
    }

    /**
     * Returns true only when a selection was active and has been cleared, so the caller knows
     * whether the event was handled.
     */
    fun clearSelectionIfActive(): Boolean {
        return if (adapter != null && adapter!!.getSelectionMode()) {
            adapter!!.clearSelection()
            true
        } else {
            false
        }
    }

}
