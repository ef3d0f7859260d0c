/*
 * Hosts the personal-info screen in an empty fragment container and wires up its presenter.
 * initInjector adds a PersonalInfoFragment, builds the component with that fragment as the
 * presenter's view, and injects the presenter field here. A successful crop result is compressed
 * and uploaded by CompressPicAsyncTask, and the returned image URL is passed to the presenter's
 * uploadAvatar. Keyboard shown and hidden events go to a PersonalModifyFragment found by tag,
 * which switches its save button on or off.
 */
package com.torridex.projectx.vp.setting.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewTreeObserver;

import com.torridex.commonlibrary.core.BaseFragment;
import com.torridex.commonlibrary.utils.LogUtil;
import com.torridex.commonlibrary.utils.UIUtils;
import com.torridex.projectx.R;
import com.torridex.projectx.aysnctask.CompressPicAsyncTask;
import com.torridex.projectx.core.App;
import com.torridex.projectx.core.NoTitleBaseActivity;
import com.torridex.projectx.http.ZJSJRequestParams;
import com.torridex.projectx.repository.user.DaggerUserDSComponent;
import com.torridex.projectx.repository.user.UserDSComponent;
import com.torridex.projectx.utils.KeyBoardUtils;
import com.torridex.projectx.utils.LoadingDialogUtils;
import com.torridex.projectx.widget.clipimage.crop.Crop;

import javax.inject.Inject;

public class PersonalInfoActivity extends NoTitleBaseActivity implements KeyBoardUtils.OnResultCallBack {

    @Inject
    PersonalInfoPresenter presenter;


    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    @Override
    protected int getBarType() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initInjector() {
        // The fragment must be added before the component is built, because it is cast to
        // PersonalInfoContract.View and becomes the view the module provides. If the fragment does
        // not implement that interface, this cast throws a ClassCastException.
        BaseFragment fragment = addFragment(PersonalInfoFragment.class, null);

        // A new UserDSComponent is created on each call to initInjector and is supplied to the
        // builder as the repository source.
        UserDSComponent userDSComponent = DaggerUserDSComponent.create();

        DaggerPersonalInfoComponent.builder().userDSComponent(userDSComponent)
                .presenterModule(new PIPresenterModule((PersonalInfoContract.View) fragment))
                .build()
                .inject(this);
    }

    @Override
    protected void initKeyboardListener() {
        // The listener is kept so that onDestroy can remove it. This activity receives the
        // onKeyBoardShown and onKeyBoardHidden callbacks.
        globalLayoutListener =
                KeyBoardUtils.addLayoutListener(this, this);
    }


    @Override
    protected int getLayoutResourceId() {
        return R.layout.framelayout_empty_container;
    }

    @Override
    protected int getContainerId() {
        return R.id.fl_fragment_container;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void showLoading() {
        // A new dialog is created and shown only when none exists or the current one is not
        // showing, so repeated calls during loading do not stack dialogs.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = LoadingDialogUtils.showLoadingDialog(this, null);
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        UIUtils.dismissDialog(loadingDialog);

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed so it does not stay up after the activity is gone. The layout
        // listener is then removed using the reference saved in initKeyboardListener.
        hideLoading();
        KeyBoardUtils.removeLayoutListener(globalLayoutListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // 6709: request code of the crop screen
        if (requestCode == 6709) {
            handleCropResult(resultCode, result);
        }
    }

    private void handleCropResult(int resultCode, Intent result) {
        // RESULT_OK starts the compress-and-upload path and 404 shows the pick error. Any other
        // result code, such as a cancel, does nothing.
        if (resultCode == RESULT_OK) {
            showLoading();

            // The string form of the crop output is used as the file path for the compression
            // task.
            String path = Crop.getOutput(result).toString();
            LogUtil.log(TAG, path);

            // The upload request carries the current token from App together with fixed appType
            // and type values.
            ZJSJRequestParams params = new ZJSJRequestParams(false);
            params.putExtraParams("tokenId", App.getInstance().getToken());
            params.putExtraParams("appType", "3");
            params.putExtraParams("type", "1");

            // On success this activity does not hide the loading dialog; it hands the URL to the
            // presenter. On error it hides the dialog and shows the message as a toast.
            CompressPicAsyncTask task = new CompressPicAsyncTask(this, params, new CompressPicAsyncTask.UploadPicsCallBack() {
                @Override
                public void onSuccess(String imageUrl, String filePath) {

                    presenter.uploadAvatar(PersonalInfoActivity.this, imageUrl);

                }

                @Override
                public void onError(String info) {
                    PersonalInfoActivity.this.hideLoading();
                    PersonalInfoActivity.this.showToast(info);
                }
            });
            task.setMaxSize(300);
            // The task receives a one-element array that holds the cropped image path.
            task.execute(new String[]{path});
        } else if (resultCode == 404) {
            // 404: result code of a failed crop
            showToast(getString(R.string.crop__pick_error));
        }
    }

    @Override
    public void onKeyBoardHidden() {
        // The modify fragment is looked up using its class's toString as the tag, so it must have
        // been added under exactly that tag. When no such fragment is found, the keyboard event is
        // ignored.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(PersonalModifyFragment.class.toString());
        if (fragment != null && fragment instanceof PersonalModifyFragment) {
            ((PersonalModifyFragment) fragment).updateSaveButton(false);
        }
    }

    @Override
    public void onKeyBoardShown(int heightDifference) {
        // Showing the keyboard passes true to updateSaveButton, and hiding it passes false.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(PersonalModifyFragment.class.toString());
        if (fragment != null && fragment instanceof PersonalModifyFragment) {
            ((PersonalModifyFragment) fragment).updateSaveButton(true);
        }
    }
}
