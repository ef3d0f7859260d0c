/*
 * Binds BaseEntity's type parameter to a List of MallChannelEntity and adds no fields or methods.
 */
package com.torridex.projectx.entity.apientity;

import com.torridex.projectx.entity.BaseEntity;
import com.torridex.projectx.entity.MallChannelEntity;

import java.util.List;

public class MallChannelApiEntity extends BaseEntity<List<MallChannelEntity>> {

}
