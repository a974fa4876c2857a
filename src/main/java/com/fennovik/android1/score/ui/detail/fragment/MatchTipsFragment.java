/*
 * Shows a match's good, bad and neutral tips for two teams, each as a row with one text per team.
 * initView finds the views and reads matchId and both team names from the arguments that
 * newInstance writes, setting the names straight away. initData and the retry button call
 * loadInfo, which shows the page loader and asks MatchInfoVM for the tips. Pull-to-refresh calls
 * loadMatchTips directly. The bindEvent observer takes the first element of the returned list and
 * fills the rows.
 */
package com.fennovik.android1.score.ui.detail.fragment;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennovik.android1.baselib.api.data.MatchTipsBean;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.ui.detail.vm.MatchInfoVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class MatchTipsFragment extends BaseRefreshFragment {

    /**
     * Read in initView. It stays 0, and the names stay null, when the fragment has no arguments.
     */
    private int matchId;
    private String hostName;
    private String guestName;
    private PlaceholderView placeholderView;
    private SmartRefreshLayout refreshLayout;
    private TextView hostTeamNameView;
    private TextView guestTeamNameView;
    private LinearLayout goodLayout;
    private LinearLayout badLayout;
    private LinearLayout norLayout;
    private TextView team1GoodView;
    private TextView team2GoodView;
    private TextView team1BadView;
    private TextView team2BadView;
    private TextView team1NorView;
    private TextView team2NorView;

    private MatchInfoVM infoViewModel;

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void bindEvent() {
        placeholderView.setPageErrorRetryListener(view -> onRetryClick(view));
        // Both callbacks hide the loader and end the refresh first, so loadInfo's loader and any
        // pull-to-refresh are closed on either outcome.
        infoViewModel.matchTipsLive.observe(this, new LiveDataObserver<List<MatchTipsBean>>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                hidePageLoading();
                finishRefresh();

                // The error message from the request is shown as it is on the error page.
                showPageError(errorMsg);
            }

            @Override
            public void onSuccess(List<MatchTipsBean> data) {
                hidePageLoading();
                finishRefresh();

                if (data != null && data.size() > 0) {
                    // Only the first bean is used; any further entries in the list are ignored.
                    MatchTipsBean tipsBean = data.get(0);
                    if (tipsBean != null) {
                        String team1Good = tipsBean.getTeam1Good();
                        String team2Good = tipsBean.getTeam2Good();
                        String team1Bad = tipsBean.getTeam1Bad();
                        String team2Bad = tipsBean.getTeam2Bad();
                        String team1Nor = tipsBean.getTeam1Nor();
                        String team2Nor = tipsBean.getTeam2Nor();

                        // TextUtils.isEmpty treats null and "" alike, so a missing field and an
                        // empty one both display "-".
                        boolean isTeam1GoodEmpty = TextUtils.isEmpty(team1Good);
                        boolean isTeam2GoodEmpty = TextUtils.isEmpty(team2Good);
                        boolean isTeam1BadEmpty = TextUtils.isEmpty(team1Bad);
                        boolean isTeam2BadEmpty = TextUtils.isEmpty(team2Bad);
                        boolean isTeam1NorEmpty = TextUtils.isEmpty(team1Nor);
                        boolean isTeam2NorEmpty = TextUtils.isEmpty(team2Nor);

                        team1GoodView.setText(isTeam1GoodEmpty ? "-" : team1Good);
                        team2GoodView.setText(isTeam2GoodEmpty ? "-" : team2Good);
                        team1BadView.setText(isTeam1BadEmpty ? "-" : team1Bad);
                        team2BadView.setText(isTeam2BadEmpty ? "-" : team2Bad);
                        team1NorView.setText(isTeam1NorEmpty ? "-" : team1Nor);
                        team2NorView.setText(isTeam2NorEmpty ? "-" : team2Nor);

                        // A row is hidden only when both teams lack text for it. For example,
                        // team1Good set and team2Good empty keeps the good row visible, with "-"
                        // for team 2.
                        if (isTeam1GoodEmpty && isTeam2GoodEmpty) {
                            goodLayout.setVisibility(View.GONE);
                        } else {
                            goodLayout.setVisibility(View.VISIBLE);
                        }
                        if (isTeam1BadEmpty && isTeam2BadEmpty) {
                            badLayout.setVisibility(View.GONE);
                        } else {
                            badLayout.setVisibility(View.VISIBLE);
                        }
                        if (isTeam1NorEmpty && isTeam2NorEmpty) {
                            norLayout.setVisibility(View.GONE);
                        } else {
                            norLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A null first element gets the same empty state as a null or empty list.
                        showPageEmpty(AppUtils.getString(R.string.c_n));
                    }
                } else {
                    showPageEmpty(AppUtils.getString(R.string.c_n));
                }
            }
        });
    }

    @Override
    protected void processClick(View v) {

    }

    private void onRetryClick(View view) {
        // Retry goes through loadInfo, so the page loader is shown again, which loadData does not
        // do.
        loadInfo();
    }

    @Override
    protected void loadData() {
        // Requests the tips without calling showPageLoading; the observer still hides the loader
        // and ends the refresh.
        infoViewModel.loadMatchTips(matchId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.z_kf;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void initData() {
        loadInfo();
    }

    private void loadInfo() {
        showPageLoading();
        infoViewModel.loadMatchTips(matchId);
    }

    @Override
    protected void initVM() {
        super.initVM();
        infoViewModel = getViewModel(MatchInfoVM.class);
    }

    @Override
    protected void initView() {
        // refreshLayout is assigned before initRefreshLayout, because getRefreshLayout returns
        // this field. Load-more is disabled and only refresh is enabled, since one request returns
        // all the tips.
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        refreshLayout = (SmartRefreshLayout) findView(R.id.smart_refresh_layout);
        initRefreshLayout();
        setLoadMoreEnable(false);
        setRefreshEnable(true);

        hostTeamNameView = (TextView) findView(R.id.tv_host_team_name);
        guestTeamNameView = (TextView) findView(R.id.tv_guest_team_name);
        goodLayout = (LinearLayout) findView(R.id.llGood);
        badLayout = (LinearLayout) findView(R.id.llBad);
        norLayout = (LinearLayout) findView(R.id.llNor);

        team1GoodView = (TextView) findView(R.id.tvTeam1Good);
        team2GoodView = (TextView) findView(R.id.tvTeam2Good);
        team1BadView = (TextView) findView(R.id.tvTeam1Bad);
        team2BadView = (TextView) findView(R.id.tvTeam2Bad);
        team1NorView = (TextView) findView(R.id.tvTeam1Nor);
        team2NorView = (TextView) findView(R.id.tvTeam2Nor);

        // matchId is read here in initView and not in initData. loadInfo and loadData both use it,
        // so they need initView to have run first.
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            matchId = arguments.getInt("matchId");
            hostName = arguments.getString("hostName");
            guestName = arguments.getString("guestName");
            hostTeamNameView.setText(hostName);
            guestTeamNameView.setText(guestName);
        }
    }

    /**
     * Stores all three values under the keys that initView reads.
     */
    public static MatchTipsFragment newInstance(int matchId, String hostName, String guestName) {
        Bundle args = new Bundle();
        args.putInt("matchId", matchId);
        args.putString("hostName", hostName);
        args.putString("guestName", guestName);

        MatchTipsFragment fragment = new MatchTipsFragment();
        fragment.setArguments(args);

        return fragment;
    }
}
