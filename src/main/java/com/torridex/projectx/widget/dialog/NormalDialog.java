/*
 * Builds a two-button message dialog entirely in code: a title, a divider under it, the content
 * text, a line above the buttons, and a row with the left button, a divider and the right button.
 * createView only creates and nests these views. Every text, colour, size, padding and click
 * listener is held in fields set by the chainable setters and pushed onto the views in
 * prepareViews, so styling setters must be called before prepareViews runs. STYLE_DEFAULT gives a
 * left-aligned title with a divider below it, while STYLE_CENTER centres title and content and has
 * no divider.
 */
package com.torridex.projectx.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torridex.projectx.R;
import com.torridex.projectx.widget.clickinterface.OnBtnLeftClick;
import com.torridex.projectx.widget.clickinterface.OnBtnRightClick;

/**
 * <pre>
 * 功能：2个button的dialog
 * </pre>
 */
public class NormalDialog extends BaseDialog {
    /**
     * 样式--标题默认...
     */
    public static final int STYLE_DEFAULT = 0;
    /**
     * 样式--标题居中
     */
    public static final int STYLE_CENTER = 1;
    /**
     * 根View
     */
    private LinearLayout rootLayout;
    /**
     * 标题
     */
    private TextView titleView;
    /**
     * 标题下面的分割线
     */
    private View titleDivider;

    /**
     * 内容
     */
    private TextView contentView;
    /**
     * 左按钮
     */
    private TextView leftButton;
    /**
     * 右按钮
     */
    private TextView rightButton;
    /**
     * 两个按钮的分割线
     */
    private View buttonDivider;
    /**
     * 按钮上面的那条分割线
     */
    private View buttonTopDivider;
    /**
     * 内容文字
     */
    private String content;
    /**
     * 标题
     */
    private String titleText = "温馨提示";
    /**
     * 标题颜色
     */
    private int titleColor = Color.parseColor("#61AEDC");
    /**
     * 标题文字大小
     */
    private float titleSize = contextRef.get().getResources().getDimensionPixelSize(R.dimen.DIMEN_28_0PX);

    /**
     * 是否显示标题
     */
    private boolean showTitle = true;
    /**
     * 标题下边分割线颜色
     */
    private int titleDividerColor = Color.parseColor("#61AEDC");
    /**
     * 标题下边分割线高度
     */
    private float titleDividerHeight = 1f;
    /**
     * 内容重力
     */
    private int contentGravity = Gravity.CENTER_VERTICAL;
    /**
     * 内容颜色
     */
    private int contentColor = Color.parseColor("#383838");
    /**
     * 内容字体大小
     */
    private float contentSize = contextRef.get().getResources().getDimensionPixelSize(R.dimen.DIMEN_28_0PX);
    /**
     * 左按钮文字颜色
     */
    private int leftTextColor = Color.parseColor("#383838");
    /**
     * 右按钮文字颜色
     */
    private int rightTextColor = Color.parseColor("#383838");
    /**
     * 左按钮文字大小
     */
    private float leftTextSize = contextRef.get().getResources().getDimensionPixelSize(R.dimen.DIMEN_26_0PX);
    /**
     * 右按钮文字大小
     */
    private float rightTextSize = contextRef.get().getResources().getDimensionPixelSize(R.dimen.DIMEN_26_0PX);
    /**
     * 按钮边框颜色
     */
    private int buttonBorderColor = Color.parseColor("#E3E3E3");
    /**
     * 左按钮文字
     */
    private String leftText = "确定";
    /**
     * 右按钮文字
     */
    private String rightText = "取消";
    /**
     * 圆角半径
     */
    private float cornerRadius = 10;
    /**
     * 背景色
     */
    private int backgroundColor = Color.parseColor("#ffffff");
    /**
     * 分割线背景色
     */
    private int dividerColor = Color.parseColor("#DADADE");
    /**
     * 样式
     */
    private int style = STYLE_DEFAULT;
    /**
     * These stay null until the listener setters are called, and a tap on a button with no
     * listener does nothing. Neither button closes the dialog by itself, so closing is up to the
     * listener.
     */
    OnBtnLeftClick leftClickListener;
    OnBtnRightClick rightClickListener;

    /**
     * super(context) runs before this class's field initializers, which is what lets the size
     * fields read dimension pixel sizes through contextRef. Those defaults and any sizes passed to
     * the size setters are in pixels.
     */
    public NormalDialog(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        // widthScale and heightScale are inherited fields. The height scale is only applied when
        // it is non-zero, so a zero value skips that call.
        setWidthScale(widthScale);
        if (heightScale != 0)
            setHeightScale(heightScale);
        rootLayout = new LinearLayout(contextRef.get());
        rootLayout.setOrientation(LinearLayout.VERTICAL);

        titleView = new TextView(contextRef.get());
        // This gravity and the title's padding are replaced in prepareViews according to the
        // style.
        titleView.setGravity(Gravity.CENTER);
        titleView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        rootLayout.addView(titleView);

        // Its height and colour are set in prepareViews, with the height taken from
        // titleDividerHeight in dp.
        titleDivider = new View(contextRef.get());
        rootLayout.addView(titleDivider);

        contentView = new TextView(contextRef.get());
        contentView.setGravity(Gravity.CENTER);
        contentView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        rootLayout.addView(contentView);

        buttonTopDivider = new View(contextRef.get());
        // Fixed height of 1 pixel, not converted from dp.
        buttonTopDivider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        rootLayout.addView(buttonTopDivider);

        LinearLayout buttonLayout = new LinearLayout(contextRef.get());
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);

        leftButton = new TextView(contextRef.get());
        leftButton.setGravity(Gravity.CENTER);
        // Zero width with weight 1 on both buttons splits the row's spare width evenly between
        // them around the 1-pixel divider. The height is 35 dp converted by dp2px.
        leftButton.setLayoutParams(new LinearLayout.LayoutParams(0, dp2px(35), 1));
        buttonLayout.addView(leftButton);

        buttonDivider = new View(contextRef.get());
        buttonDivider.setLayoutParams(new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
        buttonLayout.addView(buttonDivider);

        rightButton = new TextView(contextRef.get());
        rightButton.setGravity(Gravity.CENTER);
        rightButton.setLayoutParams(new LinearLayout.LayoutParams(0, dp2px(35), 1));
        buttonLayout.addView(rightButton);

        rootLayout.addView(buttonLayout);
        return rootLayout;
    }

    @Override
    public boolean prepareViews() {
        // cornerRadius is in dp and is converted once here for the background and for both button
        // selectors.
        float cornerRadiusPx = dp2px(cornerRadius);
        // A style value other than the two constants skips both branches, leaving the title's
        // padding and visibility as createView set them.
        if (style == STYLE_DEFAULT) {
            titleView.setMinHeight(dp2px( 48));
            titleView.setGravity(Gravity.CENTER_VERTICAL);
            titleView.setPadding(dp2px( 15),dp2px( 5), dp2px(0), dp2px( 5));
            // With showTitle false, STYLE_DEFAULT removes the title with GONE.
            titleView.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        } else if (style == STYLE_CENTER) {
            titleView.setGravity(Gravity.CENTER);
            titleView.setPadding(dp2px(0), dp2px( 15), dp2px(0), dp2px(0));
            // STYLE_CENTER hides the title with INVISIBLE, so it still takes up its space and the
            // content keeps its position.
            titleView.setVisibility(showTitle ? View.VISIBLE : View.INVISIBLE);
        }

        // A null or empty title falls back to the default title text rather than showing an empty
        // title area.
        titleView.setText(TextUtils.isEmpty(titleText) ? "温馨提示" : titleText);
        titleView.setTextColor(titleColor);
        // COMPLEX_UNIT_PX makes titleSize count as pixels, matching the pixel-sized defaults, so
        // setTitleSize expects pixels, not sp.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);

        // The layout params are rebuilt on every call, so a changed titleDividerHeight (in dp)
        // takes effect.
        titleDivider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp2px( titleDividerHeight)));
        titleDivider.setBackgroundColor(titleDividerColor);
        // The divider shows only in STYLE_DEFAULT with a visible title, so STYLE_CENTER never
        // shows it.
        titleDivider.setVisibility(showTitle && style == STYLE_DEFAULT ? View.VISIBLE : View.GONE);

        // contentGravity from setContentGravity applies only in STYLE_DEFAULT, and STYLE_CENTER
        // always centres the content.
        if (style == STYLE_DEFAULT) {
            contentView.setPadding(dp2px( 15),  dp2px( 10),dp2px( 15), dp2px( 10));
            contentView.setMinHeight(dp2px( 50));
            contentView.setGravity(contentGravity);
        } else if (style == STYLE_CENTER) {
            contentView.setPadding(dp2px( 15), dp2px( 7), dp2px( 15), dp2px( 20));
            contentView.setMinHeight(dp2px( 56));
            contentView.setGravity(Gravity.CENTER);
        }

        // Content that was never set stays null and the text view shows nothing.
        contentView.setText(content);
        contentView.setTextColor(contentColor);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentSize);

        leftButton.setText(leftText);
        rightButton.setText(rightText);
        leftButton.setTextColor(leftTextColor);
        rightButton.setTextColor(rightTextColor);
        leftButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);
        rightButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
        buttonTopDivider.setBackgroundColor(dividerColor);
        buttonDivider.setBackgroundColor(dividerColor);

        // The rounded background uses the same pixel radius as the two button drawables.
        rootLayout.setBackgroundDrawable(CornerUtils.cornerDrawable(backgroundColor, cornerRadiusPx));

        // The two selector calls differ only in their last argument, so each button gets its own
        // drawable built from the same radius and colours.
        leftButton.setBackgroundDrawable(CornerUtils.buttonSelector(cornerRadiusPx, backgroundColor, buttonBorderColor, 0));
        rightButton.setBackgroundDrawable(CornerUtils.buttonSelector(cornerRadiusPx, backgroundColor, buttonBorderColor, 1));

        // The listener field is read when the tap happens, so a listener set after prepareViews
        // still receives it.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftClickListener != null) {
                    leftClickListener.onBtnLeftClick();
                }
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightClickListener != null) {
                    rightClickListener.onBtnRightClick();
                }
            }
        });

        return false;
    }

    /**
     * 设置dialog样式
     *
     * @param style
     */

    public NormalDialog setStyle(int style) {
        // Expected to be STYLE_DEFAULT or STYLE_CENTER. Any other value is stored as given.
        this.style = style;
        return this;
    }

    /**
     * 设置标题文字
     *
     * @param titleText
     */

    public NormalDialog setTitleText(String titleText) {
        // Null or empty is accepted here and replaced by the default title in prepareViews.
        this.titleText = titleText;
        return this;
    }

    /**
     * 设置标题文字颜色
     *
     * @param titleColor
     */
    public NormalDialog setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    /**
     * 设置标题文字大小
     *
     * @param titleSize
     */
    public NormalDialog setTitleSize(float titleSize) {
        // Pixels, since prepareViews applies it with COMPLEX_UNIT_PX.
        this.titleSize = titleSize;
        return this;
    }

    /**
     * 设置标题下分割线颜色
     *
     * @param color
     */
    public NormalDialog setTitleDividerColor(int color) {
        this.titleDividerColor = color;
        return this;
    }

    /**
     * 设置标题下分割线高度
     *
     * @param height
     */
    public NormalDialog setTitleDividerHeight(float height) {
        // Height in dp, which prepareViews converts with dp2px.
        this.titleDividerHeight = height;
        return this;
    }

    /**
     * 是否显示标题
     *
     * @param showTitle
     */
    public NormalDialog setShowTitle(boolean showTitle) {
        // false hides both the title and its divider. The title is removed in STYLE_DEFAULT but
        // stays as empty space in STYLE_CENTER.
        this.showTitle = showTitle;
        return this;
    }

    /**
     * 设置内容文字
     *
     * @param content
     */

    public NormalDialog setContent(String content) {
        this.content = content;
        return this;
    }

    /**
     * 设置内容重力（对齐方式）
     *
     * @param contentGravity
     */
    public NormalDialog setContentGravity(int contentGravity) {
        // Only used in STYLE_DEFAULT.
        this.contentGravity = contentGravity;
        return this;
    }

    /**
     * 设置内容颜色
     *
     * @param color
     */
    public NormalDialog setContentColor(int color) {
        this.contentColor = color;
        return this;
    }

    /**
     * 设置内容文字大小
     *
     * @param size
     */
    public NormalDialog setContentSize(float size) {
        // Pixels, like the title size.
        this.contentSize = size;
        return this;
    }

    /**
     * 设置底部按钮文字
     *
     * @param left
     * @param right
     */

    public NormalDialog setButtonText(String left, String right) {
        // Both texts are replaced together, so pass the current text to keep one of them
        // unchanged.
        this.leftText = left;
        this.rightText = right;
        return this;
    }

    /**
     * 设置两个按钮的文字颜色
     *
     * @param leftColor
     * @param rightColor
     */
    public NormalDialog setButtonTextColor(int leftColor, int rightColor) {
        this.leftTextColor = leftColor;
        this.rightTextColor = rightColor;
        return this;
    }

    /**
     * 设置两个按钮的文字大小
     *
     * @param leftTextSize
     * @param rightTextSize
     */
    public NormalDialog setButtonTextSize(float leftTextSize, float rightTextSize) {
        this.leftTextSize = leftTextSize;
        this.rightTextSize = rightTextSize;
        return this;
    }

    /**
     * 设置按钮的边框颜色
     *
     * @param color
     */
    public NormalDialog setButtonBorderColor(int color) {
        this.buttonBorderColor = color;
        return this;
    }

    /**
     * 设置左键按钮的点击响应监听器
     *
     * @param leftClickListener
     */
    public void setOnBtnLeftClickListener(OnBtnLeftClick leftClickListener) {
        // Returns void, unlike the styling setters, so it cannot be part of a setter chain.
        this.leftClickListener = leftClickListener;
    }

    /**
     * 设置右键按钮的点击响应监听器
     *
     * @param rightClickListener
     */
    public void setOnBtnRightClickListener(OnBtnRightClick rightClickListener) {
        this.rightClickListener = rightClickListener;
    }

    /**
     * 设置分割线颜色
     *
     * @param color
     */
    public NormalDialog setDividerColor(int color) {
        // Colours both the line above the buttons and the line between them. The title divider has
        // its own colour.
        this.dividerColor = color;
        return this;
    }

    /**
     * 设置圆角半径
     *
     * @param cornerRadius
     */
    public NormalDialog setCornerRadius(float cornerRadius) {
        // Radius in dp, used for the dialog background and for both buttons.
        this.cornerRadius = cornerRadius;
        return this;
    }

    /**
     * 设置背景颜色
     *
     * @param color
     */
    public NormalDialog setBackgroundColor(int color) {
        // Used as the fill of the dialog background and of both button drawables.
        this.backgroundColor = color;
        return this;
    }
}
