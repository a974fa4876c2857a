/*
 * Lets the user withdraw from a consumer purse. The view model loads the purse, and the screen
 * shows its balance and a fixed per-withdrawal cap. When submit is tapped, the typed amount is
 * checked, converted to cents and held with the SMS code until the stored password is confirmed in
 * a dialog; only then is the withdrawal sent. For a non-zero bindType an account row and a
 * six-character code row appear, and the code is requested through Gee4Utils verification first.
 * Results come back through LiveData observers registered in bindEvent. bindType must be read
 * before initView uses it, and viewModel must exist before bindEvent and initData call it.
 */
package com.fennovik.android1.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.base.utils.TextTinter;
import com.fennovik.android1.baselib.helper.span.TextSpanHelper;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.baselib.widget.AnimationEditText;
import com.fennovik.android1.baselib.widget.CommonEditText;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.base.SystemBarActivity;
import com.fennovik.android1.common.dialog.CommonDialog;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.utils.NetWorkUtils;
import com.fennovik.android1.common.utils.StringUtils;
import com.fennovik.android1.common.widget.CommonTitleBar;
import com.fennovik.android1.gee.Gee4Utils;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.data.PurseData;
import com.fennovik.android1.user.data.WdData;
import com.fennovik.android1.user.ui.account.activity.vm.WdConsumerPurseVM;
import com.fennovik.android1.user.utils.UserLoginUtils;
import com.fennovik.android1.user.widget.WdPasswordDialog;

import java.util.Objects;

/*
* 提球-消费钱包
* */
public class WdConsumerPurseActivity extends SystemBarActivity {
    private CommonTitleBar titleBar;
    private PlaceholderView placeholderView;
    private TextView balanceView;
    private TextView maxAmountView;
    private TextView lineView;
    private TextView submitView;
    private AnimationEditText amountEdit;
    private TextView hintView;
    private RelativeLayout accountLayout;
    private TextView accountNumberView;
    private LinearLayout wdCodeLayout;
    private CommonEditText spendCodeEdit;
    private TextView phoneNumberView;
    private TextView authCodeView;
    private WdConsumerPurseVM viewModel;
    private Gee4Utils geeUtils;
    private WdPasswordDialog passwordDialog;
    private CommonDialog confirmDialog;
    /**
     * Selects the destination. 0 hides the account and code rows, 2 masks the account as a card
     * number with the special typeface, and any other value masks it as a plain account.
     */
    private int bindType = 0;
    private String account;
    /**
     * Upper bound per withdrawal, in the same units as the typed amount and the balance; it is
     * checked on submit and shown in the cap label.
     */
    private int maxAmount = 10000;
    /**
     * Stays null until the first successful purse load; the submit and "all" click handlers read
     * it.
     */
    private PurseData purseData;
    /**
     * Amount in cents as a string, set on the submit click and read later by the password
     * callback.
     */
    private String amountFen;
    /**
     * SMS code captured at submit time, so edits made after the password dialog opens are not
     * sent.
     */
    private String verifyCode;
    private UserLoginUtils loginUtils;

    @Override
    protected void getIntentData() {
        super.getIntentData();
        if (getIntent() != null) {
            // Both extras fall back to 0 and null when the launching intent omits them.
            bindType = getIntent().getIntExtra("bindType", 0);
            account = getIntent().getStringExtra("account");
        }
    }

    @Override
    protected void initView() {
        // Created once. A successful verification shows a loading dialog and requests the SMS
        // code, and the authCodeResult observer hides that dialog again.
        if (geeUtils == null) {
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
        titleBar = findViewById(R.id.commonTitleBar);
        placeholderView = findViewById(R.id.placeholder);
        balanceView = findViewById(R.id.tv_money_count);
        maxAmountView = findViewById(R.id.tv_has_wd_money);
        lineView = findViewById(R.id.tv_line);
        submitView = findViewById(R.id.tv_submit);
        amountEdit = findViewById(R.id.common_edit_wd_money);
        amountEdit.setInputTypeFace(TextSpanHelper.getTypeface());
        hintView = findViewById(R.id.tv_wd_hint);
        accountLayout = findViewById(R.id.rl_account_layout);
        accountNumberView = findViewById(R.id.tv_account_number);
        // The custom typeface is used only for card numbers (bindType 2); null restores the
        // default.
        accountNumberView.setTypeface(bindType == 2 ? TextSpanHelper.getTypeface() : null);
        wdCodeLayout = findViewById(R.id.ll_wd_code);
        spendCodeEdit = findViewById(R.id.common_edit_spend_code);
        phoneNumberView = findViewById(R.id.tv_send_phone_number);
        authCodeView = findViewById(R.id.get_auth_code);
        // The dialog text starts empty and is filled in only when the no-password branch of submit
        // shows it.
        confirmDialog = new CommonDialog(mContext, "", AppUtils.getString(R.string.z_fc), true);
        passwordDialog = new WdPasswordDialog(mContext);
        // This must run after the view lookups above because it writes to those views.
        refreshAccountViews();

        ((TextView) findViewById(R.id.tv_num)).setText("可" + StringChartEncrypt.tx + "球钻数量");
        ((TextView) findViewById(R.id.tv2)).setText(StringChartEncrypt.tx + "球钻");
        ((TextView) findViewById(R.id.tv_all_wd_money)).setText("全部" + StringChartEncrypt.tx);
        hintView.setText(StringChartEncrypt.tx + "到消费钱包无个税");
        amountEdit.setHint("请输入" + StringChartEncrypt.tx + "球钻数量");
    }

    @Override
    protected void initData() {
        // The purseResult observer removes this loading state in every outcome.
        showPageLoading();
        viewModel.loadConsumerPurse();
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(WdConsumerPurseVM.class);
    }

    @Override
    protected void bindEvent() {
        loginUtils = UserLoginUtils.Companion.getInstance();
        // On error, falls back to a generic message when the server text is empty. On success,
        // starts the resend countdown on the code button.
        viewModel.authCodeResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onError(int errCode, String errMsg) {
                hideDialogLoading();
                showToastMsgShort(TextUtils.isEmpty(errMsg) ? AppUtils.getString(R.string.p_0) : errMsg);
            }

            @Override
            public void onSuccess(String data) {
                hideDialogLoading();
                WdConsumerPurseActivity.this.showToastMsgShort(AppUtils.getString(R.string.z_qb));
                startCountdown();
            }
        });

        // The loading dialog shown before submitWithdraw is hidden first, whatever the outcome. On
        // success the form is reset, the result is posted on the KEY_REFRESH_WD_ACTIVITY bus, and
        // WdActivity is started with FLAG_ACTIVITY_CLEAR_TOP so activities above an existing
        // instance are closed. Any exception is printed rather than thrown.
        viewModel.wdResult.observe(this, new Observer<LiveDataResult<WdData>>() {
            @Override
            public void onChanged(LiveDataResult<WdData> result) {
                hideDialogLoading();

                try {
                    if (result.isSuccessed()) {
                        WdConsumerPurseActivity.this.showToastMsgShort(StringChartEncrypt.tx + "申请已提交");
                        resetAfterWithdraw(result.getData());
                        LiveEventBus.get("KEY_REFRESH_WD_ACTIVITY", WdData.class).post(result.getData());
                        WdActivity.start(WdConsumerPurseActivity.this, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    } else {
                        WdConsumerPurseActivity.this.showToastMsgShort(TextUtils.isEmpty(result.getErrorMsg()) ? StringChartEncrypt.tx + "申请失败" : result.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Three outcomes: success with data fills the page, failure shows the error page, and
        // success with null data shows the empty page.
        viewModel.purseResult.observe(this, new Observer<LiveDataResult<PurseData>>() {
            @Override
            public void onChanged(LiveDataResult<PurseData> result) {
                hidePageLoading();
                if (result.isSuccessed() && result.getData() != null) {
                    updatePurse(result.getData());
                } else if (!result.isSuccessed()) {
                    showPageError(result.getErrorMsg());
                } else {
                    showPageEmpty(AppUtils.getString(R.string.z_qh));
                }
            }
        });

        findViewById(R.id.tv_all_wd_money).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the full balance into the field and puts the cursor at its end; the
                // change also re-runs updateSubmitState through the text watcher.
                amountEdit.setText(purseData.getBalance());
                amountEdit.setSelection(purseData.getBalance().length());
            }
        });

        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == 2) {
                    finish();
                }
            }
        });

        amountEdit.setOnEditTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The same highlight colour is used while focused and, on blur, whenever text
                    // remains, so an empty field alone reverts to the neutral colour.
                    lineView.setBackgroundColor(-1856398);
                } else {
                    lineView.setBackgroundColor(TextUtils.isEmpty(amountEdit.getText()) ? -1710614 : -1856398);
                }
            }
        });

        amountEdit.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-evaluates the submit button on every amount edit.
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keep at most two decimal places
                String temp = s.toString().trim();
                // Example: "12.345" has its dot at 2, and 6 - 2 - 1 = 3 decimals is more than 2,
                // so the character at index 5 is deleted, leaving "12.34". One character is
                // removed per call.
                int position = temp.indexOf(".");
                if (position < 0) {
                    return;
                }
                if (temp.length() - position - 1 > 2) {
                    s.delete(position + 3, position + 4);
                }
            }
        });

        spendCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The code length also gates the submit button.
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = amountEdit.getText();
                // Throws NullPointerException if the field returns null, before any parsing.
                Objects.requireNonNull(text);
                double currentAmount = StringParser.parseDouble(text);
                // An amount that parses to zero is rejected before the threshold, cap and balance
                // checks.
                if (currentAmount == 0) {
                    showToastMsgShort("无效" + StringChartEncrypt.tx +"球钻");
                    return;
                }

                // The minimum comes from the loaded purse, so it can differ between accounts.
                if (currentAmount < StringParser.parseDouble(purseData.getWdThreshold())) {
                    showToastMsgShort("最低" + StringChartEncrypt.tx + "球钻:" + purseData.getWdThreshold());
                    return;
                }

                // The cap check and the balance check show the same message, so the user cannot
                // tell which limit was hit.
                if (StringParser.parseDouble(text) > maxAmount) {
                    showToastMsgShort("超过最大" + StringChartEncrypt.tx + "金额");
                    return;
                }

                if (StringParser.parseDouble(text) > StringParser.parseDouble(purseData.getBalance())) {
                    showToastMsgShort("超过最大" + StringChartEncrypt.tx + "金额");
                    return;
                }

                verifyCode = spendCodeEdit.getText().toString();
                // Rounding before the cast avoids truncation: 12.34 * 100 evaluates to
                // 1233.9999999999998, which rounds to 1234, whereas a plain cast would give 1233.
                // The 10000 cap keeps the result well within int range.
                int cent = (int) Math.round(StringParser.parseDouble(text) * 100);
                amountFen = cent + "";
                // A password that is empty or the literal string "null" counts as not set. In that
                // case a prompt leads to SpendPwActivity; otherwise the password dialog collects
                // it.
                if ("null".equals(purseData.getPassword())
                        || TextUtils.isEmpty(purseData.getPassword())) {
                    confirmDialog.show();
                    confirmDialog.setContent(AppUtils.getString(R.string.z_82));
                } else {
                    passwordDialog.show();
                }
            }
        });

        passwordDialog.setOnSelectListener(new WdPasswordDialog.onSelectListener() {
            @Override
            public void onSelect(String closePwd) {
                // Without loaded purse data there is no stored password to compare against, so the
                // input is ignored.
                if (purseData == null) {
                    return;
                }
                // The typed password is encoded and then compared with the stored value. The input
                // is cleared first, so the dialog opens empty next time. Empty input keeps the
                // dialog open, a mismatch closes it, and a match submits the values captured at
                // the submit click.
                String encryptedPassword = StringParser.encode(closePwd);
                passwordDialog.clearInput();
                if (TextUtils.isEmpty(closePwd)) {
                    showToastMsgShort(AppUtils.getString(R.string.z_cc));
                } else if (!purseData.getPassword().equals(encryptedPassword)) {
                    showToastMsgShort(AppUtils.getString(R.string.z_fx));
                    passwordDialog.dismiss();
                } else {
                    passwordDialog.dismiss();
                    showDialogLoading();
                    viewModel.submitWithdraw(bindType, account, LoginManager.getPhoneNum(), verifyCode, amountFen);
                }
            }

            @Override
            public void onCancel() {
                // Cancelling opens SpendPwActivity and closes the dialog.
                SpendPwActivity.start(WdConsumerPurseActivity.this);
                passwordDialog.dismiss();
            }
        });

        confirmDialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void sure() {
                // Confirming also opens SpendPwActivity; cancel leaves the prompt to its default
                // handling.
                SpendPwActivity.start(WdConsumerPurseActivity.this);
                confirmDialog.dismiss();
            }

            @Override
            public void cancel() {

            }
        });

        authCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestAuthCode();
            }
        });
    }

    private void refreshAccountViews() {
        // The title picks one of three strings: bindType 0, 2, or any other value.
        titleBar.setCenterTitle(AppUtils.getString(bindType == 0 ?
                R.string.z_ff : (bindType == 2 ? R.string.z_cb : R.string.z_c0)));
        // The account row and the code row are both visible exactly when bindType is non-zero.
        accountLayout.setVisibility(bindType == 0 ? View.GONE : View.VISIBLE);
        wdCodeLayout.setVisibility(bindType != 0 ? View.VISIBLE : View.GONE);
        if (accountLayout.getVisibility() == View.VISIBLE) {
            hintView.setText(bindType == 1 ? (StringChartEncrypt.tx + "到支付宝，平台代缴20%个税") : (StringChartEncrypt.tx + "到银行卡，平台代缴20%个税"));
            accountNumberView.setText(bindType == 1 ? (StringChartEncrypt.tx + "到支付宝，平台代缴20%个税") : (StringChartEncrypt.tx + "到银行卡，平台代缴20%个税"));
            StringBuilder sb = new StringBuilder();
            if (bindType == 2) {
                // bindType 2 uses card-number masking with the given group sizes; other types use
                // plain account masking.
                sb.append(AppUtils.getString(R.string.z_fn)).append(StringUtils.maskCardNumber(account, true, 4, 4, 4));
            } else {
                sb.append(AppUtils.getString(R.string.z_q6)).append(StringUtils.maskAccount(account));
            }
            accountNumberView.setText(sb.toString());
            // The masked phone shown here is the number that requestAuthCode sends the code to.
            String phone = AppUtils.getString(R.string.z_hc) + StringUtils.maskPhone(LoginManager.getPhoneNum());
            phoneNumberView.setText(phone);
        }
    }

    private void updateSubmitState() {
        // Example: "0.5" with a six-character code enables submit for bindType 1; for bindType 0
        // the amount alone decides.
        double amount = StringParser.parseDouble(amountEdit.getText().toString());
        boolean canSubmit = amount > 0;

        boolean hasCode = spendCodeEdit.getText().length() == 6;
        submitView.setEnabled(bindType == 0 ? canSubmit : (canSubmit && hasCode));
    }

    private void updatePurse(PurseData purse) {
        // Stores the purse for later click handlers. The cap label uses the local maxAmount, not a
        // value from the server.
        purseData = purse;
        String balance = purse.getBalance();
        balanceView.setText(balance);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("单笔最大" + StringChartEncrypt.tx + "球钻为").append(TextTinter.tint(String.valueOf(maxAmount), -1856398));
        maxAmountView.setText(ssb);
    }

    private void resetAfterWithdraw(WdData data) {
        // The amount is cleared even when data is null; the balance and code are reset only when a
        // result is present.
        amountEdit.setText("");
        if (data == null) {
            return;
        }
        balanceView.setText(data.getLeftAmount());
        if (!TextUtils.isEmpty(spendCodeEdit.getText())) {
            spendCodeEdit.setText("");
        }
    }

    /**
     * The extra keys must match those read in getIntentData.
     */
    public static void launch(Activity context, int bindType, String account) {
        Intent intent = new Intent(context, WdConsumerPurseActivity.class);
        intent.putExtra("bindType", bindType);
        intent.putExtra("account", account);
        context.startActivity(intent);
    }

    /**
     * Checks run in order: network, then phone number, then area code, and each failure shows its
     * own toast. The direct send without verification applies only when geeUtils is null.
     */
    private void requestAuthCode() {
        if (!NetWorkUtils.isNetworkAvailable()) {
            showToastMsgShort(AppUtils.getString(R.string.z_hn));
        } else if (TextUtils.isEmpty(LoginManager.getPhoneNum())) {
            showToastMsgShort(AppUtils.getString(R.string.z_hx));
        } else if (TextUtils.isEmpty(LoginManager.getAreaCode())) {
            showToastMsgShort(AppUtils.getString(R.string.z_hy));
        } else {
            if (geeUtils != null) {
                geeUtils.verify();
            } else {
                showDialogLoading(AppUtils.getString(R.string.z_qw));
                viewModel.sendAuthCode(LoginManager.getPhoneNum(), LoginManager.getAreaCode());
            }
        }
    }

    public void startCountdown() {
        // Counts down on the code button so it cannot be tapped again right away.
        loginUtils.startCountDown(authCodeView, null, getResources(), false);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes configuration changes on to the verification helper.
        if (geeUtils != null) {
            geeUtils.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the verification helper together with the activity.
        if (geeUtils != null) {
            geeUtils.destroy();
        }
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.e_ef;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        // Returns the view found in initView, so it is null before initView runs.
        return placeholderView;
    }
}
