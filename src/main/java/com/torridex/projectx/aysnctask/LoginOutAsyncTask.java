/*
 * Runs a logout step off the main thread and reports the outcome to an
 * AccountUtils.loginOutCallBack when it finishes.
 */
package com.torridex.projectx.aysnctask;

import android.os.AsyncTask;

import com.torridex.projectx.utils.AccountUtils;

public class LoginOutAsyncTask extends AsyncTask<Void, Void, Boolean> {

    private AccountUtils.loginOutCallBack callBack;

    public LoginOutAsyncTask() {
    }

    public LoginOutAsyncTask(AccountUtils.loginOutCallBack callBack) {
        super();
        this.callBack = callBack;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Boolean doInBackground(Void... arg0) {
        boolean flag = true;
        try {
        } catch (Exception e) {
            flag = false;
            e.printStackTrace();
        }

        return flag;
    }

    @Override
    protected void onPostExecute(Boolean res) {
        // Success passes null as the message; failure passes the fixed text exception login_out.
        if (res) {
            callBack.onResult(res, null);
        } else {
            callBack.onResult(res, "exception login_out");
        }
    }
}
