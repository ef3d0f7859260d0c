/*
 * On a click, calls dismiss on the c field of the stored a instance. It then either shows a short
 * toast and stops, or passes the a instance, the SnsPlatform and that platform's share media to
 * a.access$1100.
 */
package com.umeng.socialize.shareboard.a;

import android.view.View;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.DeviceConfig;

class b implements View.OnClickListener {
    final a b;
    final SnsPlatform a_3;

    b(a board, SnsPlatform platform) {
        this.b = board;
        this.a_3 = platform;
    }

    @Override
    public void onClick(View view) {
        b.c.dismiss();

        SHARE_MEDIA share_media = a_3.f;
        // The toast path requires DeviceConfig.f(b.b) to be false and the media not to be SMS, so
        // SMS always continues.
        if (!DeviceConfig.f(b.b) && !(share_media == SHARE_MEDIA.SMS)) {
            Toast.makeText(b.b, "您的网络不可用,请检查网络连接...", Toast.LENGTH_SHORT).show();
            return;
        }
        a.access$1100(b, a_3, share_media);
    }
}
