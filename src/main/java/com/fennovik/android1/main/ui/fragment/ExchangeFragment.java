/*
 * Converts the user's tickets into coins at a rate sent by the server and shows the account's
 * exchange limits. initView sets labels, shows page loading and the ticket balance from
 * LoginManager, and initData loads the limits, whose result either fills the counters or shows a
 * page error with retry. The rate observer stores the rate, shows "rate:1" and the coins the whole
 * balance would buy; AmountInputWatcher trims typed amounts to two decimals and previews amount ÷
 * rate. Submitting needs a multiple of 10 and shows a loading dialog that handleExchangeResult
 * turns into the result, after which closeFragment posts an "exchange" fragment result and pops
 * the back stack.
 */
package com.fennovik.android1.main.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.helper.span.TextSpanHelper;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.base.BaseFragment;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.utils.OnSingleClickListener;
import com.fennovik.android1.main.R;
import com.fennovik.android1.main.databinding.FragmentExchangeBinding;
import com.fennovik.android1.main.databinding.ItemExchangeInfoBinding;
import com.fennovik.android1.main.manager.GsBtManager;
import com.fennovik.android1.main.vm.GsExchangeVM;
import com.fennovik.android1.score.data.ExchangeLimit;

import java.lang.ref.WeakReference;

/**
 * 兑换视图
 */
public class ExchangeFragment extends BaseFragment {
    
    /**
     * Kept so closeFragment and onDestroy can remove it from the input; it is set to null after
     * removal, so a second removal is skipped.
     */
    private AmountInputWatcher amountWatcher;
    
    private ItemExchangeInfoBinding ticketBinding;
    private ItemExchangeInfoBinding coinBinding;
    private GsExchangeVM viewModel;
    private FragmentExchangeBinding binding;
    private UserInfo userInfo;
    
    /**
     * Tickets per coin; 0 until the rate LiveData delivers, and read by the input preview and by
     * submitExchange.
     */
    private int exchangeRate = 0;
    
    public static ExchangeFragment newInstance(){
        return new ExchangeFragment();
    }
    
    @Override
    protected int getLayoutId(){
        // No layout id; the view comes from the binding built in viewBindRootView.
        return 0;
    }
    
    @Override
    protected void getIntentData(){
        super.getIntentData();
    }
    
    @Override
    protected void initVM(){
        super.initVM();
        viewModel = getViewModel(GsExchangeVM.class);
        viewModel.setOwner(this);
    }
    
    @Override
    protected void initData(){
        viewModel.loadExchangeLimit();
    }
    
    @Override
    public View viewBindRootView(){
        // Creates the binding that every other method reads its views from, so it must run before
        // initView.
        binding = FragmentExchangeBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }
    
    @Override
    protected void initView(){
        binding.quickLink.setText("快速" + StringChartEncrypt.jc);
        // Stays visible until handleLimitResult hides it or replaces it with an error.
        showPageLoading();
        binding.quickLink.setOnClickListener(this::onCancelClick);
        ticketBinding = binding.ticketItem;
        {
            // 默认信息
            ticketBinding.valueText.setTypeface(TextSpanHelper.getTypeface());
            ticketBinding.titleText.setText("球票");
            ticketBinding.subLabelText.setText("余票");
            ticketBinding.unitText.setText("张");
        }
        coinBinding = binding.coinItem;
        {
            // 默认信息
            coinBinding.valueText.setTypeface(TextSpanHelper.getTypeface());
            coinBinding.titleText.setText("球钻");
            coinBinding.subLabelText.setText("可换");
            coinBinding.unitText.setText("个");
        }
        // 默认信息
        if(LoginManager.getUserInfo() != null){
            userInfo = LoginManager.getUserInfo();
            ticketBinding.valueText.setText(String.valueOf(userInfo.getIntegralAmount()));
        }
        
        binding.amountInput.setTypeface(TextSpanHelper.getTypeface());
        binding.rateText.setTypeface(TextSpanHelper.getTypeface());
        binding.flowText.setTypeface(TextSpanHelper.getTypeface());
        binding.timesText.setTypeface(TextSpanHelper.getTypeface());
        binding.amountText.setTypeface(TextSpanHelper.getTypeface());
        binding.resultText.setTypeface(TextSpanHelper.getTypeface());
        
        // 静态内部类，弱引用持有 Fragment
        amountWatcher = new AmountInputWatcher(this);
        binding.amountInput.addTextChangedListener(amountWatcher);
        
        binding.maxButton.setOnClickListener(this::fillMaxAmount);
        // 执行兑换
        binding.submitButton.setOnClickListener(this::submitExchange);
        // Retry shows page loading again and repeats the limit request.
        binding.placeholderView.setPageErrorRetryListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v){
                //重新请求数据
                showPageLoading();
                initData();
            }
        });
    }
    
    @Override
    public PlaceholderView getPlaceholderView(){
        return binding.placeholderView;
    }
    
    @Override
    protected void bindEvent(){
        viewModel.exchangeLimit.observe(this,this::handleLimitResult);
        viewModel.exchangeRate.observe(this,new Observer<String>(){
            @Override
            public void onChanged(String rateStr){
                // Example: a balance of 1000 tickets at a rate of 10 shows 100 coins, formatted by
                // GsBtManager's decimal format.
                exchangeRate = StringParser.toInt(rateStr);
                if (userInfo != null) {
                    float exchangeAmount = (float) userInfo.getIntegralAmount() / (float) exchangeRate;
                    String exchangeAmountStr = GsBtManager.getDecimalFormat().format(exchangeAmount);
                    coinBinding.valueText.setText(exchangeAmountStr);
                }
                
                // A rate of 10 is shown as "10:1".
                binding.rateText.setText(String.format("%s:1",exchangeRate));
            }
        });
        viewModel.exchangeResult.observe(this,this::handleExchangeResult);
    }
    
    private void handleLimitResult(LiveDataResult<ExchangeLimit> limitResult){
        // Hides both kinds of loading, since the first load and the retry use page loading.
        hideDialogLoading();
        hidePageLoading();
        ExchangeLimit exchangeLimit = limitResult.getData();
        if(limitResult.isSuccessed() && exchangeLimit != null){
            // Each counter is shown as "allowed/remaining" or "limit/effective" from the limit
            // data.
            binding.timesText.setText(String.format("%s/%s",exchangeLimit.getAllowedTimes(),
                    exchangeLimit.getRemainTimes()));
            binding.amountText.setText(String.format("%s/%s球钻",exchangeLimit.getAllowedAmount(),
                    exchangeLimit.getRemainAmount()));
            binding.flowText.setText(String.format("%s/%s",exchangeLimit.getLimitFlow(),
                    exchangeLimit.getEffectFlow()));
        }else{
            // Both a failed request and a success without data show the error page, whose retry
            // listener reloads.
            showPageError(limitResult.getErrorMsg());
        }
    }
    
    
    /**
     * Reuses the loading dialog opened by submitExchange; without it nothing is shown. On success
     * the screen closes 1000 ms later, and on failure only the dialog hides, leaving the input for
     * another try.
     */
    private void handleExchangeResult(LiveDataResult<?> limitResult){
        try {
            if (getLoadingDialog() == null || getLoadingDialog().get() == null) {
                return;
            }
            getLoadingDialog().get().prepareResult();
            if (limitResult.isSuccessed()) {
                getLoadingDialog().get().getIconView().setImageResource(R.drawable.ic_result_success);
                getLoadingDialog().get().getMessageView().setText("成功");
                getLoadingDialog().get().getMessageView().postDelayed(this::closeFragment,1000);
            } else {
                getLoadingDialog().get().getIconView().setImageResource(R.drawable.ic_result_fail);
                getLoadingDialog().get().getMessageView().setText(limitResult.getErrorMsg());
                getLoadingDialog().get().getMessageView().postDelayed(this::hideDialogLoading,1000);
            }
        } catch (Exception e) {
            // Any exception while updating the dialog is only logged.
            Log.e("GsBt","bindEvent: ",e);
        }
    }
    
    
    private void onCancelClick(View view){
        closeFragment();
    }
    
    /**
     * Detaches the watcher, sends an empty bundle under the key "exchange" through the activity's
     * fragment manager for its listeners, then pops this screen; requireActivity throws if the
     * fragment is no longer attached.
     */
    public void closeFragment(){
        if(amountWatcher != null){
            binding.amountInput.removeTextChangedListener(amountWatcher);
            amountWatcher = null;
        }
        
        FragmentManager manager = requireActivity().getSupportFragmentManager();
        // 通知兑换结果
        Bundle bundle = new Bundle();
        manager.setFragmentResult("exchange",bundle);
        manager.popBackStack();
    }
    
    @Override
    public void onDestroy(){
        super.onDestroy();
        if(amountWatcher != null){
            binding.amountInput.removeTextChangedListener(amountWatcher);
            // Also clears the weak reference, so a watcher still held by the input can no longer
            // reach this fragment.
            amountWatcher.release();
            amountWatcher = null;
        }
    }
    
    /**
     * Static with a WeakReference, so the input's listener list keeps no strong reference to the
     * fragment.
     */
    private static class AmountInputWatcher implements TextWatcher {
        private final WeakReference<ExchangeFragment> fragmentRef;

        public AmountInputWatcher(ExchangeFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        public void release() {
            this.fragmentRef.clear();
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            try {
                String amountStr = editable.toString().trim();
                // Clearing the input leaves the previous preview on screen.
                if (amountStr.isEmpty()) {
                    return;
                }
                // pos is -1 when there is no dot, and length counts from the dot: for "12.345" pos
                // is 2 and length 4, so it is cut to "12.34". The setText call runs this watcher
                // again on the shorter text.
                int pos = amountStr.indexOf(".");
                int length = amountStr.length() - pos;
                if (pos >= 0 && length > 3) {
                    amountStr = amountStr.substring(0, pos + 3);
                    if (this.fragmentRef.get() != null) {
                        this.fragmentRef.get().binding.amountInput.setText(amountStr);
                        this.fragmentRef.get().binding.amountInput.setSelection(amountStr.length());
                    }
                }
                // Only for decimals: "5.00" becomes "5.0", while "100" without a dot is left
                // alone.
                if (pos >= 0 && amountStr.endsWith("00")) {
                    amountStr = amountStr.substring(0, amountStr.length() - 1);
                    if (this.fragmentRef.get() != null) {
                        this.fragmentRef.get().binding.amountInput.setText(amountStr);
                        this.fragmentRef.get().binding.amountInput.setSelection(amountStr.length());
                    }
                }
                if (this.fragmentRef.get() != null) {
                    // Text that does not parse, such as a lone ".", throws here, and the catch
                    // below only logs it, so the preview is not updated.
                    float inputAmount = Float.parseFloat(amountStr.trim());
                    float amountResult = inputAmount / this.fragmentRef.get().exchangeRate;
                    String amountResultStr = GsBtManager.getDecimalFormat().format(amountResult);
                    this.fragmentRef.get().binding.resultText.setText(amountResultStr);
                }
            } catch (Exception e) {
                Log.e("GsExchange", "afterTextChanged: ", e);
            }
        }
    }

    /**
     * 填充全部球票
     */
    private void fillMaxAmount(View view) {
        // Copies the displayed ticket balance into the input, which also runs the watcher and
        // updates the preview.
        binding.amountInput.setText(ticketBinding.valueText.getText().toString());
    }
    
    /**
     * 执行兑换
     */
    private void submitExchange(View commitButton) {
        String exchangeAmountStr = binding.amountInput.getText().toString();
        float amount = StringParser.toFloat(exchangeAmountStr);
        // Float remainder test: 30 passes, while 25 and 30.5 are rejected.
        if ((amount % 10) != 0) {
            showToast("请输入10的倍数");
            return;
        }
        // This dialog is the one handleExchangeResult later switches to show the result.
        showDialogLoading(getString(R.string.exchange_loading));
        // Sends the raw input text and the current rate as strings.
        viewModel.exchange(exchangeAmountStr,String.valueOf(exchangeRate));
    }
    
}
