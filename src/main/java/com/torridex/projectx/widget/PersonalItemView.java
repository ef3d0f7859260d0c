package com.torridex.projectx.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torridex.projectx.R;

/***
 * 个人信息自定义View
 */
public class PersonalItemView extends RelativeLayout {

    private TextView titleView;
    private TextView descView;
    private TextView sexView;
    private View dividerView;
    private ImageView arrowView;

    private int titleColor;
    private int descColor;
    private float titleSize;
    private float titleWidth;
    private float hintSize;

    public PersonalItemView(Context context) {
        this(context, null);
    }

    public PersonalItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Reads indexes 0–4 and 8–12 of R.styleable.PersonalItemView; changing the declared
        // attributes can shift them.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PersonalItemView);
        String tvTitle = array.getString(0);
        String tvDes = array.getString(1);
        boolean showDivider = array.getBoolean(2, false);
        boolean showArrow = array.getBoolean(4, false);
        boolean titleAdapter = array.getBoolean(3, true);

        // Dimensions are float pixels; the defaults come from dimen resources.
        titleWidth = array.getDimension(8, getResources().getDimension(R.dimen.DIMEN_112_0PX));
        titleSize = array.getDimension(9, getResources().getDimension(R.dimen.DIMEN_34_0PX));
        hintSize = array.getDimension(10, getResources().getDimension(R.dimen.DIMEN_34_0PX));

        // Colours and sizes are stored in fields before initViews, which reads them.
        titleColor = array.getColor(11, Color.parseColor("#999999"));
        descColor = array.getColor(12, Color.parseColor("#262626"));


        array.recycle();

        initViews(context, tvTitle, tvDes, showDivider, showArrow, titleAdapter);

    }

    /**
     * 初始化视图
     *
     * @param context      上下文
     * @param tvTitle      标题
     * @param tvDes        描述
     * @param showDivider  是否显示分隔线
     * @param showArrow    是否显示箭头
     * @param titleAdapter 标题是否自适应
     */
    private void initViews(Context context, String tvTitle, String tvDes, boolean showDivider, boolean showArrow, boolean titleAdapter) {

        LayoutInflater.from(context).inflate(R.layout.view_personal_item, this);

        titleView = (TextView) findViewById(R.id.tv_personal_title);
        descView = (TextView) findViewById(R.id.tv_personal_des);
        sexView = (TextView) findViewById(R.id.tv_personal_sex);
        dividerView = (View) findViewById(R.id.divider);
        arrowView = (ImageView) findViewById(R.id.iv_personal_arrow);

        titleView.setTextColor(titleColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);

        descView.setTextColor(descColor);
        // The description uses the title's text size.
        descView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);

        // With titleAdapter on and a non-empty title, new params replace the layout's, giving a
        // fixed width. The int cast truncates, e.g. 112.7f becomes 112. An empty title leaves the
        // layout's text and params as they are.
        if (titleAdapter && !TextUtils.isEmpty(tvTitle)) {
            LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.width = (int) titleWidth;
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            layoutParams.leftMargin = (int) getResources().getDimension(R.dimen.DIMEN_28_0PX);
            layoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.DIMEN_10_0PX);
            layoutParams.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.DIMEN_10_0PX);
            titleView.setLayoutParams(layoutParams);
            titleView.setText(tvTitle);
        } else if (!TextUtils.isEmpty(tvTitle)) {
            titleView.setText(tvTitle);
        }

        if (!TextUtils.isEmpty(tvDes)) descView.setText(tvDes);
        if (showDivider) dividerView.setVisibility(VISIBLE);
        if (showArrow) arrowView.setVisibility(VISIBLE);

        // Runs after XML attributes are applied, so it overrides any background set in XML.
        setBackgroundResource(R.drawable.selector_btn_default);
    }

    /**
     * 设置描述
     */
    public void setDescription(String des) {
        // Unlike the constructor, null or empty text is applied directly.
        descView.setText(des);
    }

    /**
     * 设置性别
     */
    public void setSex(String sex) {
        // A null or empty sex keeps the previous text.
        if (!TextUtils.isEmpty(sex)) {
            sexView.setText(sex);
        }
    }

    /**
     * 获取填写的内容
     * @return 文本内容
     */
    public String getText(){
        // Trimmed, so whitespace-only input returns "".
        return descView.getText().toString().trim();
    }

    public void clearDescription() {
        descView.setText("");
    }
}
