/*
 * An UpdateUtils keeps one observer for its whole life, along with the latest UpdateThread and,
 * for manual checks, the progress dialog that thread is given. checkUpgrade and startCheck start
 * checks; release stops the current one and closes the dialog. Since these methods show and
 * dismiss dialogs, they belong on the main thread.
 */
package com.torridex.projectx.upgrade;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.torridex.projectx.R;
import com.torridex.projectx.utils.ToastUtil;

import java.io.File;

/**
 * Runs the update check: an UpdateThread asks the backend's version path through the observer
 * (by default a ServerCheckObserver over APPVersionApi) and the observer acts on the answer.
 * MainActivity checks quietly (checkUpgrade); the settings' version row checks by hand
 * (startCheck), with a progress dialog and a toast when there is nothing new or the check fails.
 */
public class UpdateUtils {

    private Context context;
    private String checkUrl;
    private boolean isManual;
    private UpdateObserver observer;
    private UpdateThread updateThread;
    private AlertDialog progressDialog;

    /**
     * An automatic check with APPVersionApi's url and the default observer.
     */
    public UpdateUtils(Context context) {
        this(context, null, false, null);
    }

    /**
     * @param checkUrl null for APPVersionApi's own url
     * @param isManual true when the user asked for the check
     * @param observer null for a ServerCheckObserver configured from UpdateConfig
     */
    public UpdateUtils(Context context, String checkUrl, final boolean isManual, UpdateObserver observer) {
        this.context = context;
        this.checkUrl = checkUrl;
        this.isManual = isManual;
        if (observer == null) {
            // isInThread is true because UpdateThread runs the check off the main thread, so the
            // observer posts its results back before touching any dialog.
            observer = new ServerCheckObserver(context, checkUrl, UpdateConfig.updateType,
                    UpdateConfig.downloadDir, UpdateConfig.downloadFileName, true) {
                @Override
                protected void handleCheckResult(Context context, CheckResult cr) {
                    super.handleCheckResult(context, cr);
                    // super runs first, so a manual check with nothing new still logs before the
                    // toast.
                    if (isManual && cr.getStatus() == UpdateObserver.STATUS_NO_UPDATE) {
                        ToastUtil.show("已是最新版本");
                    }
                }

                @Override
                protected void handleError(Context context, int errorCode) {
                    super.handleError(context, errorCode);
                    if (isManual) {
                        // ERROR_PARSE gets parse_error; every other code, such as a failed
                        // request, gets please_check_net.
                        ToastUtil.showResource(errorCode == UpdateObserver.ERROR_PARSE
                                ? R.string.parse_error : R.string.please_check_net);
                    }
                }
            };
        }
        this.observer = observer;
    }

    /**
     * The automatic check. Skipped while an earlier check still runs, since every answer with
     * code "128" asks for a check again.
     */
    public void checkUpgrade() {
        if (updateThread != null && updateThread.isAlive()) {
            return;
        }
        startCheck();
    }

    /**
     * Starts a check on its own thread; a manual check shows the observer's progress dialog until
     * it ends.
     */
    public void startCheck() {
        // With isManual false, progressDialog stays null, so UpdateThread gets no dialog to
        // dismiss.
        if (isManual) {
            progressDialog = observer.createDialog(context);
            progressDialog.show();
        }
        // Unlike checkUpgrade, this does not look for a running thread: a second call starts
        // another thread, and only the newest is kept for release.
        updateThread = new UpdateThread(context, observer, progressDialog, checkUrl);
        updateThread.start();
    }

    /**
     * Called when the screen goes: the running check is cancelled and its dialogs closed.
     */
    public void release() {
        if (updateThread != null) {
            // Only the latest thread is cancelled; when no thread was ever started, the observer
            // is released directly.
            updateThread.cancel();
        } else {
            observer.release();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    /**
     * Opens the system installer for a downloaded package.
     */
    static void installApk(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
