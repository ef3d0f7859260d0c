/*
 * Uncaught-exception handler that records a crash as a CrashExceptionEntity in the app database,
 * logs the stack trace and then kills the process. It is a lazily created singleton and is
 * attached to the calling thread only, so exceptions on other threads do not reach it.
 */
package com.torridex.projectx.core;

import android.content.Context;

import com.torridex.commonlibrary.utils.EncryptUtil;
import com.torridex.commonlibrary.utils.LogUtil;
import com.torridex.greendao.entity.CrashExceptionEntity;
import com.torridex.projectx.dbmanager.DatabaseManager;
import com.torridex.projectx.utils.DateUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static CrashHandler instance;


    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void register() {
        // Uses Thread.setUncaughtExceptionHandler on the current thread, not the default handler;
        // App calls this from onCreate.
        Thread.currentThread().setUncaughtExceptionHandler(this);
    }

    Context context;

    public void install(Context context) {
        this.context = context;
        Thread.currentThread().setUncaughtExceptionHandler(this);
    }

    public static final String TAG = "CrashHandler";

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // No previously set handler is called; saveCrashLog ends the process itself.
        saveCrashLog(ex);
    }

    private void saveCrashLog(Throwable ex) {
        if (!AppConfig.CRASH_LOG_DIR.exists()) {

            AppConfig.CRASH_LOG_DIR.mkdirs();
        }
        String timeStamp = DateUtils.getCurrentDateTime();
        final DatabaseManager mDatabaseManager = DatabaseManager.getInstance(App.getInstance().getApplicationContext());
        CrashExceptionEntity crashExceptionEntity = new CrashExceptionEntity();
        // The setters receive, in order: the manufacturer, the timestamp, up to 70 characters of
        // ex.toString(), an MD5 of the full trace, and the trace itself.
        crashExceptionEntity.setAppVersion(App.getInstance().getManufacturer());

        crashExceptionEntity.setMessage(timeStamp);
        crashExceptionEntity.setUploaded(false);
        String tempString = ex.toString();
        // For example, a 120-character toString keeps only its first 70 characters; shorter
        // strings are kept whole.
        crashExceptionEntity.setOsVersion(tempString.length() > 70 ? tempString.substring(0, 70) : tempString);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
            ex.printStackTrace(new PrintStream(outputStream));
            String crashContent = outputStream.toString();
            crashExceptionEntity.setDeviceInfo(EncryptUtil.md5Encode(crashContent, "utf-8"));
            crashExceptionEntity.setExceptionType(crashContent);
            mDatabaseManager.saveCrashException(crashExceptionEntity);

            LogUtil.error(TAG, crashContent);
            outputStream.close();
        } catch (IOException ioex) {
            ioex.printStackTrace();
            LogUtil.error(TAG, "insert error ex");
        } finally {

            // Placed in finally, so the process dies whether the save succeeds, throws
            // IOException, or throws an unchecked exception from the database call.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }


}
