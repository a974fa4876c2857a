/*
 * Shows the user's winnings after a bet and the platform commission, and lets them pick one of up
 * to four gifts to send. initView binds the views and creates the adapter over the gifts list.
 * initData fills the texts and copies the non-null gifts from the result into that list, with the
 * first one selected. Tapping an item moves the selection; confirm posts the selected gift on the
 * event bus and closes, while close just dismisses.
 */
package com.fennovik.android1.main.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.data.Gift;
import com.fennovik.android1.baselib.data.live.data.entity.BtResultGiftData;
import com.fennovik.android1.common.base.BaseDialogFragment;
import com.fennovik.android1.common.utils.StringUtils;
import com.fennovik.android1.main.R;
import com.fennovik.android1.main.ui.adapter.BtResultGiftRcvAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 下注结果弹窗
 */

public class LiveBtResultDialog extends BaseDialogFragment {
  private TextView rewardView;
  private TextView promptView;
  private TextView confirmView;
  private RecyclerView giftRecycler;

  private ImageView closeIcon;
  private BtResultGiftData result;

  private BtResultGiftRcvAdapter giftAdapter;
  /**
   * Shared by reference with the adapter, so additions and selection flags appear after
   * notifyDataSetChanged.
   */
  private List<Gift> gifts = new ArrayList<>();
  /**
   * Starts at 0 to match the first gift, which initData marks as selected.
   */
  private int selectedIndex = 0;

  private void setupGiftList() {
    giftAdapter = new BtResultGiftRcvAdapter(gifts);
    giftRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    giftRecycler.setAdapter(giftAdapter);
    giftAdapter.setOnItemClickListener(this::onGiftSelected);
  }

  private void onGiftSelected(BaseQuickAdapter adapter, View view, int position) {
    // Clearing every flag before setting one keeps exactly one gift marked.
    for (Gift gift : gifts) {
      gift.setSelectState(false);
    }
    selectedIndex = position;
    gifts.get(position).setSelectState(true);
    refreshGifts();
  }

  @Override
  protected void initListener() {
    closeIcon.setOnClickListener(this::onCloseClick);
    confirmView.setOnClickListener(this::onConfirmClick);
  }

  private void onCloseClick(View v) {
    // Closes even when the host's state has already been saved.
    dismissAllowingStateLoss();
  }

  /**
   * 发送礼物
   */
  private void onConfirmClick(View v) {
    // With no gifts, nothing is posted, but the dialog still closes.
    if (!gifts.isEmpty() && selectedIndex < gifts.size()) { //发送礼物
      Gift gift = gifts.get(selectedIndex);
      LiveEventBus.get("KEY_MAIN_BT_SEND_GIFT", Gift.class).post(gift);
    }
    dismissAllowingStateLoss();
  }

  public LiveBtResultDialog withResult(BtResultGiftData result) {
    this.result = result;
    return this;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.m_6;
  }

  @Override
  protected void initData() {
    // Without a result, the texts keep their layout values and the gift list stays empty.
    if (result == null) {
      return;
    }
    rewardView.setText("恭喜您获得了"
        + StringUtils.formatCoin(String.valueOf(result.getUserEarnsAllQZ()))
        + "球钻");
    promptView.setText("已扣除平台" + result.getSystemRk() + "%佣金");
    List<Gift> tempGifts = result.getGiftList();
    if (tempGifts == null || tempGifts.isEmpty()) {
      return;
    }

    // Iterating backwards lets nulls be removed from the result's list without skipping the next
    // element.
    for (int i = tempGifts.size() - 1; i >= 0; i--) {
      Gift item = tempGifts.get(i);
      if (item == null) {
        tempGifts.remove(i);
      }
    }
    if (tempGifts.isEmpty()) {
      return;
    }

    // At most four gifts are shown, so a result with six keeps its first four.
    if (tempGifts.size() <= 4) {
      gifts.addAll(tempGifts);
    } else {
      for (int i = 0; i < 4; i++) {
        gifts.add(tempGifts.get(i));
      }
    }

    gifts.get(0).setSelectState(true);
    refreshGifts();

  }

  @Override
  protected void initView() {
    setFullScreen(true);

    rewardView = findView(R.id.tv_bt_result_reward);
    promptView = findView(R.id.tv_bt_result_prompt);
    confirmView = findView(R.id.tv_dialog_bt_confirm);
    giftRecycler = findView(R.id.rcv_dialog_gift);
    closeIcon = findView(R.id.iv_dialog_bt_close);
    setupGiftList();
  }

  private void refreshGifts() {
    if (giftAdapter != null) {
      giftAdapter.notifyDataSetChanged();
    }
  }

}
