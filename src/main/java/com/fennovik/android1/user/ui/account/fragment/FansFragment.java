/*
 * Pages through a user's fans with UserHttpApi and lets the user follow or unfollow each fan.
 * load(page) is the only request path: page 1 replaces the list, later pages append, and pageNum
 * moves to a page only once it arrives. A row tap opens the fan's personal page. The follow button
 * calls the cancel or the follow endpoint, chosen by the row's current flag.
 */
package com.fennovik.android1.user.ui.account.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fennovik.android1.common.base.BaseRcvFragment;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.data.bean.ResponseListBean;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.adapter.FollowAdapter;
import com.fennovik.android1.user.data.Follow;
import com.fennovik.android1.user.data.UserHttpApi;
import com.fennovik.android1.user.ui.account.activity.PersonalHomepageActivity;

/**
 * The fans of a user, a page at a time; the follow button on a row follows the fan back or
 * stops following, and a row opens the fan's page.
 */
public class FansFragment extends BaseRcvFragment {
    private final UserHttpApi userHttpApi = new UserHttpApi();
    private final FollowAdapter adapter = new FollowAdapter(R.layout.user_item_fans);
    private String userId;
    /**
     * The last page that loaded; load-more asks for the one after it.
     */
    private int pageNum = 1;

    public static Fragment newInstance(String userId, int clickType, int indexType) {
        FansFragment fragment = new FansFragment();
        Bundle args = new Bundle();
        args.putString("userId", userId);
        args.putInt("clickType", clickType);
        args.putInt("indexType", indexType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return adapter;
    }

    @Override
    protected void initView() {
        // Falls back to an empty id when no arguments were set.
        userId = getArguments() != null ? getArguments().getString("userId") : "";
        super.initView();
        setLoadMoreEnabled(true);
    }

    @Override
    protected void loadInitialData() {
        load(1);
    }

    @Override
    protected void onLoadMoreRequested() {
        load(pageNum + 1);
    }

    private void load(int page) {
        userHttpApi.getUserFansList(userId, page, new LifecycleCallback<ResponseListBean<Follow>>(this) {
            @Override
            public void onSuccess(ResponseListBean<Follow> data) {
                // Set only on success, so a failed load-more keeps pageNum and the next attempt
                // asks for the same page: with pageNum 2, a failed load(3) is tried again as
                // load(3).
                pageNum = page;
                refreshLayout.p();
                refreshLayout.l();
                if (page == 1) {
                    // Page 1 replaces everything, which is how a refresh drops the old rows.
                    adapter.setNewData(data.list);
                } else if (data.list != null) {
                    adapter.addData(data.list);
                }
                // More pages remain while page is below totalPage: page 3 of 3 ends paging.
                refreshLayout.F(page < data.totalPage);
                if (adapter.getData().isEmpty()) {
                    showPageEmpty(getString(R.string.z_2));
                } else {
                    hidePageLoading();
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                refreshLayout.p();
                refreshLayout.l();
                // Only a failed first page shows the error page; a failed later page leaves the
                // loaded rows in place.
                if (page == 1) {
                    showPageError(errorMsg);
                }
            }
        });
    }

    @Override
    protected void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        Follow item = (Follow) adapter.getItem(position);
        PersonalHomepageActivity.launch(getActivity(), item.getUserId());
    }

    @Override
    protected void onListItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Follow item = (Follow) adapter.getItem(position);
        ApiCallback<Object> callback = new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                // Flips the flag as read when the answer arrives, which matches the endpoint
                // chosen below from the same flag.
                item.setIsAttention(!item.getIsAttention());
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                showToastMsgShort(errorMsg);
            }
        };
        // A fan already followed means this tap unfollows.
        if (item.getIsAttention()) {
            userHttpApi.attentionAuthorCancel(item.getUserId(), callback);
        } else {
            userHttpApi.attentionAuthor(item.getUserId(), callback);
        }
    }
}
