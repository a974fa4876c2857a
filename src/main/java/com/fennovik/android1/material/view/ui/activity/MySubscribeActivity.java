/*
 * Lists the experts the user follows, with pull-to-refresh. Results from MySubscribeVM arrive
 * through two observers: refreshData replaces the adapter list and shows the empty or error view,
 * while loadMoreData appends. Both observers reset attentionCount to the list size. A follow
 * button tap goes through viewModel.attentionAction, and on success flips the bean, adjusts
 * attentionCount and posts a FollowState event. FollowState events from anywhere update the
 * matching bean, and a KEY_REFRESH_SUBSCRIBE_ACTIVITY event reloads the list.
 */
package com.fennovik.android1.material.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseRefreshActivity;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.data.bean.FollowState;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.widget.CommonTitleBar;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.ui.home.listener.OnMultiClickListener;
import com.fennovik.android1.information.ui.home.utils.NavigateToDetailUtil;
import com.fennovik.android1.manager.VibratorManager;
import com.fennovik.android1.material.model.entity.FocusListBean;
import com.fennovik.android1.material.model.vm.MySubscribeVM;
import com.fennovik.android1.material.view.ui.adapter.SubscribeAdapter;
import com.fennovik.android1.skin.SkinUpdateManager;
import com.player.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc 我的关注
 */
public class MySubscribeActivity extends BaseRefreshActivity {
    private PlaceholderView placeholderView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView returnButton;
    private CommonTitleBar titleBar;
    private MySubscribeVM viewModel;
    private SubscribeAdapter adapter;
    private FrameLayout emptyView;
    /**
     * Read from the typeNullData extra, and 104 when the extra is absent. A value of 103 makes the
     * return button just close the page.
     */
    private int sourceType;
    /**
     * Set to the list size after each refresh or load-more result, then moved by one after each
     * successful follow toggle. For example, 5 entries and one unfollow give 4.
     */
    private int attentionCount;//关注数

    /**
     * A null intent keeps sourceType at its field default of 0, which the return button treats
     * like any value other than 103.
     */
    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        if (null == intent) {
            return;
        }
        sourceType = intent.getIntExtra("typeNullData", 104);
    }


    /**
     * pageNullDataType ends up in sourceType. Pass 103 to have the return button finish the page
     * instead of opening the expert list.
     */
    public static void start(Context context, int pageNullDataType) {
        Intent intent = new Intent(context, MySubscribeActivity.class);
        intent.putExtra("typeNullData", pageNullDataType);
        context.startActivity(intent);
    }

    @Override
    protected void bindEvent() {
        // Any string posted on this key reloads the list through initData, including the page
        // loading overlay.
        LiveEventBus.get("KEY_REFRESH_SUBSCRIBE_ACTIVITY", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String string) {
                        //下拉刷新
                        initData();
                    }
                });
        // With sourceType 103 the button just closes this page. Any other value opens
        // MaterialExpertListActivity with 0 and leaves this page open.
        returnButton.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (sourceType == 103) {
                    finish();
                } else {
                    MaterialExpertListActivity.start(MySubscribeActivity.this, 0);
                }
            }
        });
        titleBar.setListener((view, action, extra) -> onTitleBarAction(view, action, extra));
        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
        // Tapping a row opens that expert's detail page, passing the user id as a string and 3.
        // Null rows are skipped.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FocusListBean.FocusBean item = (FocusListBean.FocusBean) adapter.getData().get(position);
                if (null == item) {
                    return;
                }
                NavigateToDetailUtil.navigateToExpertDetail(MySubscribeActivity.this, item.userId + "", 3);
            }
        });
        // Refresh result: the loading and empty views are hidden first. On success the old list is
        // cleared and replaced, and an empty result shows the empty view. On failure the list is
        // emptied and the error page is shown. A null result returns before attentionCount is
        // updated.
        viewModel.refreshData.observe(this,
                result -> {
                    hidePageLoading();
                    getRefreshLayout().l();
                    getRefreshLayout().p();
                    if (null == result) {
                        return;
                    }
                    boolean hasData = false;
                    if (result.isSuccessed()) {
                        if (adapter.getData() != null) {
                            adapter.getData().clear();
                            adapter.notifyDataSetChanged();
                        }
                        adapter.setNewData(result.getData());
                        hasData = adapter.getData() != null && adapter.getData().size() > 0;
                        getRefreshLayout().F(hasData);
                        if (!hasData) {
                            showEmptyView();
                        }
                    } else {
                        //刷新数据出错时，将数据置为空集合
                        adapter.setNewData(new ArrayList<>());
                        getRefreshLayout().F(false);
                        showPageError(getString(R.string.a_q));
                    }
                    attentionCount = adapter.getData().size();
                });
        // A load-more result appends to the existing list, or sets it if the adapter has none. A
        // failure is reported only when the error code is Integer.MAX_VALUE; any other failing
        // code changes nothing.
        viewModel.loadMoreData.observe(this, result -> {
            hidePageLoading();
            getRefreshLayout().l();
            getRefreshLayout().p();
            if (null == result) {
                return;
            }
            if (result.isSuccessed()) {
                if (adapter.getData() == null) {
                    adapter.setNewData(result.getData());
                } else {
                    adapter.getData().addAll(result.getData());
                    adapter.notifyDataSetChanged();
                }
            } else {
                if (result.getErrorCode() == Integer.MAX_VALUE) {
                    //加载更多出错
                    showToastMsgShort(result.getErrorMsg());
                    getRefreshLayout().o();
                }
            }
            attentionCount = adapter.getData().size();
        });
        // Keeps rows in step with follow changes made anywhere, including by setAttention here.
        // Rows with userId 0 are skipped. The event's id string is parsed to an int, and the first
        // matching row whose state differs is updated and redrawn, after which the loop stops. For
        // example, an event for "25" with follow true flips a row with userId 25 from false to
        // true. Exceptions are printed and the event is dropped.
        FollowState.registerFollowChangeEvent(this, new Observer<FollowState>() {
            @Override
            public void onChanged(FollowState followState) {
                try {
                    if (followState == null || adapter == null) return;
                    List<FocusListBean.FocusBean> list = adapter.getData();
                    if (list == null || list.size() <= 0) return;
                    for (FocusListBean.FocusBean bean : list) {
                        if (bean == null || bean.userId == 0) continue;
                        if (bean.userId == StringParser.parseInt(followState.getUserId())) {
                            if (followState.isFollow() != bean.isAttention) {
                                bean.isAttention = followState.isFollow();
                                adapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.f_3;
    }

    @Override
    protected void initView() {
        placeholderView = findViewById(R.id.placeholder);
        refreshLayout = findViewById(R.id.smartRefreshLayout);
        recyclerView = findViewById(R.id.rvSubscribe);
        refreshLayout.R(getRefreshHeader());
        refreshLayout.P(getRefreshFooter());
        initRefreshListener();
        setRefreshEnabled(true);
        // Pull-to-refresh starts enabled and load-more starts disabled.
        setLoadMoreEnabled(false);
        setPlaceholderRetryListener();
        emptyView = findViewById(R.id.frame_empty);
        returnButton = findViewById(R.id.tv_attention_return_expert);
        titleBar = findViewById(R.id.commonTitleBar);
        // The adapter starts with an empty list, so the observers see a non-null getData.
        adapter = new SubscribeAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        // The title bar status mode follows the skin: 1 for dark, 0 otherwise.
        if (SkinUpdateManager.getInstance().isDarkSkin()) {
            titleBar.setStatusBarMode(1);
        } else {
            titleBar.setStatusBarMode(0);
        }
    }

    @Override
    protected void initData() {
        // The page loading overlay shown here is hidden again by the refreshData observer when the
        // result arrives.
        showPageLoading();
        viewModel.refresh();
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    public void initVM() {
        // viewModel must exist before bindEvent observes its LiveData and before initData calls
        // refresh.
        viewModel = getViewModel(MySubscribeVM.class);
    }

    /**
     * 上拉加载更多方法
     */
    @Override
    protected void onLoadMore() {
        viewModel.loadMore();
    }

    /**
     * 下拉刷新方法
     */
    @Override
    protected void onRefresh() {
        // Pull-down refresh reaches the same refreshData observer as initData, but without the
        // page loading overlay.
        refreshLayout.F(true);
        viewModel.refresh();
    }

    private void showEmptyView() {
        // hidePageLoading also hides emptyView, so it has to run before the view is made visible
        // here. If the two steps were swapped, the empty view would stay hidden.
        hidePageLoading();
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePageLoading() {
        // Every hidePageLoading call, including those from the result observers, also hides a
        // visible empty view. The null check guards calls made before initView assigns emptyView.
        super.hidePageLoading();
        if (emptyView != null && emptyView.getVisibility() == View.VISIBLE) {
            emptyView.setVisibility(View.GONE);
        }
    }

    //*******************************************************************************
    //                                  Click Functions
    //*******************************************************************************

    private void setPlaceholderRetryListener() {
        placeholderView.setPageErrorRetryListener(v -> onRetryClick(v));
    }

    private void onTitleBarAction(View view, int action, String actionName) {
        // Only action 2 closes the page; other title bar actions are ignored.
        if (action == 2) {
            finish();
        }
    }

    /**
     * The follow button vibrates, then toggles the follow state for a logged-in user or opens
     * login otherwise. The avatar opens expert detail, and other child views do nothing.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        FocusListBean.FocusBean focusBean = (FocusListBean.FocusBean) adapter.getData().get(position);
        if (null == focusBean) {
            return;
        }
        int viewId = view.getId();
        if (viewId == R.id.flow_expert_attention) {//关注
            VibratorManager.INSTANCE.vibrate();
            if (LoginManager.isLoggedIn()) {
                toggleAttention(focusBean, position);
            } else {
                NavigateToDetailUtil.navigateToLogin(this);
            }
        } else if (viewId == R.id.iv_expert_icon) {//头像：专家详情
            NavigateToDetailUtil.navigateToExpertDetail(this, focusBean.userId + "", 3);
        }
    }

    /**
     * Retry on the error page does the same as initData: it shows the loading overlay, then
     * refreshes.
     */
    private void onRetryClick(View v) {
        showPageLoading();
        viewModel.refresh();
    }

    /**
     * Passes the row's current state as attentionStatus. True means the expert is followed now, so
     * the request is to unfollow.
     */
    private void toggleAttention(FocusListBean.FocusBean focusBean, int position) {
        if (focusBean.isAttention) {
            setAttention(true, focusBean, position);
        } else {
            setAttention(false, focusBean, position);
        }
    }

    /**
     * The dialog loader is hidden on both outcomes. On failure the row is left untouched, and the
     * server message is toasted, or a fallback string when the message is empty.
     */
    private void setAttention(boolean attentionStatus, FocusListBean.FocusBean focusBean, int position) {
        showDialogLoading();
        viewModel.attentionAction(focusBean.userId, attentionStatus, new ApiCallback() {
            @Override
            public void onFailed(int code, String error) {
                hideDialogLoading();
                ToastUtils.showToast(TextUtils.isEmpty(error) ? getString(R.string.a_q) : error);
            }

            @Override
            public void onSuccess(Object result) {
                hideDialogLoading();
                // The tapped bean is looked up again when the response arrives. If it is no longer
                // in the list, for example after a refresh, the flip, toast, count change and
                // follow event are all dropped.
                List<FocusListBean.FocusBean> colList = adapter.getData();
                int index = colList.indexOf(focusBean);
                if (index < 0) {
                    return;
                }
                // The row takes the opposite of the state sent. For example, attentionStatus true
                // sets isAttention false, shows the o_z toast and lowers attentionCount from 5 to
                // 4.
                focusBean.isAttention = !attentionStatus;
                adapter.notifyItemChanged(index);
                if (attentionStatus) {
                    ToastUtils.showToast(getString(R.string.o_z));
                    attentionCount--;
                } else {
                    attentionCount++;
                    ToastUtils.showToast(getString(R.string.o_2));
                }

                // Posts the new state with the id as a string. Because this row already holds that
                // state, this activity's own FollowState observer finds nothing to change for it.
                FollowState.postFollowChangeEvent(!attentionStatus, focusBean.userId + "");
            }
        });
    }
}
