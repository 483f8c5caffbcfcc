/*
 * Provides the shared base for the calendar screens: it reads device calendars into local event
 * types, imports a chosen country's holidays and today's weather, and bundles permission, overlay
 * and ad-view helpers. Choosing a country goes through applyCountryPreference or fetchCountryData
 * into selectCountry, which starts a weather lookup and a holiday load at the same time. Each
 * loaded holiday passes through importAndInsert, which relies on eventList, so onHolidaysLoaded
 * resets that list first. Calendar import runs importCalendarEvents, then refreshCountryEvents,
 * then observeCalendarChanges, whose observer runs the pending callback once the changes have
 * settled. The pending callback and mainHandler are shared by the observer, onDestroy and the
 * public accessors near the end.
 */
package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.CalendarContract
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowInsetsController
import android.widget.LinearLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.notes.activity.NoteMainActivity
import ads.AdManager
import app.weather.WeatherRepository
import helpers.BackgroundExecutor
import base.AppActivity
import app.callback.LocationLookupCallback
import dialogs.MessageDialog
import dialogs.MessageToast
import model.WeatherModel
import app.calendar.getAccountRepository
import app.calendar.getDatabaseDao as getCalendarEventsDao
import app.calendar.getEventDao
import app.calendar.getEventRepository
import app.calendar.getSelectedCalendars
import app.calendar.getSettings
import app.calendar.insertPredefinedEventTypesAsync as initPredefinedEventTypes
import app.calendar.requestCalendarSync
import app.calendar.setEventCompleted
import helpers.EventIdParser
import helpers.PermissionChecker
import holidays.EventLoader
import api.model.CalendarEvent
import listeners.EventLoadCallback
import models.CalendarAccount
import models.Country
import models.Event
import models.EventType
import app.data.repository.WeatherRepository as DayStatsRepository
import utils.AppUtils
import app.weather2.LocationStore
import app.weather2.WeatherUtils
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Locale
import org.joda.time.DateTimeZone

/**
 * Open so that screens can override importCalendarEvents, buildCountryList, getPageView and the
 * permission dialog helpers.
 */
open class HinduCalendarBaseActivity : AppActivity() {

    /**
     * Pushed in by setMeasuredDaySize and returned unchanged by getMeasuredDaySize; it stays 0
     * until the first set.
     */
    private var measuredDaySize = 0


    /**
     * Pending work for calendarObserver. observeCalendarChanges or setPendingCallback sets it, and
     * it is read and cleared on a background thread after the quiet period.
     */
    private var countryCallback: (() -> Unit)? = null
    /**
     * Quiet period after the last calendar change. Each new change restarts the full 3000 ms wait.
     */
    private val callbackDelayMs = 3000L
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity. It only
     * schedules the delayed run, and onDestroy empties it.
     */
    private val mainHandler = Handler()

    /**
     * Starts false and is reported by isSyncingState.
     */
    private var isSyncing = false

    /**
     * Calendar ids gathered by saveImportedId and saved to settings as one comma-separated string.
     * Nothing here ever removes an entry.
     */
    private val importedIds = ArrayList<Int>()

    /**
     * Events gathered during a holiday import. importAndInsert dereferences it with !!, so it must
     * be non-null while holidays are imported; onHolidaysLoaded sets it to an empty list first.
     */
    private var eventList: ArrayList<Event>? = null

    /**
     * Holds the account name of the calendar last handled in importCalendarEvents. It starts
     * empty.
     */
    private var lastCalendarId = ""


    // Runs the pending callback once calendar changes have settled for a moment
    private val calendarObserver = object : ContentObserver(Handler()) {

        // Changes flagged as selfChange are ignored. removeCallbacksAndMessages(null) drops any
        // run still waiting, so a burst of changes leads to a single run 3000 ms after the last
        // change.
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)

            if (!selfChange) {
                mainHandler.removeCallbacksAndMessages(null)
                mainHandler.postDelayed({
                        // The callback runs on a background thread, not on the main thread, so any
                        // work it does on views must be posted back.
                        BackgroundExecutor.execute {
                            // The observer is unregistered before the callback runs, so the
                            // callback fires at most once per observeCalendarChanges call.
                            // countryCallback is cleared afterwards, unless a newer callback has
                            // replaced it, so a late change cannot run it again.
                            unregisterObserver()
                            val callback = countryCallback
                            callback?.invoke()
                            if (countryCallback === callback) {
                                countryCallback = null
                            }
                        }
                }, callbackDelayMs)
            }
        }
    }


    /**
     * Stores the callback, then on a background thread re-registers the observer on the Calendars
     * table and requests a sync of the synced calendar ids. Unregistering first keeps a second
     * call from registering the same observer twice. Because notifyForDescendants is false, only
     * notifications on the exact Calendars URI reach onChange.
     */
    fun observeCalendarChanges(callback: () -> Unit) {
        // Set before the background work starts, so a change that arrives just after registration
        // already finds the callback.
        countryCallback = callback
        BackgroundExecutor.execute {

            val uri = CalendarContract.Calendars.CONTENT_URI
            contentResolver.unregisterContentObserver(calendarObserver)
            contentResolver.registerContentObserver(uri, false, calendarObserver)

            requestCalendarSync(getSettings().syncedCalendarIds, true)
        }

    }


    /**
     * With add false, nothing is added and the current list is simply rewritten to settings. With
     * add true, the id is appended only if it is not already there. Example: the list [3] becomes
     * "3,5" after add(true, 5), and a second add(true, 5) still gives "3,5".
     */
    private fun saveImportedId(add: Boolean, id: Int = 0) {
        if (add && !importedIds.contains(id)) {
            importedIds.add(id)
        }

        // An empty list joins to an empty string.
        getSettings().importedIds = TextUtils.join(",", importedIds)
    }

    /**
     * Compares the device country code with each code from buildCountryList. The first match is
     * handed to fetchCountryData, which looks the country up again by name. The comparison is
     * exact and the list codes are lowercase, so an uppercase device code matches nothing and
     * nothing happens.
     */
    fun applyCountryPreference(context: Context) {
        val countryCode = AppUtils.getDeviceCountryCode(context)
        for (c in buildCountryList()) {
            if (c.code == countryCode) {
                fetchCountryData(c.name) {
                    getSettings().countryName = c.name
                }
                break
            }
        }
    }

    /**
     * The callback runs when the permission is granted and notifications are on, or from the
     * lambda given to MessageDialog when they are off. When the permission is refused, only a
     * toast is shown and the callback does not run.
     */
    protected fun checkNotificationPermission(callback: () -> Unit) {
        handleNotificationPermission { enabled ->
            if (enabled) {
                // The runtime grant and the app-level notification switch are separate, so the
                // switch is checked even after a grant.
                if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                    callback()
                } else {
                    MessageDialog(this,
                        messageId = R.string.notifications_disabled,
                        positive = R.string.ok,
                        negative = 0) { callback() }
                }
            } else {
                MessageToast(this, R.string.allow_notifications_reminders)
            }
        }
    }


    /**
     * Only when no calendar is marked as synced, every calendar from the account repository is
     * sorted and its id recorded through saveImportedId. After that, if sync is enabled in
     * settings, refreshCountryEvents reconciles event types and removes calendars that were
     * dropped.
     */
    open fun importCalendarEvents() {

        if (getSettings().syncedCalendarIds.isEmpty()) {
            // Sorting by account name first keeps each account's calendars together, so the
            // account-change check below fires once per account.
            val list = getAccountRepository().getCalendars("", true).sortedWith(compareBy<CalendarAccount>({
                it.accountName
            }, {
                it.displayName
            }))

            for (account in list) {
                // On each new account name, the stored string is rewritten without adding
                // anything. The calendar's id is added on the next line in both cases.
                if (lastCalendarId != account.accountName) {
                    lastCalendarId = account.accountName
                    saveImportedId(false)
                }
                println("Alex PermissionActivity.findIds ${account.accountName} ${account.displayName} ${account.id}")
                saveImportedId(true, account.id)
            }
        }

        if (getSettings().syncEnabled) {
            refreshCountryEvents()
        }
    }

    /**
     * Both snapshots are taken on the calling thread, before the background work starts.
     * beforeAccount holds the currently selected calendar ids, and beforeEvent holds the ids last
     * saved by saveImportedId.
     */
    private fun refreshCountryEvents() {

        val beforeAccount = getSettings().getSelectedCalendarIds()
        // Parts that are not integers are dropped. Example: "4,7,x" gives [4, 7].
        val beforeEvent = getSettings().importedIds.split(",").mapNotNull { it.toIntOrNull() }
        BackgroundExecutor.execute {
            if (beforeAccount.isNotEmpty()) {


                // Titles are compared in lowercase using the default locale. Both the check and
                // the set use the calendar's label, while the new type takes displayName as its
                // title. Adding the label to existType keeps two selected calendars with the same
                // label from both inserting a type.
                val existType = getEventRepository().getEventTypes().map { it.title.lowercase(Locale.getDefault()) }
                    .toMutableList()
                getSelectedCalendars().forEach {
                    if (!existType.contains(it.label.lowercase(Locale.getDefault()))) {
                        // Built from the selected calendar's display name, color, id and account
                        // name.
                        val eventType = EventType(
                            null,
                            it.displayName,
                            it.color,
                            it.id,
                            it.displayName,
                            it.accountName,
                            1
                        )

                        existType.add(it.label.lowercase(Locale.getDefault()))
                        getEventRepository().insertEventType(this@HinduCalendarBaseActivity, eventType)
                    }
                }
                // Registered only when at least one calendar is selected. Once the calendar
                // changes settle, refreshCalendars is called on the account repository.
                observeCalendarChanges {
                    getAccountRepository().refreshCalendars(true, true) {}
                }
            }

            // Calendars that are no longer selected get their events and types removed
            val remainingAccount = beforeEvent.filter { it !in beforeAccount }
            remainingAccount.forEach {
                getAccountRepository().deleteCalendarEvents(it)
                val eventType = getEventRepository().findEventTypeByCalendarId(it)
                if (eventType != null) {
                    getEventRepository().deleteEventTypes(
                        arrayListOf(eventType),
                        true
                    )
                }
            }


            // All removed ids go to the DAO in one call after the per-id deletes. When nothing was
            // removed, the list is empty.
            getCalendarEventsDao().deleteByCalendarIds(remainingAccount)

        }
    }


    /**
     * Logs and then returns the stored size, which is 0 until setMeasuredDaySize has been called.
     */
    fun getMeasuredDaySize(): Int {
        Log.d("MonthView", "measureDaySize A13 : >> getheight${measuredDaySize}")
        return measuredDaySize
    }
    fun getTodayLocalDate(): LocalDate? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The epoch-second round trip drops sub-second precision. The date is taken in the
            // device zone. Returns null below API 26.
            val utc = Instant.ofEpochSecond(Instant.now().epochSecond)
                .atZone(ZoneId.systemDefault())
                .toLocalDate()
            utc
        } else {
            null
        }
    }

    /**
     * Builds a new list on every call. The insertion order of the linkedMapOf sets both the list
     * order and each Country's 0-based id, so Algeria gets 0, Argentina 1 and Australia 2.
     * fetchCountryData matches by these names and applyCountryPreference by these codes.
     * selectCountry saves countryId, so inserting an entry shifts the ids of every country after
     * it.
     */
    open fun buildCountryList(): ArrayList<Country> {
        val list = ArrayList<Country>()

        val countries = linkedMapOf(
            "Algeria" to "dz",
            "Argentina" to "ar",
            "Australia" to "au",
            "België" to "be",
            "Bolivia" to "bo",
            "Brasil" to "br",
            "България" to "bg",
            "Canada" to "ca",
            "China" to "cn",
            "Colombia" to "co",
            "Česká republika" to "cz",
            "Danmark" to "dk",
            "Deutschland" to "de",
            "Eesti" to "ee",
            "España" to "es",
            "Éire" to "ie",
            "France" to "fr",
            "Hellas" to "gr",
            "Hrvatska" to "hr",

            "India" to "in",
            "Indonesia" to "id",
            "Ísland" to "is",
            "Israel" to "il",
            "Italia" to "it",

            "Қазақстан Республикасы" to "kz",
            "المملكة المغربية" to "ma",
            "Latvija" to "lv",
            "Lietuva" to "lt",
            "Luxemburg" to "lu",

            "Malaysia" to "my",
            "Magyarország" to "hu",
            "México" to "mx",
            "Nederland" to "nl",
            "República de Nicaragua" to "ni",
            "日本" to "jp",
            "Nigeria" to "ng",

            "Norge" to "no",

            "Österreich" to "at",

            "Pākistān" to "pk",
            "Polska" to "pl",
            "Portugal" to "pt",
            "Россия" to "ru",
            "România" to "ro",

            "Schweiz" to "ch",
            "Singapore" to "sg",
            "한국" to "kr",
            "Srbija" to "rs",
            "Slovenija" to "si",
            "Slovensko" to "sk",
            "South Africa" to "za",
            "Sri Lanka" to "lk",
            "Suomi" to "fi",
            "Sverige" to "se",
            "Taiwan" to "tw",
            "ราชอาณาจักรไทย" to "th",
            "Türkiye Cumhuriyeti" to "tr",

            "Ukraine" to "ua",
            "United Kingdom" to "gb",
            "United States" to "us"
        )

        var index = 0
        for ((name, code) in countries) {
            list.add(
                Country(
                    index,
                    name,
                    code
                )
            )
            index++
        }

        return list
    }


    /**
     * Runs on every creation of each screen that extends this class, before the subclass's own
     * onCreate code continues.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initPredefinedEventTypes()

    }

    /**
     * Drops a debounced run that has not started yet and detaches the observer before the activity
     * is torn down.
     */
    override fun onDestroy() {
        mainHandler.removeCallbacksAndMessages(null)
        unregisterObserver()
        super.onDestroy()
    }






    // Accepts plain values, values with a property prefix ending in ':' and values starting with ':'
    fun parseRawEventId(fullString: String): Long {
        // With ';' present, the text after the first ':' is used with all spaces removed. When
        // there is no ':', indexOf gives -1 and the whole string is used. Example: "A;B:12 34"
        // parses "1234". Nothing after the ':' yields 0, and any exception from parsing yields -1,
        // so callers get a number rather than an error.
        return try {
            when {
                fullString.contains(';') -> {
                    val payload = fullString
                        .substring(fullString.indexOf(':') + 1)
                        .replace(" ", "")
                    if (payload.isEmpty()) 0L else EventIdParser().parse(payload)
                }

                // A leading colon is dropped and the rest is trimmed before parsing.
                fullString.startsWith(":") -> {
                    EventIdParser().parse(fullString.substring(1).trim())
                }

                else -> {
                    EventIdParser().parse(fullString)
                }
            }
        } catch (e: Exception) {
            -1L
        }
    }

    /**
     * Called both from the observer's delayed run and from onDestroy, so it can run more than once
     * for the same registration.
     */
    private fun unregisterObserver() {
        contentResolver.unregisterContentObserver(calendarObserver)
    }

    /**
     * Turns one loaded holiday into a local Event and stores it. The start and end come from
     * parseRawEventId, and the UID becomes the import id. An event with the same start, end, title
     * and zone is skipped. Otherwise the newest event sharing the UID is updated, or a new one is
     * inserted. Then every event gathered in eventList is written and completed synced ones are
     * marked done.
     */
    private fun importAndInsert(e: CalendarEvent) {
        val eventDao = getEventRepository()
        // Loaded again on every call, so an event stored for the previous holiday is seen when
        // matching import ids.
        val localEvents = ArrayList(getEventDao().getAllEvents())

        val eventStartTs = parseRawEventId(e.getStart().toString())
        val eventEndTs = parseRawEventId(e.getEnd().toString())
        val title = e.getSummary().toString()
        val gUid = e.getUid().toString()


        Log.d("BaseActivity", "showCountryFromSetting A13 :>>> 55>>$title")
        // A title with no type of its own ends up with type id 1.
        var eventTypeId = eventDao.findEventTypeId(title)

        if (eventTypeId == -1L) {

            val color = resources.getColor(R.color.color_primary)
            val eventType = EventType(
                null,
                title,
                color
            )
            eventTypeId = 1L

        }

        // A match needs a non-empty UID, and among matches the largest lastUpdated wins. Example:
        // events with this UID updated at 100 and 250 lead to the one at 250 being overwritten.
        val matchingEvents = localEvents.filter {
            gUid.isNotEmpty() && gUid == it.importId
        }
        val matchedEvent = matchingEvents.maxByOrNull { it.lastUpdated }

        val calendarEventType = eventDao.getEventTypes().firstOrNull { it.id == eventTypeId }
        val noteText = ""

        val colorId = ResourcesCompat.getColor(
            resources,
            R.color.predefined_category_color9,
            theme
        )
        val eventData =
            Event(
            null,
            eventStartTs,
            eventEndTs,
            title,
            "",
            "",
            -1,
            -1,
            -1,
            0,
            0,
            0,
            0,
            0,
            0L,
            ArrayList(),
            "",
            gUid,
            DateTimeZone.getDefault().id,
            0,
            eventTypeId,
            0L,
            0L,
            "simple-calendar",
            0,
            colorId,
            0
        )
        // Duplicates are judged on start, end, title and time zone together. The lookup by start
        // time is only logged.
        val alreadyAdded = getEventDao().findDuplicate(eventData.startTS,
            eventData.endTS,
            eventData.title,
            eventData.timeZone)
        val alreadyAddedDataOnBasisOfID = getEventDao().getEventByStartTS(eventData.startTS)
        Log.d("BaseActivity",
            "importAndInsert A13 : repetition 00>>$alreadyAdded $alreadyAddedDataOnBasisOfID")
        // Events that already exist are not imported again
        if (alreadyAdded != null) {
            // Returning here also skips the batch write of eventList at the end of this call.
            return
        }

        Log.d("BaseActivity", "importAndInsert A13 : repetition 11>>$alreadyAdded")

        if (matchedEvent == null) {
            if (noteText.isEmpty()) {

                val insertNew = !eventData.isSynced
                eventDao.insertEvent(eventData, insertNew, false)

            } else {

                val similarEvent = getEventDao().findByImportId(eventData.importId)
                if (similarEvent != null) {
                    if (!similarEvent.exceptions
                            .contains(noteText)
                    ) {
                        similarEvent.addException(noteText)

                        val insertNew = !similarEvent
                            .isSynced
                        eventDao.insertEvent(similarEvent, insertNew, false)
                        val newId = similarEvent.id!!
                        eventData.parentId = newId
                        eventList?.add(eventData)
                    }


                }
            }
        } else {
            // Carrying over the matched id makes updateEvent overwrite that row instead of adding
            // a new one.
            val eventId = matchedEvent.id
            eventData.id = eventId
            val insertNew = !eventData.isSynced
            eventDao.updateEvent(eventData, insertNew, false)
        }
        Log.d("MainActivity", "importAndInsert: $title")
        // Throws if eventList was never set. onHolidaysLoaded sets it before the first call.
        val events = eventList!!


        // eventList is not cleared between holidays of one load, so each call passes every event
        // gathered so far. Synced and local-only events go to insertEvents in two calls that
        // differ only in the boolean flag.
        val (syncedEvents, localOnlyEvents) = events.partition {
                    it.isSynced
        }
        eventDao.insertEvents(syncedEvents as ArrayList<Event>, false)
        eventDao.insertEvents(localOnlyEvents as ArrayList<Event>, true)

        // Only synced events that are already completed are passed to setEventCompleted.
        syncedEvents.filter { it.isCompleted }
            .forEach { setEventCompleted(it, true) }

    }

    /**
     * Returns the banner view from AdManager. createPageView, getPageBannerView and getBannerView
     * all route through here, so an override changes all three.
     */
    open fun getPageView(
        pageId: String

    ): View {
        return AdManager.getInstance().getBannerView(
            this, pageId

        )
    }

    /**
     * Shows a dialog that cannot be cancelled. OK opens the system overlay settings for this
     * package, and Cancel just dismisses. The builder is returned after it has been shown.
     */
    fun showOverlayPermissionDialog() : MaterialAlertDialogBuilder {
        val dialogBuilder = MaterialAlertDialogBuilder(this)
        dialogBuilder.setTitle(resources.getString(R.string.overlay_permission))
        dialogBuilder.setMessage(resources.getString(R.string.overlay_permission_subtext))
            .setCancelable(false)
            .setPositiveButton(resources.getString(R.string.ok), DialogInterface.OnClickListener {
                    dialog, id ->
                dialog.dismiss()
                // Called just before leaving the app for the system settings screen.
                markExternalNavigation()
                startActivity(
                    Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + applicationContext.packageName)
                    )
                )
            })
        dialogBuilder.setNegativeButton(resources.getString(R.string.cancel),
                DialogInterface.OnClickListener { dialog, id ->
                    dialog.dismiss()
                })
        dialogBuilder.create()
        dialogBuilder.show()
        return dialogBuilder
    }

    /**
     * Saves the name and id, then starts two lookups that do not wait for each other: today's
     * weather by country name and holidays by country code. A failure in one does not affect the
     * other; both failure paths only log.
     */
    fun selectCountry(context: Context, country: Country) {
        getSettings().countryName = country.name
        getSettings().countryId = country.id
        Log.d("BaseActivity", "showCountryFromSetting A13 :>>> 00>>$country")


        WeatherUtils.fetchWeather(context,country.name,object : LocationLookupCallback{
            override fun onLookupFailed() {
                Log.d("BaseActivity", "showCountryFromSetting A13 :>>> 22>>")

            }

            override fun onLocationFetched(status: String?) {
                Log.d("BaseActivity", "showCountryFromSetting A13 :>>> 11>>$status")
                // Only the exact status "data found" leads to storing anything; every other status
                // is ignored.
                if(status == "data found"){
                    val weatherData = WeatherRepository.instance.weatherResponse
                    val forecastDays = weatherData.forecast?.forecastDays
                    if (!forecastDays.isNullOrEmpty()){
                        // Looks for the forecast day whose date string equals today's date as
                        // formatted by formatDateFromMillis, so both must use the same format.
                        for (i in 0 until forecastDays.size) {
                            val weatherItem = forecastDays[i]
                            val currentDate = weatherItem.date
                            // Only today's forecast is stored
                            if(currentDate.equals(WeatherUtils.formatDateFromMillis(System.currentTimeMillis()))){
                                val model = WeatherModel()
                                model.timestamp = System.currentTimeMillis()
                                model.minTemp = weatherItem.day?.minTemp
                                model.maxTemp = weatherItem.day?.maxTemp
                                model.temperature = weatherData.current?.temperature
                                model.locationName = weatherData.location?.name
                                model.detailValue = weatherData.current?.details?.value
                                model.response = weatherData
                                // Stores the summary row, then saves the location name and update
                                // time and notifies the weather receiver.
                                val repository = DayStatsRepository(context)
                                repository.insert(model)
                                LocationStore(context).saveLocationName(weatherData.location?.name)
                                LocationStore(context).saveLastUpdate(System.currentTimeMillis())
                                WeatherUtils.notifyWeatherReceiver(context)
                                break
                            }
                        }

                    }
                }

            }
        })



        EventLoader.loadHolidays(this,country.code, object : EventLoadCallback {
            override fun onLoadFailed() {
                Log.d("BaseActivity", "showCountryFromSetting A13 :>>> 44>>")
            }

            override fun onHolidaysLoaded(list: ArrayList<CalendarEvent>?) {
                Log.d("BaseActivity", "showCountryFromSetting A13 :>>> 33>>$list")
                // Reset before the loop so the eventList!! in importAndInsert holds and events
                // from an earlier load are not written again.
                eventList = arrayListOf()
                val count = list?.indices!!

                // Holidays are imported one at a time in list order, on the thread that delivers
                // this callback.
                for (i in count) {
                    val e = list!![i]

                    importAndInsert(e)
                }
            }
        })
    }
    /**
     * On API 30 and above, the given color is applied and the status-bar icons switch to the dark
     * style meant for light backgrounds. Below that, black is used whatever color is passed.
     */
    fun setStatusBarColorCompat(color: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

            window.insetsController?.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
            window.statusBarColor = color
        } else {

            window.statusBarColor = ContextCompat.getColor(this, R.color.black)
        }
    }

    fun addPageToLayout(
        layout: LinearLayout?,
        activity: Activity?,
        pageID: String

    ) {
        // A null layout leaves the screen unchanged. The activity is passed to AdManager as given,
        // even when it is null.
        if (layout != null) {
            layout.addView(
                AdManager.getInstance().getNativeView(activity, pageID)
            )

        }
    }

    fun openCountrySelection(context: Context, callback: (String) -> Unit) {
        startActivity(Intent(context,CountrySelectionActivity::class.java))
    }

    fun openHolidays() {
        startActivity(Intent(this, HolidaysActivity::class.java))
    }
    /**
     * Below API 23, overlay and phone-state access count as granted, so this check and
     * hasPhoneStatePermission both return true there.
     */
    fun canDrawOverlays(): Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this)

    }

    fun hasPhoneStatePermission(): Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
    }

    fun openSearch() {
        startActivity(Intent(this, SearchActivity::class.java))
    }

    fun setMeasuredDaySize(size: Int) {
        measuredDaySize = size
    }

    fun openPage(pageID: String, eventId: String) {
        AdManager.getInstance().showFullAds(this, pageID, eventId, false)
    }

    /**
     * Without every required permission, they are requested with code 175 and notes open later in
     * onRequestPermissionsResult. That path tracks "Dash_Page"/"Default" instead of this pageId
     * and eventId.
     */
    fun openNotesWithPermission(pageId: String, eventId: String) {

        if (!PermissionChecker.hasPermissions(this, PermissionChecker.requiredPermissions())) {
            PermissionChecker.requestPermissions(this, PermissionChecker.requiredPermissions(), 175)
        } else {
            startActivity(
                Intent(
                    this, NoteMainActivity::class.java,

                    )
            )
            trackPageEvent(pageId, eventId)
        }

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is checked. If it is denied, the rationale dialog follows.
        // Otherwise notes open, which also happens when the result array is empty.
        if (requestCode == 175) {
            if (grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                requestPermissionsWithRationale(PermissionChecker.requiredPermissions(), 175)
            } else {
                startActivity(
                    Intent(
                        this, NoteMainActivity::class.java,

                        )
                )
                trackPageEvent("Dash_Page", "Default")


            }

        }
    }

    /**
     * When PermissionChecker.shouldShowRationale is false, the "don't ask" header is shown;
     * otherwise the normal header is shown. On Grant the same check is repeated: false opens the
     * app settings, and true asks again with code 175.
     */
    private fun requestPermissionsWithRationale(permissions: Array<String>, requestCode: Int) {
        val showRationale = PermissionChecker.shouldShowRationale(this, permissions)
        val rationalMessage = if (!showRationale) {
            resources.getString(R.string.dont_ask_permission_header)
        } else {
            resources.getString(R.string.permission_header)
        }
        (this).showPermissionDialog(rationalMessage, "Grant", "Deny", object :
            PermissionDialogListener {
            override fun onGranted(dialog: DialogInterface?) {
                if (!PermissionChecker.shouldShowRationale(this@HinduCalendarBaseActivity, permissions)) {

                    // Permission was permanently denied, so the app settings are opened instead
                    markExternalNavigation()
                    PermissionChecker.openAppSettings(this@HinduCalendarBaseActivity)
                } else {

                    if (requestCode == 175) {
                        PermissionChecker.requestPermissions(
                            this@HinduCalendarBaseActivity,
                            PermissionChecker.requiredPermissions(),
                            175
                        )

                    }


                }
                dialog?.dismiss()

            }

            override fun onDenied(dialog: DialogInterface?) {
                dialog?.dismiss()
            }
        })
    }


    /**
     * onGranted is tied to the positive button and onDenied to the negative one. Each receives the
     * dialog, and dismissing it is left to the listener.
     */
    interface PermissionDialogListener {
        fun onGranted(dialog: DialogInterface?)
        fun onDenied(dialog: DialogInterface?)
    }

    /**
     * Returns true at the first permission for which the activity would show a rationale. A null
     * activity or an empty array gives false. Example: for [A, B] where only B needs a rationale,
     * it returns true after checking B.
     */
    open fun shouldShowAnyRationale(activity: Activity?, permissions: Array<String>): Boolean {
        var anyShouldShowDialog = false


        permissions.forEach {
            anyShouldShowDialog =
                activity != null && activity.shouldShowRequestPermissionRationale(it)
            if (anyShouldShowDialog) {
                return anyShouldShowDialog

            }
        }
        return anyShouldShowDialog
    }

    /**
     * Neither back nor a touch outside closes the dialog, so the user has to pick one of the two
     * buttons.
     */
    open fun showPermissionDialog(
        message: String,
        rightOption: String?,
        leftOption: String?,
        l: PermissionDialogListener
    ) {
        val builder = MaterialAlertDialogBuilder(
            this,
            R.style.Theme_MyApp_Dialog
        )

        builder.setIcon(R.drawable.app_icon)
        builder.setMessage("" + message)
        builder.setCancelable(false)
        builder.setPositiveButton(rightOption) { dialog, which ->

            l.onGranted(dialog)

        }
        builder.setNegativeButton(leftOption) { dialog, which ->

            l.onDenied(dialog)

        }

        val mAlertDialog = builder.create()
        mAlertDialog.setCanceledOnTouchOutside(false)
        mAlertDialog.show()
    }

    /**
     * Setting a callback here replaces the one that observeCalendarChanges is waiting on. The
     * observer then runs the new one and leaves it in place only if another replacement arrived
     * during its run.
     */
    fun getPendingCallback() = countryCallback
    fun setPendingCallback(callback: (() -> Unit)?) { countryCallback = callback }
    fun getMainHandler() = mainHandler
    fun getCallbackDelay() = callbackDelayMs
    /**
     * Returns isSyncing, which starts as false.
     */
    fun isSyncingState() = isSyncing

    /** Selects the country of that name from the list (see selectCountry), then runs [onDone]. */
    fun fetchCountryData(countryName: String, onDone: () -> Unit) {
        // An unknown name returns quietly without running onDone. onDone runs right after
        // selectCountry has started its lookups, not after they finish.
        val country = buildCountryList().firstOrNull { it.name == countryName } ?: return
        selectCountry(this, country)
        onDone()
    }

    fun saveCountry(activity: Activity, country: Country) = selectCountry(activity, country)

    /** Calendar access was just granted: the device calendars are read in. */
    fun refreshAfterPermissions() = importCalendarEvents()

    fun createPageView(pageId: String): View = getPageView(pageId)

    fun getPageBannerView(pageId: String): View = getPageView(pageId)

    fun getBannerView(pageId: String): View = getPageView(pageId)

    /** After the main screen is built: the permission onboarding, once, on the first start. */
    fun postCreateSetup() {
        // The flag is saved before any check, so the permission screen is offered only on the
        // first call per install. PermissionActivity opens only if overlay or phone-state access
        // is missing at that moment.
        val prefs = getSharedPreferences("onboarding", MODE_PRIVATE)
        if (!prefs.getBoolean("permissions_asked", false)) {
            prefs.edit().putBoolean("permissions_asked", true).apply()
            if (!canDrawOverlays() || !hasPhoneStatePermission()) {
                startActivity(Intent(this, PermissionActivity::class.java))
            }
        }
    }

}
