/*
 * Dialog with three buttons: continue sending, cancel and add another label. Each button dismisses
 * the dialog first. Continue and add-another then notify the optional DialogCallBack, while cancel
 * only dismisses. onCreateView inflates the layout and binds the clicks. setUiBeforeShow gives
 * that view a white background with rounded corners.
 */
package com.torridex.projectx.vp.inote.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torridex.projectx.R;
import com.torridex.projectx.widget.dialog.BaseDialog;
import com.torridex.projectx.widget.dialog.CornerUtils;

public class DialogNoGoodsRemote extends BaseDialog {
    @OnClick(R.id.tv_dialog_continuesend)
    public void actionContinueSend(View view){
        this.dismiss();
        // The callback is optional; with none set, the button only closes the dialog.
        if(callBack!=null){
            callBack.onContinueSend();
        }
    }
    @OnClick(R.id.tv_dialog_cancle)
    public void actionCancle(View view){
        this.dismiss();

    }
    @OnClick(R.id.tv_dialog_addanotherlabel)
    public void actionAddAnotherLabel(View view){
        this.dismiss();
        if(callBack!=null){
            callBack.onAddAnotherLabel();
        }
    }

    public DialogNoGoodsRemote(Context context) {
        super(context);
    }
    View contentView;
    @Override
    public View onCreateView() {
        View view = View.inflate(getContext(), R.layout.dialog_sendnote_nogoodsbuyed, null);
        // Kept so setUiBeforeShow can style it, which requires onCreateView to have run first.
        contentView=view;
        // Binds the three @OnClick methods above to the buttons in this view.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public boolean setUiBeforeShow() {
        // A 4dp corner radius converted to pixels for the rounded background.
        float radius=dp2px(4f);
        contentView.setBackgroundDrawable(
                CornerUtils.cornerDrawable(Color.parseColor("#ffffff"),radius)
        );
        return false;
    }

    public interface DialogCallBack {
        void onContinueSend();
        void onAddAnotherLabel();

    }
    /**
     * Set through setCallBack; null until then.
     */
    DialogCallBack callBack;

    public void setCallBack(DialogCallBack callBack) {
        this.callBack = callBack;
    }
}
