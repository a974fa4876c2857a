/*
 * Shows match schedule search results grouped under sticky date headers and opens either a live
 * room or the match page on tap. The keyword is read from the "search" argument in initVM when
 * present and passed to the view model, and updateSearch replaces it and reloads. Results come
 * back through refreshData into handleResult, which fills the adapter or clears it and shows an
 * empty or error page. The sticky decoration built in initView reads the same adapter data to find
 * each row's date header.
 */
package com.fennovik.android1.main.search.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.baselib.constant.RouterIntent;
import com.fennovik.android1.baselib.data.live.data.anchor.entity.AnchorInfo2;
import com.fennovik.android1.baselib.data.live.data.anchor.entity.MatchInfo;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.common.base.BaseRcvFragment;
import com.fennovik.android1.common.baseapp.AppContext;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.utils.NetWorkUtils;
import com.fennovik.android1.common.widget.sticky.PowerfulStickyDecoration;
import com.fennovik.android1.common.widget.sticky.listener.PowerGroupListener;
import com.fennovik.android1.launcher.LiveLauncher;
import com.fennovik.android1.launcher.entity.LiveParams;
import com.fennovik.android1.main.R;
import com.fennovik.android1.main.anchor.adapter.AnchorSearchMatchAdapter;
import com.fennovik.android1.main.search.vm.LiveSearchResultMatchVM;
import com.scorenet.sncomponent.chartlib.view.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播搜索赛程
 *
 */
public class LiveSearchResultMatchFragment extends BaseRcvFragment {

    /**
     * Replaced in full by handleResult; the sticky headers read their dates from this adapter's
     * data.
     */
    private AnchorSearchMatchAdapter adapter = new AnchorSearchMatchAdapter(new ArrayList<>());
    private LiveSearchResultMatchVM viewModel;

    @Override
    protected BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        try {
            // Any failure, such as a stale position or an unparsable id, is caught and only
            // printed, so a bad row does nothing on tap.
            MatchInfo info = adapter.getData().get(position);
            // A match with status "2" that has at least one anchor opens a live room chosen by the
            // view model from those anchors; all other matches open the match page.
            if ("2".equals(info.getStatus()) && info.getAnchors() != null && !info.getAnchors().isEmpty()) {
                List<AnchorInfo2> anchorInfo2s = info.getAnchors();
                String topAnchorId = viewModel.getTopAnchorId(anchorInfo2s);
                LiveLauncher.startLive(getActivity(), new LiveParams(topAnchorId));
            } else {
                // Match id and sport type are stored as strings and parsed to ints here; the page
                // opens on the tab named "直播".
                RouterIntent.openMatchWithTab(getActivity(),
                        StringParser.parseInt(info.getMatchId()),
                        StringParser.parseInt(info.getSportType()),
                        "直播");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRefresh() {
        viewModel.refresh();
    }

    /**
     * Taps on child views of a row are not handled here.
     */
    @Override
    protected void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {

    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        viewModel.refreshData.observe(this, result -> handleResult(result));
    }

    /**
     * Clears the list on any non-empty failure; with a network connection it shows "暂无相关赛程",
     * without one it shows the result's error message.
     */
    private void handleResult(LiveDataResult result) {
        finishRefresh();

        if (result == null) return;
        if (result.isSuccessed()) {
            List<MatchInfo> list = (List<MatchInfo>) result.getData();
            if (list != null && list.size() > 0) {
                adapter.setNewData(list);
            } else {
                adapter.setNewData(new ArrayList<>());
                showPageEmpty("暂无相关赛程");
            }
        } else {
            if (NetWorkUtils.isNetworkConnected(AppContext.getContext())) {
                adapter.setNewData(new ArrayList<>());
                showPageEmpty("暂无相关赛程");
            } else {
                adapter.setNewData(new ArrayList<>());
                showPageError(result.getErrorMsg());
            }
        }
    }

    /**
     * Sets the keyword on the view model and reloads, so one fragment instance can serve
     * successive searches.
     */
    public void updateSearch(String keyword) {
        viewModel.setSearchKeyword(keyword);
        viewModel.refresh();
    }

    @Override
    public void initVM() {
        // The keyword is only set when arguments exist; without them the view model's own keyword
        // is used.
        viewModel = getViewModel(LiveSearchResultMatchVM.class);
        Bundle arguments = getArguments();
        if (arguments != null) {
            String keyword = arguments.getString("search");
            viewModel.setSearchKeyword(keyword);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        placeholder.setEmptyImage(R.drawable.z_nv);
        //禁用刷新
        setRefreshEnabled(false);
        //禁用加载更多
        setLoadMoreEnabled(false);

        PowerfulStickyDecoration decoration = PowerfulStickyDecoration.Builder
                .init(new PowerGroupListener() {
                    @Override
                    public String getGroupName(int position) {
                        try {
                            // Each row's group is its match date; an exception leaves an empty
                            // group name.
                            return adapter.getData().get(position).getMatchDate();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return "";
                    }

                    @Override
                    public View getGroupView(int position) {
                        // Inflates a new header view on each call and writes the row's match date
                        // into tv_content; if reading the row fails, the header is returned with
                        // no date set.
                        View v = getLayoutInflater().inflate(R.layout.y_v, null, false);
                        try {
                            MatchInfo info = adapter.getData().get(position);
                            String matchDate = info.getMatchDate();
                            TextView tvContent = v.findViewById(R.id.tv_content);
                            tvContent.setText(matchDate);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return v;
                    }
                })
                .setGroupHeight(DensityUtil.dp2px(getContext(), 40f))
                .setCacheEnable(false)
                .setGroupBackground(SkinCompatResources.getColor(recyclerView.getContext(), R.color.skin_eef1f7_transparent))
                .setDivideColor(SkinCompatResources.getColor(recyclerView.getContext(), R.color.skin_eef1f7_transparent))
                .build();
        recyclerView.addItemDecoration(decoration);

    }

    @Override
    protected void loadMoreData() {
        viewModel.loadMore();
    }
}
