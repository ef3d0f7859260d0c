/*
 * BaseDialog subclass whose onCreateView returns no view and whose setUiBeforeShow returns false.
 */
package com.torridex.projectx.vp.inote.dialog;

import android.content.Context;
import android.view.View;

import com.torridex.projectx.widget.dialog.BaseDialog;

public class DeleteLabelDialog extends BaseDialog {
    public DeleteLabelDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        return null;
    }

    @Override
    public boolean setUiBeforeShow() {
        return false;
    }
}
