/*
 * Shows news search results for a keyword and opens the matching detail screen on tap. The keyword
 * comes from newInstance's "search" argument through initVM into the view model, and updateSearch
 * replaces it and reloads. Results flow through refreshData into handleResult, which runs
 * assignShadowTypes on a non-empty list before giving it to the adapter, or clears the adapter and
 * shows an empty or error page. A tap on a row or on any of its child views goes to the same
 * handler.
 */
package com.fennovik.android1.main.search.fragment;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fennovik.android1.common.base.BaseRcvFragment;
import com.fennovik.android1.common.baseapp.AppContext;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.utils.NetWorkUtils;
import com.fennovik.android1.information.data.InfoNews;
import com.fennovik.android1.main.R;
import com.fennovik.android1.main.anchor.adapter.AnchorSearchNewsAdapter;
import com.fennovik.android1.main.search.vm.LiveSearchResultNewsVM;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播搜索资讯
 *
 */
public class LiveSearchResultNewsFragment extends BaseRcvFragment {

    private AnchorSearchNewsAdapter adapter = new AnchorSearchNewsAdapter(new ArrayList<>());
    private LiveSearchResultNewsVM viewModel;

    public static LiveSearchResultNewsFragment newInstance(String keyword) {
        Bundle bundle = new Bundle();
        bundle.putString("search", keyword);
        LiveSearchResultNewsFragment fragment = new LiveSearchResultNewsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        try {
            List<InfoNews> list = adapter.getData();
            // A position past the end of the current list or a null row is ignored.
            if (list == null || position >= list.size()) {
                return;
            }
            InfoNews infoNews = list.get(position);
            if (infoNews == null) {
                return;
            }
            // Media type 0 opens the text detail screen; any other type opens the information
            // detail screen, both with the news id and IS_REVIEW "2".
            if (infoNews.getMediaType() == 0) {
                //跳转文本
                ARouter.getInstance().build("/INFORMATION/NewsTextDetailActivity")
                        .withString("NEWS_ID", infoNews.getId())
                        .withString("IS_REVIEW", "2")
                        .navigation(getContext());
            } else {
                //跳转资讯详情
                ARouter.getInstance().build("/INFORMATION/InformationDetailActivity")
                        .withString("NEWS_ID", infoNews.getId())
                        .withString("IS_REVIEW", "2")
                        .navigation(getContext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRefresh() {
        viewModel.refresh();
    }

    @Override
    protected void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
        // A child view tap opens the same detail screen as tapping the row.
        onItemClick(quickAdapter, view, position);
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        viewModel.refreshData.observe(this, result -> handleResult(result));
    }

    /**
     * The empty message is shown both for an empty successful result and for a failure while
     * connected; the error message is shown only when offline.
     */
    private void handleResult(LiveDataResult result) {
        finishRefresh();

        if (result == null) return;
        if (result.isSuccessed()) {
            List<InfoNews> list = (List<InfoNews>) result.getData();
            if (list != null && list.size() > 0) {
                adapter.setNewData(assignShadowTypes(list));
            } else {
                adapter.setNewData(new ArrayList<>());
                showPageEmpty("暂无相关头条");
            }
        } else {
            if (NetWorkUtils.isNetworkConnected(AppContext.getContext())) {
                adapter.setNewData(new ArrayList<>());
                showPageEmpty("暂无相关头条");
            } else {
                adapter.setNewData(new ArrayList<>());
                showPageError(result.getErrorMsg());
            }
        }
    }

    /**
     * Replaces the keyword in the view model and reloads the list for it.
     */
    public void updateSearch(String keyword) {
        viewModel.setSearchKeyword(keyword);
        viewModel.refresh();
    }

    /**
     * 处理阴影数据
     *
     * @param list 资讯列表
     * @return 设置好阴影类型的同一列表
     */
    protected List<InfoNews> assignShadowTypes(List<InfoNews> list) {
        // The previous non-null item; null items are skipped and never become the previous item.
        // Items in a run with the same isEditor get 1 for the first, 2 for the rest; when the run
        // changes, the new item gets 1 and the previous item turns 2 into 3 or 1 into 0. For
        // isEditor values [0,0,0] this gives [1,2,3]; for [0,0,1,0] it gives [1,3,0,0], since the
        // editor item is forced to 0. The list is changed in place and returned.
        InfoNews firstInfo = null;
        for (int i = 0; i < list.size(); i++) {
            InfoNews secondInfo = list.get(i);
            if (secondInfo == null) {
                continue;
            }
            //判断之前是否已处理过数据
            if (firstInfo == null) {
                secondInfo.setShadowType(1);
            } else {
                //如果两个数据是属于一起的 就不显示上阴影
                if (secondInfo.getUser().getIsEditor() == firstInfo.getUser().getIsEditor()) {
                    secondInfo.setShadowType(2);
                } else {
                    secondInfo.setShadowType(1);
                    //根据上一个的阴影类型调整上一个
                    if (firstInfo.getShadowType() == 2) {
                        firstInfo.setShadowType(3);
                    } else if (firstInfo.getShadowType() == 1) {
                        firstInfo.setShadowType(0);
                    }
                }
            }
            //最后一条数据单独设置阴影
            if (i == list.size() - 1) {
                // firstInfo may have just been adjusted to 3 or 0 above, so a last item that
                // starts a new run gets 0 and one that continues a run gets 3; a single-item list
                // also gets 0.
                if (firstInfo != null && (firstInfo.getShadowType() == 1 || firstInfo.getShadowType() == 2)) {
                    secondInfo.setShadowType(3);
                } else {
                    secondInfo.setShadowType(0);
                }
            }
            //isEditor 为 1 时阴影类型置为 0
            if (secondInfo.getUser().getIsEditor() == 1) {
                // This runs after every other rule, so an item whose isEditor is 1 always ends
                // with 0.
                secondInfo.setShadowType(0);
            }
            // The previous item is remembered after its own type is final, so the next step can
            // still change it to 3 or 0.
            firstInfo = secondInfo;
        }
        return list;
    }

    @Override
    public void initVM() {
        // viewModel is only assigned here, so the refresh and search methods need this to have run
        // first.
        viewModel = getViewModel(LiveSearchResultNewsVM.class);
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
    }

    @Override
    protected void loadMoreData() {
        viewModel.loadMore();
    }
}
