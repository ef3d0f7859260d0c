/*
 * Dialog that lets the user edit one line of text. The EditText is pre-filled with the
 * constructor's text and the cursor is placed at the end. Cancel only dismisses. Confirm hands
 * non-empty text to CallBackInterface and dismisses, or shows a toast when the field is empty.
 * showKeyboard and hideKeyboard drive the soft keyboard through InputMethodManager, and they have
 * an effect only after onCreateView has created inputEdit.
 */
package com.torridex.projectx.widget.dialog;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torridex.projectx.R;

public class CarListDialog extends BaseDialog implements View.OnClickListener {

    //主布局layout
    LinearLayout rootLayout;
    View contentView;

    private EditText inputEdit;
    /**
     * Read with length() in onCreateView, so it must not be null.
     */
    private String initialText;
    /**
     * Never assigned here, so it stays false. If true, confirm would only hide the keyboard, with
     * no callback and no dismiss.
     */
    private boolean keepOpenOnConfirm;
    private CallBackInterface callback;
    private static Handler handler = new Handler();


    public CarListDialog(Context context,String text) {
        super(context);
        this.initialText = text;
    }

    @Override
    public View onCreateView() {
        setWidthScale(0.88f);
        contentView = View.inflate(contextRef.get(), R.layout.car_list_dialog_layout, null);

        TextView cancleBtn = ((TextView) contentView.findViewById(R.id.tv_cancle));
        TextView confirmBtn = ((TextView) contentView.findViewById(R.id.tv_confirm));
        rootLayout = ((LinearLayout) contentView.findViewById(R.id.root));
        inputEdit = ((EditText) contentView.findViewById(R.id.et));

        inputEdit.setText(initialText);
        // Puts the cursor after the pre-filled text; for "abc" the selection is 3.
        inputEdit.setSelection(initialText.length());

        cancleBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);

        return contentView;
    }


    @Override
    public boolean setUpViews() {
        return false;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancle:
                if (this != null && isShowing()) {
                    dismiss();
                }
                break;
            case R.id.tv_confirm:
                // Until setCallback is called, confirm does nothing, not even the empty-input
                // toast.
                if (callback == null) return;
                // Only zero-length text counts as empty, so input made only of spaces passes and
                // reaches the callback untrimmed.
                if (!TextUtils.isEmpty(inputEdit.getText())) {
                    if (!keepOpenOnConfirm) {
                        callback.onConfirm(inputEdit.getText().toString());
                        dismiss();
                    }
                    // Runs after dismiss on the normal path, so the keyboard is hidden using the
                    // edit's window token.
                    hideKeyboard();
                }else{
                    Toast.makeText(contextRef.get(),"输入内容空",Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    public void setCallback(CallBackInterface callback) {
        this.callback = callback;
    }


    /**
     * 显示Dialog
     */
    public void showDialog() {
        show();
    }

    /**
     * 展示键盘
     */
    public void showKeyboard() {
        if (inputEdit != null) {
            //设置可获得焦点
            inputEdit.setFocusable(true);
            // Both focus flags are needed for requestFocus to succeed in touch mode, and the
            // keyboard is shown only for a focused view.
            inputEdit.setFocusableInTouchMode(true);
            //请求获得焦点
            inputEdit.requestFocus();
            //调用系统输入法
            InputMethodManager inputManager = (InputMethodManager) inputEdit
                    .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flags 0 make a plain request, without the implicit or forced show modes.
            inputManager.showSoftInput(inputEdit, 0);
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        if (inputEdit != null) {
            InputMethodManager imm = (InputMethodManager) contextRef.get().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
        }
    }



    /**
     * Called with the raw EditText content at the moment confirm is pressed.
     */
    public interface CallBackInterface {
        void onConfirm(String input);
    }

}
