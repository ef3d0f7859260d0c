package com.torridex.projectx.repository.message;

import android.content.Context;

import com.torridex.projectx.repository.DefaultPresenterCallBack;
import com.torridex.projectx.vp.im.TableMessageBean;

import java.util.List;

/**
 * Messages of the conversation with customer service. Results come back through the callback.
 */
public interface IMessageDataSource {
    /**
     * A page of the conversation, latest first: the latest page for lastId 0, otherwise the
     * messages older than the message lastId.
     */
    void getMessages(Context context, String chatId, long lastId, int pageSize,
                     DefaultPresenterCallBack<List<TableMessageBean>> callback);

    /**
     * Sends a message; the callback receives it as stored.
     */
    void sendMessage(Context context, String chatId, String content, DefaultPresenterCallBack<TableMessageBean> callback);
}
