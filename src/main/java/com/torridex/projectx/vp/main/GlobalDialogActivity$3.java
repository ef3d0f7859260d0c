package com.torridex.projectx.vp.main;

import android.view.View;

import com.torridex.projectx.event.UpgradeEvent;
import com.torridex.projectx.upgrade.ForceUpdateTask;

/**
 * Upgrade confirm. Passes two URLs to ForceUpdateTask, the result's download URL first and the
 * event URL second.
 */
class GlobalDialogActivity$3 implements View.OnClickListener {
    final GlobalDialogActivity activity;
    final UpgradeEvent event;

    GlobalDialogActivity$3(GlobalDialogActivity activity, UpgradeEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        String downloadUrl = event.getUrl();
        ForceUpdateTask forceUpdateTask = new ForceUpdateTask(activity);
        forceUpdateTask.execute(new String[]{event.getResult().getDownloadUrl(), downloadUrl});
    }
}
