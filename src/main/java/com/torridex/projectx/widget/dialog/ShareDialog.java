/*
 * Presents a bottom sheet with share targets for WeChat friends, WeChat Moments and Weibo, plus
 * copy-link and cancel. createView inflates the layout and turns off cancelling by an outside
 * touch. prepareViews routes every item to onClick, and startEntryAnimation plays a staggered
 * entrance on the four share items. onClick maps each share item to a SHARE_MEDIA value for
 * ShareClickListener.onShare. Share taps keep the dialog open, while copy-link and cancel dismiss
 * it.
 */
package com.torridex.projectx.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import com.daimajia.androidanimations.library.YoYo;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.torridex.commonlibrary.utils.LogUtil;
import com.torridex.projectx.R;
import com.torridex.projectx.widget.LeftImgRightTextView;
import com.torridex.projectx.widget.animator.ShareAnimator;

/**
 * <pre>
 * 功能：分享dialog
 * </pre>
 */
public class ShareDialog extends BottomBaseDialog implements View.OnClickListener {
    /**
     * 分享到微信朋友圈
     */
    private LeftImgRightTextView wechatCircleView;
    /**
     * 分享到微信朋友
     */
    private LeftImgRightTextView wechatFriendView;
    /**
     * 分享到微博
     */
    private LeftImgRightTextView weiboView;
    /**
     * 复制链接
     */
    private LeftImgRightTextView copyLinkView;
    /**
     * 取消按钮
     */
    private TextView cancelView;
    /**
     * 动画执行器
     */
    private ShareAnimator initialAnimator;
    /**
     * 微信朋友动画执行器
     */
    private ShareAnimator friendAnimator;
    /**
     * 微信朋友圈动画执行器
     */
    private ShareAnimator circleAnimator;
    /**
     * 微博朋友动画执行器
     */
    private ShareAnimator weiboAnimator;
    /**
     * 复制链接
     */
    private ShareAnimator copyAnimator;
    /**
     * 动画差值器
     */
    private AccelerateDecelerateInterpolator interpolator;

    /**
     * 分享点击监听器
     */
    private ShareClickListener clickListener;

    public ShareDialog(Context context) {
        super(context);
    }

    /**
     * 构造器
     *
     * @param context
     * @param animator
     */
    public ShareDialog(Context context, View animator) {
        super(context, animator);
    }

    @Override
    public View createView() {
        setWidthScale(1f);
        setDismissible(false);
        // With outside touches not cancelling, copy-link and cancel are the only taps that make
        // the dialog close itself.
        setCanceledOnTouchOutside(false);
        setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        View view = View.inflate(contextRef.get(), R.layout.dialog_share, null);
        weiboView = (LeftImgRightTextView) view.findViewById(R.id.it_share_weibo);
        wechatCircleView = (LeftImgRightTextView) view.findViewById(R.id.it_share_wechat_circle);
        wechatFriendView = (LeftImgRightTextView) view.findViewById(R.id.it_share_wechat_friend);
        copyLinkView = (LeftImgRightTextView) view.findViewById(R.id.it_share_copy_link);
        cancelView = (TextView) view.findViewById(R.id.tv_share_cancel);
        return view;
    }

    /**
     * 播放各分享按钮的入场动画
     */
    @Override
    protected void startEntryAnimation() {
        LogUtil.debug("ani", "动画结束了");
        if (initialAnimator == null) {
            friendAnimator = new ShareAnimator();
            circleAnimator = new ShareAnimator();
            weiboAnimator = new ShareAnimator();
            copyAnimator = new ShareAnimator();
            interpolator = new AccelerateDecelerateInterpolator();
        }
        // Each item starts 30 ms after the one before it (300, 330, 360 and 390 ms) and runs for
        // 400 ms, so the last one finishes at 790 ms.
        YoYo.with(friendAnimator).duration(400).delay(300).interpolate(interpolator).playOn(wechatFriendView);
        YoYo.with(circleAnimator).duration(400).delay(330).interpolate(interpolator).playOn(wechatCircleView);
        YoYo.with(weiboAnimator).duration(400).delay(360).interpolate(interpolator).playOn(weiboView);
        YoYo.with(copyAnimator).duration(400).delay(390).interpolate(interpolator).playOn(copyLinkView);
    }

    @Override
    public boolean prepareViews() {

        // The null checks skip any item that findViewById did not find in the layout.
        if (weiboView != null) {
            weiboView.setOnClickListener(this);
        }
        if (wechatCircleView != null) {
            wechatCircleView.setOnClickListener(this);
        }
        if (wechatFriendView != null) {
            wechatFriendView.setOnClickListener(this);
        }
        if (copyLinkView != null) {
            copyLinkView.setOnClickListener(this);
        }
        if (cancelView != null) {
            cancelView.setOnClickListener(this);
        }
        return false;
    }

    public void setClickListener( ShareClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.it_share_wechat_friend:
                // Share taps only notify the listener and leave the dialog open, unlike copy-link.
                if (clickListener != null) {
                    clickListener.onShare(SHARE_MEDIA.WEIXIN);
                }
                break;
            case R.id.it_share_wechat_circle:
                if (clickListener != null) {
                    clickListener.onShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                }
                break;
            case R.id.it_share_weibo:
                if (clickListener != null) {
                    clickListener.onShare(SHARE_MEDIA.SINA);
                }
                break;
            case R.id.it_share_copy_link:
                if (clickListener != null) {
                    clickListener.onCopyLink();
                }
                // 复制链接后同样关闭对话框
            case R.id.tv_share_cancel:
                dismiss();
                break;
        }
    }

    public interface ShareClickListener {
        /**
         * platForm is WEIXIN, WEIXIN_CIRCLE or SINA, depending on the item tapped.
         */
        public void onShare(SHARE_MEDIA platForm);

        /**
         * Called for a copy-link tap, just before the dialog is dismissed.
         */
        public void onCopyLink();
    }
}
