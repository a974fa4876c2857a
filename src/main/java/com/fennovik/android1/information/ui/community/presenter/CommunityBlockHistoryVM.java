/*
 * Pages through a user's block history from CommunityHttpApi and publishes each reply as a
 * LiveDataResult on resultLiveData. refresh resets to page 1 and fetches; loadMore fetches the
 * next page only while hasMore, otherwise it publishes error 102. Results answering a refresh
 * carry code 100, so observers can tell them from load-more pages, and an empty load-more page
 * carries error 101. setUserId should be called before the first request, because userId is sent
 * as is.
 */
package com.fennovik.android1.information.ui.community.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.ui.community.CommunityHttpApi;
import com.fennovik.android1.information.ui.community.data.CommunityBlockBean;
import com.fennovik.android1.information.ui.community.data.CommunityBlockData;

import java.util.List;

public class CommunityBlockHistoryVM extends BaseViewModel {
    private CommunityHttpApi api = new CommunityHttpApi();
    public MutableLiveData<LiveDataResult<List<CommunityBlockBean>>> resultLiveData = new MutableLiveData<>();
    private String userId;
    /**
     * 1-based page to request next; it advances only after a non-empty page arrives.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private boolean hasMore = false;
    /**
     * Set by refresh and cleared after any reply, so only the first reply after a refresh gets
     * code 100.
     */
    private boolean isRefreshing = false;

    public CommunityBlockHistoryVM(@NonNull Application application) {
        super(application);
    }

    private void requestPage() {
        // Page index and size are sent as strings.
        onScopeStart(api.getBlockHistory(userId, pageIndex + "", pageSize + "", new ScopeCallback<CommunityBlockData>(this) {
            @Override
            public void onSuccess(CommunityBlockData communityBlockData) {
                LiveDataResult<List<CommunityBlockBean>> liveDataResult = new LiveDataResult();
                // A null body counts as success with no data.
                if (communityBlockData == null) {
                    liveDataResult.setSuccessed(true);
                    if (isRefreshing) {
                        liveDataResult.setErrorCode(100);
                    } else {
                        liveDataResult.setError(101, AppUtils.getString(R.string.empty_data));
                    }
                } else {
                    CommunityBlockData.PageBean page = communityBlockData.getPage();
                    if (page == null || page.getList() == null || page.getList().isEmpty()) {
                        liveDataResult.setSuccessed(true);
                        if (isRefreshing) {
                            liveDataResult.setErrorCode(100);
                        } else {
                            liveDataResult.setError(101, AppUtils.getString(R.string.empty_data));
                        }
                    } else {
                        // Compared before the increment. For example, with 3 total pages, page 1
                        // leaves hasMore true and page 3 makes it false.
                        hasMore = pageIndex < page.getTotalPage();
                        pageIndex++;
                        liveDataResult.setData(page.getList());
                        if (isRefreshing) {
                            liveDataResult.setErrorCode(100);
                        }
                    }
                }
                resultLiveData.setValue(liveDataResult);
                // Cleared after publishing, so observers still see the refresh code on this
                // result.
                isRefreshing = false;
            }

            @Override
            public void onFailed(int code, String message) {
                LiveDataResult<List<CommunityBlockBean>> liveDataResult = new LiveDataResult();
                // Empty messages fall back to the network_error string.
                if (TextUtils.isEmpty(message)) {
                    message = AppUtils.getString(R.string.network_error);
                }
                liveDataResult.setError(code, message);
                resultLiveData.setValue(liveDataResult);
                isRefreshing = false;
            }
        }));
    }

    /**
     * Back to page 1 with no known further pages; this also marks the next reply as a refresh.
     */
    private void resentLoadMoreStatus() {
        pageIndex = 1;
        hasMore = false;
        isRefreshing = true;
    }

    public void refresh() {
        resentLoadMoreStatus();
        requestPage();
    }

    /**
     * Without a successful earlier page, hasMore is false, so this publishes 102 and sends no
     * request.
     */
    public void loadMore() {
        if (hasMore) {
            requestPage();
        } else {
            LiveDataResult<List<CommunityBlockBean>> liveDataResult = new LiveDataResult();
            liveDataResult.setError(102, AppUtils.getString(R.string.no_more_data));
            resultLiveData.setValue(liveDataResult);
        }
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
