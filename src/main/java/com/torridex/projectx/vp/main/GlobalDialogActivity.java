/*
 * Shows a blocking tip dialog chosen by an int extra. The choices are a login-required prompt, a
 * force-upgrade notice filled in later from an event, or an exit notice; without the extra, no
 * dialog is shown. onCreate creates and shows the dialog first and then configures it per type, so
 * the per-type settings are applied to an already visible dialog. For upgrades the activity
 * registers for sticky events and fills the dialog when an upgrade event arrives on the main
 * thread. onDestroy dismisses the dialog and unregisters from the event bus.
 */
package com.torridex.projectx.vp.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.torridex.commonlibrary.utils.UIUtils;
import com.torridex.projectx.R;
import com.torridex.projectx.core.App;
import com.torridex.projectx.core.NoTitleBaseActivity;
import com.torridex.projectx.event.UpgradeEvent;
import com.torridex.projectx.upgrade.ForceUpdateTask;
import com.torridex.projectx.utils.AccountUtils;
import com.torridex.projectx.utils.ActivityUtils;
import com.torridex.projectx.utils.ResourceUtil;
import com.torridex.projectx.vp.lrd.LRDActivity;
import com.torridex.projectx.widget.dialog.TipDialog;

import de.greenrobot.event.EventBus;

public class GlobalDialogActivity extends NoTitleBaseActivity {

  public final static int TYPE_NONE = -1;
  public final static int TYPE_LOGIN_REQUIRED = 1;
  public final static int TYPE_UPGRADE = 2;//强制升级
  public final static int TYPE_EXIT = 3;
  /**
   * The extra key under which callers pass one of the TYPE_ values. A missing extra reads as -1,
   * which equals TYPE_NONE, so nothing is created.
   */
  public final static String EXTRA_TYPE = "intent";

  @Override public void onClick(View view) {

  }

  TipDialog          dialog;

  @Override protected void parseIntent(Intent intent) {

  }

  @Override protected int getLayoutResourceId() {
    return R.layout.activity_exit;
  }

  @Override protected void initData() {

  }

  @Override protected void initViews() {

  }

  @Override protected void initEvents() {
  }

  @Override public void hideLoading() {

  }

  @Override public void showLoading() {

  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_exit);
    ButterKnife.bind(this);
    int extraType = getIntent().getIntExtra(EXTRA_TYPE, -1);
    if (extraType != TYPE_NONE) {
      dialog = new TipDialog(this);
      if (dialog.isShowing()) {
        dialog.dismiss();
        dialog.show();
      } else {
        dialog.show();
      }
      dialog.setCanceledOnTouchOutside(false);
    }

    // Any type other than these three (and other than TYPE_NONE) still shows a dialog, but none of
    // the title, content or confirm settings below are applied to it.
    switch (extraType) {
      case TYPE_LOGIN_REQUIRED:
        String errorMessage = getIntent().getStringExtra("errorMessage");
        dialog.setTitle(getString(R.string.mention));
        if (!TextUtils.isEmpty(errorMessage)) {
          dialog.setContent(errorMessage);
        } else {
          dialog.setContent(getString(R.string.login_mention));
        }
        dialog.hideCloseButton();
        dialog.setCancelable(false);
        dialog.setConfirmButton(getString(R.string.login), new LoginClickListener(this));
        break;
      case TYPE_UPGRADE:
        dialog.setCancelable(false);
        // Sticky registration also delivers an upgrade event that was posted before this activity
        // started, so the notice fills in even when the event arrived first.
        EventBus.getDefault().registerSticky(this);
        break;
      case TYPE_EXIT:
        String title = getIntent().getStringExtra("title");
        String content = getIntent().getStringExtra("content");
        // The title and content are set only when the content is non-empty; in that case an empty
        // title falls back to the mention string.
        if (!TextUtils.isEmpty(content)) {
          if (TextUtils.isEmpty(title))
            title = getString(R.string.mention);
          dialog.setTitle(title);
          dialog.setContent(content);
        }
        dialog.hideCloseButton();
        dialog.setCancelable(false);
        dialog.setConfirmButton(getString(R.string.exit), new ExitClickListener(this));
        break;
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    UIUtils.dismissDialog(dialog);
    EventBus.getDefault().unregister(this);
  }

  /**
   * This handler only receives events while the activity is registered, which happens only for
   * TYPE_UPGRADE, so the dialog has already been created. The confirm button hands the event on to
   * the download step.
   */
  public void onEventMainThread(final UpgradeEvent event) {
    dialog.setTitle(ResourceUtil.getString2(R.string.mention));
    dialog.setContent(
        ResourceUtil.getFormattedString(R.string.upgrade_mention, event.getResult().getVersionName()));
    dialog.hideCloseButton();
    dialog.setConfirmButton(ResourceUtil.getString2(R.string.iknow), new UpgradeClickListener(this, event));
  }

  static class LoginClickListener implements View.OnClickListener
  {
    final GlobalDialogActivity activity;

    LoginClickListener(GlobalDialogActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View view) {
      // Dismisses the dialog, opens the login screen as a new task, then clears the cached account
      // and calls ActivityUtils.finishAllActivities, in that order.
      activity.dialog.dismiss();
      Intent intent = new Intent(App.getInstance(), LRDActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      activity.startActivity(intent);
      AccountUtils.clearAccountCache();
      ActivityUtils.finishAllActivities();
    }
  }

  static class ExitClickListener implements View.OnClickListener { final GlobalDialogActivity activity;

    ExitClickListener(GlobalDialogActivity activity) {
      this.activity = activity;
    }

    @Override public void onClick(View v) {
      activity.dialog.dismiss();
    }
  }

  static class UpgradeClickListener implements View.OnClickListener {
    final GlobalDialogActivity activity;
    final UpgradeEvent event;

    UpgradeClickListener(GlobalDialogActivity activity, UpgradeEvent event) {
      this.activity = activity;
      this.event = event;
    }

    @Override
    public void onClick(View v) {
      activity.dialog.dismiss();
      String downloadUrl = event.getUrl();
      ForceUpdateTask forceUpdateTask = new ForceUpdateTask(activity);
      // The task receives two strings: first the download address from the event's result, then
      // the event's own url.
      forceUpdateTask.execute(new String[]{event.getResult().getDownloadUrl(), downloadUrl});
    }
  }
}
