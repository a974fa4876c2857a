/*
 * Shows a bottom dialog with up to three linked wheels (group, round and sub-round) built from a
 * list of RoundInfo, and reports the chosen indices to a listener on confirm. Callers set the
 * list, optional starting indices and the listener through the chained setters. initView scans the
 * list to get dataLevel and hides wheels that have nothing to show, then initData fills each wheel
 * from loadOptions. Changing an upper wheel resets the indices below it to 0 and refills the lower
 * wheels, so the index fields point into the current group's lists.
 */
package com.fennovik.android1.score.ui.match.dialog;

import android.view.View;
import android.widget.TextView;

import com.fennovik.android1.baselib.api.data.RoundInfo;
import com.fennovik.android1.baselib.api.data.RoundItem;
import com.fennovik.android1.common.base.BaseDialogFragment;
import com.fennovik.android1.common.widget.picker.OptionPickerView;
import com.fennovik.android1.manager.VibratorManager;
import com.fennovik.android1.score.R;
import com.fennovik.android1.skin.SkinUpdateManager;

import java.util.LinkedList;
import java.util.List;

public class RoundSelectDialog extends BaseDialogFragment {
    /**
     * Current selection: setSelection can preset it, wheel callbacks update it and onConfirmClick
     * reports it. Each index is used directly as a list position in loadOptions, so it must be in
     * range for the data.
     */
    private int groupIndex = 0;
    private int roundIndex = 0;
    private int subRoundIndex = 0;

    /**
     * 数据层级：1 仅分组，2 分组+轮次，3 分组+轮次+子轮次
     */
    private int dataLevel;

    /**
     * Must be set before the view is built, because initView reads its size without a null check,
     * while setupPicker and initData return early on null.
     */
    private List<RoundInfo> roundInfoList;

    private TextView cancelButton;
    private TextView confirmButton;
    private OptionPickerView<String> groupPicker;
    private OptionPickerView<String> roundPicker;
    private OptionPickerView<String> subRoundPicker;
    private OnRoundSelectListener roundSelectListener;

    /**
     * 设置选择器数据、样式及默认选中项
     */
    private void setupPicker(OptionPickerView<String> optionPickerView, List<String> list, int index) {
        // With no data the wheel is neither filled nor styled, matching the early return in
        // initData.
        if (roundInfoList == null) {
            return;
        }
        optionPickerView.setData(list);
        optionPickerView.setTextSize(16, true);
        optionPickerView.setAutoFitTextSize(true);
        // Text colours follow the current skin; the divider colour is the same resource in both
        // branches.
        if (SkinUpdateManager.getInstance().isDarkSkin()) {
            optionPickerView.setSelectedItemTextColorRes(R.color.color_e6ffffff);
            optionPickerView.setNormalItemTextColorRes(R.color.white_99);
            optionPickerView.setDividerColorRes(R.color.color_skin_match_line_top);
        } else {
            optionPickerView.setSelectedItemTextColorRes(R.color.color_2c2a29);
            optionPickerView.setNormalItemTextColorRes(R.color.grey_4a);
            optionPickerView.setDividerColorRes(R.color.color_skin_match_line_top);
        }
        optionPickerView.setLineSpacing(16, true);
        // Seven rows are visible, and the wheel is non-cyclic, so it stops at the first and last
        // entries instead of wrapping.
        optionPickerView.setVisibleItems(7);
        optionPickerView.setShowDivider(true);
        optionPickerView.setDividerHeight(1);
        optionPickerView.getOptionsWv1().setCyclic(false);
        optionPickerView.getOptionsWv1().setCyclic(false);
        optionPickerView.setDividerPadding(20, true);
        // 设置默认选择
        optionPickerView.setResetSelectedPosition(true);
        // index is a position in list; after a parent change callers pass 0, so a refilled wheel
        // starts at its first entry.
        optionPickerView.setOpt1SelectedPosition(index);
    }

    /**
     * Stores the new group and resets round and sub-round to 0 before reloading, because
     * loadOptions(2) and loadOptions(3) read groupIndex and roundIndex. Without the reset, moving
     * from group 0, round 4 to a group with two rounds would ask for roundList.get(4). Only the
     * first index argument is used.
     */
    private void onGroupChanged(int groupIndex, String opt1, int opt2Index, String opt2, int opt3Index, String opt3) {
        this.groupIndex = groupIndex;
        this.roundIndex = 0;
        this.subRoundIndex = 0;
        List<String> options2 = loadOptions(2);
        // Null means dataLevel is below 2 and the round wheel is hidden, so it is left untouched.
        if (options2 != null) {
            setupPicker(roundPicker, options2, roundIndex);
        }
        List<String> options3 = loadOptions(3);
        if (options3 != null) {
            setupPicker(subRoundPicker, options3, roundIndex);

        }
    }

    /**
     * Only the sub-round wheel depends on the round, so only it is reloaded, starting at its first
     * entry.
     */
    private void onRoundChanged(int roundIndex, String opt1, int opt2Index, String opt2, int opt3Index, String opt3) {
        this.roundIndex = roundIndex;
        this.subRoundIndex = 0;
        List<String> options3 = loadOptions(3);
        if (options3 != null) {
            setupPicker(subRoundPicker, options3, this.subRoundIndex);
        }
    }

    private void onSubRoundChanged(int subRoundIndex, String opt1, int opt2Index, String opt2, int opt3Index, String opt3) {
        this.subRoundIndex = subRoundIndex;
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    /**
     * Hands the three stored indices to the listener if one is set, and closes the dialog either
     * way. Hidden levels report whatever their field holds, which is 0 unless setSelection changed
     * it.
     */
    private void onConfirmClick(View v) {
        VibratorManager.INSTANCE.vibrate();
        if (roundSelectListener != null) {
            roundSelectListener.onRoundSelected(groupIndex, roundIndex, subRoundIndex);
        }
        dismiss();
    }

    @Override
    protected void initListener() {
        cancelButton.setOnClickListener(v -> onCancelClick(v));
        confirmButton.setOnClickListener(v -> onConfirmClick(v));
    }

    @Override
    protected void initData() {
        // Without data no wheel is filled and the index fields keep their values.
        if (roundInfoList == null) {
            return;
        }

        // The group wheel is filled whenever data exists, even when initView hid it for having a
        // single group.
        List<String> options1 = loadOptions(1);
        setupPicker(groupPicker, options1, groupIndex);

        List<String> options2 = loadOptions(2);
        if (options2 != null) {
            setupPicker(roundPicker, options2, roundIndex);
        }

        List<String> options3 = loadOptions(3);
        if (options3 != null) {
            setupPicker(subRoundPicker, options3, subRoundIndex);
        }
    }

    /**
     * Level 1 lists every group name, level 2 the round names of the selected group, and level 3
     * the boList of the selected round. Levels 2 and 3 return null when dataLevel is too low,
     * which callers use to skip hidden wheels. A group with no rounds yields an empty list at
     * level 3 instead of indexing into it. Otherwise the round's own boList is returned, not a new
     * list.
     */
    List<String> loadOptions(int level) {
        List<String> opts = null;
        if (level == 1) {
            opts = new LinkedList<>();
            for (int i = 0; i < roundInfoList.size(); i++) {
                opts.add(roundInfoList.get(i).getGroupName());
            }
        } else if (level == 2) {
            if (dataLevel > 1) {
                List<RoundItem> roundList = roundInfoList.get(groupIndex).getRoundList();
                opts = new LinkedList<>();
                for (int i = 0; i < roundList.size(); i++) {
                    opts.add(roundList.get(i).round);
                }
            }
        } else {
            if (dataLevel > 2) {
                List<RoundItem> roundList = roundInfoList.get(groupIndex).getRoundList();
                opts = roundList.isEmpty() ? new LinkedList<>() : roundList.get(roundIndex).boList;
            }
        }
        return opts;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.z_zc;
    }

    @Override
    protected void initView() {
        cancelButton = findView(R.id.tv_dialog_round_cancel);
        confirmButton = findView(R.id.tv_dialog_round_confirm);

        groupPicker = findView(R.id.opv_dialog_round_select1);
        roundPicker = findView(R.id.opv_dialog_round_select2);
        subRoundPicker = findView(R.id.opv_dialog_round_select3);
        // dataLevel is at least 1 when there is a group, at least 2 if any group has rounds, and 3
        // if any round has a non-empty boList. The value that remains is the highest over all
        // groups. An empty list leaves it at 0, so no wheel is hidden.
        dataLevel = 0;
        // Example: two groups, where group 0 has rounds with empty boLists and group 1 has one
        // round with two entries, give 1, then 2, then 3. A later group cannot lower the value,
        // because each step takes the maximum or sets 3.
        for (int i = 0; i < roundInfoList.size(); i++) {
            dataLevel = Math.max(dataLevel, 1);
            for (int j = 0; j < roundInfoList.get(i).getRoundList().size(); j++) {
                dataLevel = Math.max(dataLevel, 2);
                if (roundInfoList.get(i).getRoundList().get(j).boList.size() > 0) {
                    dataLevel = 3;
                }
            }
        }

        // Wheels are hidden from the bottom up by level. With one group at level 2 or 3 the group
        // wheel is hidden too, since it would offer one choice; at level 1 it stays visible even
        // for a single group, and level 0 hides nothing.
        if (dataLevel == 1) {
            roundPicker.setVisibility(View.GONE);
            subRoundPicker.setVisibility(View.GONE);
        } else if (dataLevel == 2) {
            subRoundPicker.setVisibility(View.GONE);
            if (roundInfoList.size() == 1) {
                groupPicker.setVisibility(View.GONE);
            }
        } else if (dataLevel == 3) {
            if (roundInfoList.size() == 1) {
                groupPicker.setVisibility(View.GONE);
            }
        }
        // Each wheel reports its own position as opt1Index, which becomes the index for that
        // level.
        groupPicker.setOnOptionsSelectedListener((opt1Index, opt1, opt2Index, opt2, opt3Index, opt3) -> onGroupChanged(opt1Index, opt1, opt2Index, opt2, opt3Index, opt3));
        roundPicker.setOnOptionsSelectedListener((opt1Index, opt1, opt2Index, opt2, opt3Index, opt3) -> onRoundChanged(opt1Index, opt1, opt2Index, opt2, opt3Index, opt3));
        subRoundPicker.setOnOptionsSelectedListener((opt1Index, opt1, opt2Index, opt2, opt3Index, opt3) -> onSubRoundChanged(opt1Index, opt1, opt2Index, opt2, opt3Index, opt3));
        setShowBottom(true);
        setOutCancel(true);
    }

    /**
     * Setters return this, so calls can be chained before the dialog is shown.
     */
    public RoundSelectDialog setRoundSelectListener(OnRoundSelectListener roundSelectListener) {
        this.roundSelectListener = roundSelectListener;
        return this;
    }

    public RoundSelectDialog setRoundInfoList(List<RoundInfo> roundInfoList) {
        this.roundInfoList = roundInfoList;
        return this;
    }

    /**
     * Indices are not range-checked. initData uses them as wheel positions and loadOptions uses
     * them as list positions, so a roundIndex past the group's round list fails at level 3.
     */
    public RoundSelectDialog setSelection(int groupIndex, int roundIndex, int subRoundIndex) {
        this.groupIndex = groupIndex;
        this.roundIndex = roundIndex;
        this.subRoundIndex = subRoundIndex;
        return this;
    }

    /**
     * Computed in initView; it reads 0 until that has run.
     */
    public int getDataLevel() {
        return dataLevel;
    }

    public interface OnRoundSelectListener {
        /**
         * Round select
         *
         * @param groupIndex    groupIndex
         * @param roundIndex    roundIndex
         * @param subRoundIndex subRoundIndex
         */
        void onRoundSelected(int groupIndex, int roundIndex, int subRoundIndex);
    }
}
