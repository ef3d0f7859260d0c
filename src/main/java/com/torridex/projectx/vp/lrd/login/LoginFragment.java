/*
 * Login screen: collects a phone number and password, passes them to the presenter, and on a
 * result saves the phone and moves to the next screen. initViews places the title bar under the
 * status bar, focuses the phone field, opens the keyboard after a delay, installs listeners and
 * prefills the last account. Keyboard show and hide events drive animateLoginUp and
 * restoreLoginLayout, which shift the form and shrink or grow the logo; the keyboardShown and
 * loginRaised flags coordinate them. The checkbox opens or closes a list of saved phones loaded
 * from the database. setPresenter must run before the login button is clicked, because onClick
 * calls the presenter directly.
 */
package com.torridex.projectx.vp.lrd.login;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.torridex.commonlibrary.utils.WindowUtils;
import com.torridex.commonlibrary.widget.IntercepteTouchRelativeLayout;
import com.torridex.greendao.entity.LoginPhoneEntity;
import com.torridex.projectx.R;
import com.torridex.projectx.adapter.LoginShowPhoneAdapter;
import com.torridex.projectx.core.App;
import com.torridex.projectx.core.NoTitleBaseFragment;
import com.torridex.projectx.dbmanager.DatabaseManager;
import com.torridex.projectx.entity.UserEntity;
import com.torridex.projectx.utils.ActivityUtils;
import com.torridex.projectx.utils.KeyBoardUtils;
import com.torridex.projectx.utils.ResourceUtil;
import com.torridex.projectx.vp.findpwd.FindPwdActivity;
import com.torridex.projectx.vp.lrd.LRDActivity;
import com.torridex.projectx.vp.lrd.register.RegisterFragment;
import com.torridex.projectx.vp.main.MainActivity;
import com.torridex.projectx.vp.splash.GuiderActivity;
import com.torridex.projectx.widget.ClearEditText;
import com.torridex.projectx.widget.CustumClearEditText;
import com.torridex.projectx.widget.ThumbnailContainerView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LoginFragment extends NoTitleBaseFragment implements LoginContract.View {

    @BindView(R.id.et_login_phone)
    CustumClearEditText mETLoginPhone;
    @BindView(R.id.et_login_pwd)
    ClearEditText mETLoginPwd;
    @BindView(R.id.tv_login_login)
    Button mLogin;
    @BindView(R.id.cb_fragment_login_more)
    CheckBox mCbButton;
    @BindView(R.id.lv_fragment_login_showPhone)
    ListView mShowPhone;
    @BindView(R.id.et_login_phone_parent_parent)
    RelativeLayout mLoginPhoneParent;
    @BindView(R.id.rl_login_parent)
    IntercepteTouchRelativeLayout mParent;
    @BindView(R.id.rl_login_animate)
    LinearLayout mLoginAnimate;
    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.rl_login_title_bar)
    RelativeLayout mTitleBar;
    @BindView(R.id.rl_login_title_bar_left)
    ThumbnailContainerView mTitleBarLeft;
    @BindView(R.id.tv_login_title_bar_title)
    ImageView mTitleBarCenter;
    @BindView(R.id.ll_login_content_frame)
    LinearLayout mContentFrame;

    /**
     * Set through setPresenter or setLoginPresenter, and used only when the login button is
     * clicked.
     */
    private LoginContract.Presenter presenter;
    /**
     * Rebuilt by togglePhoneList each time the saved-phone list opens, and dismissed by the list's
     * item click.
     */
    PopupWindow phonePopup;
    /**
     * Records whether the most recent toggle opened or closed the saved-phone list.
     */
    private boolean phoneListOpen;
    /**
     * Set true by animateLoginUp and false when the keyboard hides. The delayed restore checks it,
     * so a hide quickly followed by a show does not drop the form.
     */
    boolean keyboardShown;
    /**
     * True once animateLoginUp has started its animations and false after restoreLoginLayout. A
     * delayed restore runs only while it is true.
     */
    boolean loginRaised;
    /**
     * Bound to the looper of the thread that constructs the fragment; the delayed restore check is
     * posted here.
     */
    Handler handler = new Handler();
    /**
     * Kept so onDestroy can unregister the keyboard layout listener.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardListener;

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        setLoginPresenter((LoginContract.Presenter) presenter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initViews() {
        // The title bar gets the height from the titlebar_height dimension and a top margin equal
        // to the status bar height. For example, a 24 px status bar starts the bar at y = 24.
        ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtil.getDimensionOffset(R.dimen.titlebar_height));
        RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) params;
        rlParams.topMargin = WindowUtils.getStatusBarHeight((Context) getActivity());
        mTitleBar.setLayoutParams(params);
        //设置EditText的显示方式为自动弹出键盘
        mETLoginPhone.setFocusable(true);
        mETLoginPhone.setFocusableInTouchMode(true);
        mETLoginPhone.requestFocus();
        // Opens the keyboard after 450 ms, once the focused field is laid out. The task runs on
        // the Timer's own thread, not the main thread.
        new Timer().schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) mETLoginPhone.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mETLoginPhone, 0);
            }
        }, 450);
        // Listeners are installed before prefilling, so setting the saved account also runs the
        // phone text watcher.
        addListeners();
        // Prefills the last login account and puts the cursor at its end; an 11-character account
        // sets the selection to 11.
        if (!TextUtils.isEmpty(App.getInstance().getLoginAccount())) {
            mETLoginPhone.setText(App.getInstance().getLoginAccount());
            mETLoginPhone.setSelection(App.getInstance().getLoginAccount().length());
        }
    }

    @Override
    protected void initListeners() {
    }

    @Override
    @OnClick({R.id.tv_login_login, R.id.tv_login_register,
            R.id.tv_login_findpwd, R.id.cb_fragment_login_more, R.id.rl_login_title_bar_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login_login:
                // Before login, closes any open saved-phone list and restores both backgrounds,
                // then passes the trimmed field values to the presenter.
                if (mCbButton.isChecked()) {
                    mCbButton.setChecked(false);
                }
                if (mShowPhone.isShown()) {
                    mShowPhone.setVisibility(View.GONE);
                    mETLoginPhone.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_login_and_register_edittext_style));
                    mLoginPhoneParent.setBackgroundColor(getResources().getColor(R.color.transparent));
                }
                String account = mETLoginPhone.getText().toString().trim();
                String pwd = mETLoginPwd.getText().toString().trim();
                presenter.login(account, pwd);
                break;
            case R.id.tv_login_register:
                getBaseActivity().showFragment(RegisterFragment.class, null);
                break;
            case R.id.tv_login_findpwd:
                ActivityUtils.startActivity(getContext(), FindPwdActivity.class);
                break;
            case R.id.cb_fragment_login_more:
                togglePhoneList();
                break;
            // The title bar's left button opens GuiderActivity, finishes LRDActivity and slides in
            // from the left.
            case R.id.rl_login_title_bar_left: {
                ActivityUtils.startActivity(getActivity(), GuiderActivity.class);
                ActivityUtils.finishActivityOfClass(LRDActivity.class);
                getActivity().overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
            }
            break;
        }
    }

    /**
     * By the time this runs, a click has already flipped the checkbox, so isChecked gives the new
     * state. When opening, it returns early if the list is already shown or no phones are saved.
     * Otherwise it raises the form and moves the outline from the field to its parent, which wraps
     * both the field and the list.
     */
    private void togglePhoneList() {
        if (mCbButton.isChecked()) {
            phoneListOpen = true;
            if (mShowPhone.isShown() || getLoginPhones() == null ||
                    getLoginPhones().size() == 0)
                return;
            animateLoginUp();
            mETLoginPhone.setBackgroundColor(getResources().getColor(R.color.transparent));
            mLoginPhoneParent.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_login_and_register_edittext_style));
            mShowPhone.setVisibility(View.VISIBLE);
            // The phone is read by position from a fresh database load, so it matches the
            // adapter's row only while the stored list is unchanged. setChecked(false) does not
            // fire the click listener, so this handler restores the backgrounds itself rather than
            // relying on togglePhoneList.
            mShowPhone.setOnItemClickListener((parent, view1, position, id) -> {
                String account = getLoginPhones().get(position).getPhone();
                mETLoginPhone.setText(account);
                phonePopup.dismiss();
                mShowPhone.setVisibility(View.GONE);
                mETLoginPhone.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_login_and_register_edittext_style));
                mLoginPhoneParent.setBackgroundColor(getResources().getColor(R.color.transparent));
                mCbButton.setChecked(false);
            });
            mShowPhone.setAdapter(new LoginShowPhoneAdapter(getContext().getApplicationContext(), getLoginPhones()));
            // The popup wraps the list view, matches the phone field's width, is 200 px tall and
            // takes focus.
            phonePopup = new PopupWindow(mShowPhone, mETLoginPhone.getWidth(), 200, true);
            phonePopup.setBackgroundDrawable(new ColorDrawable(0));
            phonePopup.setOutsideTouchable(false);
        } else {
            // Closing hides the list and moves the outline back from the parent to the phone
            // field.
            phoneListOpen = false;
            mShowPhone.setVisibility(View.GONE);
            mETLoginPhone.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_login_and_register_edittext_style));
            mLoginPhoneParent.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
    }

    /**
     * 保存登录账号并跳入主页面（账号停用时跳入停用页面）
     *
     * @param user 用户信息
     */
    @Override
    public void showUserInfo(UserEntity user) {
        // The phone is saved before branching, so it is recorded whatever the account status is.
        LoginPhoneEntity loginPhone = new LoginPhoneEntity();
        loginPhone.setPhone(user.account);
        DatabaseManager.getInstance(App.getInstance()).saveLoginPhone(loginPhone);
        // Status "1" goes to the main screen and finishes the login and guide activities, so Back
        // does not return to them. Any other status hides the loading indicator and opens the
        // closed-account screen.
        if ("1".equals(user.getStatus())) {
            ActivityUtils.startActivity(getContext(), MainActivity.class);
            ActivityUtils.finishActivityOfClass(LRDActivity.class);
            ActivityUtils.finishActivityOfClass(GuiderActivity.class);
        } else {
            hideLoading();
            ActivityUtils.startActivity(getActivity(), AccountIsClosedFragment.class);
        }
    }

    public void setLoginPresenter(LoginContract.Presenter presenter) {
        this.presenter = presenter;
    }

    private void addListeners() {
        // Any edit to the phone number clears the password first.
        mETLoginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mETLoginPwd.setText("");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The phone watcher enables the login button only while the password field has
                // text.
                if (mETLoginPwd.getText().toString().toString().length() > 0) {
                    mLogin.setTextColor(getActivity().getResources().getColor(R.color.white));
                    mLogin.setClickable(true);
                    mLogin.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.shape_login_and_register_button_press));
                } else {
                    mLogin.setTextColor(getActivity().getResources().getColor(R.color.Color_7FFFFFFF));
                    mLogin.setClickable(false);
                    mLogin.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.shape_login_and_register_button_normal));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mETLoginPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button is enabled when the password is non-empty, or when the password is
                // empty but the trimmed phone is not.
                if (!TextUtils.isEmpty(s.toString())) {
                    mLogin.setTextColor(getActivity().getResources().getColor(R.color.white));
                    mLogin.setClickable(true);
                    mLogin.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.shape_login_and_register_button_press));
                } else {
                    if (!TextUtils.isEmpty(mETLoginPhone.getText().toString().trim())) {
                        mLogin.setTextColor(getActivity().getResources().getColor(R.color.white));
                        mLogin.setClickable(true);
                        mLogin.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.shape_login_and_register_button_press));
                    } else {
                        mLogin.setTextColor(getActivity().getResources().getColor(R.color.Color_7FFFFFFF));
                        mLogin.setClickable(false);
                        mLogin.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.shape_login_and_register_button_normal));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Gaining or losing focus on the password field closes the saved-phone list.
        mETLoginPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (mCbButton.isChecked()) {
                    mCbButton.setChecked(false);
                }
                if (mShowPhone.isShown()) {
                    mShowPhone.setVisibility(View.GONE);
                    mETLoginPhone.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_login_and_register_edittext_style));
                    mLoginPhoneParent.setBackgroundColor(getResources().getColor(R.color.transparent));
                }
            }
        });
        // On hide, restoring waits 230 ms. If the keyboard reappears in that window,
        // animateLoginUp sets keyboardShown back to true and the restore is skipped.
        keyboardListener = KeyBoardUtils.addLayoutListener(getActivity(), new KeyBoardUtils.OnResultCallBack() {
            @Override
            public void onKeyBoardHidden() {
                keyboardShown = false;
                handler.postDelayed(new Runnable() {
                    public void run() {
                        if (!keyboardShown && loginRaised)
                            restoreLoginLayout();
                    }
                }, 230);
            }

            @Override
            public void onKeyBoardShown(int keyBoardHeight) {
                // Runs on every show event, even when the form is already raised.
                animateLoginUp();
            }
        });
    }

    /**
     * Slides the form and content back to translation 0 over 200 ms and grows the logo through
     * 0.5, 0.7 and 1. The logo reappears and the title image hides as the animation starts.
     */
    final void restoreLoginLayout() {
        loginRaised = false;
        mLoginAnimate.animate().translationY(0).setDuration(200).start();
        mContentFrame.animate().translationY(0).setDuration(200).start();
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleYAnim = ObjectAnimator
                .ofFloat(mIvLogo, "scaleY", 0.5f, 0.7f, 1f)
                .setDuration(200);
        ObjectAnimator scaleXAnim = ObjectAnimator
                .ofFloat(mIvLogo, "scaleX", 0.5f, 0.7f, 1f)
                .setDuration(200);
        animatorSet.playTogether(scaleYAnim, scaleXAnim);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mIvLogo.setVisibility(View.VISIBLE);
                mTitleBarCenter.setVisibility(View.INVISIBLE);
            }
        });
        animatorSet.start();
    }

    final void animateLoginUp() {
        keyboardShown = true;
        // Moves the form up by the sum of two dimensions; values of 128 px and 96 px would give
        // -224 px. The content frame moves up by DIMEN_110_0PX.
        int animY = -(ResourceUtil.getDimensionOffset(R.dimen.DIMEN_128_0PX) + ResourceUtil.getDimensionOffset(R.dimen.titlebar_height));
        mLoginAnimate.animate().translationY(animY).setDuration(250).start();
        mContentFrame.animate().translationY(-ResourceUtil.getDimensionOffset(R.dimen.DIMEN_110_0PX)).setDuration(250).start();
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleYAnim = ObjectAnimator
                .ofFloat(mIvLogo, "scaleY", 1f, 0.7f, 0.5f)
                .setDuration(250);
        ObjectAnimator scaleXAnim = ObjectAnimator
                .ofFloat(mIvLogo, "scaleX", 1f, 0.7f, 0.5f)
                .setDuration(250);
        animatorSet.playTogether(scaleYAnim, scaleXAnim);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mIvLogo.setVisibility(View.INVISIBLE);
                mTitleBarCenter.setVisibility(View.VISIBLE);
            }
        });
        animatorSet.start();
        // Set as soon as the animations start, not when they finish.
        loginRaised = true;
    }

    public List<LoginPhoneEntity> getLoginPhones() {
        List<LoginPhoneEntity> loginPhones = DatabaseManager.getInstance(App.getInstance()).loadLoginPhones();
        // Returns the loaded list, or null if the load returned null; callers check for both null
        // and empty.
        return loginPhones == null ? null : loginPhones;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the keyboard listener, so its callbacks stop reaching this fragment's views
        // after it is destroyed.
        if (keyboardListener != null)
            KeyBoardUtils.removeLayoutListener(keyboardListener);
    }
}
