/*
 * Shows the odds history for one match and one bookmaker in a pull-to-refresh list. The bookmaker
 * rows come from the shared static indexCache, keyed by a three-character type key. A header row
 * picks the odds category and a Selector picks the bookmaker; each change swaps the row strategy
 * and calls loadData. loadData asks IndexDetailVM for the selected bookmaker's rows. The result
 * observer drops any answer whose tag is not the current book id, then marks the first row that
 * gets an icon and remembers its position for a jump-to button. A 60-second bus event triggers a
 * quiet reload.
 */
package com.fennovik.android1.score.ui.detail.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.base.event.TimeToRefreshScoreDataEvent;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.widget.SmoothScrollLayoutManager;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.base.BaseRefreshActivity;
import com.fennovik.android1.common.base.LifecycleHandler;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.widget.CommonTitleBar;
import com.fennovik.android1.common.widget.MultTextView;
import com.fennovik.android1.common.widget.Selector;
import com.fennovik.android1.common.widget.StyleString;
import com.fennovik.android1.manager.VibratorManager;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.common.utils.MatchIndexUtil;
import com.fennovik.android1.score.data.IndexParams;
import com.fennovik.android1.score.data.MatchIndex;
import com.fennovik.android1.score.ui.detail.adapter.IndexDetailAdapter;
import com.fennovik.android1.score.ui.detail.vm.IndexDetailVM;
import com.fennovik.android1.score.ui.match.manager.FootballDataManager;
import com.fennovik.android1.score.ui.match.score.adapter.BBIndexDetailStrategy;
import com.fennovik.android1.score.ui.match.score.adapter.FBIndexDetailStrategy;
import com.fennovik.android1.score.ui.match.score.adapter.IndexDetailStrategy;
import com.fennovik.android1.score.ui.match.score.adapter.TBIndexDetailStrategy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class IndexDetailActivity extends BaseRefreshActivity {

    /**
     * Static, so it is shared by every instance. getMatchList reads it, and a missing key reads as
     * an empty list without being stored.
     */
    public static Map<String, List<MatchIndex>> indexCache = new HashMap<>();
    private IndexParams params;
    private IndexDetailVM viewModel;
    /**
     * Set to true once state has been saved.
     */
    private boolean instanceSaved;
    /**
     * Adapter position of the first row flagged with an icon in the latest result, or -1 when
     * there is none. It drives both the jump button's visibility and its scroll target.
     */
    int targetPosition = -1;

    /**
     * Returns null for a negative selection or one past the end of the cached list. For example,
     * selection 2 on a two-item list gives null, which loadData turns into the empty state.
     */
    private MatchIndex getMatchIndex(int currentSelected) {
        if (getMatchList() == null) return null;
        if (currentSelected < 0) return null;
        if (getMatchList().size() <= currentSelected) {
            return null;
        }
        MatchIndex matchIndex = getMatchList().get(currentSelected);
        return matchIndex;
    }

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    SmoothScrollLayoutManager layoutManager;
    private IndexDetailAdapter adapter;
    private MultTextView<StyleString> multTitle;
    private Selector selector;
    private PlaceholderView placeholderView;
    LifecycleHandler handler = new LifecycleHandler(this);
    private IndexDetailStrategy indexStrategy;

    ImageView scrollToTargetIcon;

    /**
     * Match type 2 gets the BB strategy, types 3 and 5 get the TB strategy, and every other type,
     * including 1 and the default 0, gets the FB strategy. The strategy is built from the odds
     * type carried in params.
     */
    private IndexDetailStrategy createStrategy() {
        IndexDetailStrategy strategy;
        if (params.getMatchType() == 2) {
            strategy = new BBIndexDetailStrategy(this, params.getOdsType(), false, params.getMatchTime());
        } else if (params.getMatchType() == 5 || params.getMatchType() == 3) {
            strategy = new TBIndexDetailStrategy(this, params.getOdsType(), false, params.getMatchTime());
        } else {
            strategy = new FBIndexDetailStrategy(this, params.getOdsType(), false, params.getMatchTime());
        }
        indexStrategy = strategy;
        return strategy;
    }

    /**
     * 替换策略及标题视图显示的内容
     */
    private IndexDetailStrategy switchStrategy(String odsType) {
        IndexDetailStrategy strategy;
        if (params.getMatchType() == 2) {
            strategy = new BBIndexDetailStrategy(this, odsType, false, params.getMatchTime());
        } else if (params.getMatchType() == 5 || params.getMatchType() == 3) {
            strategy = new TBIndexDetailStrategy(this, odsType, false, params.getMatchTime());
        } else {
            strategy = new FBIndexDetailStrategy(this, odsType, false, params.getMatchTime());
        }
        indexStrategy = strategy;
        adapter.setStrategy(strategy);
        multTitle.setTexts(strategy.getHeadTitle());
        return strategy;
    }


    private void onHeadClick(LinearLayout linearLayout, TextView textView1, View v) {
        VibratorManager.INSTANCE.vibrate();

        // Deselects every header first so that exactly one header appears selected. This assumes
        // every child of the layout is a TextView.
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            TextView textView = (TextView) linearLayout.getChildAt(i);
            textView.setSelected(false);
        }
        //当前这个被选中
        textView1.setSelected(true);

        // Tags 0 to 3 map to type ids 1, 2, 3 and 9. params stores the id built with true, while
        // the strategy gets the one built with false. Any other tag changes nothing, yet the
        // selector refresh and the reload below still run. A tag that is not an integer throws
        // here.
        int tag = Integer.parseInt(textView1.getTag().toString());
        switch (tag) {
            case 0://让球
                params.setOdsType(MatchIndexUtil.buildOdsType(1, params.isHalf(), true));
                switchStrategy(MatchIndexUtil.buildOdsType(1, params.isHalf(), false));
                break;
            case 1:
                params.setOdsType(MatchIndexUtil.buildOdsType(2, params.isHalf(), true));
                switchStrategy(MatchIndexUtil.buildOdsType(2, params.isHalf(), false));
                break;
            case 2:
                params.setOdsType(MatchIndexUtil.buildOdsType(3, params.isHalf(), true));
                switchStrategy(MatchIndexUtil.buildOdsType(3, params.isHalf(), false));
                break;
            case 3://角球
                params.setOdsType(MatchIndexUtil.buildOdsType(9, params.isHalf(), true));
                switchStrategy(MatchIndexUtil.buildOdsType(9, params.isHalf(), false));
                break;
        }
        // false routes the selection through setSelectItem2 instead of the setSelectItem used on
        // first setup.
        refreshBookSelector(false);
        showDialogLoading();
        loadData();
    }

    private void scrollToTarget(View v) {
        try {
            // SNAP_TO_START aligns the target row with the top of the list instead of scrolling
            // only until it is visible.
            LinearSmoothScroller smoothScroller = new LinearSmoothScroller(this.mContext) {
                @Override
                protected int getVerticalSnapPreference() {
                    return LinearSmoothScroller.SNAP_TO_START;
                }
            };
            smoothScroller.setTargetPosition(targetPosition);
            layoutManager.startSmoothScroll(smoothScroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.z_nf;
    }

    @Override
    protected void bindEvent() {
        LinearLayout linearLayout = (LinearLayout) findView(R.id.heads);

        // Each array has four entries, one per header child. A layout with more than four children
        // would index past them.
        String[] strings_1 = new String[]{
                StringChartEncrypt.rang_q, StringChartEncrypt.sh_p_fu, StringChartEncrypt.da_x, "角球"};

        String[] strings_2 = new String[]{StringChartEncrypt.rang_f, "胜负", "总分", ""};

        String[] strings_4 = new String[]{
                StringChartEncrypt.rang_f, "胜负", "总分", ""};
        String[] strings_default = new String[]{StringChartEncrypt.rang_f, "胜负", "总分", ""};

        int index = 0;
        while (index < linearLayout.getChildCount()) {
            TextView textView1 = (TextView) linearLayout.getChildAt(index);
            textView1.setSelected(false);

            //默认选中已经存在的类型
            int typeidCanShow_sub = index + 1;
            // Header index 3 stands for type 9, and the others for index + 1. For example, header
            // 0 checks type 1 and header 3 checks type 9. A header starts selected when the
            // current odds type matches its type.
            if (index == 3) {
                typeidCanShow_sub = 9;
            } else {
                typeidCanShow_sub = index + 1;
            }
            if (MatchIndexUtil.isTypeOf(params.getOdsType(), typeidCanShow_sub)) {
                textView1.setSelected(true);
            }

            // Only match type 1 shows the fourth header. Every other type hides it, whose label
            // there is empty.
            if (params.getMatchType() == 1) {
                textView1.setText(strings_1[index]);
            } else if (params.getMatchType() == 2) {
                textView1.setText(strings_2[index]);
                if (index == 3) {
                    textView1.setVisibility(View.GONE);
                }
            } else if (params.getMatchType() == 5) {
                textView1.setText(strings_4[index]);
                if (index == 3) {
                    textView1.setVisibility(View.GONE);
                }
            } else {
                textView1.setText(strings_default[index]);
                if (index == 3) {
                    textView1.setVisibility(View.GONE);
                }
            }

            textView1.setOnClickListener(v -> onHeadClick(linearLayout, textView1, v));

            index++;
        }

        findView(R.id.back).setOnClickListener(v -> finish());

        // A bookmaker change only reloads. The strategy and header stay as they are, and the
        // observer drops any in-flight answer for the previous bookmaker.
        selector.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                showDialogLoading();
                loadData();
            }
        });
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogLoading();
                loadData();
            }
        });
        viewModel.indexDetailResult.observe(this, new Observer<LiveDataResult<List<MatchIndex>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MatchIndex>> result) {
                // Loading indicators are cleared before the stale-result checks, so a dropped
                // response still ends the spinner.
                hideDialogLoading();
                hidePageLoading();
                refreshLayout.p();

                // The tag must be the book id string that the request was made for. A missing or
                // non-string tag drops the result silently.
                Object tagObj = result.getTag();
                if (tagObj == null || !(tagObj instanceof String)) {
                    return;
                }
                String bid = (String) tagObj;
                MatchIndex matchIndex = getMatchIndex(selector.getCurrentSelected());
                if (matchIndex == null) {
                    return;
                }
                // For example, if the user switches from book A to book B while A's request is in
                // flight, A's answer arrives tagged with A's id, fails this check, and is not
                // shown.
                if (!matchIndex.getBookId().equals(bid)) {
                    //不是当前选择的盘口数据，不处理
                    return;
                }
                if (result.isSuccessed()) {
                    List<MatchIndex> list = result.getData();
                    // Reset on every successful result, so a list without an icon row hides the
                    // jump button on the next scroll.
                    targetPosition = -1;
                    if (list == null || list.isEmpty()) {
                        showPageEmpty(AppUtils.getString(R.string.c_n));
                    } else {
                        if (list != null && list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                // Only the first qualifying row is marked. For example, if rows 0
                                // to 3 do not qualify and row 4 does, row 4 gets the icon, row 3
                                // gets setFisertJS(true), and targetPosition becomes 4. A type id
                                // that is not numeric throws.
                                if (MatchIndexUtil.shouldShowIcon(Integer.parseInt(list.get(i).getTypeId()))) {
                                    list.get(i).setShowIcon(true);
                                    if (i > 0) {
                                        list.get(i - 1).setFisertJS(true);
                                    }

                                    targetPosition = i;
                                    break;
                                }
                            }
                        }
                        hidePageLoading();
                        adapter.setNewData(list);
                    }
                } else {
                    showPageEmpty(result.getErrorMsg());
                }
            }
        });
        //自动刷新
        LiveEventBus.get("KEY_REFRESH_RATE_60S", TimeToRefreshScoreDataEvent.class)
                .observe(this, new Observer<TimeToRefreshScoreDataEvent>() {
                    @Override
                    public void onChanged(TimeToRefreshScoreDataEvent event) {
                        // Reloads without showing the loading dialog, so the periodic refresh
                        // updates the list in place.
                        if (event == null) {
                            return;
                        }
                        loadData();
                    }
                });

        scrollToTargetIcon.setOnClickListener(v -> scrollToTarget(v));

        VibratorManager.INSTANCE.attachFeedback(scrollToTargetIcon);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With no target row, the icon is always hidden, whatever the scroll position.
                if (targetPosition == -1) {
                    scrollToTargetIcon.setVisibility(View.GONE);
                    return;
                }
                // The casts assume a LinearLayoutManager. The catch below leaves the icon
                // unchanged if anything here throws.
                int currentPosition;
                int lastPosition;
                try {
                    currentPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    lastPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    // 目标项已滚入可见区域时隐藏跳转图标
                    if (targetPosition < lastPosition) {
                        scrollToTargetIcon.setVisibility(View.GONE);
                    } else {
                        scrollToTargetIcon.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                }
            }
        });
    }


    @Override
    protected void initData() {
        loadData();
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public void initVM() {
        viewModel = getViewModel(IndexDetailVM.class);
        Intent intent = getIntent();
        if (intent != null) {
            Serializable serializable = intent.getSerializableExtra("params");
            if (serializable != null && serializable instanceof IndexParams) {
                params = (IndexParams) serializable;
            }
        }
        if (params == null) {
            params = new IndexParams();
        }
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void reloadData() {
        loadData();
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initView() {
        placeholderView = findViewById(R.id.placeholder);
        refreshLayout = findViewById(R.id.smartRefreshLayout);
        ((TextView) findViewById(R.id.hostName)).setText(params.getHostName());
        ((TextView) findViewById(R.id.guestName)).setText(params.getGuestName());
        scrollToTargetIcon = (ImageView) findView(R.id.iv_saiqian);

        ((TextView) findViewById(R.id.tv_rang_q)).setText(StringChartEncrypt.rang_q);
        ((TextView) findViewById(R.id.tv_o_z)).setText(StringChartEncrypt.o_z);
        ((TextView) findViewById(R.id.tv_da_x)).setText(StringChartEncrypt.da_x);
        scrollToTargetIcon = (ImageView) findView(R.id.iv_saiqian);
        selector = findViewById(R.id.selecter);

        recyclerView = findViewById(R.id.recyclerView);

        // The selector is set up after the adapter and header exist. This way initData's first
        // loadData finds a selected bookmaker whenever the cache holds any.
        refreshLayout.J(true);
        refreshLayout.F(false);
        initRefreshLayout();

        layoutManager =
                new SmoothScrollLayoutManager(this.mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        indexStrategy = createStrategy();
        adapter = new IndexDetailAdapter(indexStrategy);
        recyclerView.setAdapter(adapter);

        multTitle = (MultTextView<StyleString>) findViewById(R.id.mult_title);
        multTitle.setTexts(indexStrategy.getHeadTitle());

        refreshBookSelector(true);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 加载标题栏过滤器（盘口选择器）
     *
     * @param selectFirst 为 true 时用 setSelectItem 选中，否则用 setSelectItem2
     */
    void refreshBookSelector(boolean selectFirst) {
        selector.removeAllViews();
        if (getMatchList().isEmpty()) {
            return;
        } else {
            List<String> items = new ArrayList<>();
            int indexNeedSelect = 0;
            for (int i = 0; i < getMatchList().size(); i++) {
                MatchIndex index = getMatchList().get(i);
                if (index != null) {
                    String bookeName = index.getBookName();

                    // A null book name is still added as an item.
                    items.add(bookeName);
                    if (params != null && params.getBookName() != null) {
                        if (params.getBookName().equals(bookeName)) {
                            indexNeedSelect = i;
                        }
                    }
                }
            }
            selector.setItems(items);
            if (selectFirst) {
                selector.setSelectItem(indexNeedSelect);
            } else {
                selector.setSelectItem2(indexNeedSelect);
            }
        }
    }

    @Override
    protected CommonTitleBar getCommonTitleBar() {
        return (CommonTitleBar) findView(R.id.commonTitleBar);
    }

    private void showEmptyState() {
        hideDialogLoading();
        showPageEmpty("暂无数据");
    }

    @Override
    protected void loadData() {
        // The request carries the match id, the book id and a type id derived from the half flag.
        // The result observer compares the book id against the response tag.
        MatchIndex index = getMatchIndex(selector.getCurrentSelected());
        if (index != null) {
            viewModel.requestIndexDetail(index.getMatchId(),
                    index.getBookId(),
                    index.getTypeId4Query(params.isHalf()));
        } else {
            // The list is cleared at once, and the empty message follows after a 1000 ms delay
            // through the lifecycle handler.
            adapter.setNewData(new LinkedList<>());
            handler.postDelayed(() -> showEmptyState(), 1000);
        }
    }

    /**
     * Only params travels in the intent. The new screen reads its rows from indexCache, so the
     * caller must have filled the cache under the matching key. Resetting the FootballDataManager
     * update time to 0 happens after the launch is requested.
     */
    public static void start(Activity activity, IndexParams params, List<MatchIndex> list) {
        Intent intent = new Intent(activity, IndexDetailActivity.class);
        intent.putExtra("params", params);
        activity.startActivity(intent);
        FootballDataManager.getInstance().setUpdateTime(0);
    }

    List<MatchIndex> getMatchList() {
        // Builds the cache key from the original type id through MatchIndexUtil.getTypeKey and
        // pads it on the left with zeros to three characters. For example, "1" becomes "001", "12"
        // becomes "012", and keys of three or more characters are left unchanged.
        StringBuilder key_strBuilder = new StringBuilder(params.getTypeId_ori());
        StringBuilder builder = new StringBuilder(MatchIndexUtil.getTypeKey(key_strBuilder.toString()));
        String key = builder.toString();
        // 左侧补 0 至三位
        while (key.length() < 3) {
            StringBuilder builder1 = new StringBuilder(key);
            builder1.insert(0, "0");
            key = builder1.toString();
        }
        List<MatchIndex> list = indexCache.get(key);
        if (list == null) {
            // A fresh list is returned on each miss and is not put into the cache, so edits to it
            // are lost.
            list = new ArrayList<>();
        }
        return list;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        instanceSaved = true;
    }
}
