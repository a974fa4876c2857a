/*
 * Lets the user pick which match groups to show for one match type and date, then saves that
 * choice. initData asks the view model for the filter list. The observer copies the result into
 * the shared filters list, which the adapter shows in a two-column grid. Item clicks, select-all
 * and invert change the selected flags in place, and each change redraws the list and the summary.
 * Confirm saves the selected filters through MatchFilterManager, posts an event keyed by match
 * type, and closes the screen.
 */
package com.fennovik.android1.match.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.data.MatchEnum;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.common.utils.ErrorUtil;
import com.fennovik.android1.common.utils.OnSingleClickListener;
import com.fennovik.android1.common.utils.StrUtil;
import com.fennovik.android1.common.utils.TimeUtil;
import com.fennovik.android1.common.widget.CommonTitleBar;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.base.BaseESportsActivity;
import com.fennovik.android1.match.manager.MatchFilterManager;
import com.fennovik.android1.match.model.MatchFilter;
import com.fennovik.android1.match.ui.adapter.MatchFilterRcvAdapter;
import com.pelrorex.android1.match.vm.MatchListVM;
import com.fennovik.android1.skin.SkinUpdateManager;

import java.util.ArrayList;
import java.util.List;

public class MatchFilterESportsActivity extends BaseESportsActivity {

    private MatchListVM viewModel;
    /**
     * Used when the Intent has no matchType extra.
     */
    private int matchType = MatchEnum.DOTA.code;
    private String selectDate;

    private TextView resultView;
    private TextView allSelectView;
    private TextView reverseSelectView;
    private TextView confirmView;

    private RecyclerView recyclerView;

    private CommonTitleBar titleBar;

    private PlaceholderView placeholderView;

    /**
     * The adapter is built on this exact list instance, so it must only be changed in place
     * (clear/addAll, setSelected). Assigning a new list would leave the adapter showing stale
     * data.
     */
    private List<MatchFilter> filters = new ArrayList<>();

    private MatchFilterRcvAdapter adapter;

    @Override
    protected void getIntentData() {
        Intent intent = getIntent();

        if (intent == null) return;

        matchType = intent.getIntExtra("matchType", matchType);
        // May be null or empty here; initData replaces that with today's date.
        selectDate = intent.getStringExtra("selectDate");
    }

    @Override
    protected void initExtraViews() {
        // viewModel must already be set by initVM before this runs, or this line throws a
        // NullPointerException.
        viewModel.filterList.observe(this, new LiveDataObserver<List<MatchFilter>>() {
            @Override
            public void onError(int errCode, String errMsg) {
                showPageError(ErrorUtil.orDefaultMessage(errMsg));
            }

            @Override
            public void onSuccess(List<MatchFilter> result) {
                hidePageLoading();

                // A null result shows the empty page and keeps the previous filters. An empty list
                // is copied in, and refreshList then shows the same empty page.
                if (result == null) {
                    showPageEmpty("暂无比赛数据");
                    return;
                }

                filters.clear();
                filters.addAll(result);

                refreshList();
                refreshSummary();
            }
        });
    }

    @Override
    protected void observeEvent() {
    }

    @Override
    protected void bindViewEvents() {
        titleBar.setListener(((view, action, extra) -> onTitleBarAction(view, action, extra)));
        allSelectView.setOnClickListener(view -> selectAll(view));
        reverseSelectView.setOnClickListener(view -> reverseSelect(view));
        confirmView.setOnClickListener(view -> onConfirmClick(view));
        placeholderView.setPageErrorRetryListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Retry goes through initData again, so the loading page returns and the same
                // matchType and date are fetched.
                initData();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.j_b;
    }

    @Override
    protected void initView() {
        titleBar = findView(R.id.ctv_filter_title);
        recyclerView = findView(R.id.rcv_filter_list);
        placeholderView = findView(R.id.pv_filter_placeholder);

        allSelectView = findView(R.id.tv_filter_all_select);
        reverseSelectView = findView(R.id.tv_filter_reverse_select);
        resultView = findView(R.id.tv_filter_select_result);
        confirmView = findView(R.id.btn_filter_confirm);

        // The title bar status-bar mode follows the skin: 1 in night mode, 0 otherwise.
        if (SkinUpdateManager.getInstance().isNightMode()) {
            titleBar.setStatusBarMode(1);
        } else {
            titleBar.setStatusBarMode(0);
        }

        confirmView.setBackground(SkinCompatResources.g(this, R.drawable.u_q));
        initRecycler();
    }

    @Override
    protected void initData() {
        showPageLoading();

        // Fills in today's date as yyyy-MM-dd only when none was passed. The value is kept, so
        // retries and the later save use the same date.
        if (TextUtils.isEmpty(selectDate)) {
            selectDate = TimeUtil.getCurrentTime("yyyy-MM-dd");
        }
        viewModel.fetchFilters(matchType, selectDate);
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(MatchListVM.class);
    }

    /**
     * 初始化recycleView
     */
    private void initRecycler() {
        adapter = new MatchFilterRcvAdapter(filters);
        recyclerView.setAdapter(adapter);
        // Two-column grid; each cell is one filter, and its position indexes filters directly.
        recyclerView.setLayoutManager(new GridLayoutManager(getBaseContext(), 2));

        adapter.setOnItemClickListener((adapter, view, position) -> toggleItem(adapter, view, position));
    }


    private void onTitleBarAction(View view, int action, String extra) {
        if (action == 2) {
            finish();
        }
    }

    private void toggleItem(BaseQuickAdapter adapter, View view, int position) {
        // Ignores positions outside filters, which guards against clicks that arrive after the
        // list has shrunk.
        if (position < 0 || position >= filters.size()) return;

        MatchFilter filter = filters.get(position);
        filter.setSelected(!filter.isSelected());
        refreshList();
        refreshSummary();
    }

    /**
     * 全选
     */
    private void selectAll(View view) {
        for (MatchFilter filter : filters) {
            filter.setSelected(true);
        }
        refreshList();
        refreshSummary();
    }

    /**
     * 反选
     */
    private void reverseSelect(View view) {
        for (MatchFilter filter : filters) {
            filter.setSelected(!filter.isSelected());
        }
        refreshList();
        refreshSummary();
    }

    /**
     * 确认点击
     */
    private void onConfirmClick(View view) {
        List<MatchFilter> list = new ArrayList<>();
        for (MatchFilter filter : filters) {
            if (filter.isSelected()) {
                list.add(filter);
            }
        }

        // Only selected filters are saved, under this match type and date. An empty selection
        // cannot reach this point, because refreshSummary disables confirm when nothing is
        // selected.
        MatchFilterManager.getInstance().saveSelectedFilters(matchType, selectDate, list);
        // The event key has the match type appended; for example, type 5 gives
        // "MATCH_FILTER_CHANGE5". A listener must therefore subscribe with the same type to hear
        // this change.
        LiveEventBus.get("MATCH_FILTER_CHANGE" + matchType).post(true);
        finish();
    }

    /**
     * 结果展示
     */
    private void refreshSummary() {
        // numbers sums the counts of the selected filters, selects sums the counts of all filters,
        // and persons counts the selected filters. Example: counts 3, 5 and 2 with the first and
        // third selected give persons 2, numbers 5 and selects 10, so desc reads "已选5/10场".
        int selects = 0;
        int numbers = 0;
        int persons = 0;

        for (MatchFilter filter : filters) {
            if (filter.isSelected()) {
                persons++;
                numbers += filter.getNumber();
            }

            selects += filter.getNumber();
        }

        String desc = "已选" + numbers + "/" + selects + "场";
        // The range from 2 to 2 plus the digit count of numbers spans exactly the selected count
        // after the two-character prefix. With numbers 5 that is 2 to 3, and with numbers 12 it is
        // 2 to 4.
        resultView.setText(StrUtil.getColoredText(this, desc, R.color.color_skin_main_secondary, 2, String.valueOf(numbers).length() + 2));

        // When every filter is selected, select-all is disabled and greyed. An empty list also
        // meets this condition, since 0 equals a size of 0.
        if (persons == filters.size()) {
            allSelectView.setEnabled(false);
            allSelectView.setTextColor(SkinCompatResources.c(getContext(), R.color.skin_9BA7BD_66FFFFFF));
        } else {
            allSelectView.setEnabled(true);
            allSelectView.setTextColor(SkinCompatResources.c(getContext(), R.color.skin_67B6FF_A4D3FF));
        }

        // Invert stays enabled in both branches. Only confirm depends on having at least one
        // filter selected.
        if (persons == 0) {
            reverseSelectView.setEnabled(true);
            confirmView.setEnabled(false);
        } else {
            reverseSelectView.setEnabled(true);
            confirmView.setEnabled(true);
        }
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    public static void start(Activity activity, int matchType, String matchDate) {
        if (activity == null) {
            return;
        }

        Intent intent = new Intent(activity, MatchFilterESportsActivity.class);
        intent.putExtra("matchType", matchType);
        intent.putExtra("selectDate", matchDate);
        activity.startActivity(intent);
    }

    /**
     * 数据空处理
     */
    private void refreshList() {
        // Always called after a change to filters. It redraws every item and shows the empty page
        // whenever no filters remain.
        if (adapter != null) adapter.notifyDataSetChanged();

        if (filters.isEmpty()) {
            showPageEmpty("暂无比赛数据");
        }
    }
}
