/*
 * Binds BaseEntity's type parameter to a plain String and adds no members.
 */
package com.torridex.projectx.entity.apientity;

import com.torridex.projectx.entity.BaseEntity;

public class ShareLinkApiEntity extends BaseEntity<String> {

}
