package com.torridex.projectx.vp.gooddetail;

import android.content.ClipboardManager;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.torridex.commonlibrary.utils.UIUtils;
import com.torridex.projectx.R;
import com.torridex.projectx.utils.ResourceUtil;
import com.torridex.projectx.utils.ShareUtil;
import com.torridex.projectx.widget.dialog.ShareDialog;

/**
 * Share dialog actions. They use the title, image and link captured when the listener was built.
 */
class GoodDetailFirstFragment$3 implements ShareDialog.ShareClickListener {
    final GoodDetailFirstFragment fragment;
    final String content;
    final String imageUrl;
    final String url;

    GoodDetailFirstFragment$3(GoodDetailFirstFragment fragment, String content, String imageUrl, String url) {
        this.fragment = fragment;
        this.content = content;
        this.imageUrl = imageUrl;
        this.url = url;
    }

    @Override
    public void onShare(SHARE_MEDIA shareMedia) {
        // The dialog is dismissed after sharing is handed off.
        ShareUtil.share2(this.fragment.getBaseActivity(), this.content, null, this.imageUrl, this.url, shareMedia);
        UIUtils.dismissDialog(this.fragment.shareDialog);
    }

    @Override
    public void onCopyLink() {
        ((ClipboardManager) this.fragment.getContext().getSystemService(Context.CLIPBOARD_SERVICE)).setText(this.url.trim());
        this.fragment.showMessage(ResourceUtil.getString2(R.string.content_has_copy));
    }
}
