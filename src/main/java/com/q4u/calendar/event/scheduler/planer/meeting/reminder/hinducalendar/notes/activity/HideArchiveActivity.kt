/*
 * Shows a filtered set of notes, such as hidden, archived, starred, sketch, tagged or reminder
 * notes, chosen by the integer navigation type passed in the launching intent. The notes appear
 * either in the activity's own RecyclerView, fed by observing the repository's LiveData, or in the
 * category pager's fragments, and most actions branch on which of the two is active. Long-press
 * selection in the adapter reveals a bottom bar whose actions update the selected notes through
 * NoteRepository, drop them from the shared list, broadcast a refresh and reload the current view.
 * Search, back handling and tag filtering follow the same split between the own list and the
 * pager.
 */
package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.notes.activity

import app.notes.NoteFilter
import app.notes.ShareUtils.companion as ShareUtils
import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.app.SearchManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.MenuItemCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.adapter3.CategoryPagerAdapter
import app.adapter3.NoteListAdapter
import utils.ActivityUtils
import app.files.NotesFragment
import app.listener.ViewEventListener
import v4.NoteModel
import app.settings2.NotesPreferences
import app.repository.NoteRepository

class HideArchiveActivity : BaseActivity(), NotesFragment.ItemsListener {
    /**
     * Read once in onCreate from "intent_navigation_string"; it picks the header title, whether
     * the sort item shows and which list search, back and refresh act on.
     */
    private var navigationType: Int = 0
    private lateinit var searchView: SearchView
    private lateinit var search: MenuItem
    private lateinit var sort: MenuItem
    private lateinit var viewPager: ViewPager
    private lateinit var pagerAdapter: CategoryPagerAdapter
    /**
     * Index into the tag dialog's option array, kept so that reopening the dialog preselects the
     * last choice.
     */
    private var selectedTagIndex = 0
    /**
     * The same list object the adapter was last given, so indexes here are meant to line up with
     * adapter positions and checked states.
     */
    private var notesList: ArrayList<NoteModel>? = null
    private lateinit var recyclerView: RecyclerView
    private lateinit var tvNoItem: TextView
    private lateinit var noteRepository: NoteRepository

    private var noteAdapter: NoteListAdapter? = null
    /**
     * The LiveData currently observed, kept so the next observeNotes call can detach its observers
     * before subscribing again.
     */
    private var notesLiveData: LiveData<*>? = null
    private var progressDialog: ProgressDialog? = null
    private lateinit var bottomNavigationView: BottomNavigationView
    private lateinit var tvTitle: TextView

    /**
     * Every branch walks positions from last to first so that removeAt never shifts an index that
     * has not yet been checked. For example, with positions 1 and 3 checked, removing 3 first
     * leaves 1 where it was. Delete, hide and archive each set one flag, save the note and then
     * push the shortened list back to the adapter.
     */
    private val bottomNavListener = BottomNavigationView.OnNavigationItemSelectedListener { item: MenuItem ->
        when (item.itemId) {
            R.id.botttom_navi_delete -> {
                for (i in noteAdapter!!.itemCount - 1 downTo 0) {
                    val checkedState = noteAdapter!!.checkedStates!!
                    if (checkedState[i]) {
                        val noteModel = notesList!![i]
                        noteModel.isTrash = true
                        noteRepository.updateNote(noteModel)
                        notesList!!.removeAt(i)
                    }
                }
                noteAdapter!!.addNotes(notesList!!)
            }
            R.id.botttom_navi_export -> {
                // Because the loop runs downward, the notes are collected in reverse of their
                // on-screen order.
                val tobeShared  = ArrayList<NoteModel>()
                for (i in noteAdapter!!.itemCount - 1 downTo 0) {
                    val checkedState = noteAdapter!!.checkedStates!!
                    if (checkedState[i]) {
                        val noteModel = notesList!![i]
                        tobeShared.add(noteModel)
                    }
                }
                if (tobeShared.size > 0) {
                    ShareUtils.shareNotes(this,tobeShared)
                }
            }
            R.id.botttom_navi_hide -> {
                for (i in noteAdapter!!.itemCount - 1 downTo 0) {
                    val checkedState = noteAdapter!!.checkedStates!!
                    if (checkedState[i]) {
                        val noteModel = notesList!![i]
                        noteModel.isHidden = true
                        noteRepository.updateNote(noteModel)
                        notesList!!.removeAt(i)
                    }
                }
                noteAdapter!!.addNotes(notesList!!)
            }
            R.id.botttom_navi_archive -> {
                for (i in noteAdapter!!.itemCount - 1 downTo 0) {
                    val checkedState = noteAdapter!!.checkedStates!!
                    if (checkedState[i]) {
                        val noteModel = notesList!![i]
                        noteModel.isArchived = true
                        noteRepository.updateNote(noteModel)
                        notesList!!.removeAt(i)
                    }
                }
                noteAdapter!!.addNotes(notesList!!)
            }
        }
        // After any action the bar is hidden, other screens are told to refresh through a local
        // broadcast, and the current list is reloaded. Returning false leaves the tapped bar item
        // unselected.
        bottomNavigationView.visibility = View.GONE
        val creationIntent = Intent("custom-note-refresh")
        creationIntent.putExtra("intent_all_note_string", true)
        LocalBroadcastManager.getInstance(this).sendBroadcast(creationIntent)
        refreshCurrentList()
        false
    }

    /**
     * Returns true only when a selection was active and has now been cleared, which lets
     * onBackPressed use the first back press to leave selection mode instead of leaving the
     * screen.
     */
    private fun exitSelectionMode(): Boolean {
        if (noteAdapter != null && noteAdapter!!.isSelectionMode) {
            noteAdapter!!.clearSelection()
            bottomNavigationView.visibility = View.GONE
            return true
        }
        return false
    }


    private fun setupViewPager() {
        viewPager = findViewById(R.id.pager)

        pagerAdapter = CategoryPagerAdapter(supportFragmentManager, 1, "All")
        viewPager.adapter = pagerAdapter
    }
    /**
     * Returns true so the sort menu click counts as handled; the chosen index is processed in
     * onTagSelected.
     */
    private fun showTagFilterDialog(): Boolean {
        val builder = AlertDialog.Builder(this, R.style.Theme_MyAlert_Dialog)
        builder.setSingleChoiceItems(arrayOf("All", "Office", "Home", "Inspirational", "Events", "Others"), selectedTagIndex) { dialog, which -> onTagSelected(dialog, which) }
        builder.setNegativeButton(resources.getString(R.string.cancel), null)
        builder.setTitle(resources.getString(R.string.select_tag_type))


        builder.show()
        return true
    }

    /**
     * Only the pager header title is updated here, using the note-style or task-style title
     * depending on which fragment the pager is showing.
     */
    private fun onTagSelected(dialog: DialogInterface, which: Int) {
        selectedTagIndex = which
        val filterText = resources.getString(R.string.tagged_notes)
        val fragment = pagerAdapter.getItem(viewPager.currentItem)
        if (fragment is NotesFragment) {
            pagerAdapter.setNoteTitleView(which, tvTitle, filterText)
        } else {
            pagerAdapter.setTaskTitleView(which, tvTitle, filterText)

        }
        dialog.dismiss()
    }

    private fun showEmptyMessage(msgResId: Int) {
        tvNoItem.visibility = View.VISIBLE
        tvNoItem.setText(msgResId)
        recyclerView.visibility = View.GONE
    }

    /**
     * Each call shows a progress dialog and re-subscribes, dropping earlier observers first so
     * repeated refreshes do not stack several observers on the activity. The anonymous object
     * serves both as the LiveData observer and as the click listener handed to the adapter.
     */
    private fun observeNotes() {
        progressDialog = ProgressDialog.show(this, null, "Please Wait...")
        notesLiveData?.removeObservers(this)
        val noteListLiveData = noteRepository.getAllNotes()!!
        notesLiveData = noteListLiveData
        noteListLiveData.observe(this, object : Observer<List<NoteModel?>>, ViewEventListener {
            override fun onItemClick(v: View?, pos: Int) {
                // Taps open a note only outside selection mode; sketch notes go to the drawing
                // screen and all others to the details screen.
                if (!noteAdapter!!.isSelectionMode) {
                    val noteModel = noteAdapter!!.getNote(pos)
                    if (noteModel.isSketch) {
                        openDrawing(noteModel)
                    } else {
                        openNoteDetails(noteModel)
                    }
                    trackEvent("Dash_Page", "addnote")
                }
            }

            override fun onItemLongClick(v: View?, pos: Int): Boolean {
                // Shows the bottom bar only if the adapter reports selection mode at this point;
                // returning true consumes the long press.
                if (noteAdapter!!.isSelectionMode) {
                    bottomNavigationView.visibility = View.VISIBLE
                }
                return true
            }

            // A swipe deletes the note outright rather than flagging it as trash, then reloads the
            // list.
            override fun onItemSwiped(pos: Int) {
                val noteModel = noteAdapter!!.getNote(pos)
                noteRepository.deleteNote(noteModel)
                refreshCurrentList()
            }

            override fun onChanged(notes: List<NoteModel?>?) {
                // Any exception while dismissing the dialog is only logged, so the list update
                // below still runs.
                if (progressDialog != null) {
                    try {
                        progressDialog!!.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
                // A null emission changes nothing on screen, while an empty list swaps the
                // RecyclerView for the "no items" message.
                if (notes != null) {
                    if (!notes.isEmpty()) {
                        // The cast does not copy, so removals made by the bottom bar work on this
                        // same list object.
                        notesList = notes as ArrayList<NoteModel>
                        tvNoItem.visibility = View.GONE
                        recyclerView.visibility = View.VISIBLE
                        // The adapter is created on the first non-empty emission and afterwards
                        // only receives the new list.
                        if (noteAdapter == null) {
                            noteAdapter = NoteListAdapter(this@HideArchiveActivity, false, noteRepository, notes, this)
                            recyclerView.adapter = noteAdapter
                        } else {
                            noteAdapter!!.addNotes(notesList!!)
                        }
                    } else {
                        showEmptyMessage(R.string.no_items_found)
                    }
                }
            }
        })
    }



    private fun refreshCurrentList() {
        // Type 3 lists notes in this activity's own RecyclerView instead of the pager
        if (navigationType == 3) {
            observeNotes()
            bottomNavigationView.visibility = View.GONE
        } else {
            val fragment = pagerAdapter.getItem(viewPager.currentItem)
            if (fragment is NotesFragment) {
                pagerAdapter.reloadNoteFeature()
            } else {
                pagerAdapter.reloadTaskFeature()
            }
        }
    }


    /**
     * Called back by the notes fragment; it uses the search views set in onCreateOptionsMenu, so
     * it depends on the menu having been created before it runs.
     */
    override fun setHasItems(hasItems: Boolean) {
            searchView.visibility = if (hasItems) View.VISIBLE else View.GONE
            search.isVisible = hasItems
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Handles results for request code 200 only. The returned note is saved, unless the
        // "intent_blank_note" flag is true, in which case it is deleted; for example, a note
        // edited back to empty comes back flagged and is removed.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK && data != null) {
            val noteModel = data.getSerializableExtra("intent_task_note") as NoteModel

            if (!data.getBooleanExtra("intent_blank_note", false)) {
                noteRepository.updateNote(noteModel)
            } else {
                noteRepository.deleteNote(noteModel)
            }
            refreshCurrentList()
        }
    }


    /**
     * In the own-list mode, the first back press clears an active selection, and a later press
     * shows an interstitial ad and closes the screen. In pager mode, the screen closes only when
     * the current fragment type has no items, and the ad is requested whether it closes or not.
     */
    override fun onBackPressed() {
        when {
            navigationType == 3 -> if (!exitSelectionMode()) {
                ActivityUtils.showInterstitialAd(this)
                super.onBackPressed()

            }
            pagerAdapter.getItem(viewPager.currentItem) is NotesFragment -> {
                if (!pagerAdapter.hasNotes()) {
                    super.onBackPressed()
                }
                ActivityUtils.showInterstitialAd(this)
            }
            else -> {
                if (!pagerAdapter.hasTasks()) {
                    super.onBackPressed()
                }
                ActivityUtils.showInterstitialAd(this)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hide_archive)
        // Views are looked up only after setContentView has inflated the layout.
        setStatusBarColorCompat(ContextCompat.getColor(this, R.color.white))

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_back_arrow))
        toolbar.navigationIcon?.setTint(resources.getColor(R.color.black))
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        tvTitle = findViewById(R.id.toolbar_header)

        // A missing extra defaults to 0, which leaves the header untouched unless some NoteFilter
        // code equals 0.
        navigationType = intent.getIntExtra("intent_navigation_string", 0)

        noteRepository = NoteRepository(this)

        bottomNavigationView = findViewById(R.id.bottom_view)
        bottomNavigationView.setOnNavigationItemSelectedListener(bottomNavListener)
        tvNoItem = findViewById(R.id.tv_no_item)
        recyclerView = findViewById(R.id.recycleView)

        findViewById<LinearLayout>(R.id.ll_ads_banner).addView(getBannerView("Dash_Page"))
        // The list preference picks a single vertical column, otherwise a two-column staggered
        // grid.
        if (NotesPreferences(this).showList) {
            recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        } else {
            recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        }

        setupViewPager()
        // Codes that match none of these filters leave the header title as the layout set it.
        if (navigationType == NoteFilter.HIDDEN.code){
            tvTitle.setText(R.string.hidden)
        }
        else if (navigationType == NoteFilter.ARCHIVE.code){
            tvTitle.setText(R.string.archive)
        } else if (navigationType == NoteFilter.STARRED.code){
            tvTitle.setText(R.string.star)
        } else if (navigationType == NoteFilter.SKETCH.code){
            tvTitle.setText(R.string.sketch_notes)
        }else if (navigationType == NoteFilter.TAGS.code){
            tvTitle.setText(R.string.tags)
        }else if (navigationType == NoteFilter.REMINDER.code){
            tvTitle.setText(R.string.reminder)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_hide, menu)

        search = menu.findItem(R.id.action_search)

        search.icon?.setTint(ContextCompat.getColor(this, R.color.black))

        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        // search and searchView are lateinit fields first assigned here, which is why setHasItems
        // relies on the menu already existing.
        searchView = search.actionView!! as SearchView

        searchView.queryHint = resources.getString(R.string.search_here)
        // Int.MAX_VALUE lets the expanded search field take the full toolbar width instead of the
        // default cap.
        searchView.maxWidth = Int.MAX_VALUE

        searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))
        // Both callbacks paint the root view white and return true, which allows the action view
        // to expand and collapse.
        MenuItemCompat.setOnActionExpandListener(search, object : MenuItemCompat.OnActionExpandListener {
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                val rootView = getRootView()
                rootView?.setBackgroundColor(ContextCompat.getColor(this@HideArchiveActivity, R.color.white))
                return true
            }

            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                val rootView = getRootView()
                rootView?.setBackgroundColor(ContextCompat.getColor(this@HideArchiveActivity, R.color.white))
                return true
            }
        })
        setupSearchListener(searchView)
            sort = menu.findItem(R.id.action_sort)
            sort.icon?.setTint(ContextCompat.getColor(this, R.color.black))

            // The tag sort item shows only on the Tags list.
            sort.isVisible = navigationType == NoteFilter.TAGS.code
            sort.setOnMenuItemClickListener { showTagFilterDialog() }
        return true
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow goes through onBackPressed, so it also clears a selection first
        // and shows the ad.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setupSearchListener(searchView: SearchView) {
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false while typing means filtering happens only when a query is submitted.
            override fun onQueryTextChange(newText: String?): Boolean {
                return false
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                // Own-list mode filters the adapter, and only once an adapter exists; pager mode
                // hands the query to the notes or tasks search depending on the current fragment.
                if (navigationType == 3) {
                    if (noteAdapter != null) {
                        val filter = noteAdapter!!.filter
                        filter.filter(query!!)
                    }
                } else {
                    val fragment = pagerAdapter.getItem(viewPager.currentItem)
                    if (fragment is NotesFragment) {
                        pagerAdapter.searchNotes(query)
                    } else {
                        pagerAdapter.searchTasks(query)
                    }
                }
                // Returning true marks the submission as handled, so SearchView does not run its
                // default search action.
                return true
            }
        })
    }


}
