/*
 * Shows a list of tasks taken from one of several LiveData sources in the task repository. The
 * source is chosen when the view is created, from the navigation type in the host activity's
 * intent, and filterByCategory can switch it later. Every source is attached through
 * observeSource, which removes the previous observer first, so only one source feeds the list at a
 * time. Each observer writes the shared tasks list, creates or refills the single adapter, and
 * also acts as that adapter's click, long-click and swipe listener. The bottom navigation runs
 * archive, trash, hide and export over the adapter's checked items, then refreshTasks subscribes
 * again and broadcasts a refresh.
 */
package app.files

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.adapter3.TaskListAdapter2
import app.listener.ViewEventListener
import model.TaskModel
import app.notes.NoteFilter
import app.notes.ShareUtils.companion as ShareUtils
import y4.TaskRepository
import app.settings2.NotesPreferences
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R

/**
 * The layout id is passed to the base class, but onCreateView inflates the same layout itself, and
 * the view it returns is the one used.
 */
class TaskFeatureFragment : BaseNoteFragment(R.layout.fragment_feature) {
    private lateinit var recyclerView: RecyclerView
    private lateinit var tvNoItem: TextView
    /**
     * Created in onCreateView. Every observe method and every batch action dereferences it with
     * !!, so none of them may run before the view is created.
     */
    private var taskRepository: TaskRepository? = null
    /**
     * Built by the first observer callback that receives a non-empty list and null until then.
     * While it is null, filterByCategory and filterTasks do nothing, and the bottom navigation
     * actions need it to be set.
     */
    private var taskAdapter: TaskListAdapter2? = null
    /**
     * Holds a NoteFilter code read from the activity intent, 0 when absent. refreshTasks and the
     * archive and hide toggles branch on it.
     */
    private var navigationType: Int = 0
    /**
     * Mirrors the list last delivered to a non-empty observer callback. Batch actions index into
     * it by adapter position and remove entries in place before handing it back to the adapter.
     */
    private var tasks: ArrayList<TaskModel>? = null
    private lateinit var bottomNavigationView: BottomNavigationView
    /**
     * Removal closure for whichever observer observeSource attached last; null until the first
     * subscription.
     */
    private var detachCurrent: (() -> Unit)? = null

    /**
     * Handles the batch-action menu. Every branch ends by hiding the bottom navigation and calling
     * refreshTasks, and the listener returns false, which tells BottomNavigationView not to show
     * the tapped item as selected.
     */
    private val navigationListener = BottomNavigationView.OnNavigationItemSelectedListener { item: MenuItem ->
        when (item.itemId) {
            R.id.botttom_navi_archive -> {
                // Get all the marked tasks
                for (i in taskAdapter!!.itemCount - 1 downTo 0) {
                    // checkedItems must be non-null and hold at least itemCount entries, since it
                    // is read at every position.
                    if (taskAdapter!!.checkedItems!![i]) {
                        val task = tasks!![i]
                        // Toggles rather than always setting. In the archive view, where
                        // navigationType equals the ARCHIVE code, this writes false and
                        // unarchives; in any other view it writes true.
                        task.isArchived = navigationType != NoteFilter.ARCHIVE.code
                        taskRepository!!.update(task)
                        tasks!!.removeAt(i)
                    }
                }
                // Hands the pruned list back so the removed rows leave the screen at once, before
                // refreshTasks reloads from the repository.
                taskAdapter!!.replaceTasks(tasks!!)
            }

            R.id.botttom_navi_delete -> {

                // Get all the marked tasks
                for (i in taskAdapter!!.itemCount - 1 downTo 0) {
                    if (taskAdapter!!.checkedItems!![i]) {
                        val task = tasks!![i]
                        // Moves a task to the trash only by setting the flag and calling update;
                        // the task stays in the repository.
                        task.isTrash = true
                        taskRepository!!.update(task)
                        tasks!!.removeAt(i)
                    }
                }
                taskAdapter!!.replaceTasks(tasks!!)
            }

            R.id.botttom_navi_export -> {
                // Get all the marked tasks
                val selectedNotes: MutableList<TaskModel> =
                    ArrayList()
                // Collects in reverse position order, so the exported list runs opposite to the
                // order on screen. Nothing is removed or updated in this branch.
                for (i in taskAdapter!!.itemCount - 1 downTo 0) {
                    if (taskAdapter!!.checkedItems!![i]) {
                        val task = tasks!![i]
                        selectedNotes.add(task)
                    }
                }
                // Nothing is exported when no item is checked.
                if (selectedNotes.size > 0) ShareUtils.exportTasks(
                    context,
                    selectedNotes
                )
            }

            R.id.botttom_navi_hide -> {

                // Get all the marked tasks
                for (i in taskAdapter!!.itemCount - 1 downTo 0) {
                    if (taskAdapter!!.checkedItems!![i]) {
                        val task = tasks!![i]
                        // Same toggle as archive: inside the hidden view the flag becomes false,
                        // and in every other view it becomes true.
                        task.isHidden = navigationType != NoteFilter.HIDDEN.code
                        taskRepository!!.update(task)
                        tasks!!.removeAt(i)
                    }
                }
                taskAdapter!!.replaceTasks(tasks!!)
            }
        }

        //Hide the bottom navigation
        bottomNavigationView.visibility = View.GONE
        // Subscribes again to the source for the current navigation type and sends the refresh
        // broadcast, after the branch above has already updated the shown list.
        refreshTasks()
        false
    }

    /**
     * Tells local receivers registered for this action that task data changed. The boolean extra
     * is always true.
     */
    private fun sendRefreshBroadcast() {
        val intent = Intent("custom-task-refresh")
        intent.putExtra("intent_all_note_string", true)
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
    }

    /**
     * Keeps at most one observer attached across all sources. The previous observer is detached
     * before the new one is added, and a fresh removal closure is stored. For example, calling
     * observeTags and then observeOffice removes the tags observer before the office one starts
     * receiving.
     */
    private fun <T> observeSource(source: LiveData<T>, owner: LifecycleOwner, observer: Observer<in T>) {
        detachCurrent?.invoke()
        source.observe(owner, observer)
        // Captures this exact source and observer, so the next detach removes only them even if
        // the following call passes a different source.
        detachCurrent = { source.removeObserver(observer) }
    }

    private fun observeArchive() {
        // Progress stays up until the new observer's first onChanged, which dismisses it whether
        // or not the list is null.
        showProgress(context)
        // Tied to the view's lifecycle, so delivery stops once the view is destroyed. Each call
        // attaches a new observer instance and detaches the previous one.
        observeSource(taskRepository!!.archiveTasks!!, viewLifecycleOwner, ArchiveObserver())
    }

    /**
     * Only switches visibility and text. The adapter and tasks keep their previous contents.
     */
    private fun showEmptyState(messageId: Int) {
        tvNoItem.visibility = View.VISIBLE
        tvNoItem.setText(messageId)
        recyclerView.visibility = View.GONE
    }

    /**
     * Observes the archived-tasks source and doubles as the adapter's event listener. Each
     * observer class below has this same logic and differs only in the source it is attached to.
     */
    private inner class ArchiveObserver : Observer<List<TaskModel?>>,
        ViewEventListener {
        override fun onChanged(taskList: List<TaskModel?>?) {
            // Dismissed first so the progress indicator closes even when the list is null; in that
            // case nothing else changes.
            dismissProgress()
            if (taskList != null) {
                if (!taskList.isEmpty()) {
                    // The unchecked cast needs the delivered list to be an ArrayList at runtime;
                    // any other List implementation throws ClassCastException here.
                    tasks = taskList as ArrayList<TaskModel>?
                    tvNoItem.visibility = View.GONE
                    recyclerView.visibility = View.VISIBLE
                    // The adapter is created once, with this observer as its listener. Later
                    // observers, even of other sources, only call replaceTasks, so click,
                    // long-click and swipe events keep going to whichever observer created the
                    // adapter.
                    if (taskAdapter == null) {
                        taskAdapter =
                            TaskListAdapter2(
                                taskList,
                                this,
                                context
                            )
                        recyclerView.adapter = taskAdapter
                    } else {
                        taskAdapter!!.replaceTasks(tasks!!)
                    }
                } else {
                    // An empty list hides the recycler and shows the no-items text, while tasks
                    // keeps its previous contents.
                    showEmptyState(R.string.no_items_found)
                }
            }
        }

        override fun onItemClick(view: View, position: Int) {
            // A tap opens the task only outside selection mode; during selection this method does
            // nothing.
            if (!taskAdapter!!.selectionMode) {
                val task = taskAdapter!!.getTaskAt(position)
                openTaskDetails(task)
                // Logged with the same category and label by every observer, whatever its source.
                trackEvent(
                    "Reminder",
                    "Default"
                )
            }
        }

        override fun onItemLongClick(
            view: View,
            position: Int
        ): Boolean {
            // Reads the adapter's selection flag at the time of the long click and shows the
            // batch-action bar only if the flag is already set. False is returned in both cases.
            val isVisible = taskAdapter!!.selectionMode
            if (isVisible) {
                bottomNavigationView.visibility = View.VISIBLE
            }
            return false
        }

        override fun onItemSwiped(position: Int) {
            val task = taskAdapter!!.getTaskAt(position)
            // A swipe passes the task at that position to insert, not update, and then reloads the
            // current source.
            taskRepository!!.insert(task)
            refreshTasks()
        }
    }

    private fun observeEvents() {
        showProgress(context)
        // Unlike the archive, hidden, reminder, starred and tag sources, this one is bound to the
        // fragment's own lifecycle rather than the view's. It stays attached across view
        // recreation until the next observeSource call detaches it or the fragment is destroyed.
        observeSource(taskRepository!!.eventTasks!!, this, EventsObserver())
    }

    /**
     * Observer and listener for the events source, reached only through filterByCategory with
     * category 4.
     */
    private inner class EventsObserver : Observer<List<TaskModel?>>,
        ViewEventListener {
        override fun onChanged(taskList: List<TaskModel?>?) {
            dismissProgress()
            if (taskList != null) {
                if (!taskList.isEmpty()) {
                    tasks = taskList as ArrayList<TaskModel>?
                    tvNoItem.visibility = View.GONE
                    recyclerView.visibility = View.VISIBLE
                    if (taskAdapter == null) {
                        taskAdapter =
                            TaskListAdapter2(
                                taskList,
                                this,
                                context
                            )
                        recyclerView.adapter = taskAdapter
                    } else {
                        taskAdapter!!.replaceTasks(tasks!!)
                    }
                } else {
                    showEmptyState(R.string.no_items_found)
                }
            }
        }

        override fun onItemClick(view: View, position: Int) {
            if (!taskAdapter!!.selectionMode) {
                val task = taskAdapter!!.getTaskAt(position)
                openTaskDetails(task)
                trackEvent(
                    "Reminder",
                    "Default"
                )
            }
        }

        override fun onItemLongClick(
            view: View,
            position: Int
        ): Boolean {
            val isVisible = taskAdapter!!.selectionMode
            if (isVisible) {
                bottomNavigationView.visibility = View.VISIBLE
            }
            return false
        }

        override fun onItemSwiped(position: Int) {
            val task = taskAdapter!!.getTaskAt(position)
            taskRepository!!.insert(task)
            refreshTasks()
        }
    }

    private fun observeHidden() {
        showProgress(context)
        // Bound to viewLifecycleOwner, so LiveData removes this observer itself when the view is
        // destroyed. A later detachCurrent call then asks to remove an observer that is already
        // gone, which LiveData ignores.
        observeSource(taskRepository!!.hiddenTasks!!, viewLifecycleOwner, HiddenObserver())
    }

    /**
     * Observer for the hidden-tasks source, attached at view creation or on refresh when the
     * navigation type is the HIDDEN code.
     */
    private inner class HiddenObserver : Observer<List<TaskModel?>>,
        ViewEventListener {
        override fun onChanged(taskList: List<TaskModel?>?) {
            dismissProgress()
            if (taskList != null) {
                if (!taskList.isEmpty()) {
                    tasks = taskList as ArrayList<TaskModel>?
                    tvNoItem.visibility = View.GONE
                    recyclerView.visibility = View.VISIBLE
                    if (taskAdapter == null) {
                        taskAdapter =
                            TaskListAdapter2(
                                taskList,
                                this,
                                context
                            )
                        recyclerView.adapter = taskAdapter
                    } else {
                        taskAdapter!!.replaceTasks(tasks!!)
                    }
                } else {
                    showEmptyState(R.string.no_items_found)
                }
            }
        }

        override fun onItemClick(view: View, position: Int) {
            if (!taskAdapter!!.selectionMode) {
                val task = taskAdapter!!.getTaskAt(position)
                openTaskDetails(task)
                trackEvent(
                    "Reminder",
                    "Default"
                )
            }
        }

        override fun onItemLongClick(
            view: View,
            position: Int
        ): Boolean {
            val isVisible = taskAdapter!!.selectionMode
            if (isVisible) {
                bottomNavigationView.visibility = View.VISIBLE
            }
            return false
        }

        override fun onItemSwiped(position: Int) {
            val task = taskAdapter!!.getTaskAt(position)
            taskRepository!!.insert(task)
            refreshTasks()
        }
    }

    private fun observeHome() {
        showProgress(context)
        // Home tasks, category 2 in filterByCategory, bound to the fragment's lifecycle like the
        // events source.
        observeSource(taskRepository!!.homeTasks!!, this, HomeObserver())
    }

    /**
     * Observer for home tasks, with the same behavior as the archive observer.
     */
    private inner class HomeObserver : Observer<List<TaskModel?>>,
        ViewEventListener {
        override fun onChanged(taskList: List<TaskModel?>?) {
            dismissProgress()
            if (taskList != null) {
                if (!taskList.isEmpty()) {
                    tasks = taskList as ArrayList<TaskModel>?
                    tvNoItem.visibility = View.GONE
                    recyclerView.visibility = View.VISIBLE
                    if (taskAdapter == null) {
                        taskAdapter =
                            TaskListAdapter2(
                                taskList,
                                this,
                                context
                            )
                        recyclerView.adapter = taskAdapter
                    } else {
                        taskAdapter!!.replaceTasks(tasks!!)
                    }
                } else {
                    showEmptyState(R.string.no_items_found)
                }
            }
        }

        override fun onItemClick(view: View, position: Int) {
            if (!taskAdapter!!.selectionMode) {
                val task = taskAdapter!!.getTaskAt(position)
                openTaskDetails(task)
                trackEvent(
                    "Reminder",
                    "Default"
                )
            }
        }

        override fun onItemLongClick(
            view: View,
            position: Int
        ): Boolean {
            val isVisible = taskAdapter!!.selectionMode
            if (isVisible) {
                bottomNavigationView.visibility = View.VISIBLE
            }
            return false
        }

        override fun onItemSwiped(position: Int) {
            val task = taskAdapter!!.getTaskAt(position)
            taskRepository!!.insert(task)
            refreshTasks()
        }
    }

    private fun observeInspirational() {
        showProgress(context)
        // Inspirational tasks, category 3 in filterByCategory, bound to the fragment's lifecycle.
        observeSource(taskRepository!!.inspirationalTasks!!, this, InspirationalObserver())
    }

    private inner class InspirationalObserver : Observer<List<TaskModel?>>,
        ViewEventListener {
        override fun onChanged(taskList: List<TaskModel?>?) {
            dismissProgress()
            if (taskList != null) {
                if (!taskList.isEmpty()) {
                    tasks = taskList as ArrayList<TaskModel>?
                    tvNoItem.visibility = View.GONE
                    recyclerView.visibility = View.VISIBLE
                    if (taskAdapter == null) {
                        taskAdapter =
                            TaskListAdapter2(
                                taskList,
                                this,
                                context
                            )
                        recyclerView.adapter = taskAdapter
                    } else {
                        taskAdapter!!.replaceTasks(tasks!!)
                    }
                } else {
                    showEmptyState(R.string.no_items_found)
                }
            }
        }

        override fun onItemClick(view: View, position: Int) {
            if (!taskAdapter!!.selectionMode) {
                val task = taskAdapter!!.getTaskAt(position)
                openTaskDetails(task)
                trackEvent(
                    "Reminder",
                    "Default"
                )
            }
        }

        override fun onItemLongClick(
            view: View,
            position: Int
        ): Boolean {
            val isVisible = taskAdapter!!.selectionMode
            if (isVisible) {
                bottomNavigationView.visibility = View.VISIBLE
            }
            return false
        }

        override fun onItemSwiped(position: Int) {
            val task = taskAdapter!!.getTaskAt(position)
            taskRepository!!.insert(task)
            refreshTasks()
        }
    }

    private fun observeOffice() {
        showProgress(context)
        // Office tasks, category 1 in filterByCategory, bound to the fragment's lifecycle.
        observeSource(taskRepository!!.officeTasks!!, this, OfficeObserver())
    }

    private inner class OfficeObserver : Observer<List<TaskModel?>>,
        ViewEventListener {
        override fun onChanged(taskList: List<TaskModel?>?) {
            dismissProgress()
            if (taskList != null) {
                if (!taskList.isEmpty()) {
                    tasks = taskList as ArrayList<TaskModel>?
                    tvNoItem.visibility = View.GONE
                    recyclerView.visibility = View.VISIBLE
                    if (taskAdapter == null) {
                        taskAdapter =
                            TaskListAdapter2(
                                taskList,
                                this,
                                context
                            )
                        recyclerView.adapter = taskAdapter
                    } else {
                        taskAdapter!!.replaceTasks(tasks!!)
                    }
                } else {
                    showEmptyState(R.string.no_items_found)
                }
            }
        }

        override fun onItemClick(view: View, position: Int) {
            if (!taskAdapter!!.selectionMode) {
                val task = taskAdapter!!.getTaskAt(position)
                openTaskDetails(task)
                trackEvent(
                    "Reminder",
                    "Default"
                )
            }
        }

        override fun onItemLongClick(
            view: View,
            position: Int
        ): Boolean {
            val isVisible = taskAdapter!!.selectionMode
            if (isVisible) {
                bottomNavigationView.visibility = View.VISIBLE
            }
            return false
        }

        override fun onItemSwiped(position: Int) {
            val task = taskAdapter!!.getTaskAt(position)
            taskRepository!!.insert(task)
            refreshTasks()
        }
    }

    private fun observeOthers() {
        showProgress(context)
        // Other tasks, category 5 in filterByCategory, bound to the fragment's lifecycle.
        observeSource(taskRepository!!.othersTasks!!, this, OthersObserver())
    }

    private inner class OthersObserver : Observer<List<TaskModel?>>,
        ViewEventListener {
        override fun onChanged(taskList: List<TaskModel?>?) {
            dismissProgress()
            if (taskList != null) {
                if (!taskList.isEmpty()) {
                    tasks = taskList as ArrayList<TaskModel>?
                    tvNoItem.visibility = View.GONE
                    recyclerView.visibility = View.VISIBLE
                    if (taskAdapter == null) {
                        taskAdapter =
                            TaskListAdapter2(
                                taskList,
                                this,
                                context
                            )
                        recyclerView.adapter = taskAdapter
                    } else {
                        taskAdapter!!.replaceTasks(tasks!!)
                    }
                } else {
                    showEmptyState(R.string.no_items_found)
                }
            }
        }

        override fun onItemClick(view: View, position: Int) {
            if (!taskAdapter!!.selectionMode) {
                val task = taskAdapter!!.getTaskAt(position)
                openTaskDetails(task)
                trackEvent(
                    "Reminder",
                    "Default"
                )
            }
        }

        override fun onItemLongClick(
            view: View,
            position: Int
        ): Boolean {
            val isVisible = taskAdapter!!.selectionMode
            if (isVisible) {
                bottomNavigationView.visibility = View.VISIBLE
            }
            return false
        }

        override fun onItemSwiped(position: Int) {
            val task = taskAdapter!!.getTaskAt(position)
            taskRepository!!.insert(task)
            refreshTasks()
        }
    }

    private fun observeReminder() {
        showProgress(context)
        // Reminder tasks, bound to the view's lifecycle. Used at view creation and by refreshTasks
        // for the REMINDER code.
        observeSource(taskRepository!!.reminderTasks!!, viewLifecycleOwner, ReminderObserver())
    }

    private inner class ReminderObserver : Observer<List<TaskModel?>>,
        ViewEventListener {
        override fun onChanged(taskList: List<TaskModel?>?) {
            dismissProgress()
            if (taskList != null) {
                if (!taskList.isEmpty()) {
                    // This variant casts to a non-null ArrayList, so the tasks!! below always
                    // holds here.
                    tasks = taskList as ArrayList<TaskModel>
                    tvNoItem.visibility = View.GONE
                    recyclerView.visibility = View.VISIBLE
                    if (taskAdapter == null) {
                        // Debug log showing which adapter branch ran. The tag string ends with a
                        // space.
                        Log.d("TaskFeatureFragment ", "in taskListAdapter == null")
                        taskAdapter =
                            TaskListAdapter2(
                                taskList,
                                this,
                                context
                            )
                        recyclerView.adapter = taskAdapter
                    } else {
                        Log.d("TaskFeatureFragment ", "in taskListAdapter is not null")
                        taskAdapter!!.replaceTasks(tasks!!)
                    }
                } else {
                    showEmptyState(R.string.no_items_found)
                }
            }
        }

        override fun onItemClick(view: View, position: Int) {
            if (!taskAdapter!!.selectionMode) {
                val task = taskAdapter!!.getTaskAt(position)
                openTaskDetails(task)
                trackEvent(
                    "Reminder",
                    "Default"
                )
            }
        }

        override fun onItemLongClick(
            view: View,
            position: Int
        ): Boolean {
            val isVisible = taskAdapter!!.selectionMode
            if (isVisible) {
                bottomNavigationView.visibility = View.VISIBLE
            }
            return false
        }

        override fun onItemSwiped(position: Int) {
            val task = taskAdapter!!.getTaskAt(position)
            taskRepository!!.insert(task)
            refreshTasks()
        }
    }

    private fun observeStarred() {
        showProgress(context)
        // Starred tasks, bound to the view's lifecycle, used for the STARRED navigation code.
        observeSource(taskRepository!!.starredTasks!!, viewLifecycleOwner, StarredObserver())
    }

    private inner class StarredObserver : Observer<List<TaskModel?>>,
        ViewEventListener {
        override fun onChanged(taskList: List<TaskModel?>?) {
            dismissProgress()
            if (taskList != null) {
                if (!taskList.isEmpty()) {
                    tasks = taskList as ArrayList<TaskModel>?
                    tvNoItem.visibility = View.GONE
                    recyclerView.visibility = View.VISIBLE
                    if (taskAdapter == null) {
                        taskAdapter =
                            TaskListAdapter2(
                                taskList,
                                this,
                                context
                            )
                        recyclerView.adapter = taskAdapter
                    } else {
                        taskAdapter!!.replaceTasks(tasks!!)
                    }
                } else {
                    showEmptyState(R.string.no_items_found)
                }
            }
        }

        override fun onItemClick(view: View, position: Int) {
            if (!taskAdapter!!.selectionMode) {
                val task = taskAdapter!!.getTaskAt(position)
                openTaskDetails(task)
                trackEvent(
                    "Reminder",
                    "Default"
                )
            }
        }

        override fun onItemLongClick(
            view: View,
            position: Int
        ): Boolean {
            val isVisible = taskAdapter!!.selectionMode
            if (isVisible) {
                bottomNavigationView.visibility = View.VISIBLE
            }
            return false
        }

        override fun onItemSwiped(position: Int) {
            val task = taskAdapter!!.getTaskAt(position)
            taskRepository!!.insert(task)
            refreshTasks()
        }
    }

    private fun observeTags() {
        showProgress(context)
        // Tag tasks, used for the TAGS navigation code and also for category 0 in
        // filterByCategory.
        observeSource(taskRepository!!.tagTasks!!, viewLifecycleOwner, TagsObserver())
    }

    private inner class TagsObserver : Observer<List<TaskModel?>>,
        ViewEventListener {
        override fun onChanged(taskList: List<TaskModel?>?) {
            dismissProgress()
            if (taskList != null) {
                if (!taskList.isEmpty()) {
                    tasks = taskList as ArrayList<TaskModel>?
                    tvNoItem.visibility = View.GONE
                    recyclerView.visibility = View.VISIBLE
                    if (taskAdapter == null) {
                        taskAdapter =
                            TaskListAdapter2(
                                taskList,
                                this,
                                context
                            )
                        recyclerView.adapter = taskAdapter
                    } else {
                        taskAdapter!!.replaceTasks(tasks!!)
                    }
                } else {
                    showEmptyState(R.string.no_items_found)
                }
            }
        }

        override fun onItemClick(view: View, position: Int) {
            if (!taskAdapter!!.selectionMode) {
                val task = taskAdapter!!.getTaskAt(position)
                openTaskDetails(task)
                trackEvent(
                    "Reminder",
                    "Default"
                )
            }
        }

        override fun onItemLongClick(
            view: View,
            position: Int
        ): Boolean {
            val isVisible = taskAdapter!!.selectionMode
            if (isVisible) {
                bottomNavigationView.visibility = View.VISIBLE
            }
            return false
        }

        override fun onItemSwiped(position: Int) {
            val task = taskAdapter!!.getTaskAt(position)
            taskRepository!!.insert(task)
            refreshTasks()
        }
    }

    /**
     * Switches the observed source by a category number from 0 to 5 and prefixes the title. Any
     * other number, or a call before the adapter exists, changes nothing. Example: category 2 with
     * title "Tasks" observes home tasks and shows "Home-Tasks".
     */
    fun filterByCategory(category: Int, tvTitle: TextView, title: String) {
        if (taskAdapter != null) {
            when (category) {
                0 -> {
                    //all
                    observeTags()
                    // Category 0 shows the tag-tasks source under the "All" prefix.
                    tvTitle.text = "All-$title"
                }

                1 -> {
                    //office
                    observeOffice()
                    tvTitle.text = "Office-$title"
                }

                2 -> {
                    //home
                    observeHome()
                    tvTitle.text = "Home-$title"
                }

                3 -> {
                    //inspirational
                    observeInspirational()
                    tvTitle.text = "Inspirational-$title"
                }

                4 -> {
                    // events
                    observeEvents()
                    tvTitle.text = "Events-$title"
                }

                5 -> {
                    //others
                    observeOthers()
                    tvTitle.text = "Others-$title"
                }
            }
        }
    }

    /**
     * Returns true only when a selection was active and has now been cleared, so the caller can
     * tell whether anything was cancelled.
     */
    fun cancelSelection(): Boolean {
        // Check for selection mode.
        // If on, clear it and hide the bottom navigation
        if (taskAdapter != null && taskAdapter!!.selectionMode) {
            taskAdapter!!.clearSelection()
            bottomNavigationView.visibility = View.GONE
            return true
        }
        return false
    }

    fun filterTasks(query: String?) {
        if (taskAdapter != null) {
            // Hands the query to the adapter's Filter, which by the Filter contract runs
            // asynchronously. A null query is passed through unchanged.
            taskAdapter!!.filter.filter(query)
        }
    }

    fun refreshTasks() {
        // Only the HIDDEN, ARCHIVE, STARRED, TAGS and REMINDER codes subscribe again. For any
        // other code the currently attached observer is left as it is, yet the broadcast below is
        // still sent.
        if (navigationType == NoteFilter.HIDDEN.code) observeHidden() else if (navigationType == NoteFilter.ARCHIVE.code) observeArchive() else if (navigationType == NoteFilter.STARRED.code) observeStarred() else if (navigationType == NoteFilter.TAGS.code) observeTags() else if (navigationType == NoteFilter.REMINDER.code) observeReminder()
        sendRefreshBroadcast()
    }

    /**
     * Handles only request code 203 with RESULT_OK and non-null data; every other result goes only
     * to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 203) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // The cast requires the extra to be present and to hold a TaskModel.
                    val task: TaskModel =
                        data.getSerializableExtra("intent_for_task") as TaskModel

                    // When the blank-task flag is true the task is inserted, otherwise it is
                    // updated. The flag defaults to false, so a missing flag means update.
                    if (!data.getBooleanExtra("intent_blank_task", false)) {
                        taskRepository!!.update(task)
                    } else {
                        taskRepository!!.insert(task)
                    }
                    refreshTasks()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_feature, container, false)

        // A new repository is built on each view creation. It gets the application context rather
        // than the activity.
        taskRepository = TaskRepository(requireActivity().applicationContext)


        // Set up bottom navigation view
        bottomNavigationView = view.findViewById(R.id.bottom_view)
        // Registered before any list exists. The listener's actions depend on taskAdapter and
        // tasks having been set by the time a menu item is tapped.
        bottomNavigationView.setOnNavigationItemSelectedListener(navigationListener)
        tvNoItem = view.findViewById(R.id.tv_no_item)
        recyclerView = view.findViewById(R.id.recycleView)

        // Load the list style for the tasks
        val notesPreferences = NotesPreferences(requireActivity())
        // The two-column staggered grid is the default; the linear layout is used only when the
        // list preference is on.
        if (!notesPreferences.showList) {
            recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)

        } else recyclerView.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        // Null on first creation. After a view recreation within the same fragment, this
        // reattaches the existing adapter before new data arrives.
        recyclerView.adapter = taskAdapter


        // Read from the host activity's intent, not from fragment arguments; a missing extra gives
        // 0.
        navigationType = requireActivity().intent.getIntExtra(
            "intent_navigation_string",
            0
        )
        // Picks the first source and relabels the first two bottom-menu items. The hidden view
        // keeps the labels from the menu resource, and codes other than the five handled here
        // attach no observer.
        if (navigationType == NoteFilter.HIDDEN.code) observeHidden() else if (navigationType == NoteFilter.ARCHIVE.code) {
            observeArchive()
            // In the archive view the second item reads unarchive, which fits the archive action
            // writing false there.
            bottomNavigationView.menu.getItem(0).title =
                context?.resources?.getString(R.string.hide)
            bottomNavigationView.menu.getItem(1).title =
                context?.resources?.getString(R.string.unarchive)
        } else if (navigationType == NoteFilter.STARRED.code) {
            observeStarred()
            bottomNavigationView.menu.getItem(0).title = context?.resources?.getString(R.string.hide)
            bottomNavigationView.menu.getItem(1).title =
                context?.resources?.getString(R.string.archive)
        } else if (navigationType == NoteFilter.TAGS.code) {
            observeTags()
            bottomNavigationView.menu.getItem(0).title = context?.resources?.getString(R.string.hide)
            bottomNavigationView.menu.getItem(1).title =
                context?.resources?.getString(R.string.archive)
        } else if (navigationType == NoteFilter.REMINDER.code) {
            observeReminder()
            bottomNavigationView.menu.getItem(0).title = context?.resources?.getString(R.string.hide)
            bottomNavigationView.menu.getItem(1).title =
                context?.resources?.getString(R.string.archive)
        }

        return view
    }
}
