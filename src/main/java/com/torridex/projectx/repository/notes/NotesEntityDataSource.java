/*
 * Sends note-related requests (lists, praise, favorite, follow, comments, picture lists, delete,
 * detail, share link) through the shared HttpManager and hands each asynchronous reply to the
 * presenter callback that started it. Each request method stores its callback in a field, builds
 * signed parameters, usually with the app token, and passes itself as the listener. Replies come
 * back through onSuccess or onFailure, keyed by a name string matching each api class, and the
 * switch on that key picks the parser and the stored callback. So a request method must run before
 * its reply arrives, and a later call of the same kind replaces the earlier callback.
 */
package com.torridex.projectx.repository.notes;

import android.content.Context;
import android.text.TextUtils;

import com.torridex.projectx.R;
import com.torridex.projectx.api.AddFansApi;
import com.torridex.projectx.api.NoteAddFavoriteApi;
import com.torridex.projectx.api.NoteAddPraiseApi;
import com.torridex.projectx.api.NoteDeleteApi;
import com.torridex.projectx.api.NoteDetailApi;
import com.torridex.projectx.api.NoteListApi;
import com.torridex.projectx.api.NotePicListApi;
import com.torridex.projectx.api.NoteReplyAddApi;
import com.torridex.projectx.api.NoteReplyListApi;
import com.torridex.projectx.api.NoticeListByAttentionApi;
import com.torridex.projectx.api.NoticeListByPraiseApi;
import com.torridex.projectx.api.NoticeListByUserApi;
import com.torridex.projectx.api.ShareLinkApi;
import com.torridex.projectx.core.App;
import com.torridex.projectx.entity.NoteCommentData;
import com.torridex.projectx.entity.NoteWrapEntity;
import com.torridex.projectx.entity.Notes;
import com.torridex.projectx.entity.NotesData;
import com.torridex.projectx.entity.UserEntity;
import com.torridex.projectx.entity.apientity.NotePicListApiEntity;
import com.torridex.projectx.entity.apientity.ShareLinkApiEntity;
import com.torridex.projectx.http.HttpListener;
import com.torridex.projectx.http.HttpManager;
import com.torridex.projectx.http.ZJSJRequestParams;
import com.torridex.projectx.repository.DefaultPresenterCallBack;
import com.torridex.projectx.utils.AccountUtils;
import com.torridex.projectx.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class NotesEntityDataSource implements HttpListener, INotesEntityDataSource {
    /**
     * Set by getNotesData and shared by four list endpoints, so a reply from any of them goes to
     * whichever callback the most recent getNotesData call stored.
     */
    private DefaultPresenterCallBack<NotesData> notesCallback;
    /**
     * The untyped callbacks here are used for yes/no actions; on success they receive the code
     * string "000", not the response body.
     */
    private DefaultPresenterCallBack addPraiseCallback;
    private DefaultPresenterCallBack addFavoriteCallback;
    private DefaultPresenterCallBack addFansCallback;
    private DefaultPresenterCallBack<NoteCommentData> noteCommentCallback;
    private DefaultPresenterCallBack replyAddCallback;
    private DefaultPresenterCallBack<NoteWrapEntity> notePicCallback;
    private DefaultPresenterCallBack deleteCallback;
    private DefaultPresenterCallBack<Notes> noteDetailCallback;
    private DefaultPresenterCallBack<String> shareLinkCallback;

    @Override
    public void onSuccess(String url, String data, int statusCode) {
        // A key matching no case is ignored, so no callback fires for it.
        switch (url) {
            case "NoteListApi":
                NoteListApi.parseResponse(data, notesCallback);
                break;
            // org.json optString returns "" for a missing key, so a body without "code" goes to
            // onError, with an empty message if "errorMessage" is absent too.
            case "NoteAddPraiseApi":  //点赞或取消点赞
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String code = jsonObject.optString("code");
                    String errorMessage = jsonObject.optString("errorMessage");
                    if ("000".equals(code)) {
                        addPraiseCallback.onSuccess(code);
                    } else {
                        addPraiseCallback.onError(errorMessage);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Same "000" check as the praise case, reported to the favorite callback.
            case "NoteAddFavoriteApi":  //收藏或取消收藏
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String code = jsonObject.optString("code");
                    String errorMessage = jsonObject.optString("errorMessage");
                    if ("000".equals(code)) {
                        addFavoriteCallback.onSuccess(code);
                    } else {
                        addFavoriteCallback.onError(errorMessage);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Same "000" check, reported to the callback stored by getNoteStatus.
            case "AddFansApi":  //添加关注或取消关注
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String code = jsonObject.optString("code");
                    String errorMessage = jsonObject.optString("errorMessage");
                    if ("000".equals(code)) {
                        addFansCallback.onSuccess(code);
                    } else {
                        addFansCallback.onError(errorMessage);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "NoteReplyListApi":  //话题评论
                // NoteReplyListApi parses the body and reports success or error to
                // noteCommentCallback.
                NoteReplyListApi.parseResponse(data, noteCommentCallback);

                break;
            // The reply stored by postNoteComment; "000" passes the code string, anything else
            // passes the server message.
            case "NoteReplyAddApi":  //发布评论（回复）
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String code = jsonObject.optString("code");
                    String errorMessage = jsonObject.optString("errorMessage");
                    if ("000".equals(code)) {
                        replyAddCallback.onSuccess(code);
                    } else {
                        replyAddCallback.onError(errorMessage);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "NoticeListByAttentionApi":  //关注的
                // This and the two other notice-list cases share notesCallback, each with its own
                // parseNotes.
                NoticeListByAttentionApi.parseNotes(data, notesCallback);
                break;
            case "NoticeListByUserApi":  //个人的
                NoticeListByUserApi.parseNotes(data, notesCallback);
                break;
            case "NotePicListApi":  //获取图片列表NoteWrapEntity
                // ParseUtils maps the whole body onto NotePicListApiEntity and reports the outcome
                // through notePicCallback.
                ParseUtils.parseEntityCallback(data, NotePicListApiEntity.class, notePicCallback);
                break;
            case "NoticeListByPraiseApi":  //点赞的NoticeListByPraiseApi
                NoticeListByPraiseApi.parseNotes(data, notesCallback);
                break;
            case "NoteDeleteApi":  //删除说说或照片
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String code = jsonObject.optString("code");
                    String errorMessage = jsonObject.optString("errorMessage");
                    if ("000".equals(code)) {
                        deleteCallback.onSuccess(code);
                    } else {
                        deleteCallback.onError(errorMessage);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Three outcomes: "000" hands the full body to NoteDetailApi.parseResponse, "001" is
            // handled below, and any other code passes errorMessage to onError.
            case "NoteDetailApi":  //说说或照片详情
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String code = jsonObject.optString("code");
                    String errorMessage = jsonObject.optString("errorMessage");
                    if ("000".equals(code)) {
                        NoteDetailApi.parseResponse(data, noteDetailCallback);
                    } else if ("001".equals(code)) {
                        if ("您访问的内容已失效或已被删除！".equals(errorMessage)) {
                            noteDetailCallback.onError("001");
                        }
                    } else {
                        noteDetailCallback.onError(errorMessage);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "ShareLinkApi":  //获取分享链接
                // Parsed the same way as the picture list, through ParseUtils into
                // ShareLinkApiEntity.
                ParseUtils.parseEntityCallback(data, ShareLinkApiEntity
                        .class, shareLinkCallback);
                break;
        }
    }

    @Override
    public void onFailure(String url, String data, int statusCode) {
        // Failures ignore data and statusCode: every known key reports the same localized message
        // from R.string.please_check_net to its stored callback.
        switch (url) {
            case "NoteListApi":
                notesCallback.onError(App.getInstance().getString(R.string.please_check_net));
                break;
            case "NoteAddPraiseApi":  //点赞或取消点赞
                addPraiseCallback.onError(App.getInstance().getString(R.string.please_check_net));
                break;
            case "NoteAddFavoriteApi":  //收藏或取消收藏
                addFavoriteCallback.onError(App.getInstance().getString(R.string.please_check_net));
                break;
            case "AddFansApi":  //添加关注或取消关注
                addFansCallback.onError(App.getInstance().getString(R.string.please_check_net));
                break;
            case "NoteReplyListApi":  //话题评论
                noteCommentCallback.onError(App.getInstance().getString(R.string.please_check_net));
                break;
            case "NoteReplyAddApi":  //发布评论（回复）
                replyAddCallback.onError(App.getInstance().getString(R.string.please_check_net));
                break;
            case "NoticeListByAttentionApi":  //关注的
                notesCallback.onError(App.getInstance().getString(R.string.please_check_net));
                break;
            case "NoticeListByUserApi":  //个人的
                notesCallback.onError(App.getInstance().getString(R.string.please_check_net));
                break;
            case "NotePicListApi":  //获取图片列表NoteWrapEntity
                notePicCallback.onError(App.getInstance().getString(R.string.please_check_net));
                break;
            case "NoticeListByPraiseApi":  //点赞的NoticeListByPraiseApi
                notesCallback.onError(App.getInstance().getString(R.string.please_check_net));
                break;
            case "NoteDeleteApi":  //删除说说或照片
                deleteCallback.onError(App.getInstance().getString(R.string.please_check_net));
                break;
            case "NoteDetailApi":  //说说或照片详情
                noteDetailCallback.onError(App.getInstance().getString(R.string.please_check_net));
                break;
            case "ShareLinkApi":  //获取分享链接
                shareLinkCallback.onError(App.getInstance().getString(R.string
                        .please_check_net));
                break;
        }
    }

    /**
     * Does nothing, so the given callback is never invoked.
     */
    @Override
    public void loadData(Context context, DefaultPresenterCallBack callBack) {

    }

    /**
     * Picks the endpoint from type: 0 lists notes for userId, 1 lists followed content without
     * userId, 2 lists a user's notices with userId, 3 lists praised items with "type" set to
     * praiseType. For example, type 3, pageNo 1, pageSize 20, praiseType 2 sends tokenId,
     * pageNo=1, pageSize=20, type=2. Any other type sends nothing and the callback never fires.
     */
    @Override
    public void getNotesData(Context context, int type, int pageNo, int pageSize, int
            userId, int praiseType, DefaultPresenterCallBack<NotesData> callBack) {
        // Stored before sending so the reply, whichever of the four keys it carries, finds it.
        notesCallback = callBack;
        ZJSJRequestParams params = new ZJSJRequestParams();
        params.put("tokenId", App.getInstance().getToken());
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        if (type == 0) {
            params.put("userId", userId);
            NoteListApi api = new NoteListApi(context, params, this);
            HttpManager.getInstance().sendSigned(api);
        } else if (1 == type) {  //关注的
            NoticeListByAttentionApi api = new NoticeListByAttentionApi(context, params, this);
            HttpManager.getInstance().sendSigned(api);
        } else if (2 == type) { //个人的
            params.put("userId", userId);
            NoticeListByUserApi api = new NoticeListByUserApi(context, params, this);
            HttpManager.getInstance().sendSigned(api);
        } else if (3 == type) {  //点赞的NoticeListByPraiseApi
            // Only the praise list takes praiseType; userId is not sent for it.
            params.put("type", praiseType);
            NoticeListByPraiseApi api = new NoticeListByPraiseApi(context, params, this);
            HttpManager.getInstance().sendSigned(api);
        }
    }

    /**
     * Sends a follow or unfollow request (AddFansApi) for userId, with attentionType passed
     * through as given.
     */
    @Override
    public void getNoteStatus(Context context, String userId, String attentionType,
                              DefaultPresenterCallBack callBack) {
        // Stored in addFansCallback, which the "AddFansApi" branches of onSuccess and onFailure
        // read.
        addFansCallback = callBack;
        ZJSJRequestParams params = new ZJSJRequestParams();
        params.put("tokenId", App.getInstance().getToken());
        params.put("userId", userId);
        params.put("attentionType", attentionType);
        AddFansApi api = new AddFansApi(context, params, this);
        // Requests tagged "AddFansApi" are cancelled before the new one is sent, so quick repeated
        // toggles leave only the newest request in flight.
        HttpManager.getInstance().cancelRequestsByTag("AddFansApi");
        HttpManager.getInstance().sendSigned(api);
    }

    /**
     * Sends a praise toggle (NoteAddPraiseApi) for noteId with praiseType, and reports through
     * addPraiseCallback.
     */
    @Override
    public void deleteNote(Context context, String noteId, String praiseType, DefaultPresenterCallBack
            callBack) {
        addPraiseCallback = callBack;
        ZJSJRequestParams params = new ZJSJRequestParams();
        params.put("tokenId", App.getInstance().getToken());
        params.put("noteId", noteId);
        params.put("praiseType", praiseType);
        NoteAddPraiseApi api = new NoteAddPraiseApi(context, params, this);
        // Same cancel-then-send order as the follow request, keyed by "NoteAddPraiseApi".
        HttpManager.getInstance().cancelRequestsByTag("NoteAddPraiseApi");
        HttpManager.getInstance().sendSigned(api);
    }

    /**
     * Sends a favorite toggle (NoteAddFavoriteApi) for noteId with favoriteType, and reports
     * through addFavoriteCallback; earlier favorite requests are cancelled first.
     */
    @Override
    public void updateNote(Context context, String noteId, String favoriteType, DefaultPresenterCallBack callBack) {
        addFavoriteCallback = callBack;
        ZJSJRequestParams params = new ZJSJRequestParams();
        params.put("tokenId", App.getInstance().getToken());
        params.put("noteId", noteId);
        params.put("favoriteType", favoriteType);
        NoteAddFavoriteApi api = new NoteAddFavoriteApi(context, params, this);
        HttpManager.getInstance().cancelRequestsByTag("NoteAddFavoriteApi");
        HttpManager.getInstance().sendSigned(api);
    }

    /**
     * Requests one page of comments for noteId; the reply is parsed by NoteReplyListApi into
     * NoteCommentData.
     */
    @Override
    public void getNoteComments(Context context, int pageNo, int pageSize, String noteId, DefaultPresenterCallBack<NoteCommentData> callBack) {
        noteCommentCallback = callBack;

        ZJSJRequestParams params = new ZJSJRequestParams();
        params.put("tokenId", App.getInstance().getToken());
        params.put("noteId", noteId);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        NoteReplyListApi api = new NoteReplyListApi(context, params, this);
        HttpManager.getInstance().sendSigned(api);
    }

    /**
     * Posts replyContent on noteId; the callback gets "000" on success or the server message on
     * error.
     */
    @Override
    public void postNoteComment(Context context, String noteId, String replyId, String replyContent,
                                DefaultPresenterCallBack callBack) {
        replyAddCallback = callBack;
        ZJSJRequestParams params = new ZJSJRequestParams();
        params.put("tokenId", App.getInstance().getToken());
        params.put("noteId", noteId);
        // replyId is left out when it is null or empty, so the request then carries only tokenId,
        // noteId and replyContent.
        if (!TextUtils.isEmpty(replyId)) {
            params.put("replyId", replyId);
        }
        params.put("replyContent", replyContent);
        NoteReplyAddApi api = new NoteReplyAddApi(context, params, this);
        HttpManager.getInstance().sendSigned(api);
    }

    /**
     * Requests one page of a user's pictures, parsed through NotePicListApiEntity.
     */
    @Override
    public void getNoteWrapEntity(Context context, int pageNo, int pageSize, int userId,
                                  DefaultPresenterCallBack<NoteWrapEntity> callBack) {
        notePicCallback = callBack;
        ZJSJRequestParams params = new ZJSJRequestParams();
        // Unlike the other requests, the token comes from the stored account user rather than
        // App.getToken().
        UserEntity user = AccountUtils.getUser();
        // With no stored user nothing is sent and the callback is never called.
        if (user != null) {
            params.put("tokenId", user.getTokenId());
            params.put("userId", userId);
            params.put("pageNo", pageNo);
            params.put("pageSize", pageSize);
            NotePicListApi api = new NotePicListApi(context, params, this);
            HttpManager.getInstance().sendSigned(api);
        }
    }

    /**
     * Sends a delete request (NoteDeleteApi) for noteId; the callback goes into deleteCallback and
     * gets "000" on success.
     */
    @Override
    public void getNote(Context context, String noteId, DefaultPresenterCallBack callBack) {
        deleteCallback = callBack;

        ZJSJRequestParams params = new ZJSJRequestParams();
        params.put("tokenId", App.getInstance().getToken());
        params.put("noteId", noteId);
        NoteDeleteApi api = new NoteDeleteApi(context, params, this);
        HttpManager.getInstance().sendSigned(api);
    }

    /**
     * Requests the detail of one note (NoteDetailApi) with numeric userId and noteId; the error
     * cases, including the "001" removed-note signal, are decided in onSuccess.
     */
    @Override
    public void getNotes(Context context, int userId, int noteId, DefaultPresenterCallBack<Notes> callBack) {
        noteDetailCallback = callBack;

        ZJSJRequestParams params = new ZJSJRequestParams();
        params.put("tokenId", App.getInstance().getToken());
        params.put("userId", userId);
        params.put("noteId", noteId);
        NoteDetailApi api = new NoteDetailApi(context, params, this);
        HttpManager.getInstance().sendSigned(api);
    }

    /**
     * Requests a share link (ShareLinkApi) for objId with shareType; the body is parsed through
     * ShareLinkApiEntity and reported as a String result.
     */
    @Override
    public void loadNoteText(Context context, int shareType, int objId,
                             DefaultPresenterCallBack<String> callBack) {
        shareLinkCallback = callBack;
        ZJSJRequestParams params = new ZJSJRequestParams();
        params.put("tokenId", App.getInstance().getToken());
        params.put("objId", objId);
        params.put("shareType", shareType);
        ShareLinkApi api = new ShareLinkApi(context, params, this);
        HttpManager.getInstance().sendSigned(api);
    }
}
