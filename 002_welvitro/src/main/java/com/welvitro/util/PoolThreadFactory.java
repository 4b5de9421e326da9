package com.welvitro.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Thread factory for the thread pools: threads are named after the pool and may be daemons, so an
 * idle pool does not keep the program running.
 */
public class PoolThreadFactory implements ThreadFactory {

    private final String name;
    private final boolean daemon;
    private final boolean numbered;
    /**
     * The counter is shared by every thread of this factory, and being atomic, threads created at
     * the same time still get distinct numbers.
     */
    private final AtomicInteger count = new AtomicInteger();

    /**
     * Numbered, non-daemon threads.
     */
    public PoolThreadFactory(String name) {
        this(name, false);
    }

    /**
     * Numbered threads.
     */
    public PoolThreadFactory(String name, boolean daemon) {
        this(name, daemon, true);
    }

    /**
     * @param numbered whether each thread's name ends with "-" and its number in the pool
     */
    public PoolThreadFactory(String name, boolean daemon, boolean numbered) {
        this.name = name;
        this.daemon = daemon;
        this.numbered = numbered;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // With the name "pool", numbers start at 1 as "pool-1" and "pool-2". Unnumbered threads
        // all share the bare name.
        Thread thread = new Thread(runnable, numbered ? name + "-" + count.incrementAndGet() : name);
        // This must be set before the thread starts, because a non-daemon thread keeps the JVM
        // running until it ends.
        thread.setDaemon(daemon);
        return thread;
    }
}
