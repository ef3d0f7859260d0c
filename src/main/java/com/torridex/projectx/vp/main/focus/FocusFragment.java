/*
 * Shows the focus feed of notes and keeps it in step with note changes made elsewhere in the app.
 * onCreateView binds the views and registers for bus events, initListeners injects HomePresenter,
 * and initData shows loading and asks the presenter for the first page. Results come back through
 * the HomeContract.View callbacks, mainly showNotes, showLoadError and finishLoadMore.
 * UpdateNoteEvent handling edits the shared notes list in place and then redraws the adapter. The
 * static nested listeners hold the fragment and reach its package-visible fields, so those fields
 * must be bound and the presenter injected before any of them fire.
 */
package com.torridex.projectx.vp.main.focus;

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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torridex.commonlibrary.adapter.OnItemClickListener;
import com.torridex.commonlibrary.utils.UIUtils;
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
import com.torridex.projectx.utils.ActivityUtils;
import com.torridex.projectx.utils.ResourceUtil;
import com.torridex.projectx.utils.ShareUtil;
import com.torridex.projectx.vp.main.MainBaseFragment;
import com.torridex.projectx.vp.main.home.CommentActivity;
import com.torridex.projectx.vp.main.home.DaggerHomeComponent;
import com.torridex.projectx.vp.main.home.HomeContract;
import com.torridex.projectx.vp.main.home.HomePresenter;
import com.torridex.projectx.vp.main.home.HomePresenterModule;
import com.torridex.projectx.widget.PinnedHeaderListView.PinnedHeaderListView;
import com.torridex.projectx.widget.TitleHeaderBar;
import com.torridex.projectx.widget.dialog.ShareDialog;
import com.torridex.projectx.widget.pulltorefresh.PtrClassicFrameLayout;
import com.torridex.projectx.widget.pulltorefresh.PtrDefaultHandler;
import com.torridex.projectx.widget.pulltorefresh.PtrFrameLayout;
import com.torridex.projectx.widget.pulltorefresh.loadmore.ListViewHandler;
import com.torridex.projectx.widget.scrollablelayout.ScrollableLayoutForShoppingMall;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;

import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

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
    /**
     * Built lazily by the first non-empty showNotes; setting it back to null makes the next
     * non-empty result build a fresh adapter and click listener.
     */
    HomeFragmentAdapter2 adapter;
    /**
     * Last non-empty list passed to showNotes; it stays null until one arrives, and every
     * position-based callback below indexes into it.
     */
    List<Notes> notes;
    /**
     * Inflated from mLoadFailed on the first load error and reused afterwards, because a ViewStub
     * can only be inflated once.
     */
    View errorView;
    /**
     * Index to scroll to after the next showNotes, or -1 when none is pending. Event case 7 sets
     * it and ScrollToPositionRunnable clears it after scrolling.
     */
    int scrollPosition = -1;
    private View reloadView;
    /**
     * Bound to the looper of the thread that constructs the fragment; it is used only to defer the
     * pending scroll in showNotes.
     */
    private Handler handler = new Handler();
    ICache cache;

    public FocusFragment() {
        cache = ACache.get(App.getInstance().getApplicationContext());
    }

    @Override
    public void setPresenter(HomeContract.Presenter o) {
        bindPresenter((HomeContract.Presenter) o);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Must run before the next line, since mScrollLayout and mRvHomeList are null until
        // ButterKnife fills them.
        ButterKnife.bind(this, rootView);
        // Paired with the unregister in onDestroyView, so each created view holds exactly one bus
        // registration.
        EventBus.getDefault().register(this);
        mScrollLayout.getHelper().setScrollableView(mRvHomeList);
        return rootView;
    }

    @Override
    protected void initListeners() {
        NotesDSComponent notesDSComponent = DaggerNotesDSComponent.create();
        // Builds the presenter graph with this fragment as its view and fills the presenter field;
        // initData and every refresh path dereference that field.
        DaggerHomeComponent.builder().presenterModule(new HomePresenterModule(this)).notesDSComponent(notesDSComponent).build().inject(this);
    }

    @Override
    protected void initViews() {
        mTitleBar.setTitle("关注");
        mTitleBar.setLeftEnabled(false);
        // Hiding the left icon and disabling the left action leaves the title bar with no back
        // control on this tab.
        mTitleBar.getLeftImageView().setVisibility(View.GONE);
        initScrollListener();
    }

    private void initScrollListener() {
        mScrollLayout.setOnScrollListener(new TitleScrollListener(this));
    }

    @Override
    protected void initData() {
        showLoading();
        // The same three arguments are passed by every refresh path in this class, so a change
        // here must be matched in the pull, reload and event paths.
        presenter.refreshNotes(1,  -1,-1);
        // The pull and load-more handlers are attached after the first request, so they can only
        // start later requests.
        mPullRefresh.setPtrHandler(new NotesRefreshHandler(this));
        mPullRefresh.setLoadMoreHandler(new NotesLoadMoreHandler(this));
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
                // Asks the hosting activity over the bus to switch fragments; the fragment itself
                // does no navigation.
                EventBus.getDefault().post(new MainActivityJumpFragmentEvent(0));
                break;
            case R.id.tv_shopping_reload:
                // Reload shows the loading state again; the error layer stays until showNotes
                // hides it.
                showLoading();
                presenter.refreshNotes(1, -1,-1);
                break;
        }
    }

    @Override
    public void showNotes(List<Notes> list) {
        // An empty result resets the outer scroll to the top and locks it, and it leaves notes and
        // the adapter holding the previous list.
        if (list.isEmpty()) {
            mEmpty.setVisibility(View.VISIBLE);
            mScrollLayout.scrollTo(0, 0);
            mScrollLayout.setScrollEnabled(false);
        } else {
            if (mEmpty.getVisibility() == View.VISIBLE) {
                mEmpty.setVisibility(View.GONE);
            }
            mScrollLayout.setScrollEnabled(true);
            // Scrolling is re-enabled and the list is registered again as the scrollable child,
            // undoing the locked state set for an empty result.
            mScrollLayout.getHelper().setScrollableView(mRvHomeList);
            notes = list;
            // The first non-empty result creates the adapter and its item click listener; later
            // ones only redraw.
            if (null == adapter) {
                adapter = new HomeFragmentAdapter2(getActivity(), notes, presenter, 1);
                mRvHomeList.setAdapter(adapter);
                adapter.setOnItemClickListener(new NoteItemClickListener(this));
            } else {
                adapter.notifyDataSetChanged();
            }
            // These listeners are replaced with new instances on every non-empty result.
            mPullRefresh.getListViewHandler().setOnCustomScrollTopListener(new PinnedListScrollListener(this));
            mRvHomeList.setOnFloatTitleClickListener(new FloatTitleClickListener(this));
        }
        // errorView is null until the first load error, so this hides the error layer only after
        // it has been inflated.
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
        // A pending index is used only when it is inside the list; for example, scrollPosition 12
        // with 10 notes is skipped and stays pending, while 4 with 10 notes posts the scroll and
        // runs it after this call returns.
        if(scrollPosition!=-1&&scrollPosition<notes.size()){
            handler.post(new ScrollToPositionRunnable(this));
        }
        // The pull indicator and the loading state are cleared in both the empty and the non-empty
        // case.
        mPullRefresh.refreshComplete();
        hideLoading();
    }

    @Override
    public void showNote(Notes notes) {

    }

    @Override
    public void showMessage(int position, String message) {
        // Turns the presenter's result into a bus event keyed by the author's userId; the message
        // "0" maps to status -1 and any other text maps to 1.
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
        UpdateNoteEvent updateNoteEvent = new UpdateNoteEvent();
        updateNoteEvent.setPendingId(UpdateNoteEvent.TYPE_THREE);
        // Keyed by the note id rather than the author; position must index into notes.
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
        UpdateNoteEvent updateNoteEvent = new UpdateNoteEvent();
        updateNoteEvent.setPendingId(UpdateNoteEvent.TYPE_FOUR);
        // Same mapping as showRequestError, but posted as TYPE_FOUR.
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
            // The note id travels in the noteType field; cases 2 to 4 compare against it.
            int noteId = updateNoteEvent.getNoteType();
            if (notes != null) {
                switch (updateNoteEvent.getPendingId()) {
                    case 2:
                        // Removal goes through the iterator because removing inside a for-each
                        // loop would throw ConcurrentModificationException.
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
                                    // The guard stops an unlike from taking the count below zero;
                                    // for example, praiseNum 0 with status -1 stays 0 while
                                    // praiseType becomes "0".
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
                                    // Same floor as the praise count: favoriteNum 0 stays 0 on
                                    // status -1.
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
                        // Nulling the adapter makes the next non-empty showNotes build a new one
                        // instead of only redrawing.
                        adapter = null;
                        showLoading();
                        presenter.refreshNotes(1, -1,-1);
                        break;
                    case 7:
                        showLoading();
                        presenter.refreshNotes(1, -1,-1);
                        // getPictureCount carries the target index for this case; showNotes
                        // scrolls to it once a result with more notes than that index arrives.
                        scrollPosition = updateNoteEvent.getPictureCount();
                        break;
                }
                // Redraws after every case, including unknown pendingIds; after case 5 the adapter
                // is null, so nothing happens here.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } else {
                // With no list shown yet there is nothing to patch, so any event falls back to a
                // full reload.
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
        // The null check skips the call when the view fields are not bound.
        if (mPullRefresh != null) {
            mPullRefresh.refreshComplete();
        }
    }

    @Override
    public void enableLoadMore(boolean hasMore) {
        if (mPullRefresh != null) {
            // Load-more is turned on regardless of hasMore.
            mPullRefresh.setLoadMoreEnable(true);
        }
    }

    @Override
    public void finishLoadMore(boolean hasMore) {
        if (mPullRefresh != null) {
            if (hasMore) {
                // With more pages the footer finishes normally; otherwise load-more stays enabled
                // but is marked as having no more data.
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
        // Redraws from the current notes with no other recovery; showReplyError does the same.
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
        if (errorView == null) {
            // Inflating here replaces the stub in the layout, which is why the result is cached in
            // errorView.
            errorView = mLoadFailed.inflate();
            // The touch listener consumes touches so the list below the error layer can't be
            // scrolled or tapped.
            errorView.setOnTouchListener(new ErrorViewTouchListener(this));
            reloadView = errorView.findViewById(R.id.tv_shopping_reload);
            // Routes the reload tap to onClick, which handles it by the tv_shopping_reload id.
            reloadView.setOnClickListener(this);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDeleteError(int position, final String id) {
        // Captures the share text, formatted with the note's userName, and the note's smallImage
        // for NoteShareClickListener.
        final String string = ResourceUtil.getFormattedString(R.string.xxxsnote, notes.get(position).userName);
        final String url = notes.get(position).smallImage;
        // Opens a share dialog for the note at position, whatever the method name suggests;
        // position must be a valid index into notes.
        final ShareDialog dialog = new ShareDialog(getContext());
        dialog.showWithAnimation(R.style.AnimBottom);
        dialog.setCanceledOnTouchOutside(true);
        // The listener holds the dialog so onShare can dismiss it.
        dialog.setClickListener(new NoteShareClickListener(this, id, string, url, dialog));
    }



    public void bindPresenter(HomeContract.Presenter presenter) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops event delivery once the view is gone, because the handlers touch view fields and
        // the adapter.
        EventBus.getDefault().unregister(this);
    }

    static class TitleScrollListener implements ScrollableLayoutForShoppingMall.OnScrollListener {
        final FocusFragment fragment;

        TitleScrollListener(final FocusFragment fragment) {
            this.fragment = fragment;
        }

        // Scales and fades the title center with the scroll distance, capped at 1.
        @Override
        public void onScroll(int oldY, int newY) {
            // Example of the mapping: a step from 20 to 60 gives 0.4, and a step of 150 or more is
            // capped at 1.
            float alpha = (float) (newY - oldY);
            float a = alpha * 0.01F;
            a = a > 1.0F ? 1.0F : a;
            fragment.mTitleBar_center.setScaleX(a);
            fragment.mTitleBar_center.setScaleY(a);
            fragment.mTitleBar_center.setAlpha(a);
        }
    }

    static class NotesRefreshHandler extends PtrDefaultHandler {
        final FocusFragment fragment;

        NotesRefreshHandler(final FocusFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            // A pull refresh skips showLoading; the indicator is closed by showNotes or
            // hideRefreshing.
            fragment.presenter.refreshNotes(1, -1,-1);
        }
    }

    static class NotesLoadMoreHandler implements PtrFrameLayout.LoadMoreHandler {
        final FocusFragment fragment;

        NotesLoadMoreHandler(final FocusFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onLoadMore() {
            // Uses the same arguments as refresh; the presenter reports the outcome through
            // finishLoadMore.
            fragment.presenter.loadMoreNotes(1, -1, -1);
        }
    }

    static class NoteItemClickListener implements OnItemClickListener<Notes> {
        final FocusFragment fragment;

        NoteItemClickListener(final FocusFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onItemClick(View v, final int position, final Notes notes) {
            // Dispatches on the id of the child view that was tapped inside the row, not on the
            // row itself.
            switch (v.getId()) {
                case R.id.item_home_header_parent:
                    ActivityUtils.openZone(fragment.getActivity(), notes.userId);
                    break;
                case R.id.item_home_user_comments:
                    ActivityUtils.startActivityWithBuilder(fragment.getActivity(), CommentActivity.class, new CommentIntentBuilder(this, notes, position));
                    break;
                case R.id.item_home_user_share:
                    // Sharing first goes through the presenter with the row position and note id.
                    fragment.presenter.updateNoteCount(position, 3, notes.id);
                    break;
            }
        }

        static class CommentIntentBuilder implements ActivityUtils.IBuilder {
            final NoteItemClickListener listener;

            final Notes notes;

            final int position;

            CommentIntentBuilder(final NoteItemClickListener listener, final Notes notes, final int position) {
                this.listener = listener;
                this.notes = notes;
                this.position = position;
            }

            @Override
            public void apply(final Intent intent) {
                // Extras are read back by exact key, so these strings must stay as they are,
                // spelling included, unless the reading side changes too.
                intent.putExtra("note_id", notes.id);
                intent.putExtra("Scollposition", position);
            }
        }
    }

    static class PinnedListScrollListener implements ListViewHandler.OnCustomScrollTopListener {
        final FocusFragment fragment;

        PinnedListScrollListener(final FocusFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Forwards the pull layout's scroll callbacks to the pinned-header list so its header
            // tracking still runs.
            fragment.mRvHomeList.onScrollStateChanged(view, scrollState);
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            fragment.mRvHomeList.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    static class FloatTitleClickListener implements PinnedHeaderListView.OnFloatTitleClickListener {
        final FocusFragment fragment;

        FloatTitleClickListener(final FocusFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onTitleClick(int position) {
            // position must be inside notes, because get throws for an index out of range; the
            // check only guards null entries.
            if (fragment.notes.get(position) != null) {
                ActivityUtils.openZone(fragment.getActivity(), fragment.notes.get(position).userId);
            }
        }

        @Override
        public void onTitleRightClick(int position) {
        }
    }

    static class ScrollToPositionRunnable implements Runnable {
        final FocusFragment fragment;

        ScrollToPositionRunnable(final FocusFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            fragment.mRvHomeList.smoothScrollToPosition(fragment.scrollPosition);
            // Reset after scrolling so later showNotes calls do not scroll to the same index
            // again.
            fragment.scrollPosition = -1;
        }
    }

    static class NoteShareClickListener implements ShareDialog.ShareClickListener {
        final FocusFragment fragment;

        final String id;

        final String string;

        final String url;

        final ShareDialog dialog;

        NoteShareClickListener(final FocusFragment fragment, final String id, final String string, final String url, final ShareDialog dialog) {
            this.fragment = fragment;
            this.id = id;
            this.string = string;
            this.url = url;
            this.dialog = dialog;
        }

        @Override
        public void onCopyLink() {
            ClipboardManager clipboard = (ClipboardManager) fragment.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the trimmed id, not the image url, and leaves the dialog open.
            clipboard.setText(id.trim());
            fragment.showToast(ResourceUtil.getString2(R.string.content_has_copy));
        }

        @Override
        public void onShare(SHARE_MEDIA media) {
            // Passes the formatted text, image url and id to the share helper, then dismisses the
            // dialog.
            ShareUtil.share2(fragment.getActivity(), string, null, url, id, media);
            UIUtils.dismissDialog(dialog);
        }
    }

    static class ErrorViewTouchListener implements View.OnTouchListener {
        final FocusFragment fragment;

        ErrorViewTouchListener(final FocusFragment fragment) {
            this.fragment = fragment;
        }

        // Consumes touches so they don't reach the views below the error layer.
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return true;
        }
    }
}
