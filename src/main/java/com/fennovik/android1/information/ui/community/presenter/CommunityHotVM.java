/*
 * Builds the hot community feed from three concurrent requests: hot circles, recommended posts,
 * and the hot post list fetched through the inherited refresh. Each reply appends entries tagged
 * with a view type (0 circles, 1 recommendations, 2 posts) to the shared items list and then calls
 * onRequestDone. That method counts pendingRequests down from three, and the last reply sorts
 * items by type and publishes them on resultLiveData. observeRefresh links the inherited
 * refreshData to onRefreshResult, which handles the post list's share of the count, and loading
 * blocks overlapping refreshes.
 */
package com.fennovik.android1.information.ui.community.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.circle.model.api.CircleApi;
import com.fennovik.android1.circle.model.entity.CircleHotItemBean;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.baseapp.AppContext;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.common.utils.NetWorkUtils;
import com.fennovik.android1.config.index.IndexCommunityConfig;
import com.fennovik.android1.information.data.CommunityPost;
import com.fennovik.android1.information.ui.community.CommunityBestPost;
import com.fennovik.android1.information.ui.community.data.CommunityBestPostList;
import com.fennovik.android1.information.ui.community.data.CommunityHotCircle;
import com.fennovik.android1.information.ui.community.data.CommunityRecommendBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class CommunityHotVM extends CommunityBaseVM {
    private CircleApi circleApi = new CircleApi();
    /**
     * Filled by checkUserFreeze on success; a failed check publishes nothing.
     */
    public LiveDataWrap<Boolean> freezeState = new LiveDataWrap<>();
    /**
     * Replaced with a new list on each refresh; all three replies append to it.
     */
    private List<MultiItemEntity> items = new ArrayList<>();
    public MutableLiveData<LiveDataResult<List<MultiItemEntity>>> resultLiveData = new MutableLiveData<>();
    /**
     * Forwarded to both getRecommendPosts and getHotPostList.
     */
    private boolean fromCache = false;
    /**
     * Set to 3 by refresh and decremented once per reply; the reply that brings it to 0 publishes.
     */
    private int pendingRequests = 0;
    private boolean loading = false;

    public CommunityHotVM(@NonNull Application application) {
        super(application);
    }

    /**
     * The post list's reply: filtered, tagged as type 2 and appended. A failure still counts as
     * code 200 while the network is connected, so the other sections can show; offline it passes
     * -1 with the network_error text.
     */
    private void onRefreshResult(LiveDataResult liveDataResult) {
        if (liveDataResult != null && liveDataResult.isSuccessed()) {
            List<CommunityPost> info = (List<CommunityPost>) liveDataResult.getData();
            if (info != null) {
                ifShowCircleJc(info);
                Iterator<CommunityPost> iterator = info.iterator();
                while (iterator.hasNext()) {
                    CommunityPost item = iterator.next();
                    item.setItemViewType(2);
                    items.add(item);
                }
            }
            onRequestDone(200, "");
        } else {
            if (NetWorkUtils.isNetworkConnected(AppContext.getContext())) {
                onRequestDone(200, "");
            } else {
                onRequestDone(-1, AppUtils.getString(com.fennovik.android1.information.R.string.network_error));
            }
        }
    }

    /**
     * Ascending view type, so circles (0) come before recommendations (1) and posts (2).
     * Collections.sort is stable, so posts keep their server order.
     */
    private static int compareByItemType(MultiItemEntity o1, MultiItemEntity o2) {
        return Integer.compare(o1.getItemType(), o2.getItemType());
    }


    private void requestHotAndRecommend() {
        circleApi.getHotCircles(new ScopeCallback<List<CircleHotItemBean>>(this) {
            @Override
            public void onFailed(int code, String message) {
                onRequestDone(code, message);
            }

            @Override
            public void onSuccess(List<CircleHotItemBean> bean) {
                // A null or empty list adds no section but still counts as a finished request.
                if (bean != null && !bean.isEmpty()) {
                    if (!IndexCommunityConfig.isCommunityListEnabled()) {
                        //隐藏指定圈子
                        try {
                            Iterator<CircleHotItemBean> iterator = bean.iterator();
                            while (iterator.hasNext()) {
                                CircleHotItemBean item = iterator.next();
                                if (item != null) {
                                    if (!TextUtils.isEmpty(item.circleName) && item.circleName.contains(StringChartEncrypt.getJCai())) {
                                        iterator.remove();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The whole list is wrapped into one feed entry, even if the filter emptied
                    // it.
                    CommunityHotCircle communityHotCircle = new CommunityHotCircle();
                    communityHotCircle.setHotCircleList(bean);
                    communityHotCircle.setItemViewType(0);
                    items.add(communityHotCircle);
                }
                onRequestDone(200, "");
            }
        });

        // Sent right away alongside the circles request, not after it.
        api.getRecommendPosts(fromCache, new ScopeCallback<CommunityRecommendBean>(CommunityHotVM.this) {
            @Override
            public void onSuccess(CommunityRecommendBean recommendBean) {
                if (recommendBean != null) {
                    List<CommunityBestPost> bestPostRecommends = recommendBean.postRecommends;
                    if (bestPostRecommends != null) {
                        if (!IndexCommunityConfig.isCommunityListEnabled()) {
                            //隐藏指定圈子
                            try {
                                Iterator<CommunityBestPost> iterator = bestPostRecommends.iterator();
                                while (iterator.hasNext()) {
                                    CommunityBestPost item = iterator.next();
                                    if (item != null) {
                                        if (!TextUtils.isEmpty(item.circleName) && item.circleName.contains(StringChartEncrypt.getJCai())) {
                                            iterator.remove();
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        CommunityBestPostList communityBestPostList = new CommunityBestPostList();
                        communityBestPostList.setBestPosts(bestPostRecommends);
                        communityBestPostList.setItemViewType(1);
                        items.add(communityBestPostList);
                    }
                }
                onRequestDone(200, "");
            }

            @Override
            public void onFailed(int code, String message) {
                onRequestDone(code, message);
            }
        });
    }

    /**
     * Only the last reply to arrive publishes. When items is empty, that reply's code decides the
     * outcome: 200 gives an empty-data error with Integer.MIN_VALUE, and any other code gives that
     * code with its message, or network_error if the message is empty.
     */
    private void onRequestDone(int code, String message) {
        pendingRequests--;
        if (pendingRequests == 0) {
            loading = false;
            LiveDataResult<List<MultiItemEntity>> liveDataResult = new LiveDataResult<>();
            if (items.isEmpty()) {
                if (200 == code) {
                    liveDataResult.setError(Integer.MIN_VALUE, AppUtils.getString(com.fennovik.android1.information.R.string.empty_data));
                } else {
                    if (TextUtils.isEmpty(message)) {
                        message = AppUtils.getString(com.fennovik.android1.information.R.string.network_error);
                    }
                    liveDataResult.setError(code, message);
                }
            } else {
                // Sorted in place, and the same list instance is published.
                Collections.sort(items, (o1, o2) -> compareByItemType(o1, o2));
                liveDataResult.setData(items);
            }
            resultLiveData.setValue(liveDataResult);
        }

    }

    /**
     * Stores the owner and observes refreshData for its lifetime. Call it once, because each
     * observer adds its own decrement per post-list result.
     */
    public void observeRefresh(LifecycleOwner lifecycleOwner) {
        setOwner(lifecycleOwner);
        CommunityHotVM communityHotVM = this;
        refreshData.observe(getOwner(), liveDataResult -> {
            communityHotVM.onRefreshResult(liveDataResult);
        });
    }


    public void checkUserFreeze() {
        api.judgeUserFreeze(new ScopeCallback<Boolean>(CommunityHotVM.this) {
            @Override
            public void onSuccess(Boolean result) {
                freezeState.setSuccess(result);
            }

            @Override
            public void onFailed(int code, String message) {
            }
        });
    }


    @Override
    protected void load() {
        // Page loads for the post list through the inherited paging.
        api.getHotPostList(fromCache, getParams(), this.getScopeCallback());
    }

    @Override
    public void refresh() {
        // Ignored while an earlier round is still waiting for replies.
        if (loading) {
            return;
        }
        loading = true;
        //重置
        items = new ArrayList<>();
        // Three replies are expected: circles, recommendations and the post list.
        pendingRequests = 3;

        requestHotAndRecommend();
        // The inherited refresh runs after the counter is set, so its reply is counted.
        super.refresh();
    }

    public void setFromCache(boolean hasCache) {
        this.fromCache = hasCache;
    }
}
