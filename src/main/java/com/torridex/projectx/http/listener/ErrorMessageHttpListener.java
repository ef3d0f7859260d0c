/*
 * Follows one crash-report upload through to its answer: it holds the sent rows until the answer
 * arrives, then either saves their uploaded flag or only logs.
 */
package com.torridex.projectx.http.listener;

import com.torridex.commonlibrary.utils.LogUtil;
import com.torridex.greendao.entity.CrashExceptionEntity;
import com.torridex.projectx.core.App;
import com.torridex.projectx.dbmanager.DatabaseManager;
import com.torridex.projectx.http.HttpListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 崩溃日志上报的回调。
 * The server taking the report (code "000") marks every sent row as uploaded, so the next
 * MainActivity.reportCrashes does not send it again. Any other answer or a failed request leaves
 * the rows unuploaded for the next try.
 */
public class ErrorMessageHttpListener implements HttpListener {
    private static final String TAG = ErrorMessageHttpListener.class.getSimpleName();

    /**
     * The rows that were sent with this report.
     */
    private final List<CrashExceptionEntity> crashExceptions;

    public ErrorMessageHttpListener(List<CrashExceptionEntity> crashExceptions) {
        // Keeps the caller's list itself, not a copy, so the rows are updated in place and the
        // caller sees the flag change too.
        this.crashExceptions = crashExceptions;
    }

    @Override
    public void onSuccess(String tag, String responseString, int statusCode) {
        try {
            JSONObject jsonObject = new JSONObject(responseString);
            if ("000".equals(jsonObject.optString("code"))) {
                for (CrashExceptionEntity crashException : crashExceptions) {
                    // The flags change in memory first, then a single saveCrashExceptions call
                    // writes the whole batch.
                    crashException.setUploaded(true);
                }
                DatabaseManager.getInstance(App.getInstance()).saveCrashExceptions(crashExceptions);
            } else {
                // optString returns "" when errorMessage is absent, so such an answer logs an
                // empty line.
                LogUtil.log(TAG, jsonObject.optString("errorMessage"));
            }
        } catch (JSONException e) {
            // A non-JSON body ends here; it shows only in the stack trace and no row changes.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String tag, String errorString, int statusCode) {
        LogUtil.log(TAG, "crash report not sent: " + statusCode);
    }
}
