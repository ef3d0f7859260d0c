/*
 * Singleton message repository, reached through MessageComponent. It receives both sources by
 * qualifier and routes both operations to the remote source, passing the arguments and callback
 * through unchanged. Results therefore arrive however and on whatever thread the remote source
 * delivers them.
 */
package com.torridex.projectx.repository.message;

import android.content.Context;

import com.torridex.projectx.repository.DefaultPresenterCallBack;
import com.torridex.projectx.repository.Local;
import com.torridex.projectx.repository.Remote;
import com.torridex.projectx.vp.im.TableMessageBean;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MessageRepository implements IMessageDataSource {
    private final IMessageDataSource localSource;
    private final IMessageDataSource remoteSource;

    @Inject
    public MessageRepository(@Remote IMessageDataSource remoteSource, @Local IMessageDataSource localSource) {
        this.localSource = localSource;
        this.remoteSource = remoteSource;
    }

    @Override
    public void getMessages(Context context, String chatId, long lastId, int pageSize,
                            DefaultPresenterCallBack<List<TableMessageBean>> callback) {
        remoteSource.getMessages(context, chatId, lastId, pageSize, callback);
    }

    @Override
    public void sendMessage(Context context, String chatId, String content, DefaultPresenterCallBack<TableMessageBean> callback) {
        remoteSource.sendMessage(context, chatId, content, callback);
    }
}
