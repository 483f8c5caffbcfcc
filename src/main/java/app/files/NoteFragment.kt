/*
 * Shows the user's notes in a list or a two-column grid, reloads them whenever they may have
 * changed, and applies bulk archive, hide, trash and export actions to the notes the user has
 * checked. Every reload goes through loadNotes, which starts a NotesLoaderTask: it reads all notes
 * off the main thread, then replaces noteList and builds a fresh NoteListAdapter. That task also
 * receives the adapter's click, long-click and swipe events. Notes change through three routes,
 * which are local broadcasts, results from the note editor and the bottom navigation bar, and each
 * route saves through noteStore and then reloads. The host activity must implement StateListener,
 * which is told whether any notes exist.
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
import app.adapter3.NoteListAdapter
import app.listener.ViewEventListener
import app.notes.ReviewPrompt
import app.notes.ShareUtils.companion as ShareUtils
import app.settings2.NotesPreferences
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.notes.activity.NoteMainActivity
import v4.NoteModel
import app.repository.NoteRepository
import java.lang.ref.WeakReference

class NoteFragment :
    BaseNoteFragment(R.layout.fragment_note),
    NoteListAdapter.CheckedCountListener {
    private var param1: String? = null
    private var param2: String? = null

    private lateinit var noteStore: NoteRepository
    private lateinit var recyclerView: RecyclerView
    private lateinit var bottomNavigationView: BottomNavigationView
    private lateinit var noteList: ArrayList<NoteModel>
    private lateinit var tvNoItem: TextView
    private var noteAdapter: NoteListAdapter? = null
    private var linearLayout = false
    private var hostContext: Context? = null

    private var stateListener: StateListener? = null

    interface StateListener {
        fun onStateChanged(state: Boolean)
    }

    class NoteAdapterObserver : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            super.onChanged()
        }
    }

    /**
     * Handles "custom-note-refresh" broadcasts. If the extra intent_all_note_string is true, it
     * only reloads. Otherwise it first saves the serialized NoteModel carried in intent_task_note.
     * noteStore is assigned in onCreateView, so the saving branch depends on the view having been
     * created.
     */
    private var mMessageReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val intentStatus = intent.getBooleanExtra("intent_all_note_string", false)
                if (intentStatus) {
                    loadNotes()
                } else {
                    val noteModel = intent.getSerializableExtra("intent_task_note") as NoteModel
                    noteStore.saveNote(noteModel)
                    Log.d("NoteFragment", "in mMessageReceiver broadcast")
                    loadNotes()
                }
            }
        }

    /**
     * Attaching to a host that does not implement StateListener throws at once, so the fragment
     * cannot run without a listener for the empty and non-empty state.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is StateListener) {
            stateListener = context
        } else {
            throw RuntimeException(context.toString() + " must implement TextViewTextListener")
        }
    }

    open override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            param1 = requireArguments().getString("param1")
            param2 = requireArguments().getString("param2")
        }
        // The receiver is registered here and removed in onDestroy, not tied to the view, so
        // broadcasts are handled for the whole life of the fragment.
        context?.let { LocalBroadcastManager.getInstance(it).registerReceiver(mMessageReceiver, IntentFilter("custom-note-refresh")) }
    }

    open override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.fragment_note, container, false)
        hostContext = context
        noteStore = NoteRepository(activity)
        bottomNavigationView = view.findViewById(R.id.bottom_view)
        bottomNavigationView.setOnNavigationItemSelectedListener(navListener)

        tvNoItem = view.findViewById(R.id.tv_no_item)
        // tvNoResults lives in the companion object, so it is shared by every instance and holds
        // the view from the most recently created one.
        tvNoResults = view.findViewById(R.id.tv_noResults)

        recyclerView = view.findViewById(R.id.recycleView)

        // The stored preference picks the starting layout. true means a vertical list and false
        // means a two-column staggered grid, as applied in onPostExecute.
        linearLayout = NotesPreferences(requireActivity()).getShowList()

        loadNotes()

        // loadNotes runs asynchronously, so noteAdapter here is whatever an earlier load left
        // behind, which is null on first creation. These calls reach only that instance.
        noteAdapter?.registerAdapterDataObserver(NoteAdapterObserver())
        noteAdapter?.setCheckedCountListener(this)

        return view
    }

    open override fun onDestroy() {
        super.onDestroy()
        context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(mMessageReceiver) }
    }

    private fun showInterstitialAd() {
        ReviewPrompt().showPrompt(context, false, "note")
    }

    /**
     * Each bulk action walks the adapter positions from last to first, so that removeAt(i) never
     * shifts an index still to be visited. For example, with 5 notes and positions 1 and 3
     * checked, i=3 is removed first and position 1 still points at the same note. After any
     * action, exitSelectionMode reloads from storage. Returning false leaves the tapped item
     * unselected in the bar.
     */
    private val navListener =
        BottomNavigationView.OnNavigationItemSelectedListener { item: MenuItem ->
            when (item.itemId) {
                R.id.botttom_navi_archive -> {
                    // -1 + 1 is 0, so the range covers every index down to 0. If itemCount is 0,
                    // the loop does not run.
                    for (i in noteAdapter!!.itemCount - 1 downTo -1 + 1) {
                        val checkedState = noteAdapter!!.checkedStates
                        if (checkedState[i] == true) {
                            val note = noteList?.get(i)
                            if (note != null) {
                                note.isArchived = true
                            }
                            noteStore?.saveNote(note)
                            noteList?.removeAt(i)
                        }
                    }
                    noteAdapter!!.addNotes(noteList)
                }
                R.id.botttom_navi_hide -> {
                    for (i in noteAdapter!!.itemCount - 1 downTo -1 + 1) {
                        val checkedState = noteAdapter!!.checkedStates
                        if (checkedState[i] == true) {
                            val note = noteList?.get(i)
                            if (note != null) {
                                note.isHidden = true
                            }
                            noteStore?.saveNote(note)
                            noteList?.removeAt(i)
                        }
                    }
                    noteAdapter!!.addNotes(noteList)
                }
                R.id.botttom_navi_delete -> {
                    for (i in noteAdapter!!.itemCount - 1 downTo -1 + 1) {
                        val checkedState = noteAdapter!!.checkedStates
                        if (checkedState[i] == true) {
                            val note: NoteModel? = noteList[i]
                            if (note != null) {
                                // Delete here is a soft delete: the note is flagged isTrash and
                                // saved, not removed from storage. By contrast, a swipe calls
                                // deleteNote.
                                note.isTrash = true
                            }
                            noteStore.saveNote(note)
                            noteList?.removeAt(i)
                        }
                    }
                    showToast(resources.getString(R.string.delete_note_msg))
                    noteAdapter!!.addNotes(noteList)
                }
                R.id.botttom_navi_export -> {
                    // Because the walk goes downward, the checked notes are collected in reverse
                    // list order. Nothing is shared when nothing is checked.
                    val notes = ArrayList<NoteModel>()
                    for (i in noteAdapter!!.itemCount - 1 downTo -1 + 1) {
                        val checkedState = noteAdapter!!.checkedStates
                        if (checkedState[i] == true) {
                            val note = noteList?.get(i)
                            if (note != null) {
                                notes.add(note)
                            }
                        }
                    }
                    if (notes.size > 0) {
                        ShareUtils.shareNotes(context, notes)
                    }
                }
            }
            exitSelectionMode()
            false
        }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // This only acts on request code 200 with RESULT_OK and an extra named PARAM_FROM_FAB.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK && data != null) {
            if (data.hasExtra("PARAM_FROM_FAB") && resultCode == Activity.RESULT_OK) {
                val noteModel = data?.getSerializableExtra("intent_task_note") as NoteModel
                // When intent_blank_note is true, the returned note is removed instead of saved.
                val intentArchive = data.getBooleanExtra("intent_blank_note", false)
                if (!intentArchive) {
                    noteStore.saveNote(noteModel)
                } else {
                    noteStore.deleteNote(noteModel)
                }
                loadNotes()
                // A note with a reminder also triggers the review prompt after the reload has started.
                if (noteModel.isReminder()) {
                    showInterstitialAd()
                }
            }
        }
    }

    private fun loadNotes() {
        // Each call starts a new task. Calls made close together run separate loads, and whichever
        // finishes last sets the adapter.
        NotesLoaderTask(this@NoteFragment).execute()
    }

    /**
     * The task holds only a weak reference to the fragment, so a running load does not keep the
     * fragment alive. The same object is passed to NoteListAdapter as its ViewEventListener, so
     * item events outlive the load and reach the fragment through that reference.
     */
    class NotesLoaderTask
        (fragment: NoteFragment) :
        AsyncTask<Void?, Void?, List<NoteModel?>>(),
        ViewEventListener {
        private var fragmentReference: WeakReference<NoteFragment>
        private var progressDialog: ProgressDialog? = null

        open override fun onPreExecute() {
            super.onPreExecute()
            if (fragmentReference.get() != null) {
                try {
                    // Exceptions while showing the dialog are only printed, so a failed dialog
                    // does not stop the load.
                    progressDialog = ProgressDialog.show(fragmentReference.get()!!.context, null, "Please Wait...")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        override fun onItemClick(
            view: View?,
            position: Int,
        ) {
            // Taps are ignored while the adapter is in selection mode. Otherwise, sketch notes
            // open the drawing screen and all other notes open the details screen.
            if (!fragmentReference.get()!!.noteAdapter!!.isSelectionMode()) {
                val note = fragmentReference.get()!!.noteAdapter!!.getNote(position)
                if (note.isSketch()) {
                    fragmentReference.get()!!.openDrawing(note)
                } else {
                    fragmentReference.get()!!.openNoteDetails(note)
                }
                fragmentReference.get()!!.logEvent("Add_Note_Page", "Default")
            }
        }

        override fun onItemLongClick(
            view: View?,
            position: Int,
        ): Boolean {
            // When the adapter reports selection mode, the floating button is hidden and the
            // bulk-action bar is shown in its place. Returning false does not consume the long
            // click.
            if (fragmentReference.get()!!.noteAdapter!!.isSelectionMode()) {
                (fragmentReference.get()!!.activity as NoteMainActivity?)!!.setFabVisibility(View.GONE)
                fragmentReference.get()!!.bottomNavigationView.visibility = View.VISIBLE
            }
            return false
        }

        override fun onItemSwiped(position: Int) {
            // A swipe removes the note from storage permanently and then reloads the list.
            fragmentReference.get()!!.noteStore.deleteNote(fragmentReference.get()!!.noteAdapter!!.getNote(position))
            fragmentReference.get()!!.loadNotes()
        }

        // This runs on a background thread, so only the repository is touched here, not views.
        open override fun doInBackground(vararg p0: Void?): List<NoteModel?> {
            // take time in background
            val notes: List<NoteModel?> = fragmentReference.get()!!.noteStore.loadAllNotes()
            return notes
        }

        open override fun onPostExecute(noteModels: List<NoteModel?>?) {
            super.onPostExecute(noteModels)
            if (progressDialog != null) {
                try {
                    progressDialog!!.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // put result into UI
            if (noteModels == null) {
                return
            }
            // The UI is updated only if the fragment is still reachable and attached to an
            // activity. Otherwise the result is dropped.
            if (fragmentReference.get() != null && fragmentReference.get()!!.activity != null) {
                val mainActivity = fragmentReference.get()!!.activity
                if (!noteModels.isEmpty()) {
                    // The list is cast to ArrayList because the bulk actions call removeAt on
                    // noteList. The same list object is also handed to the new adapter.
                    fragmentReference.get()!!.noteList = noteModels as ArrayList<NoteModel>
                    fragmentReference.get()!!.tvNoItem.visibility = View.GONE
                    fragmentReference.get()!!.recyclerView.visibility = View.VISIBLE
                    if (fragmentReference.get()!!.stateListener != null) {
                        fragmentReference.get()!!.stateListener!!.onStateChanged(true)
                    }
                    if (!fragmentReference.get()!!.linearLayout) {
                        fragmentReference.get()!!.recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                    } else {
                        fragmentReference.get()!!.recyclerView.layoutManager = LinearLayoutManager(mainActivity, LinearLayoutManager.VERTICAL, false)
                    }
                    // A new adapter is built on every load, so checked states and selection mode
                    // start empty after each reload.
                    fragmentReference.get()!!.noteAdapter = NoteListAdapter(mainActivity!!, true, fragmentReference.get()!!.noteStore, noteModels, this)
                    fragmentReference.get()!!.recyclerView.adapter = fragmentReference.get()!!.noteAdapter
                } else {
                    // In the empty case, noteList is not reassigned and keeps its previous
                    // contents.
                    fragmentReference.get()!!.refreshEmptyState()
                }
            }
        }

        init {
            fragmentReference = WeakReference(fragment)
        }
    }

    private fun refreshEmptyState() {
        tvNoItem.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
        if (stateListener != null) {
            stateListener!!.onStateChanged(false)
        }
    }

    /**
     * requireActivity throws if the fragment is detached, and the cast assumes the host is
     * NoteMainActivity.
     */
    private fun exitSelectionMode() {
        (requireActivity() as NoteMainActivity).setFabVisibility(View.VISIBLE)
        bottomNavigationView.visibility = View.GONE
        loadNotes()
    }

    fun setLinearLayout(linearLayout: Boolean) {
        System.out.println("Meenu NoteFragment.stateChanged $linearLayout")
        // Storing the flag alone does not change the screen. The reload is what applies the new
        // layout manager.
        this.linearLayout = linearLayout
        loadNotes()
    }

    /**
     * This returns true only when a selection was active and has been cleared, and false in every
     * other case, including before any adapter exists.
     */
    fun clearSelection(): Boolean {
        if (noteAdapter != null) {
            if (noteAdapter!!.isSelectionMode()) {
                noteAdapter!!.clearSelection()
                (activity as NoteMainActivity?)!!.setFabVisibility(View.VISIBLE)
                bottomNavigationView.visibility = View.GONE
                return true
            }
        }
        return false
    }

    /**
     * The count is only logged, and no view reacts to it.
     */
    override fun onCheckedCountChanged(totalCount: Int) {
        Log.d("totalCountt", totalCount.toString() + "")
    }

    fun filterNotes(text: String?) {
        if (noteAdapter != null) {
            // This does nothing until a load has created an adapter, which needs at least one
            // note.
            noteAdapter!!.filter.filter(text)
        }
    }

    companion object {
        lateinit var tvNoResults: TextView

        private fun applyVisibility(visibility: Int) {
            tvNoResults.visibility = visibility
        }

        /**
         * Posting to the main looper lets any thread change the view's visibility. The post fails
         * if tvNoResults has not yet been set by onCreateView.
         */
        fun postVisibility(visibility: Int) {
            Handler(Looper.getMainLooper())
                .post { applyVisibility(visibility) }
        }

        /**
         * This only forwards to postVisibility, so it has the same main-thread posting behaviour.
         */
        fun setEmptyViewVisibility(visibility: Int) = postVisibility(visibility)
    }
}
