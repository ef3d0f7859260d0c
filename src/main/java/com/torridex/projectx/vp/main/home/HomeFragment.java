/*
 * Shows a feed of notes in a pinned-header list, held inside pull-to-refresh and scrollable
 * layouts, as the view for a HomePresenter that Dagger injects. Requests go out as refreshNotes,
 * loadMoreNotes, updateNoteCount and replyToNote. Answers come back through showNotes,
 * showLoadError, hideRefreshing, finishLoadMore and the result callbacks, and the result callbacks
 * re-post themselves as UpdateNoteEvent. Those events return through EventBus to
 * onEventMainThread. It edits the shared notes list in place and redraws the adapter, so events
 * posted elsewhere update this list the same way. The fragment registers with EventBus when its
 * view is created and unregisters when the view is destroyed.
 */
package com.torridex.projectx.vp.main.home;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.torridex.commonlibrary.adapter.OnItemClickListener;
import com.torridex.commonlibrary.utils.UIUtils;
import com.torridex.projectx.R;
import com.torridex.projectx.adapter.HomeFragmentAdapter2;
import com.torridex.projectx.entity.CommentConfig;
import com.torridex.projectx.entity.NoteReplyList;
import com.torridex.projectx.entity.Notes;
import com.torridex.projectx.event.UpdateNoteEvent;
import com.torridex.projectx.repository.notes.DaggerNotesDSComponent;
import com.torridex.projectx.repository.notes.NotesDSComponent;
import com.torridex.projectx.utils.AccountUtils;
import com.torridex.projectx.utils.ActivityUtils;
import com.torridex.projectx.utils.ResourceUtil;
import com.torridex.projectx.utils.ShareUtil;
import com.torridex.projectx.vp.main.MainBaseFragment;
import com.torridex.projectx.widget.PinnedHeaderListView.PinnedHeaderListView;
import com.torridex.projectx.widget.TitleHeaderBar;
import com.torridex.projectx.widget.dialog.ShareDialog;
import com.torridex.projectx.widget.pulltorefresh.PtrClassicFrameLayout;
import com.torridex.projectx.widget.pulltorefresh.PtrDefaultHandler;
import com.torridex.projectx.widget.pulltorefresh.PtrFrameLayout;
import com.torridex.projectx.widget.pulltorefresh.loadmore.ListViewHandler;
import com.torridex.projectx.widget.scrollablelayout.ScrollableLayoutForShoppingMall;

import de.greenrobot.event.EventBus;

import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public class HomeFragment extends MainBaseFragment implements HomeContract.View {

    /**
     * Null until initListeners injects it; every refresh, load-more, share and follow request goes
     * through it.
     */
    @Inject
    HomePresenter presenter;

    @BindView(R.id.pull_home_fresh)
    PtrClassicFrameLayout mPullRefresh;

    @BindView(R.id.fragment_home_list)
    PinnedHeaderListView mRvHomeListView;

    @BindView(R.id.fragment_home_title)
    TitleHeaderBar mTopTitle;

    @BindView(R.id.vs_fragment_home_load_error)
    ViewStub mLoadFailed;

    @BindView(R.id.sl_home_scrolllayout)
    ScrollableLayoutForShoppingMall mScrollLayout;

    @BindView(R.id.rl_title_bar_right)
    RelativeLayout mTitleBar_right;

    @BindView(R.id.rl_title_bar_center)
    RelativeLayout mTitleBar_center;

    /**
     * Used only to defer the pending scroll until after the current showNotes call finishes.
     */
    private Handler handler = new Handler();
    /**
     * Built by the first showNotes and kept; later data only triggers notifyDataSetChanged.
     */
    HomeFragmentAdapter2 adapter;
    private View reloadButton;
    /**
     * Null until the first load error inflates it from the ViewStub; it is reused afterwards.
     */
    View errorView;

    @Override
    public void setPresenter(HomeContract.Presenter presenter) {
        // attachPresenter is empty, so this argument is dropped and the presenter field is filled
        // only by injection.
        attachPresenter((HomeContract.Presenter) presenter);
    }


    public void attachPresenter(HomeContract.Presenter presenter) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so each created view gets one registration.
        EventBus.getDefault().register(this);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before the next line, which reads mScrollLayout and mRvHomeListView.
        ButterKnife.bind(this, view);
        mScrollLayout.getHelper().setScrollableView(mRvHomeListView);
        return view;
    }

    private void setScrollListener() {
        mScrollLayout.setOnScrollListener(new ScrollableLayoutForShoppingMall.OnScrollListener() {
            @Override
            public void onScroll(int scrollDist, int canScrollDist) {
                // The remaining scroll distance times 0.01, capped at 1. Example: canScrollDist
                // 300 and scrollDist 250 give 50 × 0.01 = 0.5, so both title parts show at half
                // size and half opacity. At scrollDist 200 or less they are at full size, and at
                // 300 they reach zero.
                float scrollX = ((float) (canScrollDist - scrollDist)) * 0.01f;
                if (scrollX > 1) {
                    scrollX = 1;
                }
                mTitleBar_center.setScaleX(scrollX);
                mTitleBar_center.setScaleY(scrollX);
                mTitleBar_center.setAlpha(scrollX);

                mTitleBar_right.setScaleX(scrollX);
                mTitleBar_right.setScaleY(scrollX);
                mTitleBar_right.setAlpha(scrollX);
            }
        });
    }

    @Override
    protected void initListeners() {
        // The component gets this fragment as the view through HomePresenterModule; inject then
        // fills presenter, which initData needs.
        NotesDSComponent notesDSComponent = DaggerNotesDSComponent.create();
        HomeComponent component = DaggerHomeComponent.builder()
                .presenterModule(new HomePresenterModule(this))
                .notesDSComponent(notesDSComponent)
                .build();
        component.inject(this);
    }

    @Override
    protected void initViews() {
        initTitleBar();
        setScrollListener();
    }

    private void initTitleBar() {
        mTopTitle.setTitle(ResourceUtil.getString2(R.string.discovery));
        mTopTitle.setDividerVisible(false);
        mTopTitle.getLeftImageView().setVisibility(View.GONE);
        // getActivity() must be non-null here, since its resources supply the camera icon.
        mTopTitle.getRightImageView().setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.icon_find_camera));
        mTopTitle.getRightImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.openSendNote((Context) getActivity());

            }
        });
    }

    @Override
    protected void initData() {
        // The first load uses the same arguments as a pull refresh, a reload tap and the reload
        // event, so all four fetch the feed from the start.
        showLoading();
        presenter.refreshNotes(0, AccountUtils.getUserId(), -1);
        mPullRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.refreshNotes(0, AccountUtils.getUserId(), -1);
            }
        });
        mPullRefresh.setLoadMoreHandler(new PtrFrameLayout.LoadMoreHandler() {
            @Override
            public void onLoadMore() {
                // Same arguments as refresh; only the presenter method differs.
                presenter.loadMoreNotes(0,AccountUtils.getUserId(),-1);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The reload button that showLoadError wires to this listener.
            case R.id.tv_shopping_reload:
                showLoading();
                presenter.refreshNotes(0, AccountUtils.getUserId(), -1);
                break;
        }
    }

    List<Notes> notes;


    @Override
    public void showNotes(List<Notes> notes) {
        // Kept for the event handler, the header listeners and the result callbacks, which all
        // index it by row position.
        this.notes = notes;
        if (errorView != null && errorView.getVisibility() == View.VISIBLE) {
            errorView.setVisibility(View.GONE);
        }
        // Only the first call builds the adapter, the scroll forwarding and the item clicks. Later
        // calls notify the existing adapter and do not hand it the new list.
        if (adapter == null) {
            adapter = new HomeFragmentAdapter2(getActivity(), notes, presenter, 0);
            mRvHomeListView.setAdapter(adapter);
            ListViewHandler.OnCustomScrollTopListener listener = new ListViewHandler.OnCustomScrollTopListener() {

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    // 传递listview把事件，
                    mRvHomeListView.onScrollStateChanged(view, scrollState);
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // 传递listview把事件，
                    mRvHomeListView.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            };
            // The pull layout's list handler takes the scroll callbacks, so forwarding them keeps
            // the list's own scroll handling running.
            mPullRefresh.getListViewHandler().setOnCustomScrollTopListener(listener);

            adapter.setOnItemClickListener(new OnItemClickListener<Notes>() {
                @Override
                public void onItemClick(View view, final int position, final Notes s) {
                    switch (view.getId()) {

                        case R.id.item_home_header_parent:
                            // A header tap opens the user's own notes screen when the author is
                            // the signed-in user, and otherwise that author's zone.
                            if (AccountUtils.getUserId() == s.userId) {
                                ActivityUtils.openMyNotes(getActivity(), s.userId, "", false);
                            } else {
                                ActivityUtils.openZone((Context) getActivity(), s.userId);
                            }
                            break;
                        case R.id.item_home_user_comments:
                            // CommentActivity receives the note id under "note_id" and the row
                            // position under "Scollposition".
                            ActivityUtils.startActivityWithBuilder(getActivity(), CommentActivity.class, new ActivityUtils.IBuilder() {
                                @Override
                                public void apply(Intent intent) {
                                    intent.putExtra("note_id", s.id);
                                    intent.putExtra("Scollposition", position);
                                }
                            });
                            break;
                        case R.id.item_home_user_share:
                            // Sharing sends only the row position, the constant 3 and the note id
                            // to the presenter.
                            presenter.updateNoteCount(position, 3, s.id);
                            break;
                        default:
                            break;
                    }
                }
            });
            if (errorView != null) {
                errorView.setVisibility(View.GONE);
            }
        } else {
            adapter.notifyDataSetChanged();
        }
        // The pending scroll is applied whether or not the adapter was just created. post() queues
        // it on the main looper, so it runs after the adapter is attached. The position is reset
        // to -1 only once the scroll has been issued.
        if (pendingScrollPosition != -1 && pendingScrollPosition < this.notes.size()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // If the list view is gone when this runs, the position stays pending for a
                    // later showNotes.
                    if (mRvHomeListView != null) {
                        mRvHomeListView.smoothScrollToPosition(pendingScrollPosition);
                        pendingScrollPosition = -1;
                    }
                }
            });
        }
        // This listener is replaced on every call. It reads HomeFragment.this.notes at tap time,
        // so it always indexes the latest list.
        mRvHomeListView.setOnFloatTitleClickListener(new PinnedHeaderListView.OnFloatTitleClickListener() {

            @Override
            public void onTitleClick(int position) {
                if (AccountUtils.getUserId() == HomeFragment.this.notes.get(position).userId) {
                    ActivityUtils.openMyNotes(getActivity(), HomeFragment.this.notes.get(position).userId, "", false);
                } else {
                    ActivityUtils.openZone((Context) getActivity(), HomeFragment.this.notes.get(position).userId);
                }
            }

            @Override
            public void onTitleRightClick(int position) {
                // For another author the tap toggles following: attentionType "0" sends "1", and
                // any other value sends "0". For the signed-in user's own header it opens their
                // notes instead.
                if (AccountUtils.getUserId() != HomeFragment.this.notes.get(position).userId) {
                    if ("0".equals(HomeFragment.this.notes.get(position).attentionType)) {
                        //关注
                        presenter.replyToNote(String.valueOf(HomeFragment.this.notes.get(position).userId), "1", position);

                    } else {//取消关注
                        presenter.replyToNote(String.valueOf(HomeFragment.this.notes.get(position).userId), "0", position);
                    }

                } else {
                    ActivityUtils.openMyNotes(getActivity(), HomeFragment.this.notes.get(position).userId, "", false);
                }
            }
        });

        // Refresh is switched on and the loading state cleared after every successful load.
        mPullRefresh.setRefreshEnabled(true);
        hideLoading();
    }

    // List position to scroll to once the notes are reloaded, -1 for none
    int pendingScrollPosition = -1;

    // Keeps the list in sync with note changes posted on the EventBus
    public void onEventMainThread(final UpdateNoteEvent updateNoteEvent) {
        // EventBus delivers this on the main thread because of the method name, so the list edits
        // and notifyDataSetChanged run on the UI thread.
        if (updateNoteEvent != null) {
            // Cases 2 to 4 match notes by comparing id with getNoteType(); case 5 matches authors
            // by comparing userId with getLabelIndex(). After any case, including unknown ones,
            // the adapter is notified.
            switch (updateNoteEvent.getPendingId()) {
                case 2:
                    // note removed
                    Iterator<Notes> iterator = notes.iterator();
                    // The Iterator's own remove is used, because removing from the list inside a
                    // for-each would throw ConcurrentModificationException. Every note with the id
                    // is removed.
                    while (iterator.hasNext()) {
                        if (iterator.next().id == updateNoteEvent.getNoteType())
                            iterator.remove();
                    }
                    break;
                case 3:
                    // praise changed
                    for (Notes note : notes) {
                        // Status -1 clears the praise and lowers the count, never below zero:
                        // praiseNum 0 stays 0. Status 1 sets the praise and adds one. Any other
                        // status leaves the note unchanged.
                        if (note.id == updateNoteEvent.getNoteType()) {
                            if (-1 == updateNoteEvent.getStatus()) {
                                note.praiseType = "0";
                                if (note.praiseNum != 0) {
                                    note.praiseNum = note.praiseNum - 1;
                                }
                            } else if (1 == updateNoteEvent.getStatus()) {
                                note.praiseType = "1";
                                note.praiseNum = note.praiseNum + 1;
                            }
                        }
                    }
                    break;
                case 4:
                    // favorite changed
                    for (Notes note : notes) {
                        // Favorites follow the same rule: favoriteNum 3 with status -1 becomes 2
                        // with type "0", and favoriteNum 0 stays 0.
                        if (note.id == updateNoteEvent.getNoteType()) {
                            if (-1 == updateNoteEvent.getStatus()) {
                                note.favoriteType = "0";
                                if (note.favoriteNum != 0) {
                                    note.favoriteNum = note.favoriteNum - 1;
                                }
                            } else if (1 == updateNoteEvent.getStatus()) {
                                note.favoriteType = "1";
                                note.favoriteNum = note.favoriteNum + 1;
                            }
                        }
                    }
                    break;
                case 5:
                    // attention of a user changed
                    for (Notes note : notes) {
                        // Unlike praise and favorite, any status other than -1 marks the author as
                        // followed, and all notes by that author change together.
                        if (note.userId == updateNoteEvent.getLabelIndex()) {
                            if (-1 == updateNoteEvent.getStatus()) {

                                note.attentionType = "0";
                            } else {
                                note.attentionType = "1";
                            }
                        }
                    }
                    break;
                case 7:
                    // reload and scroll to the given position
                    showLoading();
                    // pendingScrollPosition is set after the request, so showNotes sees it only
                    // when the presenter answers after this method returns.
                    presenter.refreshNotes(0, AccountUtils.getUserId(), -1);
                    // The stored position is used by the next showNotes.
                    pendingScrollPosition = updateNoteEvent.getPictureCount();
                    break;

                default:
                    break;
            }
            // The adapter exists only after the first showNotes.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }



    @Override
    public void showNote(Notes notes) {

    }

    @Override
    public void showLoadError() {
        // A ViewStub can be inflated only once, so the inflated view is kept and later errors only
        // make it visible again.
        if (errorView == null) {
            errorView = mLoadFailed.inflate();
            // Returning true consumes every touch, so the list under the error view receives none.
            errorView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            reloadButton = errorView.findViewById(R.id.tv_shopping_reload);
            // Clicks reach this fragment's onClick, which shows loading and refreshes.
            reloadButton.setOnClickListener(this);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showReplyError(int position, String msg) {
        // Both this and showLikeError only redraw rows from the current data; position and msg are
        // not used.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void showLikeError(int position, String msg) {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void showDeleteError(final int position, final String text) {
        // Opens a share dialog for the note at position. The title is formatted with the author's
        // name, the image is the note's small image, and text is both what gets copied and the
        // shared body.
        final String shareTitle = ResourceUtil.getFormattedString(R.string.xxxsnote, notes.get(position).userName);
        final String imageUrl = notes.get(position).smallImage;
        final ShareDialog shareDialog = new ShareDialog(getContext());
        shareDialog.showWithAnimation(R.style.AnimBottom);
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.setClickListener(new ShareDialog.ShareClickListener() {
            @Override
            public void onCopyLink() {
                // Copying keeps the dialog open; sharing dismisses it.
                ClipboardManager manager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                manager.setText(text.trim());
                showToast(ResourceUtil.getString2(R.string.content_has_copy));
            }

            @Override
            public void onShare(SHARE_MEDIA share_media) {
                ShareUtil.share2(HomeFragment.this.getBaseActivity(), shareTitle, null, imageUrl, text, share_media);
                UIUtils.dismissDialog(shareDialog);
            }
        });
    }


    @Override
    public void showMessage(int position, String msg) {
        hideLoading();
        // Turns a follow result into an author-level event. The label index carries the author's
        // userId, and msg "0" becomes status -1 while any other text becomes 1. These are the
        // fields the attention case of onEventMainThread reads, so every note by that author
        // updates.
        UpdateNoteEvent updateNoteEvent = new UpdateNoteEvent();
        updateNoteEvent.setPendingId(UpdateNoteEvent.TYPE_FIVE);
        updateNoteEvent.setLabelIndex(notes.get(position).userId);
        if ("0".equals(msg)) {
            updateNoteEvent.setStatus(-1);
        } else {
            updateNoteEvent.setStatus(1);
        }
        EventBus.getDefault().post(updateNoteEvent);
    }

    @Override
    public void onReplySuccess() {
    }

    @Override
    public void showRequestError(int position, String msg) {
        hideLoading();
        // Turns a praise result into a note-level event. The note's id goes in the note-type field
        // and msg "0" becomes status -1, the fields the praise case reads.
        UpdateNoteEvent updateNoteEvent = new UpdateNoteEvent();
        updateNoteEvent.setPendingId(UpdateNoteEvent.TYPE_THREE);
        updateNoteEvent.setNoteType(notes.get(position).id);
        if ("0".equals(msg)) {
            updateNoteEvent.setStatus(-1);
        } else {
            updateNoteEvent.setStatus(1);
        }
        EventBus.getDefault().post(updateNoteEvent);
    }

    @Override
    public void showSendError(int position, String msg) {
        // The same note-level event for a favorite result, read by the favorite case; unlike the
        // others it does not hide loading.
        UpdateNoteEvent updateNoteEvent = new UpdateNoteEvent();
        updateNoteEvent.setPendingId(UpdateNoteEvent.TYPE_FOUR);
        updateNoteEvent.setNoteType(notes.get(position).id);
        if ("0".equals(msg)) {
            updateNoteEvent.setStatus(-1);
        } else {
            updateNoteEvent.setStatus(1);
        }
        EventBus.getDefault().post(updateNoteEvent);
    }

    @Override
    public void hideRefreshing() {
        // Null if called before the views are bound.
        if (mPullRefresh != null) {
            mPullRefresh.refreshComplete();
        }
    }

    @Override
    public void enableLoadMore(boolean hasMore) {
        if (null != mPullRefresh) {
            // Load-more is switched on whatever hasMore holds.
            mPullRefresh.setLoadMoreEnable(true);
        }
    }

    @Override
    public void finishLoadMore(boolean hasMore) {
        if (null != mPullRefresh) {
            // When nothing more is left (false, a short page), load-more is marked finished.
            // Otherwise it is enabled again and the current load is completed.
            if (!hasMore){
                mPullRefresh.setNoMoreData(true);

            }else {
                mPullRefresh.setLoadMoreEnable(true);
                mPullRefresh.loadMoreComplete(true);
            }
        }
    }

    @Override
    public void showCount(int position) {

    }

    @Override
    public void showReplies(List<NoteReplyList> list) {

    }

    @Override
    public void showReplyInput(int position, CommentConfig config) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void onLoadFinished() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this, EventBus would keep the fragment and keep delivering events after its view
        // is gone.
        EventBus.getDefault().unregister(this);
    }

}
