package com.torridex.projectx.vp.inote.fragments.piclabel;

import com.torridex.projectx.widget.pulltorefresh.PtrFrameLayout;

class GoodsBuyedFragment$4 implements PtrFrameLayout.LoadMoreHandler {
    final GoodsBuyedFragment fragment;

    GoodsBuyedFragment$4(GoodsBuyedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        this.fragment.loadingMore = true;
        // Incremented before the request, so the first load-more asks for page 2.
        this.fragment.pageIndex++;
        this.fragment.requestGoodsList();
    }
}
