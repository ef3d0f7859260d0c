/*
 * Builds title-header fragments for paged lists and carries out the RefreshBaseView display hooks
 * a refresh presenter calls. onCreateView builds the header, the content frame and the back button
 * the same way the plain title fragment does, and also keeps the error ViewStub and the subclass
 * content view. The error overlay is inflated lazily from the stub, and the empty view is added to
 * and removed from the content frame. Pull and load-more state goes to the PtrClassicFrameLayout
 * returned by getRefreshLayout. onDestroy cancels HTTP requests registered under this fragment's
 * context, and subclasses supply getEmptyLayoutId and onReload.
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

/**
 * desc: content layout height is match_parent
 */
public abstract class TitleWithRefreshBaseFragment extends AppBaseFragment implements BaseViewAction, RefreshBaseView {


    protected TitleHeaderBar titleHeaderBar;// title bar
    protected FrameLayout contentFrame;// container in
    View contentView;

    private ViewStub errorViewStub;
    private View     errorView;
    private View     reloadButton;
    private View     emptyView;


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
    public void onDestroy() {
        // Cancellation happens before the base class teardown, and it covers every request the
        // HttpManager has under this context.
        HttpManager.getInstance().cancelRequests(getContext());
        super.onDestroy();
    }

    public View getContentView() {
        return contentView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View bglayoutView = inflater.inflate(getLayoutId(), null);
        View layoutView = inflater.inflate(getContentLayoutId(), null);
        // Keeps the subclass layout, not the outer view that is returned, for getContentView.
        contentView = layoutView;
        titleHeaderBar = (TitleHeaderBar) bglayoutView.findViewById(R.id.content_frame_title_header);
        contentFrame = (FrameLayout) bglayoutView.findViewById(R.id.content_frame_content);
        // Reset because a fragment can build its view more than once. A leftover reference from an
        // earlier view tree would make showEmpty skip adding the empty view to the new frame.
        emptyView = null;
        errorViewStub = (ViewStub) bglayoutView.findViewById(R.id.vs_load_error);
        if (shouldShowBack()) {
            titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!handleBackPressed()) {
                        getBaseActivity().refresh();

                    }
                }
            });
        } else {
            titleHeaderBar.getLeftViewContainer().setVisibility(View.INVISIBLE);
        }
        layoutView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentFrame.addView(layoutView);
        ButterKnife.bind(this, bglayoutView);
        return bglayoutView;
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

    protected abstract int getContentLayoutId();

    protected abstract PtrClassicFrameLayout getRefreshLayout();

    @Override
    public void showError(boolean show) {
        // The stub is inflated only on the first call, because a ViewStub can be inflated just
        // once. Later calls only change visibility. Calling showError(false) first still inflates
        // the overlay and then hides it.
        if (this.errorView == null) {
            this.errorView = errorViewStub.inflate();
            // swallow touches so the content below the error view is not reachable
            this.errorView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            this.reloadButton = errorView.findViewById(R.id.tv_shopping_reload);
            this.reloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Goes to the subclass's onReload, for example to request the first page
                    // again.
                    onReload();
                }

            });
        }
        if (show) {
            this.errorView.setVisibility(View.VISIBLE);
        } else {
            this.errorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmpty() {
        // An empty layout id of 0 means no empty view. At most one empty view is added on top of
        // the content.
        if (getEmptyLayoutId() != 0 && emptyView == null) {
            emptyView = View.inflate(getContext(), getEmptyLayoutId(), null);
            emptyView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            contentFrame.addView(emptyView);
        }
    }

    @Override
    public void beginRefresh() {
        // Every refresh-layout call in this class checks for null first, so a subclass can return
        // null from getRefreshLayout and these calls then do nothing.
        if (getRefreshLayout() != null) {
            // Ends any running pull animation. The presenter calls this when data arrives while
            // refreshing, just before it replaces the list.
            getRefreshLayout().refreshComplete();
        }
    }

    @Override
    public void hideEmpty() {
        // Skipped when no empty view is shown, matching showEmpty.
        if (emptyView != null) {
            contentFrame.removeView(emptyView);
            emptyView = null;
        }
    }

    @Override
    public void setLoadMoreEnabled(boolean show) {
        if (getRefreshLayout() != null) {
            // The same flag both enables load-more and is passed to loadMoreComplete. For example,
            // with pageSize 10, a presenter that receives a full page of 10 passes true, and one
            // that has reached maxItems passes false.
            getRefreshLayout().setLoadMoreEnable(show);
            getRefreshLayout().loadMoreComplete(show);
        }
    }

    @Override
    public void setPullEnabled(boolean show) {
        if (getRefreshLayout() != null) {
            // The flag is passed to setNoMoreData unchanged. A refresh presenter passes true after
            // a short page that is below maxItems, and false after a full page or once the limit
            // is reached.
            getRefreshLayout().setNoMoreData(show);
        }

    }
}
