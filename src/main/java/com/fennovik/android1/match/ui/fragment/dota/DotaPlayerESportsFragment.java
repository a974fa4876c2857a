/*
 * Shows a DOTA2 match's player comparison, one tab per team position, with the host-side and
 * away-side player's stats side by side. getIntentData reads the MatchInfo, initView builds the
 * list and its versus header, and requestData asks DotaDetailVM for players by match, host and
 * away id. The playerResults observer caches the response in playerResList, rebuilds the tabs and
 * renders the entry at selectedIndex through showPlayers and updatePercents; tab clicks re-render
 * from that cache without a new request. matchInfo must be set before initHeaderView and
 * requestData run, since both read it.
 */
package com.fennovik.android1.match.ui.fragment.dota;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.baselib.data.MatchEnum;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.data.bean.MatchInfo;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.common.utils.ErrorUtil;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.manager.VibratorManager;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.base.BaseRefreshESportsFragment;
import com.fennovik.android1.match.model.OptionPercent;
import com.fennovik.android1.match.model.dota.DotaPlayer;
import com.fennovik.android1.match.model.dota.DotaPlayerRes;
import com.fennovik.android1.match.ui.adapter.OutsPercentListRcvAdapter;
import com.fennovik.android1.match.vm.dota.DotaDetailVM;
import com.fennovik.android1.utils.NumUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 电竞app 赛事详情 DOTA2 选手数据
 */
@Route(path = "/MATCH/DotaPlayerESportsFragment")
public class DotaPlayerESportsFragment extends BaseRefreshESportsFragment {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private PlaceholderView placeholderView;

    private DotaDetailVM viewModel;
    //赛事信息
    private MatchInfo matchInfo;

    /**
     * Last non-empty response, one entry per position; tab index i and selectedIndex both index
     * straight into it because updateTabs builds titles in the same order.
     */
    private final List<DotaPlayerRes> playerResList = new ArrayList<>();
    private OutsPercentListRcvAdapter adapter;
    /**
     * This same list instance is handed to the adapter, so it is cleared and refilled in place and
     * followed by notifyDataSetChanged instead of being replaced.
     */
    private final List<OptionPercent> percents = new ArrayList<>();
    private final List<String> tabTitles = new ArrayList<>();
    private SlidingTabLayout tabLayout;
    /**
     * Shown in place of the recycler when the selected position has no players.
     */
    private PlaceholderView subPlaceholderView;

    private TextView leftPlayerName;
    private ImageView leftAvatar;
    private TextView rightPlayerName;
    private ImageView rightAvatar;
    /**
     * Index of the chosen tab; it survives refreshes unless the new list is too short.
     */
    private int selectedIndex = 0;

    public static DotaPlayerESportsFragment newInstance(MatchInfo matchInfo) {
        DotaPlayerESportsFragment fragment = new DotaPlayerESportsFragment();
        Bundle args = new Bundle();
        // The key must match the one getIntentData reads back.
        args.putParcelable("MATCH_INFO", matchInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void getIntentData() {
        Bundle arguments = getArguments();
        // Without arguments matchInfo stays null; with arguments but no parcelable an empty
        // MatchInfo is used so later getters have an object to call.
        if (arguments == null) {
            return;
        }
        matchInfo = arguments.getParcelable("MATCH_INFO");
        if (matchInfo == null) {
            matchInfo = new MatchInfo();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dota_player;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        // Also reached from the error retry button, so a retry shows the full-page loading state
        // again.
        showPageLoading();
        requestData();
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(DotaDetailVM.class);
    }

    @Override
    protected void initView() {
        recyclerView    = findView(R.id.rcv_recycler);
        refreshLayout   = findView(R.id.srl_refresh);
        placeholderView = findView(R.id.pv_placeholder);
        tabLayout       = findView(R.id.stl_tabLayout);
        subPlaceholderView = findView(R.id.pv_placeholder_sub);

        // initRecyclerView has to run before initHeaderView, because the header is attached to the
        // adapter it creates.
        initRefreshLayout();
        initRecyclerView();
        initHeaderView();
        setLoadMoreEnabled(false);
        refreshLayout.setBackgroundColor(SkinCompatResources.getColor(refreshLayout.getContext(), R.color.skin_white_transparent));
    }

    @Override
    protected void loadOnResume() {
        // Re-requests on resume; the result arrives through the same playerResults observer and
        // keeps the current tab when it still fits.
        requestData();
    }

    private void initRecyclerView() {
        adapter = new OutsPercentListRcvAdapter(percents);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void requestData() {
        // Nothing is returned here; the players arrive asynchronously through
        // viewModel.playerResults.
        viewModel.loadPlayers(matchInfo.getMatchId(), matchInfo.getHostId(), matchInfo.getAwayId());
    }

    private void initHeaderView() {
        // The header is an adapter header, so it scrolls with the stat rows; team logos and names
        // are set once from matchInfo, while the avatar and name views are kept in fields for
        // showPlayers to fill per tab.
        View headerView = View.inflate(getContext(), R.layout.header_player_versus, null);
        adapter.addHeaderView(headerView);

        ImageView ivHostLogo = headerView.findViewById(R.id.iv_left_team_logo);
        TextView tvHostName = headerView.findViewById(R.id.tv_left_team_name);

        ImageView ivAwayLogo = headerView.findViewById(R.id.iv_right_team_logo);
        TextView tvAwayName  = headerView.findViewById(R.id.tv_right_team_name);

        leftAvatar = headerView.findViewById(R.id.iv_left_avatar);
        leftPlayerName = headerView.findViewById(R.id.tv_left_player_name);

        rightAvatar = headerView.findViewById(R.id.iv_right_avatar);
        rightPlayerName = headerView.findViewById(R.id.tv_right_player_name);


        TextView tv_center_0 = headerView.findViewById(R.id.tv_center_0);
        tv_center_0.setVisibility(View.GONE);

        ImgLoadUtil.loadIconImage(getContext(), matchInfo.getHostLogo(), ivHostLogo);
        tvHostName.setText(matchInfo.getHostName());
        ImgLoadUtil.loadIconImage(getContext(), matchInfo.getAwayLogo(), ivAwayLogo);
        tvAwayName.setText(matchInfo.getAwayName());

    }

    @Override
    protected void observeViewModel() {
        viewModel.playerResults.observe(this, new LiveDataObserver<List<DotaPlayerRes>>() {
            @Override
            public void onSuccess(List<DotaPlayerRes> data) {
                // Success and error both end the pull-to-refresh, so the spinner stops whichever
                // way the request ends.
                finishRefresh();
                hidePageLoading();
                if (data == null || data.isEmpty()) {
                    // On an empty result playerResList keeps its previous contents, but the tab
                    // bar is hidden so no tab can select from it.
                    showPageEmpty();
                    tabLayout.setVisibility(View.GONE);
                }else{
                    tabLayout.setVisibility(View.VISIBLE);
                    playerResList.clear();
                    playerResList.addAll(data);
                    updateTabs(playerResList);
                    // selectedIndex is kept unless it no longer fits the list, so a refresh keeps
                    // showing the tab that was chosen before it.
                    if (selectedIndex >= playerResList.size()) {
                        selectedIndex = 0;
                        tabLayout.setCurrentTab(0);
                    }
                    showPlayers(playerResList.get(selectedIndex));
                    updatePercents(playerResList.get(selectedIndex));
                }
            }

            @Override
            public void onError(int code, @Nullable String msg) {
                finishRefresh();
                showPageError(ErrorUtil.orDefaultMessage(msg));
            }
        });
    }

    private void onRetryClick(View v) {
        initData();
    }

    @Override
    protected void bindListeners() {
        // Retry reruns initData, showing the loading page and requesting again.
        placeholderView.setPageErrorRetryListener(v -> onRetryClick(v));
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                // Selecting a tab updates only the header players and stat rows from the cached
                // list; no request is made.
                VibratorManager.INSTANCE.vibrate();
                selectedIndex = i;
                showPlayers(playerResList.get(selectedIndex));
                updatePercents(playerResList.get(selectedIndex));
            }

            @Override
            public void onTabReselect(int i) {

            }
        });
    }

    @Override
    protected void observeEvent() {

    }


    /**
     * 更新数据
     */
    private void updatePercents(DotaPlayerRes playerRes) {
        // Guards calls made before initRecyclerView has created the adapter.
        if (adapter == null) {
            return;
        }
        percents.clear();
        percents.addAll(buildOptionPercents(playerRes));
        adapter.notifyDataSetChanged();
    }


    private List<OptionPercent> buildOptionPercents(DotaPlayerRes playerRes) {
        // A fresh local list shadows the field; updatePercents copies it into the field
        // afterwards.
        List<OptionPercent> percents = new ArrayList<>();
        if (playerRes == null) {
            return percents;
        }
        List<DotaPlayer> players = playerRes.getPlayers();
        if (players == null || players.isEmpty()) {
            return percents;
        }
        // 获取 左右两个选手的数据
        DotaPlayer leftPlayer = null;
        DotaPlayer rightPlayer = null;
        // A player with side 1 goes left, any other side value goes right; if two players share a
        // side the later one wins.
        for (DotaPlayer player : players) {
            if (player.getSide() == 1) {
                leftPlayer = player;
            }else{
                rightPlayer = player;
            }
        }
        // A missing side becomes an empty DotaPlayer, so each row still has both values to show.
        if (leftPlayer == null) {
            leftPlayer = new DotaPlayer();
        }
        if (rightPlayer == null) {
            rightPlayer = new DotaPlayer();
        }
        if (adapter != null) {
            // Configures the adapter for DOTA each time rows are built, before they are displayed.
            adapter.setGameConfig(MatchEnum.DOTA.code,1,2);
        }

        // 构造数据
        // 平均击杀
        percents.add(new OptionPercent("平均击杀", String.valueOf(leftPlayer.getKpr()), String.valueOf(rightPlayer.getKpr())));
        // 平均阵亡
        percents.add(new OptionPercent("平均阵亡", String.valueOf(leftPlayer.getDpr()), String.valueOf(rightPlayer.getDpr())));
        // xpm
        percents.add(new OptionPercent("XPM", String.valueOf(leftPlayer.getXpm()), String.valueOf(rightPlayer.getXpm())));
        // GPM
        percents.add(new OptionPercent("GPM", String.valueOf(leftPlayer.getGpm()), String.valueOf(rightPlayer.getGpm())));
        // 平均正补
        percents.add(new OptionPercent("平均正补", String.valueOf(leftPlayer.getSoldier()), String.valueOf(rightPlayer.getSoldier())));
        // 平均反补
        percents.add(new OptionPercent("平均反补", String.valueOf(leftPlayer.getSelfSoldier()), String.valueOf(rightPlayer.getSelfSoldier())));
        // KDA
        percents.add(new OptionPercent("KDA", String.valueOf(leftPlayer.getKda()), String.valueOf(rightPlayer.getKda())));
        // 团队经济占比
        percents.add(new OptionPercent("团队经济占比", String.valueOf(leftPlayer.getGoldPer()), String.valueOf(rightPlayer.getGoldPer())));
        // 经济伤害转化率
        percents.add(new OptionPercent("经济伤害转化率", String.valueOf(leftPlayer.getGoldDamageRate()), String.valueOf(rightPlayer.getGoldDamageRate())));
        // 补刀经济占比
        percents.add(new OptionPercent("补刀经济占比", String.valueOf(leftPlayer.getSoldierGoldPer()), String.valueOf(rightPlayer.getSoldierGoldPer())));
        // 发育得分
        percents.add(new OptionPercent("发育得分", String.valueOf(leftPlayer.getGrowthScore()), String.valueOf(rightPlayer.getGrowthScore())));
        // 参战得分
        percents.add(new OptionPercent("参战得分", String.valueOf(leftPlayer.getWarScore()), String.valueOf(rightPlayer.getWarScore())));
        // 推进得分
        percents.add(new OptionPercent("推进得分", String.valueOf(leftPlayer.getPushOnsScore()), String.valueOf(rightPlayer.getPushOnsScore())));
        // 生存得分
        percents.add(new OptionPercent("生存得分", String.valueOf(leftPlayer.getAliveScore()), String.valueOf(rightPlayer.getAliveScore())));
        // 输出得分
        percents.add(new OptionPercent("输出得分", String.valueOf(leftPlayer.getDamageScore()), String.valueOf(rightPlayer.getDamageScore())));
        // 参战率
        percents.add(new OptionPercent("参战率", String.valueOf(leftPlayer.getWarRate()), String.valueOf(rightPlayer.getWarRate())));
        // 先手次数
        percents.add(new OptionPercent("先手次数", String.valueOf(leftPlayer.getActiveNum()), String.valueOf(rightPlayer.getActiveNum())));
        // 团队承受伤害占比
        percents.add(new OptionPercent("团队承受伤害占比", String.valueOf(leftPlayer.getTeamBearDamageRate()), String.valueOf(rightPlayer.getTeamBearDamageRate())));
        // 对线期英雄伤害
        percents.add(new OptionPercent("对线期英雄伤害", String.valueOf(leftPlayer.getBattleDamage()), String.valueOf(rightPlayer.getBattleDamage())));
        // 囤野数
        percents.add(new OptionPercent("囤野数", String.valueOf(leftPlayer.getJungleNum()), String.valueOf(rightPlayer.getJungleNum())));
        // 辅助道具购买
        percents.add(new OptionPercent("辅助道具购买", String.valueOf(leftPlayer.getProp()), String.valueOf(rightPlayer.getProp())));
        // 排眼数
        percents.add(new OptionPercent("排眼数", String.valueOf(leftPlayer.getClearEyes()), String.valueOf(rightPlayer.getClearEyes())));


        // 过滤 百分比 均为 0 的
        for (int i = percents.size() - 1; i >= 0; i--) {
            OptionPercent percent = percents.get(i);
            if (StringParser.parseFloat(percent.getPercentA()) == 0f && StringParser.parseFloat(percent.getPercentB()) == 0f) {
                percents.remove(i);
            }
        }
        return percents;
    }


    private void updateTabs(List<DotaPlayerRes> playerResList) {
        tabTitles.clear();
        for (DotaPlayerRes dotaPlayerRes : playerResList) {
            // Each title is the position number converted by NumUtil.numToChinese followed by a
            // fixed suffix.
            tabTitles.add(NumUtil.numToChinese(dotaPlayerRes.getPosition()) + "号位");
        }
        // Five or fewer tabs share the bar width equally; six or more are sized by their own
        // content.
        if (tabTitles.size() <= 5) {
            tabLayout.setTabSpaceEqual(true);
        }else{
            tabLayout.setTabSpaceEqual(false);
        }
        tabLayout.setTitles(tabTitles);
    }

    private void showPlayers(DotaPlayerRes playerRes) {
        if (playerRes == null) {
            return;
        }
        List<DotaPlayer> players = playerRes.getPlayers();
        if (players == null || players.isEmpty()) {
            // The stat list and its header are hidden together here; updatePercents still runs
            // afterwards and clears the rows, since buildOptionPercents returns an empty list for
            // no players.
            subPlaceholderView.showEmpty("暂无比赛数据");
            recyclerView.setVisibility(View.GONE);
            return;
        }
        recyclerView.setVisibility(View.VISIBLE);
        subPlaceholderView.hide();
        DotaPlayer leftPlayer = null;
        DotaPlayer rightPlayer = null;
        // Uses the same side split as buildOptionPercents, so the header players always match the
        // stat columns.
        for (DotaPlayer player : players) {
            if (player.getSide() == 1) {
                leftPlayer = player;
            }else{
                rightPlayer = player;
            }
        }
        if (leftPlayer == null) {
            leftPlayer = new DotaPlayer();
        }
        if (rightPlayer == null) {
            rightPlayer = new DotaPlayer();
        }
        // 设置头像
        ImgLoadUtil.loadEmptyImage(getContext(), leftPlayer.getPlayerPicUrl(), leftAvatar);
        leftPlayerName.setText(leftPlayer.getPlayerName());
        ImgLoadUtil.loadEmptyImage(getContext(), rightPlayer.getPlayerPicUrl(), rightAvatar);
        rightPlayerName.setText(rightPlayer.getPlayerName());
    }

}
