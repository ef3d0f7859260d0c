/*
 * Holds only the note list; getList returns null when it is absent.
 */
package com.torridex.projectx.entity;

import java.util.List;

/**
 * 帖子图片列表
 */
public class NoteWrapEntity {

    private List<NoteEntity> list;

    public List<NoteEntity> getList() {
        return list;
    }

}
