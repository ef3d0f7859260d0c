/*
 * Requests paged note and reply lists, plus single-note actions, from NotesDSRepository and turns
 * each success or error callback into calls on HomeContract.View. Paging state lives in fields
 * that the callbacks share: notes and replies collect every page received, and pageNumber moves
 * forward after a full page and goes back to 1 when a refresh succeeds. refreshNotes,
 * loadMoreNotes, refreshReplies and loadMoreReplies are the entry points that choose the page to
 * ask for. Several actions check NetWorkUtil first and report failure to the view without calling
 * the repository. bindPresenter must run after construction so the view gets a reference to this
 * presenter.
 */
package com.torridex.projectx.vp.main.home;

import android.content.Context;
import android.os.Handler;

import com.torridex.projectx.entity.NoteCommentData;
import com.torridex.projectx.entity.NoteReplyList;
import com.torridex.projectx.entity.Notes;
import com.torridex.projectx.entity.NotesData;
import com.torridex.projectx.repository.DefaultPresenterCallBack;
import com.torridex.projectx.repository.notes.NotesDSRepository;
import com.torridex.projectx.utils.NetWorkUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Listens to user actions from the UI, retrieves the data and updates the
 * UI as required.
 */
public class HomePresenter implements HomeContract.Presenter {

    /**
     * Each repository call here receives the view's Context and an anonymous callback that reports
     * back to the view.
     */
    private final NotesDSRepository notesRepository;

    final HomeContract.View view;

    /**
     * Created with no Looper argument, so it posts to the looper of the thread that builds the
     * presenter; only the offline paths of replyToComment and deleteReply use it.
     */
    private Handler handler = new Handler();

    int pageSize = 10; //当前页面的默认加载数据数量

    /**
     * Next page for loadMoreNotes and loadMoreReplies. Both the note loader and the reply loader
     * set it back to 1 and increment it, so the two share one counter.
     */
    int pageNumber = 1;

    /**
     * Cleared on every outcome of replyToComment and deleteReply; within this class only
     * setReplying can set it to true.
     */
    boolean replying = false;

    /**
     * One list instance that collects every page of notes; the same reference goes to showNotes
     * each time.
     */
    List<Notes> notes = new ArrayList<>();

    /**
     * Reply-count threshold in updateNote that decides which flag a short page passes to
     * finishLoadMore.
     */
    int replyPageSize = 8;

    /**
     * With the value 1, any non-empty list that receives a short page ends paging with
     * finishLoadMore(false).
     */
    int minNoteCount = 1; //当前条目的最少加载数量


    List<NoteReplyList> replies = new ArrayList<>();

    /**
     * Constructor injection supplies the repository and the view; the view is not told about the
     * presenter until bindPresenter runs.
     */
    @Inject
    public HomePresenter(NotesDSRepository notesRepository, HomeContract.View view) {
        this.notesRepository = notesRepository;
        this.view = view;
    }

    /**
     * Method injection, which HomePresenter_MembersInjector calls after the constructor, so the
     * view only ever receives a fully built presenter.
     */
    @Inject
    void bindPresenter() {
        view.setPresenter(this);
    }

    /**
     * Fetches one page of pageSize notes. On success it appends the page to notes and chooses
     * between ending paging and enabling load-more. Example with pageSize 10: a full page of 10
     * increments pageNumber and calls enableLoadMore(true), and a page of 4 calls finishLoadMore.
     */
    private void loadNotes(int type, final boolean refresh, int page, int sort, int tag) {

        // When offline, the repository is not called, so notes and pageNumber stay as they were.
        if(!NetWorkUtil.isNetworkAvailable()) {
            view.showMessage("请检查网络连接");
            view.hideLoading();
            view.showLoadError();
        }else{

            notesRepository.getNotesData(getContext(), type, page, pageSize, sort, tag,
                    new DefaultPresenterCallBack<NotesData>() {
                        @Override
                        public void onSuccess(NotesData notesData) {
                            // The list is cleared only once the response arrives, so old notes
                            // stay on screen during the request and survive a failed refresh.
                            if (refresh) {
                                notes.clear();
                                // Reset before the full-page check below, so a refresh that
                                // returns a full page leaves pageNumber at 2 for the next
                                // load-more.
                                pageNumber = 1;
                                view.hideRefreshing();
                            }
                            notes.addAll(notesData.list);

                            view.showNotes(notes);
                            // A page shorter than pageSize is treated as the last page.
                            if(notesData.list.size() < pageSize){
                                if(notes.size() >= minNoteCount) {
                                    view.finishLoadMore(false);
                                }else if (notes.size()==0){
                                    view.finishLoadMore(true);
                                }else{
                                    view.finishLoadMore(true);
                                }
                            }else{
                                pageNumber ++;
                                view.enableLoadMore(true);
                            }
                        }

                        @Override
                        public void onError(String errorMsg) {
                            // Neither notes nor pageNumber changes on error, so calling
                            // loadMoreNotes again requests the same page.
                            view.showMessage(errorMsg);
                            view.showLoadError();
                            view.hideLoading();
                        }
                    });
        }
    }


    /**
     * Shows loading first and has no network check, so an offline send fails through the
     * repository's onError.
     */
    @Override
    public void sendReply(String id, String userId, String content) {
        view.showLoading();
        notesRepository.postNoteComment(getContext(), id, userId, content,
                new DefaultPresenterCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        view.hideLoading();
                        view.onReplySuccess();
                    }

                    @Override
                    public void onError(String errorMsg) {
                        view.hideLoading();
                        view.showMessage(errorMsg);
                    }
                });
    }

    /**
     * The position and content passed in are captured by the callback and handed back to the view
     * unchanged when the call succeeds.
     */
    @Override
    public void replyToNote(String id, final String content, final int position) {
        notesRepository.getNoteStatus(getContext(), id, content,
                new DefaultPresenterCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        view.hideLoading();
                        view.showMessage(position,content);

                    }

                    @Override
                    public void onError(String errorMsg) {
                        view.showMessage(errorMsg);
                        view.hideLoading();
                    }
                });
    }


    /**
     * Both the offline path and the repository callbacks clear replying, so the flag is released
     * on every outcome.
     */
    @Override
    public void replyToComment(final int position,String id,final String key) {
        if(!NetWorkUtil.isNetworkAvailable()){
            view.hideLoading();
            replying = false;
            // Posting with an 85 ms delay means the error reaches the view after this method has
            // returned, not during the call.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.showLikeError(position, key);
                }
            }, 85);
        }else {
            notesRepository.deleteNote(getContext(), id, key,
                    new DefaultPresenterCallBack() {
                        @Override
                        public void onSuccess(Object o) {
                            replying = false;
                            view.hideLoading();
                            view.showRequestError(position, key);
                        }

                        @Override
                        public void onError(String errorMsg) {
                            view.showLikeError(position, key);
                            view.hideLoading();
                            view.showMessage(errorMsg);
                            replying = false;
                        }
                    });
        }
    }

    /**
     * Follows the same pattern as replyToComment: replying is cleared on every path, and the
     * offline error is posted after 85 ms.
     */
    @Override
    public void deleteReply(final int position,String id, final String key) {
        if(!NetWorkUtil.isNetworkAvailable()){
            view.hideLoading();
            replying = false;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.showReplyError(position, key);
                }
            }, 85);
        }else {
            notesRepository.updateNote(getContext(), id, key,
                    new DefaultPresenterCallBack() {
                        @Override
                        public void onSuccess(Object o) {
                            replying = false;
                            view.hideLoading();
                            view.showSendError(position, key);
                        }

                        @Override
                        public void onError(String errorMsg) {
                            view.hideLoading();
                            view.showMessage(errorMsg);
                            replying = false;
                            view.showReplyError(position, key);
                        }
                    });
        }
    }

    /**
     * The pageSize parameter hides the field of the same name, so the full-page check uses the
     * size the caller asked for. Example: refreshReplies(id, 20) that gets 20 replies moves
     * pageNumber to 2. If it gets 5 replies, 5 is below replyPageSize 8, so finishLoadMore(true)
     * is called.
     */
    @Override
    public void updateNote(final boolean refresh, int pageNo, int pageSize, String id) {

        if(!NetWorkUtil.isNetworkAvailable()){
            view.showMessage("请检查网络连接");
            view.hideLoading();
            view.showLoadError();
        } else {
            notesRepository.getNoteComments(getContext(), pageNo, pageSize, id,
                    new DefaultPresenterCallBack<NoteCommentData>() {
                        @Override
                        public void onSuccess(NoteCommentData replyListEntity) {
                            if (refresh) {
                                replies.clear();
                                // This resets the same pageNumber counter that note paging uses.
                                pageNumber = 1;
                                view.hideRefreshing();
                            }
                            List<NoteReplyList> list = replyListEntity.list;
                            replies.addAll(list);
                            view.showReplies(replies);

                            // A short page ends paging. The flag depends on whether the
                            // accumulated replies reach replyPageSize.
                            if(list.size() < pageSize){
                                if(replies.size() >= replyPageSize) {
                                    view.finishLoadMore(false);
                                }else{
                                    view.finishLoadMore(true);
                                }
                            }else{
                                pageNumber ++;
                                view.enableLoadMore(true);
                            }
                        }

                        @Override
                        public void onError(String errorMsg) {
                            // On error the replies and pageNumber are left unchanged.
                            view.hideLoading();
                            view.showLoadError();
                            view.showMessage(errorMsg);
                        }
                    });
        }
    }

    @Override
    public void refresh() {

    }

    @Override
    public void loadNoteList(String noteid, final int position) {
        view.showLoading();
        // On success the view only receives the position that was passed in; the result object is
        // not read.
        notesRepository.getNote(getContext(), noteid,  new DefaultPresenterCallBack() {
              @Override
              public void onSuccess(Object o) {
                  view.hideLoading();
                  view.showCount(position);
              }

              @Override
              public void onError(String errorMsg) {
                  view.showMessage(errorMsg);
                  view.hideLoading();
              }
          });
    }

    @Override
    public void updateNoteFlag(int id, int flag) {
        // When offline, showLoading is never called before the offline error is shown.
        if(!NetWorkUtil.isNetworkAvailable()){
            view.showMessage("请检查网络连接");
            view.hideLoading();
            view.showLoadError();
        }else {
            view.showLoading();

            notesRepository.getNotes(getContext(), id, flag, new DefaultPresenterCallBack<Notes>() {
                @Override
                public void onSuccess(Notes notesEntity) {
                    view.hideLoading();
                    view.showNote(notesEntity);
                }

                @Override
                public void onError(String errorMsg) {
                    view.hideLoading();
                    // An error message equal to "001" switches the view to its empty state instead
                    // of showing an error.
                    if ("001".equals(errorMsg)) {
                        view.showEmpty();
                    } else {
                        view.showMessage(errorMsg);
                        view.showLoadError();
                    }
                }
            });
        }
    }

    @Override
    public void updateNoteCount(final int position, int shareType, int objId) {
        view.showLoading();

        // view.getContext() is passed directly; it gives the same Context that getContext()
        // returns.
        notesRepository.loadNoteText(view.getContext(), shareType, objId, new DefaultPresenterCallBack() {
            @Override
            public void onSuccess(Object o) {
                // The result is cast to String, so a success value of any other type throws
                // ClassCastException inside the callback.
                handleDeleteResult(position, (String) o);
            }

            // A private helper inside the anonymous callback; only onSuccess calls it.
            private void handleDeleteResult(int index, String msg) {
                view.showDeleteError(index, msg);
                view.hideLoading();
            }

            @Override
            public void onError(String errorMsg) {
                view.showMessage(errorMsg);
                view.hideLoading();
            }
        });

    }

    @Override
    public void start() {

    }

    @Override
    public Context getContext() {
        return view.getContext();
    }


    /**
     * Always requests page 1.
     */
    public void refreshNotes(int type,int sort,int tag){
        // pageNumber itself goes back to 1 only when the response arrives, in loadNotes.
        loadNotes(type,true,1,sort,tag);
    }

    public void loadMoreNotes(int type,int sort,int tag){
        // Requests whatever page the last full page moved pageNumber to; after a short page,
        // pageNumber is unchanged and the same page is asked for again.
        loadNotes(type,false,pageNumber,sort,tag);
    }

    public void refreshReplies(String id,int pageSize){
        // The given pageSize applies only to this request. The field keeps its value of 10.
        updateNote(true,1,pageSize,id);
    }

    public void loadMoreReplies(String id){
        // Uses the field pageSize, which is 10, and the shared pageNumber. Example: after
        // refreshReplies(id, 10) returns a full page, this call requests page 2 with size 10.
        updateNote(false,pageNumber,pageSize,id);
    }

    public void setReplying(boolean replying){
        this.replying = replying;
    }

    public boolean isReplying(){
        return this.replying;
    }
}
