/*
 * Shows one filtered list of notes in a RecyclerView and lets the user act on a multi-selection of
 * them. onCreateView reads a filter code from the host activity's intent into navigationType and
 * calls the matching observeX method. That method swaps the observed LiveData through track and,
 * on each emission, fills the shared notes list and either builds a NoteListAdapter or pushes the
 * list into the existing one. A long click can reveal the bottom navigation bar, whose items flag
 * or export the checked notes through NoteRepository. After any bar action, swipe or edit result,
 * loadCurrentList re-subscribes to the list for navigationType and sends a local refresh
 * broadcast. The host activity must implement ItemsListener, which onAttach enforces.
 */
package app.files

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.adapter3.NoteListAdapter
import app.listener.ViewEventListener
import v4.NoteModel
import app.notes.NoteFilter
import app.notes.ShareUtils.companion as ShareUtils
import app.repository.NoteRepository
import app.settings2.NotesPreferences
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R

/**
 * The layout id handed to BaseNoteFragment is the same one that onCreateView inflates itself.
 */
class NotesFragment() : BaseNoteFragment(R.layout.fragment_feature) {
    /**
     * The filter code copied from the activity intent in onCreateView. It picks the list that
     * loadCurrentList reloads and decides whether archive and hide set their flag or clear it.
     */
    private var navigationType: Int = 0
    private var noItemText: TextView? = null
    private var recyclerView: RecyclerView? = null
    /**
     * A repository created fresh in every onCreateView; every read and write of notes in this
     * fragment goes through it.
     */
    private var viewModel: NoteRepository? = null
    /**
     * Reset to null in onCreateView, so the first non-empty emission builds an adapter bound to
     * the new RecyclerView. showCategory, clearSelection and filterNotes do nothing while it is
     * null.
     */
    private var adapter: NoteListAdapter? = null
    private var bottomNavigationView: BottomNavigationView? = null
    /**
     * The host activity, stored in onAttach; it is told whether the current list has any items.
     */
    private var callback: ItemsListener? = null
    /**
     * The list from the most recent non-empty emission. The bottom-bar actions index it with the
     * same positions as the adapter's checked states and remove entries from it in place.
     */
    private var notes: ArrayList<NoteModel>? = null
    /**
     * The LiveData currently driving the list, so the next track call can detach its observers
     * before a new source is subscribed.
     */
    private var currentList: LiveData<*>? = null

    /**
     * Delegates to handleBottomMenuItem, which always returns false, so the bar never marks the
     * tapped item as selected.
     */
    private val navigationListener = BottomNavigationView.OnNavigationItemSelectedListener { item ->
       handleBottomMenuItem(item)
    }
    /**
     * Implemented by the host activity and called with false from showEmptyText and with true
     * whenever a non-empty list arrives.
     */
    interface ItemsListener {
        fun setHasItems(hasItems: Boolean)
    }
    /**
     * Every branch walks adapter positions from itemCount - 1 down to 0 and acts on the positions
     * whose checked state is true. Going downwards keeps removeAt safe: with positions 1 and 3
     * checked out of 5, index 3 is removed first, and index 1 still points at the same note.
     */
    private fun handleBottomMenuItem(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.botttom_navi_archive -> {
                var i = adapter!!.itemCount - 1
                while (i >= 0) {
                    if (adapter!!.getCheckedStates()[i]) {
                        val note: NoteModel = notes!!.get(i)
                        // Toggles the flag by screen. On the ARCHIVE screen the code matches, so
                        // checked notes get isArchived = false; on every other screen they get
                        // true. In both cases the note leaves the visible list.
                        note.isArchived = navigationType != NoteFilter.ARCHIVE.code
                        viewModel!!.updateNote(note)
                        notes!!.removeAt(i)
                    }
                    --i
                }
                // Hands the pruned list to the adapter so the removed rows disappear before the
                // reload below delivers fresh data.
                adapter!!.updateNotes(notes!!)
            }
            R.id.botttom_navi_delete -> {
                var i = adapter!!.itemCount - 1
                while (i >= 0) {
                    if (adapter!!.getCheckedStates()[i]) {
                        val note = notes!![i]
                        // A soft delete: the note is only flagged with isTrash and saved through
                        // updateNote, not removed from storage here.
                        note.isTrash = true
                        viewModel!!.updateNote(note)
                        notes!!.removeAt(i)
                    }
                    --i
                }
                adapter!!.updateNotes(notes!!)
            }
            R.id.botttom_navi_export -> {
                // Collected from the highest position down, so toExport holds the checked notes in
                // reverse display order. Export neither changes nor removes any note.
                val toExport = ArrayList<NoteModel>()
                var i = adapter!!.itemCount - 1
                while (i >= 0) {
                    if (adapter!!.getCheckedStates()[i]) {
                        val note = notes!![i]
                        toExport.add(note)
                    }
                    --i
                }
                // Nothing is shared when no note is checked.
                if (toExport.size > 0) {
                    ShareUtils.shareNotes(context, toExport)
                }
            }
            R.id.botttom_navi_hide -> {
                var i = adapter!!.itemCount - 1
                while (i >= 0) {
                    if (adapter!!.getCheckedStates()[i]) {
                        val note = notes!![i]
                        // Same toggle as archive: on the HIDDEN screen the checked notes become
                        // unhidden, and on any other screen they become hidden.
                        note.isHidden = navigationType != NoteFilter.HIDDEN.code
                        viewModel!!.updateNote(note)
                        notes!!.removeAt(i)
                    }
                    --i
                }
                adapter!!.updateNotes(notes!!)
            }

        }
        // Runs after every branch, including export and unknown ids. It hides the bar and
        // re-subscribes, so the adapter receives a fresh list from the repository.
        bottomNavigationView!!.visibility = View.GONE
        loadCurrentList()
        return false
    }
    /**
     * Sends an in-process broadcast through LocalBroadcastManager. Only receivers registered with
     * that manager for this action string receive it, together with the boolean extra set to true.
     */
    private fun sendRefreshBroadcast() {
        val intent = Intent("custom-note-refresh")
        intent.putExtra("intent_all_note_string", true)
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
    }

    /**
     * Detaches every observer of the previous source before recording the new one, so only one
     * category list updates the UI. Removal runs for both the fragment and its view lifecycle
     * owner because the observeX methods subscribe with either owner. When there is no view,
     * viewLifecycleOwnerLiveData holds null and only the fragment-owned observers are removed.
     * Returns data unchanged so calls can chain .observe.
     */
    private fun <T> track(data: LiveData<T>): LiveData<T> {
        currentList?.removeObservers(this)
        viewLifecycleOwnerLiveData.value?.let { currentList?.removeObservers(it) }
        currentList = data
        return data
    }

    /**
     * Shows progress, then follows the archived notes for as long as the view lives. The anonymous
     * object is both the LiveData observer and the adapter's ViewEventListener, so clicks from
     * rows it creates come back to it. Every observeX method below repeats this shape and differs
     * only in its query and lifecycle owner.
     */
    private fun observeArchive() {
        showProgress(context)
        track(viewModel!!.getArchivedNotes()).observe(
            viewLifecycleOwner,
            object : Observer<List<NoteModel>>, ViewEventListener {
                // The progress is dismissed even for a null emission, which is otherwise ignored.
                // A non-empty list is cast to ArrayList, so the repository has to deliver an
                // ArrayList or the cast throws.
                override fun onChanged(noteModels: List<NoteModel>?) {
                    dismissProgress()
                    if (noteModels == null) return
                    if (!noteModels.isEmpty()) {
                        notes = noteModels as ArrayList<NoteModel>
                        noItemText!!.visibility = View.GONE
                        recyclerView!!.visibility = View.VISIBLE
                        if (callback != null) callback!!.setHasItems(true)
                        // An adapter is created only once per view; later emissions go to
                        // updateNotes. If the fragment has no activity, the callback returns early
                        // and leaves no adapter.
                        if (adapter == null) {
                            adapter = NoteListAdapter(
                                activity ?: return, false,
                                viewModel, noteModels, this
                            )
                            recyclerView!!.adapter = adapter
                        } else adapter!!.updateNotes(notes!!)
                    } else {
                        // On an empty result, notes keeps its previous contents; only the
                        // visibility and the callback change.
                        showEmptyText(R.string.no_items_found)
                    }
                }

                // Clicks are ignored while rows are being selected. Sketch notes open in the
                // drawing screen and all other notes open in the details screen, and both paths
                // log the same analytics event.
                override fun onItemClick(v: View, pos: Int) {
                    if (adapter!!.isSelectionMode) return
                    val note: NoteModel = adapter!!.getNote(pos)
                    if (note.isSketch) {
                        openDrawing(note)
                    } else
                        openNoteDetails(note)
                    trackEvent("Add_Note_Page", "Default")
                }

                // Always consumes the long click. The bar is shown only if the adapter reports
                // selection mode at the moment this runs.
                override fun onItemLongClick(v: View, pos: Int): Boolean {
                    if (adapter!!.isSelectionMode) bottomNavigationView!!.visibility = View.VISIBLE
                    return true
                }

                // Passes the swiped note to insertNote and then reloads the list for
                // navigationType, not necessarily the list that produced this row.
                override fun onItemSwiped(pos: Int) {
                    val note = adapter!!.getNote(pos)
                    viewModel!!.insertNote(note)
                   loadCurrentList()
                }

            })
    }


    /**
     * Swaps the list for the message and reports "no items" to the host; the adapter and notes are
     * left as they are.
     */
    private fun showEmptyText(res: Int) {
        noItemText!!.visibility = View.VISIBLE
        noItemText!!.setText(res)
        recyclerView!!.visibility = View.GONE
        if (callback != null) callback!!.setHasItems(false)
    }

    /**
     * Unlike the archive and hidden lists, this subscription uses the fragment itself as owner, so
     * it outlives the view until track detaches it or the fragment is destroyed.
     */
    private fun observeEvents() {
        showProgress(context)
        track(viewModel!!.getEventNotes()).observe(
            this,
            object : Observer<List<NoteModel>>, ViewEventListener {

                override fun onChanged(noteModels: List<NoteModel>?) {
                    dismissProgress()
                    if (noteModels == null) return
                    if (!noteModels.isEmpty()) {
                        notes = noteModels as ArrayList<NoteModel>
                        noItemText!!.visibility = View.GONE
                        recyclerView!!.visibility = View.VISIBLE
                        if (callback != null) callback!!.setHasItems(true)
                        if (adapter == null) {
                            adapter = NoteListAdapter(
                                activity ?: return, false,
                                viewModel, noteModels, this
                            )
                            recyclerView!!.adapter = adapter
                        } else adapter!!.updateNotes(notes!!)
                    } else {
                        showEmptyText(R.string.no_items_found)
                    }
                }

                override fun onItemClick(v: View, pos: Int) {
                    if (adapter!!.isSelectionMode) return
                    val note: NoteModel = adapter!!.getNote(pos)
                    if (note.isSketch) {
                        openDrawing(note)
                    } else
                        openNoteDetails(note)
                    trackEvent("Add_Note_Page", "Default")
                }

                override fun onItemLongClick(v: View, pos: Int): Boolean {
                    if (adapter!!.isSelectionMode) bottomNavigationView!!.visibility = View.VISIBLE
                    return true
                }

                override fun onItemSwiped(pos: Int) {
                    val note = adapter!!.getNote(pos)
                    viewModel!!.insertNote(note)
                    loadCurrentList()
                }

            })
    }

    /**
     * Follows hidden notes, tied to the view lifecycle.
     */
    private fun observeHidden() {
        showProgress(context)
        track(viewModel!!.getHiddenNotes()).observe(
            viewLifecycleOwner,
            object : Observer<List<NoteModel>>, ViewEventListener {
                override fun onChanged(noteModels: List<NoteModel>?) {
                    dismissProgress()
                    if (noteModels == null) return
                    if (!noteModels.isEmpty()) {
                        notes = noteModels as ArrayList<NoteModel>
                        noItemText!!.visibility = View.GONE
                        recyclerView!!.visibility = View.VISIBLE
                        if (callback != null) callback!!.setHasItems(true)
                        if (adapter == null) {
                            adapter = NoteListAdapter(
                                activity ?: return, false,
                                viewModel, noteModels, this
                            )
                            recyclerView!!.adapter = adapter
                        } else adapter!!.updateNotes(notes!!)
                    } else {
                        showEmptyText(R.string.no_items_found)
                    }
                }

                override fun onItemClick(v: View, pos: Int) {
                    if (adapter!!.isSelectionMode) return
                    val note: NoteModel = adapter!!.getNote(pos)
                    if (note.isSketch) {
                        openDrawing(note)
                    } else
                        openNoteDetails(note)
                    trackEvent("Add_Note_Page", "Default")
                }

                override fun onItemLongClick(v: View, pos: Int): Boolean {
                    if (adapter!!.isSelectionMode) bottomNavigationView!!.visibility = View.VISIBLE
                    return true
                }

                override fun onItemSwiped(pos: Int) {
                    val note = adapter!!.getNote(pos)
                    viewModel!!.insertNote(note)
                    loadCurrentList()
                }
            })
    }

    /**
     * Follows home-category notes with the fragment as owner; it is reached only through
     * showCategory type 2.
     */
    private fun observeHome() {
        showProgress(context)
        track(viewModel!!.getHomeNotes()).observe(
            this,
            object : Observer<List<NoteModel>>, ViewEventListener {
                override fun onChanged(noteModels: List<NoteModel>?) {
                    dismissProgress()
                    if (noteModels == null) return
                    if (!noteModels.isEmpty()) {
                        notes = noteModels as ArrayList<NoteModel>
                        noItemText!!.visibility = View.GONE
                        recyclerView!!.visibility = View.VISIBLE
                        if (callback != null) callback!!.setHasItems(true)
                        if (adapter == null) {
                            adapter = NoteListAdapter(
                                activity ?: return, false,
                                viewModel, noteModels, this
                            )
                            recyclerView!!.adapter = adapter
                        } else adapter!!.updateNotes(notes!!)
                    } else {
                        showEmptyText(R.string.no_items_found)
                    }
                }

                override fun onItemClick(v: View, pos: Int) {
                    if (adapter!!.isSelectionMode) return
                    val note: NoteModel = adapter!!.getNote(pos)
                    if (note.isSketch) {
                        openDrawing(note)
                    } else
                        openNoteDetails(note)
                    trackEvent("Add_Note_Page", "Default")
                }

                override fun onItemLongClick(v: View, pos: Int): Boolean {
                    if (adapter!!.isSelectionMode) bottomNavigationView!!.visibility = View.VISIBLE
                    return true
                }

                override fun onItemSwiped(pos: Int) {
                    val note = adapter!!.getNote(pos)
                    viewModel!!.insertNote(note)
                    loadCurrentList()
                }

            }
        )
    }

    /**
     * Follows inspirational notes with the fragment as owner; it is reached only through
     * showCategory type 3.
     */
    private fun observeInspirational() {
        showProgress(context)
        track(viewModel!!.getInspirationalNotes()).observe(
            this,
            object : Observer<List<NoteModel>>, ViewEventListener {
                override fun onChanged(noteModels: List<NoteModel>?) {
                    dismissProgress()
                    if (noteModels == null) return
                    if (!noteModels.isEmpty()) {
                        notes = noteModels as ArrayList<NoteModel>
                        noItemText!!.visibility = View.GONE
                        recyclerView!!.visibility = View.VISIBLE
                        if (callback != null) callback!!.setHasItems(true)
                        if (adapter == null) {
                            adapter = NoteListAdapter(
                                activity ?: return, false,
                                viewModel, noteModels, this
                            )
                            recyclerView!!.adapter = adapter
                        } else adapter!!.updateNotes(notes!!)
                    } else {
                        showEmptyText(R.string.no_items_found)
                    }
                }

                override fun onItemClick(v: View, pos: Int) {
                    if (adapter!!.isSelectionMode) return
                    val note: NoteModel = adapter!!.getNote(pos)
                    if (note.isSketch) {
                        openDrawing(note)
                    } else
                        openNoteDetails(note)
                    trackEvent("Add_Note_Page", "Default")
                }

                override fun onItemLongClick(v: View, pos: Int): Boolean {
                    if (adapter!!.isSelectionMode) bottomNavigationView!!.visibility = View.VISIBLE
                    return true
                }

                override fun onItemSwiped(pos: Int) {
                    val note = adapter!!.getNote(pos)
                    viewModel!!.insertNote(note)
                    loadCurrentList()
                }

            }
        )
    }

    /**
     * Follows office notes with the fragment as owner; it is reached only through showCategory
     * type 1.
     */
    private fun observeOffice() {
        showProgress(context)
        track(viewModel!!.getOfficeNotes()).observe(
            this,
            object : Observer<List<NoteModel>>, ViewEventListener {
                override fun onChanged(noteModels: List<NoteModel>?) {
                    dismissProgress()
                    if (noteModels == null) return
                    if (!noteModels.isEmpty()) {
                        notes = noteModels as ArrayList<NoteModel>
                        noItemText!!.visibility = View.GONE
                        recyclerView!!.visibility = View.VISIBLE
                        if (callback != null) callback!!.setHasItems(true)
                        if (adapter == null) {
                            adapter = NoteListAdapter(
                                activity ?: return, false,
                                viewModel, noteModels, this
                            )
                            recyclerView!!.adapter = adapter
                        } else adapter!!.updateNotes(notes!!)
                    } else {
                        showEmptyText(R.string.no_items_found)
                    }
                }

                override fun onItemClick(v: View, pos: Int) {
                    if (adapter!!.isSelectionMode) return
                    val note: NoteModel = adapter!!.getNote(pos)
                    if (note.isSketch) {
                        openDrawing(note)
                    } else
                        openNoteDetails(note)
                    trackEvent("Add_Note_Page", "Default")
                }

                override fun onItemLongClick(v: View, pos: Int): Boolean {
                    if (adapter!!.isSelectionMode) bottomNavigationView!!.visibility = View.VISIBLE
                    return true
                }

                override fun onItemSwiped(pos: Int) {
                    val note = adapter!!.getNote(pos)
                    viewModel!!.insertNote(note)
                    loadCurrentList()
                }

            }
        )
    }

    /**
     * Follows notes in the "others" category with the fragment as owner; it is reached only
     * through showCategory type 5.
     */
    private fun observeOthers() {
        showProgress(context)
        track(viewModel!!.getOtherNotes()).observe(
            this,
            object : Observer<List<NoteModel>>, ViewEventListener {

                override fun onChanged(noteModels: List<NoteModel>?) {
                    dismissProgress()
                    if (noteModels == null) return
                    if (!noteModels.isEmpty()) {
                        notes = noteModels as ArrayList<NoteModel>
                        noItemText!!.visibility = View.GONE
                        recyclerView!!.visibility = View.VISIBLE
                        if (callback != null) callback!!.setHasItems(true)
                        if (adapter == null) {
                            adapter = NoteListAdapter(
                                activity ?: return, false,
                                viewModel, noteModels, this
                            )
                            recyclerView!!.adapter = adapter
                        } else adapter!!.updateNotes(notes!!)
                    } else {
                        showEmptyText(R.string.no_items_found)
                    }
                }

                override fun onItemClick(v: View, pos: Int) {
                    if (adapter!!.isSelectionMode) return
                    val note: NoteModel = adapter!!.getNote(pos)
                    if (note.isSketch) {
                        openDrawing(note)
                    } else
                        openNoteDetails(note)
                    trackEvent("Add_Note_Page", "Default")
                }

                override fun onItemLongClick(v: View, pos: Int): Boolean {
                    if (adapter!!.isSelectionMode) bottomNavigationView!!.visibility = View.VISIBLE
                    return true
                }

                override fun onItemSwiped(pos: Int) {
                    val note = adapter!!.getNote(pos)
                    viewModel!!.insertNote(note)
                    loadCurrentList()
                }

            }
        )
    }

    //--------------------------------------------Reminder ------------
    private fun observeReminder() {
        // Follows reminder notes, tied to the view lifecycle; it is used for the REMINDER filter
        // code.
        showProgress(context)
        track(viewModel!!.getReminderNotes()).observe(
            viewLifecycleOwner,
            object : Observer<List<NoteModel>>, ViewEventListener {
                override fun onChanged(noteModels: List<NoteModel>?) {
                    dismissProgress()
                    if (noteModels == null) return
                    if (!noteModels.isEmpty()) {
                        notes = noteModels as ArrayList<NoteModel>
                        noItemText!!.visibility = View.GONE
                        recyclerView!!.visibility = View.VISIBLE
                        if (callback != null) callback!!.setHasItems(true)
                        if (adapter == null) {
                            adapter = NoteListAdapter(
                                activity ?: return, false,
                                viewModel, noteModels, this
                            )
                            recyclerView!!.adapter = adapter
                        } else adapter!!.updateNotes(notes!!)
                    } else {
                        showEmptyText(R.string.no_items_found)
                    }
                }

                override fun onItemClick(v: View, pos: Int) {
                    if (adapter!!.isSelectionMode) return
                    val note: NoteModel = adapter!!.getNote(pos)
                    if (note.isSketch) {
                        openDrawing(note)
                    } else
                        openNoteDetails(note)
                    trackEvent("Add_Note_Page", "Default")
                }

                override fun onItemLongClick(v: View, pos: Int): Boolean {
                    if (adapter!!.isSelectionMode) bottomNavigationView!!.visibility = View.VISIBLE
                    return true
                }

                override fun onItemSwiped(pos: Int) {
                    val note = adapter!!.getNote(pos)
                    viewModel!!.insertNote(note)
                    loadCurrentList()
                }

            })
    }

    //--------------------------------------------Sketch ------------
    private fun observeSketch() {
        // Follows sketch notes, tied to the view lifecycle. Only onCreateView calls it, because
        // loadCurrentList has no SKETCH branch.
        showProgress(context)
        track(viewModel!!.getSketchNotes()).observe(
            viewLifecycleOwner,
            object : Observer<List<NoteModel>>, ViewEventListener {
                override fun onChanged(noteModels: List<NoteModel>?) {
                    dismissProgress()
                    if (noteModels == null) return
                    if (!noteModels.isEmpty()) {
                        notes = noteModels as ArrayList<NoteModel>
                        noItemText!!.visibility = View.GONE
                        recyclerView!!.visibility = View.VISIBLE
                        if (callback != null) callback!!.setHasItems(true)
                        if (adapter == null) {
                            adapter = NoteListAdapter(
                                activity ?: return, false,
                                viewModel, noteModels, this
                            )
                            recyclerView!!.adapter = adapter
                        } else adapter!!.updateNotes(notes!!)
                    } else {
                        showEmptyText(R.string.no_items_found)
                    }
                }

                override fun onItemClick(v: View, pos: Int) {
                    if (adapter!!.isSelectionMode) return
                    val note: NoteModel = adapter!!.getNote(pos)
                    if (note.isSketch) {
                        openDrawing(note)
                    } else
                        openNoteDetails(note)
                    trackEvent("Add_Note_Page", "Default")
                }

                override fun onItemLongClick(v: View, pos: Int): Boolean {
                    if (adapter!!.isSelectionMode) bottomNavigationView!!.visibility = View.VISIBLE
                    return true
                }

                override fun onItemSwiped(pos: Int) {
                    val note = adapter!!.getNote(pos)
                    viewModel!!.insertNote(note)
                    loadCurrentList()
                }

            })
    }

    //--------------------------------------------Starred ------------
    private fun observeStarred() {
        showProgress(context)
        // Follows starred notes, tied to the view lifecycle.
        track(viewModel!!.getStarredNotes()).observe(
            viewLifecycleOwner,
            object : Observer<List<NoteModel>>, ViewEventListener {
                override fun onChanged(noteModels: List<NoteModel>?) {
                    dismissProgress()
                    if (noteModels == null) return
                    if (!noteModels.isEmpty()) {
                        notes = noteModels as ArrayList<NoteModel>
                        noItemText!!.visibility = View.GONE
                        recyclerView!!.visibility = View.VISIBLE
                        if (callback != null) callback!!.setHasItems(true)
                        if (adapter == null) {
                            // Unlike the other lists, this one uses requireActivity(), so creating
                            // the adapter while detached throws instead of returning early.
                            adapter = NoteListAdapter(
                                requireActivity(), false,
                                viewModel, noteModels, this
                            )
                            recyclerView!!.adapter = adapter
                        } else adapter!!.updateNotes(notes!!)
                    } else {
                        showEmptyText(R.string.no_items_found)
                    }
                }

                override fun onItemClick(v: View, pos: Int) {
                    if (adapter!!.isSelectionMode) return
                    val note: NoteModel = adapter!!.getNote(pos)
                    if (note.isSketch) {
                        openDrawing(note)
                    } else
                        openNoteDetails(note)
                    trackEvent("Add_Note_Page", "Default")
                }

                override fun onItemLongClick(v: View, pos: Int): Boolean {
                    if (adapter!!.isSelectionMode) bottomNavigationView!!.visibility = View.VISIBLE
                    return true
                }

                override fun onItemSwiped(pos: Int) {
                    val note = adapter!!.getNote(pos)
                    viewModel!!.insertNote(note)
                    loadCurrentList()
                }

            })
    }

    //--------------------------------------------Tags,All ------------
    private fun observeAll() {
        showProgress(context)
        // Follows every note; it serves both the TAGS filter and showCategory type 0.
        track(viewModel!!.getAllNotes()).observe(
            viewLifecycleOwner,
            object : Observer<List<NoteModel>>, ViewEventListener {
                override fun onChanged(noteModels: List<NoteModel>?) {
                    dismissProgress()
                    if (noteModels == null) return
                    if (!noteModels.isEmpty()) {
                        notes = noteModels as ArrayList<NoteModel>
                        noItemText!!.visibility = View.GONE
                        recyclerView!!.visibility = View.VISIBLE
                        if (callback != null) callback!!.setHasItems(true)
                        if (adapter == null) {
                            adapter = NoteListAdapter(
                                activity ?: return, false,
                                viewModel, noteModels, this
                            )
                            recyclerView!!.adapter = adapter
                        } else adapter!!.updateNotes(notes!!)
                    } else {
                        showEmptyText(R.string.no_items_found)
                    }
                }

                override fun onItemClick(v: View, pos: Int) {
                    if (adapter!!.isSelectionMode) return
                    val note: NoteModel = adapter!!.getNote(pos)
                    if (note.isSketch) {
                        openDrawing(note)
                    } else
                        openNoteDetails(note)
                    trackEvent("Add_Note_Page", "Default")
                }

                override fun onItemLongClick(v: View, pos: Int): Boolean {
                    if (adapter!!.isSelectionMode) bottomNavigationView!!.visibility = View.VISIBLE
                    return true
                }

                override fun onItemSwiped(pos: Int) {
                    val note = adapter!!.getNote(pos)
                    viewModel!!.insertNote(note)
                    loadCurrentList()
                }

            })
    }

    /**
     * Switches the visible category and labels textView with a prefix and text; for example, type
     * 2 with text "Notes" shows "Home-Notes". It acts only after an adapter exists, and types
     * outside 0..5 change nothing. navigationType is left unchanged, so the next loadCurrentList
     * goes back to the list chosen at creation.
     */
    fun showCategory(type: Int, textView: TextView, text: String) {
        if (adapter != null) {
            if (type == 0) {
                observeAll()
                textView.text = "All-$text"
            } else if (type == 1) {
                observeOffice()
                textView.text = "Office-$text"
            } else if (type == 2) {
                observeHome()
                textView.text = "Home-$text"
            } else if (type == 3) {
                observeInspirational()
                textView.text = "Inspirational-$text"
            } else if (type == 4) {
                observeEvents()
                textView.text = "Events-$text"
            } else if (type == 5) {
                observeOthers()
                textView.text = "Others-$text"
            }
        }
    }

    /**
     * Returns true only when an active selection was cleared and the bar hidden. It returns false
     * when there is no adapter or no selection.
     */
    fun clearSelection(): Boolean {
        return if (adapter != null) {
            if (adapter!!.isSelectionMode) {
                adapter!!.clearSelection()
                bottomNavigationView!!.visibility = View.GONE
                true
            } else false
        } else false
    }

    /**
     * Hands the query, possibly null, to the adapter's Filter; it does nothing before the first
     * adapter is built.
     */
    fun filterNotes(query: String?) {
        if (adapter != null) adapter!!.filter.filter(query)
    }

    /**
     * Re-subscribes for HIDDEN, ARCHIVE, STARRED, TAGS or REMINDER. For SKETCH or any other code
     * no list is re-subscribed and only the broadcast is sent.
     */
    fun loadCurrentList() {
        if (navigationType == NoteFilter.HIDDEN.code)
            observeHidden()
        else if (navigationType == NoteFilter.ARCHIVE.code) observeArchive() else if (navigationType == NoteFilter.STARRED.code) observeStarred() else if (navigationType == NoteFilter.TAGS.code) observeAll() else
            if (navigationType == NoteFilter.REMINDER.code) observeReminder()
        // Sent on every reload, whichever branch ran or none.
        sendRefreshBroadcast()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only on request code 200 returning RESULT_OK with data. The note extra must be
        // present, because a missing extra makes the non-null cast throw.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK && data != null) {
            val note: NoteModel =
                data.getSerializableExtra("intent_task_note") as NoteModel
            // The blank-note flag defaults to false, so the note is updated unless the result
            // explicitly marks it as new, in which case it is inserted.
            if (!data.getBooleanExtra("intent_blank_note", false)) viewModel!!.updateNote(note) else
                viewModel!!.insertNote(note)
            loadCurrentList()
        }
    }

    /**
     * Fails fast with a RuntimeException when the host does not implement ItemsListener, so
     * callback can be relied on after attach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ItemsListener) {
            callback = context
        } else throw RuntimeException(
            "$context must implement TextViewTextListener"
        )
    }

    /**
     * Builds the view, wires the bar and list, picks a layout manager, then starts the list for
     * the intent's filter code. For HIDDEN the bar keeps its default titles; the other codes
     * retitle its first two items. Only the titles change, and handleBottomMenuItem still
     * dispatches by item id. An unmatched code observes nothing and leaves the list empty with no
     * progress shown.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root: View = inflater.inflate(R.layout.fragment_feature, container, false)
        viewModel = NoteRepository(activity)
        bottomNavigationView = root.findViewById(R.id.bottom_view)
        bottomNavigationView!!.setOnNavigationItemSelectedListener(navigationListener)
        noItemText = root.findViewById(R.id.tv_no_item)
        recyclerView = root.findViewById(R.id.recycleView)
        // Cleared so that a rebuilt view does not reuse an adapter attached to the previous
        // RecyclerView.
        adapter = null
        // When the show-list preference is false, notes appear in a two-column vertical staggered
        // grid; when it is true, they appear in a single vertical linear list.
        if (!NotesPreferences(requireActivity()).getShowList()) recyclerView!!.setLayoutManager(
            StaggeredGridLayoutManager(
                2,
                StaggeredGridLayoutManager.VERTICAL
            )
        ) else recyclerView!!.setLayoutManager(
            LinearLayoutManager(
                requireActivity(),
                LinearLayoutManager.VERTICAL,
                false
            )
        )
        // Defaults to 0 when the host intent carries no filter code.
        val type: Int =
            requireActivity().intent.getIntExtra("intent_navigation_string", 0)
        navigationType = type
        if (type == NoteFilter.HIDDEN.code) observeHidden() else if (type == NoteFilter.ARCHIVE.code) {
            observeArchive()
            bottomNavigationView!!.menu.getItem(0).title =
                context?.resources?.getString(R.string.hide)
            bottomNavigationView!!.menu.getItem(1).title =
                context?.resources?.getString(R.string.unarchive)
        } else if (type == NoteFilter.STARRED.code) {
            observeStarred()
            bottomNavigationView!!.menu.getItem(0).title =
                context?.resources?.getString(R.string.hide)
            bottomNavigationView!!.menu.getItem(1).title =
                context?.resources?.getString(R.string.archive)
        } else if (type == NoteFilter.TAGS.code) {
            observeAll()
            bottomNavigationView!!.menu.getItem(0).title =
                context?.resources?.getString(R.string.hide)
            bottomNavigationView!!.menu.getItem(1).title =
                context?.resources?.getString(R.string.archive)
        } else if (type == NoteFilter.REMINDER.code) {
            observeReminder()
            bottomNavigationView!!.menu.getItem(0).title =
                context?.resources?.getString(R.string.hide)
            bottomNavigationView!!.menu.getItem(1).title =
                context?.resources?.getString(R.string.archive)

        }
        else if (type == NoteFilter.SKETCH.code) {
            observeSketch()
            bottomNavigationView!!.menu.getItem(0).title =
                context?.resources?.getString(R.string.hide)
            bottomNavigationView!!.menu.getItem(1).title =
                context?.resources?.getString(R.string.archive)
        }
        // Returned without starting anything else; the bar stays in its layout-defined visibility
        // until a long click or action changes it.
        return root
    }
}
