package com.torridex.projectx.entity.apientity;

import com.torridex.projectx.entity.BaseEntity;
import com.torridex.projectx.entity.NoteWrapEntity;

/**
 * @classDescription:帖子图片列表响应实体
 */
public class NotePicListApiEntity extends BaseEntity<NoteWrapEntity> {

}
