/*
 * Shows a season's standings table with a floating tab for picking the ranking view: overall,
 * home, away or half for football, and overall, home or away for basketball. getIntentData takes
 * seasonId from the host activity and sportType from the arguments, initView builds the list, the
 * tab and the scroll animation, and initData starts the first load. Each load passes the shared
 * fields seasonId, selectedType and sportType to the view model. The view model's
 * integralUseLiveData result fills the adapter, sets the button label and, for overall views, adds
 * a promotion legend footer. Season-selector events on LiveEventBus replace seasonId and trigger a
 * reload.
 */
package com.fennovik.android1.score.ui.match.score.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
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
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.api.data.IntegralUseData;
import com.fennovik.android1.baselib.api.data.MatchLibSeason;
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
import com.fennovik.android1.score.ui.match.score.adapter.IntegralAdapter;
import com.fennovik.android1.score.ui.match.score.presenter.MatchLibIntegralVM;
import com.fennovik.android1.score.ui.match.widget.MatchFloatTab;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 *      通用赛事/积分
 * </p>
 */
public class MatchLibIntegralFragment extends BaseRefreshFragment {

    /**
     * Obtained in initVM; its integralUseLiveData carries the outcome of every loadIntegralUse
     * call made here.
     */
    private MatchLibIntegralVM viewModel;
    private SmartRefreshLayout refreshLayout;
    /**
     * Assigned in initView; bindEvent registers a click listener on it, so it must already exist
     * when bindEvent runs.
     */
    private BaseMultiItemQuickAdapter<IntegralUseData.IntegralBean, BaseViewHolder> integralAdapter;
    protected LifecycleHandler lifecycleHandler;
    private Button selectTypeButton;

    /**
     * Set from MatchLibDetailActivity in getIntentData and replaced by season events; it is passed
     * to every load.
     */
    private String seasonId;
    /**
     * Read from the "MATCH_LIB_SPORT_TYPE" argument; it stays 0 when the fragment has no
     * arguments.
     */
    private int sportType;
    private PlaceholderView placeholderView;
    private MatchFloatTab matchFloatTab;
    /**
     * Request code for the ranking view: 1 to 5 are football views and 10 to 12 are basketball
     * views, as mapped in the tab listener.
     */
    private int selectedType = 1; //默认是总榜

    private int timeoutMillis = 5000;

    /**
     * Starts with an empty mutable list; rows arrive later through setNewData.
     */
    private BaseMultiItemQuickAdapter<IntegralUseData.IntegralBean, BaseViewHolder> createAdapter(){
        return new IntegralAdapter(new ArrayList<>());
    }


    //右侧赛事列表浮动显示动画
    private void animateMatchTab(){
        AnimUtil.showFloatView(matchFloatTab, 400);
    }


    /**
     * Builds a legend footer with one row per promotion, showing a tinted colour swatch and the
     * Chinese name. It adds nothing when the list is null or empty. The result observer removes
     * old footers first, so repeated results don't stack legends.
     */
    private void addPromotionFooter(List<Promotion> data){
        if (data != null && data.size() != 0){
            View view = View.inflate(mContext, R.layout.z_re, null);
            RecyclerView recyclerView = view.findViewById(R.id.rv_desc_layout);
            BaseQuickAdapter<Promotion, BaseViewHolder> descAdapter = new BaseQuickAdapter<Promotion, BaseViewHolder>(R.layout.z_j0, data) {
                @Override
                protected void convert(BaseViewHolder helper, Promotion item, int position) {
                    ImageView ivPromotion = helper.getView(R.id.iv_rank_color);
                    // Color.parseColor throws on a string it can't parse; catching here keeps the
                    // row and its name visible with an untinted swatch.
                    try {
                        ivPromotion.setColorFilter(Color.parseColor(item.getPromotionColour()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    TextView tvPromotion = helper.getView(R.id.tv_rank_desc);
                    tvPromotion.setText(item.getPromotionCnName());
                }
            };
            recyclerView.setAdapter(descAdapter);
            integralAdapter.addFooterView(view);
        }

    }


    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void loadData() {
        // Reloads with the current season, view and sport without showing the page-loading state,
        // and replays the float-tab animation.
        animateMatchTab();
        viewModel.loadIntegralUse(seasonId, selectedType ,sportType);
    }


    @Override
    protected void bindEvent() {
        selectTypeButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Ignores clicks while the button is hidden.
                if (selectTypeButton.getVisibility() == View.GONE) return;
                animateMatchTab();
            }
        });

        matchFloatTab.setOnMatchTabSelectedListener(new MatchFloatTab.OnMatchTabSelectedListener() {
            @Override
            public void onTabSelected(String tabName, int sportType) {
                if (sportType == MatchEnum.MATCH_FOOTBALL_ALL.code) {
                    selectedType = 1;
                    selectTypeButton.setText(MatchEnum.MATCH_FOOTBALL_ALL.desc);
                } else if (sportType == MatchEnum.MATCH_FOOTBALL_HOST.code) {
                    selectedType = 2;
                    selectTypeButton.setText(MatchEnum.MATCH_FOOTBALL_HOST.desc);
                } else if (sportType == MatchEnum.MATCH_FOOTBALL_AWAY.code) {
                    selectedType = 3;
                    selectTypeButton.setText(MatchEnum.MATCH_FOOTBALL_AWAY.desc);
                } else if (sportType == MatchEnum.MATCH_FOOTBALL_HALF_UP.code) {
                    selectedType = 4;
                    selectTypeButton.setText(MatchEnum.MATCH_FOOTBALL_HALF_UP.desc);
                } else if (sportType == MatchEnum.MATCH_FOOTBALL_HALF_DOWN.code) {
                    selectedType = 5;
                    selectTypeButton.setText(MatchEnum.MATCH_FOOTBALL_HALF_DOWN.desc);
                } else if (sportType == MatchEnum.MATCH_BASKETBALL_ALL.code) {
                    selectedType = 10;
                    selectTypeButton.setText(MatchEnum.MATCH_BASKETBALL_ALL.desc);
                } else if (sportType == MatchEnum.MATCH_BASKETBALL_HOST.code) {
                    selectedType = 11;
                    selectTypeButton.setText(MatchEnum.MATCH_BASKETBALL_HOST.desc);
                } else if (sportType == MatchEnum.MATCH_BASKETBALL_AWAY.code) {
                    selectedType = 12;
                    selectTypeButton.setText(MatchEnum.MATCH_BASKETBALL_AWAY.desc);
                }
                showPageLoading();
                viewModel.loadIntegralUse(seasonId, selectedType ,MatchLibIntegralFragment.this.sportType);
            }
        });

        // Retry from the error page repeats the current request and shows the loading state while
        // it runs.
        placeholderView.setPageErrorRetryListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showPageLoading();
                viewModel.loadIntegralUse(seasonId, selectedType ,sportType);
            }
        });


        integralAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    IntegralUseData.IntegralBean integralBean = (IntegralUseData.IntegralBean)adapter.getData().get(position);
                    if(integralBean != null){
                        String teamId = integralBean.getTeamId();
                        TextUtils.isEmpty(teamId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });




        // Observed with this fragment as lifecycle owner. An event with a null or empty seasonId
        // is ignored; any other event switches the season and reloads with the current view and
        // sport.
        LiveEventBus.get("KEY_MATCH_LIB_SEASON_SELECT", MatchLibSeason.class)
                .observe(this, new Observer<MatchLibSeason>() {
                    @Override
                    public void onChanged(MatchLibSeason matchLibSeason) {
                        Log.d("打印赛季选择器消息分发","收到消息6");
                        if(matchLibSeason != null && !TextUtils.isEmpty(matchLibSeason.getSeasonId())){
                            seasonId = matchLibSeason.getSeasonId();
                            hidePageLoading();
                            viewModel.loadIntegralUse(seasonId, selectedType , sportType);
                        }
                    }
                });




        // Handles every load result. On success with data it replaces the rows, clears the footers
        // and relabels the button from selectedType. Only views 1 and 10 get the promotion legend;
        // for example, view 3 sets the MATCH_FOOTBALL_AWAY label and adds no footer. Success with
        // null data shows the empty page, and failure shows the error page with the result's
        // message.
        viewModel.integralUseLiveData.observe(this, new Observer<LiveDataResult<IntegralUseData>>() {
            @Override
            public void onChanged(LiveDataResult<IntegralUseData> result) {
                hidePageLoading();
                refreshLayout.p();
                if(result.isSuccessed()){
                    if(result.getData()!=null){
                        // 积分
                        integralAdapter.setNewData(result.getData().getIntegralList());
                        // Clearing footers before the legend is added keeps at most one legend,
                        // even when results for several views arrive in turn.
                        integralAdapter.removeAllFooterView();
                        if (selectedType == 1) {
                            selectTypeButton.setText(MatchEnum.MATCH_FOOTBALL_ALL.desc);
                            addPromotionFooter(result.getData().getDesc());
                        } else if (selectedType == 2) {
                            selectTypeButton.setText(MatchEnum.MATCH_FOOTBALL_HOST.desc);
                        } else if (selectedType == 3) {
                            selectTypeButton.setText(MatchEnum.MATCH_FOOTBALL_AWAY.desc);
                        } else if (selectedType == 4) {
                            selectTypeButton.setText(MatchEnum.MATCH_FOOTBALL_HALF_UP.desc);
                        } else if (selectedType == 5) {
                            selectTypeButton.setText(MatchEnum.MATCH_FOOTBALL_HALF_DOWN.desc);
                        } else if (selectedType == 10) {
                            selectTypeButton.setText(MatchEnum.MATCH_BASKETBALL_ALL.desc);
                            addPromotionFooter(result.getData().getDesc());
                        } else if (selectedType == 11) {
                            selectTypeButton.setText(MatchEnum.MATCH_BASKETBALL_HOST.desc);
                        } else if (selectedType == 12) {
                            selectTypeButton.setText(MatchEnum.MATCH_BASKETBALL_AWAY.desc);
                        }
                    }else {
                        showPageEmpty("暂无数据~");
                    }
                }else {
                    //刷新失败,展示错误页面
                    showPageError(result.getErrorMsg());
                }
            }
        });


    }

    @Override
    protected void getIntentData() {
        super.getIntentData();

        // seasonId is taken only when the host is MatchLibDetailActivity; otherwise it stays null
        // until a season event sets it.
        if(getActivity() instanceof MatchLibDetailActivity){
            seasonId = ((MatchLibDetailActivity)getActivity()).getSeasonId();
        }

        if (getArguments() != null) {
            // getInt returns 0 when the key is absent, which matches the field's default.
            sportType = getArguments().getInt("MATCH_LIB_SPORT_TYPE");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.z_zp;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        // First load shows the page-loading placeholder; the result observer hides it again.
        showPageLoading();
        viewModel.loadIntegralUse(seasonId, selectedType ,sportType);
    }

    @Override
    public void initVM() {
        // The handler is tied to this fragment as its lifecycle owner.
        viewModel = getViewModel(MatchLibIntegralVM.class);
        lifecycleHandler = new LifecycleHandler(this);
    }

    @Override
    protected void initView() {
        refreshLayout = findViewById(R.id.smart_match_integral_layout);
        initRefreshLayout();
        refreshLayout.F(false);
        placeholderView = findViewById(R.id.placeholder);
        RecyclerView recyclerView = findViewById(R.id.rv_integral);
        // Assigning inside setAdapter makes the field and the RecyclerView share one adapter
        // instance, which bindEvent and the observer then use.
        recyclerView.setAdapter(integralAdapter = createAdapter());
        selectTypeButton = findViewById(R.id.btnSelectedType);
        matchFloatTab = findViewById(R.id.matchFloatTab);
        // The tab gets the current sportType field.
        matchFloatTab.setSportType(sportType);
        animateMatchTab();
        // 右侧悬浮窗列表随滚动隐藏/显示动画
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Idle shows the tab again through animateMatchTab with 400; dragging hides it
                // with 100 and the sportType field; settling changes nothing.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    animateMatchTab();
                } else if(newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    AnimUtil.hideFloatView(matchFloatTab, 100, sportType);

                }
            }
        });

    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    /**
     * Left empty; clicks are handled by the listeners set in bindEvent.
     */
    @Override
    protected void processClick(View view) {

    }



}
