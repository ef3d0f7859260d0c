/*
 * First screen of the password flow, where a code is sent to a phone and then checked.
 * setExtraData picks the mode and phone from a HandleFindPwdEntity, and initViews fills in the
 * title and the phone. Every phone edit pushes the phone, code type and token into the GetValidate
 * widget through updateValidateParams. A click on next hands the same values to the presenter,
 * whose showSuccess callback stops the countdown and passes the updated entity to
 * FPModifyPwdFragment.
 */
package com.torridex.projectx.vp.findpwd;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.torridex.projectx.R;
import com.torridex.projectx.core.TitleBaseFragment;
import com.torridex.projectx.entity.HandleFindPwdEntity;
import com.torridex.projectx.utils.AccountUtils;
import com.torridex.projectx.widget.validateview.GetValidate;

/**
 * 忘记密码--获取验证码
 * Step 1 of FindPwdActivity: the SMS code is sent to the phone and checked by the server. In
 * change mode (signed in) the phone is the account's own and cannot be edited.
 */
public class FPGetValidateFragment extends TitleBaseFragment implements FindPwdContract.GetValidateView {

    /**
     * Code type the SMS service uses for a forgotten password.
     */
    static final String TYPE_FIND_PWD = "51";

    @BindView(R.id.et_fp_phone)
    EditText mPhone;
    @BindView(R.id.gv_fp_validate)
    GetValidate mValidate;
    @BindView(R.id.bt_fp_next)
    Button mNext;

    /**
     * Stays null until setPresenter runs, so a click on next before that throws
     * NullPointerException.
     */
    private FindPwdContract.GetValidatePresenter presenter;

    /**
     * Given by FindPwdActivity through addFragment. It carries the mode and, when known, the phone.
     */
    private HandleFindPwdEntity findPwdEntity = new HandleFindPwdEntity();

    @Override
    public void setPresenter(FindPwdContract.GetValidatePresenter presenter) {
        // Called from FPGVPresenter.bindView while FindPwdActivity is injected.
        this.presenter = (FindPwdContract.GetValidatePresenter) presenter;
    }

    @Override
    public void setExtraData(Object extraData) {
        super.setExtraData(extraData);
        // Anything other than a HandleFindPwdEntity, null included, leaves the current entity in
        // place.
        if (extraData instanceof HandleFindPwdEntity) {
            findPwdEntity = (HandleFindPwdEntity) extraData;
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_find_pwd_get_validate;
    }

    @Override
    protected void initViews() {
        // The mode is read from whatever entity is set at this point; a later setExtraData does
        // not change the title or the phone.
        if (findPwdEntity.isModifyPwd()) {
            setTitle(R.string.modify_pwd);
            // The code goes to the account's own phone.
            mPhone.setText(AccountUtils.getUser().getAccount());
            mPhone.setEnabled(false);
        } else {
            setTitle(R.string.find_pwd);
            // A null or empty phone leaves the field as the layout has it.
            if (!TextUtils.isEmpty(findPwdEntity.getFphone())) {
                mPhone.setText(findPwdEntity.getFphone());
                // Puts the cursor after the last character, for example at 11 for an 11-digit
                // number.
                mPhone.setSelection(findPwdEntity.getFphone().length());
            }
        }
        // Gives the widget its first parameters even when the phone stays empty and no edit
        // follows.
        updateValidateParams();
    }

    @Override
    protected void initListeners() {
        // GetValidate sends to the phone it was given last, so every edit is passed on.
        mPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke, so the widget always holds the trimmed current text.
                updateValidateParams();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * The change-password code needs the token; the reset code is sent without one.
     */
    private String getValidateType() {
        return findPwdEntity.isModifyPwd() ? FPGVPresenter.TYPE_MODIFY_PWD : TYPE_FIND_PWD;
    }

    final void updateValidateParams() {
        String tokenId = findPwdEntity.isModifyPwd() ? AccountUtils.getTokenId() : null;
        mValidate.setRequestParams(getPhone(), getValidateType(), tokenId);
    }

    private String getPhone() {
        // Trimmed, so " 123 " becomes "123"; the widget, the presenter and the entity all see this
        // same value.
        return mPhone.getText().toString().trim();
    }

    @OnClick({R.id.bt_fp_next})
    @Override
    public void onClick(View v) {
        // Only the next button is bound to this handler; any other id falls through.
        switch (v.getId()) {
            case R.id.bt_fp_next:
                // The type matches the one handed to the widget in updateValidateParams, since
                // both come from getValidateType.
                presenter.requestValidateCode(getContext(), getValidateType(), getPhone(), mValidate.getValidateString());
                break;
            default:
                break;
        }
    }

    /**
     * The code was accepted: step 2 sets the new password for this phone.
     */
    @Override
    public void showSuccess(boolean modifyPwd) {
        mValidate.cancelCountdown();
        // The entity is updated in place and then given to the next fragment as its extra data, so
        // both screens share one instance.
        findPwdEntity.setFphone(getPhone());
        // The flag comes from the presenter's callback, not from the entity's earlier value.
        findPwdEntity.setModifyPwd(modifyPwd);
        getBaseActivity().showFragment(FPModifyPwdFragment.class, findPwdEntity);
    }

    @Override
    public void setButtonEnabled(boolean enabled) {
        // The presenter uses this to block or allow the next button.
        mNext.setEnabled(enabled);
    }
}
