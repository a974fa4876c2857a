/*
 * Lets the user set an account password and then refreshes the locally cached profile before
 * closing. A send click validates the two entries, fetches a token, and submits the password with
 * the mobile number from the launching intent. On success it reloads the user info, stores it
 * through LoginManager, and finishes with RESULT_OK after one second. The back press, the back
 * icon and both submit outcomes post an UpdateUserInfo event with code 6 on the KEY_UpdateUserInfo
 * bus. initData must have read the intent extras before a submit, because the token request runs
 * only when userInfo is set.
 */
package com.fennovik.android1.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.widget.PasswordEditText;
import com.fennovik.android1.common.base.SystemBarActivity;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.utils.FormatUtil;
import com.fennovik.android1.skin.SkinUpdateManager;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.data.UpdateUserInfo;
import com.fennovik.android1.user.data.UserHttpApi;
import com.fennovik.android1.user.utils.UserLoginUtils;
import com.player.util.ToastUtils;

public class AccountSetPwdActivity extends SystemBarActivity {

    private UserHttpApi userHttpApi = new UserHttpApi();
    private PasswordEditText setPwdEdit;
    private PasswordEditText setPwdAgainEdit;
    private Button sendButton;
    private UserInfo userInfo;
    private ImageView backButton;
    private String areaNo;

    // group: View Events

    @Override
    public void onBackPressed() {
        // Posts the same code-6 update event as the submit callbacks, then closes at once with
        // RESULT_OK, without refetching the user info the way the back icon does.
        LiveEventBus.get("KEY_UpdateUserInfo").post(new UpdateUserInfo(
                6, "", "", "", "", ""
        ));
        setResult(RESULT_OK);
        super.onBackPressed();
    }


    @Override
    protected void processClick(View v) {
        if (v.getId() == R.id.btSend) {
            String pwdStr = setPwdEdit.getText().toString();
            String pwdAgainStr = setPwdAgainEdit.getText().toString();
            // Nothing is sent unless both entries pass checkPasswordValid; a failed check only
            // shows a tip toast.
            if (checkPasswordValid(pwdStr, pwdAgainStr)) {
                requestTokenAndSetPassword(pwdStr);
            }
        }
    }

    /**
     * 首次设置密码
     */
    private void submitPassword(String mobile, String pwdStr, String accessToken) {
        // Runs once requestTokenAndSetPassword has the token; the loading dialog shown there is
        // hidden in both outcomes below.
        userHttpApi.appSetPassword(mobile, pwdStr, accessToken,
                new LifecycleCallback<String>(this) {
                    @Override
                    public void onSuccess(String s) {
                        if (!isFinishing()) {
                            hideDialogLoading();
                        }
                        LiveEventBus.get("KEY_UpdateUserInfo").post(new UpdateUserInfo(
                                6, "", "", "", "", ""
                        ));
                        AccountSetPwdActivity.this.showToastMsgShort(AppUtils.getString(R.string.z_q4));
                        refreshUserInfo();
                    }

                    @Override
                    public void onFailed(int i, String errorMsg) {
                        if (!isFinishing()) {
                            hideDialogLoading();
                        }
                        LiveEventBus.get("KEY_UpdateUserInfo").post(new UpdateUserInfo(
                                6, "", "", "", "", ""
                        ));
                        // A failure callback with code 200 is handled exactly like success (same
                        // toast, then refreshUserInfo); any other code toasts the server message,
                        // or the z_qv string when the message is empty.
                        if (i == 200) {
                            AccountSetPwdActivity.this.showToastMsgShort(AppUtils.getString(R.string.z_q4));
                            refreshUserInfo();
                        } else {
                            String error = TextUtils.isEmpty(errorMsg) ? AppUtils.getString(R.string.z_qv) : errorMsg;
                            AccountSetPwdActivity.this.showToastMsgShort(error);
                        }
                    }
                });
    }

    // group: Data Checking

    /**
     * 检测密码是否有效
     */
    private boolean checkPasswordValid(String pwdStr, String pwdAgainStr) {
        // The length and format rule is checked before equality, so "abc12" (5 characters) gets
        // the z_6e tip even when both fields match, and only a pair like "abc123" vs "abc124"
        // reaches the z_80 mismatch tip.
        if (TextUtils.isEmpty(pwdStr) || pwdStr.length() < 6 || !FormatUtil.isValidPassword(pwdStr)) {
            UserLoginUtils.Companion.getInstance().showTipToast(getLayouInflater(),
                    getString(R.string.z_6e), R.mipmap.a);
            return false;
        } else if (!pwdStr.equals(pwdAgainStr)) {
            UserLoginUtils.Companion.getInstance().showTipToast(getLayouInflater(),
                    getString(R.string.z_80), R.mipmap.a);
            return false;
        }
        return true;
    }

    /**
     * 获取密码设置token，并进行密码提交
     */
    private void requestTokenAndSetPassword(final String pwdStr) {
        showDialogLoading("提交中…");
        // The token request runs only when initData found a UserInfo extra; that object's mobile
        // number is what submitPassword sends.
        if (userInfo != null) {
            userHttpApi.getSetPasswordTk(
                    new LifecycleCallback<UserInfo>(AccountSetPwdActivity.this) {
                        @Override
                        public void onSuccess(UserInfo userInfo) {
                            // The callback parameter shadows the field: the mobile comes from the
                            // intent's UserInfo (this.userInfo), while the token comes from the
                            // fetched response's getTk().
                            submitPassword(AccountSetPwdActivity.this.userInfo.getMobile(),
                                    pwdStr, userInfo.getTk());

                        }

                        @Override
                        public void onFailed(int errorCode, String errorMsg) {
                            if (!isFinishing()) {
                                hideDialogLoading();
                            }
                            String error = TextUtils.isEmpty(errorMsg) ? AppUtils.getString(R.string.z_qv) : errorMsg;
                            AccountSetPwdActivity.this.showToastMsgShort(error);
                        }
                    }
            );
        }
    }

    public static void start(Activity fromActivity, UserInfo userInfo, String areaNo) {
        Intent intent = new Intent(fromActivity, AccountSetPwdActivity.class);
        intent.putExtra("info", userInfo);
        intent.putExtra("areaNo", areaNo);
        // Request code 1100; every path that finishes this screen sets RESULT_OK. The extra keys
        // must match those read in initData.
        fromActivity.startActivityForResult(intent, 1100);
    }

    /**
     * Main-thread handler used to delay the close after a successful refresh.
     */
    Handler handler = new Handler();

    /**
     * 刷新本地缓存用户信息
     */
    public void refreshUserInfo() {
        userHttpApi.getUserInfo(new LifecycleCallback<UserInfo>(this) {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // The area code passed in the intent is written onto the fetched profile before
                // LoginManager caches it and the login and avatar events carry it.
                userInfo.setAreaNo(areaNo);
                LoginManager.setUserInfo(userInfo);
                LiveEventBus.get("KEY_UserLoginSuccess").post(userInfo);
                LiveEventBus.get("KEY_UserUpdateAvatar").post(userInfo.getImg());
                // The loading dialog is hidden and the screen finished 1000 ms later rather than
                // immediately.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            hideDialogLoading();
                        }
                        setResult(RESULT_OK);
                        AccountSetPwdActivity.this.finish();
                    }
                },1000);

            }

            @Override
            public void onFailed(int i, String s) {
                // On failure the server message is toasted and the screen still closes with
                // RESULT_OK, without the delay.
                ToastUtils.showShort(s);
                setResult(RESULT_OK);
                AccountSetPwdActivity.this.finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.z_4p;
    }

    @Override
    protected void initData() {
        userInfo = (UserInfo) getIntent().getSerializableExtra("info");
        areaNo = getIntent().getStringExtra("areaNo");
    }

    @Override
    protected void initImmersionBar() {
        // Dark mode passes the fixed color_181920 resource to the immersion bar; otherwise the
        // activity's current navigation bar color is passed.
        if (SkinUpdateManager.getInstance().isDarkMode()) {
            ImmersionBar.q0(this).l0(false, 0.5f)
                    .Q(com.fennovik.android1.baselib.R.color.color_181920)
                    .H();
        } else {
            ImmersionBar.q0(this).k0(true).Q(getNavigationBarColor()).H();
        }
    }

    @Override
    protected void initView() {
        backButton = findViewById(R.id.ivPassBack);
        setPwdEdit = findViewById(R.id.et_set_pwd);
        setPwdAgainEdit = findViewById(R.id.et_set_pwd_again);
        sendButton = findViewById(R.id.btSend);
    }

    @Override
    protected void bindEvent() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike onBackPressed, the back icon refetches the user info first, so the screen
                // closes only when refreshUserInfo's callbacks finish it.
                LiveEventBus.get("KEY_UpdateUserInfo").post(new UpdateUserInfo(
                        6, "", "", "", "", ""
                ));
                refreshUserInfo();
            }
        });
        // The send button routes to processClick, which filters on R.id.btSend.
        sendButton.setOnClickListener(this);
    }
}
