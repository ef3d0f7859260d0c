/*
 * Data for one reply under a note. The PG Parcelable annotation pairs it with
 * NoteReplyList$$Parcelable, which copies its fields through PGUtils.
 */
package com.torridex.projectx.entity;

import com.baoyz.pg.Parcelable;

@Parcelable
public class NoteReplyList {

    public String noteId;
    public String id;
    public String iconUrl;
    public String replyId;
    public int userId;
    public String userName;
    public String replyContent;
    public String replyUserId;
    public String replyUserName;
    public String replyTime;

}
