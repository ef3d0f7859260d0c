/*
 * Serves as the splash screen. It shows activity_splash full-screen and starts SplashTask from
 * onCreate. When the task reports completion, it imports area data from assets if "first_install"
 * is true or unset. It then opens GuiderActivity and finishes, leaving GuiderActivity to choose
 * between the guide and MainActivity.
 */
package com.torridex.projectx.vp.splash;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.torridex.projectx.R;
import com.torridex.projectx.aysnctask.SplashTask;
import com.torridex.projectx.core.App;
import com.torridex.projectx.core.NoTitleBaseActivity;
import com.torridex.projectx.utils.SharedPreferencesUtil;
import com.torridex.projectx.utils.initProvinceUtils;

public class SplashActivity extends NoTitleBaseActivity {
    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so these calls precede
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);


        new SplashTask(new SplashTask.SplashInitData() {

            @Override
            public void onInitComplete() {
                // The default of true treats a missing key as a first install.
                if (SharedPreferencesUtil.getBoolean(App.getInstance().getApplicationContext(),
                        "first_install", true)) {
                    initProvinceUtils.importAreasFromAssets();
                }
                    startActivity(new Intent(SplashActivity.this, GuiderActivity.class));
                // Finishing drops the splash screen from the back stack, so back from the guide
                // does not return here.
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

    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View view) {

    }
}
