/*
 * Contract between the note-composing screen and its presenter. The view exposes one method for
 * each step of building a note: picking a picture, adding labels, choosing bought goods, adding a
 * reference drawing, editing, and paging images. It also exposes navigation and error display,
 * while the presenter adds nothing to BasePresenter.
 */
package com.torridex.projectx.vp.inote;

import com.torridex.commonlibrary.core.BasePresenter;
import com.torridex.commonlibrary.core.BaseView;
import com.torridex.projectx.entity.ItemGoodsForBuyedEntity;
import com.torridex.projectx.entity.apientity.HNoteEntity;

import java.util.List;

public interface INoteContact {
    interface INoteView extends BaseView<INotePresenter> {
        void showAddReferDraw(ItemGoodsForBuyedEntity item);
        void showModifyNote(HNoteEntity note);
        void openActivity(Class<?> cls);
        void showAddLabelForNote(String picUrl, HNoteEntity note);
        void showImagePager(List<String> images, int[] positionOfImage, int currentPage, int parentLayoutId);
        void showGoodsBuyed();
        void showNodePicSelected(HNoteEntity note);
        void showAddLabel(String nodePic);

        void   loadNote(String noteId);
        void showError(String errorStr);
    }


    interface INotePresenter extends BasePresenter {

    }
}
