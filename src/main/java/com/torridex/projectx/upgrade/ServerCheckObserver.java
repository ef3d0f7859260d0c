/*
 * Turns the update server's reply into a CheckResult, which UpdateThread then routes by its
 * status. The bare reply "cancel" gives a cancel status, a JSON reply is read for its update flag
 * and release details, and malformed JSON gives ERROR_PARSE.
 */
package com.torridex.projectx.upgrade;

import android.content.Context;

import com.torridex.projectx.R;
import com.torridex.projectx.downloader.DownloadTask;
import com.torridex.projectx.utils.ResourceUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerCheckObserver extends HttpUpdateObserver {

	public ServerCheckObserver(Context context, String url, int updateType,
			String downloadDir, String downloadFileName, boolean isInThread) {
		super(context, url, updateType, downloadDir, downloadFileName,
				isInThread);
	}

	/**
	 * Download events are ignored; this observer only interprets the check response.
	 */
	@Override
	public void onDownloadStart(DownloadTask task) {
	}

	@Override
	public void onDownloadProgress(DownloadTask task, long currentBytes,
			long totalBytes) {
	}

	@Override
	public void onDownloadPaused(DownloadTask task) {
	}

	@Override
	public void onDownloadResumed(DownloadTask task) {
	}

	@Override
	public void onDownloadComplete(DownloadTask task) {
	}

	@Override
	public void onDownloadFailed(DownloadTask task) {
	}

	@Override
	public void onDownloadCancelled(DownloadTask task) {
	}

	@Override
	public void onDownloadDeleted(DownloadTask task) {
	}

	@Override
	public void onDownloadWaiting(DownloadTask task) {
	}

	@Override
	public CheckResult parseResponse(String response) {
		CheckResult cr = new CheckResult();
		// Tested before JSON parsing, because this plain word would otherwise throw and be
		// reported as a parse error.
		if ("cancel".equals(response)) {
			cr.setStatus(UpdateObserver.STATUS_CANCEL);
		} else {
			try {
				JSONObject jo = new JSONObject(response);
				// A missing update key counts as no update, so a reply of {} gives
				// STATUS_NO_UPDATE.
				boolean update = jo.optBoolean("update", false);
				if (update) {
					cr.setStatus(UpdateObserver.STATUS_UPDATE_AVAILABLE);
					// Absent fields fall back to defaults instead of failing, e.g. no downUrl
					// gives an empty URL and no tarSize gives 0.
					cr.setVersionCode(jo.optInt("versionCode", 0));
					cr.setVersion((jo.optString("version", "？？？")));
					cr.setVersionInfo(jo.optString("versionInfo",
							ResourceUtil.getString2(R.string.no_version_info)));
					cr.setEnforceFlag(jo.optString("enforceFlag", "0"));
					cr.setDownloadUrl(jo.optString("downUrl", ""));
					cr.setTarSize((long) jo.optInt("tarSize", 0));
				} else {
					cr.setStatus(UpdateObserver.STATUS_NO_UPDATE);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// Being negative, this status sends UpdateThread to onError.
				cr.setStatus(UpdateObserver.ERROR_PARSE);
			}
		}
		return cr;
	}

}
