/*
 * A dialog whose window fills the screen. A transparent topLayout covers the whole window and
 * places the content holder dialogLayout by gravity, and any click that reaches topLayout counts
 * as a tap outside the content. onCreate builds this structure once and gets the content from
 * createView, which defaults to onCreateView. onStart runs on every show: it applies dim, gravity
 * and the owner activity's alpha, then calls prepareViews, which chains to setUiBeforeShow and
 * then to setUpViews. Unless that call returns true, onStart then sizes dialogLayout from the
 * screen-size scales. onStop puts the owner window's alpha back to 1, and most setters only store
 * values that the next onStart applies.
 */
package com.torridex.projectx.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import java.lang.ref.WeakReference;

/**
 * <pre>
 * 功能：自定义dialog的基类
 * 窗口铺满屏幕，最外层 topLayout 按 gravity 摆放装内容的 dialogLayout；
 * 点到内容以外的区域即点到了对话框外面。
 * 子类在 createView（或 onCreateView）里给出内容，在 prepareViews（或 setUiBeforeShow、setUpViews）里
 * 在每次显示前设置内容。
 * </pre>
 */
public abstract class BaseDialog extends Dialog {
    protected String logTag;
    /**
     * 创建时的上下文
     */
    protected WeakReference<Context> contextRef;
    /**
     * 屏幕尺寸，宽高比例按它计算
     */
    protected DisplayMetrics displayMetrics;
    /**
     * 内容宽度占屏幕宽度的比例，0 表示按内容包裹
     */
    protected float widthScale = 0.8f;
    /**
     * 内容高度占屏幕高度的比例，0 表示按内容包裹
     */
    protected float heightScale;
    /**
     * 铺满窗口的最外层
     */
    protected LinearLayout topLayout;
    /**
     * 装内容的一层，进出场动画作用在它上面
     */
    protected LinearLayout dialogLayout;
    /**
     * 内容在屏幕中的位置
     */
    private int gravity = Gravity.CENTER;
    private boolean canceledOnTouchOutside = true;
    /**
     * 是否让对话框后面的界面变暗
     */
    private boolean dimEnabled = true;
    private float dimAmount = 0.5f;
    /**
     * 显示期间所在界面窗口的透明度，1 为不变
     */
    private float backgroundAlpha = 1f;

    public BaseDialog(Context context) {
        super(context);
        contextRef = new WeakReference<>(context);
        // The display metrics are read once here, and both the scale sizing and dp2px use these
        // values.
        displayMetrics = context.getResources().getDisplayMetrics();
        logTag = getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window background is transparent so that only the content is drawn; the darkening
        // behind comes from FLAG_DIM_BEHIND in onStart.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        topLayout = new LinearLayout(getContext());
        topLayout.setOrientation(LinearLayout.VERTICAL);
        topLayout.setGravity(gravity);

        dialogLayout = new LinearLayout(getContext());
        dialogLayout.setOrientation(LinearLayout.VERTICAL);
        // 内容上的点击不传到外层，外层的点击才算点在对话框外面
        dialogLayout.setClickable(true);
        // createView is called once per onCreate; its view fills dialogLayout, and a null result
        // leaves dialogLayout empty.
        View contentView = createView();
        if (contentView != null) {
            dialogLayout.addView(contentView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        topLayout.addView(dialogLayout);

        // The width is given as the screen width in pixels and the height matches the window, so
        // topLayout covers the whole screen.
        setContentView(topLayout, new ViewGroup.LayoutParams(displayMetrics.widthPixels,
                ViewGroup.LayoutParams.MATCH_PARENT));
        topLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks on the content stop at the clickable dialogLayout, so only taps on the
                // empty area around it reach this listener.
                if (canceledOnTouchOutside) {
                    dismiss();
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        // The window is forced to full screen on every start so that topLayout always covers
        // everything.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (dimEnabled) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(dimAmount);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        topLayout.setGravity(gravity);
        // backgroundAlpha fades the activity behind while the dialog is shown; onStop restores it
        // to 1.
        setOwnerWindowAlpha(backgroundAlpha);
        // 子类返回 true 表示已自己定好内容的大小
        if (!prepareViews()) {
            // For example, with widthScale 0.8 and widthPixels 1080 the width is 864 px, while
            // heightScale 0 gives WRAP_CONTENT.
            int width = widthScale > 0 ? (int) (displayMetrics.widthPixels * widthScale)
                    : ViewGroup.LayoutParams.WRAP_CONTENT;
            int height = heightScale > 0 ? (int) (displayMetrics.heightPixels * heightScale)
                    : ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogLayout.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        setOwnerWindowAlpha(1f);
    }

    /**
     * 设置所在界面窗口的透明度（对话框所在的 Activity）
     */
    private void setOwnerWindowAlpha(float alpha) {
        Context context = contextRef.get();
        // The alpha changes only when the creating context is a still-reachable Activity;
        // otherwise nothing happens.
        if (context instanceof Activity) {
            Window ownerWindow = ((Activity) context).getWindow();
            WindowManager.LayoutParams lp = ownerWindow.getAttributes();
            // When the alpha is unchanged, setAttributes is skipped, so the common value of 1
            // costs nothing.
            if (lp.alpha != alpha) {
                lp.alpha = alpha;
                ownerWindow.setAttributes(lp);
            }
        }
    }

    /**
     * 创建内容view，子类重写它或 onCreateView
     */
    public View createView() {
        return onCreateView();
    }

    /**
     * 创建内容view，子类重写它或 createView
     */
    public View onCreateView() {
        // Reached only when a subclass overrides neither method; it throws during onCreate, so the
        // dialog fails at its first show.
        throw new IllegalStateException(logTag + " must override createView() or onCreateView()");
    }

    /**
     * 每次显示前设置内容，子类重写它、setUiBeforeShow 或 setUpViews
     *
     * @return true 表示子类已自己定好内容的大小，不再按 widthScale/heightScale 设置
     */
    public boolean prepareViews() {
        return setUiBeforeShow();
    }

    /**
     * 同 prepareViews
     */
    public boolean setUiBeforeShow() {
        return setUpViews();
    }

    /**
     * 同 prepareViews；默认不做处理，按 widthScale/heightScale 设置大小
     */
    public boolean setUpViews() {
        return false;
    }

    /**
     * 设置内容宽度占屏幕宽度的比例
     */
    public BaseDialog setWidthScale(float widthScale) {
        this.widthScale = widthScale;
        return this;
    }

    /**
     * 设置内容高度占屏幕高度的比例，0 为按内容包裹
     */
    public BaseDialog setHeightScale(float heightScale) {
        this.heightScale = heightScale;
        return this;
    }

    /**
     * 设置内容在屏幕中的位置，如 Gravity.BOTTOM
     */
    public BaseDialog setGravity(int gravity) {
        this.gravity = gravity;
        if (topLayout != null) {
            topLayout.setGravity(gravity);
        }
        return this;
    }

    /**
     * 是否让后面的界面变暗
     */
    public BaseDialog setDimEnabled(boolean dimEnabled) {
        this.dimEnabled = dimEnabled;
        return this;
    }

    /**
     * 设置后面界面变暗的程度（0 到 1）
     */
    public BaseDialog setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        // Setting an amount also turns dimming on, even after setDimEnabled(false).
        this.dimEnabled = true;
        return this;
    }

    /**
     * 显示期间所在界面变淡到的透明度（0 到 1），关闭后恢复
     */
    public BaseDialog setBackgroundAlpha(float backgroundAlpha) {
        this.backgroundAlpha = backgroundAlpha;
        return this;
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        this.canceledOnTouchOutside = cancel;
        // The field drives the topLayout click handler, and the super call keeps Dialog's own flag
        // in step with it.
        super.setCanceledOnTouchOutside(cancel);
    }

    /**
     * 以窗口动画 animStyle（R.style 中的 windowEnterAnimation/windowExitAnimation）显示
     */
    public void showWithAnimation(int animStyle) {
        // The window animations must be set before show, because show starts the enter animation.
        getWindow().setWindowAnimations(animStyle);
        show();
    }

    /**
     * 直接关闭，不经过子类在 dismiss 中加的动画
     */
    public void superDismiss() {
        // Bypasses any dismiss override; BottomBaseDialog calls it when its slide-out ends.
        super.dismiss();
    }

    /**
     * dp 转 px
     */
    protected int dp2px(float dp) {
        // Rounds to the nearest pixel; for example, 10dp at density 2.75 gives (int)(27.5 + 0.5) =
        // 28.
        return (int) (dp * displayMetrics.density + 0.5f);
    }
}
