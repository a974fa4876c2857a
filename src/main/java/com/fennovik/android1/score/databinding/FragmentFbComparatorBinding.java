/*
 * Inflates fragment_fb_comparator and looks up each of its thirty-one named views once by id,
 * keeping them in final fields beside the root. inflate takes the parent, so the root gets that
 * parent's layout params, and adding it to the parent is a separate, optional step. The fields are
 * grouped by widget type, and each field's name is its id in camel case.
 */
package com.fennovik.android1.score.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennovik.android1.common.widget.PointsView;
import com.fennovik.android1.common.widget.RecordDetails;
import com.fennovik.android1.common.widget.Selector;
import com.fennovik.android1.common.widget.SelectorView;
import com.fennovik.android1.score.R;
import com.fennovik.android1.widget.PowerTextView;
import com.fennovik.android1.widget.RangeSeekBar;

/**
 * The views of fragment_fb_comparator (the football comparison page), looked up once, as view binding
 * would give them.
 */
public class FragmentFbComparatorBinding {

    private final View root;
    /**
     * Twelve PointsView fields, one for each id ending in _points.
     */
    public final PointsView asiaRatePoints;
    public final PointsView dxRatePoints;
    public final PointsView goalKicksPoints;
    public final PointsView goalsPoints;
    public final PointsView loseGoalsPoints;
    public final PointsView penaltiesPoints;
    public final PointsView recentGoalsPoints;
    public final PointsView recentLoseGoalsPoints;
    public final PointsView scoreRankPoints;
    public final PointsView shotsOnGoalPoints;
    public final PointsView winDrawLosePoints;
    public final PointsView winRatePoints;
    /**
     * Three RecordDetails fields, one for each id ending in _record_details.
     */
    public final RecordDetails asiaRecordDetails;
    public final RecordDetails dxRecordDetails;
    public final RecordDetails winRecordDetails;
    /**
     * SelectorView and Selector are separate widget types; matchCountSelector is the only
     * Selector.
     */
    public final SelectorView goalDistributionSelector;
    public final SelectorView recentFilterSelector;
    public final SelectorView recentOptionSelector;
    public final Selector matchCountSelector;
    /**
     * Three RangeSeekBar fields: goal_period_seek_bar and the host and guest goal distribution
     * ids.
     */
    public final RangeSeekBar goalPeriodSeekBar;
    public final RangeSeekBar hostGoalDistribution;
    public final RangeSeekBar guestGoalDistribution;
    /**
     * Three PowerTextView fields for each side, host then guest, named primary, secondary and
     * tertiary.
     */
    public final PowerTextView tvHostTeamPrimary;
    public final PowerTextView tvHostTeamSecondary;
    public final PowerTextView tvHostTeamTertiary;
    public final PowerTextView tvGuestTeamPrimary;
    public final PowerTextView tvGuestTeamSecondary;
    public final PowerTextView tvGuestTeamTertiary;
    /**
     * The only plain TextViews: the two totals and tv_most_goal_period.
     */
    public final TextView tvHostTotalGoal;
    public final TextView tvGuestTotalGoal;
    public final TextView tvMostGoalPeriod;

    /**
     * All thirty-one lookups happen here once. A renamed or removed id in the layout leaves its
     * field null instead of failing here.
     */
    private FragmentFbComparatorBinding(View root) {
        this.root = root;
        asiaRatePoints = root.findViewById(R.id.asia_rate_points);
        dxRatePoints = root.findViewById(R.id.dx_rate_points);
        goalKicksPoints = root.findViewById(R.id.goal_kicks_points);
        goalsPoints = root.findViewById(R.id.goals_points);
        loseGoalsPoints = root.findViewById(R.id.lose_goals_points);
        penaltiesPoints = root.findViewById(R.id.penalties_points);
        recentGoalsPoints = root.findViewById(R.id.recent_goals_points);
        recentLoseGoalsPoints = root.findViewById(R.id.recent_lose_goals_points);
        scoreRankPoints = root.findViewById(R.id.score_rank_points);
        shotsOnGoalPoints = root.findViewById(R.id.shots_on_goal_points);
        winDrawLosePoints = root.findViewById(R.id.win_draw_lose_points);
        winRatePoints = root.findViewById(R.id.win_rate_points);
        asiaRecordDetails = root.findViewById(R.id.asia_record_details);
        dxRecordDetails = root.findViewById(R.id.dx_record_details);
        winRecordDetails = root.findViewById(R.id.win_record_details);
        goalDistributionSelector = root.findViewById(R.id.goal_distribution_selector);
        recentFilterSelector = root.findViewById(R.id.recent_filter_selector);
        recentOptionSelector = root.findViewById(R.id.recent_option_selector);
        matchCountSelector = root.findViewById(R.id.match_count_selector);
        goalPeriodSeekBar = root.findViewById(R.id.goal_period_seek_bar);
        hostGoalDistribution = root.findViewById(R.id.host_goal_distribution);
        guestGoalDistribution = root.findViewById(R.id.guest_goal_distribution);
        tvHostTeamPrimary = root.findViewById(R.id.tv_host_team_primary);
        tvHostTeamSecondary = root.findViewById(R.id.tv_host_team_secondary);
        tvHostTeamTertiary = root.findViewById(R.id.tv_host_team_tertiary);
        tvGuestTeamPrimary = root.findViewById(R.id.tv_guest_team_primary);
        tvGuestTeamSecondary = root.findViewById(R.id.tv_guest_team_secondary);
        tvGuestTeamTertiary = root.findViewById(R.id.tv_guest_team_tertiary);
        tvHostTotalGoal = root.findViewById(R.id.tv_host_total_goal);
        tvGuestTotalGoal = root.findViewById(R.id.tv_guest_total_goal);
        tvMostGoalPeriod = root.findViewById(R.id.tv_most_goal_period);
    }

    public static FragmentFbComparatorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with the parent for layout params but with attachToParent false, so inflate
        // never adds the view itself. The parent may be null only when attachToParent is false,
        // because addView below needs it.
        View root = inflater.inflate(R.layout.fragment_fb_comparator, parent, false);
        if (attachToParent) {
            // Added after inflation so that the returned root is the layout's own view, not the
            // parent.
            parent.addView(root);
        }
        return new FragmentFbComparatorBinding(root);
    }

    public View getRoot() {
        return root;
    }
}
