/*
 * Captures microphone audio on its own thread and appends it as raw samples to the session's
 * recording file through PcmReader. The constructor stores the session settings. run raises thread
 * priority, truncates the file to the samples already counted, sizes and starts an AudioRecord,
 * and then loops. Each pass reads into a buffer sized under lock and writes the samples, until the
 * thread is interrupted or a read returns nothing. The finally block always closes the file,
 * releases the recorder and reports the stop to RecordingRegistry.
 */
package app.recording;

import android.content.Context;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Process;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.Arrays;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class RecordingThread extends Thread {
    /**
     * Monitor held while the buffer length is compared with frameSize and reallocated at the top
     * of each loop pass.
     */
    private final Object lock;
    private int frameSize;
    private int initialFrameSize;
    /**
     * Samples already in the file; used as the truncation point on start and increased by every
     * write.
     */
    private long sampleCount;
    private int sampleRate;
    private int sessionNumber;
    private Context context;

    private RecordingHelper fileManager;
    private final String logTag;

    /**
     * The buffer length comes from maxFrameSize, which initializes both frameSize and
     * initialFrameSize.
     */
    public RecordingThread(Context context, int sessionId, int sampleRate, long sampleCount, int maxFrameSize, int frameSize) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.logTag = RecordingThread.class.getSimpleName();
        this.lock = new Object();

        System.out.println("<<<checking RecordingThread.RecordingThread");
        this.fileManager = new RecordingHelper(context);
        this.context = context;
        this.sessionNumber = sessionId;
        this.sampleCount = sampleCount;
        this.sampleRate = sampleRate;
        this.initialFrameSize = maxFrameSize;
        this.frameSize = maxFrameSize;
        System.out.println(
                "RecordingThread.RecordingThread " + sessionId + " " + sampleRate + " "
                        + this.sampleCount + " " + initialFrameSize + " " + maxFrameSize
        );
    }

    @Override
    public void run() {
        AudioRecord recorder = null;

        PcmReader pcmReader = null;
        short[] buffer = null;

        System.out.println("<<<checking RecordingThread.run");

        // Failing to reach the urgent audio priority is only logged; recording continues.
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
        int priority = Process.getThreadPriority(Process.myTid());
        if (priority != Process.THREAD_PRIORITY_URGENT_AUDIO) {
            Log.e(this.logTag, "Unable to set Thread Priority " + Process.THREAD_PRIORITY_URGENT_AUDIO);
        }
        
        try {

            pcmReader = new PcmReader(this.fileManager.getRecordingFile());

            // Cuts the file back to sampleCount samples so a resumed session continues exactly
            // after the last counted sample.
            pcmReader.openForAppend(this.sampleCount);

            PcmReader.AudioUtils deviceAudio = PcmReader.utils;
            // The bit depth and channel constants are passed as the format arguments. Negative
            // error codes, or zero, are rejected just below.
            int minByteSize = AudioRecord.getMinBufferSize(
                    this.sampleRate,
                    deviceAudio.getBitDepth(),
                    deviceAudio.getChannelCount()
            );

            if (minByteSize <= 0) {
                throw new RuntimeException("Unable to initialize AudioRecord: Bad audio values");
            }

            String encoding = PreferenceManager.getDefaultSharedPreferences(context).getString("encoding", "wav");

            // Ensures at least sampleRate bytes, since the factor is 1 at 16-bit depth. For
            // example, at 44100 Hz a smaller minimum becomes 44100.
            minByteSize = Math.max(
                    this.sampleRate * (deviceAudio.getBitDepth() == 16 ? 1 : 2),
                    minByteSize
            );
            System.out.println("RecordingThread.run1 " + minByteSize);

            // For the wav encoding, a size in [11000, 12000) is raised to 16000. For example, at
            // 11025 Hz the size 11025 becomes 16000.
            minByteSize = "wav".equals(encoding) &&
            minByteSize >= 11000 && minByteSize < 12000 ?16000: minByteSize;
            System.out.println("RecordingThread.run2 " + minByteSize);

            recorder = new AudioRecord(
                    MediaRecorder.AudioSource.MIC,
                    this.sampleRate,
                    deviceAudio.getBitDepth(),
                    deviceAudio.getChannelCount(),
                    minByteSize
            );

            // The exception thrown in the else branch is caught below, and the finally block still
            // releases resources.
            if (recorder.getState() == AudioRecord.STATE_INITIALIZED) {
                long lastRecordedTime = System.currentTimeMillis();

                recorder.startRecording();

                // Equals sampleRate at 16-bit depth; it bounds sampleCountSession.
                int bufferMaxSamples = this.sampleRate * 1 * (deviceAudio.getBitDepth() == 16 ? 1 : 2);

                // Samples are only written once enough time has passed since the first read
                boolean recordingStarted = false;
                int sampleCountSession = 0;

                while (!Thread.currentThread().isInterrupted()) {

                    System.out.println("RecordingThread.RecordingThread  " + this.sampleRate + " " + this.sampleCount + " " + this.initialFrameSize + " " + this.frameSize);

                    System.out.println("RecordingThread.run in while ");
                    synchronized (this.lock) {
                        System.out.println("RecordingThread.run in while inside1 ");

                        // The buffer is reused unless it is missing or frameSize changed.
                        if (buffer == null || buffer.length != this.frameSize) {
                            System.out.println("RecordingThread.run in while inside2 ");

                            buffer = new short[this.frameSize];
                        }

                        Unit unit = Unit.INSTANCE;
                    }

                    // Returns the number of shorts read; zero or a negative error code ends the
                    // loop.
                    int samplesRead = recorder.read(buffer, 0, buffer.length);
                    System.out.println("RecordingThread.run in while- " + samplesRead);

                    if (samplesRead <= 0) {
                        break;
                    }
                    int shortsRead = samplesRead;

                    long currentTime = System.currentTimeMillis();
                    // Elapsed time converted to samples, e.g. 100 ms at 44100 Hz gives 4410.
                    long lengthInMillis = (currentTime - lastRecordedTime) * this.sampleRate / 1000;
                    if (PcmReader.utils.getBitDepth() != 16) {
                        samplesRead /= 2;
                    }

                    System.out.println("RecordingThread.run in while1 " + recordingStarted);

                    // Until the first write, reads are discarded unless the time since the
                    // previous read covers the samples read. At 44100 Hz, 1024 samples need 24 ms,
                    // since 23 ms gives only 1014. After the first write, every read is kept.
                    if (recordingStarted || lengthInMillis >= samplesRead) {
                        System.out.println("RecordingThread.run in while2 ");
                        // A partial read is copied so that only the samples actually read reach
                        // the file.
                        pcmReader.writeSamples(shortsRead == buffer.length ? buffer : Arrays.copyOf(buffer, shortsRead));

                        this.sampleCount += samplesRead;
                        sampleCountSession += samplesRead;

                        // Wraps the per-session count by subtracting bufferMaxSamples once per
                        // write.
                        if (sampleCountSession > bufferMaxSamples) {
                            sampleCountSession -= bufferMaxSamples;
                        }

                        lastRecordedTime = currentTime;
                        recordingStarted = true;
                    } else {
                        lastRecordedTime = currentTime;
                    }
                }
            } else {
                throw new RuntimeException("Unable to initialize AudioRecord");
            }

        } catch (RuntimeException e) {
            // PcmReader wraps its IOExceptions in RuntimeException, so file errors end up here as
            // well as AudioRecord setup failures.
            System.out.println("RecordingThread.run exception " + e);
            e.printStackTrace();
        } finally {
            if (pcmReader != null) {
                pcmReader.close();
            }
            if (recorder != null) {
                recorder.release();
            }

            // Runs on every exit path, so the registry hears about normal stops and failures
            // alike.
            RecordingRegistry.Companion.onRecordingStopped(this.context);
        }
    }
}
