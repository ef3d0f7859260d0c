/*
 * Shows the result screen after a password reset or change. The mode arrives as extra data: false
 * makes the button restart LRDActivity and ask ActivityUtils to finish FindPwdActivity and
 * GuiderActivity, while true swaps the button text to R.string.confirm and only finishes the
 * hosting activity. Back always finishes the hosting activity and reports the event as handled.
 */
package com.torridex.projectx.vp.findpwd;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.torridex.projectx.R;
import com.torridex.projectx.core.TitleBaseFragment;
import com.torridex.projectx.utils.ActivityUtils;
import com.torridex.projectx.vp.lrd.LRDActivity;
import com.torridex.projectx.vp.splash.GuiderActivity;

/**
 * 忘记密码--修改成功
 */
public class FPSuccessFragment extends TitleBaseFragment {
    private boolean modifyFlag;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_find_pwd_modify_ok;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initViews() {
        setTitle3(R.string.modify_success);
        if (modifyFlag){
            mFpLogin.setText(R.string.confirm);
        }
    }

    @Override
    public void setExtraData(Object extraData) {
        super.setExtraData(extraData);
        // Extra data must be a Boolean; any other type throws ClassCastException, and null throws
        // NullPointerException on unboxing.
        modifyFlag = (boolean) extraData;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean shouldShowBack() {
        return false;
    }


    /** 点击监听 **/
    @Override
    @OnClick({R.id.tv_fp_login})
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.tv_fp_login:
                if (!modifyFlag){
                    // Reset mode: finishActivityOfClass runs for LRDActivity before startActivity
                    // opens it again, then for FindPwdActivity and GuiderActivity.
                    ActivityUtils.finishActivityOfClass(LRDActivity.class);
                    ActivityUtils.startActivity(getContext(), LRDActivity.class);
                    ActivityUtils.finishActivityOfClass(FindPwdActivity.class);
                    ActivityUtils.finishActivityOfClass(GuiderActivity.class);
                } else {
                    getBaseActivity().finish();
                }
                break;

            default: break;
        }
    }
    @BindView(R.id.tv_fp_login)
    Button mFpLogin;
    @Override
    public boolean onBackPressed() {
        getBaseActivity().finish();
        return true;
    }
}
