package com.torridex.projectx.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torridex.projectx.R;

/**
 * <pre>
 * 功能：标题栏
 * 左边返回按钮（在容器里，点到容器即算点击），中间标题，右边文字或图片按钮，底部一条分割线。
 * 没有设置左边点击监听时，点击返回等同按返回键。
 * </pre>
 */
public class TitleHeaderBar extends RelativeLayout {
    private LinearLayout leftViewContainer;
    private ImageView leftImageView;
    private TextView titleTextView;
    private RelativeLayout rightViewContainer;
    private ImageView rightImageView;
    private TextView rightTextView;
    private View divider;
    private View.OnClickListener leftOnClickListener;

    public TitleHeaderBar(Context context) {
        this(context, null);
    }

    public TitleHeaderBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleHeaderBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        int padding = getResources().getDimensionPixelOffset(R.dimen.DIMEN_30_0PX);
        setBackgroundResource(R.color.titlebar_background);

        leftViewContainer = new LinearLayout(context);
        leftViewContainer.setGravity(Gravity.CENTER_VERTICAL);
        leftViewContainer.setPadding(padding, 0, padding, 0);
        leftImageView = new ImageView(context);
        leftImageView.setImageResource(R.mipmap.back_arrow);
        leftViewContainer.addView(leftImageView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutParams leftParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(leftViewContainer, leftParams);
        leftViewContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftOnClickListener != null) {
                    leftOnClickListener.onClick(v);
                } else if (getContext() instanceof Activity) {
                    ((Activity) getContext()).onBackPressed();
                }
            }
        });

        // 中间、右边的容器有固定 id，界面按 id 找到它们做标题栏的缩放、渐隐
        RelativeLayout centerContainer = new RelativeLayout(context);
        centerContainer.setId(R.id.rl_title_bar_center);
        titleTextView = new TextView(context);
        titleTextView.setGravity(Gravity.CENTER);
        titleTextView.setSingleLine(true);
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        titleTextView.setTextColor(getResources().getColor(R.color.titlebar_title_color));
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.DIMEN_34_0PX));
        LayoutParams titleParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        titleParams.addRule(CENTER_IN_PARENT);
        centerContainer.addView(titleTextView, titleParams);
        LayoutParams centerParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        centerParams.addRule(CENTER_IN_PARENT);
        // 标题太长时不压到两边的按钮
        centerParams.leftMargin = padding * 3;
        centerParams.rightMargin = padding * 3;
        addView(centerContainer, centerParams);

        rightViewContainer = new RelativeLayout(context);
        rightViewContainer.setId(R.id.rl_title_bar_right);
        rightViewContainer.setPadding(padding, 0, padding, 0);
        // 没有图片时不占地方，调用方取到后直接设置图片
        rightImageView = new ImageView(context);
        rightImageView.setId(R.id.iv_title_bar_right);
        LayoutParams rightImageParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rightImageParams.addRule(CENTER_IN_PARENT);
        rightViewContainer.addView(rightImageView, rightImageParams);
        rightTextView = new TextView(context);
        rightTextView.setTextColor(getResources().getColor(R.color.titlebar_title_color));
        rightTextView.setVisibility(GONE);
        LayoutParams rightTextParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rightTextParams.addRule(CENTER_IN_PARENT);
        rightViewContainer.addView(rightTextView, rightTextParams);
        LayoutParams rightParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(rightViewContainer, rightParams);

        divider = new View(context);
        divider.setBackgroundResource(R.color.divider_color);
        LayoutParams dividerParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.DIMEN_1_0PX));
        dividerParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(divider, dividerParams);
    }

    public void setTitle(CharSequence title) {
        titleTextView.setText(title);
    }

    public void setTitleColor(int color) {
        titleTextView.setTextColor(color);
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public LinearLayout getLeftViewContainer() {
        return leftViewContainer;
    }

    public ImageView getLeftImageView() {
        return leftImageView;
    }

    public ImageView getRightImageView() {
        return rightImageView;
    }

    public TextView getRightTextVeiw() {
        return rightTextView;
    }

    /**
     * 设置左边（返回）的点击
     */
    public void setLeftOnClickListener(View.OnClickListener listener) {
        this.leftOnClickListener = listener;
    }

    /**
     * 左边是否可以点击
     */
    public void setLeftEnabled(boolean enabled) {
        leftViewContainer.setEnabled(enabled);
        leftViewContainer.setClickable(enabled);
    }

    /**
     * 是否显示返回按钮
     */
    public void setBackVisible(boolean visible) {
        leftViewContainer.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setLeftImageViewResouceId(int resId) {
        leftImageView.setImageResource(resId);
    }

    /**
     * 设置右边的点击
     */
    public void setRightOnClickListener(View.OnClickListener listener) {
        rightViewContainer.setOnClickListener(listener);
    }

    /**
     * 右边显示为图片
     */
    public void setCustomizedRightView(int resId) {
        rightImageView.setImageResource(resId);
        rightImageView.setVisibility(VISIBLE);
        rightTextView.setVisibility(GONE);
        rightViewContainer.setVisibility(VISIBLE);
    }

    /**
     * 右边显示为文字
     */
    public void setCustomizedRightString(String text) {
        rightTextView.setText(text);
        rightTextView.setVisibility(VISIBLE);
        rightImageView.setVisibility(GONE);
        rightViewContainer.setVisibility(VISIBLE);
    }

    public void setRightVisible(boolean visible) {
        rightViewContainer.setVisibility(visible ? VISIBLE : GONE);
    }

    public void hideRightView() {
        setRightVisible(false);
    }

    public void setDividerVisible(boolean visible) {
        divider.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * 设置标题栏背景
     */
    public void setCustomBackgroundResource(int resId) {
        setBackgroundResource(resId);
    }
}
