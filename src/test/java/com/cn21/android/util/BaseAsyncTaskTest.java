package com.cn21.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BaseAsyncTaskTest {

    static class Doubler extends BaseAsyncTask<Integer, Void, Integer> {
        final CountDownLatch go = new CountDownLatch(1);
        Integer result;
        Thread deliveredOn;
        boolean cancelled;

        Doubler() {
            super(null);
        }

        @Override
        protected Integer doInBackground(Integer... params) {
            try {
                go.await();
            } catch (InterruptedException e) {
                return null;
            }
            return params[0] * 2;
        }

        @Override
        protected void onPostExecute(Integer result) {
            this.result = result;
            deliveredOn = Thread.currentThread();
        }

        @Override
        protected void onCancelled() {
            cancelled = true;
        }
    }

    @Test
    public void resultArrivesOnTheMainThreadAndCancelAllStopsARunningTask() throws Exception {
        ExecutorService pool = Executors.newFixedThreadPool(2);
        Doubler done = new Doubler();
        done.go.countDown();
        done.executeOnExecutor(pool, 21);
        Doubler stuck = new Doubler();
        AutoCancelController controller = new AutoCancelController();
        controller.addTask(stuck);
        stuck.executeOnExecutor(pool, 1);
        controller.cancelAll();
        pool.shutdown();
        assertTrue(pool.awaitTermination(5, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(42, (int) done.result);
        assertSame(Looper.getMainLooper().getThread(), done.deliveredOn);
        assertEquals(AsyncFramework.Status.FINISHED, done.getStatus());
        assertTrue(stuck.cancelled);
        assertNull(stuck.result);
    }
}
