/*
 * Empties the app cache directory on a background thread, then shows a toast on the main thread
 * saying whether the deletion finished without an exception.
 */
package com.torridex.projectx.aysnctask;

import android.os.AsyncTask;

import com.torridex.projectx.R;
import com.torridex.projectx.core.AppConfig;
import com.torridex.projectx.utils.FileUtil;
import com.torridex.projectx.utils.ToastUtil;

import java.io.File;

public class CleanCacheTask extends AsyncTask<Void, Void, Boolean> {

    public CleanCacheTask() {
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Boolean doInBackground(Void... arg0) {
        boolean flag = true;
        try {
            File dir = AppConfig.cacheDir;
            if (dir.exists()) {
                File[] allLocalFile = dir.listFiles();
                for (File file : allLocalFile) {
                    FileUtil.delete(file);
                }
            }
        } catch (Exception e) {
            // Any exception while listing or deleting turns the result false, even if the loop had
            // already removed some files, so the failure toast can show after a partial clean.
            flag = false;
            e.printStackTrace();
        }

        return flag;
    }

    @Override
    protected void onPostExecute(Boolean res) {
        if (res) {
            ToastUtil.showResource(R.string.clean_done);
        } else {
            ToastUtil.showResource(R.string.clean_failed);
        }
    }
}
