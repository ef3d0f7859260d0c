/*
 * Wraps delayed work so that it runs only while the object it was built with is still reachable.
 * run checks the weak reference, then passes the object to onRun, which by default forwards it to
 * execute.
 */
package com.torridex.commonlibrary.core;

import java.lang.ref.WeakReference;

/**
 * A Runnable for delayed posts that holds its object weakly: once the object (usually an activity
 * or context) has been collected, the work is skipped instead of touching a dead screen.
 */
public abstract class BaseRunnable<T> implements Runnable {

    private final WeakReference<T> reference;

    /**
     * A runnable that holds no object; it always runs.
     */
    public BaseRunnable() {
        // A null reference, not a weak reference to null, marks a runnable that holds nothing; run
        // then passes null to onRun.
        this.reference = null;
    }

    public BaseRunnable(T obj) {
        // Held weakly, so a queued post does not keep the object from being collected. Passing
        // null here makes the runnable skip its work every time, since get then returns null.
        this.reference = new WeakReference<T>(obj);
    }

    @Override
    public final void run() {
        T obj = null;
        if (reference != null) {
            obj = reference.get();
            // The held object is gone: its screen no longer exists, so there is nothing to do.
            if (obj == null) {
                return;
            }
        }
        onRun(obj);
    }

    /**
     * The work, given the held object (null for a runnable that holds none). By default it runs
     * execute with the same object.
     */
    protected void onRun(T obj) {
        execute(obj);
    }

    /**
     * The work for runnables that do not need the held object's type.
     */
    protected void execute(Object tag) {
        // a runnable that overrides neither onRun nor execute has no work
    }
}
