/*
 * Posts runnables to a Handler bound to the main Looper, so each action runs on the Android main
 * thread in posting order.
 */
package com.torridex.projectx.executor;

import android.os.Handler;
import android.os.Looper;

public class MainThreadExecutorImp implements MainThreadExecutor {

    private Handler handler;

    public MainThreadExecutorImp() {
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void post(Runnable action) {
        handler.post(action);
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

}
