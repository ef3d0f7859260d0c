/*
 * Custom LinearLayout that pairs a code input with a button that requests a verification code and
 * then shows a countdown. The constructor reads styled attributes into fields, then initView
 * inflates the layout and runs injection, which fills presenter. A tap disables the button and
 * calls presenter.sendCode; the presenter then drives the view back through setState,
 * setValidateText, setEnabledState, showMessage and the loading dialog. Callers pass the phone
 * number, type and token through setRequestParams before the user taps.
 */
package com.torridex.projectx.widget.validateview;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torridex.commonlibrary.utils.UIUtils;
import com.torridex.projectx.R;
import com.torridex.projectx.utils.LoadingDialogUtils;
import com.torridex.projectx.utils.ToastUtil;
import com.torridex.projectx.widget.ClearEditText;

import javax.inject.Inject;

/**
 * @描述 验证码
 */
public class GetValidate extends LinearLayout implements View.OnClickListener, IValidateContract.IValidateView {
    //按钮可用
    private static final int STATE_ENABLED = 3;
    //按钮弱化
    private static final int STATE_DISABLED = 4;

    private static final int CODE_UNKNOWN = 77;

    private Context context;
    private TextView validateButton;
    private ClearEditText validateInput;

    /**
     * 当前 presenter 宿主
     */
    @Inject
    ValidatePresenter presenter;


    private Dialog loadingDialog;

    private Toast toast;

    private int layoutId = -1;
    private int normalBackgroundId = -1;      //正常的背景
    private int disabledBackgroundId = -1;    //不可点击的背景
    private int textColor = -1;
    private int unfocusedColor = -1;
    private int textSize;
    private boolean useAlphaWhenDisabled;//判断是否 根据背景设置透明度？
    private int inputBackgroundId = -1;       //验证码输入框背景
    private int inputTextColor;
    private int inputHintColor;
    /**
     * The two button-specific backgrounds take precedence over normalBackgroundId and
     * disabledBackgroundId in setState whenever they are not -1, the value meaning the attribute
     * was absent.
     */
    private int buttonBackgroundId = -1;      //按钮的背景
    private int disabledButtonBackgroundId = -1;
    private Drawable clearIcon;

    public GetValidate(Context context) {
        this(context, null);
    }

    public GetValidate(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GetValidate(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //xml 数据
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GetValidate);
        // Attributes are read by index 0 to 12, so each index must match the attribute's position
        // in the R.styleable.GetValidate array; every read falls back to a default resource,
        // colour, size or -1.
        layoutId = ta.getResourceId(0, R.layout.view_validate_default);
        normalBackgroundId = ta.getResourceId(1, R.drawable.selector_solid_red_corner);
        disabledBackgroundId = ta.getResourceId(2, R.drawable.selector_solid_red_corner);
        textColor = ta.getColor(3, getResources().getColor(R.color.white));
        unfocusedColor = ta.getColor(4, getResources().getColor(R.color.unfocus));
        textSize = ta.getDimensionPixelSize(5, context.getResources().getDimensionPixelSize(R.dimen.DIMEN_28_0PX));
        useAlphaWhenDisabled = ta.getBoolean(6, false);
        inputBackgroundId = ta.getResourceId(7, -1);
        inputTextColor = ta.getColor(8, getResources().getColor(R.color.Color_262626));
        inputHintColor = ta.getColor(9, getResources().getColor(R.color.font_secondary_color));
        buttonBackgroundId = ta.getResourceId(10, -1);
        disabledButtonBackgroundId = ta.getResourceId(11, -1);
        clearIcon = ta.getDrawable(12);
        // The TypedArray is recycled after the last read, and initView runs only afterwards
        // because it uses the fields just filled.
        ta.recycle();

        initView(context, this.layoutId);
    }

    /**
     * 初始化 视图
     */
    protected void initView(Context context, int layoutId) {

        this.context = context;
        // Passing this as root attaches the layout's children to this view; the layout must
        // contain cle_input_validate_code because validateInput is dereferenced right away, while
        // tv_get_validate is checked for null.
        View rootView = View.inflate(getContext(), layoutId, this);

        validateInput = (ClearEditText) rootView.findViewById(R.id.cle_input_validate_code);
        validateButton = (TextView) rootView.findViewById(R.id.tv_get_validate);

        if (inputBackgroundId != -1) validateInput.setBackgroundResource(inputBackgroundId);
        validateInput.setTextColor(inputTextColor);
        validateInput.setHintTextColor(inputHintColor);
        if (clearIcon != null) validateInput.setClearIcon(clearIcon);

        if (validateButton != null) {
            if (buttonBackgroundId != -1) validateButton.setBackgroundResource(buttonBackgroundId);
            validateButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            validateButton.setOnClickListener(this);
        }

        toast = Toast.makeText(this.context, "", Toast.LENGTH_SHORT);

        // Injection is the last step of initView, so presenter is null until it finishes; each
        // view builds its own components and therefore gets its own presenter and repository.
        ValidateDSComponent dsComponent = DaggerValidateDSComponent.create();

        DaggerValidatePresenterComponent.builder()
                .dsComponent(dsComponent)
                .presenterModule(new ValidatePresenterModule(this))
                .build()
                .injectGetValidate(this);

    }

    /**
     * 点击事件
     * @param v the view that was clicked
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_get_validate:
                // The button is disabled before sendCode so repeated taps cannot start a second
                // request; sendCode sets it enabled again when the phone number is empty or
                // invalid.
                validateButton.setEnabled(false);
                presenter.sendCode();
                break;
            default:
                    break;
        }
    }

    /**
     * presenter 由 Dagger 注入，这里不做处理
     */
    @Override
    public void setPresenter(IValidateContract.IValidatePresenter presenter) {
    }

    /**
     *  弹出 信息
     */
    @Override
    public void showMessage(String message) {

        // Empty or null messages are dropped; the repository reports unparseable replies and
        // transport failures as empty strings, so those produce no toast.
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.show(message, ToastUtil.defaultDuration, ToastUtil.styleCenter);
        }
    }

    @Override
    public void setValidate(String text) {
        validateButton.setText(text);
    }

    /**
     * 设置按钮样式
     */
    @Override
    public void setState(int state) {
        // STATE_ENABLED and STATE_DISABLED must keep the same values as in ValidatePresenter,
        // which passes its own constants; any other value leaves the button unchanged.
        switch (state) {
            case STATE_ENABLED://可用
                validateButton.setEnabled(true);
                if (buttonBackgroundId != -1) validateButton.setBackgroundResource(buttonBackgroundId);
                else validateButton.setBackgroundResource(normalBackgroundId);
                validateButton.setTextColor(textColor);
                break;
            case STATE_DISABLED://不可用
                validateButton.setEnabled(false);
                if (useAlphaWhenDisabled) { //如果设置了透明度，则使用透明度形成不可用样式
                    // An alpha of 60 out of 255 leaves the disabled background at about a quarter
                    // of full opacity.
                    Drawable background = getResources().getDrawable(disabledBackgroundId);
                    background.setAlpha(60);
                    validateButton.setBackgroundDrawable(background);
                }
                else {
                    if (disabledButtonBackgroundId != -1) validateButton.setBackgroundResource(disabledButtonBackgroundId);
                    else {
                        Drawable background = getResources().getDrawable(disabledBackgroundId);
                        background.setAlpha(60);
                        validateButton.setBackgroundDrawable(background);
                    }
                }
                break;
        }
    }

    /**
     * 设置可用按钮文字
     */
    @Override
    public void setValidateText(String countdownText) {
        validateButton.setText(countdownText);
    }

    /**
     * 设置按钮是否可用
     */
    @Override
    public void setEnabledState(int code){
        // Unlike setState, this only toggles the enabled flag and leaves background and text
        // colour as they are.
        switch (code) {
            case STATE_ENABLED:
                validateButton.setEnabled(true);
                break;
            case STATE_DISABLED:
                validateButton.setEnabled(false);
                break;
        }
    }

    @Override
    public void showLoading() {
        // Each call creates a new dialog and overwrites loadingDialog, so hideLoading dismisses
        // only the most recent one.
        loadingDialog = LoadingDialogUtils.showLoadingDialog(getContext(), null);
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        UIUtils.dismissDialog(loadingDialog);
    }

    @Override
    public boolean isActive() {
        return false;
    }


    /**
     * 设置上下文 参数
     */
    public void setRequestParams(String phoneNumber, String type, String tokenId) {
        // The values are stored in the presenter, and sendCode reads the phone number from there,
        // so this must come before the first tap.
        presenter.setRequestParams(phoneNumber, type, tokenId);
    }

    /**
     * 得到输入的验证码
     */
    public String getValidateString() {
        return validateInput.getText().toString().trim();
    }

    private void restoreNormalState() {
        validateButton.setEnabled(true);
        validateButton.setBackgroundResource(normalBackgroundId);
        validateButton.setTextColor(textColor);
    }

    /**
     * 取消计时
     */
    public void cancelCountdown() {
        // Removes pending countdown messages, resets the counter to 60 and restores the enabled
        // button style through setState.
        presenter.cancelCountdown(true);
    }

    public void setButtonBackground(Drawable drawable) {
        validateButton.setBackgroundDrawable(drawable);
    }

}
