/*
 * Gives a scheduled thread pool a name string that getName returns. The core size, thread factory
 * and rejection handler go to the superclass constructor, and the maximum size and keep-alive time
 * are set right after it.
 */
package com.galravan.baseutil.thread;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class MomoThreadPoolExecutor extends ScheduledThreadPoolExecutor {
    /**
     * Public and mutable. The constructor sets it once, and getName returns whatever is stored
     * here at the time of the call.
     */
    public String name;

    public MomoThreadPoolExecutor(String name, int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
                                  BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory,
                                  RejectedExecutionHandler handler) {
        super(corePoolSize, threadFactory, handler);
        setMaximumPoolSize(maximumPoolSize);
        setKeepAliveTime(keepAliveTime, unit);
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
