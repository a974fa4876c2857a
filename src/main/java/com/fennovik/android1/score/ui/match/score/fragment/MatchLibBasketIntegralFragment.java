/*
 * Shows a basketball league standings table for one group and league, filtered by the type picked
 * in a floating tab. Arguments from newIntegralInstance are read in initVM, views are found in
 * initView, and bindEvent attaches the listeners and the observer on basketballIntegralLiveData.
 * Each load (first data, lazy load, tab change, error retry) calls loadBasketballIntegral with the
 * current selectedType. The observer then swaps in the new list, drops old footers and, when
 * selectedType is 1 or 10, adds the promotion legend and rule footer. The floating tab is shown
 * again when scrolling stops and hidden while dragging.
 */
package com.fennovik.android1.score.ui.match.score.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.api.data.BasketBallExendBean;
import com.fennovik.android1.baselib.api.data.IntegralBasketballUseData;
import com.fennovik.android1.baselib.api.data.IntegralUseData;
import com.fennovik.android1.baselib.api.data.Promotion;
import com.fennovik.android1.baselib.data.MatchEnum;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.common.base.LifecycleHandler;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.utils.AnimUtil;
import com.fennovik.android1.common.utils.OnSingleClickListener;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.ui.match.score.activity.MatchLibDetailActivity;
import com.fennovik.android1.score.ui.match.score.adapter.BasketRankingAdapter;
import com.fennovik.android1.score.ui.match.score.presenter.MatchLibIntegralVM;
import com.fennovik.android1.score.ui.match.widget.MatchFloatTab;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 联赛积分赛程
 */
public class MatchLibBasketIntegralFragment extends BaseRefreshFragment {


    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    /**
     * Shared MatchLibIntegralVM from getViewModel; both the standings list and the ranking-rule
     * extension data arrive through its LiveData fields.
     */
    private MatchLibIntegralVM viewModel;
    protected LifecycleHandler lifecycleHandler;

    /**
     * Created in initView and filled only by the standings observer, so bindEvent must run after
     * initView or the listener and observer setup would hit a null adapter.
     */
    private BaseMultiItemQuickAdapter<IntegralBasketballUseData.IntegralBean, BaseViewHolder> integralAdapter;
    private String groupId;
    private String leagueId;
    private int page;
    /**
     * Type code sent with every standings request. The tab listener sets 1 for all, 2 for home, 3
     * for away, and 4 or 5 for the two MatchEnum half entries. It starts at 1, so the first load
     * asks for all teams.
     */
    private int selectedType=1;//全部
    private        int        timeout = 5000;
    private Button typeButton;

    private MatchFloatTab floatTab;


    /**
     * Builds the footer with the promotion legend and the league's ranking rules. A null or empty
     * list adds nothing. Each call inflates a new footer and replaces this fragment's observer on
     * basketballExtendLiveData.
     */
    private void addPromotionFooter(List<Promotion> promotions) {
        if (promotions == null || promotions.size() == 0) {
            return;
        }
        // A fresh footer is inflated on every call, so each successful all-teams load builds a new
        // legend and rule view rather than reusing an old one.
        View footer = View.inflate(mContext, R.layout.z_re, null);
        RecyclerView rvPath = (RecyclerView) footer.findViewById(R.id.rv_desc_layout);
        rvPath.setAdapter(new BaseQuickAdapter<Promotion, BaseViewHolder>(R.layout.z_j0, promotions) {
            @Override
            protected void convert(BaseViewHolder helper, Promotion item, int position) {
                ImageView view = helper.getView(R.id.iv_rank_color);
                try {
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse; the catch leaves that icon untinted and the row still shows its name.
                    view.setColorFilter(Color.parseColor(item.getPromotionColour()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ((TextView) helper.getView(R.id.tv_rank_desc)).setText(item.getPromotionCnName());
            }
        });
        final TextView ruleText =(TextView)  footer.findViewById(R.id.tv_ramek);
        final TextView ramekTitel=  footer.findViewById(R.id.tv_ramekTitel);

        // The cast requires the fragment to be hosted by MatchLibDetailActivity; any other host
        // throws ClassCastException here.
        ramekTitel.setText(((MatchLibDetailActivity) getActivity()).getLeagueName()+"赛制规则");
        // Earlier observers are removed so only the newest footer's ruleText stays bound. LiveData
        // hands its latest value to a newly added observer, so the rules fill at once if the
        // extension data has already arrived.
        viewModel.basketballExtendLiveData.removeObservers(this);
        viewModel.basketballExtendLiveData.observe(this, new Observer<BasketBallExendBean>() {
            @Override
            public void onChanged(BasketBallExendBean basketBallExendBean) {
                String cnRankingRule = basketBallExendBean.getCnRankingRule();
                // Falls back to the English rule when the Chinese one is null or empty.
                if (TextUtils.isEmpty(cnRankingRule)) {
                    cnRankingRule = basketBallExendBean.getEnRankingRule();
                }
                ruleText.setText(Html.fromHtml(cnRankingRule));
            }
        });

        integralAdapter.addFooterView(footer);
    }

    private BaseMultiItemQuickAdapter<IntegralBasketballUseData.IntegralBean, BaseViewHolder> createAdapter() {
        // Starts empty; rows appear only when the standings observer calls setNewData.
        return new BasketRankingAdapter(new ArrayList(), getContext());
    }


    /**
     * The two keys must match the ones initVM reads back; a fragment built without this factory
     * has no arguments, and initVM would fail.
     */
    public static MatchLibBasketIntegralFragment newIntegralInstance(String groupId, String leagueId) {
        Bundle bundle = new Bundle();
        bundle.putString("MATCH_LIB_GROUP_ID", groupId);
        bundle.putString("MATCH_LIB_LEAGUE_ID", leagueId);
        MatchLibBasketIntegralFragment fragment = new MatchLibBasketIntegralFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    private void showFloatTab() {
        AnimUtil.showView(floatTab, 400);
    }


    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }


    @Override
    protected void lazyLoad() {
        // Unlike initData, a lazy load refreshes only the standings, not the extension rule data.
        showFloatTab();
        viewModel.loadBasketballIntegral(groupId, leagueId, selectedType);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.z_zu;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {

        showPageLoading();
        viewModel.loadBasketballIntegral(groupId, leagueId, selectedType);
        // The extension data is requested once here, and addPromotionFooter's observer picks it up
        // whenever a footer exists.
        viewModel.loadBasketballExtend(leagueId);
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public void initVM() {
        viewModel = getViewModel(MatchLibIntegralVM.class);
        lifecycleHandler = new LifecycleHandler(this);
        // Assumes arguments were set by newIntegralInstance; getArguments() returns null
        // otherwise.
        groupId = getArguments().getString("MATCH_LIB_GROUP_ID");
        leagueId = getArguments().getString("MATCH_LIB_LEAGUE_ID");

    }

    @Override
    protected void initView() {

        refreshLayout = findViewById(R.id.smart_match_integral_layout);
        this.initRefreshLayout();
        refreshLayout.F(false);
        placeholderView = findViewById(R.id.placeholder);
        RecyclerView rvIntegral = findViewById(R.id.rv_integral);
        integralAdapter = createAdapter();
        rvIntegral.setAdapter(integralAdapter);
        typeButton = (Button) findViewById(R.id.btnSelectedType);
        floatTab = (MatchFloatTab) findViewById(R.id.matchFloatTab);
        floatTab.setSportType(2);
        showFloatTab();

        rvIntegral.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only idle and dragging are handled; while the list settles after a fling, the
                // tab keeps its current state.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        showFloatTab();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        AnimUtil.hideView(floatTab, 100, page);
                        break;
                }
            }
        });
    }


    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void bindEvent() {

        typeButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // A click only re-shows the floating tab, and does nothing while the button is
                // GONE.
                if (typeButton.getVisibility() == View.GONE) {
                    return;
                }
                showFloatTab();
            }
        });

        floatTab.setOnMatchTabSelectedListener(new MatchFloatTab.OnMatchTabSelectedListener() {
            @Override
            public void onTabSelected(String name, int code) {
                // Football and basketball codes collapse onto the same types, for example both
                // "all" entries give 1. A code that matches no branch leaves selectedType
                // unchanged, but the list still reloads with it.
                if (code == MatchEnum.MATCH_FOOTBALL_ALL.code) {
                    selectedType = 1;
                    typeButton.setText(MatchEnum.MATCH_FOOTBALL_ALL.desc);
                } else if (code == MatchEnum.MATCH_FOOTBALL_HOST.code) {
                    selectedType = 2;
                    typeButton.setText(MatchEnum.MATCH_FOOTBALL_HOST.desc);
                } else if (code == MatchEnum.MATCH_FOOTBALL_AWAY.code) {
                    selectedType = 3;
                    typeButton.setText(MatchEnum.MATCH_FOOTBALL_AWAY.desc);
                } else if (code == MatchEnum.MATCH_FOOTBALL_HALF_UP.code) {
                    selectedType = 4;
                    typeButton.setText(MatchEnum.MATCH_FOOTBALL_HALF_UP.desc);
                }else if (code == MatchEnum.MATCH_FOOTBALL_HALF_DOWN.code) {
                    selectedType = 5;
                    typeButton.setText(MatchEnum.MATCH_FOOTBALL_HALF_DOWN.desc);
                } else if (code == MatchEnum.MATCH_BASKETBALL_ALL.code) {
                    selectedType = 1;
                    typeButton.setText(MatchEnum.MATCH_BASKETBALL_ALL.desc);
                } else if (code == MatchEnum.MATCH_BASKETBALL_HOST.code) {
                    selectedType = 2;
                    typeButton.setText(MatchEnum.MATCH_BASKETBALL_HOST.desc);
                } else if (code == MatchEnum.MATCH_BASKETBALL_AWAY.code) {
                    selectedType = 3;
                    typeButton.setText(MatchEnum.MATCH_BASKETBALL_AWAY.desc);
                }
                // The page loader covers the old rows until the observer receives the result for
                // the new type.
                showPageLoading();
                viewModel.loadBasketballIntegral(groupId, leagueId, selectedType);
            }
        });


        placeholderView.setPageErrorRetryListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showPageLoading();
                viewModel.loadBasketballIntegral(groupId, leagueId, selectedType);
            }
        });


        integralAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    IntegralUseData.IntegralBean item = (IntegralUseData.IntegralBean) adapter.getData().get(position);
                    if (item != null) {
                        TextUtils.isEmpty(item.getTeamId());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        viewModel.basketballIntegralLiveData.observe(this, new Observer<LiveDataResult<IntegralBasketballUseData>>() {
            @Override
            public void onChanged(LiveDataResult<IntegralBasketballUseData> result) {
                // Both loading indicators are cleared first, so they disappear whatever the
                // result.
                hideDialogLoading();
                hidePageLoading();
                refreshLayout.p();

                if (result.isSuccessed()) {
                    if (result.getData() != null) {
                        // Footers are removed after the new list is set, so a legend from an
                        // earlier all-teams load does not remain under a home or away table.
                        integralAdapter.setNewData(result.getData().getIntegralList());
                        integralAdapter.removeAllFooterView();
                        // The button label is re-synced from selectedType after each load. Only
                        // types 1 and 10 rebuild the promotion footer.
                        if(selectedType==1){
                            typeButton.setText(MatchEnum.MATCH_FOOTBALL_ALL.desc);
                            addPromotionFooter(result.getData().getDesc());
                        }else if(selectedType==2){
                            typeButton.setText(MatchEnum.MATCH_FOOTBALL_HOST.desc);
                        }else if(selectedType==3){
                            typeButton.setText(MatchEnum.MATCH_FOOTBALL_AWAY.desc);
                        }else if(selectedType==4){
                            typeButton.setText(MatchEnum.MATCH_FOOTBALL_HALF_UP.desc);
                        }else if(selectedType==5){
                            typeButton.setText(MatchEnum.MATCH_FOOTBALL_HALF_DOWN.desc);
                        }else if(selectedType==10){
                            typeButton.setText(MatchEnum.MATCH_BASKETBALL_ALL.desc);
                            addPromotionFooter(result.getData().getDesc());
                        }else if(selectedType==11){
                            typeButton.setText(MatchEnum.MATCH_BASKETBALL_HOST.desc);
                        }else if(selectedType==12){
                            typeButton.setText(MatchEnum.MATCH_BASKETBALL_AWAY.desc);
                        }
                    } else {
                        // The empty page appears only when the data object itself is null; a
                        // non-null result with an empty list shows an empty table.
                        showPageEmpty("暂无数据~");
                    }
                } else {
                    showPageError(result.getErrorMsg());
                }
            }
        });
    }

}
