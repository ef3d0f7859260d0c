/*
 * Binds BaseEntity's type parameter to ZoneEntity and adds no members.
 */
package com.torridex.projectx.entity.apientity;

import com.torridex.projectx.entity.BaseEntity;
import com.torridex.projectx.entity.ZoneEntity;

public class ZoneApiEntity extends BaseEntity<ZoneEntity> {
}
