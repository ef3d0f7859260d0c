/*
 * Shows a bottom-anchored sheet with camera, photo and cancel buttons. The listener passed to the
 * constructor receives both camera and photo taps, so it has to tell them apart by the tapped
 * view's id. Cancel only dismisses the dialog.
 */
package com.torridex.projectx.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.torridex.projectx.R;

/**
 * <pre>
 * 功能：选择图片dialog
 * </pre>
 */
public class PickPhotoDialog extends BaseDialog {
    View.OnClickListener itemClickListener;
    private Button cameraButton;
    private Button photoButton;
    private Button cancelButton;


    public PickPhotoDialog(Context context, View.OnClickListener listener) {
        super(context);
        itemClickListener = listener;
    }

    @Override
    public View createView() {
        setWidthScale(1f);
        setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        View view = View.inflate(contextRef.get(), R.layout.dialog_pick_photo, null);
        cameraButton = (Button) view.findViewById(R.id.item_pick_photo_camera);
        cancelButton = (Button) view.findViewById(R.id.item_pick_photo_cancel);
        photoButton = (Button) view.findViewById(R.id.item_pick_photo_Photo);
        return view;
    }

    @Override
    public boolean prepareViews() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Camera and photo taps do not dismiss the dialog, so closing is left to the listener.
        cameraButton.setOnClickListener(itemClickListener);
        photoButton.setOnClickListener(itemClickListener);
        return false;
    }
}
