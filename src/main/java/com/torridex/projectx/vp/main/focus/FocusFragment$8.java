package com.torridex.projectx.vp.main.focus;

import android.content.ClipboardManager;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.torridex.commonlibrary.utils.UIUtils;
import com.torridex.projectx.R;
import com.torridex.projectx.utils.ResourceUtil;
import com.torridex.projectx.utils.ShareUtil;
import com.torridex.projectx.widget.dialog.ShareDialog;

/**
 * Actions of the share dialog built in showDeleteError. Copy puts the trimmed id on the clipboard
 * and leaves the dialog open. Sharing dismisses the dialog afterwards.
 */
class FocusFragment$8 implements ShareDialog.ShareClickListener {
  final FocusFragment this$0;

  final String val$id;

  final String val$string;

  final String val$url;

  final ShareDialog val$dialog;

  FocusFragment$8(final FocusFragment this$0, final String val$id, final String val$string, final String val$url, final ShareDialog val$dialog) {
    this.this$0 = this$0;
    this.val$id = val$id;
    this.val$string = val$string;
    this.val$url = val$url;
    this.val$dialog = val$dialog;
  }

  @Override
  public void onCopyLink() {
    ClipboardManager clipboard = (ClipboardManager) this$0.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
    clipboard.setText(val$id.trim());
    this$0.showToast(ResourceUtil.getString2(R.string.content_has_copy));
  }

  @Override
  public void onShare(SHARE_MEDIA media) {
    ShareUtil.share2(this$0.getActivity(), val$string, null, val$url, val$id, media);
    UIUtils.dismissDialog(val$dialog);
  }
}
