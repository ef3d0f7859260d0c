/*
 * Runs in three steps on AsyncTask's threads. onPreExecute shows the dialog on the UI thread, and
 * doInBackground blocks on each download in turn. onPostExecute then closes the dialog and either
 * opens the installer or shows the network toast. The URLs come from the arguments passed to
 * execute.
 */
package com.torridex.projectx.upgrade;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.torridex.projectx.R;
import com.torridex.projectx.downloader.DownloadManager;
import com.torridex.projectx.downloader.DownloadTask;
import com.torridex.projectx.utils.ToastUtil;

import java.io.File;
import java.util.concurrent.ExecutionException;

/**
 * Downloads the new package of a forced update through the DownloadManager and opens the
 * installer. The URLs are tried in order until one downloads; a progress dialog that cannot be
 * cancelled stays up meanwhile.
 */
public class ForceUpdateTask extends AsyncTask<String, Void, File> {

    private Activity activity;
    private ProgressDialog progressDialog;

    public ForceUpdateTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        // Built on the UI thread with the activity given to the constructor, since a dialog needs
        // an Activity window.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("正在下载新版本...");
        progressDialog.show();
    }

    @Override
    protected File doInBackground(String... urls) {
        DownloadManager downloadManager = DownloadManager.getInstance();
        // Every URL saves to the same path, so each attempt targets one file in
        // UpdateConfig.downloadDir, or in the downloader's folder when that is empty.
        String dir = TextUtils.isEmpty(UpdateConfig.downloadDir)
                ? downloadManager.getConfiguration().getDownloadPath() : UpdateConfig.downloadDir;
        for (String url : urls) {
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            DownloadTask task = new DownloadTask();
            task.setUrl(url);
            task.setName(UpdateConfig.downloadFileName);
            task.setSavePath(new File(dir, UpdateConfig.downloadFileName).getAbsolutePath());
            try {
                // get() blocks this background thread until the task ends; a status other than
                // STATUS_FINISHED moves on to the next URL.
                DownloadTask result = downloadManager.addTask(task, null).get();
                if (result.getStatus() == DownloadTask.STATUS_FINISHED) {
                    return new File(result.getSavePath());
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                return null;
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(File apk) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (apk != null) {
            UpdateUtils.installApk(activity, apk);
        } else {
            // Reached when no URL finished, including when every URL was empty, none was given or
            // the thread was interrupted.
            ToastUtil.showResource(R.string.please_check_net);
        }
    }
}
