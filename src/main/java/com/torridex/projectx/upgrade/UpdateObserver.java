/*
 * Contract UpdateThread drives in order: getCheckParams, requestUpdateInfo, parseResponse, then
 * one of onCheckResult, onCancel or onError.
 */
package com.torridex.projectx.upgrade;

import android.app.AlertDialog;
import android.content.Context;

import java.io.IOException;

public interface UpdateObserver {
	/**
	 * UpdateThread hands 0 and 1 to onCheckResult and 3 to onCancel; any other status, including
	 * 2, goes to onError.
	 */
	public static final int STATUS_NO_UPDATE = 0;
	public static final int STATUS_UPDATE_AVAILABLE = 1;
	public static final int STATUS_UNKNOWN = 2;
	public static final int STATUS_CANCEL = 3;

	/**
	 * Negative codes serve both as CheckResult statuses and as onError arguments.
	 */
	public static final int ERROR_UNKNOWN = -1;
	public static final int ERROR_NETWORK = -2;
	public static final int ERROR_PARSE = -3;

	public void onCheckResult(Context context, CheckResult cr);

	public void onCancel(Context context);

	public void onError(Context context, int errorCode);

	public String getCheckParams();

	public String requestUpdateInfo(Context context, String url, String params)
			throws IOException;

	public CheckResult parseResponse(String response);
	
	public AlertDialog createDialog(Context context);
	
	public void release();
	
}
