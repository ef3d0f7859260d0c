/*
 * Shows a title, a message, an optional confirm button and a close control inflated from a layout.
 * The setters write straight to the views, so they work only after createView has run. The confirm
 * button is set up only by setConfirmButton, and the close control dismisses the dialog unless
 * hideCloseButton has removed it.
 */
package com.torridex.projectx.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torridex.commonlibrary.utils.UIUtils;
import com.torridex.projectx.R;

public class TipDialog extends BaseDialog implements View.OnClickListener {
    TextView closeView;
    TextView titleView;
    TextView contentView;
    private TextView confirmView;

    public TipDialog(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        setWidthScale(0.9f);
        View view = View.inflate(contextRef.get(), R.layout.dialog_tip, null);
        titleView = (TextView) view.findViewById(R.id.tv_tip_title);
        contentView = (TextView) view.findViewById(R.id.tv_tip_tip);
        confirmView = (TextView) view.findViewById(R.id.tv_tip_btn);
        closeView = (TextView) view.findViewById(R.id.tv_tip_closed);
        closeView.setOnClickListener(this);
        return view;
    }

    @Override
    public boolean prepareViews() {

        return false;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public void setConfirmButton(String text,View.OnClickListener listener) {
        // The confirm tap goes only to the given listener, which must close the dialog itself if
        // needed.
        confirmView.setVisibility(View.VISIBLE);
        confirmView.setText(text);
        confirmView.setOnClickListener(listener);
    }

    public void hideCloseButton() {
        closeView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tip_closed: {
                // Dismisses through UIUtils, and only while the dialog is showing.
                if (this != null && isShowing()) {
                    UIUtils.dismissDialog(this);
                }
                break;
            }
        }
    }


}
