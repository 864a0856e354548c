/*
 * Stand-in for the maker's base library com.cn21.android (not in the tree, not served):
 * an AsyncTask that runs doInBackground on the executor it is given, delivers onPostExecute
 * (or onCancelled) on the main thread, and can be cancelled by its AutoCancelController.
 */
package com.cn21.android.util;

import android.os.AsyncTask;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

public abstract class BaseAsyncTask<Params, Progress, Result> {

    private volatile AsyncFramework.Status status = AsyncFramework.Status.PENDING;
    private volatile boolean cancelled;
    private FutureTask<Result> future;

    public BaseAsyncTask(AutoCancelController controller) {
    }

    protected abstract Result doInBackground(Params... params);

    protected void onPreExecute() {
    }

    protected void onPostExecute(Result result) {
    }

    protected void onCancelled() {
    }

    public final BaseAsyncTask<Params, Progress, Result> execute(Params... params) {
        return executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, params);
    }

    public final BaseAsyncTask<Params, Progress, Result> executeOnExecutor(Executor executor, final Params... params) {
        status = AsyncFramework.Status.RUNNING;
        onPreExecute();
        future = new FutureTask<Result>(new Callable<Result>() {
            @Override
            public Result call() {
                return doInBackground(params);
            }
        }) {
            @Override
            protected void done() {
                Result result = null;
                try {
                    result = get();
                } catch (CancellationException e) {
                } catch (InterruptedException e) {
                } catch (ExecutionException e) {
                    throw new RuntimeException(e.getCause());
                }
                deliver(result);
            }
        };
        if (cancelled) {
            future.cancel(false);
        } else {
            executor.execute(future);
        }
        return this;
    }

    private void deliver(final Result result) {
        AsyncFramework.init();
        AsyncFramework.handler.post(new Runnable() {
            @Override
            public void run() {
                status = AsyncFramework.Status.FINISHED;
                if (cancelled) {
                    onCancelled();
                } else {
                    onPostExecute(result);
                }
            }
        });
    }

    public void cancel() {
        cancelled = true;
        if (future != null) {
            future.cancel(true);
        }
    }

    public final AsyncFramework.Status getStatus() {
        return status;
    }
}
