/*
 * Holds a splash screen for a minimum time on a background thread, then tells the SplashInitData
 * listener on the main thread that it may continue.
 */
package com.torridex.projectx.aysnctask;

import android.os.AsyncTask;

public class SplashTask extends AsyncTask<Void, Void, Void> {

    private static final int SPLASH_DURATION_MS = 2000;
    private SplashInitData initData;

    public interface SplashInitData {
        void onInitComplete();
    }

    public SplashTask() {
    }

    public SplashTask(SplashInitData initData) {
        super();
        this.initData = initData;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Void doInBackground(Void... params) {
        long start = System.currentTimeMillis();

        long end = System.currentTimeMillis();
        long cost = end - start;
        // Sleeps only for the part of SPLASH_DURATION_MS not already spent between start and end,
        // e.g. a cost of 300 ms leaves a 1700 ms sleep, and there is no sleep once the cost
        // reaches 2000 ms.
        if (SPLASH_DURATION_MS - cost > 0) {
            try {
                Thread.sleep(SPLASH_DURATION_MS - cost);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        initData.onInitComplete();
    }
}
