/*
 * Defines how the goods-detail presenter and its views talk to each other. The presenter loads
 * details and the lower page, changes cart counts and handles share codes and sharing. The first
 * view shows the top page with window images, share link and a progress indicator. The second view
 * shows the lower detail page or an empty state, and the edit-dialog view only needs to be
 * dismissable.
 */
package com.torridex.projectx.vp.gooddetail;

import android.content.Context;

import com.torridex.commonlibrary.core.BasePresenter;
import com.torridex.commonlibrary.core.BaseView;
import com.torridex.projectx.entity.GoodDetailEntity;
import com.torridex.projectx.entity.ShareLinkEntity;
import com.torridex.projectx.entity.WindowImageEntity;

import java.util.List;

public interface GoodDetailContract {
    interface SecondView extends BaseView<Presenter> {
        void setEmptyState(boolean visible);

        void showDetail(GoodDetailEntity entity);
    }

    interface FirstView extends BaseView<Presenter> {
        void showDetail(GoodDetailEntity entity);

        void showWindowImages(List<WindowImageEntity> windowImages);

        void showShareLink(ShareLinkEntity shareLinkEntity);

        void setProgressVisible(boolean visible);
    }

    interface Presenter extends BasePresenter {
        void setSelectedPosition(Integer selectedPosition);

        void loadGoodDetail(Context context, String goodsNo, String shareCode);

        void loadNextPage();

        void loadGoodDetailPage();

        void changeCartCount(int position, boolean cartFlag);

        void applyShareCode(String shareCode);

        void shareGood();
    }

    interface EditDialogView extends BaseView<Presenter> {
        void dismiss();
    }
}
