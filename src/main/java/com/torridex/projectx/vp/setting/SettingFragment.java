/*
 * Shows the settings page, a titled fragment whose layout holds six navigation cards and a quit
 * label. Clicks on them arrive, through the view binder, at onClick. Depending on the view id,
 * onClick starts an activity, pushes a fragment onto the host activity, or opens the about page in
 * a web view. Quit opens a confirmation dialog; confirming logs out, clears the cached account,
 * posts ExitAppToLoginEvent on the default EventBus and hides the loading indicator. The dialog is
 * kept in a field so onDestroyView can dismiss it if it is still showing.
 */
package com.torridex.projectx.vp.setting;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torridex.commonlibrary.utils.UIUtils;
import com.torridex.projectx.R;
import com.torridex.projectx.core.TitleBaseFragment;
import com.torridex.projectx.utils.AccountUtils;
import com.torridex.projectx.utils.ActivityUtils;
import com.torridex.projectx.utils.GetURL;
import com.torridex.projectx.utils.ResourceUtil;
import com.torridex.projectx.utils.StringUtils;
import com.torridex.projectx.event.ExitAppToLoginEvent;
import com.torridex.projectx.vp.setting.deliveryaddress.DeliveryAddressActivity;
import com.torridex.projectx.vp.setting.feedback.FeedBackActivity;
import com.torridex.projectx.vp.setting.personal.PersonalInfoActivity;
import com.torridex.projectx.widget.NavigationCardView;
import com.torridex.projectx.widget.clickinterface.OnBtnLeftClick;
import com.torridex.projectx.widget.clickinterface.OnBtnRightClick;
import com.torridex.projectx.widget.dialog.NormalDialog;

import de.greenrobot.event.EventBus;

public class SettingFragment extends TitleBaseFragment {

    /**
     * These fields are package-visible so the view binder can assign them directly; they are null
     * before bind and after unbind.
     */
    @BindView(R.id.ncv_setting_user_info)
    NavigationCardView mPersonalInfo;
    @BindView(R.id.ncv_setting_address)
    NavigationCardView mReceiverAddress;
    @BindView(R.id.ncv_setting_account_security)
    NavigationCardView mAccountSecure;
    @BindView(R.id.ncv_setting_general)
    NavigationCardView mGeneral;
    @BindView(R.id.ncv_setting_about_us)
    NavigationCardView mAboutUs;
    @BindView(R.id.ncv_setting_feedback)
    NavigationCardView mFeedback;
    @BindView(R.id.tv_setting_quit)
    TextView mQuit;

    /**
     * Holds the most recent quit dialog; each tap on quit replaces it with a new instance.
     */
    NormalDialog dialog;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViews() {
        setTitle3(R.string.setting);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses a quit dialog left open when the view goes away; at this point dialog is null
        // if quit was never tapped.
        UIUtils.dismissDialog(dialog);
    }

    @OnClick({R.id.ncv_setting_user_info,
            R.id.ncv_setting_address,
            R.id.ncv_setting_account_security,
            R.id.ncv_setting_general,
            R.id.ncv_setting_about_us,
            R.id.ncv_setting_feedback,
            R.id.tv_setting_quit})
    @Override
    public void onClick(View view) {
        // Only the seven bound ids are handled; any other id falls through the switch with no
        // action.
        switch (view.getId()) {
            case R.id.ncv_setting_user_info:
                ActivityUtils.startActivity(getContext(), PersonalInfoActivity.class);
                break;

            case R.id.ncv_setting_address:
                ActivityUtils.startActivity(getContext(), DeliveryAddressActivity.class);
                break;

            case R.id.ncv_setting_account_security:
                // Account security and general settings open as fragments inside the host activity
                // with null arguments, unlike the other cards, which start their own activities.
                getBaseActivity().startFragment(AccoutSecurityFragment.class, null);
                break;

            case R.id.ncv_setting_general:
                getBaseActivity().startFragment(GeneralFragment.class, null);
                break;

            case R.id.ncv_setting_about_us:
                // The page address is the base web URL followed by about.html, and the web view
                // title comes from the about_us string.
                ActivityUtils.openWebViewWithTitle(getBaseActivity(), StringUtils
                        .concat(GetURL.BASE_WEB_URL, "about.html"), ResourceUtil.getString2(R.string.about_us));
                break;

            case R.id.ncv_setting_feedback:
                ActivityUtils.startActivity(getContext(), FeedBackActivity.class);
                break;

            case R.id.tv_setting_quit:
                dialog = new NormalDialog(getContext());
                dialog.setShowTitle(false)
                        .setContentGravity(Gravity.CENTER)
                        .setContentColor(ResourceUtil.getColor2(R.color.font_title_color))
                        .setContent(ResourceUtil.getString2(R.string.login_out))
                        .setButtonTextColor(ResourceUtil.getColor2(R.color.font_blue), ResourceUtil.getColor2(R.color.font_blue))
                        .setButtonText(getString(R.string.cancel), getString(R.string.confirm))
                        .setCornerRadius(4.0f)
                        .setWidthScale(0.5f)
                        .setHeightScale(0.4f)
                        .showWithAnimation(R.style.myDialogAnim);

                // Touches outside do not cancel the dialog, so only its two buttons close it.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setOnBtnLeftClickListener(new OnBtnLeftClick() {
                    @Override
                    public void onBtnLeftClick() {
                        UIUtils.dismissDialog(dialog);
                    }
                });

                dialog.setOnBtnRightClickListener(new OnBtnRightClick() {
                    @Override
                    public void onBtnRightClick() {
                        // The dialog is closed before showLoading, and the loading state is ended
                        // only inside the logout callback.
                        dialog.dismiss();

                        showLoading();

                        AccountUtils.logout(new AccountUtils.loginOutCallBack() {
                            @Override
                            public void onResult(boolean i, String msg) {
                                AccountUtils.clearAccountCache();
                                EventBus.getDefault().post(new ExitAppToLoginEvent());
                                // Loading is hidden only after the exit event has been posted.
                                hideLoading();
                            }
                        });
                    }
                });
                break;
        }
    }
}
