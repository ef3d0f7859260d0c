/*
 * Response whose data is a NoteCommentData page of replies.
 */
package com.torridex.projectx.entity;

public class NoteCommentEntity extends BaseEntity<NoteCommentData> {

}
