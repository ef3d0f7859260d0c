/*
 * Pairs the chat screen's view with its presenter. The presenter calls showMessages either with
 * the whole conversation or, when append is true, with an older page to add below it. The view
 * forwards sends, resends, refreshes and load-more requests to the presenter.
 * ILoadHistoryMsgPresent describes loading history by page number, with the result arriving as a
 * JSON array.
 */
package com.torridex.projectx.vp.im;

import com.google.gson.JsonArray;
import com.torridex.commonlibrary.core.BasePresenter;
import com.torridex.commonlibrary.core.BaseView;

import java.util.List;

import org.json.JSONObject;

public interface ChatPageContact {
    public interface IChatView extends BaseView<ChatPresent> {

        void showMessages(List<TableMessageBean> list, boolean append);

        void showInquireInfo(List<InquireInfo> list);

    }


    public interface ChatPresent extends BasePresenter {

        void sendMessage(String text, TableMessageBean message);

        /**
         * Takes a message already in the conversation, whereas sendMessage takes a new one.
         */
        void resendMessage(String text, TableMessageBean message);

        void saveMessages(List<TableMessageBean> messages);

        void loadMore();

        void refresh();

        void handleJson(JSONObject json);

        TableMessageBean getLastMessage();

        String getChatId();

        String getUserName(String id);

        String getAvatarUrl(String id);

        void setDraft(String draft);
    }

    public interface ILoadHistoryMsgPresent {

        void loadHistory(int page);

        void onHistoryLoaded(JsonArray array);
    }

}
