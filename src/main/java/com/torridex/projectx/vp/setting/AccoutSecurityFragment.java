/*
 * Shows the user's account name on the account-security page and opens the find-password screen
 * with a modify flag when the modify-password row is tapped. The matching ViewBinder binds the
 * views and also wires that click, which is why initListeners is empty.
 */
package com.torridex.projectx.vp.setting;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torridex.projectx.R;
import com.torridex.projectx.core.TitleBaseFragment;
import com.torridex.projectx.utils.AccountUtils;
import com.torridex.projectx.vp.findpwd.FindPwdActivity;
import com.torridex.projectx.widget.PersonalItemView;

/**
 * 账户安全
 */
public class AccoutSecurityFragment extends TitleBaseFragment {
    /**
     * 会员名
     */
    @BindView(R.id.piv_security_member_name)
    PersonalItemView mMemberName;

    /**
     * 会员名的实际账号
     */
    @BindView(R.id.ect_security_memeber_name)
    TextView mMemeberName;

    /**
     * 修改密码
     */
    @BindView(R.id.piv_security_modify_pwd)
    PersonalItemView mModifyPwd;
    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_security_account;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initViews() {
        setTitle3(R.string.account_security);
    }

    @Override
    protected void initData() {
        //用户账号
        String userName = AccountUtils.getUser().getAccount();
        // TextUtils.isEmpty covers both null and "", so in either case the text view keeps
        // whatever text the layout gives it.
        if(!TextUtils.isEmpty(userName))
            mMemeberName.setText(userName);
    }

    /**
     * Only this one id is routed here, so the switch has a single case and any other view passed
     * in does nothing.
     */
    @OnClick(R.id.piv_security_modify_pwd)
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.piv_security_modify_pwd:
                //密码修改
                Intent intent = new Intent(getContext(), FindPwdActivity.class);
                // The extra key "modifyPwd" is a plain string and must match the key
                // FindPwdActivity reads from its intent.
                intent.putExtra("modifyPwd", true);
                startActivity(intent);
                break;
        }
    }
}
