package com.torridex.projectx.vp.im;

import android.content.Context;

import com.torridex.projectx.repository.message.MessageRepository;

import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

public class ChatActivityPresenter implements ChatPageContact.ChatPresent {

    private final ChatPageContact.IChatView view;
    private final MessageRepository messageRepository;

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

    }

    @Override
    public void sendMessage(String text, TableMessageBean message) {

    }

    @Override
    public void resendMessage(String text, TableMessageBean message) {

    }

    @Override
    public void saveMessages(List<TableMessageBean> messages) {

    }

    @Override
    public void loadMore() {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void handleJson(JSONObject json) {

    }

    @Override
    public TableMessageBean getLastMessage() {
        return null;
    }

    @Override
    public String getChatId() {
        return null;
    }

    @Override
    public String getUserName(String id) {
        return null;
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
        return null;
    }
}
