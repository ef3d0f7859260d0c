/*
 * Binds Notes to recycled ListView rows: getView inflates or reuses a row, caches its views in a
 * HomeHolder and calls bindHolder, which fills text, images, counts, replies and an optional label
 * overlay and picks the header controls from listType and labelMode. Picture, praise, collect and
 * attention views carry holder and position as tags for the shared onClick; other row clicks go to
 * the OnItemClickListener. Praise and collect play a scale animation whose start swaps the icon
 * and calls HomePresenter, guarded by praiseBusy and collectBusy. Picture taps use clickTimes and
 * doubleTapping to separate a praising double tap from a label-toggling single tap.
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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baoyz.pg.PG;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.torridex.commonlibrary.adapter.OnItemClickListener;
import com.torridex.commonlibrary.utils.WindowUtils;
import com.torridex.projectx.R;
import com.torridex.projectx.entity.NoteReplyList;
import com.torridex.projectx.entity.Notes;
import com.torridex.projectx.entity.apientity.HNoteEntity;
import com.torridex.projectx.utils.AccountUtils;
import com.torridex.projectx.utils.ActivityUtils;
import com.torridex.projectx.utils.ResourceUtil;
import com.torridex.projectx.vp.inote.fragments.piclabel.AddLabelManager;
import com.torridex.projectx.vp.main.home.CommentActivity;
import com.torridex.projectx.vp.main.home.HomePresenter;
import com.torridex.projectx.widget.CommentListView;
import com.torridex.projectx.widget.PinnedHeaderListView.PinnedHeaderListView;
import com.torridex.projectx.widget.labelview.HighlightView;
import com.torridex.projectx.widget.labelview.ImageViewDrawableOverlay;
import com.torridex.projectx.widget.labelview.ImageViewTouch;
import com.torridex.projectx.widget.labelview.LabelView;
import com.torridex.projectx.widget.tansform.GlideCircleTransform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so one listener instance serves the picture, praise, collect and
 * attention views of every row; the two view tags set in bindHolder tell onClick which row and
 * holder were hit.
 */
public class HomeFragmentAdapter2 extends BaseAdapter implements View.OnClickListener {
    /**
     * Interpolators are static, so every animation of every adapter instance shares these three
     * objects.
     */
    private static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
    private static final AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    /**
     * A tension of 4 is twice OvershootInterpolator's default of 2, so the praise and collect
     * buttons swing further past full size before settling.
     */
    private static final OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4);
    OnItemClickListener itemClickListener;
    List<Notes> notes = new ArrayList<>();
    /**
     * True from the start of the praise scale animation until it ends; onClick drops praise taps
     * while it is set, so a second tap cannot send a second request mid-animation.
     */
    boolean praiseBusy = false;
    /**
     * Sliding window of the last two picture tap times in uptime milliseconds: index 0 is the
     * previous tap and index 1 the latest; both start at 0.
     */
    long[] clickTimes = new long[2];
    /**
     * Set by a detected double tap on the picture or on the label overlay, and read by the delayed
     * single-tap runnable in onClick, which then skips the label toggle and clears the flag.
     */
    boolean doubleTapping = false;
    /**
     * Same role as praiseBusy for the collect button: set when the collect animation starts,
     * cleared when it ends, checked in onClick.
     */
    boolean collectBusy = false;
    Context context;
    HomePresenter presenter;
    /**
     * Only read when listType is 2; it stays -1 when the four-argument constructor is used, and -1
     * leaves the header visible.
     */
    private int labelMode = -1;
    /**
     * Holds whichever overlay bindHolder or toggleLabelView built last; each build overwrites it,
     * so it is not tied to any one row.
     */
    private ImageViewDrawableOverlay labelOverlay;
    /**
     * Selects one of four header layouts in bindHolder's switch (0 to 3); any other value matches
     * no case and leaves the idPositions result in place.
     */
    private int listType = 0;
    //笔记key值为笔记ID
    public Map<Integer, Integer> idPositions;

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show up in
     * the adapter; idPositions is built once from it here.
     */
    public HomeFragmentAdapter2(Context context, List<Notes> notes, HomePresenter fragment, int listType) {
        this.notes = notes;
        this.context = context;
        presenter = fragment;
        this.listType = listType;
        buildPositionMap(notes);
    }

    /**
     * Same as the other constructor but also sets labelMode, which only the listType 2 branch of
     * bindHolder reads.
     */
    public HomeFragmentAdapter2(Context context, List<Notes> notes, HomePresenter fragment, int listType, int labelMode) {
        this.labelMode = labelMode;
        this.notes = notes;
        this.context = context;
        presenter = fragment;
        this.listType = listType;
        buildPositionMap(notes);
    }

    /**
     * Maps each note id to the index of its first occurrence and skips later duplicates. Example:
     * ids [7, 9, 7] give {7=0, 9=1}. It runs only from the constructors, so setNotes and
     * replaceNotes leave the map as it was built.
     */
    private void buildPositionMap(List<Notes> notes) {
        idPositions = new HashMap<>();
        for (int i = 0; i < notes.size(); i++) {
            if (!idPositions.containsKey(notes.get(i).id)) {
                idPositions.put(notes.get(i).id, i);
            }
        }
    }

    /**
     * Swaps the list reference only; idPositions is not rebuilt and this method does not call
     * notifyDataSetChanged.
     */
    public void setNotes(List<Notes> notes) {
        this.notes = notes;
    }

    /**
     * Must be set before any comment, share, header or more view is clicked, because the listeners
     * bindHolder installs call it without a null check.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Clears and refills the current list in place, so the list object handed to the constructor
     * or setNotes is emptied and refilled too. If newNotes is that same list, clear() empties it
     * first and nothing is added back.
     */
    public void replaceNotes(List<Notes> newNotes) {
        notes.clear();
        notes.addAll(newNotes);
    }

    /**
     * Fills one recycled row from notes[position] and rebinds every listener and tag, so a reused
     * row keeps nothing of the note it showed before. An empty list or a null note leaves the row
     * untouched.
     */
    private void bindHolder(final HomeHolder holder, final int position) {
        if (!notes.isEmpty()) {
            final Notes note = notes.get(position);
            if (note != null) {
                // The separator line is hidden only under the last row.
                if (notes.size() - 1 == position) {
                    holder.bottomLine.setVisibility(View.INVISIBLE);
                } else {
                    holder.bottomLine.setVisibility(View.VISIBLE);
                }
                // These four views share the adapter as their listener; onClick tells them apart
                // by view id and reads the tags set near the end of this method.
                holder.publishPic.setOnClickListener(this);
                holder.praiseButton.setOnClickListener(this);
                holder.collectButton.setOnClickListener(this);
                holder.attentionButton.setOnClickListener(this);
                // Shows the header only on the first row carrying this note id; Integer == int
                // unboxes, so values are compared. The switch below sets headerParent again for
                // listType 0 to 3, so this result only stands for other listType values.
                if (idPositions.get(note.id) != null) {
                    if (idPositions.get(note.id) == position) {
                        holder.headerParent.setVisibility(View.VISIBLE);
                    } else {
                        holder.headerParent.setVisibility(View.GONE);
                    }
                }

                //======================== 数据加载开始
                if (!TextUtils.isEmpty(note.userName)) {
                    holder.userName.setText(note.userName);
                } else {
                    holder.userName.setText("");
                }
                //用户头像
                Glide.with(context).load(note.iconUrl)
                        .asBitmap().centerCrop()
                        .transform(new BitmapTransformation[]{new GlideCircleTransform(context)})
                        .placeholder(R.mipmap.icon_find_default).into(holder.userPic);
                // The avatar ring is shown only when there is an avatar URL; without one Glide
                // still shows the placeholder, but with no ring.
                if (!TextUtils.isEmpty(note.iconUrl)) {
                    holder.userPicLoop.setVisibility(View.VISIBLE);
                } else {
                    holder.userPicLoop.setVisibility(View.GONE);
                }
                //数据加载不同  显示也有所不同
                switch (listType) {
                    // Types 0 and 3 behave the same: no more button, the follow button hidden on
                    // the signed-in user's own notes, and the header always shown.
                    case 0:
                        holder.moreButton.setVisibility(View.GONE);
                        if (note.userId == AccountUtils.getUserId()) {
                            holder.attentionButton.setVisibility(View.GONE);
                        } else {
                            holder.attentionButton.setVisibility(View.VISIBLE);
                        }
                        holder.headerParent.setVisibility(View.VISIBLE);
                        break;
                    // Type 1 hides both the more and the follow buttons and always shows the
                    // header.
                    case 1:
                        holder.moreButton.setVisibility(View.GONE);
                        holder.attentionButton.setVisibility(View.GONE);
                        holder.headerParent.setVisibility(View.VISIBLE);

                        break;
                    // Type 2 shows the more button on the user's own notes and the follow button
                    // on everyone else's; labelMode then sets the header: 1 shows it only on row
                    // 0, 0 hides it on every row, any other value such as the default -1 shows it.
                    case 2:
                        if (note.userId == AccountUtils.getUserId()) {
                            holder.attentionButton.setVisibility(View.GONE);
                            holder.moreButton.setVisibility(View.VISIBLE);
                        } else {
                            holder.attentionButton.setVisibility(View.VISIBLE);
                            holder.moreButton.setVisibility(View.GONE);
                        }
                        if (1 == labelMode) {
                            if (position == 0) {
                                holder.headerParent.setVisibility(View.VISIBLE);
                            } else {
                                holder.headerParent.setVisibility(View.GONE);
                            }
                        } else if (labelMode == 0) {
                            holder.headerParent.setVisibility(View.GONE);
                        } else {
                            holder.headerParent.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 3:
                        holder.moreButton.setVisibility(View.GONE);
                        if (note.userId == AccountUtils.getUserId()) {
                            holder.attentionButton.setVisibility(View.GONE);
                        } else {
                            holder.attentionButton.setVisibility(View.VISIBLE);
                        }
                        holder.headerParent.setVisibility(View.VISIBLE);
                        break;
                }

                //是否可关注
                if ("0".equals(note.attentionType)) {
                    // Only attentionType "0" counts as not followed; any other value, null
                    // included, gets the pressed icon.
                    holder.attentionButton.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_attention_normal));
                } else {
                    holder.attentionButton.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_attention_press));
                }
                //笔记图片
                holder.publishPicParent.getLayoutParams().height = WindowUtils.getScreenWidth(context);
                // The picture area's height was just set to the screen width, making it square on
                // a full-width row; the photo is center-cropped into it with a flat colour
                // placeholder.
                Glide.with(context).load(note.imageUrl).asBitmap().centerCrop().placeholder(R.color.placehold_color).into(holder.publishPic);
                //是否点赞
                if ("0".equals(note.praiseType)) {
                    // Like attention, only "0" means not praised (and below, not collected); these
                    // icons show the stored state, while animatePraise and animateCollect later
                    // swap them as soon as a tap is made.
                    holder.praiseButton.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_find_good_normal));
                } else {
                    holder.praiseButton.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_find_good_press));
                }
                //是否收藏
                if ("0".equals(note.favoriteType)) {
                    holder.collectButton.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_find_like_normal));
                } else {
                    holder.collectButton.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_find_like_press));
                }
                //笔记内容
                if (!TextUtils.isEmpty(note.content)) {
                    holder.content.setVisibility(View.VISIBLE);
                    holder.content.setText(note.content);
                } else {
                    holder.content.setVisibility(View.GONE);
                }
                //笔记点赞数量
                if (!TextUtils.isEmpty(String.valueOf(note.praiseNum))) {
                    holder.praiseNum.setText(ResourceUtil.getFormattedString(R.string.xxxpraise_num, note.praiseNum));
                } else {
                    holder.praiseNum.setText(ResourceUtil.getFormattedString(R.string.xxxpraise_num, 0));
                }
                //笔记收藏数量
                if (!TextUtils.isEmpty(String.valueOf(note.favoriteNum))) {
                    holder.collectNum.setText(ResourceUtil.getFormattedString(R.string.xxxcollect_num, note.favoriteNum));
                } else {
                    holder.collectNum.setText(ResourceUtil.getFormattedString(R.string.xxxcollect_num, 0));
                }
                //评论数量
                if (!TextUtils.isEmpty(note.commentNum)) {
                    // commentNum is a string: the count line is hidden when it is empty or "0",
                    // and any other text is formatted and shown.
                    if ("0".equals(note.commentNum)) {
                        holder.commentNum.setVisibility(View.GONE);
                    } else {
                        holder.commentNum.setVisibility(View.VISIBLE);
                        holder.commentNum.setText(ResourceUtil.getFormattedString(R.string.xxxcomment_num, note.commentNum));
                    }
                } else {
                    holder.commentNum.setVisibility(View.GONE);
                }
                //评论列表
                if (note.replyList != null && !note.replyList.isEmpty()) {
                    // A new reply adapter is created on every bind and replaces the one on the
                    // recycled holder, so replies of the previous note never carry over.
                    holder.replyAdapter = new NoteListReplyAdapter(context);
                    holder.replyAdapter.setReplyList(note.replyList);
                    holder.commentList.setAdapter(holder.replyAdapter);
                    holder.replyAdapter.refresh();
                    holder.commentList.setVisibility(View.VISIBLE);
                } else {
                    holder.commentList.setVisibility(View.GONE);
                }
                //lable初始化 开始
                if (notes.get(position).labelList.size() > 0) {
                    // The first label's show flag stands for the whole note's overlay state;
                    // toggleLabelView and the overlay's single tap flip it too, so a row scrolled
                    // back into view restores whether its labels were showing.
                    if (notes.get(position).labelList.get(0).isShowLable()) {
                        // The overlay is inflated fresh on each bind and swapped into the
                        // container below; labels on it cannot be dragged.
                        final View labeloverlay = LayoutInflater.from(context).inflate(R.layout.view_drawoverlay, null);
                        labelOverlay = (ImageViewDrawableOverlay) labeloverlay.findViewById(R.id.drawable_overlay);
                        labelOverlay.setOnDrawableEventListener(drawableListener);
                        labelOverlay.setLabelViewMoveAble(false);

                        // A single tap on the visible overlay hides it and records that in the
                        // first label's flag; in both branches it clears doubleTapping.
                        labelOverlay.setSingleTapListener(new ImageViewTouch.OnImageViewTouchSingleTapListener() {
                            @Override
                            public void onSingleTap() {
                                if (holder.labelOverlayContainer.getVisibility() == View.VISIBLE) {
                                    holder.labelOverlayContainer.setVisibility(View.GONE);
                                    notes.get(position).labelList.get(0).setShowLable(false);
                                    doubleTapping = false;
                                } else {
                                    doubleTapping = false;
                                }
                            }
                        });

                        // Mirrors the picture double tap in onClick: it praises only when
                        // praiseType is "0", otherwise it just pulses the button, so a double tap
                        // never removes a praise.
                        labelOverlay.setDoubleTapListener(new ImageViewTouch.OnImageViewTouchDoubleTapListener() {
                            @Override
                            public void onDoubleTap() {
                                doubleTapping = true;
                                String praiseType = notes.get(position).praiseType;
                                holder.likeBackground.setImageResource(R.mipmap.icon_praise_outline_white);
                                if ("0".equals(praiseType)) {
                                    animatePraise(holder, true, position);
                                } else {
                                    animateGoodPulse(holder);
                                }
                                animateLikeBackground(holder);
                            }
                        });

                        // Both the overlay and its inflated root are sized to a square of the
                        // screen width, the same size given to the picture area above.
                        ViewGroup.LayoutParams  params = new ViewGroup.LayoutParams(WindowUtils.getScreenWidth(context),WindowUtils.getScreenWidth(context));
                        labelOverlay.setTag(holder);
                        labelOverlay.setLayoutParams(params);
                        labeloverlay.setLayoutParams(params);
                        // Any overlay left from the row's previous note is removed before the new
                        // one is added.
                        holder.labelOverlayContainer.removeAllViews();
                        holder.labelOverlayContainer.addView(labeloverlay);
                        holder.labelOverlayContainer.setVisibility(View.VISIBLE);
                        notes.get(position).labelList.get(0).setShowLable(true);
                       //加载标签
                        HNoteEntity entity = new HNoteEntity();
                        // A new HNoteEntity's label array is reused when it has one, else a fresh
                        // array is made; each Notes label becomes one JSON object, and the entity
                        // is then handed to AddLabelManager.loadLabels.
                        JSONArray labelArray = entity.getLabelList();
                        if (labelArray == null) {
                            labelArray = new JSONArray();
                        }

                        // If a put throws, the loop stops at that label and only the labels added
                        // so far are loaded.
                        try {
                            for (int j = 0; j < note.labelList.size(); j++) {
                                JSONObject object = new JSONObject();
                                object.put("brandno", note.labelList.get(j).brandNo);
                                object.put("goodsNo", note.labelList.get(j).goodsNo);
                                object.put("labelName", note.labelList.get(j).labelName);
                                object.put("labelType", note.labelList.get(j).labelType);
                                object.put("orientation", note.labelList.get(j).orientation);
                                object.put("shareCode", note.labelList.get(j).shareCode);
                                object.put("positionLeft", note.labelList.get(j).positionLeft);
                                object.put("positionTop", note.labelList.get(j).positionTop);
                                labelArray.put(object);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        entity.setLabelList(labelArray);
                        // Passes true as the last argument here, where toggleLabelView passes
                        // false for the same call.
                        AddLabelManager.loadLabels(labelOverlay, context, holder.labelOverlayContainer, entity, true);
                    } else {
                        // Labels exist but are switched off: the container is hidden and the flag
                        // is written false again.
                        holder.labelOverlayContainer.setVisibility(View.GONE);
                        notes.get(position).labelList.get(0).setShowLable(false);
                    }
                } else {
                    holder.labelOverlayContainer.setVisibility(View.GONE);
                }
                //lable初始化结束
                holder.publishPic.setTag(R.string.notes_tag_0, holder);
                // The position is kept as a tag because the shared onClick has no other way to map
                // a clicked view back to its row; each rebind overwrites both tags when a row is
                // recycled.
                holder.publishPic.setTag(R.string.notes_tag_1, position);

                holder.praiseButton.setTag(R.string.notes_tag_0, holder);
                holder.praiseButton.setTag(R.string.notes_tag_1, position);

                holder.collectButton.setTag(R.string.notes_tag_0, holder);
                holder.collectButton.setTag(R.string.notes_tag_1, position);

                holder.attentionButton.setTag(R.string.notes_tag_0, holder);
                holder.attentionButton.setTag(R.string.notes_tag_1, position);

                // These four listeners capture the position and note of this bind and forward the
                // click, the clicked view included, to itemClickListener, which tells them apart
                // by view.
                holder.commentsButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onItemClick(v, position, note);
                    }
                });
                holder.shareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onItemClick(v, position, note);
                    }
                });
                holder.headerParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onItemClick(v, position, note);
                    }
                });
                holder.moreButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onItemClick(v, position, note);
                    }
                });

                // Opens CommentActivity for the tapped reply; the extras read notes at click time,
                // so the list must still hold this note at the same position. The reply is cast to
                // NoteReplyList and converted with PG.convertParcelable so it can travel in the
                // Intent.
                holder.commentList.setOnItemClick(new CommentListView.OnItemClickListener() {
                    @Override
                    public void onItemClick(final int clickPosition) {
                        ActivityUtils.startActivityWithBuilder(context,CommentActivity.class, new ActivityUtils.IBuilder() {
                                    @Override
                                    public void apply(Intent intent) {
                                        intent.putExtra("replyData", PG.convertParcelable((NoteReplyList) notes.get(position).replyList.get(clickPosition)));
                                        intent.putExtra("note_id", notes.get(position).id);
                                        intent.putExtra("Scollposition", position);
                                    }
                        });
                    }
                });
            }
        }
    }

    /**
     * With isAnim, scales the praise button from 0.2 to full size on both axes over 300 ms and,
     * when the Y animation starts, flips the icon and sends the opposite of the current praiseType
     * to presenter.replyToComment; praiseType itself is not changed here. Without isAnim it only
     * sets the icon of the state the note would toggle to.
     */
    final void animatePraise(final HomeHolder holder, boolean isAnim, final int position) {
        if (isAnim) {
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator temp1 = ObjectAnimator.ofFloat(holder.praiseButton, "scaleX", 0.2f, 1);
            temp1.setDuration(300);
            temp1.setInterpolator(overshootInterpolator);
            ObjectAnimator temp2 = ObjectAnimator.ofFloat(holder.praiseButton, "scaleY", 0.2f, 1);
            temp2.setDuration(300);
            temp2.setInterpolator(overshootInterpolator);
            temp2.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animator) {
                    // Set when the animation starts rather than on the click, so praiseBusy covers
                    // the animation; both the Y animator's end and the set's end clear it.
                    praiseBusy = true;
                    // praiseType "0" sends "1" with the note id; any other value shows the cancel
                    // outline burst on likeBackground, restores the normal icon and sends "0".
                    if ("0".equals(notes.get(position).praiseType)) {//未点赞
                        holder.praiseButton.setImageResource(R.mipmap.icon_find_good_press);
                        presenter.replyToComment(position, String.valueOf(notes.get(position).id), "1");
                    } else {//已点赞
                        holder.likeBackground.setImageResource(R.mipmap.icon_cancel_praise_outline_white);
                        animateLikeBackground(holder);
                        holder.praiseButton.setImageResource(R.mipmap.icon_find_good_normal);
                        presenter.replyToComment(position, String.valueOf(notes.get(position).id), "0");

                    }
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    praiseBusy = false;
                }
            });

            // Both axes start together and run the same 300 ms.
            animatorSet.play(temp1).with(temp2);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    praiseBusy = false;
                }
            });
            animatorSet.start();
        } else {
            // Shows the pressed icon when praiseType is "0", the reverse of bindHolder's mapping,
            // so the icon shows the state after the toggle.
            if ("0".equals(notes.get(position).praiseType)) {
                holder.praiseButton.setImageResource(R.mipmap.icon_find_good_press);
            } else {
                holder.praiseButton.setImageResource(R.mipmap.icon_find_good_normal);
            }
        }

    }


    /**
     * Called when the like burst or the collect animation ends, leaving the overlay image gone
     * until the next burst shows it.
     */
    private void hideLikeBackground(final HomeHolder holder) {
        holder.likeBackground.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_home_user_press_good://点赞
                // Praise taps are dropped while a praise animation runs; holder and position come
                // from the tags bindHolder set on this button.
                if (!praiseBusy) {
                    final HomeHolder holder = (HomeHolder) v.getTag(R.string.notes_tag_0);
                    final int position = (int) v.getTag(R.string.notes_tag_1);
                    animatePraise(holder, true, position);
                }
                break;
            case R.id.item_home_user_collect://收藏
                // Collect taps are dropped the same way while collectBusy is set.
                if (!collectBusy) {
                    HomeHolder holder = (HomeHolder) v.getTag(R.string.notes_tag_0);
                    int position = (int) v.getTag(R.string.notes_tag_1);
                    animateCollect(holder, true, position);
                }
                break;
            case R.id.cb_item_home_user_attention://关注
                // Following has no busy flag or animation, so each tap sends a request through
                // requestAttention with the note at the tagged position.
                HomeHolder holder = (HomeHolder) v.getTag(R.string.notes_tag_0);
                int position = (int) v.getTag(R.string.notes_tag_1);
                requestAttention(notes.get(position), position);
                break;
            case R.id.item_home_user_publish_pic:
                //第一下点击时延迟  如果延时过程中又点击第二下 则取消此次点击并点赞
                System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
                // After the shift, clickTimes[0] holds the previous tap and clickTimes[1] this
                // one.
                clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
                // A tap counts as a double tap when the previous one came within 500 ms. Example:
                // taps at 1000 and 1300 give clickTimes [1000, 1300] and 1000 >= 1300 - 500 = 800,
                // so the second is a double tap; a third tap at 1600 also counts, since 1300 >=
                // 1100.
                if (clickTimes[0] >= SystemClock.uptimeMillis() - 500) {
                    doubleTapping = true;
                    // Reuses holder and position declared in the attention case, since all cases
                    // share one switch scope; both are assigned here before use.
                    holder = (HomeHolder) v.getTag(R.string.notes_tag_0);
                    position = (int) v.getTag(R.string.notes_tag_1);
                    String praiseType = notes.get(position).praiseType;
                    holder.likeBackground.setImageResource(R.mipmap.icon_praise_outline_white);
                    // Only an unpraised note is praised; an already praised one just pulses, so a
                    // double tap never removes a praise.
                    if ("0".equals(praiseType)) {
                        animatePraise(holder, true, position);
                    } else {
                        animateGoodPulse(holder);
                    }
                    animateLikeBackground(holder);

                } else {
                    // A lone tap waits 510 ms, just past the 500 ms window, so a second tap inside
                    // the window can set doubleTapping first. Example: a tap at 1000 schedules the
                    // check for 1510; a tap at 1300 sets the flag, so at 1510 the toggle is
                    // skipped and the flag cleared. The no-argument Handler posts to the looper of
                    // the thread running onClick.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!doubleTapping) {
                                toggleLabelView(v);
                            } else {
                                doubleTapping = false;
                            }

                        }
                    }, 510);
                }
                break;
        }
    }

    /**
     * 点赞按钮的缩放动画
     *
     * @param holder
     */
    private void animateGoodPulse(final HomeHolder holder) {
        // Same scale pulse as animatePraise but 350 ms long and with no listener: no icon change,
        // no presenter call and no busy flag.
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator temp1 = ObjectAnimator.ofFloat(holder.praiseButton, "scaleX", 0.2f, 1);
        temp1.setDuration(350);
        temp1.setInterpolator(overshootInterpolator);
        ObjectAnimator temp2 = ObjectAnimator.ofFloat(holder.praiseButton, "scaleY", 0.2f, 1);
        temp2.setDuration(350);
        temp2.setInterpolator(overshootInterpolator);

        animatorSet.play(temp1).with(temp2);
        animatorSet.start();
    }

    /**
     * One listener shared by every overlay the adapter builds; of its callbacks only label clicks
     * do anything.
     */
    private ImageViewDrawableOverlay.OnDrawableEventListener drawableListener = new ImageViewDrawableOverlay.OnDrawableEventListener() {
        @Override
        public void onHighlightDown(HighlightView view) {

        }

        @Override
        public void onHighlightMove(HighlightView view) {

        }

        // A label whose tag info type is 1 opens the goods detail with that label's goodsNo and
        // mSharedCode; labels of other types are ignored.
        @Override
        public void onLabelClick(LabelView view) {
            //标签点击事件
            if (1 == view.getTagInfo().getType()) {
                //添加进去的商品标签
                ActivityUtils.openGoodDetail((Context)context,view.getTagInfo().itemGoodsForBuyedEntity.goodsNo,view.getTagInfo().itemGoodsForBuyedEntity.mSharedCode);
            }
        }

        @Override
        public void onLabelMove(LabelView view) {

        }

        @Override
        public void onFocusChange(HighlightView view, HighlightView btnView) {

        }

        @Override
        public void onHighlightClick(HighlightView view) {

        }
    };

    /**
     * 显示或隐藏标签
     *
     * @param v
     */
    private void toggleLabelView(View v) {
        // The tags are read before the empty-list check; with an empty or null list the method
        // returns without any change.
        final HomeHolder holder = (HomeHolder) v.getTag(R.string.notes_tag_0);
        final int position = (int) v.getTag(R.string.notes_tag_1);
        if (notes == null || notes.size() == 0) return;
        // Flips the first label's flag: when labels are showing it hides the container, otherwise
        // it builds a fresh overlay the same way bindHolder does and shows it.
        if (notes.get(position).labelList.size() > 0) {
            if (notes.get(position).labelList.get(0).isShowLable()) {
                notes.get(position).labelList.get(0).setShowLable(false);
                holder.labelOverlayContainer.setVisibility(View.GONE);
            } else {
                // Unlike bindHolder, the overlay gets no holder tag here, and loadLabels receives
                // false instead of true.
                final View labeloverlay = LayoutInflater.from(context).inflate(R.layout.view_drawoverlay, null);
                labelOverlay = (ImageViewDrawableOverlay) labeloverlay.findViewById(R.id.drawable_overlay);
                labelOverlay.setOnDrawableEventListener(drawableListener);
                labelOverlay.setLabelViewMoveAble(false);

                labelOverlay.setSingleTapListener(new ImageViewTouch.OnImageViewTouchSingleTapListener() {
                    @Override
                    public void onSingleTap() {
                        if (holder.labelOverlayContainer.getVisibility() == View.VISIBLE) {
                            holder.labelOverlayContainer.setVisibility(View.GONE);
                            notes.get(position).labelList.get(0).setShowLable(false);
                            doubleTapping = false;
                        } else {
                            doubleTapping = false;
                        }
                    }
                });

                labelOverlay.setDoubleTapListener(new ImageViewTouch.OnImageViewTouchDoubleTapListener() {
                    @Override
                    public void onDoubleTap() {
                        doubleTapping = true;
                        String praiseType = notes.get(position).praiseType;
                        holder.likeBackground.setImageResource(R.mipmap.icon_praise_outline_white);
                        if ("0".equals(praiseType)) {
                            animatePraise(holder, true, position);
                        } else {
                            animateGoodPulse(holder);
                        }
                        animateLikeBackground(holder);
                    }
                });

                ViewGroup.LayoutParams  params = new ViewGroup.LayoutParams(WindowUtils.getScreenWidth(context),WindowUtils.getScreenWidth(context));
                labelOverlay.setLayoutParams(params);
                labeloverlay.setLayoutParams(params);
                holder.labelOverlayContainer.removeAllViews();
                holder.labelOverlayContainer.addView(labeloverlay);
                notes.get(position).labelList.get(0).setShowLable(true);
                holder.labelOverlayContainer.setVisibility(View.VISIBLE);
                //标签加载
                HNoteEntity entity = new HNoteEntity();

                JSONArray labelArray = entity.getLabelList();

                if (labelArray == null) {
                    labelArray = new JSONArray();
                }

                // Same label-to-JSON conversion as in bindHolder, only with shareCode written
                // last; a JSONException stops the loop but keeps the labels already added.
                try {
                    for (int j = 0; j < notes.get(position).labelList.size(); j++) {
                        JSONObject object = new JSONObject();
                        object.put("brandno", notes.get(position).labelList.get(j).brandNo);
                        object.put("goodsNo", notes.get(position).labelList.get(j).goodsNo);
                        object.put("labelName", notes.get(position).labelList.get(j).labelName);
                        object.put("labelType", notes.get(position).labelList.get(j).labelType);
                        object.put("orientation", notes.get(position).labelList.get(j).orientation);
                        object.put("positionLeft", notes.get(position).labelList.get(j).positionLeft);
                        object.put("positionTop", notes.get(position).labelList.get(j).positionTop);
                        object.put("shareCode", notes.get(position).labelList.get(j).shareCode);
                        labelArray.put(object);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                entity.setLabelList(labelArray);
                AddLabelManager.loadLabels(labelOverlay, context, holder.labelOverlayContainer, entity, false);
            }
        } else {
            // A note without labels has nothing to toggle, so the container stays hidden.
            holder.labelOverlayContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Mirrors animatePraise for the collect button: a 300 ms overshoot scale from 0.2, and when
     * the Y animation starts it swaps the icon and calls presenter.deleteReply with "1" when
     * favoriteType is "0", else "0"; favoriteType is not changed here.
     */
    private void animateCollect(final HomeHolder holder, boolean isAnim, final int position) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator temp1 = ObjectAnimator.ofFloat(

                holder.collectButton, "scaleX", 0.2f, 1);
        temp1.setDuration(300);
        temp1.setInterpolator(overshootInterpolator);
        ObjectAnimator temp2 = ObjectAnimator.ofFloat(holder.collectButton, "scaleY", 0.2f, 1);
        temp2.setDuration(300);
        temp2.setInterpolator(overshootInterpolator);
        temp2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                collectBusy = true;
                if ("0".equals(notes.get(position).favoriteType)) {
                    holder.collectButton.setImageResource(R.mipmap.icon_find_like_press);
                    presenter.deleteReply(position, String.valueOf(notes.get(position).id), "1");
                } else {
                    holder.collectButton.setImageResource(R.mipmap.icon_find_like_normal);
                    presenter.deleteReply(position, String.valueOf(notes.get(position).id), "0");
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                collectBusy = false;
            }
        });

        animatorSet.play(temp1).with(temp2);
        // At the set's end it hides likeBackground and clears collectBusy, as the Y animator's own
        // end listener also does.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                hideLikeBackground(holder);
                collectBusy = false;
            }
        });
        animatorSet.start();
    }

    /**
     * Sends the opposite of attentionType for the note's author, using userId rather than the note
     * id: "0" sends "1", any other value sends "0"; attentionType is not updated here.
     */
    private void requestAttention(Notes note, int position) {
        if ("0".equals(note.attentionType)) {
            presenter.replyToNote(String.valueOf(note.userId), "1", position);//关注
        } else {
            presenter.replyToNote(String.valueOf(note.userId), "0", position);//取消关注
        }
    }

    private void requestFavorite(int position, Notes note) {
        if ("0".equals(note.favoriteType)) {
            presenter.deleteReply(position, String.valueOf(note.id), "1");//收藏
        } else {
            presenter.deleteReply(position, String.valueOf(note.id), "0");//取消收藏
        }
    }

    private void requestPraise(int position, Notes note) {
        if ("0".equals(note.praiseType)) {
            presenter.replyToComment(position, String.valueOf(note.id), "1");//点赞
        } else {
            presenter.replyToComment(position, String.valueOf(note.id), "0");//取消点赞
        }
    }

    @Override
    public int getCount() {
        return notes.size();
    }


    /**
     * A position past the end returns a throwaway Notes with id -1 instead of throwing. Example:
     * with 3 notes, position 3 gets the placeholder; negative positions still reach notes.get.
     */
    @Override
    public Object getItem(int position) {
        if (position > notes.size() - 1) {
            Notes temp = new Notes();
            temp.id = -1;
            return temp;
        } else {
            return notes.get(position);
        }
    }

    /**
     * Item ids are row positions, not note ids, so they change whenever notes shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Builds a fresh, unrecycled row through getView with the list view as parent and returns the
     * root's first child. Binding runs in full, so this also installs new listeners and can
     * overwrite labelOverlay.
     */
    public View getSectionView(int position, PinnedHeaderListView listView) {
        ViewGroup group = (ViewGroup) getView(position, null, listView);
        return group.getChildAt(0);
    }

    /**
     * Holder pattern: child views are looked up only when a row is inflated, the holder rides on
     * the row's tag, and bindHolder runs on every call.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_homefragment_section, null);
            holder = new HomeHolder();
            holder.userPic = (ImageView) convertView.findViewById(R.id.item_home_user_pic);
            holder.userName = (TextView) convertView.findViewById(R.id.item_home_user_name);
            holder.userAddress = (TextView) convertView.findViewById(R.id.item_home_user_address);
            holder.content = (TextView) convertView.findViewById(R.id.tv_item_home_content);
            holder.praiseNum = (TextView) convertView.findViewById(R.id.tv_item_home_praiseNum);
            holder.collectNum = (TextView) convertView.findViewById(R.id.tv_item_home_collect_num);
            holder.commentNum = (TextView) convertView.findViewById(R.id.tv_item_home_comment_num);
            holder.headerParent = (RelativeLayout) convertView.findViewById(R.id.item_home_header_parent);
            holder.attentionButton = (ImageView) convertView.findViewById(R.id.cb_item_home_user_attention);
            holder.praiseButton = (ImageButton) convertView.findViewById(R.id.item_home_user_press_good);
            holder.collectButton = (ImageButton) convertView.findViewById(R.id.item_home_user_collect);
            holder.commentsButton = (ImageButton) convertView.findViewById(R.id.item_home_user_comments);
            holder.shareButton = (ImageView) convertView.findViewById(R.id.item_home_user_share);
            holder.likeBackground = (ImageView) convertView.findViewById(R.id.item_home_user_like_pic_bg);
            holder.publishPic = (ImageView) convertView.findViewById(R.id.item_home_user_publish_pic);
            holder.commentList = (CommentListView) convertView.findViewById(R.id.tv_item_home_commentList);
            holder.moreButton = (ImageView) convertView.findViewById(R.id.tv_item_home_more);
            holder.labelOverlayContainer = (RelativeLayout) convertView.findViewById(R.id.rl_item_home_labeloverlay);
            holder.bottomLine = convertView.findViewById(R.id.view_bottom_line);
            holder.publishPicParent = (RelativeLayout) convertView.findViewById(R.id.rl_item_home_user_publish_pic_parent);
            holder.userPicLoop = (ImageView) convertView.findViewById(R.id.item_home_user_pic_loop);
            convertView.setTag(holder);
        } else {
            holder = (HomeHolder) convertView.getTag();
        }
        bindHolder(holder, position);
        return convertView;
    }

    /**
     * One per inflated row, stored as the row's tag and also as a tag on the picture, praise,
     * collect and attention views so click handlers can reach sibling views; bindHolder replaces
     * replyAdapter whenever the note has replies.
     */
    public static final class HomeHolder {
        ImageView userPic;
        TextView userName;
        TextView userAddress;
        TextView content;
        TextView praiseNum;
        TextView collectNum;
        TextView commentNum;
        RelativeLayout headerParent;
        ImageView attentionButton;
        ImageButton praiseButton;
        ImageButton collectButton;
        ImageButton commentsButton;
        ImageView shareButton;
        ImageView likeBackground;
        ImageView publishPic;
        CommentListView commentList;
        ImageView moreButton;
        RelativeLayout labelOverlayContainer;
        RelativeLayout publishPicParent;
        View bottomLine;
        public NoteListReplyAdapter replyAdapter;
        ImageView userPicLoop;
    }

    /**
     * 显示liked背景的动画
     *
     * @param holder
     */
    private void animateLikeBackground(final HomeHolder holder) {
        // Timeline: 0 to 380 ms grows 0.5 to 1.5 to 1.3 with deceleration, holds at 1.3 until 500
        // ms, then 500 to 880 ms shrinks 1.3 to 0.7 to 0.5 to 0.2, and the set's end hides the
        // view. The 0.1 scales give the view a small size before the first frame applies 0.5.
        holder.likeBackground.setVisibility(View.VISIBLE);
        holder.likeBackground.setScaleY(0.1f);
        holder.likeBackground.setScaleX(0.1f);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(holder.likeBackground, "scaleY", 0.5f, 1.5f, 1.3f);
        scaleYAnimator.setDuration(380);
        scaleYAnimator.setInterpolator(decelerateInterpolator);

        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(holder.likeBackground, "scaleX", 0.5f, 1.5f, 1.3f);
        scaleXAnimator.setDuration(380);
        scaleXAnimator.setInterpolator(decelerateInterpolator);

        ObjectAnimator scaleYAnimator2 = ObjectAnimator.ofFloat(holder.likeBackground, "scaleY", 1.3f, 0.7f, 0.5f, 0.2f);
        scaleYAnimator2.setDuration(380);

        ObjectAnimator scaleXAnimator2 = ObjectAnimator.ofFloat(holder.likeBackground, "scaleX", 1.3f, 0.7f, 0.5f, 0.2f);
        scaleXAnimator2.setDuration(380);

        animatorSet.playTogether(scaleYAnimator, scaleXAnimator);
        // after(500) delays this pair 500 ms from the set's start rather than chaining it after
        // the first pair, which leaves a 120 ms pause at 1.3.
        animatorSet.play(scaleYAnimator2).with(scaleXAnimator2).after(500);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                hideLikeBackground(holder);
            }
        });

        animatorSet.start();
    }
}
