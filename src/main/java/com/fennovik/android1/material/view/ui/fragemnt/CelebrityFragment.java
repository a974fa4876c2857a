/*
 * Shows a paged ranking list of experts for one fixed period, with follow and unfollow buttons on
 * each row. initData calls reloadData, which sets the view model parameters and triggers a
 * refresh. The refreshData observer replaces the list and the loadMoreData observer appends to it.
 * Taps open a user page or call toggleAttention, which updates the row from the server result and
 * posts a follow-change event. The observer registered in bindEvent applies such events to every
 * row with a matching user id. All paths share the adapter's data list as the single source of
 * rows.
 */
package com.fennovik.android1.material.view.ui.fragemnt;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fennovik.android1.base.user.bean.AttentionResult;
import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.data.bean.FollowState;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.ui.home.utils.NavigateToDetailUtil;
import com.fennovik.android1.manager.VibratorManager;
import com.fennovik.android1.material.model.entity.ProphecyListBean;
import com.fennovik.android1.material.model.vm.ExpertCelebrityVM;
import com.fennovik.android1.material.view.ui.adapter.CelebrityAdapter;
import com.fennovik.android1.material.view.widget.MaterialTabLayout;
import com.fennovik.android1.skin.SkinUpdateManager;
import com.player.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CelebrityFragment extends BaseRefreshFragment{

    /**
     * Passed to setParams with an empty first argument; nothing in this class reassigns it.
     */
    private String period = "WEEK";

    private ExpertCelebrityVM viewModel;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Created at field initialization so it already exists when initView attaches it and bindEvent
     * registers listeners on it.
     */
    private CelebrityAdapter adapter = new CelebrityAdapter(new ArrayList<ProphecyListBean.RankingBean>());
    private PlaceholderView placeholderView;
    private MaterialTabLayout tabLayout;

    /**
     * Notifies only when rows were actually removed, so clearing an empty list causes no redraw.
     */
    private void clearList() {
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Compares against the logged-in uid as a string. With nobody logged in, the comparison is
     * against an empty string, which a non-empty userId never equals.
     */
    private boolean isSelf(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return false;
        } else {
            UserInfo userInfo = LoginManager.getUserInfo();
            String userid = userInfo != null && userInfo.getUid() != null ? userInfo.getUid() + "" : "";
            return userId.equals(userid);
        }
    }

    /**
     * A missing or unparsable userId leaves the id at 0; for example, "abc" makes the call send 0
     * and check isSelf("0").
     */
    private void toggleAttention(final ProphecyListBean.RankingBean origin, final int position) {
        int userId = 0;
        if (!TextUtils.isEmpty(origin.userId)) {
            try {
                userId = Integer.parseInt(origin.userId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The self check runs before any network call, so following yourself only shows a toast.
        if (isSelf(userId + "")) {
            ToastUtils.show(AppUtils.getString(R.string.o_b));
            return;
        }

        // The row's current isAttention is sent along with the id, and position is the row index
        // at tap time.
        viewModel.attentionAction(userId, origin.isAttention, new ApiCallback<AttentionResult>() {
            @Override
            public void onSuccess(AttentionResult result) {
                if (result == null) {
                    return;
                }
                List<ProphecyListBean.RankingBean> list = adapter.getData();
                // position was captured at tap time. If the list shrank or that position holds
                // another expert when the response arrives, the update is dropped.
                if (list.isEmpty() || position >= list.size() || list.get(position) != origin) {
                    return;
                }
                ProphecyListBean.RankingBean item = list.get(position);
                // The state is taken from the server result rather than flipped locally, so the
                // row matches what the server reports.
                item.isAttention = result.isIsAttention();
                adapter.notifyItemChanged(position);
                if (result.isIsAttention()) {
                    ToastUtils.show(AppUtils.getString(R.string.o_2));
                } else {
                    ToastUtils.show(AppUtils.getString(R.string.o_z));
                }
                // If this event reaches the observer registered in bindEvent, the item already
                // matches it, so that observer finds nothing to change and does not notify again.
                FollowState.postFollowChangeEvent(item.isAttention, origin.userId + "");
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                // A non-empty server message takes precedence over the generic fallback text.
                String error = AppUtils.getString(R.string.a_q);
                if (!TextUtils.isEmpty(errorMsg)) {
                    error = errorMsg;
                }
                ToastUtils.show(error);
            }
        });
    }

    /**
     * Loading is shown first and parameters are set before refresh, so the request uses the
     * current period. The list is cleared so stale rows do not show while waiting.
     */
    private void reloadData() {
        showPageLoading();
        viewModel.setParams("", period);
        clearList();
        viewModel.refresh();
    }

    public static CelebrityFragment newInstance() {
        CelebrityFragment fragment = new CelebrityFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.w_w;
    }

    /**
     * Clicks are handled by the adapter listeners in bindEvent, so nothing is done here.
     */
    @Override
    protected void processClick(View view) {

    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(ExpertCelebrityVM.class);
    }

    @Override
    protected void initView() {
        tabLayout = findView(R.id.mtl_Tab);
        tabLayout.setVisibility(View.GONE);

        refreshLayout = findView(R.id.smartRefreshLayout);
        // initRefreshListeners runs after this and calls setRefreshEnabled(false). Because it is
        // the later call, refresh ends up disabled and load-more enabled.
        setPageLoadingEnabled(true);
        setRefreshEnabled(true);
        initRefreshListeners();

        recyclerView = findView(R.id.recyclerView);
        recyclerView.setAdapter(adapter);

        placeholderView = findView(R.id.placeholder);
        // The light background is set only outside night mode; in night mode the placeholder keeps
        // its own background.
        if (!SkinUpdateManager.getInstance().isNightMode()) {
            placeholderView.setBackgroundColor(getResources().getColor(R.color.color_F3F3F3));
        }
    }

    @Override
    protected void initData() {
        reloadData();
    }

    @Override
    protected void bindEvent() {
        viewModel.refreshData.observe(this, new Observer<LiveDataResult<List<ProphecyListBean.RankingBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<ProphecyListBean.RankingBean>> response) {
                // Loading and the refresh layout calls happen before the null check, so even a
                // null response ends the loading state.
                hidePageLoading();
                getRefreshLayout().l();
                getRefreshLayout().p();
                if (response == null) return;

                if (response.isSuccessed()) {
                    // The old rows are cleared before setNewData replaces them. An empty result
                    // then shows the empty page, and hasData is passed to the refresh layout.
                    if (adapter.getData() != null) {
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                    }
                    adapter.setNewData(response.getData());
                    boolean hasData = false;
                    if (adapter.getData() != null && adapter.getData().size() > 0) {
                        hasData = true;
                    }
                    getRefreshLayout().F(hasData);
                    if (!hasData) {
                        showPageEmpty(AppUtils.getString(R.string.a_6));
                    }
                } else {
                    // A failed refresh empties the list and shows the same empty-page text as a
                    // successful response with no rows.
                    adapter.setNewData(new ArrayList<>());
                    getRefreshLayout().F(false);
                    showPageEmpty(AppUtils.getString(R.string.a_6));
                }
            }
        });

        viewModel.loadMoreData.observe(this, new Observer<LiveDataResult<List<ProphecyListBean.RankingBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<ProphecyListBean.RankingBean>> response) {
                hidePageLoading();
                getRefreshLayout().l();
                getRefreshLayout().p();
                if (response == null) return;

                if (response.isSuccessed()) {
                    if (adapter.getData() == null) {
                        adapter.setNewData(response.getData());
                    } else {
                        // Load-more results are appended after the existing rows. setNewData is
                        // used only when the adapter has no list at all.
                        adapter.getData().addAll(response.getData());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // Only this error code triggers the extra refresh layout call; other load-more
                    // failures leave the list and layout as they are.
                    if (response.getErrorCode() == Integer.MAX_VALUE) {
                        getRefreshLayout().o();
                    }
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            // One timestamp is shared by every row. A follow tap on row A and then on row B 400 ms
            // later drops the tap on row B.
            private long lastClickTime;

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Exceptions such as a stale position outside the list are caught and printed, so
                // a bad tap does nothing.
                try {
                    ProphecyListBean.RankingBean dataBean = (ProphecyListBean.RankingBean) adapter.getData().get(position);
                    if (dataBean == null) {
                        return;
                    }
                    int id = view.getId();
                    if (id == R.id.iv_expert_icon) {
                        // Tapping the avatar and tapping the row both open the same user page with
                        // the same argument 3.
                        NavigateToDetailUtil.navigateToUserPage(getActivity(), dataBean.userId + "", 3);
                    } else if (id == R.id.flow_expert_attention) {
                        // The vibration fires before the login check, so logged-out users also
                        // feel it.
                        VibratorManager.INSTANCE.vibrate();
                        if (LoginManager.isLoggedIn()) {
                            // ignore repeated taps within one second
                            if (System.currentTimeMillis() - lastClickTime < 1000) {
                                return;
                            }
                            lastClickTime = System.currentTimeMillis();
                            toggleAttention(dataBean, position);
                        } else {
                            NavigateToDetailUtil.navigateToLogin(getActivity());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProphecyListBean.RankingBean dataBean = (ProphecyListBean.RankingBean) adapter.getData().get(position);
                if (dataBean == null) {
                    return;
                }
                NavigateToDetailUtil.navigateToUserPage(getActivity(), dataBean.userId + "", 3);
            }
        });

        FollowState.registerFollowChangeEvent(this, new Observer<FollowState>() {
            @Override
            public void onChanged(FollowState state) {
                // Events with no user id are ignored, since they cannot be matched to a row.
                if (state == null || TextUtils.isEmpty(state.getUserId())) {
                    return;
                }
                if (adapter == null) {
                    return;
                }
                List<ProphecyListBean.RankingBean> list = adapter.getData();
                if (list == null || list.isEmpty()) {
                    return;
                }
                // Every row whose id matches is updated, not just the first. The adapter is
                // redrawn only if some row's isAttention actually changed.
                boolean modified = false;
                for (ProphecyListBean.RankingBean item : list) {
                    if (item == null) {
                        continue;
                    }
                    if (state.getUserId().equals(item.getUserId())) {
                        if (item.isAttention != state.isFollow()) {
                            item.setAttention(state.isFollow());
                            modified = true;
                        }
                    }
                }
                if (modified) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void initRefreshListeners() {
        // Returns early if the refresh layout was not found, so no listeners or header and footer
        // are set up.
        if (getRefreshLayout() == null) {
            return;
        }
        getRefreshLayout().R(getRefreshHeader());
        getRefreshLayout().P(getRefreshFooter());
        // This leaves pull-to-refresh disabled and load-more enabled, overriding the earlier
        // setRefreshEnabled(true) in initView.
        setRefreshEnabled(false);
        setLoadMoreEnabled(true);

        getRefreshLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                CelebrityFragment.this.onRefresh();
            }
        });

        getRefreshLayout().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }
        });
    }

    @Override
    protected void loadMore() {
        viewModel.loadMore();
    }

    @Override
    protected void onRefresh() {
        // Clears the list before the view model refreshes, so the refreshData observer fills an
        // empty adapter.
        clearList();
        viewModel.refresh();
        this.refreshLayout.F(true);
    }
}
