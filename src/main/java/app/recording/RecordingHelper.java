package app.recording;

import android.content.Context;

import java.io.File;

/**
 * Where a recording's raw PCM samples are captured before they are exported as WAV.
 */
public final class RecordingHelper {
    private final Context context;

    public RecordingHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public File getRecordingFile() {
        return new File(context.getCacheDir(), "recording.pcm");
    }
}
