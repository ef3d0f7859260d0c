/*
 * Fragment base that wraps the subclass's layout in a fixed frame with a title header bar, a
 * content container and an error stub, and implements RefreshBaseView on top of it. The error
 * overlay is inflated on first use, and an empty-state view is added and removed by id. Refresh
 * and load-more calls go to the PtrClassicFrameLayout the subclass supplies, and do nothing when
 * it supplies null. Views are built in onCreateView, so the title and state methods need that to
 * have run first.
 */
package com.torridex.projectx.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.torridex.commonlibrary.core.BaseViewAction;
import com.torridex.projectx.R;
import com.torridex.projectx.http.HttpManager;
import com.torridex.projectx.widget.TitleHeaderBar;
import com.torridex.projectx.widget.pulltorefresh.PtrClassicFrameLayout;

public abstract class NoTitleWithRefreshBaseFragment extends AppBaseFragment implements BaseViewAction, RefreshBaseView {
    protected TitleHeaderBar titleBar;
    protected FrameLayout contentContainer;
    private ViewStub errorStub;
    private View errorView, reloadView;

    @Override
    protected final int getLayoutId() {
        // Final: the frame layout is fixed here, and subclasses supply their own layout through
        // getContentLayoutId.
        return R.layout.base_activity_with_title_header;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        HttpManager.getInstance().cancelRequests(getContext());
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Replaces AppBaseFragment's inflation so the content layout can be placed inside the
        // frame before binding.
        View rootView = inflater.inflate(getLayoutId(), null);
        View contentView = inflater.inflate(getContentLayoutId(), null);
        titleBar = (TitleHeaderBar) rootView.findViewById(R.id.content_frame_title_header);
        contentContainer = (FrameLayout) rootView.findViewById(R.id.content_frame_content);
        errorStub = (ViewStub) rootView.findViewById(R.id.vs_load_error);
        if (hasLeftButton()) {
            titleBar.setLeftOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unless interceptLeftClick returns true, the click calls the host activity's
                    // refresh, which runs doRefresh.
                    if (!interceptLeftClick())
                        getBaseActivity().refresh();
                }
            });
        } else {
            // INVISIBLE keeps the left area's space in the bar, unlike GONE.
            titleBar.getLeftViewContainer().setVisibility(View.INVISIBLE);
        }
        // The content fills the container whatever layout params its own root declares, since it
        // was inflated with a null parent.
        contentView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        contentContainer.addView(contentView);
        // Bound after the content view is added, so fields in both the frame and the content
        // layout are found.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * 是否有左按钮
     *
     * @return
     */
    protected boolean hasLeftButton() {
        return true;
    }

    /**
     * 设置头部
     *
     * @param resId 资源id
     */
    protected void setTitle(int resId) {
        titleBar.getTitleTextView().setText(resId);
    }

    /**
     * 设置头部
     *
     * @param title text
     */
    protected void setTitle(String title) {
        titleBar.setTitle(title);
    }

    @Override
    public void showError(boolean show) {
        // A ViewStub can be inflated only once, so the view is kept and later calls only toggle
        // its visibility.
        if (errorView == null) {
            errorView = errorStub.inflate();
            errorView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Consumes every touch, so the content under the error overlay cannot be used
                    // while the overlay shows.
                    return true;
                }
            });
            reloadView = errorView.findViewById(R.id.tv_shopping_reload);
            reloadView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onReload();
                }
            });
        }
        if (show) {
            errorView.setVisibility(View.VISIBLE);
        } else {
            errorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmpty() {
        // A layout id of 0 means the subclass has no empty state, and the call does nothing.
        if (getEmptyLayoutId() != 0) {
            // Only one empty view is added at a time. hideEmpty removes it by id.
            if (contentContainer.findViewById(getEmptyLayoutId()) != null) {
                return;
            }
            View emptyView = View.inflate(getContext(), getEmptyLayoutId(), null);
            // 以布局id作为view id，便于hideEmpty查找
            emptyView.setId(getEmptyLayoutId());
            emptyView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            contentContainer.addView(emptyView);
        }
    }

    @Override
    public void beginRefresh() {
        // Each refresh method checks getRefreshLayout for null, so a subclass without
        // pull-to-refresh can return null.
        if (getRefreshLayout() != null) {
            getRefreshLayout().autoRefresh();
        }
    }

    @Override
    public void hideEmpty() {
        if (getEmptyLayoutId() != 0) {
            View emptyView = contentContainer.findViewById(getEmptyLayoutId());
            contentContainer.removeView(emptyView);
        }
    }

    @Override
    public void setLoadMoreEnabled(boolean isEnabled) {
        if (getRefreshLayout() != null) {
            getRefreshLayout().setLoadMoreEnable(isEnabled);
            // The same flag is passed to both calls on the refresh layout.
            getRefreshLayout().loadMoreComplete(isEnabled);
        }
    }

    @Override
    public void setPullEnabled(boolean isEnabled) {
        if (getRefreshLayout() != null) {
            getRefreshLayout().setRefreshEnabled(isEnabled);
        }
    }

    protected abstract int getContentLayoutId();

    protected abstract PtrClassicFrameLayout getRefreshLayout();
}
