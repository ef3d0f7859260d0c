/*
 * Pairs the shopping mall screen with its presenter: the presenter loads the channel list or one
 * channel's share link, and the view receives either the list to show or the link to share.
 */
package com.torridex.projectx.vp.main.shopping;

import com.torridex.commonlibrary.core.BasePresenter;
import com.torridex.commonlibrary.core.BaseView;
import com.torridex.projectx.entity.MallChannelEntity;

import java.util.List;

public interface ShoppingMallContract {
    interface Presenter extends BasePresenter {
        void loadChannels();

        void loadChannel(int id);
    }

    interface View extends BaseView<Presenter> {
        void showChannels(List<MallChannelEntity> channels);

        void showShareDialog(String shareLink);
    }
}
