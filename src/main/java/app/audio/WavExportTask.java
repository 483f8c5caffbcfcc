/*
 * Copies the samples of a recorded file into a PcmConsumer on a background thread, reporting each
 * chunk, the end and failures through callbacks. start stores the worker thread before starting
 * it. The worker reads chunks from a PcmReader, hands each to the sink, and posts callbacks to a
 * Handler made in the constructor. The worker and getProgress share processedSamples and
 * totalSamples, and updates and reads of processedSamples lock the worker Thread object.
 */
package app.audio;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.util.Arrays;

import app.recording.PcmReader;

import kotlin.jvm.internal.Intrinsics;

public final class WavExportTask {
    private Context context;
    private Handler handler;
    private File outputFile;
    private PcmConsumer sink;
    private long totalSamples;
    private Throwable error;
    private long processedSamples;
    private Thread thread;
    private final String tag = WavExportTask.class.getSimpleName();

    public WavExportTask(Context context, File file, PcmConsumer pcmConsumer) {
        this.context = context;
        this.outputFile = file;
        this.sink = pcmConsumer;
        // new Handler() binds to the Looper of the constructing thread, so the task must be built
        // on a Looper thread, and every callback runs there.
        this.handler = new Handler();
    }

    private static final void runRecording$lambda$0(WavExportTask wavExportTask, Runnable onDone, Runnable onChunk, Runnable onError) {
        Intrinsics.checkNotNullParameter(wavExportTask, "this$0");
        wavExportTask.processedSamples = 0L;
        File file = wavExportTask.outputFile;
        Intrinsics.checkNotNull(file);
        PcmReader pcmReader = null;
        try {
            pcmReader = new PcmReader(file);
            wavExportTask.totalSamples = pcmReader.getSampleCount();
            short[] chunk = new short[100 * 10];
            pcmReader.openForRead(100 * 10);
            // Interruption ends the loop without posting onDone or onError; the finally block
            // still closes sink and reader.
            while (!Thread.currentThread().isInterrupted()) {
                long read = pcmReader.readSamples(chunk);
                if (read <= 0) {
                    Intrinsics.checkNotNull(onDone);
                    wavExportTask.handler.post(onDone);
                    return;
                } else {
                    PcmConsumer pcmConsumer = wavExportTask.sink;
                    Intrinsics.checkNotNull(pcmConsumer);
                    // A short last read is copied to its exact length so the sink sees no stale
                    // samples; full reads pass the reused chunk array itself, so the sink must be
                    // done with it before write returns.
                    pcmConsumer.write(read < chunk.length ? Arrays.copyOf(chunk, (int) read) : chunk);
                    Intrinsics.checkNotNull(onChunk);
                    wavExportTask.handler.post(onChunk);
                    Thread thread = wavExportTask.thread;
                    Intrinsics.checkNotNull(thread);
                    synchronized (thread) {
                        wavExportTask.processedSamples += read;
                    }
                }
            }
        } catch (Exception e) {
            Log.e(wavExportTask.tag, "Exception", e);
            wavExportTask.error = e;
            Intrinsics.checkNotNull(onError);
            wavExportTask.handler.post(onError);
        } finally {
            PcmConsumer pcmConsumer2 = wavExportTask.sink;
            Intrinsics.checkNotNull(pcmConsumer2);
            pcmConsumer2.close();
            if (pcmReader != null) {
                pcmReader.close();
            }
        }
    }

    public final void start(final Runnable onChunk, final Runnable onDone, final Runnable onError) {
        // onDone is posted when reading ends, onChunk after each chunk, onError on failure
        Thread thread = new Thread(() -> WavExportTask.runRecording$lambda$0(this, onDone, onChunk, onError));
        this.thread = thread;
        thread.start();
    }

    public final Throwable getError() {
        return this.error;
    }

    /**
     * Needs start to have run, since it locks the worker Thread, and a nonzero totalSamples, or
     * the long division throws ArithmeticException; for example 2500 processed of 10000 gives 25.
     */
    public final int getProgress() {
        Thread thread = this.thread;
        Intrinsics.checkNotNull(thread);
        int progress;
        synchronized (thread) {
            progress = (int) ((WavExportTask.this.processedSamples * 100) / WavExportTask.this.totalSamples);
        }
        return progress;
    }
}
