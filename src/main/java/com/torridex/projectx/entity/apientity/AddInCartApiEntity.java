/*
 * Binds BaseEntity's type parameter to AddInCartEntity and adds no members of its own.
 */
package com.torridex.projectx.entity.apientity;

import com.torridex.projectx.entity.AddInCartEntity;
import com.torridex.projectx.entity.BaseEntity;

public class AddInCartApiEntity extends BaseEntity<AddInCartEntity> {
}
