/*
 * Runs a two-step password recovery screen. In the first step the user validates a phone number,
 * requests an auth code and submits that code. In the second step the user sets a new password.
 * Clicks go through processClick to requestAuthCode, the check-code branch or submitResetPassword,
 * and each of these calls UserFindPassPresenter. Results come back through the presenter's three
 * LiveDataWrap fields, which bindEvent observes. inResetStep chooses which layout is visible, and
 * areaCode, set by the country picker, is sent with every request. A verified code stores tk and
 * the phone number in LoginManager, where the reset request later reads them.
 */
package com.fennovik.android1.user.ui.login;

import android.content.res.Configuration;
import android.text.InputFilter;
import android.view.Gravity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.base.utils.ProhibitSpecialCharFilter;
import com.fennovik.android1.baselib.data.UserAreaNo;
import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.SimpleTextWatcher;
import com.fennovik.android1.baselib.utils.ViewUtils;
import com.fennovik.android1.baselib.widget.CommonEditText;
import com.fennovik.android1.baselib.widget.countryCodePicker.CountryCodePickerPopWin;
import com.fennovik.android1.common.base.SystemBarActivity;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.utils.FormatUtil;
import com.fennovik.android1.common.utils.NetWorkUtils;
import com.fennovik.android1.common.utils.StringUtils;
import com.fennovik.android1.gee.Gee4Utils;
import com.fennovik.android1.manager.VibratorManager;
import com.fennovik.android1.skin.SkinUpdateManager;
import com.fennovik.android1.user.R;
import com.fennovik.android1.common.utils.ButtonUtils;
import com.fennovik.android1.user.utils.UserLoginUtils;
import com.player.util.ToastUtils;

import org.jetbrains.annotations.Nullable;

public class UserFindPassActivity extends SystemBarActivity {

    private ImageView backIcon;
    private LinearLayout submitLayout;
    private LinearLayout resetLayout;
    private TextView titleText;
    private TextView areaCodeText;
    private TextView countryText;
    private TextView loginPhoneText;
    private CommonEditText phoneInput;
    private CommonEditText authCodeInput;
    private CommonEditText passInput;
    private CommonEditText confirmPassInput;
    private TextView authCodeButton;
    private TextView forgetPasswordText;
    private Button submitForgetButton;
    private Button submitResetButton;
    /**
     * Space-stripped phone captured by requestAuthCode; the Gee4Utils success callback reads it
     * later, so it must be set before verify is called.
     */
    private String phoneNumber;
    private UserFindPassPresenter presenter;
    private UserLoginUtils loginUtils;
    private TextView errorText;
    private TextView passwordErrorText;
    private LayoutInflater layoutInflater;
    private Gee4Utils geeUtils;

    /**
     * Area codes are kept without a leading '+'; cnAreaCode seeds areaCode below.
     */
    private final String cnAreaCode = "86";
    private final String phAreaCode = "63";
    private final String khAreaCode = "855";
    private final String myAreaCode = "60";
    private final String hkAreaCode = "852";

    private void measurePasswordInputs() {
        passInput.getText().length();
        confirmPassInput.getText().length();
    }

    /**
     * False while the phone and code layout shows. onCodeVerified sets it true, and the back icon
     * in processClick sets it false again.
     */
    private boolean inResetStep = false;
    /**
     * Package-private. The picker overwrites it, and every presenter call sends it together with
     * the phone or password.
     */
    String areaCode = cnAreaCode;
    /**
     * Built once by initCountryPicker from initView, so the picker branch in processClick relies
     * on initView having run.
     */
    private CountryCodePickerPopWin countryPicker = null;

    /**
     * Empties the code and both password fields but keeps the phone number; used when the back
     * icon leaves the reset step.
     */
    private void clearInputs() {
        authCodeInput.setText("");
        passInput.setText("");
        confirmPassInput.setText("");
    }

    /**
     * Replaces phoneInput's filters with a single length cap chosen by area code. For example,
     * "86" or "63" allows 13 characters, "60" allows 12, "852" or "855" allows 10, and any other
     * code allows 22.
     */
    private void applyPhoneLengthFilter(String areaCode, EditText editText) {
        switch (areaCode) {
            case "86":
            case "63":
                phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
                break;
            case "852":
            case "855":
                phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                break;
            case "60":
                phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
                break;
            default:
                phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(22)});
                break;
        }
    }

    /**
     * Builds a non-cancelable picker. Choosing an entry rewrites areaCode, updates both labels,
     * clears the phone field and its error, and reapplies the length cap. Clearing the phone means
     * a number typed for the old code never stays under the new one.
     */
    private void initCountryPicker() {
        countryPicker = new CountryCodePickerPopWin.Builder(this, new CountryCodePickerPopWin.OnCodePickedListener() {
            @Override
            public void onCodePicked(UserAreaNo bean) {
                // Concatenating with "" turns the numeric state code into a String, so 852 becomes
                // "852" and matches the switch cases in applyPhoneLengthFilter.
                areaCode = bean.getStateCode() + "";
                countryText.setText(bean.getZhName());
                areaCodeText.setText("+" + areaCode);
                phoneInput.setText("");
                errorText.setText("");
                applyPhoneLengthFilter(areaCode, phoneInput);
            }
        })
                .colorCancel(ContextCompat.getColor(this, R.color.grey_99))
                .colorConfirm(ContextCompat.getColor(this, R.color.color_ff3683FF))
                .textCancel(getString(R.string.user_dialog_cancel))
                .textConfirm(getString(R.string.e_6))
                .cancelable(false).build();

        countryPicker.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * Checks run in this order: empty password; password at least 6 characters and accepted by
     * FormatUtil.isValidPassword; empty confirmation; the same rules for the confirmation;
     * equality; network. The first failure writes one message to passwordErrorText and stops. For
     * example, two valid 8-character passwords that differ reach the equality test and show the
     * mismatch message. Only the password and areaCode are passed; the presenter reads phone and
     * tk from LoginManager.
     */
    private void submitResetPassword() {
        String password = passInput.getText().toString();
        // Cleared first so a message from an earlier attempt does not linger after a passing
        // submit.
        passwordErrorText.setText("");
        String confirmPassword = confirmPassInput.getText().toString();
        if (TextUtils.isEmpty(password)) {
            passwordErrorText.setText(AppUtils.getString(R.string.z_fw));
            return;
        } else if (password.length() >= 6 && FormatUtil.isValidPassword(password)) {
            if (TextUtils.isEmpty(confirmPassword)) {
                passwordErrorText.setText(AppUtils.getString(R.string.z_fb));
                return;
            } else if (confirmPassword.length() >= 6 && FormatUtil.isValidPassword(confirmPassword)) {
                if (confirmPassword.equals(password)) {
                    if (!NetWorkUtils.isNetworkAvailable()) {
                        ToastUtils.show(getString(R.string.z_f));
                        return;
                    }
                    // Whichever outcome resetPasswordResult reports hides this dialog, through
                    // finishWithLogin or onRequestError.
                    showDialogLoading(getString(R.string.z_8g));
                    presenter.resetPassword(password, areaCode);
                } else {
                    passwordErrorText.setText(getString(R.string.z_80));
                }
            } else {
                passwordErrorText.setText(getString(R.string.z_6e));
                return;
            }
        } else {
            passwordErrorText.setText(getString(R.string.z_6e));
            return;
        }
    }


    /**
     * Strips spaces, validates the number for the current areaCode and checks the network. It then
     * either starts geeUtils.verify or sends the code and starts the countdown directly. On the
     * verify path, the send and the countdown happen in the GeeListener.onSuccess built in
     * initView, which reads phoneNumber.
     */
    private void requestAuthCode() {
        VibratorManager.INSTANCE.vibrate();
        errorText.setText("");
        phoneNumber = phoneInput.getText().toString().replace(" ", "");
        if (FormatUtil.isValidPhone(areaCode, phoneNumber)) {
            if (!NetWorkUtils.isNetworkAvailable()) {
                ToastUtils.show(getString(R.string.z_f));
                return;
            }
            if (geeUtils != null) {
                geeUtils.verify();
            } else {
                presenter.sendAuthCode(phoneNumber, areaCode);
                loginUtils.startCountDown(authCodeButton, phoneInput, getResources());
            }
        } else {
            errorText.setText(getString(R.string.z_8b));
        }
    }

    /**
     * Enabled state and text colour always change together, using SkinCompatResources colours that
     * follow the current skin.
     */
    private void setAuthCodeEnabled(boolean enabled) {
        if (enabled) {
            authCodeButton.setEnabled(true);
            authCodeButton.setTextColor(SkinCompatResources.c(this, R.color.colo_67B6FF));
        } else {
            authCodeButton.setEnabled(false);
            authCodeButton.setTextColor(SkinCompatResources.c(this, R.color.skin_a8a6a3_66ffffff));
        }
    }

    /**
     * Runs on each auth-code edit. With an empty phone the button is disabled. Otherwise the
     * button's tag decides: a tag matching "1" disables it, and a null or other tag enables it.
     */
    private void updateAuthCodeButton() {
        if (!StringUtils.isEmpty(phoneInput.getText().toString().trim())) {
            if (authCodeButton.getTag() == null) {
                setAuthCodeEnabled(true);
            } else if (authCodeButton.getTag() == "1") {
                setAuthCodeEnabled(false);
            } else {
                setAuthCodeEnabled(true);
            }
        } else {
            setAuthCodeEnabled(false);
        }
    }

    /**
     * Syncs the screen to inResetStep: it swaps the back icon and shows exactly one of the two
     * layouts. It also resets the code button to enabled with a stopped countdown and its default
     * label, so switching steps never leaves a running countdown.
     */
    private void refreshStepView() {
        backIcon.setImageDrawable(ContextCompat.getDrawable(this, inResetStep ? R.mipmap.zd : R.mipmap.w));
        submitLayout.setVisibility(inResetStep ? View.GONE : View.VISIBLE);
        resetLayout.setVisibility(inResetStep ? View.VISIBLE : View.GONE);
        setAuthCodeEnabled(true);
        loginUtils.stopCountDown();
        authCodeButton.setText(R.string.z_87);
    }

    /**
     * Success handler for checkAuthCodeResult. The tk and space-stripped phone saved here are what
     * presenter.resetPassword sends, so they must be stored before the reset step can submit.
     */
    public void onCodeVerified(UserInfo info) {
        LoginManager.setTk(info.getTk());
        LoginManager.setPhoneNum(phoneInput.getText().toString().replace(" ", ""));
        inResetStep = true;
        hideDialogLoading();
        refreshStepView();
    }

    /**
     * Shared failure handler for all three presenter results. It clears the code field and hides
     * the loading dialog. It re-enables the code button only when a phone is present, shows any
     * non-empty message, then stops the countdown and sets the retry label.
     */
    public void onRequestError(String message) {
        authCodeInput.setText("");
        hideDialogLoading();
        if (!StringUtils.isEmpty(phoneInput.getText().toString().trim())) {
            setAuthCodeEnabled(true);
        }
        if (!StringUtils.isEmpty(message)) {
            errorText.setText(message);
            if (message.contains(AppUtils.getString(R.string.z_hg))) {
                authCodeInput.setText("");
            }
        }
        authCodeButton.setText(getString(R.string.z_8e));
        loginUtils.stopCountDown();
    }

    /**
     * A null info still closes the screen but skips storing the user and posting
     * KEY_UserLoginSuccess, so listeners only receive a real user.
     */
    public void finishWithLogin(UserInfo info) {
        if (info != null) {
            LoginManager.setUserInfo(info);
            LiveEventBus.get("KEY_UserLoginSuccess").post(info);
        }
        hideDialogLoading();
        finish();
    }

    public void onFindPassSuccess(UserInfo info) {
        finishWithLogin(info);
    }

    /**
     * Wires click routing to processClick, the input watchers and filters, and the three presenter
     * observers. It dereferences the views and the presenter, so those must already be assigned.
     */
    @Override
    protected void bindEvent() {
        ViewUtils.INSTANCE.expandTouchArea(backIcon);
        backIcon.setOnClickListener(this);
        loginPhoneText.setOnClickListener(this);
        areaCodeText.setOnClickListener(this);
        countryText.setOnClickListener(this);
        authCodeButton.setOnClickListener(this);
        submitForgetButton.setOnClickListener(this);
        submitResetButton.setOnClickListener(this);
        layoutInflater = getLayouInflater();

        // Each phone edit reformats the text through FormatUtil.formatPhoneText, and its spaces
        // are stripped again before validation.
        phoneInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
                FormatUtil.formatPhoneText(phoneInput, s, start, before);
                phoneInput.setTextColor(SkinCompatResources.c(mContext, R.color.skin_2c2a29_e6ffffff));
            }
        });
        // The code button starts enabled even with an empty phone; updateAuthCodeButton rechecks
        // only on code edits.
        setAuthCodeEnabled(true);
        authCodeInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
                updateAuthCodeButton();
                authCodeInput.setTextColor(SkinCompatResources.c(mContext, R.color.skin_2c2a29_e6ffffff));
            }
        });
        // ProhibitSpecialCharFilter gets 6 here, the same length the submit branch requires as a
        // minimum.
        authCodeInput.setFilters(new InputFilter[]{new ProhibitSpecialCharFilter(6)});


        passInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
                measurePasswordInputs();
                passInput.setTextColor(SkinCompatResources.c(mContext, R.color.skin_2c2a29_e6ffffff));
            }
        });

        confirmPassInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
                measurePasswordInputs();
                confirmPassInput.setTextColor(SkinCompatResources.c(mContext, R.color.skin_2c2a29_e6ffffff));
            }
        });
        // Both password fields get the same filter with 32, while submitResetPassword requires at
        // least 6 characters.
        passInput.setFilters(new InputFilter[]{new ProhibitSpecialCharFilter(32)});
        confirmPassInput.setFilters(new InputFilter[]{new ProhibitSpecialCharFilter(32)});

        // A failed code request falls back to a generic message when none is given, then shows it
        // as a toast and through onRequestError. Success only shows a toast, because the countdown
        // has already started.
        presenter.authCodeResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onError(int code, String message) {
                if (TextUtils.isEmpty(message)) {
                    message = AppUtils.getString(R.string.p_0);
                }
                ToastUtils.show(message);
                onRequestError(message);
            }

            @Override
            public void onSuccess(String data) {
                ToastUtils.show(AppUtils.getString(R.string.z_qb));
            }
        });
        // Success moves the screen to the reset step; failure resets the code entry.
        presenter.checkAuthCodeResult.observe(this, new LiveDataObserver<UserInfo>() {
            @Override
            public void onError(int code, String message) {
                onRequestError(message);
            }

            @Override
            public void onSuccess(UserInfo data) {
                onCodeVerified(data);
            }
        });
        // Success stores the user and closes the screen through onFindPassSuccess.
        presenter.resetPasswordResult.observe(this, new LiveDataObserver<UserInfo>() {
            @Override
            public void onError(int code, String message) {
                onRequestError(message);
            }

            @Override
            public void onSuccess(UserInfo data) {
                onFindPassSuccess(data);
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.z_bg;
    }

    /**
     * Chooses system bar styling from SkinUpdateManager's dark mode flag; the dark branch fixes
     * the bar colour to color_181920.
     */
    @Override
    protected void initImmersionBar() {
        if (SkinUpdateManager.getInstance().isDarkMode()) {
            ImmersionBar.q0(this).l0(false, 0.5f)
                    .Q(com.fennovik.android1.baselib.R.color.color_181920)
                    .H();
        } else {
            ImmersionBar.q0(this).k0(true).Q(getNavigationBarColor()).H();
        }
    }

    @Override
    public void initVM() {
        // Must be assigned before bindEvent subscribes to the presenter's LiveData fields.
        presenter = getViewModel(UserFindPassPresenter.class);
    }

    @Override
    protected void initView() {
        // Because geeUtils is always assigned here, requestAuthCode takes the verify path after
        // initView. The code send and the countdown then happen in onSuccess.
        geeUtils = new Gee4Utils(this, new Gee4Utils.GeeListener() {
            @Override
            public void onSuccess() {
                presenter.sendAuthCode(phoneNumber, areaCode);
                loginUtils.startCountDown(authCodeButton, phoneInput, getResources());
            }

            @Override
            public void onFailed(int i, String s) {

            }
        });
        backIcon = findViewById(R.id.ivPassBack);
        submitLayout = findViewById(R.id.lySubmit);
        resetLayout = findViewById(R.id.lyReset);
        titleText = findViewById(R.id.tvTitle);
        areaCodeText = findViewById(R.id.tvAreaCode);
        countryText = findViewById(R.id.tvCountry);
        loginPhoneText = findViewById(R.id.tvLoginPhone);
        phoneInput = findViewById(R.id.cetInputPhone);
        authCodeInput = findViewById(R.id.cetAuthCode);
        passInput = findViewById(R.id.etPass);
        confirmPassInput = findViewById(R.id.etAffirmNewPassword);
        authCodeButton = findViewById(R.id.getAuthCode);
        forgetPasswordText = findViewById(R.id.tvForgetPassword);
        submitForgetButton = findViewById(R.id.btSubmitForget);
        submitResetButton = findViewById(R.id.btSubmitReset);
        loginUtils = UserLoginUtils.Companion.getInstance();
        errorText = findViewById(R.id.tv_error);
        passwordErrorText = findViewById(R.id.tv_error2);
        initCountryPicker();

        // Initial colours use the skin_new_text variant; each text watcher switches its field to
        // skin_2c2a29_e6ffffff on the first edit.
        phoneInput.setTextColor(SkinCompatResources.c(mContext, R.color.skin_new_text_2c2a29_e6ffffff));
        authCodeInput.setTextColor(SkinCompatResources.c(mContext, R.color.skin_new_text_2c2a29_e6ffffff));
        passInput.setTextColor(SkinCompatResources.c(mContext, R.color.skin_new_text_2c2a29_e6ffffff));
        confirmPassInput.setTextColor(SkinCompatResources.c(mContext, R.color.skin_new_text_2c2a29_e6ffffff));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The verification helper receives configuration changes only through this forwarding.
        if (geeUtils != null) {
            geeUtils.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (geeUtils != null) {
            geeUtils.destroy();
        }
    }

    /**
     * Routes each registered click after a per-id fast double-click guard. The back icon returns
     * to the first step when in the reset step; otherwise it posts LOGIN_FINISH and goes back.
     * tvLoginPhone just closes the screen, and the area code or country opens the picker at the
     * bottom.
     */
    @Override
    protected void processClick(View v) {
        int id = v.getId();
                if (ButtonUtils.isFastDoubleClick(id)) {
            return;
        }
        if (id == R.id.ivPassBack) {
            if (inResetStep) {
                inResetStep = false;
                refreshStepView();
                clearInputs();
            } else {
                LiveEventBus.get("LOGIN_FINISH").post(true);
                onBackPressed();
            }
        } else if (id == R.id.tvLoginPhone) {
            finish();
        } else if (id == R.id.tvAreaCode || id == R.id.tvCountry) {
            countryPicker.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        } else if (id == R.id.getAuthCode) {
            requestAuthCode();
        } else if (id == R.id.btSubmitForget) {
            // Checks run in this order: phone, empty code, code shorter than 6 or rejected by
            // isValidAuthCode, then network. A malformed code is also cleared from the field.
            VibratorManager.INSTANCE.vibrate();
            errorText.setText("");
            String phone = phoneInput.getText().toString().replace(" ", "");
            String authCode = authCodeInput.getText().toString();
            if (!FormatUtil.isValidPhone(areaCode, phone)) {
                errorText.setText(getString(R.string.z_8b));
                return;
            }
            if (TextUtils.isEmpty(authCode.trim())) {
                errorText.setText(AppUtils.getString(R.string.z_fv));
                return;
            } else if (authCode.length() < 6 || !FormatUtil.isValidAuthCode(authCode)) {
                errorText.setText(AppUtils.getString(R.string.z_88));
                authCodeInput.setText("");
                return;
            }
            if (!NetWorkUtils.isNetworkAvailable()) {
                ToastUtils.show(getString(R.string.z_f));
                return;
            }
            // onCodeVerified or onRequestError closes this dialog, depending on the check result.
            showDialogLoading(getString(R.string.z_8g));
            presenter.checkAuthCode(phone, authCode, areaCode);
        } else if (id == R.id.btSubmitReset) {
            VibratorManager.INSTANCE.vibrate();
            submitResetPassword();
        }
    }
}
