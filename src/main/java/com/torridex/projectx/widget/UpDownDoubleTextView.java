/*
 * A vertical, centered pair of labels, a number above a title, built by inflating a layout into
 * this LinearLayout and styled from XML attributes with resource defaults. The constructor reads
 * its attributes before recycling the TypedArray. It then applies sizes, colors, text and the top
 * margin that separates the two labels. Afterwards callers change the number through setNum or
 * stepNum, and the string form of setNum also recolors a bold number by its sign.
 */
package com.torridex.projectx.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torridex.projectx.R;
import com.torridex.projectx.utils.ResourceUtil;

public class UpDownDoubleTextView extends LinearLayout {
    private boolean titleBold;
    private boolean numBold;
    private int numMarginTop;
    private int titleMarginTop;
    private int spacingBetweenNumAndTitle;

    private final TextView titleView;
    private final TextView numView;
    private int height;
    private int width;
    private int gap;
    private int padding;
    private Paint paint;

    public UpDownDoubleTextView(Context context) {
        this(context, null);
    }

    public UpDownDoubleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressWarnings("ResourceType")
    public UpDownDoubleTextView(Context context, AttributeSet attrs,
                                int transformValue) {
        super(context, attrs, transformValue);
        // Attributes are read by position in the styleable array, so each index below must match
        // the order in which the attributes are declared. A missing attribute falls back to the
        // resource default passed alongside it.
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.UpDownDoubleTextView);
        // 加粗
        titleBold = ta.getBoolean(3, false);
        numBold = ta.getBoolean(4, false);
        String title = ta.getString(0);
        int titleColor = ta.getColor(1,
                ResourceUtil.getColor2(R.color.font_primary_color));
        int numColor = ta.getColor(2,
                ResourceUtil.getColor2(R.color.font_primary_color));
        numMarginTop = ta.getDimensionPixelOffset(5,
                ResourceUtil.getDimensionOffset(R.dimen.DIMEN_1_0PX));
        titleMarginTop = ta.getDimensionPixelOffset(6,
                ResourceUtil.getDimensionOffset(R.dimen.DIMEN_30_0PX));

        // Sizes come back as whole pixels and are applied later with COMPLEX_UNIT_PX, so no second
        // unit conversion happens.
        final int numSize = ta.getDimensionPixelOffset(9,
                ResourceUtil.getDimensionOffset(R.dimen.DIMEN_26_0PX));
        final int titleSize = ta.getDimensionPixelOffset(8,
                ResourceUtil.getDimensionOffset(R.dimen.DIMEN_26_0PX));
        spacingBetweenNumAndTitle = ta.getDimensionPixelOffset(7,
                ResourceUtil.getDimensionOffset(R.dimen.DIMEN_15_0PX));
        final int background = ta.getResourceId(10, R.drawable.selector_btn_default);
        // Any attribute read added later must come before this recycle call.
        ta.recycle();

        View view = View.inflate(context,
                R.layout.view_personal_double_textitem, this);

        // With this view as root, inflate returns this view itself, so these lookups search its
        // newly added children.
        numView = (TextView) view.findViewById(R.id.tv_personal_item_num);
        titleView = (TextView) view.findViewById(R.id.tv_personal_item_title);

        if (numBold) {
            numView.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        }

        this.setOrientation(LinearLayout.VERTICAL);
        this.setGravity(Gravity.CENTER);
        // A parent that adds this view with its own layout params replaces these fill-parent ones.
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.setBackgroundResource(background);
        this.setNumSize(numSize);
        this.setTitleSize(titleSize);


        titleView.setText(title);
        titleView.setTextColor(titleColor);
        numView.setTextColor(numColor);
        this.setSpacingBetweenNumAndTitle(spacingBetweenNumAndTitle);
    }

    /**
     * 设置字体大小
     */
    private void setTitleSize(int titleSize) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                titleSize);
    }

    private void setNumSize(int numSize) {
        numView.setTextSize(TypedValue.COMPLEX_UNIT_PX, numSize);
    }

    /**
     * 设置小红点画笔的颜色
     */
    private void initPaint(int color) {
        paint = new Paint();
        // 使画笔带有抗锯齿
        paint.setAntiAlias(true);
        // 使画笔填充
        paint.setStyle(Style.FILL);
        // 设置画笔颜色
        paint.setColor(color);
    }

    /**
     * 设置数字
     */
    public void setNum(String text) {
        // The text is set first, so a non-numeric or null string is still shown, and the caught
        // parse failure only skips the recoloring. With numBold, "3" turns the theme color while
        // "0" or "-2" turns black; without numBold the color is untouched.
        numView.setText(text);

        try {
            if(numBold && Integer.valueOf(text) > 0) {
                setNumColor(R.color.themeColor);
            } else if(numBold) {
                setNumColor(R.color.black);
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * This overload only sets text and never recolors, so stepNum leaves the number's color as it
     * was.
     */
    public void setNum(int num) {
        numView.setText(String.valueOf(num));
    }

    /**
     * 按步长增加或减少数字
     */
    public void stepNum(boolean isReduce) {
        // Steps from the displayed text, so nothing changes unless that text is a plain integer.
        // Reducing stops at zero: 1 becomes 0, 0 stays 0, and -3 stays -3. Increasing has no upper
        // bound, so 2147483647 wraps to -2147483648.
        String str = numView.getText().toString();

        try {
            int val = Integer.valueOf(str);

            if (isReduce) {
                if (val > 0) {
                    val--;
                }
            } else {
                val++;
            }

            this.setNum(val);

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }


    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Takes a color resource id rather than a color value and resolves it through
     * ResourceUtil.getColor2; setTitleColor below works the same way.
     */
    public void setNumColor(int color) {
        numView.setTextColor(ResourceUtil.getColor2(color));
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(ResourceUtil.getColor2(color));
    }

    public void setSpacingBetweenNumAndTitle(int spacing) {
        // Fresh wrap-content params replace whatever the title had from its layout, so any margins
        // or weight set there are dropped and only this top margin applies.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = spacing;

        titleView.setLayoutParams(lp);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
