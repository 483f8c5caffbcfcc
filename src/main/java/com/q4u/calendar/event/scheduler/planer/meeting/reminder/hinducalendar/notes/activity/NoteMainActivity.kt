/*
 * Hosts a two-page pager with notes on the first tab and tasks on the second, plus a floating add
 * button, a toolbar search field, a grid/list toggle and a filter sheet. onCreate inflates the
 * binding, sets up the toolbar and preferences, then calls setupListeners, which builds the pager
 * adapter and wires every click. Most handlers check whether the adapter's item for the current
 * page is a NoteFragment and route to note or task behaviour. The view toggle saves the choice and
 * flips the ActionNotifier singleton, whose listener forwards the flag to the adapter. Results for
 * request codes 106, 200 and 203 return to onActivityResult, which rebroadcasts returned models
 * through LocalBroadcastManager.
 */
package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.notes.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.view.MenuItemCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.adapter3.TabPagerAdapter as NotesPagerAdapter
import app.databinding.ActivityMainNoteBinding
import dialogs.RadioGroupBottomSheetDialogFragment
import app.files.NoteFragment
import v4.NoteModel
import model.TaskModel
import app.model2.RadioItem
import app.notes.ActionNotifier
import app.notes.ActionNotifier.Companion as ActionNotifierCompanion
import app.notes.AnalyticsLogger.instance as AnalyticsLogger
import app.notes.AnimationUtils.Companion as AnimationUtils
import app.notes.NoteFilter.ALL_NOTES
import app.notes.NoteFilter.ARCHIVE
import app.notes.NoteFilter.EXPORT
import app.notes.NoteFilter.HIDDEN
import app.notes.NoteFilter.SKETCH
import app.notes.NoteFilter.STARRED
import app.notes.NoteFilter.TAGS
import app.notes.NoteFilter.TRASH
import app.notes.NoteFilter.VOICE_NOTES
import app.settings2.NotesPreferences
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R

class NoteMainActivity : BaseActivity(), SearchView.OnQueryTextListener, View.OnClickListener,
    NoteFragment.StateListener {

    /**
     * Set once in onCreate; handlers that use !! on its views assume onCreate has already run.
     */
    private var binding: ActivityMainNoteBinding? = null

    /**
     * Assigned in setupListeners. Touching it earlier throws UninitializedPropertyAccessException;
     * onCreate calls setupListeners before any handler can fire.
     */
    private lateinit var pagerAdapter: NotesPagerAdapter
    /**
     * True while the floating menu (ll) is open. It is set from rotateArrow's return value rather
     * than toggled directly.
     */
    private var isFabExpanded = false
    /**
     * The menu fields stay null until onCreateOptionsMenu runs, so onStateChanged quietly does
     * nothing before then.
     */
    private var searchMenuItem: MenuItem? = null
    private var viewMenuItem: MenuItem? = null
    private var searchView: SearchView? = null
    private var noteManager: NotesPreferences? = null
    /**
     * Kept equal to the stored showList flag: read in onCreate, flipped by action_view, and read
     * by onPrepareOptionsMenu to choose the icon.
     */
    private var isGridView = false

    /**
     * Offers nine filter choices. A pick is stored as lastSelectId, then handled by branching on
     * the stored value. Voice notes, trash and export open their own activities, and the other
     * codes go to openNoteCategory. ALL_NOTES has no branch, so choosing it only saves the
     * selection.
     */
    private fun showNoteFilterDialog() {
        val items = arrayListOf(
            RadioItem(ALL_NOTES.code, getString(R.string.all_notes)),
            RadioItem(VOICE_NOTES.code, getString(R.string.voice_notes)),
            RadioItem(TAGS.code, getString(R.string.tags)),
            RadioItem(STARRED.code, getString(R.string.star)),
            RadioItem(ARCHIVE.code, getString(R.string.archive)),
            RadioItem(SKETCH.code, getString(R.string.sketch)),
            RadioItem(HIDDEN.code, getString(R.string.hidden)),
            RadioItem(TRASH.code, getString(R.string.trash)),
            RadioItem(EXPORT.code, getString(R.string.export))
        )
        // The !! throws if noteManager is still null, which only happens before onCreate assigns
        // it.
        val selectedId: Int = noteManager?.lastSelectId!!
        RadioGroupBottomSheetDialogFragment(items, selectedId) { id ->
            noteManager?.lastSelectId = id
            when (noteManager?.lastSelectId) {
                VOICE_NOTES.code -> {
                    startActivity(Intent(this, VoiceFilesActivity::class.java))
                    logPageEvent("Add_Note_Page", "Default")
                }

                SKETCH.code -> {
                    openNoteCategory(SKETCH.code)
                    logPageEvent("Add_Note_Page", "Default")
                }

                STARRED.code -> {
                    openNoteCategory(STARRED.code)

                    logPageEvent("Add_Note_Page", "Default")
                }

                TAGS.code -> {
                    openNoteCategory(TAGS.code)
                    logPageEvent("Add_Note_Page", "Default")
                }

                ARCHIVE.code -> {
                    openNoteCategory(ARCHIVE.code)
                    logPageEvent("Add_Note_Page", "Default")
                }

                HIDDEN.code -> {
                    openNoteCategory(HIDDEN.code)
                    logPageEvent("Add_Note_Page", "Default")
                }

                TRASH.code -> {
                    startActivity(Intent(this, TrashActivity::class.java))
                    logPageEvent("Add_Note_Page", "Default")
                }

                EXPORT.code -> {
                    startActivity(Intent(this, ExportFilesActivity::class.java))
                    logPageEvent("Add_Note_Page", "Default")
                }


            }
        }.show(
            supportFragmentManager, "RadioGroupBottomSheetDialogFragment"

        )
    }

    /**
     * Asks the installed text-to-speech engine whether voice data is present; the answer comes
     * back to onActivityResult under code 106.
     */
    private fun checkTtsData() {
        val checkTTSIntent = Intent().apply {
            action = TextToSpeech.Engine.ACTION_CHECK_TTS_DATA
        }
        startActivityForResult(checkTTSIntent, 106)
    }

    /**
     * Does nothing when the menu is already closed. Otherwise it restores the collapsed look:
     * white status bar, orange button, white icon, and the menu faded out. It leaves rlTrans
     * alone, so onBackPressed and onActivityResult hide that overlay themselves.
     */
    private fun resetFabState() {
        if (isFabExpanded) {
            isFabExpanded = AnimationUtils.rotateArrow(binding?.fabAdd!!, !isFabExpanded)
            setStatusBarColorCompat(ContextCompat.getColor(this, R.color.white))
            binding?.fabAdd?.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorOrange))
            binding?.fabAdd?.imageTintList =
                ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white))
            AnimationUtils.fadeOut(binding?.ll!!)
        }
    }

    /**
     * Sends an in-process broadcast with action "custom-task-refresh", carrying the task under
     * "intent_for_task"; only receivers registered with LocalBroadcastManager for that action get
     * it.
     */
    private fun broadcastTaskRefresh(context: Context, task: TaskModel) {
        val refreshSchedulesIntent = Intent("custom-task-refresh")
        refreshSchedulesIntent.putExtra("intent_for_task", task)
        LocalBroadcastManager.getInstance(context)
            .sendBroadcast(refreshSchedulesIntent)
    }

    /**
     * Same pattern for notes: action "custom-note-refresh" with the model under
     * "intent_task_note", the key onActivityResult also reads.
     */
    private fun broadcastNoteRefresh(context: Context, task: NoteModel) {
        val refreshSchedulesIntent = Intent("custom-note-refresh")
        refreshSchedulesIntent.putExtra("intent_task_note", task)
        LocalBroadcastManager.getInstance(context)
            .sendBroadcast(refreshSchedulesIntent)
    }

    /**
     * Routes the toolbar's back arrow through onNavigationClick to onBackPressed, so the arrow
     * follows the same rules as the system back key.
     */
    private fun setupToolbar() {
        setSupportActionBar(binding?.toolbar)
        supportActionBar?.apply {
            title = null
            setDisplayHomeAsUpEnabled(true)
            val icon = ContextCompat.getDrawable(this@NoteMainActivity, R.drawable.ic_back_arrow)?.apply {
                setColorFilter(ContextCompat.getColor(this@NoteMainActivity, R.color.black), PorterDuff.Mode.SRC_ATOP)
            }
            setHomeAsUpIndicator(icon)
        }
        binding?.toolbar?.setNavigationOnClickListener { onNavigationClick(it) }
    }

    @SuppressLint("NewApi")
    private fun setupListeners() {
        // Builds a fresh adapter on every call; onBackPressed calls this method again after
        // collapsing search, which replaces the adapter and re-registers all listeners.
        pagerAdapter = NotesPagerAdapter(supportFragmentManager, 1)
        binding?.viewPager?.adapter = pagerAdapter
        binding?.tabs?.setupWithViewPager(binding?.viewPager)
        // Titles are set after setupWithViewPager because that call rebuilds the tabs from the
        // adapter and would overwrite earlier titles.
        binding?.tabs?.getTabAt(0)?.setText(R.string.notes)
        binding?.tabs?.getTabAt(1)?.setText(R.string.tasks)

        binding?.fabAdd?.setOnClickListener { onFabToggleClicked(it) }

        binding?.fabSound?.setOnClickListener { onSecondaryClicked(it) }

        binding?.llTextnote?.setOnClickListener { onNewNoteClicked(it) }
        binding?.llSketch?.setOnClickListener { onNewSketchClicked(it) }
        binding?.llStt?.setOnClickListener { onNewReminderClicked(it) }
        binding?.llTts?.setOnClickListener { onTtsClicked(it) }
        // Runs when onOptionsItemSelected changes the notifier. It reads the enabled flag and
        // applies it only to the kind of list on the page shown now: note mode on the notes page,
        // task mode otherwise.
        ActionNotifierCompanion.getInstance().setListener(object : ActionNotifier.Listener {
            override fun onChanged() {
                val enabled = ActionNotifier.getInstance().isEnabled
                println("Ravi MAinActivity.stateChanged $enabled")
                val currentItem = binding?.viewPager?.currentItem
                val currentFragment = pagerAdapter.getItem(currentItem!!)
                if (currentFragment is NoteFragment) {
                    pagerAdapter.setNoteMode(enabled)
                } else {
                    pagerAdapter.setTaskMode(enabled)
                }
            }
        })
    }

    /**
     * On the notes page this opens or closes the floating menu. Opening shows the rlTrans overlay,
     * greys the button, makes the icon black and slides the menu in; closing reverses each step.
     * On the tasks page it calls openAddTask(false) instead.
     */
    private fun onFabToggleClicked(view: View) {

        val currentItem = binding?.viewPager?.currentItem
        val currentFragment = pagerAdapter.getItem(currentItem!!)
        if (currentFragment is NoteFragment) {
            isFabExpanded = AnimationUtils.rotateArrow(view, !isFabExpanded)
            if (isFabExpanded) {
                setStatusBarColorCompat(ContextCompat.getColor(this, R.color.button_text_color))
                binding?.fabAdd?.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(this, R.color.light_grey_fab_color))
                binding?.fabAdd?.imageTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(this, R.color.black))
                binding?.rlTrans?.visibility = View.VISIBLE
                AnimationUtils.slideIn(binding?.ll!!)
            } else {
                binding?.rlTrans?.visibility = View.GONE
                setStatusBarColorCompat(ContextCompat.getColor(this, R.color.white))
                binding?.fabAdd?.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorOrange))
                binding?.fabAdd?.imageTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white))
                AnimationUtils.fadeOut(binding?.ll!!)
            }
        } else {
            openAddTask(false)
        }

    }

    /**
     * Second button: starts a voice note on the notes page, otherwise calls openAddTask(true), the
     * counterpart of the main button's false.
     */
    private fun onSecondaryClicked(view: View) {
        val currentItem = binding?.viewPager?.currentItem
        val currentFragment = pagerAdapter.getItem(currentItem!!)
        if (currentFragment is NoteFragment) {
            startVoiceNote()
        } else {
            openAddTask(true)
        }
    }

    /**
     * Each of the four menu entries logs the page event, starts its action, then closes the menu
     * through resetFabState.
     */
    private fun onNewNoteClicked(view: View) {
        logPageEvent("Add_Note_Page", "Default")
        createTextNote()
        resetFabState()
    }

    private fun onNewSketchClicked(view: View) {
        logPageEvent("Add_Note_Page", "Default")
        createSketchNote()
        resetFabState()
    }

    private fun onNewReminderClicked(view: View) {
        logPageEvent("Add_Note_Page", "Default")
        startSpeechToText()
        resetFabState()
    }

    private fun onTtsClicked(view: View) {
        logPageEvent("Add_Note_Page", "Default")

        checkTtsData()
        resetFabState()
    }

    /**
     * Applies one visibility value (View.VISIBLE, INVISIBLE or GONE) to both floating buttons
     * together.
     */
    fun setFabVisibility(visibility: Int) {
        binding?.fabAdd?.visibility = visibility
        binding?.fabSound?.visibility = visibility
    }

    /**
     * Filters on each keystroke, sending the text to filterNotes or filterTasks depending on the
     * current page. Returning false leaves SearchView's default suggestion handling in place.
     */
    override fun onQueryTextChange(newText: String): Boolean {
        val currentItem = binding?.viewPager?.currentItem
        val currentFragment = pagerAdapter.getItem(currentItem!!)
        if (currentFragment is NoteFragment) {
            Log.d("NoteMainActivity", "in onQueryTextChange newText: $newText")
            pagerAdapter.filterNotes(newText)
        } else {
            pagerAdapter.filterTasks(newText)
        }
        return false
    }

    /**
     * Called by NoteFragment through StateListener; hides or shows the search and view items
     * together.
     */
    override fun onStateChanged(isVisible: Boolean) {
        searchMenuItem?.isVisible = isVisible
        viewMenuItem?.isVisible = isVisible
        Log.d("isNoteVisibile", "$isVisible")
    }

    /**
     * Code 106 is the voice-data check from checkTtsData: on a pass the text-to-speech screen
     * opens, otherwise the engine's installer is launched. In both cases the overlay is hidden.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            106 -> {
                if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                    openTextToSpeech()
                } else {
                    val installTTSIntent = Intent().apply {
                        action = TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA
                    }
                    startActivity(installTTSIntent)
                }
                binding?.rlTrans?.visibility = View.GONE
            }

            // A model is read only when the result is RESULT_OK, data is non-null and it carries
            // "PARAM_FROM_FAB". A missing or mistyped extra makes the cast throw; the catch prints
            // the error and skips the broadcast.
            200 -> {

                binding?.rlTrans?.visibility = View.GONE

                if (resultCode == Activity.RESULT_OK && data != null) {
                    if (data.hasExtra("PARAM_FROM_FAB")) {
                        try {
                            val task =
                                data.getSerializableExtra("intent_task_note") as NoteModel
                            broadcastNoteRefresh(this, task)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            // Same flow as 200, but reads a TaskModel under "intent_for_task" and sends the task
            // refresh.
            203 -> {

                binding?.rlTrans?.visibility = View.GONE

                if (resultCode == Activity.RESULT_OK && data != null) {
                    if (data.hasExtra("PARAM_FROM_FAB")) {
                        try {
                            val task =
                                data.getSerializableExtra("intent_for_task") as TaskModel
                            broadcastTaskRefresh(this, task)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }

    }

    /**
     * Acts only when the adapter reports no content for the current page; otherwise the key press
     * is consumed here with no effect. Example: on the tasks tab, back jumps to tab 0. On tab 0 it
     * first collapses open search, then closes an open menu, and only then finishes the activity.
     */
    override fun onBackPressed() {
        val currentItem = binding?.viewPager?.currentItem

        if (!pagerAdapter.hasContent(currentItem!!)) {
            if (binding?.viewPager?.currentItem == 0) {
                // isIconified() is false while the search field is expanded.
                if (searchView != null && !searchView!!.isIconified()) {
                    searchMenuItem?.collapseActionView()
                    // Rebuilding the adapter after collapsing search gives a fresh pager.
                    setupListeners()
                } else if (binding?.ll?.visibility == View.VISIBLE) {
                    resetFabState()
                    binding?.rlTrans?.visibility = View.GONE
                } else {
                    super.onBackPressed()
                }

            } else {
                binding?.viewPager?.currentItem = 0
            }
        }

    }

    /**
     * Returning false lets SearchView run its default submit action; filtering already happens in
     * onQueryTextChange.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    override fun onClick(v: View?) {

    }

    private fun onSearchClick(view: View?) {}

    private fun onNavigationClick(view: View) {
        onBackPressed()
    }

    /**
     * Order matters here. The binding must exist before setupToolbar reads its toolbar,
     * noteManager before isGridView is read, and setupListeners runs last so pagerAdapter is set
     * before any handler.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainNoteBinding.inflate(
            layoutInflater
        )

        setContentView(binding?.root)
        setupToolbar()
        setStatusBarColorCompat(ContextCompat.getColor(this, R.color.white))

        noteManager = NotesPreferences(this)
        binding?.llAdsBanner?.addView(getBannerView("Add_Note_Page"))

        // With showList stored as true this is true; with false it is false.
        isGridView = noteManager?.showList == true
        setupListeners()

    }

    /**
     * Rebuilt after each invalidateOptionsMenu call, so the fields below are re-fetched every
     * time. The SearchView gets this activity's searchable info and unlimited width so it can fill
     * the toolbar when expanded.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        searchMenuItem = menu.findItem(R.id.action_search_note)
        val settingsItem = menu.findItem(R.id.action_settings)
        viewMenuItem = menu.findItem(R.id.action_view)
        searchMenuItem?.icon?.setTint(ContextCompat.getColor(this, R.color.black))
        viewMenuItem?.icon?.setTint(ContextCompat.getColor(this, R.color.black))
        settingsItem?.icon?.setTint(ContextCompat.getColor(this, R.color.black))
        val manager =
            getSystemService(SEARCH_SERVICE) as SearchManager
        // This cast is non-null and throws if the menu item has no action view.
        searchView = searchMenuItem?.actionView as SearchView
        searchView?.queryHint = this.resources.getString(R.string.search_here)
        searchView?.setSearchableInfo(manager.getSearchableInfo(componentName))
        searchView?.maxWidth = Int.MAX_VALUE

        searchView?.setOnSearchClickListener { v ->
            onSearchClick(v)
        }
        MenuItemCompat.setOnActionExpandListener(
            searchMenuItem,
            object : MenuItemCompat.OnActionExpandListener {
                // Reshows the view and settings items hidden on expand and re-tints all three
                // icons black; returning true allows the collapse.
                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    // Return true to collapse action view
                    viewMenuItem?.isVisible = true
                    settingsItem.isVisible = true
                    getHeaderView()?.setBackgroundColor(
                        ContextCompat.getColor(
                            this@NoteMainActivity, R.color.white
                        )
                    )
                    searchMenuItem?.icon?.setTint(
                        ContextCompat.getColor(
                            this@NoteMainActivity, R.color.black
                        )
                    )
                    viewMenuItem?.icon?.setTint(
                        ContextCompat.getColor(
                            this@NoteMainActivity, R.color.black
                        )
                    )
                    settingsItem?.icon?.setTint(
                        ContextCompat.getColor(
                            this@NoteMainActivity, R.color.black
                        )
                    )
                    return true
                }

                // Hides the view and settings items while search is open; returning true allows
                // the expansion.
                override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                    viewMenuItem?.isVisible = false
                    settingsItem.isVisible = false
                    getHeaderView()?.setBackgroundColor(
                        ContextCompat.getColor(
                            this@NoteMainActivity, R.color.white
                        )
                    )
                    return true
                }
            }
        )
        // Logged each time the menu is built, including rebuilds after the view toggle, not only
        // when search is tapped.
        AnalyticsLogger.logButtonClick(this, "AN_Dashboard_Search_")
        // Registering here is what makes onQueryTextChange and onQueryTextSubmit fire.
        searchView?.setOnQueryTextListener(this@NoteMainActivity)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the saved filter choice to code 1, so the next filter sheet preselects that item
        // instead of the last pick.
        noteManager?.lastSelectId = 1
    }

    /**
     * Returns true for every item, so unmatched items never reach the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_settings -> {
                showNoteFilterDialog()
            }

            // Example: with isGridView false, a tap makes it true, stores showList true and
            // enables the notifier, whose listener updates the current page's mode.
            // invalidateOptionsMenu then rebuilds the menu, and onPrepareOptionsMenu sets the icon
            // again.
            R.id.action_view -> {
                if (!isGridView) {
                    isGridView = true
                    viewMenuItem?.icon = ContextCompat.getDrawable(this, R.drawable.ic_list_view)
                    noteManager?.showList = true
                    ActionNotifier.getInstance().setEnabled(true)

                } else {
                    isGridView = false
                    viewMenuItem?.icon = ContextCompat.getDrawable(this, R.drawable.ic_grid_view)
                    noteManager?.showList = false
                    ActionNotifier.getInstance().setEnabled(false)
                }

                invalidateOptionsMenu()
            }

        }
        return true
    }


    /**
     * Reapplies the icon that matches isGridView after every rebuild, since onCreateOptionsMenu
     * re-fetches viewMenuItem from the menu resource.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        if (isGridView) {
            viewMenuItem?.icon = ContextCompat.getDrawable(this, R.drawable.ic_list_view)
        } else {
            viewMenuItem?.icon = ContextCompat.getDrawable(this, R.drawable.ic_grid_view)
        }
        return super.onPrepareOptionsMenu(menu)
    }
}
