/*
 * Shows a basketball player's general tab: a header with bio fields and a season stat summary,
 * plus a nested list of career stat rows that the user can switch between two match types. Stats
 * are requested through the player-detail view model and arrive through its careerStats live data,
 * which feeds both the summary fields and the nested list. Player bio is pushed in from outside
 * through bindPlayerInfo, which needs the header views that initView sets up. The outer list's
 * adapter carries only the header, and all stat rows live in the nested list inside that header.
 */
package com.fennovik.android1.score.ui.detail.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.baselib.api.data.BasketBallPlayerCareerStat;
import com.fennovik.android1.baselib.api.data.BasketBallPlayerInfo;
import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.ui.detail.adapter.BasketBallPlayerCareerStatAadapter;
import com.fennovik.android1.score.ui.match.score.presenter.BasketBallPlayerDetailVM;
import com.fennovik.android1.score.utils.Constants;

import java.util.List;

public class BasketballPlayerGernalFragment extends BaseRefreshFragment {
    private RecyclerView listView;


    private String playerId;
    private String teamId;

    private BasketBallPlayerDetailVM playerDetailVM;

    private ImageView teamLogoView;
    private ImageView countryLogoView;
    private TextView birthdayView;
    private TextView bodyHeightView;
    private TextView rankView;
    private TextView salaryView;
    private TextView leagueNameView;
    private TextView pointsView;
    private TextView reboundsView;
    private TextView assistsView;
    private TextView blocksView;
    private TextView stealsView;
    private TextView turnoversView;
    private TextView personalFoulsView;
    private TextView playerTimeView;
    private TextView matchType0View;
    private TextView matchType1View;
    private RecyclerView matchListView;

    private BasketBallPlayerCareerStatAadapter careerStatAdapter;

    /**
     * Match type sent to loadCareerStats: 1 for the first tab and 2 for the second. It starts at 1
     * to match the switchTab(true) call in initHeaderView.
     */
    private int selectedType = 1;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_basketball_player_general;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        if (getArguments() != null) {
            // Both ids stay null when no arguments were set; newInstance is the path that fills
            // them.
            playerId = getArguments().getString("playerId");
            teamId = getArguments().getString("teamId");
        }
    }

    /**
     * Stores the two ids under the keys that getIntentData reads back. teamId is later parsed as
     * an int for the club link.
     */
    public static BasketballPlayerGernalFragment newInstance(String playerId, String teamId) {
        Bundle bundle = new Bundle();
        bundle.putString("playerId", playerId);
        bundle.putString("teamId", teamId);
        BasketballPlayerGernalFragment fragment = new BasketballPlayerGernalFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void initVM() {
        super.initVM();
        playerDetailVM = getViewModel(BasketBallPlayerDetailVM.class);
    }

    @Override
    protected void initView() {
        listView = (RecyclerView) findViewById(R.id.rv_list);
        initHeaderView();
    }

    @Override
    protected void initData() {
        // The first load uses the default type 1 and shows no loading dialog, unlike the tab
        // clicks.
        playerDetailVM.loadCareerStats(playerId, true, selectedType);
    }

    private void initHeaderView() {
        // Inflated with no parent, so the header joins the screen only through addHeaderView
        // below.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_basketball_player_general, null);

        teamLogoView = headerView.findViewById(R.id.iv_team_logo);
        countryLogoView = headerView.findViewById(R.id.iv_country_logo);
        birthdayView = headerView.findViewById(R.id.tv_birdday);
        bodyHeightView = headerView.findViewById(R.id.tv_body_height);
        rankView = headerView.findViewById(R.id.tv_rank);
        salaryView = headerView.findViewById(R.id.tv_salary);
        leagueNameView = headerView.findViewById(R.id.tv_league_name);
        pointsView = headerView.findViewById(R.id.tv_points);
        reboundsView = headerView.findViewById(R.id.tv_rebounds);
        assistsView = headerView.findViewById(R.id.tv_assists);
        blocksView = headerView.findViewById(R.id.tv_blocks);
        stealsView = headerView.findViewById(R.id.tv_steals);
        turnoversView = headerView.findViewById(R.id.tv_turnovers);
        personalFoulsView = headerView.findViewById(R.id.tv_personalFouls);
        playerTimeView = headerView.findViewById(R.id.tv_playerTime);
        matchType0View = headerView.findViewById(R.id.tv_match_type_0);
        matchType1View = headerView.findViewById(R.id.tv_match_type_1);
        matchListView = headerView.findViewById(R.id.rv_match_list);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        matchListView.setLayoutManager(new LinearLayoutManager(getContext()));
        // This outer adapter gets no data here and only hosts the header, so the whole screen
        // scrolls as one list while the stat rows live in the nested matchListView.
        BaseQuickAdapter<BasketBallPlayerCareerStat, BaseViewHolder> adapter = new BasketBallPlayerCareerStatAadapter(true);
        adapter.addHeaderView(headerView);
        listView.setAdapter(adapter);

        // The nested list's adapter is kept in a field because bindEvent feeds it the career
        // stats.
        careerStatAdapter = new BasketBallPlayerCareerStatAadapter(true);
        matchListView.setAdapter(careerStatAdapter);
        // Paints the first tab as selected, matching the starting selectedType of 1.
        switchTab(true);
        headerView.findViewById(R.id.ll_club).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the team detail route for basketball. teamId has to be numeric text for
                // Integer.parseInt.
                ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity")
                        .withInt("sportId", Constants.SportType.BASKETBALL)
                        .withInt("teamId", Integer.parseInt(teamId))
                        .navigation(mContext);
            }
        });
        headerView.findViewById(R.id.ll_belong_contry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity")
                        .withInt("sportId", Constants.SportType.BASKETBALL)
                        .withInt("teamId", Integer.parseInt(teamId))
                        .navigation(mContext);
            }
        });
    }

    @Override
    protected void bindEvent() {
        // Both outcomes hide the dialog shown by a tab click, and both reset or refill the summary
        // and the nested list together.
        playerDetailVM.careerStats.observe(this, new LiveDataObserver<List<BasketBallPlayerCareerStat>>() {
            @Override
            public void onError(int code, String errorMessage) {
                super.onError(code, errorMessage);
                hideDialogLoading();
                // On error the nested list empties and the summary fields fall back to dashes.
                careerStatAdapter.setNewData(null);
                bindCareerStat(null);
            }

            @Override
            public void onSuccess(List<BasketBallPlayerCareerStat> careerStats) {
                hideDialogLoading();
                if (careerStats != null && careerStats.size() > 0) {
                    // The summary binds the first record before the title row is inserted; doing
                    // it afterwards would bind the title object instead of real data.
                    bindCareerStat(careerStats.get(0));

                    // Title row shown above the stats rows
                    BasketBallPlayerCareerStat stat = new BasketBallPlayerCareerStat();
                    stat.itemType = 1;

                    // Inserts into the received list itself, so two records reach the adapter as
                    // three rows: the title row, the first record, then the second.
                    careerStats.add(0, stat);
                    careerStatAdapter.setNewData(careerStats);
                } else {
                    careerStatAdapter.setNewData(null);
                    bindCareerStat(null);
                }
            }
        });
        matchType0View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the tab that is already selected does nothing, so no duplicate request
                // is made.
                if (selectedType == 1) {
                    return;
                }
                selectedType = 1;
                switchTab(true);
                showDialogLoading();
                playerDetailVM.loadCareerStats(playerId, true, selectedType);
            }
        });
        matchType1View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedType == 2) {
                    return;
                }
                // Type 2 belongs to the second tab. The state, the look and the request are
                // updated in that order, and the observer hides the loading dialog again.
                selectedType = 2;
                switchTab(false);
                showDialogLoading();
                playerDetailVM.loadCareerStats(playerId, true, selectedType);
            }
        });
    }

    @Override
    protected void processClick(View v) {

    }

    /**
     * Called from outside with player info. A null info leaves every field as it was, and the
     * views exist only after initHeaderView has run.
     */
    public void bindPlayerInfo(BasketBallPlayerInfo info) {
        if (info != null) {
            ImgLoadUtil.loadMipmapImage(getContext(), info.teamLogo, teamLogoView);
            ImgLoadUtil.loadImage(getContext(), info.countryLogo, countryLogoView);
            birthdayView.setText(TextUtils.isEmpty(info.birthdate) ? "-" : info.birthdate);
            bodyHeightView.setText(info.getBodyHeightOrBodyWeight());
            // A draft pick of 0 is shown as a dash; a pick of 5 shows "5".
            rankView.setText(info.draftPick == 0 ? "-" : (info.draftPick + ""));
            salaryView.setText(info.getSalary());
        }

    }

    /**
     * Fills the summary row. Empty text fields show a dash, and a null stat resets every field to
     * a dash with a blank league title.
     */
    private void bindCareerStat(BasketBallPlayerCareerStat stat) {
        if (stat != null) {
            pointsView.setText(TextUtils.isEmpty(stat.points) ? "-" : stat.points);
            reboundsView.setText(TextUtils.isEmpty(stat.rebounds) ? "-" : stat.rebounds);
            assistsView.setText(TextUtils.isEmpty(stat.assists) ? "-" : stat.assists);
            blocksView.setText(TextUtils.isEmpty(stat.blocks) ? "-" : stat.blocks);
            stealsView.setText(TextUtils.isEmpty(stat.steals) ? "-" : stat.steals);
            turnoversView.setText(TextUtils.isEmpty(stat.turnovers) ? "-" : stat.turnovers);
            personalFoulsView.setText(TextUtils.isEmpty(stat.personalFouls) ? "-" : stat.personalFouls);
            // Play time is a float, so 0F shows a dash and 31.5F shows "31.5".
            playerTimeView.setText(stat.playerTime == 0F ? "-" : (stat.playerTime + ""));
            // The season name gets a fixed suffix; without a season name the title stays empty.
            leagueNameView.setText(!TextUtils.isEmpty(stat.seasonName) ? stat.seasonName + "赛季数据概况" : "");
        } else {
            pointsView.setText("-");
            reboundsView.setText("-");
            assistsView.setText("-");
            blocksView.setText("-");
            stealsView.setText("-");
            turnoversView.setText("-");
            personalFoulsView.setText("-");
            playerTimeView.setText("-");
            leagueNameView.setText("");
        }
    }

    /**
     * Only one tab at a time gets the selected background and the theme text color. A resource id
     * of 0 clears the other tab's background.
     */
    private void switchTab(boolean isTab0Selected) {
        matchType0View.setBackgroundResource(isTab0Selected ? R.drawable.bg_match_type_selected : 0);
        matchType1View.setBackgroundResource(!isTab0Selected ? R.drawable.bg_match_type_selected : 0);
        matchType0View.setTextColor(SkinCompatResources.c(getContext(), isTab0Selected ? R.color.color_theme_color : R.color.color_skin_mine_tip_msg));
        matchType1View.setTextColor(SkinCompatResources.c(!isTab0Selected ? getContext() : getContext(), !isTab0Selected ? R.color.color_theme_color : R.color.color_skin_mine_tip_msg));
    }

}
