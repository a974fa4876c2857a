/*
 * Shows a bottom dialog with one wheel of MatchLibSeason entries and, on confirm, passes the entry
 * under the wheel to a listener. Callers supply the list, an optional season to preselect and the
 * listener through chained setters; initView finds the views and initData styles and fills the
 * wheel. The preselected season is matched by seasonId, but the value reported on confirm is read
 * back from the wheel, not from selectedSeason.
 */
package com.fennovik.android1.score.ui.match.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fennovik.android1.baselib.api.data.MatchLibSeason;
import com.fennovik.android1.common.base.BaseDialogFragment;
import com.fennovik.android1.common.widget.picker.OptionPickerView;
import com.fennovik.android1.manager.VibratorManager;
import com.fennovik.android1.match.R;
import com.fennovik.android1.skin.SkinUpdateManager;

import java.util.List;

public class SeasonSelectDialog extends BaseDialogFragment {
    private TextView cancelButton;
    private TextView confirmButton;
    private OptionPickerView<MatchLibSeason> seasonPicker;
    private OnSeasonSelectListener seasonSelectListener;
    private List<MatchLibSeason> seasons;
    /**
     * Only decides the starting position, and it need not be one of the objects in seasons, since
     * matching compares seasonId.
     */
    private MatchLibSeason selectedSeason;

    /**
     * 设置赛季选择器数据、样式及默认选中项
     */
    private void setupPicker() {
        // Relies on initView having assigned seasonPicker. With no list the wheel is neither
        // filled nor styled.
        if (seasons == null) {
            return;
        }
        seasonPicker.setData(seasons);
        seasonPicker.setTextSize(16, true);
        seasonPicker.setAutoFitTextSize(true);
        // Text colours follow the current skin; the divider colour below is the same in both cases
        // and comes from the score module's resources.
        if (SkinUpdateManager.getInstance().isDarkSkin()) {
            seasonPicker.setSelectedItemTextColorRes(R.color.color_ccffffff);
            seasonPicker.setNormalItemTextColorRes(R.color.color_66ffffff);
        } else {
            seasonPicker.setSelectedItemTextColorRes(R.color.color_505B71);
            seasonPicker.setNormalItemTextColorRes(R.color.color_9BA7BD);
        }
        seasonPicker.setLineSpacing(16, true);
        seasonPicker.setVisibleItems(7);

        seasonPicker.setShowDivider(true);
        seasonPicker.setDividerColorRes(com.fennovik.android1.score.R.color.color_skin_match_line_top);
        seasonPicker.setDividerHeight(1);
        seasonPicker.getOptionsWv1().setCyclic(false);
        // Without a preselected season no position is set here.
        if (selectedSeason == null) {
            return;
        }
        // 设置默认选择
        for (int i = 0; i < seasons.size(); i++) {
            // TextUtils.equals treats two null ids as equal, so a season without an id matches the
            // first entry without one. The first match wins, and if none matches no position is
            // set.
            if (TextUtils.equals(seasons.get(i).getSeasonId(), selectedSeason.getSeasonId())) {
                seasonPicker.setOpt1SelectedPosition(i);
                break;
            }
        }
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    /**
     * The wheel's current entry is read only when a listener exists, and the dialog closes in
     * every case.
     */
    private void onConfirmClick(View v) {
        VibratorManager.INSTANCE.vibrate();
        if (seasonSelectListener != null) {
            MatchLibSeason selectedSeason = seasonPicker.getOpt1SelectedData();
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
        // The layout and view ids come from the score module's R, while the text colours come from
        // the match module's R.
        return com.fennovik.android1.score.R.layout.z_zf;
    }

    @Override
    protected void initView() {
        seasonPicker = findView(com.fennovik.android1.score.R.id.opv_dialog_date_select);
        cancelButton = findView(com.fennovik.android1.score.R.id.tv_dialog_season_cancel);
        confirmButton = findView(com.fennovik.android1.score.R.id.tv_dialog_season_confirm);
        setShowBottom(true);
        setOutCancel(true);
    }

    public SeasonSelectDialog setSeasonSelectListener(OnSeasonSelectListener dateSelectListener) {
        this.seasonSelectListener = dateSelectListener;
        return this;
    }

    /**
     * The list and the preselection take effect only when initData runs, so both must be set
     * before the dialog builds its view.
     */
    public SeasonSelectDialog setSeasons(List<MatchLibSeason> seasons) {
        this.seasons = seasons;
        return this;
    }

    public SeasonSelectDialog setSelectedSeason(MatchLibSeason season) {
        this.selectedSeason = season;
        return this;
    }

    public interface OnSeasonSelectListener {
        /**
         * Season select
         *
         * @param season season
         */
        void onSeasonSelected(MatchLibSeason season);
    }
}
