/*
 * Shows the post results of a keyword search in a list, with loading driven by
 * LiveSearchResultPostVM. newInstance stores the keyword under "search" and initVM passes it to
 * the view model. bindEvent observes the view model's refreshData, so each result goes through
 * handleResult into the adapter or to an empty or error page. Pull-to-refresh and load-more are
 * switched off in initView, so new results come from search() or from the view model's own loads.
 * Tapping a post, or one of its child views, opens the topic-detail route for that post.
 */
package com.fennovik.android1.main.search.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fennovik.android1.base.constant.LiveConstant;
import com.fennovik.android1.common.base.BaseRcvFragment;
import com.fennovik.android1.common.baseapp.AppContext;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.utils.NetWorkUtils;
import com.fennovik.android1.config.index.IndexCommunityConfig;
import com.fennovik.android1.information.data.CommunityPost;
import com.fennovik.android1.main.R;
import com.fennovik.android1.main.anchor.adapter.AnchorSearchPostAdapter;
import com.fennovik.android1.main.search.vm.LiveSearchResultPostVM;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LiveSearchResultPostFragment extends BaseRcvFragment {

    private LiveSearchResultPostVM viewModel;
    /**
     * Starts with an empty list so getAdapter has an adapter before the first result arrives;
     * handleResult replaces its data each time.
     */
    private AnchorSearchPostAdapter adapter = new AnchorSearchPostAdapter(new ArrayList<CommunityPost>());

    @Override
    protected BaseQuickAdapter getAdapter() {
        return adapter;
    }

    private void handleResult(LiveDataResult livedata){

        // Runs before the null check so the refresh indicator stops for every result, including a
        // null one.
        finishRefresh();

        if (livedata == null){
            return;
        }

        if (livedata.isSuccessed()) {
            List<CommunityPost> list =(List<CommunityPost>) livedata.getData();
            if (list != null && list.size() > 0) {
                // The list is filtered in place after the non-empty check, so a list made only of
                // blocked posts shows as an empty list rather than the empty page.
                removeBlockedPosts(list);
                adapter.setNewData(list);
            } else {
                adapter.setNewData(new ArrayList<CommunityPost>());
                showPageEmpty("暂无相关帖子");
            }
        } else {
            // A failed request counts as "no results" while the device has a network; only without
            // one is the error page shown with the server message.
            if (NetWorkUtils.isNetworkAvailable(AppContext.getContext())){
                adapter.setNewData(new ArrayList<CommunityPost>());
                showPageEmpty("暂无相关帖子");
            } else {
                adapter.setNewData(new ArrayList<CommunityPost>());
                showPageError(livedata.getErrorMsg());
            }
        }
    }

    @Override
    public void initVM() {
        // viewModel is assigned only here, and bindEvent, search and the load callbacks
        // dereference it, so this must run before them.
        viewModel = getViewModel(LiveSearchResultPostVM.class);
        Bundle bundle = getArguments();
        if (bundle != null){
            String search = bundle.getString("search");
            viewModel.setSearchKeyword(search);
        }
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<CommunityPost> list = this.adapter.getData();
        // Reads this fragment's adapter rather than the parameter, and ignores positions past the
        // end of its data.
        if (list == null || position >= list.size()){
            return;
        }
        CommunityPost post = list.get(position);
        if (post != null) {
            ARouter.getInstance().build("/INFORMATION/TopicDetailActivity").U("topicId", post.id)
                    .withBoolean("isToFirst", true).navigation(getContext());
        }
    }

    @Override
    protected void loadMoreData() {
        viewModel.loadMore();
    }

    @Override
    protected void initView() {
        super.initView();
        placeholder.setEmptyImage(R.drawable.ic_empty_search);
        setLoadMoreEnable(false);
        setRefreshEnable(false);
    }

    @Override
    protected void onRefresh() {
        viewModel.refresh();
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        viewModel.refreshData.observe(this, new Observer<LiveDataResult>() {
            @Override
            public void onChanged(@Nullable LiveDataResult liveDataResult) {
                handleResult(liveDataResult);
            }
        });
    }

    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Any child view click behaves like a tap on the whole item.
        onItemClick(adapter,view,position);
    }

    public void search(String keyword){
        // The keyword is set before refresh so the new request carries it.
        viewModel.setSearchKeyword(keyword);
        viewModel.refresh();
    }

    public void removeBlockedPosts(List<CommunityPost> data){
        // Posts are filtered only while the community list is disabled; items that are null or
        // have an empty circleName are always kept.
        if (!IndexCommunityConfig.isCommunityListEnabled()) {
            try {
                Iterator<CommunityPost> iterator = data.iterator();
                while (iterator.hasNext()){
                    CommunityPost item = iterator.next();
                    if (item != null && !TextUtils.isEmpty(item.circleName)) {
                        if (item.circleName.contains(LiveConstant.CIRCLE_FILTER_KEYWORD)) {
                            iterator.remove();
                        }
                    }
                }
            } catch (Exception e) {
                // An exception stops the filtering, so posts already removed stay out and the rest
                // stay in the list.
                e.printStackTrace();
            }
        }
    }

    public static LiveSearchResultPostFragment newInstance(String keyword){
        Bundle bundle = new Bundle();
        bundle.putString("search",keyword);
        LiveSearchResultPostFragment fragment = new LiveSearchResultPostFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
