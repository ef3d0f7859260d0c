/*
 * Shows the chat in a ListView inside a pull-to-refresh frame and forwards user actions to the
 * presenter. A pull calls refresh, load more calls loadMore, and send posts the trimmed input.
 * showMessages keeps its own copy of the displayed messages in shown, which the adapter reads.
 * setPresenter must come before onViewCreated, which calls start.
 */
package com.torridex.projectx.vp.im;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torridex.commonlibrary.core.BaseFragment;
import com.torridex.projectx.R;
import com.torridex.projectx.widget.pulltorefresh.PtrDefaultHandler;
import com.torridex.projectx.widget.pulltorefresh.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The conversation with customer service, latest first: pull down for the latest page, load more
 * for older ones; a message that could not be sent is marked, and tapping it sends it again.
 */
public class ChatPageFragment extends BaseFragment implements ChatPageContact.IChatView {

    private ChatPageContact.ChatPresent presenter;
    /**
     * The fragment's own copy of the displayed messages; the adapter and the row clicks both index
     * into it, so list positions match rows.
     */
    private final List<TableMessageBean> shown = new ArrayList<>();
    private final MessageAdapter adapter = new MessageAdapter();
    private PtrFrameLayout refreshLayout;
    private EditText input;

    @Override
    public void setPresenter(ChatPageContact.ChatPresent targeView) {
        attachPresenter(targeView);
    }

    public void attachPresenter(ChatPageContact.ChatPresent presenter) {
        this.presenter = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat_page, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = (PtrFrameLayout) view.findViewById(R.id.ptr_chat_refresh);
        input = (EditText) view.findViewById(R.id.et_chat_input);
        ListView list = (ListView) view.findViewById(R.id.lv_chat_messages);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                // the load-more footer follows the messages
                if (position < shown.size() && shown.get(position).failed) {
                    // Passes the row's own bean, so the presenter resends that object where it
                    // stands instead of adding a new message on top.
                    presenter.resendMessage(shown.get(position).content, shown.get(position));
                }
            }
        });
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.refresh();
            }
        });
        refreshLayout.setLoadMoreHandler(new PtrFrameLayout.LoadMoreHandler() {
            @Override
            public void onLoadMore() {
                presenter.loadMore();
            }
        });
        view.findViewById(R.id.bt_chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed so input with only whitespace sends nothing. The field is cleared before
                // sending, and the new bean keeps id 0 until the server stores it.
                String text = input.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    input.setText("");
                    presenter.sendMessage(text, new TableMessageBean());
                }
            }
        });
        // start calls refresh, whose answer uses refreshLayout and the adapter, so it must come
        // after they are set up above.
        presenter.start();
    }

    /**
     * append adds an older page below; otherwise the list is the whole conversation shown.
     */
    @Override
    public void showMessages(List<TableMessageBean> list, boolean append) {
        // Example: refresh answers with 10 messages. shown becomes those 10, the pull ends, load
        // more is enabled, and because 10 ≥ PAGE_SIZE, load more stays open; a page of 3 would
        // report no more.
        if (!append) {
            shown.clear();
            refreshLayout.refreshComplete();
            // load more starts once the latest page is shown
            refreshLayout.setLoadMoreEnable(true);
        }
        shown.addAll(list);
        adapter.notifyDataSetChanged();
        // Also runs after each send and refresh with the whole list, so a conversation shorter
        // than PAGE_SIZE reports nothing more to load.
        refreshLayout.loadMoreComplete(list.size() >= ChatActivityPresenter.PAGE_SIZE);
    }

    @Override
    public void showInquireInfo(List<InquireInfo> list) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public boolean isLoading() {
        return false;
    }

    /**
     * Ends a pull or a load more that failed (load more may be tried again) and shows the message.
     */
    @Override
    public void showError(String msg) {
        refreshLayout.refreshComplete();
        refreshLayout.loadMoreComplete(true);
        showToast(msg);
    }

    private class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return shown.size();
        }

        @Override
        public Object getItem(int position) {
            return shown.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids, so row ids change whenever shown changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused when one is given, so every field below must be set on each
            // call, including hiding the unsent mark.
            View row = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_message, parent, false);
            TableMessageBean message = shown.get(position);
            ((TextView) row.findViewById(R.id.tv_chat_message_name)).setText(presenter.getUserName(message.senderId));
            ((TextView) row.findViewById(R.id.tv_chat_message_content)).setText(message.content);
            row.findViewById(R.id.tv_chat_message_unsent).setVisibility(message.failed ? View.VISIBLE : View.GONE);
            return row;
        }
    }
}
