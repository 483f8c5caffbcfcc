/*
 * Implements WorkManager's ForegroundUpdater. A request to move a work item into the foreground is
 * handled on the background executor, which looks up the item's state and asks the
 * ForegroundProcessor to start it in the foreground. It then sends the system foreground service a
 * start intent built from the same id and ForegroundInfo. The returned future completes with null
 * on success or cancellation, or with whatever exception was thrown along the way.
 */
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

public class WorkForegroundUpdater implements ForegroundUpdater {

    private static final String TAG = Logger.tagWithPrefix("WMFgUpdater");

    /**
     * Taken from the database once in the constructor and reused for every state lookup.
     */
    final androidx.work.impl.model.WorkSpecDao workSpecDao;
    final androidx.work.impl.foreground.ForegroundProcessor foregroundProcessor;
    private final androidx.work.impl.utils.taskexecutor.TaskExecutor taskExecutor;

    public WorkForegroundUpdater(WorkDatabase database,
                                 androidx.work.impl.foreground.ForegroundProcessor foregroundProcessor,
                                 androidx.work.impl.utils.taskexecutor.TaskExecutor taskExecutor) {
        this.foregroundProcessor = foregroundProcessor;
        this.taskExecutor = taskExecutor;
        this.workSpecDao = database.workSpecDao();
    }

    @Override
    public ListenableFuture<Void> setForegroundAsync(
            final Context context,
            final UUID workSpecId,
            final ForegroundInfo foregroundInfo) {
        // Returned at once, while the actual work runs later on the executor thread.
        final SettableFuture<Void> future = SettableFuture.create();
        taskExecutor.executeOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // If the future was cancelled before the task runs, all work is skipped, and
                    // the later set call has no effect on it.
                    if (!future.isCancelled()) {
                        String workSpecIdStr = workSpecId.toString();
                        WorkInfo.State state = workSpecDao.getState(workSpecIdStr);
                        // A missing row or a finished state (succeeded, failed or cancelled) means
                        // the worker has already returned its result, so promoting it now is
                        // refused.
                        if (state == null || state.isFinished()) {
                            throw new IllegalStateException(
                                    "Calls to setForegroundAsync() must complete before a "
                                            + "ListenableWorker signals completion of work by "
                                            + "returning an instance of "
                                            + "Result" + "."
                            );
                        } else {
                            foregroundProcessor.startForeground(
                                    workSpecIdStr,
                                    foregroundInfo);
                        }

                        // Reached only if startForeground returned without throwing. Any exception
                        // skips the service start.
                        Intent intent =
                                androidx.work.impl.foreground.SystemForegroundDispatcher.createStartForegroundIntent(context,
                                        workSpecIdStr,
                                        foregroundInfo);
                        context.startService(intent);
                    }
                    future.set(null);
                } catch (Throwable throwable) {
                    // Catching Throwable sends every failure, including the state check above and
                    // database errors, into the future instead of letting it escape on the
                    // executor thread.
                    future.setException(throwable);
                }
            }
        });
        return future;
    }
}
