/*
 * Shows a titled wheel picker of strings and hands the chosen entry back to a listener. Callers
 * chain setItems, setTitle and setOnSelectListener before the dialog builds its views. initPicker
 * runs from initData, reads the stored list and title, and uses the views that initView looked up,
 * so initView has to have run first. Confirm reports the selected string with its list index and
 * dismisses; cancel only dismisses.
 */
package com.fennovik.android1.information.ui.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fennovik.android1.common.base.BaseDialogFragment;
import com.fennovik.android1.common.utils.StringUtils;
import com.fennovik.android1.common.widget.picker.OptionPickerView;
import com.fennovik.android1.information.R;
import com.fennovik.android1.manager.VibratorManager;
import com.fennovik.android1.skin.SkinUpdateManager;

import java.util.List;

public class StringSelectDialog extends BaseDialogFragment {
    private OptionPickerView<String> picker;
    private TextView cancelView;
    private TextView confirmView;
    private TextView titleView;
    private List<String> items;
    private OnSelectListener selectListener;
    /**
     * When non-null, initPicker scrolls the wheel to the first entry equal to this value;
     * TextUtils.equals also treats two nulls as equal.
     */
    private String selectedValue;
    private String title;

    public StringSelectDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.w_v;
    }

    @Override
    protected void initView() {
        picker = findView(R.id.opv_dialog_date_select);
        cancelView = findView(R.id.tv_dialog_season_cancel);
        confirmView = findView(R.id.tv_dialog_season_confirm);
        titleView = findView(R.id.tvTitle);

        setLeftOut(true);
        setBottomIn(true);
    }

    @Override
    protected void initData() {
        initPicker();
    }

    @Override
    protected void initListener() {
        cancelView.setOnClickListener(v -> onCancelClick(v));
        confirmView.setOnClickListener(v -> onConfirmClick(v));
    }

    private void initPicker() {
        // With no items everything below is skipped, including the title and colors, so the
        // layout's defaults remain.
        if (items == null) {
            return;
        }

        // An empty or null title leaves whatever text the layout defines.
        if (!StringUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        picker.setData(items);
        picker.setTextSize(16,true);
        picker.setAutoFitTextSize(true);

        // dark skin uses light text colors
        if (SkinUpdateManager.getInstance().isNightMode()) {
            picker.setSelectedItemTextColorRes(R.color.color_ccffffff);
            picker.setNormalItemTextColorRes(R.color.color_66ffffff);
        } else {
            picker.setSelectedItemTextColorRes(R.color.color_505B71);
            picker.setNormalItemTextColorRes(R.color.color_9BA7BD);
        }
        picker.setLineSpacing(16,true);
        picker.setVisibleItems(7);
        picker.setShowDivider(true);
        picker.setDividerColorRes(R.color.color_skin_match_line_top);
        picker.setDividerHeight(1f);
        // The first wheel stops at both ends instead of wrapping around.
        picker.getOptionsWv1().setCyclic(false);
        // Without a preset value the wheel keeps its initial position.
        if (selectedValue == null) {
            return;
        }
        int size = items.size();
        // The loop stops at the first equal entry, so with duplicates the earlier one is chosen;
        // if none matches, the position is left unchanged.
        for (int i = 0; i < size; i++) {
            if (TextUtils.equals(items.get(i), selectedValue)) {
                picker.setOpt1SelectedPosition(i);
                break;
            }
        }
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    private void onConfirmClick(View v) {
        VibratorManager.INSTANCE.vibrate();
        if (selectListener != null) {
            String data = picker.getOpt1SelectedData();
            // indexOf returns the first equal element, so with items ["A","B","A"] picking either
            // "A" reports 0; a string absent from the list reports -1.
            selectListener.onSelect(data, items.indexOf(data));
        }
        dismiss();
    }

    public StringSelectDialog setItems(List<String> items) {
        this.items = items;
        return this;
    }

    public StringSelectDialog setOnSelectListener(OnSelectListener listener) {
        this.selectListener = listener;
        return this;
    }

    public interface OnSelectListener {
        public void onSelect(String value, int position);
    }
}
