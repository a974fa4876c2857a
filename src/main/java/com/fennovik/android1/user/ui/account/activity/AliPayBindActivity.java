/*
 * Binds an AliPay account from an account, a name and a verification code sent for the logged-in
 * phone number, submitting through AliPayBindVM with bank type "1". A code request goes from
 * checkAndBind to Gee4Utils verification, whose onSuccess calls requestBindCode; the
 * authCodeResult observer then starts the resend countdown. The bind button is enabled only while
 * all three fields are non-empty, and submitBind applies the stricter checks before calling
 * bindAccount. A successful bindResult posts a LiveEventBus event, opens WdAccountListActivity
 * when the page was started with fromWallet, and finishes.
 */
package com.fennovik.android1.user.ui.account.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.SimpleTextWatcher;
import com.fennovik.android1.baselib.widget.AnimationEditText;
import com.fennovik.android1.baselib.widget.CommonEditText;
import com.fennovik.android1.common.base.SystemBarActivity;
import com.fennovik.android1.common.baseapp.AppContext;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.utils.FormatUtil;
import com.fennovik.android1.common.utils.NetWorkUtils;
import com.fennovik.android1.common.utils.StringUtils;
import com.fennovik.android1.common.widget.CommonTitleBar;
import com.fennovik.android1.gee.Gee4Utils;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.data.WdAccountReqBody;
import com.fennovik.android1.user.ui.account.activity.vm.AliPayBindVM;
import com.fennovik.android1.user.utils.UserLoginUtils;
import com.player.util.ToastUtils;

import org.jetbrains.annotations.Nullable;

public class AliPayBindActivity extends SystemBarActivity {
    private CommonTitleBar titleBar;
    private AnimationEditText accountInput;
    private AnimationEditText nameInput;
    private CommonEditText codeInput;
    private TextView sendCodeView;
    private Button bindButton;
    private TextView phoneText;
    private AliPayBindVM viewModel;
    private UserLoginUtils userLoginUtils;
    private Gee4Utils gee4Utils;
    /**
     * Read from the "fromWallet" extra in initData; it only decides whether a successful bind also
     * opens WdAccountListActivity.
     */
    private boolean fromWallet = false;

    /**
     * Same as launchWithFlag with fromWallet false.
     */
    public static void launch(Context context) {
        launchWithFlag(context, false);
    }

    /**
     * context is cast to Activity, so passing any other Context, such as the application context,
     * throws ClassCastException.
     */
    public static void launchWithFlag(Context context, boolean fromWallet) {
        Intent intent = new Intent(context, AliPayBindActivity.class);
        intent.putExtra("fromWallet", fromWallet);
        ((Activity) context).startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.z_42;
    }

    @Override
    protected void initData() {
        // A null intent or a missing extra leaves fromWallet false.
        Intent intent = getIntent();
        if (intent != null) {
            fromWallet = intent.getBooleanExtra("fromWallet", false);
        }
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(AliPayBindVM.class);
    }

    @Override
    protected void initView() {
        // Created only once; because of the null check, a second initView call keeps the existing
        // instance. A passed verification triggers the code request. onFailed does nothing, so a
        // failed verification sends no code and shows nothing.
        if (gee4Utils == null) {
            gee4Utils = new Gee4Utils(this, new Gee4Utils.GeeListener() {
                @Override
                public void onSuccess() {
                    requestBindCode();
                }

                @Override
                public void onFailed(int code, String msg) {

                }
            });
        }
        userLoginUtils = UserLoginUtils.Companion.getInstance();
        titleBar = (CommonTitleBar) findView(R.id.common_title_bar);
        accountInput = (AnimationEditText) findView(R.id.et_account);
        nameInput = (AnimationEditText) findView(R.id.et_name);
        codeInput = (CommonEditText) findView(R.id.et_code);
        sendCodeView = (TextView) findView(R.id.tv_code);
        bindButton = (Button) findView(R.id.btn_bind);
        phoneText = (TextView) findView(R.id.tv_phone);
        // The stored phone is shown only in masked form behind a string resource prefix; with no
        // stored phone the text view keeps whatever the layout gives it.
        String phone = LoginManager.getPhoneNum();
        if (!TextUtils.isEmpty(phone)) {
            String phoneStr = AppUtils.getString(R.string.z_hc) + StringUtils.maskString(phone, "*", 3, 2);
            phoneText.setText(phoneStr);
        }
    }

    @Override
    protected void bindEvent() {
        titleBar.setListener((titleBar, action, action_str) -> onTitleBarAction(titleBar, action, action_str));
        // All three fields re-run updateButtonState on every edit, so the button state follows the
        // current contents after each change.
        accountInput.addTextWatcher(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
                updateButtonState();
            }
        });
        nameInput.addTextWatcher(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
                updateButtonState();
            }
        });
        codeInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
                updateButtonState();
            }
        });
        // Despite its name, checkAndBind does not bind; it checks the prerequisites and starts the
        // verification-code request.
        sendCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkAndBind();
            }
        });
        bindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitBind();
            }
        });
        viewModel.bindResult.observe(this, new Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> liveDataResult) {
                // Loading is hidden first for every outcome; a null result gets a generic error
                // string instead of a server message.
                hideDialogLoading();
                if (liveDataResult != null) {
                    if (liveDataResult.isSuccessed()) {
                        ToastUtils.showToast(AppUtils.getString(R.string.z_hf));
                        // The success event is posted and WdAccountListActivity launched before
                        // finish is called, while this activity still exists.
                        LiveEventBus.get("KEY_WD_ACCOUNT_ALI_PAY_BIND_SUCCESS", Intent.class).post(new Intent());
                        if (fromWallet) {
                            WdAccountListActivity.launch(AliPayBindActivity.this, 1);
                        }
                        finish();
                    } else {
                        ToastUtils.showToast(liveDataResult.getErrorMsg());
                    }
                } else {
                    ToastUtils.showToast(AppUtils.getString(R.string.p_0));
                }
            }
        });
        viewModel.authCodeResult.observe(this, new Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> liveDataResult) {
                if (liveDataResult != null) {
                    if (liveDataResult.isSuccessed()) {
                        ToastUtils.showToast(AppUtils.getString(R.string.z_qb));
                        // Only a successful code request starts the countdown on the send-code
                        // view and code field; a failure just shows the returned message.
                        userLoginUtils.startCountDown(sendCodeView,
                                codeInput, getResources(), false);
                    } else {
                        ToastUtils.showToast(liveDataResult.getErrorMsg());
                    }
                } else {
                    ToastUtils.showToast(AppUtils.getString(R.string.p_0));
                }
            }
        });
    }

    private void exit() {
        finish();
    }

    /**
     * Checks run in this order and stop at the first failure with a toast, sending nothing:
     * account empty, account format, name empty, name longer than 15 chars, code empty, code
     * format. For example, a 16-character name with an empty code reports the name error, since
     * the code check is never reached.
     */
    private void submitBind() {
        String account = accountInput.getText().toString();
        String name = nameInput.getText().toString();
        String authCode = codeInput.getText().toString();
        WdAccountReqBody reqBody = new WdAccountReqBody();
        reqBody.setBankType("1");
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showToast(AppUtils.getString(R.string.z_hu));
            return;
        }
        if (!FormatUtil.isValidAccount(account)) {
            ToastUtils.showToast(AppUtils.getString(R.string.z_hk));
            return;
        }
        reqBody.setAccount(account);
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(AppUtils.getString(R.string.z_hj));
            return;
        }
        // length() counts UTF-16 chars, so 15 is accepted and 16 rejected.
        if (name.length() > 15) {
            ToastUtils.showToast(AppUtils.getString(R.string.z_hr));
            return;
        }
        reqBody.setName(name);
        if (TextUtils.isEmpty(authCode)) {
            ToastUtils.showToast(AppUtils.getString(R.string.z_hm));
            return;
        }
        if (!FormatUtil.isValidAuthCode(authCode)) {
            showToastMsgShort(AppUtils.getString(R.string.z_hg));
            return;
        }
        reqBody.setCode(authCode);
        viewModel.bindAccount(reqBody);
    }


    /**
     * Only checks that each field is non-empty; format rules are left to submitBind.
     */
    private void updateButtonState() {
        String account = accountInput.getText().toString();
        String name = nameInput.getText().toString();
        String authCode = codeInput.getText().toString();
        bindButton.setEnabled((!TextUtils.isEmpty(account)) && (!TextUtils.isEmpty(name)) && (!TextUtils.isEmpty(authCode)));
    }

    private void checkAndBind() {
        // Network, stored phone and stored area code are checked in that order, each failure
        // showing its own toast and stopping the request.
        boolean isNetConneted = NetWorkUtils.isNetworkAvailable(AppContext.getContext());
        if (!isNetConneted) {
            showToastMsgShort(AppUtils.getString(R.string.z_hn));
            return;
        }
        String phone = LoginManager.getPhoneNum();
        if (TextUtils.isEmpty(phone)) {
            showToastMsgShort(AppUtils.getString(R.string.z_hx));
            return;
        }
        String areaCode = LoginManager.getAreaCode();
        if (TextUtils.isEmpty(areaCode)) {
            showToastMsgShort(AppUtils.getString(R.string.z_hy));
            return;
        }
        // gee4Utils is set in initView and never cleared in this class, so the direct request path
        // only applies if this runs before initView. Otherwise the code is requested from the
        // verification success callback.
        if (gee4Utils != null) {
            gee4Utils.verify();
        } else {
            requestBindCode();
        }
    }

    private void requestBindCode() {
        // Phone and area code are read again at send time, not carried over from the checks in
        // checkAndBind.
        String phone = LoginManager.getPhoneNum();
        String pre = LoginManager.getAreaCode();
        viewModel.requestAuthCode(phone, pre);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.q0(this)
                .Q(getNavigationBarColor())
                .H();
    }

    @Override
    public void onBackPressed() {
        exit();
        super.onBackPressed();
    }

    /**
     * Only action code 2 closes this page; other codes, including 1, are ignored.
     */
    private void onTitleBarAction(View titleBar, int action, String action_str) {
        if (action == 2) {
            exit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the verification helper once the activity is being destroyed.
        if (gee4Utils != null) {
            gee4Utils.destroy();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes configuration changes on to the verification helper as well.
        if (gee4Utils != null) {
            gee4Utils.onConfigurationChanged(newConfig);
        }
    }


    @Override
    protected void processClick(View view) {

    }
}
