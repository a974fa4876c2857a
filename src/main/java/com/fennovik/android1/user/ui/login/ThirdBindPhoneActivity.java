/*
 * Binds a third-party sign-in to a phone number and then logs the user in. The sign-in data comes
 * as a Serializable extra, and the code button asks ThirdBindPhoneVM to send an SMS code. Submit
 * sends the phone, the code and the sign-in data, and each answer comes back on its own LiveData.
 * A successful bind stores the returned user info, posts true on LOGIN_FINISH and closes the
 * screen.
 */
package com.fennovik.android1.user.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.fennovik.android1.common.base.SystemBarActivity;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.widget.CommonTitleBar;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.data.ThirdLoginData;
import com.fennovik.android1.user.ui.presenter.ThirdBindPhoneVM;
import com.fennovik.android1.user.utils.UserLoginUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * A third-party sign-in not yet bound to a phone: the phone number and its SMS code bind it,
 * and the user is then logged in.
 */
public class ThirdBindPhoneActivity extends SystemBarActivity {
    private ThirdBindPhoneVM viewModel;
    private CommonTitleBar titleBar;
    private EditText phoneInput;
    private EditText codeInput;
    private TextView codeButton;
    private ThirdLoginData thirdLoginData;

    public static void start(Activity activity, ThirdLoginData data) {
        activity.startActivity(new Intent(activity, ThirdBindPhoneActivity.class).putExtra("data", data));
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_third_bind_phone;
    }

    @Override
    protected CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(ThirdBindPhoneVM.class);
    }

    @Override
    protected void initView() {
        // May be null when the extra is missing; it is passed on to the bind request as it is.
        thirdLoginData = (ThirdLoginData) getIntent().getSerializableExtra("data");
        titleBar = findView(R.id.commonTitleBar);
        titleBar.setCenterTitle(getString(R.string.user_bind_phone));
        titleBar.setListener((v, action, extra) -> {
            if (action == 2) {
                finish();
            }
        });
        phoneInput = findView(R.id.et_bind_phone);
        codeInput = findView(R.id.et_bind_code);
        codeButton = findView(R.id.tv_bind_get_code);
    }

    @Override
    protected void bindEvent() {
        // The inputs are sent as typed, with the same fixed "86" value that the bind request uses.
        codeButton.setOnClickListener(v -> viewModel.sendAuthCode(phoneInput.getText().toString(), "86"));
        findView(R.id.tv_bind_submit).setOnClickListener(v -> {
            showDialogLoading();
            viewModel.bindThirdAccount(phoneInput.getText().toString(), "86", codeInput.getText().toString(), thirdLoginData);
        });
        viewModel.authCodeResult.observe(this, result -> {
            // Only an explicit true starts the countdown on the code button; false or null shows
            // the error message.
            if (Boolean.TRUE.equals(result.getData())) {
                UserLoginUtils.Companion.getInstance().startCountDown(codeButton, phoneInput, getResources());
            } else {
                showToastMsgShort(result.getErrorMsg());
            }
        });
        viewModel.bindResult.observe(this, result -> {
            // Hidden on every answer, success or not, closing the dialog that was opened on
            // submit.
            hideDialogLoading();
            if (result.isSuccessed()) {
                // The user info is stored before LOGIN_FINISH is posted, so listeners find the
                // logged-in user.
                LoginManager.setUserInfo(result.getData());
                LiveEventBus.get("LOGIN_FINISH", Boolean.class).post(true);
                finish();
            } else {
                showToastMsgShort(result.getErrorMsg());
            }
        });
    }
}
