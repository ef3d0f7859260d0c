/*
 * Binds BaseEntity's type parameter to a List of PropertyEntity and declares nothing else.
 */
package com.torridex.projectx.entity.apientity;

import com.torridex.projectx.entity.BaseEntity;
import com.torridex.projectx.entity.PropertyEntity;

import java.util.List;

public class PropertyApiEntity extends BaseEntity<List<PropertyEntity>> {
}
