/*
 * Loads the matches of one sport through MaterialFootballSelectVM into a list that only
 * pull-to-refresh fills, with load-more turned off. It relies on initVM having run first, since
 * that reads the "params" argument and gives its sport type to the view model that every later
 * refresh uses. Each refresh result either replaces all rows, after fixData has seen them, or
 * clears the list and shows the empty page. publishMode starts false and only enterPublishMode
 * switches it on; until then a tap on a row does nothing.
 */
package com.fennovik.android1.material.view.ui.fragemnt;

import android.graphics.Point;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.utils.DateUtil;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.data.MaterialParams;
import com.fennovik.android1.material.entity.MaterialMatch;
import com.fennovik.android1.material.model.entity.MaterialPublishMatch;
import com.fennovik.android1.material.model.entity.MaterialPublishParams;
import com.fennovik.android1.material.model.vm.MaterialFootballSelectVM;
import com.fennovik.android1.material.view.ui.activity.MaterialPublishActivityNew;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The matches of one sport (params sportType "1" football, "2" basketball) an author can write
 * on, for MaterialMatchSelectActivity. In publish mode a tap on a match opens the publish page
 * for it and tells the activity (KEY_MATERIAL_MATCH_ON_SELECT__ + its hashCode, x the page, y the
 * row).
 */
public class MaterialFootBallSelectFragment extends MaterialBaseSelectFragment {

    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    private MaterialFootballSelectVM viewModel;
    private MatchAdapter adapter;
    private MaterialParams params;
    private boolean publishMode;

    public static MaterialFootBallSelectFragment newInstance(MaterialParams params) {
        MaterialFootBallSelectFragment fragment = new MaterialFootBallSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_material_match_select;
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    public void initVM() {
        // The params come from the arguments that newInstance sets, so newInstance is how this
        // fragment is meant to be created.
        params = (MaterialParams) getArguments().getSerializable("params");
        viewModel = getViewModel(MaterialFootballSelectVM.class);
        viewModel.setSportType(params.getSportType());
    }

    @Override
    protected void initView() {
        refreshLayout = findView(R.id.smartRefreshLayout);
        placeholderView = findView(R.id.placeholder);
        RecyclerView recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MatchAdapter();
        recyclerView.setAdapter(adapter);
        initRefreshLayout();
        // Only refresh results fill the list, and each one replaces every row, so paging is turned
        // off after the refresh layout is set up.
        setLoadMoreEnabled(false);
    }

    @Override
    protected void bindEvent() {
        viewModel.refreshData.observe(this, result -> {
            // The page loader from loadData is hidden on every result, including the results of a
            // pull refresh that never showed it.
            hidePageLoading();
            refreshLayout.p();
            // A failed request and a successful but empty one are handled alike: the rows are
            // cleared and the empty page is shown.
            if (result.isSuccessed() && !result.getData().isEmpty()) {
                // fixData is called on the list before the adapter takes that same list.
                viewModel.fixData(result.getData());
                adapter.setNewData(result.getData());
            } else {
                adapter.setNewData(null);
                showPageEmpty(getString(R.string.a_6));
            }
        });
        adapter.setOnItemClickListener((a, view, position) -> {
            if (!publishMode) {
                return;
            }
            MaterialMatch match = adapter.getItem(position);
            // The key carries the host activity's hashCode, so only observers in that activity
            // instance receive it. For example, a tap on the fifth row of page index 1 posts
            // Point(1, 4).
            LiveEventBus.get("KEY_MATERIAL_MATCH_ON_SELECT__" + getActivity().hashCode(), Point.class)
                    .post(new Point(params.getIndex(), position));
            // Only the match id, the sport type and the two team ranks go to the publish page, and
            // setFromMatchSelect(true) marks where it was opened from.
            MaterialPublishParams publishParams = new MaterialPublishParams()
                    .setMatch(new MaterialPublishMatch(match.getMatchId(), match.getSportType())
                            .setHostTeamRank(match.getHostTeamRank())
                            .setGuestTeamRank(match.getGuestTeamRank()))
                    .setFromMatchSelect(true);
            MaterialPublishActivityNew.start(this, publishParams);
        });
    }

    @Override
    protected void initData() {
        loadData();
    }

    @Override
    public void loadData() {
        showPageLoading();
        viewModel.refresh();
    }

    /**
     * Unlike loadData, a pull refresh asks the view model again without showing the full-page
     * loader.
     */
    @Override
    protected void onRefreshRequested() {
        viewModel.refresh();
    }

    /**
     * Rows become taps that publish on the match.
     */
    public void enterPublishMode() {
        // Rows that are already bound keep their old publish label until they are rebound, so the
        // whole list is redrawn. The adapter is still null if this runs before initView.
        publishMode = true;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private class MatchAdapter extends BaseQuickAdapter<MaterialMatch, BaseViewHolder> {
        MatchAdapter() {
            super(R.layout.item_material_select_match);
        }

        @Override
        protected void convert(BaseViewHolder helper, MaterialMatch item, int position) {
            // BaseQuickAdapter's setGone shows the view when its flag is true, so the publish
            // label appears only in publish mode.
            helper.setText(R.id.tv_match_date, item.getDateHint() + " " + DateUtil.formatDate(item.getMatchTime(), "HH:mm"))
                    .setText(R.id.tv_match_league, item.getLeagueName())
                    .setText(R.id.tv_match_teams, item.getHostTeamName() + " VS " + item.getGuestTeamName())
                    .setGone(R.id.tv_match_publish, publishMode);
        }
    }
}
