/*
 * Defines the contract between the owner screen and its presenter. The presenter loads a zone, its
 * notes page by page, share links and follow actions, and pushes the results back through the View
 * methods.
 */
package com.torridex.projectx.vp.main.owner;

import com.torridex.commonlibrary.core.BasePresenter;
import com.torridex.commonlibrary.core.BaseView;
import com.torridex.projectx.entity.NoteEntity;
import com.torridex.projectx.entity.ShareLinkEntity;
import com.torridex.projectx.entity.ZoneEntity;

import java.util.List;

public interface OwnerContract {

    interface View extends BaseView<Presenter> {
        void showZone(ZoneEntity zoneEntity);

        void showNotes(List<NoteEntity> notes);

        void clearNotes();

        void setFooterVisible(boolean visible);

        void setHasMore(boolean hasMore);

    }

    interface Presenter extends BasePresenter {
        void loadOwnZone();
        void loadZone(int zoneId);

        void loadNotes(int zoneId);

        void loadShareLink(int type,int value);

        void follow(int labelId, String curStatus);

        void loadMore();
    }

    /**
     * ZoneView adds share and follow feedback. The presenter checks for this subtype at run time
     * and skips those calls for a plain View.
     */
    interface ZoneView extends View {
        void showShareLink(ShareLinkEntity shareLinkEntity);

        void setActionEnabled(boolean enabled);

        void setFollowed(boolean followed);
    }
}
