/*
 * Loads a match's lineup through MatchBattleArrayVM and turns it into a flat list of rows for a
 * RecyclerView adapter. initData reads matchId and sportType from the arguments, requests the
 * lineup and installs an empty adapter. bindEvent observes the lineup LiveData and passes a
 * successful, non-empty result to buildBattleArray, which replaces the adapter's data.
 * Pull-to-refresh (loadData) and the placeholder retry button both call loadLineup again with the
 * stored matchId, so every result reaches the same observer.
 */
package com.fennovik.android1.score.ui.detail.fragment;

import android.os.BaseBundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fennovik.android1.baselib.api.data.MatchBattleArrayItem;
import com.fennovik.android1.baselib.api.data.MatchLineup;
import com.fennovik.android1.baselib.api.data.MatchLineupItemBean;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.ui.detail.adapter.MatchBattleArrayAdapter;
import com.fennovik.android1.score.ui.detail.vm.MatchBattleArrayVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 对阵列表
 * @description 对阵列表
 */
public class MatchBattleArrayFragment extends BaseRefreshFragment {

    /**
     * Set in initVM. loadData, initData, bindEvent and the retry handler all dereference it, so
     * initVM has to run before any of them.
     */
    private MatchBattleArrayVM viewModel;
    private RecyclerView recyclerView;
    private PlaceholderView placeholderView;
    private SmartRefreshLayout refreshLayout;
    private MatchBattleArrayAdapter adapter;

    /**
     * Read from the arguments in initData. It stays 0 when there are no arguments, because
     * BaseBundle.getInt returns 0 for a missing key.
     */
    private int matchId;
    /**
     * Passed by value to the adapter constructor, so a later change to this field does not reach
     * the adapter.
     */
    private int sportType;

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        // Returns null until initView has looked up the view.
        return refreshLayout;
    }

    @Override
    protected void loadData() {
        // Re-requests the lineup for the stored matchId. The result is not returned here; it
        // arrives through the observer registered in bindEvent.
        viewModel.loadLineup(matchId);
    }

    @Override
    protected void bindEvent() {
        // Both callbacks first hide the page loader and end the refresh, so neither is left
        // running whichever way the request ends.
        viewModel.getLineup().observe(this, new LiveDataObserver<MatchLineup>() {
            @Override
            public void onError(int code, String msg) {
                hidePageLoading();
                finishRefresh();

                // The error code and message are ignored, and the error page gets an empty string.
                showPageError("");
            }

            @Override
            public void onSuccess(MatchLineup data) {
                hidePageLoading();
                finishRefresh();

                if (data == null) {
                    showPageEmpty("");
                    return;
                }

                List<MatchLineupItemBean> hostList = data.getHostTeamMatchLineupList();
                List<MatchLineupItemBean> guestList = data.getGuestTeamMatchLineupList();
                // A lineup is shown only when both teams have at least one entry. If either list
                // is null or empty, the whole page shows the empty state, even when the other team
                // has players.
                if (hostList == null ||
                        guestList == null ||
                        hostList.size() == 0 ||
                        guestList.size() == 0) {
                    showPageEmpty("");
                    return;
                }

                // buildBattleArray reads the same two lists again from data.
                buildBattleArray(data);
            }
        });
    }

    private void bindRetryListener() {
        // Registered from initData, after initView has found placeholderView.
        placeholderView.setPageErrorRetryListener(view -> onRetryClick(view));
    }

    @Override
    protected void processClick(View view) {

    }

    private void onRetryClick(View view) {
        // Sends the same request as loadData, and its result is handled by the bindEvent observer.
        viewModel.loadLineup(matchId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.z_uz;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        BaseBundle args = getArguments();
        if (args != null) {
            matchId = args.getInt("matchId");
            sportType = args.getInt("sportType");

            // The lineup is only requested here when arguments exist.
            viewModel.loadLineup(matchId);
        }

        // The adapter starts with an empty list. buildBattleArray later swaps in a complete list
        // through setNewData instead of adding to this one.
        List<MatchBattleArrayItem> dataList = new ArrayList<>();
        adapter = new MatchBattleArrayAdapter(getContext(), dataList, sportType);
        recyclerView.setAdapter(adapter);

        bindRetryListener();
    }

    @Override
    public void initVM() {
        // Must run before initData and bindEvent, which both use viewModel.
        viewModel = getViewModel(MatchBattleArrayVM.class);
    }

    @Override
    protected void initView() {

        recyclerView = (RecyclerView) findView(R.id.rv_battle_array);
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        refreshLayout = (SmartRefreshLayout) findView(R.id.smart_refresh_layout);

        // refreshLayout is assigned before initRefreshLayout runs, so any base-class use of
        // getRefreshLayout sees the view and not null. loadLineup takes only matchId and has no
        // paging, so load-more is switched off and only pull-to-refresh is enabled.
        initRefreshLayout();
        setLoadMoreEnable(false);
        setRefreshEnable(true);
    }

    /**
     * Rows come out in a fixed order: one type 1 row holding both coaches, then the paired starter
     * rows of type 3, then one type 2 spacer row, then the paired substitute rows of type 3. The
     * spacer is added even when there are no substitutes.
     */
    private void buildBattleArray(MatchLineup data) {
        List<MatchBattleArrayItem> dataList = new ArrayList<>();

        MatchBattleArrayItem coachArrayItem = new MatchBattleArrayItem(1);
        String homePic = data.getHostCoachPic();
        String homeName = data.getHostCoachName();
        String guestCoachPic = data.getGuestCoachPic();
        String guestCoachName = data.getGuestCoachName();
        coachArrayItem.setHostPicUrl(homePic);
        coachArrayItem.setHostName(homeName);
        coachArrayItem.setGuestPicUrl(guestCoachPic);
        coachArrayItem.setGuestName(guestCoachName);
        dataList.add(coachArrayItem);

        //首发
        List<MatchLineupItemBean> hostStartList = data.getHostTeamMatchLineupList();
        // Entries with getSubstitute() == 0 go to the main list and any other value goes to the
        // sub list, keeping each team's original order. The null and size check repeats the one
        // already made in onSuccess.
        List<MatchLineupItemBean> mainHostList = new ArrayList<>();
        List<MatchLineupItemBean> subHostList = new ArrayList<>();
        if (hostStartList != null && hostStartList.size() > 0) {
            for (int i = 0; i < hostStartList.size(); i++) {
                MatchLineupItemBean item = hostStartList.get(i);
                if (item.getSubstitute() == 0) {
                    mainHostList.add(item);
                } else {
                    subHostList.add(item);
                }
            }
        }

        List<MatchLineupItemBean> guestStartList = data.getGuestTeamMatchLineupList();
        List<MatchLineupItemBean> mainGuestList = new ArrayList<>();
        List<MatchLineupItemBean> subGuestList = new ArrayList<>();
        if (guestStartList != null && guestStartList.size() > 0) {
            for (int i = 0; i < guestStartList.size(); i++) {
                MatchLineupItemBean item = guestStartList.get(i);
                if (item.getSubstitute() == 0) {
                    mainGuestList.add(item);
                } else {
                    subGuestList.add(item);
                }
            }
        }

        // Host and guest entries are paired by index. For example, 11 host starters and 10 guest
        // starters give maxSize 11: rows 0 to 9 carry both sides, and row 10 sets only the host
        // fields, leaving the guest fields unset.
        int mainHostSize = mainHostList.size();
        int mainGuestSize = mainGuestList.size();
        // Skipped when neither team has an entry with substitute value 0, in which case the spacer
        // follows the coach row directly.
        if (mainHostSize > 0 || mainGuestSize > 0) {
            List<MatchBattleArrayItem> mainStartList = new ArrayList<>();
            int maxSize = Math.max(mainHostSize, mainGuestSize);
            for (int i = 0; i < maxSize; i++) {
                MatchBattleArrayItem mainArrayItem = new MatchBattleArrayItem(3);
                if (i < mainHostList.size()) {
                    MatchLineupItemBean hostStartItem = mainHostList.get(i);
                    String hostName = hostStartItem.getPlayerName();
                    String hostPic = hostStartItem.getPicUrl();
                    String hostNum = hostStartItem.getShirtNumber();
                    String hostPos = hostStartItem.getPositionOften();
                    mainArrayItem.setHostName(hostName);
                    mainArrayItem.setHostPicUrl(hostPic);
                    mainArrayItem.setHostNum(hostNum);
                    mainArrayItem.setHostPositionOften(hostPos);
                }

                if (i < mainGuestList.size()) {
                    MatchLineupItemBean guestStartItem = mainGuestList.get(i);
                    String guestName = guestStartItem.getPlayerName();
                    String guestPic = guestStartItem.getPicUrl();
                    String guestNum = guestStartItem.getShirtNumber();
                    String guestPos = guestStartItem.getPositionOften();
                    mainArrayItem.setGuestName(guestName);
                    mainArrayItem.setGuestPicUrl(guestPic);
                    mainArrayItem.setGuestNum(guestNum);
                    mainArrayItem.setGuestPositionOften(guestPos);
                }
                mainStartList.add(mainArrayItem);
            }

            dataList.addAll(mainStartList);
        }

        //间隔
        MatchBattleArrayItem spaceArrayItem = new MatchBattleArrayItem(2);
        dataList.add(spaceArrayItem);

        int subHostSize = subHostList.size();
        int subGuestSize = subGuestList.size();
        // Substitutes are paired by index in the same way as starters. For example, 7 host and 9
        // guest substitutes give 9 rows, and the last two hold only guest data.
        if (subHostSize > 0 || subGuestSize > 0) {
            List<MatchBattleArrayItem> subStartList = new ArrayList<>();
            int maxSize = Math.max(subHostSize, subGuestSize);
            for (int i = 0; i < maxSize; i++) {
                MatchBattleArrayItem subArrayItem = new MatchBattleArrayItem(3);
                if (i < subHostList.size()) {
                    MatchLineupItemBean hostStartItem = subHostList.get(i);
                    String hostName = hostStartItem.getPlayerName();
                    String hostPic = hostStartItem.getPicUrl();
                    String hostNum = hostStartItem.getShirtNumber();
                    String hostPos = hostStartItem.getPositionOften();
                    subArrayItem.setHostName(hostName);
                    subArrayItem.setHostPicUrl(hostPic);
                    subArrayItem.setHostNum(hostNum);
                    subArrayItem.setHostPositionOften(hostPos);
                }

                if (i < subGuestList.size()) {
                    MatchLineupItemBean guestStartItem = subGuestList.get(i);
                    String guestName = guestStartItem.getPlayerName();
                    String guestPic = guestStartItem.getPicUrl();
                    String guestNum = guestStartItem.getShirtNumber();
                    String guestPos = guestStartItem.getPositionOften();
                    subArrayItem.setGuestName(guestName);
                    subArrayItem.setGuestPicUrl(guestPic);
                    subArrayItem.setGuestNum(guestNum);
                    subArrayItem.setGuestPositionOften(guestPos);
                }
                subStartList.add(subArrayItem);
            }

            dataList.addAll(subStartList);
        }

        // setNewData replaces the previous rows, so each successful load rebuilds the whole list
        // and does not append to it.
        adapter.setNewData(dataList);
    }
}
