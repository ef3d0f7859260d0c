/*
 * Runs interactors on a ThreadPoolExecutor with three core threads. The pool is fed from one
 * static, unbounded LinkedBlockingQueue that every ThreadExecutor instance shares.
 */
package com.torridex.projectx.executor;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadExecutor implements InteractorExecutor {

    private static final int CORE_POOL_SIZE = 3;

    private static final int MAX_POOL_SIZE = 5;

    /**
     * 10 * 12 = 120, read as seconds through KEEP_ALIVE_UNIT.
     */
    private static final int KEEP_ALIVE_TIME = 10 * 12;

    private static final TimeUnit KEEP_ALIVE_UNIT = TimeUnit.SECONDS;

    private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();

    private ThreadPoolExecutor threadPool;

    public ThreadExecutor() {
        threadPool = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE,
                KEEP_ALIVE_TIME, KEEP_ALIVE_UNIT, workQueue);
    }

    @Override
    public void execute(Interactor interactor) {
        // A null interactor is ignored. submit wraps the task in a Future, so anything it throws
        // is kept there rather than reaching the worker thread.
        if (interactor != null)
            threadPool.submit(interactor);
    }

    @Override
    public ThreadPoolExecutor getThreadPoolExecutor() {

        return threadPool;
    }

}
