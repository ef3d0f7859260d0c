/*
 * Opens CommentActivity to reply to a comment described by the page's JSON. The fields are first
 * read into final locals, because the intent builder runs later inside ActivityUtils while the
 * activity is started. There they are copied into a NoteReplyList. The record is attached as a
 * parcelable produced by PG, together with the note id and a scroll position of -1.
 */
package com.torridex.projectx.jsbridge.handler;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.baoyz.pg.PG;
import com.torridex.projectx.core.AppBaseActivity;
import com.torridex.projectx.entity.NoteReplyList;
import com.torridex.projectx.jsbridge.CallBackFunction;
import com.torridex.projectx.utils.ActivityUtils;
import com.torridex.projectx.vp.main.home.CommentActivity;

import org.json.JSONObject;

/**
 * 回复/评论页面
 */
public class Go2ReplyCommentsHandler extends BaseBridgeHandler {
    /**
     * This is the same object as the inherited activity, held as a plain Activity for the start
     * call.
     */
    private final Activity activity2;
    private CallBackFunction callback;

    public Go2ReplyCommentsHandler(AppBaseActivity activity) {
        super(activity);
        this.activity2 = activity;
    }

    @Override
    public void handle(String data, CallBackFunction callback) {
        this.callback = callback;
        JSONObject jsonObject;

        // Null or empty data does nothing at all; malformed JSON is caught and printed.
        if (!TextUtils.isEmpty(data)) {
            try {
                jsonObject = new JSONObject(data);
                // optInt returns 0 for missing or non-numeric fields, so an absent id reaches the
                // screen as "0".
                final int replyRecordId = jsonObject.optInt("Id");
                final int noteId = jsonObject.optInt("noteId");
                final String replyContent = jsonObject.optString("replyContent");
                final int userId = jsonObject.optInt("userId");
                final String userName = jsonObject.optString("userName");
                final String replyTime = jsonObject.optString("replyTime");
                final int replyId = jsonObject.optInt("replyId");
                final int replyUserId = jsonObject.optInt("replyUserId");
                final String replyUserName = jsonObject.optString("replyUserName");

                ActivityUtils.startActivityWithBuilder(activity2, CommentActivity.class, new ActivityUtils.IBuilder() {
                    @Override
                    public void apply(Intent intent) {
                        NoteReplyList replyData = new NoteReplyList();
                        replyData.id = String.valueOf(replyRecordId);
                        replyData.noteId = String.valueOf(noteId);
                        replyData.replyContent = replyContent;
                        // userId stays an int in the record, while the other ids are stored as
                        // strings through String.valueOf.
                        replyData.userId = userId;
                        replyData.userName = userName;
                        replyData.replyTime = replyTime;
                        replyData.replyId = String.valueOf(replyId);
                        replyData.replyUserId = String.valueOf(replyUserId);
                        replyData.replyUserName = replyUserName;
                        intent.putExtra("replyData", PG.convertParcelable(replyData));
                        // note_id is put as an int, unlike the string noteId inside the record.
                        intent.putExtra("note_id", noteId);
                        intent.putExtra("Scollposition", -1);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
