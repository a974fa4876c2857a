/*
 * Shows a football team's statistics page, fed by the view model it shares with its host activity.
 * Tab data arrives first: showTabs builds one button per season selection, selects the first and
 * asks the view model for team data, and selectTab does the same for a tapped button. Each
 * team-data result reaches showDetailData, which fills the average-stat block by reflection and
 * rebuilds the list of tables through fillTable. The chosen seasonId field links these steps,
 * because refreshData reloads with whichever tab was picked last.
 */
package com.fennovik.android1.score.ui.match.score.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.baselib.api.data.MatchLibTeamTabSelect;
import com.fennovik.android1.baselib.api.data.TeamData;
import com.fennovik.android1.baselib.api.data.TeamDataAvgStat;
import com.fennovik.android1.baselib.api.data.TeamDataBase;
import com.fennovik.android1.baselib.api.data.TeamDataCorner;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.base.BaseRefreshIntervalFragment;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.ui.match.score.activity.MatchLibTeamDetailActivity;
import com.fennovik.android1.score.ui.match.score.presenter.MatchLibTeamDetailVM;
import com.fennovik.android1.utils.DpUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;

/**
 * description: 技术统计
 */

public class MatchLibTeamDetailDataFooterBallFragment extends BaseRefreshIntervalFragment {


    /**
     * Borrowed from the host activity in initVM, so it is shared with that activity and any
     * sibling fragment that takes it the same way. It is non-null only after initVM runs.
     */
    private MatchLibTeamDetailVM viewModel;

    private int matchId;
    private int teamId;
    /**
     * Starts empty and is never put in the arguments bundle. initData overwrites it from the
     * activity, and after that it tracks the selected tab's season id.
     */
    private String seasonId = "";
    private PlaceholderView placeholderView;


    /**
     * Puts the ids on the instance's fields and also in the arguments bundle. After the system
     * recreates the fragment, getIntentData can then restore teamId and matchId, while seasonId is
     * taken again from the activity.
     */
    public static Fragment newInstance(int teamId, String seasonId, int matchId) {
        MatchLibTeamDetailDataFooterBallFragment matchLibDataFragmentFooterBall = new MatchLibTeamDetailDataFooterBallFragment();
        matchLibDataFragmentFooterBall.teamId = teamId;
        matchLibDataFragmentFooterBall.seasonId = seasonId;
        matchLibDataFragmentFooterBall.matchId = matchId;
        Bundle args = new Bundle();
        args.putInt("teamId", teamId);
        args.putInt("matchId", matchId);
        matchLibDataFragmentFooterBall.setArguments(args);
        return matchLibDataFragmentFooterBall;
    }

    @Override
    protected void getIntentData() {
        Bundle args = getArguments();
        if (args != null) {
            // Each current field value is the default, so a missing key keeps what newInstance set
            // instead of resetting it to zero.
            teamId = args.getInt("teamId", teamId);
            matchId = args.getInt("matchId", matchId);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_lib_team_data_football;
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return (SmartRefreshLayout) findView(R.id.srl_match_lib_refresh_layout);
    }

    @Override
    protected void initView() {
        initRefresh();
        placeholderView = (PlaceholderView) findView(R.id.pv_match_lib_placeholder);

        // The page shows the empty placeholder until showTabs gets a non-empty tab list and hides
        // it.
        showPageEmpty("");

    }

    @Override
    protected void bindEvent() {
        // Both observers need viewModel, so initVM must already have run.
        viewModel.tabSelects.observe(this, this::showTabs);
        viewModel.teamData.observe(this, this::showDetailData);

    }


    @Override
    protected void initData() {
        // initRefresh is also called in initView, so the refresh setup runs on both paths.
        initRefresh();
        seasonId = ((MatchLibTeamDetailActivity) getActivity()).getSeasonId();
        // This only asks for the tab list. Team data is requested once showTabs has picked the
        // first tab's season id.
        viewModel.loadTabSelects(teamId, seasonId, matchId);
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void initVM() {
        viewModel = ((MatchLibTeamDetailActivity) getActivity()).getViewModel();
    }

    @Override
    public void refreshData() {
        // Reloads with the current seasonId, which is the last tab selected, not the activity's
        // season.
        viewModel.loadTeamData(teamId, seasonId, matchId);
    }

    /**
     * Rebuilds the tab row on each emission. The placeholder is hidden only for a non-empty list,
     * and the tab container is shown only when there are two or more tabs, so a single tab loads
     * its data but stays hidden.
     */
    private void showTabs(LiveDataResult<List<MatchLibTeamTabSelect>> tmp) {
        if (tmp.getData() != null && tmp.getData().size() > 0) {
            hidePage();
        }
        LinearLayout linearLayout = (LinearLayout) findView(R.id.ll_tabs);
        linearLayout.removeAllViews();
        if (tmp.getData() != null && tmp.getData().size() > 1) {
            findView(R.id.fl_schedule_round_container).setVisibility(View.VISIBLE);
        } else {
            findView(R.id.fl_schedule_round_container).setVisibility(View.GONE);
        }
        if (tmp.getData() == null) {
            return;
        }
        for (int i = 0; i < tmp.getData().size(); i++) {
            MatchLibTeamTabSelect matchLibTeamTabSelect = tmp.getData().get(i);
            TextView textView = new TextView(mContext);
            textView.setText(matchLibTeamTabSelect.getSelectName());
            // The tag holds the season id string that selectTab reads back with
            // getTag().toString().
            textView.setTag(matchLibTeamTabSelect.getSeasonIdArray());
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(12);
            // The first tab is drawn as selected and triggers a load at once. For example, with
            // tabs A and B, A is highlighted and its season id is requested without a tap.
            if (i == 0) {
                textView.setTextColor(Color.parseColor("#ffffff"));
                textView.setBackground(SkinCompatResources.g(mContext, R.drawable.bg_team_tab_selected));
                this.seasonId = matchLibTeamTabSelect.getSeasonIdArray();
                viewModel.loadTeamData(teamId, seasonId, matchId);
            } else {
                textView.setTextColor(Color.parseColor("#959db0"));
                textView.setBackground(SkinCompatResources.g(mContext, R.drawable.bg_team_tab_normal));
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DpUtil.dp2px(80), DpUtil.dp2px(32));
            layoutParams.setMargins(DpUtil.dp2px(5), DpUtil.dp2px(5), DpUtil.dp2px(5), DpUtil.dp2px(5));
            layoutParams.gravity = Gravity.CENTER;
            // The listener holds this TextView and the row, so selectTab can reset every sibling
            // before it highlights this one.
            textView.setOnClickListener(v -> selectTab(linearLayout, textView, v));
            linearLayout.addView(textView, layoutParams);

        }
    }

    /**
     * Resets every child of the row to the normal colour and background, then highlights the
     * tapped view. Each child is cast to TextView, so the row must hold only the TextViews that
     * showTabs adds.
     */
    private void selectTab(LinearLayout ll_group, TextView textView, View v) {
        for (int j = 0; j < ll_group.getChildCount(); j++) {
            ((TextView) (ll_group.getChildAt(j))).setTextColor(Color.parseColor("#959db0"));
            ll_group.getChildAt(j).setBackground(SkinCompatResources.g(mContext, R.drawable.bg_team_tab_normal));
        }
        textView.setTextColor(Color.parseColor("#ffffff"));
        textView.setBackground(SkinCompatResources.g(mContext, R.drawable.bg_team_tab_selected));
        this.seasonId = textView.getTag().toString();
        viewModel.loadTeamData(teamId, seasonId, matchId);

    }

    private void showDetailData(LiveDataResult<TeamData> teamDataLiveDataResult) {
        // Called before the null check, so the refresh indicator stops even when the result has no
        // data.
        finishRefresh();
        TeamData data = teamDataLiveDataResult.getData();
        if (data == null) {
            return;
        }
        // The average block is hidden while fillAvgStat rewrites it and shown again afterwards.
        findView(R.id.ll_avg).setVisibility(View.GONE);
        fillAvgStat((LinearLayout) findView(R.id.ll_avg), data.getAvgStat());
        findView(R.id.ll_avg).setVisibility(View.VISIBLE);
        LinearLayout ll_contains = (LinearLayout) findViewById(R.id.ll_contains);
        // Clears the previous tables. Each fillTable call below appends one table, so without
        // this, reloads or tab switches would stack duplicates.
        ll_contains.removeAllViews();
        // The two odds-related tables are passed to fillTable only when the stored riskFlag is
        // false, and the flag counts as true when it is unset.
        if (!SpUtil.getBoolean("riskFlag", true)) {
            fillTable(StringChartEncrypt.rang_q_zhi_s, new String[]{"", "已赛", StringChartEncrypt.sh_pan, StringChartEncrypt.x_pan, StringChartEncrypt.win, StringChartEncrypt.loss, "近6场走势"}, new String[]{"hostGuestType", "matchSize", "overAsia", "underAsia", "overAsiaNum", "underAsiaNum", "recentList"}, data.getAsiaOdd().toArray(new TeamDataBase[0]));
            fillTable(StringChartEncrypt.da_x_zh_sh, new String[]{"", "已赛", "≤2", "≥3", "大", "小", "近6场走势"}, new String[]{"hostGuestType", "matchSize", "underDx2", "overDx3", "overDxNum", "underDxNum", "recentList"}, data.getDxOdd().toArray(new TeamDataBase[0]));
        }
        fillTable("进球总数", new String[]{"", "已赛", "0球", "1球", "2球", "3球", "4球", "5球", "6球", "7+"}, new String[]{"hostGuestType", "matchSize", "goal0", "goal1", "goal2", "goal3", "goal4", "goal5", "goal6", "goalMoreOrEqual7"}, data.getGoal().toArray(new TeamDataBase[0]));
        fillTable("进球时间", new String[]{"", "进球", "00~15", "16~30", "31~45", "46~60", "61~75", "76~90",}, new String[]{"hostGuestType", "goal", "range15", "range30", "range45", "range60", "range75", "range90",}, data.getGoalTime().toArray(new TeamDataBase[0]));
        fillTable("失球时间", new String[]{"", "失球", "00~15", "16~30", "31~45", "46~60", "61~75", "76~90",}, new String[]{"hostGuestType", "goal", "range15", "range30", "range45", "range60", "range75", "range90",}, data.getLoseTime().toArray(new TeamDataBase[0]));
        // The corner list becomes a TeamDataCorner array. It is accepted as TeamDataBase[] because
        // Java arrays are covariant, and fillTable's reflection then looks up getters on the
        // corner class itself.
        fillTable("角球分布", new String[]{"", "已赛", "≤7个", "8个", "9个", "10个", "11个", "≥12个"}, new String[]{"hostGuestType", "matchSize", "cornerLessOrEqual7", "corner8", "corner9", "corner10", "corner11", "cornerMoreOrEqual12"}, data.getCorner().toArray(new TeamDataCorner[0]));
        fillTable("半全场分布", new String[]{"", "胜胜", "胜平", "胜负", "平胜", "平平", "平负", "负胜", "负平", "负负"}, new String[]{"hostGuestType", "winAndWin", "winAndDraw", "winAndLose", "drawAndWin", "drawAndDraw", "drawAndLose", "loseAndWin", "loseAndDraw", "loseAndLose"}, data.getHalfFull().toArray(new TeamDataBase[0]));


    }

    /**
     * Walks the layout tree depth-first. Every TextView with a tag gets the value of the
     * TeamDataAvgStat getter named "get" plus the tag, so a tag of "BallPossession" calls
     * getBallPossession() and adds "%". Any failure leaves that view's text empty: no such getter,
     * a null stat object or a null value, since toString then throws.
     */
    void fillAvgStat(LinearLayout ll_group, TeamDataAvgStat teamDataAvgStat) {
        for (int i = 0; i < ll_group.getChildCount(); i++) {
            if (ll_group.getChildAt(i) instanceof LinearLayout) {
                fillAvgStat((LinearLayout) ll_group.getChildAt(i), teamDataAvgStat);
            } else if (ll_group.getChildAt(i) instanceof TextView) {
                TextView textView = (TextView) ll_group.getChildAt(i);
                if (textView.getTag() != null) {
                    try {
                        String attrName = textView.getTag().toString();
                        String attrValue = TeamDataAvgStat.class.getMethod("get"+attrName).invoke(teamDataAvgStat).toString();
                        if(textView.getTag().toString().equals("BallPossession")){
                            attrValue +="%";
                        }
                        textView.setText(attrValue);
                    } catch (Exception e) {
                        textView.setText("");
                    }

                }

            }
        }
    }

    void fillTable(String tableHead, String[] title, String[] attrName, TeamDataBase[] items) {
        // Each table needs exactly three records. Any other count skips the table without adding a
        // view.
        if (items.length != 3) {
            return;
        }
        TeamDataBase tmp = items[0];
        // Rotates the records left by one, so [a, b, c] becomes [b, c, a] and the first record
        // fills the last row.
        items = new TeamDataBase[]{items[1], items[2], tmp};
        if (tableHead.equals(StringChartEncrypt.rang_q_zhi_s) || tableHead.equals(StringChartEncrypt.da_x_zh_sh)) {
            TextView tvTitle = LayoutInflater.from(getContext()).inflate(R.layout.item_team_data_odds_table, null).findViewById(R.id.tv_title);
            if (tvTitle != null)
                tvTitle.setText(StringChartEncrypt.rang_q_zhi_s);
            return;

        }
        View view;
        // Only tables with eight column titles, such as the goal-time and corner tables, use the
        // eight-column layout. The others use the default table layout.
        if (title.length == 8) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_team_data_table_8, null);
        } else {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_team_data_table, null);
        }
        TextView tvTitle = view.findViewById(R.id.tv_title);
        if (tvTitle != null)
            tvTitle.setText(StringChartEncrypt.rang_q_zhi_s);
        ((TextView) view.findViewById(R.id.tv_title)).setText(tableHead);
        LinearLayout talbeView = view.findViewById(R.id.ll_talbe);
        // Child 0 is the header row. For child i > 0, the row shows items[i - 1], so rows 1 to 3
        // get the three rotated records.
        for (int i = 0; i < talbeView.getChildCount(); i++) {
            if (i == 0) {
                LinearLayout tableRow = (LinearLayout) talbeView.getChildAt(i);
                for (int j = 0; j < tableRow.getChildCount(); j++) {
                    // Header cells beyond the given titles keep whatever text the layout gives
                    // them.
                    if (j < title.length) {

                        ((TextView) tableRow.getChildAt(j)).setText(title[j]);
                    }

                }
            } else {
                int recordIndex = i - 1;
                if (items.length > recordIndex) {
                    TeamDataBase record = items[recordIndex];
                    LinearLayout tableRow = (LinearLayout) talbeView.getChildAt(i);
                    for (int j = 0; j < tableRow.getChildCount(); j++) {
                        try {
                            String attrNameTmp = attrName[j];
                            // Upper-cases the first letter to build the getter name, so
                            // "matchSize" becomes "getMatchSize". getDeclaredMethod finds only
                            // methods declared on the record's own class, not inherited ones. A
                            // failed lookup, a null value or an index past attrName ends in the
                            // catch, and that cell keeps its layout text.
                            attrNameTmp = attrNameTmp.substring(0, 1).toUpperCase(Locale.ROOT) + attrNameTmp.substring(1);
                            Method getView;
                            Object attrValue = null;

                            getView = record.getClass().getDeclaredMethod("get" + attrNameTmp);
                            attrValue = getView.invoke(record);
                            if (attrName[j].equals("hostGuestType")) {
                                // The code is compared as text: 1 shows "总", 2 shows "主", and any
                                // other value shows "客".
                                if (attrValue.toString().equals(1 + "")) {
                                    attrValue = "总";
                                } else if (attrValue.toString().equals(2 + "")) {
                                    attrValue = "主";
                                } else {
                                    attrValue = "客";
                                }
                            }
                            if (attrName[j].equals("recentList")) {
                                // The cell is a row of TextViews, one per recent match. Codes 1
                                // and 3 use the win background, 2 and 4 the lose background, and
                                // anything else the draw background. Slots past the array are made
                                // invisible, so four results in six slots hide the last two.
                                int[] resultArray = (int[]) attrValue;
                                LinearLayout recentRow = (LinearLayout) tableRow.getChildAt(j);
                                for (int k = 0; k < recentRow.getChildCount(); k++) {
                                    TextView imageView = (TextView) recentRow.getChildAt(k);
                                    if (k >= resultArray.length) {

                                        imageView.setVisibility(View.INVISIBLE);
                                        continue;

                                    }
                                    if (resultArray[k] == 1) {
                                        imageView.setBackgroundResource(R.drawable.bg_recent_win);
                                        imageView.setText("赢");
                                    } else if (resultArray[k] == 2) {
                                        imageView.setBackgroundResource(R.drawable.bg_recent_lose);
                                        imageView.setText("输");
                                    } else if (resultArray[k] == 3) {
                                        imageView.setBackgroundResource(R.drawable.bg_recent_win);
                                        imageView.setText("大");
                                    } else if (resultArray[k] == 4) {
                                        imageView.setBackgroundResource(R.drawable.bg_recent_lose);
                                        imageView.setText("小");
                                    } else {
                                        imageView.setBackgroundResource(R.drawable.bg_recent_draw);
                                        imageView.setText("走");
                                    }
                                }
                                // Skips the plain setText below, which would cast the
                                // recent-results container to TextView.
                                continue;
                            }

                            ((TextView) tableRow.getChildAt(j)).setText(attrValue.toString());


                        } catch (Exception ignored) {
                        }

                    }
                }
            }


        }
        ((LinearLayout) findViewById(R.id.ll_contains)).addView(view);

    }


    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        // Returns the view found in initView, or null if initView has not run yet.
        return placeholderView;
    }
}
