/*
 * Opens the note list of the userId named in the page's JSON, passing an empty string and false as
 * the remaining arguments. A missing or empty userId shows the missing-parameter toast.
 */
package com.torridex.projectx.jsbridge.handler;

import android.text.TextUtils;

import com.torridex.projectx.R;
import com.torridex.projectx.core.AppBaseActivity;
import com.torridex.projectx.jsbridge.CallBackFunction;
import com.torridex.projectx.utils.ActivityUtils;
import com.torridex.projectx.utils.ResourceUtil;

import org.json.JSONObject;

/**
 * 笔记列表
 */
public class Go2NoteListBridgeHandler extends BaseBridgeHandler {

    public Go2NoteListBridgeHandler(AppBaseActivity activity) {
        super(activity);
    }

    @Override
    public void handle(String data, CallBackFunction callback) {
        try {
            // Malformed data throws here and is only printed, so nothing opens and no toast
            // appears.
            JSONObject object = new JSONObject(data);
            String userId = object.optString("userId");
            if (!TextUtils.isEmpty(userId)) {
                ActivityUtils.openMyNotesById(activity, userId, "", false);
            }else{
                activity.showToast(ResourceUtil.getString2(R.string.lack_param));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
