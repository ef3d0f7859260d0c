/*
 * Binds BaseEntity's type parameter to UserEntity and adds no members.
 */
package com.torridex.projectx.entity.apientity;

import com.torridex.projectx.entity.BaseEntity;
import com.torridex.projectx.entity.UserEntity;

public class UserInfoApiEntity extends BaseEntity<UserEntity> {
}
