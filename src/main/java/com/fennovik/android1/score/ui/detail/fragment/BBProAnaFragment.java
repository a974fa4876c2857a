/*
 * Shows a basketball match analysis page with four tables: single scores, technical stats, score
 * differences and trends. Each table is fed by its own LiveData on BBProAnalysisVM. initVM reads
 * the match from the arguments, initView wires each section's header controls and table adapter,
 * and initData shows page loading and calls reloadData to request all four lists. Every observer
 * ends the loading state and then fills its table, shows a page error, or empties the table. Each
 * header control vibrates, shows dialog loading and reloads only its own section, passing both the
 * count filter and the same-team flag.
 */
package com.fennovik.android1.score.ui.detail.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.fennovik.android1.base.utils.launcher.ActivityLauncher;
import com.fennovik.android1.base.utils.launcher.entity.MatchLibDetailParams;
import com.fennovik.android1.baselib.api.data.HotScoreBottomData;
import com.fennovik.android1.baselib.api.entity.BasketFenChaBean;
import com.fennovik.android1.baselib.api.entity.MatchTeamInfo;
import com.fennovik.android1.baselib.api.entity.SingleScoreBean;
import com.fennovik.android1.baselib.api.entity.Trend;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.utils.OnSingleClickListener;
import com.fennovik.android1.common.widget.Selector;
import com.fennovik.android1.common.widget.SelectorView;
import com.fennovik.android1.common.widget.TableList;
import com.fennovik.android1.manager.VibratorManager;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.ui.detail.adapter.BasKetFenChaAdapter;
import com.fennovik.android1.score.ui.detail.adapter.PanLuAdapter;
import com.fennovik.android1.score.ui.detail.adapter.SingleScoreAdapter;
import com.fennovik.android1.score.ui.detail.adapter.TechnicalAdapter;
import com.fennovik.android1.score.ui.detail.vm.BBProAnalysisVM;
import com.fennovik.android1.score.ui.match.manager.BasketballDataManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class BBProAnaFragment extends BaseAnaSubFragment {

    /**
     * Never null once initVM has run, because a missing argument is replaced with an empty
     * MatchTeamInfo; initView reads team names from it, so initVM must run before initView.
     */
    private MatchTeamInfo matchInfo;
    private BBProAnalysisVM viewModel;

    private SelectorView singleScoreSameTeam;
    private Selector singleScoreSwitch;
    private SingleScoreAdapter singleScoreAdapter;

    private SelectorView strengthSameTeam;
    private Selector strengthSwitch;
    private TechnicalAdapter technicalAdapter;

    private SelectorView fenChaSameTeam;
    private Selector fenChaSwitch;
    private BasKetFenChaAdapter fenChaAdapter;

    private SelectorView panLuSameTeam;
    private Selector panLuSwitch;
    private PanLuAdapter panLuAdapter;

    /**
     * The "data" key must match the key that initVM reads back from the arguments.
     */
    public static BBProAnaFragment newInstance(MatchTeamInfo data) {
        BBProAnaFragment fragment = new BBProAnaFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        // BaseAnaSubFragment.initView inflates this layout into its scroll container, which is why
        // the section views below can be found with findView.
        return R.layout.z_ue;
    }

    @Override
    protected void bindEvent() {

        // Opens the match library detail with type 2 and this match's league and season ids.
        dataDetailsIcon.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                ActivityLauncher.launchMatchLibDetail(getActivity(), new MatchLibDetailParams(2, matchInfo.getLeagueId(), matchInfo.getSeasonId()));
                BasketballDataManager.getInstance().setUpdateTime(0L);
            }
        });

        // Retry goes through initData, so the full page loading view shows again; pull-to-refresh
        // goes straight to reloadData and relies on the refresh layout's own indicator.
        placeholderView.setPageErrorRetryListener(v -> onPageErrorRetry(v));
        refreshLayout.N(refreshLayout -> onRefresh(refreshLayout));
        // All four observers follow the same pattern: a non-null list fills the table, a null list
        // while offline shows a page error, and a null list while online empties the table so old
        // rows do not stay. hideDialogLoading runs first in every branch, so whichever of the
        // parallel requests answers first ends the loading state.
        viewModel.hotScores.observe(this, new Observer<List<HotScoreBottomData>>() {
            @Override
            public void onChanged(List<HotScoreBottomData> list) {
                hideDialogLoading();
                if (list != null) {
                    technicalAdapter.update(list);
                } else if (!com.fennovik.android1.common.utils.NetWorkUtils.isNetworkAvailable()) {
                    showPageError(AppUtils.getString(R.string.x_h));
                } else {
                    technicalAdapter.update(new ArrayList<>());
                }
            }
        });
        viewModel.basketFenChas.observe(this, new Observer<List<BasketFenChaBean>>() {
            @Override
            public void onChanged(List<BasketFenChaBean> list) {
                hideDialogLoading();
                if (list != null) {
                    fenChaAdapter.update(list);
                } else if (!com.fennovik.android1.common.utils.NetWorkUtils.isNetworkAvailable()) {
                    showPageError(AppUtils.getString(R.string.x_h));
                } else {
                    fenChaAdapter.update(new ArrayList<>());
                }
            }
        });
        viewModel.singleScores.observe(this, new Observer<List<SingleScoreBean>>() {
            @Override
            public void onChanged(List<SingleScoreBean> list) {
                hideDialogLoading();
                if (list != null) {
                    singleScoreAdapter.update(list);
                } else if (!com.fennovik.android1.common.utils.NetWorkUtils.isNetworkAvailable()) {
                    showPageError(AppUtils.getString(R.string.x_h));
                } else {
                    singleScoreAdapter.update(new ArrayList<>());
                }
            }
        });
        viewModel.trends.observe(this, new Observer<List<Trend>>() {
            @Override
            public void onChanged(List<Trend> list) {
                hideDialogLoading();

                if (list != null) {
                    panLuAdapter.update(list);
                } else if (!com.fennovik.android1.common.utils.NetWorkUtils.isNetworkAvailable()) {
                    showPageError(AppUtils.getString(R.string.x_h));
                } else {
                    panLuAdapter.update(new ArrayList<>());
                }
            }
        });

        // This reads singleScoreSameTeam.isSelected() for the flag and the switch for the count,
        // so both filters always go together; switch index 0 maps to "10" and any other index to
        // "20".
        singleScoreSameTeam.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean isSelected) {
                VibratorManager.INSTANCE.vibrate();
                showDialogLoading();
                viewModel.loadSingleScores(singleScoreSwitch.getCurrentSelected() == 0 ? "10" : "20", singleScoreSameTeam.isSelected());
            }
        });
        // For example, tapping index 1 while same-team is checked calls loadSingleScores("20",
        // true).
        singleScoreSwitch.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                VibratorManager.INSTANCE.vibrate();
                showDialogLoading();
                viewModel.loadSingleScores(index == 0 ? "10" : "20", singleScoreSameTeam.isSelected());

            }
        });
        // loadHotScores takes the same-team flag first and the count second, the reverse of
        // loadSingleScores.
        strengthSameTeam.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean isSelected) {
                VibratorManager.INSTANCE.vibrate();
                showDialogLoading();
                viewModel.loadHotScores(isSelected, strengthSwitch.getCurrentSelected() == 0 ? "10" : "20");
            }
        });
        strengthSwitch.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                VibratorManager.INSTANCE.vibrate();
                showDialogLoading();
                viewModel.loadHotScores(strengthSameTeam.isSelected(), index == 0 ? "10" : "20");

            }
        });
        // Same argument order as loadHotScores: same-team flag, then count.
        fenChaSameTeam.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean isSelected) {
                VibratorManager.INSTANCE.vibrate();
                showDialogLoading();
                viewModel.loadBasketFenCha(isSelected, fenChaSwitch.getCurrentSelected() == 0 ? "10" : "20");
            }
        });
        fenChaSwitch.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                VibratorManager.INSTANCE.vibrate();
                showDialogLoading();
                viewModel.loadBasketFenCha(fenChaSameTeam.isSelected(), index == 0 ? "10" : "20");
            }
        });
        // For loadTrends the count comes first and the flag second; the third argument is false at
        // every call site here.
        panLuSameTeam.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean isSelected) {
                VibratorManager.INSTANCE.vibrate();
                showDialogLoading();
                viewModel.loadTrends(panLuSwitch.getCurrentSelected() == 0 ? "10" : "20", isSelected, false);
            }
        });
        panLuSwitch.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                VibratorManager.INSTANCE.vibrate();
                showDialogLoading();
                viewModel.loadTrends(index == 0 ? "10" : "20", panLuSameTeam.isSelected(), false);
            }
        });

    }

    @Override
    public PlaceholderView getPlaceholderView() {
        // Replaces the base class's grey placeholder background with a transparent one on this
        // page.
        placeholderView.setBackgroundResource(R.color.transparent);
        return placeholderView;
    }

    /**
     * The dialog loading, the page loading and the refresh layout are all ended together, so one
     * response covers every way a load can start. The null check covers calls before initView has
     * assigned the refresh layout.
     */
    @Override
    public void hideDialogLoading() {
        super.hideDialogLoading();
        hidePageLoading();
        SmartRefreshLayout refreshLayout = this.refreshLayout;
        if (refreshLayout != null) {
            refreshLayout.p();
        }
    }

    /**
     * Intentionally empty, because every click on this page is handled by the listeners set in
     * bindEvent.
     */
    @Override
    protected void processClick(View view) {

    }

    @Override
    protected void initData() {
        showPageLoading();
        reloadData();
    }

    /**
     * A retry after a page error repeats the first load, page loading view included.
     */
    private void onPageErrorRetry(View v) {
        initData();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        reloadData();
    }

    /**
     * Before requesting, every section is reset to unchecked and to item 0. As a result the
     * getCurrentSelected and isSelected reads below yield count "10" and flag false for all four
     * loads, and a refresh forgets whatever filters the user had picked.
     */
    private void reloadData() {

        singleScoreSameTeam.setSelected(false);
        singleScoreSwitch.setSelectItemNoAction(0);
        strengthSameTeam.setSelected(false);
        strengthSwitch.setSelectItemNoAction(0);
        fenChaSameTeam.setSelected(false);
        fenChaSwitch.setSelectItemNoAction(0);
        panLuSameTeam.setSelected(false);
        panLuSwitch.setSelectItemNoAction(0);

        viewModel.loadSingleScores(singleScoreSwitch.getCurrentSelected() == 0 ? "10" : "20", singleScoreSameTeam.isSelected());
        viewModel.loadHotScores(strengthSameTeam.isSelected(), strengthSwitch.getCurrentSelected() == 0 ? "10" : "20");
        viewModel.loadBasketFenCha(fenChaSameTeam.isSelected(), fenChaSwitch.getCurrentSelected() == 0 ? "10" : "20");
        viewModel.loadTrends(panLuSwitch.getCurrentSelected() == 0 ? "10" : "20", panLuSameTeam.isSelected(), false);

    }

    @Override
    public void initVM() {
        // The value comes from the Bundle stored by newInstance; the cast fails only if something
        // other than a MatchTeamInfo was stored under "data".
        matchInfo = (MatchTeamInfo) getArguments().get("data");
        if (matchInfo == null) {
            matchInfo = new MatchTeamInfo();
        }
        // The view model receives the match before any load call, since bindEvent and reloadData
        // call its loaders without passing match ids.
        viewModel = getViewModel(BBProAnalysisVM.class);
        viewModel.setMatchInfo(matchInfo);
    }

    @Override
    protected void initView() {
        // Must run first, because the base class inflates the content layout that every lookup
        // below depends on.
        super.initView();
        dataDetailsIcon.setVisibility(View.VISIBLE);
        techRootView = findView(R.id.ll_tech_root_view);
        ((TextView) findView(R.id.title_single_score).findViewById(R.id.tv_title_name)).setText(AppUtils.getString(R.string.w_4));
        // Every section header reuses the same child ids (tv_title_name, selector_same_team,
        // switch_num), so each lookup is scoped to that section's header view.
        singleScoreSameTeam = findView(R.id.title_single_score).findViewById(R.id.selector_same_team);
        singleScoreSwitch = findView(R.id.title_single_score).findViewById(R.id.switch_num);

        TableList tableSingleScore = (TableList) findViewById(R.id.table_single_score);
        tableSingleScore.setAdapter(singleScoreAdapter = new SingleScoreAdapter());

        // The two items sit at indices 0 and 1, which the listeners translate into the "10" and
        // "20" counts sent to the view model.
        singleScoreSwitch.addItemsWithLayout(R.layout.z_gm, "10场", "20场");
        singleScoreSwitch.setSelectItem(0);

        ((TextView) findView(R.id.title_strength).findViewById(R.id.tv_title_name)).setText(AppUtils.getString(R.string.w_v));
        strengthSwitch = findView(R.id.title_strength).findViewById(R.id.switch_num);
        strengthSameTeam = findView(R.id.title_strength).findViewById(R.id.selector_same_team);

        // The technical table header takes the host and guest names from the short Len4 getters.
        LinearLayout llHeadTechnical = (LinearLayout) findViewById(R.id.ll_technical_statistics_header);//技术统计 表头布局
        ((TextView) llHeadTechnical.findViewById(R.id.tv_technical_host_name)).setText(matchInfo.getHostTeamNameLen4());
        ((TextView) llHeadTechnical.findViewById(R.id.tv_technical_guest_name)).setText(matchInfo.getGuestTeamNameLen4());
        TableList table_technical = (TableList) findViewById(R.id.table_technical);
        table_technical.setAdapter(technicalAdapter = new TechnicalAdapter());
        strengthSwitch.addItemsWithLayout(R.layout.z_gm, "10场", "20场");
        strengthSwitch.setSelectItem(0);

        //分差
        ((TextView) findView(R.id.title_fen_cha).findViewById(R.id.tv_title_name)).setText(AppUtils.getString(R.string.w_w));
        fenChaSwitch = findView(R.id.title_fen_cha).findViewById(R.id.switch_num);
        fenChaSameTeam = findView(R.id.title_fen_cha).findViewById(R.id.selector_same_team);
        TableList table_fen_cha = (TableList) findView(R.id.table_fen_cha);
        table_fen_cha.setAdapter(fenChaAdapter = new BasKetFenChaAdapter());
        fenChaSwitch.addItemsWithLayout(R.layout.z_gm, "10场", "20场");
        fenChaSwitch.setSelectItem(0);

        //盘路
        ((TextView) findView(R.id.title_panlu).findViewById(R.id.tv_title_name)).setText(AppUtils.getString(R.string.w_b));
        panLuSwitch = findView(R.id.title_panlu).findViewById(R.id.switch_num);
        panLuSameTeam = findView(R.id.title_panlu).findViewById(R.id.selector_same_team);
        TableList table_pan_lu = (TableList) findView(R.id.table_pan_lu);
        // Unlike the technical header, the trends adapter receives the full team names.
        table_pan_lu.setAdapter(panLuAdapter = new PanLuAdapter(matchInfo.getHostTeamName(), matchInfo.getGuestTeamName()));
        panLuSwitch.addItemsWithLayout(R.layout.z_gm, "10场", "20场");
        panLuSwitch.setSelectItem(0);

    }
}
