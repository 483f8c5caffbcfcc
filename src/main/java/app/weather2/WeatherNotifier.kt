/*
 * Builds and posts one weather notification from a WeatherModel and a map of pre-downloaded icon
 * bitmaps keyed by image URL. showWeatherNotification fills a collapsed RemoteViews layout (city,
 * temperature, condition) and an expanded one (temperature, first forecast day's date, condition,
 * AQI summary), formatting values through WeatherUtils. One PendingIntent that opens the deep-link
 * activity is attached to the expanded view's container and to the notification itself. On Android
 * O and later it first registers the channel built by createChannel, whose ID must match the one
 * given to the builder.
 */
package app.weather2

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.config.AppConstants
import model.WeatherModel
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R.id as IdResources
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R.layout as LayoutResources
import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R.drawable as ResDrawable
import java.util.Random

object    WeatherNotifier   {


    /**
     * Shared by the builder and createChannel; the notification only shows on O+ if both use the
     * same ID.
     */
    private var channelId = "105"

    /**
     * Returns a value from 10 to 99 (nextInt(90) yields 0..89, plus 10), used both as the
     * notification ID and the PendingIntent request code.
     */
    private fun randomId(): Int {
        val r = Random()
        return r.nextInt(90) + 10
    }

    fun showWeatherNotification(
        ctx: Context,
        weatherModel: WeatherModel?,
        mBitmap: Map<String, Bitmap>
    ) {


        // The icon is looked up by the current weather image URL; the !! operators throw if the
        // model, response, image or URL is null, while a URL missing from the map just yields a
        // null bitmap.
        val bitmap = mBitmap[weatherModel?.response?.currentWeather?.image!!.url!!]

        val notificationId = randomId()

        val notificationManager = ctx.getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager

        val notificationIntent = Intent(AppConstants.DEEP_LINK_ACTION)
        notificationIntent.addCategory("android.intent.category.DEFAULT")
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        notificationIntent.putExtra("click_type", "deeplink")
        notificationIntent.putExtra("click_value", "DL_KEY_WEATHER")

        // Collapsed view: a single line of the form "<city> , <temperature> <description>", where
        // any null part prints as "null" through string templates.
        val notificationSmall = RemoteViews(ctx.packageName, LayoutResources.weatherNotification)
        notificationSmall.setTextViewText(
            IdResources.notificationTitle, "${weatherModel?.response?.cityInfo?.name} , ${
                WeatherUtils.formatTemperature(ctx, weatherModel?.response?.currentWeather?.temperature)
            } ${weatherModel?.response?.currentWeather?.image?.description}"
        )


        notificationSmall.setImageViewBitmap(IdResources.notificationIcon, bitmap)

        val notificationLarge =
            RemoteViews(ctx.packageName, LayoutResources.weatherNotificationBig)

        // The forecast day list must be non-null or !! throws; when it is empty, dayData is null
        // and formatDate(null) falls into its catch, leaving the date text empty.
        val forecast = weatherModel?.response?.forecast?.days!!
        val dayData = if (forecast.isNotEmpty()) forecast[0] else null

        notificationLarge.setTextViewText(
            IdResources.temperatureText,
            WeatherUtils.formatTemperature(ctx, weatherModel.response?.currentWeather?.temperature)
        )
        notificationLarge.setTextViewText(
            IdResources.dateText,
            WeatherUtils.formatDate(dayData?.date)
        )
        notificationLarge.setTextViewText(
            IdResources.conditionText,
            weatherModel.response?.currentWeather?.image?.description
        )

        // String templates turn a null AQI or city name into the text "null", which buildSummary
        // then embeds as is.
        val aqi="${weatherModel.response?.currentWeather?.conditions?.aqi}"
        val cityname = "${weatherModel.response?.cityInfo?.name}"

        notificationLarge.setTextViewText(
            IdResources.aqiText,WeatherUtils.buildSummary(ctx,aqi,cityname)
        )

        notificationLarge.setImageViewBitmap(IdResources.notificationIcon, bitmap)

        // From Android S a mutability flag is required, so the immutable form is used; earlier
        // versions use FLAG_UPDATE_CURRENT so an existing matching PendingIntent takes the new
        // extras.
        val notificationContainer = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                ctx,
                notificationId,
                notificationIntent,
                PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getActivity(
                ctx,
                notificationId,
                notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        notificationLarge.setOnClickPendingIntent(
            IdResources.notificationContainer,
            notificationContainer
        )

        // Channels exist only from Android O; re-creating an existing channel ID does not change
        // its importance, so repeated calls are harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            notificationManager.createNotificationChannel(createChannel())

        val notificationBuilder = NotificationCompat.Builder(ctx, channelId)
            .setContentTitle(weatherModel?.response?.cityInfo?.name)
            .setSmallIcon(ResDrawable.notificationSmallIcon)
            .setCustomContentView(notificationSmall)
            .setCustomBigContentView(notificationLarge)

        notificationBuilder.setContentIntent(notificationContainer)

        val notification = notificationBuilder.build()

        // AUTO_CANCEL removes the notification when tapped; the sound and vibrate defaults only
        // apply below Android O, where channel settings do not govern them.
        notification.contentIntent = notificationContainer
        notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
        notification.defaults =
            notification.defaults or Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE


        notificationManager.notify(notificationId, notification)
    }


    /**
     * NotificationChannel exists only from API 26, so callers must guard the call as
     * showWeatherNotification does; IMPORTANCE_HIGH lets the notification appear as a heads-up
     * banner.
     */
    fun createChannel(): NotificationChannel {

        val weatherChannel = NotificationChannel(
            channelId,
            "Weather",
            NotificationManager.IMPORTANCE_HIGH

        )

        weatherChannel.description = "Weather Notification"

        return weatherChannel
    }
}
