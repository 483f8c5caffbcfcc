package helpers

import org.joda.time.DateTime
import java.util.UUID

object CalendarConstants {
    private const val AUTO_BACKUP_HOUR = 6

    /** The current time in epoch seconds, the unit of every event timestamp. */
    @JvmStatic
    fun nowMillis() = System.currentTimeMillis() / 1000L

    /** The next automatic backup: tomorrow at 06:00. */
    fun defaultEndDate(): DateTime = DateTime.now().plusDays(1).withTimeAtStartOfDay().withHourOfDay(AUTO_BACKUP_HOUR)

    /** Today's backup slot; a backup older than this is due. */
    fun lastBackupThreshold(): DateTime = defaultEndDate().minusDays(1)

    fun generateUniqueId() = UUID.randomUUID().toString()
}

/** Today's 00:00 in epoch seconds. */
fun getDayStartTs() = DateTime.now().withTimeAtStartOfDay().millis / 1000L
