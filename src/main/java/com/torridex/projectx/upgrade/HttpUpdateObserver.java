/*
 * The check runs on a worker thread. getCheckParams builds the parameters, then requestUpdateInfo
 * blocks on a CountDownLatch while the main thread sends the request; the listener stores the
 * answer or failure and opens the latch. Results arrive through onCheckResult or onError, which
 * runOnMain moves to the main thread, where handleCheckResult and handleError act. The volatile
 * released flag, set by release, is checked at each step so nothing further is acted on after
 * release.
 */
package com.torridex.projectx.upgrade;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.torridex.commonlibrary.utils.LogUtil;
import com.torridex.projectx.R;
import com.torridex.projectx.api.APPVersionApi;
import com.torridex.projectx.core.App;
import com.torridex.projectx.downloader.DownloadManager;
import com.torridex.projectx.downloader.DownloadTask;
import com.torridex.projectx.downloader.DownloadTaskListener;
import com.torridex.projectx.event.UpgradeEvent;
import com.torridex.projectx.http.HttpListener;
import com.torridex.projectx.http.HttpManager;
import com.torridex.projectx.http.ZJSJRequestParams;
import com.torridex.projectx.utils.ResourceUtil;
import com.torridex.projectx.vp.main.GlobalDialogActivity;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the backend's version path (APPVersionApi, sent through HttpManager) whether a newer
 * package exists and acts on the answer: a forced update opens GlobalDialogActivity through a
 * sticky UpgradeEvent, any other update is offered in a dialog (or, when updateType is not 0,
 * downloaded at once) and the package is downloaded through the DownloadManager, reporting to the
 * onDownload* callbacks, and installed. Subclasses parse the answer (parseResponse).
 */
public abstract class HttpUpdateObserver implements UpdateObserver, DownloadTaskListener {

    private static final String TAG = "HttpUpdateObserver";

    // Longest wait for the version answer; HttpManager drops answers with code "004" unseen.
    private static final long REQUEST_TIMEOUT_SECONDS = 60;

    protected Context context;
    protected String url;
    /**
     * 0 means the user is asked before a non-forced update downloads; any other value downloads at
     * once.
     */
    protected int updateType;
    /**
     * Empty or null falls back to the DownloadManager's configured path in startDownload.
     */
    protected String downloadDir;
    protected String downloadFileName;
    /**
     * True when the check runs on a worker thread (UpdateThread): results are then handed to the
     * main thread before any dialog is touched.
     */
    protected boolean isInThread;

    /**
     * Bound to the main looper whatever thread builds the observer, so posts from the check thread
     * run on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile because release writes it on one thread while the check thread and posted runnables
     * read it on others.
     */
    private volatile boolean released;
    /**
     * The latch of the latest request, kept so release can wake a check that is still waiting.
     */
    private CountDownLatch pendingRequest;
    /**
     * Kept so release can close the dialog; only read and written on the main thread.
     */
    private AlertDialog updateDialog;

    public HttpUpdateObserver(Context context, String url, int updateType,
            String downloadDir, String downloadFileName, boolean isInThread) {
        this.context = context;
        this.url = url;
        this.updateType = updateType;
        this.downloadDir = downloadDir;
        this.downloadFileName = downloadFileName;
        this.isInThread = isInThread;
    }

    /**
     * Parameters of the check besides the defaults every request carries (app version, version
     * number, device), as a JSON object: the token when a user is logged in.
     */
    @Override
    public String getCheckParams() {
        // With no token the result is "{}", which requestUpdateInfo turns into an empty parameter
        // set.
        JSONObject params = new JSONObject();
        String token = App.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            try {
                params.put("tokenId", token);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return params.toString();
    }

    /**
     * Sends the check and blocks until the answer arrives, so it must run off the main thread.
     * Returns "cancel" when release() was called meanwhile; an answer whose code is not "000",
     * a failed request and a timeout throw IOException.
     */
    @Override
    public String requestUpdateInfo(Context context, final String url, String params) throws IOException {
        // One-element arrays let the anonymous listener write results that the waiting thread then
        // reads; CountDownLatch makes writes before countDown visible after await returns.
        final String[] answer = new String[1];
        final String[] failure = new String[1];
        final CountDownLatch latch = new CountDownLatch(1);
        // Published before the released check: a release that comes after this line finds the
        // latch and counts it down, and one that came before is caught by the check.
        pendingRequest = latch;
        if (released) {
            return "cancel";
        }

        ZJSJRequestParams requestParams = new ZJSJRequestParams();
        try {
            // Every value is copied with getString, so numbers and booleans go out as text, e.g. 5
            // as "5"; malformed JSON becomes an IOException that names the params.
            JSONObject paramsObject = new JSONObject(params);
            Iterator<String> keys = paramsObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                requestParams.put(key, paramsObject.getString(key));
            }
        } catch (JSONException e) {
            throw new IOException("bad check params: " + params, e);
        }

        // Held in an array so the listener, created inside the constructor call, can reach the api
        // object to ask for its error message.
        final APPVersionApi[] api = new APPVersionApi[1];
        api[0] = new APPVersionApi(context, requestParams, new HttpListener() {
            @Override
            public void onSuccess(String tag, String responseString, int statusCode) {
                // A null error message means the answer is kept; otherwise that message becomes
                // the failure.
                String errorMessage = api[0].getErrorMessage(responseString);
                if (errorMessage == null) {
                    answer[0] = responseString;
                } else {
                    failure[0] = errorMessage;
                }
                latch.countDown();
            }

            @Override
            public void onFailure(String tag, String errorString, int statusCode) {
                // e.g. statusCode 404 with "Not Found" gives the failure "404 Not Found", which
                // becomes the IOException's message.
                failure[0] = statusCode + " " + errorString;
                latch.countDown();
            }
        }) {
            @Override
            public String getUrl() {
                // A url given to the observer replaces the api's own.
                return TextUtils.isEmpty(url) ? super.getUrl() : url;
            }
        };
        // loopj's async handler needs a looper thread: the request is sent from the main thread
        // and its answer comes back there, while this check thread waits for it.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                HttpManager.getInstance().sendSigned(api[0]);
            }
        });

        try {
            // await returning false means 60 seconds passed with no countDown; the listener may
            // still fire later, but nothing reads its result then.
            if (!latch.await(REQUEST_TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
                throw new IOException("no answer from " + api[0].getUrl());
            }
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        // Checked before the failure, so a release during the wait returns "cancel" even if the
        // request also failed; release's own countDown lands here with both arrays still null.
        if (released) {
            return "cancel";
        }
        if (failure[0] != null) {
            throw new IOException(failure[0]);
        }
        // Only onSuccess could have opened the latch by now, so this is the response text it
        // stored.
        return answer[0];
    }

    @Override
    public void onCheckResult(final Context context, final CheckResult cr) {
        // The released check runs inside the posted runnable rather than here, so a release
        // between posting and running still drops the result.
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (!released) {
                    handleCheckResult(context, cr);
                }
            }
        });
    }

    @Override
    public void onCancel(Context context) {
        LogUtil.log(TAG, "update check cancelled");
    }

    @Override
    public void onError(final Context context, final int errorCode) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (!released) {
                    handleError(context, errorCode);
                }
            }
        });
    }

    /**
     * The dialog shown while a manual check runs; UpdateThread dismisses it when the check ends.
     */
    @Override
    public AlertDialog createDialog(Context context) {
        // ProgressDialog extends AlertDialog, so it satisfies the interface's return type; with
        // cancelable false, Back does not close it.
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("正在检查更新...");
        return dialog;
    }

    /**
     * Stops acting on the check: a request still waiting returns "cancel", later results are
     * dropped and the update dialog is closed. A download already started goes on.
     */
    @Override
    public void release() {
        // Set first, so any thread that wakes from the latch below already sees released and
        // returns "cancel".
        released = true;
        CountDownLatch latch = pendingRequest;
        if (latch != null) {
            latch.countDown();
        }
        // Runs on the main thread because updateDialog may only be touched there; clearing the
        // reference means a second release does nothing more.
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (updateDialog != null && updateDialog.isShowing()) {
                    updateDialog.dismiss();
                }
                updateDialog = null;
            }
        });
    }

    /**
     * Main thread. A forced update goes to GlobalDialogActivity (TYPE_UPGRADE), which reads the
     * sticky UpgradeEvent and downloads through ForceUpdateTask.
     */
    protected void handleCheckResult(Context context, final CheckResult cr) {
        // Only STATUS_UPDATE_AVAILABLE goes on; STATUS_UNKNOWN, STATUS_NO_UPDATE and error codes
        // only log.
        if (cr.getStatus() != STATUS_UPDATE_AVAILABLE) {
            LogUtil.log(TAG, "no update");
            return;
        }
        LogUtil.log(TAG, "update available: " + cr.getVersionName() + " (" + cr.getVersionCode() + ")");
        if (cr.isEnforced()) {
            // Sticky, so GlobalDialogActivity, started just below, still gets the event after it
            // registers with EventBus.
            EventBus.getDefault().postSticky(new UpgradeEvent(cr, cr.getDownloadUrl()));
            Intent intent = new Intent(context, GlobalDialogActivity.class);
            intent.putExtra(GlobalDialogActivity.EXTRA_TYPE, GlobalDialogActivity.TYPE_UPGRADE);
            // Starting an activity from a non-Activity context such as the application requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } else if (updateType != 0) {
            startDownload(cr);
        } else {
            // e.g. version "1.2.0" fills upgrade_mention with "1.2.0". The size follows in
            // parentheses when tarSize is above 0, then the notes on a new line.
            StringBuilder message = new StringBuilder(
                    ResourceUtil.getFormattedString(R.string.upgrade_mention, cr.getVersionName()));
            if (cr.getTarSize() > 0) {
                message.append(" (").append(Formatter.formatFileSize(context, cr.getTarSize())).append(")");
            }
            if (!TextUtils.isEmpty(cr.getVersionInfo())) {
                message.append("\n").append(cr.getVersionInfo());
            }
            // Stored so release can close it; the negative button has no listener, so it only
            // dismisses the dialog.
            updateDialog = new AlertDialog.Builder(context)
                    .setTitle(R.string.mention)
                    .setMessage(message.toString())
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startDownload(cr);
                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .create();
            updateDialog.show();
        }
    }

    /**
     * Main thread.
     */
    protected void handleError(Context context, int errorCode) {
        // Only logs by default; subclasses add what the user should see, as UpdateUtils does for
        // manual checks.
        LogUtil.log(TAG, "update check failed: " + errorCode);
    }

    /**
     * Downloads the package to downloadDir/downloadFileName (the downloader's folder when
     * downloadDir is empty) and installs it when complete.
     */
    protected void startDownload(CheckResult cr) {
        String dir = TextUtils.isEmpty(downloadDir)
                ? DownloadManager.getInstance().getConfiguration().getDownloadPath() : downloadDir;
        DownloadTask task = new DownloadTask();
        task.setUrl(cr.getDownloadUrl());
        task.setName(downloadFileName);
        task.setSavePath(new File(dir, downloadFileName).getAbsolutePath());
        // The anonymous listener forwards each event to this observer's own DownloadTaskListener
        // methods; only completion adds a step.
        DownloadManager.getInstance().addTask(task, new DownloadTaskListener() {
            @Override
            public void onDownloadWaiting(DownloadTask task) {
                HttpUpdateObserver.this.onDownloadWaiting(task);
            }

            @Override
            public void onDownloadStart(DownloadTask task) {
                HttpUpdateObserver.this.onDownloadStart(task);
            }

            @Override
            public void onDownloadProgress(DownloadTask task, long currentBytes, long totalBytes) {
                HttpUpdateObserver.this.onDownloadProgress(task, currentBytes, totalBytes);
            }

            @Override
            public void onDownloadPaused(DownloadTask task) {
                HttpUpdateObserver.this.onDownloadPaused(task);
            }

            @Override
            public void onDownloadResumed(DownloadTask task) {
                HttpUpdateObserver.this.onDownloadResumed(task);
            }

            @Override
            public void onDownloadComplete(DownloadTask task) {
                // Uses the context given at construction, not the one handleCheckResult received,
                // and opens the installer before the observer's own onDownloadComplete runs.
                UpdateUtils.installApk(context, new File(task.getSavePath()));
                HttpUpdateObserver.this.onDownloadComplete(task);
            }

            @Override
            public void onDownloadFailed(DownloadTask task) {
                HttpUpdateObserver.this.onDownloadFailed(task);
            }

            @Override
            public void onDownloadCancelled(DownloadTask task) {
                HttpUpdateObserver.this.onDownloadCancelled(task);
            }

            @Override
            public void onDownloadDeleted(DownloadTask task) {
                HttpUpdateObserver.this.onDownloadDeleted(task);
            }
        });
    }

    private void runOnMain(Runnable runnable) {
        // With isInThread set, the runnable is always posted, even from the main thread, so it
        // runs after the current main-thread work; otherwise it runs at once on the main thread
        // and is posted from any other.
        if (isInThread || Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(runnable);
        } else {
            runnable.run();
        }
    }
}
