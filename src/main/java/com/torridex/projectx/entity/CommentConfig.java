/*
 * Describes a comment action: the circle and comment positions, whether it publishes or replies,
 * and the reply target. toString prints all four fields, using an empty string when replyUser is
 * null.
 */
package com.torridex.projectx.entity;

public class CommentConfig {
    
    /**
     * 发布评论
     * 回复评论
     */
    public enum Type {
        PUBLIC("public"    /* 发布评论 */),
        REPLY( "reply" /* 回复评论 */);

        private String value = "";

        Type(String value) {
            this.value = value;
        }
    }

    public int circlePosition;
    public int commentPosition;
    public Type commentType;
    public NoteReplyList replyUser;

    @Override
    public String toString() {

        String replyUserTmp = "";
        if (replyUser != null) {
            replyUserTmp = replyUser.toString();
        }

        return "circlePosition = " + circlePosition + "; commentPosition = " + commentPosition + "; commentType ＝ " + commentType + "; replyUser = " + replyUserTmp;
    }
}
