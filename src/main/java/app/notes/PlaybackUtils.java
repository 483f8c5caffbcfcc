/*
 * Converts playback values: milliseconds to a clock string, a position to a whole percent, and a
 * percent to a volume.
 */
package app.notes;

public final class PlaybackUtils {

    public final String formatDuration(long millis) {
        // For example, 3,725,000 ms gives 1:2:05; minutes are never zero-padded.
        long hours = millis / 3_600_000;
        long rem   = millis % 3_600_000;
        long mins  = rem / 60_000;
        long secs  = (rem % 60_000) / 1000;

        StringBuilder sb = new StringBuilder();
        if (hours > 0) {
            sb.append(hours).append(":");
        }
        sb.append(mins).append(":")
                .append(secs < 10 ? "0" + secs : String.valueOf(secs));
        return sb.toString();
    }

    public final int percentOf(long current, long duration) {
        return (int) (((double) (current / 1000) / (double) (duration / 1000)) * 100);
    }

    public final int scaleVolume(int progressPercent, int maxVol) {
        // maxVol is cut to whole thousands first: 50 percent of 15,500 gives 0.5 × 15 = 7.5,
        // truncated to 7, then 7000.
        return (int) (((double) progressPercent / 100.0d) * (maxVol / 1000)) * 1000;
    }
}
