/*
 * Lets the user import public holidays by country, and birthdays or anniversaries from device
 * contacts, as calendar events. Each of the three buttons first runs a feature-access check that
 * may show a prompt; accepting it bumps a stored click count before the import starts. For
 * holidays, countries are loaded on a background thread and chosen in a dialog, which also
 * supplies three reminder offsets. ImportTracker then fetches holidays for each chosen country and
 * calls back into onHolidayResponseSuccess, which turns every returned event into an Event through
 * importAndInsert. For contacts, insertContactEvents handles parsed contact dates and
 * addContactEvents queries the contacts Data table; their counts are chained into one result
 * toast.
 */
package com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities

import android.os.Bundle
import android.provider.ContactsContract
import android.util.Log
import androidx.core.content.ContextCompat
import ads.AdManager
import app.calendar.getEventDao
import app.calendar.getEventRepository
import app.calendar.getReminderDao
import app.calendar.setEventCompleted
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R
import commons.CursorUtils
import app.extensions.ToastUtils
import commonmodels.SimpleContact as ContactInfo
import databinding.ActivityHolidaysBinding
import app.dialog.RadioItemSheet
import app.dialog.ReminderDialog
import helpers.AppConfig
import helpers.BackgroundExecutor
import commonhelpers.ContactsParser as ContactReader
import holidays.EventLoader as ImportTracker
import listeners.HolidayResponseListener
import models.Event
import models.Country as Holiday
import org.joda.time.DateTimeZone
import app.weather2.LocationStore
import api.model.CalendarEvent
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Acts as the HolidayResponseListener for its own holiday imports, so responses land in this
 * instance and read the reminders chosen earlier in its dialog.
 */
class HolidaysActivity : HinduCalendarBaseActivity(), HolidayResponseListener {
    private lateinit var binding: ActivityHolidaysBinding
    /**
     * Holds the click counter bumped after each accepted access prompt; it is assigned in onCreate
     * before any button can be clicked.
     */
    private var locationStore: LocationStore? = null
    /**
     * Collects events to insert in bulk after each holiday conversion; it is reset to an empty
     * list at the start of every holiday response.
     */
    private var importedEvents: ArrayList<Event>? = null

    private var selectedCountries: ArrayList<Holiday>? = null
    private var availableCountries: ArrayList<Holiday>? = null
    /**
     * Three reminder offsets read by index 0 to 2 in importAndInsert, so they must be set by the
     * holiday dialog before any response arrives.
     */
    private var selectedReminders: ArrayList<Int>? = null
    /**
     * Countries already stored through getReminderDao, shown by the holiday dialog next to the
     * current selection.
     */
    private var importedHolidays: List<Holiday>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHolidaysBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        binding.toolbar.navigationIcon = ContextCompat.getDrawable(this, R.drawable.ic_home_back)
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        locationStore = LocationStore(this)
        binding.btnHolidays.setOnClickListener {
            // The callback says whether a prompt must be shown first; if not, the import starts at
            // once, and if the prompt is declined the in-app toolbar setting is turned off.
            checkFeatureAccess(this){ showPrompt, promptId ->
                if(showPrompt){
                    showFeatureAccessPrompt(this, promptId, true){
                        if(it){
                            // Reads the count and stores it plus one, so 3 becomes 4; both buttons
                            // below repeat this exact step.
                            var clickCount = locationStore?.getClickCount()!!
                            locationStore?.setClickCount(++clickCount)
                            loadCountries()
                        }else{
                            disableToolbarInApp()
                        }
                    }

                }else{
                    loadCountries()
                }

            }
        }
        binding.btnBirthdays.setOnClickListener {
            checkFeatureAccess(this){ showPrompt, promptId ->
                if(showPrompt){
                    showFeatureAccessPrompt(this, promptId, true){
                        if(it){
                            var clickCount = locationStore?.getClickCount()!!
                            locationStore?.setClickCount(++clickCount)
                            requestBirthdayImport()
                        }else{
                            disableToolbarInApp()
                        }
                    }

                }else{
                    requestBirthdayImport()
                }

            }

        }
        binding.btnAnniversaries.setOnClickListener {
            checkFeatureAccess(this){ showPrompt, promptId ->
                if(showPrompt){
                    showFeatureAccessPrompt(this, promptId, true){
                        if(it){
                            var clickCount = locationStore?.getClickCount()!!
                            locationStore?.setClickCount(++clickCount)
                            requestAnniversaryImport()
                        }else{
                            disableToolbarInApp()
                        }
                    }

                }else{
                    requestAnniversaryImport()
                }
            }
        }

        binding.pageContainer.addView(createPageView("Holiday_Page"))
    }

    private fun disableToolbarInApp() {
        // Stores the string "false" under the toolbar setting key through AdManager.
        AdManager.getInstance().setSetting(this, "false", "SETTING_TOOLBAR_INAPP")

    }

    /**
     * Starts each holiday import with an empty selection, so countries chosen in an earlier run
     * are not carried over.
     */
    private fun loadCountries() {
        selectedCountries = ArrayList()
        importedHolidays = ArrayList()
        BackgroundExecutor.execute {
           importedHolidays = getReminderDao().getAll()
            availableCountries = buildCountryList()
            // The picker opens only after both lists are filled on the background thread, and it
            // is shown from the UI thread.
            runOnUiThread {
                showHolidayPicker("")
            }
        }
    }

    /**
     * Converts one fetched holiday into an Event, using the reminder offsets from the last dialog,
     * then updates a stored copy or inserts a new one.
     */
    private fun importAndInsert(holidays: CalendarEvent) {
        val eventsDB = getEventRepository()
        val events = getEventDao().getAllEvents().toMutableList() as ArrayList<Event>
        var startTS = parseRawEventId(holidays.start.toString())
        val endTS = parseRawEventId(holidays.end.toString())
        var title = holidays.summary.toString()
        var countryCode = ""
        val importIds = ArrayList<String>()
        val flags = 0

        val uid = holidays.uid.toString()
        // An empty uid matches nothing, so a holiday without one is always inserted as new.
        val oldEvents = events.filter { uid.isNotEmpty() && uid == it.uid }
        // The newest stored copy by lastUpdated decides the path: if there is one, its id is
        // reused below and the event is updated rather than inserted a second time.
        val lastModified = oldEvents.maxByOrNull { it.lastUpdated }
        val defaultCalendar = eventsDB.getEventTypes().firstOrNull { it.id == 1L }
        val currentTS = DateTimeZone.getDefault().id
        val event = Event(
            id = null,
            startTS = startTS,
            endTS = endTS,
            title = title,
            description = "",
            location = "",
            reminder1Minutes = selectedReminders!![0],
            reminder2Minutes = selectedReminders!![1],
            reminder3Minutes = selectedReminders!![2],
            reminder1Type = 0,
            reminder2Type = 0,
            reminder3Type = 0,
            repeatInterval = 0,
            repeatRule = 0,
            repeatLimit = 0L,
            ignoreEventOccurrences = importIds,
            attendees = "",
            uid = uid,
            timeZone = currentTS,
            flags = flags,
            eventType = 1L,
            parentId = 0L,
            lastUpdated = 0L,
            source = "imported-ics",
            availability = 0,
            type = 0
        )
        // countryCode is set to an empty string above and never changed, so a new uid goes
        // straight to insertEvent.
        if (lastModified == null) {
            if (countryCode.isNotEmpty()) {
                val prevEvent = getEventDao().findByImportId(event.uid)
                if (prevEvent != null && !prevEvent.ignoreEventOccurrences.contains(countryCode)) {
                    prevEvent.addIgnoredOccurrence(countryCode)
                    eventsDB.insertEvent(prevEvent, !prevEvent.isTask, false)
                    event.parentId = prevEvent.id!!
                    importedEvents?.add(event)
                }
            } else {
                eventsDB.insertEvent(event, !event.isTask, false)
            }
        } else {
            event.id = lastModified.id
            eventsDB.updateEvent(event, !event.isTask, false)
        }
        Log.d("HolidaysActivity", "importAndInsert: $title")

        // Tasks are inserted with false and other events with true; tasks flagged as completed are
        // then marked done through setEventCompleted.
        val (eventDaysWithCompletions, eventsWithoutCompletions) = importedEvents!!.partition { it.isTask }
        eventsDB.insertEvents(eventDaysWithCompletions as ArrayList<Event>,false)
        eventsDB.insertEvents(eventsWithoutCompletions as ArrayList<Event>,true)

        //update event complete
        eventDaysWithCompletions.forEach { event ->
            if (event.isTaskCompleted) {
                setEventCompleted(event, true)
            }
        }
    }

    /**
     * The dialog callback either asks to add another country or returns the reminder list and the
     * chosen countries.
     */
    private fun showHolidayPicker(importUid: String) {
        val countries = selectedCountries!!

        ReminderDialog(
            this,
            true,
            countries,
            importedHolidays as ArrayList<Holiday>,
            resources.getString(R.string.add_holidays),
            resources.getString(R.string.add_holidays_subtext),
            0
        ) { addNew, countries, selectedItems ->
            if (addNew) {
                showCountryPicker()
            } else {
                selectedCountries = ArrayList()
                selectedCountries = selectedItems
                // Stored before tracking starts, so the responses that follow can build events
                // with these reminders.
                selectedReminders = countries
                selectedCountries!!.forEach { country ->
                    ToastUtils.showToast(this, R.string.importing)
                    // Every chosen country starts its own fetch, with this activity as the
                    // listener, and is saved through getReminderDao on a background thread so it
                    // shows as imported next time.
                    ImportTracker.track(this, country.code, this)
                    BackgroundExecutor.execute {
                        getReminderDao().insert(country)
                    }

                }

            }
        }
    }

    private fun showCountryPicker() {
        val country = availableCountries!!
        RadioItemSheet(
            this,
            country,
            -1,
            R.string.select_country,
            false, null, { item ->
                if (selectedCountries?.contains(item) == false) {
                    selectedCountries?.add(item)
                }
                showHolidayPicker(item.code)
            }).show(supportFragmentManager, "select_country")

    }

    private fun requestAnniversaryImport() {
        // If permission is denied, a toast is shown and no dialog opens.
        handlePermission(5) { granted ->
            if (!granted) {
                ToastUtils.showToast(this, R.string.no_contacts_permission)
                return@handlePermission
            }

            // The second callback argument holds the reminder offsets; it is passed to both
            // contact import steps as their reminder source.
            ReminderDialog(
                this,
                false,
                ArrayList(),
                ArrayList(),
                resources.getString(R.string.add_anniversaries),
                resources.getString(R.string.add_anniversary_subtext),
                3
            ) { cancelled, countries, selectedItems ->
                val contactsCursor = ToastUtils.queryContacts(this, false, false)

                // The contacts cursor is queried on the calling thread, but the parsing and all
                // database writes run on a background thread.
                BackgroundExecutor.execute {
                    val contacts = ContactReader.read(this, contactsCursor)
                    // The first step's counts seed the second; the final value means added events
                    // when above zero, found but none new at -1, and none found at 0.
                    insertContactEvents(false, contacts, countries) { anniversariesFound, anniversariesAdded ->
                        addContactEvents(false, countries, anniversariesFound, anniversariesAdded) { eventsFound ->
                            if (eventsFound > 0) {
                                ToastUtils.showToast(this, R.string.anniversaries_added)
                            } else if (eventsFound == -1) {
                                ToastUtils.showToast(this, R.string.no_new_anniversaries)
                            } else {
                                ToastUtils.showToast(this, R.string.no_anniversaries)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Does the same as the anniversary import, but with birthdays set to true and birthday
     * messages.
     */
    private fun requestBirthdayImport() {
        handlePermission(5) { granted ->
            if (granted) {
                ReminderDialog(
                    this,
                    false,
                    ArrayList(),
                    ArrayList(),
                    resources.getString(R.string.add_birthdays),
                    resources.getString(R.string.add_birthdays_subtext),
                    2
                ) { cancelled, countries, selectedItems ->
                    val contactsCursor = ToastUtils.queryContacts(this, false, false)
                    BackgroundExecutor.execute {
                        val contacts = ContactReader.read(this, contactsCursor)
                        insertContactEvents(true, contacts, countries) { birthdaysFound, birthdaysAdded ->
                            addContactEvents(true, countries, birthdaysFound, birthdaysAdded) { eventsFound ->
                                if (eventsFound > 0) {
                                    ToastUtils.showToast(this, R.string.birthdays_added)
                                } else if (eventsFound == -1) {
                                    ToastUtils.showToast(this, R.string.no_new_birthdays)
                                } else {
                                    ToastUtils.showToast(this, R.string.no_birthdays)
                                }
                            }
                        }
                    }
                }
            } else {
                ToastUtils.showToast(this, R.string.no_contacts_permission)
            }
        }
    }

    /**
     * contactsCursor holds the three reminder offsets, not a cursor. The two counts arrive from
     * insertContactEvents and grow here before the final value is reported.
     */
    private fun addContactEvents(
        birthdays: Boolean,
        contactsCursor: ArrayList<Int>,
        addedContactEventsCnt: Int,
        eventsAdded: Int,
        callback: (Int) -> Unit
    ) {
        var newAddedContactEventsCnt = addedContactEventsCnt
        var newEventsAdded = eventsAdded
        val uri = ContactsContract.Data.CONTENT_URI
        val projections = arrayOf(
            ContactsContract.Contacts.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Event.CONTACT_ID,
            ContactsContract.CommonDataKinds.Event.CONTACT_LAST_UPDATED_TIMESTAMP,
            ContactsContract.CommonDataKinds.Event.START_DATE
        )

        // The two placeholders are filled with the event MIME type and the birthday or anniversary
        // type code, so only rows of that kind come back.
        val selection = "${ContactsContract.Data.MIMETYPE} = ? AND ${ContactsContract.CommonDataKinds.Event.TYPE} = ?"
        val type = if (birthdays == true) ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY else ContactsContract.CommonDataKinds.Event.TYPE_ANNIVERSARY
        val selectionArgs =
            arrayOf(ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE, type.toString())
        val dateFormats = AppConfig.getDateFormats()
        val recurringFormats = AppConfig.getDateFormatsWithYear()
        val eventTypeId = if (birthdays) getEventRepository().getLocalBirthdaysEventTypeId() else getEventRepository().getAnniversariesEventTypeId()
        val oldEvents = if (birthdays) getEventDao().getBirthdays() else getEventDao().getAnniversaries()
        // Maps each stored event's uid (the contact id) to its start time, to spot contacts whose
        // date has changed.
        val originalIDs = HashMap<String, Long>()
        oldEvents.forEach {
            originalIDs[it.uid] = it.startTS
        }

        val source = if (birthdays) "contact-birthday" else "contact-anniversary"
        // Each row handled in this lambda yields at most one event.
        ToastUtils.queryAsync(this, uri, projections, selection, selectionArgs, showErrors = true) { cursor ->
            val contactId = CursorUtils.getInt(cursor, "contact_id").toString()
            val name = CursorUtils.getString(cursor, "display_name")
            // START_DATE of a contact event is stored in the data1 column, so this reads the raw
            // date text.
            val date = CursorUtils.getString(cursor, "data1")
            for (format in dateFormats) {
                try {
                    // A format that does not match throws and the next one is tried; the first
                    // match wins. Milliseconds become seconds, so 1,000,000,000,000 ms gives
                    // 1,000,000,000.
                    var ts = SimpleDateFormat(format, Locale.getDefault()).parse(date).time / 1000
                    // Formats with a year get flag 1, formats without a year get flag 5
                    val flags = if (format in recurringFormats) 1 else 5
                    val lastUpdated = CursorUtils.getLong(cursor, "contact_last_updated_timestamp")
                    // The repeat interval is 365 × 86,400 = 31,536,000 seconds.
                    val newEvent = Event(
                        id = null,
                        startTS = ts,
                        endTS = ts,
                        title = name,
                        reminder1Minutes = contactsCursor[0],
                        reminder2Minutes = contactsCursor[1],
                        reminder3Minutes = contactsCursor[2],
                        repeatInterval = 31536000,
                        repeatRule = 1,
                        uid = contactId,
                        timeZone = DateTimeZone.getDefault().id,
                        flags = flags,
                        eventType = eventTypeId,
                        lastUpdated = lastUpdated,
                        source = source
                    )

                    // A stored event for this contact with a different start is deleted and
                    // dropped from the map so the new date can be inserted. Stored 100 and new 200
                    // means delete, then insert; stored 200 and new 200 means no insert. A delete
                    // that does not return 1 leaves the key, which blocks the insert.
                    val toDelete = mutableListOf<String>()
                    originalIDs.forEach {
                        if (it.key == contactId && it.value != newEvent.startTS) {
                            if (getEventDao().deleteContactEvent(source, it.key) == 1) {
                                toDelete.add(it.key)
                            }
                        }
                    }
                    toDelete.forEach {
                        originalIDs.remove(it)
                    }

                    // Every parsed row is counted, but an insert needs both an unknown contact id
                    // and no stored event with the same title and start.
                    newAddedContactEventsCnt++
                    if (!originalIDs.containsKey(contactId) && oldEvents.none { it.title == newEvent.title && it.startTS == newEvent.startTS }) {
                        getEventRepository().insertEvent(newEvent, false, false) {
                            newEventsAdded++
                        }

                    }
                    return@queryAsync
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Posted to the UI thread so the callback can show a toast. Found 4 with 0 added gives -1,
        // found 4 with 2 added gives 2, and found 0 gives 0.
        runOnUiThread {
            // -1 means contact events were found but none of them was new
            callback(if (newEventsAdded == 0 && newAddedContactEventsCnt > 0) -1 else newEventsAdded)
        }
    }

    /**
     * Uses dates from the parsed contacts list and reports how many it saw and how many it
     * inserted; an empty list reports 0 and 0 at once.
     */
    private fun insertContactEvents(
        birthdays: Boolean,
        contacts: ArrayList<ContactInfo>,
        countries: ArrayList<Int>,
        callback: (importedIds: Int, eventsAdded: Int) -> Unit
    ) {
        var importIds = 0
        var eventsAdded = 0
        if (contacts.isEmpty()) {
            callback(importIds, eventsAdded)
            return
        }
        try {
            val eventTypeId = if (birthdays) getEventRepository().getLocalBirthdaysEventTypeId() else getEventRepository().getAnniversariesEventTypeId()
            val source = if (birthdays) "contact-birthday" else "contact-anniversary"
            val oldEvents = if (birthdays) getEventDao().getBirthdays() else getEventDao().getAnniversaries()
            val originalIDs = HashMap<String, Long>()
            oldEvents.forEach {
                originalIDs[it.uid] = it.startTS
            }

            contacts.forEach { contact ->
                (if (birthdays) contact.birthdays else contact.anniversaries).forEach { date ->
                    val pattern = if (date.startsWith("--")) "--MM-dd" else "yyyy-MM-dd"
                    val date1 =  SimpleDateFormat(pattern, Locale.getDefault()).parse(date)
                    // Dates before 1970 are moved to 1970
                    if (date1 != null && date1.year < 70) {
                        date1.year = 70
                    }
                    val ts = date1!!.time / 1000
                    val importId = contact.contactId.toString()
                    // Uses the import time, not the contact's own update time, because these rows
                    // come from the parsed list.
                    val lastUpdated = System.currentTimeMillis()
                    val newEvent = Event(
                        id = null,
                        startTS = ts,
                        endTS = ts,
                        title = contact.name,
                        reminder1Minutes = countries[0],
                        reminder2Minutes = countries[1],
                        reminder3Minutes = countries[2],
                        repeatInterval = 31536000,
                        repeatRule = 1,
                        uid = importId,
                        timeZone = DateTimeZone.getDefault().id,
                        flags = 1,
                        eventType = eventTypeId,
                        lastUpdated = lastUpdated,
                        source = source
                    )

                    // Uses the same replace-on-changed-date rule as addContactEvents: a stored
                    // start that differs is deleted before the new one can be inserted.
                    val toDelete = mutableListOf<String>()
                    originalIDs.forEach {
                        if (it.key == importId && it.value != newEvent.startTS) {
                            if (getEventDao().deleteContactEvent(source, it.key) == 1) {
                                toDelete.add(it.key)
                            }
                        }
                    }
                    toDelete.forEach {
                        originalIDs.remove(it)
                    }

                    // Counts every date handled; only contact ids left out of the map are
                    // inserted.
                    importIds++
                    if (!originalIDs.containsKey(importId)) {
                        getEventRepository().insertEvent(newEvent, false, false) {
                            eventsAdded++
                        }

                    }
                }
            }

        } catch (e: Exception) {
            // An exception stops the remaining contacts; the callback below still gets the counts
            // reached so far.
            ToastUtils.showErrorToast(this, e)
        }

        callback(importIds, eventsAdded)
    }

    override fun onHolidayResponseSuccess(response: ArrayList<CalendarEvent>?) {
        // A fresh list per response keeps bulk inserts from re-adding events left from an earlier
        // response.
        importedEvents = arrayListOf()

        Log.d("HolidaysActivity", "onHolidayResponseSuccess: " + response?.size)

        // The fetched holidays are converted in order, one importAndInsert call each.
        for (i in response!!.indices) {
            importAndInsert(response[i])
        }
    }
    /**
     * A failed fetch shows no message and changes no state.
     */
    override fun onHolidayResponseError() {
    }
}
