package com.torridex.projectx.vp.main;

import android.content.Intent;
import android.view.View;

import com.torridex.projectx.core.App;
import com.torridex.projectx.utils.AccountUtils;
import com.torridex.projectx.utils.ActivityUtils;
import com.torridex.projectx.vp.lrd.LRDActivity;

/**
 * Login-required confirm. Opens the login screen in a new task, clears the cached account, then
 * finishes every activity, in that order.
 */
class GlobalDialogActivity$1 implements View.OnClickListener
{
    final GlobalDialogActivity activity;

    GlobalDialogActivity$1(GlobalDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.dismiss();
        Intent intent = new Intent(App.getInstance(), LRDActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        AccountUtils.clearAccountCache();
        ActivityUtils.finishAllActivities();
    }
}
