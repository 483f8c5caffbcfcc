/*
 * Shows the saved weather locations and lets the user open one, search for a city, or select
 * entries to save or delete. onCreate inflates the layout, registers the back handler and
 * listeners, then starts observing the repository, whose list drives the adapter and the
 * empty-state text. Selection changes come back through the listener callbacks and switch the
 * title and extra row between normal and selection mode. Choosing a location ends in returnResult,
 * which sets RESULT_OK with the location extras and finishes. The adapter stays null until the
 * first non-empty list arrives, so every adapter use is null-guarded.
 */
package com.tools.weather.activity

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter2.SelectionAdapter
import app.weather.base.BaseActivity
import callback.WeatherCallback
import app.binding.FormBinding
import dialog.ConfirmationDialog
import listener.ItemClickListener
import model.WeatherModel
import app.data.repository.WeatherRepository
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R.id as IdResources
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R.color as ResColor
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R.drawable as ResDrawable
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R.string as ResStrings
import app.weather2.LocationStore
import app.weather2.WeatherUtils

class ManageLocationActivity : BaseActivity(), View.OnClickListener, ItemClickListener, WeatherCallback {

    /**
     * Null until onCreate inflates the layout.
     */
    private var binding: FormBinding? = null
    /**
     * Created in observeLocations, so it is only set once setupRecyclerView has run.
     */
    private var viewModel: WeatherRepository? = null
    /**
     * Built on the first non-empty list and reused afterwards, so selection logic does nothing
     * before data arrives.
     */
    private var adapter: SelectionAdapter? = null
    /**
     * Holds the chosen location and its update time, which handleSaveClick and the delete path
     * write.
     */
    private var tracker: LocationStore? = null
    /**
     * Enabled from creation and bound to this activity's lifecycle, so it handles every back press
     * while the screen is started.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            hideKeyBoard(binding?.inputField)
            // Back leaves selection mode first, and only then closes the screen
            if (hasSelection()) {
                adapter?.deselectAll()
            } else {
                finish()
            }
        }
    }

    /**
     * If an activity launched through this launcher returns RESULT_OK, this screen closes as well.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        handleResult(result)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = FormBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // Registered with the activity as owner, so the dispatcher drops the callback when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        setupToolbar()
        tracker = LocationStore(this)
        binding?.leftIcon?.setOnClickListener(this)
        binding?.rightIcon?.setOnClickListener(this)
        binding?.helpIcon?.setOnClickListener(this)
        binding?.inputField?.setOnEditorActionListener { view, i, event ->
            onEditorAction(view, i, event)
        }
        binding?.submitButton?.setOnClickListener(this::handleSaveClick)
        // Must run after the binding exists, because it also starts the repository observer that
        // fills the list.
        setupRecyclerView()
        binding?.container?.addView(createBannerHeader("Manage_Location_Page"))
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            IdResources.btn_clear -> binding?.inputField?.setText("")
            IdResources.btn_select_all -> {
                // Toggles the selection: for example, with 2 of 5 selected this selects all 5, and
                // a second tap clears them; with no adapter it falls to the no-op deselect branch.
                if (adapter?.isAllSelected() == false) adapter?.selectAll()
                else adapter?.deselectAll()
                Log.d("clicked", "clickedd")
            }
            IdResources.btn_delete -> confirmDeleteSelected()
        }
    }

    /**
     * Picks the tapped row's name and returns it to the caller as a city.
     */
    override fun onItemClick(view: View, position: Int) {
        val item = adapter?.getItem(position)
        openWeatherReport(item?.getLocationName().toString(), isCity = true)
    }

    override fun onItemLongClick(view: View, position: Int): Boolean {
        // Returns false so the long press is not consumed, and only refreshes the options menu.
        invalidateOptionsMenu()
        return false
    }

    /**
     * A count of 3 shows "Selected : 3" with the extra row; a count of 0 restores the title, hides
     * the row and ends selection mode.
     */
    override fun onSelectionCountChanged(count: Int) {
        if (count > 0) {
            binding?.titleText?.text = "Selected : $count"
            binding?.extraRow?.visibility = View.VISIBLE
        } else {
            binding?.titleText?.text = resources.getString(ResStrings.manage_location_title)
            binding?.extraRow?.visibility = View.GONE
            adapter?.clearSelection()
        }
    }

    /**
     * Receives the location found by a WeatherCallback lookup and returns it to the caller as a
     * city.
     */
    override fun onLocationClick(weatherModel: WeatherModel?) {
        returnResult(weatherModel?.getLocationName().toString(), true)
    }

    private fun setupToolbar() {
        setSupportActionBar(binding?.toolbar)
        supportActionBar?.apply {
            setTitle(null)
            setDisplayHomeAsUpEnabled(true)
            var upArrow = ContextCompat.getDrawable(this@ManageLocationActivity, ResDrawable.ic_back)
            // SRC_ATOP tints the back icon with the toolbar icon color while keeping its shape.
            upArrow?.setColorFilter(
                ContextCompat.getColor(this@ManageLocationActivity, ResColor.toolbar_icon_color),
                PorterDuff.Mode.SRC_ATOP
            )
            setHomeAsUpIndicator(upArrow)
        }
        // Routes the up arrow through onBackPressed, so it runs backPressedCallback and clears a
        // selection before closing.
        binding?.toolbar?.setNavigationOnClickListener { view -> onNavigationClick(view) }
    }

    private fun setupRecyclerView() {
        binding?.recyclerView?.layoutManager = LinearLayoutManager(this@ManageLocationActivity, LinearLayoutManager.VERTICAL, false)
        // Fixed size lets the list skip re-measuring itself when only item contents change.
        binding?.recyclerView?.setHasFixedSize(true)
        binding?.recyclerView?.itemAnimator = DefaultItemAnimator()
        observeLocations()
    }

    private fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only the Done key triggers a lookup; an empty field shows an inline error and a toast
        // instead.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            val input = binding?.inputField?.text?.toString()
            if (input == "" || input == null || input.isEmpty()) {
                binding?.inputField?.requestFocus()
                binding?.inputField?.error = resources.getString(ResStrings.enter_city_name)
                val toastMessage = resources.getString(ResStrings.enter_city_name)
                showToast(toastMessage)
            } else {
                checkLocationAvailable(false, this, input, this)
            }
        }
        // Returning false leaves the action unconsumed, so the editor's default Done handling
        // still runs.
        return false
    }

    /**
     * Returns the header and list to normal mode after a delete.
     */
    private fun resetSearchState() {
        binding?.titleText?.text = resources.getString(ResStrings.manage_location_title)
        binding?.submitButton?.visibility = View.GONE
        adapter?.clearSelection()
        invalidateOptionsMenu()
    }

    private fun onNavigationClick(view: View) {
        onBackPressed()
    }

    /**
     * False when no adapter exists yet.
     */
    private fun hasSelection(): Boolean = adapter?.isSelectionMode() ?: false

    private fun observeLocations() {
        viewModel = WeatherRepository(this)
        // Observed with this activity as lifecycle owner, so updates arrive only while it is
        // active and stop on destroy.
        viewModel?.observeAll()?.observe(this) { list ->
            if (list?.size!! > 0) {
                binding?.subtitleText?.visibility = View.GONE
                binding?.recyclerView?.visibility = View.VISIBLE
                updateAdapter(list as ArrayList<WeatherModel>)
            } else {
                binding?.subtitleText?.visibility = View.VISIBLE
                binding?.recyclerView?.visibility = View.GONE
            }
        }
    }

    private fun updateAdapter(locations: ArrayList<WeatherModel>) {
        // Updating in place keeps the same adapter instance and its listener for later emissions.
        if (adapter == null) {
            adapter = SelectionAdapter(this@ManageLocationActivity, locations, this@ManageLocationActivity)
        } else {
            adapter?.updateItems(locations)
        }
        binding?.recyclerView?.adapter = adapter
    }

    private fun handleResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            finish()
        }
    }

    private fun handleSaveClick(view: View) {
        val selectedLocations = adapter?.getSelectedItems()
        // Only the first selected entry is saved.
        val selectedLocation = selectedLocations?.get(0)
        // The name is stored before it is read back, so the city name and the lookup below use the
        // value just written to the store.
        tracker?.setLocation(selectedLocation?.getLocationName().toString())
        tracker?.setLastUpdated(System.currentTimeMillis())
        selectedLocation?.setCityName(tracker?.getLocation())
        selectedLocation?.setUpdatedTime(System.currentTimeMillis())
        viewModel?.update(selectedLocation)
        checkLocationAvailable(false, this, tracker?.getLocation().toString(), this)
    }

    private fun confirmDeleteSelected() {
        // Without selection mode there is nothing to delete, so the user is asked to select first.
        if (adapter == null || !adapter!!.isSelectionMode()) {
            showToast(resources.getString(ResStrings.select_location_first))
            return
        }
        val selectedData = adapter?.getSelectedItems()
        val selectedCount = selectedData?.size
        if (selectedCount != null && selectedCount > 0) {
            ConfirmationDialog("", true, false) { type ->
                if (type) {
                    // Selection mode is turned off before the loop, while the checked states are
                    // still read per position.
                    adapter?.setSelectionMode(false)
                    // Captured before any deletion, so the check below compares against the
                    // original size: 4 rows with 2 checked leaves the screen open, 3 of 3 closes
                    // it.
                    val totalCount = adapter!!.itemCount
                    // Walk backwards so removals do not shift the positions still to be checked
                    for (i in totalCount - 1 downTo 0) {
                        if (adapter?.getCheckedStates()?.get(i) == true) {
                            val item = adapter?.getItem(i)
                            viewModel?.delete(item!!)
                            adapter?.notifyDataSetChanged()
                        }
                    }
                    // Every location was removed: clear the saved one and close
                    if (adapter?.getSelectedItems()?.size == totalCount) {
                        tracker?.setLocation(null)
                        WeatherUtils.notifyWeatherReceiver(this@ManageLocationActivity)
                        finish()
                    }
                    showToast(resources.getString(ResStrings.location_deleted))
                    resetSearchState()
                }
            }.show(supportFragmentManager, "ConfirmationAdvancedDialogApp")
        } else {
            showToast(resources.getString(ResStrings.select_location_first))
        }
    }

    private fun returnResult(locationName: String, isCity: Boolean) {
        // Informs the weather receiver before handing the chosen location back.
        WeatherUtils.notifyWeatherReceiver(this)
        val intent = Intent(this@ManageLocationActivity, WeatherReportActivity::class.java)
        intent.putExtra("weatherLocation", locationName)
        intent.putExtra("setAsCity", isCity)
        // The caller reads "weatherLocation" and "setAsCity" from this result.
        setResult(RESULT_OK, intent)
        Log.d("WeatherReportActivity", " A13 : >>00 >>${locationName}")
        finish()
        // Runs after finish, since finish only schedules the close and the method continues.
        logPageEvent("Manage_Location_Page", "Default")
    }

    /**
     * Passes straight through to returnResult with the same arguments.
     */
    private fun openWeatherReport(locationName: String, isCity: Boolean) {
        returnResult(locationName, isCity)
    }
}
