package com.torridex.projectx;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * 带有回调的，新浪微博第三方分享分享之后的回调显示
 */
public class WBShareActivity extends WBShareCallBackActivity {

}
