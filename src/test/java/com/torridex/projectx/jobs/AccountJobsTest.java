/*
 * Drives the account screens through their real views and checks the results in the app (started
 * Intents, toasts, dialogs, App's token) and on the stub server (tokens, SMS codes, follow
 * counts). The server, context(), PHONE, PASSWORD, loginAs, findText and serverAnswer come from
 * JobTestBase. Tests type into EditTexts and tap through click, so posted work runs, then wait
 * with AppHost or the helpers at the bottom. Waiting on a start consumes its Intent, and
 * toastShown clears toasts, so each check sees only what happened after the one before.
 */
package com.torridex.projectx.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torridex.projectx.AppHost;
import com.torridex.projectx.R;
import com.torridex.projectx.core.App;
import com.torridex.projectx.downloader.DownloadManager;
import com.torridex.projectx.downloader.SqlLiteDownloadProvider;
import com.torridex.projectx.entity.UserEntity;
import com.torridex.projectx.event.ExitAppToLoginEvent;
import com.torridex.projectx.repository.DefaultPresenterCallBack;
import com.torridex.projectx.repository.user.DaggerUserDSComponent;
import com.torridex.projectx.utils.AccountUtils;
import com.torridex.projectx.utils.SharedPreferencesUtil;
import com.torridex.projectx.vp.lrd.LRDActivity;
import com.torridex.projectx.vp.lrd.login.AccountIsClosedFragment;
import com.torridex.projectx.vp.lrd.recommend.RecommendActivity;
import com.torridex.projectx.vp.findpwd.FindPwdActivity;
import com.torridex.projectx.vp.gooddetail.GoodDetailActivity;
import com.torridex.projectx.vp.main.GlobalDialogActivity;
import com.torridex.projectx.vp.main.MainActivity;
import com.torridex.projectx.vp.setting.SettingActivity;
import com.torridex.projectx.vp.splash.GuiderActivity;
import com.torridex.projectx.vp.splash.SplashActivity;
import com.torridex.projectx.widget.dialog.NormalDialog;
import com.torridex.projectx.widget.dialog.PhoneAlreadyRegisterDialog;
import com.torridex.projectx.widget.dialog.TipDialog;


import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

/** Start-up, account and session. */
public class AccountJobsTest extends JobTestBase {

    /** Phone and password on the login screen lead to MainActivity and a stored token. */
    @Test
    public void loginWithPhoneAndPassword() throws Exception {
        // ToUi 0 opens LRDActivity on its login page.
        Intent intent = new Intent(context(), LRDActivity.class).putExtra("ToUi", 0);
        LRDActivity activity = AppHost.launch(LRDActivity.class, intent);
        ((EditText) activity.findViewById(R.id.et_login_phone)).setText(PHONE);
        ((EditText) activity.findViewById(R.id.et_login_pwd)).setText(PASSWORD);
        activity.findViewById(R.id.tv_login_login).performClick();
        Intent next = AppHost.waitForStartedActivity(10000);
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The stored token must be the one the server issued for this phone.
        assertEquals(server.tokenFor(PHONE), App.getInstance().getToken());
    }

    /** The next login screen fills in the last account and lists it once under "more", after two logins. */
    @Test
    public void loginScreenOffersSavedAccount() throws Exception {
        // Two logins with the same account, so a saved list that kept duplicates would fail the
        // count of one below.
        for (int i = 0; i < 2; i++) {
            login(AppHost.launch(LRDActivity.class, null), PHONE, PASSWORD);
            assertNotNull(waitForStarted(MainActivity.class));
        }
        LRDActivity again = AppHost.launch(LRDActivity.class, null);
        EditText phone = again.findViewById(R.id.et_login_phone);
        assertEquals(PHONE, phone.getText().toString());
        // The field is emptied first so that picking from the list visibly fills it again.
        phone.setText("");
        click(again.findViewById(R.id.cb_fragment_login_more));
        ListView list = again.findViewById(R.id.lv_fragment_login_showPhone);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(1, list.getAdapter().getCount());
        // The item view is built from the adapter, because the list has not been laid out.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals(PHONE, phone.getText().toString());
        assertEquals(View.GONE, list.getVisibility());
    }

    /** On a first run the launcher imports the areas of city.txt, then opens the guide. */
    @Test
    public void firstRunImportsAreasAndOpensGuide() throws Exception {
        // a fresh install: "first_install" not yet false and an empty area table
        SharedPreferencesUtil.putBoolean2(context(), "first_install", true);
        SqlLiteDownloadProvider areas = SqlLiteDownloadProvider.getInstance(DownloadManager.getInstance());
        // Emptying the area table means the launcher must import again.
        areas.clearAreas();
        SplashActivity splash = AppHost.launch(SplashActivity.class, null);
        Intent next = AppHost.waitForStartedActivity(10000);
        assertNotNull(next);
        assertEquals(GuiderActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // A non-empty table proves the import ran before the guide opened.
        assertTrue(areas.countAreas() > 0);
        // The default true means only a stored false passes.
        assertFalse(SharedPreferencesUtil.getBoolean(context(), "first_install", true));
    }

    /** The guide's buttons open the register (ToUi 1) and login (ToUi 0) screens. */
    @Test
    public void guideButtonsOpenRegisterAndLogin() throws Exception {
        GuiderActivity guide = AppHost.launch(GuiderActivity.class, null);
        click(guide.findViewById(R.id.bt_splash_register));
        Intent next = AppHost.waitForStartedActivity(5000);
        assertEquals(LRDActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("ToUi", -1));
        click(guide.findViewById(R.id.bt_splash_login));
        // The register Intent was already consumed, so this wait sees only the login start.
        next = AppHost.waitForStartedActivity(5000);
        assertEquals(LRDActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("ToUi", -1));
    }

    /** Back on the guide closes every open screen, not only the guide. */
    @Test
    public void backOnGuideClosesAllScreens() throws Exception {
        LRDActivity login = AppHost.launch(LRDActivity.class, null);
        // The guide is launched on top of a login screen, so the check below covers a screen other
        // than the guide.
        GuiderActivity guide = AppHost.launch(GuiderActivity.class, null);
        guide.onBackPressed();
        assertTrue(guide.isFinishing());
        assertTrue(login.isFinishing());
    }

    /** With a stored token the guide goes straight on to the main screen. */
    @Test
    public void guideWithTokenOpensMain() throws Exception {
        // With a token stored before launch, the guide forwards at once.
        loginAs(PHONE);
        GuiderActivity guide = AppHost.launch(GuiderActivity.class, null);
        Intent next = AppHost.waitForStartedActivity(5000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    /** A wrong password, an unknown phone and a malformed phone show their errors and stay. */
    @Test
    public void loginRefusesBadInput() throws Exception {
        LRDActivity activity = AppHost.launch(LRDActivity.class,
                new Intent(context(), LRDActivity.class).putExtra("ToUi", 0));
        String error = context().getString(R.string.phone_or_pwd_error);
        // Each bad input must raise its own toast; toastShown clears the previous one in between.
        login(activity, PHONE, "wrong99");
        assertTrue(toastShown(error));
        login(activity, "13900000099", PASSWORD);
        assertTrue(toastShown(error));
        login(activity, "1380000", PASSWORD);
        assertTrue(toastShown(context().getString(R.string.Login_Corrent_phone)));
        // No screen was started by any of the three attempts.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(TextUtils.isEmpty(App.getInstance().getToken()));
    }

    /** A closed account gets the notice, no session, and "exit" signs out and closes it. */
    @Test
    public void closedAccountShowsNoticeAndExits() throws Exception {
        LRDActivity activity = AppHost.launch(LRDActivity.class,
                new Intent(context(), LRDActivity.class).putExtra("ToUi", 0));
        // CLOSED_PHONE is a seeded account marked closed on the server.
        login(activity, CLOSED_PHONE, PASSWORD);
        Intent next = AppHost.waitForStartedActivity(10000);
        assertNotNull(next);
        // The notice is started as an activity, by this class name.
        assertEquals(AccountIsClosedFragment.class.getName(), next.getComponent().getClassName());
        assertTrue(TextUtils.isEmpty(App.getInstance().getToken()));
        ExitListener exit = new ExitListener();
        // Registered before following the notice so that the exit event is caught; unregistered in
        // finally so the listener never stays on the default bus for later tests.
        EventBus.getDefault().register(exit);
        try {
            Activity notice = AppHost.follow(next);
            click(notice.findViewById(R.id.bt_account_close_exit));
            assertTrue(AppHost.idleUntil(notice::isFinishing, 10000));
            assertTrue(exit.received);
        } finally {
            EventBus.getDefault().unregister(exit);
        }
    }

    /** Register with the SMS code sent to the phone; the new user goes on to the recommended users. */
    @Test
    public void registerWithSmsCode() throws Exception {
        // A phone that is not seeded on the server, so registering it creates a new account.
        String phone = "13900000009";
        LRDActivity activity = openRegister();
        edit(activity, R.id.et_register_phone, phone);
        edit(activity, R.id.et_register_pwd, "new123");
        requestCode(activity.findViewById(R.id.gv_register_validate), phone);
        ((CheckBox) activity.findViewById(R.id.cb_register_agree)).setChecked(true);
        click(activity.findViewById(R.id.bt_register_register));
        Intent next = AppHost.waitForStartedActivity(10000);
        assertNotNull(next);
        assertEquals(RecommendActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(server.tokenFor(phone), App.getInstance().getToken());
        assertEquals(phone, AccountUtils.getUser().getAccount());
        // null means the server accepts the new phone with the password chosen at registration.
        assertNull(loginError(phone, "new123"));
    }

    /** The register checks refuse a bad phone, password, code, no agreement and a wrong code. */
    @Test
    public void registerRefusesBadInput() throws Exception {
        String phone = "13900000009";
        LRDActivity activity = openRegister();
        // Each call makes exactly one input bad and expects that input's message: phone, password
        // (twice), code length, then the missing agreement.
        assertRegisterRefused(activity, "12345678901", "new123", "123456", true, R.string.Login_Corrent_phone);
        assertRegisterRefused(activity, phone, "new", "123456", true, R.string.register_pwd_format_error);
        assertRegisterRefused(activity, phone, "new_123", "123456", true, R.string.register_pwd_format_error);
        assertRegisterRefused(activity, phone, "new123", "123", true, R.string.register_Validate_lenth);
        assertRegisterRefused(activity, phone, "new123", "123456", false, R.string.register_please_agree);
        // all checks pass, but the server refuses a code it never sent
        fillRegister(activity, phone, "new123", "000000", true);
        click(activity.findViewById(R.id.bt_register_register));
        assertTrue(toastShown("验证码错误"));
        // No token on the server means no account was created.
        assertNull(server.tokenFor(phone));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** A code request sends an SMS to the phone and starts the 60 s countdown. */
    @Test
    public void smsCodeRequestStartsCountdown() throws Exception {
        String phone = "13900000009";
        LRDActivity activity = openRegister();
        edit(activity, R.id.et_register_phone, phone);
        View validate = activity.findViewById(R.id.gv_register_validate);
        TextView button = validate.findViewById(R.id.tv_get_validate);
        requestCode(validate, phone);
        // The server recorded a six-digit code for this phone.
        assertTrue(server.lastSmsCode(phone).matches("\\d{6}"));
        assertTrue(AppHost.idleUntil(() -> button.getText().toString()
                .endsWith(context().getString(R.string.register_time_again_get)), 5000));
        // The button is disabled while the countdown runs.
        assertFalse(button.isEnabled());
        // after 60 s the button offers a new code
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(button.isEnabled());
        assertEquals(context().getString(R.string.register_again_get), button.getText().toString());
    }

    /** A phone that already has an account offers login or password reset (code 129). */
    @Test
    public void smsCodeForRegisteredPhoneOffersLogin() throws Exception {
        LRDActivity activity = openRegister();
        edit(activity, R.id.et_register_phone, PHONE);
        View validate = activity.findViewById(R.id.gv_register_validate);
        click(validate.findViewById(R.id.tv_get_validate));
        assertTrue(AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof PhoneAlreadyRegisterDialog
                && ShadowDialog.getLatestDialog().isShowing(), 10000));
        // No SMS was sent for a phone that already has an account.
        assertNull(server.lastSmsCode(PHONE));
        // The button stays enabled because no countdown started.
        assertTrue(validate.findViewById(R.id.tv_get_validate).isEnabled());
        // "forgot password" opens the reset with this phone filled in
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_phone_already_register_forget));
        Intent next = AppHost.waitForStartedActivity(5000);
        assertEquals(FindPwdActivity.class.getName(), next.getComponent().getClassName());
        Activity findPwd = AppHost.follow(next);
        assertEquals(PHONE, ((EditText) findPwd.findViewById(R.id.et_fp_phone)).getText().toString());
    }

    /** Ticking a recommended user and "finish" follows that user and opens the main screen. */
    @Test
    public void followRecommendedUsers() throws Exception {
        loginAs(OTHER_PHONE);
        // The follow count is read from the server before the change.
        int before = serverData(OTHER_PHONE, "space/my").get("attentionNum").getAsInt();
        RecommendActivity activity = AppHost.launch(RecommendActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.rv_recommend_list);
        assertTrue(AppHost.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 10000));
        // A RecyclerView creates its item views only when laid out, so it is measured and laid out
        // by hand before getChildAt(0).
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        click(list.getChildAt(0).findViewById(R.id.bt_item_recommend_attention));
        click(activity.findViewById(R.id.bt_recommend_finish));
        Intent next = AppHost.waitForStartedActivity(10000);
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The server must count exactly one more followed user.
        assertEquals(before + 1, serverData(OTHER_PHONE, "space/my").get("attentionNum").getAsInt());
    }

    /** "forgot password" checks the SMS code, sets the new password and returns to login. */
    @Test
    public void resetForgottenPassword() throws Exception {
        LRDActivity login = AppHost.launch(LRDActivity.class,
                new Intent(context(), LRDActivity.class).putExtra("ToUi", 0));
        click(login.findViewById(R.id.tv_login_findpwd));
        Intent next = AppHost.waitForStartedActivity(5000);
        assertEquals(FindPwdActivity.class.getName(), next.getComponent().getClassName());
        Activity findPwd = AppHost.follow(next);
        edit(findPwd, R.id.et_fp_phone, PHONE);
        requestCode(findPwd.findViewById(R.id.gv_fp_validate), PHONE);
        setNewPassword(findPwd, "new456", "new456");
        // tv_fp_login appears only once the reset has succeeded.
        assertTrue(AppHost.idleUntil(() -> findPwd.findViewById(R.id.tv_fp_login) != null, 10000));
        click(findPwd.findViewById(R.id.tv_fp_login));
        next = AppHost.waitForStartedActivity(5000);
        assertEquals(LRDActivity.class.getName(), next.getComponent().getClassName());
        // The new password now logs in, and the old one is refused.
        assertNull(loginError(PHONE, "new456"));
        assertNotNull(loginError(PHONE, PASSWORD));
    }

    /** A wrong SMS code keeps step 1; two different new passwords are refused at step 2. */
    @Test
    public void resetPasswordRefusesWrongCodeAndMismatch() throws Exception {
        Activity findPwd = AppHost.launch(FindPwdActivity.class, null);
        edit(findPwd, R.id.et_fp_phone, PHONE);
        View validate = findPwd.findViewById(R.id.gv_fp_validate);
        requestCode(validate, PHONE);
        ((EditText) validate.findViewById(R.id.cle_input_validate_code)).setText("000000");
        click(findPwd.findViewById(R.id.bt_fp_next));
        assertTrue(toastShown("验证码错误"));
        // No password field means the screen is still on step 1.
        assertNull(findPwd.findViewById(R.id.et_fp_pwd));
        ((EditText) validate.findViewById(R.id.cle_input_validate_code)).setText(server.lastSmsCode(PHONE));
        setNewPassword(findPwd, "new456", "new789");
        assertTrue(toastShown(context().getString(R.string.passwords_not_match)));
        // No success view, and the old password still works.
        assertNull(findPwd.findViewById(R.id.tv_fp_login));
        assertNull(loginError(PHONE, PASSWORD));
    }

    /** Settings > account security shows the account and changes the password with old + new. */
    @Test
    public void changePasswordWhileLoggedIn() throws Exception {
        loginAs(PHONE);
        Activity findPwd = openModifyPassword();
        EditText phone = findPwd.findViewById(R.id.et_fp_phone);
        assertEquals(PHONE, phone.getText().toString());
        // When logged in, the phone is filled from the account and cannot be edited.
        assertFalse(phone.isEnabled());
        requestCode(findPwd.findViewById(R.id.gv_fp_validate), PHONE);
        // In change mode the first field takes the current password and the second the new one.
        setNewPassword(findPwd, PASSWORD, "new456");
        assertTrue(AppHost.idleUntil(() -> findPwd.findViewById(R.id.tv_fp_login) != null, 10000));
        click(findPwd.findViewById(R.id.tv_fp_login));
        assertTrue(findPwd.isFinishing());
        assertNull(loginError(PHONE, "new456"));
    }

    /** A wrong current password shows the server's error and changes nothing. */
    @Test
    public void changePasswordRefusesWrongOldPassword() throws Exception {
        loginAs(PHONE);
        Activity findPwd = openModifyPassword();
        requestCode(findPwd.findViewById(R.id.gv_fp_validate), PHONE);
        setNewPassword(findPwd, "wrong99", "new456");
        assertTrue(toastShown("原密码错误"));
        // The commit button is enabled again so that the user can retry.
        assertTrue(findPwd.findViewById(R.id.bt_fp_commit).isEnabled());
        assertNull(loginError(PHONE, PASSWORD));
    }

    /** Settings > quit, confirmed, clears the session and the main screen opens login. */
    @Test
    public void logOutFromSettings() throws Exception {
        loginAs(PHONE);
        // Built directly rather than through AppHost, so it is not in AppHost's list and is
        // destroyed in finally.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            quitFromSettings();
            assertTrue(TextUtils.isEmpty(App.getInstance().getToken()));
            assertNull(AccountUtils.getUser());
            assertTrue(main.get().isFinishing());
        } finally {
            main.destroy();
        }
    }

    /** Quitting closes the main screen also after a gone goods' "choose goods" led back to it. */
    @Test
    public void logOutAfterGoneGoodsLedBackToMain() throws Exception {
        loginAs(PHONE);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            // goodsNo names goods that the stub server treats as gone.
            Intent intent = new Intent(context(), GoodDetailActivity.class).putExtra("goodsNo", "G9999");
            Activity detail = AppHost.launch(GoodDetailActivity.class, intent);
            // Runs posts delayed up to 300 ms before waiting for the expired view.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            assertTrue("no expired view", AppHost.idleUntil(() -> detail.findViewById(R.id.tv_choose_commodity) != null, 10000));
            click(detail.findViewById(R.id.tv_choose_commodity));
            // Choosing other goods closes the detail screen and leads back to main.
            assertTrue(detail.isFinishing());
            quitFromSettings();
            assertTrue(main.get().isFinishing());
        } finally {
            main.destroy();
        }
    }

    /** An answer "004" (token no longer valid) asks to log in again and leads to login. */
    @Test
    public void invalidTokenForcesLogin() throws Exception {
        loginAs(PHONE);
        // a login elsewhere starts a new session, so the app's token is no longer valid
        assertNull(loginError(PHONE, PASSWORD));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            // waitForStarted skips any other screens main opens before the dialog screen.
            Intent next = waitForStarted(GlobalDialogActivity.class);
            assertNotNull(next);
            // The type extra selects the login-required notice.
            assertEquals(GlobalDialogActivity.TYPE_LOGIN_REQUIRED, next.getIntExtra(GlobalDialogActivity.EXTRA_TYPE, -1));
            Activity global = AppHost.follow(next);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof TipDialog && dialog.isShowing());
            click(dialog.findViewById(R.id.tv_tip_btn));
            // Confirming the tip leads to login with the session cleared and both screens closing.
            assertNotNull(waitForStarted(LRDActivity.class));
            assertTrue(TextUtils.isEmpty(App.getInstance().getToken()));
            assertTrue(global.isFinishing());
            assertTrue(main.get().isFinishing());
        } finally {
            main.destroy();
        }
    }

    // ---- helpers ----

    /** Settings > quit, confirmed; waits for the login screen. */
    private void quitFromSettings() throws Exception {
        Activity settings = AppHost.launch(SettingActivity.class, null);
        click(settings.findViewById(R.id.tv_setting_quit));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof NormalDialog && dialog.isShowing());
        // The confirm button is found by its label through findText, not by id.
        click(withText(dialog.getWindow().getDecorView(), context().getString(R.string.confirm)));
        assertNotNull(waitForStarted(LRDActivity.class));
    }

    /** Seed user 13800000004, whose account is closed (status "0"). */
    private static final String CLOSED_PHONE = "13800000004";

    /** Receives ExitAppToLoginEvent (EventBus needs a public class with a public onEvent). */
    public static class ExitListener {
        /**
         * Set by onEvent when the exit event is posted.
         */
        boolean received;

        public void onEvent(ExitAppToLoginEvent event) {
            received = true;
        }
    }

    /** Taps a view and lets the main looper run (ButterKnife re-enables clicks through a post). */
    private static void click(View view) {
        view.performClick();
        // Idling after the tap lets posted work, such as re-enabling clicks, run before the next
        // step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void edit(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void login(Activity activity, String phone, String pwd) {
        edit(activity, R.id.et_login_phone, phone);
        edit(activity, R.id.et_login_pwd, pwd);
        click(activity.findViewById(R.id.tv_login_login));
    }

    /** Waits for a toast with this text; clears the toasts, so the next check needs a new one. */
    private static boolean toastShown(String text) {
        // The check passes only if the latest toast has exactly this text within ten seconds.
        boolean shown = AppHost.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
        // Reset even on failure, so a stale toast cannot satisfy a later check.
        ShadowToast.reset();
        return shown;
    }

    /** Taps "get code" on a GetValidate view and types the code the server sent to the phone. */
    private static void requestCode(View validate, String phone) {
        click(validate.findViewById(R.id.tv_get_validate));
        // The code is read from the server, so the test never guesses it.
        assertTrue("no SMS sent", AppHost.idleUntil(() -> server.lastSmsCode(phone) != null, 10000));
        ((EditText) validate.findViewById(R.id.cle_input_validate_code)).setText(server.lastSmsCode(phone));
    }

    /** The login/register screen opened on its register page. */
    private LRDActivity openRegister() {
        // ToUi 1 opens LRDActivity on its register page.
        return AppHost.launch(LRDActivity.class, new Intent(context(), LRDActivity.class).putExtra("ToUi", 1));
    }

    private static void fillRegister(Activity activity, String phone, String pwd, String code, boolean agree) {
        edit(activity, R.id.et_register_phone, phone);
        // The code is typed straight into the field without requesting one.
        edit(activity, R.id.et_register_pwd, pwd);
        ((EditText) activity.findViewById(R.id.gv_register_validate)
                .findViewById(R.id.cle_input_validate_code)).setText(code);
        ((CheckBox) activity.findViewById(R.id.cb_register_agree)).setChecked(agree);
    }

    private void assertRegisterRefused(Activity activity, String phone, String pwd, String code,
                                       boolean agree, int message) {
        fillRegister(activity, phone, pwd, code, agree);
        click(activity.findViewById(R.id.bt_register_register));
        // The expected message also serves as the assertion's failure text.
        assertTrue(context().getString(message), toastShown(context().getString(message)));
    }

    /** Logs in through the app's repository without caching; null when accepted, else the error. */
    private String loginError(String phone, String pwd) {
        // Written by the repository callback and read by the waiting lambda; null means no answer
        // yet.
        AtomicReference<String> result = new AtomicReference<>();
        DaggerUserDSComponent.create().getRepository().login(context(), phone, pwd,
                new DefaultPresenterCallBack<UserEntity>() {
                    @Override
                    public void onSuccess(UserEntity data) {
                        // An empty string marks success, so any answer is non-null.
                        result.set("");
                    }

                    @Override
                    public void onError(String msg) {
                        // The "error" prefix keeps a failure non-empty even when msg is empty.
                        result.set(msg == null ? "error" : "error " + msg);
                    }
                });
        assertTrue("no login answer", AppHost.idleUntil(() -> result.get() != null, 10000));
        // Empty becomes null; a failure returns its message text.
        return result.get().isEmpty() ? null : result.get();
    }

    /** Seed user 阿青, who follows nobody. */
    private static final String OTHER_PHONE = "13800000002";

    /** Goes to step 2 of FindPwdActivity and submits the two password fields. */
    private static void setNewPassword(Activity findPwd, String first, String second) {
        click(findPwd.findViewById(R.id.bt_fp_next));
        // Step 2 has been reached once the password field exists.
        assertTrue("no step 2", AppHost.idleUntil(() -> findPwd.findViewById(R.id.et_fp_pwd) != null, 10000));
        edit(findPwd, R.id.et_fp_pwd, first);
        edit(findPwd, R.id.et_fp_pwd_again, second);
        click(findPwd.findViewById(R.id.bt_fp_commit));
    }

    /** Settings > account security (shows the account) > change password: FindPwdActivity. */
    private Activity openModifyPassword() throws Exception {
        Activity settings = AppHost.launch(SettingActivity.class, null);
        click(settings.findViewById(R.id.ncv_setting_account_security));
        // The security page is shown inside SettingActivity once the account-name view exists.
        assertTrue(AppHost.idleUntil(() -> settings.findViewById(R.id.ect_security_memeber_name) != null, 5000));
        assertEquals(PHONE, ((TextView) settings.findViewById(R.id.ect_security_memeber_name)).getText().toString());
        click(settings.findViewById(R.id.piv_security_modify_pwd));
        Intent next = AppHost.waitForStartedActivity(5000);
        assertEquals(FindPwdActivity.class.getName(), next.getComponent().getClassName());
        // The modifyPwd extra opens FindPwdActivity in change mode, not in reset mode.
        assertTrue(next.getBooleanExtra("modifyPwd", false));
        return AppHost.follow(next);
    }

    /** Follows started activities until one of the class starts; returns its Intent, or null. */
    private static Intent waitForStarted(Class<? extends Activity> cls) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Each pass waits only for the remaining time of one shared ten-second deadline;
            // Intents for other classes are consumed and never followed.
            Intent next = AppHost.waitForStartedActivity(end - System.currentTimeMillis());
            if (next != null && cls.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    private static View withText(View root, String label) {
        View found = findText(root, label);
        assertNotNull("no view showing " + label, found);
        return found;
    }


    /** Calls the stub server directly with the user's token and returns the answer's data. */
    private static JsonObject serverData(String phone, String route) {
        // Returns only the answer's data object for this phone's current token.
        return serverAnswer(server.tokenFor(phone), route).getAsJsonObject("data");
    }
}
