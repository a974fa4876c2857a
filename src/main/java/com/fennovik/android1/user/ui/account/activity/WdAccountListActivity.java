/*
 * Lists the user's withdrawal accounts of one kind, Alipay when bindType is 1 and bank card
 * otherwise, and lets the user add, unbind or open an account. bindType comes from the intent in
 * initView and then selects the title, the bind button text, which bind screen opens and which
 * list AliPayAccountListVM loads. The list loads in initData under a page loading state. It
 * reloads after a retry on the error page, or when either bind screen posts a success event on
 * LiveEventBus. Unbinding goes through a confirmation dialog and a request built from the tapped
 * account, and that row is removed once the view model reports success.
 */
package com.fennovik.android1.user.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.SystemBarActivity;
import com.fennovik.android1.common.dialog.CommonDialog;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.widget.CommonTitleBar;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.adapter.WdAccountListAdapter;
import com.fennovik.android1.user.data.WdAccount;
import com.fennovik.android1.user.data.WdAccountReqBody;
import com.fennovik.android1.user.ui.account.activity.vm.AliPayAccountListVM;
import com.player.util.ToastUtils;

import java.util.List;

/**
 * 提现账号列表
 */
public class WdAccountListActivity extends SystemBarActivity {

    private CommonTitleBar titleBar;
    private PlaceholderView placeholderView;

    private Button bindButton;

    /**
     * 1 means Alipay accounts and any other value means bank cards; it defaults to 1 when the
     * intent carries no value.
     */
    private int bindType = 1;

    private WdAccountListAdapter adapter;

    /**
     * Row picked for unbinding, remembered until the unbind result arrives; -1 until a row is
     * chosen.
     */
    private int selectedPosition = -1;

    private void onBindClick() {
        if (1 == bindType) {
            // 支付宝账号
            AliPayBindActivity.launch(getContext());
        } else {
            // 银行卡账号
            BindBankCardActivity.launch(this,false);
        }
    }

    /**
     * Only action 2 closes the screen; other title bar actions do nothing.
     */
    private void onTitleBarClick(View ignore, int action, String extra) {
        if (action == 2) {
            finish();
        }
    }

    /**
     * On confirm the dialog closes before the unbind request starts; cancel only closes it.
     */
    private void showUnbindDialog(WdAccount account) {
        CommonDialog commonDialog = new CommonDialog(this, "", AppUtils.getString(R.string.z_fq));
        commonDialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void sure() {
                if (commonDialog != null) {
                    commonDialog.dismiss();
                }
                unbindAccount(account);
            }

            @Override
            public void cancel() {
                if (commonDialog != null) {
                    commonDialog.dismiss();
                }
            }
        });
        commonDialog.show();
        commonDialog.setSureText(AppUtils.getString(R.string.z_82));
    }

    public static void launch(Context context, int bindType) {
        Intent intent = new Intent(context, WdAccountListActivity.class);
        intent.putExtra("bindType", bindType);
        context.startActivity(intent);
    }

    /**
     * Copies the account's fields into the request with an empty code; the loading dialog is
     * hidden by the unbindResult observer.
     */
    private void unbindAccount(WdAccount account) {
        WdAccountReqBody reqBody = new WdAccountReqBody();
        reqBody.setAccount(account.getAccount());
        reqBody.setBankName(account.getBankName());
        reqBody.setBankType(account.getBankType());
        reqBody.setCode("");
        reqBody.setId(account.getId());
        reqBody.setIdCard(account.getIdCard());
        reqBody.setName(account.getName());

        showDialogLoading();
        viewModel.unbindAccount(reqBody);
    }

    @Override
    protected void bindEvent() {
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry after a load error reruns the full initial load, loading state included.
                initData();
            }
        });
        titleBar.setListener(this::onTitleBarClick);
        bindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBindClick();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    int id = view.getId();
                    // Rows with no item at this position are ignored.
                    WdAccount account = WdAccountListActivity.this.adapter.getItem(position);
                    if (account == null) {
                        return;
                    }
                    if (id == R.id.tv_un_band) {
                        // 解绑
                        selectedPosition = position;
                        showUnbindDialog(account);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a row opens the purse screen with the current bindType and that row's
                // account string.
                WdConsumerPurseActivity.launch(WdAccountListActivity.this, bindType,
                        WdAccountListActivity.this.adapter.getData().get(position).getAccount());
            }
        });

        viewModel.accountList.observe(this, new Observer<LiveDataResult<List<WdAccount>>>() {
            @Override
            public void onChanged(LiveDataResult<List<WdAccount>> result) {
                // Page loading is hidden before the null check, so a null result still clears it.
                hidePageLoading();
                if (result == null) {
                    return;
                }
                if (result.isSuccessed()) {
                    List<WdAccount> accountList = result.getData();
                    // A null or empty list shows the empty page instead of updating the adapter.
                    if (accountList == null || accountList.isEmpty()) {
                        showPageEmpty("");
                    } else {
                        adapter.setNewData(accountList);
                    }
                } else {
                    showPageError("");
                }
            }
        });

        viewModel.unbindResult.observe(this, new Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> result) {
                hideDialogLoading();
                if (result == null) {
                    return;
                }
                if (result.isSuccessed()) {
                    ToastUtils.show(AppUtils.getString(R.string.z_f6));
                    // Removes the row remembered when its unbind button was tapped.
                    adapter.remove(selectedPosition);
                } else {
                    ToastUtils.show(result.getErrorMsg());
                }
            }
        });

        // A successful Alipay or bank bind elsewhere reloads the list for the current bindType,
        // without showing the loading page.
        LiveEventBus.get("KEY_WD_ACCOUNT_ALI_PAY_BIND_SUCCESS", Intent.class).observe(this, new Observer<Intent>() {
            @Override
            public void onChanged(Intent intent) {
                viewModel.loadAccountList(bindType);
            }
        });

        LiveEventBus.get("KEY_WD_ACCOUNT_BANK_BIND_SUCCESS", Intent.class).observe(this, new Observer<Intent>() {
            @Override
            public void onChanged(Intent intent) {
                viewModel.loadAccountList(bindType);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.z_v3;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        showPageLoading();
        viewModel.loadAccountList(bindType);
    }

    /**
     * Set in initVM; bindEvent and initData both use it, so initVM has to run before them.
     */
    private AliPayAccountListVM viewModel;

    @Override
    public void initVM() {
        viewModel = getViewModel(AliPayAccountListVM.class);
    }

    @Override
    protected void initView() {
        titleBar = (CommonTitleBar) findView(R.id.common_title_bar);
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        bindButton = (Button) findView(R.id.btn_bind);
        final RecyclerView recyclerView = (RecyclerView) findView(R.id.recyclerView);
        adapter = new WdAccountListAdapter();
        recyclerView.setAdapter(adapter);

        Intent intent = getIntent();
        if (intent != null) {
            bindType = intent.getIntExtra("bindType", 1);
        }
        String titleText = AppUtils.getString(1 == bindType ? R.string.z_65 : R.string.z_cb);
        titleBar.setCenterTitle(titleText);
        bindButton.setText(AppUtils.getString(1 == bindType ? R.string.z_f7 : R.string.z_f8));
    }

    @Override
    protected void processClick(View view) {

    }
}
