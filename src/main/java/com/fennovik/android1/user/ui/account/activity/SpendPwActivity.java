/*
 * Lets the user set a payment password, or replace an existing one, after confirming with an auth
 * code requested for the logged-in phone number and area code. initData shows page loading and
 * calls SendPwVM.checkPayPassword. The hasPayPassword observer then picks pwMode (2 when it
 * reports true, else 1), which drives the hints, the title, the service link and the success
 * toast. A code request goes through geeUtils.verify() and then viewModel.sendAuthCode, and its
 * success starts a countdown on the code button. The LiveData observers are registered in
 * bindEvent, so initVM must have set viewModel before that runs.
 */
package com.fennovik.android1.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.baselib.web.WebActivity;
import com.fennovik.android1.baselib.widget.AnimationEditText;
import com.fennovik.android1.baselib.widget.CommonEditText;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.SystemBarActivity;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.utils.NetWorkUtils;
import com.fennovik.android1.common.utils.OnSingleClickListener;
import com.fennovik.android1.common.utils.StringUtils;
import com.fennovik.android1.common.widget.CommonTitleBar;
import com.fennovik.android1.gee.Gee4Utils;
import com.fennovik.android1.mission.LineServiceData;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.ui.account.activity.vm.SendPwVM;
import com.fennovik.android1.user.utils.UserLoginUtils;
import com.player.util.ToastUtils;

public class SpendPwActivity extends SystemBarActivity {
    /**
     * Stays 1 until hasPayPassword reports true, then becomes 2; refreshTexts and the
     * payPasswordResult toast both read it.
     */
    private int pwMode = 1;
    /**
     * Created once in initView, and its onSuccess callback sends the auth code; configuration
     * changes are forwarded to it, and it is destroyed with the activity.
     */
    private Gee4Utils geeUtils;

    private PlaceholderView placeholderView;
    private CommonTitleBar titleBar;
    private AnimationEditText passwordEdit;
    private AnimationEditText confirmPasswordEdit;
    private CommonEditText codeEdit;
    private TextView phoneText;
    private TextView authCodeButton;
    private TextView amendButton;
    private SendPwVM viewModel;
    private UserLoginUtils loginUtils;

    /**
     * Called from all three text watchers so the submit button tracks every edit: both passwords
     * need at least 6 characters and the code exactly 6. For example, passwords "abcdef"/"abcdef"
     * with code "12345" keep it disabled until a sixth digit is typed.
     */
    private void updateButtonState() {
        boolean enabled = passwordEdit.getText().length() >= 6
                && confirmPasswordEdit.getText().length() >= 6
                && codeEdit.getText().length() == 6;
        amendButton.setEnabled(enabled);
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SpendPwActivity.class));
    }

    public void styleAuthCodeView() {
        // loginUtils is assigned in bindEvent, so this must not run before that; it is called only
        // after authCodeResult reports success.
        loginUtils.startCountDown(authCodeButton,null,getResources());
    }


    /**
     * The checks run in the order network, phone, area code, and each stops with its own toast, so
     * a missing phone is reported before a missing area code.
     */
    private void requestAuthCode() {
        if (!NetWorkUtils.isConnected()) {
            showToastMsgShort(AppUtils.getString(R.string.z_hn));
            return;
        }

        String phone = LoginManager.getPhoneNum();
        if(TextUtils.isEmpty(phone)) {
            showToastMsgShort(AppUtils.getString(R.string.z_hx));
            return;
        }

        String areaCode = LoginManager.getAreaCode();
        if(TextUtils.isEmpty(areaCode)) {
            showToastMsgShort(AppUtils.getString(R.string.z_hy));
            return;
        }

        // geeUtils is non-null once initView has run, so from then on the code is sent only from
        // its onSuccess callback; the direct send covers the case where it was never created.
        if (geeUtils != null) {
            geeUtils.verify();
        } else {
            showDialogLoading(AppUtils.getString(R.string.z_qw));
            viewModel.sendAuthCode(phone, areaCode);
        }
    }

    /**
     * Runs on submit as a second check after the button state: the code must be at least 6
     * characters, then the two passwords must be equal, then the password must be non-empty. The
     * first rule that fails shows its toast and blocks the request.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(codeEdit.getText()) || codeEdit.getText().length() < 6) {
            showToastMsgShort(AppUtils.getString(R.string.z_hg));
            return false;
        } else if (!passwordEdit.getText().equals(confirmPasswordEdit.getText())) {
            showToastMsgShort(AppUtils.getString(R.string.z_ch));
            return false;
        } else if (TextUtils.isEmpty(passwordEdit.getText())) {
            showToastMsgShort(AppUtils.getString(R.string.z_cc));
            return false;
        }

        return true;
    }

    private void refreshTexts() {
        // Mode 2 picks one set of hint strings and any other mode picks the other.
        String passHint = AppUtils.getString((pwMode == 2 ? R.string.z_h0 : R.string.z_ce));
        String rePassHint = AppUtils.getString((pwMode == 2 ? R.string.z_c7 : R.string.z_c8));

        int textSize = (int) mContext.getResources().getDimension(R.dimen.sp_12);
        SpannableString passSpan = new SpannableString(passHint);
        // The tail of the hint, from index 6 in mode 2 or 5 otherwise to its end, is drawn at the
        // sp_12 size; 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. The chosen hint must be at least as
        // long as that start index.
        passSpan.setSpan((new AbsoluteSizeSpan(textSize)), pwMode == 2 ? 6 : 5, passHint.length(),
                33);

        passwordEdit.setHint(passSpan);
        confirmPasswordEdit.setHint(rePassHint);

        //根据不同场景显示textview标题
        titleBar.setCenterTitle(AppUtils.getString(pwMode == 2 ? R.string.z_c6 : R.string.z_cq));
        // The tv_service view, whose click loads the echat URL, is shown only in mode 2.
        findViewById(R.id.tv_service).setVisibility(pwMode == 2 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.z_0w;
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(SendPwVM.class);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        showPageLoading();
        // The answer arrives in the hasPayPassword observer, which hides the page loading and sets
        // pwMode.
        viewModel.checkPayPassword();

        String phoneNumber = LoginManager.getPhoneNum();
        // The tip is the z_hc string followed by the phone number as formatted by
        // StringUtils.formatPhone.
        String tip = AppUtils.getString(R.string.z_hc);
        phoneNumber = StringUtils.formatPhone(phoneNumber);
        tip += phoneNumber;
        phoneText.setText(tip);
    }

    @Override
    protected void initView() {
        if (geeUtils == null) {
            // When verification succeeds, the listener reads the phone and area code again from
            // LoginManager instead of reusing the values checked in requestAuthCode.
            geeUtils = new Gee4Utils(this, new Gee4Utils.GeeListener() {
                @Override
                public void onSuccess() {
                    showDialogLoading(AppUtils.getString(R.string.z_qw));
                    viewModel.sendAuthCode(LoginManager.getPhoneNum(), LoginManager.getAreaCode());
                }

                @Override
                public void onFailed(int code, String msg) {
                }
            });
        }
        placeholderView = findViewById(R.id.placeholder);
        titleBar = findViewById(R.id.commonTitleBar);
        passwordEdit = findView(R.id.edit_spend_password);
        confirmPasswordEdit = findView(R.id.edit_return_spend_password);
        codeEdit = findView(R.id.common_edit_spend_code);
        authCodeButton = findView(R.id.get_auth_code_spend_password);
        amendButton = findView(R.id.tv_center_amend_password);

        phoneText = findViewById(R.id.tv_send_phone_number);
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    protected void bindEvent() {
        loginUtils = UserLoginUtils.Companion.getInstance();

        // The result is handled by the echatUrlResult observer registered further down.
        findViewById(R.id.tv_service).setOnClickListener(view -> viewModel.loadEchatUrl());

        //修改/设置支付密码
        findView(R.id.tv_center_amend_password).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (validateInput()) {
                    showDialogLoading();
                    // The typed password is passed through StringParser.encode before it goes to
                    // the view model, while the code is sent as typed.
                    String pwd = passwordEdit.getText();
                    pwd = StringParser.encode(pwd);
                    viewModel.setPayPassword(pwd, codeEdit.getText().toString());
                }
            }
        });

        // Retry repeats the initData request, so the page loading state and pwMode are rebuilt.
        placeholderView.setPageErrorRetryListener(v -> {
            showPageLoading();
            viewModel.checkPayPassword();
        });

        viewModel.hasPayPassword.observe(this, new Observer<LiveDataResult<Boolean>>() {
            @Override
            public void onChanged(LiveDataResult<Boolean> result) {
                hidePageLoading();
                if (result.isSuccessed()) {
                    // refreshTexts runs after both success and failure, so on failure the texts
                    // still follow the current pwMode, which is 1 unless an earlier check set it
                    // to 2.
                    pwMode = result.getData() ? 2 : 1;
                } else {
                    showPageError(result.getErrorMsg());
                }
                refreshTexts();
            }
        });

        //获取验证码
        authCodeButton.setOnClickListener(view -> requestAuthCode());

        //title bar回调
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int type, String title) {
                // Only callback type 2 closes the screen; other title bar types are ignored.
                if (type == 2) {
                    finish();
                }
            }
        });

        viewModel.payPasswordResult.observe(this, new Observer<LiveDataResult<Boolean>>() {
            @Override
            public void onChanged(LiveDataResult<Boolean> result) {
                hideDialogLoading();
                if (result.isSuccessed()) {
                    // Modes 1 and 2 show different success toasts, and either way the activity
                    // then finishes; an error keeps the screen open and shows the server message.
                    if (pwMode == 1) {
                        showToastMsgShort(AppUtils.getString(R.string.z_hv));
                    } else {
                        showToastMsgShort(AppUtils.getString(R.string.z_hw));
                    }
                    finish();
                } else {
                    showToastMsgShort(result.getErrorMsg());
                }
            }
        });

        confirmPasswordEdit.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateButtonState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        passwordEdit.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateButtonState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                updateButtonState();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        viewModel.echatUrlResult.observe(this, new Observer<LiveDataResult<LineServiceData>>() {
            @Override
            public void onChanged(LiveDataResult<LineServiceData> result) {
                if (result.isSuccessed()) {
                    LineServiceData data = result.getData();
                    // Jump type "1" opens the URL through AppUtils.openUrl, and any other value
                    // loads it in WebActivity with the z_hb title.
                    if (data.getEchatJumpType().equals("1")) {
                        AppUtils.openUrl(data.getEchatUrl());
                    } else {
                        WebActivity.start(getContext(), data.getEchatUrl(), AppUtils.getString(R.string.z_hb), true,false,1);
                    }
                } else {
                    ToastUtils.showShort(result.getErrorMsg());
                }
            }
        });

        viewModel.authCodeResult.observe(this, new LiveDataObserver<String>() {

            @Override
            public void onError(int errorCode, String errorMsg) {
                hideDialogLoading();
                // An empty error message falls back to the p_0 string, so the toast is never
                // blank.
                if (TextUtils.isEmpty(errorMsg)) {
                    errorMsg = AppUtils.getString(R.string.p_0);
                }
                showToastMsgShort(errorMsg);
            }

            @Override
            public void onSuccess(String s) {
                hideDialogLoading();
                showToastMsgShort(AppUtils.getString(R.string.z_qb));
                // The dialog is hidden first, then the toast is shown and the countdown starts on
                // the code button.
                styleAuthCodeView();
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The call is forwarded only when geeUtils exists, and the same null check guards destroy
        // in onDestroy.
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
}
