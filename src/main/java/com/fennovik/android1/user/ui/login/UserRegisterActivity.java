/*
 * Drives a two-step phone registration screen backed by UserRegisterPresenter. In step one the
 * user picks an area code, enters a phone number, requests an SMS code and submits phone plus
 * code, which returns a register token. The token switches registerStep on and shows step two,
 * where a nickname and password are sent with the saved phone number and token. When registration
 * succeeds, the returned user is saved and a profile fetch follows. Its result, or the saved user
 * if it fails, is passed to onRegisterSuccess, which posts login events and closes the screen.
 * Clicks all go through processClick, and presenter results arrive through the observers set up in
 * bindEvent.
 */
package com.fennovik.android1.user.ui.login;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.base.utils.EditTextInhibitInputSpeChat;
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
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.data.UserTk;
import com.fennovik.android1.user.ui.account.activity.TermsServiceActivity;
import com.fennovik.android1.common.utils.ButtonUtils;
import com.fennovik.android1.user.utils.UserLoginUtils;

import org.jetbrains.annotations.Nullable;

public class UserRegisterActivity extends SystemBarActivity {

    /**
     * Shared singleton that runs the code button countdown.
     */
    private UserLoginUtils loginUtils;
    private UserRegisterPresenter presenter;
    private LinearLayout registerLayout;
    private LinearLayout submitLayout;
    private LinearLayout serverLayout;
    private ImageView backButton;
    private TextView loginPhoneText;
    private TextView areaCodeText;
    private TextView countryText;
    private TextView titleText;
    private TextView termsText;
    private TextView forgetPasswordText;
    private TextView authCodeButton;
    private CommonEditText phoneInput;
    private CommonEditText nicknameInput;
    private CommonEditText authCodeInput;
    private CommonEditText passwordInput;
    private Button registerButton;
    private Button submitButton;
    private CheckBox readCheckBox;
    private TextView errorText;
    private TextView nicknameErrorText;
    private TextView noCheckTipText;
    /**
     * Phone number without spaces, captured when the token arrives. Step two submits this value,
     * not the live input text.
     */
    private String phoneNum;
    private String password;
    private LayoutInflater inflater;
    /**
     * False shows the phone and code step, true shows the nickname and password step.
     * switchStepView renders the layouts from this flag.
     */
    private boolean registerStep;
    /**
     * These are final fields initialized with literals, which makes them constant expressions, so
     * setPhoneLengthFilter can use them as switch case labels.
     */
    private final String codeChina = "86";
    private final String codePhilippines = "63";
    private final String codeCambodia = "855";
    private final String codeMalaysia = "60";
    private final String codeHongKong = "852";
    private PopupWindow popupWindow = null;
    private CountryCodePickerPopWin countryPicker = null;
    /**
     * Starts as the China code and is replaced by the picker with the chosen state code as a
     * string. It is sent with every phone check and request.
     */
    private String areaCode = codeChina;
    /**
     * Mirrors the terms checkbox. submitRegister only asks for a token while this is true.
     */
    private boolean agreed = true;
    /**
     * Token from the step-one response, needed by the final register call.
     */
    private String registerTk;

    private void resetForm(){
        phoneInput.setText("");
        authCodeInput.setText("");
        nicknameInput.setText("");
        passwordInput.setText("");
        readCheckBox.setChecked(true);
        errorText.setText("");
        nicknameErrorText.setText("");
        readCheckBox.setChecked(true);
    }

    /**
     * setFilters replaces the whole filter array, so each country switch drops the previous limit.
     * The limits count every character of the text, including the spaces that later reads strip.
     * For example, "855" and "852" allow 10 characters, "86" and "63" allow 13, "60" allows 12,
     * and any other code allows 22.
     */
    private void setPhoneLengthFilter(String code,EditText phoneNumText){
        switch (code){
            case codeCambodia:
                phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                break;
            case codeChina:
            case codePhilippines:
                phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
                break;
            case codeMalaysia:
                phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
                break;
            case codeHongKong:
                phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                break;
            default:
                phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(22)});
        }
    }

    private void refreshRegisterButton(){
        // The register button needs both the phone and the code fields to be non-blank after
        // trimming. The code's format is checked only on submit.
        if (TextUtils.isEmpty(phoneInput.getText().toString().trim()) ||
                TextUtils.isEmpty(authCodeInput.getText().toString().trim())) {
            registerButton.setEnabled(false);
        } else {
            registerButton.setEnabled(true);
        }
    }

    private void initCountryPicker(){
        countryPicker = new CountryCodePickerPopWin.Builder(UserRegisterActivity.this,
                new CountryCodePickerPopWin.OnCodePickedListener() {
                    @Override
                    public void onCodePicked(UserAreaNo data) {
                        // Converts the picked state code to a string, so a state code of 852 gives
                        // "852", a 10-character limit and the label "+852". The phone field is
                        // cleared because its length limit and validity rules now belong to the
                        // new country.
                        areaCode = ""+data.getStateCode();
                        setPhoneLengthFilter(areaCode,phoneInput);
                        countryText.setText(data.getZhName());
                        areaCodeText.setText("+"+areaCode);
                        phoneInput.setText("");
                        errorText.setText("");
                        nicknameErrorText.setText("");
                        readCheckBox.setChecked(true);
                    }
                })
                .colorCancel(ContextCompat.getColor(UserRegisterActivity.this, R.color.grey_99))
                .colorConfirm(ContextCompat.getColor(UserRegisterActivity.this, R.color.color_ff3683FF))
                .textConfirm(getString(R.string.e_6))
                .textCancel(getString(R.string.user_dialog_cancel))
                .cancelable(false)
                .build();
    }

    private void openTermsService() {
        TermsServiceActivity.start(UserRegisterActivity.this,0);
    }

    private void requestAuthCode(){
        errorText.setText("");
        // Checked before reading the input, so an offline tap shows only the toast and leaves the
        // phone field untouched.
        if (!NetWorkUtils.isNetworkAvailable()) {
            showToastMsgLong("暂无网络");
            return;
        }
        // Spaces are removed before validation, so "138 1234 5678" is checked as "13812345678".
        String phoneNumText = phoneInput.getText().toString().replace(" ", "");
        if (FormatUtil.isValidPhone(areaCode,phoneNumText)) {
            if (!NetWorkUtils.isNetworkAvailable()) {
                com.player.util.ToastUtils.show(getString(R.string.z_f));
                return;
            }
            // The countdown starts before the request is sent. If sending fails, the authCodeData
            // error observer calls resetAuthCodeInput to re-enable the button.
            loginUtils.startCountDown(authCodeButton, phoneInput, getResources());

            presenter.sendAuthCode(phoneNumText, areaCode);
        } else {
            // An invalid number is marked red in the field and explained in the shared error line,
            // and no request is sent.
            phoneInput.setTextColor(getResources().getColor(R.color.color_ff5d5d));
            errorText.setText(getString(R.string.z_8b));
        }
    }

    private void submitRegister(){
        errorText.setText("");
        // An unchecked box shows the tip but does not stop validation, so phone and code errors
        // still appear. Only the token request further down is skipped.
        if (!readCheckBox.isChecked()) {
            noCheckTipText.setVisibility(View.VISIBLE);
            agreed = false;
        }
        String phoneNumText = phoneInput.getText().toString().replace(" ", "");
        String authCodeText = authCodeInput.getText().toString();
        if (!FormatUtil.isValidPhone(areaCode,phoneNumText)) {
            phoneInput.setTextColor(getResources().getColor(R.color.color_ff5d5d));
            errorText.setText(getString(R.string.z_8b));
            return;
        }

        // An empty code gets a prompt, while a badly formed code also clears the field so the user
        // types it again.
        if (TextUtils.isEmpty(authCodeText.trim())) {
            errorText.setText("请输入验证码");
            return;
        } else if (!FormatUtil.isValidAuthCode(authCodeText)) {
            errorText.setText(getString(R.string.z_88));
            authCodeInput.setText("");
            return;
        }
        if (FormatUtil.isValidPhone(areaCode,phoneNumText)) {
            if (agreed) {
                if (!NetWorkUtils.isNetworkAvailable()) {
                    com.player.util.ToastUtils.show(getString(R.string.z_f));
                    return;
                }
                // The loading dialog stays up until the registerTkData observer calls
                // onSendCodeSuccess or onSendCodeFailed, and both hide it.
                showDialogLoading(getString(R.string.z_8g));
                presenter.requestRegisterTk(phoneNumText, authCodeText, areaCode);
            }
        } else {
            phoneInput.setTextColor(getResources().getColor(R.color.color_ff5d5d));
            errorText.setText(getString(R.string.z_8b));
        }
    }

    private void submitNickname(){
        nicknameErrorText.setText("");
        // All spaces are stripped from the nickname, so an input of only spaces counts as empty.
        // The password is only trimmed at the ends.
        String nickNameText = nicknameInput.getText().toString().replace(" ", "");
        String passwordText = passwordInput.getText().toString().trim();

        if (TextUtils.isEmpty(nickNameText)) {
            nicknameErrorText.setText("昵称为空，请重新输入");
            nicknameInput.setText("");
            return;
        }

        // A password is rejected if it is blank, shorter than 6 characters, or fails FormatUtil's
        // check. All three cases show the same message.
        if (TextUtils.isEmpty(passwordText) || passwordText.length() < 6 || !FormatUtil.isValidPassword(passwordText) ) {
            nicknameErrorText.setText(getString(R.string.z_6e));
        } else {
            if (!NetWorkUtils.isNetworkAvailable()) {
                com.player.util.ToastUtils.show(getString(R.string.z_f));
                return;
            }
            showDialogLoading(getString(R.string.z_8g));
            // The loading dialog started above is closed by onRegisterFailed or onRegisterSuccess,
            // after the presenter's register and user-info results arrive.
            presenter.submitRegister(phoneNum, passwordText, registerTk,
                    nickNameText
            );
        }
        // Runs whatever the outcome above, so the terms tip can appear next to a nickname or
        // password error.
        if (!readCheckBox.isChecked()) {
            noCheckTipText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the enabled flag and the colors and background together, so the button never looks
     * active while disabled.
     */
    private void setAuthCodeButtonEnabled(boolean b) {
        if (b) { //启用状态
            authCodeButton.setEnabled(true);
            authCodeButton.setTextColor(ContextCompat.getColor(this, R.color.colo_67B6FF));
            authCodeButton.setBackgroundResource(R.drawable.t_kx);
        } else { //禁用状态
            authCodeButton.setEnabled(false);
            authCodeButton.setTextColor(SkinCompatResources.c(this, R.color.skin_a8a6a3_66ffffff));
            authCodeButton.setBackground(SkinCompatResources.g(mContext, R.drawable.t_ky));
        }
    }

    private void refreshAuthCodeButton() {
        String phoneEdit = phoneInput.getText().toString().trim();//输入的手机号
        // The button's tag is not set in this class. With a non-empty phone, a tag of "1" keeps
        // the button disabled and any other tag, or none, enables it. An empty phone always
        // disables it.
        if (!StringUtils.isEmpty(phoneEdit)) {
            if (authCodeButton.getTag() == null) {
                setAuthCodeButtonEnabled(true);
            } else if (authCodeButton.getTag() == "1" ) {
                setAuthCodeButtonEnabled(false);
            } else {
                setAuthCodeButtonEnabled(true);
            }
        } else {
            setAuthCodeButtonEnabled(false);
        }
    }

    private void switchStepView(){
        // Step two hides the phone form and the terms area and shows the nickname form. The title
        // and back icon switch with it, and the login-link text is hidden in step two.
        registerLayout.setVisibility(registerStep ? View.GONE : View.VISIBLE);
        submitLayout.setVisibility(registerStep ? View.VISIBLE : View.GONE);

        serverLayout.setVisibility(registerStep ? View.GONE :View.VISIBLE);

        titleText.setText(getString(registerStep ? R.string.z_7b : R.string.z_7w));
        backButton.setImageDrawable(ContextCompat.getDrawable(this, registerStep ? R.mipmap.zd : R.mipmap.w));
        loginPhoneText.setVisibility(registerStep ? View.GONE : View.VISIBLE);
        // Re-enabled on every step switch, whatever state the countdown left the button in.
        setAuthCodeButtonEnabled(true);
    }

    private void onInputChanged() {
        String nickNameText = nicknameInput.getText().toString().trim();
        String passwordText = passwordInput.getText().toString().trim();
    }

    public void resetAuthCodeInput() {
        authCodeInput.setText("");
        // Clears the code and, if a phone number is present, lets the user request a new code
        // right away.
        if (!StringUtils.isEmpty(phoneInput.getText().toString().trim())) {
            setAuthCodeButtonEnabled(true);
        }
    }

    public void onSendCodeFailed(String msg){
        hideDialogLoading();
        // An empty message keeps whatever text the error line already shows. The code input is
        // cleared either way.
        if(!StringUtils.isEmpty(msg)){
            errorText.setText(msg);
        }
        authCodeInput.setText("");
    }

    public void onSendCodeSuccess(UserTk data) {
        // The response must not be null. The token and the space-free phone number are kept for
        // the step-two submit.
        registerTk = data.getRegistTk();
        hideDialogLoading();
        phoneNum = phoneInput.getText().toString().replace(" ", "");
        registerStep = true;
        switchStepView();
    }

    public void onRegisterFailed(String message){
        hideDialogLoading();
        com.player.util.ToastUtils.show(message);
    }

    /**
     * Called by the user-info observer once the profile fetch after registration returns, or with
     * the saved registration user when that fetch fails. A null result skips saving but still
     * posts the login event, with a null payload.
     */
    public void onRegisterSuccess(UserInfo data) {
        // Stored from the step-two field at the moment registration completes.
        password = passwordInput.getText().toString().trim();
        hideDialogLoading();
        if(data != null){
            // The chosen area code is added before saving, because it is kept on the screen and
            // not taken from the response.
            data.setAreaNo(areaCode);
            LoginManager.setUserInfo(data);
            LiveEventBus.get("KEY_UserUpdateAvatar").post(data.getImg());
        }
        LiveEventBus.get("KEY_UserLoginSuccess").post(data);
        // Closes the screen once the events are posted, in both the null and the non-null case.
        onBackPressed();
    }

    @Override
    protected void bindEvent() {
        inflater = getLayouInflater();
        // Guards the back button against rapid taps, on top of the per-id double-click check in
        // processClick.
        ViewUtils.INSTANCE.antiShake(backButton);
        backButton.setOnClickListener(this);
        // The login link is optional in the layout, so its listener is only set when the view
        // exists.
        if (loginPhoneText != null) {
            loginPhoneText.setOnClickListener(this);
        }
        areaCodeText.setOnClickListener(this);
        countryText.setOnClickListener(this);
        authCodeButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        termsText.setOnClickListener(this);
        // Unchecking only clears agreed, and the tip appears later when a submit finds the box
        // unchecked. Checking hides the tip immediately.
        readCheckBox.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            if (isChecked) {
                noCheckTipText.setVisibility(View.GONE);
                agreed = true;
            } else {
                agreed = false;
            }
        });
        setAuthCodeButtonEnabled(true);
        phoneInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
                // The field may be reformatted first, and validity is then judged on the text with
                // spaces removed.
                FormatUtil.formatPhoneText(phoneInput, s, start, before);
                // The number is only marked red once it is complete but invalid. A partial number
                // always shows in the normal color with the error line cleared.
                if (FormatUtil.isPhoneComplete(areaCode,phoneInput.getText().toString().replaceAll(" ", ""))) {
                    if (!FormatUtil.isValidPhone(areaCode,phoneInput.getText().toString().replaceAll(" ", ""))) {
                        phoneInput.setTextColor(
                                getResources().getColor(R.color.color_ff5d5d));
                        errorText.setText(AppUtils.getString(R.string.z_6z));
                    } else {
                        phoneInput.setTextColor(
                                getResources().getColor(R.color.color_1e1e1e));
                        errorText.setText("");
                    }
                } else {
                    phoneInput.setTextColor(
                            getResources().getColor(R.color.color_1e1e1e));
                    errorText.setText("");
                }
                refreshRegisterButton();
            }
        });
        authCodeInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(@Nullable CharSequence sequence, int start, int before, int count) {
                refreshAuthCodeButton();
                refreshRegisterButton();
            }
        });
        // Limits the code field to 6 through ProhibitSpecialCharFilter. The nickname and password
        // fields get their own filters below.
        authCodeInput.setFilters(new InputFilter[]{new ProhibitSpecialCharFilter(6)});
        nicknameInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(@Nullable CharSequence sequence, int start, int before, int count) {
                onInputChanged();
            }
        });
        nicknameInput.setFilters(new InputFilter[]{new EditTextInhibitInputSpeChat()});
        passwordInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override public void onTextChanged(@Nullable CharSequence sequence, int start, int before, int count) {
                onInputChanged();
            }
        });
        passwordInput.setFilters(new InputFilter[]{new ProhibitSpecialCharFilter(12)});
        presenter.authCodeData.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onError(int code, String message) {
                // A failed code send re-enables the button right away instead of waiting for the
                // countdown. An empty server message falls back to a fixed string.
                resetAuthCodeInput();
                com.player.util.ToastUtils.show(TextUtils.isEmpty(message) ? AppUtils.getString(R.string.p_0) : message);
            }

            @Override
            public void onSuccess(String data) {
                com.player.util.ToastUtils.show(AppUtils.getString(R.string.z_qb));
            }
        });
        presenter.registerTkData.observe(this, new LiveDataObserver<UserTk>() {
            @Override
            public void onError(int code, String message) {
                onSendCodeFailed(message);
            }

            @Override
            public void onSuccess(UserTk data) {
                onSendCodeSuccess(data);
            }
        });
        presenter.registerDoneData.observe(this, new LiveDataObserver<UserInfo>() {
            @Override
            public void onError(int code, String message) {
                onRegisterFailed(message);
            }

            @Override
            public void onSuccess(UserInfo data) {
                // Registration itself succeeded, so the user is saved with the area code before
                // the profile is fetched. The loading dialog is reopened with new text while that
                // fetch runs.
                if (data != null) {
                    data.setAreaNo(areaCode);
                    LoginManager.setUserInfo(data);
                }
                showDialogLoading(AppUtils.getString(R.string.z_qk));
                // Its result reaches the userInfoData observer, which finishes the flow in both
                // the success and the error case.
                presenter.fetchUserInfo();
            }
        });
        presenter.userInfoData.observe(this, new LiveDataObserver<UserInfo>() {
            @Override
            public void onError(int code, String message) {
                // The error toast is shown first, and the flow then finishes as a success with the
                // saved user.
                onRegisterFailed(message);
                // The account is registered and saved already, so the screen still closes with
                // the registration's user.
                onRegisterSuccess(LoginManager.getUserInfo());
            }

            @Override
            public void onSuccess(UserInfo data) {
                onRegisterSuccess(data);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.z_bp;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.q0(this)
                .i0(getStatusBarColor())
                .l0(true, 0.20f)
                .Q(getNavigationBarColor())
                .H();
    }

    @Override
    public void initVM() {
        // Must run before bindEvent, which registers observers on this presenter's LiveData
        // fields.
        presenter = getViewModel(UserRegisterPresenter.class);
    }

    @Override
    protected void initView() {
        backButton = findViewById(R.id.ivPassBack);
        registerLayout = findViewById(R.id.lyRegister);
        submitLayout = findViewById(R.id.lySubmit);
        titleText = findViewById(R.id.tvTitle);
        areaCodeText = findViewById(R.id.tvAreaCode);
        countryText = findViewById(R.id.tvCountry);
        loginPhoneText = findViewById(R.id.tvLoginPhone);
        phoneInput = findViewById(R.id.cetInputPhone);
        nicknameInput = findViewById(R.id.cetInputNick);
        authCodeInput = findViewById(R.id.cetAuthCode);
        passwordInput = findViewById(R.id.etPass);
        authCodeButton = findViewById(R.id.getAuthCode);
        forgetPasswordText = findViewById(R.id.tvForgetPassword);
        registerButton = findViewById(R.id.btRegister);
        submitButton = findViewById(R.id.btSubmit);
        termsText = findViewById(R.id.tvTermsService);
        readCheckBox = findViewById(R.id.rbRead);
        serverLayout = findViewById(R.id.llServer);
        loginUtils = UserLoginUtils.Companion.getInstance();
        errorText = findViewById(R.id.tv_error);
        nicknameErrorText = findViewById(R.id.tv_error2);
        noCheckTipText = findViewById(R.id.tv_no_check);
        // The picker is built once here and reused by every area-code or country tap.
        initCountryPicker();
    }

    @Override
    public void onBackPressed() {
        // finish is called after the default back handling, so this screen closes even when that
        // handling does not finish it.
        super.onBackPressed();
        finish();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void processClick(View view) {
        int id = view.getId();
        // A repeated fast tap on the same view id is dropped before any handling.
        if (ButtonUtils.isFastDoubleClick(id)) return;
        if (id == R.id.ivPassBack) {
            // In step two, back returns to step one with the whole form reset instead of leaving
            // the screen.
            if (registerStep) {
                resetForm();
                registerStep = false;
                switchStepView();
            } else {
                onBackPressed();
            }
        } else if (id == R.id.tvLoginPhone) {
            // Opens the login screen and closes this one. The title and step state are reset on
            // the way out.
            startActivity(new Intent(this, UserLoginActivity.class));
            titleText.setText(getString(R.string.z_7w));
            onBackPressed();
            registerStep = false;
        } else if (id == R.id.tvAreaCode || id == R.id.tvCountry) {
            // The picker is shown at the bottom of the window's decor view. Its listener applies
            // the chosen code.
            countryPicker.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        } else {
            if (id == R.id.getAuthCode) {
                requestAuthCode();
            } else if (id == R.id.btRegister){
                submitRegister();
            } else if (id == R.id.btSubmit){
                submitNickname();
            } else if (id == R.id.tvTermsService){
                openTermsService();
            }
        }
    }
}
