/*
 * Shows a pull-to-refresh list of notes for one user: either that user's own posts (listType 2)
 * or, when the "praise" extra is set, their praised and favorited notes (listType 3) with a filter
 * popup. Intent extras set userId and the mode, and initListeners asks HomePresenter for the first
 * page. The presenter answers through the HomeContract.View callbacks: showNotes fills the list,
 * and the praise, favorite, follow and delete callbacks edit the shared notes list in place and
 * redraw the adapter. Changes are broadcast as UpdateNoteEvent on EventBus, and events received in
 * onEventMainThread trigger reloads, follow-state updates or a scroll to a row. listType, userId
 * and filterType are the arguments of every refresh and load-more request.
 */
package com.torridex.projectx.vp.inote.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.torridex.commonlibrary.adapter.OnItemClickListener;
import com.torridex.commonlibrary.utils.UIUtils;
import com.torridex.projectx.R;
import com.torridex.projectx.adapter.HomeFragmentAdapter2;
import com.torridex.projectx.core.NoTitleBaseActivity;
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
import com.torridex.projectx.vp.main.home.CommentActivity;
import com.torridex.projectx.vp.main.home.DaggerHomeComponent;
import com.torridex.projectx.vp.main.home.HomeContract;
import com.torridex.projectx.vp.main.home.HomePresenter;
import com.torridex.projectx.vp.main.home.HomePresenterModule;
import com.torridex.projectx.widget.PinnedHeaderListView.PinnedHeaderListView;
import com.torridex.projectx.widget.TitleHeaderBar;
import com.torridex.projectx.widget.dialog.ActionSheetDialog;
import com.torridex.projectx.widget.dialog.ShareDialog;
import com.torridex.projectx.widget.pulltorefresh.PtrClassicFrameLayout;
import com.torridex.projectx.widget.pulltorefresh.PtrDefaultHandler;
import com.torridex.projectx.widget.pulltorefresh.PtrFrameLayout;
import com.torridex.projectx.widget.pulltorefresh.loadmore.ListViewHandler;
import com.torridex.projectx.widget.scrollablelayout.ScrollableLayoutForShoppingMall;

import de.greenrobot.event.EventBus;

import java.util.List;

import javax.inject.Inject;

/**
 * Acts as the view side of HomePresenter; contract callbacks it has no use for are left empty.
 */
public class MyNotesActivity extends NoTitleBaseActivity implements HomeContract.View {

    @Inject
    HomePresenter presenter;
    @BindView(R.id.activity_mynote_title)
    TitleHeaderBar TitleBar;
    @BindView(R.id.pull_mynote_fresh)
    PtrClassicFrameLayout mPullRefresh;
    @BindView(R.id.fragment_mynote_list)
    PinnedHeaderListView mRvHomeList;
    @BindView(R.id.tv_mynote_empty)
    TextView mIsEmpty;
    @BindView(R.id.vs_mynote_load_error)
    ViewStub mLoadFailed;
    @BindView(R.id.sl_mynote_scrolllayout)
    ScrollableLayoutForShoppingMall mScrollLayout;
    @BindView(R.id.rl_title_bar_right)
    RelativeLayout mTitleBar_right;
    @BindView(R.id.rl_title_bar_center)
    RelativeLayout mTitleBar_center;
    HomeFragmentAdapter2 adapter;
    View loadErrorView;
    /**
     * Row to scroll to once a showNotes call has more rows than this value; -1 means nothing is
     * pending. It is set by event case 7 and reset only after the scroll has run.
     */
    int scrollToPosition = -1;
    public String userName;
    /**
     * Whose notes are listed; -1 when the extra is missing. It is compared with
     * AccountUtils.getUserId() to pick own-list behaviour and is passed to every presenter
     * request.
     */
    public int userId;
    // 拿到点赞和收藏的listType
    boolean praiseMode;
    /**
     * Non-null while a popup built by showFilterPopup exists; the title-bar button checks it
     * together with isShowing to decide whether to close or open.
     */
    PopupWindow filterPopup;
    private View reloadButton;
    private Handler handler = new Handler();
    int filterType = 0;// 筛选类型, 0: 全部, 1: 点赞, 2: 收藏
    /**
     * The list last passed to showNotes. Adapter and presenter positions index into it, and the
     * praise, favorite and delete callbacks remove from it or edit it in place.
     */
    List<Notes> notes;
    int listType = 2;  // 界面类型，2代表个人笔记列表, 3:个人点赞收藏列表
    /**
     * Decided only when showNotes builds a new adapter, and -1 for the praise list.
     */
    int viewerMode = -1;// 浏览者模式, 0:个人模式, 1:他人模式

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_mynote;
    }
    @Override
    public void setPresenter(HomeContract.Presenter presenter) {
        bindPresenter((HomeContract.Presenter) presenter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads mScrollLayout, which is set by ButterKnife.bind in initViews, so it must run after
        // the views are bound.
        setupScrollListener();
        // Pairs with the unregister in onDestroy; while registered, onEventMainThread receives
        // each posted UpdateNoteEvent, including those this activity posts itself.
        EventBus.getDefault().register(this);
    }

    private void setupScrollListener() {
        mScrollLayout.setOnScrollListener(new ScrollableLayoutForShoppingMall.OnScrollListener() {

            @Override
            public void onScroll(int currentY, int maxY) {
                // Scale shrinks as the layout nears maxY. With 100 or more pixels left it is
                // clamped to 1, with 50 left it is 0.5, and at maxY both title areas are fully
                // shrunk and transparent.
                float scale = (maxY - currentY) * 0.01f;
                if (scale > 1) {
                    scale = 1;
                }
                mTitleBar_center.setScaleX(scale);
                mTitleBar_center.setScaleY(scale);
                mTitleBar_center.setAlpha(scale);
                mTitleBar_right.setScaleX(scale);
                mTitleBar_right.setScaleY(scale);
                mTitleBar_right.setAlpha(scale);
            }
        });
    }

    @Override
    protected void initInjector() {
        NotesDSComponent notesDSComponent = DaggerNotesDSComponent.create();
        // Builds the home component on top of a notes data-source component and injects presenter;
        // the module receives this activity as its view.
        DaggerHomeComponent.builder().presenterModule(new HomePresenterModule(this))
                .notesDSComponent(notesDSComponent).build().inject(this);
    }

    @Override
    protected void initData(Intent intent) {
        // userId falls back to -1 and userName may be null; showNotes checks userName for null
        // before formatting it into the title.
        userId = getIntent().getIntExtra("userId", -1);
        praiseMode = getIntent().getBooleanExtra("praise", false);
        userName = getIntent().getStringExtra("userName");
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        setupTitleBar();
    }

    private void setupTitleBar() {
        // Every refreshNotes call reads listType, so it has to be set here before initListeners
        // requests the first page. Only the praise list gets the filter button on the right of the
        // title bar.
        if (praiseMode) {
            listType = 3;
            TitleBar.setTitle(getString(R.string.praise_and_collect));
            TitleBar.getRightImageView().setImageDrawable(getResources().getDrawable(R.mipmap.icon_note_more));
            TitleBar.getRightImageView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // One button toggles the popup: a showing popup is dismissed, otherwise a new
                    // one is created.
                    if (filterPopup != null && filterPopup.isShowing()) {
                        dismissFilterPopup();
                    } else {
                        showFilterPopup();
                    }
                }
            });
        } else {
            listType = 2;
        }
        TitleBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initListeners() {
        // Shows the loading indicator and requests the first page with filterType still 0;
        // showNotes hides the indicator again.
        showLoading();
        presenter.refreshNotes(listType, userId, filterType);
        mPullRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh repeats the first-page request with the current type, user and
                // filter.
                presenter.refreshNotes(listType, userId, filterType);
            }
        });
        mPullRefresh.setLoadMoreHandler(new PtrFrameLayout.LoadMoreHandler() {
            @Override
            public void onLoadMore() {
                // Load-more passes the same three arguments, so the next page matches the list
                // type and filter on screen.
                presenter.loadMoreNotes(listType, userId, filterType);
            }

        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the reload button of the inflated error view is given this listener, in
            // showLoadError.
            case R.id.tv_shopping_reload:
                showLoading();
                presenter.refreshNotes(listType, userId, filterType);
                break;
        }
    }

    @Override
    public void showNotes(final List<Notes> list) {// 刷新
        // Stored first because the float-title listener, the delete action and the later callbacks
        // all index into this field.
        notes = list;
        // The empty message depends on the list type and, for the praise list, on the filter: 0
        // both, 1 praises only, 2 favorites only.
        if (list.isEmpty()) {// 无数据是无提示
            if (3 == listType) {// 点赞收藏
                if (filterType == 0) {
                    mIsEmpty.setText(ResourceUtil.getString2(R.string.no_praise_and_collect));
                } else if (1 == filterType) {
                    mIsEmpty.setText(ResourceUtil.getString2(R.string.no_praise));
                } else if (2 == filterType) {
                    mIsEmpty.setText(ResourceUtil.getString2(R.string.no_collect));
                }
            } else if (2 == listType) {// 个人笔记
                mIsEmpty.setText(ResourceUtil.getString2(R.string.no_publish_note));
                // The signed-in user sees the own-notes title; for anyone else the userName extra
                // is formatted into the title when it is present.
                if (userId == AccountUtils.getUserId()) {
                    TitleBar.setTitle(getString(R.string.mynotes));
                } else if (userName != null) {
                    TitleBar.setTitle(ResourceUtil.getFormattedString(R.string.xxxisnote, userName));
                } else if (list.size() > 0) {
                    TitleBar.setTitle(ResourceUtil.getFormattedString(R.string.xxxisnote, AccountUtils.getUser().userName));
                }
            }
            mIsEmpty.setVisibility(View.VISIBLE);
        } else {
            if (!praiseMode) {
                TitleBar.getRightImageView().setImageDrawable(getResources().getDrawable(R.mipmap.share));
                TitleBar.getRightImageView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoading();
                        // The title-bar share asks the presenter with position -1, type 2 and the
                        // user id, whereas the row share further down passes the row position and
                        // type 3.
                        presenter.updateNoteCount(-1, 2, userId);
                    }
                });
                if (userId == AccountUtils.getUserId()) {
                    TitleBar.setTitle(getString(R.string.mynotes));
                } else if (userName != null) {
                    TitleBar.setTitle(ResourceUtil.getFormattedString(R.string.xxxisnote, userName));
                } else if (list.size() > 0) {
                    TitleBar.setTitle(ResourceUtil.getFormattedString(R.string.xxxisnote, AccountUtils.getUser().userName));
                }
            }
            if (mIsEmpty.getVisibility() == View.VISIBLE) {
                mIsEmpty.setVisibility(View.GONE);
            }
            // Adapter and item listener are built only once; later results only notify the
            // adapter, unless reloadNotes has cleared it, in which case a fresh adapter is built
            // with the new list and viewer mode.
            if (adapter == null)// 刷新重用
            {
                if (2 == listType) {// 个人笔记:0, 他人笔记:1
                    if (AccountUtils.getUserId() == userId) {
                        // Pinned headers are switched off only when the signed-in user views their
                        // own notes (viewerMode 0).
                        mRvHomeList.setPinnedEnabled(false);
                        viewerMode = 0;
                    } else {
                        viewerMode = 1;
                    }
                } else {
                    viewerMode = -1;
                }
                adapter = new HomeFragmentAdapter2(getContext(), list, presenter, listType, viewerMode);
                mRvHomeList.setAdapter(adapter);// 设置数据
                adapter.setOnItemClickListener(new OnItemClickListener<Notes>() {
                    @Override
                    public void onItemClick(View view, final int position, final Notes mNotes) {
                        switch (view.getId()) {
                            case R.id.tv_item_home_more:// 更多操作
                                String[] params;
                                params = new String[2];
                                params[0] = ResourceUtil.getString2(R.string.note_update);
                                params[1] = ResourceUtil.getString2(R.string.note_delete);
                                final ActionSheetDialog dialog = new ActionSheetDialog(getContext(), params, null);
                                dialog.showTitle(false).show();
                                dialog.setOnOperItemClickL(new ActionSheetDialog.OnOperItemClickL() {
                                    @Override
                                    public void onOperItemClick(AdapterView<?> parent, View view,
                                                  int position, long id) {
                                        // Index 0 is the edit entry and index 1 the delete entry,
                                        // matching the order of params above.
                                        switch (position) {
                                            case 0:
                                                ActivityUtils.openSendNoteById(getContext(),
                                                        String.valueOf(mNotes.id));
                                                break;
                                            case 1:
                                                // Delete passes the note id and its index in notes;
                                                // indexOf yields -1 if that note is no longer in the
                                                // current list.
                                                presenter.loadNoteList(
                                                        String.valueOf(mNotes.id),
                                                        notes.indexOf(mNotes));
                                                break;
                                            default:
                                                break;
                                        }
                                        dialog.dismiss();
                                    }
                                });
                                break;
                            case R.id.item_home_header_parent:
                                // Tapping a row header navigates only in praise mode: the
                                // signed-in user's own notes open through openMyNotes, anyone
                                // else's zone through openZone.
                                if (praiseMode) {
                                    if (AccountUtils.getUserId() == mNotes.userId) {
                                        ActivityUtils.openMyNotes(getContext(), mNotes.userId, "", false);
                                    } else {
                                        ActivityUtils.openZone(getContext(), mNotes.userId);
                                    }
                                }
                                break;
                            case R.id.item_home_user_comments:
                                ActivityUtils.startActivityWithBuilder(getContext(), CommentActivity.class,
                                        new ActivityUtils.IBuilder() {
                                            @Override
                                            public void apply(Intent intent) {
                                                intent.putExtra("note_id", mNotes.id);
                                                intent.putExtra("Scollposition", position);
                                            }
                                        });
                                break;
                            case R.id.item_home_user_share:
                                presenter.updateNoteCount(position, 3,
                                        mNotes.id);
                                break;
                        }
                    }
                });
            } else {
                adapter.notifyDataSetChanged();
            }
        }
        // In the praise list, scroll events reported to the pull-to-refresh list handler are
        // forwarded to mRvHomeList so it still receives them.
        if (3 == listType) {
            mPullRefresh.getListViewHandler().setOnCustomScrollTopListener(
                    new ListViewHandler.OnCustomScrollTopListener() {

                        @Override
                        public void onScrollStateChanged(AbsListView view,
                                                        int scrollState) {
                            mRvHomeList.onScrollStateChanged(view,
                                    scrollState);
                        }

                        @Override
                        public void onScroll(AbsListView view,
                                                    int firstVisibleItem,
                                                    int visibleItemCount,
                                                    int totalItemCount) {
                            mRvHomeList.onScroll(view, firstVisibleItem,
                                    visibleItemCount, totalItemCount);
                        }
                    });
        }
        // Set again on each showNotes; it reads the notes field at click time, so positions refer
        // to the latest list.
        mRvHomeList.setOnFloatTitleClickListener(new PinnedHeaderListView.OnFloatTitleClickListener() {
            @Override
            public void onTitleClick(int position) {
                if (praiseMode) {
                    if (AccountUtils.getUserId() == notes.get(position).userId) {
                        ActivityUtils.openMyNotes(getContext(), notes.get(position).userId, "", false);
                    } else {
                        ActivityUtils.openZone(getContext(), notes.get(position).userId);
                    }
                } else {
                    // Outside praise mode the floating title works as a back button.
                    finish();
                }
            }

            @Override
            public void onTitleRightClick(int position) {
                // The right side of the floating title toggles following the row's author:
                // attentionType "0" sends "1", any other value sends "0". On the user's own header
                // it opens their notes in praise mode and does nothing otherwise.
                if (praiseMode) {
                    if (AccountUtils.getUserId() != notes.get(position).userId) {
                        showLoading();
                        if ("0".equals(notes.get(position).attentionType)) {
                            presenter.replyToNote(String.valueOf(notes.get(position).userId), "1", position);
                        } else {
                            presenter.replyToNote(String.valueOf(notes.get(position).userId), "0", position);
                        }
                    } else {
                        ActivityUtils.openMyNotes(getContext(), notes.get(position).userId, "", false);
                    }
                } else {
                    if (AccountUtils.getUserId() != notes.get(position).userId) {
                        showLoading();
                        if ("0".equals(notes.get(position).attentionType)) {
                            presenter.replyToNote(String.valueOf(notes.get(position).userId), "1", position);
                        } else {
                            presenter.replyToNote(String.valueOf(notes.get(position).userId), "0", position);
                        }
                    }
                }
            }
        });
        // The scroll is posted so it runs after this callback has finished. A position that is not
        // below the row count stays pending; for example, 5 with three rows waits for a larger
        // result.
        if (scrollToPosition != -1 && scrollToPosition < notes.size()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (mRvHomeList != null) {
                        mRvHomeList.smoothScrollToPosition(scrollToPosition);
                        scrollToPosition = -1;
                    }
                }
            });
        }
        // A successful load re-enables refresh and hides any error view left over from an earlier
        // failure.
        mPullRefresh.setRefreshEnabled(true);
        if (loadErrorView != null)
            loadErrorView.setVisibility(View.GONE);
        hideLoading();// 加载结束
    }

    @Override
    public void showMessage(int position, String type) {
        // Broadcasts a follow change for the row's author as TYPE_FIVE, with the author's user id
        // in labelIndex and status -1 for type "0", otherwise 1.
        UpdateNoteEvent event = new UpdateNoteEvent();
        event.setPendingId(UpdateNoteEvent.TYPE_FIVE);
        event.setLabelIndex(notes.get(position).userId);
        if ("0".equals(type)) {
            event.setStatus(-1);
        } else {
            event.setStatus(1);
        }
        EventBus.getDefault().post(event);
    }

    @Override
    public void showReplyError(int position, String type) {
        // A failed reply only redraws the rows so they show what notes still holds.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onReplySuccess() {

    }

    @Override
    public void showRequestError(int position, String type) {
        // Applies a praise change to the row: posts TYPE_THREE with the note id and status -1 for
        // type "0", otherwise 1, then edits notes in place.
        UpdateNoteEvent event = new UpdateNoteEvent();
        event.setPendingId(UpdateNoteEvent.TYPE_THREE);
        event.setNoteType(notes.get(position).id);
        if ("0".equals(type)) {
            event.setStatus(-1);
        } else {
            event.setStatus(1);
        }
        EventBus.getDefault().post(event);
        if (3 == listType) {// 点赞收藏取消
            // In the praise list the row may have to leave it. Filter 1 removes it outright.
            // Filter 0 keeps it only if it is still favorited ("1") and otherwise removes it.
            // Filter 2 only updates its praise state and count.
            if (1 == filterType) {// 点赞
                notes.remove(position);
            } else if (filterType == 0) {
                if ("1".equals(notes.get(position).favoriteType)) {
                    notes.get(position).praiseType = type;
                    if ("0".equals(type)) {
                        showToast(ResourceUtil.getString2(R.string.cancel_praise));
                        // The count stops at zero; for example, a count of 0 with type "0" stays 0
                        // while the toast still shows.
                        if (notes.get(position).praiseNum != 0)
                            notes.get(position).praiseNum--;
                    } else {
                        notes.get(position).praiseNum++;
                    }
                } else {
                    notes.remove(position);
                }
            } else if (2 == filterType) {
                notes.get(position).praiseType = type;
                if ("0".equals(type)) {
                    showToast(ResourceUtil.getString2(R.string.cancel_praise));
                    if (notes.get(position).praiseNum != 0)
                        notes.get(position).praiseNum--;
                } else {
                    notes.get(position).praiseNum++;
                }
            }
        } else {
            notes.get(position).praiseType = type;
            if ("0".equals(type)) {
                showToast(ResourceUtil.getString2(R.string.cancel_praise));
                if (notes.get(position).praiseNum != 0)
                    notes.get(position).praiseNum--;
            } else {
                notes.get(position).praiseNum++;
            }
        }
        // After the edit, an emptied list gets the same empty message showNotes would choose for
        // this list type and filter.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            if (notes.isEmpty()) {// 无数据是无提示
                if (3 == listType) {// 点赞收藏
                    if (filterType == 0) {
                        mIsEmpty.setText(ResourceUtil
                                .getString2(R.string.no_praise_and_collect));
                    } else if (1 == filterType) {
                        mIsEmpty.setText(ResourceUtil
                                .getString2(R.string.no_praise));
                    } else if (2 == filterType) {
                        mIsEmpty.setText(ResourceUtil
                                .getString2(R.string.no_collect));
                    }
                } else if (2 == listType) {// 个人笔记
                    mIsEmpty.setText(ResourceUtil
                            .getString2(R.string.no_publish_note));
                }
                mIsEmpty.setVisibility(View.VISIBLE);
            }
        }// 点赞笔记
    }

    @Override
    public void showSendError(int position, String type) {
        // Applies a favorite change: posts TYPE_FOUR with the note id, then edits favoriteType and
        // favoriteNum. In the praise list the row is removed under filter 2, or under filter 0
        // when the note is not praised ("1").
        UpdateNoteEvent event = new UpdateNoteEvent();
        event.setPendingId(UpdateNoteEvent.TYPE_FOUR);
        event.setNoteType(notes.get(position).id);
        if ("0".equals(type)) {
            event.setStatus(-1);
        } else {
            event.setStatus(1);
        }
        EventBus.getDefault().post(event);
        if (3 == listType) {// 点赞收藏取消
            if (2 == filterType) {// 收藏
                notes.remove(position);
            } else if (filterType == 0) {
                if ("1".equals(notes.get(position).praiseType)) {
                    notes.get(position).favoriteType = type;
                    if ("0".equals(type)) {
                        if (notes.get(position).favoriteNum != 0)
                            notes.get(position).favoriteNum--;
                    } else {
                        notes.get(position).favoriteNum++;
                    }
                } else {
                    notes.remove(position);
                }
            } else if (1 == filterType) {
                notes.get(position).favoriteType = type;
                if ("0".equals(type)) {
                    if (notes.get(position).favoriteNum != 0)
                        notes.get(position).favoriteNum--;
                } else {
                    notes.get(position).favoriteNum++;
                }
            }
        } else {
            notes.get(position).favoriteType = type;
            if ("0".equals(type)) {
                // Same zero floor as the praise count, but favorites show no toast.
                if (notes.get(position).favoriteNum != 0)
                    notes.get(position).favoriteNum--;
            } else {
                notes.get(position).favoriteNum++;
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            if (notes.isEmpty()) {// 无数据是无提示
                if (3 == listType) {// 点赞收藏
                    if (filterType == 0) {
                        mIsEmpty.setText(ResourceUtil
                                .getString2(R.string.no_praise_and_collect));
                    } else if (1 == filterType) {
                        mIsEmpty.setText(ResourceUtil
                                .getString2(R.string.no_praise));
                    } else if (2 == filterType) {
                        mIsEmpty.setText(ResourceUtil
                                .getString2(R.string.no_collect));
                    }
                } else if (2 == listType) {// 个人笔记
                    mIsEmpty.setText(ResourceUtil
                            .getString2(R.string.no_publish_note));
                }
                mIsEmpty.setVisibility(View.VISIBLE);
            }
        }// 收藏笔记
    }

    @Override
    public void showReplyInput(int type, CommentConfig commentConfig) {

    }

    @Override
    public void onLoadFinished() {

    }

    @Override
    public void hideRefreshing() {
        // The null check lets presenter callbacks that arrive while mPullRefresh is unset do
        // nothing.
        if (this.mPullRefresh != null) {
            mPullRefresh.refreshComplete();
        }
    }

    @Override
    public void enableLoadMore(boolean enable) {
        if (mPullRefresh != null) {
            mPullRefresh.setLoadMoreEnable(true);
        }
    }

    @Override
    public void finishLoadMore(boolean hasMore) {
        if (mPullRefresh != null) {
            if (!hasMore) {
                // A short page (false) ends paging; otherwise load-more is enabled again.
                mPullRefresh.setNoMoreData(true);
            } else {
                mPullRefresh.setLoadMoreEnable(true);
                mPullRefresh.loadMoreComplete(true);
            }
        }
    }

    @Override
    public void showReplies(List<NoteReplyList> notes) {

    }

    @Override
    public void showCount(int position) {
        // Handles a completed delete: posts TYPE_TWO, carrying the note id only for a real row,
        // and removes that row from notes; position -1 removes nothing.
        showToast(ResourceUtil.getString2(R.string.delete_success));
        UpdateNoteEvent event = new UpdateNoteEvent();
        event.setPendingId(UpdateNoteEvent.TYPE_TWO);
        if (-1 != position) {
            // The id is read before the row is removed, since removal shifts the later rows down.
            event.setNoteType(notes.get(position).id);
        }
        EventBus.getDefault().post(event);

        if (-1 != position)
            notes.remove(position);

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showNote(Notes note) {

    }

    @Override
    public void showDeleteError(final int position, final String content) {
        // Opens the share sheet for content. Copy puts the trimmed text on the clipboard. Share
        // builds a title either for the user's zone (position -1, from the first note's name and
        // icon) or for the note at position with its image.
        final ShareDialog dialog = new ShareDialog(getContext());
        dialog.showWithAnimation(R.style.AnimBottom);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setClickListener(new ShareDialog.ShareClickListener() {
            @Override
            public void onCopyLink() {
                ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(content.trim());
                showToast(ResourceUtil.getString2(R.string.content_has_copy));
            }

            @Override
            public void onShare(SHARE_MEDIA platform) {
                if (-1 == position) {
                    // Needs at least one note in the list; the title-bar share button, which uses
                    // -1 elsewhere, is only installed when showNotes received rows.
                    String contentTitle = ResourceUtil.getFormattedString(R.string.xxxsZone, notes.get(0).userName);
                    ShareUtil.share2(MyNotesActivity.this, contentTitle, null, notes.get(0).iconUrl, content, platform);
                } else {
                    String title = ResourceUtil.getFormattedString(R.string.xxxsnote, notes.get(position).userName);
                    String imgUrl = notes.get(position).imageUrl;
                    ShareUtil.share2(MyNotesActivity.this, title, null, imgUrl, content, platform);
                }
                UIUtils.dismissDialog(dialog);
            }
        });
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showLoadError() {
        // A ViewStub can be inflated only once, so the inflated view is kept and later errors just
        // make it visible again.
        if (loadErrorView == null) {
            loadErrorView = mLoadFailed.inflate();
            loadErrorView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;//为了屏蔽列表touch
                }
            });
            reloadButton = loadErrorView.findViewById(R.id.tv_shopping_reload);
            // Reload taps go to onClick, which shows loading and requests the first page again.
            reloadButton.setOnClickListener(this);
        }
        loadErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLikeError(int position, String type) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void bindPresenter(HomeContract.Presenter presenter) {
    }

    @Override
    public Context getContext() {
        return MyNotesActivity.this;
    }

    public void dismissFilterPopup() {
        // dismiss() fires the OnDismissListener, which calls back in here; that nested call finds
        // the popup no longer showing and returns without acting.
        if (filterPopup != null && filterPopup.isShowing()) {
            filterPopup.dismiss();
            filterPopup = null;
        }
    }

    public void showFilterPopup() {
        View contentView = View.inflate(getContext(), R.layout.popwindow_show_notetype, null);
        filterPopup = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        filterPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        filterPopup.setOutsideTouchable(true);
        // Drops below the title bar, shifted by a dimension resource; outside touches and the
        // transparent background let a tap elsewhere close it.
        filterPopup.showAsDropDown(TitleBar, (int) getResources().getDimension(R.dimen.DIMEN_512_0PX), 0);
        filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissFilterPopup();
            }
        });
        final TextView allTab = (TextView) contentView.findViewById(R.id.tv_pop_notetype_all);
        final TextView praiseTab = (TextView) contentView.findViewById(R.id.tv_pop_notetype_praise);
        final TextView collectTab = (TextView) contentView.findViewById(R.id.tv_pop_notetype_collect);
        // Highlights the tab of the current filter, so a reopened popup shows the active choice.
        switch (filterType) {
            case 0:
                allTab.setTextColor(getResources().getColor(R.color.white));
                break;
            case 1:
                praiseTab.setTextColor(getResources().getColor(R.color.white));
                break;
            case 2:
                collectTab.setTextColor(getResources().getColor(R.color.white));
                break;
        }
        allTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allTab.setTextColor(getResources().getColor(R.color.white));
                praiseTab.setTextColor(getResources().getColor(R.color.font_secondary_color));
                collectTab.setTextColor(getResources().getColor(R.color.font_secondary_color));
                // Sets the new filter before reloadNotes, because the refresh request reads
                // filterType.
                filterType = 0;
                dismissFilterPopup();
                reloadNotes();
            }
        });
        praiseTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allTab.setTextColor(getResources().getColor(R.color.font_secondary_color));
                praiseTab.setTextColor(getResources().getColor(R.color.white));
                collectTab.setTextColor(getResources().getColor(R.color.font_secondary_color));
                filterType = 1;
                dismissFilterPopup();
                reloadNotes();
            }
        });
        collectTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allTab.setTextColor(getResources().getColor(R.color.font_secondary_color));
                praiseTab.setTextColor(getResources().getColor(R.color.font_secondary_color));
                collectTab.setTextColor(getResources().getColor(R.color.white));
                filterType = 2;
                dismissFilterPopup();
                reloadNotes();
            }
        });
    }

    final void reloadNotes() {
        // Clearing adapter makes the next showNotes build a new adapter and item listener instead
        // of notifying the old one.
        adapter = null;
        adapter = null;
        showLoading();
        presenter.refreshNotes(listType, userId, filterType);
    }

    public void onEventMainThread(UpdateNoteEvent event) {
        if (event != null) {
            switch (event.getPendingId()) {
                // Pending ids 1 and 2 reload the list from the first page with the current filter.
                case 1:
                case 2:
                    // 刷新
                    showLoading();
                    reloadNotes();
                    break;
                case 5:// 关注
                    // Each row by the user in labelIndex takes the new follow state: status -1
                    // sets attentionType "0", any other status sets "1".
                    for (Notes notes : notes) {
                        if (notes.userId == event.getLabelIndex()) {
                            if (-1 == event.getStatus()) {
                                notes.attentionType = "0";
                            } else {
                                notes.attentionType = "1";
                            }
                        }
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    if (2 == listType) {
                        // The personal list also redraws the pinned header of row 0 after the
                        // follow change.
                        mRvHomeList.refreshHeader(0);
                    }
                    break;
                case 7:// 定位到评论
                    showLoading();
                    presenter.refreshNotes(listType, userId, filterType);
                    // The target row comes from the event's picture count and is applied by the
                    // next showNotes that has more rows than that value.
                    scrollToPosition = event.getPictureCount();
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result is forwarded to ShareUtil after the base class has handled it.
        ShareUtil.onActivityResult2(this, requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops further UpdateNoteEvent deliveries to this destroyed activity.
        hideLoading();
        EventBus.getDefault().unregister(this);
    }
}
