/*
 * Data for one note in a feed: author, praise and favourite counters, content, images and
 * attention state, plus the nested lists of replies and placed labels.
 */
package com.torridex.projectx.entity;

import java.util.List;

public class Notes {
    public String address;
    public int id;
    public int userId;
    public String userName;
    public String iconUrl;
    public int praiseNum;
    public String praiseType;
    public int favoriteNum;
    public String favoriteType;
    public String content;
    public String commentNum;
    public String smallImage;
    public String imageUrl;
    public String attentionType;


    public List<NoteReplyList> replyList;
    public List<NoteLabelList> labelList;
}
