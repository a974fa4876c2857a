/*
 * Draws the basketball promotion bracket charts for a group and league, with the league's ranking
 * rules shown as text. Arguments from newPromotionInstance are read in initVM, together with
 * creating the LifecycleHandler. initView finds the views, and observeEvent binds two LiveData
 * streams of MatchLibIntegralVM. Chart results go through renderCharts, which stacks one
 * PromotionChartBasketballView per chart inside the layout's RelativeLayout and hands each its
 * data after a 500 ms delay. Extension results fill the rule text, using the Chinese rule when it
 * is present.
 */
package com.fennovik.android1.score.ui.match.score.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.api.data.BasketBallExendBean;
import com.fennovik.android1.baselib.api.data.BasketballPromotionChart;
import com.fennovik.android1.baselib.api.data.BasketballPromotionEntity;
import com.fennovik.android1.baselib.api.data.Promotion;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.common.base.LifecycleHandler;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.common.utils.DisplayUtil;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.ui.match.score.presenter.MatchLibIntegralVM;
import com.fennovik.android1.score.ui.match.widget.PromotionChartBasketballView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 篮球联赛积分赛程
 */
public class MatchLibBasketPromotionFragment extends BaseRefreshFragment {


    private SmartRefreshLayout refreshLayout;
    private RelativeLayout chartContainer;
    private PromotionChartBasketballView chartView;
    private RecyclerView bottomRecycler;
    private PlaceholderView placeholderView;
    private TextView rankRuleText;

    private MatchLibIntegralVM viewModel;

    private String groupId;
    private String leagueId;


    /**
     * Stays null until initVM runs; renderCharts only posts chart data when it is set.
     */
    private LifecycleHandler handler = null;

    /**
     * Holds the chart views added for the second and later charts, so the next renderCharts can
     * remove them before drawing again and a reload does not stack duplicates.
     */
    private final List<View> extraCharts = new ArrayList<>();

    /**
     * Returns the highest roundOrder in the list, for example 3 for rounds 1, 2, 3 and 3. It
     * returns 0 for a null list or when no round is above 0.
     */
    private int getMaxRoundOrder(List<BasketballPromotionEntity> list) {
        if (list == null) {
            return 0;
        }
        int max = 0;
        List<BasketballPromotionEntity> dataList = new ArrayList<>();
        for (BasketballPromotionEntity entity : list) {
            int roundOrder = entity.getRoundOrder();
            if (roundOrder > max) {
                max = roundOrder;
            }
        }

        return max;
    }

    /**
     * Counts entries whose roundOrder equals the given round. Paired with getMaxRoundOrder, it
     * gives the size of the last round, which sets the chart height. The list must be non-null.
     */
    private int countRoundItems(List<BasketballPromotionEntity> list, int roundOrder) {
        int n = 0;
        for (BasketballPromotionEntity entity : list) {
            if (entity.getRoundOrder() == roundOrder) {
                n = n + 1;
            }
        }

        return n;


    }


    /**
     * Draws one chart per entry. The first entry reuses the layout's chartView. Later ones are new
     * views added to the same RelativeLayout and pushed down by padding equal to the summed
     * heights of the earlier charts. The container ends up as tall as all charts together and as
     * wide as the last chart. An empty list returns immediately.
     */
    private void renderCharts(List<BasketballPromotionChart> list) {
        // Extra charts were added to chartView's parent, so they are removed from that same
        // parent.
        for (View old : extraCharts) {
            ((RelativeLayout) this.chartView.getParent()).removeView(old);
        }
        extraCharts.clear();
        // The list must be non-null; the success observer only calls this for a non-empty list.
        if( list.size()==0){
            return;
        }

     // Running sum of the heights of the charts placed so far. It becomes the next chart's top
     // padding and is added to its height.
     int      topMargin=0;

        for (int i = 0; i < list.size(); i++) {
            final BasketballPromotionChart basketItem = list.get(i);
            final int roundOrder = getMaxRoundOrder(basketItem.getPromotionList());


            int itemsCount=countRoundItems(basketItem.getPromotionList(),roundOrder);

            View chart;
            // Example: last round 3 with 2 items gives a width of dp2px(3*149+26) = dp2px(473) and
            // a height of dp2px((2/2)*156+26) = dp2px(182). Integer division makes 3 items count
            // as 1 row, and 1 item gives only 26 dp.
            int chartWidth = DisplayUtil.dp2px(roundOrder * 149 + 26);
            int chartHeight = DisplayUtil.dp2px((itemsCount/2)* 156 + 26);

            // The container's params are overwritten on each pass, so the last chart sets its
            // width and the height grows to cover every chart so far.
            ViewGroup.LayoutParams layoutParams = chartContainer.getLayoutParams();
            layoutParams.width = chartWidth;
            layoutParams.height = topMargin + chartHeight;


            chart = new PromotionChartBasketballView(mContext);
            if (i == 0) {
                 // The first chart reuses the view from the layout, and the freshly constructed
                 // view is dropped.
                 chart = chartView;
            } else {
                chart.setId(View.generateViewId());

                // Top padding pushes this chart's drawing below the earlier ones, because every
                // chart sits at the top of the same RelativeLayout.
                chart.setPadding(0, topMargin, 0, 0);
                RelativeLayout relativeLayout = (RelativeLayout) this.chartView.getParent();
                // addView without params gives the chart the RelativeLayout's default layout
                // params, so getLayoutParams below is not null.
                relativeLayout.addView(chart);
                extraCharts.add(chart);
            }

            ViewGroup.LayoutParams layoutParams1 = chart.getLayoutParams();

            chartContainer.requestLayout();


            layoutParams1.width = chartWidth;
            layoutParams1.height = topMargin + chartHeight;

            final PromotionChartBasketballView chartView = (PromotionChartBasketballView) chart;
            chartView.setChartSize(chartWidth, topMargin + chartHeight );

            // Advance the offset by this chart's own height only, so the next chart starts right
            // below it.
            topMargin=topMargin+chartHeight;
            if (handler != null) {
                // Each Runnable captures its own final basketItem, roundOrder and view, so the
                // charts are filled correctly after the delay even though the loop has already
                // finished.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        chartView.requestLayout();
                        chartView.setPromotionData(basketItem.getPromotionList(), roundOrder);
                    }
                }, (long) 500);
            }

        }
    }


    public static MatchLibBasketPromotionFragment newPromotionInstance(String groupId, String leagueId) {
        Bundle bundle = new Bundle();
        bundle.putString("MATCH_LIB_GROUP_ID", groupId);
        bundle.putString("MATCH_LIB_LEAGUE_ID", leagueId);
        MatchLibBasketPromotionFragment fragment = new MatchLibBasketPromotionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void lazyLoad() {

        showPageLoading();

        // A lazy load reloads the charts and rules, but not loadBasketballPromotions, which only
        // initData requests.
        viewModel.loadBasketballPromotionChart(groupId, leagueId);
        viewModel.loadBasketballExtend(leagueId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.z_zk;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {

        showPageLoading();

        viewModel.loadBasketballPromotionChart(groupId, leagueId);
        viewModel.loadBasketballExtend(leagueId);
        viewModel.loadBasketballPromotions(groupId, leagueId, 1);
    }

    @Override
    protected void initVM() {
        super.initVM();

        viewModel = getViewModel(MatchLibIntegralVM.class);
        groupId = getArguments().getString("MATCH_LIB_GROUP_ID");
        leagueId = getArguments().getString("MATCH_LIB_LEAGUE_ID");
        handler = new LifecycleHandler(this);
    }

    @Override
    protected void initView() {

        refreshLayout=findViewById(R.id.smartRefreshLayout);
        chartContainer = findViewById(R.id.layoutContent);
        chartView = findViewById(R.id.promotionChartBasketballView);
        rankRuleText=findViewById(R.id.tv_ramek);
        bottomRecycler=findViewById(R.id.bottomRecyclerView);
        placeholderView = findViewById(R.id.placeholder);
        // A retry reloads only the charts; the rule text keeps whatever extension data already
        // arrived.
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPageLoading();
                viewModel.loadBasketballPromotionChart(groupId, leagueId);
            }
        });

        setRefreshEnabled(true);
        setLoadMoreEnabled(false);
    }



    @Override
    protected void bindEvent() {


    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        // LiveDataObserver routes each result to onError or onSuccess. Both paths clear the loader
        // first.
        viewModel.basketballPromotionLiveData.observe(this, new LiveDataObserver<List<BasketballPromotionChart>>() {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);

                hidePageLoading();
                refreshLayout.p();
                showPageError(msg);
            }

            @Override
            public void onSuccess(List<BasketballPromotionChart> data) {
                hidePageLoading();
                refreshLayout.p();
                // A null or empty result shows the empty page and leaves any charts drawn earlier
                // in place.
                if (data == null || data.size() == 0) {
                    showPageEmpty();

                } else {
                    renderCharts(data);

                }
            }
        });


        viewModel.basketballExtendLiveData.observe(this, new Observer<BasketBallExendBean>() {
            @Override
            public void onChanged(BasketBallExendBean basketBallExendBean) {

                // Falls back to the English rule when the Chinese one is null or empty.
                String cnRankingRule = basketBallExendBean.getCnRankingRule();
                if (TextUtils.isEmpty(cnRankingRule)) {
                    cnRankingRule = basketBallExendBean.getEnRankingRule();
                }

                rankRuleText.setText(Html.fromHtml(cnRankingRule));
            }
        });

    }


    /**
     * Tints each legend icon from the promotion's colour string and shows its Chinese name. A
     * colour that Color.parseColor rejects is caught and leaves the icon untinted.
     */
    public class BottomDataAdapter extends BaseQuickAdapter<Promotion, BaseViewHolder> {

        protected BottomDataAdapter() {
            super(0);
        }

        @Override
        protected void convert(BaseViewHolder helper, Promotion item, int position) {


            ImageView view = helper.getView(R.id.iv_rank_color);
            try {
                view.setColorFilter(Color.parseColor(item.getPromotionColour()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            ((TextView) helper.getView(R.id.tv_rank_desc)).setText(item.getPromotionCnName());
        }
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }


}
