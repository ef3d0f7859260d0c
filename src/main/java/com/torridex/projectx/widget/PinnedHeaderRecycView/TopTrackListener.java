/*
 * Hides the title bar once the list has scrolled down far enough, and shows it again after enough
 * upward scrolling. onScrolled sums scroll deltas only in the direction that would change the
 * current state. When the sum passes the threshold, it runs a 500 millisecond animation that
 * slides the header by its own height while scaling the center and right title areas between 0 and
 * 1. The header view must contain the two title layouts looked up in the constructor.
 */
package com.torridex.projectx.widget.PinnedHeaderRecycView;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.torridex.projectx.R;
import com.torridex.projectx.widget.pulltorefresh.PtrClassicFrameLayout;

/**
 * 顶部标题栏入场收场动画
 */
public class TopTrackListener extends RecyclerView.OnScrollListener {

    /**
     * Compared with the signed sum in scrollDistance: hiding needs more than 20, showing needs
     * less than -20.
     */
    private static final int threshold = 20; //触发动画的滚动距离阈值
    private int scrollDistance = 0;
    private boolean titleShown = true;
    boolean animationEnabled = true;
    private final View headerView;
    private final PtrClassicFrameLayout refreshLayout;
    private final PinnedHeaderRecycView recyclerView;

    public TopTrackListener(View headerView, PtrClassicFrameLayout refreshLayout, PinnedHeaderRecycView recyclerView) {
        this.headerView = headerView;
        // Both title areas must exist inside the header view, since every animation scales them.
        this.titleCenter = (RelativeLayout) this.headerView.findViewById(R.id.rl_title_bar_center);
        this.titleRight = (RelativeLayout) this.headerView.findViewById(R.id.rl_title_bar_right);
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    RelativeLayout titleCenter;
    RelativeLayout titleRight;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The check runs before the current dy is added, so the change fires on the call after the
        // sum passes the limit: three deltas of 8 bring the sum to 24, and the fourth call hides
        // the bar.
        if (scrollDistance > threshold && titleShown) {
            hideTitleBar();
            titleShown = false;
            scrollDistance = 0;
        } else if (scrollDistance < -threshold && !titleShown) {
            showTitleBar();
            titleShown = true;
            scrollDistance = 0;
        }

        // Only scrolls toward the other state count, down while shown and up while hidden;
        // scrolling back does not lower the sum, so small back and forth moves still add up.
        if (titleShown && dy > 0 || !titleShown && dy < 0) {
            scrollDistance += dy;
        }
    }


    /**
     * 显示顶部header
     */
    private void showTitleBar() {
        AnimatorSet animatorSet = new AnimatorSet();
        // Slides from one header height above its place down to 0 while both title areas grow from
        // nothing, all at the same time.
        ObjectAnimator headerAnimator = ObjectAnimator.ofFloat(headerView, View.TRANSLATION_Y, -headerView.getHeight(), 0.0f);
        headerAnimator.setDuration(500);

        ObjectAnimator right_X_animator = ObjectAnimator.ofFloat(titleRight, View.SCALE_X, 0.0f, 1.0f);
        right_X_animator.setDuration(500);
        ObjectAnimator right_Y_animator = ObjectAnimator.ofFloat(titleRight, View.SCALE_Y, 0.0f, 1.0f);
        right_Y_animator.setDuration(500);
        ObjectAnimator center_X_animator = ObjectAnimator.ofFloat(titleCenter, View.SCALE_X, 0.0f, 1.0f);
        center_X_animator.setDuration(500);
        ObjectAnimator center_Y_animator = ObjectAnimator.ofFloat(titleCenter, View.SCALE_Y, 0.0f, 1.0f);
        center_Y_animator.setDuration(500);
        animatorSet.playTogether(headerAnimator, right_X_animator, right_Y_animator, center_X_animator, center_Y_animator);
        animatorSet.start();
    }

    /**
     * 隐藏顶部header
     */
    private void hideTitleBar() {
        // The refresh layout's padding is cleared before the bar slides away, and nothing in this
        // class puts it back.
        refreshLayout.setPadding(0, 0, 0, 0);
        AnimatorSet animatorSet = new AnimatorSet();
        // The reverse of showTitleBar: the header moves up by its own height and the title areas
        // shrink to scale 0.
        ObjectAnimator headerAnimator = ObjectAnimator.ofFloat(headerView, View.TRANSLATION_Y, 0.0f, -headerView.getHeight());
        headerAnimator.setDuration(500);
        ObjectAnimator right_X_animator = ObjectAnimator.ofFloat(titleRight, View.SCALE_X, 1.0f, 0.0f);
        right_X_animator.setDuration(500);
        ObjectAnimator right_Y_animator = ObjectAnimator.ofFloat(titleRight, View.SCALE_Y, 1.0f, 0.0f);
        right_Y_animator.setDuration(500);
        ObjectAnimator center_X_animator = ObjectAnimator.ofFloat(titleCenter, View.SCALE_X, 1.0f, 0.0f);
        center_X_animator.setDuration(500);
        ObjectAnimator center_Y_animator = ObjectAnimator.ofFloat(titleCenter, View.SCALE_Y, 1.0f, 0.0f);
        center_Y_animator.setDuration(500);
        animatorSet.playTogether(headerAnimator, right_X_animator, right_Y_animator, center_X_animator, center_Y_animator);
        animatorSet.start();
    }
}
