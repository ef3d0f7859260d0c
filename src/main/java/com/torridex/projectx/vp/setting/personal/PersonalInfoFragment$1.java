package com.torridex.projectx.vp.setting.personal;

import android.view.View;

import com.torridex.commonlibrary.utils.UIUtils;
import com.torridex.projectx.R;

/**
 * Listener for the pick-photo dialog's camera and album items.
 */
class PersonalInfoFragment$1 implements View.OnClickListener {
    final PersonalInfoFragment fragment;

    PersonalInfoFragment$1(PersonalInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The dialog closes on every click before the camera or picker starts, even for ids that
        // match neither case.
        UIUtils.dismissDialog(this.fragment.photoDialog);
        switch(v.getId()) {
            case R.id.item_pick_photo_camera: {
                //打开相机
                this.fragment.openNotices();
                break;
            }
            case R.id.item_pick_photo_Photo: {
                this.fragment.openPhotoPicker();
                break;
            }
        }
    }
}
