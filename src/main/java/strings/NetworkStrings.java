package strings;

import com.q4u.calendar.event.scheduler.planer.meeting.reminder.hinducalendar.R;

/** String resources of the network helpers. */
public final class NetworkStrings {
    public static final int noInternetConnection = R.string.no_internet_connection;

    private NetworkStrings() {
    }
}
