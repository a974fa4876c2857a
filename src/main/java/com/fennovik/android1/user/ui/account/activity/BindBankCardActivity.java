/*
 * Collects the data to bind a bank card: a bank picked from a server-supplied name list, the card
 * number, holder name, ID number and a six-digit SMS code sent to the logged-in phone. Screen
 * events call BindBankCardVM, and its LiveData results (bank list, auth code, bind outcome) are
 * observed in bindEvent to drive the dialog, countdown and toasts. The submit button turns on only
 * when the four text fields are filled, and the click then validates every field before building a
 * WdAccountReqBody. A successful bind posts a bus event, optionally opens the account list and
 * closes the page.
 */
package com.fennovik.android1.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.helper.span.TextSpanHelper;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.RegexUtils;
import com.fennovik.android1.baselib.widget.AnimationEditText;
import com.fennovik.android1.baselib.widget.CommonEditText;
import com.fennovik.android1.common.base.SystemBarActivity;
import com.fennovik.android1.common.baseapp.AppContext;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.utils.BankCardUtil;
import com.fennovik.android1.common.utils.NetWorkUtils;
import com.fennovik.android1.common.utils.StringUtils;
import com.fennovik.android1.common.widget.CommonTitleBar;
import com.fennovik.android1.gee.Gee4Utils;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.data.WdAccountReqBody;
import com.fennovik.android1.user.ui.account.activity.vm.BindBankCardVM;
import com.fennovik.android1.user.utils.UserLoginUtils;
import com.fennovik.android1.user.widget.WdBindBankCardDialog;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class BindBankCardActivity extends SystemBarActivity {

    private CommonTitleBar titleBar;
    private TextView bankNameText;
    private TextView phoneText;
    private AnimationEditText bankCardEdit;
    private AnimationEditText nameEdit;
    private AnimationEditText idCardEdit;
    private CommonEditText codeEdit;
    private TextView authCodeText;
    private TextView submitText;
    /**
     * Created once in initView and reused; showBankDialog refills it from bankNames on each open.
     */
    private WdBindBankCardDialog bankDialog;
    /**
     * Replaced only by a successful, non-empty list, so a failed reload keeps the previous names.
     */
    private List<String> bankNames = new ArrayList<>();
    private BindBankCardVM viewModel;
    /**
     * Set when the bank row is tapped before any names have arrived, so the next bankCardList
     * result opens the dialog; cleared once it does.
     */
    private boolean waitingBankList = false;
    private UserLoginUtils userLoginUtils;
    /**
     * When present, the auth-code request waits for its verify callback instead of being sent
     * directly.
     */
    private Gee4Utils geeUtils;

    private void exitPage() {
        finish();
    }
    /**
     * Read from the launch extra; after a successful bind it makes the page open the account list
     * before closing.
     */
    private boolean fromWallet = false;

    private void updateSubmitState() {
        // Enabled only when all four text fields are non-empty; the bank name is not part of this
        // and is checked on click instead. For example, card, name and ID filled but no code keeps
        // submit disabled.
        submitText.setEnabled(!(TextUtils.isEmpty(codeEdit.getText())
                || TextUtils.isEmpty(idCardEdit.getText())
                || TextUtils.isEmpty(nameEdit.getText())
                || TextUtils.isEmpty(bankCardEdit.getText())));
    }

    private void requestAuthCode() {
        // Checks run in the order network, phone, area code; the first failure shows its own toast
        // and stops the request.
        if (!NetWorkUtils.isNetworkAvailable(AppContext.getContext())) {
            showToastMsgShort(AppUtils.getString(R.string.z_hn));
            return;
        }

        String phone = LoginManager.getPhoneNum();
        if (TextUtils.isEmpty(phone)) {
            showToastMsgShort(AppUtils.getString(R.string.z_hx));
            return;
        }

        String code3 = LoginManager.getAreaCode();
        if (TextUtils.isEmpty(code3)) {
            showToastMsgShort(AppUtils.getString(R.string.z_hy));
            return;
        }
        // With geeUtils the SMS request is deferred to its onSuccess listener in initView, which
        // reads the phone and area code again. Without it the loading dialog shows and the code is
        // requested at once.
        if (geeUtils != null) {
            geeUtils.verify();
        } else {
            showDialogLoading(AppUtils.getString(R.string.z_qw));
            viewModel.sendAuthCode(phone, code3);
        }
    }

    public static void launch(Activity from, boolean fromWallet) {
        Intent intent = new Intent(from, BindBankCardActivity.class);
        intent.putExtra("fromWallet", fromWallet);
        from.startActivity(intent);
    }

    private void onTitleBarClick(View view, int action, String extra) {
        if (action == 2) {
            exitPage();
        }
    }

    private void showBankDialog() {
        bankDialog.show();
        bankDialog.showList(bankNames);
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(BindBankCardVM.class);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            fromWallet = intent.getBooleanExtra("fromWallet", false);
        }
        // Only a masked form of the stored phone number is shown.
        phoneText.setText(AppUtils.getString(R.string.z_hc) + StringUtils.maskPhoneNum(LoginManager.getPhoneNum()));
        // Preloads the bank list so a first tap on the bank row can usually open the dialog
        // without waiting.
        viewModel.loadBankCardList(2);
    }

    /**
     * Clicks are handled by the listeners set in bindEvent, so this hook is left empty.
     */
    @Override
    protected void processClick(View view) {

    }

    public void onAuthCodeSent() {
        // Relies on userLoginUtils assigned in bindEvent; it is only called from the
        // authCodeResult observer registered there.
        userLoginUtils.startCountDown(authCodeText, null, getResources(), false);
    }

    @Override
    protected void initView() {
        if (geeUtils == null) {
            // Created only when absent, so a repeated initView keeps the existing instance and its
            // listener.
            geeUtils = new Gee4Utils(this, new Gee4Utils.GeeListener() {
                @Override
                public void onSuccess() {
                    String phone = LoginManager.getPhoneNum();
                    String code3 = LoginManager.getAreaCode();
                    showDialogLoading(AppUtils.getString(R.string.z_qw));
                    viewModel.sendAuthCode(phone, code3);
                }

                @Override
                public void onFailed(int code, String message) {
                }
            });
        }
        titleBar = findViewById(R.id.commonTitleBar);
        bankNameText = findViewById(R.id.tv_select_rank_card);
        bankCardEdit = findViewById(R.id.edit_rank_card_number);
        bankCardEdit.setInputTypeFace(TextSpanHelper.getTypeface());
        nameEdit = findViewById(R.id.edit_rand_card_name);
        idCardEdit = findViewById(R.id.edit_spend_id_card);
        codeEdit = findViewById(R.id.common_edit_spend_code);
        authCodeText = findViewById(R.id.get_auth_code_spend_password);
        phoneText = findViewById(R.id.tv_bind_bank_card_phone);
        submitText = findViewById(R.id.tv_center_bind_rank_card);

        bankDialog = new WdBindBankCardDialog(mContext);

    }

    @Override
    protected void bindEvent() {
        userLoginUtils = UserLoginUtils.Companion.getInstance();
        titleBar.setListener(this::onTitleBarClick);
        // On success: a toast, then an empty Intent posted on KEY_WD_ACCOUNT_BANK_BIND_SUCCESS,
        // then the page closes. On failure the error message is shown and the form stays open for
        // correction.
        viewModel.bindResult.observe(this, new Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> resultDataResult) {
                if (resultDataResult.isSuccessed()) {
                    ToastUtils.showShort(AppUtils.getString(R.string.z_hf));
                    LiveEventBus.get("KEY_WD_ACCOUNT_BANK_BIND_SUCCESS", Intent.class).post(new Intent());
                    if (fromWallet) {
                        WdAccountListActivity.launch(BindBankCardActivity.this.mContext, 2);
                    }
                    finish();
                } else {
                    showToastMsgShort(resultDataResult.getErrorMsg());
                }
            }
        });
        viewModel.bankCardList.observe(this, new Observer<LiveDataResult<List<String>>>() {
            @Override
            public void onChanged(LiveDataResult<List<String>> result) {
                // getData is read only after isSuccessed, so a failed result leaves bankNames
                // untouched.
                if (result.isSuccessed() && !result.getData().isEmpty()) {
                    bankNames.clear();
                    bankNames.addAll(result.getData());
                }
                // Runs for failed results too, so a waiting tap still opens the dialog, possibly
                // with an empty list.
                if (waitingBankList) {
                    showBankDialog();
                    waitingBankList = false;
                }
            }
        });
        findViewById(R.id.rl_select_bank_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty list triggers a reload and defers the dialog to the bankCardList
                // observer.
                if (bankNames.isEmpty()) {
                    waitingBankList = true;
                    viewModel.loadBankCardList(2);
                } else {
                    showBankDialog();
                }
            }
        });

        bankDialog.setOnSelectListener(new WdBindBankCardDialog.onSelectListener() {
            @Override
            public void onSelect(String s) {
                // The chosen name is kept only in this TextView and read back from it when the
                // request is built.
                bankNameText.setText(s);
            }

            @Override
            public void onCancel() {

            }
        });

        // Each of the four watchers recomputes the submit state on every text change.
        bankCardEdit.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        nameEdit.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The code field is a CommonEditText, so it takes the standard listener call rather than
        // addTextWatcher.
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        idCardEdit.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        findViewById(R.id.tv_center_bind_rank_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation order: bank chosen, card number passes BankCardUtil, real name, ID
                // number, then a code of exactly six characters. The first failure toasts and no
                // request is sent.
                if (TextUtils.isEmpty(bankNameText.getText())) {
                    showToastMsgShort(AppUtils.getString(R.string.z_h5));
                    return;
                }
                if (!BankCardUtil.checkBankCard(bankCardEdit.getText())) {
                    showToastMsgShort(AppUtils.getString(R.string.z_hp));
                    return;
                }
                if (!RegexUtils.isRealName(nameEdit.getText())) {
                    showToastMsgShort(AppUtils.getString(R.string.z_hr));
                    return;
                }

                if (!RegexUtils.isIdCard(idCardEdit.getText())) {
                    ToastUtils.showShort(AppUtils.getString(R.string.z_hz));
                    return;
                }

                if (codeEdit.getText().length() != 6) {
                    showToastMsgShort(AppUtils.getString(R.string.z_hg));
                    return;
                }

                WdAccountReqBody req = new WdAccountReqBody();
                // Uses the same type 2 that the bank list loads pass to the view model.
                req.setBankType("2");
                req.setAccount(bankCardEdit.getText());
                req.setBankName(bankNameText.getText().toString());
                req.setName(nameEdit.getText());
                req.setIdCard(idCardEdit.getText());
                req.setCode(codeEdit.getText().toString());

                // The outcome arrives through the bindResult observer registered above.
                viewModel.bindBankCard(req);
            }
        });
        authCodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestAuthCode();
            }
        });
        // Both branches close the loading dialog opened before the request. An empty error message
        // falls back to a generic string, and success starts the resend countdown on authCodeText.
        viewModel.authCodeResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onError(int code, String msg) {
                hideDialogLoading();
                showToastMsgShort(TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.p_0) : msg);
            }

            @Override
            public void onSuccess(String bean) {
                hideDialogLoading();
                showToastMsgShort(AppUtils.getString(R.string.z_qb));
                onAuthCodeSent();
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.e_ec;
    }


    @Override
    public void onBackPressed() {
        // exitPage calls finish before the default back handling runs.
        exitPage();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (geeUtils != null) {
            geeUtils.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // geeUtils is released after the base teardown and is not recreated afterwards.
        if (geeUtils != null) {
            geeUtils.destroy();
        }
    }
}
