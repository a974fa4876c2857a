/*
 * Dialog fragment, aligned to the bottom, with a wheel picker over a list of strings plus cancel
 * and confirm buttons. Callers set the items, an optional preselected value and the confirm
 * listener through the chained setters before the view is built, because initView configures the
 * wheel from them. Confirm dismisses and hands the string under the wheel to the listener; cancel
 * only dismisses.
 */
package com.fennovik.android1.match.ui.dialog;

import android.view.View;
import android.widget.TextView;

import com.fennovik.android1.common.widget.picker.wheel.WheelView;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.base.BaseDialogFragment;
import com.fennovik.android1.skin.SkinUpdateManager;

import java.util.List;

/**
 *
 * <pre>
 *     desc   : 单项选择的滚轮弹窗
 *
 * </pre>
 */
public class SinglePickDialog extends BaseDialogFragment {

    private com.fennovik.android1.common.widget.picker.wheel.WheelView<String> wheelView;
    /**
     * Must be non-null when initView runs, because setupWheel passes it to the wheel and calls
     * indexOf on it.
     */
    private List<String> items;
    /**
     * Matched against items with equals through indexOf. A null value or one not in items leaves
     * the wheel at its default position.
     */
    private String selectedValue;
    private TextView cancelView, confirmView;
    private SinglePickDialog.OnConfirmClickListener confirmListener;

    public SinglePickDialog setItems(List<String> items) {
        this.items = items;
        return this;
    }


    public SinglePickDialog setConfirmListener(SinglePickDialog.OnConfirmClickListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    public SinglePickDialog setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.c_h;
    }

    @Override
    protected void initView() {
        wheelView = (WheelView<String>) findView(R.id.wv_dialog_picker);
        cancelView = (TextView) findView(R.id.tv_dialog_cancel);
        confirmView = (TextView) findView(R.id.tv_dialog_confirm);
        setupWheel();
        setBottomAligned(true);
    }

    /**
     * Colours follow the night-mode flag from SkinUpdateManager, read once here, so a mode switch
     * while the dialog is open does not recolour the wheel.
     */
    private void setupWheel() {
        wheelView.setData(items);
        wheelView.setTextSize(17, true);
        wheelView.setAutoFitTextSize(true);
        if (SkinUpdateManager.getInstance().isNightMode()) {
            wheelView.setSelectedItemTextColorRes(R.color.color_ccffffff);
            wheelView.setNormalItemTextColorRes(R.color.color_66ffffff);
        } else {
            wheelView.setSelectedItemTextColorRes(R.color.color_505B71);
            wheelView.setNormalItemTextColorRes(R.color.color_9BA7BD);
        }
        wheelView.setSelectedItemTextSize(15, true);
        wheelView.setVisibleItems(7);
        wheelView.setCyclic(false);
        wheelView.setShowDivider(true);
        wheelView.setDividerColor(0xFFE7F0FC);
        wheelView.setLineSpacing(0.5f, true);
        // indexOf gives the first match. For example, with items [A, B, B] and B selected, the
        // wheel starts at position 1. The -1 returned for a missing value skips the call.
        int index = items.indexOf(selectedValue);
        if (index >= 0) {
            wheelView.setSelectedItemPosition(index);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindListeners() {
        cancelView.setOnClickListener(view -> onCancelClick(view));
        confirmView.setOnClickListener(view -> onConfirmClick(view));
    }

    /**
     * 确定按钮被点击
     */
    private void onConfirmClick(View view) {
        // The selection is read from wheelView after dismiss is called. Nothing is reported when
        // the listener or the wheel is null.
        dismiss();
        if (confirmListener != null && wheelView != null) {
            String select = wheelView.getSelectedItemData();
            confirmListener.onConfirm(select);
        }
    }

    /**
     * 取消按钮被点击
     */
    private void onCancelClick(View view) {
        dismiss();
    }


    public interface OnConfirmClickListener {
        void onConfirm(String select);
    }
}
