/*
 * Shows a paged list of comments posted under one user's profile, driven by
 * InfoZoneCommentPresenter's refreshData and loadMoreData live data. newInstance packs the user
 * id, name, avatar url, tab index and parent hash code into arguments, and initView unpacks them
 * and builds the list. bindEvent then wires the observers, the retry button and praise handling,
 * and initData starts the first refresh only when a user id is present. Each refresh result either
 * rebuilds the list or shows an empty or error page, then posts the presenter's total count to the
 * parent. A like submitted elsewhere arrives on the KEY_COMMIT_LIKE bus and marks the matching row
 * as liked.
 */
package com.fennovik.android1.information.ui.personal.view.info;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.common.baseapp.AppContext;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.utils.CommondUtil;
import com.fennovik.android1.common.utils.NetWorkUtils;
import com.fennovik.android1.common.webview.OnElementClickListener;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.ui.home.utils.NavigateToDetailUtil;
import com.fennovik.android1.information.ui.personal.adapter.ItemPraiseAdapterHelper;
import com.fennovik.android1.information.ui.personal.adapter.info.InfoZoneCommentAdapter;
import com.fennovik.android1.information.ui.personal.bean.info.InfoCommentBean;
import com.fennovik.android1.information.ui.personal.vm.ItemPraisePresenter;
import com.fennovik.android1.information.ui.personal.vm.info.InfoZoneCommentPresenter;
import com.fennovik.android1.information.widget.GoodView;
import com.fennovik.android1.micro_video.bean.Count;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/INFORMATION/InfoZoneCommentFragment")
public class InfoZoneCommentFragment extends BaseRefreshFragment implements OnElementClickListener {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private PlaceholderView placeholderView;
    private InfoZoneCommentPresenter presenter;
    private String userId;//个人主页个人id,可能是自己，可能是其他人
    private String userName;//发布评论人名字
    private String headUrl;//发布评论人头像
    private InfoZoneCommentAdapter adapter;
    private GoodView goodView;
    /**
     * Tab position of this fragment inside its parent, sent back in every Count post so the parent
     * knows which tab's number to change.
     */
    private int index;
    /**
     * Hash code supplied by the parent and appended to the count event key, so counts reach the
     * observer listening on that same key.
     */
    private int parentHashCode;
    private boolean isHomePageComment;

    /**
     * Both observers are bound to this fragment's lifecycle, so results are delivered only while
     * it is active.
     */
    private void observeData() {
        presenter.refreshData.observe(this, result -> {
            onRefreshResult(result);
        });
        presenter.loadMoreData.observe(this, result -> {
            onLoadMoreResult(result);
        });
    }

    /**
     * Retry starts a fresh first page, and its outcome comes back through refreshData like any
     * other refresh.
     */
    private void setRetryListener() {
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.refresh();
            }
        });
    }

    /**
     * 更新点赞的状态
     */
    private void updateLikeState(String id) {
        // Scans rows in order and stops at the first whose comment id equals id, so a later
        // duplicate stays unchanged. id must be non-null because equals is called on it, and an
        // empty list or no match does nothing.
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
            List<InfoCommentBean> commentBeans = adapter.getData();
            int size = commentBeans.size();
            for (int i = 0; i < size; i++) {
                InfoCommentBean commentBean = commentBeans.get(i);
                if (id.equals(commentBean.getCommenId())) {
                    commentBean.setIsLike(true);
                    try {
                        // Only the changed row is redrawn; an exception from the notify call is
                        // printed and ignored.
                        adapter.notifyItemChanged(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
            }
        }
    }

    /**
     * Worked cases: a success with 5 comments shows them and turns load-more on. A success with an
     * empty list, or a failure with Integer.MIN_VALUE, shows the empty page with load-more off.
     * Any other failure shows the empty page when the network is connected, and the error page
     * with the server message when it is not.
     */
    private void onRefreshResult(LiveDataResult result) {
        // Runs before the null check so the loading page and refresh indicators end even when
        // result is null.
        finishLoading();
        if (result == null) {
            return;
        }
        if (result.isSuccessed()) {
            adapter.setNewData((List<InfoCommentBean>) result.getData());
            boolean hasData = false;
            if (adapter.getData() != null && adapter.getData().size() > 0) {
                hasData = true;
            }
            // Load-more stays on only when the new list holds at least one row.
            setEnableLoadMore(hasData);
            if (!hasData) {
                showPageEmpty(AppUtils.getString(R.string.no_data));
            }
        } else {
            int code = result.getErrorCode();
            if (code == Integer.MIN_VALUE) {//暂无数据
                adapter.setNewData(new ArrayList<>());
                setEnableLoadMore(false);
                showPageEmpty(AppUtils.getString(R.string.no_data));
            } else {
                boolean isNetConnected = NetWorkUtils.isNetworkConnected(AppContext.getContext());
                if (isNetConnected) {
                    adapter.setNewData(new ArrayList<>());
                    setEnableLoadMore(false);
                    showPageEmpty(AppUtils.getString(R.string.no_data));
                } else {
                    showPageError(result.getErrorMsg());
                }
            }
        }
        //通知父页面更新数量
        LiveEventBus.get("KEY_EVENT_INFO_ZONE_COUNT_" + parentHashCode, Count.class).post(new Count(presenter.getTotalCount(), index));
    }

    /**
     * A successful non-empty page is appended and the whole list redrawn, while an empty page
     * changes nothing. A failure with Integer.MAX_VALUE means every page has been loaded; any
     * other failure is dropped and the shown rows stay.
     */
    private void onLoadMoreResult(LiveDataResult result) {
        finishLoading();
        if (result == null) {
            return;
        }
        if (result.isSuccessed()) {
            List<InfoCommentBean> resultBeans = (List<InfoCommentBean>) result.getData();
            if (resultBeans != null && resultBeans.size() > 0) {
                // replaceData covers an adapter that holds no list at all.
                if (adapter.getData() == null) {
                    adapter.replaceData(resultBeans);
                } else {
                    adapter.getData().addAll(resultBeans);
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            int code = result.getErrorCode();
            if (code == Integer.MAX_VALUE) {//全部加载完毕
                refreshLayout.o();
            }
        }
    }

    /**
     * The argument keys written here must match those read in initView. For example, index 2 with
     * parentHashCode 12345 later posts counts on KEY_EVENT_INFO_ZONE_COUNT_12345 tagged with tab
     * 2.
     */
    public static InfoZoneCommentFragment newInstance(String id, String name, String headUrl, int index, int parentHashCode) {
        InfoZoneCommentFragment commentFragment = new InfoZoneCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("personal_user_id", id);
        bundle.putString("personal_user_name", name);
        bundle.putString("personal_head_url", headUrl);
        bundle.putInt("index", index);
        bundle.putInt("parentHashCode", parentHashCode);
        commentFragment.setArguments(bundle);
        return commentFragment;
    }

    private void finishLoading() {
        hidePageLoading();
        refreshLayout.l();
        refreshLayout.p();
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onLoadMore() {
        presenter.loadMore();
    }

    @Override
    protected void onRefresh() {
        presenter.refresh();
    }

    @Override
    protected void bindEvent() {
        // Uses adapter, placeholderView, goodView and refreshLayout, which are created in
        // initView, so initView must have run first.
        observeData();
        setRetryListener();
        refreshLayout.F(false);
        // Praise clicks on comment rows go through a new ItemPraisePresenter and are given the
        // goodView built in initView with a +1 label and praise icon.
        ItemPraiseAdapterHelper.bindCommentPraise(adapter, new ItemPraisePresenter(), goodView);
        //接受提交点赞后的通知
        LiveEventBus.get("KEY_COMMIT_LIKE", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                updateLikeState(s);
            }
        });
    }

    /**
     * 返回fragment布局文件id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_info_zone_comment;
    }

    /**
     * 返回占位图布局控件
     */
    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        // Without a user id no request is sent and the empty page shows at once.
        if (TextUtils.isEmpty(userId)) {
            showPageEmpty(AppUtils.getString(R.string.no_data));
            return;
        }
        // The user id and include-all flag are set on the presenter before refresh is called.
        presenter.setUserId(userId);
        presenter.setIncludeAll(isHomePageComment);
        presenter.refresh();
    }

    /**
     * 初始化ViewModel
     */
    @Override
    protected void initVM() {
        super.initVM();
        presenter = getViewModel(InfoZoneCommentPresenter.class);
    }

    @Override
    protected void initView() {
        // A missing arguments bundle leaves userId null, which later makes initData show the empty
        // page.
        Bundle bundle = getArguments();
        if (bundle != null) {
            userId = bundle.getString("personal_user_id");
            isHomePageComment = bundle.getBoolean("isHomePageCommen");
            userName = bundle.getString("personal_user_name");
            headUrl = bundle.getString("personal_head_url");
            index = bundle.getInt("index");
            parentHashCode = bundle.getInt("parentHashCode");
        }
        refreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        initRefreshLayout();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new InfoZoneCommentAdapter(new ArrayList<InfoCommentBean>(), getContext(), userName, headUrl);
        adapter.setOnElementClickListener(this);
        recyclerView.setAdapter(adapter);
        goodView = new GoodView(mContext);
        goodView.setText("+1");
        goodView.setImage(getResources().getDrawable(R.drawable.ic_praise));
    }

    @Override
    protected void processClick(View v) {
    }

    /**
     * 元素点击
     *
     * @param data         点击的元素传递的标识(用于区分点击什么)
     * @param type         点击元素的类型
     * @param position     点击位置
     * @param urlNewsHotes 新闻中被点击的元素的热点url集合
     */
    @Override
    public void onElementClick(String data, int type, int position, List<String> urlNewsHotes) {
        // Only type 1 is handled: it opens the image preview over urlNewsHotes starting at
        // position, and is skipped when that list is empty. Every other type is ignored.
        switch (type) {
            case 1:
                if (!CommondUtil.isEmpty(urlNewsHotes)) {
                    NavigateToDetailUtil.openImagePreview(mContext, urlNewsHotes, position);
                }
                break;
        }
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }
}
