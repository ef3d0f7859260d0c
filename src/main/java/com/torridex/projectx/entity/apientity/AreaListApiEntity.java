/*
 * Binds BaseEntity's type parameter to AreaListInfoBean and declares nothing else.
 */
package com.torridex.projectx.entity.apientity;

import com.zisj.districtpicker.AreaListInfoBean;
import com.torridex.projectx.entity.BaseEntity;

public class AreaListApiEntity extends BaseEntity<AreaListInfoBean> {
}
