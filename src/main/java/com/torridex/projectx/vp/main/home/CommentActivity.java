/*
 * Shows the replies of one note in a pull-to-refresh list and lets the user post a comment or a
 * reply from a bottom input bar. initData reads the note id, a list position and an optional reply
 * target from the intent, then asks the presenter for replies. The presenter answers through the
 * HomeContract.View callbacks, chiefly showReplies, onReplySuccess, showLoadError and the
 * load-more hooks. replyConfig, set by showReplyInput, decides whether a send goes to a user or to
 * the note itself. A global-layout listener on the content root compares the visible window height
 * with the root height to detect the soft keyboard and reopen the input bar; onDestroy removes it.
 */
package com.torridex.projectx.vp.main.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torridex.commonlibrary.adapter.OnItemClickListener;
import com.torridex.commonlibrary.utils.WindowUtils;
import com.torridex.projectx.R;
import com.torridex.projectx.adapter.CommentAdapter;
import com.torridex.projectx.core.TitleBaseActivity;
import com.torridex.projectx.entity.CommentConfig;
import com.torridex.projectx.entity.NoteReplyList;
import com.torridex.projectx.entity.Notes;
import com.torridex.projectx.event.UpdateNoteEvent;
import com.torridex.projectx.repository.notes.DaggerNotesDSComponent;
import com.torridex.projectx.repository.notes.NotesDSComponent;
import com.torridex.projectx.widget.pulltorefresh.PtrClassicFrameLayout;
import com.torridex.projectx.widget.pulltorefresh.PtrDefaultHandler;
import com.torridex.projectx.widget.pulltorefresh.PtrFrameLayout;
import com.torridex.projectx.widget.pulltorefresh.recyclerview.RecyclerAdapterWithHF;

import de.greenrobot.event.EventBus;

import java.util.List;

import javax.inject.Inject;

public class CommentActivity extends TitleBaseActivity implements HomeContract.View {
    @Inject
    HomePresenter presenter;

    @BindView(R.id.rv_comment_list)
    RecyclerView mCommentList;
    @BindView(R.id.pull_comment_rfresh)
    PtrClassicFrameLayout mPullRefresh;
    @BindView(R.id.et_item_comment_bottom_input)
    EditText mReplyContent;
    @BindView(R.id.bt_item_comment_bottom_send)
    Button mSend;
    @BindView(R.id.et_comment_reply)
    RelativeLayout mRlReply;
    @BindView(R.id.vs_comment_load_error)
    ViewStub mLoadFailed;
    /**
     * Wraps commentAdapter; showReplies builds the adapters only while this is null.
     */
    private RecyclerAdapterWithHF headerAdapter;
    int noteId;
    /**
     * Current reply target. When it is null, a send posts a plain comment on the note with an
     * empty user id.
     */
    private CommentConfig replyConfig;
    private CommentAdapter commentAdapter;
    private List<NoteReplyList> replyList;
    View loadErrorView;
    private View reloadButton;
    private static int screenHeight;
    Handler handler = new Handler();
    /**
     * Set to true when the input bar opens, and set back to false 200 ms after the bar is hidden.
     */
    boolean replyInputOpening = false;
    /**
     * List position passed in the intent, or -1 when absent; onReplySuccess sends it in the
     * UpdateNoteEvent.
     */
    private int scrollPosition;
    /**
     * Visible window height at the last keyboard check, so layout passes with an unchanged height
     * are skipped. It is static, so all instances share it.
     */
    private static int lastVisibleHeight;
    private int keyboardHeight;
    /**
     * When true, the next showReplies scrolls to the last reply and then clears the flag.
     */
    boolean scrollToBottomPending = false;
    /**
     * First child of android.R.id.content, which is measured for keyboard detection. It is static
     * and shared, so onDestroy clears it only while it still points at this activity's root.
     */
    private static View rootContent;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardListener;
    /**
     * True when the latest showReplies received a non-empty list.
     */
    boolean hasReplies = false;

    @Override
    public void setPresenter(HomeContract.Presenter presenter) {
        bindPresenter(presenter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Finds the same root that addKeyboardListener registered on, so the listener can be
        // removed. The isAlive check matters because calling a dead ViewTreeObserver throws.
        FrameLayout content = (FrameLayout) findViewById(android.R.id.content);
        View root = content != null ? content.getChildAt(0) : null;
        if (root != null && keyboardListener != null && root.getViewTreeObserver().isAlive()) {
            root.getViewTreeObserver().removeGlobalOnLayoutListener(keyboardListener);
        }
        keyboardListener = null;
        // Another instance may have replaced the shared static root, so it is cleared only if it
        // is this activity's own root.
        if (rootContent == root) {
            rootContent = null;
        }
        super.onDestroy();
    }

    @Override
    protected void injectDependencies() {
        // Builds a new repository component and a HomeComponent whose module holds this activity
        // as the view, then fills presenter. Both builder calls are required, or build throws.
        NotesDSComponent notesDSComponent = DaggerNotesDSComponent.create();
        DaggerHomeComponent.builder().presenterModule(new HomePresenterModule(this)).notesDSComponent(notesDSComponent).build().inject(this);
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initViews() {
        setTitle("评论");
        setContentView(R.layout.activity_layout_comment);
        // Binding must follow setContentView, because the views are looked up in the layout just
        // set.
        ButterKnife.bind(this);

    }

    @Override
    protected void initData() {
        // Reads the content's first child, so it relies on the layout already being set. The
        // returned listener is kept for removal in onDestroy.
        keyboardListener = addKeyboardListener(this);
        // Missing extras default to -1, and a -1 note id is sent to the presenter as the string
        // "-1".
        noteId = getIntent().getIntExtra("note_id", -1);
        scrollPosition = getIntent().getIntExtra("Scollposition", -1);
        mCommentList.setLayoutManager(new LinearLayoutManager(this));

        NoteReplyList replyUser = getIntent().getParcelableExtra("replyData");
        // A reply target in the intent opens the input bar at once. showReplyInput(0, ...) takes
        // the visible branch because View.VISIBLE is 0.
        if (replyUser != null) {
            CommentConfig commentConfig = new CommentConfig();
            commentConfig.circlePosition = 0;
            commentConfig.commentPosition = 0;
            commentConfig.commentType = CommentConfig.Type.REPLY;
            commentConfig.replyUser = replyUser;
            showReplyInput(0, commentConfig);
        }
        showLoading();
        // Without a reply target the request passes Integer.MAX_VALUE and scrolls to the last
        // reply on arrival. With a target it passes 10 and does not scroll.
        if (replyUser == null) {
            scrollToBottomPending = true;
            presenter.refreshReplies(String.valueOf(noteId), Integer.MAX_VALUE);
        } else {
            presenter.refreshReplies(String.valueOf(noteId), 10);
        }
        // Pull-down reloads with 10 as the second argument and leaves scrollToBottomPending
        // unchanged.
        mPullRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.refreshReplies(String.valueOf(noteId), 10);
            }
        });
        mPullRefresh.setLoadMoreHandler(new PtrFrameLayout.LoadMoreHandler() {
            @Override
            public void onLoadMore() {
                presenter.loadMoreReplies(String.valueOf(noteId));
            }
        });

    }

    @OnClick(R.id.bt_item_comment_bottom_send)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_item_comment_bottom_send:
                // Input is trimmed first, so text made only of whitespace counts as empty and
                // sends nothing.
                String content = mReplyContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    return;
                }

                // Length counts UTF-16 chars after trimming. For example, 101 chars shows a toast
                // and reopens the bar with the same replyConfig, which keeps the text.
                if (content.length() > 100) {
                    showToast("最多评论100字");
                    showReplyInput(View.VISIBLE, replyConfig);
                    return;
                }
                // With a reply target, the target user's id is sent; otherwise the user id is an
                // empty string.
                if (replyConfig != null) {
                    presenter.sendReply(String.valueOf(noteId), String.valueOf(replyConfig.replyUser.id), content);
                } else {
                    presenter.sendReply(String.valueOf(noteId), "", content);
                }
                break;
            // Reached from the reload button in the inflated error view, which uses this activity
            // as its click listener.
            case R.id.tv_shopping_reload:
                showLoading();
                presenter.refreshReplies(String.valueOf(noteId), 10);
                break;
        }
    }

    @Override
    public void showNotes(List<Notes> notes) {

    }

    @Override
    public void showMessage(int code, String message) {

    }

    @Override
    public void showRequestError(int code, String message) {

    }

    @Override
    public void showSendError(int code, String message) {

    }

    @Override
    public void onReplySuccess() {
        // Clears and hides the input, then posts an UpdateNoteEvent on EventBus. It then reloads
        // with Integer.MAX_VALUE and a pending scroll, so the list ends on the last reply.
        mReplyContent.setText("");
        mRlReply.setVisibility(View.GONE);
        UpdateNoteEvent updateNoteEvent = new UpdateNoteEvent();
        // The list position travels in the event's picture-count field, with the TYPE_SEVEN tag
        // set as the pending id.
        updateNoteEvent.setPictureCount(scrollPosition);
        updateNoteEvent.setPendingId(UpdateNoteEvent.TYPE_SEVEN);
        EventBus.getDefault().post(updateNoteEvent);
        scrollToBottomPending = true;
        showLoading();
        presenter.refreshReplies(String.valueOf(noteId), Integer.MAX_VALUE);
    }

    @Override
    public void onLoadFinished() {

    }

    @Override
    public void hideRefreshing() {
        // Skips the call when the view was never bound.
        if (mPullRefresh != null) {
            mPullRefresh.refreshComplete();
        }
    }

    @Override
    public void enableLoadMore(boolean enable) {
        mPullRefresh.setLoadMoreEnable(true);
    }

    @Override
    public void finishLoadMore(boolean success) {
        // On failure the load-more footer stays enabled but is marked as having no more data.
        if (success) {
            mPullRefresh.loadMoreComplete(success);
        } else {
            mPullRefresh.setLoadMoreEnable(true);
            mPullRefresh.setNoMoreData(true);
        }
    }

    @Override
    public void showReplies(final List<NoteReplyList> replies) {
        replyList = replies;
        if (replies != null && replies.size() > 0) {
            hasReplies = true;
        } else {
            hasReplies = false;
        }
        // The adapter chain is built on the first call only. Later calls just notify the header
        // wrapper.
        if (headerAdapter == null) {
            commentAdapter = new CommentAdapter(this, replies);
            headerAdapter = new RecyclerAdapterWithHF(commentAdapter);
            mCommentList.setAdapter(headerAdapter);
            // Tapping a reply makes its author the reply target, clears the input and opens the
            // bar.
            commentAdapter.setItemClickListener(new OnItemClickListener<NoteReplyList>() {
                @Override
                public void onItemClick(View view, int position, NoteReplyList replyUser) {
                    CommentConfig commentConfig = new CommentConfig();
                    commentConfig.circlePosition = position;
                    commentConfig.commentPosition = position;
                    commentConfig.commentType = CommentConfig.Type.REPLY;
                    commentConfig.replyUser = replyUser;
                    mReplyContent.setText("");
                    showReplyInput(View.VISIBLE, commentConfig);
                }
            });
        } else {
            headerAdapter.notifyDataSetChanged();
        }
        mPullRefresh.refreshComplete();
        // The scroll is posted so it runs after the adapter change. The flag is cleared only when
        // the scroll runs with a non-null list. For example, 25 replies scroll to index 24.
        if (scrollToBottomPending) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (replies != null) {
                        mCommentList.scrollToPosition(replies.size() - 1);
                        scrollToBottomPending = false;
                    }

                }
            });

        }
        // A successful load hides the error overlay if it was ever inflated.
        if (loadErrorView != null) {
            loadErrorView.setVisibility(View.GONE);
        }
        hideLoading();
    }

    @Override
    public void showReplyInput(int visibility, CommentConfig commentConfig) {
        // The config is stored for every visibility value, so a GONE call also replaces the
        // current reply target.
        this.replyConfig = commentConfig;
        // Only VISIBLE and GONE are handled. Any other value just stores the config.
        if (View.VISIBLE == visibility) {
            mReplyContent.requestFocus();
            mRlReply.setVisibility(visibility);
            // A REPLY config puts the target user's name in the hint, so replyUser must be
            // non-null then.
            if (commentConfig != null && commentConfig.commentType == CommentConfig.Type.REPLY) {
                mReplyContent.setHint("回复" + commentConfig.replyUser.userName);
            } else {
                mReplyContent.setHint("添加评论...");
            }
            showKeyboardAtView(mReplyContent);
            replyInputOpening = true;
        } else if (View.GONE == visibility) {
            mRlReply.setVisibility(visibility);
            hideKeyboard(mReplyContent.getWindowToken());
            // replyInputOpening is cleared 200 ms after hiding rather than at once.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    replyInputOpening = false;
                }
            }, 200);
        }
    }

    @Override
    public void showCount(int count) {

    }

    @Override
    public void showNote(Notes notes) {

    }

    @Override
    public void showDeleteError(int code, String message) {

    }

    @Override
    public void showLoadError() {
        // A ViewStub can be inflated only once, so the inflated view is kept and reused on later
        // calls.
        if (loadErrorView == null) {
            loadErrorView = mLoadFailed.inflate();
            // Consuming every touch stops touches from reaching the list under the error overlay.
            loadErrorView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            reloadButton = loadErrorView.findViewById(R.id.tv_shopping_reload);
            // Clicks reach onClick's tv_shopping_reload case, which shows loading and reloads with
            // 10.
            reloadButton.setOnClickListener(this);
        }
        loadErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showLikeError(int code, String message) {

    }

    @Override
    public void showReplyError(int code, String message) {

    }

    public void bindPresenter(HomeContract.Presenter presenter) {

    }


    @Override
    public Context getContext() {
        return this;
    }

    // 键盘布局监听
    public ViewTreeObserver.OnGlobalLayoutListener addKeyboardListener(Activity activity) {
        // Stores the content root in the shared static field and returns the listener so onDestroy
        // can remove it. Every layout pass of the root then runs checkKeyboardVisibility.
        screenHeight = WindowUtils.getScreenHeight(activity);
        rootContent = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                checkKeyboardVisibility();
            }
        };
        rootContent.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        return onGlobalLayoutListener;
    }

    // 被遮挡高度超过根视图四分之一时视为键盘弹出
    final void checkKeyboardVisibility() {
        // Works only when the visible height changed since the last pass. For example, a 1920 px
        // root with 1100 px visible gives keyboardHeight 820, which is above 1920/4 = 480, so the
        // bar is shown and focused. With 1800 px visible the result is 120, which is below the
        // limit.
        if (rootContent != null) {
            int currLength = getVisibleHeight();
            if (currLength != lastVisibleHeight) {
                int rootFrameLength = rootContent.getRootView().getHeight();
                keyboardHeight = rootFrameLength - currLength;
                if (keyboardHeight > rootFrameLength / 4) {
                    mRlReply.setVisibility(View.VISIBLE);
                    mReplyContent.requestFocus();
                } else {
                    if (hasReplies) {
                    }
                }
                // lastVisibleHeight is updated right after, so the layout pass this requests
                // re-enters the check only if the height changes again.
                rootContent.requestLayout();
                lastVisibleHeight = currLength;
            }
        }
    }

    private static int getVisibleHeight() {
        // getWindowVisibleDisplayFrame fills the window area left uncovered by system UI such as
        // the keyboard, and its height is bottom minus top. rootContent must be non-null.
        Rect vRect = new Rect();
        rootContent.getWindowVisibleDisplayFrame(vRect);
        return vRect.bottom - vRect.top;
    }
}
