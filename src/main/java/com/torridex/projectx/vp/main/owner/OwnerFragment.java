/*
 * Shows the current account's own profile page: counts of follows, fans, notes and favorites,
 * badges for cart and orders, name, avatar, and a three-column grid of the user's notes with
 * pull-to-refresh and load-more. Views are bound in onCreateView, and the presenter field is set
 * only by the injection in initListeners, so that must run before initData and before any refresh
 * handler fires. loadOwnZone feeds showZone, which fills the header and then requests the notes
 * that arrive in showNotes. EventBus events received while registered adjust single counts in
 * place or trigger reloads.
 */
package com.torridex.projectx.vp.main.owner;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torridex.commonlibrary.adapter.OnItemClickListener;
import com.torridex.projectx.R;
import com.torridex.projectx.adapter.NotesRecyclerPhotoAdapter;
import com.torridex.projectx.entity.NoteEntity;
import com.torridex.projectx.entity.ZoneEntity;
import com.torridex.projectx.event.ShoppingCartNumEvent;
import com.torridex.projectx.event.UpdateNoteEvent;
import com.torridex.projectx.event.UpdateShoppingCart;
import com.torridex.projectx.event.UpdateUserEvent;
import com.torridex.projectx.repository.user.DaggerUserDSComponent;
import com.torridex.projectx.repository.user.UserDSComponent;
import com.torridex.projectx.utils.AccountUtils;
import com.torridex.projectx.utils.ActivityUtils;
import com.torridex.projectx.utils.GetURL;
import com.torridex.projectx.utils.GlideUtils;
import com.torridex.projectx.utils.ResourceUtil;
import com.torridex.projectx.vp.main.MainBaseFragment;
import com.torridex.projectx.vp.setting.SettingActivity;
import com.torridex.projectx.vp.setting.personal.PersonalInfoActivity;
import com.torridex.projectx.widget.LeftImgRightTextView;
import com.torridex.projectx.widget.UpDownDoubleTextView;
import com.torridex.projectx.widget.pulltorefresh.PtrDefaultHandler;
import com.torridex.projectx.widget.pulltorefresh.PtrFrameLayout;
import com.torridex.projectx.widget.pulltorefresh.recyclerview.RecyclerAdapterWithHF;

import de.greenrobot.event.EventBus;

import java.util.List;

import javax.inject.Inject;

/**
 * Acts as the view side of OwnerContract; the presenter reaches it through the OwnerViewModule
 * built with this instance.
 */
public class OwnerFragment extends MainBaseFragment implements OwnerContract.View {

    /**
     * Filled by injectFragment in initListeners and null before that, so any earlier call through
     * it fails.
     */
    @Inject
    OwnerPresenter presenter;

    /**
     * Pull-to-refresh container that also drives load-more; both of its handlers call the
     * presenter.
     */
    @BindView(R.id.refresh_layout_owner)
    PtrFrameLayout ptrClassicFrameLayout;
    @BindView(R.id.iv_owner_portrait)
    ImageView mPortrait;
    @BindView(R.id.tv_owner_name)
    TextView mName;
    @BindView(R.id.personal_item_my_focus)
    UpDownDoubleTextView mMyFocus;
    @BindView(R.id.personal_item_my_fans)
    UpDownDoubleTextView mMyFans;
    @BindView(R.id.personal_item_my_write)
    UpDownDoubleTextView mMyWrite;
    @BindView(R.id.personal_item_my_favorite)
    UpDownDoubleTextView mMyFavorite;
    @BindView(R.id.rv_personl_write)
    RecyclerView mRecyclerView;
    @BindView(R.id.sl_personal_scrollablelayout)
    LinearLayout mScrollablelayout;
    @BindView(R.id.personal_item_my_shopping)
    LeftImgRightTextView mShoppingCart;
    @BindView(R.id.personal_item_my_order)
    LeftImgRightTextView mMyOrder;
    @BindView(R.id.personal_item_my_integration)
    LeftImgRightTextView mMyIntegration;
    @BindView(R.id.iv_setting)
    ImageView mSetting;
    @BindView(R.id.iv_header_v)
    ImageView mActor;

    /**
     * Created on the first showNotes call; null means no note list has been shown yet.
     */
    private NotesRecyclerPhotoAdapter adapter;

    @Override
    public void setPresenter(OwnerContract.Presenter presenter) {
        bindPresenter((OwnerContract.Presenter) presenter);
    }

    public void bindPresenter(OwnerContract.Presenter presenter) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Bindings are applied to the root before EventBus registration because the event handlers
        // write to bound views.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        // Paired with the unregister in onDestroy; while registered, the onEventMainThread methods
        // below receive matching posts on the main thread.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    protected void initListeners() {
        // A fresh user data-source component supplies the repository, and the owner component
        // built around this fragment injects the presenter field.
        UserDSComponent userDSComponent = DaggerUserDSComponent.create();
        DaggerOwnerComponent
                .builder()
                .setViewModule(new OwnerViewModule(this))
                .setRepository(userDSComponent.getRepository())
                .build()
                .injectFragment(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered here so no further events reach the fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initViews() {
        // Enables pull-down; each pull asks the presenter to refresh notes for the current account
        // id.
        ptrClassicFrameLayout.setPullToRefresh(true);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.refreshNotes(AccountUtils.getUserId());
            }
        });
        // 添加加载更多
        ptrClassicFrameLayout.setLoadMoreHandler(new PtrFrameLayout.LoadMoreHandler() {
            @Override
            public void onLoadMore() {
                // Load-more only fires while setHasMore(true) has enabled it; clearNotes turns it
                // off.
                presenter.loadMore();
            }
        });
        // Lays out three vertical columns of cells whose heights may differ.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip
        // re-laying out its parent.
        mRecyclerView.setHasFixedSize(true);
    }

    @Override
    protected void initData() {
        // Starts the load chain: zone data comes back in showZone, which in turn requests the
        // notes.
        presenter.loadOwnZone();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_owner;
    }

    @OnClick({R.id.iv_setting, R.id.personal_item_my_focus, R.id.personal_item_my_fans, R.id.personal_item_my_write,
            R.id.personal_item_my_favorite, R.id.personal_item_my_shopping, R.id.personal_item_my_order, R.id
                    .personal_item_my_integration, R.id.iv_owner_portrait})
    @Override
    public void onClick(View v) {
        // Every id listed in @OnClick lands here; any other id falls to default and does nothing.
        switch (v.getId()) {
            case R.id.iv_setting:
                ActivityUtils.startActivityForResult(this.getBaseActivity(), SettingActivity.class, 11);
                break;
            case R.id.personal_item_my_focus:
                ActivityUtils.openConcerns(this.getBaseActivity(), String.valueOf(AccountUtils.getUserId()),
                        ResourceUtil
                                .getString2(R.string.my_focus));
                break;
            case R.id.personal_item_my_fans:
                ActivityUtils.openFans(this.getBaseActivity(), String.valueOf(AccountUtils.getUserId()), ResourceUtil
                        .getString2(R.string.my_fans));
                break;
            case R.id.personal_item_my_write:
                // AccountUtils.getUser() must be non-null here because its userName is read
                // directly.
                ActivityUtils.openMyNotes(getActivity(), AccountUtils.getUserId(), AccountUtils.getUser().userName, false);
                break;
            case R.id.personal_item_my_favorite:
                // Favorites reuse the notes screen with the last flag true, passing -1 and an
                // empty name instead of the account's id and name.
                ActivityUtils.openMyNotes(getActivity(), -1, "", true);
                break;
            case R.id.personal_item_my_shopping:
                ActivityUtils.openShoppingCart(getContext());
                break;
            case R.id.personal_item_my_order:
                // The order badge count picks the argument: a count of 0 passes -1, anything else
                // passes 1; e.g. after showZone sets orderNum 3, a tap passes 1.
                if (mMyOrder.getMessageCount() == 0) {
                    ActivityUtils.openOrderList(this.getBaseActivity(), -1);
                } else {
                    ActivityUtils.openOrderList(this.getBaseActivity(), 1);
                }
                break;
            case R.id.personal_item_my_integration:
                // The points page address is WEB_BASE_URL with scoreShow.html appended.
                ActivityUtils.openWebViewWithTitle(getActivity(), GetURL.WEB_BASE_URL + "scoreShow.html", ResourceUtil
                        .getString2(R.string.integration));
                break;
            case R.id.iv_owner_portrait:
                ActivityUtils.startActivity(getContext(), PersonalInfoActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void showZone(ZoneEntity zone) {

        // 设置头部统计数据
        int attentionNum = zone.getAttentionNum();  // 关注
        int fansNum = zone.getFansNum();    // 粉丝
        int notesNum = zone.getNotesNum();  // 笔记
        int pfNum = zone.getPfNum();    // 收藏
        int cartNum = zone.getCartNum(); // 购物车
        int orderNum = zone.getOrderNum(); // 订单
        String userName = zone.getUserName();
        String address = zone.getAddress(); // 地址
        String userType = zone.getUserType();    // 是否为演员
        String iconUrl = zone.getIconUrl(); // 头像

        // 设置
        mMyFocus.setNum(attentionNum);
        mMyFans.setNum(fansNum);
        mMyWrite.setNum(notesNum);
        mMyFavorite.setNum(pfNum);
        // Cart and order counts go to badges rather than to number labels.
        mShoppingCart.setMessageCount(cartNum);
        mMyOrder.setMessageCount(orderNum);
        // Only userType "1" shows the badge; no branch here hides it, so for other values it keeps
        // whatever visibility it already had.
        if (TextUtils.equals(userType, "1")) {
            mActor.setVisibility(View.VISIBLE);
        }
        loadPortrait(iconUrl);
        showName(userName);
        // Other subscribers learn the cart count from this post; this fragment receives it too and
        // sets the same badge again.
        EventBus.getDefault().post(new ShoppingCartNumEvent(cartNum));

        // Notes are requested only after the header is filled, so every zone load also reloads the
        // note list.
        presenter.loadNotes(AccountUtils.getUserId());
    }

    @Override
    public void clearNotes() {
        if (ptrClassicFrameLayout != null) {
            // Ends any pull-refresh still in progress.
            ptrClassicFrameLayout.refreshComplete();
        }
        // Load-more stays off until setHasMore(true) turns it back on.
        ptrClassicFrameLayout.setLoadMoreEnable(false);
    }

    @Override
    public void setHasMore(boolean hasMore) {
        // Enabling and completion both follow hasMore, so with false no further load-more is
        // triggered.
        ptrClassicFrameLayout.setLoadMoreEnable(hasMore);
        ptrClassicFrameLayout.loadMoreComplete(hasMore);
    }

    @Override
    public void setFooterVisible(boolean visible) {
        ptrClassicFrameLayout.setFooterVisible(visible);
    }

    @Override
    public void showNotes(List<NoteEntity> listBeen) {
        // The first call builds the adapter from listBeen, wraps it for header and footer support
        // and sets the item click handler; later calls only run refresh(), so listBeen is used on
        // the first call only.
        if (adapter == null) {
            adapter = new NotesRecyclerPhotoAdapter(getContext(), listBeen);
            RecyclerAdapterWithHF adapterWithHF = new RecyclerAdapterWithHF(adapter);
            adapterWithHF.setLayoutManagerType(3);
            mRecyclerView.setAdapter(adapterWithHF);
            adapter.setOnItemClickListener(new OnItemClickListener<NoteEntity>() {
                @Override
                public void onItemClick(View view, int position, NoteEntity noteEntity) {
                    // A tap opens the detail screen for that note's id, passing the current
                    // account id.
                    ActivityUtils.openNoteDetail(getContext(), AccountUtils.getUserId(), noteEntity.getId());
                }
            });
        } else {
            adapter.refresh();
        }
    }

    /**
     * 绑定昵称
     */
    private void showName(String name) {
        // A null or empty name leaves the label's earlier text in place instead of clearing it.
        if (!TextUtils.isEmpty(name)) {
            mName.setText(name);
        }
    }

    /**
     * 刷新购物车数量
     */
    public void onEventMainThread(UpdateShoppingCart updateShoppingCart) {
        // A cart change reloads the whole zone; when the presenter answers through showZone, all
        // counts refresh, ShoppingCartNumEvent is posted again and the notes reload.
        presenter.loadOwnZone();
    }

    /**
     * 刷新购物车数量
     */
    public void onEventMainThread(ShoppingCartNumEvent event) {
        int count = event.count;
        // The count is shown as given, with no range check.
        mShoppingCart.setMessageCount(count);
    }

    /**
     * 更新我的用户(Fragment)中的用户信息
     */
    public void onEventMainThread(UpdateUserEvent event) {
        // Only avatar and name change and the counts stay as they are; the name comes from
        // getNickName here, whereas showZone uses getUserName.
        loadPortrait(event.user.getIconUrl());
        showName(event.user.getNickName());
    }

    /**
     * 笔记、关注或收藏变化时更新统计数字和笔记列表
     */
    public void onEventMainThread(UpdateNoteEvent event) {
        int status = event.status;
        int pendingId = event.getPendingId();
        // pendingId selects which count changed and the sign of status gives the direction; in the
        // follow and favorite branches a negative status calls stepNum(true), a positive one
        // stepNum(false), and 0 changes nothing.
        if (pendingId == UpdateNoteEvent.TYPE_FIVE) {
            if (status < 0) {
                mMyFocus.stepNum(true);
            } else if (status > 0) {
                mMyFocus.stepNum(false);
            }
        } else if (pendingId == UpdateNoteEvent.TYPE_TWO) {
            if (adapter != null) {
                adapter.removeNote(event.getNoteType(), UpdateNoteEvent.TYPE_TWO); // 在用户自己详情笔记信息列表删除笔记
            }
            // The notes count steps even when no adapter exists yet.
            mMyWrite.stepNum(true);
        } else if (pendingId == UpdateNoteEvent.TYPE_ZERO) {
            // TYPE_ZERO reloads the list from the presenter instead of editing it locally, and
            // steps the count the opposite way from TYPE_TWO.
            presenter.refreshNotes(AccountUtils.getUserId());
            mMyWrite.stepNum(false);
        } else if (pendingId == UpdateNoteEvent.TYPE_THREE || pendingId == UpdateNoteEvent.TYPE_FOUR) {
            if (status > 0) {
                mMyFavorite.stepNum(false);
            } else if (status < 0) {
                mMyFavorite.stepNum(true);
            }
        }
    }


    /**
     * 设置头像
     */
    private void loadPortrait(String url) {
        // GlideUtils loads the image at url into mPortrait using the fragment's context.
        GlideUtils.loadAvatar(getContext(), mPortrait, url);
    }
}
