/*
 * Shows the history of one odds index for a match and a chosen company: a paged list plus a header
 * that summarises rates, values and three labels. start() stores the company list in a static
 * cache under the params key and sends the params through the Intent. initVM restores the params,
 * the company and the strategy; initView builds every view from them, so it must run after initVM.
 * Loading, retry, pull-to-refresh, the same-history toggle and a company choice all go through
 * refreshHistory. The view model sends its results back to the two observers set in bindEvent.
 */
package com.fennovik.android1.score.ui.detail.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.DefaultV;
import com.fennovik.android1.baselib.widget.placeholder.HomePlaceholderView;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.base.BaseRefreshActivity;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.widget.CommonTitleBar;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.data.CompanyWheel;
import com.fennovik.android1.score.data.IndexHistoryData;
import com.fennovik.android1.score.data.IndexHistoryItem;
import com.fennovik.android1.score.data.IndexParams;
import com.fennovik.android1.score.ui.detail.vm.IndexHistoryDetailVM;
import com.fennovik.android1.score.ui.detail.widget.IndexHistoryHeadView;
import com.fennovik.android1.score.ui.match.dialog.IndexCompanySelectDialog;
import com.fennovik.android1.score.ui.match.score.adapter.DXIndexHistoryStrategy;
import com.fennovik.android1.score.ui.match.score.adapter.EURIndexHistoryStrategy;
import com.fennovik.android1.score.ui.match.score.adapter.IndexHistoryStrategy;
import com.fennovik.android1.score.ui.match.score.adapter.JQIndexHistoryStrategy;
import com.fennovik.android1.score.ui.match.score.adapter.RQIndexHistoryStrategy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 指数历史详情
 *
 */
public class IndexHistoryDetailActivity extends BaseRefreshActivity  {

    private FrameLayout titleContainer;
    private CommonTitleBar titleBar;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private HomePlaceholderView placeholderView;
    private View sameHistoryToggle;
    private IndexHistoryHeadView headView;

    private IndexHistoryDetailVM viewModel;

    private IndexParams params;
    /**
     * Picked once in initVM from the index type. It supplies the title, title row, header labels
     * and list adapter, so initView relies on it already being set.
     */
    private IndexHistoryStrategy strategy;
    /**
     * Read from the static cache in initVM and never null; when it is empty, tapping the company
     * name opens no dialog.
     */
    private List<CompanyWheel> companyList;
    /**
     * Built from the book name and id in params, so it is non-null after initVM. It changes only
     * in selectCompany, and its book id goes into every query.
     */
    private CompanyWheel selectedCompany;

    private BaseQuickAdapter<IndexHistoryItem, BaseViewHolder> adapter;

    /**
     * Company lists travel through this static map rather than the Intent. An entry lives from
     * start() until any activity with the same key finishes, and every instance of this screen
     * shares it.
     */
    private static Map<String, List<CompanyWheel>> companyListCache = new HashMap<>();

    /**
     * 创建该界面所绑定的指数策略
     *
     * @return IndexHistoryStrategy
     */
    private IndexHistoryStrategy createStrategy() {
        // Each group of four index-type codes maps to one strategy, for example type 122 gives
        // DXIndexHistoryStrategy. Any code outside the three groups falls through to
        // RQIndexHistoryStrategy.
        IndexHistoryStrategy strategy;
        int type = params.getIndexType();
        if (type == 2 || type == 128
                || type == 12 || type == 133) {
            strategy = new EURIndexHistoryStrategy();
        } else if (type == 3 || type == 122
                || type == 14 || type == 134) {
            strategy = new DXIndexHistoryStrategy();
        } else if (type == 9 || type == 130
                || type == 26 || type == 135) {
            strategy = new JQIndexHistoryStrategy();
        } else {
            strategy = new RQIndexHistoryStrategy();
        }

        return strategy;
    }


    /**
     * 选择指数公司  & 请求数据
     *
     * @param wheel CompanyWheel
     */
    private void selectCompany(CompanyWheel wheel) {
        // A null choice keeps the current company, header and list as they are.
        if (wheel == null) {
            return;
        }

        selectedCompany = wheel;
        headView.setCompanyName(wheel.getBookName());
        // The refreshData observer hides this dialog loading when the result for the new company
        // arrives.
        showDialogLoading();
        refreshHistory();
    }

    private void refreshHistory() {
        // The query is rebuilt from current state each time: match id and index type from params,
        // book id from selectedCompany, and the same-history flag read from the toggle's selected
        // state. Because of that, the toggle view must exist before any refresh.
        viewModel.updateQuery(params.getMatchId(), selectedCompany.getBookId(), params.getIndexType(), sameHistoryToggle.isSelected());
        viewModel.refresh();
    }

    /**
     * 显示公司选择弹窗
     *
     * @param list List<CompanyWheel>
     */
    private void showCompanyDialog(List<CompanyWheel> list) {
        // A null or empty list shows nothing, so a screen started without companies cannot switch
        // company.
        if (list == null || list.isEmpty()) {
            return;
        }

        IndexCompanySelectDialog dialog = new IndexCompanySelectDialog()
                .setCompanies(list)
                .setSelectListener(this::selectCompany);
        // Marks the current company in the dialog; a pick comes back through selectCompany.
        if (selectedCompany != null) {
            dialog.setSelectedCompany(selectedCompany);
        }

        dialog.showDialog(getSupportFragmentManager());
    }


    public static void start(Context context, IndexParams params, List<CompanyWheel> companyList,
                             String allHalfTitle) {
        // The list is cached only when params has a non-empty key; otherwise initVM finds nothing
        // and falls back to an empty list. A second start with the same key replaces the earlier
        // list.
        if (params != null && !TextUtils.isEmpty(params.getKey())) {
            companyListCache.put(params.getKey(), companyList);
        }

        Intent i = new Intent(context, IndexHistoryDetailActivity.class);
        // params travels as a Serializable and is read back in initVM; allHalfTitle is appended to
        // the centre title in initView.
        i.putExtra("params", params);
        i.putExtra("allHalfTitle", allHalfTitle);
        context.startActivity(i);
    }
    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        // The query is set again before loading more, so the next page follows the current company
        // and toggle state; the page arrives through loadMoreData, which appends instead of
        // replacing.
        viewModel.updateQuery(params.getMatchId(), selectedCompany.getBookId(), params.getIndexType(), sameHistoryToggle.isSelected());
        viewModel.loadMore();
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // Pull-to-refresh takes the same path as the first load, and its result lands in
        // refreshData.
        refreshHistory();
    }

    @Override
    protected void bindEvent() {

        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry reruns the full first load, with page loading instead of dialog loading.
                initData();
            }
        });
        sameHistoryToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is flipped first because refreshHistory reads it straight from
                // isSelected().
                view.setSelected(!view.isSelected());

                showDialogLoading();
                refreshHistory();
            }
        });
        headView.setCompanyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands over the field as it is at click time, so an empty list shows nothing.
                showCompanyDialog(companyList);
            }
        });

        viewModel.refreshData.observe(this, new Observer<LiveDataResult<List<IndexHistoryItem>>>() {
            @Override
            public void onChanged(LiveDataResult<List<IndexHistoryItem>> result) {
                // Both indicators are hidden because a refresh may start from initData (page
                // loading) or from the toggle or a company choice (dialog loading).
                hidePageLoading();
                hideDialogLoading();

                getRefreshLayout().l();
                getRefreshLayout().p();
                getRefreshLayout().C();
                // A null result stops here after the loading state is cleared, leaving the list
                // and header unchanged.
                if (result == null) {
                    return;
                }

                IndexHistoryData history = null;
                if (result.isSuccessed()) {
                    // Only the first item's IndexHistoryData feeds the header. A successful but
                    // empty result shows the empty page with the R.string.c_n text.
                    List<IndexHistoryItem> list = DefaultV.nonNullList(result.getData());
                    if (!list.isEmpty()) {
                        IndexHistoryItem item = list.get(0);
                        history = item == null ? null : item.getIndexHistory();
                    } else {
                        showPageEmpty(AppUtils.getString(R.string.c_n));
                    }
                    adapter.setNewData(list);
                    // 是否允许加载更多
                    getRefreshLayout().F(!list.isEmpty());
                } else {
                    // A failed refresh clears the list, passes false to F and shows the same empty
                    // page.
                    adapter.setNewData(new ArrayList<>());
                    getRefreshLayout().F(false);
                    showPageEmpty(AppUtils.getString(R.string.c_n));
                }
                // A new IndexHistoryData is used when there is no first item, so the header is
                // always rewritten and never keeps figures from an earlier company.
                if (history == null) {
                    history = new IndexHistoryData();
                }
                // Indexes 0 to 2 are read, so the strategy's array needs at least three entries.
                String[] multTexts = strategy.getMultTV03(history);
                headView.setMultTexts(multTexts[0], multTexts[1], multTexts[2]);
                headView.setRates(history.getWRate(), history.getDrawRate(), history.getLoseRate());
                headView.setValues(history.getValue0(), history.getValuex(), history.getValue1());
            }
        });
        viewModel.loadMoreData.observe(this, new Observer<LiveDataResult<List<IndexHistoryItem>>>() {
            @Override
            public void onChanged(LiveDataResult<List<IndexHistoryItem>> result) {
                hidePageLoading();
                hideDialogLoading();

                getRefreshLayout().l();
                getRefreshLayout().p();
                if (result == null) {
                    return;
                }

                if (result.isSuccessed()) {
                    // With no list in the adapter yet, the page becomes the list. Otherwise items
                    // are appended in place and the whole list is redrawn, and a null page appends
                    // nothing.
                    if (adapter.getData() == null) {
                        adapter.setNewData(result.getData());
                    } else {
                        adapter.getData().addAll(DefaultV.nonNullList(result.getData()));
                        adapter.notifyDataSetChanged();
                    }
                } else if (result.getErrorCode() == Integer.MAX_VALUE) {
                    // 表示已经是最后一页了
                    getRefreshLayout().o();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.z_nn;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }


    @Override
    protected void initData() {
        showPageLoading();
        refreshHistory();
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(IndexHistoryDetailVM.class);

        Intent i = getIntent();
        if (i != null) {
            // A missing extra, or one that is not an IndexParams, leaves params null.
            Serializable o = i.getSerializableExtra("params");
            if (o != null && o instanceof IndexParams) {
                params = (IndexParams) o;
            }
        }
        // A default IndexParams replaces a null one, so later code uses params without null
        // checks.
        if (params == null) {
            params = new IndexParams();
        }
        // Looked up with the same key start() used to store the list; a missing entry becomes an
        // empty list.
        companyList = DefaultV.nonNullList(companyListCache.get(params.getKey()));
        selectedCompany = new CompanyWheel(params.getBookName(), params.getBookId());

        // The strategy depends on the index type, so it is created only after params is settled.
        strategy = createStrategy();
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.commonTitleBar);
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only title-bar action 2 closes the screen; other actions are ignored.
                if (action == 2) {
                    finish();
                }
            }
        });

        TextView tvChuPan = (TextView) findView(R.id.tv_chu_pan);
        // tv_chu_pan may be absent from the layout, so it is set only when found.
        if (tvChuPan != null){
            tvChuPan.setText(StringChartEncrypt.ch_p_tips);
        }

        // The title bar's right custom view acts as the same-history toggle; its selected state
        // starts from params and is the flag every query sends.
        sameHistoryToggle = titleBar.getRightCustomView();
        sameHistoryToggle.setSelected(params.isSameHistory());

        // 标题栏
        titleBar.setCenterTitle(strategy.getTitle() + "-" + getIntent().getStringExtra("allHalfTitle"));

        placeholderView = findViewById(R.id.placeholder);

        titleContainer = findViewById(R.id.layout_title_container);
        // The strategy builds the title row for this match type and the container holds it.
        View condView = strategy.getTitleView(this, titleContainer, params.getMatchType());
        titleContainer.addView(condView);

        headView = findViewById(R.id.layout_head);
        // A null strategy name becomes an empty string before the suffix is added.
        headView.setTypeName(DefaultV.nonNullString(strategy.getName()) + StringChartEncrypt.ch_p);
        headView.setCompanyName(selectedCompany.getBookName());

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        initRefresh();
        // Pull-to-refresh is on and load-more starts off here; only F calls in the observers
        // change paging after this.
        setRefreshEnabled(true);
        setLoadMoreEnabled(false);
        setLoadingText(AppUtils.getString(R.string.g_q));

        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter also comes from the strategy, chosen by match type, so the rows match the
        // index kind shown.
        adapter = strategy.getAdapter(params.getMatchType());
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The cached list is dropped under the same key rule start() used to store it, once the
        // screen finishes; a screen made again from its intent (rotation) still reads it.
        if (isFinishing() && params != null && !TextUtils.isEmpty(params.getKey())) {
            companyListCache.remove(params.getKey());
        }
    }
}
