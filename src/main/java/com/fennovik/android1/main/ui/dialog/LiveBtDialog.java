/*
 * Bet dialog for one side of a match: the caller supplies the view-model, match info and side
 * through withArgs, then shows the dialog. initData fills the team name, pool total and odds for
 * that side, shows the cached user balance and asks the view-model for the current balance.
 * initObserver keeps the balance and odds up to date from the view-model and the event bus. The
 * input watcher caps the amount by the balance and recomputes the reward as amount × (odds + 1).
 * Quick buttons add to or fill the input, and confirm validates the amount before passing it, the
 * side and the confirm view to the commit listener.
 */
package com.fennovik.android1.main.ui.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.data.live.data.entity.BtBalance;
import com.fennovik.android1.baselib.data.live.data.entity.BtInfo;
import com.fennovik.android1.baselib.utils.SimpleTextWatcher;
import com.fennovik.android1.baselib.utils.utils.MainStrUtil;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.base.BaseDialogFragment;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.utils.ArithUtil;
import com.fennovik.android1.common.utils.StringUtils;
import com.fennovik.android1.main.R;
import com.fennovik.android1.main.liveroom.vm.LiveBtVM;
import com.player.util.ToastUtils;
import com.scorenet.sncomponent.loglib.Logan;

import org.jetbrains.annotations.Nullable;

/**
 * 下注弹窗
 */

public class LiveBtDialog extends BaseDialogFragment {

  /**
   * Odds of the chosen side, set in initData and refreshed by bus events; every reward shown is
   * amount × (ods + 1).
   */
  private float ods = 0;


  private LiveBtVM viewModel;
  private BtInfo info;
  /**
   * A value of 1 selects the left (host) team fields, and any other value selects the right
   * (guest) team.
   */
  private int side;

  private TextView teamNameView;
  private TextView totalCoinView;
  private TextView rateView;
  private TextView rewardView;
  private TextView maxButton;
  private TextView halfButton;
  private TextView tenButton;
  private TextView hundredButton;
  private TextView groundButton;
  private TextView tenGroundButton;
  private TextView balanceView;
  private TextView confirmView;
  private ImageView closeIcon;
  private EditText inputEdit;
  private FrameLayout rootLayout;
  private LinearLayout containerLayout;

  private OnCommitBtListener commitListener;

  /**
   * 用户余额
   */
  private BtBalance balance;

  @Override
  protected void initObserver() {
    // The view-model must already be set by withArgs, because it is dereferenced here without a
    // check.
    viewModel.balanceLiveData.observe(this, new Observer<LiveDataResult<BtBalance>>() {
      @Override
      public void onChanged(LiveDataResult<BtBalance> result) {
        // On failure the error is toasted and any previously stored balance is kept.
        if (result.isSuccessed()) {
          balance = result.getData();
          if (balance == null) {
            // A successful result with no data shows a dash and clears the stored balance, so
            // later caps are skipped.
            balanceView.setText("-");
            return;
          }
          // This replaces the cached balance that initData showed with the valid balance from the
          // server.
          balanceView.setText(StringUtils.formatCoin(String.valueOf(balance.getValidBalance())));
          Logan.z("btBalanceResult",result.getData());
        } else {
          ToastUtils.showToast(result.getErrorMsg());
        }

      }
    });

    // Odds pushed on the bus refresh the label for the current side and recompute the reward from
    // the current input; unlike initData, the odds are shown unrounded here.
    LiveEventBus.get("KEY_MAIN_BT_INFO", BtInfo.class)
        .observe(LiveBtDialog.this, new Observer<BtInfo>() {
          @Override
          public void onChanged(BtInfo info) {
            if (info == null) {
              return;
            }
            if (side == 1) {
              ods = info.getLeftOds();
            } else {
              ods = info.getRightOds();
            }
            rateView.setText(String.valueOf(ods));
            String inputVal = inputEdit.getText().toString().trim();
            // With an empty input, only the odds label changes and the reward stays as it was.
            if (TextUtils.isEmpty(inputVal)) {
              return;
            }
            long total = Long.parseLong(inputVal);
            rewardView.setText(MainStrUtil.formatAmount(ArithUtil.mul(total, ods + 1)));
          }
        });
  }

  @Override
  protected void initListener() {

    //关闭
    closeIcon.setOnClickListener(this::onCloseIconClick);

    //点击外面 关闭
    rootLayout.setOnClickListener(this::onRootClick);

    //点击内部区域事件
    containerLayout.setOnClickListener(LiveBtDialog::onContainerClick);

    //输入框变化
    inputEdit.addTextChangedListener(new SimpleTextWatcher() {
      @Override
      public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
        if (s == null) {
          return;
        }
        String inputVal = s.toString();
        // Clearing the field resets the reward to zero instead of parsing an empty string.
        if (TextUtils.isEmpty(inputVal)) {
          rewardView.setText("0");
          return;
        }
        long total = Long.parseLong(inputVal);
        if (balance != null) {
          // The amount is multiplied by 100 before it is compared with the valid balance; for
          // example, with a balance of 12345, typing 200 gives 20000 > 12345, so the input is
          // replaced by 123.
          if (total * 100 > balance.getValidBalance()) {  //超过限制金额
            String tempVal = String.valueOf((long) (balance.getValidBalance() / 100.0)); //余额的1%
            // setText calls this watcher again with the capped value, which passes the check
            // (12300 ≤ 12345) and updates the reward.
            inputEdit.setText(tempVal);
            inputEdit.setSelection(tempVal.length());
            return;
          }
        }

        // For example, 50 at odds 1.5 shows 50 × 2.5 = 125.
        rewardView.setText(MainStrUtil.formatAmount(ArithUtil.mul(total, ods + 1)));
        // Keeps the cursor at the end after each edit.
        inputEdit.setSelection(inputVal.length());
      }
    });

    //添加10
    tenButton.setOnClickListener(this::onAddTenClick);

    //添加100
    hundredButton.setOnClickListener(this::onAddHundredClick);

    //添加1000
    groundButton.setOnClickListener(this::onAddThousandClick);

    //添加1W
    tenGroundButton.setOnClickListener(this::onAddTenThousandClick);

    //填入最大金额
    maxButton.setOnClickListener(this::fillMaxBet);

    //填入最大金额的一半
    halfButton.setOnClickListener(this::fillHalfBet);
    //提交下注
    confirmView.setOnClickListener(this::commitBet);

  }

  @Override
  protected int getLayoutId() {
    return R.layout.m_8;
  }

  @Override
  protected void initData() {
    // Without info, the labels keep their layout text and no balance request is made.
    if (info == null) {
      return;
    }


    if (side == 1) {
      //左边 主队
      teamNameView.setText(info.getHostTeamName());
      totalCoinView.setText(StringUtils.formatCoin(String.valueOf(info.getTotalLeftMoney())));
      ods = info.getLeftOds();
    } else { //右边 客队
      teamNameView.setText(info.getGuestTeamName());
      totalCoinView.setText(StringUtils.formatCoin(String.valueOf(info.getTotalRightMoney())));
      ods = info.getRightOds();
    }

    // Rounded to two decimals for the first display.
    rateView.setText(ArithUtil.round(ods, 2));
    // The locally cached balance is shown at once, and it is overwritten when the view-model
    // result arrives.
    if(LoginManager.getUserInfo()!=null){
      balanceView.setText(StringUtils.formatCoin(LoginManager.getUserInfo().getRawBalance()));
    }
    viewModel.loadBtBalance();
  }

  @Override
  protected void initView() {
    setFullScreen(true);
    setShowBottom(true);

    teamNameView = findView(R.id.tv_bt_team_name);
    totalCoinView = findView(R.id.tv_bt_dialog_total_coin);
    rateView = findView(R.id.tv_bt_dialog_rate);
    rewardView = findView(R.id.tv_bt_dialog_reward);
    maxButton = findView(R.id.tv_bt_dialog_max);
    halfButton = findView(R.id.tv_bt_dialog_half);
    tenButton = findView(R.id.tv_bt_dialog_ten);
    hundredButton = findView(R.id.tv_bt_dialog_hundred);
    groundButton = findView(R.id.tv_bt_dialog_ground);
    tenGroundButton = findView(R.id.tv_bt_dialog_ten_ground);
    balanceView = findView(R.id.tv_bt_dialog_balance);
    confirmView = findView(R.id.tv_bt_dialog_confirm);
    confirmView.setText(StringChartEncrypt.getJCai());
    closeIcon = findView(R.id.iv_bt_dialog_close);
    inputEdit = findView(R.id.et_bt_dialog_input);
    rootLayout = findView(R.id.fl_bt_dialog_root);
    containerLayout = findView(R.id.ll_bt_dialog_container);
  }

  /**
   * Must be called before the dialog is shown: initObserver uses viewModel, and initData and
   * commitBet read info and side.
   */
  public LiveBtDialog withArgs(LiveBtVM viewModel, BtInfo info, int side) {
    this.viewModel = viewModel;
    this.info = info;
    this.side = side;
    return this;
  }


  /**
   * 添加10
   */
  private void onAddTenClick(View v) {
    addCoins(10);
  }

  /**
   * 添加 100
   */
  private void onAddHundredClick(View v) {
    addCoins(100);
  }


  /**
   * 添加1000
   */
  private void onAddThousandClick(View v) {
    addCoins(1000);
  }

  /**
   * 添加1W
   */
  private void onAddTenThousandClick(View v) {
    addCoins(10000);
  }


  /**
   * 填入最大值
   */
  private void fillMaxBet(View v) {
    if (balance == null) {
      ToastUtils.showToast("未获取到余额");
      return;
    }

    // Uses the plain balance getter, not the valid balance used by the watcher.
    double val = balance.getBalance();
    // Balances below 1000 are refused with a toast instead of filling the input.
    if (val < 1000) {
      ToastUtils.showToast("账户不足10球钻");
      return;
    }

    // The balance divided by 100 and truncated, so 5000 fills 50; the watcher then checks it
    // against the valid balance.
    inputEdit.setText("" + (int) (val / 100));
  }

  /**
   * 填1/2 最大值
   */
  private void fillHalfBet(View v) {
    if (balance == null) {
      ToastUtils.showToast("未获取到余额");
      return;
    }

    double val = balance.getBalance();
    if (val < 1000) {
      ToastUtils.showToast("账户不足10球钻");
      return;
    }
    // Half of the maximum, so a balance of 5000 fills 25.
    inputEdit.setText("" + (int) (val / 200));

  }

  /**
   * 提交下注
   */
  private void commitBet(View v) {
    // Without match info nothing is submitted and no toast is shown.
    if (info == null) {
      return;
    }

    String inputVal = inputEdit.getText().toString().trim();
    if (TextUtils.isEmpty(inputVal)) {
      ToastUtils.showToast("需输入大于10的球钻");
      return;
    }
    int input = Integer.parseInt(inputVal);
    // Amounts under 10 are rejected with the same message as an empty field.
    if (input < 10) {
      ToastUtils.showToast("需输入大于10的球钻");
      return;
    }
    if (commitListener != null) {
      // The dialog stays open after this call; the listener also receives the confirm view.
      commitListener.onCommit(input, side, confirmView);
    }

  }

  /**
   * 关闭
   */
  private void onCloseIconClick(View view) {
    dismiss();
  }

  /**
   * 点击空白处
   */
  private void onRootClick(View view) {
    // The root fills the screen, so a tap anywhere outside the container closes the dialog.
    dismiss();
  }

  /**
   * 点击内部拦截事件
   */
  private static void onContainerClick(View view) {
  }


  /**
   * 设置输入框的值
   */
  private void addCoins(int value) {
    // Adds to the current number, or starts from the value if the field is empty, so 40 followed
    // by the +100 button gives 140; the new text passes through the watcher, so the balance cap
    // still applies.
    String inputVal = inputEdit.getText().toString().trim();
    if (TextUtils.isEmpty(inputVal)) {
      inputEdit.setText(String.valueOf(value));
      return;
    }

    int input = Integer.parseInt(inputVal);
    inputEdit.setText(String.valueOf(input + value));
  }


  public interface OnCommitBtListener {
    void onCommit(int amount, int side, TextView confirmView);
  }

  /**
   * Returns this so it can be chained with withArgs.
   */
  public LiveBtDialog setCommitListener(OnCommitBtListener commitListener) {
    this.commitListener = commitListener;
    return this;
  }


}
