/*
 * Builds one list of a league's team information in stages: caller-supplied rows first, then a
 * team-info section, then a paged transfer section that can switch between directions. initData
 * requests the team-info page. Its observer assembles teamList and, except for KOG, chains into
 * the typed page request. The typed observer puts teamList in front of page one and appends later
 * pages. firstLoad and transferState drive a one-time probe on the first typed response. Child
 * clicks on the in and out toggles reload the typed page for the chosen direction, and the
 * inspect-more link opens the honor activity.
 */
package com.fennovik.android1.match.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapternew.base.BaseQuickAdapter;
import com.fennovik.android1.baselib.data.MatchEnum;
import com.fennovik.android1.baselib.data.PageResponse;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.base.BaseRecyclerViewFragment;
import com.fennovik.android1.match.model.CompetetionTeamInfoBean;
import com.fennovik.android1.match.ui.activity.CompetetionMatchHonorActivity;
import com.fennovik.android1.match.ui.adapter.CompetetionTeamInfoAdapter;
import com.pelrorex.android1.match.vm.CompetitionTeamVM;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CompetetionTeamInfoFragment extends BaseRecyclerViewFragment {
    private int leagueId;
    private int sportId;
    private CompetetionTeamInfoAdapter infoAdapter;
    /**
     * Rows supplied by the caller through newInstance; they always sit at the top of teamList.
     */
    private List<CompetetionTeamInfoBean> initialLists;
    /**
     * Also passed as the type argument of every typed page request, including load-more.
     */
    private int transferState = 0;// 转会 0 转入,1转出
    /**
     * Created once by addTitleItem. A non-null value stops a second title row from being appended.
     */
    private CompetetionTeamInfoBean titleBean;
    /**
     * Forms the front of the adapter data on page one; child clicks index into it by adapter
     * position.
     */
    private List<CompetetionTeamInfoBean> teamList;
    private String title;
    /**
     * True until the first typed response has settled the transfer probe.
     */
    private boolean firstLoad = true;

    public static CompetetionTeamInfoFragment newInstance(int leagueId, int sportId,
                                                          List<CompetetionTeamInfoBean> lists) {
        Bundle args = new Bundle();
        args.putInt("leagueId", leagueId);
        args.putInt("sportId", sportId);
        // The cast requires the runtime list class to implement Serializable, as ArrayList does.
        args.putSerializable("lists", (Serializable) lists);
        CompetetionTeamInfoFragment fragment = new CompetetionTeamInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private CompetitionTeamVM viewModel;

    @Override
    protected void observeViewModel() {
        viewModel.teamInfoPage.observe(this, new LiveDataObserver<PageResponse<CompetetionTeamInfoBean>>() {
            @Override
            public void onError(int code, @Nullable String error) {
                super.onError(code, error);
                // On failure the caller's rows are still kept as the base of the list.
                teamList = new ArrayList<>();
                if (initialLists != null) {
                    teamList.addAll(initialLists);
                }
                if (sportId != MatchEnum.KOG.code) {
                    viewModel.loadTeamInfoTypedPage(sportId, leagueId, 0, getCurrentPage(), 10);
                } else {
                    // For KOG no typed request is made, so the list is shown now and load-more is
                    // switched off.
                    infoAdapter.getData().clear();
                    infoAdapter.addData(teamList);
                    setLoadMoreEnable(false);
                }
            }

            @Override
            public void onSuccess(PageResponse<CompetetionTeamInfoBean> t) {
                finishRefresh();
                finishLoadMore();
                hidePageLoading();
                hideDialogLoading();
                // Team rows are marked titleType 2. An empty or missing page leaves teamList
                // unchanged, and an empty list replaces null below.
                if (t != null && t.getList() != null && t.getList().size() > 0) {
                    teamList = t.getList();
                    for (int i = 0; i < teamList.size(); i++) {
                        teamList.get(i).titleType = 2;
                    }
                }
                if (teamList == null) {
                    teamList = new ArrayList<>();
                }

                // Example: 2 supplied rows plus 3 team rows give [s1, s2, title(type 1), t1, t2,
                // t3]. With no team rows, the type-1 title is skipped and only s1 and s2 remain.
                if (initialLists != null) {
                    if (teamList.size() > 0) {
                        CompetetionTeamInfoBean bean = new CompetetionTeamInfoBean();
                        bean.titleType = 1;
                        teamList.add(0, bean);
                    }
                    teamList.addAll(0, initialLists);
                }


                if (sportId != MatchEnum.KOG.code) {
                    viewModel.loadTeamInfoTypedPage(sportId, leagueId, transferState, getCurrentPage(), 10);
                } else {
                    infoAdapter.getData().clear();
                    infoAdapter.addData(teamList);
                    setLoadMoreEnable(false);
                }
            }
        });
        viewModel.teamInfoTypedPage.observe(this, new LiveDataObserver<PageResponse<CompetetionTeamInfoBean>>() {
            @Override
            public void onError(int code, @Nullable String error) {
                super.onError(code, error);
                finishRefresh();
                finishLoadMore();
                hidePageLoading();
                hideDialogLoading();
                // Failures on later pages leave the list as it is.
                if (getCurrentPage() != 1) return;
                if (requestTransferPage()) return;
                if (getCurrentPage() == 1) {
                    infoAdapter.getData().clear();
                    infoAdapter.addData(teamList);
                }
            }

            @Override
            public void onSuccess(PageResponse<CompetetionTeamInfoBean> t) {
                finishRefresh();
                finishLoadMore();
                hidePageLoading();
                hideDialogLoading();
                if (t == null || t.getList() == null || t.getList().size() == 0) {
                    if (requestTransferPage()) return;
                    // When t is null, the page number falls back to getCurrentPage.
                    if ((t == null ? getCurrentPage() : t.getPageNum()) == 1) {
                        infoAdapter.getData().clear();
                        infoAdapter.addData(teamList);
                        setLoadMoreEnable(false);
                    }
                } else {
                    // A non-empty result for the outgoing probe only confirms that transfer data
                    // exists. Its rows are dropped and the direction resets to incoming, so page
                    // one shows teamList with the transfer title.
                    if (firstLoad && transferState == 1) {
                        transferState = 0;
                        t.getList().clear();
                    }
                    // addTitleItem appends only once, to the end of teamList. That places the
                    // title between the team rows and the transfer rows.
                    addTitleItem();
                    firstLoad = false;

                    for (int i = 0; i < t.getList().size(); i++) {
                        // Transfer rows are marked titleType 4.
                        t.getList().get(i).titleType = 4;
                    }
                    if (t.getPageNum() == 1) {
                        infoAdapter.getData().clear();
                        t.getList().addAll(0, teamList);
                        infoAdapter.addData(t.getList());
                    } else {
                        // Pages after the first advance currentPage here and are appended to the
                        // existing adapter data.
                        currentPage++;
                        infoAdapter.getData().addAll(t.getList());
                        infoAdapter.notifyDataSetChanged();
                    }
                    // Example: page 1 of 3 keeps load-more on; page 3 of 3 turns it off.
                    boolean isHaveMore = t.getPageNum() < t.getTotalPage();
                    setLoadMoreEnable(isHaveMore);
                }
            }
        });
    }

    /**
     * Returns true when it has just started the outgoing probe, so the caller must wait for that
     * response. The next call during the first load ends the probe with incoming selected and
     * returns false. Once firstLoad is false, it always returns false.
     */
    private boolean requestTransferPage() {
        if (firstLoad) {
            if (transferState == 0) {
                transferState = 1;
                // The probe asks for the first page with page size 5.
                viewModel.loadTeamInfoTypedPage(sportId, leagueId, 1, getFirstPage(), 5);
                return true;
            }
            transferState = 0;
            firstLoad = false;
        }
        return false;
    }

    private void addTitleItem() {
        if (titleBean == null) {
            titleBean = new CompetetionTeamInfoBean();
            titleBean.titleType = 3;//转会
            titleBean.postion = "0";
            teamList.add(titleBean);
        }

    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        leagueId = getArguments().getInt("leagueId");
        sportId = getArguments().getInt("sportId");
        initialLists = (List<CompetetionTeamInfoBean>) getArguments().getSerializable("lists");
        if (initialLists != null && initialLists.size() > 0) {
            // The honor activity's title is the first supplied row's middleText; it stays null
            // when no rows were supplied.
            title = initialLists.get(0).middleText;
        }

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void loadMoreData() {
        // Load-more keeps the currently selected transfer direction.
        viewModel.loadTeamInfoTypedPage(sportId, leagueId, transferState, getNextPage(), 10);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        infoAdapter = new CompetetionTeamInfoAdapter();

        infoAdapter.setOnItemChildClickListener(this::onChildClick);
        return infoAdapter;
    }

    private void onChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.tv_inspect_more) {//查看赛事荣誉更多事件
            CompetetionMatchHonorActivity.start(getContext(), leagueId, sportId, title);
        } else if (view.getId() == R.id.tv_transfer_in) {//转会信息转入事件
            // Tapping the direction that is already active does nothing.
            if (transferState == 0) return;
            transferState = 0;
            // The adapter position indexes teamList directly. This works because page one puts
            // teamList at the front of the adapter data.
            teamList.get(position).transfer = 0;
            adapter.notifyItemChanged(position);
            showDialogLoading();
            // The page-one response replaces the adapter contents with teamList plus the new
            // transfer rows.
            viewModel.loadTeamInfoTypedPage(sportId, leagueId, transferState,
                    getFirstPage(),
                    10);


        } else if (view.getId() == R.id.tv_transfer_out) {//转会信息转出事件
            if (transferState == 1) return;
            transferState = 1;
            teamList.get(position).transfer = 1;
            adapter.notifyItemChanged(position);
            showDialogLoading();
            viewModel.loadTeamInfoTypedPage(sportId, leagueId, transferState, getFirstPage(), 10);
        }
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected void initData() {
        // The team-info request uses page size 5; the typed requests that follow use 10.
        viewModel.loadTeamInfoPage(sportId, leagueId, getCurrentPage(), 5);
    }

    @Override
    protected void initView() {
        super.initView();
        setLoadMoreEnable(true);
        setRefreshEnable(false);
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(CompetitionTeamVM.class);
    }

    @Override
    protected void observeEvent() {

    }

    @Override
    protected void onPageRetry() {

    }

    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }


}
