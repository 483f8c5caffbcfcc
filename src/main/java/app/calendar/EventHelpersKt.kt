/*
 * Context extension functions that connect the calendar's events to Android system services. They
 * build event notifications, schedule and cancel reminder alarms through AlarmManager, export
 * events to an .ics file and schedule the next automatic backup, request calendar sync, and send
 * refresh broadcasts to the home-screen widgets. The reminder path runs scheduleEventReminders,
 * which picks the first future reminder point, into scheduleEventAlarm and
 * createNotificationBroadcast. showEventNotification, which postPendingNotifications also calls,
 * picks the occurrence, builds the body text and, on a background thread, chooses a per-type
 * builder or buildEventNotification before posting under the event id. Settings, DAOs and
 * repositories are looked up again on every call through the small accessor functions.
 */
@file:JvmName("EventHelpersKt")

package app.calendar

import android.accounts.Account
import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.CalendarContract
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RemoteViews
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.AlarmManagerCompat
import androidx.core.app.NotificationCompat

import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities.EventActivity
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities.EventTypePickerActivity
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.activities.SnoozeReminderActivity
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.databases.EventsDatabase
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.helpers.MyWidgetDateProvider
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.helpers.MyWidgetListProvider
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.helpers.MyWidgetMonthlyProvider
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.receivers.AutomaticBackupReceiver
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.receivers.CalDAVSyncReceiver
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.receivers.NotificationReceiver
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.services.MarkCompletedService
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.services.SnoozeService

import ui.NewEventActivity

import engine.app.ui.MapperActivity

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.Calendar
import java.util.Random
import java.util.concurrent.Executors

import helpers.AppConfig
import helpers.CalendarAccountRepository
import helpers.CalendarConstants
import helpers.DateFormatter
import helpers.EventRepository
import helpers.ExportWriter
import helpers.getActivityClassFor
import helpers.getDetailActivityClass

import models.CalendarAccount
import models.CalendarDay
import models.DateHeaderRow
import models.Event
import models.EventListItem
import models.EventOverride
import models.EventType
import models.ListRow
import models.SectionHeaderRow

import org.joda.time.DateTime
import org.joda.time.DateTimeConstants
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate

import extensions.DrawableTintUtils
import extensions.DrawableTinter
import extensions.FileUtils
import extensions.IntUtils
import extensions.SafFileUtils
import extensions.TaskIconBinder
import extensions.TextStyler
import extensions.formatReminder
import extensions.formatTimeLeft
import extensions.grantSoundPermission
import commons.showError
import commons.toast as showToast
import extensions.showToastText

import commonhelpers.ensureBackgroundThread
import commonhelpers.isExportSupported
import commonhelpers.isOreoOrLater

import loaders.BitmapLoader

/**
 * Builds a meeting notification with a custom layout but does not post it; the caller hands it to
 * NotificationManager.notify. Tapping it opens MapperActivity with deeplink extras naming the
 * reminder page.
 */
fun Context.createMeetingNotification(event: Event): Notification {
    val notificationManager = this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    val intent = Intent(this, MapperActivity::class.java)
    intent.addCategory(Intent.CATEGORY_DEFAULT)
    intent.putExtra("click_type", "deeplink")
    intent.putExtra("click_value", "DL_REMINDER_PAGE")
    // The request code comes from randomRequestCode, so it is one of only 90 values (10 to 99).
    // Two notifications built close together may get different codes or the same one by chance. On
    // API 31 and above the intent is FLAG_MUTABLE; below that, FLAG_UPDATE_CURRENT replaces the
    // extras of a matching existing intent.
    val pendingIntent = PendingIntent.getActivity(
        this, randomRequestCode(),
        intent,
        if (Build.VERSION.SDK_INT >= 31) {
            PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        })

    // Only remoteViews receives the title and description, and it becomes the expanded view.
    // bigSmallNView is inflated as-is and becomes the collapsed view, so that view shows whatever
    // its layout holds.
    var remoteViews = RemoteViews(packageName, R.layout.notification_meetings)
    var bigSmallNView = RemoteViews(packageName, R.layout.notification_small_meetings)
    remoteViews.setTextViewText(R.id.tittle, "You have a ${event.title} meeting today")
    remoteViews.setTextViewText(R.id.subText, event.description)

    var notification: Notification
    // Oreo and later need a channel. Creating channel "12345" again with an existing id only
    // updates its name and description, so each per-type builder here rewrites the shared
    // channel's description to its own type.
    if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
        val channel = NotificationChannel(
            "12345",
            resources.getString(R.string.app_name),
            NotificationManager.IMPORTANCE_HIGH
        )
        channel.description = getString(R.string.meeting)
        notificationManager.createNotificationChannel(channel)
        notification = Notification.Builder(this, "12345")
            .setCustomContentView(bigSmallNView)
            .setCustomBigContentView(remoteViews)
            .apply { this.setSmallIcon(R.drawable.status_app_icon) }
            .build()
    } else {
        // using the custom notification layout
        notification = NotificationCompat.Builder(this, "12345")
            .setCustomContentView(bigSmallNView)
            .setCustomBigContentView(remoteViews)
            .apply { this.setSmallIcon(R.drawable.status_app_icon) }
            .build()
    }

    notification.contentIntent = pendingIntent
    // hide the notification after its selected
    notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
    // The sound and vibration defaults are ORed in after build(). On Oreo and later the channel's
    // own settings decide sound and vibration.
    notification.defaults = notification.defaults or (Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE)

    return notification
}

/**
 * Returns the proposed start of a new event on dayCode, in epoch seconds. The defaultTimeMinutes
 * setting chooses the case: -2 keeps the current hour and minute, -1 takes the start of the next
 * hour, and any other value counts minutes from midnight. For example, 570 gives hour 9 and minute
 * 30, so 09:30 on that day.
 */
fun Context.getNewEventStartTime(dayCode: String, allowChangingDay: Boolean = false): Long {
    val calendar = Calendar.getInstance()
    val defaultTime = getSettings().defaultTimeMinutes
    val currHour = calendar.get(Calendar.HOUR_OF_DAY)
    // Takes the day from dayCode and sets the hour to the current hour of the device clock.
    val startTime = DateFormatter.getDateTimeFromCode(dayCode).withHourOfDay(currHour)
    // Rounds up to the next full hour. At 23:40 this lands on 00:00 of the following day. Unless
    // allowChangingDay is true, the check below pulls it back one day, giving 00:00 on dayCode
    // itself.
    var endTime = startTime.plusHours(1).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0)
    if (!allowChangingDay && startTime.dayOfMonth() != endTime.dayOfMonth()) {
        endTime = endTime.minusDays(1)
    }

    val seconds = when (defaultTime) {
        -2 -> startTime.withMinuteOfHour(calendar.get(Calendar.MINUTE))
        -1 -> endTime
        else -> {
            // Integer division and remainder split the minute count, for example 615 into hour 10
            // and minute 15.
            val hour = defaultTime / 60
            val minute = defaultTime % 60
            val time = DateFormatter.getDateTimeFromCode(dayCode).withHourOfDay(hour).withMinuteOfHour(minute)
            time.withDate(time.year, time.monthOfYear, time.dayOfMonth)
        }
    }
    return DateTimeKt.toEpochSeconds(seconds)
}

/**
 * Builds the standard reminder notification. It returns null when the channel cannot be created.
 * When called with usePrivateVersion false, it calls itself once more to build the lock-screen
 * public version, which shows the app name and a generic text instead of the event's details.
 */
@SuppressLint("NewApi")
fun Context.buildEventNotification(
    pendingIntent: PendingIntent, event: Event, content: String,
    usePrivateVersion: Boolean = false,
): Notification? {
    var soundUri = getSettings().notificationSound
    // The stored value "silent" is replaced before use. Any other sound URI first gets sound
    // permission granted through grantSoundPermission.
    if (soundUri == "silent") {
        soundUri = ""
    } else {
        grantSoundPermission(soundUri)
    }

    val notificationManager = this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // A channel's sound and vibration cannot be changed once it has been created. When either
    // setting changes, the channel with the current id is deleted and the sound version is raised,
    // so a channel with a new id is created below with the new values.
    if (soundUri != getSettings().lastNotificationSound || getSettings().lastVibrate != getSettings().vibrate) {
        // The delete must run before soundVersion is raised on the next line, so it removes the
        // old id. With version 3, stream 4 and type 1 it deletes "calendar_3_4_1", and the channel
        // created below is "calendar_4_4_1". The public-version call never deletes.
        if (!usePrivateVersion && isOreoOrLater()) {
            notificationManager.deleteNotificationChannel("calendar_" + getSettings().soundVersion + "_" + getSettings().streamType + "_" + event.typeId)
        }

        // Recording the new sound and vibrate values means the next call sees no change, so later
        // events reuse the same channel id.
        getSettings().soundVersion += 1
        getSettings().lastVibrate = getSettings().vibrate
        getSettings().lastSoundChangeTime = System.currentTimeMillis()
        getSettings().lastNotificationSound = soundUri
    }
    // One channel exists per combination of sound version, stream type and event type, so each
    // event type can carry its own name and light colour.
    val channelId = "calendar_" + getSettings().soundVersion + "_" + getSettings().streamType + "_" + event.typeId

    if (isOreoOrLater()) {
        // Alarm usage with the user's legacy stream type lets the sound follow that stream's
        // volume.
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_ALARM)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .setLegacyStreamType(getSettings().streamType)
            .build()
        val eventType = getEventTypeDao().getEventType(event.typeId)
        // The channel is named after the event's type. If no type row matches typeId, the name is
        // null.
        val channel = NotificationChannel(channelId, eventType?.name, NotificationManager.IMPORTANCE_HIGH)
        channel.apply {
            setBypassDnd(true)
            enableLights(true)
            lightColor = event.color
            enableVibration(getSettings().vibrate)
            setSound(Uri.parse(soundUri), audioAttributes)
        }

        // If channel creation throws, the error is shown and null is returned.
        // showEventNotification posts only non-null results, and the public-version call below is
        // simply skipped.
        try {
            notificationManager.createNotificationChannel(channel)
        } catch (e: Exception) {
            showError(e)
            return null
        }
    }

    val title = if (usePrivateVersion) resources.getString(R.string.app_name) else event.title
    val description = if (usePrivateVersion) resources.getString(R.string.public_event_notification_text) else content

    val builder = NotificationCompat.Builder(this, channelId)
        .setContentTitle(title)
        .setContentText(description)
        .setSmallIcon(R.drawable.status_app_icon)
        .setStyle(NotificationCompat.BigTextStyle().bigText(description))
        .setContentIntent(pendingIntent)
        .setPriority(NotificationCompat.PRIORITY_MAX)
        .setDefaults(Notification.DEFAULT_LIGHTS)
        .setCategory(Notification.CATEGORY_EVENT)
        .setAutoCancel(true)
        .setSound(Uri.parse(soundUri), getSettings().streamType)
        .setChannelId(channelId)

    // Only unfinished tasks get a mark-completed button. Every reminder gets a snooze button.
    if (event.isTask && !event.isCompleted) {
        builder.addAction(
            R.drawable.ic_task_vector,
            getString(R.string.mark_completed),
            createMarkCompletedIntent(event)
        )
    }
    builder.addAction(R.drawable.ic_snooze_vector, getString(R.string.snooze), createSnoozeIntent(event))

    if (getSettings().vibrate) {
        // Builds the pattern [500, 500]: a 500 ms pause, then 500 ms of vibration.
        builder.setVibrate(LongArray(2) { 500 })
    }

    // The inner call passes true, so the recursion stops after one level.
    if (!usePrivateVersion) {
        val publicNotification = buildEventNotification(pendingIntent, event, content, true)
        if (publicNotification != null) {
            builder.setPublicVersion(publicNotification)
        }
    }

    val notification = builder.build()
    // FLAG_INSISTENT makes the sound repeat until the user reacts to the notification.
    if (getSettings().isInsistent) {
        notification.flags = notification.flags or Notification.FLAG_INSISTENT
    }

    return notification
}

/**
 * Wraps the reminder broadcast to NotificationReceiver, carrying the event id and the occurrence
 * start. The request code is the event id, so every alarm for one event reuses one PendingIntent.
 * FLAG_UPDATE_CURRENT swaps in the newest occurrence start, and cancelEventAlarm can find it
 * again. A null id throws, and toInt keeps only the low 32 bits of larger ids.
 */
fun Context.createNotificationBroadcast(event: Event): PendingIntent {
    Log.d("NotificationReceiver", "onReceive A13 : >>>00")

    val intent = Intent(this, NotificationReceiver::class.java)
    intent.putExtra("event_id", event.id)
    intent.putExtra("event_occurrence_ts", event.startTime)

    return PendingIntent.getBroadcast(this, event.id!!.toInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
}

/**
 * Party notification. Unlike the other per-type builders, it uses NotificationCompat on every API
 * level and sets DEFAULT_ALL on the builder. Its tap target and shared channel "12345" are the
 * same as in the meeting notification.
 */
fun Context.createPartyNotification(event: Event): Notification {

    val notificationManager = this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    val intent = Intent(this, MapperActivity::class.java)
    intent.addCategory(Intent.CATEGORY_DEFAULT)
    intent.putExtra("click_type", "deeplink")
    intent.putExtra("click_value", "DL_REMINDER_PAGE")
    val pendingIntent = PendingIntent.getActivity(
        this, randomRequestCode(),
        intent,
        if (Build.VERSION.SDK_INT >= 31) {
            PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        })

    // Only the expanded layout gets the title and description; the collapsed layout is shown as
    // inflated.
    val remoteViews = RemoteViews(packageName, R.layout.notification_party)
    remoteViews.setTextViewText(R.id.tittle, "You are throwing a party today- ${event.title}")
    remoteViews.setTextViewText(R.id.subText, event.description)
    val bigSmallNView = RemoteViews(packageName, R.layout.notification_small_party)

    val name = getString(R.string.app_name)
    val desCription = getString(R.string.party)
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
        val importance = NotificationManager.IMPORTANCE_HIGH
        val channel = NotificationChannel("12345", name, importance)
        channel.description = desCription

        notificationManager.createNotificationChannel(channel)
    }
    val mBuilder = NotificationCompat.Builder(this, "12345")
        .setSmallIcon(R.drawable.status_app_icon)
        .setCustomContentView(bigSmallNView)
        .setCustomBigContentView(remoteViews)
        .setContentIntent(pendingIntent)
        .setAutoCancel(true)
        .setDefaults(Notification.DEFAULT_ALL)
    return mBuilder.build()
}

/**
 * Opens the event screen or the task screen, chosen by isTask, for one occurrence. It reuses the
 * event id as request code. An activity PendingIntent is kept apart from broadcast and service
 * ones with the same code, so these do not collide.
 */
private fun Context.createEventPendingIntent(event: Event): PendingIntent {
    val activityClass = CalendarConstants.getActivityClassFor(event.isTask)
    val intent = Intent(this, activityClass)
    intent.putExtra("event_id", event.id)
    intent.putExtra("event_occurrence_ts", event.startTime)

    return PendingIntent.getActivity(this, event.id!!.toInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
}

/**
 * Returns a value from 10 to 99: nextInt(90) gives 0 to 89, and 10 is added.
 */
fun Context.randomRequestCode(): Int {
    val randRequestCode = Random()
    return randRequestCode.nextInt(90) + 10
}


/**
 * Turns a repeat interval in seconds into a label. Exact single units are matched first. Then
 * multiples are tried from the largest unit down: years, then the interval this code treats as a
 * month, then weeks. Anything else is shown in whole days, truncated. For example, 1209600 is a
 * multiple of 604800 and gives 2 weeks, while 90000 gives 1 day. Zero is caught first so it never
 * reaches the modulo tests.
 */
fun Context.getRepeatText(seconds: Int) = when {
    seconds == 0 -> getString(R.string.no_repetition)
    seconds == 86400 -> getString(R.string.daily)
    seconds == 604800 -> getString(R.string.weekly)
    seconds == 2592001 -> getString(R.string.monthly)
    seconds == 31536000 -> getString(R.string.yearly)
    seconds % 31536000 == 0 -> {
        val count = seconds / 31536000
        resources.getQuantityString(R.plurals.years, count, count)
    }

    seconds % 2592001 == 0 -> {
        val count = seconds / 2592001
        resources.getQuantityString(R.plurals.months, count, count)
    }

    seconds % 604800 == 0 -> {
        val count = seconds / 604800
        resources.getQuantityString(R.plurals.weeks, count, count)
    }

    else -> {
        val count = seconds / 86400
        resources.getQuantityString(R.plurals.days, count, count)
    }
}

/**
 * Snooze goes to either SnoozeService or SnoozeReminderActivity, depending on the useSnoozeService
 * setting. The PendingIntent kind matches the target so the system can start it.
 */
private fun Context.createSnoozeIntent(event: Event): PendingIntent {
    val snoozeClass = if (getSettings().useSnoozeService) SnoozeService::class.java else SnoozeReminderActivity::class.java
    val intent = Intent(this, snoozeClass).setAction("Snooze")
    intent.putExtra("event_id", event.id)

    return if (getSettings().useSnoozeService) {
        PendingIntent.getService(this, event.id!!.toInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    } else {
        PendingIntent.getActivity(this, event.id!!.toInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }
}

/**
 * Sports notification that shows both team logos and names in one custom layout, used for both the
 * collapsed and the expanded view. Logos are looked up in mBitmap by the event's team keys; a
 * missing key gives a null bitmap for that image. Either team field being null throws.
 */
fun Context.createSportsNotification(
    event: Event,
    sportsName1: String,
    sportsName2: String,
    mBitmap: Map<String, Bitmap>
): Notification {
    var notification: Notification
    val notificationManager = this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    val logo1 = mBitmap[event.sportsTeam1!!]
    val logo2 = mBitmap[event.sportsTeam2!!]
    val intent = Intent(this, MapperActivity::class.java)
    intent.addCategory(Intent.CATEGORY_DEFAULT)
    intent.putExtra("click_type", "deeplink")
    intent.putExtra("click_value", "DL_KEY_SPORTS")
    // Uses the fixed request code 1202, the same value createTravelNotification uses.
    val pendingIntent = PendingIntent.getActivity(
        this, 1202,
        intent,
        if (Build.VERSION.SDK_INT >= 31) {
            PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        })
    val remoteViews = RemoteViews(packageName, R.layout.notification_sports)
    remoteViews.setTextViewText(R.id.contentTitle, event.title)
    remoteViews.setTextViewText(R.id.tvPlace, event.location)
    remoteViews.setImageViewBitmap(R.id.sports1, logo1)
    remoteViews.setImageViewBitmap(R.id.sports2, logo2)
    remoteViews.setTextViewText(R.id.sportsName1, sportsName1)
    remoteViews.setTextViewText(R.id.sportsName2, sportsName2)
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
        val name = resources.getString(R.string.app_name)
        val desCription = getString(R.string.sports)
        val importance = NotificationManager.IMPORTANCE_HIGH
        val mChannel = NotificationChannel("12345", name, importance)

        mChannel.description = desCription
        notificationManager.createNotificationChannel(mChannel)
        notification = Notification.Builder(this, "12345")
            .setCustomContentView(remoteViews)
            .setCustomBigContentView(remoteViews)
            .apply { this.setSmallIcon(R.drawable.status_app_icon) }
            .build()
    } else {
        // using the custom notification layout
        notification = NotificationCompat.Builder(this, "12345")
            .setCustomContentView(remoteViews)
            .setCustomBigContentView(remoteViews)
            .apply { this.setSmallIcon(R.drawable.status_app_icon) }
            .build()
    }
    notification.contentIntent = pendingIntent
    // hide the notification after its selected
    notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
    notification.defaults = notification.defaults or (Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE)
    return notification
}

/**
 * Resolves the calendar ids stored in settings to account records, including calendars not marked
 * as shown.
 */
fun Context.getSelectedCalendars(): ArrayList<CalendarAccount> {
    val selectedCalendarIds = getSettings().syncedCalendarIds
    return getAccountRepository().getAccountsByIds(selectedCalendarIds, shownCalendarsOnly = false)
}

/**
 * Travel notification, built the same way as the meeting one, with its own layouts, headline text
 * and channel description. Its request code is the fixed 1202 rather than a random one.
 */
fun Context.createTravelNotification(event: Event): Notification {
    val notificationManager = this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    val intent = Intent(this, MapperActivity::class.java)
    intent.addCategory(Intent.CATEGORY_DEFAULT)
    intent.putExtra("click_type", "deeplink")
    intent.putExtra("click_value", "DL_REMINDER_PAGE")
    val pendingIntent = PendingIntent.getActivity(
        this, 1202,
        intent,
        if (Build.VERSION.SDK_INT >= 31) {
            PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        })


    var remoteViews = RemoteViews(packageName, R.layout.notification_travel)
    var bigSmallNView = RemoteViews(packageName, R.layout.notification_small_travel)
    remoteViews.setTextViewText(R.id.tittle, "You have a vaccation plan today- ${event.title}")
    remoteViews.setTextViewText(R.id.subText, event.description)

    var notification: Notification
    if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
        val channel = NotificationChannel(
            "12345",
            resources.getString(R.string.app_name),
            NotificationManager.IMPORTANCE_HIGH
        )
        channel.description = getString(R.string.travel)
        notificationManager.createNotificationChannel(channel)
        notification = Notification.Builder(this, "12345")
            .setCustomContentView(bigSmallNView)
            .setCustomBigContentView(remoteViews)
            .apply { this.setSmallIcon(R.drawable.status_app_icon) }
            .build()
    } else {
        notification = NotificationCompat.Builder(this, "12345")
            .setCustomContentView(bigSmallNView)
            .setCustomBigContentView(remoteViews)
            .apply { this.setSmallIcon(R.drawable.status_app_icon) }
            .build()
    }

    notification.contentIntent = pendingIntent
    // hide the notification after its selected
    notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
    notification.defaults = notification.defaults or (Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE)

    return notification
}

/**
 * Maps the numeric event type id to its localized name. Ids with no branch, including 4, fall back
 * to "general". getEventTypeId performs the reverse lookup for the same ids.
 */
fun Context.getEventTypeName(typeId: Long) = when (typeId) {
    1L -> getString(R.string.general)
    2L -> getString(R.string.birthday)
    3L -> getString(R.string.anniversary)
    5L -> getString(R.string.meeting)
    6L -> getString(R.string.travelling)
    7L -> getString(R.string.hangout)
    8L -> getString(R.string.classes)
    9L -> getString(R.string.wedding)
    10L -> getString(R.string.party)
    else -> getString(R.string.general)
}

/**
 * Wedding notification with its own layouts and headline. showEventNotification builds it for type
 * 9 without checking any setting.
 */
fun Context.createWeddingNotification(event: Event): Notification {
    val notificationManager = this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    val intent = Intent(this, MapperActivity::class.java)
    intent.addCategory(Intent.CATEGORY_DEFAULT)
    intent.putExtra("click_type", "deeplink")
    intent.putExtra("click_value", "DL_REMINDER_PAGE")
    val pendingIntent = PendingIntent.getActivity(
        this, randomRequestCode(),
        intent,
        if (Build.VERSION.SDK_INT >= 31) {
            PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        })

    var remoteViews = RemoteViews(packageName, R.layout.notification_wedding)
    var bigSmallNView = RemoteViews(packageName, R.layout.notification_small_wedding)
    remoteViews.setTextViewText(R.id.tittle, "Ready for the wedding- ${event.title}")
    remoteViews.setTextViewText(R.id.subText, event.description)

    var notification: Notification
    if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
        val channel = NotificationChannel(
            "12345",
            resources.getString(R.string.app_name),
            NotificationManager.IMPORTANCE_HIGH
        )
        channel.description = getString(R.string.wedding)
        notificationManager.createNotificationChannel(channel)
        notification = Notification.Builder(this, "12345")
            .setCustomContentView(bigSmallNView)
            .setCustomBigContentView(remoteViews)
            .apply { this.setSmallIcon(R.drawable.status_app_icon) }
            .build()
    } else {
        notification = NotificationCompat.Builder(this, "12345")
            .setCustomContentView(bigSmallNView)
            .setCustomBigContentView(remoteViews)
            .apply { this.setSmallIcon(R.drawable.status_app_icon) }
            .build()
    }

    notification.contentIntent = pendingIntent
    // hide the notification after its selected
    notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
    notification.defaults = notification.defaults or (Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE)

    return notification
}

/**
 * Scales the base row height dimension, in pixels, by the user's factor; for example, 60 px with a
 * scale of 1.5 gives 90.
 */
fun Context.getWeeklyRowHeight(): Float {
    val scale = getSettings().rowHeightScale
    return resources.getDimension(R.dimen.weekly_view_row_height) * scale
}

/**
 * Style 0 is small, 1 is base, 2 is medium, and any other value, including out-of-range ones, is
 * large.
 */
fun Context.getDayTextSizeByStyle(): Float {
    return when (getSettings().dayTextSizeStyle) {
        0 -> getSmallDayTextSize()
        1 -> getBaseDayTextSize()
        2 -> getMediumDayTextSize()
        else -> getLargeDayTextSize()
    }
}

fun Context.getLargeDayTextSize() = getBaseDayTextSize() + 6f

fun Context.getMediumDayTextSize() = getBaseDayTextSize() + 3f

/**
 * Divides the pixel dimension by density to get a value in dp units. For example, 42 px at density
 * 3 gives 14, so small is 11, medium 17 and large 20.
 */
fun Context.getBaseDayTextSize() = resources.getDimension(R.dimen.day_text_size) / resources.displayMetrics.density

fun Context.getSmallDayTextSize() = getBaseDayTextSize() - 3f

/**
 * Each accessor fetches the database singleton through applicationContext, so an activity is never
 * held by the database.
 */
fun Context.getDatabaseDao() = EventsDatabase.instance(applicationContext).syncDao()

/**
 * eventIds and timestamps are parallel lists matched by index, so timestamps must be at least as
 * long as eventIds. Action 1 updates locally; action 0 also syncs to CalDAV; action 2 marks all
 * ids completed and ignores timestamps. Any other action does nothing.
 */
fun Context.updateEventTimestamps(eventIds: List<Long>, timestamps: List<Long>, action: Int) {
    when (action) {
        1 -> {
            eventIds.forEachIndexed { index, id ->
                getEventRepository().updateTimestamp(id, timestamps[index])
            }
        }
        0 -> {
            eventIds.forEachIndexed { index, id ->
                getEventRepository().updateTimestampAndSync(id, timestamps[index], shouldSyncCaldav = true)
            }
        }
        2 -> {
            getEventRepository().markCompleted(eventIds.toMutableList(), completed = true)
        }
    }
}

/**
 * Runs the preset insertion on one worker thread. shutdown() still lets the submitted task finish,
 * and the thread then ends instead of idling.
 */
fun Context.insertPredefinedEventTypesAsync() {
    val executorService = Executors.newSingleThreadScheduledExecutor()
    executorService.execute {
        insertPredefinedEventTypes(this)
    }
    executorService.shutdown()
}

/**
 * The name and colour arrays are read in parallel, so the colour array must have at least as many
 * entries as the name array. Each preset's id is its array index, starting at 0. Its category
 * number comes from getEventTypeId, which returns 0 for names it does not recognise.
 */
private fun insertPredefinedEventTypes(context: Context) {
    val presetNames = context.resources.getStringArray(R.array.predefined_category_name).toCollection(ArrayList())
    val presetColors = context.resources.getIntArray(R.array.predefined_category_color).toCollection(ArrayList())

    for ((index, _) in presetNames.withIndex()) {
        val event = EventType(index.toLong(), presetNames[index], presetColors[index], 0, null, null, context.getEventTypeId(presetNames[index]))
        context.getEventTypeDao().insertType(event)

        // The first-run marker is written once the first preset, index 0, has been inserted.
        if (index == 0) {
            context.getSettings().firstRunMarker = "1"
        }
    }
}

/**
 * An event with no id counts as not ignored. Otherwise it is ignored when the stored event is
 * completed or when this occurrence has an override marked hidden. Both checks are database reads
 * on the calling thread.
 */
fun Context.isEventIgnored(event: Event): Boolean {
    if (event.id == null) return false

    val eventData = getEventDao().findById(event.id!!)
    val override = getEventStateDao().findOverride(event.id!!, event.startTime)
    return eventData?.isCompleted == true || override?.isHidden == true
}

/**
 * Adds one coloured row per event to a month-view day cell. Sorting uses start, then end, then
 * title. All-day events use one less than the start of their day, so they come before a timed
 * event that starts exactly at midnight.
 */
fun Context.addDayEventViews(day: CalendarDay, linearLayout: LinearLayout, res: Resources, smallMargin: Int) {
    val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    val eventComparator = compareBy<Event> { if (it.isAllDay) DateFormatter.toStartMillis(DateFormatter.toDayCode(it.startTime)) - 1 else it.startTime }
        .thenBy {
            if (it.isAllDay) {
                DateFormatter.toEndMillis(DateFormatter.toDayCode(it.endTime))
            } else {
                it.endTime
            }
        }
        .thenBy { it.title }
    val events = day.events.sortedWith(eventComparator)

    events.forEach { event ->
        val drawable = res.getDrawable(R.drawable.day_monthly_event_background)
        DrawableTintUtils.applyColorFilter(drawable, event.color)
        // One LayoutParams object is shared by every row. Each iteration sets the same margins on
        // it again.
        params.setMargins(smallMargin, 0, smallMargin, smallMargin)

        var textColor = IntUtils.getTextColor(event.color)
        // Days outside the shown month are dimmed: background alpha 64 out of 255, and text faded
        // by a factor of 0.25.
        if (!day.isCurrentMonth) {
            drawable.alpha = 64
            textColor = IntUtils.fade(textColor, 0.25f)
        }

        val dayEvent = View.inflate(applicationContext, R.layout.day_monthly_event_view, null) as ConstraintLayout
        dayEvent.apply {
            background = drawable
            layoutParams = params
        }

        linearLayout.addView(dayEvent)
        dayEvent.findViewById<TextView>(R.id.day_monthly_event_id).apply {
            setTextColor(textColor)
            // Spaces become non-breaking spaces so a narrow cell cuts the title instead of
            // wrapping it onto a new line. contentDescription keeps the plain title for screen
            // readers.
            text = event.title.replace(" ", "\u00A0")
            TextStyler.applyCompletedStyle(this, event.isCompleted)
            contentDescription = event.title
        }

        dayEvent.findViewById<ImageView>(
            R.id.day_monthly_task_image
        ).apply {
            TaskIconBinder.bind(this, event.isTask)
            // The tick icon is tinted to the text colour only for tasks.
            if (event.isTask) DrawableTinter.tint(this, textColor)
        }
    }
}

/**
 * Opens EventActivity with the proposed start time. FLAG_ACTIVITY_NEW_TASK is needed because the
 * receiver may be an application or widget context rather than an activity.
 */
fun Context.openNewEventActivity(dayCode: String = DateFormatter.getTodayCode(), allowChangingDay: Boolean = false) {
    val newEventIntent = Intent(applicationContext, EventActivity::class.java)
    newEventIntent.apply {
        putExtra("new_event_start_ts", getNewEventStartTime(dayCode, allowChangingDay))
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    startActivity(newEventIntent)
}

/**
 * Exports the selected event types to an .ics file on a background thread, then schedules the next
 * automatic backup. require() throws IllegalArgumentException on the caller's thread if export is
 * unsupported.
 */
fun Context.exportEventsToIcs() {
    require(isExportSupported())
    ensureBackgroundThread {
        val config = getSettings()
        val eventsHelper = getEventRepository()
        val eventTypes = config.exportIds().map { it.toLong() }
        val events = eventsHelper.getEventsForExport(
            eventTypes,
            config.exportFlagA,
            config.exportFlagB,
            config.exportFlagC
        )
        // With nothing to export, the run still counts as a backup: the time is recorded and the
        // next backup is scheduled, so the check does not repeat immediately.
        if (events.isEmpty()) {
            showToast(R.string.no_entries_for_exporting)
            config.lastAutoBackupTime = CalendarConstants.nowMillis()
            scheduleAutoBackup()
            return@ensureBackgroundThread
        }

        val nowTime = DateTime.now()
        val year = nowTime.year.toString()
        val month = IntUtils.twoDigits(nowTime.monthOfYear)
        val day = IntUtils.twoDigits(nowTime.dayOfMonth)
        val hours = IntUtils.twoDigits(nowTime.hourOfDay)
        val minutes = IntUtils.twoDigits(nowTime.minuteOfHour)
        val seconds = IntUtils.twoDigits(nowTime.secondOfMinute)

        // Substitutes the current time into the name pattern. String.replace is case-sensitive, so
        // %M (month) and %m (minute) stay separate.
        val filename = config.exportNamePattern
            .replace("%Y", year)
            .replace("%M", month)
            .replace("%D", day)
            .replace("%h", hours)
            .replace("%m", minutes)
            .replace("%s", seconds)

        val folder = File(config.exportDirectory)
        folder.mkdirs()
        var file = File(folder, "$filename.ics")
        var filePath = file.absolutePath

        var out: OutputStream? = null
        try {
            // Paths that need Storage Access Framework access are written through a document URI.
            // The document is created if missing, and "wt" mode truncates any old content. A
            // FileOutputStream on the same path is the fallback if the resolver returns no stream.
            if (SafFileUtils.isExternalFile(this, filePath)) {
                val document = SafFileUtils.getUri(this, filePath)
                if (!FileUtils.exists(this, filePath)) {
                    SafFileUtils.createDocument(this, filePath)
                }
                out = applicationContext.contentResolver.openOutputStream(document, "wt") ?: FileOutputStream(file)
            } else {
                var currAppendIndex = 0
                // For ordinary paths, an existing unwritable file is left alone and a numbered
                // name is tried instead; for example, backup.ics becomes backup_1.ics, then
                // backup_2.ics.
                while (FileUtils.exists(this, filePath) && !file.canWrite()) {
                    file = File(folder, "${filename}_${++currAppendIndex}.ics")
                    filePath = file.absolutePath
                }

                out = FileOutputStream(file)
            }
        } catch (e: Exception) {
            showError(e)
        }

        // On success, the path is remembered as the last exported file; any other result shows a
        // failure toast.
        ExportWriter(
            this
        ).write(out, events, false) { resultType ->
            if (resultType == ExportWriter.EXPORT_OK) {
                config.lastExportedFileName = filePath
            } else {
                showToast(R.string.exporting_failed)
            }
        }

        // Scheduling the next backup happens after every non-empty export attempt, whatever its
        // result.
        scheduleAutoBackup()
    }
}

/**
 * Shows the event-type picker first when the setting asks for it; otherwise it goes straight to
 * the new-event screen.
 */
fun Context.openEventTypePicker() {
    if (getSettings().showTypePicker) {
        val eventTypePickerIntent = Intent(this, EventTypePickerActivity::class.java)
        eventTypePickerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(eventTypePickerIntent)
    } else {
        openNewEventActivity()
    }
}

/**
 * Same as openNewEventActivity, but opens NewEventActivity.
 */
fun Context.openAddEventActivity(dayCode: String = DateFormatter.getTodayCode(), allowChangingDay: Boolean = false) {
    val newEventIntent = Intent(applicationContext, NewEventActivity::class.java)
    newEventIntent.apply {
        putExtra("new_event_start_ts", getNewEventStartTime(dayCode, allowChangingDay))
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    startActivity(newEventIntent)
}

/**
 * Rebuilds the broadcast PendingIntent with the same receiver class and the same id-based request
 * code as createNotificationBroadcast. Extras are ignored when matching, so this finds that
 * intent, and cancel() invalidates the PendingIntent the alarm holds.
 */
fun Context.cancelEventAlarm(id: Long) {
    Log.d("NotificationReceiver", "onReceive A13 : >>>11")

    val intent = Intent(this, NotificationReceiver::class.java)
    PendingIntent.getBroadcast(this, id.toInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT or
    PendingIntent.FLAG_IMMUTABLE).cancel()
}

/**
 * Runs an export when auto backup is on and the last backup time is earlier than the threshold,
 * converted to epoch seconds.
 */
fun Context.runAutoBackupIfDue() {
    if (getSettings().autoBackupEnabled) {
        val lastDate = getSettings().lastAutoBackupTime
        val maxDate = DateTimeKt.toEpochSeconds(CalendarConstants.lastBackupThreshold())
        if (lastDate < maxDate) {
            exportEventsToIcs()
        }
    }
}

/**
 * Posts the reminder for an event. It works on a copy, so the caller's object is not changed.
 */
fun Context.showEventNotification(originalEvent: Event) {
    var event = originalEvent.copy()

    val now = CalendarConstants.nowMillis()
    val eventStart = if (event.isAllDay) DateFormatter.toStartMillis(DateFormatter.toDayCode(event.startTime)) else event.startTime

    // For repeating events whose first reminder point is already past, the scan walks occurrences
    // in the returned order. It keeps the last occurrence whose reminder point, from the first non
    // -1 offset of reminder3, reminder2 and reminder1 in that order, is not after now. It stops at
    // the first occurrence whose point is still ahead. If all three reminders are -1, first()
    // throws NoSuchElementException.
    if (event.repeatInterval != 0 && (eventStart - event.reminder1 * 60) < now) {
        val occurrences = getEventRepository().getEventsInRange(now - 604800, now + 31536000, event.id!!)

        for (e in occurrences) {
            val start = if (e.isAllDay) DateFormatter.toStartMillis(DateFormatter.toDayCode(e.startTime)) else e.startTime
            val offsets = listOf(e.reminder3, e.reminder2, e.reminder1).filter { it != -1 }.map { it * 60 }
            val needsUpdate = start - offsets.first() > now
            if (needsUpdate) {
                break
            } else {
                event = e
            }
        }
    }

    val pendingIntent = applicationContext.createEventPendingIntent(event)
    val startTime = DateFormatter.formatTime(applicationContext, event.startTime)
    val endTime = DateFormatter.formatTime(applicationContext, event.endTime)

    val localDate = DateFormatter.toLocalDate(event.startTime)

    // Today gives an empty prefix, tomorrow gives the localized word, and any other day gives its
    // formatted date followed by a comma.
    val dayCode = when (localDate) {
        LocalDate.now() -> ""
        LocalDate.now().plusDays(1) -> getString(R.string.tomorrow)
        else -> DateFormatter.formatDate(this, DateFormatter.toDayCode(event.startTime)) + ","
    }

    val timeText = if (event.isAllDay) getString(R.string.all_day) else formatTimeRange(startTime, endTime)
    val description = if (getSettings().showLocation) event.location else event.description
    // Joins the day, the time range or "all day" text, and the location or description (chosen by
    // the showLocation setting). trim() removes the leading space left by today's empty prefix.
    val body = "$dayCode $timeText $description".trim()

    // The lambda needs a val, because event is reassigned above.
    val finalEvent = event
    ensureBackgroundThread {
        if (finalEvent.isTask) {
            getEventRepository().markNotified(finalEvent)
        }

        var eventNotification: Notification? = null
        Log.d("kjhgf", "notifyEvent A13 : >>00>>" + finalEvent.isSports)
        // Sports events notify only when sports notifications are enabled. The bitmap callback
        // posts its own notification, falling back to the standard layout when no logos loaded.
        // load() may return before that callback runs, so the post at the end of this block cannot
        // count on it.
        if (finalEvent.isSports) {
            Log.d("kjhgf","notifyEvent A13 : >>11>>"+getSettings().sportsNotifications)
            if (getSettings().sportsNotifications) {
                val listItems = ArrayList<String>()
                listItems.add(finalEvent.sportsTeam1!!)
                listItems.add(finalEvent.sportsTeam2!!)
                BitmapLoader(this, listItems) { bitmaps ->
                    eventNotification = if (bitmaps.isEmpty()) {
                        buildEventNotification(pendingIntent, finalEvent, body)
                    } else {
                        createSportsNotification(finalEvent, finalEvent.sportsTeam1!!, finalEvent.sportsTeam2!!, bitmaps)
                    }
                    eventNotification?.let {
                        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(finalEvent.id!!.toInt(), it)
                    }
                }.load()
                Log.d("kjhgf", "notifyEvent A13 : >>22>>" + eventNotification)
            }
        } else {
            Log.d("kjhgf", "notifyEvent A13 : >>33>>" + finalEvent.typeId)
            // Type 1 or 8 uses the general layout, 2 birthday, 3 anniversary, 5 meeting and 6
            // travel, each gated by its own setting. Types 10, 7 and 9 are built with no setting
            // check. Any other type uses the general layout when general notifications are on.
            when (finalEvent.typeId) {

                1L, 8L -> {
                    if (getSettings().generalNotifications) {
                        eventNotification = createGeneralNotification(finalEvent)
                    }
                }

                2L -> {
                    if (getSettings().birthdayNotifications) {
                        eventNotification = createBirthdayNotification(finalEvent)
                    }
                }
                3L -> {
                    Log.d("kjhgf", "notifyEvent A13 : >>44>>" + getSettings().anniversaryNotifications)
                    if (getSettings().anniversaryNotifications) {
                        eventNotification = createAnniversaryNotification(finalEvent)
                        Log.d("kjhgf", "notifyEvent A13 : >>55>>" + eventNotification)
                    }
                }

                5L -> {
                    if (getSettings().meetingNotifications) {
                        eventNotification = createMeetingNotification(finalEvent)
                    }
                }

                6L -> {
                    if (getSettings().travelNotifications) {
                        eventNotification = createTravelNotification(finalEvent)
                    }
                }

                10L -> {
                    eventNotification = createPartyNotification(finalEvent)
                }

                7L -> {
                    eventNotification = createHangoutNotification(finalEvent)
                }

                9L -> {
                    eventNotification = createWeddingNotification(finalEvent)
                }

                else -> {
                    if (getSettings().generalNotifications) {
                        eventNotification = createGeneralNotification(finalEvent)
                    }
                }
            }
        }
        // Posting under the event id means a later reminder for the same event replaces the
        // earlier notification, and cancelEventNotification can remove it.
        val notificationManager = this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        try {
            if (eventNotification != null) {
                notificationManager.notify(finalEvent.id!!.toInt(), eventNotification)
            }


        } catch (e: Exception) {
            showError(e)
        }
    }
}

/**
 * Hangout notification with its own layouts and headline. showEventNotification builds it for type
 * 7 without checking any setting.
 */
fun Context.createHangoutNotification(event: Event): Notification {
    val notificationManager = this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    val intent = Intent(this, MapperActivity::class.java)
    intent.addCategory(Intent.CATEGORY_DEFAULT)
    intent.putExtra("click_type", "deeplink")
    intent.putExtra("click_value", "DL_REMINDER_PAGE")
    val pendingIntent = PendingIntent.getActivity(
        this, randomRequestCode(),
        intent,
        if (Build.VERSION.SDK_INT >= 31) {
            PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        })

    var remoteViews = RemoteViews(packageName, R.layout.notification_hangout)
    var bigSmallNView = RemoteViews(packageName, R.layout.notification_small_hangout)
    remoteViews.setTextViewText(R.id.tittle, "You have a hangout today - ${event.title}")
    remoteViews.setTextViewText(R.id.subText, event.description)

    var notification: Notification
    if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
        val channel = NotificationChannel(
            "12345",
            resources.getString(R.string.app_name),
            NotificationManager.IMPORTANCE_HIGH
        )
        channel.description = getString(R.string.hangout)
        notificationManager.createNotificationChannel(channel)
        notification = Notification.Builder(this, "12345")
            .setCustomContentView(bigSmallNView)
            .setCustomBigContentView(remoteViews)
            .apply { this.setSmallIcon(R.drawable.status_app_icon) }
            .build()
    } else {
        notification = NotificationCompat.Builder(this, "12345")
            .setCustomContentView(bigSmallNView)
            .setCustomBigContentView(remoteViews)
            .apply { this.setSmallIcon(R.drawable.status_app_icon) }
            .build()
    }
    notification.contentIntent = pendingIntent

    notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
    notification.defaults = notification.defaults or (Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE)

    return notification
}

/**
 * Service intent for the task action button. Its request code is the event id, like the snooze
 * service intent, but the two point to different service classes, so they stay separate
 * PendingIntents.
 */
private fun Context.createMarkCompletedIntent(event: Event): PendingIntent {
    val intent = Intent(this, MarkCompletedService::class.java).setAction("ACTION_MARK_COMPLETED")
    intent.putExtra("event_id", event.id)
    return PendingIntent.getService(this, event.id!!.toInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
}

/**
 * Returns the app-wide settings object, resolved through applicationContext.
 */
fun Context.getSettings() = AppConfig.instance(applicationContext)

/**
 * Anniversary notification. Its headline puts the event title before the fixed text.
 */
fun Context.createAnniversaryNotification(event: Event): Notification {

    val notificationManager = this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    val intent = Intent(this, MapperActivity::class.java)
    intent.addCategory(Intent.CATEGORY_DEFAULT)
    intent.putExtra("click_type", "deeplink")
    intent.putExtra("click_value", "DL_REMINDER_PAGE")
    val pendingIntent = PendingIntent.getActivity(
        this, randomRequestCode(),
        intent,
        if (Build.VERSION.SDK_INT >= 31) {
            PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        })

    var remoteViews = RemoteViews(packageName, R.layout.notification_anniversary)
    var bigSmallNView = RemoteViews(packageName, R.layout.notification_small_anniversary)
    remoteViews.setTextViewText(R.id.tittle, "${event.title} tied a knot on this date")
    remoteViews.setTextViewText(R.id.subText, event.description)

    var notification: Notification
    if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

        val channel = NotificationChannel(
            "12345",
            resources.getString(R.string.app_name),
            NotificationManager.IMPORTANCE_HIGH
        )
        channel.description = getString(R.string.anniversary)
        notificationManager.createNotificationChannel(channel)
        notification = Notification.Builder(this, "12345")
            .setCustomContentView(bigSmallNView)
            .setCustomBigContentView(remoteViews)
            .apply { this.setSmallIcon(R.drawable.status_app_icon) }
            .build()
    } else {
        notification = NotificationCompat.Builder(this, "12345")
            .setCustomContentView(bigSmallNView)
            .setCustomBigContentView(remoteViews)
            .apply { this.setSmallIcon(R.drawable.status_app_icon) }
            .build()
    }
    notification.contentIntent = pendingIntent
    notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
    notification.defaults = notification.defaults or (Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE)

    return notification
}

/**
 * Shows, right away, every event that has at least one reminder with status 0. The query runs on
 * the calling thread.
 */
fun Context.postPendingNotifications() {
    val events = getEventRepository().getAllEvents().filter {
        it.reminders.any { reminder -> reminder.status == 0 }
    }

    for (event in events) {
        showEventNotification(event)
    }
}

/**
 * The fixed request code 10001 means each new backup alarm replaces the previous one.
 */
fun Context.createAutoBackupIntent(): PendingIntent {
    val intent = Intent(this, AutomaticBackupReceiver::class.java)
    return PendingIntent.getBroadcast(this, 10001, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
}

/**
 * Does nothing when CalDAV sync is off, and the callback is not invoked in that case. Otherwise it
 * syncs accounts in the background and then refreshes all widgets through updateMonthWidget.
 */
fun Context.runCalendarSync(ignoreSyncedCalendars: Boolean, callback: () -> Unit) {
    if (getSettings().isCalDavSynced) {
        ensureBackgroundThread {
            getAccountRepository().syncAccounts(
                updateExisting = false,
                ignoreSyncedAccounts = ignoreSyncedCalendars,
                callback = callback
            )

            updateMonthWidget()
        }
    }
}

/**
 * Birthday notification. The event title is used as the person's name in the headline.
 */
fun Context.createBirthdayNotification(event: Event): Notification {
    val notificationManager = this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    val intent = Intent(this, MapperActivity::class.java)
    intent.addCategory(Intent.CATEGORY_DEFAULT)
    intent.putExtra("click_type", "deeplink")
    intent.putExtra("click_value", "DL_REMINDER_PAGE")
    val pendingIntent = PendingIntent.getActivity(
        this, randomRequestCode(),
        intent,
        if (Build.VERSION.SDK_INT >= 31) {
            PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        })
    var remoteViews = RemoteViews(packageName, R.layout.notification_birthday)
    var bigSmallNView = RemoteViews(packageName, R.layout.notification_small_birthday)
    remoteViews.setTextViewText(R.id.tittle, "Today is ${event.title}'s birthday ")
    remoteViews.setTextViewText(R.id.subText, event.description)
    var notification: Notification
    if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
        val channel = NotificationChannel(
            "12345",
            resources.getString(R.string.app_name),
            NotificationManager.IMPORTANCE_HIGH
        )
        channel.description = getString(R.string.birthday)
        notificationManager.createNotificationChannel(channel)
        notification = Notification.Builder(this, "12345")
            .setCustomContentView(bigSmallNView)
            .setCustomBigContentView(remoteViews)
            .apply { this.setSmallIcon(R.drawable.status_app_icon) }
            .build()
    } else {
        notification = NotificationCompat.Builder(this, "12345")
            .setCustomContentView(bigSmallNView)
            .setCustomBigContentView(remoteViews)
            .apply { this.setSmallIcon(R.drawable.status_app_icon) }
            .build()
    }
    notification.contentIntent = pendingIntent
    notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
    notification.defaults = notification.defaults or (Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE)
    return notification
}

/**
 * Asks the system sync adapter to sync the accounts behind the given calendars. The HashSet keeps
 * each account once, since Account equality uses name and type, even when several calendars share
 * it. Every request is expedited; forceSync also marks it manual and is passed as the second
 * argument of getAccountsByIds.
 */
fun Context.requestCalendarSync(ids: String, forceSync: Boolean) {
    val syncUris = CalendarContract.Calendars.CONTENT_URI
    val treeUri = HashSet<Account>()
    getAccountRepository().getAccountsByIds(ids, forceSync).forEach {
        treeUri.add(Account(it.name, it.accountType))
    }

    val bundle = Bundle().apply {
        putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true)
        if (forceSync) {
            putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true)
        }
    }
    treeUri.forEach {
        ContentResolver.requestSync(it, syncUris.authority, bundle)
    }
}

/**
 * Creates a new repository on every call; it keeps no shared state here.
 */
fun Context.getAccountRepository(): CalendarAccountRepository = CalendarAccountRepository(this)

/**
 * Snooze: cancels the pending alarm, sets a new one mins minutes from now and removes the shown
 * notification; for example, mins 10 adds 600000 ms. A null event does nothing. mins * 60000 is
 * computed as an Int, so values above 35791 wrap around.
 */
fun Context.rescheduleEvent(event: Event?, mins: Int) {
    if (event != null) {
        cancelEventAlarm(event.id!!)
        applicationContext.scheduleEventAlarm(System.currentTimeMillis() + mins * 60000, event, false)
        cancelEventNotification(event.id!!)
    }
}

fun Context.getEventStateDao() = EventsDatabase.instance(applicationContext).stateDao()

/**
 * Re-arms reminder alarms for every upcoming event without toasts, for example after the device's
 * alarms have been cleared.
 */
fun Context.rescheduleAllEvents() {
    val nowTime = CalendarConstants.nowMillis()
    val futureEvents = getEventDao().getUpcoming(nowTime)

    for (evt in futureEvents) {
        scheduleEventReminders(evt, false)
    }
}

/**
 * Always cancels the existing sync alarm first, so false just stops it. True sets a repeating
 * alarm every two hours, first firing two hours from now. Scheduling errors are ignored.
 */
fun Context.scheduleCalDavSync(toggle: Boolean) {
    val intent = Intent(applicationContext, CalDAVSyncReceiver::class.java)
    val pending = PendingIntent.getBroadcast(applicationContext, 10000, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    val alarmManager = this.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    alarmManager.cancel(pending)
    if (toggle) {
        try {
            val interval = AlarmManager.INTERVAL_HOUR * 2
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + interval, interval, pending)
        } catch (ignored: Exception) {
        }
    }
}

/**
 * Flattens events into list rows: an optional section header whenever the section title changes,
 * an optional date header whenever the day changes, then one row per event. For example, two
 * events on day A and one on day B give A's header, two rows, B's header and one row. Every event
 * needs a non-null id.
 */
fun Context.buildListItems(events: List<Event>, displayDate: Boolean = true, displayDivider: Boolean = true): ArrayList<ListRow> {
    val listItems = ArrayList<ListRow>(events.size)
    var prevDateTime = ""
    val showDescription = getSettings().showLocation

    val eventComparator = compareBy<Event> { if (it.isAllDay) DateFormatter.toStartMillis(DateFormatter.toDayCode(it.startTime)) - 1 else it.startTime }
        .thenBy {
            if (it.isAllDay) {
                DateFormatter.toEndMillis(DateFormatter.toDayCode(it.endTime))
            } else {
                it.endTime
            }
        }
        .thenBy { it.title }
    // Events that tie on start, end and title are then ordered by location or by description,
    // following the showLocation setting read above.
    val descriptionComparator = compareBy<Event> { if (showDescription) it.location else it.description }

    val sorted = events
        .sortedWith(eventComparator.then(descriptionComparator))

    val now = CalendarConstants.nowMillis()
    val today = DateFormatter.toDayCode(now)
    var prevSection = ""

    sorted.forEach { event ->
        val fDate = DateFormatter.toDayCode(event.startTime)

        if (displayDivider) {
            val fSection = DateFormatter.sectionTitle(this, fDate)
            if (fSection != prevSection) {
                listItems.add(SectionHeaderRow(fSection))
                prevSection = fSection
            }
        }

        if (fDate != prevDateTime && displayDate) {
            val formattedDate = DateFormatter.dayTitle(fDate)
            val isToday = fDate == today
            // A day counts as past only when it is not today and the event starts before now.
            val isPastDay = !isToday && event.startTime < now
            listItems.add(DateHeaderRow(formattedDate, fDate, isToday, isPastDay))
            prevDateTime = fDate
        }

        // An event counts as having a reminder when its first reminder does not format to the "no
        // reminder" text.
        val hasReminder = formatReminder(event.reminder1) != getString(R.string.no_reminder)

        listItems.add(
            EventListItem(
                event.id!!,
                event.startTime,
                event.endTime,
                event.title,
                event.description,
                event.isAllDay,
                event.color,
                event.location,
                event.isRepeating,
                event.repeatInterval > 0,
                event.isTask,
                event.isCompleted,
                hasReminder,
                event.typeId,
                event.isSports
            )
        )
    }

    return listItems
}

/**
 * Sets one exact wake-up alarm that fires the reminder broadcast for the event. A time already in
 * the past schedules nothing and, if toasts are on, only shows the saving message.
 */
fun Context.scheduleEventAlarm(timeInMillis: Long, event: Event, showToasts: Boolean) {
    Log.d("NotificationReceiver", "handleIntent A13 : >>55>>"+timeInMillis +"//"+ System.currentTimeMillis())
    if (timeInMillis < System.currentTimeMillis()) {
        Log.d("NotificationReceiver", "handleIntent A13 : >>66>>"+showToasts)
        if (showToasts) {
            showToast(R.string.saving)
        }
        return
    }

    // The alarm fires one second after the requested time.
    val adjustedTimeMs = timeInMillis + 1000

    if (showToasts) {
        // The toast shows whole seconds left. An alarm requested 61 s ahead is set 62 s ahead, so
        // 62 is shown.
        val remainingSeconds = ((adjustedTimeMs - System.currentTimeMillis()) / 1000).toInt()
        val timeRemaining = String.format(getString(R.string.time_remaining), formatTimeLeft(remainingSeconds))
        showToastText(timeRemaining)
    }

    Log.d("NotificationReceiver", "handleIntent A13 : >>77>>"+event)

    val intent = createNotificationBroadcast(event)
    val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager

    try {
        Log.d("NotificationReceiver", "handleIntent A13 : >>88>>"+intent)
        // setExactAndAllowWhileIdle with RTC_WAKEUP fires at wall-clock time and wakes the device
        // even in Doze. Any exception from AlarmManager is shown instead of thrown.
        AlarmManagerCompat.setExactAndAllowWhileIdle(alarmManager, AlarmManager.RTC_WAKEUP, adjustedTimeMs, intent)
    } catch (e: Exception) {
        showError(e)
    }
}

/**
 * When auto backup is enabled, sets one exact wake-up alarm at the time given by
 * CalendarConstants.defaultEndDate(), using the fixed backup PendingIntent.
 */
fun Context.scheduleAutoBackup() {
    if (getSettings().autoBackupEnabled) {
        val triggerTime = CalendarConstants.defaultEndDate().millis
        val intent = createAutoBackupIntent()
        val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager

        try {
            AlarmManagerCompat.setExactAndAllowWhileIdle(alarmManager, AlarmManager.RTC_WAKEUP, triggerTime, intent)
        } catch (e: Exception) {
            showError(e)
        }
    }
}

/**
 * Reverse of getEventTypeName: matches a localized type name to its id. An unrecognised name
 * returns 0, and the first matching branch wins if two strings are equal.
 */
fun Context.getEventTypeId(type: String): Int {
    return when (type) {
        getString(R.string.birthday) -> 2
        getString(R.string.anniversary) -> 3
        getString(R.string.meeting) -> 5
        getString(R.string.travelling) -> 6
        getString(R.string.hangout) -> 7
        getString(R.string.classes) -> 8
        getString(R.string.wedding) -> 9
        getString(R.string.party) -> 10
        getString(R.string.general) -> 1
        else -> 0
    }
}

/**
 * Arms only the next reminder for an event. Reminders with status 0 become offsets in seconds.
 * Occurrences are scanned in order, and for each one the offsets in list order; the first point
 * after now is scheduled and the callback returns. For example, startSeconds 5000, offset 600 and
 * nowTime 4000 give 4400, which is later than 4000, so the alarm is set at 4400000 ms.
 */
fun Context.scheduleEventReminders(event: Event, showToasts: Boolean) {
    val reminders = event.reminders.filter { it.status == 0 }.toMutableList()

    Log.d("NotificationReceiver", "handleIntent A13 : >>22>>"+reminders)

    if (reminders.isEmpty()) {
        Log.d("NotificationReceiver", "handleIntent A13 : >>33>>"+showToasts)
        if (showToasts) {
            showToast(R.string.saving)
        }
        return
    }

    val nowTime = CalendarConstants.nowMillis()
    val reminderOffsets = reminders.map { it.minutes * 60 }.toMutableList()
    val futureWindow = nowTime + 31536000

    Log.d("NotificationReceiver", "handleIntent A13 : >>44>>"+nowTime+" "+futureWindow +" "+ event.id)

    val eventPickup = getEventRepository()
    // The occurrence passed on, not the original event, goes into the alarm, so the broadcast
    // carries that occurrence's start time.
    eventPickup.getEventsForReminders(
        nowTime,
        futureWindow,
        eventId = event.id!!,
        includeTasks = false
    ) { occurrences ->
        Log.d("NotificationReceiver", "handleIntent A13 : >>55>>"+occurrences)
        for (occurrence in occurrences) {
            for (offset in reminderOffsets) {
                if (occurrence.startSeconds - offset > nowTime) {
                    Log.d("NotificationReceiver", "handleIntent A13 : >>66>>"+occurrence)
                    val nextNotificationTimeMillis = (occurrence.startSeconds - offset) * 1000L
                    scheduleEventAlarm(nextNotificationTimeMillis, occurrence, showToasts)
                    return@getEventsForReminders
                }
            }
        }

        // Reached only when no occurrence in the window has a future reminder point.
        if (showToasts) {
            showToast(R.string.saving)
        }
    }

}


/**
 * Builds, but does not start, the detail screen intent for a list row. It carries the id, colour,
 * occurrence time, completion state and type.
 */
fun Context.createEventIntent(event: EventListItem): Intent {
    val activityClass = CalendarConstants.getDetailActivityClass()
    val intent = Intent(this, activityClass).apply {
        putExtra("event_id", event.id)
        putExtra("event_colour", event.color)
        putExtra("event_occurrence_ts", event.occurrenceTs)
        putExtra("is_task_completed", event.isCompleted)
        putExtra("EVENT_TYPE", event.typeId)
    }
    return intent
}

/**
 * Sends an update broadcast to the date widget provider only when at least one such widget exists.
 * It returns early if the widget manager or id list is missing.
 */
fun Context.updateDateWidget() {
    val appWidgetManager = AppWidgetManager.getInstance(applicationContext) ?: return
    val widgetIds = appWidgetManager.getAppWidgetIds(ComponentName(applicationContext, MyWidgetDateProvider::class.java)) ?: return
    if (widgetIds.isNotEmpty()) {
        val intent = Intent(applicationContext, MyWidgetDateProvider::class.java).apply {
            action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds)
        }
        sendBroadcast(intent)
    }
}

/**
 * Broadcasts an update to the list widgets. It also tells their collection views that their data
 * changed, so the list adapters reload their rows.
 */
fun Context.updateListWidget() {
    val appWidgetManager = AppWidgetManager.getInstance(applicationContext) ?: return
    val widgetIds = appWidgetManager.getAppWidgetIds(ComponentName(applicationContext, MyWidgetListProvider::class.java)) ?: return
    if (widgetIds.isNotEmpty()) {
        val intent = Intent(applicationContext, MyWidgetListProvider::class.java).apply {
            action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds)
        }
        sendBroadcast(intent)
    }

    val appId = AppWidgetManager.getInstance(applicationContext)
    appId?.notifyAppWidgetViewDataChanged(widgetIds, R.id.widget_event_list)
}

/**
 * Moves the date's fields into UTC and to the start of the day, and returns an ISO string. When
 * the locale week start is in use, the day is not shifted.
 */
fun Context.getWeekStart(date: DateTime): String {
    var weekStart = date.withZoneRetainFields(DateTimeZone.UTC).withTimeAtStartOfDay()
    if (!getSettings().useLocaleWeekStart) {
        if (getSettings().startWeekOnSunday) {
            weekStart = if (weekStart.dayOfWeek == DateTimeConstants.SUNDAY) {
                weekStart
            } else {
                // Joda weeks run Monday to Sunday, so withDayOfWeek(SUNDAY) alone would move
                // forward. Stepping back one week first gives the Sunday just before; for a
                // Wednesday it returns the previous Sunday.
                weekStart.minusWeeks(1).withDayOfWeek(DateTimeConstants.SUNDAY)
            }
        } else {
            // Moves to the Monday of the same Monday-to-Sunday week.
            weekStart = weekStart.withDayOfWeek(DateTimeConstants.MONDAY)
        }
    }
    return weekStart.toString()
}

/**
 * Completion is stored per occurrence. Marking complete sets bit 8 and saves an override with
 * those flags. Unmarking clears the bit and deletes the override. The caller's event object is
 * changed in place.
 */
fun Context.setEventCompleted(event: Event, completed: Boolean) {
    if (completed) {
        event.flags = event.flags or 8
        val override = EventOverride(null, event.id!!, event.startTime, event.flags)
        getEventStateDao().insertOverride(override)
    } else {
        event.flags = IntUtils.removeFlag(event.flags, 8)
        getEventStateDao().deleteOverride(event.id!!, event.startTime)
    }

    // The base event row is always written with bit 8 cleared, so only the override records
    // completion.
    getEventDao().updateFlags(event.id!!, IntUtils.removeFlag(event.flags, 8))
}

/**
 * Normalizes a date the same way as getWeekStart, without the week shift.
 */
fun Context.getDateString(date: DateTime): String {
    return date.withZoneRetainFields(DateTimeZone.UTC).withTimeAtStartOfDay().toString()
}

/**
 * Refreshes the month widgets, then always the list and date widgets, even when no month widget
 * exists.
 */
fun Context.updateMonthWidget() {
    val appWidgetManager = AppWidgetManager.getInstance(applicationContext) ?: return
    val widgetIds = appWidgetManager.getAppWidgetIds(ComponentName(applicationContext, MyWidgetMonthlyProvider::class.java)) ?: return
    if (widgetIds.isNotEmpty()) {
        val intent = Intent(applicationContext, MyWidgetMonthlyProvider::class.java).apply {
            action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds)
        }
        sendBroadcast(intent)
    }

    updateListWidget()
    updateDateWidget()
}

/**
 * General notification, used for types 1 and 8 and for unknown types. It has the same structure
 * and tap target as the meeting notification.
 */
fun Context.createGeneralNotification(event: Event): Notification {
    val notificationManager = this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    val intent = Intent(this, MapperActivity::class.java)
    intent.addCategory(Intent.CATEGORY_DEFAULT)
    intent.putExtra("click_type", "deeplink")
    intent.putExtra("click_value", "DL_REMINDER_PAGE")
    val pendingIntent = PendingIntent.getActivity(
        this, randomRequestCode(),
        intent,
        if (Build.VERSION.SDK_INT >= 31) {
            PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        })

    var remoteViews = RemoteViews(packageName, R.layout.notification_general)
    var bigSmallNView = RemoteViews(packageName, R.layout.notification_small_general)
    remoteViews.setTextViewText(R.id.tittle, "Check out an event today- ${event.title}")
    remoteViews.setTextViewText(R.id.subText, event.description)

    var notification: Notification
    if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
        val channel = NotificationChannel(
            "12345",
            resources.getString(R.string.app_name),
            NotificationManager.IMPORTANCE_HIGH
        )
        channel.description = getString(R.string.general)
        notificationManager.createNotificationChannel(channel)
        notification = Notification.Builder(this, "12345")
            .setCustomContentView(bigSmallNView)
            .setCustomBigContentView(remoteViews)
            .apply { this.setSmallIcon(R.drawable.status_app_icon) }
            .build()
    } else {
        notification = NotificationCompat.Builder(this, "12345")
            .setCustomContentView(bigSmallNView)
            .setCustomBigContentView(remoteViews)
            .apply { this.setSmallIcon(R.drawable.status_app_icon) }
            .build()
    }

    notification.contentIntent = pendingIntent
    // hide the notification after its selected
    notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
    notification.defaults = notification.defaults or (Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE)

    return notification
}

fun Context.getReminderDao() = EventsDatabase.instance(applicationContext).reminderDao()

// Gives every stored event without a unique id a newly generated one.
fun Context.fillMissingUniqueIds(callback: () -> Unit) {
    // Runs on a background thread, so the callback also runs there. The callback is invoked only
    // when at least one id was generated.
    ensureBackgroundThread {
        val events = getEventDao().getAllEvents()
        var updatedEvents = 0
        for (event in events) {
            if (event.uniqueId.isEmpty()) {
                getEventDao().updateUniqueId(CalendarConstants.generateUniqueId(), event.id!!)
                updatedEvents++
            }
        }
        if (updatedEvents > 0) {
            callback()
        }
    }
}

fun Context.getEventDao() = EventsDatabase.instance(applicationContext).eventDao()

fun Context.getEventRepository() = EventRepository(this)

fun Context.getEventTypeDao() = EventsDatabase.instance(applicationContext).typeDao()

/**
 * Removes the posted notification, using the same truncated id that showEventNotification posts
 * under.
 */
fun Context.cancelEventNotification(id: Long){
    val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    notificationManager.cancel(id.toInt())
}

/**
 * Times that are the same string are shown once; otherwise they are joined with an en dash, as in
 * "10:00 – 11:00".
 */
private fun formatTimeRange(startTime: String, endTime: String): String {
    return if (startTime != endTime) {
        "$startTime \u2013 $endTime"
    } else {
        startTime
    }
}
