/*
 * Drives a RecyclerView feed of notes in which each row shows the author, the note picture,
 * counts, an attention checkbox, a reply list and an optional label overlay drawn over the
 * picture. onCreateViewHolder inflates the row and sends picture, praise, collect and attention
 * clicks to the adapter's own onClick. bindNote fills the row from notesList and stores the holder
 * as a view tag, so that handlers can find the row's current adapter position. Praise, collect and
 * attention changes go to the HomePresenter, and the praise paths first check and set the
 * presenter's replying flag. Two picture clicks within 500 ms praise the note, while a single
 * click toggles the labels after a 510 ms wait that a double tap cancels through ignoreSingleTap.
 */
package com.torridex.projectx.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baoyz.pg.PG;
import com.bumptech.glide.Glide;
import com.torridex.commonlibrary.adapter.OnItemClickListener;
import com.torridex.commonlibrary.utils.WindowUtils;
import com.torridex.projectx.R;
import com.torridex.projectx.entity.Notes;
import com.torridex.projectx.entity.apientity.HNoteEntity;
import com.torridex.projectx.utils.AccountUtils;
import com.torridex.projectx.utils.ActivityUtils;
import com.torridex.projectx.utils.ResourceUtil;
import com.torridex.projectx.vp.inote.fragments.piclabel.AddLabelManager;
import com.torridex.projectx.vp.main.home.CommentActivity;
import com.torridex.projectx.vp.main.home.HomePresenter;
import com.torridex.projectx.widget.CommentListView;
import com.torridex.projectx.widget.PinnedHeaderRecycView.PinnedHeaderRecycView;
import com.torridex.projectx.widget.labelview.HighlightView;
import com.torridex.projectx.widget.labelview.ImageViewDrawableOverlay;
import com.torridex.projectx.widget.labelview.ImageViewTouch;
import com.torridex.projectx.widget.labelview.LabelView;
import com.torridex.projectx.widget.tansform.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The adapter itself is the click listener shared by the picture, praise, collect and attention
 * views of every row, and it tells them apart by view id in onClick.
 */
public class HomeFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener,
        PinnedHeaderRecycView.PinnedHeaderAdapter {
    /**
     * The interpolators are static, so one instance of each is shared by every animation the
     * adapter builds.
     */
    private static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
    private static final AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    /**
     * A tension of 4 makes the praise and collect icons overshoot past full size before they
     * settle at scale 1.
     */
    private static final OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4);
    /**
     * Receives comment, share, header and more clicks. It is called without a null check, so it
     * has to be set before those views can be clicked.
     */
    OnItemClickListener itemClickListener;

    /**
     * Points at the overlay inflated most recently by bindNote or toggleLabelOverlay. Each new
     * inflation replaces it, so it only ever refers to one row.
     */
    private ImageViewDrawableOverlay drawableOverlay;
    /**
     * Affects only the more button: in attention mode the button is hidden on every row, and
     * otherwise it is shown on the user's own notes.
     */
    private boolean attentionMode = true;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * The constructor replaces this initial list with the caller's list, so the adapter reads and
     * mutates, through praiseType and the showLable flags, the caller's own list object.
     */
    List<Notes> notesList = new ArrayList<>();
    Context context;
    final HomePresenter presenter;

    public HomeFragmentAdapter(Context context, List<Notes> notesList, HomePresenter presenter, boolean attentionMode) {
        this.notesList = notesList;
        this.context = context;
        this.presenter = presenter;
        this.attentionMode = attentionMode;
    }


    /**
     * Copies the new notes into the existing list in place, so the list object stays shared.
     * Passing the adapter's own list leaves it empty, because clear runs before addAll. No notify
     * call is made here, so rows only change once a notify method runs.
     */
    public void replaceNotes(List<Notes> list) {
        notesList.clear();
        notesList.addAll(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_homefragment_section,
                parent, false);

        HomeHolder holder = new HomeHolder(rootView);
        // These four views share the adapter as their listener, set once per holder. The other
        // buttons get new listeners on every bind because those listeners capture the note and
        // position.
        holder.mNotesPic.setOnClickListener(this);
        holder.mPraise.setOnClickListener(this);
        holder.btnCollect.setOnClickListener(this);
        holder.mCbAttention.setOnClickListener(this);

        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever creates HomeHolder.
        bindNote((HomeHolder) viewHolder, position);
    }

    @Override
    public int getItemCount() {
        return notesList.size();
    }

    private void bindNote(final HomeHolder holder, final int position) {
        // position is the bind-time position; listeners below that capture it keep that value,
        // whereas the tap handlers read getAdapterPosition when they fire.
        final Notes notes = notesList.get(position);

        // Empty values are written as "" so that a recycled row does not keep the previous note's
        // text; the same applies to the address and the content.
        if (!TextUtils.isEmpty(notes.userName)) {
            holder.name.setText(notes.userName);
        } else {
            holder.name.setText("");
        }

        //设置用户头像
        Glide.with(context)
                .load(notes.iconUrl)
                .asBitmap().centerCrop()
                .transform(new GlideCircleTransform(context))
                .placeholder(R.mipmap.icon_find_default)
                .into(holder.mIcon);

        if (!TextUtils.isEmpty(notes.address)) {
            holder.mAddress.setText(notes.address);
        } else {
            holder.mAddress.setText("");
        }

        // Own notes never show the attention checkbox. Other users' notes always show it, checked
        // unless attentionType is "0". The mode only changes whether the more button appears on
        // own notes.
        if (attentionMode) {
            if (notes.userId == AccountUtils.getUserId()) {
                holder.mCbAttention.setVisibility(View.GONE);
                holder.mMore.setVisibility(View.GONE);
            } else {
                holder.mMore.setVisibility(View.GONE);
                holder.mCbAttention.setVisibility(View.VISIBLE);

                // Any attentionType other than "0", including null, shows as checked.
                if ("0".equals(notes.attentionType)) {
                    holder.mCbAttention.setChecked(false);
                } else {
                    holder.mCbAttention.setChecked(true);
                }
            }
        } else {
            if (notes.userId == AccountUtils.getUserId()) {
                holder.mCbAttention.setVisibility(View.GONE);
                holder.mMore.setVisibility(View.VISIBLE);
            } else {
                holder.mCbAttention.setVisibility(View.VISIBLE);
                holder.mMore.setVisibility(View.GONE);

                if ("0".equals(notes.attentionType)) {
                    holder.mCbAttention.setChecked(false);
                } else {
                    holder.mCbAttention.setChecked(true);
                }
            }
        }

        //设置笔记图片
        Glide.with(context).load(notes.imageUrl)
                .asBitmap().centerCrop()
                .placeholder(R.color.placehold_color)
                .into(holder.mNotesPic);

        // As with attention, any praiseType or favoriteType other than "0", including null, shows
        // the pressed icon.
        if ("0".equals(notes.praiseType)) {
            holder.mPraise.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_find_good_normal));
        } else {
            holder.mPraise.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_find_good_press));
        }

        if ("0".equals(notes.favoriteType)) {
            holder.btnCollect.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_find_like_normal));
        } else {
            holder.btnCollect.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_find_like_press));
        }

        if (!TextUtils.isEmpty(notes.content)) {
            holder.mNoteContent.setText(notes.content);
        } else {
            holder.mNoteContent.setText("");
        }

        if (!TextUtils.isEmpty(String.valueOf(notes.praiseNum))) {
            holder.mPraiseNum.setText(ResourceUtil.getFormattedString(R.string.xxxpraise_num, notes.praiseNum));
        } else {
            holder.mPraiseNum.setText(ResourceUtil.getFormattedString(R.string.xxxpraise_num, 0));
        }

        if (!TextUtils.isEmpty(String.valueOf(notes.favoriteNum))) {
            holder.mCollectNum.setText(ResourceUtil.getFormattedString(R.string.xxxcollect_num, notes.favoriteNum));
        } else {
            holder.mCollectNum.setText(ResourceUtil.getFormattedString(R.string.xxxcollect_num, 0));
        }

        // Both a null and an empty commentNum blank the text, just like "0". For example, "12"
        // goes through the xxxcomment_num format.
        if (!TextUtils.isEmpty(notes.commentNum)) {
            if ("0".equals(notes.commentNum)) { // 这里规定评论数0时，字符串显示为空
                holder.mCommentNum.setText("");
            } else {
                holder.mCommentNum.setText(ResourceUtil.getFormattedString(R.string.xxxcomment_num, notes.commentNum));
            }
        } else {
            holder.mCommentNum.setText("");
        }

        //如果当前笔记有回复,显示回复列表
        if (notes.replyList != null && !notes.replyList.isEmpty()) {
            // A new reply adapter is built and stored on the holder on every bind that has
            // replies. A row without replies keeps its old adapter but hides the list.
            holder.replyAdapter = new NoteListReplyAdapter(context);
            holder.replyAdapter.setData(notes.replyList);

            holder.commentList.setAdapter(holder.replyAdapter);
            holder.replyAdapter.refresh();
            holder.commentList.setVisibility(View.VISIBLE);
        } else {
            holder.commentList.setVisibility(View.GONE);
        }
        // currentPosition is the position last passed to configurePinnedHeader. Rows at any other
        // position have their member header forced visible, and the row at that position is left
        // as it was.
        if (currentPosition == position) {
            if (holder.mMemberInfo.getBottom() != 0) {
            }
        } else {
            holder.mMemberInfo.setVisibility(View.VISIBLE);
        }


        // 判断是否需要显示标签
        if (notes.labelList.size() > 0) {
            // Only the first label's showLable flag decides whether the overlay is shown for the
            // whole note.
            if (notes.labelList.get(0).isShowLable()) {
                // Each bind inflates a fresh overlay with no parent. It is attached further down,
                // after mLabelOverlay's old children have been removed.
                View drawoverlay = LayoutInflater.from(context).inflate(R.layout.view_drawoverlay, null);
                drawableOverlay = (ImageViewDrawableOverlay) drawoverlay
                        .findViewById(R.id.drawable_overlay);
                drawableOverlay.setOnDrawableEventListener(drawableEventListener);
                drawableOverlay.setLabelViewMoveAble(false);
                // A tap on a visible overlay hides it and records showLable false, so later binds
                // keep it hidden. ignoreSingleTap is cleared in either case.
                drawableOverlay.setSingleTapListener(new ImageViewTouch.OnImageViewTouchSingleTapListener() {
                    @Override
                    public void onSingleTap() {
                        if (holder.mLabelOverlay.getVisibility() == View.VISIBLE) {
                            holder.mLabelOverlay.setVisibility(View.GONE);
                            notesList.get(holder.getAdapterPosition()).labelList.get(0).setShowLable(false);
                            ignoreSingleTap = false;
                        } else {
                            ignoreSingleTap = false;
                        }
                    }
                });

                // Mirrors the picture double tap in onClick. An unpraised note gets the heart
                // animation, a praise request and a local icon flip. An already praised note only
                // sends "0", without touching the icon. Nothing happens while the presenter is
                // replying.
                drawableOverlay.setDoubleTapListener(new ImageViewTouch.OnImageViewTouchDoubleTapListener() {

                    @Override
                    public void onDoubleTap() {
                        ignoreSingleTap = true;
                        String praiseType = notesList.get(holder.getAdapterPosition()).praiseType;
                        if (!presenter.isReplying()) {
                            presenter.setReplying(true);
                            if ("0".equals(praiseType)) {
                                playLikeAnimation(holder);
                                // togglePraise must run before animatePraise, because
                                // animatePraise with false flips praiseType locally. In the other
                                // order, an unpraised note would send "0" instead of "1".
                                togglePraise(holder.getAdapterPosition(), notesList.get(holder.getAdapterPosition()));
                                animatePraise(holder, false, holder.getAdapterPosition());
                            } else {
                                togglePraise(holder.getAdapterPosition(), notesList.get(holder.getAdapterPosition()));
                            }
                        }
                    }
                });
                // The overlay is a square whose side is the screen width, for example 1080 x 1080
                // on a screen 1080 pixels wide.
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(WindowUtils.getScreenWidth(context)
                        , WindowUtils.getScreenWidth(context));
                drawableOverlay.setTag(holder);
                drawableOverlay.setLayoutParams(params);
                drawoverlay.setLayoutParams(params);
                holder.mLabelOverlay.removeAllViews();
                holder.mLabelOverlay.addView(drawoverlay);
                holder.mLabelOverlay.setVisibility(View.VISIBLE);
                notesList.get(holder.getAdapterPosition()).labelList.get(0).setShowLable(true);
                // A new HNoteEntity receives one JSON object per label, each copying eight label
                // fields, and is handed to AddLabelManager with the overlay. A null label array
                // from the entity is replaced by an empty one first.
                HNoteEntity data = new HNoteEntity();
                JSONArray jsonArray = data.getLabelList();

                if (jsonArray == null) {
                    jsonArray = new JSONArray();
                }
                // A JSONException only prints its trace; labels added before it are still set on
                // the entity and loaded.
                try {
                    for (int j = 0; j < notes.labelList.size(); j++) {
                        JSONObject jsonObj = new JSONObject();
                        jsonObj.put("brandno", notes.labelList.get(j).brandNo);
                        jsonObj.put("goodsNo", notes.labelList.get(j).goodsNo);
                        jsonObj.put("labelName", notes.labelList.get(j).labelName);
                        jsonObj.put("labelType", notes.labelList.get(j).labelType);
                        jsonObj.put("orientation", notes.labelList.get(j).orientation);
                        jsonObj.put("shareCode", notes.labelList.get(j).shareCode);
                        jsonObj.put("positionLeft", notes.labelList.get(j).positionLeft);
                        jsonObj.put("positionTop", notes.labelList.get(j).positionTop);
                        jsonArray.put(jsonObj);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                data.setLabelList(jsonArray);
                // This call passes true as the last argument, while toggleLabelOverlay passes
                // false.
                AddLabelManager.loadLabels(drawableOverlay, context, holder.mLabelOverlay, data, true);

            } else {
                // When the first label is hidden, the overlay is hidden and the flag is written
                // back as false through the current adapter position.
                holder.mLabelOverlay.setVisibility(View.GONE);
                notesList.get(holder.getAdapterPosition()).labelList.get(0).setShowLable(false);
            }
        } else {
            // A note with no labels hides any overlay left over from an earlier bind of this
            // recycled row.
            holder.mLabelOverlay.setVisibility(View.GONE);
        }

        //图片双击点赞需要设置此对象
        holder.mNotesPic.setTag(R.string.notes_pic, holder);
        holder.mPraise.setTag(holder);
        holder.btnCollect.setTag(holder);
        holder.mCbAttention.setTag(holder);

        // These listeners capture the bind-time position and note, so they are recreated on every
        // bind to follow the row's current content.
        holder.mComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, position, notes);
            }
        });

        holder.mShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, position, notes);
            }
        });

        holder.mMemberInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, position, notes);
            }
        });

        holder.mMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, position, notes);
            }
        });

        // Opening a reply starts CommentActivity with three extras: the chosen reply converted to
        // a Parcelable by PG, the note id, and the row position under the key "Scollposition". The
        // note is looked up from notesList at click time, using the bind-time position.
        holder.commentList.setOnItemClick(new CommentListView.OnItemClickListener() {
            @Override
            public void onItemClick(final int childPosition) {
                ActivityUtils.startActivityWithBuilder(context, CommentActivity.class, new ActivityUtils.IBuilder() {
                    @Override
                    public void apply(Intent i) {
                        i.putExtra("replyData", PG.convertParcelable(notesList.get(position).replyList.get(childPosition)));
                        i.putExtra("note_id", notesList.get(position).id);
                        i.putExtra("Scollposition", position);
                    }
                });
            }
        });
    }



    /**
     * Has two modes. With fromDoubleTap true, a 300 ms overshoot bounce from 0.2 to full scale
     * swaps the icon when it starts, based on the unchanged praiseType, and hides ivLike when it
     * ends. With false, praiseType is flipped between "0" and "1" in notesList and the icon is set
     * at once, without animation.
     */
    private void animatePraise(final HomeHolder viewHolder, boolean fromDoubleTap, final int position) {
        if (fromDoubleTap) {
            final AnimatorSet animatorSet = new AnimatorSet();

            ObjectAnimator bounceAnimX = ObjectAnimator.ofFloat(viewHolder.mPraise, "scaleX", 0.2f, 1f);
            bounceAnimX.setDuration(300);
            bounceAnimX.setInterpolator(overshootInterpolator);

            ObjectAnimator bounceAnimY = ObjectAnimator.ofFloat(viewHolder.mPraise, "scaleY", 0.2f, 1f);
            bounceAnimY.setDuration(300);
            bounceAnimY.setInterpolator(overshootInterpolator);
            // The listener sits only on the Y animator, but both animators start together, so the
            // icon swaps as the bounce begins.
            bounceAnimY.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if ("0".equals(notesList.get(position).praiseType)) {
                        viewHolder.mPraise.setImageResource(R.mipmap.icon_find_good_press);
                    } else {
                        viewHolder.mPraise.setImageResource(R.mipmap.icon_find_good_normal);
                    }
                }
            });

            animatorSet.play(bounceAnimX).with(bounceAnimY);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    hideLikeIcon((HomeHolder) viewHolder);
                }
            });
            animatorSet.start();
        } else {
            if ("0".equals(notesList.get(position).praiseType)) {
                notesList.get(position).praiseType = "1";
                viewHolder.mPraise.setImageResource(R.mipmap.icon_find_good_press);
            } else {
                notesList.get(position).praiseType = "0";
                viewHolder.mPraise.setImageResource(R.mipmap.icon_find_good_normal);
            }
        }
    }

    /**
     * Shared by all rows. A double tap sets it, and the delayed single-click check and the overlay
     * tap listeners read and clear it.
     */
    boolean ignoreSingleTap = false;
    /**
     * Holds the uptime of the previous and the latest picture click, oldest first. The array is
     * shared by every row, so two clicks on different pictures within 500 ms also count as a
     * double tap.
     */
    long[] clickTimes = new long[2];

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.item_home_user_publish_pic://图片 当触发双击点赞时 不显示标签
                // Shifting left drops the oldest time and frees the last slot for this click.
                // Example: with times {1000, 1300} and a click at 1700, the array becomes {1300,
                // 1700}; since 1300 >= 1700 - 500 = 1200, this is a double tap.
                System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
                //实例化数组最后一位数
                clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
                if (clickTimes[0] >= (SystemClock.uptimeMillis() - 500)) {
                    //触发了双击点赞
                    ignoreSingleTap = true;
                    final HomeHolder holder = (HomeHolder) view.getTag(R.string.notes_pic);
                    String praiseType = notesList.get(holder.getAdapterPosition()).praiseType;
                    if (!presenter.isReplying()) {
                        presenter.setReplying(true);
                        if ("0".equals(praiseType)) {
                            playLikeAnimation(holder);
                            // As in the overlay listener, the request is sent while praiseType
                            // still holds "0", and only afterwards does animatePraise flip it to
                            // "1".
                            togglePraise(holder.getAdapterPosition(), notesList.get(holder.getAdapterPosition()));
                            animatePraise(holder, false, holder.getAdapterPosition());
                        } else {
                            togglePraise(holder.getAdapterPosition(), notesList.get(holder.getAdapterPosition()));
                        }
                    }
                } else {
                    //延迟0.51秒后再视决定如果没有触发双击事件则显示标签 否则不显示
                    Handler mHandler = new Handler();
                    // Each single click posts its own delayed check. If a double tap sets
                    // ignoreSingleTap within the 510 ms, this check consumes the flag and clears
                    // it instead of toggling the labels. The second click of the pair posts
                    // nothing, because it took the branch above.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!ignoreSingleTap) {
                                toggleLabelOverlay(view);
                            } else {
                                ignoreSingleTap = false;
                            }
                        }
                    }, 510);

                }
                break;
            case R.id.item_home_user_press_good:
                // While the presenter is replying, praise button taps do nothing.
                if (!presenter.isReplying()) {
                    presenter.setReplying(true);
                    HomeHolder holder = (HomeHolder) view.getTag();
                    // The order does not matter here: with true, animatePraise only swaps the icon
                    // and leaves praiseType unchanged for togglePraise.
                    animatePraise(holder, true, holder.getAdapterPosition());
                    togglePraise(holder.getAdapterPosition(), notesList.get(holder.getAdapterPosition()));
                }
                break;
            case R.id.item_home_user_collect:
                // Collect is not gated by the replying flag, so every tap animates and sends a
                // request. favoriteType itself is not changed in this adapter.
                HomeHolder holder = (HomeHolder) view.getTag();
                animateCollect((HomeHolder) view.getTag(), true, holder.getAdapterPosition());
                toggleFavorite(holder.getAdapterPosition(), notesList.get(holder.getAdapterPosition()));

                break;
            case R.id.cb_item_home_user_attention:
                HomeHolder holder1 = (HomeHolder) view.getTag();
                // The request is based on the note's attentionType, not on the box, which
                // CompoundButton has already toggled by the time the click listener runs.
                toggleAttention(notesList.get(holder1.getAdapterPosition()), holder1.getAdapterPosition());
                break;
            default:
                break;
        }
    }

    /**
     * Runs from the delayed single-click check. If the first label is shown, the overlay is
     * hidden; otherwise it is rebuilt as in bindNote and shown. Notes without labels just hide the
     * overlay.
     */
    private void toggleLabelOverlay(View view) {
        final HomeHolder holder = (HomeHolder) view.getTag(R.string.notes_pic);
        if (notesList.get(holder.getAdapterPosition()).labelList.size() > 0) {
            if (notesList.get(holder.getAdapterPosition()).labelList.get(0).isShowLable()) {
                notesList.get(holder.getAdapterPosition()).labelList.get(0).setShowLable(false);
                holder.mLabelOverlay.setVisibility(View.GONE);
            } else {
                View drawoverlay = LayoutInflater.from(context).inflate(R.layout.view_drawoverlay, null);
                drawableOverlay = (ImageViewDrawableOverlay) drawoverlay
                        .findViewById(R.id.drawable_overlay);
                drawableOverlay.setOnDrawableEventListener(drawableEventListener);
                drawableOverlay.setLabelViewMoveAble(false);
                drawableOverlay.setSingleTapListener(new ImageViewTouch.OnImageViewTouchSingleTapListener() {
                    @Override
                    public void onSingleTap() {
                        if (holder.mLabelOverlay.getVisibility() == View.VISIBLE) {
                            holder.mLabelOverlay.setVisibility(View.GONE);
                            notesList.get(holder.getAdapterPosition()).labelList.get(0).setShowLable(false);
                            ignoreSingleTap = false;

                        } else {
                            ignoreSingleTap = false;
                        }

                    }
                });

                drawableOverlay.setDoubleTapListener(new ImageViewTouch.OnImageViewTouchDoubleTapListener() {
                    @Override
                    public void onDoubleTap() {
                        ignoreSingleTap = true;
                        String praiseType = notesList.get(holder.getAdapterPosition()).praiseType;
                        if (!presenter.isReplying()) {
                            presenter.setReplying(true);
                            if ("0".equals(praiseType)) {
                                playLikeAnimation(holder);
                                togglePraise(holder.getAdapterPosition(), notesList.get(holder.getAdapterPosition()));
                                animatePraise(holder, false, holder.getAdapterPosition());
                            } else {
                                togglePraise(holder.getAdapterPosition(), notesList.get(holder.getAdapterPosition()));
                            }
                        }
                    }
                });
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(WindowUtils.getScreenWidth(context)
                        , WindowUtils.getScreenWidth(context));
                drawableOverlay.setLayoutParams(params);
                drawoverlay.setLayoutParams(params);
                holder.mLabelOverlay.removeAllViews();
                holder.mLabelOverlay.addView(drawoverlay);
                notesList.get(holder.getAdapterPosition()).labelList.get(0).setShowLable(true);
                holder.mLabelOverlay.setVisibility(View.VISIBLE);
                HNoteEntity data = new HNoteEntity();
                JSONArray jsonArray = data.getLabelList();
                if (jsonArray == null) {
                    jsonArray = new JSONArray();
                }
                try {
                    for (int j = 0; j < notesList.get(holder.getAdapterPosition()).labelList.size(); j++) {
                        JSONObject jsonObj = new JSONObject();
                        jsonObj.put("brandno", notesList.get(holder.getAdapterPosition()).labelList.get(j).brandNo);
                        jsonObj.put("goodsNo", notesList.get(holder.getAdapterPosition()).labelList.get(j).goodsNo);
                        jsonObj.put("labelName", notesList.get(holder.getAdapterPosition()).labelList.get(j).labelName);
                        jsonObj.put("labelType", notesList.get(holder.getAdapterPosition()).labelList.get(j).labelType);
                        jsonObj.put("orientation", notesList.get(holder.getAdapterPosition()).labelList.get(j).orientation);
                        jsonObj.put("positionLeft", notesList.get(holder.getAdapterPosition()).labelList.get(j).positionLeft);
                        jsonObj.put("positionTop", notesList.get(holder.getAdapterPosition()).labelList.get(j).positionTop);
                        jsonObj.put("shareCode", notesList.get(holder.getAdapterPosition()).labelList.get(j).shareCode);
                        jsonArray.put(jsonObj);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                data.setLabelList(jsonArray);
                // Passes false as the last argument, where bindNote passes true.
                AddLabelManager.loadLabels(drawableOverlay, context, holder.mLabelOverlay, data, false);
            }
        } else {
            holder.mLabelOverlay.setVisibility(View.GONE);
        }
    }

    /**
     * Gives btnCollect the same 300 ms bounce as the praise button. The icon is chosen from
     * favoriteType as it stands when the animation starts, and fromDoubleTap is never read.
     */
    private void animateCollect(final HomeHolder viewHolder, boolean fromDoubleTap, final int position) {
        final AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator bounceAnimX = ObjectAnimator.ofFloat(viewHolder.btnCollect, "scaleX", 0.2f, 1f);
        bounceAnimX.setDuration(300);
        bounceAnimX.setInterpolator(overshootInterpolator);

        ObjectAnimator bounceAnimY = ObjectAnimator.ofFloat(viewHolder.btnCollect, "scaleY", 0.2f, 1f);
        bounceAnimY.setDuration(300);
        bounceAnimY.setInterpolator(overshootInterpolator);
        bounceAnimY.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if ("0".equals(notesList.get(position).favoriteType)) {
                    viewHolder.btnCollect.setImageResource(R.mipmap.icon_find_like_press);
                } else {
                    viewHolder.btnCollect.setImageResource(R.mipmap.icon_find_like_normal);
                }
            }
        });

        animatorSet.play(bounceAnimX).with(bounceAnimY);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                hideLikeIcon((HomeHolder) viewHolder);
            }
        });
        animatorSet.start();
    }

    /**
     * Sends the opposite of the current state: "0" sends "1", and any other value, including null,
     * sends "0". The note's userId, not its id, goes to the presenter.
     */
    private void toggleAttention(Notes note, int position) {
        if ("0".equals(note.attentionType)) {
            presenter.replyToNote(String.valueOf(note.userId), "1", position);
        } else {
            presenter.replyToNote(String.valueOf(note.userId), "0", position);
        }
    }

    /**
     * Same toggle rule, keyed by the note id and sent through deleteReply.
     */
    private void toggleFavorite(int position, Notes note) {
        if ("0".equals(note.favoriteType)) {
            presenter.deleteReply(position, String.valueOf(note.id), "1");
        } else {
            presenter.deleteReply(position, String.valueOf(note.id), "0");

        }
    }

    /**
     * Same toggle rule for praise, keyed by the note id and sent through replyToComment.
     */
    private void togglePraise(int position, Notes note) {
        if ("0".equals(note.praiseType)) {
            presenter.replyToComment(position, String.valueOf(note.id), "1");
        } else {
            presenter.replyToComment(position, String.valueOf(note.id), "0");
        }
    }

    /**
     * Pops the ivLike heart. Both axes grow 0.1 to 1.7 to 1.5 over 350 ms. After the Y growth
     * ends, X shrinks 1.5 to 0 at once while Y waits 200 ms before shrinking, each over 350 ms, so
     * the set lasts 900 ms before the view is hidden.
     */
    private void playLikeAnimation(final HomeHolder holder) {
        holder.ivLike.setVisibility(View.VISIBLE);

        // The starting scale is applied before the view is drawn, matching the first keyframe of
        // the growth animators.
        holder.ivLike.setScaleY(0.1f);
        holder.ivLike.setScaleX(0.1f);

        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator bgScaleYAnim = ObjectAnimator.ofFloat(holder.ivLike, "scaleY", 0.1f, 1.7f, 1.5f);
        bgScaleYAnim.setDuration(350);
        bgScaleYAnim.setInterpolator(decelerateInterpolator);
        ObjectAnimator bgScaleXAnim = ObjectAnimator.ofFloat(holder.ivLike, "scaleX", 0.1f, 1.7f, 1.5f);
        bgScaleXAnim.setDuration(350);
        bgScaleXAnim.setInterpolator(decelerateInterpolator);
        ObjectAnimator bgAlphaAnim = ObjectAnimator.ofFloat(holder.ivLike, "scaleY", 1.5f, 0f);
        bgAlphaAnim.setDuration(350);
        bgAlphaAnim.setStartDelay(200);
        bgAlphaAnim.setInterpolator(accelerateInterpolator);
        ObjectAnimator bgShrinkXAnim = ObjectAnimator.ofFloat(holder.ivLike, "scaleX", 1.5f, 0f);
        bgShrinkXAnim.setDuration(350);
        bgShrinkXAnim.setInterpolator(accelerateInterpolator);

        animatorSet.playTogether(bgScaleYAnim, bgScaleXAnim);
        animatorSet.play(bgAlphaAnim).with(bgShrinkXAnim).after(bgScaleYAnim);

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                hideLikeIcon(holder);
            }
        });

        animatorSet.start();
    }

    private void hideLikeIcon(HomeHolder holder) {
        holder.ivLike.setVisibility(View.GONE);
    }

    @Override
    public int getPinnedHeaderState(int position) {
        // Returns the same state for every position.
        return 2;
    }

    /**
     * The last position reported to configurePinnedHeader; bindNote compares each row against it.
     */
    private int currentPosition = 0;

    /**
     * Each change in the reported position calls notifyDataSetChanged, which rebinds every visible
     * row, while a repeat of the same position does nothing. A null or empty list leaves
     * currentPosition unchanged.
     */
    @Override
    public void configurePinnedHeader(View header, int position) {
        if (notesList != null && !notesList.isEmpty()) {
            if (currentPosition != position) {
                notifyDataSetChanged();
            }
            currentPosition = position;
        }
    }

    /**
     * The fields are package-private so that the generated ViewBinder in this package can assign
     * them, and ButterKnife.bind fills them in the constructor.
     */
    public static final class HomeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_home_user_pic)
        ImageView mIcon;
        @BindView(R.id.item_home_user_name)
        TextView name;
        @BindView(R.id.item_home_user_address)
        TextView mAddress;
        @BindView(R.id.tv_item_home_content)
        TextView mNoteContent;
        @BindView(R.id.tv_item_home_praiseNum)
        TextView mPraiseNum;
        @BindView(R.id.tv_item_home_collect_num)
        TextView mCollectNum;
        @BindView(R.id.tv_item_home_comment_num)
        TextView mCommentNum;
        @BindView(R.id.item_home_header_parent)
        RelativeLayout mMemberInfo;
        @BindView(R.id.cb_item_home_user_attention)
        CheckBox mCbAttention;
        @BindView(R.id.item_home_user_press_good)
        ImageButton mPraise;
        @BindView(R.id.item_home_user_collect)
        ImageButton btnCollect;

        @BindView(R.id.item_home_user_comments)
        ImageButton mComment;
        @BindView(R.id.item_home_user_share)
        ImageView mShare;
        @BindView(R.id.item_home_user_like_pic_bg)
        ImageView ivLike;

        @BindView(R.id.item_home_user_publish_pic)
        ImageView mNotesPic;
        /**
         * Not a bound view: bindNote assigns it whenever the note has replies.
         */
        public NoteListReplyAdapter replyAdapter;
        @BindView(R.id.tv_item_home_commentList)
        CommentListView commentList;
        @BindView(R.id.tv_item_home_more)
        ImageView mMore;
        @BindView(R.id.rl_item_home_labeloverlay)
        RelativeLayout mLabelOverlay;

        public HomeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Shared by every overlay the adapter inflates. Only label clicks act: a label whose tag type
     * is 1 opens the goods detail with that label's goods number and shared code.
     */
    private ImageViewDrawableOverlay.OnDrawableEventListener drawableEventListener = new ImageViewDrawableOverlay.OnDrawableEventListener() {
        @Override
        public void onHighlightDown(HighlightView view) {

        }

        @Override
        public void onHighlightMove(HighlightView view) {

        }

        @Override
        public void onLabelClick(LabelView labelView) {
            if (1 == labelView.getTagInfo().getType()) {
                ActivityUtils.openGoodDetail(context,
                        labelView.getTagInfo().itemGoodsForBuyedEntity.goodsNo,
                        labelView.getTagInfo().itemGoodsForBuyedEntity.mSharedCode);
            }
        }

        @Override
        public void onLabelMove(LabelView labelView) {

        }

        @Override
        public void onHighlightClick(HighlightView hv) {

        }

        @Override
        public void onFocusChange(HighlightView oldSelection, HighlightView newSelection) {

        }
    };
}
