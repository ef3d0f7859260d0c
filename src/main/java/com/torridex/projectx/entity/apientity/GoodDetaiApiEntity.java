/*
 * Binds BaseEntity's type parameter to a List of GoodDetailEntity, so that part is typed as a
 * list, not one item.
 */
package com.torridex.projectx.entity.apientity;

import com.torridex.projectx.entity.BaseEntity;
import com.torridex.projectx.entity.GoodDetailEntity;

import java.util.List;

public class GoodDetaiApiEntity extends BaseEntity<List<GoodDetailEntity>> {

}
