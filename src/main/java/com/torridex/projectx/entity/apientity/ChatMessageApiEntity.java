/*
 * Fixes BaseEntity's data type to one TableMessageBean as a plain, non-generic class.
 */
package com.torridex.projectx.entity.apientity;

import com.torridex.projectx.entity.BaseEntity;
import com.torridex.projectx.vp.im.TableMessageBean;

public class ChatMessageApiEntity extends BaseEntity<TableMessageBean> {

}
