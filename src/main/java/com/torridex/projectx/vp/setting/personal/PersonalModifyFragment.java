/*
 * Shows the user's profile in an edit form and sends the edited profile to the presenter for
 * saving. onDataLoaded stores a clone of a loaded UserEntity, and initData fills the form from it
 * through showUserInfo. initListeners injects the presenter through Dagger. Clicks open a
 * province/city/county picker, add a tag (at most five), or save; openNotices copies the form into
 * a further clone and passes it to presenter.saveUserInfo. When no area names are known,
 * showAddress falls back to locateAddress, which takes the device location from the Baidu location
 * SDK and looks up area codes in a local SQLite table.
 */
package com.torridex.projectx.vp.setting.personal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.zisj.districtpicker.AreaInfoBean;
import com.torridex.commonlibrary.core.BaseRunnable;
import com.torridex.projectx.R;
import com.torridex.projectx.core.App;
import com.torridex.projectx.core.TitleBaseFragment;
import com.torridex.projectx.downloader.DownloadManager;
import com.torridex.projectx.downloader.SqlLiteDownloadProvider;
import com.torridex.projectx.entity.LabelEntity;
import com.torridex.projectx.entity.UserEntity;
import com.torridex.projectx.repository.user.DaggerUserDSComponent;
import com.torridex.projectx.repository.user.UserDSComponent;
import com.torridex.projectx.utils.BaiDuUtils;
import com.torridex.projectx.utils.NetWorkUtil;
import com.torridex.projectx.utils.ResourceUtil;
import com.torridex.projectx.widget.BGAFlowLayout;
import com.torridex.projectx.widget.PersonalEditItemView;
import com.torridex.projectx.widget.PersonalItemView;
import com.torridex.projectx.widget.PersonalTagView;
import com.torridex.projectx.widget.popupwindow.OptionsWindowHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PersonalModifyFragment extends TitleBaseFragment implements PersonalInfoContract.View {
    /**
     * Working copy of the profile. The area picker and the location lookup write into it directly,
     * and openNotices clones it again before saving, so it must be non-null by then.
     */
    UserEntity userEntity;
    @BindView(R.id.peiv_nickname)PersonalEditItemView mNickname;
    @BindView(R.id.peiv_name)PersonalEditItemView mName;
    @BindView(R.id.rb_male)RadioButton mMale;
    @BindView(R.id.rb_female)RadioButton mFemale;
    @BindView(R.id.rg_sex)RadioGroup mSex;
    @BindView(R.id.peiv_mobilephone)PersonalEditItemView mMobilephone;
    @BindView(R.id.peiv_wechat)PersonalEditItemView mWechat;
    @BindView(R.id.peiv_personal_address)PersonalEditItemView mDetailAddress;
    @BindView(R.id.piv_provincecityarea)PersonalItemView mAddress;
    @BindView(R.id.tv_personal_save)TextView mSave;
    @BindView(R.id.bga_personal_tag)BGAFlowLayout mTags;
    @BindView(R.id.tv_personal_tag_add)TextView mAdd;


    /**
     * Null until initListeners performs the injection; the save path in openNotices depends on it
     * being set.
     */
    @Inject PersonalInfoPresenter presenter;

    /**
     * Written only by locateAddress; they hold the names and area codes from the last successful
     * location fix.
     */
    String province, city, district, provinceCode, cityCode, countyCode;


    @Override
    public void setPresenter(PersonalInfoContract.Presenter presenter) {
        bindPresenter((PersonalInfoContract.Presenter) presenter);


    }

    /**
     * A false argument makes mSave visible after 200 ms through the main-thread handler; a true
     * argument hides it at once.
     */
    public void updateSaveButton(boolean enable) {
        if (!enable)
            App.getAppComponent().getMainThreadExecutor().getHandler().postDelayed(new BaseRunnable() {
                @Override
                protected void onRun(Object o) {
                    mSave.setVisibility(View.VISIBLE);
                }
            },200);
        else mSave.setVisibility(View.GONE);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_personal_info_modify;
    }

    @Override
    protected void initData() {
        // The form is filled only if onDataLoaded has already stored a user; otherwise the fields
        // keep their layout defaults.
        if (userEntity != null)
            showUserInfo(userEntity);
    }

    @Override
    public void onDataLoaded(Object data) {
        super.onDataLoaded(data);
        // Stores a clone rather than the passed object, so edits in this screen are not made on
        // the caller's instance; data of any other type is ignored.
        if (data instanceof UserEntity)
            userEntity = (UserEntity) ((UserEntity) data).clone();
    }

    @Override
    protected void initViews() {
        setTitle(R.string.user_info);
    }

    @Override
    protected void initListeners() {
        // Builds the component from a fresh user data-source component and a module given this
        // view, then injects presenter.
        UserDSComponent component = DaggerUserDSComponent.create();
        DaggerPersonalInfoComponent
                .builder()
                .userDSComponent(component)
                .presenterModule(new PIPresenterModule(this))
                .build()
                .inject(this);
    }

    public void bindPresenter(PersonalInfoContract.Presenter presenter) {
        // the presenter field is injected by Dagger in initListeners()
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Binds against the root returned by the base class; every @BindView id must exist in that
        // view tree, or binding fails.
        ButterKnife.bind(this, root);
        return root;
    }

    @OnClick({R.id.tv_personal_save, R.id.piv_provincecityarea, R.id.tv_personal_tag_add})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_personal_save:
                //对输入框做处理
                openNotices();
                break;
            case R.id.piv_provincecityarea:
                // The picker callback writes the chosen names and ids into userEntity and redraws
                // the address; ids become strings, for example 110000 becomes "110000". With no
                // userEntity the selection is dropped.
                OptionsWindowHelper.createWindow(getContext(), new OptionsWindowHelper.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelected(AreaInfoBean p, AreaInfoBean c, AreaInfoBean co) {
                        if (userEntity != null) {
                            userEntity.provinceName = p.getName();
                            userEntity.cityName = c.getName();
                            userEntity.countyName = co.getName();
                            userEntity.provinceNo = String.valueOf(p.getId());
                            userEntity.cityNo = String.valueOf(c.getId());
                            userEntity.countyNo = String.valueOf(co.getId());
                            showAddress(userEntity);
                        }
                    }
                }).showAtLocation(mSave, Gravity.BOTTOM, 0, 0);

                break;
            case R.id.tv_personal_tag_add:
                // Caps tags at five: when five tag views are present, a further tap shows a
                // message and adds nothing.
                if (mTags.getChildCount() >= 5) {
                    showMessage(ResourceUtil.getString2(R.string.tag_mention));
                    break;
                }
                PersonalTagView pt = new PersonalTagView(getContext());
                // The delete handler removes the parent of the clicked view from mTags, so it
                // works only when that parent is a direct child of mTags.
                pt.setOnClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTags.removeView((View) v.getParent());
                    }
                });
                mTags.addView(pt);
                break;
        }
    }

    /**
     * Builds the save request from trimmed field texts on a clone of userEntity and hands it to
     * the presenter, unless a tag is empty.
     */
    private void openNotices() {
        String nickname = mNickname.getText().trim();
        String name = mName.getText().trim();
        String mobile = mMobilephone.getText().trim();
        String wechat = mWechat.getText().trim();
        String address = mDetailAddress.getText().trim();
        boolean male = mMale.isChecked();
        boolean female = mFemale.isChecked();

        UserEntity ue = (UserEntity) userEntity.clone();

        ue.setNickName(nickname);
        ue.setUserName(name);

        // Only male checked gives "1"; every other combination, including neither button checked,
        // gives "2".
        if (male && !female)
            ue.setSex("1");
        else if (!male && female)
            ue.setSex("2");
        else ue.setSex("2");
        ue.setContactMobile(mobile);
        ue.setWechatNo(wechat);
        ue.setDetailAddress(address);

        // An existing label list is emptied and refilled in on-screen tag order; a missing one is
        // created and attached first.
        List<LabelEntity> labels = ue.getLabelList();
        if (labels == null) {
            labels = new ArrayList<>();
            ue.setLabelList(labels);
        } else
            labels.clear();

        // Any empty tag aborts the whole save with a message and sends nothing; with tags "a", "",
        // "b" the loop stops at index 1.
        for (int i = 0, n = mTags.getChildCount(); i < n; i++) {
            String description = ((PersonalTagView) mTags.getChildAt(i)).getText();
            if (TextUtils.isEmpty(description)) {
                showMessage(ResourceUtil.getString2(R.string.tag_cannot_be_null));
                return;
            }
            LabelEntity label = new LabelEntity();
            label.setLabelName(description);
            labels.add(label);
        }

        presenter.saveUserInfo(getContext(), ue);

    }


    @Override
    public void showUserInfo(UserEntity ue) {
        // Only non-empty values overwrite a field, so missing values leave the current text in
        // place.
        if (!TextUtils.isEmpty(ue.getNickName()))
            mNickname.setDescription(ue.getNickName());
        if (!TextUtils.isEmpty(ue.getUserName()))
            mName.setDescription(ue.getUserName());

        if (!TextUtils.isEmpty(ue.getSex())) {
            // A sex value other than "1" or "2" leaves both radio buttons as they were.
            switch (ue.getSex()) {
                case "1":
                    mMale.setChecked(true);
                    break;
                case "2":
                    mFemale.setChecked(true);
                    break;
            }
        }

        if (!TextUtils.isEmpty(ue.getContactMobile()))
            mMobilephone.setDescription(ue.getContactMobile());
        if (!TextUtils.isEmpty(ue.getWechatNo()))
            mWechat.setDescription(ue.getWechatNo());

        // May start a location lookup when the user has no area names.
        showAddress(ue);

        if (!TextUtils.isEmpty(ue.getDetailAddress()))
            mDetailAddress.setDescription(ue.getDetailAddress());

        // Tag views are added to whatever mTags already holds; existing children are not removed
        // first.
        List<LabelEntity> labels = ue.getLabelList();
        if (labels == null)
            return;
        for (LabelEntity label : labels) {
            PersonalTagView ptv = new PersonalTagView(getContext());
            if (!TextUtils.isEmpty(label.getLabelName()))
                ptv.setDescription(label.getLabelName());
            ptv.setOnClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTags.removeView((View) v.getParent());
                }
            });
            mTags.addView(ptv);
        }
    }

    /**
     * Concatenates the non-empty names with no separator, e.g. "Hubei", "Wuhan", "Hongshan" gives
     * "HubeiWuhanHongshan". If all three are empty, a location lookup starts instead.
     */
    private void showAddress(UserEntity ue) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(ue.getProvinceName()))
            sb.append(ue.getProvinceName());
        if (!TextUtils.isEmpty(ue.getCityName()))
            sb.append(ue.getCityName());
        if (!TextUtils.isEmpty(ue.getCountyName()))
            sb.append(ue.getCountyName());

        if (!TextUtils.isEmpty(sb.toString())) {
            mAddress.setDescription(sb.toString());
        }else {
            locateAddress();
        }
    }


    @Override
    public void setEditingEnabled(boolean editing) {
        // The enabled state and the background are switched together, so a disabled button also
        // looks inactive.
        mSave.setEnabled(editing);
        if (editing)
            mSave.setBackgroundResource(R.drawable.selector_bottom_btn_red);
        else
            mSave.setBackgroundResource(R.color.background);
    }

    @Override
    public void disableEditing() {
        // Leaves the screen through the base activity's goBack.
        getBaseActivity().goBack();
    }

    /**
     * Without network it shows a message and hides the loading indicator. Otherwise it starts
     * location updates and, on the first non-null fix that has all three names, stores them and
     * resolves their codes by exact name; an exception while starting only hides the loading
     * indicator.
     */
    private void locateAddress() {
        if (!NetWorkUtil.isNetworkAvailable()) {
            showMessage(ResourceUtil.getString2(R.string.please_check_net));
            hideLoading();
        } else {
            try {
                BaiDuUtils.startLocation(new BDLocationListener() {

                    @Override
                    public void onReceiveLocation(BDLocation location) {
                        if (location != null) {
                            String p = location.getProvince();
                            String c = location.getCity();
                            String d = location.getDistrict();
                            // Stops updates once a fix arrives, so the listener handles only one
                            // result.
                            BaiDuUtils.stopLocation();

                            if (!TextUtils.isEmpty(p) && !TextUtils.isEmpty(c) && !TextUtils.isEmpty(d)) {
                                province = p;
                                district = d;
                                city = c;
                                mAddress.setDescription(p + city + d);
                                userEntity.provinceName = p;
                                userEntity.cityName = c;
                                userEntity.countyName = d;
                                SqlLiteDownloadProvider provider = SqlLiteDownloadProvider.getInstance(DownloadManager.getInstance());
                                List<AreaInfoBean> provinces = provider.queryAreas(null, "_name = ?", new String[]{province}, null, null, null);
                                // If several rows share the name, the last row's id wins; if none
                                // match, the earlier code stays unchanged.
                                for (AreaInfoBean infoBean : provinces) {
                                    provinceCode = String.valueOf(infoBean.getId());
                                    userEntity.provinceNo = provinceCode;
                                }

                                List<AreaInfoBean> citys = provider.queryAreas(null, "_name = ?", new String[]{city}, null, null, null);
                                for (AreaInfoBean cityInfoBean : citys) {
                                    cityCode = String.valueOf(cityInfoBean.getId());
                                    userEntity.cityNo = cityCode;
                                }
                                List<AreaInfoBean> districts = provider.queryAreas(null, "_name = ?", new String[]{district}, null, null, null);
                                for (AreaInfoBean districtInfoBean : districts) {
                                    countyCode = String.valueOf(districtInfoBean.getId());
                                    userEntity.countyNo = countyCode;
                                }
                                // The names are non-empty now, so showAddress displays them and
                                // does not start another lookup.
                                showAddress(userEntity);
                            } else {
                                showMessage(ResourceUtil.getString2(R.string.location_failed));
                            }
                            // Reached only for a non-null location.
                            hideLoading();
                        }
                    }
                });
            } catch (Exception e) {
                hideLoading();
            }
        }
    }
}
