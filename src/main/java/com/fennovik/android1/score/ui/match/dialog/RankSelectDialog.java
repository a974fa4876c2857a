/*
 * Bottom sheet with two wheels for choosing a pair of strings. Both option lists, the presets and
 * two callbacks come through the constructor. initView finds the pickers and buttons. initData
 * closes the dialog when it has no first list; otherwise it styles and fills both wheels and
 * scrolls each to its preset. Turning the first wheel gives its new value and the second picker to
 * scrollCallback, which lets the caller change the second column. Confirm reads both wheels,
 * passes them to confirmCallback and closes.
 */
package com.fennovik.android1.score.ui.match.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fennovik.android1.common.base.BaseDialogFragment;
import com.fennovik.android1.common.widget.picker.OptionPickerView;
import com.fennovik.android1.common.widget.picker.listener.OnOptionSelectedListener;
import com.fennovik.android1.manager.VibratorManager;
import com.fennovik.android1.score.R;
import com.fennovik.android1.skin.SkinUpdateManager;

import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * 排行榜选择弹框
 */
public class RankSelectDialog extends BaseDialogFragment {

    // 第一列数据
    private List<String> firstOptions;
    // 第二列数据
    private List<String> secondOptions;
    // 初始选中的第一列数据项
    private String firstSelected;
    // 初始选中的第二列数据项
    private String secondSelected;
    // 点击确认按钮时的回调
    private Function2<String, String, Integer> confirmCallback;
    // 第一列选项变化时的回调
    private Function2<String, OptionPickerView<String>, Integer> scrollCallback;

    /** Made again by the system (the screen turned): it has neither options nor callbacks, so it closes. */
    public RankSelectDialog() {
    }

    /**
     * Each callback returns Integer to fit Kotlin's Function2; the returned value is never used
     * here.
     */
    public RankSelectDialog(List<String> firstOptions,
                            List<String> secondOptions,
                            String firstSelected,
                            String secondSelected,
                            Function2<String, String, Integer> confirmCallback,
                            Function2<String, OptionPickerView<String>, Integer> scrollCallback) {
        this.firstOptions = firstOptions;
        this.secondOptions = secondOptions;
        this.firstSelected = firstSelected;
        this.secondSelected = secondSelected;
        this.confirmCallback = confirmCallback;
        this.scrollCallback = scrollCallback;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.z_zh;
    }

    @Override
    protected void initData() {
        // Only firstOptions is checked, so secondOptions must be non-null whenever firstOptions
        // is.
        if (firstOptions == null) {
            dismiss();
            return;
        }
        setupPickers();
    }

    /**
     * Found in initView, as is secondPicker; setupPickers needs both.
     */
    private OptionPickerView<String> firstPicker;

    private OptionPickerView<String> secondPicker;

    // 设置选择器信息
    private void setupPickers() {
        // Both wheels get the same setup: text size 16 with auto fit, night or day colours from
        // the skin manager, 7 visible rows, a 1-high divider and no wrap-around.
        firstPicker.setData(firstOptions);
        firstPicker.setTextSize(16, true);
        firstPicker.setAutoFitTextSize(true);
        if (SkinUpdateManager.getInstance().isNightMode()) {
            firstPicker.setSelectedItemTextColorRes(R.color.color_ffffff); // 设置选中的文字颜色
            firstPicker.setNormalItemTextColorRes(R.color.grey_99); // 设置未选中的文字颜色
        } else {
            firstPicker.setSelectedItemTextColorRes(R.color.color_222222); // 设置选中的文字颜色
            firstPicker.setNormalItemTextColorRes(R.color.color_4a4a4a); // 设置未选中的文字颜色
        }
        firstPicker.setLineSpacing(16, true);
        // 设置选择器中显示的个数
        firstPicker.setVisibleItems(7);
        firstPicker.setShowDivider(true);
        firstPicker.setDividerColorRes(R.color.color_divider);
        firstPicker.setDividerHeight(1);
        firstPicker.getOptionsWv1().setCyclic(false);

        secondPicker.setData(secondOptions);
        secondPicker.setTextSize(16, true);
        secondPicker.setAutoFitTextSize(true);
        if (SkinUpdateManager.getInstance().isNightMode()) {
            secondPicker.setSelectedItemTextColorRes(R.color.color_ffffff); // 设置选中的文字颜色
            secondPicker.setNormalItemTextColorRes(R.color.grey_99); // 设置未选中的文字颜色
        } else {
            secondPicker.setSelectedItemTextColorRes(R.color.color_222222); // 设置选中的文字颜色
            secondPicker.setNormalItemTextColorRes(R.color.color_4a4a4a); // 设置未选中的文字颜色
        }
        secondPicker.setLineSpacing(16, true);
        // 设置选择器中显示的个数
        secondPicker.setVisibleItems(7);
        secondPicker.setShowDivider(true);
        secondPicker.setDividerColorRes(R.color.color_divider);
        secondPicker.setDividerHeight(1);
        secondPicker.getOptionsWv1().setCyclic(false);

        // 根据初始值设置选中项
        for (int i = 0; i < firstOptions.size(); i++) {
            if (firstOptions.get(i).equals(firstSelected)) {
                firstPicker.setOpt1SelectedPosition(i);
                break;
            }
        }
        // The second column is matched the same way against its own preset, independently of the
        // first column.
        for (int i = 0; i < secondOptions.size(); i++) {
            String tmpValue = secondOptions.get(i);
            if (tmpValue.equals(secondSelected)) {
                secondPicker.setOpt1SelectedPosition(i);
                break;
            }
        }
    }

    private TextView cancelView;

    private TextView confirmView;

    @Override
    protected void initView() {
        firstPicker = findView(R.id.opv_dialog_round_select1);
        secondPicker = findView(R.id.opv_dialog_round_select2);

        cancelView = findView(R.id.tv_dialog_round_cancel);
        confirmView = findView(R.id.tv_dialog_round_confirm);
        setShowBottom(true);
        setFullWidth(true);
    }

    @Override
    protected void bindEvent() {
        cancelView.setOnClickListener(this::onCancelClick);
        confirmView.setOnClickListener(this::onConfirmClick);
        // Only the first wheel has a listener; moving the second wheel just changes what confirm
        // reads.
        firstPicker.setOnOptionsSelectedListener(new OnOptionSelectedListener<String>() {
            @Override
            public void onOptionSelected(int opt1Index, @Nullable String opt1, int opt2Index, @Nullable String opt2, int opt3Index, @Nullable String opt3) {
                if (scrollCallback != null) {
                    // Passes the picker itself, so the callback can replace the second column's
                    // data directly.
                    scrollCallback.invoke(opt1, secondPicker);
                }
            }
        });
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onConfirmClick(View view) {
        // Vibrates on every confirm, even when no callback is set.
        VibratorManager.INSTANCE.vibrate();
        if (confirmCallback != null) {
            // The wheels' current items overwrite the stored presets before the callback runs, so
            // afterwards the fields hold the confirmed pair.
            firstSelected = firstPicker.getOpt1SelectedData();
            secondSelected = secondPicker.getOpt1SelectedData();
            if (confirmCallback != null) {
                confirmCallback.invoke(firstSelected, secondSelected);
            }
        }
        // Closes in every case, with or without a callback.
        dismiss();
    }
}
