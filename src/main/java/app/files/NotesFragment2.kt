/*
 * Shows the notes returned by NoteRepository in a RecyclerView, either as a two-column staggered
 * grid or as a vertical list depending on a preference. The user can delete or restore the notes
 * they have checked, after confirming in a dialog. Every change (delete, restore, swipe, editor
 * result) is followed by observeNotes, which drops the previous LiveData observer and subscribes
 * again. The first non-empty emission builds the adapter, and later emissions hand the list to
 * addNotes. The notes field and the adapter's checked states are read by the same index, so both
 * must describe the same list.
 */
package app.files

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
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

import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R

import app.adapter3.NoteListAdapter
import app.listener.ViewEventListener
import app.settings2.NotesPreferences
import v4.NoteModel
import app.repository.NoteRepository

class NotesFragment2 : BaseNoteFragment(R.layout.fragment_feature) {

    /**
     * Gets true when a non-empty list arrives and false when the empty state is shown; onAttach
     * registers the host only if the host implements this.
     */
    interface ItemsStateListener {
        fun onItemsStateChanged(enabled: Boolean)
    }

    private var viewModel: NoteRepository? = null
    private lateinit var tvNoItem: TextView
    private lateinit var recyclerView: RecyclerView

    private var adapter: NoteListAdapter? = null
    /**
     * Last non-empty list emitted; position i here must match checked state i in the adapter for
     * the selection actions to pick the right note.
     */
    private var notes: ArrayList<NoteModel>? = null
    private var listener: ItemsStateListener? = null
    /**
     * Kept only so observeNotes can detach the old subscription before adding a new one.
     */
    private var notesLiveData: LiveData<*>? = null


    /**
     * Walks indices from the end down to 0: with three items checked as true, false, true it
     * deletes notes[2] and then notes[0], and then reloads the list.
     */
    private fun deleteSelectedNotes(dialog: DialogInterface, which: Int) {
        for (i in adapter!!.itemCount - 1 downTo 0) {
            val isChecked = adapter!!.getCheckedStates()!![i]
            if (isChecked) {
                val note = notes!![i]
                viewModel!!.deleteNote(note)
            }
        }
        observeNotes()
        showMessage(context?.resources?.getString(R.string.deleted_successfully).toString())
        dialog.dismiss()
    }

    private fun restoreSelectedNotes(dialog: DialogInterface, which: Int) {
        for (i in adapter!!.itemCount - 1 downTo 0) {
            val isChecked = adapter!!.getCheckedStates()!![i]
            if (isChecked) {
                val note = notes!![i]
                // Clearing the trash flag before updateNote is what moves the note out of the
                // trash.
                note.isTrash = false
                viewModel!!.updateNote(note)
            }
        }
        observeNotes()
        showMessage(context?.resources?.getString(R.string.restored_successfully).toString())
        // Notifies any local receiver registered for this action that notes changed, with the
        // extra set to true.
        LocalBroadcastManager.getInstance(requireActivity()).sendBroadcast(
            Intent("custom-note-refresh").putExtra(
                "intent_all_note_string",
                true
            )
        )
        dialog.dismiss()
    }

    /**
     * Returns without feedback when no adapter exists or it is empty; otherwise it collects the
     * checked notes only to decide between the dialog and the please-select message.
     */
    fun confirmRestore() {
       if(adapter==null) return
        if (adapter!!.itemCount > 0) {
            val selectedNotes = ArrayList<NoteModel>()
            for (i in 0 until adapter!!.itemCount) {
                val isChecked = adapter!!.getCheckedStates()!![i]
                if (isChecked) {
                    selectedNotes.add(notes!![i])
                }
            }
            // The restore itself re-reads the checked states when Yes is pressed, so this list is
            // used only for its size.
            if (selectedNotes.size > 0) {
                val builder = AlertDialog.Builder(context)
                builder.setTitle(R.string.restore_note)

                builder.setPositiveButton(context?.resources?.getString(R.string.yes)) { dialog, which ->
                    restoreSelectedNotes(dialog, which)
                }
                builder.setNegativeButton(context?.resources?.getString(R.string.not_now)) { dialog, which ->
                    cancelRestore(dialog, which)
                }
                builder.show()
            } else {
                showMessage(context?.resources?.getString(R.string.please_select_item).toString())
            }
        }
    }

    /**
     * Same flow as confirmRestore but leads to deleteSelectedNotes, with a No button instead of
     * Not now.
     */
    fun confirmDelete() {
        if(adapter==null) return
        if (adapter!!.itemCount > 0) {
            val selectedNotes = ArrayList<NoteModel>()
            for (i in 0 until adapter!!.itemCount) {
                val isChecked = adapter!!.getCheckedStates()!![i]
                if (isChecked) {
                    selectedNotes.add(notes!![i])
                }
            }
            if (selectedNotes.size > 0) {
                val builder = AlertDialog.Builder(context)
                builder.setTitle(R.string.delete_note)

                builder.setPositiveButton(context?.resources?.getString(R.string.yes)) { dialog, which ->
                    deleteSelectedNotes(dialog, which)
                }
                builder.setNegativeButton(context?.resources?.getString(R.string.no)) { dialog, which ->
                    cancelDelete(dialog, which)
                }
                builder.show()
            } else {
                showMessage(context?.resources?.getString(R.string.please_select_item).toString())
            }
        }
    }

    /**
     * Returns true only when an active selection was cleared; with no adapter or no selection mode
     * it returns false and changes nothing.
     */
    fun closeSelectionMode(): Boolean {
        if((adapter?.isSelectionMode() ?: false) as Boolean){
            adapter!!.clearSelection()
            return true
        }
        return false
    }

    private fun cancelDelete(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun cancelRestore(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_feature, container, false)
        viewModel = NoteRepository(activity)
        tvNoItem = view.findViewById(R.id.tv_no_item)
        recyclerView = view.findViewById(R.id.recycleView)
        // Dropped so that the first emission after the view is recreated builds a new adapter
        // bound to the new RecyclerView.
        adapter = null

        // showList true gives a vertical linear list; false gives a two-column staggered grid.
        val status = NotesPreferences(requireActivity()).showList
        if (!status) {
            recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        } else {
            recyclerView.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        }
        observeNotes()
        return view
    }

    private fun observeNotes() {

        showProgress(context)
        // Each call replaces the earlier observer on viewLifecycleOwner, and shows the
        // progress dialog until the first emission.
        notesLiveData?.removeObservers(viewLifecycleOwner)
        val liveData = viewModel!!.getNotes()!!
        notesLiveData = liveData
        liveData.observe(viewLifecycleOwner, object : Observer<List<NoteModel>?>, ViewEventListener {
            override fun onChanged(value: List<NoteModel>?) {
                dismissProgress()
                if (value != null) {
                    if (value.isNotEmpty()) {
                        // Stored so that confirmDelete, confirmRestore and the delete/restore
                        // handlers can map a checked position back to its note.
                        notes = value as ArrayList<NoteModel>
                        tvNoItem.visibility = View.GONE
                        recyclerView.visibility = View.VISIBLE
                        listener?.onItemsStateChanged(true)
                        // A null adapter means this is the first non-empty list since the view was
                        // created or since an empty list; the observer itself is passed as the
                        // click listener. If the activity is gone, the method returns before
                        // anything is built.
                        if (adapter == null) {
                            val fragmentActivity = activity ?: return
                            adapter = NoteListAdapter(
                                fragmentActivity, false, viewModel, value, this
                            )
                            recyclerView.adapter = adapter
                        } else adapter!!.addNotes(notes!!)
                    } else {
                        // No item.
                        adapter = null
                        // Because the adapter was reset above, the next non-empty emission creates
                        // a fresh adapter instead of calling addNotes.
                        showEmptyState()
                    }
                }
            }

            // Clicks are ignored while selecting; otherwise sketch notes open the drawing screen,
            // other notes open the details screen, and the event is tracked.
            override fun onItemClick(view: View?, position: Int) {
                if (!adapter!!.isSelectionMode()) {
                    val note = adapter!!.getNote(position)
                    if (note.isSketch) openDrawing(note) else openNoteDetails(note)
                    trackEvent("Add_Note_Page", "Default")
                }
            }

            // Returning false leaves the long press unconsumed here.
            override fun onItemLongClick(view: View?, position: Int): Boolean {
                return false
            }

            // A swipe deletes the note at that position immediately, without a dialog, and reloads
            // the list.
            override fun onItemSwiped(position: Int) {
                val note = adapter!!.getNote(position)
                viewModel!!.deleteNote(note)
                observeNotes()
            }

        })
    }

    /**
     * Hides the list, shows the no-item text and tells the host that no items exist.
     */
    private fun showEmptyState() {
        tvNoItem.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
        listener?.onItemsStateChanged(false)
    }

    /**
     * Handles only request code 200 with RESULT_OK and non-null data; the returned note is then
     * saved or deleted according to the blank-note flag, and the list is reloaded.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 200) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    val note = data.getSerializableExtra("intent_task_note") as NoteModel
                    // Check, if blank note discarded.
                    val isDiscard = data.getBooleanExtra("intent_blank_note", false)
                    if (!isDiscard) {
                        // User saved value.
                        viewModel!!.updateNote(note)
                    } else {
                        // User discarded note.
                        viewModel!!.deleteNote(note)

                    }
                    observeNotes()
                }
            }
        }
    }

    /**
     * The host context becomes the listener only when it implements ItemsStateListener; otherwise
     * listener stays null and the state callbacks are skipped.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ItemsStateListener) {
            listener = context
        }
    }
}
