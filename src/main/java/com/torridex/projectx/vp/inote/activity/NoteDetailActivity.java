/*
 * Shows a single note on a detail screen and lets the viewer praise, collect, comment on, share,
 * edit or delete it. initViews reads the author and note ids from the launching intent, loadData
 * asks the injected presenter for the note, and HomeContract.View callbacks fill the views or show
 * the empty and error states. Praise, collect and delete results are posted as UpdateNoteEvent on
 * EventBus, which this activity also receives in onEventMainThread to reload or adjust its praise
 * count. The loaded note is shared state: most click handlers do nothing until showNote has set
 * it, and praiseInProgress, collectInProgress and skipLabelTap keep animations and taps from
 * overlapping.
 */
package com.torridex.projectx.vp.inote.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.pg.PG;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.torridex.commonlibrary.utils.LogUtil;
import com.torridex.commonlibrary.utils.UIUtils;
import com.torridex.commonlibrary.utils.WindowUtils;
import com.torridex.projectx.R;
import com.torridex.projectx.adapter.NoteListReplyAdapter;
import com.torridex.projectx.core.TitleBaseActivity;
import com.torridex.projectx.entity.CommentConfig;
import com.torridex.projectx.entity.NoteReplyList;
import com.torridex.projectx.entity.Notes;
import com.torridex.projectx.entity.apientity.HNoteEntity;
import com.torridex.projectx.event.UpdateNoteEvent;
import com.torridex.projectx.repository.notes.DaggerNotesDSComponent;
import com.torridex.projectx.repository.notes.NotesDSComponent;
import com.torridex.projectx.utils.AccountUtils;
import com.torridex.projectx.utils.ActivityUtils;
import com.torridex.projectx.utils.ResourceUtil;
import com.torridex.projectx.utils.ShareUtil;
import com.torridex.projectx.vp.inote.fragments.piclabel.AddLabelManager;
import com.torridex.projectx.vp.main.home.CommentActivity;
import com.torridex.projectx.vp.main.home.DaggerHomeComponent;
import com.torridex.projectx.vp.main.home.HomeContract;
import com.torridex.projectx.vp.main.home.HomePresenter;
import com.torridex.projectx.vp.main.home.HomePresenterModule;
import com.torridex.projectx.widget.CommentListView;
import com.torridex.projectx.widget.dialog.ActionSheetDialog;
import com.torridex.projectx.widget.dialog.ShareDialog;
import com.torridex.projectx.widget.labelview.HighlightView;
import com.torridex.projectx.widget.labelview.ImageViewDrawableOverlay;
import com.torridex.projectx.widget.labelview.ImageViewTouch;
import com.torridex.projectx.widget.labelview.LabelView;
import com.torridex.projectx.widget.tansform.GlideCircleTransform;

import de.greenrobot.event.EventBus;

import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the view for HomePresenter; many contract callbacks are left empty because this screen
 * shows one note, not a list.
 */
public class NoteDetailActivity extends TitleBaseActivity implements HomeContract.View {

    @BindView(R.id.iv_note_detail_user_pic)
    ImageView mUserpic;
    @BindView(R.id.tv_note_detail_user_name)
    TextView mUserName;
    @BindView(R.id.tv_note_detail_user_address)
    TextView mUserAddress;
    @BindView(R.id.iv_note_detail_pic)
    ImageView mNotePic;
    @BindView(R.id.tv_note_detail_praiseNum)
    TextView mPraiseNum;
    @BindView(R.id.tv_note_detail_collect_num)
    TextView mCollectNum;
    @BindView(R.id.tv_note_detail_content)
    TextView mContent;
    @BindView(R.id.tv_note_detail_comment_num)
    TextView mCommentNum;
    @BindView(R.id.tv_note_detail_commentList)
    CommentListView mCommentList;
    @BindView(R.id.iv_note_detail_praise)
    ImageButton mPraise;
    @BindView(R.id.iv_note_detail_collect)
    ImageButton mCollect;
    @BindView(R.id.iv_note_detail_comment)
    ImageButton mGo2Comment;
    @BindView(R.id.iv_note_detail_more)
    ImageView mMore;
    @BindView(R.id.iv_note_detail_share)
    ImageView mShare;
    @BindView(R.id.note_detail_like_pic_bg)
    ImageView ivLike;
    @BindView(R.id.vs_notedetail_load_error)
    ViewStub mLoadFailed;
    @BindView(R.id.rl_notedetail_labeloverlay)
    RelativeLayout mLabeloverlay;
    @BindView(R.id.rl_notedetail_header_parent)
    RelativeLayout mUserInfoHeader;
    @BindView(R.id.tv_notedetail_empty)
    TextView mEmpty;
    @BindView(R.id.item_home_user_publish_pic_root)
    RelativeLayout mPublishPicPrent;
    /**
     * Inflated from mLoadFailed on the first load error and reused afterwards; null until then,
     * which showNote checks before hiding it.
     */
    View loadFailedView;
    private View reloadView;
    /**
     * Shared across instances since interpolators hold no per-animation state; the overshoot
     * tension of 4 makes the button pop past full size before settling.
     */
    private static final DecelerateInterpolator DECCELERATE_INTERPOLATOR = new DecelerateInterpolator();
    private static final AccelerateInterpolator ACCELERATE_INTERPOLATOR = new AccelerateInterpolator();
    private static final OvershootInterpolator OVERSHOOT_INTERPOLATOR = new OvershootInterpolator(4);
    @Inject
    HomePresenter presenter;
    /**
     * Uptime stamps of the last two taps on the note picture, oldest first; both start at 0 and
     * the array is shifted on every tap.
     */
    long[] mHints = new long[2];

    /**
     * Null until showNote runs; click handlers and the event handler test it before touching note
     * data.
     */
    Notes note;
    /**
     * Both fall back to -1 when the launching intent carries no extra.
     */
    private int userId, noteId;
    /**
     * True while a praise animation runs, from its scale-Y start to its end, so a second tap
     * cannot send another praise request meanwhile.
     */
    boolean praiseInProgress;
    boolean collectInProgress;

    @Override
    public void setPresenter(HomeContract.Presenter presenter) {
        // Hands the presenter to bindPresenter; the presenter used for requests is the injected
        // field.
        bindPresenter((HomeContract.Presenter) presenter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onEventMainThread receive UpdateNoteEvent posts, including those this
        // activity posts itself; onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initInjector() {
        // Builds the notes data-source component first because the home component needs it to
        // construct the injected HomePresenter with this activity as its view.
        NotesDSComponent dsComponent = DaggerNotesDSComponent.create();

        DaggerHomeComponent.builder()
                .presenterModule(new HomePresenterModule(this))
                .notesDSComponent(dsComponent)
                .build().inject(this);
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    public void showMessage(int what, String message) {

    }

    @Override
    protected void initViews() {
        setTitleText(R.string.note_detail);
        setContentView(R.layout.activity_notedetail);
        ButterKnife.bind(this);

        // The author id decides below whether the edit/delete menu button is offered; both ids are
        // reused by every reload.
        userId = getIntent().getIntExtra("userId", -1);
        noteId = getIntent().getIntExtra("noteId", -1);
        LogUtil.print(TAG, AccountUtils.getUserId() + "USERID");
        LogUtil.print(TAG, userId + "userId");
        // The more button is shown only when the signed-in account is the note's author, as it
        // opens the edit and delete menu.
        if (AccountUtils.getUserId() == userId) {
            mMore.setVisibility(View.VISIBLE);
        } else {
            mMore.setVisibility(View.GONE);
        }
    }

    @Override
    protected void loadData() {

        // The same request is reused by the reload button and by onEventMainThread, so all
        // refreshes go through it.
        presenter.updateNoteFlag(userId, noteId);

    }

    @Override
    public void showRequestError(int what, String message) {
        // Requires note to be loaded, since its id is read. A "0" message maps to status -1 and
        // any other text to 1, the values onEventMainThread's praise branch reads.
        UpdateNoteEvent event1 = new UpdateNoteEvent();
        event1.setPendingId(UpdateNoteEvent.TYPE_THREE);
        event1.setNoteType(note.id);
        if ("0".equals(message)) {
            event1.setStatus(-1);
        } else {
            event1.setStatus(1);
        }
        EventBus.getDefault().post(event1);
    }

    @Override
    public void showLikeError(int id, String message) {

        // A "0" message shows the pressed praise icon and any other text the normal one.
        if ("0".equals(message)) {
            mPraise.setImageResource(R.mipmap.icon_find_good_press);

        } else {
            mPraise.setImageResource(R.mipmap.icon_find_good_normal);
        }
    }


    @Override
    public void showReplyError(int what, String message) {
    }

    @Override
    public void showSendError(int what, String message) {
        // The message becomes the new favoriteType and moves the collect count by one. Example:
        // favoriteNum 3 with "0" becomes 2, with "1" becomes 4; with "0" a count of 0 stays 0.
        note.favoriteType = message;
        if ("0".equals(message)) {
            if(note.favoriteNum!=0){
                note.favoriteNum--;
            }
        } else {
            note.favoriteNum++;
        }
        mCollectNum.setText(ResourceUtil.getFormattedString(R.string.xxxcollect_num, note.favoriteNum));
        // Uses the same -1/1 status convention as the praise event, so other screens can adjust
        // their own counts.
        UpdateNoteEvent event1 = new UpdateNoteEvent();
        event1.setPendingId(UpdateNoteEvent.TYPE_FOUR);
        event1.setNoteType(note.id);
        if ("0".equals(message)) {
            event1.setStatus(-1);
        } else {
            event1.setStatus(1);
        }
        EventBus.getDefault().post(event1);
    }


    @Override
    public void onReplySuccess() {
    }

    @Override
    public void showReplies(List<NoteReplyList> data) {

    }

    @Override
    public void showReplyInput(int noteId, CommentConfig commentConfig) {
    }

    @Override
    public void showDeleteError(int what, final String message) {
        // Builds the share dialog; the message is used both as the copied link and as the link
        // passed to the share call.
        final String shareTitle = ResourceUtil.getFormattedString(R.string.xxxsnote, note.userName);
        final String path = note.smallImage;

        final ShareDialog shareDialog = new ShareDialog(getContext());
        shareDialog.showWithAnimation(R.style.AnimBottom);
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.setClickListener(new ShareDialog.ShareClickListener() {
            @Override
            public void onCopyLink() {
                ClipboardManager clip = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copying trims the message and shows a toast but leaves the dialog open; only
                // choosing a share target dismisses it.
                clip.setText(message.trim());
                showToast(ResourceUtil.getString2(R.string.content_has_copy));
            }

            @Override
            public void onShare(SHARE_MEDIA share_media) {
                // Shares with the formatted title, no description, the note's small image and the
                // message, then closes the dialog.
                ShareUtil.share2(NoteDetailActivity.this, shareTitle, null, path, message, share_media);
                UIUtils.dismissDialog(shareDialog);

            }
        });
    }

    @Override
    public void showCount(int count) {
        // Handled as a completed delete: shows a toast, tells other screens by event with the note
        // id, then closes this screen.
        showToast("删除成功");

        UpdateNoteEvent event = new UpdateNoteEvent();
        event.setPendingId(UpdateNoteEvent.TYPE_TWO);
        event.setNoteType(note.id);
        EventBus.getDefault().post(event);
        finish();
    }

    @Override
    public void showNote(final Notes notes) {
        this.note = notes;
        // Sets the picture container's height to the screen width so the note image is shown
        // square.
        mPublishPicPrent.getLayoutParams().height = WindowUtils.getScreenWidth(getContext());
        // Hides the error and empty states in case an earlier load left them visible.
        if (loadFailedView != null) {
            loadFailedView.setVisibility(View.GONE);
        }
        if (mEmpty.getVisibility() == View.VISIBLE) {
            mEmpty.setVisibility(View.GONE);
        }

        // The avatar is center-cropped and drawn through a circle transform, with a default icon
        // until it loads.
        Glide.with(getContext()).load(notes.iconUrl)
                .asBitmap().centerCrop().transform(new BitmapTransformation[]{new GlideCircleTransform(getContext())})
                .placeholder(R.mipmap.icon_find_default).into(mUserpic);
        if (!TextUtils.isEmpty(notes.userName)) {
            mUserName.setText(notes.userName);
        } else {
            mUserName.setText("");
        }
        Glide.with(this).load(notes.imageUrl).asBitmap().centerCrop().placeholder(R.color.placehold_color)
                .into(mNotePic);

        if (!TextUtils.isEmpty(String.valueOf(notes.praiseNum))) {
            mPraiseNum.setText(ResourceUtil.getFormattedString(R.string.xxxpraise_num, notes.praiseNum));
        } else {
            mPraiseNum.setText(ResourceUtil.getFormattedString(R.string.xxxpraise_num, 0));
        }

        if (!TextUtils.isEmpty(String.valueOf(notes.favoriteNum))) {
            mCollectNum.setText(ResourceUtil.getFormattedString(R.string.xxxcollect_num, notes.favoriteNum));
        } else {
            mCollectNum.setText(ResourceUtil.getFormattedString(R.string.xxxcollect_num, 0));
        }
        if (!TextUtils.isEmpty(notes.content)) {
            mContent.setText(notes.content);
        } else {
            mContent.setText("");
        }
        // commentNum is text: empty or exactly "0" hides the count, any other value is formatted
        // into it.
        if (!TextUtils.isEmpty(notes.commentNum)) {
            if ("0".equals(notes.commentNum)) {
                mCommentNum.setVisibility(View.GONE);
            } else {
                mCommentNum.setVisibility(View.VISIBLE);
                mCommentNum.setText(ResourceUtil.getFormattedString(R.string.xxxcomment_num, notes.commentNum));
            }
        } else {
            mCommentNum.setVisibility(View.GONE);
        }
        // The reply list gets a fresh adapter on every load and is hidden when there are no
        // replies.
        if (notes.replyList != null && !notes.replyList.isEmpty()) {
            NoteListReplyAdapter adapter = new NoteListReplyAdapter(getContext());
            adapter.setData(notes.replyList);
            mCommentList.setAdapter(adapter);
            adapter.notifyDataChanged();
            mCommentList.setVisibility(View.VISIBLE);
        } else {
            mCommentList.setVisibility(View.GONE);
        }
        // praiseType and favoriteType "0" give the normal icons; any other value, null included,
        // gives the pressed ones.
        if ("0".equals(notes.praiseType)) {
            mPraise.setImageDrawable(getResources().getDrawable(R.mipmap.icon_find_good_normal));
        } else {
            mPraise.setImageDrawable(getResources().getDrawable(R.mipmap.icon_find_good_press));
        }
        if ("0".equals(notes.favoriteType)) {
            mCollect.setImageDrawable(getResources().getDrawable(R.mipmap.icon_find_like_normal));
        } else {
            mCollect.setImageDrawable(getResources().getDrawable(R.mipmap.icon_find_like_press));
        }

        // The label overlay always starts hidden on a load; single taps on the picture toggle it.
        mLabeloverlay.setVisibility(View.GONE);

        // position indexes notes.replyList, the same list given to the adapter, and the chosen
        // reply is wrapped as a Parcelable for CommentActivity.
        mCommentList.setOnItemClick(new CommentListView.OnItemClickListener() {
            @Override
            public void onItemClick(final int position) {

                ActivityUtils.startActivityWithBuilder(getContext(), CommentActivity.class, new ActivityUtils.IBuilder() {
                    @Override
                    public void apply(Intent intent) {
                        intent.putExtra("replyData", PG.convertParcelable((NoteReplyList) notes.replyList.get(position)));
                        intent.putExtra("note_id", notes.id);
                        intent.putExtra("Scollposition", -1);
                    }
                });
            }
        });

    }

    @Override
    public void showNotes(List<Notes> data) {
    }

    @Override
    public void onLoadFinished() {
    }

    @Override
    public void showEmpty() {

        mEmpty.setVisibility(View.VISIBLE);
    }


    @Override
    public void hideRefreshing() {

    }

    @Override
    public void enableLoadMore(boolean enable) {

    }

    @Override
    public void finishLoadMore(boolean hasNext) {

    }

    @Override
    public void showLoadError() {
        // A ViewStub can be inflated only once, so later errors reuse the view kept in
        // loadFailedView.
        if (loadFailedView == null) {
            loadFailedView = mLoadFailed.inflate();
            // swallow touches so the content underneath stays inactive
            loadFailedView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            reloadView = loadFailedView.findViewById(R.id.tv_shopping_reload);
            // The reload view's clicks arrive in this activity's onClick under tv_shopping_reload.
            reloadView.setOnClickListener(this);
        }
        loadFailedView.setVisibility(View.VISIBLE);

    }


    public void bindPresenter(HomeContract.Presenter presenter) {
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * EventBus calls methods with this name on the main thread. Pending ids 1, 2 and 7 trigger a
     * full reload, 3 adjusts the praise count in place, and any other id is ignored.
     */
    public void onEventMainThread(UpdateNoteEvent event) {
        if (event != null) {
            switch (event.getPendingId()) {
                case 1:
                case 2:
                case 7:
                    showLoading();
                    presenter.updateNoteFlag(userId, noteId);
                    break;
                case 3:
                    // Ignored while note is not loaded. Each
                    // event moves the count by at most one, and a decrease never goes below zero.
                    // Example: 5 with status -1 becomes 4 and type "0". 5 with status 1 becomes 6
                    // and type "1".
                    if (note != null && note.id == event.getNoteType()) {
                        int oldPraiseNum = note.praiseNum;
                        if (-1 == event.getStatus()) {
                            note.praiseType = "0";
                            if (note.praiseNum != 0) {
                                note.praiseNum--;
                                if (oldPraiseNum - note.praiseNum >= 2) {
                                    note.praiseNum = oldPraiseNum;
                                }
                            }
                        } else if (1 == event.getStatus()) {
                            note.praiseType = "1";
                            note.praiseNum++;
                            if (note.praiseNum - oldPraiseNum >= 2) {
                                note.praiseNum = oldPraiseNum;
                            }
                        }
                        // Only the count text is refreshed here; the praise icon is set by the tap
                        // handlers.
                        mPraiseNum.setText(ResourceUtil.getFormattedString(R.string.xxxpraise_num,
                                note.praiseNum));
                    }
                    break;
            }
        }
    }

    @OnClick({R.id.iv_note_detail_praise, R.id.iv_note_detail_collect,
            R.id.iv_note_detail_comment, R.id.iv_note_detail_more,
            R.id.iv_note_detail_share, R.id.iv_note_detail_pic,
            R.id.rl_notedetail_header_parent})
    @Override
    public void onClick(View view) {
        // Receives both the clicks bound through ButterKnife and the reload view's click set in
        // showLoadError.
        switch (view.getId()) {
            case R.id.iv_note_detail_praise:
                // Praise and collect taps are dropped while their own animation is running, so
                // each animation sends one request.
                if (note != null && !praiseInProgress) {
                    applyPraiseState(true);
                }
                break;
            case R.id.iv_note_detail_collect:
                if (note != null && !collectInProgress) {
                    animateCollectButton(true);
                }
                break;
            case R.id.iv_note_detail_comment:
                if (note != null) {
                    // Opens CommentActivity for the whole note with no reply selected, unlike the
                    // reply-list click which also passes the reply.
                    ActivityUtils.startActivityWithBuilder(getContext(), CommentActivity.class, new ActivityUtils.IBuilder() {
                        @Override
                        public void apply(Intent intent) {
                            intent.putExtra("note_id", note.id);
                            intent.putExtra("Scollposition", -1);
                        }
                    });
                }

                break;
            case R.id.iv_note_detail_more:

                if (note != null) {
                    // Position 0 opens the note by id in openSendNoteById; position 1 calls
                    // presenter.loadNoteList with the note id and -1.
                    String[] menu = {"修改", "删除"};
                    final ActionSheetDialog dialog = new ActionSheetDialog(getContext(), menu, null);
                    dialog.showTitle(false).show();
                    dialog.setOnOperItemClickL(new ActionSheetDialog.OnOperItemClickL() {
                        @Override
                        public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                            switch (position) {
                                case 0:
                                    ActivityUtils.openSendNoteById(getContext(), String.valueOf(note.id));
                                    break;
                                case 1:
                                    presenter.loadNoteList(String.valueOf(note.id), -1);
                                    break;
                            }
                            // The dialog is dismissed after either choice.
                            dialog.dismiss();
                        }
                    });
                }
                break;

            case R.id.iv_note_detail_share:
                if (note != null) {
                    // Only sends the presenter request; no dialog is opened here.
                    presenter.updateNoteCount(-1, 3, note.id);
                }
                break;

            case R.id.rl_notedetail_header_parent:
                if (note != null) {
                    // Tapping the author header opens the viewer's own notes list when they wrote
                    // the note, otherwise the author's zone.
                    if (AccountUtils.getUserId() == note.userId) {
                        ActivityUtils.openMyNotes(getContext(), note.userId, note.userName, false);
                    } else {
                        ActivityUtils.openZone(getContext(), note.userId);
                    }
                }
                break;
            case R.id.iv_note_detail_pic:
                if (note == null) {
                    break;
                }
                // two taps within 500 ms count as a double tap
                System.arraycopy(mHints, 1, mHints, 0, mHints.length - 1);
                mHints[mHints.length - 1] = SystemClock.uptimeMillis();
                if (mHints[0] >= (SystemClock.uptimeMillis() - 500)) {

                    // The first tap of the pair already posted a delayed single-tap task; this
                    // flag makes that task do nothing.
                    skipLabelTap = true;
                    ivLike.setImageResource(R.mipmap.icon_praise_outline_white);
                    // Not yet praised: animate and send the praise request. Already praised: only
                    // pop the button, so a double tap never removes a praise.
                    if ("0".equals(note.praiseType)){
                       applyPraiseState(true);
                    }else{
                        animatePraiseButton();
                    }
                    showLikeAnimation();
                } else {
                    // single tap: toggle the label overlay unless a double tap came in meanwhile
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            // The skip flag is consumed here, so only the one pending single tap
                            // is suppressed.
                            if (skipLabelTap) {
                                skipLabelTap = false;
                            } else {
                                // Whether the overlay is showing is stored on the first label; a
                                // note with no labels just keeps the overlay hidden.
                                if (note.labelList.size() > 0) {
                                    if (note.labelList.get(0).isShowLable()) {
                                        note.labelList.get(0).setShowLable(false);
                                        mLabeloverlay.setVisibility(View.GONE);
                                    } else {
                                        // The overlay view is rebuilt every time it is shown, and
                                        // drawableOverlay always refers to the latest one.
                                        View drawableOverlayLayout = LayoutInflater.from(getContext()).inflate(R.layout.view_drawoverlay, null);

                                        drawableOverlay = (ImageViewDrawableOverlay)
                                                drawableOverlayLayout.findViewById(R.id.drawable_overlay);
                                        drawableOverlay.setOnDrawableEventListener(drawableEventListener);
                                        drawableOverlay.setLabelViewMoveAble(false);
                                        // A single tap on the overlay hides it and resets the
                                        // first label's flag.
                                        drawableOverlay.setSingleTapListener(new ImageViewTouch.OnImageViewTouchSingleTapListener() {
                                            @Override
                                            public void onSingleTap() {
                                                if (mLabeloverlay.getVisibility() == View.VISIBLE) {
                                                    mLabeloverlay.setVisibility(View.GONE);
                                                    note.labelList.get(0).setShowLable(false);
                                                    skipLabelTap = false;
                                                } else {
                                                    skipLabelTap = false;
                                                }
                                            }
                                        });
                                        // A double tap on the overlay does the same as a double
                                        // tap on the picture.
                                        drawableOverlay.setDoubleTapListener(new ImageViewTouch.OnImageViewTouchDoubleTapListener() {
                                            @Override
                                            public void onDoubleTap() {
                                                skipLabelTap = true;
                                                ivLike.setImageResource(R.mipmap.icon_praise_outline_white);

                                                if ("0".equals(note.praiseType)){
                                                    applyPraiseState(true);
                                                }else{
                                                    animatePraiseButton();
                                                }
                                                showLikeAnimation();
                                            }
                                        });
                                        // The overlay and its root use the same screen-width
                                        // square as the picture container, so label positions line
                                        // up with the image.
                                        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(WindowUtils.getScreenWidth(getContext()), WindowUtils.getScreenWidth(getContext()));
                                        drawableOverlay.setLayoutParams(layoutParams);
                                        drawableOverlayLayout.setLayoutParams(layoutParams);
                                        // Earlier overlays are removed so only one is attached at
                                        // a time.
                                        mLabeloverlay.removeAllViews();
                                        mLabeloverlay.addView(drawableOverlayLayout);
                                        note.labelList.get(0).setShowLable(true);
                                        mLabeloverlay.setVisibility(View.VISIBLE);

                                        // Copies every label into a JSON array under the keys
                                        // AddLabelManager reads, starting from the entity's
                                        // existing array or a new one when that is null.
                                        HNoteEntity hNoteEntity = new HNoteEntity();
                                        JSONObject jsonObject = null;
                                        JSONArray jsonArray = hNoteEntity.getLabelList();
                                        if (jsonArray == null) {
                                            jsonArray = new JSONArray();
                                        }
                                        try {
                                            for (int i = 0; i < note.labelList.size(); i++) {
                                                jsonObject = new JSONObject();
                                                jsonObject.put("brandno", note.labelList.get(i).brandNo);
                                                jsonObject.put("goodsNo", note.labelList.get(i).goodsNo);
                                                jsonObject.put("labelName", note.labelList.get(i).labelName);
                                                jsonObject.put("labelType", note.labelList.get(i).labelType);
                                                jsonObject.put("orientation", note.labelList.get(i).orientation);
                                                jsonObject.put("shareCode", note.labelList.get(i).shareCode);
                                                jsonObject.put("positionLeft", note.labelList.get(i).positionLeft);
                                                jsonObject.put("positionTop", note.labelList.get(i).positionTop);
                                                jsonArray.put(jsonObject);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        hNoteEntity.setLabelList(jsonArray);
                                        AddLabelManager.loadLabels(drawableOverlay, getContext(), mLabeloverlay, hNoteEntity, true);

                                    }
                                } else {
                                    mLabeloverlay.setVisibility(View.GONE);
                                }
                            }

                        }
                    }, 510);
                }
                break;
            case R.id.tv_shopping_reload:
                // Shows the loading state, then repeats the initial note request.
                showLoading();
                loadData();
                break;
            default:
        }
    }

    /**
     * The overlay built most recently by a single tap; replaced each time the labels are shown.
     */
    ImageViewDrawableOverlay drawableOverlay;

    /**
     * Set by a double tap and cleared by the delayed single-tap task or by an overlay single tap,
     * so one gesture does not trigger both actions.
     */
    boolean skipLabelTap = false;

    /**
     * Only label clicks are handled; highlight and long-click events are ignored.
     */
    ImageViewDrawableOverlay.OnDrawableEventListener drawableEventListener = new ImageViewDrawableOverlay.OnDrawableEventListener() {
        @Override
        public void onHighlightDown(HighlightView view) {

        }

        @Override
        public void onHighlightMove(HighlightView view) {

        }

        @Override
        public void onHighlightClick(HighlightView view) {

        }

        @Override
        public void onFocusChange(HighlightView view, HighlightView view1) {

        }

        @Override
        public void onLabelClick(LabelView view) {
            // Only labels of type 1 react, opening the goods detail with the label's goods number
            // and shared code.
            if (1 == view.getTagInfo().getType()) {
                ActivityUtils.openGoodDetail(getContext(), view.getTagInfo().itemGoodsForBuyedEntity.goodsNo,
                        view.getTagInfo().itemGoodsForBuyedEntity.mSharedCode);
            }
        }

        @Override
        public void onLabelLongClick(LabelView view) {

        }
    };

    /**
     * Pops the praise button from 20% to full size over 350 ms without changing praise state or
     * sending a request.
     */
    final void animatePraiseButton() {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(mPraise, "scaleX", 0.2f, 1f);
        rotationAnim.setDuration(350);
        rotationAnim.setInterpolator(OVERSHOOT_INTERPOLATOR);

        ObjectAnimator bounceAnimY = ObjectAnimator.ofFloat(mPraise, "scaleY", 0.2f, 1f);
        bounceAnimY.setDuration(350);
        bounceAnimY.setInterpolator(OVERSHOOT_INTERPOLATOR);

        animatorSet.play(rotationAnim)
                .with(bounceAnimY);

        animatorSet.start();
    }
    /**
     * Pops the collect button over 300 ms and sends the collect toggle at its start; doLikeBubble
     * is not read.
     */
    private void animateCollectButton(final boolean doLikeBubble) {

        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(mCollect, "scaleX", 0.2f, 1f);
        rotationAnim.setDuration(300);
        rotationAnim.setInterpolator(OVERSHOOT_INTERPOLATOR);
        ObjectAnimator bounceAnimY = ObjectAnimator.ofFloat(mCollect, "scaleY", 0.2f, 1f);
        bounceAnimY.setDuration(300);
        bounceAnimY.setInterpolator(OVERSHOOT_INTERPOLATOR);
        // The request sits on the scale-Y animator alone, so it fires once rather than once per
        // animator. note.favoriteType is not changed here; showSendError stores the new value.
        bounceAnimY.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {

                NoteDetailActivity.this.collectInProgress = true;
                if ("0".equals(note.favoriteType)) {
                    mCollect.setImageResource(R.mipmap.icon_find_like_press);
                    presenter.deleteReply(-1, String.valueOf(note.id), "1");
                } else {
                    mCollect.setImageResource(R.mipmap.icon_find_like_normal);
                    presenter.deleteReply(-1, String.valueOf(note.id), "0");
                }

            }

            @Override
            public void onAnimationEnd(Animator animation) {


                NoteDetailActivity.this.collectInProgress = false;
            }
        });
        animatorSet.play(rotationAnim).with(bounceAnimY);
        // When the whole set ends, the like image is hidden and the flag is cleared again.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                hideLikeView();
                NoteDetailActivity.this.collectInProgress = false;
            }
        });

        animatorSet.start();
    }



        private void togglePraise() {
            if ("0".equals(note.praiseType)) {
                presenter.replyToComment(-1, String.valueOf(note.id), "1");

            } else {
                presenter.replyToComment(-1, String.valueOf(note.id), "0");
            }
        }



    /**
     * With isAnimation, pops the button and sends the praise toggle as the animation starts;
     * without it, only sets the icon. praiseType is not changed here; onEventMainThread's praise
     * branch updates it.
     */
    final void applyPraiseState(final boolean isAnimation) {
        if (isAnimation){
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(mPraise, "scaleX", 0.2f, 1f);
            rotationAnim.setDuration(300);
            rotationAnim.setInterpolator(OVERSHOOT_INTERPOLATOR);
            ObjectAnimator bounceAnimY = ObjectAnimator.ofFloat(mPraise, "scaleY", 0.2f, 1f);
            bounceAnimY.setDuration(300);
            bounceAnimY.setInterpolator(OVERSHOOT_INTERPOLATOR);
            bounceAnimY.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    NoteDetailActivity.this.praiseInProgress = true;
                    if ("0".equals(note.praiseType)) {
                        mPraise.setImageResource(R.mipmap.icon_find_good_press);
                        presenter.replyToComment(-1, String.valueOf(note.id), "1");
                    } else {
                        // Removing a praise plays the like animation with the cancel outline image
                        // before the normal icon is restored.
                        ivLike.setImageResource(R.mipmap.icon_cancel_praise_outline_white);
                        showLikeAnimation();
                        mPraise.setImageResource(R.mipmap.icon_find_good_normal);
                        presenter.replyToComment(-1, String.valueOf(note.id), "0");
                    }

                }

                @Override
                public void onAnimationEnd(Animator animation) {

                    NoteDetailActivity.this.praiseInProgress = false;
                }
            });
            animatorSet.play(rotationAnim).with(bounceAnimY);
            // The flag is cleared at the end of both the scale-Y animator and the whole set, so it
            // is reset however the set finishes.
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    NoteDetailActivity.this.praiseInProgress = false;
                }
            });
            animatorSet.start();
        }else{
            if ("0".equals(note.praiseType)) {
                mPraise.setImageResource(R.mipmap.icon_find_good_press);
            } else {
                mPraise.setImageResource(R.mipmap.icon_find_good_normal);
            }
        }


    }

    /**
     * Grows ivLike from 0.5 to 1.5 and settles at 1.3 over 380 ms, then shrinks it from 1.3 to 0.2
     * over 350 ms and hides it. The caller sets the image first.
     */
    final void showLikeAnimation() {

        ivLike.setVisibility(View.VISIBLE);
        // The view starts at 10% before the set runs, so it does not show at full size while
        // appearing.
        ivLike.setScaleY(0.1f);
        ivLike.setScaleX(0.1f);

        AnimatorSet animatorSetScaleX = new AnimatorSet();
        ObjectAnimator bgScaleYAnim = ObjectAnimator.ofFloat(ivLike, "scaleY", 0.5f, 1.5f, 1.3f);
        bgScaleYAnim.setDuration(380);
        bgScaleYAnim.setInterpolator(DECCELERATE_INTERPOLATOR);
        ObjectAnimator bgScaleXAnim = ObjectAnimator.ofFloat(ivLike, "scaleX", 0.5f, 1.5f, 1.3f);
        bgScaleXAnim.setDuration(380);
        bgScaleXAnim.setInterpolator(DECCELERATE_INTERPOLATOR);

        ObjectAnimator ivScaleYanim = ObjectAnimator.ofFloat(ivLike, "scaleY", 1.3f, 0.7f, 0.5f, 0.2f);
        ivScaleYanim.setDuration(350);
        ivScaleYanim.setInterpolator(ACCELERATE_INTERPOLATOR);
        ObjectAnimator ivScaleXanim = ObjectAnimator.ofFloat(ivLike, "scaleX", 1.3f, 0.7f, 0.5f, 0.2f);
        ivScaleXanim.setDuration(350);
        ivScaleXanim.setInterpolator(ACCELERATE_INTERPOLATOR);


        animatorSetScaleX.playTogether(bgScaleYAnim, bgScaleXAnim);
        // after(500) delays the shrink to 500 ms, so it ends at 850 ms and the set's end listener
        // then hides the view.
        animatorSetScaleX.play(ivScaleYanim).with(ivScaleXanim).after(500);
        animatorSetScaleX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                hideLikeView();
            }
        });
        animatorSetScaleX.start();

    }

    /**
     * Also called when the collect animation ends, so collecting hides any like image still
     * showing.
     */
    final void hideLikeView() {
        ivLike.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share helper so share flows that return via an activity result
        // are completed.
        ShareUtil.onActivityResult2(this, requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any loading indicator is dismissed, and the EventBus registration from onCreate is
        // removed so no event reaches this destroyed screen.
        dismissLoading();
        EventBus.getDefault().unregister(this);
    }

}
