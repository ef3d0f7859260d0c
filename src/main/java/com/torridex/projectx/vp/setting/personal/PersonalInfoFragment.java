/*
 * Shows the user's profile and lets the user change the avatar or open the edit screen. The
 * presenter, set through setPresenter, is asked in initData to load the user and pushes results
 * back through showUserInfo and setEditingEnabled. An UpdateUserEvent posted on the EventBus also
 * refreshes the view while it exists. Tapping the portrait opens a dialog whose
 * PickPhotoClickListener starts the camera or the photo picker; onActivityResult passes the chosen
 * image to cropImage, which writes the cropped file into photoDir. photoDir is assigned only on a
 * portrait tap, so the capture and crop steps depend on that tap happening first.
 */
package com.torridex.projectx.vp.setting.personal;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.torridex.commonlibrary.utils.UIUtils;
import com.torridex.projectx.R;
import com.torridex.projectx.core.AppConfig;
import com.torridex.projectx.core.TitleBaseFragment;
import com.torridex.projectx.entity.LabelEntity;
import com.torridex.projectx.entity.UserEntity;
import com.torridex.projectx.event.UpdateUserEvent;
import com.torridex.projectx.utils.ResourceUtil;
import com.torridex.projectx.widget.PersonalItemView;
import com.torridex.projectx.widget.clipimage.crop.Crop;
import com.torridex.projectx.widget.dialog.PickPhotoDialog;
import com.torridex.projectx.widget.tansform.GlideCircleTransform;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.utils.PhotoPickerIntent;

public class PersonalInfoFragment extends TitleBaseFragment implements PersonalInfoContract.View {

    /**
     * These fields are assigned by ButterKnife.bind in onCreateView, so they are only usable after
     * the view has been created.
     */
    @BindView(R.id.civ_personal_portrait)
    ImageView mPortrait;
    @BindView(R.id.piv_personal_nickname)
    PersonalItemView mNickname;
    @BindView(R.id.piv_personal_name)
    PersonalItemView mName;
    @BindView(R.id.piv_personal_mobilephone)
    PersonalItemView mMobilephone;
    @BindView(R.id.piv_personal_wechat)
    PersonalItemView mWechat;
    @BindView(R.id.piv_personal_address)
    PersonalItemView mAddress;
    @BindView(R.id.piv_personal_label)
    PersonalItemView mLabel;
    @BindView(R.id.piv_personal_detail_address)
    PersonalItemView mDetailAddress;
    @BindView(R.id.tv_personal_modify)
    TextView mModify;

    /**
     * A new dialog is created on every portrait tap. It is dismissed by PickPhotoClickListener and
     * again in onDestroyView.
     */
    PickPhotoDialog photoDialog;
    /**
     * Compared against requestCode in onActivityResult to recognise the camera result.
     */
    private static final int REQUEST_CODE_CAPTURE_CAMERA = 1458;
    private final int maxPhotoCount = 1;
    /**
     * Set by openNotices before the camera starts, because the camera writes to the file named in
     * EXTRA_OUTPUT and returns no path; onActivityResult reads it back.
     */
    private String capturedPhotoPath;
    /**
     * Target directory for both the captured photo and the cropped output.
     */
    private File photoDir;

    PersonalInfoContract.Presenter presenter;

    public PersonalInfoFragment() {
    }

    @Override
    public void setPresenter(PersonalInfoContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_personal_info;
    }

    @Override
    protected void initData() {
        // Relies on setPresenter having been called before the fragment initialises its data.
        presenter.loadData(getContext());
    }

    @Override
    protected void initViews() {
        setTitle(R.string.personal_info);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    @OnClick({R.id.civ_personal_portrait, R.id.tv_personal_modify})
    public void onClick(View v) {
        // Both ids reach this handler through @OnClick, so the view id is the only way to tell the
        // two taps apart.
        switch (v.getId()) {
            case R.id.civ_personal_portrait:
                // mkdirs also creates missing parent directories, so the camera and crop steps can
                // later write into photoDir.
                photoDir = AppConfig.PHOTO_DIR;
                if (!photoDir.exists()) {
                    photoDir.mkdirs();
                }
                photoDialog = new PickPhotoDialog(getContext(), pickPhotoListener);
                photoDialog.showWithAnimation(R.style.AnimBottom);
                break;
            case R.id.tv_personal_modify://修改个人信息
                // Passes the account-stored user from presenter.getUserInfo, not the entity last
                // shown on screen.
                getBaseActivity().startFragment(PersonalModifyFragment.class, presenter.getUserInfo());
                break;
        }
    }

    /**
     * Created along with the fragment and handed to each new PickPhotoDialog.
     */
    private View.OnClickListener pickPhotoListener = new PickPhotoClickListener(this);

    @Override
    public void showUserInfo(UserEntity entity) {
        // The avatar is loaded only when a URL is present; otherwise the current image stays.
        // Glide decodes it as a bitmap, centre-crops it, applies the circle transform and shows
        // the placeholder while loading.
        if (!TextUtils.isEmpty(entity.getIconUrl())) {
            Glide.with(this).load(entity.getIconUrl())
                    .asBitmap()
                    .centerCrop()
                    .transform(new GlideCircleTransform(getContext()))
                    .placeholder(R.mipmap.default_portrait)
                    .into(mPortrait);
        }
        // Empty text fields get the R.string.empty text so no earlier value is left showing.
        if (!TextUtils.isEmpty(entity.getNickName())) {
            mNickname.setDescription(entity.getNickName());
        } else {
            mNickname.setDescription(getString(R.string.empty));
        }
        if (!TextUtils.isEmpty(entity.getUserName())) {
            mName.setDescription(entity.getUserName());
        } else {
            mName.setDescription(getString(R.string.empty));
        }
        // The value "1" shows male and any other non-empty value female; an empty value leaves the
        // sex display unchanged.
        if (!TextUtils.isEmpty(entity.getSex())) {
            if (entity.getSex().equals("1")) {
                mName.setSex(getString(R.string.male));
            } else {
                mName.setSex(getString(R.string.female));
            }
        }
        if (!TextUtils.isEmpty(entity.getContactMobile())) {
            mMobilephone.setDescription(entity.getContactMobile());
        } else {
            mMobilephone.setDescription(getString(R.string.empty));
        }
        mWechat.clearDescription();
        if (!TextUtils.isEmpty(entity.getWechatNo())) {
            mWechat.setDescription(entity.getWechatNo());
        } else {
            mWechat.setDescription(getString(R.string.empty));
        }

        // Province, city and county are joined with no separator, skipping empty parts; for
        // example "A", "" and "C" give "AC". If all three are empty, the address item keeps its
        // previous text.
        StringBuilder addressBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(entity.getProvinceName())) {
            addressBuilder.append(entity.getProvinceName());
        }
        if (!TextUtils.isEmpty(entity.getCityName())) {
            addressBuilder.append(entity.getCityName());
        }
        if (!TextUtils.isEmpty(entity.getCountyName())) {
            addressBuilder.append(entity.getCountyName());
        }
        if (!TextUtils.isEmpty(addressBuilder.toString())) {
            mAddress.setDescription(addressBuilder.toString());
        }

        if (!TextUtils.isEmpty(entity.getDetailAddress())) {
            mDetailAddress.setDescription(entity.getDetailAddress());
        }
        // Each non-empty label name is followed by the R.string.blank text; for example "x" and
        // "y" give "x", blank, "y", blank. A null list leaves the item unchanged, while a list
        // with no usable names shows the empty text.
        List<LabelEntity> labelEntities = entity.getLabelList();
        if (labelEntities != null) {
            StringBuilder labelBuilder = new StringBuilder();
            for (LabelEntity labelEntity : labelEntities) {
                String label = labelEntity.getLabelName();
                if (!TextUtils.isEmpty(label)) {
                    labelBuilder.append(label);
                    labelBuilder.append(ResourceUtil.getString2(R.string.blank));
                }
            }
            String labels = labelBuilder.toString();
            mLabel.setDescription(getString(R.string.empty));
            if (!TextUtils.isEmpty(labels)) {
                mLabel.setDescription(labels);
                mLabel.invalidate();
            }
        }
    }

    @Override
    public void setEditingEnabled(boolean enabled) {
        // Turns off both the modify button and the portrait tap, so no avatar change or edit can
        // start while a request is running.
        mModify.setEnabled(enabled);
        mPortrait.setClickable(enabled);
        if (enabled) {
            mModify.setBackgroundResource(R.drawable.selector_bottom_btn_red);
        } else {
            mModify.setBackgroundResource(R.color.stroke_color);
        }
    }

    @Override
    public void disableEditing() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound after super has inflated the layout, since the binder looks them up in
        // rootView.
        ButterKnife.bind(this, rootView);
        // Registered here and unregistered in onDestroyView, so update events only arrive while
        // the views exist.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Dismisses the photo dialog if it is still open when the view goes away.
        UIUtils.dismissDialog(photoDialog);
    }

    /**
     * The EventBus finds this method by its name and delivers events on the main thread, so the
     * views can be touched directly.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(UpdateUserEvent event) {
        showUserInfo(event.user);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 9162) {// photo picker
                // The picker returns its choices under "SELECTED_PHOTOS"; only the first entry is
                // cropped.
                ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                File file = new File(photos.get(0));
                cropImage(Uri.fromFile(file));
                return;
            } else if (requestCode == 6709) {
                // crop result: nothing to do here
            } else if (requestCode == REQUEST_CODE_CAPTURE_CAMERA) {//拍照
                // The camera result carries no path, so the path recorded before launch is used.
                System.out.println(" REQUEST_CODE_CAPTURE_CAMEIA " + capturedPhotoPath);
                if (capturedPhotoPath != null) {
                    cropImage(Uri.fromFile(new File(capturedPhotoPath)));
                }

            }
        }
    }

    /**
     * 打开图片选择器。
     */
    final void openPhotoPicker() {
        PhotoPickerIntent intent = new PhotoPickerIntent(getContext());
        intent.a(maxPhotoCount);
        intent.a(true);
        // 9162 is the code that onActivityResult matches to send the picked photo on to cropping.
        startActivityForResult(intent, 9162);
    }


    /**
     * 打开相机拍照
     */
    protected void openNotices() {
        Intent _Intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Each capture gets its own file name, "Temp_camera" plus the current milliseconds, inside
        // photoDir.
        String timeStamp = "Temp_camera" + String.valueOf(System.currentTimeMillis());
        Uri output = Uri.fromFile(new File(photoDir, timeStamp));
        _Intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        capturedPhotoPath = output.getPath();
        startActivityForResult(_Intent, REQUEST_CODE_CAPTURE_CAMERA);
    }

    /**
     * 裁剪
     */
    private void cropImage(Uri file) {
        // Each crop writes to a new file, "Temp_" plus the milliseconds. The circular crop is
        // started through the host activity with request code 1000, a code that onActivityResult
        // here does not check.
        String timeStamp = "Temp_" + String.valueOf(System.currentTimeMillis());
        Uri output = Uri.fromFile(new File(photoDir, timeStamp));
        new Crop(file)
                .setOutput(output) // path to save the cropped picture
                .setCircleCrop(true)//圆形裁剪
                .start(getBaseActivity(), 1000);
    }

    /**
     * Dismisses the dialog first, then starts the camera or the picker by view id; any other id
     * only dismisses.
     */
    static class PickPhotoClickListener implements View.OnClickListener {
        final PersonalInfoFragment fragment;

        PickPhotoClickListener(PersonalInfoFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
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
}
