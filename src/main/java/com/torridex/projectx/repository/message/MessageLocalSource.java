/*
 * Local implementation of the message data source contract. MessageModule binds it under the
 * @Local qualifier as a per-component singleton, and MessageRepository receives it alongside the
 * remote source.
 */
package com.torridex.projectx.repository.message;

import android.content.Context;

import com.torridex.projectx.repository.DefaultPresenterCallBack;
import com.torridex.projectx.vp.im.TableMessageBean;

import java.util.List;

public class MessageLocalSource implements IMessageDataSource {

    @Override
    public void getMessages(Context context, String chatId, long lastId, int pageSize,
                            DefaultPresenterCallBack<List<TableMessageBean>> callback) {

    }

    @Override
    public void sendMessage(Context context, String chatId, String content, DefaultPresenterCallBack<TableMessageBean> callback) {

    }
}
