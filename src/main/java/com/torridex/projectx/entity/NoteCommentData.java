/*
 * One page of note replies, with totalCount kept as text.
 */
package com.torridex.projectx.entity;

import java.util.List;

public class NoteCommentData {

    public String totalCount;

    public List<NoteReplyList> list;

}
