/*
 * Holds a list of NoteReplyList items and is marked for PGUtils parcelling through its
 * $$Parcelable subclass.
 */
package com.torridex.projectx.entity;

import com.baoyz.pg.Parcelable;

import java.util.List;

@Parcelable
public class HandleReplyListEntity {

    public List<NoteReplyList> lists;

    public void setLists(List<NoteReplyList> lists){
        this.lists = lists;
    }

    public List<NoteReplyList> getLists(){
        return lists;
    }
}
