package app.work;

import android.content.Context;
import android.content.Intent;

import androidx.work.ForegroundInfo;
import androidx.work.ForegroundUpdater;
import androidx.work.Logger;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.utils.futures.SettableFuture;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.UUID;

/**
 * Moves running work to the foreground by handing its notification info to the processor and then
 * starting the foreground service.
 */
public class WorkForegroundUpdater implements ForegroundUpdater {

    private static final String TAG = Logger.tagWithPrefix("WMFgUpdater");

    final t1.q_2 workSpecDao;
    final s1.a_2 foregroundProcessor;
    private final v1.a_2 taskExecutor;

    public WorkForegroundUpdater(WorkDatabase database,
                                 s1.a_2 foregroundProcessor,
                                 v1.a_2 taskExecutor) {
        this.foregroundProcessor = foregroundProcessor;
        this.taskExecutor = taskExecutor;
        this.workSpecDao = database.j();
    }

    @Override
    public ListenableFuture<Void> setForegroundAsync(
            final Context context,
            final UUID workSpecId,
            final ForegroundInfo foregroundInfo) {
        // Completed only from the executor task, so callers see failures through this future,
        // never as a thrown exception.
        final SettableFuture<Void> future = SettableFuture.create();
        taskExecutor.b(new Runnable() {
            @Override
            public void run() {
                try {
                    // If the future was cancelled before the task ran, the work is skipped, and
                    // the set(null) below then has no effect.
                    if (!future.isCancelled()) {
                        String workSpecIdStr = workSpecId.toString();
                        WorkInfo.State state = workSpecDao.g(workSpecIdStr);
                        // An unknown id and a finished state are both rejected, and the future
                        // fails with this exception.
                        if (state == null || state.isFinished()) {
                            throw new IllegalStateException(
                                    "Calls to setForegroundAsync() must complete before a "
                                            + "ListenableWorker signals completion of work by "
                                            + "returning an instance of "
                                            + "Result" + "."
                            );
                        } else {
                            // Registered with the processor before the service start below.
                            foregroundProcessor.b(
                                    workSpecIdStr,
                                    foregroundInfo);
                        }

                        Intent intent =
                                androidx.work.impl.foreground.a_2.a(context,
                                        workSpecIdStr,
                                        foregroundInfo);
                        context.startService(intent);
                    }
                    future.set(null);
                } catch (Throwable throwable) {
                    future.setException(throwable);
                }
            }
        });
        return future;
    }
}
