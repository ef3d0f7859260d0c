/*
 * Base dialog that plays optional enter and exit animations on two layers: an Animation on
 * dialogLayout and a BaseAnimatorSet on contentView, both using animDuration. While the
 * dialogLayout animation runs, touch events and the back key are blocked. The isShowAnimating and
 * isDismissAnimating flags are set by the Animation listeners. On dismiss, superDismiss is called
 * from the end of the dismiss Animation, or at once when there is none. Subclasses supply the
 * animator sets through getShowAnimatorSet and getDismissAnimatorSet. Those getters are asked
 * again on every start, so a subclass may return a fresh set each time.
 */
package com.torridex.projectx.widget.dialog;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;

public abstract class BottomTopBaseDialog extends BaseDialog {

    /**
     * Target of the animator sets; when null, only the dialogLayout Animation plays.
     */
    protected View contentView;

    //有可能为null
    protected Animation showAnimation;

    //有可能为null
    protected Animation dismissAnimation;

    //可能为null
    private BaseAnimatorSet showAnimatorSet;

    //可能为null
    private BaseAnimatorSet dismissAnimatorSet;

    protected int marginLeft;

    protected int marginRight;

    protected int marginTop;

    protected int marginBottom;

    //动画时长
    protected long animDuration = 350;

    //dialog是否在显示动画中
    protected boolean isShowAnimating;

    //dialog是否在隐藏动画中
    protected boolean isDismissAnimating;

    public BottomTopBaseDialog(Context context) {
        super(context);
    }

    /**
     * The duration is applied at the start of each animation, so a new value takes effect on the
     * next show or dismiss.
     */
    public void setAnimDuration(long animDuration) {
        this.animDuration = animDuration;
    }

    public void setMargins(int marginLeft,int marginTop,int marginRight,int marginBottom){
        this.marginLeft = marginLeft;
        this.marginTop = marginTop;
        this.marginRight = marginRight;
        this.marginBottom = marginBottom;
    }

    /**
     * 显示的动画
     */
    protected void startShowAnimation() {

        if(showAnimation != null){

            // The duration is set again on every start, so both layers share animDuration. For
            // example, the 350 ms default runs both the Animation and the animator set for 350 ms.
            showAnimation.setDuration(animDuration);
            showAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Only this listener sets and clears the flag. dispatchTouchEvent and
                    // onBackPressed read it to block input during the show.
                    isShowAnimating = true;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    isShowAnimating = false;
                }
            });

            //执行dialog
            dialogLayout.startAnimation(showAnimation);

        }

        //执行view动画
        if(contentView != null) {
            // When the getter returns null, the set stored by an earlier call is reused.
            if (getShowAnimatorSet() != null) {
                showAnimatorSet = getShowAnimatorSet();
            }
            showAnimatorSet.setDuration(animDuration).playOn(contentView);
        }

    }

    /**
     * 关闭的动画
     */
    protected void startDismissAnimation() {

        if(dismissAnimation != null){
            dismissAnimation.setDuration(animDuration);
            dismissAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    isDismissAnimating = true;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    isDismissAnimating = false;
                    // The real dismiss waits for the exit Animation to finish, so the dialog stays
                    // on screen while it plays.
                    superDismiss();
                }
            });
            //执行dialog的
            dialogLayout.startAnimation(dismissAnimation);

        }else{
            // With no dismiss Animation the dialog closes at once; the content animator set below
            // still starts on the closing view.
            superDismiss();
        }

        //执行content的
        if(contentView != null) {
            if (getDismissAnimatorSet() != null) {
                dismissAnimatorSet = getDismissAnimatorSet();
            }

            dismissAnimatorSet.setDuration(animDuration).playOn(contentView);
        }
    }

    /**
     * May return null; the last non-null set is then kept and reused.
     */
    protected abstract BaseAnimatorSet getShowAnimatorSet();

    protected abstract BaseAnimatorSet getDismissAnimatorSet();

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Consuming the event while either animation runs keeps taps from reaching the
        // half-animated dialog.
        if(isDismissAnimating || isShowAnimating){
            return true;
        }else{
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public void onBackPressed() {
        // The back key is ignored during animations, so it cannot start a second dismiss over a
        // running one.
        if(isDismissAnimating || isShowAnimating){

        }else{
            super.onBackPressed();
        }
    }
}
