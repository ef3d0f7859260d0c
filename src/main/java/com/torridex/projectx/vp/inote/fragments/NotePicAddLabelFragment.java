/*
 * Lets the user place labels on a square picture for a note. A single tap on the overlay moves a
 * hidden placeholder label to the touch point and opens the label menu; a menu click passes
 * control to the note view's showGoodsBuyed. Results come back as EventBus events, which either
 * add a label for the chosen tag or open a dialog when nothing was bought before. Labels are kept
 * in mLabelViews and capped at nine, and the title bar's right text saves them through
 * AddLabelManager. initViews must create the overlay in openNotices before any label is added to
 * it, and its EventBus registration is undone in onDestroyView.
 */
package com.torridex.projectx.vp.inote.fragments;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.torridex.commonlibrary.utils.UIUtils;
import com.torridex.commonlibrary.utils.WindowUtils;
import com.torridex.projectx.R;
import com.torridex.projectx.core.TitleBaseFragment;
import com.torridex.projectx.entity.apientity.HNoteEntity;
import com.torridex.projectx.event.AddGoodsLabelEvent;
import com.torridex.projectx.event.NoGoodsBuyedBeforeEvent;
import com.torridex.projectx.utils.GlideUtils;
import com.torridex.projectx.utils.ResourceUtil;
import com.torridex.projectx.vp.inote.INoteContact;
import com.torridex.projectx.vp.inote.INoteLabelsMenuView;
import com.torridex.projectx.vp.inote.dialog.DialogNoGoodsRemote;
import com.torridex.projectx.vp.inote.fragments.piclabel.AddLabelManager;
import com.torridex.projectx.widget.clickinterface.OnBtnLeftClick;
import com.torridex.projectx.widget.clickinterface.OnBtnRightClick;
import com.torridex.projectx.widget.dialog.NormalDialog;
import com.torridex.projectx.widget.labelview.EffectUtil;
import com.torridex.projectx.widget.labelview.HighlightView;
import com.torridex.projectx.widget.labelview.ImageViewDrawableOverlay;
import com.torridex.projectx.widget.labelview.ImageViewTouch;
import com.torridex.projectx.widget.labelview.LabelView;
import com.torridex.projectx.widget.labelview.TagItem;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The lint check is suppressed because note, path and view arrive through a non-default
 * constructor.
 */
@SuppressLint("ValidFragment")
public class NotePicAddLabelFragment extends TitleBaseFragment {
    @BindView(R.id.iv_imgcontent)
    ImageView mImgAddLabelObj;
    @BindView(R.id.iv_addpicfiter_good)
    ImageView mImgAddGoodLabelBefore;
    @BindView(R.id.rl_addlabel_workspace)
    ViewGroup mOverLayWorkSpace;
    @BindView(R.id.ll_addlabel_menu)
    INoteLabelsMenuView menuView;
    /**
     * Placeholder moved by taps; its left and top give the position of the next added label, and
     * it is excluded from toggling and deletion.
     */
    LabelView mNewLabel;
    /**
     * Replaced by the loaded list only when that list is non-empty, so it is never null.
     */
    List<LabelView> mLabelViews = new ArrayList<LabelView>();
    ImageViewDrawableOverlay mDrawableOverlay;
    HNoteEntity mNote;
    INoteContact.INoteView mNoteView;
    /**
     * May be filled from the note's image url in loadSavedLabels when no path was passed in.
     */
    String mImagePath;

    public NotePicAddLabelFragment(HNoteEntity note, String path, INoteContact.INoteView view) {
        mNote = note;
        mNoteView = view;
        mImagePath = path;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_layout_addlabel;
    }

    @Override
    protected void initViews() {
        setupTitleBar();
        // Starting hidden makes the first tap take the branch that places the placeholder and
        // shows the menu.
        menuView.setVisibility(View.GONE);
        initImageSize();
        if (!TextUtils.isEmpty(mImagePath))
            GlideUtils.loadImage(getActivity(), mImgAddLabelObj, mImagePath);
        openNotices();
        mNewLabel = new LabelView(getActivity());
        mNewLabel.hideAll();
        // The placeholder goes in at half the overlay width on both axes and stays invisible until
        // a tap moves it.
        EffectUtil.addLabelView(mDrawableOverlay, mOverLayWorkSpace, mNewLabel, mDrawableOverlay.getWidth() / 2,
                mDrawableOverlay.getWidth() / 2);
        mNewLabel.setVisibility(View.INVISIBLE);
        loadSavedLabels();
        // Registered only after all views and labels exist, so event handlers can use them.
        EventBus.getDefault().register(this);
        setMenuListener();
    }

    private void loadSavedLabels() {
        // Only an existing note (non-empty noteId) opened without a path falls back to the note's
        // own image url.
        if (mNote != null && !TextUtils.isEmpty(mNote.noteId) && TextUtils.isEmpty(mImagePath)) {
            if (!TextUtils.isEmpty(mNote.mImgUrl)) {
                mImagePath = mNote.mImgUrl;
                GlideUtils.loadImage(getActivity(), mImgAddLabelObj, mImagePath);
            }
        }
        List<LabelView> labelViews = AddLabelManager.loadLabels(mDrawableOverlay, getActivity(), mOverLayWorkSpace,
                mNote, true);
        if (labelViews != null && labelViews.size() > 0)
            mLabelViews = labelViews;
    }

    /**
     * Hides the menu first so it is not left open while the note view shows the bought-goods
     * choice.
     */
    private void setMenuListener() {
        menuView.setOnMenuClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideLabelMenu();
                mNoteView.showGoodsBuyed();
            }
        });
    }

    /**
     * Inflates the overlay layout and sizes both the overlay and its root to a screen-width
     * square, which matches the picture sized in initImageSize, so label positions line up with
     * the image.
     */
    public void openNotices() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View item = inflater.inflate(R.layout.view_drawoverlay, null);
        mDrawableOverlay = (ImageViewDrawableOverlay) item.findViewById(R.id.drawable_overlay);
        mDrawableOverlay.setOnDrawableEventListener(mDrawableEventListener);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(WindowUtils.getScreenWidth(getActivity()), WindowUtils
                .getScreenWidth(getActivity()));
        mDrawableOverlay.setLayoutParams(params);
        item.setLayoutParams(params);
        mOverLayWorkSpace.addView(item);
        mDrawableOverlay.setSingleTapListener(new ImageViewTouch.OnImageViewTouchSingleTapListener() {
            @Override
            public void onSingleTap() {
                // A tap toggles the menu; when it is hidden, the placeholder jumps to the
                // overlay's last touch position before the menu opens.
                if (menuView.getVisibility() == View.VISIBLE) {
                    hideLabelMenu();
                } else {
                    mNewLabel.showAt((int) mDrawableOverlay.getmLastMotionScrollX(),
                            (int) mDrawableOverlay.getmLastMotionScrollY());
                    mNewLabel.setVisibility(View.VISIBLE);
                    showLabelMenu();
                }
            }
        });
    }

    /**
     * The enter animation starts before the view becomes visible, and refresh reloads the menu
     * contents on each opening.
     */
    final void showLabelMenu() {
        menuView.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                R.anim.dialog_enter));
        menuView.setVisibility(View.VISIBLE);
        menuView.refresh();
    }

    final void hideLabelMenu() {
        menuView.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                R.anim.dialog_exit));
        menuView.setVisibility(View.GONE);
    }

    /**
     * When nothing was bought before, the dialog lets the user either reopen the menu to pick
     * another label or save and move on.
     */
    public void onEventMainThread(NoGoodsBuyedBeforeEvent event) {
        DialogNoGoodsRemote dialog = new DialogNoGoodsRemote(getActivity());
        dialog.setCallBack(new DialogNoGoodsRemote.DialogCallBack() {
            @Override
            public void onAddAnotherLabel() {
                showLabelMenu();
            }

            @Override
            public void onContinueSend() {
                saveLabels();
            }
        });
        dialog.show();
    }

    /**
     * A duplicate (same name and type) is refused first, then the cap: with nine labels already
     * placed, a tenth only shows an error.
     */
    public void onEventMainThread(AddGoodsLabelEvent event) {
        TagItem tagItem = event.createTagItem();
        if (AddLabelManager.containsLabel(tagItem.getName(), mLabelViews, tagItem.getType()))
            mNoteView.showError(getString(R.string.labeladdbefore));
        else if (tagItem != null) {
            if (mLabelViews.size() == 9) {
                mNoteView.showError(getString(R.string.remote_ninelabeladdedatmost));
            } else {
                addLabel(tagItem);
                // Hidden directly, without the exit animation that hideLabelMenu plays.
                menuView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in initViews, so no event reaches this fragment after its views
        // are gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The back button is hidden; the right text is the only way forward and saves the labels.
     */
    private void setupTitleBar() {
        titleHeaderBar.setTitle(getString(R.string.titleaddlabel));
        titleHeaderBar.setBackVisible(false);
        titleHeaderBar.getRightTextVeiw().setVisibility(View.VISIBLE);
        titleHeaderBar.getRightTextVeiw().setText(getString(R.string.continues));
        titleHeaderBar.getRightTextVeiw().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveLabels();
            }
        });
    }

    /**
     * The labels are stored on mNote before the note view loads the picture path; if saving
     * throws, the trace is printed and loadNote is skipped.
     */
    final void saveLabels() {
        try {
            AddLabelManager.saveLabels(mLabelViews, getActivity(), mNote);
            mNoteView.loadNote(mImagePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addLabel(TagItem tagItem) {
        int distancex = mNewLabel.getLeft();
        int distancey = mNewLabel.getTop();
        // first label without a tapped position: place it near the image centre
        if (mLabelViews.size() == 0 && (distancex == 0 && distancey == 0)) {
            // Both offsets use the width because the picture is square; with a 1080-pixel width
            // this places the label at x 530, y 540.
            distancex = mImgAddLabelObj.getWidth() / 2 - 10;
            distancey = mImgAddLabelObj.getWidth() / 2;
        }
        // A new label view gets the tag's data and its position from the placeholder, not from the
        // tag's own X and Y.
        LabelView view = new LabelView(getActivity());
        view.setTagInfo(tagItem);
        EffectUtil.addLabelView(mDrawableOverlay, mOverLayWorkSpace, view, distancex, distancey);
        mLabelViews.add(view);
    }

    /**
     * Only label clicks and long clicks do anything; the other highlight callbacks are left empty.
     */
    private ImageViewDrawableOverlay.OnDrawableEventListener mDrawableEventListener = new
            ImageViewDrawableOverlay.OnDrawableEventListener() {
                @Override
                public void onHighlightClick(HighlightView view) {
                }

                @Override
                public void onFocusChange(HighlightView hv, HighlightView head) {
                }

                @Override
                public void onLabelClick(LabelView view) {
                    // A tap flips which side a placed label points to; the placeholder ignores
                    // taps.
                    if (!view.equals(mNewLabel)) {
                        view.toggleSide();
                    }
                }

                @Override
                public void onHighlightDown(HighlightView view) {
                }

                @Override
                public void onHighlightMove(HighlightView hv) {
                }

                @Override
                public void onLabelLongClick(LabelView view) {
                    // A long press on a placed label asks before deleting it; the placeholder
                    // can't be deleted.
                    if (!view.equals(mNewLabel)) {
                        confirmDeleteLabel(view);
                    }
                }
            };

    /**
     * The dialog is shown first and the button listeners are attached afterwards; the left button
     * only closes it.
     */
    private void confirmDeleteLabel(final LabelView view) {
        final NormalDialog dialog = new NormalDialog(getActivity());
        dialog.setShowTitle(false)
                .setContentGravity(Gravity.CENTER)
                .setContentColor(ResourceUtil.getColor2(R.color.font_title_color))
                .setContent(ResourceUtil.getString2(R.string.comfiredeletelabel))
                .setButtonTextColor(ResourceUtil.getColor2(R.color.font_blue), ResourceUtil.getColor2(R.color.font_blue))
                .setButtonText(ResourceUtil.getString2(R.string.cancel), ResourceUtil.getString2(R.string.confirm))
                .setCornerRadius(4)
                .showWithAnimation(R.style.myDialogAnim);
        // Touching outside does not close it, so the user must pick cancel or confirm.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnBtnLeftClickListener(new OnBtnLeftClick() {
            @Override
            public void onBtnLeftClick() {
                UIUtils.dismissDialog(dialog);
            }
        });
        dialog.setOnBtnRightClickListener(new OnBtnRightClick() {
            @Override
            public void onBtnRightClick() {
                // The label is removed from the overlay and from the list together, so the count
                // checked against nine stays correct.
                EffectUtil.removeLabelView(mDrawableOverlay, mOverLayWorkSpace, view);
                mLabelViews.remove(view);
                UIUtils.dismissDialog(dialog);
            }
        });
    }

    /**
     * Both tags have type 1 and are placed by addLabel at the placeholder's position; their X and
     * Y values play no part.
     */
    private void addDefaultLabels() {
        TagItem tagItem = new TagItem();
        tagItem.setName("diyige");
        tagItem.setX(50);
        tagItem.setY(50);
        tagItem.setType(1);
        addLabel(tagItem);

        tagItem = new TagItem();
        tagItem.setName("woshigege");
        tagItem.setX(50);
        tagItem.setY(50);
        tagItem.setType(1);
        addLabel(tagItem);
    }

    /**
     * Makes the picture a square as wide as the screen, matching the overlay size set in
     * openNotices.
     */
    private void initImageSize() {
        int width = WindowUtils.getScreenWidth(getActivity());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width);
        mImgAddLabelObj.setLayoutParams(params);
    }
}
