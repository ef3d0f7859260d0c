package com.torridex.projectx.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torridex.projectx.R;
import com.torridex.projectx.utils.ResourceUtil;

/***
 * 左图右文的自定义按钮，带未读消息提示
 */
public class LeftImgRightTextView extends LinearLayout{
    /**
     * Unread badge; setMessageCount and clearMessage only toggle its visibility, and clearMessage
     * also empties its text.
     */
    TextView messageView;
    TextView nameView;
    ImageView icon;

    private int textColor;
    private int messageCount;

    public LeftImgRightTextView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        initViews(context, attrs);


    }
    public LeftImgRightTextView(Context context, AttributeSet attrs){
        this(context,attrs,0);
    }

    public LeftImgRightTextView(Context context){
        this(context,null);
    }
    private void initViews(Context context, AttributeSet attrs){
        // 读取xml中设置的属性
        TypedArray localTypedArray = context.obtainStyledAttributes(attrs,R.styleable.LeftImgRightTextView);
        // The literal indexes must match positions in R.styleable.LeftImgRightTextView; changing
        // the declared attributes can shift them.
        String tvText =localTypedArray.getString(1);
        Drawable imgDrawable =localTypedArray.getDrawable(0);
        int orientation =localTypedArray.getInt(2,0);
        int backGround =localTypedArray.getResourceId(3,R.drawable.selector_btn_default);
        // -1 means no size was set, so the inflated layout's own text size is kept.
        int textSize =localTypedArray.getDimensionPixelOffset(4,-1);
        // Must be read here, before the inflating initViews call, because that call applies
        // textColor to nameView.
        textColor = localTypedArray.getColor(5, ResourceUtil.getColor2(R.color.font_primary_color));

        localTypedArray.recycle();
        // 0 gives HORIZONTAL; any other value gives VERTICAL.
        if (orientation==0){
            setOrientation(HORIZONTAL);
        }else {
            setOrientation(VERTICAL);
        }
        setGravity(Gravity.CENTER);
        setBackgroundResource(backGround);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        initViews(context,tvText,imgDrawable,textSize);
    }

    private void initViews(Context context, String tvText, Drawable imgDrawable, int textSize) {
        LayoutInflater.from(context).inflate(R.layout.view_leftimg_righttextview,this);
        icon= (ImageView) findViewById(R.id.iv_status);
        messageView= (TextView) findViewById(R.id.v_leftimg_righttext_mention);
        nameView= (TextView) findViewById(R.id.tv_status_name);

        if (textSize != -1) nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        if (!TextUtils.isEmpty(tvText)){
            nameView.setText(tvText);
        }else {
            // 没有文字时图标居中显示
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            icon.setLayoutParams(params);
            nameView.setVisibility(View.GONE);
        }
        if (imgDrawable != null) icon.setImageDrawable(imgDrawable);
        nameView.setTextColor(textColor);
    }

    public int getMessageCount() {
        return messageCount;
    }

    /**
     * Any count above 0 shows the badge and zero or negative hides it as INVISIBLE, so its space
     * is kept. Only visibility changes here; the badge text is not touched.
     */
    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
        if (messageCount > 0 && messageCount < 100) {
            if (!TextUtils.isEmpty(String.valueOf(messageCount)) && messageView.getVisibility() != View.VISIBLE)
                messageView.setVisibility(View.VISIBLE);
        } else if (messageCount >= 100) {
            if (messageView.getVisibility() != View.VISIBLE) messageView.setVisibility(View.VISIBLE);
        } else {
            if (messageView.getVisibility() != INVISIBLE) messageView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * messageCount is not reset, so getMessageCount still returns the last value set.
     */
    public void clearMessage() {
        if (messageView.getVisibility() == View.VISIBLE) messageView.setVisibility(View.INVISIBLE);
        messageView.setText(getContext().getString(R.string.empty));
    }
}
