/*
 * Checks that ThreadUtils builds one ScheduledThreadPoolExecutor per type on demand, names its
 * threads, replaces a pool after shutDown, sizes the right-now pool, and rejects an unknown type.
 */
package com.galravan.baseutil.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.galravan.baseutil.app.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ThreadUtilsTest {

    @Test
    public void poolsAreBuiltPerTypeAndRebuiltAfterShutDown() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        // Shutting down first makes the pool new, so its first thread is #1 whatever earlier tests
        // ran.
        ThreadUtils.shutDown(ThreadUtils.TYPE_MESSAGE);
        String name = ThreadUtils.schedule(ThreadUtils.TYPE_MESSAGE,
                (Callable<String>) () -> Thread.currentThread().getName(), 0, TimeUnit.MILLISECONDS)
                .get(5, TimeUnit.SECONDS);
        assertEquals("MMT4 #1", name);

        ScheduledThreadPoolExecutor pool = ThreadUtils._getExecutor(ThreadUtils.TYPE_MESSAGE);
        ThreadUtils.shutDown(ThreadUtils.TYPE_MESSAGE);
        assertTrue(pool.isShutdown());
        // _getExecutor after shutDown builds a new pool rather than returning the one that was
        // shut.
        assertNotSame(pool, ThreadUtils._getExecutor(ThreadUtils.TYPE_MESSAGE));

        // the app's main process gets the full right-now pool
        assertEquals(ThreadUtils.RIGHT_NOW_THREAD_SIZE,
                ThreadUtils._getExecutorInfo(ThreadUtils.TYPE_RIGHT_NOW).corePoolSize);
        // 9 is not a pool type here, so execute throws IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> ThreadUtils.execute(9, () -> { }));
    }
}
