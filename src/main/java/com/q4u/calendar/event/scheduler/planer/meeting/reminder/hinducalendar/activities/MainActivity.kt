/*
 * Hosts the calendar's main screen: it swaps a stack of calendar fragments in one container,
 * drives the bottom navigation, toolbar, floating add button, inline search and selection toolbar,
 * and routes launch intents, deep links and local broadcasts to the right screen. Fragments call
 * back into it to change headers, selection state and the go-to-today state, while it reads the
 * view type and display switches from getSettings() to pick and configure the fragment it shows.
 * Permission results and returns from system settings feed a chain that enables the calendar,
 * syncs device calendars and imports contact birthdays and anniversaries as yearly events. Search
 * pages events in 90-day windows around a four-year starting window and filters them locally
 * before showing them through an EventListAdapter.
 */
package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities

import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ShortcutInfo
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Icon
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.ContactsContract
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.navigation.NavigationBarView
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.databases.EventsDatabase
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.fragments.EventListFragment
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.jobs.CalDAVUpdateListener
import com.tools.calendar.views.MyLinearLayoutManager
import com.tools.calendar.views.MyRecyclerView
import app.ui.adapters.EventListAdapter
import app.ui.adapters.QuickFilterAdapter
import ads.AdsHelper
import analytics.Analytics
import app.config.AdConfig2
import app.config.AppConstants
import commonhelpers.ensureBackgroundThread
import commonhelpers.ContactsParser
import app.model2.RadioItem
import commonmodels.SimpleContact
import commons.ColorMath
import commons.ColorUtils
import extensions.TaskIconBinder
import commons.beGoneIf
import commons.beInvisible
import commons.beVisible
import commons.beVisibleIf
import commons.fadeIn
import commons.fadeOut
import commons.getColoredDrawable
import commons.getMyContactsCursor
import commons.hasPermission
import commons.hideKeyboard
import commons.isGone
import commons.isNumeric
import commons.isVisible
import commons.onGlobalLayout
import commons.queryCursor
import commons.shortcutManager
import commons.showError
import commons.toYear
import commons.toast
import databinding.ActivityMainBinding
import dialogs.ImportEventsDialog
import dialogs.RadioGroupBottomSheetDialogFragment
import app.dialog.SyncPromptDialog
import app.calendar.buildListItems
import app.calendar.getAccountRepository as getCalDAVHelper
import app.calendar.getDateString
import app.calendar.getEventRepository
import app.calendar.getEventDao as getEventsDao
import app.calendar.getNewEventStartTime
import app.calendar.getSettings
import extensions.getTempFile
import app.calendar.getWeekStart
import app.calendar.openAddEventActivity
import app.calendar.fillMissingUniqueIds as prepareCalendar
import extensions.toSeconds
import extensions.updateWidgets
import helpers.AppConfig
import helpers.DateFormatter
import helpers.EventCategoryPromptDialog
import helpers.ExportWriter
import helpers.PermissionChecker
import app.calendar.fragments.BaseCalendarFragment
import app.calendar.fragments.DayHolderFragment
import holders.MonthDayHolderFragment
import app.calendar.fragments.MonthHolderFragment
import app.calendar.fragments.MoreOptionsFragment
import holders.WeekHolderFragment
import holders.YearHolderFragment
import interfaces.WeatherResponse
import listeners.NavigationType
import interfaces.SelectionListener
import callback.WeatherCallback
import model.WeatherModel
import app.callback.LocationLookupCallback
import app.data.repository.WeatherRepository as WeatherDataRepository
import app.weather.WeatherRepository
import app.weather2.LocationStore
import app.weather2.WeatherUtils
import app.settings.CalendarSyncCallback
import com.tools.weather.activity.WeatherCityActivity
import com.tools.weather.activity.WeatherReportActivity
import models.DateHeaderRow
import models.Event
import models.EventType
import models.ListRow as ListItem
import app.settings.SettingsFragment
import update.CalDavFeedback
import java.io.FileOutputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.ConcurrentModificationException
import java.util.Locale
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * Also serves as the weather, navigation and selection callback target for its fragments and
 * dialogs. Most fields below are snapshots of settings taken by loadSettings and compared in
 * onResume to detect changes, or flags that carry a pending action across a permission dialog or a
 * trip to system settings.
 */
class MainActivity : HinduCalendarBaseActivity(), WeatherResponse, NavigationType, SelectionListener {
    /**
     * Set by refreshFromServer; onRefreshComplete shows the completion toast only when the refresh
     * was started with a toast.
     */
    private var shouldShowRefreshToast = false
    /**
     * Cached result of the event-type check in onResume; updateMenuState runs only when a new
     * result differs from this value.
     */
    private var hasFilteredEvents = false
    private var goToTodayVisible = false
    private var searchMenuItem: MenuItem? = null
    /**
     * Theme colors and the display switches below are copied in loadSettings; onResume compares
     * them with the live values and rebuilds the home fragment when any of them differs.
     */
    private var themeTextColor = 0
    private var themeBackgroundColor = 0
    private var themeAccentColor = 0
    private var showWeatherEnabled = false
    private var showHolidaysEnabled = false
    private var showSportsEnabled = false
    private var showWeekNumbers = false
    private var storedDisplayStyle = 0
    /**
     * Search window bounds in epoch seconds. A searchRangeStart of 0 means no window is open,
     * which stops loadPreviousEvents; clearSearch resets both bounds to 0.
     */
    private var searchRangeStart: Long = 0
    private var searchRangeEnd: Long = 0
    /**
     * Row that was last on screen before older results are prepended, so updateSearchResults mode
     * 1 can scroll back to it.
     */
    private var lastVisibleEvent: ListItem? = null
    /**
     * Created once in onCreate and attached to this activity; onResume resumes it, and a non-OK
     * result for request 530 dismisses it.
     */
    private var feedbackHelper: CalDavFeedback? = null
    /**
     * Guards showEventCategoryPrompt so a second prompt is not stacked while one is open; the
     * dialog's dismiss listener clears it.
     */
    private var eventCategoryShown = false
    /**
     * True while the multi-select toolbar is shown; onBackPressed leaves selection mode before
     * doing anything else.
     */
    private var selectionMode = false
    /**
     * Tracks which icon the select-all button shows; toggleSelectAll flips it and setSelectedSize
     * sets it from the adapter's state.
     */
    private var allSelected = false
    /**
     * False while the upcoming tab is selected and true for the other tab; only setTabSelected
     * writes it.
     */
    private var isListMode = false
    /**
     * Set when the add FAB is pressed; openNewEventFromPrompt shows the category prompt only while
     * it is true, and onResume clears it after a return from system settings.
     */
    private var pendingNewEventRequest = false
    /**
     * Set through setResumeRefresh just before system settings are opened; together with one of
     * the two pending flags it makes onResume recheck permissions once.
     */
    private var resumeRefreshPending = false
    /**
     * Set by requestCalendarPermission so that a return from settings after request 1003 refreshes
     * the calendar in onResume.
     */
    private var pendingPermissionRefresh = false
    /**
     * Marks that onBackPressed selected the calendar tab itself, so onBottomNavItemSelected skips
     * logging a screen view for that one selection.
     */
    private var returningToCalendar = false

    private lateinit var binding: ActivityMainBinding

    /**
     * Request codes for picking an import file and an export destination; onActivityResult matches
     * results against them.
     */
    val importRequestCode = 1
    val exportRequestCode = 2
    private var searchQuery: String = ""
    /**
     * Fragments currently added to fragments_holder, bottom first; the last entry is the one on
     * screen and receives refresh, go-to-today and selection calls. Most callers use last(), so
     * the stack must hold at least one fragment once onCreate has opened the home view.
     */
    private var fragmentStack = ArrayList<BaseCalendarFragment>()
    /**
     * Passed as the id list to getEventsForExport when an export destination comes back in
     * onActivityResult.
     */
    private var selectedEventIds = ArrayList<Long>()
    /**
     * Today's day code captured by loadSettings; getMenuDate formats it for the toolbar, and
     * onResume compares it so a change of day rebuilds the view.
     */
    private var todayDayCode: String = ""
    private var showSearchBar = true
    private var showMonthHeader = true
    private var showYearHeader = true
    /**
     * Events gathered for the open search; the 90-day loaders merge into it and filterEvents
     * replaces it with the filtered copy.
     */
    private var searchResults = ArrayList<Event>()
    /**
     * True until setEventListMenu has passed it once to the event list, so only the first tab
     * selection is treated as the initial load.
     */
    private var firstLoad = true

    /**
     * Checked together with PermissionChecker.hasAll and requested together as request 1005.
     */
    private val calendarPermissions = arrayOf(
        Manifest.permission.READ_CALENDAR,
        Manifest.permission.WRITE_CALENDAR,
        Manifest.permission.READ_CONTACTS
    )

    /**
     * Forwards bottom navigation selections; the Boolean result tells the view whether to mark the
     * item as selected.
     */
    private val navItemListener = NavigationBarView.OnItemSelectedListener {
        return@OnItemSelectedListener onBottomNavItemSelected(it.itemId)
    }

    /**
     * Receives local broadcasts with action Exit_Mapper_For_App, registered in onCreate, and
     * forwards the click_type and click_value pair to handleDeeplink only when both extras are
     * present.
     */
    private var exitMapperReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val clickType: String? = intent.getStringExtra("click_type")
            val clickValue: String? = intent.getStringExtra("click_value")
            if (clickType != null && clickValue != null) {
                handleDeeplink(clickType, clickValue)
            }
        }
    }

    /**
     * Registered for the local action weatherReceiver; it refreshes the top menu and, when a month
     * holder is on top, tells it its page was selected again.
     */
    private val searchFragmentReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            binding.mainMenu.refresh()
            val wd = fragmentStack.last()
            if (wd is MonthHolderFragment) {
                wd.notifyPageSelected()
            }
        }
    }

    /**
     * Uses LocalBroadcastManager, so only broadcasts sent inside this app arrive; onDestroy
     * unregisters it together with the deep-link receiver.
     */
    private fun registerWeatherReceiver() {
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(searchFragmentReceiver, IntentFilter("weatherReceiver"))
    }

    /**
     * Order matters here: the binding must exist before any view call, loadSettings must run
     * before setupToolbar because getMenuDate reads todayDayCode, and the home fragment must be in
     * fragmentStack before prepareCalendar's callback calls refreshViewPager, which uses the top
     * of the stack.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTheme()
        updateStatusBar(true)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBarColorCompat(ContextCompat.getColor(this, R.color.white))
        updatePremiumIcon()
        if (shouldShowIntro()) {
            AdsHelper.getInstance().showIntro(this)
        }
        // Guarded so that a second onCreate on the same instance does not replace the helper that
        // is already attached.
        if (feedbackHelper == null) {
            feedbackHelper = CalDavFeedback(this)
        }
        feedbackHelper?.attach(this)
        val intentFilter = IntentFilter("Exit_Mapper_For_App")
        LocalBroadcastManager.getInstance(this).registerReceiver(exitMapperReceiver, intentFilter)
        checkStartupPermission()
        registerWeatherReceiver()

        binding.calendarFab.setOnClickListener { onNewReminderFabClicked(this@MainActivity, it) }
        binding.fabEventLabel.setOnClickListener { onExpandFabClicked(this@MainActivity, it) }
        binding.fabTaskLabel.setOnClickListener { onTaskLabelClicked(this@MainActivity, it) }
        binding.fabExtendedOverlay.setOnClickListener { onOverlayClicked(this@MainActivity, it) }
        binding.fabTaskIcon.setOnClickListener { onAddEventClicked(this@MainActivity, it) }
        binding.selectionBackButton.setOnClickListener { onBackClicked(this@MainActivity, it) }
        binding.selectAllButton.setOnClickListener { onSelectAllClicked(this@MainActivity, it) }
        binding.doneSelectedButton.setOnClickListener { onDoneSelectedClicked(this@MainActivity, it) }
        binding.refreshSelectedButton.setOnClickListener { onRefreshSelectedClicked(this@MainActivity, it) }
        binding.upcomingTab.setOnClickListener { onDayViewTabClicked(this@MainActivity, it) }
        binding.pastTab.setOnClickListener { onMonthTabClicked(this@MainActivity, it) }
        binding.homeCalendarButton.setOnClickListener { onCalendarIconClicked(this@MainActivity, it) }
        binding.dateButton.setOnClickListener { onDateButtonClicked(this@MainActivity, it) }

        loadSettings()
        setupToolbar()
        updateMenuState()
        initStartState()
        // Pull-to-refresh asks for a full refresh with a toast; updateRefreshEnabled decides
        // whether the gesture is allowed at all.
        binding.swipeRefreshLayout.setOnRefreshListener {
            onFabRefresh(this@MainActivity)
        }

        // A VIEW intent is handled first; it may import a file or open a day or a synced event on
        // its own.
        handleViewIntent()

        // A launch intent may already point to a day or an event
        if (!handleLaunchIntent()) {
            openHomeFragment(null)
        }

        postCreateSetup()
        // Only a fresh start schedules or cancels the background CalDAV job; a recreation from
        // saved state leaves the job as it was.
        if (savedInstanceState == null) {
            startCalDavSyncIfNeeded()
        }
        // prepareCalendar's callback refreshes the fragment on top once it finishes, so data it
        // fills in appears without reopening the view.
        prepareCalendar {
            refreshViewPager()
        }
        binding.bottomNavigation.setOnItemSelectedListener(navItemListener)
        // A null tint list keeps the navigation icons' own colors.
        binding.bottomNavigation.itemIconTintList = null
        // Passing null makes handleClickType read click_value from the launch intent.
        handleClickType(null)
        loadBannerAds(binding.mBannerAds, this, "Dash_Page")
        // Reported after layout, because a view's height is 0 until it has been measured;
        // onBannerHeightChanged receives each new height.
        binding.mBannerAds.onGlobalLayout {
            val height = binding.mBannerAds.height
            onBannerHeightChanged(height)
        }
        // During the first launches, while appLaunchCount is below 4, and with any of the three
        // permissions missing, a sync prompt is shown; accepting requests all three as request
        // 1005.
        if (AdConfig2.appLaunchCount < 4 && !PermissionChecker.hasAll(this, calendarPermissions)) {
            val syncPromptDialog = SyncPromptDialog { accept: Boolean ->
                if (accept) requestAllPermissions()
            }
            syncPromptDialog.show(supportFragmentManager, "syncPrompt")
        }
        // Requests a sync token only when none is stored; the empty callback ignores the result.
        if (getSettings().syncToken == null) {
            requestSyncToken(this) { }
        }
    }

    /**
     * Any failure while unregistering the two receivers is only printed, so the rest of the
     * teardown still runs.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(exitMapperReceiver)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(searchFragmentReceiver)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // Skipped during a configuration change so the recreated activity keeps the database
        // instance; on a real finish the instance is destroyed and startCalDavListener cancels the
        // job when CalDAV sync is off.
        if (!isChangingConfigurations) {
            EventsDatabase.destroyInstance()
            startCalDavListener()
        }
    }

    /**
     * After setIntent stores the new intent, handleLaunchIntent and handleViewIntent read it the
     * same way as on a first launch; handleLaunchIntent's result is ignored here, so no home
     * fragment is reopened when it finds nothing.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleLaunchIntent()
        handleViewIntent()
    }

    /**
     * Snapshot taken on pause so that onResume can tell what changed while the user was elsewhere,
     * such as in settings.
     */
    override fun onPause() {
        super.onPause()
        loadSettings()
    }

    /**
     * Handles returns from system settings first, then rebuilds the home view if theme or display
     * settings differ from the last snapshot, then refreshes colors, shortcuts, quick filters and,
     * when enabled, the device-calendar sync.
     */
    override fun onResume() {
        super.onResume()
        feedbackHelper?.resume()
        // Both flags must be set: the FAB press set pendingNewEventRequest and a permission dialog
        // set resumeRefreshPending before opening settings. They are cleared first so a later
        // resume does not repeat this; the category prompt still opens whether or not permission 7
        // was granted.
        if (pendingNewEventRequest && resumeRefreshPending) {
            pendingNewEventRequest = false
            resumeRefreshPending = false
            if (hasPermission(7)) {
                getSettings().setCalendarEnabled(true)
                Log.d("MainActivity", "onResume A13 : >>robin 11")
                refreshAfterPermissions()
                if (hasPermission(5)) getSettings().setSyncEnabled(true)
                checkPermissionsState()
            }
            Log.d("MainActivity", "onResume A13 : <<><<<+ from resume")
            openNewEventFromPrompt()
        }

        // Same recheck for a return from settings after request 1003; no event prompt follows this
        // one.
        if (pendingPermissionRefresh && resumeRefreshPending) {
            pendingPermissionRefresh = false
            resumeRefreshPending = false
            if (hasPermission(7)) {
                getSettings().setCalendarEnabled(true)
                Log.d("MainActivity", "onResume A13 : >>robin 22")
                refreshAfterPermissions()
                checkPermissionsState()
            }
        }

        // if settings has changed, update UI
        if (themeTextColor != ColorUtils.getTextColor(this)
            || themeBackgroundColor != ColorUtils.getBackgroundColor(this)
            || themeAccentColor != ColorUtils.getAccentColor(this)
            || todayDayCode != DateFormatter.getTodayCode()
            || showMonthHeader != getSettings().showMonthHeader()
            || showYearHeader != getSettings().showYearHeader()
            || showSportsEnabled != getSettings().showSports()
            || storedDisplayStyle != getSettings().displayStyle()
        ) {
            // openHomeFragment replaces the whole stack, so any pushed week or month page is
            // dropped by a settings change.
            openHomeFragment(null)
        }

        // At least two event types, or an empty set of displayed types, turns the state on; for
        // example one type with a non-empty display set gives false.
        getEventRepository().getEventTypes(this, false) {
            val showMenu = it.size > 1 || getSettings().getDisplayEventTypes().isEmpty()
            if (showMenu != hasFilteredEvents) {
                hasFilteredEvents = showMenu
                updateMenuState()
            }
        }

        // These four switches are compared only while view type 4 is stored, so changing them
        // while another view is shown does not rebuild it.
        if (getSettings().viewType == 4
            && (showWeatherEnabled != getSettings().showWeather()
                    || showHolidaysEnabled != getSettings().showHolidays()
                    || showSearchBar != getSettings().showSearchBar()
                    || showWeekNumbers != getSettings().showWeekNumbers)
        ) {
            openHomeFragment(null)
        }

        // The search toolbar is shown again only when neither the event list nor settings is in
        // the container.
        if (!isEventListShown() && !isSettingsShown()) {
            showSearch()
        }
        updateNavigationBarColor(ColorUtils.getBackgroundColor(this))
        binding.mainMenu.updateColors()
        // The snapshot is refreshed after the comparisons above, so the next resume compares
        // against what is on screen now.
        loadSettings()
        updateWidgets()
        ColorUtils.updateTextColors(this, binding.calendarCoordinator)

        // The FAB menu overlay uses the background color at 80 percent alpha; the task icon is
        // tinted with a color contrasting the accent, on an accent-tinted background.
        binding.fabExtendedOverlay.background =
            ColorDrawable(ColorMath.withAlpha(ColorUtils.getBackgroundColor(this), 0.8f))
        binding.fabEventLabel.setTextColor(ColorUtils.getTextColor(this))
        binding.fabTaskLabel.setTextColor(ColorUtils.getTextColor(this))
        val fabIconColor = ColorMath.contrast(themeAccentColor)
        TaskIconBinder.tint(binding.fabTaskIcon.drawable, fabIconColor)
        TaskIconBinder.tint(binding.fabTaskIcon.background, themeAccentColor)
        binding.searchHolder.background = ColorDrawable(ColorUtils.getBackgroundColor(this))

        updateRefreshEnabled()
        updateShortcuts()
        if (!binding.mainMenu.isSearchOpen) updateMenuState()
        setupNavigation()

        // Every resume with CalDAV sync on starts a background calendar refresh.
        if (getSettings().isCalDavSynced) {
            syncCalDAVCalendars()
        }
    }

    /**
     * Request 530 with any result other than RESULT_OK dismisses the feedback helper and runs
     * onUpdateNotAvailable. Import and export results need RESULT_OK and a non-null Uri; anything
     * else is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 530) {
            if (resultCode != RESULT_OK) {
                feedbackHelper?.dismiss()
                onUpdateNotAvailable()
            }
        } else if (requestCode == importRequestCode && resultCode == RESULT_OK && data != null && data.data != null) {
            handleIncomingFile(data.data!!)
        } else if (requestCode == exportRequestCode && resultCode == RESULT_OK && data != null && data.data != null) {
            // The stream is nullable and is handed to exportEvents as it is.
            val outputStream = contentResolver.openOutputStream(data.data!!)
            exportEvents(selectedEventIds, outputStream)
        }
    }

    /**
     * Grant results use Android's convention that 0 is PERMISSION_GRANTED, and only the first
     * result is checked even for multi-permission requests. The base implementation runs after the
     * when block unless a branch returns early.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            // A grant goes on to check overlay permission; a denial offers to open the app's
            // settings page.
            1001 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == 0) {
                    if (!canDrawOverlays()) showOverlayPermissionDialog()
                    Log.d("MainActivity", "onResume A13 : >>robin commengt 77")
                } else {
                    showPermissionDeniedDialog(true, 7) { accept: Boolean ->
                        if (accept) openAppSettings(this)
                    }
                }
            }

            // Request 1003 comes from requestCalendarPermission. On denial, accepting the dialog
            // sets resumeRefreshPending, so onResume, which also sees pendingPermissionRefresh,
            // rechecks after the user comes back from settings.
            1003 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == 0) {
                    getSettings().setCalendarEnabled(true)
                    Log.d("MainActivity", "onResume A13 : >>robin 33")
                    refreshAfterPermissions()
                    checkPermissionsState()
                } else {
                    showPermissionDeniedDialog(false, 7) { accept: Boolean ->
                        if (accept) {
                            setResumeRefresh(true)
                            openAppSettings(this)
                        }
                    }
                }
            }

            // Request 1005 comes from requestAllPermissions.
            1005 -> {
                // When the first result is not 0, a missing permission 8 or 7 leads to a request
                // for 7 and stops; otherwise the calendar is enabled, contacts are synced and, on
                // API 33 and later, permission 17 is requested.
                if (grantResults.isNotEmpty() && grantResults[0] != 0) {
                    if (!hasPermission(8) || !hasPermission(7)) {
                        requestPermission(7)
                        return
                    }
                    getSettings().setCalendarEnabled(true)
                    refreshAfterPermissions()
                    checkPermissionsState()
                    requestContactsSync()
                    if (Build.VERSION.SDK_INT >= 33 && !hasPermission(17)) {
                        requestPermission(17)
                    }
                } else {
                    // Each step that still needs a permission returns right after asking for it,
                    // so the event prompt opens only at the end of the chain; when permission 17
                    // is requested on API 33 and later, the prompt is not opened here.
                    var calendarGranted = false
                    if (hasPermission(7)) {
                        getSettings().setCalendarEnabled(true)
                        Log.d("MainActivity", "onResume A13 : >>robin 55")
                        refreshAfterPermissions()
                        calendarGranted = true
                    }

                    // Without permission 5 the flow stops; requestPermission opens the event
                    // prompt itself if the user declines to go to settings.
                    if (!hasPermission(5)) {
                        requestPermission(5)
                        return
                    }
                    if (calendarGranted) getSettings().setSyncEnabled(true)

                    var notificationRequested = false
                    if (Build.VERSION.SDK_INT >= 33 && !hasPermission(17)) {
                        requestPermission(17)
                        notificationRequested = true
                    }
                    checkPermissionsState()
                    if (!notificationRequested) {
                        openNewEventFromPrompt()
                    }
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * ACTION_VIEW data whose authority is not the calendar provider, either directly or after an
     * @-separated prefix, is treated as a file to import. Calendar links under /events open the
     * matching synced event; /time links, or any link carrying DETAIL_VIEW, open the day named by
     * the last path segment.
     */
    private fun handleViewIntent() {
        if (intent?.action == Intent.ACTION_VIEW && intent.data != null) {
            val data = intent.data
            val isCalendarAuthority = data?.authority == "com.android.calendar"
            if (!isCalendarAuthority && data?.authority?.substringAfter("@") != "com.android.calendar") {
                handleIncomingFile(data!!)
                return
            }

            if (data!!.path!!.startsWith("/events")) {
                ensureBackgroundThread {
                    // The link names the device calendar's event, which the synced copy keeps at
                    // the end of its uid; a last path segment that is not a number is ignored.
                    val providerId = data.lastPathSegment?.toLongOrNull()
                    // All events are scanned on the background thread; the first synced one whose
                    // uid ends with a dash and that id wins, and with no match nothing opens.
                    val eventId = getEventsDao().getAllEvents().firstOrNull { providerId != null && it.isSynced && it.uid.endsWith("-$providerId") }?.id
                    if (eventId != null) {
                        Intent(this, EventActivity::class.java).apply {
                            putExtra("event_id", eventId)
                            startActivity(this)
                        }
                    }
                }
            } else if (data.path!!.startsWith("/time")
                || intent?.extras?.getBoolean("DETAIL_VIEW", false) == true
            ) {
                // The segment is read as epoch milliseconds, which openDayFromTimestamp divides by
                // 1000; a non-numeric segment is ignored.
                val timestamp = data.pathSegments.last()
                if (timestamp.isNumeric()) {
                    openDayFromTimestamp(timestamp.toLong())
                }
            }
        }
    }

    /**
     * Only when CalDAV support is enabled in AppConfig: a synced setup gets the periodic job
     * scheduled unless one is already pending, an unsynced one has it cancelled.
     */
    private fun startCalDavSyncIfNeeded() {
        if (AppConfig.isCalDavEnabled) {
            val calDAVUpdateListener = CalDAVUpdateListener()
            if (getSettings().isCalDavSynced) {
                if (!calDAVUpdateListener.hasPendingJob(applicationContext)) calDAVUpdateListener.scheduleJob(
                    applicationContext
                )
            } else calDAVUpdateListener.cancelJob(applicationContext)
        }
    }

    /**
     * Republishes the dynamic shortcut only when the default event type differs from the last one
     * published. A failure leaves lastShortcut unchanged, so the next resume tries again.
     */
    @SuppressLint("NewApi")
    private fun updateShortcuts() {
        val eventType = getSettings().defaultEventTypeId.toInt()
        if (AppConfig.canUseShortcuts() && getSettings().lastShortcut != eventType) {
            val shortcuts = arrayListOf(createNewEventShortcut(eventType))
            try {
                shortcutManager.dynamicShortcuts = shortcuts
                getSettings().setLastShortcut(eventType)
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Builds the shortcut icon from the layered shortcut drawable, tinting its background layer
     * with the given value before flattening it to a bitmap. The shortcut starts SplashActivity
     * with action shortcut_new_event and uses the fixed id new_event, so publishing it again
     * replaces the earlier one.
     */
    @SuppressLint("NewApi")
    private fun createNewEventShortcut(eventType: Int): ShortcutInfo {
        val newEvent = getString(R.string.new_event)
        val drawable = resources.getDrawable(R.drawable.shortcut_event, theme)
        val background = (drawable as LayerDrawable).findDrawableByLayerId(R.id.shortcut_event_background)
        TaskIconBinder.tint(background, eventType)
        val bitmap = TaskIconBinder.toBitmap(drawable)
        val intent = Intent(this, SplashActivity::class.java)
        intent.action = "shortcut_new_event"
        return ShortcutInfo.Builder(this, "new_event")
            .setShortLabel(newEvent)
            .setLongLabel(newEvent)
            .setIcon(Icon.createWithBitmap(bitmap))
            .setIntent(intent)
            .build()
    }

    private fun initStartState() {
        checkPermissionsState()
    }

    private fun onFabRefresh(activity: MainActivity) {
        activity.refreshFromServer(true)
    }

    /**
     * Maps the stored view type to the fragment placed at the bottom of the stack: 1 month holder,
     * 2 year holder, 3 event list, 5 week holder, 7 month-day holder; 4 and any other value also
     * get the week holder, and openFragment gives 4 and 5 different arguments.
     */
    private fun createDefaultFragment(): BaseCalendarFragment {
        return when (getSettings().viewType) {
            1 -> MonthHolderFragment()
            2 -> YearHolderFragment()
            3 -> EventListFragment()
            5 -> WeekHolderFragment()
            7 -> MonthDayHolderFragment()
            else -> WeekHolderFragment()
        }
    }

    /**
     * Wires the custom toolbar's icons, search text and menu, then makes its inner toolbar the
     * support action bar with a settings icon in the home position.
     */
    private fun setupToolbar() {
        binding.mainMenu.setSelectionVisible(false)
        binding.mainMenu.showSearchIcons()
        binding.mainMenu.refresh()
        binding.mainMenu.setOnSearchTextChangedListener {
            onSearchTextChanged(this, it)
        }

        binding.mainMenu.findViewById<AppCompatImageView>(R.id.iv_change_view)
            .setOnClickListener { onChangeViewClicked(this@MainActivity, it) }

        binding.mainMenu.iv_calendar?.setOnClickListener { onGoToCurrentDateClicked(this@MainActivity, it) }
        binding.mainMenu.iv_more_menu?.setOnClickListener { onMoreMenuClicked(this@MainActivity, it) }
        binding.mainMenu.iv_search?.setOnClickListener { onSearchIconClicked(this@MainActivity, it) }
        binding.mainMenu.premiumIcon?.setOnClickListener { onPremiumClicked(this@MainActivity, it) }
        binding.goProButton.setOnClickListener { onGoProClicked(this@MainActivity, it) }

        setSupportActionBar(binding.mainMenu.top_toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setTitle(null)
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeAsUpIndicator(R.drawable.ic_go_to_settings)
            actionBar.setHomeActionContentDescription("Settings")
        }

        // The date button shows the first space-separated word of the menu date, which depends on
        // todayDayCode from loadSettings.
        binding.mainMenu.setMenuDate(getMenuDate())
        val dateParts = getMenuDate().split(" ")
        if (dateParts.isNotEmpty()) {
            binding.dateButton.text = dateParts[0]
        }

        binding.mainMenu.toolbar?.setOnMenuItemClickListener {
            onToolbarMenuItemClicked(this@MainActivity, it)
        }
    }

    /**
     * Reads todayDayCode, so it reflects the day stored by the last loadSettings call rather than
     * the clock.
     */
    fun getMenuDate(): String {
        return DateFormatter.getMenuDate(this, todayDayCode)
    }

    /**
     * The click handlers below receive this activity explicitly and delegate to its methods,
     * logging an analytics event where the dashboard tracks the click.
     */
    private fun onChangeViewClicked(activity: MainActivity, view: View) {
        Analytics.log(activity, "DASH_CHANGE_VIEW")
        activity.showViewPicker()
    }

    private fun onGoToCurrentDateClicked(activity: MainActivity, view: View) {
        Analytics.log(activity, "DASH_GOTO_CURRENT_DATE")
        activity.scrollCurrentToToday()
    }

    private fun onMoreMenuClicked(activity: MainActivity, view: View) {
        activity.callPopupMenu(view)
    }

    private fun onSearchIconClicked(activity: MainActivity, view: View) {
        activity.openSearch()
    }

    private fun onSearchTextChanged(activity: MainActivity, text: String) {
        activity.onSearchQueryChanged(text)
    }

    private fun onPremiumClicked(activity: MainActivity, view: View) {
        activity.openInAppPurchase()
    }

    private fun onSettingsClicked(activity: MainActivity, view: View) {
        activity.openSettings()
    }

    /**
     * Every toolbar item counts as handled; its only effect is closing an open FAB menu.
     */
    private fun onToolbarMenuItemClicked(activity: MainActivity, item: MenuItem): Boolean {
        if (activity.binding.fabExtendedOverlay.isVisible()) {
            activity.hideFabMenu()
        }
        return true
    }

    /**
     * Called from fragments: marks the request so that onResume can finish it after a trip to
     * settings, then asks for the given permissions as request 1003.
     */
    fun requestCalendarPermission(permissionCalendar: Array<String>) {
        pendingPermissionRefresh = true
        PermissionChecker.request(this, permissionCalendar, 1003)
    }

    /**
     * Only a click_type of deeplink, in any case, is handled; the value goes to handleClickType,
     * which still requires the activity's own intent to carry a click_type extra. Exceptions
     * thrown by the opened screen are swallowed.
     */
    private fun handleDeeplink(clickType: String?, data: String?) {
        try {
            if (clickType != null && data != null && clickType.equals("deeplink", ignoreCase = true)) {
                handleClickType(data)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * A MenuPopupHelper is used so that icons are forced to show next to the menu items.
     */
    private fun callPopupMenu(view: View) {
        val wrapper = ContextThemeWrapper(this, R.style.PopupTheme)
        val popup = PopupMenu(wrapper, view)
        popup.menuInflater.inflate(R.menu.dash_more_option_menu, popup.menu)
        val menuHelper = MenuPopupHelper(this, popup.menu as MenuBuilder, view)
        menuHelper.setForceShowIcon(true)
        menuHelper.show()
        popup.setOnMenuItemClickListener { onMoreMenuItemClicked(this@MainActivity, it) }
    }

    /**
     * Every item is reported as handled; ids not listed do nothing.
     */
    private fun onMoreMenuItemClicked(activity: MainActivity, item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_more_note -> {
                activity.openNotesWithPermission("Dash_Page", "addnote")
            }

            R.id.menu_more_search -> {
                activity.openSearch()
                activity.analyticsScreen("Dash_Page", "Default")
            }

            R.id.menu_more_setting -> {
                Analytics.log(activity, "DASH_SETTINGS")
                activity.openSettings()
                activity.analyticsScreen("Dash_Page", "Default")
            }

            R.id.menu_more_weather -> {
                activity.showWeather(true, "Dash_Page", "Default")
            }
        }
        return true
    }

    /**
     * Copies theme colors, display switches and today's code into fields; onResume compares the
     * live values with this snapshot to decide whether to rebuild the home fragment.
     */
    fun loadSettings() {
        themeTextColor = ColorUtils.getTextColor(this)
        themeAccentColor = ColorUtils.getAccentColor(this)
        themeBackgroundColor = ColorUtils.getBackgroundColor(this)
        val updatedSettings = getSettings()
        showWeatherEnabled = updatedSettings.showWeather()
        showHolidaysEnabled = updatedSettings.showHolidays()
        showMonthHeader = updatedSettings.showMonthHeader()
        showYearHeader = updatedSettings.showYearHeader()
        showSportsEnabled = updatedSettings.showSports()
        storedDisplayStyle = updatedSettings.displayStyle()
        showSearchBar = updatedSettings.showSearchBar()
        showWeekNumbers = updatedSettings.showWeekNumbers
        todayDayCode = DateFormatter.getTodayCode()
    }

    /**
     * Restores the calendar chrome (title mode, FAB, status bar) and replaces the stack with the
     * default view for the stored view type.
     */
    fun openCalendarScreen() {
        updateStatusBar(true)
        setFabVisible(true)
        setHeaderMode(true, false, "")
        openHomeFragment(null)
    }

    /**
     * Settings replaces the whole stack like any other screen; the header shows the settings title
     * and, through setHeaderMode, the go-pro button when showPremium allows it.
     */
    private fun openSettings() {
        updateStatusBar(false)
        setFabVisible(false)
        setDateButtonVisible(false)
        setHeaderMode(false, false, getString(R.string.settings))
        openFragment(SettingsFragment(), null)
    }

    /**
     * The new event starts on the day the top fragment reports; day and month-day holders pass
     * false as allowDay, every other fragment true.
     */
    private fun openAddEvent() {
        hideKeyboard()
        val wd = fragmentStack.last()
        val allowDay = wd !is DayHolderFragment && wd !is MonthDayHolderFragment
        openAddEventActivity(wd.getNewEventDayCode(), allowDay)
    }

    /**
     * Opens the editor with event type 1, starting at the time getNewEventStartTime picks for
     * today; deep links use this.
     */
    private fun openNewEvent() {
        Intent(this, EventActivity::class.java).apply {
            putExtra("new_event_start_ts", getNewEventStartTime(DateFormatter.getTodayCode(), false))
            putExtra("EVENT_TYPE", 1)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(this)
        }
    }

    /**
     * The reminder screen hides the search toolbar and the header, keeps the FAB and replaces the
     * stack with the event list.
     */
    fun openReminderScreen() {
        updateStatusBar(false)
        setDateButtonVisible(false)
        setFabVisible(true)
        hideSearch()
        binding.headerLayout.visibility = View.GONE
        openFragment(EventListFragment(), null)
    }

    private fun onBackClicked(activity: MainActivity, view: View) {
        activity.onBackPressed()
    }

    /**
     * Closing search goes through onBackPressed, which clears it.
     */
    private fun handleBackFromSearch() {
        if (binding.mainMenu.isSearchOpen) {
            onBackPressed()
        }
    }

    private fun openInAppPurchase() {
        AdsHelper.getInstance().showPurchase(this, "false", "SETTING_TOOLBAR_INAPP")
    }

    /**
     * With skipFragment true only the button icon and the flag change, which reloadEventList
     * relies on after resetting the adapter; otherwise the shown event list is told to select or
     * clear all.
     */
    fun toggleSelectAll(skipFragment: Boolean) {
        if (allSelected) {
            allSelected = false
            binding.selectAllButton.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.ic_select_all_icon, null)
            )
        } else {
            allSelected = true
            binding.selectAllButton.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.ic_unselect_all, null)
            )
        }
        if (skipFragment) return
        val wd = fragmentStack.last()
        if (wd is EventListFragment) wd.setAdapterSelectable(allSelected)
    }

    private fun onSelectAllClicked(activity: MainActivity, view: View) {
        activity.toggleSelectAll(false)
    }

    /**
     * Entering selection mode hides navigation, FAB and headers in favour of the selection toolbar
     * on a white bar; leaving restores them and shows the sub-header only when the event list is
     * in the container.
     */
    fun setSelectionMode(value: Boolean) {
        selectionMode = value
        if (value) {
            binding.bottomNavigation.visibility = View.GONE
            binding.calendarFab.visibility = View.GONE
            binding.headerLayout.visibility = View.GONE
            binding.subHeaderLayout.visibility = View.GONE
            binding.selectionToolbar.visibility = View.VISIBLE
            binding.topBar.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.white, theme))
            updateStatusBar(true)
        } else {
            binding.calendarFab.visibility = View.VISIBLE
            binding.bottomNavigation.visibility = View.VISIBLE
            binding.headerLayout.visibility = View.GONE
            binding.subHeaderLayout.beVisibleIf(isEventListShown())
            binding.selectionToolbar.visibility = View.GONE
            updateStatusBar(false)
        }
    }

    /**
     * Changes only the flag, without touching any view.
     */
    fun setSelectionModeEnabled(value: Boolean) {
        selectionMode = value
    }

    fun isSelectionModeEnabled(): Boolean {
        return selectionMode
    }

    private fun hideSearch() {
        binding.mainMenu.visibility = View.GONE
    }

    private fun showSearch() {
        binding.mainMenu.visibility = View.VISIBLE
    }

    /**
     * Matches the toolbar's current query against title, location and description, ignoring case.
     * If the list changes while being read the update is dropped; otherwise the filtered list
     * replaces searchResults and is shown on the UI thread with the given scroll mode (0 first
     * load, 1 after older results, 2 after newer ones).
     */
    private fun filterEvents(events: ArrayList<Event>, displayMode: Int) {
        val query = binding.mainMenu.currentQuery
        val filtered = try {
            events.filter {
                it.title.contains(query, true)
                        || it.location.contains(query, true)
                        || it.description.contains(query, true)
            }
        } catch (ignored: ConcurrentModificationException) {
            return
        }
        searchResults = ArrayList(filtered)
        runOnUiThread { updateSearchResults(this, filtered, displayMode) }
    }

    /**
     * Pull-to-refresh needs all three: CalDAV sync on, pullToRefresh on and a view type other than
     * 4. A running refresh indicator is stopped when the gesture is disabled.
     */
    private fun updateRefreshEnabled() {
        binding.swipeRefreshLayout.isEnabled = getSettings().isCalDavSynced
                && getSettings().pullToRefresh
                && getSettings().viewType != 4
        if (!binding.swipeRefreshLayout.isEnabled) {
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * The premium icon shows only when showPremium is exactly the string 1.
     */
    private fun updatePremiumIcon() {
        val hasPremium = AppConstants.showPremium == "1"
        binding.mainMenu.premiumIcon?.visibility = if (hasPremium) View.VISIBLE else View.GONE
    }

    private fun onGoProClicked(activity: MainActivity, view: View) {
        Analytics.log(activity, "DASH_GoPro")
        AdsHelper.getInstance().showPurchase(activity, "false", "SETTING_TOOLBAR_INAPP")
    }

    /**
     * Rebuilds the quick filter row from the current event types; changing a filter refreshes the
     * fragment on top.
     */
    private fun setupNavigation() {
        getEventRepository().getEventTypes(this, false) {
            val quickFilterEventTypes = getSettings().quickFilterEventTypes
            binding.quickEventTypeFilter.adapter =
                QuickFilterAdapter(this, it, quickFilterEventTypes) { refreshViewPager() }
        }
    }

    /**
     * Runs on a background thread; the id list and three export flags from settings select what is
     * written, and an empty result only shows a toast.
     */
    private fun exportEvents(eventTypes: ArrayList<Long>, output: OutputStream?) {
        ensureBackgroundThread {
            val events = getEventRepository().getEventsForExport(
                eventTypes,
                getSettings().exportFlagA,
                getSettings().exportFlagB,
                getSettings().exportFlagC
            )
            if (events.isEmpty()) {
                toast(R.string.no_entries_for_exporting)
            } else {
                ExportWriter(this).write(output, events, true) { }
            }
        }
    }

    private fun setToolbarTitle(activity: MainActivity, date: String) {
        activity.binding.mainMenu.setToolbarTitleDate(date)
    }

    /**
     * Sets the toolbar title and shows the date button only when the given day, or week and year,
     * differ from today's. With both a day code and a week given, the week check runs last and
     * decides. A null current day code ends the week check early.
     */
    fun navigateToDate(
        viewName: String,
        targetDate: String? = null,
        targetWeek: Int? = null,
        targetYear: Int? = null
    ) {
        runOnUiThread {
            setToolbarTitle(this, viewName)
        }
        val dateTime = DateTime()
        val currentDate = DateFormatter.getDayCodeFromDateTime(dateTime)
        if (targetDate != null) {
            Log.d("targetDate", DateFormatter.getDateTimeFromCode(targetDate).toString())
            val targetDateDailyView = DateFormatter.getTitle(this, targetDate)
            val currentDateDailyView = DateFormatter.getTitle(this, currentDate)
            Log.d("targetDateDailyView", targetDateDailyView)
            Log.d("currentDateDailyView", currentDateDailyView)
            setDateButtonVisible(currentDate != targetDate)
        }

        if (targetWeek != null && targetYear != null) {
            if (currentDate == null) return
            val currentYear = DateFormatter.getYearFromDayCode(currentDate).toYear()
            val currentWeek = DateFormatter.getWeekFromCode(currentDate)

            Log.d("currentYear - tarYear", "$currentYear - $targetYear")
            Log.d("currentWeek - tarWeek", "$currentWeek - $targetWeek")
            setDateButtonVisible(!(currentYear == targetYear && currentWeek == targetWeek))
        }
    }

    /**
     * Back is handled in this order: leave selection mode and reload the list; clear an open
     * search; close the FAB menu; pop a pushed fragment; show the exit prompt from a calendar
     * view; or, from the event list, More or Settings, return to the calendar tab.
     */
    override fun onBackPressed() {
        if (selectionMode) {
            selectionMode = false
            setSelectionMode(false)
            reloadEventList()
            return
        }
        if (binding.mainMenu.isSearchOpen) {
            clearSearch()
        } else {
            binding.swipeRefreshLayout.isRefreshing = false
            updateRefreshEnabled()

            if (binding.fabExtendedOverlay.isVisible()) {
                hideFabMenu()
            } else if (fragmentStack.size > 1) {
                popFragment()
            } else if (!isHomeFragmentShown() && !isEventListShown()) {
                AdsHelper.getInstance().showExitPrompt(this, binding.exitLayout)
            } else {
                setFabVisible(true)
                setDateButtonVisible(true)
                setHeaderMode(true, false, "")
                openHomeFragment(null)
                setStatusBarColorCompat(ContextCompat.getColor(this, R.color.white))
                // Set before changing selectedItemId, whose listener reopens the calendar and
                // reads this flag.
                returningToCalendar = true
                binding.bottomNavigation.selectedItemId = R.id.navigation_calendar
            }
        }
    }

    /**
     * Collapses the FAB menu and puts the plus icon back; showFabMenu is the mirror image and
     * switches the FAB to the today icon.
     */
    private fun hideFabMenu() {
        updateFabIcon(true)
        for (view in arrayOf<View>(
            binding.fabEventLabel,
            binding.fabExtendedOverlay,
            binding.fabTaskIcon,
            binding.fabTaskLabel
        )) {
            view.fadeOut()
        }
    }

    private fun showFabMenu() {
        updateFabIcon(false)
        for (view in arrayOf<View>(binding.fabEventLabel, binding.fabExtendedOverlay, binding.fabTaskIcon, binding.fabTaskLabel)) {
            view.fadeIn()
        }
    }

    /**
     * Resets the search toolbar, the window bounds and the cached results; the start of 0 also
     * stops loadPreviousEvents until a new window is set.
     */
    private fun clearSearch() {
        binding.mainMenu.clear()
        searchRangeStart = 0
        searchRangeEnd = 0
        searchResults.clear()
        lastVisibleEvent = null
    }

    /**
     * Closes an open FAB menu and asks the top fragment whether go-to-today applies; with an empty
     * stack the value is false.
     */
    fun updateMenuState() {
        if (binding.fabExtendedOverlay.isVisible()) hideFabMenu()
        goToTodayVisible = fragmentStack.lastOrNull()?.shouldGoToTodayBeVisible() ?: false
    }

    /**
     * updateMenuState runs only when the search item's visibility differs from the request; while
     * searchMenuItem is null the comparison is unequal, so it runs on each call.
     */
    fun toggleGoToTodayVisibility(visible: Boolean) {
        goToTodayVisible = visible
        if (searchMenuItem?.isVisible != visible) {
            updateMenuState()
        }
    }

    /**
     * Title mode shows the toolbar and bottom navigation and hides the header. Header mode shows
     * titleText; showTitle hides the go-pro button, the calendar button and the navigation,
     * otherwise go-pro follows showPremium.
     */
    private fun setHeaderMode(titleMode: Boolean, showTitle: Boolean, titleText: String) {
        if (titleMode) {
            binding.topBar.setBackgroundColor(resources.getColor(R.color.white, theme))
            binding.mainMenu.visibility = View.VISIBLE
            binding.headerLayout.visibility = View.GONE
            binding.bottomNavigation.visibility = View.VISIBLE
        } else {
            binding.mainMenu.visibility = View.GONE
            binding.headerLayout.visibility = View.VISIBLE
            if (showTitle) {
                binding.goProButton.visibility = View.GONE
                binding.homeCalendarButton.visibility = View.GONE
                binding.bottomNavigation.visibility = View.GONE
            } else {
                val hasPremium = AppConstants.showPremium == "1"
                binding.goProButton.visibility = if (hasPremium) View.VISIBLE else View.GONE
                binding.homeCalendarButton.visibility = View.VISIBLE
                binding.bottomNavigation.visibility = View.VISIBLE
            }
            binding.headerTitle.text = titleText
        }
    }

    /**
     * Resets the shown event list's adapter for the current selection mode, then updates only the
     * select-all icon.
     */
    fun reloadEventList() {
        val wd = fragmentStack.last()
        if (wd is EventListFragment) wd.resetAdapterState(selectionMode)
        toggleSelectAll(true)
    }

    /**
     * Starts the lighter sync right away and a full refresh through runSync; only the full
     * refresh's completion stops the pull-to-refresh indicator.
     */
    private fun refreshFromServer(showToast: Boolean) {
        shouldShowRefreshToast = showToast
        if (showToast) {
            toast(R.string.refreshing)
        }
        Log.d("MainActivity", "onRequestPermissionsResult A13 : <<44>>>")
        syncCalDAVCalendars()
        runSync {
            getCalDAVHelper().refreshCalendars(true, true) { onRefreshComplete() }
        }
    }

    /**
     * Refreshes device calendars on a background thread and redraws the top fragment when done;
     * the callback reaches the UI through refreshViewPager.
     */
    fun syncCalDAVCalendars() {
        Log.d("MainActivity", "onRequestPermissionsResult A13 : <<55>>>")
        ensureBackgroundThread {
            getCalDAVHelper().refreshCalendars(false, true) { refreshViewPager() }
        }
    }

    /**
     * Can run off the UI thread, so the refresh indicator is stopped inside runOnUiThread.
     */
    private fun onRefreshComplete() {
        refreshViewPager()
        if (shouldShowRefreshToast) {
            toast(R.string.refreshing_complete)
        }
        runOnUiThread {
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * Posts to the UI thread and skips a destroyed activity, because sync callbacks can arrive
     * after the activity has finished.
     */
    fun refreshViewPager() {
        Log.d("MainActivity", "onRequestPermissionsResult A13 : <<66>>>")
        runOnUiThread {
            if (!isDestroyed) {
                Log.d("MainActivity", "onRequestPermissionsResult A13 : <<77>>>")
                fragmentStack.last().refresh()
            }
        }
    }

    // Search results are extended in 90-day steps while scrolling
    private fun loadNextEvents() {
        val oldRangeEnd = searchRangeEnd
        // Past this fixed bound the window is not extended any further.
        if (oldRangeEnd >= 2051218800L) return
        // 7776000 seconds is 90 days; the query below covers only the new part, from the old end
        // plus one second up to the new end.
        searchRangeEnd = oldRangeEnd + 7776000

        // Events already present with the same id and start are skipped, so repeated scrolls do
        // not duplicate occurrences; new ones are inserted at index 0, and mode 2 nudges the list
        // down by a fixed distance.
        getEventRepository().getEvents(oldRangeEnd + 1L, searchRangeEnd, searchQuery = searchQuery) {
            for (event in it) {
                try {
                    val existing = searchResults.firstOrNull { filtered ->
                        filtered.id == event.id && filtered.startTS == event.startTS
                    }
                    if (existing == null) searchResults.add(0, event)
                } catch (ignored: ConcurrentModificationException) {
                }
            }
            filterEvents(searchResults, 2)
        }
    }

    /**
     * Before older results are added, the last visible row is saved so mode 1 can scroll back to
     * it after the list grows at the top.
     */
    private fun loadPreviousEvents() {
        if (searchRangeStart == 0L) return
        val layoutManager = binding.searchResultsList.layoutManager as MyLinearLayoutManager
        val lastPosition = layoutManager.findLastVisibleItemPosition()
        val adapter = binding.searchResultsList.adapter as EventListAdapter
        lastVisibleEvent = adapter.listItems[lastPosition]
        val oldRangeStart = searchRangeStart
        // Example: with start S the query covers S minus 7776000 through S minus 1, the 90 days
        // just before the current window.
        searchRangeStart = oldRangeStart - 7776000

        getEventRepository().getEvents(searchRangeStart, oldRangeStart - 1L, searchQuery = searchQuery) {
            for (event in it) {
                try {
                    val existing = searchResults.firstOrNull { filtered ->
                        filtered.id == event.id && filtered.startTS == event.startTS
                    }
                    if (existing == null) searchResults.add(0, event)
                } catch (ignored: ConcurrentModificationException) {
                }
            }
            filterEvents(searchResults, 1)
        }
    }

    /**
     * Fades the results panel in on the first character and out, dropping the adapter, when the
     * text is cleared. One character shows only the placeholder; two or more query the repository.
     * A search without an adapter starts from a window two years either side of now, and results
     * are used only if the text is still the latest query, so a slow reply for an older query is
     * discarded.
     */
    private fun onSearchQueryChanged(text: String) {
        searchQuery = text
        if (text.isNotEmpty() && binding.searchHolder.isGone()) {
            binding.searchHolder.fadeIn()
        } else if (text.isEmpty()) {
            binding.searchHolder.fadeOut()
            binding.searchResultsList.adapter = null
        }

        // The placeholder says everything is filtered out when no event types are set to display.
        val placeholderTextId = if (getSettings().getDisplayEventTypes().isEmpty()) {
            R.string.everything_filtered_out
        } else {
            R.string.no_items_found
        }
        binding.searchPlaceholder.setText(placeholderTextId)
        binding.llSearchLayout.beVisibleIf(text.length == 1)
        if (text.length >= 2) {
            if (binding.searchResultsList.adapter == null) {
                searchRangeStart = DateTime().minusYears(2).toSeconds()
                searchRangeEnd = DateTime().plusYears(2).toSeconds()
            }
            getEventRepository().getEvents(searchRangeStart, searchRangeEnd, searchQuery = text) { events ->
                if (text == searchQuery) {
                    filterEvents(events, 0)
                }
            }
        } else if (text.length == 1) {
            binding.searchPlaceholder.beVisible()
            binding.searchResultsList.beInvisible()
        }
    }

    private fun isEventListShown(): Boolean {
        // Checks the fragment actually in the container, not fragmentStack.
        val fragment = supportFragmentManager.findFragmentById(R.id.fragments_holder)
        if (fragment is EventListFragment) return true

        return false
    }

    private fun setFabVisible(visible: Boolean) {
        binding.calendarFab.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setDateButtonVisible(visible: Boolean) {
        binding.dateButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun initSearchPlaceholder() {
        binding.mainMenu.setSearchHint(getString(R.string.search))
    }

    /**
     * Replaces the whole stack with the view chosen by the stored view type, opened at dayCode or,
     * when it is null, at the default each view type gets in openFragment.
     */
    fun openHomeFragment(dayCode: String?) {
        openFragment(createDefaultFragment(), dayCode)
    }

    fun openNotes() {
    }

    /**
     * Removes every stacked fragment, keeps only the new one and gives it start arguments keyed by
     * the stored view type: day_code for 1 and 7, year_to_open for 2, week_start_date_time for 4
     * and 5 with from_daily_view false and true. Commits allow state loss so this can run after
     * state has been saved, as from a broadcast.
     */
    private fun openFragment(fragment: BaseCalendarFragment, dateString: String?) {
        for (f in fragmentStack) {
            try {
                supportFragmentManager.beginTransaction().remove(f).commitAllowingStateLoss()
            } catch (ignored: Exception) {
                return
            }
        }

        fragmentStack.clear()
        fragmentStack.add(fragment)

        val arguments = Bundle()
        val updatedDateString = formatStartDate(dateString)
        when (getSettings().viewType) {
            1 -> arguments.putString("day_code", updatedDateString ?: DateFormatter.getTodayCode())
            2 -> arguments.putString("year_to_open", updatedDateString)

            4 -> {
                arguments.putString(
                    "week_start_date_time",
                    updatedDateString ?: getWeekStart(DateTime())
                )
                arguments.putBoolean("from_daily_view", false)
            }

            5 -> {
                arguments.putString(
                    "week_start_date_time",
                    updatedDateString ?: getDateString(DateTime())
                )
                arguments.putBoolean("from_daily_view", true)
            }

            7 -> arguments.putString("day_code", updatedDateString ?: DateFormatter.getTodayCode())
        }
        fragment.arguments = arguments
        supportFragmentManager.beginTransaction().add(R.id.fragments_holder, fragment).commitAllowingStateLoss()
        binding.subHeaderLayout.beVisibleIf(fragment is EventListFragment)
        binding.mainMenu.setBackVisible(false)
    }

    /**
     * Converts an 8-character day code for the target view: view 4 gets the start of that day's
     * week, view 2 gets its year; other views and other lengths pass through unchanged.
     */
    private fun formatStartDate(dateString: String?): String? {
        var updatedDateString = dateString
        val viewType = getSettings().viewType
        if (viewType == 4 && updatedDateString != null && updatedDateString.length == 8) {
            val dateTime = DateFormatter.getDateTimeFromCode(updatedDateString)
            updatedDateString = getWeekStart(dateTime)
        } else if (getSettings().viewType == 2 && updatedDateString != null && updatedDateString.length == 8) {
            updatedDateString = DateFormatter.getYearFromDayCode(updatedDateString)
        }
        return updatedDateString
    }

    /**
     * content Uris are copied into a temp file first, because the import reads from a file path;
     * file Uris are imported in place; any other scheme is rejected with a toast.
     */
    private fun handleIncomingFile(uri: Uri) {
        when (uri.scheme) {
            "content" -> {
                val destination = getTempFile()
                if (destination == null) {
                    toast(R.string.unknown_error_occurred)
                    return
                }
                try {
                    val inputStream = contentResolver.openInputStream(uri)
                    inputStream!!.use { input ->
                        FileOutputStream(destination).use { output -> input.copyTo(output) }
                    }
                    importFromPath(destination.absolutePath)
                } catch (error: Exception) {
                    showError(error)
                }
            }

            "file" -> importFromPath(uri.path!!)

            else -> toast(R.string.invalid_file_format)
        }
    }

    private fun refreshEventListFragment() {
        val wd = fragmentStack.last()
        if (wd is EventListFragment) wd.refreshItems()
    }

    /**
     * Tells the shown event list to leave selection mode; the done button calls this.
     */
    private fun clearPendingState() {
        val wd = fragmentStack.last()
        if (wd is EventListFragment) wd.exitSelectionMode()
    }

    /**
     * Imports contact birthdays and anniversaries as events, and only with permission 5. The
     * cursor is opened on the calling thread and read on a background thread. Each kind goes
     * through addPrivateEvents and then addContactEvents, which carries the counts on and
     * refreshes the view only when it reports more than zero added.
     */
    private fun loadEventsFromCalendar() {
        if (!hasPermission(5)) return
        val cursor = getMyContactsCursor(false, false)
        ensureBackgroundThread {
            val contacts = ContactsParser.getSimpleContacts(this, cursor)
            addPrivateEvents(true, contacts, getSettings().birthdayReminders) { eventsFound, eventsAdded ->
                addContactEvents(true, getSettings().birthdayReminders, eventsFound, eventsAdded) {
                    if (it > 0) refreshViewPager()
                }
            }
            addPrivateEvents(false, contacts, getSettings().anniversaryReminders) { eventsFound, eventsAdded ->
                addContactEvents(false, getSettings().anniversaryReminders, eventsFound, eventsAdded) {
                    if (it > 0) refreshViewPager()
                }
            }
        }
    }

    /**
     * Creates yearly events from the parsed contacts' date strings. Existing events of the same
     * kind are indexed by importId to start time; a stored event for the contact with a different
     * start is deleted and replaced, one with the same start blocks a duplicate insert. An
     * exception stops the loop and is shown, but the callback still receives the counts reached so
     * far.
     */
    private fun addPrivateEvents(
        birthdays: Boolean,
        contacts: ArrayList<SimpleContact>,
        reminders: ArrayList<Int>,
        callback: (eventsFound: Int, eventsAdded: Int) -> Unit
    ) {
        var eventsAdded = 0
        if (contacts.isEmpty()) {
            callback(0, 0)
            return
        }

        var eventsFound = 0
        try {
            val eventTypeId = if (birthdays) {
                getEventRepository().getLocalBirthdaysEventTypeId()
            } else {
                getEventRepository().getAnniversariesEventTypeId()
            }
            val source = if (birthdays) "contact-birthday" else "contact-anniversary"
            val existingEvents = if (birthdays) getEventsDao().getBirthdays() else getEventsDao().getAnniversaries()
            val importIDs = HashMap<String, Long>()
            for (event in existingEvents) {
                importIDs[event.importId] = event.startTS
            }

            eventsFound = 0
            for (contact in contacts) {
                val dates = if (birthdays) contact.birthdays else contact.anniversaries
                for (date in dates) {
                    // Dates without a year start with "--"
                    val dateFormat = if (date.startsWith("--")) "--MM-dd" else "yyyy-MM-dd"
                    val parsedDate = SimpleDateFormat(dateFormat, Locale.getDefault()).parse(date)
                    // java.util.Date.year counts from 1900, so any year below 70 is raised to the
                    // epoch year and the yearly repeat starts there.
                    if (parsedDate.year < 70) {
                        parsedDate.year = 70
                    }
                    // Seconds since the epoch; start and end are the same instant.
                    val timestamp = parsedDate.time / 1000L
                    val lastUpdated = System.currentTimeMillis()
                    // Yearly repeat: 31536000 seconds is 365 days. The three reminder offsets come
                    // from settings, so reminders must hold at least three values.
                    val event = Event(
                        id = null,
                        startTS = timestamp,
                        endTS = timestamp,
                        title = contact.name,
                        reminder1Minutes = reminders[0],
                        reminder2Minutes = reminders[1],
                        reminder3Minutes = reminders[2],
                        repeatInterval = 31536000,
                        repeatRule = 1,
                        uid = contact.contactId.toString(),
                        timeZone = DateTimeZone.getDefault().id,
                        flags = 1,
                        eventType = eventTypeId,
                        lastUpdated = lastUpdated,
                        source = source
                    )

                    // Example: a stored event keyed 42 at start A and contact 42 now dated B: the
                    // stored row is deleted, the key dropped and the new event inserted. If the
                    // stored start equals B the key stays and nothing is inserted.
                    val importIDsToDelete = ArrayList<String>()
                    for ((key, value) in importIDs) {
                        if (key == contact.contactId.toString() && value != timestamp
                            && getEventsDao().deleteContactEvent(source, key) == 1
                        ) {
                            importIDsToDelete.add(key)
                        }
                    }
                    for (importId in importIDsToDelete) {
                        importIDs.remove(importId)
                    }

                    // eventsFound counts every parsed date, whether or not it was inserted.
                    eventsFound++
                    if (!importIDs.containsKey(contact.contactId.toString())) {
                        getEventRepository().insertEvent(event, false, false) {
                            eventsAdded++
                        }
                    }
                }
            }
        } catch (e: Exception) {
            showError(e)
        }
        callback(eventsFound, eventsAdded)
    }

    /**
     * Reads contact events straight from ContactsContract rows whose mimetype is contact_event and
     * whose data2 type is 3 for birthdays (TYPE_BIRTHDAY) or 1 for anniversaries
     * (TYPE_ANNIVERSARY). Deletion and replacement work as in addPrivateEvents, and the counts
     * continue from the values passed in.
     */
    private fun addContactEvents(
        birthdays: Boolean,
        reminders: ArrayList<Int>,
        initEventsFound: Int,
        initEventsAdded: Int,
        callback: (Int) -> Unit
    ) {
        var eventsFound = initEventsFound
        var eventsAdded = initEventsAdded
        val uri = ContactsContract.Data.CONTENT_URI
        val projection = arrayOf("display_name", "contact_id", "contact_last_updated_timestamp", "data1")
        val selectionArgs = arrayOf("vnd.android.cursor.item/contact_event", (if (birthdays) 3 else 1).toString())
        val dateFormats = AppConfig.getDateFormats()
        val yearDateFormats = AppConfig.getDateFormatsWithYear()
        val eventsDao = getEventsDao()
        val existingEvents = if (birthdays) eventsDao.getBirthdays() else eventsDao.getAnniversaries()
        val importIDs = HashMap<String, Long>()
        for (event in existingEvents) {
            importIDs[event.importId] = event.startTS
        }
        val eventsHelper = getEventRepository()
        val eventTypeId = if (birthdays) {
            eventsHelper.getLocalBirthdaysEventTypeId()
        } else {
            eventsHelper.getAnniversariesEventTypeId()
        }
        val source = if (birthdays) "contact-birthday" else "contact-anniversary"

        queryCursor(uri, projection, "mimetype = ? AND data2 = ?", selectionArgs, showErrors = true) { cursor ->
            val contactId = cursor.getString(cursor.getColumnIndexOrThrow("contact_id"))
            val name = cursor.getString(cursor.getColumnIndexOrThrow("display_name"))
            val startDate = cursor.getString(cursor.getColumnIndexOrThrow("data1"))

            // Tries each configured date format in order; the first one that parses ends the loop
            // through break, and a parse or insert failure moves on to the next format. Formats
            // without a year get year 70.
            for (format in dateFormats) {
                try {
                    val date = SimpleDateFormat(format, Locale.getDefault()).parse(startDate) ?: continue
                    if (!yearDateFormats.contains(format)) {
                        date.year = 70
                    }
                    val timestamp = date.time / 1000L
                    // lastUpdated comes from the contact row's own timestamp here, not from the
                    // clock.
                    val lastUpdated = cursor.getLong(cursor.getColumnIndexOrThrow("contact_last_updated_timestamp"))
                    val event = Event(
                        id = null,
                        startTS = timestamp,
                        endTS = timestamp,
                        title = name,
                        reminder1Minutes = reminders[0],
                        reminder2Minutes = reminders[1],
                        reminder3Minutes = reminders[2],
                        repeatInterval = 31536000,
                        repeatRule = 1,
                        uid = contactId,
                        timeZone = DateTimeZone.getDefault().id,
                        flags = 1,
                        eventType = eventTypeId,
                        lastUpdated = lastUpdated,
                        source = source
                    )

                    val importIDsToDelete = ArrayList<String>()
                    for ((key, value) in importIDs) {
                        if (key == contactId && value != timestamp && eventsDao.deleteContactEvent(source, key) == 1) {
                            importIDsToDelete.add(key)
                        }
                    }
                    for (importId in importIDsToDelete) {
                        importIDs.remove(importId)
                    }

                    eventsFound++
                    if (!importIDs.containsKey(contactId)) {
                        eventsHelper.insertEvent(event, false, false) {
                            eventsAdded++
                        }
                    }
                    break
                } catch (e: Exception) {
                }
            }
        }

        // Reports -1 when dates were found but none were added (for example found 3, added 0),
        // otherwise the number added; the caller refreshes only for a positive value.
        runOnUiThread {
            callback(if (eventsAdded == 0 && eventsFound > 0) -1 else eventsAdded)
        }
    }

    /**
     * On success the home view and quick filters are rebuilt on the UI thread, so imported events
     * and event types appear.
     */
    private fun importFromPath(path: String) {
        ImportEventsDialog(this, path) { success ->
            if (success) {
                runOnUiThread {
                    openHomeFragment(null)
                    setupNavigation()
                }
            }
        }
    }

    /**
     * Turns the millisecond timestamp into a day code from seconds, and stores view type 5 as the
     * lasting choice before opening that day.
     */
    private fun openDayFromTimestamp(timestamp: Long) {
        val selectedDate = DateFormatter.toDayCode(timestamp / 1000L)
        binding.calendarFab.beVisible()
        getSettings().viewType = 5
        openHomeFragment(selectedDate)
    }

    private fun checkStartupPermission() {}

    /**
     * Holding both permission 8 and 7 marks calendar access granted and, with CalDAV sync on,
     * starts a refresh without a toast; otherwise the calendar is disabled in settings. Contact
     * events are loaded separately whenever permission 5 is held.
     */
    private fun checkPermissionsState() {
        if (hasPermission(8) && hasPermission(7)) {
            getSettings().setCalendarAccessGranted(true)
            if (getSettings().isCalDavSynced) {
                refreshFromServer(false)
            }
        } else {
            getSettings().setCalendarEnabled(false)
        }

        if (hasPermission(5)) {
            loadEventsFromCalendar()
        }
    }

    /**
     * Asks for permission 5 through the settings dialog when it is missing; otherwise turns sync
     * on and imports contact events.
     */
    private fun requestContactsSync() {
        if (!hasPermission(5)) {
            requestPermission(5)
            return
        }
        getSettings().setSyncEnabled(true)
        loadEventsFromCalendar()
    }

    /**
     * Shows the denied-permission dialog for the given id; going to settings sets
     * resumeRefreshPending, declining continues to the event category prompt.
     */
    private fun requestPermission(permissionId: Int) {
        showPermissionDeniedDialog(false, permissionId) { accept: Boolean ->
            if (accept) {
                setResumeRefresh(true)
                openAppSettings(this)
            } else {
                openNewEventFromPrompt()
            }
        }
    }

    private fun requestAllPermissions() {
        PermissionChecker.request(this, calendarPermissions, 1005)
    }

    /**
     * true highlights the upcoming tab and clears isListMode; false highlights the other tab and
     * sets it.
     */
    private fun setTabSelected(showReminder: Boolean) {
        if (showReminder) {
            binding.pastTab.background = null
            binding.upcomingTab.background = ContextCompat.getDrawable(this, R.drawable.time_selected_bg)
            binding.pastTab.setTextColor(ContextCompat.getColor(this, R.color.black))
            binding.upcomingTab.setTextColor(ContextCompat.getColor(this, R.color.white))
            isListMode = false
        } else {
            binding.upcomingTab.background = null
            binding.pastTab.background = ContextCompat.getDrawable(this, R.drawable.time_selected_bg)
            binding.upcomingTab.setTextColor(ContextCompat.getColor(this, R.color.black))
            binding.pastTab.setTextColor(ContextCompat.getColor(this, R.color.white))
            isListMode = true
        }
    }

    /**
     * The FAB shows only on the upcoming tab; the event list is told which set to show before the
     * tabs are restyled.
     */
    fun selectReminderTab(upcoming: Boolean) {
        binding.calendarFab.visibility = if (upcoming) View.VISIBLE else View.GONE
        setEventListMenu(upcoming)
        setTabSelected(upcoming)
    }

    /**
     * firstLoad is passed once and then cleared, so later tab switches are not treated as the
     * first load.
     */
    private fun setEventListMenu(shown: Boolean) {
        val wd = fragmentStack.last()
        if (wd is EventListFragment) {
            wd.setEventsShowing(shown, firstLoad)
            firstLoad = false
        }
    }

    fun isFirstLoad(): Boolean {
        return firstLoad
    }

    /**
     * Does nothing unless the add FAB started this flow; otherwise loads the event types of
     * category 1 and offers them in the category prompt.
     */
    private fun openNewEventFromPrompt() {
        if (pendingNewEventRequest) {
            getEventRepository().getEventTypesForCategory(this, 1) { eventsList ->
                Log.d("MainActivity", "openNewEvent A13 : >> list >>$eventsList")
                showEventCategoryPrompt(eventsList)
            }
        }
    }

    private fun updateFabIcon(showAdd: Boolean) {
        val drawableId = if (showAdd) R.drawable.ic_plus_vector else R.drawable.ic_today_vector
        binding.calendarFab.setImageDrawable(resources.getColoredDrawable(drawableId, ColorUtils.getAccentColor(this)))
    }

    /**
     * Pushes a week holder on top of the stack, keeping the fragments below for back navigation,
     * unless a week holder is already on top. The day code computed first is not used; the
     * arguments mark the week as opened from the daily view.
     */
    fun openWeekFragment(dateDateTime: DateTime) {
        if (fragmentStack.last() is WeekHolderFragment) return
        DateFormatter.getDayCodeFromDateTime(dateDateTime)
        val weekFragment = WeekHolderFragment()
        fragmentStack.add(weekFragment)
        val arguments = Bundle()
        arguments.putString("week_start_date_time", getDateString(dateDateTime))
        arguments.putBoolean("from_daily_view", true)
        weekFragment.arguments = arguments
        try {
            supportFragmentManager
                .beginTransaction()
                .add(R.id.fragments_holder, weekFragment)
                .commitAllowingStateLoss()
            showBackNavigation()
        } catch (e: Exception) {
        }
    }

    /**
     * Pushes a MonthHolderFragment opened at the given day, unless one is already on top, then
     * shows the FAB and back arrow and logs a screen view.
     */
    fun openDayFragment(dateDateTime: DateTime) {
        if (fragmentStack.last() is MonthHolderFragment) return
        val monthFragment = MonthHolderFragment()
        fragmentStack.add(monthFragment)
        val arguments = Bundle()
        arguments.putString("day_code", DateFormatter.getDayCodeFromDateTime(dateDateTime))
        monthFragment.arguments = arguments
        supportFragmentManager
            .beginTransaction()
            .add(R.id.fragments_holder, monthFragment)
            .commitAllowingStateLoss()
        initSearchPlaceholder()
        binding.calendarFab.beVisible()
        showBackNavigation()
        analyticsScreen("Dash_Page", "Default")
    }

    /**
     * Removes the top fragment with a regular commit, which throws if state has already been
     * saved, then refreshes the fragment below. The FAB is hidden when only the root remains and
     * view type 2 is stored, and the toolbar title is restored from a month or year holder.
     */
    private fun popFragment() {
        supportFragmentManager.beginTransaction().remove(fragmentStack.last()).commit()
        fragmentStack.removeAt(fragmentStack.size - 1)
        toggleGoToTodayVisibility(fragmentStack.last().shouldGoToTodayBeVisible())
        fragmentStack.last().refresh()
        binding.calendarFab.beGoneIf(fragmentStack.size == 1 && getSettings().viewType == 2)

        if (fragmentStack.size > 1) showBackNavigation()
        else binding.mainMenu.setBackVisible(false)

        val wd = fragmentStack.last()
        if (wd is MonthHolderFragment) {
            val selectedTitle = wd.getSelectedTitle()
            if (selectedTitle != null) navigateToDate(selectedTitle)
        } else if (wd is YearHolderFragment) {
            navigateToDate(wd.getYearTitle())
        }
    }

    /**
     * Each call sets the back listener again, pointing it at onBackPressed.
     */
    private fun showBackNavigation() {
        binding.mainMenu.setBackVisible(true)
        binding.mainMenu.setOnNavigateBackClickListener { onBackPressed() }
    }

    fun setResumeRefresh(value: Boolean) {
        resumeRefreshPending = value
    }

    /**
     * True for More and Settings, which onBackPressed treats as screens to leave for the calendar
     * rather than to exit from.
     */
    private fun isHomeFragmentShown(): Boolean {
        return when (supportFragmentManager.findFragmentById(R.id.fragments_holder)) {
            is MoreOptionsFragment -> true
            is SettingsFragment -> true
            else -> false
        }
    }

    /**
     * Offers four views by type id, 5 daily, 4 weekly, 1 monthly and 2 yearly, with the stored one
     * preselected. A choice resets search and switches through changeView.
     */
    private fun showViewPicker() {
        val viewItems = arrayListOf(
            RadioItem(5, getString(R.string.daily_view)),
            RadioItem(4, getString(R.string.weekly_view)),
            RadioItem(1, getString(R.string.monthly_view)),
            RadioItem(2, getString(R.string.yearly_view))
        )

        RadioGroupBottomSheetDialogFragment(
            this,
            viewItems,
            getSettings().viewType
        ) { id ->
            initSearchPlaceholder()
            clearSearch()
            changeView(id as Int)
            goToTodayVisible = false
            updateMenuState()
        }.show(supportFragmentManager, "view_dialog")
    }

    /**
     * allowDay is taken from the top fragment before the dialog opens, so the choice uses the view
     * on screen at that moment. The flag is set after the check, so a call while a prompt is open
     * does nothing.
     */
    private fun showEventCategoryPrompt(eventTypes: ArrayList<EventType>) {
        val wd = fragmentStack.last()
        val allowDay = wd !is DayHolderFragment && wd !is MonthDayHolderFragment
        if (!eventCategoryShown) {
            EventCategoryPromptDialog(object : EventCategoryPromptDialog.OnDismissListener {
                override fun onDismiss() {
                    eventCategoryShown = false
                }
            }, eventTypes) { type -> openEventActivity(type, allowDay) }
                .show(supportFragmentManager, "eventCategoryPrompt")
        }
        eventCategoryShown = true
    }

    /**
     * Starts the editor as a new task with the chosen event type, at the start time
     * getNewEventStartTime picks for today.
     */
    private fun openEventActivity(type: Int, allowDay: Boolean) {
        Intent(
            applicationContext,
            EventActivity::class.java
        ).apply {
            putExtra(
                "new_event_start_ts",
                getNewEventStartTime(DateFormatter.getTodayCode(), allowDay)
            )
            putExtra("EVENT_TYPE", type)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(this)
        }
    }

    /**
     * Only cancels the job; scheduling happens in startCalDavSyncIfNeeded.
     */
    private fun startCalDavListener() {
        if (AppConfig.isCalDavEnabled && !getSettings().isCalDavSynced) {
            val calDAVUpdateListener = CalDAVUpdateListener()
            calDAVUpdateListener.cancelJob(applicationContext)
        }
    }

    /**
     * The target date is computed before the new view type is stored, because getViewTargetDate
     * reads the fragment still on screen.
     */
    private fun changeView(newView: Int) {
        when (newView) {
            1 -> Analytics.log(this, "DASH_CALENDAR_VIEW" + getString(R.string.monthly_view))
            2 -> Analytics.log(this, "DASH_CALENDAR_VIEW" + getString(R.string.yearly_view))
            4 -> Analytics.log(this, "DASH_CALENDAR_VIEW" + getString(R.string.weekly_view))
            5 -> Analytics.log(this, "DASH_CALENDAR_VIEW" + getString(R.string.daily_view))
        }
        val startFromDate: String? = getViewTargetDate(newView)
        getSettings().viewType = newView
        updateRefreshEnabled()
        openHomeFragment(startFromDate)
        if (searchMenuItem != null && searchMenuItem!!.isVisible) {
            goToTodayVisible = false
            updateMenuState()
        }
    }

    /**
     * Keeps the selected date when moving to a view of the same or a wider range and falls back to
     * today when narrowing; the event list (3) on either side gives null. The order is 5, 4, 1, 2,
     * with 7 treated as 1. Example: daily (index 0) to monthly (index 2) keeps the date; yearly
     * (3) to daily (0) uses today.
     */
    private fun getViewTargetDate(newView: Int): String? {
        val wd = fragmentStack.last()
        val currentView = wd.getViewType()
        if (newView != 3 && currentView != 3) {
            val selectedDate = wd.getSelectedDate()
            val viewList = arrayListOf(5, 4, 1, 2)
            val startViewIndex = viewList.indexOf(if (currentView == 7) 1 else currentView)
            val endViewIndex = viewList.indexOf(if (newView == 7) 1 else newView)

            // target date is today's date when switching from view that has larger navigation range
            return if (selectedDate != null && startViewIndex <= endViewIndex) {
                formatDateForView(newView, selectedDate)
            } else {
                formatDateForView(newView, DateTime())
            }
        }
        return null
    }

    /**
     * The year view gets the DateTime's full string, the week view its week start, every other
     * view a day code.
     */
    private fun formatDateForView(view: Int, date: DateTime): String {
        return when (view) {
            2 -> date.toString()
            4 -> getWeekStart(date)
            else -> DateFormatter.getDayCodeFromDateTime(date)
        }
    }

    /**
     * Reads and then removes the launch extras so a later onNewIntent or recreation does not
     * repeat them. A day_code opens that day in view_to_open (default 5; 6 keeps the stored view)
     * and returns true. An event id with an occurrence timestamp opens EventActivity but returns
     * false, so onCreate still builds the home view underneath.
     */
    private fun handleLaunchIntent(): Boolean {
        val dateCode = intent.getStringExtra("day_code") ?: ""
        val viewIndex = intent.getIntExtra("view_to_open", 5)

        intent.removeExtra("view_to_open")
        intent.removeExtra("day_code")

        if (dateCode.isNotEmpty()) {
            binding.calendarFab.beVisible()
            if (viewIndex != 6) getSettings().viewType = viewIndex
            openHomeFragment(dateCode)
            return true
        }

        val eventId = intent.getLongExtra("event_id", 0L)
        val eventOccurrenceTs = intent.getLongExtra("event_occurrence_ts", 0L)

        intent.removeExtra("event_id")
        intent.removeExtra("event_occurrence_ts")

        if (eventId != 0L && eventOccurrenceTs != 0L) {
            hideKeyboard()
            val openEvent = Intent(this, EventActivity::class.java).apply {
                putExtra("event_id", eventId)
                putExtra("event_occurrence_ts", eventOccurrenceTs)
            }
            startActivity(openEvent)
            analyticsScreen("Dash_Page", "Default")
        }

        return false
    }

    /**
     * More replaces the stack like Settings, with its header title and no FAB.
     */
    private fun openMoreScreen() {
        updateStatusBar(false)
        setFabVisible(false)
        setHeaderMode(false, false, getString(R.string.more))
        openFragment(MoreOptionsFragment(), null)
    }

    private fun onTaskLabelClicked(activity: MainActivity, view: View) {
        activity.openAddEvent()
    }

    private fun onExpandFabClicked(activity: MainActivity, view: View) {
        activity.requestCalendarPermissions()
    }

    private fun onOverlayClicked(activity: MainActivity, view: View) {
        activity.hideFabMenu()
    }

    /**
     * The FAB menu is closed 300 ms after the editor launch has been requested.
     */
    private fun onAddEventClicked(activity: MainActivity, view: View) {
        activity.openAddEvent()
        Handler().postDelayed({ activity.hideFabMenu() }, 300L)
    }

    private fun onDoneSelectedClicked(activity: MainActivity, view: View) {
        activity.clearPendingState()
    }

    private fun onRefreshSelectedClicked(activity: MainActivity, view: View) {
        activity.refreshEventListFragment()
    }

    private fun onDayViewTabClicked(activity: MainActivity, view: View) {
        activity.selectReminderTab(true)
    }

    private fun onMonthTabClicked(activity: MainActivity, view: View) {
        activity.selectReminderTab(false)
    }

    private fun onCalendarIconClicked(activity: MainActivity, view: View) {
        activity.openCalendarScreen()
    }

    private fun onDateButtonClicked(activity: MainActivity, view: View) {
        activity.scrollCurrentToToday()
    }

    /**
     * Sets pendingNewEventRequest before showing the menu, so the permission flow that follows
     * ends in the category prompt.
     */
    private fun onNewReminderFabClicked(activity: MainActivity, view: View) {
        activity.pendingNewEventRequest = true
        Analytics.log(activity, "DASH_NEW_REMINDER_FAB")
        activity.showFabMenu()
    }

    /**
     * With all three permissions the prompt opens directly; otherwise the sync prompt either
     * starts request 1005 or, when declined, continues to the prompt without them.
     */
    private fun requestCalendarPermissions() {
        hideKeyboard()
        if (PermissionChecker.hasAll(this, calendarPermissions)) {
            openNewEventFromPrompt()
        } else {
            val syncPromptDialog = SyncPromptDialog { accept: Boolean ->
                if (accept) requestAllPermissions()
                else openNewEventFromPrompt()
            }
            syncPromptDialog.show(supportFragmentManager, "syncPrompt")
        }
    }

    /**
     * Maps a deep link value to a screen. The value comes from the argument or, when it is null,
     * from the intent's click_value, but the intent must still carry click_type. Values not listed
     * do nothing.
     */
    private fun handleClickType(clickValue: String?) {
        if (intent != null) {
            val value = clickValue ?: intent.getStringExtra("click_value")
            if (intent.getStringExtra("click_type") != null && value != null) {
                when (value) {
                    "CDO_ACCESS_REMINDER", "DL_EVENT_PAGE" -> openNewEvent()
                    "DL_KEY_HOLIDAY" -> openHolidays()
                    "DL_KEY_WEATHER" -> showWeather(false, "Dash_Page", "Default")
                    "DL_REMINDER_PAGE" -> {
                        openReminderScreen()
                        // Selecting the reminder item runs onBottomNavItemSelected, which opens
                        // the reminder screen again and logs it.
                        binding.bottomNavigation.selectedItemId = R.id.navigation_reminder
                    }

                    "DL_NOTE_PAGE", "CDO_ACCESS_NOTES" -> openNotesWithPermission("Dash_Page", "addnote")
                    "DL_MORE_PAGE" -> openMoreScreen()
                    "DL_SETTING_PAGE" -> openSettings()
                }
            }
        }
    }

    /**
     * Closes an open search first so it does not cover the new screen; each listed item logs
     * analytics and opens its screen, and ids not listed return false.
     */
    private fun onBottomNavItemSelected(itemId: Int): Boolean {
        handleBackFromSearch()
        return when (itemId) {
            R.id.navigation_calendar -> {
                Log.d("MainActivity", " A13 : >><<<")
                Analytics.log(this@MainActivity, "DASH_CALENDAR")
                openCalendarScreen()
                if (returningToCalendar) {
                    returningToCalendar = false
                } else {
                    analyticsScreen("Dash_Page", "Default")
                }
                true
            }

            R.id.navigation_more -> {
                Analytics.log(this@MainActivity, "DASH_MORE")
                openMoreScreen()
                analyticsScreen("Dash_Page", "Default")
                true
            }

            R.id.navigation_reminder -> {
                Analytics.log(this@MainActivity, "DASH_REMINDER")
                setTabSelected(true)
                openReminderScreen()
                analyticsScreen("Dash_Page", "Default")
                true
            }

            R.id.navigation_settings -> {
                Analytics.log(this@MainActivity, "DASH_SETTINGS")
                openSettings()
                analyticsScreen("Dash_Page", "Default")
                true
            }

            else -> false
        }
    }

    private fun isSettingsShown(): Boolean {
        return supportFragmentManager.findFragmentById(R.id.fragments_holder) is SettingsFragment
    }

    /**
     * Shows the list or the empty layout, then builds rows with date headers through
     * buildListItems. The first call creates the adapter and an endless scroll listener, whose top
     * and bottom edges load earlier and later 90-day windows, and returns without scrolling; later
     * calls update the items and scroll by mode.
     */
    private fun updateSearchResults(
        activity: MainActivity,
        events: List<Event>,
        scrollMode: Int
    ) {
        binding.searchResultsList.beVisibleIf(events.isNotEmpty())
        binding.llSearchLayout.beVisibleIf(events.isEmpty())
        val listItems: ArrayList<ListItem> = activity.buildListItems(events)
        val adapter = binding.searchResultsList.adapter
        if (adapter == null) {
            val eventListAdapter = EventListAdapter(
                activity,
                listItems,
                true,
                activity,
                binding.searchResultsList,
                activity.getTodayLocalDate()
            ) {
                activity.hideKeyboard()
            }
            binding.searchResultsList.adapter = eventListAdapter
            binding.searchResultsList.endlessScrollListener = object : MyRecyclerView.EndlessScrollListener {
                override fun updateTop() {
                    activity.loadPreviousEvents()
                }

                override fun updateBottom() {
                    activity.loadNextEvents()
                }
            }
            return
        }
        (adapter as EventListAdapter).updateListItems(listItems)
        when (scrollMode) {
            1 -> {
                // Scrolls back to the row saved in loadPreviousEvents; nothing moves if that row
                // is no longer in the list.
                val firstVisibleIndex = listItems.indexOfFirst { it == lastVisibleEvent }
                if (firstVisibleIndex != -1) binding.searchResultsList.scrollToPosition(firstVisibleIndex)
            }

            2 -> {
                // Scrolls down by the endless_scroll_move_height dimension after newer results
                // arrive.
                binding.searchResultsList.smoothScrollBy(
                    0, resources.getDimension(R.dimen.endless_scroll_move_height).toInt()
                )
            }

            else -> {
                // Mode 0 jumps to the first date header that is not in the past.
                val scrollToIndex = listItems.indexOfFirst { it is DateHeaderRow && !it.isPast }
                if (scrollToIndex != -1) binding.searchResultsList.scrollToPosition(scrollToIndex)
            }
        }
    }

    /**
     * Delegates to the fragment on top; both the toolbar calendar icon and the date button call
     * this.
     */
    private fun scrollCurrentToToday() {
        fragmentStack.last().goToToday()
    }

    fun updateFragmentState(value: Boolean) {
        fragmentStack.last().updateState(value)
    }

    /**
     * actionMode true shows the select-all icon and clears allSelected; false shows the
     * unselect-all icon and sets it.
     */
    fun setSelectedSize(size: Int, actionMode: Boolean) {
        Log.d("MainActivity", "setSelectedSize A13 : >>$size")
        binding.selectedCountText.text = getString(R.string.selected_size, size)
        if (actionMode) {
            allSelected = false
            binding.selectAllButton.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.ic_select_all_icon, null)
            )
        } else {
            allSelected = true
            binding.selectAllButton.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.ic_unselect_all, null)
            )
        }
    }

    fun onViewReady() {}

    // Members the fragments and the settings call

    private var calendarCallback: CalendarSyncCallback? = null

    /** Shows the go-to-today icon while the shown page is not today's. */
    fun setMenuVisible(visible: Boolean) {
        binding.mainMenu.setSelectionVisible(visible)
    }

    fun setTitleVisible(visible: Boolean) {
        binding.mainMenu.setTitleVisible(visible)
    }

    fun isSyncing() = isSyncingState()

    /** The weather report of the saved location, or the city search when none is saved. */
    fun showWeather(skipCityScreen: Boolean, pageId: String, eventId: String) {
        // skipCityScreen only decides whether a screen view is logged; when no location is saved
        // the city picker opens either way.
        val location = LocationStore(this).savedLocationId
        if (location != null) {
            requestWeather(false, this, location, object : WeatherCallback {
                override fun onWeatherLoaded(weatherModel: WeatherModel?) {
                    startActivity(Intent(this@MainActivity, WeatherReportActivity::class.java).putExtra("weatherLocation", location))
                    if (skipCityScreen) analyticsScreen(pageId, eventId)
                }
            })
        } else {
            startActivity(Intent(this, WeatherCityActivity::class.java))
            if (skipCityScreen) analyticsScreen(pageId, eventId)
        }
    }

    /**
     * Both aliases forward their arguments unchanged to showWeather.
     */
    fun openTab(skipCityScreen: Boolean, pageId: String, eventId: String) = showWeather(skipCityScreen, pageId, eventId)

    fun openWeatherReportOrCity(skipCityScreen: Boolean, pageId: String, eventId: String) = showWeather(skipCityScreen, pageId, eventId)

    /**
     * The weather of [location]: the stored report while it is fresh (LocationStore's cache duration),
     * else one fetched from the weather server and stored; [silent] shows no failure.
     */
    fun requestWeather(silent: Boolean, context: Context, location: String, callback: WeatherCallback) {
        // The cache lookup runs off the UI thread and the callback on it. A stored report counts
        // only while the store's lastUpdated is within cacheDuration, and only the first stored
        // row for the location is used.
        ensureBackgroundThread {
            val store = LocationStore(context)
            val stored = WeatherDataRepository(context).getByLocation(location)?.firstOrNull()
                ?.takeIf { System.currentTimeMillis() - store.lastUpdated < store.cacheDuration }
            runOnUiThread {
                if (stored != null) {
                    WeatherRepository.getInstance().weatherResponse = stored.weather
                    callback.onWeatherLoaded(stored)
                    return@runOnUiThread
                }
                // After a fetch the result is read back from the WeatherRepository singleton,
                // written to the database on a background thread and stamped as fresh; a null
                // response ends without calling back.
                WeatherUtils.fetchWeather(context, location, object : LocationLookupCallback {
                    override fun onLookupFailed() {
                        if (!silent) runOnUiThread { toast(R.string.weather_unavailable) }
                    }

                    override fun onLocationFetched(message: String?) {
                        val response = WeatherRepository.getInstance().weatherResponse ?: return
                        val model = WeatherModel().apply {
                            weatherLocation = location
                            timestamp = System.currentTimeMillis()
                            currentTemp = response.current?.temperature
                            weatherInfo = response
                        }
                        ensureBackgroundThread { WeatherDataRepository(context).insert(model) }
                        store.lastUpdated = System.currentTimeMillis()
                        runOnUiThread { callback.onWeatherLoaded(model) }
                    }
                })
            }
        }
    }

    /** [callback] runs after the next device-calendar sync (fetchCalDavUpdates). */
    fun setCalendarCallback(callback: CalendarSyncCallback) {
        calendarCallback = callback
    }

    /** Syncs the device calendars, then refreshes the shown view and runs the settings' callback. */
    fun fetchCalDavUpdates() {
        ensureBackgroundThread {
            // Unlike syncCalDAVCalendars this also runs calendarCallback, which stays set for
            // later syncs as well.
            getCalDAVHelper().refreshCalendars(false, true) {
                refreshViewPager()
                calendarCallback?.invoke()
            }
        }
    }

    // The inline search results' selection

    override fun onSelectionCleared() {
        // Selection events from the search adapter drive the same selection toolbar as the event
        // list.
        setSelectionMode(false)
    }

    override fun onSelectedCountChanged(count: Int) {
        // Passes true, so every count change shows the select-all icon and clears allSelected.
        setSelectedSize(count, true)
    }

    override fun onSelectionModeChanged(enabled: Boolean) {
        setSelectionMode(enabled)
    }

    override fun onUpdateDownloaded() {}

    override fun onUpdateAvailable(available: Boolean) {}

    override fun refreshItems() {
        refreshViewPager()
    }

    /**
     * Shows a full-screen ad; onActivityResult calls this when request 530 does not return
     * RESULT_OK.
     */
    override fun onUpdateNotAvailable() {
        AdsHelper.getInstance().showFullAds(this, "Dash_Page")
    }

    override fun onUpdateProgress(progress: Int) {}
}
