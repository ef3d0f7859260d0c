/*
 * Contract for submitting interactors to a pool whose ThreadPoolExecutor callers can also reach.
 */
package com.torridex.projectx.executor;

import java.util.concurrent.ThreadPoolExecutor;

public interface InteractorExecutor {

    ThreadPoolExecutor getThreadPoolExecutor();

    void execute(Interactor interactor);
}
