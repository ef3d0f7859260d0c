/*
 * Pairs the message page's presenter and view. The presenter fetches counts with loadCounts and
 * answers through the view's updateCounts and showLetterHint, and the view can open the notices
 * screen.
 */
package com.torridex.projectx.vp.main.msg;

import com.torridex.commonlibrary.core.BasePresenter;
import com.torridex.commonlibrary.core.BaseView;

public interface MsgContact {

    interface Presenter extends BasePresenter{
        void loadCounts();
    }

    interface View extends BaseView<Presenter> {


        void updateCounts(String zanCount, String commitCount, String fansCount);

        void setLetterCount(int unreadCount);

        void showLetterHint(int unreadCount);
        void openNotices();
    }
}
