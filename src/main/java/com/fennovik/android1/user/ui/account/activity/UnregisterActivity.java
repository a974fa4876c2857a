/*
 * Runs the account-unregister screen. It takes the logged-in user's mobile number and area code,
 * shows them in a label and lets the user request a verification code. When geeUtils exists, the
 * request first goes through its verify step. Typing at least six characters enables the send
 * button, and the typed code is submitted only after the user confirms in a dialog. Both requests
 * report back through LiveData on UnregisterVM, which bindEvent observes. A successful unregister
 * triggers logout and a navigation event. initView formats mobile and areaNo, so it depends on
 * initVM having filled them first.
 */
package com.fennovik.android1.user.ui.account.activity;

import android.content.res.Configuration;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.DefaultV;
import com.fennovik.android1.baselib.widget.CommonEditText;
import com.fennovik.android1.common.base.SystemBarActivity;
import com.fennovik.android1.common.dialog.CommonDialog;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.utils.DigitUtil;
import com.fennovik.android1.common.utils.NavigationUtils;
import com.fennovik.android1.common.utils.NetWorkUtils;
import com.fennovik.android1.common.widget.CommonTitleBar;
import com.fennovik.android1.gee.Gee4Utils;
import com.fennovik.android1.manager.VibratorManager;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.ui.account.activity.vm.UnregisterVM;
import com.fennovik.android1.user.utils.UserLoginUtils;

/**
 * @Des: 注销页面
 */
public class UnregisterActivity extends SystemBarActivity {

    private CommonTitleBar titleBar;
    private Button sendButton;
    private TextView acquireButton;
    private CommonEditText authEditText;
    private TextView phoneView;

    /**
     * Filled from the logged-in user's info in initVM, then reused for the phone label and for
     * every code request.
     */
    private String mobile;
    private String areaNo;

    private UnregisterVM viewModel;
    private UserLoginUtils loginUtils;

    /**
     * Created at most once in initView. When it exists, a code request goes through verify() and
     * its onSuccess sends the request, so a code is requested only after that step passes.
     */
    private Gee4Utils geeUtils;

    @Override
    protected CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.z_vm;
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(UnregisterVM.class);
        UserInfo userInfo = LoginManager.getUserInfo();
        // With no logged-in user both fields stay null here, and the DefaultV.notNull calls below
        // decide their final values.
        if (userInfo != null) {
            mobile = userInfo.getMobile();
            areaNo = userInfo.getAreaNo();
        }
        mobile = DefaultV.notNull(mobile);
        areaNo = DefaultV.notNull(areaNo);
    }

    @Override
    protected void initView() {
        loginUtils = new UserLoginUtils();
        titleBar = findViewById(R.id.commonTitleBar);
        titleBar.setListener((v, action, extra) -> {
            // Only action 2 closes the page, and every other title-bar action is ignored.
            if (action == 2) finish();
        });
        sendButton = findViewById(R.id.btSend);
        // Stays disabled until the text watcher in bindEvent sees at least six characters.
        sendButton.setEnabled(false);

        acquireButton = findViewById(R.id.getAuthCode);

        authEditText = findViewById(R.id.cetAuthCode);

        phoneView = findViewById(R.id.tv_phone);
        // For example, areaNo "44" gives "+44 " followed by whatever DigitUtil.formatPhone returns
        // for the mobile.
        String acmMobile = "+" + areaNo + " " + DigitUtil.formatPhone(mobile);
        phoneView.setText(acmMobile);

        // The null check means a repeated initView reuses the existing instance instead of
        // creating a second one.
        if (geeUtils == null) {
            geeUtils = new Gee4Utils(this, new Gee4Utils.GeeListener() {
                @Override
                public void onSuccess() {
                    // The outcome arrives later through viewModel.authCodeResult, not as a return
                    // value here.
                    viewModel.sendUnregisterAuthCode(mobile, areaNo);
                }

                @Override
                public void onFailed(int error, String msg) {

                }
            });
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarded so geeUtils can react to rotation or other configuration changes while it is
        // showing.
        if (geeUtils != null) geeUtils.onConfigurationChanged(newConfig);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {
        sendButton.setOnClickListener(new View.OnClickListener() {
            // Kept per listener and starting at 0, so the first click is always accepted.
            private long lastClickTime;

            @Override
            public void onClick(View view) {
                // Vibration comes before the debounce check, so ignored repeat clicks still
                // vibrate.
                VibratorManager.INSTANCE.vibrate();
                long now = System.currentTimeMillis();
                // 1秒内的重复点击忽略
                if (now > lastClickTime && now - lastClickTime < 1000L) {
                    return;
                }
                lastClickTime = now;
                // lastClickTime is already updated at this point, so a retry within a second of an
                // offline click is also ignored.
                if (!NetWorkUtils.isConnected()) {
                    showToastMsgLong(AppUtils.getString(R.string.p_0));
                    return;
                }
                CommonDialog dialog2 = new CommonDialog(UnregisterActivity.this, "", AppUtils.getString(R.string.z_cn));
                dialog2.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
                    @Override
                    public void cancel() {
                        if (dialog2 != null) {
                            dialog2.dismiss();
                        }
                    }

                    @Override
                    public void sure() {
                        if (dialog2 != null) {
                            dialog2.dismiss();
                            // The code is read from the field when the user confirms, not when the
                            // send button was pressed. The result comes back through
                            // unregisterResult.
                            viewModel.unregister(authEditText.getText().toString());
                        }

                    }
                });
                dialog2.show();
                // The confirm label is set after show(), replacing whatever default text the
                // dialog displayed.
                dialog2.setSureText(AppUtils.getString(R.string.z_82));
            }
        });

        acquireButton.setOnClickListener(new View.OnClickListener() {
            private long lastClickTime;

            @Override
            public void onClick(View view) {
                long now = System.currentTimeMillis();
                // 1秒内的重复点击忽略
                if (now > lastClickTime && now - lastClickTime < 1000L) {
                    return;
                }
                lastClickTime = now;
                if (!NetWorkUtils.isConnected()) {
                    showToastMsgLong(AppUtils.getString(R.string.p_0));
                    return;
                }
                // Without geeUtils the code is requested directly, skipping the verify step.
                if (geeUtils != null) {
                    geeUtils.verify();
                }else {
                    viewModel.sendUnregisterAuthCode(mobile, areaNo);
                }
            }
        });

        viewModel.authCodeResult.observe(this, new Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> result) {
                if (result == null) return;
                if (result.isSuccessed()) {
                    showToastMsgShort(AppUtils.getString(R.string.z_qb));
                    // On success the countdown starts on acquireButton. It receives a new EditText
                    // created here rather than authEditText.
                    loginUtils.startCountDown(acquireButton, new EditText(UnregisterActivity.this), getResources());
                } else {
                    showToastMsgShort(result.getErrorMsg());
                }
            }
        });

        viewModel.unregisterResult.observe(this, new Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> result) {
                if (result == null) return;
                if (result.isSuccessed()) {
                    // On success the user is logged out and a navigation event for the fifth main
                    // tab is posted. The page itself is not finished here.
                    viewModel.logout();
                    NavigationUtils.postTaskIntegralEvent(NavigationUtils.MainTab.tabTitleFifth);

                } else {
                    showToastMsgShort(result.getErrorMsg());
                }
            }
        });


        authEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Enabled state and alpha follow the same test. Five characters leave the button
                // disabled at 0.5, while six or more enable it at full opacity.
                sendButton.setEnabled(s != null && s.length() >= 6);
                if(s != null && s.length() >= 6)
                    sendButton.setAlpha(1f);
                else
                    sendButton.setAlpha(0.5f);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases geeUtils together with the activity.
        if (geeUtils != null) geeUtils.destroy();
    }
}
