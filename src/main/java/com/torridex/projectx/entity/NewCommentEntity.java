/*
 * Comment notice: commenter icon, id and name, note id, picture, reply content and time.
 */
package com.torridex.projectx.entity;

public class NewCommentEntity extends IEntity {

    public String iconUrl;

    public String userId;

    public String noteId;

    public String picUrl;

    public String replyContent;

    public String userName;

    public String replyTime;



}
