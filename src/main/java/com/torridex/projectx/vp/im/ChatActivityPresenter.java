package com.torridex.projectx.vp.im;

import android.content.Context;

import com.torridex.projectx.repository.DefaultPresenterCallBack;
import com.torridex.projectx.repository.message.MessageRepository;
import com.torridex.projectx.utils.AccountUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

public class ChatActivityPresenter implements ChatPageContact.ChatPresent {

    /**
     * Messages per page of the conversation.
     */
    public static final int PAGE_SIZE = 10;

    private final ChatPageContact.IChatView view;
    private final MessageRepository messageRepository;

    /**
     * The conversation as shown, latest first.
     */
    private final List<TableMessageBean> messages = new ArrayList<>();

    /**
     * The repository comes from MessageComponent and the view from ChatActivityPresModule.
     */
    @Inject
    ChatActivityPresenter(MessageRepository messageRepository, ChatPageContact.IChatView view) {
        this.view = view;
        this.messageRepository = messageRepository;
    }

    /**
     * Dagger calls this after the constructor, so the view only receives this presenter once both
     * fields are set.
     */
    @Inject
    void attachToView() {
        view.setPresenter(this);
    }

    @Override
    public void start() {
        refresh();
    }

    /**
     * Shows the message on top of the conversation and sends it.
     */
    @Override
    public void sendMessage(String text, TableMessageBean message) {
        message.senderId = getChatId();
        message.content = text;
        messages.add(0, message);
        send(text, message);
    }

    /**
     * Sends a message that could not be sent again, where it stands.
     */
    @Override
    public void resendMessage(String text, TableMessageBean message) {
        message.failed = false;
        send(text, message);
    }

    private void send(String text, final TableMessageBean message) {
        view.showMessages(messages, false);
        messageRepository.sendMessage(getContext(), getChatId(), text, new DefaultPresenterCallBack<TableMessageBean>() {
            @Override
            public void onSuccess(TableMessageBean stored) {
                message.id = stored.id;
                // a refresh answered meanwhile may show it already, as stored
                for (TableMessageBean shown : messages) {
                    if (shown != message && shown.id == stored.id) {
                        messages.remove(message);
                        break;
                    }
                }
                view.showMessages(messages, false);
            }

            @Override
            public void onError(String msg) {
                message.failed = true;
                view.showMessages(messages, false);
                view.showError(msg);
            }
        });
    }

    @Override
    public void saveMessages(List<TableMessageBean> messages) {

    }

    @Override
    public void loadMore() {
        // the oldest message stored on the server marks where the older page starts
        long lastId = 0;
        for (TableMessageBean message : messages) {
            if (message.id > 0) {
                lastId = message.id;
            }
        }
        messageRepository.getMessages(getContext(), getChatId(), lastId, PAGE_SIZE, new DefaultPresenterCallBack<List<TableMessageBean>>() {
            @Override
            public void onSuccess(List<TableMessageBean> page) {
                messages.addAll(page);
                view.showMessages(page, true);
            }

            @Override
            public void onError(String msg) {
                view.showError(msg);
            }
        });
    }

    /**
     * Loads the latest page; messages not stored yet (being sent, or not sent) stay on top of it.
     */
    @Override
    public void refresh() {
        messageRepository.getMessages(getContext(), getChatId(), 0, PAGE_SIZE, new DefaultPresenterCallBack<List<TableMessageBean>>() {
            @Override
            public void onSuccess(List<TableMessageBean> page) {
                List<TableMessageBean> unsent = new ArrayList<>();
                for (TableMessageBean message : messages) {
                    if (message.id == 0) {
                        unsent.add(message);
                    }
                }
                messages.clear();
                messages.addAll(unsent);
                messages.addAll(page);
                view.showMessages(messages, false);
            }

            @Override
            public void onError(String msg) {
                view.showError(msg);
            }
        });
    }

    @Override
    public void handleJson(JSONObject json) {

    }

    @Override
    public TableMessageBean getLastMessage() {
        return null;
    }

    /**
     * The signed-in user's conversation, which the user's id names.
     */
    @Override
    public String getChatId() {
        return String.valueOf(AccountUtils.getUserId());
    }

    /**
     * The user's own name for the user's messages; customer service for the others.
     */
    @Override
    public String getUserName(String id) {
        return getChatId().equals(id) ? AccountUtils.getUser().getNickName() : "客服";
    }

    @Override
    public String getAvatarUrl(String id) {
        return null;
    }

    @Override
    public void setDraft(String draft) {

    }

    @Override
    public Context getContext() {
        return view.getContext();
    }
}
