/*
 * Callback through which the notice list reports a tapped notice to its host.
 */
package com.torridex.projectx.vp.main.msg.notice;

import com.torridex.projectx.entity.NoticeItemEntity;

public interface INoticeView {
    void onNoticeClicked(NoticeItemEntity notice);
}
