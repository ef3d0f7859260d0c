/*
 * Sends chat requests to the server. Each method fills a ZJSJRequestParams with the current token,
 * the chat id and its own fields, wraps the params in the matching API object with a listener from
 * answerTo, and passes that object to HttpManager's sendSigned. On success the listener gives the
 * response body and the entity class chosen by the caller to ParseUtils. On failure it gives the
 * callback one fixed string.
 */
package com.torridex.projectx.repository.message;

import android.content.Context;

import com.torridex.projectx.R;
import com.torridex.projectx.api.ChatMessageListApi;
import com.torridex.projectx.api.ChatMessageSendApi;
import com.torridex.projectx.core.App;
import com.torridex.projectx.entity.BaseEntity;
import com.torridex.projectx.entity.apientity.ChatMessageApiEntity;
import com.torridex.projectx.entity.apientity.ChatMessageListApiEntity;
import com.torridex.projectx.http.HttpListener;
import com.torridex.projectx.http.HttpManager;
import com.torridex.projectx.http.ZJSJRequestParams;
import com.torridex.projectx.repository.DefaultPresenterCallBack;
import com.torridex.projectx.utils.ParseUtils;
import com.torridex.projectx.utils.ResourceUtil;
import com.torridex.projectx.vp.im.TableMessageBean;

import java.util.List;

public class MessageRemoteSource implements IMessageDataSource {

    @Override
    public void getMessages(Context context, String chatId, long lastId, int pageSize,
                            DefaultPresenterCallBack<List<TableMessageBean>> callback) {
        ZJSJRequestParams params = new ZJSJRequestParams();
        // The token is read from App on every call, so each request carries whatever token App
        // holds at that moment.
        params.put("tokenId", App.getInstance().getToken());
        params.put("chatId", chatId);
        params.put("pageSize", pageSize);
        // lastId is added only when it is positive. With lastId 0 (or a negative value) the key is
        // left out, which the interface documents as the latest page. With lastId 120 the request
        // carries lastId=120, for messages older than that one.
        if (lastId > 0) {
            params.put("lastId", lastId);
        }
        HttpManager.getInstance().sendSigned(new ChatMessageListApi(context, params,
                answerTo(ChatMessageListApiEntity.class, callback)));
    }

    @Override
    public void sendMessage(Context context, String chatId, String content, DefaultPresenterCallBack<TableMessageBean> callback) {
        ZJSJRequestParams params = new ZJSJRequestParams();
        params.put("tokenId", App.getInstance().getToken());
        params.put("chatId", chatId);
        params.put("content", content);
        HttpManager.getInstance().sendSigned(new ChatMessageSendApi(context, params,
                answerTo(ChatMessageApiEntity.class, callback)));
    }

    /**
     * A listener of its own per request, so answers to messages sent one after another each reach
     * their own callback.
     */
    private static HttpListener answerTo(final Class<? extends BaseEntity> entityClass,
                                         final DefaultPresenterCallBack<?> callback) {
        return new HttpListener() {
            @Override
            public void onSuccess(String apiName, String response, int statusCode) {
                // Listing requests pass ChatMessageListApiEntity here and sends pass
                // ChatMessageApiEntity, so one listener shape serves both calls.
                ParseUtils.parseEntityCallback(response, entityClass, callback);
            }

            @Override
            public void onFailure(String apiName, String message, int statusCode) {
                // The server's message and status code are not passed on: the callback always
                // receives the please_check_net string.
                callback.onError(ResourceUtil.getString2(R.string.please_check_net));
            }
        };
    }
}
