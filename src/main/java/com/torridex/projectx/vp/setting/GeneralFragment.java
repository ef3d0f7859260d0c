/*
 * Runs the general-settings page. It shows the app version name, asks for confirmation before
 * clearing the cache in a CleanCacheTask, and starts a manual update check when the version row is
 * tapped. Both taps reach onClick through the matching ViewBinder. The confirm dialog and the
 * update helper are kept in fields so onDestroy can close or release them when the fragment goes
 * away.
 */
package com.torridex.projectx.vp.setting;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torridex.commonlibrary.utils.UIUtils;
import com.torridex.projectx.R;
import com.torridex.projectx.aysnctask.CleanCacheTask;
import com.torridex.projectx.core.App;
import com.torridex.projectx.core.TitleBaseFragment;
import com.torridex.projectx.upgrade.UpdateUtils;
import com.torridex.projectx.utils.ResourceUtil;
import com.torridex.projectx.widget.PersonalItemView;
import com.torridex.projectx.widget.clickinterface.OnBtnLeftClick;
import com.torridex.projectx.widget.clickinterface.OnBtnRightClick;
import com.torridex.projectx.widget.dialog.NormalDialog;

public class GeneralFragment extends TitleBaseFragment {
    /**
     * 清除缓存
     */
    @BindView(R.id.piv_general_clear_cache)
    PersonalItemView mClearCache;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_general;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initViews() {
        setTitle3(R.string.general);
    }

    /**
     * 通用标题
     */
    @BindView(R.id.tv_general_title)
    TextView tvGeneralTitle;

    /**
     * 当前版本描述
     */
    @BindView(R.id.tv_general_des)
    TextView mGeneralDes;

    /**
     * 版本文案提醒
     */
    @BindView(R.id.ect_general_version_mention)
    TextView mVersionMention;

    @BindView(R.id.rl_general_version)
    RelativeLayout rlGeneralVersion;

    @Override
    protected void initData() {
        //版本号
        String version =  App.getInstance().getVersionName();
        // The text is exactly what App.getInstance().getVersionName() returns and is set once each
        // time initData runs.
        mGeneralDes.setText(version);
    }

    @OnClick({R.id.piv_general_clear_cache,R.id.rl_general_version})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.piv_general_clear_cache:
                //清除缓存确认框
                dialog = new NormalDialog(getContext());
                dialog.setShowTitle(false).setContentGravity(Gravity.CENTER)
                        .setContentColor(ResourceUtil.getColor2(R.color.font_title_color))
                        .setContent(ResourceUtil.getString2(R.string.confirm_clear_cache))
                        .setButtonTextColor(ResourceUtil.getColor2(R.color.font_blue),ResourceUtil.getColor2(R.color.font_blue))
                        .setButtonText(getString(R.string.cancel), getString(R.string.confirm))
                        .setDimAmount(0.6f)
                        .showWithAnimation(R.style.myDialogAnim);
                // Taps outside the dialog do not close it. Each of the two buttons set below
                // dismisses it itself.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setOnBtnLeftClickListener(new OnBtnLeftClick() {
                    @Override
                    public void onBtnLeftClick() {
                        //关闭
                        dialog.dismiss();
                    }
                });
                // Only the right-hand confirm button clears the cache: it dismisses the dialog
                // first and then starts the task.
                dialog.setOnBtnRightClickListener(new OnBtnRightClick() {
                    @Override
                    public void onBtnRightClick() {
                        //清除缓存
                        dialog.dismiss();
                        openNotices();
                }
                });
                break;
            case R.id.rl_general_version:
                checkUpdate();
                break;
        }
    }

    /**
     * Builds a new CleanCacheTask and calls execute on it each time the confirm button is pressed;
     * no reference to the task is kept.
     */
    final void openNotices() {
        CleanCacheTask cleanCacheTask = new CleanCacheTask();
        cleanCacheTask.execute();
    }

    @BindView(R.id.itll_general)
    LinearLayout mGe;

    NormalDialog dialog;
    private UpdateUtils updateUtils;

    /**
     * Each tap builds a new UpdateUtils and starts its check. The field holds only the newest
     * instance, and that is the one onDestroy releases.
     */
    private void checkUpdate() {
        //手动更新
       updateUtils = new UpdateUtils(getContext(),null,true,null);
        updateUtils.startCheck();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The confirm dialog is passed here even if it was never opened, in which case the field
        // is still null.
        UIUtils.dismissDialog(dialog);
        // updateUtils stays null until the version row has been tapped at least once, so release
        // is only called when a check was started.
        if (updateUtils != null) {
            updateUtils.release();
        }
    }
}
