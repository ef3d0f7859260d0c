/*
 * Pairs the presenter and view interfaces used by the notes and comments screens. The view
 * receives a Presenter through BaseView and forwards user actions to it. The presenter reports
 * results back through the View callbacks, such as showReplies, onReplySuccess and the error
 * methods.
 */
package com.torridex.projectx.vp.main.home;

import com.torridex.commonlibrary.core.BasePresenter;
import com.torridex.commonlibrary.core.BaseView;
import com.torridex.projectx.entity.CommentConfig;
import com.torridex.projectx.entity.NoteReplyList;
import com.torridex.projectx.entity.Notes;

import java.util.List;

public interface HomeContract {

    interface Presenter extends BasePresenter {
        void updateNoteFlag(int noteId, int flag);

        void updateNoteCount(int position, int shareType, int objId);

        void replyToComment(int commentId, String userId, String content);

        void loadNoteList(String pageStr, int oper);

        void replyToNote(String noteId, String content, int count);

        /**
         * CommentActivity passes an empty userId to comment on the note, and the target user's id
         * to reply to that user.
         */
        void sendReply(String noteId, String userId, String content);

        void updateNote(boolean refresh, int pageNo, int pageSize, String id);

        void deleteReply(int position, String noteId, String replyId);

        void refresh();
    }

    interface View extends BaseView<Presenter> {

        void hideRefreshing();

        void showLoadError();

        void showEmpty();

        /**
         * CommentActivity acts only on View.VISIBLE and View.GONE, and stores the config for any
         * value.
         */
        void showReplyInput(int visibility, CommentConfig commentConfig);

        void showMessage(int position, String message);

        void showNote(Notes note);

        void showNotes(List<Notes> notes);

        void showRequestError(int position, String message);

        void showReplies(List<NoteReplyList> replies);

        void showSendError(int position, String message);

        void showCount(int count);

        void showDeleteError(int position, String message);

        void enableLoadMore(boolean enable);

        void showLikeError(int position, String message);

        /**
         * In CommentActivity, true completes the load and false marks the list as having no more
         * data.
         */
        void finishLoadMore(boolean more);

        void showReplyError(int position, String message);

        /**
         * CommentActivity responds by clearing the input, posting an UpdateNoteEvent and reloading
         * the replies.
         */
        void onReplySuccess();

        void onLoadFinished();
    }
}
