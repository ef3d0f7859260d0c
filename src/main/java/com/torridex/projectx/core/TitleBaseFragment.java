/*
 * Builds fragment screens from the same title-header layout as the activities, with the subclass's
 * layout (getContentLayoutId) placed in the content frame. onCreateView inflates both layouts,
 * styles the header for the host activity's bar type, sets up the back button, and returns the
 * outer view. The title setters and getTitleHeaderBar depend on onCreateView having run, since
 * that is where titleHeaderBar is assigned.
 */
package com.torridex.projectx.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.torridex.commonlibrary.core.BaseViewAction;
import com.torridex.projectx.R;
import com.torridex.projectx.utils.ResourceUtil;
import com.torridex.projectx.widget.TitleHeaderBar;

/**
 * desc: content layout height is match_parent
 */
public abstract class TitleBaseFragment extends AppBaseFragment implements BaseViewAction {


    public TitleHeaderBar titleHeaderBar;// title bar
    protected FrameLayout contentFrame;// container in




    //layout for title base
    @Override
    protected final int getLayoutId() {
        return R.layout.base_activity_with_title_header;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both layouts are inflated with no parent. The content layout gets match_parent params
        // explicitly further down, before it is added to the frame.
        View bglayoutView = inflater.inflate(getLayoutId(), null);
        View layoutView = inflater.inflate(getContentLayoutId(), null);
        titleHeaderBar = (TitleHeaderBar) bglayoutView.findViewById(R.id.content_frame_title_header);
        // This must come after the header lookup on the line above, because openNotices styles
        // titleHeaderBar.
        openNotices();
        contentFrame = (FrameLayout) bglayoutView.findViewById(R.id.content_frame_content);
        if (shouldShowBack()) {
            titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If handleBackPressed returns false, the click asks the host activity to
                    // refresh instead.
                    if (!handleBackPressed()) {
                        getBaseActivity().refresh();

                    }
                }
            });
        }else{
	        titleHeaderBar.getLeftViewContainer().setVisibility(View.INVISIBLE);
        }
        layoutView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentFrame.addView(layoutView);
        // Binding runs on the outer view after the content layout has been added to it, so views
        // from both the header layout and the subclass layout are found.
        ButterKnife.bind(this,bglayoutView );
        return bglayoutView;
    }

    protected abstract int getContentLayoutId();

    // applies the title bar colors for the activity's bar type
    private void openNotices() {
        // Bar type 0 and bar type 2 both use white text and a white back arrow on their own
        // backgrounds, and type 2 also hides the divider. Any other type keeps the layout
        // defaults.
        switch (getBaseActivity().getBarType()) {
            case 0://dark
                titleHeaderBar.setTitleColor(ResourceUtil.getColor2(R.color.white));
                titleHeaderBar.setCustomBackgroundResource(R.color.titlebar_background_dark_theme);
                titleHeaderBar.setLeftImageViewResouceId(R.mipmap.back_arrow_white);
                break;
            case 2:
                titleHeaderBar.setTitleColor(ResourceUtil.getColor2(R.color.white));
                titleHeaderBar.setCustomBackgroundResource(R.color.Color_E24343);
                titleHeaderBar.setLeftImageViewResouceId(R.mipmap.back_arrow_white);
                titleHeaderBar.setDividerVisible(false);
                break;
            default:
                break;
        }
    }

    protected boolean shouldShowBack() {
        return true;
    }

    protected void setTitle(int title) {
        titleHeaderBar.getTitleTextView().setText(title);
    }

    protected void setTitle(String title) {
        titleHeaderBar.setTitle(title);
    }

	protected TitleHeaderBar getTitleHeaderBar(){
		return titleHeaderBar;
	}
}
