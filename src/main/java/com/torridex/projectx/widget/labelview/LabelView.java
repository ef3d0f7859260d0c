/*
 * A tag marker view: it inflates an icon plus a left and a right text, shows the tag name on one
 * side, places itself in a parent by margins and pulses its icon. setTagInfo fills the texts and
 * picks the side. attachToGroup or attachToGroupAt then reads the parent width, falling back to
 * the screen width, before layoutAt clamps the offsets and writes converted coordinates back into
 * tagInfo. tagInfo, the offsets and the widths are shared state, so the width must be set before
 * layoutAt runs.
 */
package com.torridex.projectx.widget.labelview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torridex.commonlibrary.utils.WindowUtils;
import com.torridex.projectx.R;

import java.lang.ref.WeakReference;

public class LabelView extends LinearLayout {
    private static final int DEFAULT_SIZE = 600;
    /**
     * Held weakly so the view does not keep its Activity alive; used for the screen-width
     * fallbacks and for coordinate conversion.
     */
    WeakReference<Activity> activityRef;
    private ImageView iconView;
    private TextView leftText;
    private TextView rightText;
    /**
     * Default empty tag until setTagInfo replaces it with the caller's own object, which later
     * calls then change in place.
     */
    private TagItem tagInfo = new TagItem();
    private float parentWidth = 0;
    private float parentSize = 0;
    /**
     * -1 until layoutAt runs; after that, a negative value means that axis is centered rather than
     * offset.
     */
    private int offsetX = -1;
    private int offsetY = -1;
    private int imageWidth = 0;
    /**
     * 是否隐藏标签
     */
    private boolean hidden = false;

    public LabelView(Context context) {
        super(context);
        // The cast throws ClassCastException if the context is not an Activity, for example an
        // application context.
        this.activityRef = new WeakReference<>((Activity) context);
        LayoutInflater.from(context).inflate(R.layout.view_label, this);
        iconView = (ImageView) findViewById(R.id.label_icon);
        leftText = (TextView) findViewById(R.id.label_text_left);
        rightText = (TextView) findViewById(R.id.label_text_right);
    }

    public LabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_label, this);
        iconView = (ImageView) findViewById(R.id.label_icon);
        leftText = (TextView) findViewById(R.id.label_text_left);
        rightText = (TextView) findViewById(R.id.label_text_right);
    }

    public TagItem getTagInfo() {
        return this.tagInfo;
    }

    public boolean isLeft() {
        // Reads the visible text rather than tagInfo, so after hideAll this returns false.
        return leftText.getVisibility() == VISIBLE;
    }

    public void setTagInfo(TagItem tag) {
        // The reference is kept, not copied, so the setLeft calls below also change the caller's
        // TagItem.
        tagInfo = tag;

        leftText.setText(tag.getName());
        rightText.setText(tag.getName());

        if (tag.isLeft()) {
            leftText.setVisibility(VISIBLE);
            rightText.setVisibility(GONE);
            tagInfo.setLeft(true);
        } else {
            rightText.setVisibility(VISIBLE);
            leftText.setVisibility(GONE);
            tagInfo.setLeft(false);
        }

        // 类型为 1 的标签显示图标
        if (tag.getType() == 1) {
            updateIcon();
        }
    }

    /**
     * Flips which text is visible, records the new side in tagInfo, moves the icon onto the
     * now-visible text and returns true when the label ends on the left.
     */
    public boolean toggleSide() {
        boolean isLeft;
        if (leftText.getVisibility() == VISIBLE) {
            leftText.setVisibility(GONE);
            rightText.setVisibility(VISIBLE);
            tagInfo.setLeft(false);
            updateIcon();
            isLeft = false;
        } else {
            rightText.setVisibility(GONE);
            leftText.setVisibility(VISIBLE);
            tagInfo.setLeft(true);
            isLeft = true;
            updateIcon();
        }
        return isLeft;
    }

    /**
     * Puts the drawable on the outer edge of whichever text is visible: before the left text or
     * after the right text, with the same padding either way.
     */
    private void updateIcon() {
        Drawable drawable = getResources().getDrawable(R.mipmap.drawable_labeltype_good);
        if (leftText.getVisibility() == VISIBLE) {
            leftText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            int padding = getResources().getDimensionPixelSize(R.dimen.DIMEN_6_0PX);
            leftText.setCompoundDrawablePadding(padding);
            leftText.postInvalidate();
        } else {
            int padding = getResources().getDimensionPixelSize(R.dimen.DIMEN_6_0PX);
            rightText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            rightText.setCompoundDrawablePadding(padding);
            rightText.postInvalidate();
        }
    }

    /**
     * The parent's width is 0 before it is laid out, hence the screen-width fallback. The same
     * width is the scale for both axes through parentSize.
     */
    public void attachToGroup(ViewGroup parent, int x, int y, boolean left) {
        parentWidth = parent.getWidth();
        if(parentWidth <= 0 ){
            parentWidth = WindowUtils.getScreenWidth(activityRef.get());
        }
        setImageWidth((int) parentWidth);
        parentSize = parentWidth;
        layoutAt(x, y);
        parent.addView(this);
    }

    public void attachToGroupAt(ViewGroup parent, int x, int y) {
        // A point right of the parent's middle, for example x 700 in a 1080-wide parent, marks
        // tagInfo as right-side; the visible text is not changed here.
        if (x > (parent.getWidth() / 2)) {
            tagInfo.setLeft(false);
        }
        parentWidth = parent.getWidth();
        if(parentWidth <= 0 ){
            parentWidth = WindowUtils.getScreenWidth(activityRef.get());
        }
        setImageWidth((int) parentWidth);
        parentSize = parentWidth;
        // When hidden, both texts are kept gone so only the icon remains, and the view is then
        // placed the same way as otherwise.
        if (hidden) {
            rightText.setVisibility(GONE);
            leftText.setVisibility(GONE);
            layoutAt(x, y);
            parent.addView(this);
        } else {
            layoutAt(x, y);
            parent.addView(this);
        }
    }

    /**
     * Clamps the label so its right and bottom edges stay inside a square of image width. For
     * example, width 1080, a label 200 wide and x 1000 give 1080-1000-200 = -120, so offsetX
     * becomes 880. getWidth and getHeight are 0 before the label is measured, so the clamp then
     * only keeps the offset at or below the image width.
     */
    private void layoutAt(int x, int y) {
        offsetX = x;
        offsetY = y;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (getImageWidth() - offsetX - getWidth() < 0) {
            offsetX = getImageWidth() - getWidth();
        }
        if (getImageWidth() - (offsetY) - getHeight() < 0) {
            offsetY = getImageWidth() - (getHeight());
        }
        // A negative offset, which the clamp yields when the label is larger than the image,
        // switches that axis to centering.
        if (offsetX < 0 && offsetY < 0) {
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else if (offsetX < 0) {
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.setMargins(0, offsetY, 0, 0);
        } else if (offsetY < 0) {
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            params.setMargins(offsetX, 0, 0, 0);
        } else {
            params.setMargins(offsetX, offsetY, 0, 0);
        }
        // Both axes convert against the parent width, which matches the width-only scaling in
        // UIUtils.showLabel.
        tagInfo.setX(EffectUtil.toDesignCoordinate(offsetX, parentWidth, activityRef.get()));
        tagInfo.setY(EffectUtil.toDesignCoordinate(offsetY, parentSize, activityRef.get()));
        setLayoutParams(params);
    }

    private void setImageWidth(int width) {
        imageWidth = (width);
    }


    private int getImageWidth() {
        // A non-positive width, from an unset field or an unlaid-out parent, falls back to the
        // screen width.
        if(imageWidth <= 0){
            return WindowUtils.getScreenWidth(activityRef.get());
        }
        return imageWidth;
    }

    public void hideAll() {
        // attachToGroupAt reads this flag later; the icon is hidden here as well.
        hidden = true;
        leftText.setVisibility(GONE);
        rightText.setVisibility(GONE);
        iconView.setVisibility(GONE);
    }

    public void startPulseAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        // Grows the icon from 1x to 1.5x about its own centre (type 1 is relative to self) while
        // fading it to 0.1 alpha. A repeat count of 10 plays each animation 11 times.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0F, 1.5F, 1.0F, 1.5F, 1, 0.5F, 1, 0.5F);
        scaleAnimation.setDuration(1800L);
        scaleAnimation.setRepeatCount(10);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 0.1F);
        alphaAnimation.setRepeatCount(10);
        // The set's 1800 ms duration is pushed down to both children, so the alpha animation gets
        // it too.
        animationSet.setDuration(1800L);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        iconView.startAnimation(animationSet);
    }

    public void showAt(int x, int y) {
        // Negative input is clamped to 0 so a caller cannot ask for centering. The view must
        // already be attached, since this only updates its layout params.
        x = (x < 0) ? 0 : x;
        y = (y < 0) ? 0 : y;
        layoutAt(x, y);
        startPulseAnimation();
    }

}
