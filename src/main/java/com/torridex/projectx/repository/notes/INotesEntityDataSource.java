/*
 * Callback-based contract for notes operations: paged note lists, a filtered paged list, a single
 * note with its paged content, posting and paging comments, status, delete, update, fetching one
 * note and loading note text. No method returns a value; each result goes to the
 * DefaultPresenterCallBack it is given. Some callbacks are typed (Notes, NotesData,
 * NoteWrapEntity, NoteCommentData, String), and the rest are raw, so their result types are not
 * fixed here.
 */
package com.torridex.projectx.repository.notes;

import android.content.Context;

import com.torridex.projectx.entity.NoteCommentData;
import com.torridex.projectx.entity.NoteWrapEntity;
import com.torridex.projectx.entity.Notes;
import com.torridex.projectx.entity.NotesData;
import com.torridex.projectx.repository.DefaultPresenterCallBack;

public interface INotesEntityDataSource {
  void loadData(Context context, final DefaultPresenterCallBack callback);

  void getNotes(Context context,int page, int pageSize, final DefaultPresenterCallBack<Notes> callback);

  /**
   * Five int arguments in a row. A caller that swaps orderBy, sortOrder or wordCountMin still
   * compiles, so the order must be kept by hand.
   */
  void getNotesData(Context context,int page, int pageSize, int orderBy, int sortOrder, int wordCountMin, final DefaultPresenterCallBack<NotesData> callback);

  void getNoteWrapEntity(Context context,int id, int page, int pageSize, final DefaultPresenterCallBack<NoteWrapEntity> callback);

  void postNoteComment(Context context,String id,String fateId, String content, final DefaultPresenterCallBack callBack);

  void getNoteStatus(Context context,String id,String authorId, final DefaultPresenterCallBack callBack);

  /**
   * Unlike getNoteWrapEntity, the paging arguments come before the note id here, and the id is a
   * String.
   */
  void getNoteComments(Context context,final int page,final int pageSize, String id, final DefaultPresenterCallBack<NoteCommentData> callBack);

  void deleteNote(Context context,String id,String authorId,final DefaultPresenterCallBack callBack);

  void updateNote(Context context,String id,String fateNoteId,final DefaultPresenterCallBack callBack);

  void getNote(Context context,String id,final DefaultPresenterCallBack callBack);

  void loadNoteText(Context context,int lineId,int index,final DefaultPresenterCallBack<String> callback);

}
