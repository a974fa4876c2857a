/*
 * Shows a football match comparison page for the host and guest teams, with three data sections:
 * goal distribution, recent-match records and league-table (integral) records. initVM reads the
 * MatchTeamInfo from the fragment arguments and passes it to FBComparatorVM. initView then uses
 * that same teamInfo to fill in team names and logos, so initVM has to run first. initData shows a
 * page loader and starts all three view-model loads. The observers registered in observeEvent take
 * each LiveData result and bind it to PointsView rows, record charts and the goal-period seek bar.
 * Selector listeners, pull-to-refresh and error retry start new loads through the same view model.
 */
package com.fennovik.android1.score.ui.detail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.fennovik.android1.base.utils.launcher.ActivityLauncher;
import com.fennovik.android1.base.utils.launcher.entity.MatchLibDetailParams;
import com.fennovik.android1.baselib.api.entity.GoalDistributeResult;
import com.fennovik.android1.baselib.api.entity.MatchTeamInfo;
import com.fennovik.android1.baselib.api.entity.TeamIntegralRank;
import com.fennovik.android1.baselib.api.entity.TeamIntegralRecord;
import com.fennovik.android1.baselib.api.entity.TeamRecentRecord;
import com.fennovik.android1.baselib.api.entity.TeamRecentRecordData;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.utils.NetWorkUtils;
import com.fennovik.android1.common.widget.PointsView;
import com.fennovik.android1.common.widget.RateBarView;
import com.fennovik.android1.common.widget.SelectorView;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.databinding.FragmentFbComparatorBinding;
import com.fennovik.android1.score.ui.detail.vm.FBComparatorVM;
import com.fennovik.android1.score.ui.match.manager.FootballDataManager;
import com.fennovik.android1.widget.PowerTextView;
import com.fennovik.android1.widget.RangeSeekBar;
import com.fennovik.android1.widget.TeamLogoLoader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FBComparatorFragment extends BaseAnaSubFragment {
    private FBComparatorVM viewModel;
    private FragmentFbComparatorBinding binding;
    /**
     * Set in initVM from the "data" argument. The click handler and every label and logo in
     * initView read it.
     */
    private MatchTeamInfo teamInfo;

    /**
     * A single loader instance that all six logo getters below return, so the six team-name views
     * share it.
     */
    private TeamLogoLoader logoLoader = new TeamLogoLoader();

    @Override
    protected int getContentLayoutId() {
        // The page content does not come from this id. initContent inflates it through the view
        // binding.
        return 0;
    }

    @Override
    protected void initContent(NestedScrollView scrollView) {
        // Passing true attaches the inflated root to the scroll view. Every other method reaches
        // the views through this binding, so it must exist before initView, bindEvent or the
        // observers touch it.
        binding = FragmentFbComparatorBinding.inflate(LayoutInflater.from(scrollView.getContext()), scrollView, true);
    }

    @Override
    protected void bindEvent() {
        dataDetailsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the league library detail for this match, using the league and season ids
                // carried by teamInfo, with 1 as the first parameter.
                ActivityLauncher.launchMatchLibDetail(
                        getActivity(),
                        new MatchLibDetailParams(
                                1,
                                teamInfo.getLeagueId(),
                                teamInfo.getSeasonId()
                        )
                );
                FootballDataManager.getInstance().setUpdateTime(0L);
            }
        });
        // Before reloading, both retry and refresh clear the two toggles and move the count
        // selector back to its first item (6 matches). This makes the selectors agree with
        // loadDefaultData, which always requests 6 matches with both flags false.
        placeholderView.setPageErrorRetryListener(v -> {
            binding.goalDistributionSelector.setSelected(false);
            binding.recentFilterSelector.setSelected(false);
            binding.recentOptionSelector.setSelected(false);
            binding.matchCountSelector.setSelectItemNoAction(0);
            initData();
        });
        // Pull-to-refresh applies the same reset as the error-retry path above, so the two paths
        // must be changed together.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                binding.goalDistributionSelector.setSelected(false);
                binding.recentFilterSelector.setSelected(false);
                binding.recentOptionSelector.setSelected(false);
                binding.matchCountSelector.setSelectItemNoAction(0);
                initData();
            }
        });


        // Reloads only the goal distribution with the new toggle state. The dialog loader is
        // hidden by the observer's onSuccess or by onDataError.
        binding.goalDistributionSelector.addSelectedListener(selected -> {
            showDialogLoading();
            viewModel.loadGoalDistribution(selected);
        });

        // The item index becomes a match count through toMatchCount (0→6, 1→10, 2→20). The tip
        // text shows the selected item's name, for example "10场".
        binding.matchCountSelector.setOnItemClickListener(index -> {
            showDialogLoading();

            binding.winRecordDetails.setTipText(String.format("（近%s，由远及近）", binding.matchCountSelector.getCurrentSelectedName()));
            // The two flag arguments are read from the other two selectors, so any reload uses the
            // full current filter state.
            viewModel.loadRecentRecords(toMatchCount(index), binding.recentFilterSelector.isSelected(), binding.recentOptionSelector.isSelected());
        });
        // Each recent-record listener passes its own new value and reads the other two inputs from
        // their views. All three inputs therefore always travel together to loadRecentRecords.
        binding.recentFilterSelector.addSelectedListener(selected -> {
            showDialogLoading();
            viewModel.loadRecentRecords(toMatchCount(binding.matchCountSelector.getCurrentSelected()), selected, binding.recentOptionSelector.isSelected());
        });
        binding.recentOptionSelector.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean isSelected) {
                showDialogLoading();
                viewModel.loadRecentRecords(toMatchCount(binding.matchCountSelector.getCurrentSelected()), binding.recentFilterSelector.isSelected(), isSelected);
            }
        });
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        // Sets the placeholder background to transparent each time the placeholder is requested,
        // before returning it.
        placeholderView.setBackgroundResource(R.color.transparent);
        return placeholderView;
    }

    @Override
    protected void initData() {
        // The page loader stays up until one of the three observers reports success or an error
        // reaches onDataError.
        showPageLoading();
        loadDefaultData();
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(FBComparatorVM.class);
        final Bundle arguments = getArguments();

        if (arguments != null) {
            // Reads the key that newInstance writes. If the key holds no value, an empty
            // MatchTeamInfo is used instead, so the view model still receives an object.
            teamInfo = (MatchTeamInfo) arguments.get("data");
            if (teamInfo == null) {
                teamInfo = new MatchTeamInfo();
            }
            viewModel.setMatchInfo(teamInfo);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        binding.winRatePoints.getTvName().setText(StringChartEncrypt.sl + "%");

        // All six team-name views get a factory that returns the shared logoLoader. Host views
        // show their logo on the left and guest views on the right.
        binding.tvHostTeamPrimary.setImageLoaderFactory(() -> getHostPrimaryLoader());
        binding.tvHostTeamSecondary.setImageLoaderFactory(() -> getHostSecondaryLoader());
        binding.tvHostTeamTertiary.setImageLoaderFactory(() -> getHostTertiaryLoader());
        binding.tvHostTeamPrimary.setDrawableLeft(teamInfo.getHostTeamLogo());
        binding.tvHostTeamSecondary.setDrawableLeft(teamInfo.getHostTeamLogo());
        binding.tvHostTeamTertiary.setDrawableLeft(teamInfo.getHostTeamLogo());
        // Each of the three record-detail headers (win, Asian and over/under charts) shows the
        // host logo on its home side and the guest logo on its away side.
        ImgLoadUtil.loadMipmapImage(getContext(), (teamInfo.getHostTeamLogo()), binding.winRecordDetails.getHomeLogo());
        ImgLoadUtil.loadMipmapImage(getContext(), (teamInfo.getHostTeamLogo()), binding.asiaRecordDetails.getHomeLogo());
        ImgLoadUtil.loadMipmapImage(getContext(), (teamInfo.getHostTeamLogo()), binding.dxRecordDetails.getHomeLogo());


        binding.tvGuestTeamPrimary.setImageLoaderFactory(() -> getGuestPrimaryLoader());
        binding.tvGuestTeamSecondary.setImageLoaderFactory(() -> getGuestSecondaryLoader());
        binding.tvGuestTeamTertiary.setImageLoaderFactory(() -> getGuestTertiaryLoader());
        binding.tvGuestTeamPrimary.setDrawableRight(teamInfo.getGuestTeamLogo());
        binding.tvGuestTeamSecondary.setDrawableRight(teamInfo.getGuestTeamLogo());
        binding.tvGuestTeamTertiary.setDrawableRight(teamInfo.getGuestTeamLogo());

        ImgLoadUtil.loadMipmapImage(getContext(), (teamInfo.getGuestTeamLogo()), binding.asiaRecordDetails.getAwayLogo());
        ImgLoadUtil.loadMipmapImage(getContext(), (teamInfo.getGuestTeamLogo()), binding.winRecordDetails.getAwayLogo());
        ImgLoadUtil.loadMipmapImage(getContext(), (teamInfo.getGuestTeamLogo()), binding.dxRecordDetails.getAwayLogo());

        binding.tvHostTeamPrimary.setText(teamInfo.getHostTeamName());
        binding.tvHostTeamSecondary.setText(teamInfo.getHostTeamName());
        binding.tvHostTeamTertiary.setText(teamInfo.getHostTeamName());

        binding.tvGuestTeamPrimary.setText(teamInfo.getGuestTeamName());
        binding.tvGuestTeamSecondary.setText(teamInfo.getGuestTeamName());
        binding.tvGuestTeamTertiary.setText(teamInfo.getGuestTeamName());

        // The item order must match toMatchCount's index mapping. Index 0 (6 matches) agrees with
        // the initial tip text and with the 6 passed in loadDefaultData.
        binding.matchCountSelector.setItems("6场", "10场", "20场");
        binding.matchCountSelector.setSelectItem(0);

        binding.winRecordDetails.showTip();
        binding.winRecordDetails.setTipText("（近6场，由远及近）");
        // Registers a drawable for each of the chart values 1, -1 and 0 on all three record
        // charts. Lists passed later to setStringIcons are drawn using these pairs.
        binding.winRecordDetails.setChartValues(
                1, R.drawable.z_g7
        );
        binding.asiaRecordDetails.setChartValues(
                1, R.drawable.z_g7
        );
        binding.dxRecordDetails.setChartValues(
                1, R.drawable.z_g7
        );
        binding.winRecordDetails.setChartValues(
                -1, R.drawable.z_mb
        );
        binding.asiaRecordDetails.setChartValues(
                -1, R.drawable.z_mb
        );
        binding.dxRecordDetails.setChartValues(
                -1, R.drawable.z_mb
        );
        binding.winRecordDetails.setChartValues(
                0, R.drawable.z_m0
        );
        binding.asiaRecordDetails.setChartValues(
                0, R.drawable.z_m0
        );
        binding.dxRecordDetails.setChartValues(
                0, R.drawable.z_m0
        );
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();

        // In all three observers, success hides both loaders and then binds the data. Errors go
        // through the base observer first and then through onDataError.
        viewModel.goalDistribution.observe(this, new LiveDataObserver<GoalDistributeResult>() {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                onDataError(code, message);
            }

            @Override
            public void onSuccess(GoalDistributeResult result) {
                hideDialogLoading();
                hidePageLoading();
                refreshLayout.p();

                showMostGoalPeriod(result.getMostGoalPeriod());
                binding.tvHostTotalGoal.setText(result.getHostTeamTotalGoal());
                binding.tvGuestTotalGoal.setText(result.getGuestTeamTotalGoal());

                // Each team's goal-distribution bar gets its highlighted part from getMaxPart and
                // its tick labels from the distribution array.
                binding.hostGoalDistribution.setHighText(result.getHostTeamGoalDistribute().getMaxPart());
                binding.guestGoalDistribution.setHighText(result.getGuestTeamGoalDistribute().getMaxPart());

                binding.hostGoalDistribution.setTickMarkTextArray(result.getHostTeamGoalDistribute().toArray());
                binding.guestGoalDistribution.setTickMarkTextArray(result.getGuestTeamGoalDistribute().toArray());
            }
        });

        viewModel.recentRecord.observe(this, new LiveDataObserver<TeamRecentRecord>() {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                onDataError(code, message);
            }

            @Override
            public void onSuccess(TeamRecentRecord result) {
                hideDialogLoading();
                hidePageLoading();
                refreshLayout.p();

                final TeamRecentRecordData hostTeamRecord = result.getHomeTeamRecord();
                final TeamRecentRecordData guestTeamRecord = result.getAwayTeamRecord();

                // autoHideEmpty is false, so recent-record rows stay visible even when both sides
                // read "-". The guest text is mirrored: the host might read "12(2.0)" and the
                // guest "(1.5)9".
                bindPointsView(binding.recentGoalsPoints,
                        hostTeamRecord.getHostGoalsRate(), guestTeamRecord.getHostGoalsRate(),
                        formatValueWithParen(hostTeamRecord.getTotalGoals(), hostTeamRecord.getPointsGetPerGame()),
                        formatParenValue(guestTeamRecord.getTotalGoals(), guestTeamRecord.getPointsGetPerGame()),
                        false
                );
                bindPointsView(binding.recentLoseGoalsPoints,
                        hostTeamRecord.getHostLoseGoalsRate(), guestTeamRecord.getHostLoseGoalsRate(),
                        formatValueWithParen(hostTeamRecord.getTotalLoseGoals(), hostTeamRecord.getPointsLostPerGame()),
                        formatParenValue(guestTeamRecord.getTotalLoseGoals(), guestTeamRecord.getPointsLostPerGame()),
                        false
                );

                // A blank rate is shown as "-". The bars, however, are fed the raw rate parsed by
                // StringParser.toFloat and divided by 100, so "55" becomes a bar value of 0.55.
                String homeWRate = hostTeamRecord.getWRate();
                if(isBlank(homeWRate)) {
                    homeWRate = "-";
                }
                String awayWRate = guestTeamRecord.getWRate();
                if(isBlank(awayWRate)) {
                    awayWRate = "-";
                }
                bindPointsView(binding.winRatePoints,
                        StringParser.toFloat(hostTeamRecord.getWRate()) / 100f, StringParser.toFloat(guestTeamRecord.getWRate()) / 100f,
                        homeWRate,
                        awayWRate,
                        false
                );

                bindPointsView(binding.asiaRatePoints,
                        StringParser.toFloat(hostTeamRecord.getAsiaRate()) / 100f, StringParser.toFloat(guestTeamRecord.getAsiaRate()) / 100f,
                        formatValueWithParen(hostTeamRecord.getAsiaRate(), hostTeamRecord.getAsiaLostRate()),
                        formatParenValue(guestTeamRecord.getAsiaRate(), guestTeamRecord.getAsiaLostRate()),
                        false
                );
                // The host's continuous-status label appears only when the status is non-empty. It
                // is coloured win_red when the status contains "胜" and the grey skin colour
                // otherwise. The guest side below follows the same rule.
                if(!isBlank(hostTeamRecord.getContinuousStatus())) {
                    binding.asiaRatePoints.getTvDuplicateSeqLeft().setVisibility(View.VISIBLE);
                    binding.asiaRatePoints.getTvDuplicateSeqLeft().setText(hostTeamRecord.getContinuousStatus());
                    if(hostTeamRecord.getContinuousStatus().contains("胜")) {
                        binding.asiaRatePoints.getTvDuplicateSeqLeft().setTextColor(getResources().getColor(R.color.win_red));
                    } else {
                        binding.asiaRatePoints.getTvDuplicateSeqLeft().setTextColor(getResources().getColor(R.color.skin_74829B_66FFFFFF));
                    }
                } else {
                    binding.asiaRatePoints.getTvDuplicateSeqLeft().setVisibility(View.GONE);
                }
                if(!isBlank(guestTeamRecord.getContinuousStatus())) {
                    binding.asiaRatePoints.getTvDuplicateSeqRight().setVisibility(View.VISIBLE);
                    binding.asiaRatePoints.getTvDuplicateSeqRight().setText(guestTeamRecord.getContinuousStatus());
                    if(guestTeamRecord.getContinuousStatus().contains("胜")) {
                        binding.asiaRatePoints.getTvDuplicateSeqRight().setTextColor(getResources().getColor(R.color.win_red));
                    } else {
                        binding.asiaRatePoints.getTvDuplicateSeqRight().setTextColor(getResources().getColor(R.color.skin_74829B_66FFFFFF));
                    }
                } else {
                    binding.asiaRatePoints.getTvDuplicateSeqRight().setVisibility(View.GONE);
                }

                String homeDxRate = hostTeamRecord.getDxRate();
                if(isBlank(homeDxRate)) {
                    homeDxRate = "-";
                }
                String awayDxRate = guestTeamRecord.getDxRate();
                if(isBlank(awayDxRate)) {
                    awayDxRate = "-";
                }

                bindPointsView(binding.dxRatePoints,
                        StringParser.toFloat(hostTeamRecord.getDxRate()) / 100f, StringParser.toFloat(guestTeamRecord.getDxRate()) / 100f,
                        homeDxRate,
                        awayDxRate,
                        false
                );

                // Only the host lists go through reverseInChunks; guest lists are used as
                // received. reverseInChunks reverses the host record's own list in place, so that
                // record's list stays reordered afterwards.
                List<String> hostWinList = reverseInChunks(hostTeamRecord.getWinList());
                binding.winRecordDetails.getHomeChat().setStringIcons(hostWinList);
                binding.winRecordDetails.getAwayChat().setStringIcons(guestTeamRecord.getWinList());

                List<String> hostAsiaList = reverseInChunks(hostTeamRecord.getAsiaList());
                binding.asiaRecordDetails.getHomeChat().setStringIcons(hostAsiaList);
                binding.asiaRecordDetails.getAwayChat().setStringIcons(guestTeamRecord.getAsiaList());

                List<String> hostDxList = reverseInChunks(hostTeamRecord.getDxList());

                binding.dxRecordDetails.getHomeChat().setStringIcons(hostDxList);
                binding.dxRecordDetails.getAwayChat().setStringIcons(guestTeamRecord.getDxList());
            }
        });

        viewModel.integralRecord.observe(this, new LiveDataObserver<TeamIntegralRecord>() {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                onDataError(code, message);
            }

            @Override
            public void onSuccess(TeamIntegralRecord result) {
                hideDialogLoading();
                hidePageLoading();
                refreshLayout.p();

                final TeamIntegralRank hostTeamRecord = result.getHomeTeamRecord();
                final TeamIntegralRank guestTeamRecord = result.getAwayTeamRecord();

                // Integral rows use setPointsRow, which hides a row when both of its texts come
                // out as "-".
                setPointsRow(binding.scoreRankPoints,
                        hostTeamRecord.getHostScoreRate(), guestTeamRecord.getHostScoreRate(),
                        formatTwoValues(hostTeamRecord.getScore(), hostTeamRecord.getRank()),
                        formatTwoValues(guestTeamRecord.getScore(), guestTeamRecord.getRank())
                );
                // The texts list the win, lose and draw counts in that order, for example 5/2/3.
                setPointsRow(binding.winDrawLosePoints,
                        hostTeamRecord.getWRate(), guestTeamRecord.getWRate(),
                        formatThreeValues(hostTeamRecord.getWinNum(), hostTeamRecord.getLoseNum(), hostTeamRecord.getDrawNum()),
                        formatThreeValues(guestTeamRecord.getWinNum(), guestTeamRecord.getLoseNum(), guestTeamRecord.getDrawNum())
                );
                setPointsRow(binding.goalsPoints,
                        hostTeamRecord.getHostGoalsRate(), guestTeamRecord.getHostGoalsRate(),
                        formatValueWithParen(hostTeamRecord.getTotalGoals(), hostTeamRecord.getAvgGoals()),
                        formatParenValue(guestTeamRecord.getTotalGoals(), guestTeamRecord.getAvgGoals()
                        )
                );
                setPointsRow(binding.loseGoalsPoints,
                        hostTeamRecord.getHostLoseGoalsRate(), guestTeamRecord.getHostLoseGoalsRate(),
                        formatValueWithParen(hostTeamRecord.getLoseGoals(), hostTeamRecord.getAvgLoseGoals()),
                        formatParenValue(guestTeamRecord.getLoseGoals(), guestTeamRecord.getAvgLoseGoals())
                );
                setPointsRow(binding.penaltiesPoints,
                        hostTeamRecord.getHostPenaltiesRate(), guestTeamRecord.getHostPenaltiesRate(),
                        formatValueWithParen(hostTeamRecord.getPenalties(), hostTeamRecord.getAvgPenalties()),
                        formatParenValue(guestTeamRecord.getPenalties(), guestTeamRecord.getAvgPenalties())
                );
                setPointsRow(binding.goalKicksPoints,
                        hostTeamRecord.getHostGoalKicksRate(), guestTeamRecord.getHostGoalKicksRate(),
                        formatValueWithParen(hostTeamRecord.getGoalKicks(), hostTeamRecord.getAvgGoalKicks()),
                        formatParenValue(guestTeamRecord.getGoalKicks(), guestTeamRecord.getAvgGoalKicks())
                );
                setPointsRow(binding.shotsOnGoalPoints,
                        hostTeamRecord.getHostShotsOnGoalRate(), guestTeamRecord.getHostShotsOnGoalRate(),
                        formatValueWithParen(hostTeamRecord.getShotsOnGoal(), hostTeamRecord.getAvgShotsOnGoal()),
                        formatParenValue(guestTeamRecord.getShotsOnGoal(), guestTeamRecord.getAvgShotsOnGoal())
                );
            }
        });
    }

    /**
     * Convenience wrapper for bindPointsView with hiding of empty rows turned on. The integral
     * rows use it.
     */
    private void setPointsRow(PointsView pointsView, float hostRate, float guestRate, String leftText, String rightText) {
        bindPointsView(pointsView, hostRate, guestRate, leftText, rightText, true);
    }

    /**
     * A row is hidden only when hiding is enabled and both texts are exactly "-". Otherwise it is
     * made visible again, because an earlier load may have hidden it.
     */
    private void bindPointsView(PointsView pointsView, float hostRate, float guestRate, String leftText, String rightText, boolean autoHideEmpty) {
        if(autoHideEmpty && "-".equals(leftText) && "-".equals(rightText)) {
            pointsView.setVisibility(View.GONE);
            return;
        }
        pointsView.setVisibility(View.VISIBLE);

        // Sets the highlight drawables for both bars from the two rates, then applies the rates
        // and the texts.
        highlightHigherRate(pointsView.getHomeRateBar(), pointsView.getAwayRateBar(), hostRate, guestRate);
        pointsView.getHomeRateBar().setRate(hostRate);
        pointsView.getAwayRateBar().setRate(guestRate);
        pointsView.getTvHome().setText(leftText);
        pointsView.getTvAway().setText(rightText);
    }

    /**
     * Returns "-" only when both values are blank. If just one is blank, "-" takes its place, so
     * ("30", null) gives "30/-".
     */
    private String formatTwoValues(String first, String second) {
        if (isBlank(first) && isBlank(second)) {
            return "-";
        }

        return String.format("%s/%s", isBlank(first) ? "-" : first, isBlank(second) ? "-" : second);
    }

    /**
     * Works like formatTwoValues with three slots: (null, "", null) gives "-", and ("5", null,
     * "3") gives "5/-/3".
     */
    private String formatThreeValues(String first, String second, String third) {
        if (isBlank(first) && isBlank(second) && isBlank(third)) {
            return "-";
        }

        return String.format("%s/%s/%s", isBlank(first) ? "-" : first, isBlank(second) ? "-" : second, isBlank(third) ? "-" : third);
    }

    /**
     * Used for host-side texts: ("12", "2.0") gives "12(2.0)", and ("12", null) gives "12(-)".
     */
    private String formatValueWithParen(String principal, String suffix) {
        if (isBlank(principal) && isBlank(suffix)) {
            return "-";
        }

        return String.format("%s(%s)", isBlank(principal) ? "-" : principal, isBlank(suffix) ? "-" : suffix);
    }

    /**
     * The mirrored guest-side form, with the suffix placed first: ("9", "1.5") gives "(1.5)9".
     */
    private String formatParenValue(String principal, String suffix) {
        if (isBlank(principal) && isBlank(suffix)) {
            return "-";
        }

        return String.format("(%s)%s", isBlank(suffix) ? "-" : suffix, isBlank(principal) ? "-" : principal);
    }

    /**
     * The side with the strictly higher rate gets its highlighted drawable (t_e on the left, t_7
     * on the right). The other side, or both sides on a tie, get the plain e_w or e_b. For
     * example, 0.6 against 0.4 gives left t_e and right e_b.
     */
    private void highlightHigherRate(RateBarView left, RateBarView right, float leftRate, float rightRate) {
        if (leftRate > rightRate) {
            left.setHigh(R.drawable.t_e);
            right.setHigh(R.drawable.e_b);
        } else if (leftRate < rightRate) {
            left.setHigh(R.drawable.e_w);
            right.setHigh(R.drawable.t_7);
        } else {
            left.setHigh(R.drawable.e_w);
            right.setHigh(R.drawable.e_b);
        }
    }

    /**
     * Only null and the empty string count as blank. A string of spaces such as " " is not blank
     * and is displayed as it is.
     */
    public boolean isBlank(String text) {
        return text == null || text.length() == 0;
    }

    /**
     * These are the default requests: goal distribution unfiltered, integral records, and 6 recent
     * matches with both flags false. The resets in bindEvent are built to match them.
     */
    private void loadDefaultData() {
        viewModel.loadGoalDistribution(false);
        viewModel.loadIntegralRecords();
        viewModel.loadRecentRecords(6, false, false);
    }

    /**
     * Any index other than 1 or 2, including 0 or an out-of-range value, maps to 6 matches.
     */
    private int toMatchCount(int index) {
        if (index == 1) {
            return 10;
        }

        if (index == 2) {
            return 20;
        }

        return 6;
    }

    /**
     * Clears both loaders whatever the error is. The page error view is shown only when the
     * network is unavailable; with a network present, the content already on screen stays.
     */
    public void onDataError(int code, String msg) {
        hideDialogLoading();
        hidePageLoading();
        refreshLayout.p();
        if (!NetWorkUtils.isNetworkAvailable()) {
            showPageError(msg);
        }
    }

    /**
     * The list must not be null. With 10 or fewer items, the list is reversed in place and the
     * same object is returned. With more, each block of 10 is reversed inside itself. For example,
     * 23 items become 9..0, 19..10, 22..20. The sublists write through, so the input list is
     * reordered as well, and a new concatenated list is returned.
     */
    public static List<String> reverseInChunks(List<String> list) {
        if (list.size() <= 10) {
            Collections.reverse(list);
        } else {
            List<List<String>> chunks = partitionList(list, 10);
            for (List<String> chunk : chunks) {
                Collections.reverse(chunk);
            }
            List<String> reversedList = new ArrayList<>();
            for (List<String> chunk : chunks) {
                reversedList.addAll(chunk);
            }
            list = reversedList;
        }
        return list;
    }

    /**
     * Returns subList views rather than copies, so they stay backed by the input list. The last
     * chunk may be shorter than the others, and an empty list gives an empty result. partitionSize
     * must be positive, because zero would never advance i.
     */
    public static List<List<String>> partitionList(List<String> list, int partitionSize) {
        List<List<String>> result = new ArrayList<>();
        int size = list.size();

        for (int i = 0; i < size; i += partitionSize) {
            int endIndex = Math.min(i + partitionSize, size);
            result.add(list.subList(i, endIndex));
        }

        return result;
    }

    /**
     * A null or empty list clears the seek bar and shows the placeholder text. Otherwise each
     * period becomes a minute range and a text segment; segments are separated by "，".
     */
    private void showMostGoalPeriod(List<Integer> mostGoalPeriod) {
        if(mostGoalPeriod == null || mostGoalPeriod.size() == 0) {
            binding.goalPeriodSeekBar.setProgress(null);
            binding.tvMostGoalPeriod.setText("两队最易进球时间段为00‘-00’");
            return;
        }
        StringBuilder sb = new StringBuilder("两队最易进球时间段为");
        List<RangeSeekBar.Range> ranges = new ArrayList<>(mostGoalPeriod.size());
        boolean isFirst = true;
        for(Integer part : mostGoalPeriod) {
            if(!isFirst) {
                sb.append("，");
            }
            // each period index covers 15 minutes
            int left = part > 0 ? part - 1 : 0;
            // Period p covers minutes (p-1)*15 to p*15. A part of 0 or less starts at 0. For
            // example, [2, 6] gives ranges (15,30) and (75,90) and the text "15'-30'，75'-90'",
            // while part 1 gives "00'-15'".
            left *= 15;
            int right = part;
            right *= 15;
            if(left == 0) {
                sb.append("00");
            } else {
                sb.append(left);
            }
            sb.append("'-").append(right).append("'");

            ranges.add(new RangeSeekBar.Range(left, right));
            isFirst = false;
        }
        binding.goalPeriodSeekBar.setProgress(ranges);
        binding.tvMostGoalPeriod.setText(sb.toString());
    }


    /**
     * All six loader getters return the same logoLoader instance.
     */
    private PowerTextView.ImageLoader getHostPrimaryLoader() {
        return logoLoader;
    }

    private PowerTextView.ImageLoader getHostSecondaryLoader() {
        return logoLoader;
    }

    private PowerTextView.ImageLoader getHostTertiaryLoader() {
        return logoLoader;
    }

    private PowerTextView.ImageLoader getGuestPrimaryLoader() {
        return logoLoader;
    }

    private PowerTextView.ImageLoader getGuestSecondaryLoader() {
        return logoLoader;
    }

    private PowerTextView.ImageLoader getGuestTertiaryLoader() {
        return logoLoader;
    }

    /**
     * Stores the match under the "data" key that initVM reads back. putSerializable needs
     * MatchTeamInfo to be Serializable.
     */
    public static FBComparatorFragment newInstance(MatchTeamInfo data) {
        FBComparatorFragment fbComparatorFragment = new FBComparatorFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        fbComparatorFragment.setArguments(args);
        return fbComparatorFragment;
    }
}
