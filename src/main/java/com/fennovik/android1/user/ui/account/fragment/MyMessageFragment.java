/*
 * Shows a paged message list for the type and userId passed to newInstance, and opens a detail
 * screen when a row's middle area or root is tapped. getIntentData reads both values,
 * createAdapter hands them to MyMessageAdapter, and initData gives them to MyMessageVM before the
 * base class starts loading. Refresh and load-more results come back through the two observers
 * registered in bindEvent.
 */
package com.fennovik.android1.user.ui.account.fragment;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseRcvFragment;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.data.MessageInfo;
import com.fennovik.android1.user.ui.account.adapter.MyMessageAdapter;
import com.fennovik.android1.user.ui.presenter.MyMessageVM;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MyMessageFragment extends BaseRcvFragment {

    private PlaceholderView placeholder;
    private String          userId;
    private int      type;
    private MyMessageVM messageVM;


    @Override
    protected BaseQuickAdapter createAdapter() {
        return new MyMessageAdapter(new ArrayList<>(), type, userId);
    }

    @Override
    protected void refreshList() {
        messageVM.refresh();
    }

    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is read before the view-id check, and only the clt_middle and root views go on.
        // Type 2 opens the topic detail page with topicId. For other types, a mediaType of 1 opens
        // InformationDetailActivity and any other value opens NewsTextDetailActivity, both with
        // NEWS_ID and IS_REVIEW "2". For example, type 1 with mediaType 3 opens
        // NewsTextDetailActivity.
        MessageInfo.MessageBean item = (MessageInfo.MessageBean) adapter.getItem(position);
        if (view.getId() != R.id.clt_middle && view.getId() != R.id.view_item_root) {
            return;
        }
        //资讯详情
        int mediaType = item.getMediaType();
        if (item.getType() == 2) {
            ARouter.d().a("/INFORMATION/TopicDetailActivity").U("topicId", item.getId()).J("isToFirst", true).B(getContext());
            return;
        }
        if (1 == mediaType) {
            ARouter.d().a("/INFORMATION/InformationDetailActivity").U("NEWS_ID", item.getId()).U("IS_REVIEW","2").B(getContext());
        } else {
            ARouter.d().a("/INFORMATION/NewsTextDetailActivity").U("NEWS_ID", item.getId()).U("IS_REVIEW","2").B(getContext());
        }
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    protected void loadMoreData() {
        messageVM.loadMore();
    }


    @Override
    protected void bindEvent() {
        super.bindEvent();
        // Each observer feeds one of the two handlers below, so full reloads replace the rows and
        // extra pages add to them.
        messageVM.refreshData.observe(this, this::onRefreshResult);
        messageVM.loadMoreData.observe(this, result -> MyMessageFragment.this.onLoadMoreResult(result));
    }

    /**
     * On success the rows are replaced, and an empty result shows "暂无数据". On failure the rows are
     * cleared, and error code Integer.MIN_VALUE shows the empty page with the message while any
     * other code shows the error page.
     */
    private void onRefreshResult(LiveDataResult result) {
        hidePageLoading();
        getRefreshLayout().l();
        getRefreshLayout().p();
        if (result == null) {
            return;
        }
        if (result.isSuccessed()) {
            listAdapter.setNewData((List) result.getData());
            boolean hasData = listAdapter.getData() != null && listAdapter.getData().size() > 0;
            getRefreshLayout().F(hasData);
            if (!hasData) {
                showPageEmpty("暂无数据");
            }
        } else {
            listAdapter.setNewData(new ArrayList<>());
            getRefreshLayout().F(false);

            if (result.getErrorCode() == Integer.MIN_VALUE) {
                showPageEmpty(result.getErrorMsg());
            } else {
                showPageError(result.getErrorMsg());
            }
        }
    }

    /**
     * Adds a loaded page to the existing rows and redraws the whole list. Of the failures, only
     * error code Integer.MAX_VALUE gets extra handling.
     */
    private void onLoadMoreResult(LiveDataResult result) {
        hidePageLoading();
        getRefreshLayout().l();
        getRefreshLayout().p();
        if (result == null) {
            return;
        }
        if (result.isSuccessed()) {
            if (listAdapter.getData() == null) {
                listAdapter.setNewData((List) result.getData());
            } else {
                listAdapter.getData().addAll((Collection) result.getData());
                listAdapter.notifyDataSetChanged();
            }
        } else {
            if (result.getErrorCode() == Integer.MAX_VALUE) {
                getRefreshLayout().o();
            }
        }
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Bundle arguments = getArguments();
        // The arguments are read without a null check, so the fragment must be created with
        // newInstance or given an equivalent Bundle.
        type = arguments.getInt("type");
        userId = arguments.getString("userId");
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return this.placeholder;
    }

    @Override
    protected void initData() {
        // The query has to be set before super.initData so that the first load uses this type and
        // userId.
        messageVM.setQuery(type, userId);
        super.initData();
    }

    @Override
    protected void initVM() {
        super.initVM();
        messageVM = getViewModel(MyMessageVM.class);
    }

    @Override
    protected void initView() {
        super.initView();
        placeholder = (PlaceholderView) findView(R.id.placeholder);
    }

    public static MyMessageFragment newInstance(int type, String userId) {
        MyMessageFragment fragment = new MyMessageFragment();
        Bundle            bundle   = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

}
