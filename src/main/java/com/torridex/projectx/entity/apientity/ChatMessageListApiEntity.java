/*
 * Fixes BaseEntity's data type to a list of TableMessageBean as a plain, non-generic class.
 */
package com.torridex.projectx.entity.apientity;

import com.torridex.projectx.entity.BaseEntity;
import com.torridex.projectx.vp.im.TableMessageBean;

import java.util.List;

public class ChatMessageListApiEntity extends BaseEntity<List<TableMessageBean>> {

}
