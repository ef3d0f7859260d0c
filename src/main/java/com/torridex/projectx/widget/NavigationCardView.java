package com.torridex.projectx.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.utils.UnreadMsgUtils;
import com.flyco.tablayout.widget.MsgView;
import com.torridex.projectx.R;
import com.torridex.projectx.utils.ResourceUtil;

/***
 * 导航选项卡View
 */
public class NavigationCardView extends RelativeLayout {

    ImageView iconView;  // 选项图标

    TextView hintView; // 选项名称
    MsgView remoteMsgView;// 信息提示栏
    ImageView leftTopHintView; // 左上角提示图标

    public NavigationCardView(Context context) {
        this(context,null);
    }

    public NavigationCardView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * Attribute indexes: 0 icon, 1 text, 2 icon size, 3 text size, 5 background. Sizes use -1 for
     * "not set".
     */
    public NavigationCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 读取xml中设置的属性
        TypedArray f=context.obtainStyledAttributes(attrs,R.styleable.NavigationCardView);
        Drawable icondrawable=f.getDrawable(0);
        String texthint=f.getString(1);
        int nameSize=f.getDimensionPixelOffset(3,-1);
        int iconSize=f.getDimensionPixelOffset(2,-1);
        int backGround =f.getResourceId(5,R.drawable.selector_btn_default);
        f.recycle();
        // Must run before the setters below, which write into the inflated children.
        initViews(context);
        if (icondrawable!=null){
            setNavDrawable(icondrawable);
        }
        if (!TextUtils.isEmpty(texthint)){
            setNavTextHint(texthint);
        }
        if (nameSize!=-1){
            setNavTextSize(nameSize);
        }
        if (backGround !=-1){
            setBackgroundResource(backGround);
        }
        // New params replace whatever rules the layout gave the icon: it gets iconSize × iconSize,
        // is vertically centred and has a default_padding left margin. The title colour switches
        // only in this case.
        if (iconSize != -1){
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
            layoutParams.addRule(CENTER_VERTICAL);
            layoutParams.leftMargin = ResourceUtil.getDimensionOffset(R.dimen.default_padding);
            iconView.setLayoutParams(layoutParams);
            hintView.setTextColor(ResourceUtil.getColor2(R.color.font_title_color));
        }
    }

    private void initViews(Context context) {
        inflate(context,R.layout.item_navigation,this);
        iconView=(ImageView) findViewById(R.id.iv_item_navigation_icon);
        hintView=(TextView) findViewById(R.id.tv_item_navigation_hint);
        remoteMsgView=(MsgView) findViewById(R.id.tv_item_navigation_remote);
        leftTopHintView=(ImageView) findViewById(R.id.iv_item_navigation_icon_lefttophint);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE.
     */
    public void setVisableLeftTopHintView(int visiable){
        leftTopHintView.setVisibility(visiable);
    }
    /***
     *  设置导航 图标
     * @param iconDrawable
     */
    public void setNavDrawable(Drawable iconDrawable){
        iconView.setImageDrawable(iconDrawable);
    }
    public void setNavIcon(int id){
        iconView.setImageResource(id);
    }
    /***
     *  设置导航标题
     * @param hint
     */
    public void setNavTextHint(String hint){
        hintView.setText(hint);
    }

    /**
     * Size is in pixels, not sp.
     */
    public void setNavTextSize(int size){
        // 设置文本大小(px)
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_PX,size);
    }

    /***
     *  未读信息提示
     * @param count
     */
    public void setRemoteMsgRemoteNum(int count){
        // Only 0 hides the badge, keeping its space; any other value, negative included, shows it.
        if (count == 0 ){
            remoteMsgView.setVisibility(View.INVISIBLE);
        }else {
            remoteMsgView.setVisibility(View.VISIBLE);
            UnreadMsgUtils.a(remoteMsgView,count);
        }
    }
}
