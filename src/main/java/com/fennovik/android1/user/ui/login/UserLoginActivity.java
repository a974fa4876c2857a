/*
 * Drives the login screen. The user picks an area code, enters a phone number, and signs in with
 * an SMS auth code, with a password, or through a third-party account. Clicks go through
 * processClick to the checks in requestAuthCode and submitLogin, which hand requests to the
 * UserLoginPresenter view model; when a Gee4Utils captcha exists it runs first, and its success
 * callback uses waitingGeeVerify to decide whether to send a code or log in. Results come back
 * through LiveData observers registered in bindEvent, which save the user through LoginManager and
 * then open the set-password screen for a new registration or fetch full user info and finish.
 * bindEvent uses views looked up in initView, so initView must run first. Login start, success and
 * finish are broadcast to other screens with LiveEventBus keys.
 */
package com.fennovik.android1.user.ui.login;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Parcelable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dplib.updata.ThirdDataReturnManager;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.base.utils.ProhibitSpecialCharFilter;
import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.SimpleTextWatcher;
import com.fennovik.android1.baselib.utils.ViewUtils;
import com.fennovik.android1.baselib.web.WebActivity;
import com.fennovik.android1.baselib.widget.CommonEditText;
import com.fennovik.android1.baselib.widget.LoginPasswordEditTextWithoutLightLine;
import com.fennovik.android1.baselib.widget.countryCodePicker.CountryCodePickerPopWin;
import com.fennovik.android1.common.api.BaseHttpApi;
import com.fennovik.android1.common.api.DomainCacheManager;
import com.fennovik.android1.common.api.H5UrlConstant;
import com.fennovik.android1.common.base.SystemBarActivity;
import com.fennovik.android1.common.dialog.CommonDialog;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.thirdparty.thirdAuth.AuthInfo;
import com.fennovik.android1.common.thirdparty.thirdAuth.AuthListener;
import com.fennovik.android1.common.thirdparty.thirdAuth.AuthProvider;
import com.fennovik.android1.common.thirdparty.umeng.UmengUtil;
import com.fennovik.android1.common.utils.CommondUtil;
import com.fennovik.android1.common.utils.FormatUtil;
import com.fennovik.android1.common.utils.NetWorkUtils;
import com.fennovik.android1.common.utils.OnSingleClickListener;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.common.utils.StringUtils;
import com.fennovik.android1.gee.Gee4Utils;
import com.fennovik.android1.hook.HookUtil;
import com.fennovik.android1.information.data.LoginParams;
import com.fennovik.android1.manager.VibratorManager;
import com.fennovik.android1.skin.SkinUpdateManager;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.data.ThirdLoginData;
import com.fennovik.android1.user.ui.account.activity.AccountSetPwdActivity;
import com.fennovik.android1.common.utils.ButtonUtils;
import com.fennovik.android1.user.utils.UserLoginUtils;
import com.player.util.ToastUtils;
import com.scorenet.sncomponent.loglib.Logan;

import java.io.Serializable;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

@Route(path = "/USER/LoginRegisterActivity")
public class UserLoginActivity extends SystemBarActivity {

    private ImageView passBackIcon;
    private TextView phoneLoginTab, pwdLoginTab;
    /**
     * Package-private, like countryView, phoneInput and areaNo, so LoginCountryPickedListener in
     * the same package can update it after a country is picked.
     */
    TextView areaCodeView;
    private LinearLayout loginLayout;
    private LinearLayout verifyCodeLayout;
    private RelativeLayout passwordLayout;

    private CommonEditText authCodeInput;
    private CommonEditText invitationCodeInput;
    CommonEditText phoneInput;
    private LoginPasswordEditTextWithoutLightLine passwordInput;
    TextView countryView;
    private TextView getAuthCodeView;
    private TextView forgetPasswordView;
    private Button loginButton;
    private CheckBox readCheckBox;
    private TextView termsServiceView;
    private TextView termsPrivateView;
    private ImageView qqIcon;
    private ImageView wechatIcon;
    private ImageView sinaIcon;
    private ImageView huaweiIcon;
    /**
     * False selects the auth-code form and true the password form. Only the tab listeners in
     * setupLoginTabs change it, and it starts false to match the phone tab, which is selected at
     * start.
     */
    private boolean isPasswordLogin;
    /**
     * phone and password hold the values last read by requestAuthCode or submitLogin.
     * loginByPassword and the captcha success callback send these stored values and do not reread
     * the fields.
     */
    private String phone;
    private String password;
    private UserLoginUtils loginUtils;
    private TextView errorView;
    /**
     * These are compile-time constants, so applyPhoneLengthFilter can use them as switch case
     * labels.
     */
    private final String areaCodePhilippines = "63";
    private final String areaCodeCambodia = "855";
    private final String areaCodeMalaysia = "60";
    private final String areaCodeHongKong = "852";
    /**
     * Built on the first tap of the area code or country view and reused afterwards, so the popup
     * keeps a single listener.
     */
    private CountryCodePickerPopWin countryCodePicker = null;
    /**
     * Current dialing code without the plus sign, 86 by default. Validation, the length filter and
     * every presenter login call use it.
     */
    String areaNo = "86";
    /**
     * Mirrors the agreement checkbox. The parent row sets it with the box's new state, and
     * submitLogin sets it again from the checkbox state.
     */
    private boolean readAgreed = true;
    /**
     * Optional extra parameters passed in under the params intent key. It is null when they are
     * absent, and only the auth-code login path forwards it.
     */
    private LoginParams loginParams;
    /**
     * Read from the appointment intent extra in initView. When true, handleLoginSuccess also posts
     * KEY_APPOINTMENT_LOGIN_SUCCESS.
     */
    private boolean fromAppointment = false;
    /**
     * Read in getIntentData. A value of 1 makes the login-success observer post
     * KEY_INTENT_H5_ACTIVITIES, unless a third-party check has already succeeded.
     */
    private int loginChannel = 0;
    /**
     * Set when a third-party check succeeds and never cleared afterwards, which suppresses the H5
     * post for channel 1.
     */
    private boolean thirdLoginSucceeded = false;
    private UserLoginPresenter presenter;
    private AuthProvider authProvider;
    /**
     * Captcha helper created in initView. When it is present, both sending an auth code and
     * password login wait for its onSuccess.
     */
    private Gee4Utils geeUtils;
    // Set when the captcha was started for a password login rather than for sending an auth code
    private boolean waitingGeeVerify = false;
    /**
     * Runs the delayed navigation and finish steps. onDestroy removes its pending callbacks and
     * sets it to null.
     */
    Handler handler = new Handler();

    /**
     * Enabled state and text colour always change together here, so the get-code view never looks
     * tappable while disabled.
     */
    private void setAuthCodeButtonEnabled(boolean enabled) {
        if (enabled) {
            getAuthCodeView.setEnabled(true);
            getAuthCodeView.setTextColor(SkinCompatResources.getColor(this, R.color.colo_67B6FF));
        } else {
            getAuthCodeView.setEnabled(false);
            getAuthCodeView.setTextColor(SkinCompatResources.getColor(this, R.color.skin_a8a6a3_66ffffff));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_login;
    }

    @Override
    protected void initImmersionBar() {
        if (SkinUpdateManager.getInstance().isDarkSkin()) {
            ImmersionBar.with(this).statusBarDarkFont(false, 0.5f).navigationBarColor(com.fennovik.android1.baselib.R.color.color_181920).init();
        } else {
            ImmersionBar.with(this).statusBarDarkFont(true).navigationBarColor(getNavigationBarColor()).init();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View view) {
        // Shared click handler for the views registered in bindEvent. Repeated taps on the same id
        // inside ButtonUtils' fast-click window are dropped before any branch runs.
        int id = view.getId();
        if (ButtonUtils.isFastDoubleClick(id)) {
            return;
        }

        if (id == R.id.ivPassBack) {
            onBackPressed();
        } else if (id == R.id.tvAreaCode || id == R.id.tvCountry) {
            // The picker is built lazily. The listener needs this activity reference before the
            // picker can call it back.
            if (countryCodePicker == null) {
                LoginCountryPickedListener listener = new LoginCountryPickedListener();
                listener.activity = this;
                countryCodePicker = new CountryCodePickerPopWin.Builder(this, listener)
                        .textCancel(getString(R.string.user_dialog_cancel)).textConfirm(getString(R.string.e_6)).build();
            }
            countryCodePicker.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        } else if (id == R.id.getAuthCode) {
            requestAuthCode();

        } else if (id == R.id.tvTermsService) {
            openUserAgreement();

        } else if (id == R.id.tvTermsPrivate) {
            openPrivacyPolicy();

        } else if (id == R.id.btLogin) {
            VibratorManager.INSTANCE.vibrate();
            submitLogin();

        } else if (id == R.id.tvForgetPassword) {
            startActivity(new Intent(this, UserFindPassActivity.class));

        } else if (id == R.id.iv_qq_single) {
            // Each third-party icon maps to a fixed platform number: iv_qq_single 8,
            // iv_huawei_single 9, iv_sina_single 10, iv_wechat_single 7.
            thirdPartyLogin(8);

        } else if (id == R.id.iv_huawei_single) {
            thirdPartyLogin(9);

        } else if (id == R.id.iv_sina_single) {
            thirdPartyLogin(10);

        } else if (id == R.id.iv_wechat_single) {
            thirdPartyLogin(7);
        }

    }

    /**
     * Callers must fill phone and password first. The result arrives in the loginResult observer,
     * which hides or replaces this loading dialog.
     */
    private void loginByPassword() {
        showDialogLoading(getString(R.string.user_login_loading));
        presenter.login(phone, password, areaNo);
    }

    private void requestAuthCode() {
        // Checks the network and the phone for the current area code. It then either starts the
        // captcha or sends the code directly and starts the countdown on the get-code view.
        VibratorManager.INSTANCE.vibrate();
        if (!NetWorkUtils.isConnected()) {
            showToastMsgLong(AppUtils.getString(R.string.user_network_unavailable));
            return;
        }

        // Clear any earlier error before validating, so a stale message does not stay on screen.
        errorView.setText("");
        updateErrorVisibility();

        // Spaces inserted by FormatUtil.formatPhoneText in the phone watcher are removed, so only
        // the digits are validated and sent.
        phone = phoneInput.getText().toString().replace(" ", "");
        if (FormatUtil.isValidPhone(areaNo, phone)) {
            if (geeUtils != null) {
                // waitingGeeVerify is cleared on this path, so the verification success sends a
                // code instead of logging in.
                waitingGeeVerify = false;
                geeUtils.verify();
            } else {
                presenter.sendAuthCode(phone, areaNo);
                loginUtils.startCountDown(getAuthCodeView, phoneInput, getResources());
            }
        } else {
            // For an invalid phone, the text turns red, the error is shown, and no request is
            // sent.
            phoneInput.setTextColor(getResources().getColor(R.color.color_ff5d5d));
            errorView.setText(getString(R.string.user_phone_invalid));
            updateErrorVisibility();
        }
    }

    private void submitLogin() {
        // Checks run in a fixed order and stop at the first failure: the agreement checkbox, the
        // phone format, then the password rules or the auth-code and invitation-code rules, and
        // last the network. Because the checkbox is checked first, nothing else runs until the
        // terms are accepted.
        errorView.setText("");
        updateErrorVisibility();
        if (!readCheckBox.isChecked()) {
            ToastUtils.show(AppUtils.getString(R.string.user_agree_terms_first));
            readAgreed = false;
            return;
        } else {
            readAgreed = true;
        }

        phone = phoneInput.getText().toString().replace(" ", "");
        if (!FormatUtil.isValidPhone(areaNo, phone)) {
            phoneInput.setTextColor(getResources().getColor(R.color.color_ff5d5d));
            errorView.setText(getString(R.string.user_phone_invalid));
            updateErrorVisibility();
            return;
        }

        if (isPasswordLogin) {
            password = passwordInput.getText().toString();
            // A password passes only if it is non-empty, has at least six characters, and
            // FormatUtil.isValidPassword accepts it; for example, a five-character password fails
            // before the format check.
            if (TextUtils.isEmpty(password) || password.length() < 6 || !FormatUtil.isValidPassword(password)) {
                errorView.setText(getString(R.string.user_password_invalid));
                updateErrorVisibility();
                return;
            } else {
                if (readAgreed) {
                    if (!NetWorkUtils.isConnected()) {
                        ToastUtils.show(getString(R.string.user_network_error));
                        return;
                    }
                    // When the captcha exists, the login waits for its onSuccess. The flag tells
                    // that callback to call loginByPassword instead of sending a code.
                    if (geeUtils != null) {
                        geeUtils.verify();
                        waitingGeeVerify = true;
                    } else {
                        loginByPassword();
                    }
                }
            }
        } else {
            String code = authCodeInput.getText().toString();
            // Whitespace-only input counts as empty.
            if (TextUtils.isEmpty(code.trim())) {
                errorView.setText(AppUtils.getString(R.string.user_auth_code_empty));
                updateErrorVisibility();
                return;
            } else if (!FormatUtil.isValidAuthCode(code)) {
                errorView.setText(AppUtils.getString(R.string.user_auth_code_invalid));
                updateErrorVisibility();
                // An invalid code is cleared as well, so the user types it again.
                authCodeInput.setText("");
                return;
            } else if (!TextUtils.isEmpty(invitationCodeInput.getText()) && (invitationCodeInput.getText().length() < 4 || invitationCodeInput.getText().length() > 10)) {
                errorView.setText(AppUtils.getString(R.string.user_invitation_code_invalid));
                updateErrorVisibility();
                return;
            }
            if (readAgreed) {
                if (!NetWorkUtils.isConnected()) {
                    ToastUtils.show(getString(R.string.user_network_error));
                    return;
                }
                showDialogLoading(getString(R.string.user_login_loading));
                // The result arrives in the authCodeLoginResult observer.
                presenter.loginWithAuthCode(phone, code, areaNo, loginParams, invitationCodeInput.getText().toString());
            }
        }
    }

    @Override
    public void initVM() {
        // Gets the presenter and reads the optional LoginParams. A params extra of any other type
        // is ignored, and loginParams stays null.
        presenter = getViewModel(UserLoginPresenter.class);
        Intent intent = getIntent();
        if (intent != null) {
            Serializable serializable = intent.getSerializableExtra("params");
            if (serializable instanceof LoginParams) {
                loginParams = (LoginParams) serializable;
            }
        }
    }

    private void updateAuthCodeButton() {
        // Acts only in auth-code mode with a non-blank phone. A null tag enables the button, a tag
        // of "1" disables it, and any other tag enables it; no code in this class sets the tag.
        if (!StringUtils.isEmpty(phoneInput.getText().toString().trim()) && !isPasswordLogin) {
            if (getAuthCodeView.getTag() == null) {
                setAuthCodeButtonEnabled(true);
            } else if (getAuthCodeView.getTag() == "1") {
                setAuthCodeButtonEnabled(false);
            } else {
                setAuthCodeButtonEnabled(true);
            }
        }
    }

    private void updateErrorVisibility() {
        // INVISIBLE keeps the view's space in the layout, unlike GONE, so showing a message does
        // not shift the views around it.
        if (TextUtils.isEmpty(errorView.getText())) {
            errorView.setVisibility(View.INVISIBLE);
        } else {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    private void thirdPartyLogin(int platform) {
        // Starts the platform's auth flow behind a loading dialog. Failure and cancel hide the
        // dialog. Success leaves it up and passes the auth info to checkThirdLogin, and the
        // thirdLoginResult observer hides it. Each call replaces any earlier AuthProvider, and
        // onActivityResult and the wechat intent observer forward data to the current one.
        showDialogLoading(getString(R.string.user_login_loading));
        authProvider = new AuthProvider(this, platform, new AuthListener() {
            @Override
            public void onFailure(int platform, int errorCode, String errorMsg) {
                hideDialogLoading();
                // Fall back to a generic message when the provider gives none.
                showToastMsgShort(TextUtils.isEmpty(errorMsg) ? AppUtils.getString(R.string.user_auth_failed) : errorMsg);
            }

            @Override
            public void onCancel(int platform) {
                hideDialogLoading();
            }

            @Override
            public void onSuccess(int platform, AuthInfo authInfo) {
                presenter.checkThirdLogin(authInfo, platform);
            }
        });
        authProvider.login();
    }

    @Override
    protected void initView() {
        // The captcha helper is created only if absent. Its onSuccess reads waitingGeeVerify: true
        // means a password login was pending, so loginByPassword runs; otherwise a code is sent
        // for the stored phone and areaNo, and the countdown starts.
        if (geeUtils == null) {
            geeUtils = new Gee4Utils(this, new Gee4Utils.GeeListener() {
                @Override
                public void onSuccess() {
                    if (waitingGeeVerify) {
                        // Cleared first, so the next captcha success sends a code unless
                        // submitLogin sets the flag again.
                        waitingGeeVerify = false;
                        loginByPassword();
                    } else {
                        presenter.sendAuthCode(phone, areaNo);
                        loginUtils.startCountDown(getAuthCodeView, phoneInput, getResources());
                    }
                }

                @Override
                public void onFailed(int errorCode, String errorMsg) {

                }
            });
        }
        UmengUtil.pageEvent(mContext, "", -1, "login");
        passBackIcon = findViewById(R.id.ivPassBack);
        areaCodeView = findViewById(R.id.tvAreaCode);
        verifyCodeLayout = findViewById(R.id.ll_verify_code);
        passwordLayout = findViewById(R.id.ryPassword);
        phoneInput = findViewById(R.id.cetInputPhone);
        authCodeInput = findViewById(R.id.cetAuthCode);
        invitationCodeInput = findViewById(R.id.cet_invitation_code);
        countryView = findViewById(R.id.tvCountry);
        getAuthCodeView = findViewById(R.id.getAuthCode);
        passwordInput = findViewById(R.id.etPass);
        forgetPasswordView = findViewById(R.id.tvForgetPassword);
        loginButton = findViewById(R.id.btLogin);
        termsServiceView = findViewById(R.id.tvTermsService);
        termsPrivateView = findViewById(R.id.tvTermsPrivate);
        readCheckBox = findViewById(R.id.rbRead);
        errorView = findViewById(R.id.tv_error);
        loginLayout = findViewById(R.id.ll_login);
        phoneLoginTab = findViewById(R.id.tv_phone_login);
        pwdLoginTab = findViewById(R.id.tv_pwd_login);
        // Uses both tabs, loginLayout and both form layouts, so it must run after these lookups.
        setupLoginTabs();

        LinearLayout ll_third_layout = findViewById(R.id.ll_third_layout);
        // The icons are looked up inside the third-party row.
        qqIcon = ll_third_layout.findViewById(R.id.iv_qq_single);
        wechatIcon = ll_third_layout.findViewById(R.id.iv_wechat_single);
        sinaIcon = ll_third_layout.findViewById(R.id.iv_sina_single);
        huaweiIcon = ll_third_layout.findViewById(R.id.iv_huawei_single);

        // The huawei icon is made visible only for the F1 flavor. Otherwise it keeps the
        // visibility set in the layout.
        if (AppUtils.getAppFlavor().equals("F1")) {
            huaweiIcon.setVisibility(View.VISIBLE);
        }

        // Announces to any observers of this key that the login screen has started.
        LiveEventBus.get("KEY_LOGIN_ACTIVITY_LAUNCH", Boolean.class).post(true);

        Intent intent = getIntent();
        if (intent != null) {
            fromAppointment = intent.getBooleanExtra("appointment", false);
        }
    }

    private void setupLoginTabs() {
        // Wires the two tabs. Each click clears the inputs, switches isPasswordLogin and swaps
        // which form is visible. The selected tab gets 16sp bold text, a 6dp top margin and the
        // indicator drawable; the other tab gets 14sp, 10dp and no drawable.
        phoneLoginTab.setSelected(true);
        pwdLoginTab.setSelected(false);
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.user_login_tab_indicator, null);
        if (drawable != null) {
            // setCompoundDrawables draws with the drawable's own bounds, so they are set once
            // here. A null drawable just leaves the tabs without an indicator.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        // Both tab listeners change and reapply these same LayoutParams objects.
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) phoneLoginTab.getLayoutParams();
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) pwdLoginTab.getLayoutParams();
        phoneLoginTab.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                clearInputs();
                phoneLoginTab.setSelected(true);
                pwdLoginTab.setSelected(false);
                phoneLoginTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                pwdLoginTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                phoneLoginTab.setTypeface(Typeface.DEFAULT_BOLD);
                pwdLoginTab.setTypeface(Typeface.DEFAULT);
                loginLayout.setBackgroundResource(R.drawable.user_login_bg_phone);
                isPasswordLogin = false;
                verifyCodeLayout.setVisibility(View.VISIBLE);
                passwordLayout.setVisibility(View.GONE);
                layoutParams1.topMargin = CommondUtil.dpToPx(6);
                layoutParams2.topMargin = CommondUtil.dpToPx(10);
                phoneLoginTab.setLayoutParams(layoutParams1);
                pwdLoginTab.setLayoutParams(layoutParams2);
                phoneLoginTab.setCompoundDrawables(null, null, null, drawable);
                pwdLoginTab.setCompoundDrawables(null, null, null, null);
            }
        });
        pwdLoginTab.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                clearInputs();
                phoneLoginTab.setSelected(false);
                pwdLoginTab.setSelected(true);
                phoneLoginTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                pwdLoginTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                phoneLoginTab.setTypeface(Typeface.DEFAULT);
                pwdLoginTab.setTypeface(Typeface.DEFAULT_BOLD);
                loginLayout.setBackgroundResource(R.drawable.user_login_bg_password);
                isPasswordLogin = true;
                verifyCodeLayout.setVisibility(View.GONE);
                passwordLayout.setVisibility(View.VISIBLE);
                layoutParams1.topMargin = CommondUtil.dpToPx(10);
                layoutParams2.topMargin = CommondUtil.dpToPx(6);
                phoneLoginTab.setLayoutParams(layoutParams1);
                pwdLoginTab.setLayoutParams(layoutParams2);
                pwdLoginTab.setCompoundDrawables(null, null, null, drawable);
                phoneLoginTab.setCompoundDrawables(null, null, null, null);
            }
        });
    }

    void clearInputs() {
        // Resets the error, auth code and password, and unchecks the agreement box, so the user
        // must accept the terms again after a tab switch or a new country. The phone field is left
        // as it is; the country listener clears it separately.
        errorView.setText("");
        updateErrorVisibility();
        authCodeInput.setText("");
        passwordInput.setText("");
        readCheckBox.setChecked(false);
    }

    // Maximum phone input length (including formatting spaces) per area code
    void applyPhoneLengthFilter(String areaNo) {
        // For example, picking 855 allows 10 characters, while an unlisted code such as 44 falls
        // back to 22. setFilters replaces the field's earlier filters, so only the limit for the
        // latest area code applies.
        switch (areaNo) {
            case areaCodePhilippines:
                phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
                break;
            case areaCodeCambodia:
                phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                break;
            case areaCodeMalaysia:
                phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
                break;
            case areaCodeHongKong:
                phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                break;
            case "86":
                phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
                break;
            default:
                phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(22)});
                break;
        }
    }

    private void updateLoginButtonState() {
        // Login is enabled only when the phone and the field for the current mode, password or
        // auth code, are both non-blank after trimming. The other mode's field is ignored.
        if (isPasswordLogin) {
            if (TextUtils.isEmpty(phoneInput.getText().toString().trim()) || TextUtils.isEmpty(passwordInput.getText().toString().trim())) {
                loginButton.setEnabled(false);
            } else {
                loginButton.setEnabled(true);
            }
        } else {
            if (TextUtils.isEmpty(phoneInput.getText().toString().trim()) || TextUtils.isEmpty(authCodeInput.getText().toString().trim())) {
                loginButton.setEnabled(false);
            } else {
                loginButton.setEnabled(true);
            }
        }
    }

    @Override
    protected void bindEvent() {
        // Registers the click listeners, text watchers and LiveData observers, with this activity
        // as the lifecycle owner. It assigns loginUtils, which requestAuthCode and the captcha
        // callback need before they can start a countdown.
        loginUtils = UserLoginUtils.Companion.getInstance();
        ViewUtils.INSTANCE.adjustBackIcon(passBackIcon);
        countryView.setTextColor(SkinCompatResources.getColor(mContext, R.color.skin_new_text_2c2a29_e6ffffff));
        passBackIcon.setOnClickListener(this);
        areaCodeView.setOnClickListener(this);
        countryView.setOnClickListener(this);
        getAuthCodeView.setOnClickListener(this);
        forgetPasswordView.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        termsServiceView.setOnClickListener(this);
        termsPrivateView.setOnClickListener(this);
        huaweiIcon.setOnClickListener(this);
        qqIcon.setOnClickListener(this);
        wechatIcon.setOnClickListener(this);
        sinaIcon.setOnClickListener(this);
        // The get-code view starts enabled, even while the phone is empty.
        setAuthCodeButtonEnabled(true);

        // Tapping the row flips the checkbox and sets the flag to match, keeping the two in step.
        findView(R.id.rbReadParent).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The box is read before it is flipped: if it was checked, readAgreed becomes
                // false and the box is unchecked.
                readAgreed = !readCheckBox.isChecked();
                readCheckBox.setChecked(readAgreed);
            }
        });

        phoneInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
                // The text is reformatted first, then the digits are validated without spaces. Red
                // text and the format error appear only when FormatUtil.isPhoneComplete reports a
                // complete number that isValidPhone rejects. Incomplete input shows the normal
                // colour and no error.
                FormatUtil.formatPhoneText(phoneInput, s, start, before);
                if (FormatUtil.isPhoneComplete(areaNo, phoneInput.getText().toString().replaceAll(" ", ""))) {
                    if (!FormatUtil.isValidPhone(areaNo, phoneInput.getText().toString().replaceAll(" ", ""))) {
                        phoneInput.setTextColor(SkinCompatResources.getColor(mContext, R.color.color_ff5d5d));
                        errorView.setText(AppUtils.getString(R.string.user_phone_format_error));
                        updateErrorVisibility();
                    } else {
                        phoneInput.setTextColor(SkinCompatResources.getColor(mContext, R.color.skin_2c2a29_e6ffffff));
                        errorView.setText("");
                        updateErrorVisibility();
                    }
                } else {
                    phoneInput.setTextColor(SkinCompatResources.getColor(mContext, R.color.skin_2c2a29_e6ffffff));
                    errorView.setText("");
                    updateErrorVisibility();
                }
                updateLoginButtonState();
            }
        });

        authCodeInput.setTextColor(SkinCompatResources.getColor(mContext, R.color.skin_2c2a29_e6ffffff));
        authCodeInput.setFilters(new InputFilter[]{new ProhibitSpecialCharFilter(6)});
        authCodeInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
                updateAuthCodeButton();
                updateLoginButtonState();
            }
        });

        passwordInput.setTextColor(SkinCompatResources.getColor(mContext, R.color.skin_2c2a29_e6ffffff));
        passwordInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
                updateAuthCodeButton();
                updateLoginButtonState();
            }
        });
        passwordInput.setFilters(new InputFilter[]{new ProhibitSpecialCharFilter(12)});

        // Another screen can post true on LOGIN_FINISH to close this one. A false post is ignored.
        LiveEventBus.get("LOGIN_FINISH", Boolean.class).observe(this, this::finishIfTrue);

        // Any posted login success closes the screen, including the post from handleLoginSuccess
        // in this class. For channel 1, when no third-party check has succeeded,
        // KEY_INTENT_H5_ACTIVITIES is posted first.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                if (loginChannel == 1 && !thirdLoginSucceeded) {
                    LiveEventBus.get("KEY_INTENT_H5_ACTIVITIES", Boolean.class).post(true);
                }
                finish();
            }
        });


        LiveEventBus.get("KEY_WECHAT_AUTH_LOGIN_RECEIVE_DATA_", Intent.class).observe(this, new Observer<Intent>() {
            @Override
            public void onChanged(Intent intent) {
                // Only a provider for platform 7, the value the wechat icon passes, handles this
                // intent. Any other current provider ignores it.
                if (authProvider != null && authProvider.getPlatform() == 7) {
                    authProvider.handleIntent(intent);
                }
            }
        });

        presenter.thirdLoginResult.observe(this, new Observer<LiveDataResult<ThirdLoginData>>() {
            @Override
            public void onChanged(LiveDataResult<ThirdLoginData> result) {
                // Hides the dialog shown by thirdPartyLogin. A bound account goes on to
                // bindThirdAccount, whose result arrives in bindThirdResult. An unbound account
                // opens ThirdBindPhoneActivity.
                hideDialogLoading();
                if (result.isSuccessed()) {
                    ThirdLoginData thirdLoginData = result.getData();
                    thirdLoginSucceeded = true;
                    UmengUtil.eventClickStatus(mContext, "AJ_login", AppUtils.getString(R.string.user_third_login), AppUtils.getString(R.string.user_login_success), 200);
                    if (thirdLoginData.isIsBind()) {
                        presenter.bindThirdAccount(thirdLoginData);
                    } else {
                        ThirdBindPhoneActivity.start(UserLoginActivity.this, thirdLoginData);
                    }
                } else {
                    showToastMsgShort(AppUtils.getString(R.string.user_third_login_failed));
                    UmengUtil.eventClickStatus(mContext, "AJ_login", AppUtils.getString(R.string.user_third_login), AppUtils.getString(R.string.user_third_login_failed), -100);
                }
            }
        });

        // Result of sendAuthCode. On error the countdown is stopped and the code cleared, so
        // another code can be requested; an empty message falls back to a built-in text.
        presenter.authCodeResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                resetAfterLoginFailure();
                ToastUtils.show(TextUtils.isEmpty(errorMsg) ? "\u7f51\u7edc\u5f00\u4e86\u5c0f\u5dee,\u8fde\u63a5\u5931\u8d25~" : errorMsg);
            }

            @Override
            public void onSuccess(String success) {
                ToastUtils.show("\u9a8c\u8bc1\u7801\u53d1\u9001\u6210\u529f\uff01");
            }
        });

        presenter.authCodeLoginResult.observe(this, new LiveDataObserver<UserInfo>() {

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Auth-code login error. If the observer's tag is a Map, it holds the request
                // details, so handleLoginError can repeat the same request. Any cast failure is
                // caught and printed, and the event is logged in either case.
                if (isFinishing()) {
                    return;
                }
                if (getTag() instanceof Map) {
                    try {
                        Map<String, Object> tagMap = (Map<String, Object>) getTag();
                        String phone = (String) tagMap.get("KEY_PHONE_NUM");
                        String password = (String) tagMap.get("KEY_PASSWORD");
                        String areaNo = (String) tagMap.get("KEY_AREA_NO");
                        LoginParams loginParams = (LoginParams) tagMap.get("KEY_LOGIN_PARAMS");
                        if (TextUtils.isEmpty(errorMsg)) {
                            errorMsg = AppUtils.getString(R.string.user_login_error_default);
                        }
                        // Type 1 sends a confirmed retry through doAuthCodeLogin.
                        handleLoginError(1, phone, password, areaNo, loginParams, errorCode, errorMsg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                UmengUtil.eventClickStatus(getContext(), "AJ_login", AppUtils.getString(R.string.user_auth_code_login), errorMsg, errorCode);
            }

            @Override
            public void onSuccess(UserInfo userInfo) {
                // A null user is ignored. The token, when present, is saved before
                // handleLoginResult runs. ThirdDataReturnManager then uploads data with the
                // current domain, headers and channel value.
                if (userInfo != null) {
                    if (!TextUtils.isEmpty(userInfo.getToken())) {
                        LoginManager.setToken(userInfo.getToken());
                    }
                    handleLoginResult(userInfo);
                    ThirdDataReturnManager.uploadData(UserLoginActivity.this, DomainCacheManager.getInstance().getDomain(), BaseHttpApi.getHeadMap(), BaseHttpApi.getAppChannelValue());
                }
            }
        });

        presenter.loginResult.observe(this, new LiveDataObserver<UserInfo>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                // Password login error, handled like the auth-code case, except the user name
                // comes from KEY_USERNAME and type 0 sends a retry through doLogin.
                if (isFinishing()) {
                    return;
                }
                if (getTag() instanceof Map) {
                    try {
                        Map<String, Object> tagMap = (Map<String, Object>) getTag();
                        String phone = (String) tagMap.get("KEY_USERNAME");
                        String password = (String) tagMap.get("KEY_PASSWORD");
                        String areaNo = (String) tagMap.get("KEY_AREA_NO");
                        if (TextUtils.isEmpty(errorMsg)) {
                            errorMsg = AppUtils.getString(R.string.user_login_error_default);
                        }
                        handleLoginError(0, phone, password, areaNo, null, errorCode, errorMsg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                UmengUtil.eventClickStatus(getContext(), "AJ_login", AppUtils.getString(R.string.user_password_login), errorMsg, errorCode);
            }

            @Override
            public void onSuccess(UserInfo userInfo) {
                if (userInfo == null) {
                    return;
                }
                // If the screen is already finishing, the user is still saved and success is
                // broadcast, but the follow-up requests in handleLoginResult are skipped.
                if (!isFinishing()) {
                    handleLoginResult(userInfo);
                    UmengUtil.eventClickStatus(getContext(), "AJ_login", AppUtils.getString(R.string.user_password_login), AppUtils.getString(R.string.user_login_success), 200);
                } else {
                    LoginManager.setUserInfo(userInfo);
                    LiveEventBus.get("KEY_UserLoginSuccess").post(userInfo);
                }
            }
        });

        // Result of fetchUserInfo, which handleLoginResult requests for an existing account. An
        // error shows the message and closes the screen, and success goes on to
        // handleLoginSuccess.
        presenter.userInfoResult.observe(this, new LiveDataObserver<UserInfo>() {

            @Override
            public void onError(int errorCode, String errorMsg) {
                ToastUtils.show(errorMsg);
                hideDialogLoading();
                finish();
            }

            @Override
            public void onSuccess(UserInfo userInfo) {
                if (userInfo != null) {
                    handleLoginSuccess(userInfo);
                }
            }
        });

        presenter.bindThirdResult.observe(this, new LiveDataObserver<UserInfo>() {

            @Override
            public void onError(int errorCode, String errorMsg) {
                showToastMsgShort(errorMsg);
                Logan.k("0xAuth/hw", AppUtils.getString(R.string.user_third_login_failed));
            }

            @Override
            public void onSuccess(UserInfo userInfo) {
                // Result of bindThirdAccount. The token is saved when present, and the flow then
                // continues like any other successful login.
                if (!TextUtils.isEmpty(userInfo.getToken())) {
                    LoginManager.setToken(userInfo.getToken());
                }
                Logan.k("0xAuth/hw", AppUtils.getString(R.string.user_login_success));
                handleLoginResult(userInfo);
            }
        });

        // Both views get their click listeners earlier in this method, before they are passed to
        // HookUtil.hookClickListener.
        HookUtil.hookClickListener(getAuthCodeView);
        HookUtil.hookClickListener(loginButton);
    }

    public void resetAfterLoginFailure() {
        // Undoes a pending code request. It clears the code, re-enables the get-code view when a
        // phone is entered, restores its label, and stops the countdown started by
        // requestAuthCode.
        authCodeInput.setText("");
        if (!StringUtils.isEmpty(phoneInput.getText().toString().trim())) {
            setAuthCodeButtonEnabled(true);
        }
        getAuthCodeView.setText(getString(R.string.user_get_auth_code));
        loginUtils.stopCountDown();
    }

    public void handleLoginResult(UserInfo userInfo) {
        // Follow-up for every successful login path. It saves the user, uploads the agent code,
        // then branches on getIsRes. A value of "1" opens the set-password screen after 1000 ms
        // and uploads any saved channel number with the uid. Any other value, including null,
        // fetches full user info, which ends in handleLoginSuccess.
        LoginManager.setUserInfo(userInfo);
        presenter.uploadAgentCode();
        if (userInfo.getIsRes() != null && userInfo.getIsRes().equals("1")) {
            // Newly registered account: go on to set a password
            authCodeInput.setText("");
            // The delay runs through handler, so onDestroy drops it if the screen closes first.
            handler.postDelayed(() -> navigateToSetPassword(userInfo), 1000);

            String channelNum = SpUtil.getString("SP_CHANNEL_NUM");
            if (!TextUtils.isEmpty(channelNum)) {
                presenter.uploadChannelNum(channelNum, String.valueOf(userInfo.getUid()));
            }
        } else {
            UmengUtil.eventClickStatus(mContext, "AJ_login", AppUtils.getString(R.string.user_auth_code_login), AppUtils.getString(R.string.user_login_success), 200);
            showDialogLoading(AppUtils.getString(R.string.user_fetching_info));
            presenter.fetchUserInfo();
        }
    }

    private void finishIfTrue(Boolean isFinish) {
        if (isFinish) {
            finish();
        }
    }

    // Error code 132007 asks the user to confirm and retry the same login with the confirm flag set
    protected void handleLoginError(final int loginTye, final String userName, final String password, final String areaNo, final LoginParams params, int errorCode, String errorMsg) {
        // For any code other than 132007, the failure is shown inline and both the code and
        // password fields are cleared. In the dialog, cancel only closes it. Sure repeats the
        // request with the values passed in: type 0 through doLogin, type 1 through
        // doAuthCodeLogin, reading the invitation code from its field at that moment.
        String tips = TextUtils.isEmpty(errorMsg) ? AppUtils.getString(R.string.user_login_failed) : errorMsg;
        hideDialogLoading();
        if (errorCode == 132007) {
            final CommonDialog commonDialog = new CommonDialog(this, "", AppUtils.getString(R.string.user_login_confirm_message));
            commonDialog.setSureOrCancelListener(
                    new CommonDialog.SureOrCancelListener() {
                        @Override
                        public void cancel() {
                            if (commonDialog != null)
                                commonDialog.dismiss();
                        }
                        @Override
                        public void sure() {
                            if (commonDialog != null) {
                                commonDialog.dismiss();
                            }
                            if (loginTye == 0) {
                                showDialogLoading(getString(R.string.user_login_loading));
                                presenter.doLogin(userName, password, areaNo, true);
                            } else if (loginTye == 1) {
                                showDialogLoading(getString(R.string.user_login_loading));
                                presenter.doAuthCodeLogin(userName, password, areaNo, params, true, invitationCodeInput.getText().toString());
                            }
                        }
                    });
            commonDialog.show();
            commonDialog.setSureText(AppUtils.getString(R.string.user_dialog_sure));
            commonDialog.setCancelText(AppUtils.getString(R.string.user_dialog_cancel));
        } else {
            authCodeInput.setText("");
            passwordInput.setText("");
            errorView.setText(tips);
            updateErrorVisibility();
        }
    }

    /**
     * Both policy links open WebActivity with a URL from H5UrlConstant and a localized title.
     */
    private void openPrivacyPolicy() {
        WebActivity.start(mContext, H5UrlConstant.getPrivacyPolicyUrl(), AppUtils.getString(R.string.user_privacy_policy), true, 0);
    }

    private void openUserAgreement() {
        WebActivity.start(mContext, H5UrlConstant.getUserAgreementUrl(), AppUtils.getString(R.string.user_terms_of_service), true, 0);
    }

    public void handleLoginSuccess(UserInfo user) {
        // Last step of a normal login. It stamps the current areaNo on the user, saves the user,
        // clears the LoginManager flag, and broadcasts both the success and the avatar.
        user.setAreaNo(areaNo);
        LoginManager.setUserInfo(user);
        LoginManager.setFlag(false);
        // This post also reaches this activity's own observer, which calls finish().
        LiveEventBus.get("KEY_UserLoginSuccess").post(user);
        LiveEventBus.get("KEY_UserUpdateAvatar").post(user.getImg());
        if (fromAppointment) {
            LiveEventBus.get("KEY_APPOINTMENT_LOGIN_SUCCESS", Intent.class).post(new Intent());
        }
        // finishActivity runs 2000 ms later and does nothing if the screen is already finishing.
        handler.postDelayed(() -> finishActivity(), 2000);
    }

    private void navigateToSetPassword(UserInfo user) {
        // Runs 1000 ms after a new registration. It logs the registration events and opens
        // AccountSetPwdActivity with the user and the current areaNo; this screen itself is not
        // finished here.
        if (!isFinishing()) {
            hideDialogLoading();
        }
        UmengUtil.registerEvent(mContext);
        UmengUtil.eventClickStatus(mContext, "AJ_register", AppUtils.getString(R.string.user_umeng_register), AppUtils.getString(R.string.user_register_result), 200);
        AccountSetPwdActivity.start(UserLoginActivity.this, user, areaNo);
    }

    private void finishActivity() {
        // The guard keeps a screen that is already finishing from hiding the dialog or finishing
        // again.
        if (!isFinishing()) {
            hideDialogLoading();
            finish();
        }
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to 0 when the extra is missing.
            loginChannel = intent.getIntExtra("GO_USER_LOGIN_CHANNEL", 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are routed by request code. 10087 forwards the data to the current AuthProvider.
        // 1122 with RESULT_OK continues the login from a UserInfo stored under bind_data_return.
        // 1100 with RESULT_OK closes this screen, and any other result is ignored.
        if (requestCode == 10087) {
            if (authProvider != null) {
                authProvider.handleIntent(data);
            }

        } else if (requestCode == 1122 && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            Parcelable info = data.getParcelableExtra("bind_data_return");
            if (info instanceof UserInfo) {
                handleLoginResult((UserInfo) info);
            }

        } else if (resultCode == RESULT_OK && requestCode == 1100) {
            this.finish();

        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (geeUtils != null) {
            // The captcha helper gets configuration changes as well, since it is created in
            // initView and outlives them here.
            geeUtils.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every pending handler callback is removed, so delayed navigation or finishing cannot run
        // after destruction; the captcha helper is then released.
        presenter = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (geeUtils != null) {
            geeUtils.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // KEY_LOGIN_ACTIVITY_FINISH is posted only when the pause is part of finishing, not each
        // time the screen goes to the background.
        if (isFinishing()) {
            LiveEventBus.get("KEY_LOGIN_ACTIVITY_FINISH", Boolean.class).post(true);
        }
    }
}
