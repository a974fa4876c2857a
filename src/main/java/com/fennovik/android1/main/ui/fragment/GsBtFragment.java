/*
 * Shows a quick-bet form for one selection of a match. The stake can be in diamonds (betMode 1) or
 * tickets (betMode 2), and the form submits the BtingRequest passed in the arguments.
 * getIntentData reads the request and initVM gets the view model. The view model's user, message,
 * details and match live data then drive the balance tabs, the submit outcome, the handicap and
 * odds line, and the team header. The input watcher and updateOdds both recompute the expected win
 * shown under the amount. A successful bet closes the panel by posting "KEY_GS_BT_CLOSE" one
 * second later.
 */
package com.fennovik.android1.main.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.data.live.data.entity.BtingRequest;
import com.fennovik.android1.baselib.data.live.data.entity.DetailsIndexItem;
import com.fennovik.android1.baselib.helper.span.TextSpanHelper;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.base.BaseFragment;
import com.fennovik.android1.common.dialog.LoadingDialog;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.utils.OnSingleClickListener;
import com.fennovik.android1.main.R;
import com.fennovik.android1.main.databinding.U7Binding;
import com.fennovik.android1.main.manager.GsBtManager;
import com.fennovik.android1.main.vm.GsVM;
import com.fennovik.android1.score.data.MatchItemBean;
import com.fennovik.android1.utils.LoadingAnimalHelper;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class GsBtFragment extends BaseFragment {

    private U7Binding binding;
    private GsVM viewModel;
    /**
     * Read back from the "btting" argument. updateOdds rewrites its odds fields, and submit sets
     * the stake type, the amount and the odds-change flag before handing it to the view model.
     */
    private BtingRequest betRequest;
    private LoadingAnimalHelper loadingHelper;

    /**
     * Also decides which balance fill-max copies and how submit converts the typed amount.
     */
    private int betMode = 1; // 1 = diamond, 2 = ticket
    /**
     * Ticket count from the last user info. Fill-max copies it in ticket mode.
     */
    private int integralAmount = 0;
    /**
     * Diamond balance exactly as received. It stays "0" until the first user info arrives, so
     * fill-max before then writes "0".
     */
    private String validBalance = "0";
    /**
     * Flag holding 1 or 0. The accept-odds label toggles it, and submit copies it into the
     * request.
     */
    private int acceptOddsChange = 1;

    private FragmentManager fragmentManager;
    private AmountInputWatcher amountWatcher;

    /**
     * Threshold and divisor for showing the diamond balance in units of ten thousand.
     */
    private static final BigDecimal TEN_THOUSAND = new BigDecimal(10000);

    /**
     * Holds the fragment only weakly, so the listener registered on the input does not keep the
     * fragment reachable. onDestroy detaches it and clears the reference, after which every
     * fragment access below is skipped.
     */
    private static class AmountInputWatcher implements TextWatcher {
        private final WeakReference<GsBtFragment> fragmentRef;

        public AmountInputWatcher(GsBtFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        public void release() {
            fragmentRef.clear();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /**
         * Keeps at most two decimals, then drops one zero when a decimal input ends in "00", then
         * recomputes the expected win. "12.345" has dotIndex 2 and decimalLength 4, so it becomes
         * "12.34". "1.00" has decimalLength 3, so it is not cut, but it ends in "00" and becomes
         * "1.0". Each setText re-enters this method with the shortened text, and that pass changes
         * nothing more. Input without a dot has dotIndex -1, and the dotIndex >= 0 checks skip
         * both edits.
         */
        @Override
        public void afterTextChanged(Editable s) {
            try {
                String input = s.toString().trim();
                if (input.isEmpty()) return;

                int dotIndex = input.indexOf(".");
                int decimalLength = input.length() - dotIndex;

                if (dotIndex >= 0 && decimalLength > 3) {
                    String truncated = input.substring(0, dotIndex + 3);
                    if (fragmentRef.get() != null) {
                        fragmentRef.get().binding.amountInput.setText(truncated);
                        fragmentRef.get().binding.amountInput.setSelection(truncated.length());
                    }
                    input = truncated;
                }

                if (dotIndex >= 0 && input.endsWith("00")) {
                    String trimmedZero = input.substring(0, input.length() - 1);
                    if (fragmentRef.get() != null) {
                        fragmentRef.get().binding.amountInput.setText(trimmedZero);
                        fragmentRef.get().binding.amountInput.setSelection(trimmedZero.length());
                    }
                    input = trimmedZero;
                }

                if (fragmentRef.get() != null) {
                    // Odds are read back from the label by stripping the "@ " prefix that
                    // updateOdds writes. Passing odds minus one gives the net win: "@ 1.95" with
                    // input "100" gives about 100 × 0.95 = 95.
                    float odds = Float.parseFloat(fragmentRef.get().binding.oddsText.getText().toString().replace("@ ", "").trim());
                    updateExpectedAmount(fragmentRef.get(), input.trim(), odds - 1);
                }
            } catch (Exception e) {
                Log.e("GsBt", "afterTextChanged: ", e);
            }
        }
    }

    /**
     * Stores the request under "btting", the key getIntentData reads back.
     */
    public static GsBtFragment newInstance(BtingRequest request) {
        GsBtFragment fragment = new GsBtFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("btting", request);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {
        // Needs betRequest from getIntentData for the match id. The three requests answer through
        // the observers registered in bindEvent.
        viewModel.refreshUserInfo();
        viewModel.setMatchIdAndRefresh(String.valueOf(betRequest.getMatchId()), true);
        viewModel.loadOdsData();
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Bundle args = getArguments();
        if (args != null) {
            betRequest = args.getParcelable("btting");
        }
    }

    @Override
    protected void initVM() {
        super.initVM();
        viewModel = getViewModel(GsVM.class);
    }

    @Override
    protected void bindEvent() {
        // Each observer is bound to this fragment's lifecycle, so results stop arriving once it is
        // destroyed.
        viewModel.userLiveData.observe(this, this::showBalance);
        viewModel.messageLiveData.observe(this, this::handleBetResult);
        viewModel.detailsLiveData.observe(this, this::updateOdds);
        viewModel.matchLiveData.observe(this, this::updateMatchInfo);
    }

    @Override
    protected void initView() {
        binding.titleText.setText("快速" + StringChartEncrypt.jc);
        binding.betTypeLabel.setText(StringChartEncrypt.jc + "方式");
        binding.submitButton.setText(StringChartEncrypt.jc);

        binding.titleText.setOnClickListener(GsBtFragment::onCloseClicked);

        // Type ids "1", "2" and "3" get the "[初]" marker. Any other id gets "[即]".
        switch (betRequest.getTypeId()) {
            case "1":
            case "2":
            case "3":
                binding.oddsStageText.setText("[初]");
                break;
            default:
                binding.oddsStageText.setText("[即]");
                break;
        }

        // The play-type label is chosen by matching one of three keys. Any other play type leaves
        // the label unchanged.
        if (betRequest.getPlayType().equals(StringChartEncrypt.rang_q)) {
            binding.playTypeText.setText(GsBtManager.fullCourtRangeLabel);
        } else if (betRequest.getPlayType().equals(StringChartEncrypt.da_x_q)) {
            binding.playTypeText.setText("全场大/小");
        } else if (betRequest.getPlayType().equals(GsBtManager.defaultChartKey)) {
            binding.playTypeText.setText(GsBtManager.fullCourtLabel);
        }

        // These are the starting odds from the request. updateOdds later replaces them with an "@
        // "-prefixed value, which is the format the watcher parses.
        binding.oddsText.setText(betRequest.getOd());

        binding.diamondTab.setText("球钻");
        binding.diamondTab.setUnit("个");
        binding.ticketTab.setText("球票");
        binding.ticketTab.setUnit("张");

        // Diamond mode is the default. It runs before the tab listeners are attached.
        selectDiamondMode();

        binding.diamondTab.setOnClickListener(this::onDiamondTabClicked);
        binding.ticketTab.setOnClickListener(this::onTicketTabClicked);
        binding.fillMaxButton.setOnClickListener(this::onFillMaxClicked);

        // Created here and attached below. onDestroy later removes and releases this same
        // instance.
        amountWatcher = new AmountInputWatcher(this);
        binding.amountInput.setTypeface(TextSpanHelper.getNumberTypeface());
        binding.scoreText.setTypeface(TextSpanHelper.getNumberTypeface());
        binding.handicapText.setTypeface(TextSpanHelper.getNumberTypeface());
        binding.oddsText.setTypeface(TextSpanHelper.getNumberTypeface());
        binding.expectedAmountText.setTypeface(TextSpanHelper.getNumberTypeface());

        binding.amountInput.addTextChangedListener(amountWatcher);

        // The amount is validated before any dialog appears, so rejected input never leaves a
        // loading dialog open. handleBetResult relies on the dialog shown here.
        binding.submitButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                String amountStr = binding.amountInput.getText().toString().trim();
                float amount = StringParser.toFloat(amountStr);

                // Empty or unparseable text goes through StringParser.toFloat, and whatever value
                // it returns is checked against the same minimum of 10.
                if (amount < 10) {
                    showToast(StringChartEncrypt.jc + "额必须10以上");
                    return;
                }

                betRequest.setBttingType(betMode);

                // Diamonds are sent as the float multiplied by 100, so "25" becomes "2500.0".
                // Tickets are sent as the typed text and must divide by 100: "300" passes and
                // "250" is rejected.
                if (betMode == 1) {
                    showDialogLoading("进行中");
                    betRequest.setBttingAmount(String.valueOf(amount * 100));
                } else {
                    if (amount % 100 != 0) {
                        showToast("球票只能按照100的整数倍" + StringChartEncrypt.getJCai());
                        return;
                    }
                    showDialogLoading("进行中");
                    betRequest.setBttingAmount(amountStr);
                }

                // Mode, amount and odds-change flag are all set before the request leaves.
                betRequest.setAcceptOdsChange(acceptOddsChange);
                viewModel.submitBet(betRequest);
            }
        });

        // The spinner started on click is stopped in showBalance when user info returns, including
        // when it is null.
        loadingHelper = new LoadingAnimalHelper(this, binding.refreshBalanceButton);
        binding.refreshBalanceButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                loadingHelper.start();
                viewModel.fetchUserInfo(false);
            }
        });

        // Listens on the activity's fragment manager under "exchange", and the listener is bound
        // to this fragment's lifecycle. A result posted there re-fetches the balances.
        fragmentManager = requireActivity().getSupportFragmentManager();
        fragmentManager.setFragmentResultListener("exchange", this, this::onExchangeResult);

        // Only reachable in diamond mode, because selecting tickets disables this layout.
        binding.exchangeLayout.setOnClickListener(this::openExchange);

        // The whole hint is grey, then characters 8–11 and 12–15 are recoloured. These offsets
        // count characters of the composed string, so they shift with the length of
        // StringChartEncrypt.jc.
        String hint = "球票" + StringChartEncrypt.jc + "额只能为100或100的倍数";
        SpannableString spannable = new SpannableString(hint);
        spannable.setSpan(new ForegroundColorSpan(SkinCompatResources.c(getContext(), R.color.skin_9BA7BD_66FFFFFF)), 0, hint.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(SkinCompatResources.c(getContext(), R.color.colo_67B6FF)), 8, 11, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(SkinCompatResources.c(getContext(), R.color.colo_67B6FF)), 12, 15, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        binding.ticketHintText.setText(spannable);

        binding.acceptOddsChangeText.setText("系统自动接受" + StringChartEncrypt.p_l + "变更");
        binding.acceptOddsChangeText.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Flips the flag between 1 and 0 and swaps the left drawable to match.
                if (acceptOddsChange == 1) {
                    acceptOddsChange = 0;
                    binding.acceptOddsChangeText.setDrawableLeft(SkinCompatResources.g(binding.acceptOddsChangeText.getContext(), R.drawable.z_f6));
                } else {
                    acceptOddsChange = 1;
                    binding.acceptOddsChangeText.setDrawableLeft(SkinCompatResources.g(binding.acceptOddsChangeText.getContext(), R.drawable.z_f8));
                }
            }
        });
    }

    @Override
    public View viewBindRootView() {
        // Every other method goes through binding, so this inflation must come first.
        binding = U7Binding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Detaching and clearing the watcher lets later text events skip the fragment instead of
        // touching its views.
        binding.amountInput.removeTextChangedListener(amountWatcher);
        amountWatcher.release();
        super.onDestroy();
    }

    /**
     * The spinner is stopped before the null check, so a failed fetch still ends it. Tickets at
     * 10000 or more are shown in ten-thousands cut to two decimals: 123456 becomes 12.3456, shown
     * as "12.34" with the 万张 unit. Diamonds use BigDecimal in the same way: "25000.5" shows "2.50"
     * 万个, and "9999.999" shows "9999.99". A non-numeric balance throws after the ticket tab and
     * validBalance are already updated.
     */
    private void showBalance(UserInfo userInfo) {
        if (loadingHelper != null) {
            loadingHelper.stop();
        }
        if (userInfo == null) {
            return;
        }

        try {
            integralAmount = userInfo.getIntegralAmount();
            float integerValue = (float) integralAmount / 10000.0f;

            if (integerValue >= 1.0f) {
                binding.ticketTab.setUnit("万张");
                BigDecimal ticketAmount = new BigDecimal(String.valueOf(integerValue)).setScale(2, RoundingMode.DOWN);
                binding.ticketTab.setTextNumber(ticketAmount.toString());
            } else {
                binding.ticketTab.setUnit("张");
                binding.ticketTab.setTextNumber(String.valueOf(integralAmount));
            }

            validBalance = userInfo.getValidBalance();
            BigDecimal diamondBalance = new BigDecimal(validBalance);

            if (diamondBalance.compareTo(TEN_THOUSAND) >= 0) {
                BigDecimal wanDiamond = diamondBalance.divide(TEN_THOUSAND, 2, RoundingMode.DOWN);
                binding.diamondTab.setTextNumber(wanDiamond.toString());
                binding.diamondTab.setUnit("万个");
            } else {
                BigDecimal smallDiamond = diamondBalance.setScale(2, RoundingMode.DOWN);
                binding.diamondTab.setTextNumber(smallDiamond.toString());
                binding.diamondTab.setUnit("个");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only while the submit's loading dialog is present. On success the dialog shows the
     * success icon and text, then closeAfterSuccess runs 1000 ms later. On failure the dialog is
     * hidden and the error is toasted.
     */
    private void handleBetResult(LiveDataResult result) {
        try {
            if (getLoadingDialog() != null && getLoadingDialog().get() != null) {
                getLoadingDialog().get().stopAnimation();

                if (result.isSuccessed()) {
                    getLoadingDialog().get().getIconView().setImageResource(R.drawable.t_8z);
                    getLoadingDialog().get().getMessageView().setText("成功");
                    getLoadingDialog().get().getMessageView().postDelayed(this::closeAfterSuccess, 1000);
                } else {
                    hideDialogLoading();
                    showToast(result.getErrorMsg());
                }
            }
        } catch (Exception e) {
            Log.e("GsBt", "bindEvent: ", e);
        }
    }

    /**
     * Picks a row of the details list by play type: index 0, 1 or 2. The list must reach that
     * index. An unmatched play type returns without any change. Then the bet item chooses the odds
     * column.
     */
    private void updateOdds(LiveDataResult result) {
        if (result.isSuccessed()) {
            List<DetailsIndexItem> dataList = (List<DetailsIndexItem>) result.getData();
            DetailsIndexItem targetItem = null;

            if (betRequest.getPlayType().equals(StringChartEncrypt.da_x_q)) {
                targetItem = dataList.get(1);
            }

            if (betRequest.getPlayType().equals(StringChartEncrypt.rang_q)) {
                targetItem = dataList.get(0);
            } else if (betRequest.getPlayType().equals(StringChartEncrypt.da_x_q)) {
                targetItem = dataList.get(1);
            } else if (betRequest.getPlayType().equals(GsBtManager.defaultChartKey)) {
                targetItem = dataList.get(2);
            }

            if (targetItem == null) {
                return;
            }

            String itemName = betRequest.getBttingItem();

            // Home and away add "+" unless the value contains "-" or is "0": "0.5" shows "+0.5",
            // while "-0.5" and "0" stay as they are. Over and under show ovalue unsigned. Only
            // these four items also set the odds index. An item with no case keeps the old odds.
            switch (itemName) {
                case "主队":
                case "大":
                    if (betRequest.getBttingItem().equals("主队")) {
                        String oddValue = targetItem.data.getOvalue();
                        binding.handicapText.setText(oddValue.contains("-") || oddValue.equals("0") ? oddValue : "+" + oddValue);
                    } else {
                        String oddValue = targetItem.data.getOvalue();
                        binding.handicapText.setText(oddValue);
                    }
                    binding.oddsText.setText(String.format("%s%s", "@ ", targetItem.data.getValueForType1ForEurope()));
                    betRequest.setOdIndex(targetItem.data.getOvalue());
                    betRequest.setOd(targetItem.data.valueForType1);
                    break;

                case "客队":
                case "小":
                    if (betRequest.getBttingItem().equals("客队")) {
                        String guestOdd = targetItem.data.getValue2();
                        binding.handicapText.setText(guestOdd.contains("-") || guestOdd.equals("0") ? guestOdd : "+" + guestOdd);
                    } else {
                        String oddValue = targetItem.data.getOvalue();
                        binding.handicapText.setText(oddValue);
                    }
                    binding.oddsText.setText(String.format("%s%s", "@ ", targetItem.data.getValueForType2ForEurope()));
                    betRequest.setOdIndex(targetItem.data.getOvalue());
                    betRequest.setOd(targetItem.data.valueForType2);
                    break;

                case "平":
                    binding.handicapText.setText("平");
                    binding.oddsText.setText(String.format("%s%s", "@ ", targetItem.data.getValueForTypeX()));
                    betRequest.setOd(targetItem.data.valueForTypeX);
                    break;

                case "负":
                    binding.handicapText.setText("负");
                    binding.oddsText.setText(String.format("%s%s", "@ ", targetItem.data.getValueForType2ForEurope()));
                    betRequest.setOd(targetItem.data.valueForType2);
                    break;

                case "胜":
                    binding.handicapText.setText("胜");
                    binding.oddsText.setText(String.format("%s%s", "@ ", targetItem.data.getValueForType1ForEurope()));
                    betRequest.setOd(targetItem.data.valueForType1);
                    break;
            }

            // Recomputes the expected win from the request's odds as stored, without subtracting
            // one as the watcher does.
            updateExpectedAmount(this, binding.amountInput.getText().toString(), Float.parseFloat(betRequest.getOd().trim()));
        } else {
            showToast(result.getErrorMsg());
        }
    }

    /**
     * Reads the match from the live data's own payload rather than from result. A null match
     * leaves the header untouched.
     */
    private void updateMatchInfo(LiveDataResult result) {
        if (result.isSuccessed()) {
            MatchItemBean matchItem = viewModel.matchLiveData.getData();
            if (matchItem == null) {
                return;
            }

            binding.leagueText.setText(matchItem.getLeagueName());

            // Sport ids 1 and 2 choose the league icon. Other ids keep the current drawable.
            if (String.valueOf(matchItem.sportId).equals("1")) {
                binding.leagueText.setDrawableLeft(SkinCompatResources.g(binding.leagueText.getContext(), R.drawable.z_yu));
            } else if (String.valueOf(matchItem.sportId).equals("2")) {
                binding.leagueText.setDrawableLeft(SkinCompatResources.g(binding.leagueText.getContext(), R.drawable.z_yy));
            }

            binding.hostTeamText.setDrawableRight(matchItem.hostTeamLogo);
            binding.hostTeamText.setText(matchItem.getHostTeamFullName());

            binding.guestTeamText.setDrawableLeft(matchItem.guestTeamLogo);
            binding.guestTeamText.setText(matchItem.getGuestTeamFullName());

            binding.scoreText.setText(String.valueOf(matchItem.getHostTeamScore()) + "-" + matchItem.getGuestTeamScore());

            // Home and win items name the host team, and away and loss items name the guest team.
            // A draw clears the text. Any other item, such as over or under, shows its raw name.
            switch (betRequest.getBttingItem()) {
                case "主队":
                case "胜":
                    binding.betItemText.setText(matchItem.getHostTeamFullName());
                    break;

                case "客队":
                case "负":
                    binding.betItemText.setText(matchItem.getGuestTeamFullName());
                    break;

                case "平":
                    binding.betItemText.setText("");
                    break;

                default:
                    binding.betItemText.setText(betRequest.getBttingItem());
                    break;
            }
        }
    }

    /**
     * Static because it touches no instance state. Whoever listens on the bus closes the panel.
     */
    private static void onCloseClicked(View v) {
        LiveEventBus.get("KEY_GS_BT_CLOSE").post(true);
    }

    private void onDiamondTabClicked(View v) {
        selectDiamondMode();
    }

    private void onTicketTabClicked(View v) {
        selectTicketMode();
    }

    /**
     * Copies the whole balance of the current mode. The watcher then trims a diamond balance to
     * two decimals.
     */
    private void onFillMaxClicked(View v) {
        if (betMode == 1) {
            binding.amountInput.setText(validBalance);
        } else {
            binding.amountInput.setText(String.valueOf(integralAmount));
        }
    }

    /**
     * Ignores the key and bundle. Any exchange result just refreshes the balances.
     */
    private void onExchangeResult(String key, Bundle bundle) {
        viewModel.fetchUserInfo(false);
    }

    /**
     * Replaces the layout_live_bt container in the activity's manager and adds a back-stack entry,
     * so going back returns to this form. Only the entering fragment animates.
     */
    private void openExchange(View v) {
        ExchangeFragment fragment = ExchangeFragment.newInstance();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in, 0, 0, 0);
        transaction.replace(R.id.layout_live_bt, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Marks diamonds active and tickets inactive, enables the exchange layout and hides the ticket
     * hint.
     */
    private void selectDiamondMode() {
        betMode = 1;
        binding.diamondTab.applyTheme(R.drawable.t_75, R.color.colo_67B6FF, R.color.color_67B6FF, R.drawable.z_z);
        deactivateTicketTab();
        enableBetButton();
        binding.currencyText.setText("钻石");
        binding.ticketHintText.setVisibility(View.GONE);
        binding.amountInput.setHint("10-500");
    }

    /**
     * deactivateDiamondTab also hides the ticket hint and disables exchange. The hint must
     * therefore be shown after that call, or it would stay hidden.
     */
    private void selectTicketMode() {
        betMode = 2;
        binding.ticketTab.applyTheme(R.drawable.t_7m, R.color.colo_67B6FF, R.color.color_67B6FF, R.drawable.z_z);
        deactivateDiamondTab();
        binding.currencyText.setText("球票");
        binding.ticketHintText.setVisibility(View.VISIBLE);
        binding.amountInput.setHint("最小" + StringChartEncrypt.jc + "额100");
    }

    /**
     * Static so the static watcher can call it with its fragment. It multiplies amount by odds and
     * formats the result with GsBtManager.getDecimalFormat(). An empty or unparseable amount is
     * logged and the previous text stays.
     */
    private static void updateExpectedAmount(GsBtFragment fragment, String amountStr, float odds) {
        try {
            float amount = Float.parseFloat(amountStr.trim());
            float expectedWin = amount * odds;
            String formatted = GsBtManager.getDecimalFormat().format(expectedWin);
            fragment.binding.expectedAmountText.setText(formatted);
        } catch (Exception e) {
            Log.e("GsBt", "showExpectedAmount: ", e);
        }
    }

    /**
     * Greys the diamond tab, disables exchange and hides the ticket hint.
     */
    private void deactivateDiamondTab() {
        binding.diamondTab.applyTheme(R.drawable.t_7p, R.color.skin_new_text_2c2a29_e6ffffff, R.color.skin_9ba7bd_66ffffff, R.drawable.z_2);
        disableBetButton();
        binding.ticketHintText.setVisibility(View.GONE);
    }

    private void deactivateTicketTab() {
        binding.ticketTab.applyTheme(R.drawable.t_7g, R.color.skin_new_text_2c2a29_e6ffffff, R.color.skin_9ba7bd_66ffffff, R.drawable.z_2);
    }

    /**
     * Enables the exchange layout and gives it the active icon, colour and background.
     */
    private void enableBetButton() {
        binding.exchangeLayout.setEnabled(true);
        binding.exchangeIcon.setImageResource(R.drawable.z_gw);
        binding.exchangeText.setTextColor(SkinCompatResources.c(getContext(), R.color.color_67B6FF));
        binding.exchangeLayout.setBackgroundResource(R.drawable.z_z);
    }

    /**
     * Disables the exchange layout and greys its icon, text and background.
     */
    private void disableBetButton() {
        binding.exchangeLayout.setEnabled(false);
        binding.exchangeIcon.setImageResource(R.drawable.z_gb);
        binding.exchangeText.setTextColor(SkinCompatResources.c(getContext(), R.color.skin_9ba7bd_66ffffff));
        binding.exchangeLayout.setBackgroundResource(R.drawable.z_2);
    }

    /**
     * Hides the dialog before posting the close event, so it does not outlive the panel.
     */
    private void closeAfterSuccess() {
        hideDialogLoading();
        LiveEventBus.get("KEY_GS_BT_CLOSE", Boolean.class).post(true);
    }
}
