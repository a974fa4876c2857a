/*
 * Shows a ranking list of experts with pull-to-refresh, paging, a time-range tab and a follow
 * toggle on each row, all fed by ExpertCelebrityVM. The tabIndex launch argument picks the rank
 * type. loadData passes rank type and time range to the view model, clears the rows, then asks for
 * the first page and for the ranking rule. Results arrive through LiveData observers registered in
 * bindEvent: refreshData replaces the adapter list, loadMoreData appends to it, and rankRuleData
 * stores the rule for the rule dialog. Follow changes made here or posted elsewhere are copied
 * into the rows' attention flags.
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
import com.fennovik.android1.material.model.entity.MaterialRankRule;
import com.fennovik.android1.material.model.entity.ProphecyListBean;
import com.fennovik.android1.material.model.vm.ExpertCelebrityVM;
import com.fennovik.android1.material.view.ui.adapter.ExpertCelebrityAdapter;
import com.fennovik.android1.material.view.widget.MaterialTabLayout;
import com.fennovik.android1.material.view.widget.RankingRuleDialog;
import com.fennovik.android1.skin.SkinUpdateManager;
import com.player.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ExpertCelebrityFragment extends BaseRefreshFragment {

    private MaterialTabLayout tabLayout;
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    private RecyclerView recyclerView;
    /**
     * Created in the constructor with an empty list, so it exists before the views do and can be
     * reached by clearData and every observer.
     */
    private ExpertCelebrityAdapter adapter;
    private ExpertCelebrityVM viewModel;
    /**
     * Rank type sent to the view model; the constructor sets RESPONSE, then getIntentData may
     * overwrite it from tabIndex.
     */
    private String rankType;
    /**
     * Time range sent along with rankType; it starts as WEEK and becomes TEN only when a tab click
     * reports position 66.
     */
    private String timeRange;
    /**
     * Last rule received; a later response without a rule keeps this one, and it is handed to
     * RankingRuleDialog even if still null.
     */
    private MaterialRankRule rankRule;
    private int tabIndex;//当前处于哪个栏目的参数:1 胜率榜 2 回复榜 3 连红榜

    /**
     * Clears the backing list and notifies the adapter, so the rows stay in step with the list.
     */
    private void clearData() {
        // Skips clearing and notifying when there is nothing to clear, so an already empty list
        // causes no redraw.
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * An empty id, or no logged-in user (uid left as the empty string), always gives false.
     */
    private boolean isCurrentUser(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        UserInfo userInfo = LoginManager.getUserInfo();
        String uid = "";
        if (userInfo != null && userInfo.getUid() != null) {
            // Appending "" turns the uid into a string so it can be compared with equals.
            uid = userInfo.getUid() + "";
        }
        return userId.equals(uid);
    }

    /**
     * Reloads from the first page with the current rankType and timeRange, showing the page
     * loading view; viewModel must already be set by initVM.
     */
    protected void loadData() {
        showPageLoading();
        // Parameters are set before refresh so the first-page request uses the new rank type and
        // range.
        viewModel.setParams(rankType, timeRange);

        // Rows are emptied at once, so entries from the old range are not shown while the new page
        // loads.
        clearData();
        viewModel.refresh();
        viewModel.getRankRule("2");
    }

    /**
     * Defaults used when no tabIndex argument is given; getIntentData may replace rankType and
     * tabIndex.
     */
    public ExpertCelebrityFragment() {
        rankType = "RESPONSE";
        timeRange = "WEEK";
        adapter = new ExpertCelebrityAdapter(new ArrayList<>());
        tabIndex = 1;
    }

    /**
     * Stores tabIndex in the arguments bundle, where getIntentData reads it back; for example
     * newInstance(3) ends up with rankType STREAK.
     */
    public static ExpertCelebrityFragment newInstance(int tabIndex) {
        ExpertCelebrityFragment fragment = new ExpertCelebrityFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tabIndex", tabIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * Configures the refresh layout from the base class's enabled flags and routes its refresh and
     * load-more callbacks to onRefresh and loadMore; it does nothing while refreshLayout is null,
     * so initView calls it only after assigning the layout.
     */
    protected void setupRefresh() {
        if (getRefreshLayout() != null) {
            getRefreshLayout().R(isRefreshEnabled());
            getRefreshLayout().P(isLoadMoreEnabled());
            setLoadMoreEnabled(false);
            setAutoLoadMoreEnabled(true);
            getRefreshLayout().setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    ExpertCelebrityFragment.this.onRefresh();
                }
            });
            getRefreshLayout().setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    ExpertCelebrityFragment.this.loadMore();
                }
            });
        }
    }

    @Override
    protected void loadMore() {
        viewModel.loadMore();
    }

    /**
     * Pull-to-refresh path: clears the rows and asks for the first page again with the current
     * parameters, without the page loading view that loadData shows.
     */
    @Override
    protected void onRefresh() {
        clearData();
        viewModel.refresh();
        refreshLayout.F(true);
    }

    @Override
    protected void bindEvent() {
        tabLayout.setOnMaterialClickListener(new MaterialTabLayout.onMaterialClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                VibratorManager.INSTANCE.vibrate();
                // Only position 66 selects the TEN range; every other position falls back to WEEK.
                switch (position) {
                    case 66:
                        timeRange = "TEN";
                        break;
                    default:
                        timeRange = "WEEK";
                        break;
                }
                // Each reported click triggers a full reload through loadData.
                loadData();
            }
        });
        //查看规则
        tabLayout.addDialogShowListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // rankRule can still be null here if no rule request has succeeded yet.
                new RankingRuleDialog(mContext)
                        .showRule(rankRule);
            }
        });
        // First-page results: on success the rows are replaced by the returned list; an empty or
        // failed result shows the empty placeholder.
        viewModel.refreshData.observe(this, new Observer<LiveDataResult<List<ProphecyListBean.RankingBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<ProphecyListBean.RankingBean>> listLiveDataResult) {
                hidePageLoading();
                getRefreshLayout().l();
                getRefreshLayout().p();

                // The loading view is hidden before this check, so even a null result ends the
                // page loading state.
                if (listLiveDataResult == null) {
                    return;
                }
                if (listLiveDataResult.isSuccessed()) {
                    boolean hasData = false;
                    if (adapter.getData() != null) {
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                    }
                    adapter.setNewData(listLiveDataResult.getData());
                    if (adapter.getData() != null && adapter.getData().size() > 0) {
                        hasData = true;
                    }
                    // Receives whether any rows arrived; for example an empty list passes false
                    // and also leads to the empty placeholder below.
                    getRefreshLayout().F(hasData);
                    if (!hasData) {
                        showPageEmpty(AppUtils.getString(R.string.a_6));
                    }
                } else {
                    // On failure the rows are replaced with an empty list, so stale entries from
                    // an earlier range do not stay under the placeholder.
                    adapter.setNewData(new ArrayList<>());
                    getRefreshLayout().F(false);
                    showPageEmpty(AppUtils.getString(R.string.a_6));
                }
            }
        });
        // Next-page results are appended to the current rows; a failed page keeps the rows already
        // shown.
        viewModel.loadMoreData.observe(this, new Observer<LiveDataResult<List<ProphecyListBean.RankingBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<ProphecyListBean.RankingBean>> listLiveDataResult) {
                hidePageLoading();
                getRefreshLayout().l();
                getRefreshLayout().p();

                if (listLiveDataResult == null) {
                    return;
                }

                if (listLiveDataResult.isSuccessed()) {
                    // If the adapter has no list yet, the page becomes the whole list; otherwise a
                    // null page is ignored.
                    if (adapter.getData() == null) {
                        adapter.setNewData(listLiveDataResult.getData());
                    } else if (listLiveDataResult.getData() != null) {
                        adapter.getData().addAll(listLiveDataResult.getData());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // Only a failure whose error code equals Integer.MAX_VALUE makes this extra
                    // call on the refresh layout; other failures leave it unchanged.
                    if (listLiveDataResult.getErrorCode() == Integer.MAX_VALUE) {
                        getRefreshLayout().o();
                    }
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            // Time of the last accepted follow click, shared by every row because one listener
            // instance serves them all.
            private long lastClickTime = 0;

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Exceptions from the position lookup, the cast or the handlers are printed and
                // swallowed, so a stale position does not crash the click.
                try {
                    ProphecyListBean.RankingBean rankingBean = (ProphecyListBean.RankingBean)
                            adapter.getData().get(position);
                    if (rankingBean == null) {
                        return;
                    }
                    int id = view.getId();
                    if (id == R.id.iv_expert_icon) {
                        //个人详情页
                        NavigateToDetailUtil.toUserDetail(
                                getActivity(),
                                rankingBean.userId + "",
                                3);
                    } else if (id == R.id.flow_expert_attention) {
                        VibratorManager.INSTANCE.vibrate();
                        if (LoginManager.isLoggedIn()) {
                            long currentTime = System.currentTimeMillis();
                            //限制快速点击屏蔽多余点击事件 时间间隔为秒
                            if (currentTime - lastClickTime < 1000) {
                                // For example, a second tap 400 ms after the first is dropped,
                                // while one at 1200 ms is accepted and becomes the new reference
                                // time.
                                return;
                            }
                            lastClickTime = currentTime;
                            //专家关注
                            toggleAttention(rankingBean, position);
                        } else {
                            // Logged-out users are sent to the login page instead of toggling the
                            // follow state.
                            NavigateToDetailUtil.toLogin(getActivity());
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });
        // Tapping anywhere on a row opens the same user detail page as tapping the avatar, with
        // the same third argument of 3.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProphecyListBean.RankingBean rankingBean = (ProphecyListBean.RankingBean)
                        adapter.getData().get(position);
                if (rankingBean == null) {
                    return;
                }
                NavigateToDetailUtil.toUserDetail(
                        getActivity(),
                        rankingBean.userId + "",
                        3);
            }
        });
        //监听关注变化
        FollowState.registerFollowChangeEvent(this, new Observer<FollowState>() {
            @Override
            public void onChanged(FollowState followState) {
                // Applies follow changes posted from anywhere, including toggleAttention here, to
                // every row with that user id whose flag differs; the list is redrawn only if at
                // least one row changed.
                if (followState != null && !TextUtils.isEmpty(followState.getUserId()) &&
                        adapter != null) {
                    List<ProphecyListBean.RankingBean> dataList = adapter.getData();
                    if (dataList != null && !dataList.isEmpty()) {
                        boolean mayRefresh = false;
                        for (ProphecyListBean.RankingBean bean : dataList) {
                            if (bean != null
                                    && followState.getUserId().equals(bean.getUserId())
                                    && bean.isAttention != followState.isFollow()) {
                                bean.setAttention(followState.isFollow());
                                mayRefresh = true;
                            }
                        }
                        if (mayRefresh) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });

        viewModel.rankRuleData.observe(this, new Observer<LiveDataResult<MaterialRankRule>>() {
            @Override
            public void onChanged(LiveDataResult<MaterialRankRule> materialRankRuleLiveDataResult) {
                // A null or failed rule result is ignored; a success without a rule keeps the
                // earlier rule, and the description stays visible only while rankRule is non-null.
                if (materialRankRuleLiveDataResult != null &&
                        materialRankRuleLiveDataResult.isSuccessed()) {
                    MaterialRankRule materialRankRule = materialRankRuleLiveDataResult.getData();
                    if (materialRankRule != null) {
                        rankRule = materialRankRule;
                    }
                    tabLayout.setDescVisible(rankRule != null);
                }
            }
        });
    }

    @Override
    protected void getIntentData() {
        // Reads tabIndex, defaulting to 1, and maps it to rankType: 1 gives WIN, 3 gives STREAK,
        // and 2 or any other value gives RESPONSE.
        if (getArguments() != null) {
            tabIndex = getArguments().getInt("tabIndex", 1);
        }
        switch (tabIndex) {
            case 1:
                //RESPONSE 回复榜 STREAK 连红榜 WIN 胜率榜
                rankType = "WIN";
                break;
            case 3:
                rankType = "STREAK";
                break;
            default:
                rankType = "RESPONSE";
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.w_w;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        loadData();
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(ExpertCelebrityVM.class);
    }

    @Override
    protected void initView() {
        tabLayout = (MaterialTabLayout) findView(R.id.mtl_Tab);
        refreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        // The flags are set before setupRefresh because it reads them when configuring the layout.
        setRefreshEnabled(true);
        setLoadMoreEnabled(true);
        setupRefresh();
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        // The display mode is set from tabIndex, the same value that chose rankType.
        adapter.setDisplayMode(tabIndex);
        recyclerView.setAdapter(adapter);
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        // The light background is set only outside night mode; in night mode the placeholder keeps
        // its layout background.
        if (!SkinUpdateManager.getInstance().isNightMode()) {
            placeholderView.setBackgroundColor(
                    getResources().getColor(R.color.color_F3F3F3));
        }
    }

    @Override
    protected void processClick(View v) {

    }

    /**
     * 切换专家的关注状态
     *
     * @param rankingBean 榜单条目
     * @param position    条目位置
     */
    private void toggleAttention(final ProphecyListBean.RankingBean rankingBean,
                                 final int position) {
        // An empty or non-numeric id, such as "12a", leaves uid at 0 after the parse error is
        // printed, and that 0 is what the following steps use.
        int uid = 0;
        if (!TextUtils.isEmpty(rankingBean.userId)) {
            try {
                uid = Integer.parseInt(rankingBean.userId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Following yourself is refused with a toast before any request is made.
        if (isCurrentUser(uid + "")) {
            ToastUtils.show(AppUtils.getString(R.string.o_b));
            return;
        }
        // Sends the row's current isAttention flag; the new state is then taken from the server
        // result rather than flipped locally.
        viewModel.attentionAction(uid, rankingBean.isAttention, new ApiCallback<AttentionResult>() {
            @Override
            public void onSuccess(AttentionResult result) {
                if (result != null) {
                    List<ProphecyListBean.RankingBean> dataList = adapter.getData();
                    // Re-checked because the list can be cleared, shortened or replaced by a
                    // refresh while the request is in flight.
                    if (dataList.isEmpty() || position >= dataList.size()
                            || dataList.get(position) != rankingBean) {
                        return;
                    }
                    ProphecyListBean.RankingBean item = dataList.get(position);
                    item.isAttention = result.isIsAttention();
                    // Only the changed row is redrawn.
                    adapter.notifyItemChanged(position);
                    if (result.isIsAttention()) {
                        ToastUtils.show(AppUtils.getString(R.string.o_2));//关注成功
                    } else {
                        ToastUtils.show(AppUtils.getString(R.string.o_z));//取消关注
                    }
                    //发送 通知消息其他地方也要变更状态
                    FollowState.postFollowChangeEvent(item.isAttention, rankingBean.userId + "");
                }
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                // Shows the server message, or a default string when the message is empty.
                ToastUtils.show(TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.a_q) : msg + "");
            }
        });
    }
}
