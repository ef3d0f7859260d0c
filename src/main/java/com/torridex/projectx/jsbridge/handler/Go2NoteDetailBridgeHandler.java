/*
 * Opens the note detail screen for the userId and noteId in the page's JSON. If either is missing
 * or empty, it shows the missing-parameter toast instead.
 */
package com.torridex.projectx.jsbridge.handler;

import android.text.TextUtils;

import com.torridex.projectx.R;
import com.torridex.projectx.core.AppBaseActivity;
import com.torridex.projectx.jsbridge.CallBackFunction;
import com.torridex.projectx.utils.ActivityUtils;
import com.torridex.projectx.utils.ResourceUtil;

import org.json.JSONObject;

public class Go2NoteDetailBridgeHandler extends BaseBridgeHandler {
    public Go2NoteDetailBridgeHandler(AppBaseActivity activity) {
        super(activity);
    }

    @Override
    public void handle(String data, CallBackFunction callback) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // optString returns an empty string for an absent key, and the check below rejects
            // that. Invalid JSON throws and is only printed, and the callback is never used.
            String userId = jsonObject.optString("userId");
            String noteId = jsonObject.optString("noteId");
            if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(noteId)) {
                ActivityUtils.openNoteDetailById(activity, userId, noteId);
            } else {
                activity.showToast(ResourceUtil.getString2(R.string.lack_param));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
