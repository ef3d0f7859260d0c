package com.torridex.projectx.vp.main.focus;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torridex.commonlibrary.utils.cache.ACache;
import com.torridex.commonlibrary.utils.cache.ICache;
import com.torridex.projectx.R;
import com.torridex.projectx.adapter.HomeFragmentAdapter2;
import com.torridex.projectx.core.App;
import com.torridex.projectx.entity.CommentConfig;
import com.torridex.projectx.entity.NoteReplyList;
import com.torridex.projectx.entity.Notes;
import com.torridex.projectx.event.MainActivityJumpFragmentEvent;
import com.torridex.projectx.event.UpdateNoteEvent;
import com.torridex.projectx.repository.notes.DaggerNotesDSComponent;
import com.torridex.projectx.repository.notes.NotesDSComponent;
import com.torridex.projectx.utils.AccountUtils;
import com.torridex.projectx.utils.ResourceUtil;
import com.torridex.projectx.vp.main.MainBaseFragment;
import com.torridex.projectx.vp.main.home.DaggerHomeComponent;
import com.torridex.projectx.vp.main.home.HomeContract;
import com.torridex.projectx.vp.main.home.HomePresenter;
import com.torridex.projectx.vp.main.home.HomePresenterModule;
import com.torridex.projectx.widget.PinnedHeaderListView.PinnedHeaderListView;
import com.torridex.projectx.widget.TitleHeaderBar;
import com.torridex.projectx.widget.dialog.ShareDialog;
import com.torridex.projectx.widget.pulltorefresh.PtrClassicFrameLayout;
import com.torridex.projectx.widget.scrollablelayout.ScrollableLayoutForShoppingMall;

import de.greenrobot.event.EventBus;

import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

/**
 * Shows the focus feed of notes. Takes results from the presenter through HomeContract.View and
 * keeps its list in step with UpdateNoteEvent posts.
 */
public class FocusFragment extends MainBaseFragment implements HomeContract.View {
    @BindView(R.id.pull_focus_fresh)
    PtrClassicFrameLayout mPullRefresh;
    @BindView(R.id.fragment_focus_list)
    PinnedHeaderListView mRvHomeList;
    @BindView(R.id.fragment_focus_title)
    TitleHeaderBar mTitleBar;
    @BindView(R.id.ll_fragment_foucs_notes_empty)
    LinearLayout mEmpty;
    @BindView(R.id.ll_fragment_foucs_go2discovery)
    Button mGo2discovery;
    @BindView(R.id.vs_fragment_focus_load_error)
    ViewStub mLoadFailed;
    @BindView(R.id.sl_focus_scrolllayout)
    ScrollableLayoutForShoppingMall mScrollLayout;
    @BindView(R.id.rl_title_bar_center)
    RelativeLayout mTitleBar_center;
    @Inject
    HomePresenter presenter;
    HomeFragmentAdapter2 adapter;
    List<Notes> notes;
    View errorView;
    /**
     * Index to scroll to after the next showNotes, or -1 when none is pending. Event case 7 sets
     * it and FocusFragment$7 clears it after scrolling.
     */
    int scrollPosition = -1;
    private View reloadView;
    private Handler handler = new Handler();
    ICache cache;

    public FocusFragment() {
        // Uses the application context, so the cache does not hold this fragment's activity.
        cache = ACache.get(App.getInstance().getApplicationContext());
    }

    @Override
    public void setPresenter(HomeContract.Presenter o) {
        bindPresenter((HomeContract.Presenter) o);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come first: mScrollLayout and mRvHomeList are null until ButterKnife.bind
        // runs. The register call here pairs with unregister in onDestroyView.
        ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        mScrollLayout.getHelper().setScrollableView(mRvHomeList);
        return rootView;
    }

    @Override
    protected void initListeners() {
        NotesDSComponent notesDSComponent = DaggerNotesDSComponent.create();
        // presenter is null until inject(this) runs, and every presenter call in this class
        // depends on it.
        DaggerHomeComponent.builder().presenterModule(new HomePresenterModule(this)).notesDSComponent(notesDSComponent).build().inject(this);
    }

    @Override
    protected void initViews() {
        mTitleBar.setTitle("关注");
        mTitleBar.setLeftEnabled(false);
        mTitleBar.getLeftImageView().setVisibility(View.GONE);
        initScrollListener();
    }

    private void initScrollListener() {
        mScrollLayout.setOnScrollListener(new FocusFragment$1(this));
    }

    @Override
    protected void initData() {
        showLoading();
        // Pull-to-refresh, reload and the event refreshes use these same arguments.
        presenter.refreshNotes(1,  -1,-1);
        mPullRefresh.setPtrHandler(new FocusFragment$2(this));
        mPullRefresh.setLoadMoreHandler(new FocusFragment$3(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_focus;
    }

    @Override
    @OnClick(R.id.ll_fragment_foucs_go2discovery)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_fragment_foucs_go2discovery:
                EventBus.getDefault().post(new MainActivityJumpFragmentEvent(0));
                break;
            case R.id.tv_shopping_reload:
                showLoading();
                presenter.refreshNotes(1, -1,-1);
                break;
        }
    }

    @Override
    public void showNotes(List<Notes> list) {
        if (list.isEmpty()) {
            mEmpty.setVisibility(View.VISIBLE);
            mScrollLayout.scrollTo(0, 0);
            mScrollLayout.setScrollEnabled(false);
        } else {
            if (mEmpty.getVisibility() == View.VISIBLE) {
                mEmpty.setVisibility(View.GONE);
            }
            mScrollLayout.setScrollEnabled(true);
            mScrollLayout.getHelper().setScrollableView(mRvHomeList);
            notes = list;
            // The adapter is created only once. Event case 5 sets it to null so the next non-empty
            // result builds a new one and attaches the item listener again.
            if (null == adapter) {
                adapter = new HomeFragmentAdapter2(getActivity(), notes, presenter, 1);
                mRvHomeList.setAdapter(adapter);
                adapter.setOnItemClickListener(new FocusFragment$4(this));
            } else {
                adapter.notifyDataSetChanged();
            }
            mPullRefresh.getListViewHandler().setOnCustomScrollTopListener(new FocusFragment$5(this));
            mRvHomeList.setOnFloatTitleClickListener(new FocusFragment$6(this));
        }
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
        // The scroll runs from a posted Runnable, so it happens after this method returns. It runs
        // only for an index below notes.size().
        if(scrollPosition!=-1&&scrollPosition<notes.size()){
            handler.post(new FocusFragment$7(this));
        }
        mPullRefresh.refreshComplete();
        hideLoading();
    }

    @Override
    public void showNote(Notes notes) {

    }

    @Override
    public void showMessage(int position, String message) {
        // position indexes notes. This posts TYPE_FIVE with the note's userId in labelIndex. A
        // message of "0" maps to status -1 and anything else to 1.
        UpdateNoteEvent updateNoteEvent = new UpdateNoteEvent();
        updateNoteEvent.setPendingId(UpdateNoteEvent.TYPE_FIVE);
        updateNoteEvent.setLabelIndex(notes.get(position).userId);
        if ("0".equals(message)) {
            updateNoteEvent.setStatus(-1);
        } else {
            updateNoteEvent.setStatus(1);
        }
        EventBus.getDefault().post(updateNoteEvent);
    }

    @Override
    public void showRequestError(int position, String message) {
        // Same mapping with TYPE_THREE and the note id. onEventMainThread checks only the -1 and 1
        // status values.
        UpdateNoteEvent updateNoteEvent = new UpdateNoteEvent();
        updateNoteEvent.setPendingId(UpdateNoteEvent.TYPE_THREE);
        updateNoteEvent.setNoteType(notes.get(position).id);
        if ("0".equals(message)) {
            updateNoteEvent.setStatus(-1);
        } else {
            updateNoteEvent.setStatus(1);
        }
        EventBus.getDefault().post(updateNoteEvent);
    }

    @Override
    public void showSendError(int position, String message) {
        // Same mapping with TYPE_FOUR and the note id.
        UpdateNoteEvent updateNoteEvent = new UpdateNoteEvent();
        updateNoteEvent.setPendingId(UpdateNoteEvent.TYPE_FOUR);
        updateNoteEvent.setNoteType(notes.get(position).id);
        if ("0".equals(message)) {
            updateNoteEvent.setStatus(-1);
        } else {
            updateNoteEvent.setStatus(1);
        }
        EventBus.getDefault().post(updateNoteEvent);
    }

    /**
     * Runs on the main thread. By pendingId: 2 removes every note with the matching id, 3 toggles
     * praise, 4 toggles favorite, 5 rebuilds the adapter, and 7 refreshes the focus list and
     * stores a scroll target. While notes is null, any event triggers a full reload instead.
     */
    public void onEventMainThread(UpdateNoteEvent updateNoteEvent) {
        if (updateNoteEvent != null) {
            int noteId = updateNoteEvent.getNoteType();
            if (notes != null) {
                switch (updateNoteEvent.getPendingId()) {
                    case 2:
                        // Removal goes through the iterator; removing from the list inside a
                        // for-each would throw ConcurrentModificationException.
                        Iterator<Notes> iterator = notes.iterator();
                        while (iterator.hasNext()) {
                            if (iterator.next().id == noteId) {
                                iterator.remove();
                            }
                        }
                        break;
                    case 3:
                        for (Notes notes1 : notes) {
                            if (notes1.id == noteId) {
                                if (-1 == updateNoteEvent.getStatus()) {
                                    notes1.praiseType = "0";
                                    // Counts never go below 0. A status other than -1 or 1 leaves
                                    // the note unchanged.
                                    if (notes1.praiseNum != 0) {
                                        notes1.praiseNum--;
                                    }
                                } else if (1 == updateNoteEvent.getStatus()) {
                                    notes1.praiseType = "1";
                                    notes1.praiseNum++;
                                }
                            }
                        }
                        break;
                    case 4:
                        for (Notes notes1 : notes) {
                            if (notes1.id == noteId) {
                                if (-1 == updateNoteEvent.getStatus()) {
                                    notes1.favoriteType = "0";
                                    if (notes1.favoriteNum != 0) {
                                        notes1.favoriteNum--;
                                    }
                                } else if (1 == updateNoteEvent.getStatus()) {
                                    notes1.favoriteType = "1";
                                    notes1.favoriteNum++;
                                }
                            }
                        }
                        break;
                    case 5:
                        // With adapter null, showNotes creates a new adapter for the reloaded
                        // list.
                        adapter = null;
                        showLoading();
                        presenter.refreshNotes(1, -1,-1);
                        break;
                    case 7:
                        showLoading();
                        presenter.refreshNotes(1, -1,-1);
                        // pictureCount is reused as the scroll target, and showNotes consumes it.
                        scrollPosition = updateNoteEvent.getPictureCount();
                        break;
                }
                // One notify covers every case. It is skipped while adapter is null, either before
                // the first result or after case 5.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } else {
                showLoading();
                presenter.refreshNotes(1, -1,-1);
            }
        }
    }


    @Override
    public void showCount(int count) {

    }

    @Override
    public void onLoadFinished() {

    }

    @Override
    public void hideRefreshing() {
        if (mPullRefresh != null) {
            mPullRefresh.refreshComplete();
        }
    }

    @Override
    public void enableLoadMore(boolean hasMore) {
        if (mPullRefresh != null) {
            mPullRefresh.setLoadMoreEnable(true);
        }
    }

    /**
     * If no more data remains, the load-more footer switches to its "no more data" state instead
     * of completing.
     */
    @Override
    public void finishLoadMore(boolean hasMore) {
        if (mPullRefresh != null) {
            if (hasMore) {
                mPullRefresh.loadMoreComplete(hasMore);
            } else {
                mPullRefresh.setLoadMoreEnable(true);
                mPullRefresh.setNoMoreData(true);
            }
        }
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
    public void showLikeError(int position, String message) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showReplyError(int position, String message) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onReplySuccess() {

    }

    @Override
    public void showLoadError() {
        // A ViewStub can be inflated only once. errorView keeps the result, so later calls only
        // make it visible. The reload view's click reaches onClick.
        if (errorView == null) {
            errorView = mLoadFailed.inflate();
            errorView.setOnTouchListener(new FocusFragment$9(this));
            reloadView = errorView.findViewById(R.id.tv_shopping_reload);
            reloadView.setOnClickListener(this);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDeleteError(int position, final String id) {
        // Captures the share text, formatted with the note's userName, and the note's smallImage
        // for FocusFragment$8.
        final String string = ResourceUtil.getFormattedString(R.string.xxxsnote, notes.get(position).userName);
        final String url = notes.get(position).smallImage;
        final ShareDialog dialog = new ShareDialog(getContext());
        dialog.showWithAnimation(R.style.AnimBottom);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setClickListener(new FocusFragment$8(this, id, string, url, dialog));
    }



    public void bindPresenter(HomeContract.Presenter presenter) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without unregister, EventBus keeps delivering to this fragment after its view is gone.
        EventBus.getDefault().unregister(this);
    }
}
