/*
 * A PopupWindow base that can dim its Activity's window to half alpha while shown, then restores
 * full alpha and notifies a listener when dismissed. It registers itself as its own dismiss
 * listener, so a subclass that calls setOnDismissListener replaces that restore step.
 */
package com.torridex.projectx.widget.popupwindow;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.torridex.projectx.entity.BaseWrapWheelString;

import java.lang.ref.WeakReference;

public class BasePopupwindow extends PopupWindow implements PopupWindow.OnDismissListener{
    protected OnSelectedListener listener;

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }


    private boolean dimBackground;

    public void setDimBackground(boolean dimBackground) {
        this.dimBackground = dimBackground;
    }

    /**
     * Weak so an open popup does not keep a destroyed Activity; the null checks below skip the
     * alpha change once it is gone.
     */
    WeakReference<Activity> activityRef;
    public BasePopupwindow(Activity context) {
        super();
        this.activityRef = new WeakReference<Activity>(context);
        setOnDismissListener(this);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Dimming happens only if setDimBackground(true) was called before showing.
        if(dimBackground && activityRef.get() != null){
            WindowManager.LayoutParams lp = activityRef.get().getWindow().getAttributes();
            lp.alpha = 0.5f;
            activityRef.get().getWindow().setAttributes(lp);
        }
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void onDismiss() {
        Activity activity = activityRef.get();
        // Alpha is reset to 1 on every dismiss, whether or not dimming was on.
        if(activity!= null){
            WindowManager.LayoutParams lp = activityRef.get().getWindow().getAttributes();
            lp.alpha = 1.0f;
            activityRef.get().getWindow().setAttributes(lp);
        }
        if(listener != null){
            listener.onDismissed();
        }
    }

    /**
     * onDismiss calls onDismissed on every dismiss, including one caused by cancel.
     */
    public interface OnSelectedListener<T extends  BaseWrapWheelString>{
        public void onSelected(T entity);
        public void onDismissed();
        // 点了取消（关闭时已回调过 onDismissed），需要区分取消的监听才重写
        default void onCancel() {
        }
    }
}
