/*
 * Shows one group's table. Given a group, season and table type through its arguments, it asks
 * MatchLibIntegralVM for the scores and for extra season info, then fills a score list, a
 * promotion list under it and an explanation text. The parent fragment creates it through
 * newInstance, reuses it by calling updateTabParams followed by initData, and calls reloadByType
 * when the floating type tab changes. When scores arrive it posts a hide-loading event that the
 * parent listens for.
 */
package com.fennovik.android1.score.ui.match.score.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.api.data.HidePageLoading;
import com.fennovik.android1.baselib.api.data.IntegralAppendInfo;
import com.fennovik.android1.baselib.api.data.Promotion;
import com.fennovik.android1.baselib.api.data.ScoreData;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.ui.match.score.adapter.IntegralScoreAdapter;
import com.fennovik.android1.score.ui.match.score.adapter.IntegralScoreBottomAdapter;
import com.fennovik.android1.score.ui.match.score.presenter.MatchLibIntegralVM;

import java.util.ArrayList;
import java.util.List;

public class MatchLibIntegralFragmentNewSub extends BaseRefreshFragment {

    /**
     * These defaults apply only when there are no arguments; getIntentData overwrites them.
     */
    private String groupId = "";
    private String seasonId = "";
    private String recentlySeasonId = "";
    private int type = 0;
    private String tabName = "";
    private int sportType = 0;
    /**
     * Table type last picked on the floating tab, starting at 1; it is handed to the score adapter
     * each time scores are shown.
     */
    private int floatTabType = 1;

    private MatchLibIntegralVM viewModel;
    private RecyclerView recyclerView;
    private PlaceholderView placeholderView;
    private IntegralScoreAdapter scoreAdapter;
    private IntegralScoreBottomAdapter bottomAdapter;
    private RecyclerView bottomRecyclerView;
    private LinearLayout contentLayout;
    private TextView titleDes;
    private TextView explainDes;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_lib_integral_sub;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void getIntentData() {
        if(getArguments() == null) return;
        groupId = getArguments().getString("MATCH_LIB_INTEGRAL_TAB_GroupId");
        seasonId = getArguments().getString("MATCH_LIB_INTEGRAL_TAB_seasonId");
        recentlySeasonId = getArguments().getString("recentlySeasonId");
        type = getArguments().getInt("MATCH_LIB_INTEGRAL_TAB_Type");
        tabName = getArguments().getString("MATCH_LIB_INTEGRAL_TAB_TabName");
        sportType = getArguments().getInt("MATCH_LIB_INTEGRAL_TAB_sportType");
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(MatchLibIntegralVM.class);
    }

    @Override
    protected void initView() {
        placeholderView = (PlaceholderView) findViewById(R.id.placeholderView);
        recyclerView = (RecyclerView) findViewById(R.id.rcv_integral);
        // Nested scrolling is off on both lists so the parent's NestedScrollView scrolls the page
        // as one.
        recyclerView.setNestedScrollingEnabled(false);
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        // Rows default to full width and wrap their content height.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };

        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        scoreAdapter = new IntegralScoreAdapter(new ArrayList<ScoreData>());
        recyclerView.setAdapter(scoreAdapter);

        bottomRecyclerView = (RecyclerView) findViewById(R.id.rcv_integral_bottom);
        bottomRecyclerView.setNestedScrollingEnabled(false);
        bottomAdapter = new IntegralScoreBottomAdapter(new ArrayList<Promotion>());

        titleDes = (TextView) findViewById(R.id.tv_title_des);
        bottomRecyclerView.setAdapter(bottomAdapter);
        explainDes = (TextView) findViewById(R.id.tv_explain_des);

        setRefreshEnabled(false);
    }

    @Override
    protected void initData() {
        // Loads only when both a group and a season are set. Scores and extra info are requested
        // together, the latter by recentlySeasonId.
        if(!groupId.isEmpty() && !seasonId.isEmpty()) {
            showPageLoading();
            long sId = 0, rId = 0;
            // A parse failure is only logged, and the id that failed, plus any not yet parsed,
            // stays 0. For example, seasonId "123" with a null recentlySeasonId gives sId 123 and
            // rId 0.
            try {
                sId = Long.parseLong(seasonId);
                rId = Long.parseLong(recentlySeasonId);
            }catch (Exception e){
                e.printStackTrace();
            }
            viewModel.loadScores(groupId, sId, type);
            viewModel.loadIntegralAppendInfo(rId);
        }else{
            contentLayout.setVisibility(View.GONE);
            showPageEmpty();
        }

    }

    @Override
    protected void refreshData() {
        if(!groupId.isEmpty() && !seasonId.isEmpty()) {
            showPageLoading();
            // Unlike initData, refresh reloads only the scores, not the extra info.
            viewModel.loadScores(groupId, Long.parseLong(seasonId), type);
        }else{
            contentLayout.setVisibility(View.GONE);
            showPageEmpty();
        }
    }

    /**
     * Only these four values change on reuse; recentlySeasonId and tabName keep their creation
     * values. Nothing reloads until the caller runs initData.
     */
    void updateTabParams(String groupId, String seasonId, int type, int sportType){
        this.groupId = groupId;
        this.seasonId = seasonId;
        this.type = type;
        this.sportType = sportType;
    }

    /**
     * The new type is used for this request and kept as floatTabType for the adapter. The stored
     * type is untouched, so initData and refreshData still request the tab's original type.
     */
    public void reloadByType(int type){
        this.floatTabType = type;
        if(!groupId.isEmpty() && !seasonId.isEmpty()) {
            showPageLoading();
            viewModel.loadScores(groupId, Long.parseLong(seasonId), type);
        }else{
            contentLayout.setVisibility(View.GONE);
            showPageEmpty();
        }
    }

    private void showScores(List<ScoreData> list){
        // The adapter gets the type before the data, so the new rows are bound with it.
        scoreAdapter.setFloatTabType(floatTabType);
        scoreAdapter.setNewData(list);
    }

    private void showPromotions(List<Promotion> list){
        bottomAdapter.setNewData(list);
        // The title comes from a stored preference, not from the promotion list.
        titleDes.setText(SpUtil.getString("ZI_LIAO_KU_FOOTBALL_MATCH_NAME"));
    }

    @Override
    protected void bindEvent() {
        viewModel.scoreLiveData.observe(this, new Observer<LiveDataResult<List<ScoreData>>>() {
            @Override
            public void onChanged(LiveDataResult<List<ScoreData>> data) {
                hidePageLoading();
                contentLayout.setVisibility(View.VISIBLE);
                // Tells the parent to end its loading state, whatever the result.
                LiveEventBus.get("KEY_HIDE_LAST_PAGE_LOADING", HidePageLoading.class).post(new HidePageLoading());

                if(data != null && data.getData() != null){
                    List<ScoreData> list = data.getData();
                    List<ScoreData> newList = new ArrayList<>();
                    if (list.size() > 0) {
                        int len = list.size();
                        ScoreData data1;
                        // Each item is preceded by a header row built from its groupName with
                        // index type 1, while the item itself is marked 2. For example, items A
                        // and B become [header A, A, header B, B].
                        for (int i = 0; i < len; i++) {
                            data1 = list.get(i);
                            data1.setIndexType(2);
                            newList.add(new ScoreData(data1.groupName, 1));
                            newList.add(data1);
                        }

                        showScores(newList);
                        // Promotions are taken from the first item only; a null list leaves the
                        // previous promotions shown.
                        List<Promotion> lp = list.get(0).getPromotions();
                        if(lp != null){
                            showPromotions(lp);
                        }

                    } else {
                        contentLayout.setVisibility(View.GONE);
                        showPageEmpty();
                    }
                }else{
                    contentLayout.setVisibility(View.GONE);
                    showPageEmpty();
                }
            }
        });

        viewModel.integralAppendLiveData.observe(this, new Observer<LiveDataResult<IntegralAppendInfo>>() {
            @Override
            public void onChanged(LiveDataResult<IntegralAppendInfo> data) {
                // Once the text holds a non-blank rule it is kept, so later results, such as those
                // after reloads, do not replace it.
                if (!TextUtils.isEmpty(explainDes.getText().toString().trim()))
                    return;
                if (data != null && data.getData() != null) {

                    // Priority is cnRankingRule, then gameMode, then enRankingRule; the gameMode
                    // path returns before the log line.
                    if(!data.getData().cnRankingRule.isEmpty()){
                        explainDes.setText(data.getData().cnRankingRule);
                    }else{
                        if(!data.getData().gameMode.isEmpty()){
                            explainDes.setText(data.getData().gameMode);
                            return;
                        }else{
                            if(!data.getData().enRankingRule.isEmpty()){
                                explainDes.setText(data.getData().enRankingRule);
                            }
                        }
                    }
                    Log.d("赛事规则", data.getData().toString());
                }
            }
        });
    }

    @Override
    protected void processClick(View view) {

    }

    /**
     * All values travel in the arguments bundle, so getIntentData reads them back under the same
     * keys.
     */
    public static MatchLibIntegralFragmentNewSub newInstance(String groupId, String seasonId, String recentlySeasonId, int type, String tabName, int sportType){
        MatchLibIntegralFragmentNewSub fragment = new MatchLibIntegralFragmentNewSub();
        Bundle args = new Bundle();
        args.putString("MATCH_LIB_INTEGRAL_TAB_GroupId", groupId);
        args.putString("MATCH_LIB_INTEGRAL_TAB_seasonId", seasonId);
        args.putString("recentlySeasonId", recentlySeasonId);
        args.putInt("MATCH_LIB_INTEGRAL_TAB_Type", type);
        args.putString("MATCH_LIB_INTEGRAL_TAB_TabName", tabName);
        args.putInt("MATCH_LIB_INTEGRAL_TAB_sportType", sportType);
        fragment.setArguments(args);
        return fragment;
    }

}
