/*
 * Runs one update check off the main thread, routing the parsed result to onCheckResult, onCancel
 * or onError by status. Afterwards, whatever the outcome, it posts a task to the main looper that
 * dismisses the progress dialog, if one was given.
 */
package com.torridex.projectx.upgrade;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;

import java.io.IOException;

/**
 * Update检测线程
 */
public class UpdateThread extends Thread {
	private Context context = null;
	private UpdateObserver observer = null;
	AlertDialog progressDialog = null;
	private String checkUrl = null;

	/**
	 * @param c
	 *            Context
	 * @param o
	 *            UpdateObserver
	 * @param d
	 *            AlertDialog
	 * @param url
	 *            检测升级url
	 */
	public UpdateThread(Context c, UpdateObserver o, AlertDialog d, String url) {
		context = c;
		observer = o;
		progressDialog = d;
		checkUrl = url;
	}

	/**
	 * Only releases the observer; any exception from it is printed and swallowed.
	 */
	public void cancel() {
		try {
			if (observer != null) {
				observer.release();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void run() {
		super.run();
		try {
			// The request and every observer callback below run on this worker thread, not the
			// main thread.
			CheckResult cr = observer.parseResponse(observer.requestUpdateInfo(
					context, checkUrl, observer.getCheckParams()));
			switch (cr.getStatus()) {
			case UpdateObserver.STATUS_NO_UPDATE:
			case UpdateObserver.STATUS_UPDATE_AVAILABLE:
				observer.onCheckResult(context, cr);
				break;
			case UpdateObserver.STATUS_CANCEL:
				observer.onCancel(context);
				break;
			default:
				observer.onError(context, cr.getStatus());
				break;
			}
		} catch (IOException e) {
			observer.onError(context, UpdateObserver.ERROR_NETWORK);
			e.printStackTrace();
		} catch (Exception e) {
			observer.onError(context, UpdateObserver.ERROR_UNKNOWN);
			e.printStackTrace();
		}

		if (progressDialog != null) {
			// Dialogs must be touched on the main thread, so the dismissal is posted to the
			// context's main looper.
			new Handler(context.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					try {
						if (progressDialog != null && progressDialog.isShowing()) {
							progressDialog.dismiss();
							progressDialog = null;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
	}
}
