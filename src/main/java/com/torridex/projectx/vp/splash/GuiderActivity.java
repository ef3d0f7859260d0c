/*
 * Shows the introductory guide screen as a full-screen activity that hosts one GuiderFragment in
 * an empty frame container. If App already holds a token, it opens MainActivity and finishes
 * instead. The layout id, container id and fragment to add are handed to NoTitleBaseActivity
 * through the overridden hooks. startSplashTask runs SplashTask and, once it completes, may import
 * area data before opening LRDActivity.
 */
package com.torridex.projectx.vp.splash;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.torridex.projectx.R;
import com.torridex.projectx.aysnctask.SplashTask;
import com.torridex.projectx.core.App;
import com.torridex.projectx.core.NoTitleBaseActivity;
import com.torridex.projectx.utils.ActivityUtils;
import com.torridex.projectx.utils.SharedPreferencesUtil;
import com.torridex.projectx.utils.initProvinceUtils;
import com.torridex.projectx.vp.lrd.LRDActivity;
import com.torridex.projectx.vp.main.MainActivity;

public class GuiderActivity extends NoTitleBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so the title and
        // full-screen settings are applied before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // A stored token means the user is already signed in: skip the guide
        if (!TextUtils.isEmpty(App.getInstance().getToken())) {
            ActivityUtils.startActivity(this, MainActivity.class);
            this.finish();
        }

    }

    /**
     * Runs SplashTask and waits for its onInitComplete callback. The callback then reads the
     * "first_install" preference, imports province data on a first install, opens LRDActivity and
     * finishes this activity.
     */
    private void startSplashTask() {
        new SplashTask(new SplashTask.SplashInitData() {

            @Override
            public void onInitComplete() {
                // A missing "first_install" key reads as true, so a fresh install takes the import
                // branch.
                if (SharedPreferencesUtil.getBoolean(App.getInstance().getApplicationContext(),
                        "first_install", true)) {
                    initProvinceUtils.importAreasFromAssets();
                    startActivity(new Intent(GuiderActivity.this, LRDActivity.class));
                } else {
                    startActivity(new Intent(GuiderActivity.this, LRDActivity.class));
                }
                // Finishing removes this activity from the back stack, so pressing back in
                // LRDActivity does not return here.
                finish();
            }
        }).execute();
    }

    @Override
    protected int getBarType() {
        return 3;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initFragments() {
        // GuiderFragment is the only fragment added. It supplies the image pager and the login and
        // register buttons.
        addFragment(GuiderFragment.class, null);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getContainerId() {
        // This id must exist inside framelayout_empty_container, because the fragment is placed
        // into it.
        return R.id.fl_fragment_container;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.framelayout_empty_container;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onViewsReady() {

    }

    @Override
    public void onDataReady() {

    }


}
