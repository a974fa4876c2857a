/*
 * Shows queued notifications one at a time and reports the ids of those shown once the queue runs
 * out. initListener wires the button and clicks it at once, so the first notification appears
 * without user input. Each click moves the head of the list onto the screen, records its id and
 * removes it from the list. When the list is empty, the dialog dismisses itself and hands the ids
 * to the listener. Back and outside taps cannot cancel it, so the button is the only way forward.
 */
package com.fennovik.android1.main.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.fennovik.android1.baselib.data.live.data.entity.Notification;
import com.fennovik.android1.common.base.BaseDialogFragment;
import com.fennovik.android1.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知dialog
 */
public class NotificationDialog extends BaseDialogFragment {

  public interface OnReadFinishListener {
    void onReadFinish(List<String> readIds);
  }

  private List<Notification> notifications;
  private List<String> readIds = new ArrayList<>();
  private TextView titleView;
  private TextView contentView;
  private TextView actionButton;

  private OnReadFinishListener listener;

  /**
   * With this constructor the list is null, so the first automatic click closes the dialog and
   * reports an empty list.
   */
  public NotificationDialog() {
  }

  /**
   * The given list is consumed in place, because showNext removes each item it shows.
   */
  public NotificationDialog(List<Notification> notifications) {
    this.notifications = notifications;
  }

  @Override
  protected void initDialogStyle() {
    if (getDialog() == null)
      return;

    // 一些必要属性
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题框
    getDialog().setCancelable(false);
    getDialog().setCanceledOnTouchOutside(false);
    if (getDialog().getWindow() != null) {
      getDialog().getWindow()
        .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// 去除系统默认的一个背景
      // 注意是设置Window的背景不是dialog的背景
    }
  }

  @Override
  protected void initListener() {
    actionButton.setOnClickListener(this::onActionClick);
    // Shows the first notification right away, or dismisses at once if there is none.
    actionButton.performClick();
  }

  private void onActionClick(View view) {
    showNext();
  }

  private void showNext() {
    if (this.notifications == null || this.notifications.isEmpty()) {
      dismiss();
      if (listener != null) {
        listener.onReadFinish(readIds);
      }
      return;
    }
    // The label depends on whether another item follows the one about to be shown.
    actionButton.setText(notifications.size() > 1 ? "下一条" : "我知道了");
    Notification notification = notifications.get(0);
    titleView.setText(notification.getTitle());
    // On API 24 and later, the overload that takes flags is used.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      contentView.setText(Html.fromHtml(notification.getContent(), Html.FROM_HTML_MODE_COMPACT));
    } else { // 向下兼容
      contentView.setText(Html.fromHtml(notification.getContent()));
    }
    // The id is recorded when the item is shown, so the last item counts as read once the final
    // click closes the dialog.
    readIds.add(String.valueOf(notification.getId()));
    notifications.remove(0);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.k_y;
  }

  @Override
  protected void initData() {
  }

  @Override
  protected void initView() {
    setFullScreen(true);

    titleView = findView(R.id.tv_notif_title);
    contentView = findView(R.id.tv_content);
    actionButton = findView(R.id.tv_bottom_btn);
  }

  public void setListener(OnReadFinishListener listener) {
    this.listener = listener;
  }
}
