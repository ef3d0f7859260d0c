/*
 * Singleton notes repository, reached through NotesDSComponent. Every operation it forwards passes
 * its arguments, in the same order, to the injected data source, along with the caller's callback
 * unchanged. Results therefore come straight from that source with no caching or transformation
 * here. Changing which source serves the notes means changing NotesDSModule's binding, not this
 * class.
 */
package com.torridex.projectx.repository.notes;

import android.content.Context;

import com.torridex.projectx.entity.NoteCommentData;
import com.torridex.projectx.entity.NoteWrapEntity;
import com.torridex.projectx.entity.NotesData;
import com.torridex.projectx.repository.DefaultPresenterCallBack;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class NotesDSRepository implements INotesEntityDataSource {
    /**
     * Within one component this is the single NotesEntityDataSource cached by the component's
     * scoped provider.
     */
    private final INotesEntityDataSource dataSource;

    @Inject
    public NotesDSRepository(INotesEntityDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public void loadData(Context context, DefaultPresenterCallBack callback) {

    }

    @Override
    public void getNotes(Context context, int page, int pageSize, DefaultPresenterCallBack callback) {
        dataSource.getNotes(context,page,pageSize,callback);
    }

    @Override
    public void getNotesData(Context context, int page, int pageSize, int orderBy, int sortOrder, int wordCountMin, DefaultPresenterCallBack<NotesData> callback) {
        // The five ints are forwarded in the interface's order. Since they share a type, a
        // reordering here would compile and quietly change the request.
        dataSource.getNotesData(context,page,pageSize,orderBy,sortOrder,wordCountMin,callback);
    }

    @Override
    public void getNoteWrapEntity(Context context, int id, int page, int pageSize, DefaultPresenterCallBack<NoteWrapEntity> callback) {
        dataSource.getNoteWrapEntity(context,id,page,pageSize,callback);
    }

    @Override
    public void postNoteComment(Context context, String id, String fateId, String content, DefaultPresenterCallBack callBack) {
        dataSource.postNoteComment(context,id,fateId,content,callBack);
    }

    @Override
    public void getNoteStatus(Context context, String id, String authorId, DefaultPresenterCallBack callBack) {
        dataSource.getNoteStatus(context,id,authorId,callBack);
    }

    @Override
    public void getNoteComments(Context context, int page, int pageSize, String id, DefaultPresenterCallBack<NoteCommentData> callBack) {
        // The paging arguments come before the String id, matching the interface.
        dataSource.getNoteComments(context,page,pageSize,id,callBack);
    }

    @Override
    public void deleteNote(Context context, String id, String authorId, DefaultPresenterCallBack callBack) {
        dataSource.deleteNote(context,id,authorId,callBack);
    }

    @Override
    public void updateNote(Context context, String id, String fateNoteId, DefaultPresenterCallBack callBack) {
        dataSource.updateNote(context,id,fateNoteId,callBack);
    }

    @Override
    public void getNote(Context context, String id, DefaultPresenterCallBack callBack) {
        dataSource.getNote(context,id,callBack);
    }

    @Override
    public void loadNoteText(Context context, int lineId, int index, DefaultPresenterCallBack<String> callback) {
        // Only this operation and the typed list calls fix the callback's result type. The others
        // pass raw callbacks straight through.
        dataSource.loadNoteText(context,lineId,index,callback);
    }
}
