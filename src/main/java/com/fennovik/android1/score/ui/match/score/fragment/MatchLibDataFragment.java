/*
 * Shows a season's statistics as a tabbed, sortable table split into a left and a right
 * RecyclerView that scroll together, with all/home/away buttons and a remark line below. initVM
 * subscribes to the view model's tabList and dataList, and initData starts the chain by loading
 * tabs. onTabsLoaded builds the tab row and calls refreshData, which asks the view model for the
 * current tab's rows. The dataList result then reaches bindTableData, which builds a header row
 * plus sorted data rows for both adapters. Tab clicks, type buttons, header clicks and season
 * messages from LiveEventBus all come back through refreshData or bindTableData, which share
 * tabIndex and columnIndex as state.
 */
package com.fennovik.android1.score.ui.match.score.fragment;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.api.data.MatchLibData;
import com.fennovik.android1.baselib.api.data.MatchLibDataTab;
import com.fennovik.android1.baselib.api.data.MatchLibDataTab2;
import com.fennovik.android1.baselib.api.data.MatchLibSeason;
import com.fennovik.android1.baselib.data.MatchEnum;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.base.BaseRefreshIntervalFragment;
import com.fennovik.android1.common.base.LifecycleHandler;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.utils.OnSingleClickListener;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.manager.VibratorManager;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.ui.match.score.activity.MatchLibDetailActivity;
import com.fennovik.android1.score.ui.match.score.adapter.DataTabIndicatorAdapter;
import com.fennovik.android1.score.ui.match.score.adapter.MatchDataLeftAdapter;
import com.fennovik.android1.score.ui.match.score.adapter.MatchDataRightAdapter;
import com.fennovik.android1.score.ui.match.score.presenter.MatchLibDataVM;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Fragment whose listeners in bindEvent use views found in initView, so it relies on initView
 * running first.
 */
public class MatchLibDataFragment extends BaseRefreshIntervalFragment {
    private Button allButton, hostButton, awayButton;
    private String seasonId;//表示赛季 ID
    private ImageView animationView;
    private LinearLayout zhugeLayout, contentView;
    /**
     * Tab display names in the same order as tabList data, so a position here is also a tabIndex.
     */
    private List<String> statNames = new ArrayList<>();
    private RecyclerView tabRecyclerView;
    private PlaceholderView placeholderView;
    /**
     * Position of the selected tab in tabList data; bindTableData uses it to pick the column
     * names, and refreshData uses it for the load argument and the remark text.
     */
    int tabIndex = 0;
    private MatchLibDataVM viewModel;
    /**
     * Column used as the sort key, and the header cell that carries the sort state; refreshData
     * resets it to 0.
     */
    int columnIndex = 0;
    RecyclerView dataLeftRecyclerView, dataRightRecyclerView;
    MatchDataLeftAdapter leftAdapter;
    MatchDataRightAdapter rightAdapter;

    LifecycleHandler lifecycleHandler = new LifecycleHandler(this);

    /**
     * Builds one IndicatorBean per name and marks the first as selected, so it expects at least
     * one name.
     */
    private void setupTabIndicator(List<String> tabNames) {
        // Prepare the tab data: first tab is selected by default
        List<DataTabIndicatorAdapter.IndicatorBean> tabData = new ArrayList<>();
        for (int i = 0; i < tabNames.size(); i++) {
            tabData.add(new DataTabIndicatorAdapter.IndicatorBean(tabNames.get(i), false));
        }
        tabData.get(0).isSelect = true;

        // Create and configure the adapter
        DataTabIndicatorAdapter indicatorAdapter = new DataTabIndicatorAdapter();
        // A new adapter and layout manager are set on each call, so a reload of tabs starts again
        // from the first tab highlighted.
        tabRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        tabRecyclerView.setAdapter(indicatorAdapter);

        indicatorAdapter.setNewData(tabData);

        indicatorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Vibrate on TAB switch
                VibratorManager.INSTANCE.vibrate();
                ((DataTabIndicatorAdapter) adapter).select(position);
                // tabIndex is set before refreshData so that the load and the remark text both use
                // the tab just clicked.
                tabIndex = position;
                refreshData("");
            }
        });
    }

    /**
     * Rebuilds statNames from the new tab list and sets tabIndex back to 0 so an index from an
     * earlier list is not reused on the new one.
     */
    private void onTabsLoaded(LiveDataResult<List<MatchLibDataTab>> result) {
        hideDialogLoading();
        statNames.clear();
        for (int i = 0; i < result.getData().size(); i++) {
            MatchLibDataTab tab = result.getData().get(i);
            statNames.add(result.getData().get(i).getStatName());
        }
        tabIndex = 0;
        setupTabIndicator(statNames);
        //get table data
        refreshData("");
    }

    /**
     * Uses sort state 2, so new rows are shown in descending order of column columnIndex, which
     * refreshData has reset to 0.
     */
    private void onDataLoaded(LiveDataResult<List<MatchLibData>> result) {
        hideDialogLoading();
        //get table data
        bindTableData(2);
    }

    // Column header clicked: remember the column and rebuild the table with its sort state
    private Integer onColumnSelected(MatchLibDataFragment matchLibDataFragment, Integer type, Integer position) {
        // type is the sort state reported by the right adapter for the clicked header: 2 sorts
        // descending, 3 ascending, and any other value keeps the order as received.
        matchLibDataFragment.columnIndex = position;
        bindTableData(type);
        return null;
    }

    /**
     * Larger order first: rows with orders 3, 7 and 5 come out as 7, 5, 3.
     */
    private static int compareDescending(MatchLibData data1, MatchLibData data2) {
        if (data1.getOrder() > data2.getOrder()) {
            return -1;
        } else if (data1.getOrder() < data2.getOrder()) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Smaller order first: rows with orders 7, 3 and 5 come out as 3, 5, 7.
     */
    private static int compareAscending(MatchLibData data1, MatchLibData data2) {
        if (data1.getOrder() > data2.getOrder()) {
            return 1;
        } else if (data1.getOrder() < data2.getOrder()) {
            return -1;
        } else {
            return 0;
        }
    }

    public static Fragment newInstance(int sportType) {
        Bundle args = new Bundle();
        // The sport type goes into the arguments bundle under the key "MATCH_LIB_SPORT_TYPE".
        args.putInt("MATCH_LIB_SPORT_TYPE", sportType);

        Fragment fragment = new MatchLibDataFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.z_zg;
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void bindEvent() {
        dataLeftRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    // The overlay is hidden while the finger moves and shown again when the gesture ends.
                    // Returning false lets the RecyclerView still handle the scroll itself.
                    case MotionEvent.ACTION_MOVE:
                        zhugeLayout.setVisibility(View.INVISIBLE);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        zhugeLayout.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        // The right pane follows the same overlay rule as the left one, so zhugeLayout hides
        // whichever side is being dragged.
        dataRightRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        zhugeLayout.setVisibility(View.INVISIBLE);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        zhugeLayout.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        // 加载失败时点击重试
        placeholderView.setPageErrorRetryListener((v) -> {
            // Retry runs the whole initData again: it takes the season again from the activity,
            // reloads tabs and fetches the rank extend data.
            showDialogLoading();
            initData();
        });

        allButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // vibration on 全场数据
                VibratorManager.INSTANCE.vibrate();
                // The season params are set before refreshData so the new load uses the chosen
                // type; the button state is set with the football codes of MatchEnum.
                viewModel.setSeasonParams(seasonId, 1);//全场数据
                updateTypeButtons(MatchEnum.MATCH_FOOTBALL_ALL.code);
                refreshData("");
            }
        });

        hostButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // vibration on 主场数据
                VibratorManager.INSTANCE.vibrate();
                viewModel.setSeasonParams(seasonId, 2);//主场数据
                updateTypeButtons(MatchEnum.MATCH_FOOTBALL_HOST.code);
                refreshData("");
            }
        });

        awayButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // vibration on 客场数据
                VibratorManager.INSTANCE.vibrate();
                viewModel.setSeasonParams(seasonId, 3);//客场数据
                updateTypeButtons(MatchEnum.MATCH_FOOTBALL_AWAY.code);
                refreshData("");
            }
        });

        // Season messages are observed with this fragment as owner, and only a non-null message
        // with a non-empty seasonId changes the season and reloads.
        LiveEventBus.get("KEY_MATCH_LIB_SEASON_SELECT", MatchLibSeason.class)
                .observe(this, new Observer<MatchLibSeason>() {
                    @Override
                    public void onChanged(MatchLibSeason matchLibSeason) {
                        Log.d("打印赛季选择器消息分发", "收到消息12");
                        if (matchLibSeason != null && !TextUtils.isEmpty(matchLibSeason.getSeasonId())) {
                            seasonId = matchLibSeason.getSeasonId();
                            viewModel.setSeasonId(seasonId);
                            // The tab name decides only whether refreshData shows the loading
                            // dialog.
                            refreshData(matchLibSeason.getTabName());
                        }
                    }
                });
    }

    /**
     * The loading dialog is shown only when tabName is empty or equals "数据"; any other tab name
     * reloads without it.
     */
    void refreshData(String tabName) {
        columnIndex = 0;
        if (TextUtils.isEmpty(tabName)) {
            showDialogLoading();
        } else if ("数据".equals(tabName)) {
            showDialogLoading();
        }
        // The argument is offset from the tab position: tabIndex 0 asks for 3 and tabIndex 2 asks
        // for 5.
        viewModel.loadData(tabIndex + 1 + 2);//loading data

        {
            // The remark is rebuilt right away, so its time comes from whatever rankExtend holds
            // now, not from the load just started.
            String btRemark = buildBottomWord(tabIndex);
            TextView textView = (TextView) findView(R.id.remark);
            textView.setText(btRemark);
        }
    }

    @Override
    protected void initData() {
        // seasonId is taken only when the host is MatchLibDetailActivity; otherwise it keeps its
        // current value and no season params are set here.
        if (getActivity() != null && getActivity() instanceof MatchLibDetailActivity) {
            seasonId = ((MatchLibDetailActivity) getActivity()).getSeasonId();
            viewModel.setSeasonParams(seasonId, 1);// default select 全场数据
        }
        showDialogLoading();
        viewModel.loadTabs(1);
        viewModel.loadRankExtend();// refresh time
    }

    @Override
    protected void initView() {
        tabRecyclerView = (RecyclerView) findViewById(R.id.x_tab_match_data);
        placeholderView = (PlaceholderView) findViewById(R.id.placeholder);

        contentView = (LinearLayout) findViewById(R.id.contentView);
        allButton = (Button) findViewById(R.id.btn_all);
        // The all button starts selected to match the type 1 that initData sets by default.
        allButton.setSelected(true);//default select 全场数据
        allButton.setTextColor(Color.parseColor("#ffffff"));
        hostButton = (Button) findViewById(R.id.btn_host_place);
        awayButton = (Button) findViewById(R.id.btn_away_place);

        dataLeftRecyclerView = (RecyclerView) findView(R.id.rv_dataLeft);
        dataRightRecyclerView = (RecyclerView) findView(R.id.rv_dataRight);

        leftAdapter = new MatchDataLeftAdapter();
        dataLeftRecyclerView.setAdapter(leftAdapter);
        animationView = (ImageView) findView(R.id.iv_animation_view);

        // The callback reports a header click as a sort state and a column position, which
        // onColumnSelected turns into a rebuilt table.
        rightAdapter = new MatchDataRightAdapter(
                (Integer type, Integer position) -> onColumnSelected(this, type, position));
        dataRightRecyclerView.setAdapter(rightAdapter);

        // Offsets are forwarded only while the source list is dragged or flung; the list moved by
        // scrollBy stays idle, so its own listener does not send the offset back.
        dataLeftRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dataLeftRecyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    dataRightRecyclerView.scrollBy(dx, dy);
                }
            }

        });

        dataRightRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dataRightRecyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    dataLeftRecyclerView.scrollBy(dx, dy);
                }
            }
        });

        zhugeLayout = (LinearLayout) findView(R.id.liner_zhuge);
    }

    @Override
    public void initVM() {
        // Both results are observed with the fragment as owner, so their callbacks run only while
        // it is active.
        viewModel = getViewModel(MatchLibDataVM.class);
        viewModel.tabList.observe(this, this::onTabsLoaded);
        viewModel.dataList.observe(this, this::onDataLoaded);
    }

    /**
     * The time defaults to now and is replaced by rankExtend's update time when one is loaded. The
     * prefix depends on the position and the "riskFlag" preference, which defaults to true. With
     * the flag set, positions 0 to 4 map to BottomWord03 to BottomWord07; without it, positions 0
     * to 6 map to BottomWord01 to BottomWord07. For example, position 1 with the flag set gives
     * BottomWord04 followed by the time. Any other position returns an empty string.
     */
    String buildBottomWord(int position) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String updateTime = simpleDateFormat.format(new Date());
        if (viewModel.rankExtend.getValue() != null && viewModel.rankExtend.getValue().getData() != null) {
            // new Date(long) reads the value as milliseconds since the epoch.
            long time = viewModel.rankExtend.getValue().getData().getDataUpdateTime();
            updateTime = simpleDateFormat.format(new Date(time));
        }

        if (SpUtil.getBoolean("riskFlag", true)) {
            if (position == 0) {
                return StringChartEncrypt.BottomWord03 + updateTime;
            } else if (position == 1) {
                return StringChartEncrypt.BottomWord04 + updateTime;
            } else if (position == 2) {
                return StringChartEncrypt.BottomWord05 + updateTime;
            } else if (position == 3) {
                return StringChartEncrypt.BottomWord06 + updateTime;
            } else if (position == 4) {
                return StringChartEncrypt.BottomWord07 + updateTime;
            }
        } else {
            if (position == 0) {
                return StringChartEncrypt.BottomWord01 + updateTime;
            } else if (position == 1) {
                return StringChartEncrypt.BottomWord02 + updateTime;
            } else if (position == 2) {
                return StringChartEncrypt.BottomWord03 + updateTime;
            } else if (position == 3) {
                return StringChartEncrypt.BottomWord04 + updateTime;
            } else if (position == 4) {
                return StringChartEncrypt.BottomWord05 + updateTime;
            } else if (position == 5) {
                return StringChartEncrypt.BottomWord06 + updateTime;
            } else if (position == 6) {
                return StringChartEncrypt.BottomWord07 + updateTime;
            }
        }
        return "";
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A non-null tag marks the animation as already started, so later resumes skip it once the
        // delayed task has run.
        if (animationView != null && animationView.getTag() == null) {
            animationView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    animationView.setTag("1");
                    // The view slides 300 px to the right over 2 seconds; a repeat count of 2
                    // plays it three times in all.
                    ObjectAnimator anim = ObjectAnimator.ofFloat(animationView, "translationX", 0.0f, 300.0f); // x 从 0 移到 300
                    anim.setDuration(2000); // 动画持续时间
                    anim.setRepeatCount(2);
                    anim.start();
                }
            }, 1000);
        }
    }

    /**
     * Each button accepts either its football or its basketball code; the selected button gets
     * white text and the others get grey.
     */
    void updateTypeButtons(int type) {
        allButton.setSelected(type == MatchEnum.MATCH_FOOTBALL_ALL.code || type == MatchEnum.MATCH_BASKETBALL_ALL.code);
        allButton.setTextColor(type == MatchEnum.MATCH_FOOTBALL_ALL.code || type == MatchEnum.MATCH_BASKETBALL_ALL.code ? Color.parseColor("#ffffff") : Color.parseColor("#959db0"));

        hostButton.setSelected(type == MatchEnum.MATCH_FOOTBALL_HOST.code || type == MatchEnum.MATCH_BASKETBALL_HOST.code);
        hostButton.setTextColor(type == MatchEnum.MATCH_FOOTBALL_HOST.code || type == MatchEnum.MATCH_BASKETBALL_HOST.code ? Color.parseColor("#ffffff") : Color.parseColor("#959db0"));

        awayButton.setSelected(type == MatchEnum.MATCH_FOOTBALL_AWAY.code || type == MatchEnum.MATCH_BASKETBALL_AWAY.code);
        awayButton.setTextColor(type == MatchEnum.MATCH_FOOTBALL_AWAY.code || type == MatchEnum.MATCH_BASKETBALL_AWAY.code ? Color.parseColor("#ffffff") : Color.parseColor("#959db0"));
    }

    /**
     * type is the sort state given to the header cell at columnIndex, and every other header cell
     * gets state 1. The remark is shown only when both the rows and the tabs are non-empty.
     */
    void bindTableData(int type) {
        List<MatchLibData> originList = viewModel.dataList.getValue().getData();
        List<MatchLibDataTab> titleList = viewModel.tabList.getValue().getData();
        if (originList.size() != 0 && titleList.size() != 0) {
            findView(R.id.remark).setVisibility(View.VISIBLE);
        } else {
            findView(R.id.remark).setVisibility(View.GONE);
        }
        // More than five columns for the current tab makes animationView visible.
        if (viewModel.tabList.getValue().getData().get(tabIndex).getColumnName().size() > 5) {
            animationView.setVisibility(View.VISIBLE);
        } else {
            animationView.setVisibility(View.INVISIBLE);
        }
        // Item 0 is the header with item type 1, and the data rows follow with item type 2; both
        // adapters get this same list.
        List<MatchLibData> list = new LinkedList<>();
        MatchLibData header = new MatchLibData();
        header.setItemType(1);
        List<MatchLibDataTab2> headerList = new LinkedList<>();
        for (int i = 0; i < viewModel.tabList.getValue().getData().get(tabIndex).getColumnName().size(); i++) {
            MatchLibDataTab2 cs = new MatchLibDataTab2();
            cs.setStatName(viewModel.tabList.getValue().getData().get(tabIndex).getColumnName().get(i));
            if (columnIndex == i) {
                cs.setState(type);
            } else {
                cs.setState(1);
            }
            headerList.add(cs);
        }
        header.setList(headerList);

        for (int i = 0; i < originList.size(); i++) {
            try {
                originList.get(i).setItemType(2);
                // The cell at columnIndex becomes the row's sort value: "3:2" gives 3 + 2 = 5.0,
                // "1.5" gives 1.5, and an empty cell or "-" gives -0.0 and is stored as "-".
                String cell = originList.get(i).getTotal().get(columnIndex);
                if (!TextUtils.isEmpty(cell) && !cell.equals("-")) {
                    if (cell.contains(":")) {
                        float floatNum = Float.parseFloat(cell.split(":")[0]) + Float.parseFloat(cell.split(":")[1]);
                        originList.get(i).setOrder(floatNum);
                    } else {
                        float floatNum = Float.parseFloat(cell);
                        originList.get(i).setOrder(floatNum);
                    }
                } else {
                    originList.get(i).setOrder(-0.0F);
                    originList.get(i).getTotal().set(columnIndex, "-");
                }
            } catch (Exception e) {
                // A failed parse or an index outside the row's values is printed, and that row
                // keeps whatever order it had before.
                e.printStackTrace();
            }

        }

        // Collections.sort is stable, so rows with equal orders keep their received order; any
        // type other than 2 or 3 leaves the list unsorted.
        if (type == 2) {
            Collections.sort(originList, (o1, o2) -> compareDescending(o1, o2));
        } else if (type == 3) {
            Collections.sort(originList, (o1, o2) -> compareAscending(o1, o2));
        }

        list.add(header);
        list.addAll(originList);
        leftAdapter.setNewData(list);
        rightAdapter.setNewData(list);
        // 如果没有数据，显示占位符
        if (list.size() < 2) {
            showPageEmpty("暂无数据");
        } else {
            hidePage();
        }
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        // The base class gets the placeholder found in initView; it is null until initView runs.
        return placeholderView;
    }
}
