/*
 * Second screen of the password flow. The HandleFindPwdEntity shared with step 1 supplies the
 * phone and the mode. initViews builds the Dagger graph, which sets the presenter, and then picks
 * the title and hints for the mode. A commit click passes the phone, both fields and the mode to
 * presenter.modifyPassword, and the presenter reports back through showSuccess or
 * setButtonEnabled.
 */
package com.torridex.projectx.vp.findpwd;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.torridex.projectx.R;
import com.torridex.projectx.core.TitleBaseFragment;
import com.torridex.projectx.entity.HandleFindPwdEntity;
import com.torridex.projectx.repository.user.DaggerUserDSComponent;

/**
 * 忘记密码--修改密码
 * Step 2 of FindPwdActivity. Reset mode takes the new password twice (SetPwdApi); change mode takes
 * the current and the new password (UpdatePwdApi). Success leads to FPSuccessFragment.
 */
public class FPModifyPwdFragment extends TitleBaseFragment implements FindPwdContract.FPModifyPwdView {

    /**
     * Reset mode: the new password. Change mode: the current password.
     */
    @BindView(R.id.et_fp_pwd)
    EditText mPwd;
    /**
     * Reset mode: the new password again. Change mode: the new password.
     */
    @BindView(R.id.et_fp_pwd_again)
    EditText mPwdAgain;
    @BindView(R.id.bt_fp_commit)
    Button mCommit;

    /**
     * Set by FPModifyPwdFragment_MembersInjector.
     */
    FPMPPresenter presenter;

    /**
     * Replaced in setExtraData by the entity from step 1; until then it is a fresh entity.
     */
    private HandleFindPwdEntity findPwdEntity = new HandleFindPwdEntity();

    @Override
    public void setPresenter(FindPwdContract.FPModifyPwdPresenter presenter) {
        // Called from FPMPPresenter.bindView while this fragment is injected.
        this.presenter = (FPMPPresenter) presenter;
    }

    @Override
    public void setExtraData(Object extraData) {
        super.setExtraData(extraData);
        if (extraData instanceof HandleFindPwdEntity) {
            // Anything other than a HandleFindPwdEntity, null included, keeps the current entity.
            findPwdEntity = (HandleFindPwdEntity) extraData;
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_find_pwd_modify;
    }

    @Override
    protected void initViews() {
        // Injection happens here, so presenter is null until the views are built; each call builds
        // a new component and a new presenter.
        DaggerFPMPComponent.builder()
                .userDSComponent(DaggerUserDSComponent.create())
                .fPMPPresenterModule(new FPMPPresenterModule(this))
                .build()
                .inject(this);
        // The mode must already be set by setExtraData, because the hints are chosen only once,
        // here.
        if (findPwdEntity.isModifyPwd()) {
            setTitle(R.string.modify_pwd);
            mPwd.setHint(R.string.please_input_origin_pwd);
            mPwdAgain.setHint(R.string.please_input_new_pwd);
        } else {
            setTitle(R.string.find_pwd);
            mPwd.setHint(R.string.login_edit_password);
            mPwdAgain.setHint(R.string.again_input_pwd);
        }
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.bt_fp_commit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_fp_commit:
                // The presenter checks both fields and stops at the first failure.
                presenter.modifyPassword(findPwdEntity.getFphone(), mPwd.getText().toString().trim(),
                        mPwdAgain.getText().toString().trim(), findPwdEntity.isModifyPwd());
                break;
            default:
                break;
        }
    }

    @Override
    public void showSuccess(boolean modifyPwd) {
        // FPSuccessFragment reads the flag as its extra data.
        getBaseActivity().showFragment(FPSuccessFragment.class, modifyPwd);
    }

    @Override
    public void setButtonEnabled(boolean enabled) {
        mCommit.setEnabled(enabled);
    }
}
