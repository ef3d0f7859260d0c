package com.torridex.projectx.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torridex.projectx.R;
import com.torridex.projectx.utils.ResourceUtil;

/**
 * Tag input row; a click on the icon is passed to the listener given to setOnClick.
 */
public class PersonalTagView extends RelativeLayout implements View.OnClickListener {

    private EditText tagEditText;
    private ImageView tagIconView;


    private int hintColor;
    private int textColor;
    private float iconSize;
    private float tagWidth;
    private float paddingSize;
    private OnClickListener clickListener;


    public PersonalTagView(Context context) {
        this(context,null);
    }

    public PersonalTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Uses PersonalItemView's styleable, so the same attribute names and indexes configure
        // this view.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PersonalItemView);
        String tvTitle = array.getString(0);
        String tvDes = array.getString(1);
        boolean showDivider = array.getBoolean(2, false);
        boolean showArrow = array.getBoolean(4, false);
        boolean titleAdapter = array.getBoolean(3, true);

        tagWidth = array.getDimension(8, getResources().getDimension(R.dimen.DIMEN_170_0PX));
        paddingSize = array.getDimension(9, getResources().getDimension(R.dimen.DIMEN_34_0PX));
        iconSize = array.getDimension(10, getResources().getDimension(R.dimen.DIMEN_34_0PX));
        hintColor = array.getColor(11, Color.parseColor("#999999"));
        textColor = array.getColor(12, Color.parseColor("#262626"));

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
        // Own params, MATCH_PARENT by WRAP_CONTENT with bottom padding, are set before inflating
        // the children.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        setPadding(0,0,0, ResourceUtil.getDimensionOffset(R.dimen.DIMEN_30_0PX));
        LayoutInflater.from(context).inflate(R.layout.view_personal_tag_item, this);
        tagIconView = (ImageView) findViewById(R.id.cfiv_personal_tag);
        tagEditText = (EditText) findViewById(R.id.et_personal_tag);

        // This view is the only click listener, so icon clicks reach clickListener through
        // onClick.
        tagIconView.setOnClickListener(this);
    }

    /**
     * 设置描述
     */
    public void setDescription(String des) {
        // null keeps the current text; "" clears it.
        if (des != null)
            tagEditText.setText(des);
    }

    /**
     * 获取填写的内容
     *
     * @return 文本内容
     */
    public String getText() {
        return tagEditText.getText().toString().trim();
    }

    /**
     * 设置加号点击事件
     *
     * @param listener
     */
    public void setOnClick(OnClickListener listener) {
        clickListener = listener;
    }

    /**
     * 设置输入框是否可以输入
     * @param isEnable
     */
    public void setEditEnable(boolean isEnable) {
        // Only the input is affected; the icon stays clickable.
        tagEditText.setEnabled(isEnable);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cfiv_personal_tag) {
            // With no listener set, icon clicks are ignored.
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        }
    }
}
