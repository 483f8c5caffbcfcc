/*
 * Shows the stored tasks in a list or two-column grid and lets the user archive, trash, hide or
 * share a multi-selection through a bottom navigation bar. Every change is written through
 * TaskRepository, and the list is then reloaded by LoadTasksTask, which reads all tasks off the
 * main thread and rebuilds the adapter in onPostExecute. That task object is also the adapter's
 * click, long-click and swipe listener, so item events reach the fragment through its weak
 * reference. Broadcasts on the local "custom-task-refresh" action and results from request 203
 * also trigger a save or update followed by a reload.
 */
package app.files

import android.app.Activity
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.adapter3.TaskListAdapter2
import app.listener.ViewEventListener
import app.notes.ReviewPrompt
import app.notes.ShareUtils.companion as ShareUtils
import app.settings2.NotesPreferences
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.notes.activity.NoteMainActivity
import java.lang.ref.WeakReference
import model.TaskModel
import y4.TaskRepository

class TaskFragment : BaseNoteFragment(R.layout.fragment_task) {

    private var param1: String? = null
    private var param2: String? = null

    private var adapter: TaskListAdapter2? = null
    private lateinit var recyclerView: RecyclerView
    private lateinit var noItemView: TextView
    private lateinit var bottomNavigationView: BottomNavigationView

    private var repository: TaskRepository? = null
    private var darkMode = false
    /**
     * Same list instance the adapter was built from, so adapter positions and indexes here line up
     * until the next reload replaces both.
     */
    private var tasks: ArrayList<TaskModel>? = null

    /**
     * Walks positions from last to first so removeAt never shifts an index still to be visited:
     * with positions 1 and 3 of five checked, removing 3 first leaves the task at 1 in place.
     * Always returns false, and every branch ends in resetSelectionUi, which reloads from the
     * repository.
     */
    private fun handleBottomNav(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.botttom_navi_archive -> {
                val adapter = this.adapter!!
                for (pos in adapter.itemCount - 1 downTo 0) {
                    if (adapter.checkedItems!![pos]) {
                        val task = tasks!![pos].apply { isArchived = true }
                        repository!!.update(task)
                        tasks!!.removeAt(pos)
                    }
                }
                adapter.replaceTasks(tasks!!)
            }

            R.id.botttom_navi_delete -> {
                val adpatrr = adapter!!
                for (position in adpatrr.itemCount - 1 downTo 0) {
                    if (adpatrr.checkedItems!![position]) {
                        val task = tasks!![position]
                        task.isTrash = true
                        repository!!.update(task)
                        tasks!!.removeAt(position)
                    }
                }
                adpatrr.replaceTasks(tasks!!)
                showMessage(resources.getString(R.string.delete_note_msg))
            }

            R.id.botttom_navi_export -> {
                // Collected in reverse position order because the loop counts down, so the shared
                // list runs last-checked to first.
                val tasks = ArrayList<TaskModel>()
                val adpatrr = adapter!!
                for (position in adpatrr.itemCount - 1 downTo 0) {
                    if (adpatrr.checkedItems!![position]) {
                        tasks.add(this.tasks!![position])
                    }
                }
                // Nothing is shared when no item was checked.
                if (tasks.size > 0) {
                    ShareUtils.shareTaggedNotes(context, tasks)
                }
            }

            R.id.botttom_navi_hide -> {
                val adapter = this.adapter!!
                for (pos in adapter.itemCount - 1 downTo 0) {
                    if (adapter.checkedItems!![pos]) {
                        val task = tasks!![pos].apply { isHidden = true }
                        repository!!.update(task)
                        tasks!!.removeAt(pos)
                    }
                }
                adapter.replaceTasks(tasks!!)
            }

            else -> {}
        }
        resetSelectionUi()
        return false
    }

    private fun showNoItem() {
        noItemView.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
    }

    /**
     * Hides the bar, shows the activity's FAB again and reloads, which builds a new adapter and so
     * drops the old selection.
     */
    private fun resetSelectionUi() {
        (requireActivity() as NoteMainActivity).setFabVisibility(View.VISIBLE)
        bottomNavigationView.visibility = View.GONE
        loadTasks()
    }

    /**
     * The flag only picks the layout manager, so reloading makes onPostExecute apply the new
     * layout.
     */
    fun setDarkMode(enabled: Boolean) {
        this.darkMode = enabled
        println("Alex TaskFragment.stateChanged $enabled")
        loadTasks()
    }

    /**
     * Returns true only when the adapter was in selection mode and the selection has now been
     * cleared. It returns false before the first load creates an adapter.
     */
    fun dismissSelection(): Boolean {
        val adapter = this.adapter ?: return false
        if (adapter.selectionMode) {
            adapter.clearSelection()
            (activity!! as NoteMainActivity).setFabVisibility(View.VISIBLE)
            bottomNavigationView.visibility = View.GONE
            return true
        }
        return false
    }

    /**
     * Does nothing until the first load has created an adapter.
     */
    fun filterTasks(text: String?) {
        val adapter = this.adapter ?: return
        adapter.filter.filter(text)
    }


    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only on request 203 with RESULT_OK and an intent carrying PARAM_FROM_FAB. The blank
        // flag chooses between inserting the task as new and updating an existing row.
        if (requestCode == 203 && resultCode == Activity.RESULT_OK) {
            data?.let {
                if (it.hasExtra("PARAM_FROM_FAB")) {
                    val fetchedTask = it.getSerializableExtra("intent_for_task") as TaskModel
                    val isBlank = it.getBooleanExtra("intent_blank_task", false)
                    if (isBlank) {
                        repository!!.saveTask(fetchedTask)
                    } else {
                        repository!!.update(fetchedTask)
                    }
                    loadTasks()

                    // Reminder tasks also trigger the review prompt through showAd.
                    if (fetchedTask.isReminder) {
                        showAd(fetchedTask)
                    }
                }
            }


        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
        // Registered here and unregistered in onDestroy, so the receiver lives for the fragment's
        // whole life, not just while its view exists.
        context?.let {
            LocalBroadcastManager.getInstance(it).registerReceiver(
                mMessageReceiver,
                IntentFilter("custom-task-refresh")
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_task, container, false)
        // Must be set before loadTasks below, because doInBackground dereferences it.
        repository = TaskRepository(context?.applicationContext)
        bottomNavigationView = root.findViewById(R.id.bottom_view)
        bottomNavigationView.setOnNavigationItemSelectedListener(navigationListener)

        noItemView = root.findViewById(R.id.tv_no_item)
        recyclerView = root.findViewById(R.id.recycleView)
        // Stored in the companion, so the last inflated fragment's view is the one that
        // postNoResultsVisibility changes.
        noResultsView = root.findViewById(R.id.tv_noResults)
        // The showList preference feeds darkMode: true gives a single-column list, false gives the
        // staggered grid.
        darkMode = NotesPreferences(requireActivity()).showList
        loadTasks()

        return root
    }

    private val navigationListener = BottomNavigationView.OnNavigationItemSelectedListener {
        handleBottomNav(it)
    }

    private val mMessageReceiver = object : BroadcastReceiver() {
        // Define the callback for what to do when data is received
        override fun onReceive(
            context: Context,
            intent: Intent
        ) {
            // A delete-all broadcast only reloads. Any other broadcast must carry a TaskModel,
            // which is saved before the reload.
            val isDeleteAll = intent.getBooleanExtra("intent_all_note_string", false)
            if (isDeleteAll) {
                loadTasks()
            } else {
                val fetchedTask = intent.getSerializableExtra("intent_for_task") as TaskModel
                repository!!.saveTask(fetchedTask)
                Log.d("TaskFragment", "in mMessageReceiver broadcast")
                loadTasks()
            }


        }
    }

    override fun onDestroy() {
        super.onDestroy()
        context?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(mMessageReceiver)
        }
    }

    private fun showAd(model: TaskModel) {
        ReviewPrompt().showPrompt(context, false, "task")

    }

    /**
     * Each call starts a new background load, so rapid calls can run several loads that finish in
     * any order.
     */
    private fun loadTasks() {
        LoadTasksTask(this).execute()
    }

    /**
     * Holds the fragment only weakly so a pending load does not keep it alive. Because it is
     * handed to the adapter as its ViewEventListener, the item callbacks below also run through
     * this object.
     */
    class LoadTasksTask(taskFragment: TaskFragment) :
        AsyncTask<Void, Void, List<TaskModel>>(),
        ViewEventListener {

        private var progressDialog: ProgressDialog? = null
        private val fragmentRef = WeakReference<TaskFragment>(taskFragment)
        /**
         * A tap opens the task's details only outside selection mode. In selection mode the
         * adapter alone handles it.
         */
        override fun onItemClick(view: View?, position: Int) {
            val fragment = fragmentRef.get()!!
            val adapter = fragment.adapter!!
            if (!adapter.selectionMode) {
                val model = adapter.getTaskAt(position)
                fragment.openTaskDetails(model)
                fragment.sendAnalytics("Reminder", "Default")
            }
        }

        /**
         * If the adapter is in selection mode after the long press, the FAB is hidden and the
         * bulk-action bar is shown. Returns false in all cases.
         */
        override fun onItemLongClick(view: View?, position: Int): Boolean {
            val fragment = fragmentRef.get()!!
            if (fragment.adapter!!.selectionMode) {
                (fragment.activity!! as NoteMainActivity).setFabVisibility(View.GONE)
                fragment.bottomNavigationView.visibility = View.VISIBLE
            }
            return false
        }

        /**
         * Saves the swiped task back through saveTask and then reloads, so the list shows the
         * stored state.
         */
        override fun onItemSwiped(position: Int) {
            val fragment = fragmentRef.get()!!
            val task = fragment.adapter!!.getTaskAt(position)
            fragment.repository!!.saveTask(task)
            fragment.loadTasks()
        }

        /**
         * Any failure while showing the dialog, such as a missing context, is printed and the load
         * goes on with no dialog.
         */
        override fun onPreExecute() {
            super.onPreExecute()
            if (fragmentRef.get() != null) {
                try {
                    val fragment = fragmentRef.get()!!
                    progressDialog = ProgressDialog.show(
                        fragment.context, null, "Please Wait..."
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        override fun doInBackground(vararg params: Void): List<TaskModel> {
            // Runs off the main thread; the view fields are touched only in onPostExecute. A
            // fragment already gone loads nothing.
            val fragment = fragmentRef.get() ?: return emptyList()
            return fragment.repository!!.allTasks!!
        }

        /**
         * Dismisses the dialog before any early return, so a dropped result or a gone fragment
         * does not leave it on screen.
         */
        override fun onPostExecute(data: List<TaskModel>?) {
            super.onPostExecute(data)
            if (progressDialog != null) {
                try {
                    progressDialog!!.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (data == null) return
            val fragment = fragmentRef.get() ?: return
            if (data.isNotEmpty()) {
                // The repository's list is kept as the fragment's mutable list, and
                // handleBottomNav later removes from it in place.
                fragment.tasks = data as ArrayList<TaskModel>?
                fragment.noItemView.visibility = View.GONE
                fragment.recyclerView.visibility = View.VISIBLE
                if (!fragment.darkMode) {
                    fragment.recyclerView.layoutManager =
                        StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
                } else {
                    fragment.recyclerView.layoutManager =
                        LinearLayoutManager(
                            fragment.activity,
                            RecyclerView.VERTICAL,
                            false
                        )
                }

                // A new adapter is built on every non-empty load with this task as its listener.
                // Any filter or selection on the previous adapter is lost.
                fragment.adapter = TaskListAdapter2(data, this, fragment.context)
                fragment.recyclerView.adapter = fragment.adapter
            } else {
                // An empty result only swaps in the empty view; the previous tasks and adapter
                // fields are left as they were.
                fragment.showNoItem()
            }
        }

    }

    companion object {
        /**
         * Shared across all instances and set in onCreateView. Touching it before any view has
         * been inflated throws.
         */
        lateinit var noResultsView: TextView

        /**
         * Posts to the main looper so callers on any thread, such as filter work, can change the
         * view safely.
         */
        fun postNoResultsVisibility(visibility: Int) {
            Handler(Looper.getMainLooper()).post {
                noResultsView.visibility = visibility
            }
        }

        /**
         * Same as postNoResultsVisibility; the change is still posted, not applied immediately.
         */
        fun setNoResultsVisibility(visibility: Int) = postNoResultsVisibility(visibility)
    }
}
