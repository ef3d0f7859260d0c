package com.torridex.projectx.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torridex.projectx.R;

/***
 * 可编辑的个人信息条目：左边标题，右边输入框，底部可选分割线。
 * 属性与 PersonalItemView 相同（piv_title、piv_des、piv_hint、piv_maxLength、piv_singleLine 等）。
 */
public class PersonalEditItemView extends LinearLayout {
    private TextView titleView;
    private EditText editText;

    public PersonalEditItemView(Context context) {
        this(context, null);
    }

    public PersonalEditItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PersonalItemView);
        String title = array.getString(R.styleable.PersonalItemView_piv_title);
        String des = array.getString(R.styleable.PersonalItemView_piv_des);
        String hint = array.getString(R.styleable.PersonalItemView_piv_hint);
        int maxLength = array.getInt(R.styleable.PersonalItemView_piv_maxLength, 0);
        boolean singleLine = array.getBoolean(R.styleable.PersonalItemView_piv_singleLine, true);
        boolean showDivider = array.getBoolean(R.styleable.PersonalItemView_piv_showDivider, true);
        float titleWidth = array.getDimension(R.styleable.PersonalItemView_piv_titleWidth,
                getResources().getDimension(R.dimen.DIMEN_112_0PX));
        float titleSize = array.getDimension(R.styleable.PersonalItemView_piv_titleSize,
                getResources().getDimension(R.dimen.DIMEN_34_0PX));
        int titleColor = array.getColor(R.styleable.PersonalItemView_piv_titleColor, Color.parseColor("#999999"));
        int descColor = array.getColor(R.styleable.PersonalItemView_piv_descColor, Color.parseColor("#262626"));
        array.recycle();

        int margin = getResources().getDimensionPixelOffset(R.dimen.DIMEN_28_0PX);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);

        titleView = new TextView(context);
        titleView.setTextColor(titleColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        LayoutParams titleParams = new LayoutParams((int) titleWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.leftMargin = margin;
        row.addView(titleView, titleParams);

        editText = new EditText(context);
        editText.setBackgroundDrawable(null);
        editText.setTextColor(descColor);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        editText.setSingleLine(singleLine);
        editText.setPadding(0, 0, margin, 0);
        if (!TextUtils.isEmpty(hint)) {
            editText.setHint(hint);
        }
        if (maxLength > 0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        if (!TextUtils.isEmpty(des)) {
            editText.setText(des);
        }
        row.addView(editText, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        View divider = new View(context);
        divider.setBackgroundResource(R.color.divider_color);
        divider.setVisibility(showDivider ? VISIBLE : GONE);
        LayoutParams dividerParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.DIMEN_1_0PX));
        dividerParams.leftMargin = margin;
        addView(divider, dividerParams);

        setBackgroundResource(R.color.white);
    }

    /**
     * 设置输入框的内容，光标放到末尾
     */
    public void setDescription(String des) {
        editText.setText(des);
        if (des != null) {
            editText.setSelection(editText.getText().length());
        }
    }

    /**
     * 输入的内容（已去掉首尾空白）
     */
    public String getText() {
        return editText.getText().toString().trim();
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * 监听输入框的变化
     */
    public void setDesTextWatcher(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }
}
