/*
 * Runs tasks on five scheduled pools, each picked by an integer TYPE_ constant. The execute and
 * schedule methods take a type and pass it to _getExecutorInfo, which creates that type's holder
 * on first use under the class lock. The holder's get() then builds the executor under its own
 * lock. When AppContext.DEBUGGABLE is true, each task is wrapped so that it logs its start and
 * end. Shutting a type down clears its executor, so the next task of that type builds a fresh
 * pool. Threads take their names and priorities from a factory made for each type, and rejected
 * tasks are only logged.
 */
package com.galravan.baseutil.thread;

import android.text.TextUtils;

import com.galravan.baseutil.app.AppContext;
import com.galravan.baseutil.log.MDLog;

import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class ThreadUtils {
    /**
     * Public and not final. It is the log tag for the debug wrappers, the thread factory and the
     * rejection handler.
     */
    public static String TAG = "ThreadUtils";

    /**
     * Core thread count
     */
    public static final int INNER_THREAD_SIZE          = 2;
    /* right-now thread size */
    public static final int RIGHT_NOW_THREAD_SIZE      = 10;
    /* local thread size */
    public static final int RIGHT_NOW_LOCAL_THREAD_SIZE= 3;
    /* message thread size = 1 */
    public static final int MESSAGE_THREAD_SIZE        = 1;
    /* statistics thread size */
    public static final int STATISTICS_THREAD_SIZE     = 2;

    /**
     * inner thread pool type
     */
    public static final int TYPE_INNER          = 1;
    /**
     * right-now thread pool type
     */
    public static final int TYPE_RIGHT_NOW      = 2;
    /**
     * right-now local thread pool type
     */
    public static final int TYPE_RIGHT_NOW_LOCAL= 3;
    /**
     * message thread pool type
     */
    public static final int TYPE_MESSAGE        = 4;
    /**
     * statistics thread pool type
     */
    public static final int TYPE_STATISTICS     = 5;

    /**
     * Used for every holder. Only the right-now pool in the main process doubles the keep-alive,
     * giving 120 seconds.
     */
    public static final TimeUnit DEFAULT_UNIT              = TimeUnit.SECONDS;
    public static final long DEFAULT_KEEP_ALIVE_TIME = 60L;

    /**
     * These stay null until their type is first requested, and shutDownAll skips the null ones.
     * Once set, a holder is never cleared; shutting down clears only the executor inside it.
     */
    public static MomoThreadPoolExecutorInfo innerExecutorInfo;
    public static MomoThreadPoolExecutorInfo rightNowExecutorInfo;
    public static MomoThreadPoolExecutorInfo localExecutorInfo;
    public static MomoThreadPoolExecutorInfo messageExecutorInfo;
    public static MomoThreadPoolExecutorInfo statisticsExecutorInfo;

    /**
     * The method is synchronized on ThreadUtils.class, so two callers can't each create a holder
     * for the same type. Each holder is built once and then reused, and any other type throws
     * IllegalArgumentException.
     */
    public static synchronized MomoThreadPoolExecutorInfo _getExecutorInfo(int type) {
        switch (type) {
            case TYPE_INNER:
                if (null == ThreadUtils.innerExecutorInfo) {
                    ThreadUtils.innerExecutorInfo = new MomoThreadPoolExecutorInfo(type, INNER_THREAD_SIZE, INNER_THREAD_SIZE, DEFAULT_KEEP_ALIVE_TIME, DEFAULT_UNIT);
                }
                return ThreadUtils.innerExecutorInfo;
            case TYPE_RIGHT_NOW:
                if (null == ThreadUtils.rightNowExecutorInfo) {
                    // The size is fixed at first creation. The main process, whose process name
                    // equals the package name, gets 10 threads and 120 seconds. Any other process
                    // gets 10/2 = 5 threads and 60 seconds.
                    if(TextUtils.equals(AppContext.getPackageName(), AppContext.getCurrentProcessName())){
                        ThreadUtils.rightNowExecutorInfo = new MomoThreadPoolExecutorInfo(type, RIGHT_NOW_THREAD_SIZE, RIGHT_NOW_THREAD_SIZE, DEFAULT_KEEP_ALIVE_TIME*2, DEFAULT_UNIT);
                    }
                    else{
                        ThreadUtils.rightNowExecutorInfo = new MomoThreadPoolExecutorInfo(type, RIGHT_NOW_THREAD_SIZE/2, RIGHT_NOW_THREAD_SIZE/2, DEFAULT_KEEP_ALIVE_TIME, DEFAULT_UNIT);
                    }
                }
                return ThreadUtils.rightNowExecutorInfo;
            case TYPE_RIGHT_NOW_LOCAL:
                if (null == ThreadUtils.localExecutorInfo) {
                    ThreadUtils.localExecutorInfo = new MomoThreadPoolExecutorInfo(type, RIGHT_NOW_LOCAL_THREAD_SIZE, RIGHT_NOW_LOCAL_THREAD_SIZE, DEFAULT_KEEP_ALIVE_TIME, DEFAULT_UNIT);
                }
                return ThreadUtils.localExecutorInfo;
            case TYPE_MESSAGE:
                if (null == ThreadUtils.messageExecutorInfo) {
                    ThreadUtils.messageExecutorInfo = new MomoThreadPoolExecutorInfo(type, MESSAGE_THREAD_SIZE, MESSAGE_THREAD_SIZE, DEFAULT_KEEP_ALIVE_TIME, DEFAULT_UNIT);
                }
                return ThreadUtils.messageExecutorInfo;
            case TYPE_STATISTICS:
                if (null == ThreadUtils.statisticsExecutorInfo) {
                    ThreadUtils.statisticsExecutorInfo = new MomoThreadPoolExecutorInfo(type, STATISTICS_THREAD_SIZE, STATISTICS_THREAD_SIZE, DEFAULT_KEEP_ALIVE_TIME, DEFAULT_UNIT);
                }
                return ThreadUtils.statisticsExecutorInfo;
            default:
                throw new IllegalArgumentException("type=" + type +" not recognized");
        }
    }

    /**
     * The holder lookup takes the class lock, and get() then takes the holder lock. So the first
     * use of a type creates exactly one executor even when calls race.
     */
    public static ScheduledThreadPoolExecutor _getExecutor(int type) {
        return _getExecutorInfo(type).get();
    }

    /**
     * When DEBUGGABLE is false, the same command instance comes back unchanged. The wrapper logs
     * the wrapped command's class, not its own. If command.run() throws, the end line is never
     * logged and the exception propagates.
     */
    public static Runnable withDebug(final Runnable command) {
        Runnable r = command;
        if (AppContext.DEBUGGABLE) {
            r = new Runnable() {
                @Override
                public void run() {
                    Thread t = Thread.currentThread();
                    String processName = AppContext.getCurrentProcessName();
                    String threadName = t.getName();
                    long threadId = t.getId();
                    String runnableName = command.getClass().getName();

                    MDLog.d(
                            TAG, "--> Thread start: [%s][%s][%s][%s]",
                            threadName, threadId, processName, runnableName);
                    command.run();
                    MDLog.d(
                            TAG, "--> Thread end: [%s][%s][%s][%s]",
                            threadName, threadId, processName, runnableName);
                }
            };
        }
        return r;
    }

    /**
     * This mirrors the Runnable version. An exception from call() skips the end log and reaches
     * the future, and the value is returned untouched.
     */
    public static <V> Callable<V> withDebug(final Callable<V> callable) {
        Callable<V> c = callable;
        if (AppContext.DEBUGGABLE) {
            c = new Callable<V>() {
                @Override
                public V call() throws Exception {
                    Thread t = Thread.currentThread();
                    String processName = AppContext.getCurrentProcessName();
                    String threadName = t.getName();
                    long threadId = t.getId();
                    String runnableName = callable.getClass().getName();

                    MDLog.d(
                            TAG, "--> Thread start: [%s][%s][%s][%s]",
                            threadName, threadId, processName, runnableName);
                    V v = callable.call();
                    MDLog.d(
                            TAG, "--> Thread end: [%s][%s][%s][%s]",
                            threadName, threadId, processName, runnableName);

                    return v;
                }
            };
        }
        return c;
    }


    /**
     * Executes the given task sometime in the future.
     */
    public static final void execute(int type, Runnable command) {
        // A zero delay queues the task at once. The returned future is discarded, so an exception
        // thrown by the task is stored in that future and never seen here.
        schedule(type, command, 0L, TimeUnit.NANOSECONDS);
    }

    public static final ScheduledFuture<?> schedule(int type, Runnable command, long delay, TimeUnit unit) {
        // The null check comes before the executor lookup, so a null command never creates a pool.
        // An unknown type still throws from _getExecutorInfo.
        if (null != command) {
            ScheduledExecutorService service = _getExecutor(type);
            Runnable r = withDebug(command);
            return service.schedule(r, delay, unit);
        } else {
            throw new IllegalArgumentException("command is null");
        }
    }

    public static final <V> ScheduledFuture<V> schedule(int type, Callable<V> callable, long delay, TimeUnit unit) {
        if (null != callable) {
            ScheduledExecutorService service = _getExecutor(type);
            Callable<V> c = withDebug(callable);
            return service.schedule(c, delay, unit);
        } else {
            throw new IllegalArgumentException("callable is null");
        }
    }

    /**
     * The debug wrapper is applied once and reused for every run, so each period logs its own
     * start and end. If one run throws, the later runs are suppressed.
     */
    public static final ScheduledFuture<?> scheduleAtFixedRate(int type, Runnable command,
                                                               long initialDelay,
                                                               long period,
                                                               TimeUnit unit) {
        if (null != command) {
            ScheduledExecutorService service = _getExecutor(type);
            Runnable r = withDebug(command);
            return service.scheduleAtFixedRate(r, initialDelay, period, unit);
        } else {
            throw new IllegalArgumentException("command is null");
        }
    }

    /**
     * The delay counts from the end of one run to the start of the next. Fixed rate instead counts
     * from start to start.
     */
    public static ScheduledFuture<?> scheduleWithFixedDelay(int type, Runnable command,
                                                            long initialDelay,
                                                            long delay,
                                                            TimeUnit unit) {
        if (null != command) {
            ScheduledExecutorService service = _getExecutor(type);
            Runnable r = withDebug(command);
            return service.scheduleWithFixedDelay(r, initialDelay, delay, unit);
        } else {
            throw new IllegalArgumentException("command is null");
        }
    }

    /**
     * shutdown this type thread pool
     */
    public static final void shutDown(int type) {
        // This goes through _getExecutorInfo, so it may create an empty holder for a type never
        // used before. It never creates an executor, because the holder's shutDown only acts on an
        // executor that exists.
        _getExecutorInfo(type).shutDown();
    }

    /**
     * Shuts down every thread pool that has been created.
     */
    public static final synchronized void shutDownAll() {
        if (null != innerExecutorInfo) {
            innerExecutorInfo.shutDown();
        }
        if (null != localExecutorInfo) {
            localExecutorInfo.shutDown();
        }
        if (null != rightNowExecutorInfo) {
            rightNowExecutorInfo.shutDown();
        }
        if (null != messageExecutorInfo) {
            messageExecutorInfo.shutDown();
        }
        if (null != statisticsExecutorInfo) {
            statisticsExecutorInfo.shutDown();
        }
    }

    /**
     * One factory is built for each executor, so a rebuilt pool starts counting again at 1.
     */
    public final static class MomoThreadFactory implements ThreadFactory {
        public final AtomicInteger mCount = new AtomicInteger(1);
        public final int type;
        public MomoThreadFactory(int type) {
            this.type = type;
        }

        @Override
        public Thread newThread(Runnable r) {
            // For example, type 2 names its threads "MMT2 #1", then "MMT2 #2". getAndIncrement
            // keeps the numbers unique when threads are created concurrently.
            String name = "MMT" + type + " #" + mCount.getAndIncrement();
            if (AppContext.DEBUGGABLE) {
                MDLog.d(TAG, "MomoThreadFactory -> newThread : %s", name);
            }
            MMThread mmThread = new MMThread(r, name);
            // Right-now and local pools run at MAX_PRIORITY, while inner, message and statistics
            // pools run at MIN_PRIORITY.
            if (type == TYPE_RIGHT_NOW || type == TYPE_RIGHT_NOW_LOCAL) {
                mmThread.setPriority(Thread.MAX_PRIORITY);
            } else {
                mmThread.setPriority(Thread.MIN_PRIORITY);
            }
            return mmThread;
        }
    }

    /**
     * Adds nothing to Thread beyond this constructor, but every thread made by MomoThreadFactory
     * is an instance of this type.
     */
    public final static class MMThread extends Thread {
        public MMThread(Runnable runnable, String name) {
            super(runnable, name);
        }
    }

    /**
     * Holds fixed sizing settings along with one executor field, which its synchronized methods
     * guard.
     */
    public final static class MomoThreadPoolExecutorInfo {

        public final int type;
        public final int corePoolSize;
        public final int maximumPoolSize;
        public final long keepAliveTime;
        public final TimeUnit unit;

        /**
         * Null until get() runs, and reset to null by shutDown. A new executor is built on the
         * next get().
         */
        public MomoThreadPoolExecutor executor = null;

        public MomoThreadPoolExecutorInfo(int type,
                                          int corePoolSize,
                                          int maximumPoolSize,
                                          long keepAliveTime,
                                          TimeUnit unit
        ) {
            this.type = type;
            this.corePoolSize = corePoolSize;
            this.maximumPoolSize = maximumPoolSize;
            this.keepAliveTime = keepAliveTime;
            this.unit = unit;
        }

        public synchronized MomoThreadPoolExecutor get() {
            if (null == executor) {
                // For example, type 3 yields an executor named "MME3" with 3 core threads. Its
                // threads come from a factory for type 3.
                executor = new MomoThreadPoolExecutor("MME" + this.type,
                        corePoolSize,
                        maximumPoolSize,
                        keepAliveTime,
                        unit,
                        new LinkedBlockingQueue<Runnable>(),
                        new MomoThreadFactory(this.type),
                        new RejectedHandler());
                // With this set, idle threads, core ones included, end after keepAliveTime, so an
                // unused pool shrinks to zero threads. This requires a positive keep-alive, which
                // every holder built by _getExecutorInfo has.
                executor.allowCoreThreadTimeOut(true);
            }
            return executor;
        }

        public synchronized void shutDown() {
            if (null != executor) {
                try {
                    // Running tasks are interrupted, and queued or delayed tasks are returned and
                    // dropped here. The finally block clears the field even if this throws, so the
                    // holder can always rebuild.
                    executor.shutdownNow();
                } catch (Exception e) {
                    return;
                } finally {
                    executor = null;
                }
            }
        }
    }

    /**
     * A handler for rejected tasks that just logs task and executor info.
     */
    public static final class RejectedHandler implements RejectedExecutionHandler {
        /**
         * Private, so instances are created only inside ThreadUtils. Each executor gets its own
         * handler from get().
         */
        private RejectedHandler() {
        }

        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor e) {
            // The rejected task is dropped after this log line, and the submitter receives no
            // exception from the handler.
            MDLog.e(TAG, "Task %s rejected from %s", r, e);
        }
    }
}
