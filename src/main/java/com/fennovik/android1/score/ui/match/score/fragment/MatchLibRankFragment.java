/*
 * Shows a season's team rankings in one of two modes, a player-value list and a FIFA-style points
 * list, switched by two tabs. Loading runs as a chain: loadData or a season-select event asks the
 * view model for extend data, that observer labels the country tab and requests both rank lists,
 * and each rank observer sets a flag and calls refreshList. refreshList rebuilds every adapter row
 * from the cached lists only once both flags are set. Tab clicks and sort taps in the adapter
 * change the shared rankType, sortIndex and sortOrder fields and re-run refreshList without
 * reloading anything.
 */
package com.fennovik.android1.score.ui.match.score.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.api.data.MatchLibRankData;
import com.fennovik.android1.baselib.api.data.MatchLibRankDataModel;
import com.fennovik.android1.baselib.api.data.MatchLibSeason;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseRefreshIntervalFragment;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.manager.VibratorManager;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.ui.match.score.activity.MatchLibDetailActivity;
import com.fennovik.android1.score.ui.match.score.adapter.MatchLibRankAdapter;
import com.fennovik.android1.score.ui.match.score.presenter.MatchLibRankVM;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class MatchLibRankFragment extends BaseRefreshIntervalFragment {

    MatchLibRankAdapter adapter;
    RecyclerView recyclerView;
    TextView countryTab;
    TextView playerTab;
    PlaceholderView placeholderView;
    MatchLibRankVM viewModel;
    private String seasonId;
    /**
     * Mode switch: 1 builds player-rank rows, 2 builds FIFA-rank rows; it is also copied into the
     * footer row as its page index.
     */
    private int rankType = 1;
    /**
     * Column sortAndIndex parses for ordering: 0 reads value1, 1 value2, 2 value3; any other value
     * gives every row an order of -0.
     */
    int sortIndex = 1;
    /**
     * Sort direction: 2 is descending, 3 ascending, and any other value keeps the rows in the
     * order the server sent them.
     */
    int sortOrder = 2;
    /**
     * Set in newInstance and read again from the arguments in initView, because the arguments
     * bundle survives fragment recreation but the field does not.
     */
    private int sportType;

    /**
     * Visible only when both rank lists have rows.
     */
    private LinearLayout headerLayout;

    /**
     * Swaps the two tabs' looks, selects rankType 2 and resets sorting to column 0 descending,
     * then rebuilds from cached data without a network call.
     */
    private void onCountryTabClick(View view) {
        VibratorManager.INSTANCE.vibrate();
        countryTab.setBackground(SkinCompatResources.g(mContext, R.drawable.b_q));
        countryTab.setTextColor(Color.parseColor("#ffffff"));
        playerTab.setBackground(SkinCompatResources.g(mContext, R.drawable.b_h));
        playerTab.setTextColor(Color.parseColor("#959db0"));
        rankType = 2;
        sortIndex = 0;
        sortOrder = 2;
        refreshList();
    }

    /**
     * Mirror of onCountryTabClick for rankType 1, with the same sort reset.
     */
    private void onPlayerTabClick(View view) {
        VibratorManager.INSTANCE.vibrate();
        playerTab.setBackground(SkinCompatResources.g(mContext, R.drawable.b_q));
        playerTab.setTextColor(Color.parseColor("#ffffff"));
        countryTab.setBackground(SkinCompatResources.g(mContext, R.drawable.b_h));
        countryTab.setTextColor(Color.parseColor("#959db0"));
        rankType = 1;
        sortIndex = 0;
        sortOrder = 2;
        refreshList();
    }

    /**
     * If the extend data is null, loading ends on the empty page and neither rank list is
     * requested, so refreshList is not reached from this path.
     */
    private void onRankInfoChanged(LiveDataResult res) {
        if (viewModel.extendLiveData.getData() == null) {
            hidePageLoading();
            showPageEmpty("暂无数据");
            return;
        }
        // An isCountry of 1 picks the national-team label; every other value picks the club label.
        if (viewModel.extendLiveData.getData().getIsCountry() == 1) {
            countryTab.setText("FIFA国家队排名");
            adapter.setRankingName("FIFA国家队排名");
        } else {
            countryTab.setText("世界俱乐部排名");
            adapter.setRankingName("世界俱乐部排名");
        }
        viewModel.loadPlayerRanks();
        viewModel.loadFifaRanks();
    }

    /**
     * Sets the loading flag; rows are only built once onPlayerRankChanged has also set the refresh
     * flag, so the two lists can arrive in either order.
     */
    private void onCountryRankChanged(LiveDataResult res) {
        hidePageLoading();
        viewModel.setLoadingFlag(true);
        refreshList();
    }

    private void onPlayerRankChanged(LiveDataResult res) {
        hidePageLoading();
        viewModel.setRefreshFlag(true);
        refreshList();
    }

    /**
     * Clears the adapter first, so if either flag is still unset the list stays blank instead of
     * showing stale rows.
     */
    protected void refreshList() {
        List<MatchLibRankDataModel> adapterData = new LinkedList<>();
        adapter.setNewData(adapterData);

        if (viewModel.getLoadingFlag() && viewModel.getRefreshFlag()) {
            List<MatchLibRankData.PlayerRank> playerRankData = viewModel.playerRankLiveData.getData();
            List<MatchLibRankData.FifaRank> fifaRankData = viewModel.fifaRankLiveData.getData();
            // A null list is treated as empty, so the checks below never see null.
            if (playerRankData == null) {
                playerRankData = new ArrayList<>();
            }
            if (fifaRankData == null) {
                fifaRankData = new ArrayList<>();
            }
            // With both lists empty the header is hidden and the empty page shown, whatever tab is
            // selected.
            if (playerRankData.size() == 0 && fifaRankData.size() == 0) {
                headerLayout.setVisibility(View.GONE);
                showPageEmpty("暂无数据");
                return;
            }
            if (playerRankData.size() > 0 && fifaRankData.size() > 0) {
                headerLayout.setVisibility(View.VISIBLE);
            } else {
                headerLayout.setVisibility(View.GONE);
            }

            //deal player rank data
            if (rankType == 1 && playerRankData.size() > 0) {
                // Player rows are built only when the player tab is active and its list is
                // non-empty.
                playerTab.setSelected(true);
                countryTab.setSelected(false);

                // Header row of type 1 carries the current sort column and direction to the
                // adapter.
                MatchLibRankDataModel headerModel = new MatchLibRankDataModel();
                headerModel.setItemType(1);
                headerModel.setStatausIndex(sortIndex);
                headerModel.setStatausValue(sortOrder);
                adapterData.add(headerModel);

                List<MatchLibRankDataModel> playerDataSource = new LinkedList<>();
                for (int i = 0; i < playerRankData.size(); i++) {
                    MatchLibRankDataModel item = new MatchLibRankDataModel();
                    item.setIndex(playerRankData.get(i).rank);
                    item.setTeamId(playerRankData.get(i).teamId);
                    item.setLogo(playerRankData.get(i).teamLogo);
                    item.setName(playerRankData.get(i).teamName);
                    item.setValue1(playerRankData.get(i).playerNum + "");
                    // Number and unit are joined into one string, for example 12.5 and "m€" give
                    // "12.5m€", which sortAndIndex later parses back by its unit.
                    item.setValue2(playerRankData.get(i).totalValue + playerRankData.get(i).totalValueUnit);
                    item.setValue3(playerRankData.get(i).avgValue + playerRankData.get(i).avgValueUnit);
                    // Type 3 marks a data row in both modes; only player rows get a sport id.
                    item.setItemType(3);
                    item.setSportId(sportType);
                    playerDataSource.add(item);
                }
                adapterData.addAll(sortAndIndex(playerDataSource));

                // Type 4 is the footer row closing each list.
                MatchLibRankDataModel scoreModel = new MatchLibRankDataModel();
                scoreModel.setItemType(4);
                scoreModel.setPageIndex(rankType);
                adapterData.add(scoreModel);
            }
            //deal fifa rank data
            if ((rankType == 2 && fifaRankData.size() > 0) || (rankType == 1 && playerRankData.size() == 0 && fifaRankData.size() > 0)) {
                // This branch also runs on the player tab when the player list is empty but the
                // FIFA list is not, so it falls back to FIFA rows and marks the country tab
                // selected; the two branches never both run.
                countryTab.setSelected(true);
                playerTab.setSelected(false);
                //set item headerModel
                MatchLibRankDataModel headerModel = new MatchLibRankDataModel();
                headerModel.setItemType(2);
                headerModel.setStatausIndex(sortIndex);
                headerModel.setStatausValue(sortOrder);
                adapterData.add(headerModel);

                List<MatchLibRankDataModel> fifaDataSource = new LinkedList<>();
                for (int i = 0; i < fifaRankData.size(); i++) {
                    MatchLibRankDataModel item = new MatchLibRankDataModel();
                    item.setIndex(fifaRankData.get(i).rank);
                    item.setTeamId(fifaRankData.get(i).teamId);
                    item.setLogo(fifaRankData.get(i).teamLogo);
                    item.setName(fifaRankData.get(i).teamName);
                    item.setValue1(fifaRankData.get(i).point + "");
                    item.setValue2(fifaRankData.get(i).prePoint + "");
                    item.setValue3(fifaRankData.get(i).rankChange + "");
                    // value3 keeps the raw rank change as text; positive, negative and zero
                    // changes each get their own colour.
                    if (fifaRankData.get(i).rankChange > 0) {
                        item.setValue3Color(R.color.color_ff6060);
                    } else if (fifaRankData.get(i).rankChange < 0) {
                        item.setValue3Color(R.color.color_16a854);
                    } else if (fifaRankData.get(i).rankChange == 0) {
                        item.setValue3Color(R.color.color_666666);
                    }
                    item.setItemType(3);
                    fifaDataSource.add(item);
                }
                adapterData.addAll(sortAndIndex(fifaDataSource));

                //set score config
                MatchLibRankDataModel scoreModel = new MatchLibRankDataModel();
                scoreModel.setItemType(4);
                scoreModel.setIsCountry(viewModel.extendLiveData.getData().getIsCountry());
                scoreModel.setPageIndex(rankType);
                adapterData.add(scoreModel);
            }
            // Pushes the filled list; the earlier call only cleared the view.
            adapter.setNewData(adapterData);
        }
    }

    /**
     * Gives each row a numeric order from the column picked by sortIndex, sorts the list in place,
     * then renumbers it from 1, replacing the server rank set earlier via setIndex.
     */
    List<MatchLibRankDataModel> sortAndIndex(List<MatchLibRankDataModel> datas) {
        for (int i = 0; i < datas.size(); i++) {
            try {
                String key = "";
                if (sortIndex == 0) {
                    key = datas.get(i).getValue1();
                }
                if (sortIndex == 1) {
                    key = datas.get(i).getValue2();
                }
                if (sortIndex == 2) {
                    key = datas.get(i).getValue3();
                }
                // Empty or "-" keys sort as -0 and the column text is normalised to "-".
                if (!TextUtils.isEmpty(key) && !key.equals("-")) {
                    // A score key "a:b" orders by the sum, for example "3:2" gives 5.
                    if (key.contains(":")) {//战绩
                        datas.get(i).setOrder(Float.parseFloat(key.split(":")[0]) + Float.parseFloat(key.split(":")[1]));
                    } else if (key.contains("b€")) {
                        datas.get(i).setOrder(Float.parseFloat(key.replace("b€", "")) * 1000);
                    } else if (key.contains("m€")) {//百万
                        datas.get(i).setOrder(Float.parseFloat(key.replace("m€", "")));
                    } else if (key.contains("€")) {
                        datas.get(i).setOrder(Float.parseFloat(key.replace("€", "")) / 1000);
                    } else {
                        datas.get(i).setOrder(Float.parseFloat(key));
                    }
                } else {//为空默认-0
                    datas.get(i).setOrder(-0F);
                    if (sortIndex == 0) {
                        datas.get(i).setValue1("-");
                    }
                    if (sortIndex == 1) {
                        datas.get(i).setValue2("-");
                    }
                    if (sortIndex == 2) {
                        datas.get(i).setValue3("-");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Collections.sort is stable, so rows with equal order keep their server order.
        if (sortOrder == 2) {
            Collections.sort(datas, (t1, t2) -> {
                return compareDescending(t1, t2);
            });
        } else if (sortOrder == 3) {
            Collections.sort(datas, (t1, t2) -> {
                return compareAscending(t1, t2);
            });
        }
        // Displayed rank follows the current sort, not the server's rank field.
        for (int i = 0; i < datas.size(); i++) {
            datas.get(i).setIndex(i + 1);
        }
        return datas;
    }

    //降序
    private static int compareDescending(MatchLibRankDataModel t1, MatchLibRankDataModel t2) {
        // Uses comparisons rather than subtraction, so -0 and 0 compare as equal and equal keys
        // return 0.
        if (t1.getOrder() > t2.getOrder()) {
            return -1;
        } else if (t1.getOrder() < t2.getOrder()) {
            return 1;
        } else {
            return 0;
        }
    }

    //升序
    private static int compareAscending(MatchLibRankDataModel t1, MatchLibRankDataModel t2) {
        // Reverse of compareDescending with the same tie handling.
        if (t1.getOrder() > t2.getOrder()) {
            return 1;
        } else if (t1.getOrder() < t2.getOrder()) {
            return -1;
        } else {
            return 0;
        }
    }

    public static Fragment newInstance(int type) {
        Bundle bundle = new Bundle();
        // Type is stored both in the bundle and on the field; initView prefers the bundle value.
        bundle.putInt("MATCH_LIB_SPORT_TYPE", type);
        MatchLibRankFragment fragment = new MatchLibRankFragment();
        fragment.sportType = type;
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.z_z4;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    /**
     * Shows the loading page and starts the chain at the extend-data request.
     */
    protected void loadData() {
        showPageLoading();
        viewModel.loadExtend();
    }

    @Override
    protected void initData() {
        // The season id comes from the host only when it is MatchLibDetailActivity; otherwise no
        // rank key is set here.
        if (getActivity() != null && getActivity() instanceof MatchLibDetailActivity) {
            seasonId = ((MatchLibDetailActivity) getActivity()).getSeasonId();
            viewModel.setRankKeyWithDefault(seasonId);
        }
        LiveEventBus
                .get("KEY_MATCH_LIB_SEASON_SELECT", MatchLibSeason.class)
                .observe(this, new Observer<MatchLibSeason>() {
                    @Override
                    public void onChanged(MatchLibSeason season) {
                        // Events with a null season or empty id are ignored; otherwise the rank
                        // key is replaced and the whole chain reloads.
                        if (season != null && !TextUtils.isEmpty(season.getSeasonId())) {
                            seasonId = season.getSeasonId();
                            viewModel.setRankKey(seasonId);
                            // The loading page is shown only for one specific tab name; other tabs
                            // reload silently.
                            if ("资料".equals(season.getTabName())) {
                                showPageLoading();
                            }
                            viewModel.loadExtend();
                        }
                    }
                });

        // Runs after the season subscription is registered, so later season changes are also
        // observed.
        loadData();
    }

    @Override
    public void initVM() {
        viewModel = new MatchLibRankVM(getActivity().getApplication());
    }

    @Override
    protected void initView() {
        recyclerView = findView(R.id.mList);
        countryTab = findView(R.id.tvCountry);
        playerTab = findView(R.id.tvPlayer);
        placeholderView = findView(R.id.placeholder);
        headerLayout = findView(R.id.layoutHeader);
        // Arguments win over the field, falling back to it when the key is absent.
        if (getArguments() != null) {
            sportType = getArguments().getInt("MATCH_LIB_SPORT_TYPE", sportType);
        }
        // The callback receives direction and column index, stores them and rebuilds the rows
        // locally; it returns null because its type must return a value.
        adapter = new MatchLibRankAdapter(null, 2, (order, i) -> {
            sortIndex = i;
            sortOrder = order;
            refreshList();
            return null;
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // Each rank observer drives refreshList; the extend observer drives the two rank requests.
        viewModel.extendLiveData.observe(this, this::onRankInfoChanged);
        viewModel.fifaRankLiveData.observe(this, this::onCountryRankChanged);
        viewModel.playerRankLiveData.observe(this, this::onPlayerRankChanged);
    }

    @Override
    protected void bindEvent() {
        countryTab.setOnClickListener(this::onCountryTabClick);
        playerTab.setOnClickListener(this::onPlayerTabClick);
    }

    @Override
    protected void processClick(View view) {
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
    public boolean enableLazyData() {
        return true;
    }
}
