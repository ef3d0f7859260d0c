/*
 * Runs the five-tab main screen, where a RadioGroup picks the tab and the tab's fragment is shown
 * in a FrameLayout through a FragmentStatePagerAdapter that is driven by hand. Each selection may
 * post EventBus events and retint the status bar. onCreate registers for EventBus, starts an
 * upgrade check, loads area data and uploads stored crash logs, and onDestroy undoes the
 * registration and releases the updater. Main-thread event handlers react to token expiry, logout,
 * upgrade requests and jump-to-tab requests. currentTab is shared between initTabs, the radio
 * listener and the handlers.
 */
package com.torridex.projectx.vp.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.systembar.SystemBarHelper;
import com.torridex.greendao.entity.CrashExceptionEntity;
import com.torridex.projectx.R;
import com.torridex.projectx.adapter.HomePagerFragmentAdapter;
import com.torridex.projectx.api.APPErrorReportApi;
import com.torridex.projectx.core.App;
import com.torridex.projectx.core.NoTitleBaseActivity;
import com.torridex.projectx.dbmanager.DatabaseManager;
import com.torridex.projectx.entity.TabEntity;
import com.torridex.projectx.event.CheckUpgradeEvent;
import com.torridex.projectx.event.ExitAppToLoginEvent;
import com.torridex.projectx.event.InvalidTokenIdEvent;
import com.torridex.projectx.event.MainActivityJumpFragmentEvent;
import com.torridex.projectx.event.UpdateMessageFragmentEvent;
import com.torridex.projectx.event.UpdateShoppingCart;
import com.torridex.projectx.event.UpdateShoppingChannelEvent;
import com.torridex.projectx.http.HttpManager;
import com.torridex.projectx.http.ZJSJRequestParams;
import com.torridex.projectx.http.listener.ErrorMessageHttpListener;
import com.torridex.projectx.upgrade.UpdateUtils;
import com.torridex.projectx.utils.ActivityUtils;
import com.torridex.projectx.utils.LoadingDialogUtils;
import com.torridex.projectx.utils.ResourceUtil;
import com.torridex.projectx.utils.ShareUtil;
import com.torridex.projectx.utils.initProvinceUtils;
import com.torridex.projectx.vp.lrd.LRDActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends NoTitleBaseActivity {

    /**
     * Set by ButterKnife.bind in initViews, so these fields are null before that call and after an
     * unbind.
     */
    @BindView(R.id.rb_discovery)
    RadioButton mDiscovery;
    @BindView(R.id.rb_focus)
    RadioButton mFocus;
    @BindView(R.id.rb_shopping)
    RadioButton mShopping;
    @BindView(R.id.rb_message)
    RadioButton mMessage;
    @BindView(R.id.rb_owner)
    RadioButton mOwner;
    @BindView(R.id.rg_main)
    RadioGroup mRadioGroup;
    @BindView(R.id.v_discovery)
    View mDiscoveryPoint;
    @BindView(R.id.v_focus)
    View mFocusPoint;
    @BindView(R.id.v_shopping)
    View mShoppingPoint;
    @BindView(R.id.v_message)
    View mMessagePoint;
    @BindView(R.id.v_owner)
    View mOwnerPoint;
    /**
     * The ViewGroup passed to the adapter, into which each tab's fragment is added.
     */
    @BindView(R.id.fl_main_container)
    FrameLayout mContainer;

    //发现
    public static final short TAB_INDEX_DISCOVERY  = 0;
    //关注
    public static final short TAB_INDEX_FOCUS = 1;
    //购物
    public static final short TAB_INDEX_SHOPPING = 2;
    //消息
    public static final short TAB_INDEX_MESSAGE = 3;
    //我的
    public static final short TAB_INDEX_OWNER = 4;


    public static final int REQUEST_CODE_A = 11;
    public static final int REQUEST_CODE_B = 12;

    /**
     * -1 means no tab has been chosen yet. initTabs sets it to 0, and the radio listener copies
     * the old value into previousTab before each change.
     */
    short currentTab = -1;
    int previousTab = -1;
    private HomePagerFragmentAdapter pagerAdapter;


    /**
     * Built when the activity object is constructed, before onCreate. This array and the two icon
     * arrays are indexed in parallel by the TAB_INDEX constants 0 to 4.
     */
    private String[] tabTitles = new String[]{ResourceUtil.getString2(R.string.discovery), ResourceUtil.getString2(R.string.focus), ResourceUtil.getString2(R.string.shopping), ResourceUtil.getString2(R.string.message), ResourceUtil.getString2
            (R.string.owner)};

    private int[] tabIcons = new int[]{
            R.mipmap.tab_discovery,
            R.mipmap.tab_focus,
            R.mipmap.tab_shopping,
            R.mipmap.tab_message,
            R.mipmap.tab_owner

    };
    private int[] tabIconsUnselected = new int[]{
            R.mipmap.tab_discovery_unselected,
            R.mipmap.tab_focus_unselected,
            R.mipmap.tab_shopping_unselected,
            R.mipmap.tab_message_unselected,
            R.mipmap.tab_owner_unselected
    };
    /**
     * Created in initUpdate, or lazily by the upgrade event handler, and released in onDestroy.
     */
    private UpdateUtils updateUtils;

    /***
     * 初始化更新操作
     */
    private void initUpdate() {
        updateUtils = new UpdateUtils(this);
        updateUtils.checkUpgrade();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy, so the onEventMainThread handlers receive
        // events only while the activity exists.
        EventBus.getDefault().register(this);
        initUpdate();
        initProvinceUtils.initAreaData(this);

        reportCrashes();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Relies on onCreate having created updateUtils through initUpdate.
        updateUtils.release();
        LoadingDialogUtils.dismissAll();
        EventBus.getDefault().unregister(this);
        System.gc();

    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initViews() {
        // Fields stay null until this call, and the adapter and tab setup below use mContainer and
        // mRadioGroup, so the bind must come first.
        ButterKnife.bind(this);
        pagerAdapter = new HomePagerFragmentAdapter(this, getSupportFragmentManager());
        initTabs();
    }

    private void initTabs() {
        ArrayList<TabEntity> tabEntities = new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], tabIcons[i], tabIconsUnselected[i]));
        }

        // The listener is attached before the two selectTab calls. Those calls do not check any
        // radio button, so they do not fire it.
        initRadioListener();


        // The owner tab is shown first, which tints the status bar and posts a cart update.
        // Discovery is then made the primary fragment and resets the status bar, so both fragments
        // end up instantiated in the container.
        selectTab(TAB_INDEX_OWNER);
        selectTab(TAB_INDEX_DISCOVERY);

        // selectTab does not track the tab itself, so currentTab is set here.
        currentTab = TAB_INDEX_DISCOVERY;

    }

    private void initRadioListener() {

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                previousTab = currentTab;

                // Checked ids map onto the TAB_INDEX constants. An unknown id changes only
                // previousTab.
                switch (checkedId) {
                    case R.id.rb_discovery:
                        currentTab = TAB_INDEX_DISCOVERY;
                        selectTab(currentTab);

                        break;

                    case R.id.rb_focus:
                        currentTab = TAB_INDEX_FOCUS;

                        selectTab(currentTab);
                        break;

                    case R.id.rb_shopping:
                        currentTab = TAB_INDEX_SHOPPING;
                        selectTab(currentTab);
                        break;
                    case R.id.rb_message:
                        currentTab = TAB_INDEX_MESSAGE;
                        selectTab(currentTab);
                        // Only the message tab posts an extra event on top of what selectTab
                        // posts.
                        EventBus.getDefault().post(new UpdateMessageFragmentEvent());

                        break;


                    case R.id.rb_owner:
                        currentTab = TAB_INDEX_OWNER;
                        selectTab(currentTab);
                        break;
                }
            }
        });

    }

    /**
     * Shows the fragment for the given tab and applies that tab's side effects. It neither checks
     * a radio button nor updates currentTab, so callers do that.
     */
    public void selectTab(int tab) {
        showFragment(pagerAdapter, tab, null, mContainer);

        switch (tab) {

            case TAB_INDEX_SHOPPING:
                //显示购物车角标
                EventBus.getDefault().post(new UpdateShoppingCart());
                EventBus.getDefault().post(new UpdateShoppingChannelEvent());
                resetStatusBarColor();
                break;

            case TAB_INDEX_OWNER:
                // Only the owner tab uses its own status bar color, and every other tab falls
                // through to resetStatusBarColor.
                SystemBarHelper.tintStatusBar(this, getResources().getColor(R.color.owner_status_color), 0);
                //显示购物车角标
                EventBus.getDefault().post(new UpdateShoppingCart());
                break;
            default:
                resetStatusBarColor();
        }
    }


    /**
     * instantiateItem returns the fragment already held for this position or creates and adds one.
     * setPrimaryItem then makes it primary, giving it menu visibility true and the previous
     * primary false, which MainBaseFragment turns into VISIBLE or GONE. finishUpdate commits the
     * pending transaction. The adapter acts on the fragment object, so 0 is passed as the
     * position.
     */
    public void showFragment(FragmentStatePagerAdapter adapter, int position, Object object, ViewGroup container) {
        Fragment fragment = (Fragment) adapter.instantiateItem(container, position);
        adapter.setPrimaryItem(container, 0, fragment);
        adapter.finishUpdate(container);

    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onClick(View view) {

    }

    /***
     * token过期
     */
    public void onEventMainThread(InvalidTokenIdEvent invalidTokenIdEvent) {
        if (invalidTokenIdEvent != null) {
            // Extra "intent" is always 1. "errorMessage" is added only when the event carries a
            // non-empty token string.
            Intent intent = new Intent(this, GlobalDialogActivity.class);
            intent.putExtra("intent", 1);
            String token = invalidTokenIdEvent.getToken();
            if (!TextUtils.isEmpty(token)) {
                intent.putExtra("errorMessage", token);
            }
            startActivity(intent);
        }
    }


    /***
     * 退出应用,跳转到登陆页面
     */
    public void onEventMainThread(ExitAppToLoginEvent exitAppToLoginEvent) {
        if (exitAppToLoginEvent != null) {
            Intent intent = new Intent(App.getInstance().getApplicationContext(), LRDActivity.class);
            // The login screen is started in a new task before the tracked activities are
            // finished.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            ActivityUtils.finishAllActivities();
        }
    }

    public void onEventMainThread(CheckUpgradeEvent event) {
        // Recreates the updater if it is missing, then runs another upgrade check.
        if (updateUtils == null) {
            updateUtils = new UpdateUtils(this);
        }
        updateUtils.checkUpgrade();
    }

    public void onEventMainThread(MainActivityJumpFragmentEvent event) {
        int tabIndex = event.getTabIndex();
        // Closes the screens above this one before switching tabs.
        ActivityUtils.finishAllExceptMain();
        switch (tabIndex) {
            case TAB_INDEX_DISCOVERY:
                mRadioGroup.findViewById(R.id.rb_discovery).performClick();
                break;
            case TAB_INDEX_FOCUS:
                break;
            case TAB_INDEX_SHOPPING:
                mShopping.performClick();
                break;
            case TAB_INDEX_MESSAGE:
                break;
            case TAB_INDEX_OWNER:
                break;
            default:
                break;
        }
        selectTab(tabIndex);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share result is handed on first, for every request code.
        ShareUtil.onActivityResult2(this, requestCode, resultCode, data);

        // Besides the share answer, only request code 33 is acted on, whatever resultCode is.
        // REQUEST_CODE_A, REQUEST_CODE_B and any other code do nothing here.
        switch (requestCode) {

            case 33:
                //显示购物车角标
                EventBus.getDefault().post(new UpdateShoppingCart());
                break;
        }
    }

    /***
     * 日志上报
     */
    private void reportCrashes() {
        // Nothing is sent when there are no unuploaded crash entries, whether the result is null
        // or empty.
        final List<CrashExceptionEntity> crashExceptionEntityList = DatabaseManager.getInstance(App.getInstance()).loadUnuploadedCrashExceptions();
        if (crashExceptionEntityList != null && crashExceptionEntityList.size() > 0) {
            ZJSJRequestParams params = new ZJSJRequestParams();
            try {
                JSONArray jsonArray = new JSONArray();
                for (CrashExceptionEntity crashExceptionEntity : crashExceptionEntityList) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("iphoneModel", crashExceptionEntity.getAppVersion());
                    String model = crashExceptionEntity.getOsVersion();
                    // Keeps at most 70 characters, so an 85-character OS version string is sent as
                    // its first 70.
                    if (model.length() > 70) {
                        model = model.substring(0, 70);
                    }
                    jsonObject.put("model", model);
                    jsonObject.put("errorMsg", crashExceptionEntity.getExceptionType());
                    jsonObject.put("md5Summary", crashExceptionEntity.getDeviceInfo());
                    jsonObject.put("occurDate", crashExceptionEntity.getMessage());
                    jsonArray.put(jsonObject);
                }
                params.put("logList", jsonArray);
                params.put("tokenId", App.getInstance().getToken());
                // The loaded entries are handed to the response listener together with the signed
                // request.
                APPErrorReportApi appErrorReportApi = new APPErrorReportApi(MainActivity.this, params, new ErrorMessageHttpListener(crashExceptionEntityList));
                HttpManager.getInstance().sendSigned(appErrorReportApi);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
