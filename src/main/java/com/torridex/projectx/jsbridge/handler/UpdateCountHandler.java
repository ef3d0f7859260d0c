/*
 * Posts an UpdateNoteEvent on the default EventBus, built from the status, flag and userId in the
 * page's JSON.
 */
package com.torridex.projectx.jsbridge.handler;

import com.torridex.projectx.core.AppBaseActivity;
import com.torridex.projectx.event.UpdateNoteEvent;
import com.torridex.projectx.jsbridge.CallBackFunction;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * 刷新数量
 */
public class UpdateCountHandler extends BaseBridgeHandler {
    public UpdateCountHandler(AppBaseActivity activity) {
        super(activity);
    }

    @Override
    public void handle(String data, CallBackFunction function) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            int status = jsonObject.optInt("status");
            int flag = jsonObject.optInt("flag");
            int userId = jsonObject.optInt("userId");
            // Missing fields read as 0, so an event is sent only when status is positive and flag
            // is non-zero. The fields map across: flag goes to setStatus, userId to setLabelIndex
            // and status to setPendingId.
            if (status > 0 && flag != 0) {
                UpdateNoteEvent event = new UpdateNoteEvent();
                event.setStatus(flag);
                event.setLabelIndex(userId);
                event.setPendingId(status);
                EventBus.getDefault().post(event);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
