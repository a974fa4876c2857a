/*
 * Shows a bottom dialog with a single wheel of MatchLibTeamSeason entries and sends the entry
 * under the wheel to a listener when confirm is tapped. It uses the same layout and view ids as
 * SeasonSelectDialog, and follows the same order: chained setters supply data, initView finds the
 * views, and initData styles and fills the wheel. The preselected entry is found by comparing
 * getYear values, and the value sent on confirm is read from the wheel, not from
 * selectedTeamSeason.
 */
package com.fennovik.android1.score.ui.match.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fennovik.android1.baselib.api.data.MatchLibTeamSeason;
import com.fennovik.android1.common.base.BaseDialogFragment;
import com.fennovik.android1.common.widget.picker.OptionPickerView;
import com.fennovik.android1.manager.VibratorManager;
import com.fennovik.android1.match.R;
import com.fennovik.android1.skin.SkinUpdateManager;

import java.util.List;

public class TeamSeasonSelectDialog extends BaseDialogFragment {
    private TextView cancelButton;
    private TextView confirmButton;
    private OptionPickerView<MatchLibTeamSeason> teamSeasonPicker;
    private OnSeasonSelectListener seasonSelectListener;
    private List<MatchLibTeamSeason> teamSeasons;
    /**
     * Used only to pick the starting position. Any object with the wanted year works, since
     * matching compares years, not references.
     */
    private MatchLibTeamSeason selectedTeamSeason;

    /**
     * 设置球队赛季选择器数据、样式及默认选中项
     */
    private void setupPicker() {
        // Needs teamSeasonPicker from initView. A null list leaves the wheel empty and unstyled.
        if (teamSeasons == null) {
            return;
        }
        teamSeasonPicker.setData(teamSeasons);
        teamSeasonPicker.setTextSize(16, true);
        teamSeasonPicker.setAutoFitTextSize(true);
        // Dark and light skins get different selected and normal text colours, while the divider
        // colour set below is shared.
        if (SkinUpdateManager.getInstance().isDarkSkin()) {
            teamSeasonPicker.setSelectedItemTextColorRes(R.color.color_ccffffff);
            teamSeasonPicker.setNormalItemTextColorRes(R.color.color_66ffffff);
        } else {
            teamSeasonPicker.setSelectedItemTextColorRes(R.color.color_505B71);
            teamSeasonPicker.setNormalItemTextColorRes(R.color.color_9BA7BD);
        }
        teamSeasonPicker.setLineSpacing(16, true);
        teamSeasonPicker.setVisibleItems(7);
        teamSeasonPicker.setShowDivider(true);
        teamSeasonPicker.setDividerColorRes(com.fennovik.android1.score.R.color.color_skin_match_line_top);
        teamSeasonPicker.setDividerHeight(1);
        // Non-cyclic, so scrolling stops at the first and last seasons.
        teamSeasonPicker.getOptionsWv1().setCyclic(false);
        // With no preselection the wheel keeps whatever position setData leaves.
        if (selectedTeamSeason == null) {
            return;
        }
        // 设置默认选择
        for (int i = 0; i < teamSeasons.size(); i++) {
            // The scan stops at the first entry whose year equals the preselected one.
            // TextUtils.equals also matches two null years, and with no match no position is set.
            if (TextUtils.equals(teamSeasons.get(i).getYear(), selectedTeamSeason.getYear())) {
                teamSeasonPicker.setOpt1SelectedPosition(i);
                break;
            }
        }
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    /**
     * The listener gets the entry currently under the wheel, which may differ from
     * selectedTeamSeason if the user scrolled. Without a listener nothing is read, and the dialog
     * closes either way.
     */
    private void onConfirmClick(View v) {
        VibratorManager.INSTANCE.vibrate();
        if (seasonSelectListener != null) {
            MatchLibTeamSeason selectedSeason = teamSeasonPicker.getOpt1SelectedData();
            seasonSelectListener.onSeasonSelected(selectedSeason);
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
        setupPicker();
    }

    @Override
    protected int getLayoutId() {
        return com.fennovik.android1.score.R.layout.z_zf;
    }

    @Override
    protected void initView() {
        teamSeasonPicker = findView(com.fennovik.android1.score.R.id.opv_dialog_date_select);
        cancelButton = findView(com.fennovik.android1.score.R.id.tv_dialog_season_cancel);
        confirmButton = findView(com.fennovik.android1.score.R.id.tv_dialog_season_confirm);
        setShowBottom(true);
        setOutCancel(true);
    }

    /**
     * Returns this for chaining. The listener is read at confirm time, so it can be set after the
     * data.
     */
    public TeamSeasonSelectDialog setSeasonSelectListener(OnSeasonSelectListener dateSelectListener) {
        this.seasonSelectListener = dateSelectListener;
        return this;
    }

    /**
     * Read only by setupPicker during initData, so later changes to this field do not refill a
     * wheel that is already shown.
     */
    public TeamSeasonSelectDialog setTeamSeasons(List<MatchLibTeamSeason> teamSeasons) {
        this.teamSeasons = teamSeasons;
        return this;
    }

    public TeamSeasonSelectDialog setSelectedTeamSeason(MatchLibTeamSeason season) {
        this.selectedTeamSeason = season;
        return this;
    }

    public interface OnSeasonSelectListener {
        /**
         * Season select
         *
         * @param season season
         */
        void onSeasonSelected(MatchLibTeamSeason season);
    }
}
