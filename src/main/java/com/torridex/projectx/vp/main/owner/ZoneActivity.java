/*
 * Shows another user's profile page: the portrait, the name, a verified marker, the counts of
 * follows, fans and notes, a follow checkbox, and a three-column staggered grid of that user's
 * notes with load-more. The user is identified by the "userId" intent extra, where -1 means the
 * extra was absent. loadData starts loading through the injected presenter. The presenter reports
 * back through the ZoneView callbacks, which fill the header, lazily create or refresh the notes
 * adapter, and manage the refresh/load-more state. Clicks from the seven bound views arrive at one
 * onClick that switches on the view id. Between onCreate and onDestroy the activity also receives
 * UpdateNoteEvents from EventBus, which adjust the counters when an event concerns the shown user.
 */
package com.torridex.projectx.vp.main.owner;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.systembar.SystemBarHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.torridex.commonlibrary.adapter.OnItemClickListener;
import com.torridex.commonlibrary.utils.LogUtil;
import com.torridex.commonlibrary.utils.UIUtils;
import com.torridex.projectx.R;
import com.torridex.projectx.adapter.NotesRecyclerPhotoAdapter;
import com.torridex.projectx.core.NoTitleBaseActivity;
import com.torridex.projectx.entity.NoteEntity;
import com.torridex.projectx.entity.ShareLinkEntity;
import com.torridex.projectx.entity.ZoneEntity;
import com.torridex.projectx.event.UpdateNoteEvent;
import com.torridex.projectx.repository.user.DaggerUserDSComponent;
import com.torridex.projectx.repository.user.UserDSComponent;
import com.torridex.projectx.utils.AccountUtils;
import com.torridex.projectx.utils.ActivityUtils;
import com.torridex.projectx.utils.GlideUtils;
import com.torridex.projectx.utils.ResourceUtil;
import com.torridex.projectx.utils.ShareUtil;
import com.torridex.projectx.widget.UpDownDoubleTextView;
import com.torridex.projectx.widget.dialog.ShareDialog;
import com.torridex.projectx.widget.pulltorefresh.PtrDefaultHandler;
import com.torridex.projectx.widget.pulltorefresh.PtrFrameLayout;
import com.torridex.projectx.widget.pulltorefresh.recyclerview.RecyclerAdapterWithHF;

import de.greenrobot.event.EventBus;

import java.util.List;

import javax.inject.Inject;

public class ZoneActivity extends NoTitleBaseActivity implements OwnerContract.ZoneView {
    @BindView(R.id.refresh_layout_zone)
    PtrFrameLayout ptrClassicFrameLayout;
    @BindView(R.id.rv_zone)
    RecyclerView recyclerView;
    @BindView(R.id.iv_owner_portrait)
    ImageView mPortrait;
    @BindView(R.id.iv_header_v)
    ImageView mHeaderV;
    @BindView(R.id.tv_owner_name)
    TextView mName;
    @BindView(R.id.fl_zone_back)
    FrameLayout mBack;
    @BindView(R.id.rl_zone_share)
    RelativeLayout mShare;
    @BindView(R.id.personal_item_other_focus)
    UpDownDoubleTextView mFocus;
    @BindView(R.id.personal_item_other_fans)
    UpDownDoubleTextView mFans;
    @BindView(R.id.personal_item_other_write)
    UpDownDoubleTextView mNotes;
    @BindView(R.id.cb_zone_attention)
    CheckBox mAttention;

    /**
     * Filled by initInjector; it stays null until then.
     */
    @Inject
    OwnerPresenter presenter;
    /**
     * Set in showZone and passed to openMyNotes, so before the zone has loaded that call receives
     * null.
     */
    private String zoneUserName;
    ShareDialog shareDialog;
    /**
     * -1 acts as "no user": loadData, the notes/portrait clicks and the event handler all check
     * it.
     */
    int userId;
    /**
     * Created on the first showNotes call; later calls only refresh it.
     */
    private NotesRecyclerPhotoAdapter adapter;

    @Override
    protected void applySystemBar() {
        SystemBarHelper.a(this, 0.0F);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_zone;
    }

    @Override
    protected void initInjector() {
        // The presenter is built from a view module wrapping this activity and from the repository
        // of a separately created user data-source component. injectActivity then sets the
        // presenter field.
        UserDSComponent userDSComponent = DaggerUserDSComponent.create();
        DaggerOwnerComponent.builder()
                .setViewModule(new OwnerViewModule(this))
                .setRepository(
                        userDSComponent.getRepository()
                )
                .build()
                .injectActivity(this);
    }

    @Override
    protected void parseIntent(Intent intent) {
        // Defaults to -1 when the extra is missing, which the rest of the class treats as "no
        // user".
        userId = intent.getIntExtra("userId", -1);
    }

    @Override
    protected void initView() {
        // Must run before the field accesses below, since it assigns ptrClassicFrameLayout and
        // recyclerView.
        ButterKnife.bind(this);
        ptrClassicFrameLayout.setPullToRefresh(false);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh reloads the notes of the same userId that loadData used.
                presenter.refreshNotes(userId);
            }
        });
        ptrClassicFrameLayout.setLoadMoreHandler(new PtrFrameLayout.LoadMoreHandler() {
            @Override
            public void onLoadMore() {
                presenter.loadMore();
            }
        });
        // Three vertical columns, which matches the span count of 3 given to the adapter wrapper
        // in showNotes.
        final StaggeredGridLayoutManager LayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(LayoutManager);
        recyclerView.setHasFixedSize(true);
    }

    @Override
    protected void loadData() {
        // With no user id nothing is requested, so showZone and the notes chain never start.
        if (userId != -1) {
            presenter.loadZone(userId);
        }
    }

    @OnClick({R.id.fl_zone_back, R.id.personal_item_other_focus, R.id.personal_item_other_fans, R.id.cb_zone_attention, R.id.personal_item_other_write, R.id.iv_owner_portrait, R.id.rl_zone_share})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_zone_back:
                finish();
                break;
            case R.id.rl_zone_share:
                presenter.loadShareLink(1, userId);
                break;
            case R.id.personal_item_other_focus:
                ActivityUtils.openConcerns(this, String.valueOf(userId), ResourceUtil.getString2(R.string.TAfocus));
                break;
            case R.id.personal_item_other_fans:
                ActivityUtils.openFans(this, String.valueOf(userId), ResourceUtil.getString2(R.string.TAfans));
                break;
            case R.id.personal_item_other_write:
                if (userId != -1) {
                    ActivityUtils.openMyNotes(this, userId, zoneUserName, false);
                }
                break;
            case R.id.cb_zone_attention:

                // CheckBox toggles its own state before calling the click listener, so isChecked
                // already holds the new state here. Checked sends "1" and unchecked sends "0", and
                // setFollowed reverts the toggle if the request fails.
                if (mAttention.isChecked()) {
                    LogUtil.log(TAG, "选中");
                    presenter.follow(userId, "1");
                } else {
                    LogUtil.log(TAG, "未选中");
                    presenter.follow(userId, "0");
                }
                break;
            case R.id.iv_owner_portrait:
                // The portrait opens the same notes list as the notes counter, with the same -1
                // guard.
                if (userId != -1) {
                    ActivityUtils.openMyNotes(this, userId, zoneUserName, false);
                }
                break;
        }
    }

    @Override
    public void showZone(ZoneEntity entity) {
        int attentionNum = entity.getAttentionNum();
        int fansNum = entity.getFansNum();
        int notesNum = entity.getNotesNum();
        zoneUserName = entity.getUserName();
        String userType = entity.getUserType();
        String iconUrl = entity.getIconUrl();
        int attentionType = entity.getAttentionType();
        mFocus.setNum(attentionNum);
        mFans.setNum(fansNum);
        mNotes.setNum(notesNum);
        // The marker is only ever made visible here; for any other userType it keeps whatever
        // visibility the layout gives it.
        if (TextUtils.equals(userType, String.valueOf(1))) {
            mHeaderV.setVisibility(View.VISIBLE);
        }
        loadPortrait(iconUrl);
        // An empty or null name leaves the layout's existing text in place.
        if (!TextUtils.isEmpty(zoneUserName)) {
            mName.setText(zoneUserName);
        }

        // The follow checkbox is enabled only after the zone data has arrived.
        setActionEnabled(true);
        // The int is compared via its string form: attentionType 1 gives "1" and checks the box; 0
        // or 2 unchecks it.
        if (TextUtils.equals(String.valueOf(attentionType), "1")) {
            mAttention.setChecked(true);
        } else {
            mAttention.setChecked(false);
        }
        // Notes are requested only after the zone data arrives, so notes loading depends on
        // loadZone succeeding.
        presenter.loadNotes(userId);
    }

    private void loadPortrait(String iconUrl) {

        GlideUtils.loadPortraitImage(getContext(), mPortrait, iconUrl);
    }

    @Override
    public void showShareLink(ShareLinkEntity entity) {
        // One dialog is reused across share clicks and is created on first use.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(getContext());
        }
        shareDialog.showWithAnimation(R.style.AnimBottom);
        shareDialog.setCanceledOnTouchOutside(true);
        final String shareUrl = entity.getShareUrl();
        final String title = entity.getTitle();
        final String imgUrl = entity.getImgUrl();
        // The listener is replaced on every call, so its closure holds the link, title and image
        // from the latest entity.
        shareDialog.setClickListener(new ShareDialog.ShareClickListener() {
            @Override
            public void onShare(SHARE_MEDIA shareMedia) {
                ShareUtil.share2(ZoneActivity.this, title, null, imgUrl, shareUrl, shareMedia);
                // Sharing closes the dialog, while copying the link below leaves it open.
                UIUtils.dismissDialog(shareDialog);
            }
            @Override
            public void onCopyLink() {
                ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // The URL is trimmed before it is put on the clipboard.
                cmb.setText(shareUrl.trim());
                showToast(ResourceUtil.getString2(R.string.content_has_copy));
            }
        });
    }

    /**
     * Forwards the activity result to the share utility.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ShareUtil.onActivityResult2(this, requestCode, resultCode, data);
    }

    @Override
    public void setActionEnabled(boolean enable) {
        mAttention.setEnabled(enable);
    }

    @Override
    public void setFollowed(boolean result) {
        // Undo the checkbox toggle when the follow request failed
        if (!result) {
            mAttention.setChecked(!mAttention.isChecked());
        }
    }

    @Override
    public void clearNotes() {
        if (ptrClassicFrameLayout != null) ptrClassicFrameLayout.refreshComplete();
        ptrClassicFrameLayout.setLoadMoreEnable(false);
    }

    @Override
    public void setHasMore(boolean flag) {
        // The same flag both enables load-more and is passed to loadMoreComplete, so flag=false
        // turns load-more off as the current load finishes.
        ptrClassicFrameLayout.setLoadMoreEnable(flag);
        ptrClassicFrameLayout.loadMoreComplete(flag);
    }

    @Override
    public void setFooterVisible(boolean flag) {
        ptrClassicFrameLayout.setFooterVisible(flag);
    }

    @Override
    public void showNotes(List<NoteEntity> entityList) {
        if (adapter == null) {
            // Only the first call hands entityList to the adapter. Later calls run refresh() on
            // the existing adapter and do not pass the new list.
            adapter = new NotesRecyclerPhotoAdapter(this, entityList);
            adapter.prepare();
            // The notes adapter is wrapped, and the wrapper, not the notes adapter, is set on the
            // RecyclerView.
            final RecyclerAdapterWithHF mAdapter = new RecyclerAdapterWithHF(adapter);
            mAdapter.setSpanCount(3);
            recyclerView.setAdapter(mAdapter);
            adapter.setOnItemClickListener(new OnItemClickListener<NoteEntity>() {
                @Override
                public void onItemClick(View v, int position, NoteEntity data) {
                    // Opens the tapped note using the shown user's id and the note's id.
                    ActivityUtils.openNoteDetail(getContext(), userId, data.getId());
                }
            });
        } else {
            adapter.refresh();
        }

    }

    @Override
    public void setPresenter(OwnerContract.Presenter presenter) {
        attachPresenter((OwnerContract.Presenter) presenter);
    }
    public void attachPresenter(OwnerContract.Presenter presenter) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy. onEventMainThread is the greenrobot EventBus 2
        // method name for delivery on the main thread.
        EventBus.getDefault().register(this);
    }

    public void onEventMainThread(UpdateNoteEvent event) {
        int status = event.status;
        int eventType = event.getPendingId();
        int labelIndex = event.labelIndex;
        // An event with labelIndex 0 is ignored. Otherwise the event applies only when this page
        // has a user and labelIndex equals that user's id.
        if (labelIndex == 0) {
            return;
        }else if(userId != -1 && labelIndex == userId){
            if (eventType == UpdateNoteEvent.TYPE_FIVE) {
                // Following this user changes their fans count. A status of 0 leaves it unchanged.
                if (status < 0) {
                    mFans.stepNum(true);
                } else if (status > 0) {
                    mFans.stepNum(false);
                }
            }else if(eventType == UpdateNoteEvent.TYPE_TWO){
                // A TYPE_TWO event updates the matching grid item and increments the notes count.
                // A TYPE_ZERO event reloads the notes and decrements the count.
                adapter.updateItem(event.getNoteType(), UpdateNoteEvent.TYPE_TWO);
                mNotes.stepNum(true);
            } else if(eventType == UpdateNoteEvent.TYPE_ZERO){
                presenter.refreshNotes(AccountUtils.getUserId());
                mNotes.stepNum(false);
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering after super.onDestroy stops event delivery to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
