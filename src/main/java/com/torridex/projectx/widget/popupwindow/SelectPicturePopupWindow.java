/*
 * Shows a full-width popup menu at the bottom of an activity, with one row for picking a picture
 * and one for the camera. The constructor inflates the layout and sets up the popup. Callers may
 * then change the row texts and set the two listeners before calling showAtFocus or showAt. Each
 * show lowers the activity window's alpha to 0.7, attaches click handlers for whichever listeners
 * are set, and registers a dismiss handler that puts the alpha back to 1.
 */
package com.torridex.projectx.widget.popupwindow;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torridex.projectx.R;
import com.torridex.projectx.widget.clickinterface.OnBtnLeftClick;
import com.torridex.projectx.widget.clickinterface.OnBtnRightClick;

/**
 * Description: 选取图片或拍照的弹出菜单
 */

public class SelectPicturePopupWindow extends PopupWindow {
    /**
     * Read only inside prepareWindow, so a listener set after the popup is shown is not attached
     * until the next show.
     */
    OnBtnLeftClick leftClickListener;
    OnBtnRightClick rightClickListener;
    /**
     * Used for its window, whose alpha changes while the popup is open, and for the focused view
     * that showAtFocus uses as anchor.
     */
    Activity activity;
    private RelativeLayout pictureLayout,cameraLayout;
    private TextView pictureText,cameraText;
    /**
     * Focusable and outside-touchable, together with a non-null background drawable, let a touch
     * outside dismiss the popup, and that dismiss runs the alpha-restoring handler from
     * prepareWindow.
     */
    public SelectPicturePopupWindow(Activity con) {
        super(con);
        this.activity = con;
        View view = View.inflate(con,R.layout.pupupwindow_selectpicture,null);
        pictureLayout = (RelativeLayout) view.findViewById(R.id.rl_pop_selectPicture);
        cameraLayout = (RelativeLayout) view.findViewById(R.id.rl_pop_selectCamera);
        cameraText = (TextView) view.findViewById(R.id.tv_pop_selectCamera);
        pictureText = (TextView) view.findViewById(R.id.tv_pop_selectPicture);
        // 设置选取图片弹窗动画
        this.setAnimationStyle(R.style.popwin_anim_style);
        // 设置SelectPicturePopupWindow的View
        this.setContentView(view);
        // 设置SelectPicturePopupWindow弹出窗体的宽
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // 设置SelectPicturePopupWindow弹出窗体的宽
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // 设置SelectPicturePopupWindow弹出窗体的高
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置SelectPicturePopupWindow弹出窗体可点击
        this.setFocusable(true);
        // 设置背景
        this.setBackgroundDrawable(new BitmapDrawable());
        // 设置SelectPicturePopupWindow弹出窗体外部可点击
        this.setOutsideTouchable(true);
    }
    /**
     * Changes only the label; the click target for this row is the surrounding layout, not the
     * text view.
     */
    public void setPictureText(String text){
        pictureText.setText(text);
    }
    public void setCameraText(String text){
        cameraText.setText(text);
    }
    /**
     * The anchor view only supplies the window. Bottom-right gravity with zero offsets puts the
     * full-width popup against the bottom edge of the screen.
     */
    public void showAtFocus(){
        prepareWindow();
        showAtLocation(activity.getCurrentFocus(), Gravity.BOTTOM|Gravity.RIGHT, 0, 0);
    }
    /**
     * Same as showAtFocus, but the caller supplies the anchor view, which must be attached to the
     * activity's window.
     */
    public void showAt(View v){
        prepareWindow();

        showAtLocation(v, Gravity.BOTTOM|Gravity.RIGHT, 0, 0);
    }
    private void prepareWindow(){
        // The dismiss handler below captures this same attributes object and writes it back with
        // alpha 1.
        final WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.alpha = 0.7f;
        activity.getWindow().setAttributes(attributes);
        // A row whose listener is null gets no new handler, so it keeps a handler from an earlier
        // show or has none.
        if (leftClickListener != null){
            pictureLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // dismiss runs the dismiss handler straight away, so the window alpha is back
                    // to 1 before the listener is called.
                    dismiss();
                    leftClickListener.onBtnLeftClick();
                }
            });
        }
        if (rightClickListener != null){
            cameraLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    rightClickListener.onBtnRightClick();
                }
            });
        }
        // Replaced on every show, so each dismiss restores the attributes read at the most recent
        // show.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // 参数为1对应屏幕,0为透明
                attributes.alpha = 1f;
                activity.getWindow().setAttributes(attributes);
            }
        });
    }

    public void setLeftClickListener(OnBtnLeftClick leftClickListener) {
        this.leftClickListener = leftClickListener;
    }

    public void setRightClickListener(OnBtnRightClick rightClickListener) {
        this.rightClickListener = rightClickListener;
    }
}
