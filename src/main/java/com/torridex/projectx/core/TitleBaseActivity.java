/*
 * Builds activity screens that show a title header bar above a content frame. setContentLayout
 * puts the shared title-header layout into the window, keeps the bar and the frame, and sets up
 * the back button. After that, both setContentView overloads place the caller's layout inside the
 * frame instead of replacing the window, so setContentLayout has to run before either of them.
 * applySystemBar styles the bar only for bar type 1, and setContentViewDirect skips the frame and
 * replaces the whole window.
 */
package com.torridex.projectx.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.torridex.projectx.R;
import com.torridex.projectx.utils.ResourceUtil;
import com.torridex.projectx.widget.TitleHeaderBar;

/**
 * desc: content layout height is match_parent
 */
public abstract class TitleBaseActivity extends AppBaseActivity {
    protected TitleHeaderBar titleHeaderBar;// title bar
    protected FrameLayout      contentFrame;// content layout

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    //layout for title base
    @Override
    protected final int getContentLayoutId() {
        return R.layout.base_activity_with_title_header;
    }

    protected TitleHeaderBar findTitleHeaderBar() {
        return (TitleHeaderBar) findViewById(R.id.content_frame_title_header);
    }

    protected FrameLayout findContentFrame() {
        return (FrameLayout) findViewById(R.id.content_frame_content);
    }

    @Override
    protected void setContentLayout() {
        // super is needed here because this class's own setContentView adds to contentFrame, which
        // is still null at this point.
        super.setContentView(getContentLayoutId());
        titleHeaderBar = findTitleHeaderBar();
        contentFrame = findContentFrame();
        // When the back button is shown, a click calls goBack only if interceptBack returns false.
        // Otherwise the left container is made INVISIBLE, so it still takes up its space in the
        // bar.
        if (shouldShowBack()) {
            titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!interceptBack()) {
                        goBack();
                    }
                }
            });
        }else{
	        titleHeaderBar.getLeftViewContainer().setVisibility(View.INVISIBLE);
        }
    }

    protected boolean shouldShowBack() {
        return true;
    }

    @Override
    public void setContentView(int layoutResID) {
        // The layout is inflated with no parent, so the root's own layout params are lost;
        // match_parent is set on the next line so the content fills the frame.
        View layoutView = LayoutInflater.from(this).inflate(layoutResID, null);
        layoutView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(layoutView);
    }


    /**
     * set content view as a view ,and view should be full screen (match_parent)
     */
    @Override
    public void setContentView(View view) {
        // Requires setContentLayout to have run, since contentFrame is only assigned there.
        contentFrame.addView(view);
    }

    public void setContentViewDirect(int layoutResID) {
        // Replaces the whole window, so the title bar and content frame are not shown and the
        // fields keep pointing at the earlier views.
        super.setContentView(layoutResID);
    }

    protected void setTitleText(int title) {
        titleHeaderBar.getTitleTextView().setText(title);
    }

    protected void setTitle(String title) {
        titleHeaderBar.setTitle(title);
    }


    //## layout config
    @Override
    protected void applySystemBar() {
        // Reads titleHeaderBar, so it depends on setContentLayout having already assigned it. Bar
        // types other than 1 leave the bar as the layout defines it.
        super.applySystemBar();
        switch (getBarType()) {
            case 1://normal
                titleHeaderBar.setTitleColor(ResourceUtil.getColor2(R.color.titlebar_title_color));
                titleHeaderBar.setCustomBackgroundResource(R.color.titlebar_background);
                titleHeaderBar.setLeftImageViewResouceId(R.mipmap.back_arrow);
                break;
            default:
                break;
        }

    }
}
