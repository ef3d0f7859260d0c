package com.torridex.projectx.vp.inote.fragments.piclabel;

import com.torridex.projectx.widget.pulltorefresh.PtrDefaultHandler;
import com.torridex.projectx.widget.pulltorefresh.PtrFrameLayout;

class GoodsBuyedFragment$3 extends PtrDefaultHandler {
    final GoodsBuyedFragment fragment;

    GoodsBuyedFragment$3(GoodsBuyedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Cleared so that onSuccess replaces goodsList instead of appending to it.
        this.fragment.loadingMore = false;
        // a refresh always reloads the first page
        this.fragment.pageIndex = 1;
        this.fragment.requestGoodsList();
    }
}
