/*
 * Slides its content up from the bottom of the screen. The constructor sets full width and
 * bottom-center gravity. onStart plays a slide-in and calls startEntryAnimation when it ends, and
 * dismiss plays a slide-out and only then closes the window through superDismiss. isDismissing
 * ignores repeated dismiss calls while the slide-out is running. The optional animateView shrinks
 * to 0.95 while the dialog is shown and scales back to 1 on dismiss.
 */
package com.torridex.projectx.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * <pre>
 * 功能：从屏幕底部滑出的dialog
 * 内容从底部滑入，滑入结束后调用 startEntryAnimation 让子类播放自己的入场动画；
 * 关闭时先滑出再关闭窗口。构造时给出的 animateView（可为 null）在显示期间缩小一点，关闭时复原。
 * </pre>
 */
public abstract class BottomBaseDialog extends BaseDialog {
    /**
     * 滑入、滑出的时长
     */
    private static final long SLIDE_DURATION = 250;
    /**
     * 显示期间 animateView 缩到的比例
     */
    private static final float ANIMATE_VIEW_SCALE = 0.95f;

    /**
     * 随对话框一起做动画的界面，可为 null
     */
    private View animateView;
    private boolean dismissible = true;
    private boolean isDismissing;

    public BottomBaseDialog(Context context) {
        this(context, null);
    }

    public BottomBaseDialog(Context context, View animateView) {
        super(context);
        this.animateView = animateView;
        // A width scale of 1 gives the full screen width; heightScale stays 0, so the height wraps
        // the content.
        setWidthScale(1f);
        setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    /**
     * 内容滑入结束后调用
     */
    protected abstract void startEntryAnimation();

    /**
     * 是否允许按返回键关闭
     */
    public void setDismissible(boolean dismissible) {
        this.dismissible = dismissible;
        // setCancelable covers Dialog's own back handling and the flag is checked again in
        // onBackPressed. Taps outside the content are governed separately by
        // canceledOnTouchOutside.
        setCancelable(dismissible);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The flag is reset here in case the last slide-out never finished, for example when the
        // window was stopped mid-animation; otherwise dismiss would stay blocked.
        isDismissing = false;
        // Y goes from 100% of the content's own height to 0, so the content starts just below its
        // resting place and rises into view.
        TranslateAnimation slideIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        slideIn.setDuration(SLIDE_DURATION);
        slideIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // By this point super.onStart has already run prepareViews, so the subclass views
                // are filled in.
                startEntryAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        dialogLayout.startAnimation(slideIn);
        if (animateView != null) {
            animateView.animate().scaleX(ANIMATE_VIEW_SCALE).scaleY(ANIMATE_VIEW_SCALE)
                    .setDuration(SLIDE_DURATION).start();
        }
    }

    @Override
    public void onBackPressed() {
        if (dismissible) {
            super.onBackPressed();
        }
    }

    @Override
    public void dismiss() {
        if (isDismissing) {
            return;
        }
        // Before creation, or when the dialog is not showing, there is nothing to animate, so it
        // closes at once.
        if (dialogLayout == null || !isShowing()) {
            superDismiss();
            return;
        }
        isDismissing = true;
        TranslateAnimation slideOut = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        slideOut.setDuration(SLIDE_DURATION);
        // fillAfter keeps the content in its slid-out position after the animation ends, so it
        // does not jump back before the window closes.
        slideOut.setFillAfter(true);
        slideOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The flag is cleared before closing so that the next show and dismiss work again.
                isDismissing = false;
                superDismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        dialogLayout.startAnimation(slideOut);
        if (animateView != null) {
            animateView.animate().scaleX(1f).scaleY(1f).setDuration(SLIDE_DURATION).start();
        }
    }
}
