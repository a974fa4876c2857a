/*
 * Bottom sheet for picking one company from a single-column wheel. Callers chain setCompanies,
 * setSelectedCompany and setSelectListener, since only setupPicker reads those values and it runs
 * from initData. initData relies on initView having found optionPicker. setupPicker fills and
 * styles the wheel, then scrolls it to the entry whose book id matches the preset company. Confirm
 * passes the wheel's current item to the listener and closes the sheet.
 */
package com.fennovik.android1.score.ui.match.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fennovik.android1.common.base.BaseDialogFragment;
import com.fennovik.android1.common.widget.picker.OptionPickerView;
import com.fennovik.android1.match.R;
import com.fennovik.android1.score.data.CompanyWheel;
import com.fennovik.android1.skin.SkinUpdateManager;

import java.util.List;

/**
 * 公司选择弹框
 */

public class IndexCompanySelectDialog extends BaseDialogFragment {

    // 公司列表
    private List<CompanyWheel> companies;

    // 公司选中时回调
    private OnCompanySelectListener selectListener;

    // 当前选中的公司
    private CompanyWheel selectedCompany;

    @Override
    protected int getLayoutId() {
        return com.fennovik.android1.score.R.layout.z_zn;
    }

    @Override
    protected void initData() {
        setupPicker(); // 设置选择器信息
    }

    /**
     * Found in initView; initData uses it, so setupPicker needs initView to have run first.
     */
    private OptionPickerView<CompanyWheel> optionPicker;

    // 设置选择器信息
    private void setupPicker() {
        // With no list, the wheel is left empty and unstyled, and no preselection happens.
        if (companies == null) {
            return;
        }
        optionPicker.setData(companies);
        // 设置选择器文字大小
        optionPicker.setTextSize(16, true);
        optionPicker.setAutoFitTextSize(true);
        if (SkinUpdateManager.getInstance().isNightMode()) {
            optionPicker.setSelectedItemTextColorRes(R.color.color_ccffffff); // 设置选中的文字颜色
            optionPicker.setNormalItemTextColorRes(R.color.color_66ffffff); // 设置未选中的文字颜色
        } else {
            optionPicker.setSelectedItemTextColorRes(R.color.color_505B71); // 设置选中的文字颜色
            optionPicker.setNormalItemTextColorRes(R.color.color_9BA7BD); // 设置未选中的文字颜色
        }
        optionPicker.setLineSpacing(16, true);
        // 设置选择器中显示的个数
        optionPicker.setVisibleItems(7);
        optionPicker.setShowDivider(true);
        optionPicker.setDividerColorRes(com.fennovik.android1.score.R.color.color_skin_match_line_top);
        optionPicker.setDividerHeight(1);
        // Scrolling stops at both ends instead of wrapping from the last company back to the
        // first.
        optionPicker.getOptionsWv1().setCyclic(false);
        // With no preset company, the wheel is not moved after setData.
        if (selectedCompany == null) {
            return;
        }
        // 进行选中操作
        for (int i = 0; i < companies.size(); i++) {
            // Rows are matched by book id, not by object identity, so a preset built apart from
            // the list still finds its row. TextUtils.equals treats two null ids as equal. Only
            // the first match is selected.
            if (TextUtils.equals(companies.get(i).getBookId(), selectedCompany.getBookId())) {
                optionPicker.setOpt1SelectedPosition(i);
                break;
            }
        }
    }

    @Override
    protected void initView() {
        optionPicker = findView(com.fennovik.android1.score.R.id.opv_dialog_date_select);
        cancelView = findView(com.fennovik.android1.score.R.id.tv_dialog_season_cancel);
        confirmView = findView(com.fennovik.android1.score.R.id.tv_dialog_season_confirm);
        setShowBottom(true);
        setFullWidth(true);
    }

    private TextView cancelView; // 取消按钮
    private TextView confirmView; // 确认按钮

    @Override
    protected void bindEvent() {
        cancelView.setOnClickListener(this::onCancelClick);
        confirmView.setOnClickListener(this::onConfirmClick);
    }

    private void onCancelClick(View view) { // 取消按钮的点击事件
        dismiss();
    }

    private void onConfirmClick(View view) { // 确定按钮的点击事件
        if (selectListener != null) {
            // The wheel is read at click time, so the result reflects any scrolling after the
            // preset. The local variable shadows the field, which stays unchanged.
            CompanyWheel selectedCompany = optionPicker.getOpt1SelectedData();
            selectListener.onCompanySelected(selectedCompany);
        }
        // Closes whether or not a listener was set.
        dismiss();
    }

    /**
     * Setters only store the value and return this, so calls can be chained.
     */
    public IndexCompanySelectDialog setCompanies(List<CompanyWheel> companies) {
        this.companies = companies;
        return this;
    }

    public IndexCompanySelectDialog setSelectListener(OnCompanySelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    public IndexCompanySelectDialog setSelectedCompany(CompanyWheel company) {
        this.selectedCompany = company;
        return this;
    }

    /**
     * Confirm callback; it receives the item under the wheel's selection.
     */
    public interface OnCompanySelectListener {
        void onCompanySelected(CompanyWheel company);
    }
}
