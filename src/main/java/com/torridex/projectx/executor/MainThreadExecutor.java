/*
 * Contract for posting actions to the Android main thread through a Handler.
 */
package com.torridex.projectx.executor;

import android.os.Handler;

public interface MainThreadExecutor {

    void post(Runnable action);

    Handler getHandler();
}
