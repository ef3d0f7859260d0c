package com.torridex.projectx.vp.gooddetail;

import android.content.Context;

import com.torridex.commonlibrary.core.BaseRunnable;

/**
 * Delayed detail load. goodsNo and shareCode are read when it runs, not when it is posted.
 */
class GoodDetailActivity$3 extends BaseRunnable<Context> {
  final GoodDetailActivity activity;
  GoodDetailActivity$3(GoodDetailActivity activity, Context weakReferenceObj) {
    super(weakReferenceObj);
    this.activity = activity;
  }
  @Override
  protected void onRun(Context weakReferenceObj) {
    activity.presenter.loadGoodDetail(weakReferenceObj, activity.goodsNo, activity.shareCode);
  }
}
