/*
 * Shows a refreshable list of followed users for a list type and user id from the fragment
 * arguments, loading its rows through AttentionVM, with each row holding a follow flag and a fan
 * count kept as a string. Arguments are read in getIntentData, initData sets the focus parameters
 * and refreshes, and the refreshData and loadMoreData observers in bindEvent replace or append
 * rows and pick the empty or error page. A follow tap needs a login, rejects following oneself and
 * toggles the follow through the view model, then changes the row's flag and fan count and
 * broadcasts the change through FollowState with this fragment's hash code. Changes broadcast by
 * other pages update the matching row's flag and fan count the same way.
 */
package com.fennovik.android1.user.ui.account.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.data.bean.FollowState;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.utils.OnSingleClickListener;
import com.fennovik.android1.manager.VibratorManager;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.adapter.AttentionListAdapter;
import com.fennovik.android1.user.data.AttentionItemData;
import com.fennovik.android1.user.ui.login.UserLoginActivity;
import com.fennovik.android1.user.ui.presenter.AttentionVM;
import com.player.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class AttentionListFragment extends BaseRefreshFragment {


    /**
     * The keys "listType" and "userId" must match the ones getIntentData reads.
     */
    public static AttentionListFragment newInstance(int listType, String userId) {
        Bundle arguments = new Bundle();
        arguments.putInt("listType", listType);
        arguments.putString("userId", userId);
        AttentionListFragment fragment = new AttentionListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }


    private PlaceholderView placeholderView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private AttentionVM viewModel;
    /**
     * Created with an empty ArrayList, so getData() is non-null before the first result arrives.
     */
    private AttentionListAdapter adapter = new AttentionListAdapter(new ArrayList<>());

    /**
     * listType defaults to 1 when the argument is absent; both values go to setFocusParams before
     * each refresh.
     */
    private int listType;
    private String userId;

    /**
     * @param isSubscribe =true取消关注  =false 添加关注
     */
    private void toggleFollow(boolean isSubscribe, AttentionItemData itemData, int pos) {

        // isSubscribe is the state before the click, so on success the row gets its negation. The
        // row is matched by user id when the request returns, since a refresh may have replaced the
        // list in the meantime.
        showDialogLoading();
        // Both callback branches hide the dialog loading shown above; a new branch that skips this
        // leaves the dialog up.
        viewModel.toggleAttention(itemData.getUserId(), isSubscribe, new LifecycleCallback(this) {
            @Override
            public void onSuccess(Object data) {
                hideDialogLoading();

                List<AttentionItemData> data2 = adapter.getData();
                // The clicked position is kept when it is still in range and still holds the same
                // user; otherwise the user is searched by id. Example: pos 5 with a refreshed list
                // of 3 rows falls to the search, and a user no longer in the list gives a negative
                // index, so nothing changes.
                int index = pos < data2.size() && TextUtils.equals(data2.get(pos).getUserId(), itemData.getUserId())
                        ? pos : AttentionItemData.indexOfUser(data2, itemData.getUserId());
                if (index < 0)
                    return;

                AttentionItemData item = data2.get(index);
                item.setIsAttention(!isSubscribe);
                // The fan count is a string, so it is parsed before the count is changed.
                int fansNumber = StringParser.parseInt(item.getFansCount());

                if (isSubscribe) {
                    // Unfollowing drops the count by one with a floor of 0: "0" becomes -1 and is
                    // reset to "0"; following turns "12" into "13".
                    fansNumber--;
                    if (fansNumber < 0) fansNumber = 0;
                    item.setFansCount(fansNumber + "");
                    ToastUtils.showToast(AppUtils.getString(R.string.z_fy));
                } else {
                    fansNumber++;
                    item.setFansCount(String.valueOf(fansNumber));
                    ToastUtils.showToast(AppUtils.getString(R.string.z_fk));
                }

                // The row is notified once, after both its flag and its fan count are set.
                adapter.notifyItemChanged(index);
                // Tagged with this fragment's hash code so its own FollowState observer ignores
                // the event while other pages apply it.
                FollowState.postFollowChangeEvent(!isSubscribe, itemData.getUserId() + "", AttentionListFragment.this.hashCode());
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                hideDialogLoading();
                // On failure the row is left unchanged; only the toast reflects the attempted
                // action.
                if (isSubscribe) {
                    ToastUtils.showToast(AppUtils.getString(R.string.z_fu));
                } else {
                    ToastUtils.showToast(AppUtils.getString(R.string.z_fj));
                }
            }
        });
    }

    private void clearData() {
        // Clears in place and notifies, so the view drops the old rows until the refresh result
        // arrives.
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.z_0n;
    }

    @Override
    protected void initView() {
        placeholderView = findViewById(R.id.placeholder);
        refreshLayout = findViewById(R.id.smart_attention_layout);
        recyclerView = findViewById(R.id.rv_attention_list);

        initRefreshLayout();

        setEnableRefresh(true);
        setEnableLoadMore(false);

        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        if (getArguments() != null) {
            listType = getArguments().getInt("listType", 1);
            userId = getArguments().getString("userId");
        }
    }

    @Override
    protected void initData() {
        // First load: page loading is shown, parameters are set and refresh runs; refreshData's
        // observer hides the loading view when the result arrives.
        showPageLoading();
        viewModel.setFocusParams(listType, userId);
        viewModel.refresh();
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onLoadMore() {
        viewModel.loadMore();
    }

    @Override
    protected void onRefresh() {
        // Rows are cleared before the request so stale entries are not tapped meanwhile;
        // toggleFollow's success path finds its row by id for this reason.
        clearData();
        viewModel.refresh();
        refreshLayout.F(true);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    public void initVM() {
        // viewModel is dereferenced by initData, bindEvent and the retry button, so it has to be
        // assigned before they run.
        viewModel = getViewModel(AttentionVM.class);
    }

    @Override
    protected void bindEvent() {

        viewModel.refreshData.observe(this, new Observer<LiveDataResult<List<AttentionItemData>>>() {
            @Override
            public void onChanged(LiveDataResult<List<AttentionItemData>> dataResult) {
                // Results that arrive while the hosting activity is finishing are dropped before
                // any view is touched.
                if (getActivity().isFinishing())
                    return;
                // Loading views are dismissed before the null check, so a null result still ends
                // the loading state.
                hidePageLoading();
                getRefreshLayout().l();
                getRefreshLayout().p();
                if (dataResult == null)
                    return;

                if (dataResult.isSuccessed()) {
                    // Old rows are cleared and notified, then setNewData installs the result;
                    // hasData comes from the adapter's list being null or empty.
                    if (adapter.getData() != null) {
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                    }
                    adapter.setNewData(dataResult.getData());
                    boolean hasData;
                    if (adapter.getData() == null || adapter.getData().size() <= 0) {
                        hasData = false;
                    } else {
                        hasData = true;
                    }
                    getRefreshLayout().F(hasData);
                    if (!hasData) {
                        showPageEmpty(AppUtils.getString(R.string.z_qh));
                    }
                } else {
                    // A failed refresh leaves an empty list rather than the previous rows.
                    adapter.setNewData(new ArrayList<>());
                    getRefreshLayout().F(false);
                    // A failure whose message equals the z_qh string, the same one used for an
                    // empty success, shows the empty page; other messages show the error page.
                    if (dataResult.getErrorMsg().equals(AppUtils.getString(R.string.z_qh))) {
                        showPageEmpty(dataResult.getErrorMsg());
                    } else {
                        showPageError(dataResult.getErrorMsg());
                    }
                }
            }
        });

        viewModel.loadMoreData.observe(this, new Observer<LiveDataResult<List<AttentionItemData>>>() {
            @Override
            public void onChanged(LiveDataResult<List<AttentionItemData>> dataResult) {

                hidePageLoading();
                getRefreshLayout().l();
                getRefreshLayout().p();
                if (dataResult == null)
                    return;

                if (dataResult.isSuccessed()) {
                    // Load-more rows are added after the current ones; the result becomes the list
                    // only when the adapter has none.
                    if (adapter.getData() == null) {
                        adapter.setNewData(dataResult.getData());
                    } else {
                        adapter.getData().addAll(dataResult.getData());
                        adapter.notifyDataSetChanged();
                    }
                } else if (dataResult.getErrorCode() == Integer.MAX_VALUE) {
                    getRefreshLayout().o();
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //关注直播点击
                AttentionItemData item = null;
                try {
                    // Any exception while reading the tapped position leaves item null, and the
                    // tap is ignored.
                    item = (AttentionItemData) adapter.getData().get(position);
                } catch (Exception e) {
                }
                if (item == null) {
                    return;
                }
                // A row with no anchor id shows a short toast with the p_0 string.
                if (!TextUtils.isEmpty(item.getAnchorId())) {
                    if ("1".equals(item.getLiveStatus())) {
                    } else {
                    }
                } else {
                    showToastMsgShort(AppUtils.getString(R.string.p_0));
                }
            }
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));

        placeholderView.setPageErrorRetryListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {

                // Retry repeats initData's sequence, setting the parameters again before
                // refreshing.
                showPageLoading();
                viewModel.setFocusParams(listType, userId);
                viewModel.refresh();
            }
        });

        FollowState.registerFollowChangeEvent(this, new Observer<FollowState>() {
            @Override
            public void onChanged(FollowState followState) {
                if (null == followState)
                    return;

                // Events carrying this fragment's own hash code came from toggleFollow, which
                // already changed the row, so they are skipped.
                if (followState.getPageHashCode() == AttentionListFragment.this.hashCode())
                    return;

                List<AttentionItemData> data = adapter.getData();
                String followId = followState.getUserId();
                if (TextUtils.isEmpty(followId) || data == null || data.isEmpty())
                    return;

                for (int i = 0; i < data.size(); i++) {

                    AttentionItemData item = data.get(i);
                    // Ids are compared as strings; rows already in the broadcast state are passed
                    // over, and the first differing match is changed before the loop stops.
                    if (item != null && followId.equals(item.getUserId() + "")) {
                        if (item.isIsAttention() == followState.isFollow()) {
                            continue;
                        }
                        // The fan count moves with the broadcast state, using the same rule as
                        // toggleFollow: an unfollow turns "3" into "2" and "0" stays "0", a follow
                        // turns "3" into "4".
                        int fansNumber = StringParser.parseInt(item.getFansCount());
                        if (!followState.isFollow()) {
                            fansNumber--;
                            if (fansNumber < 0) fansNumber = 0;
                            item.setFansCount(fansNumber + "");
                        } else {
                            fansNumber++;
                            item.setFansCount(String.valueOf(fansNumber));
                        }

                        // The flag is set after the count, and one notify redraws both.
                        item.setIsAttention(followState.isFollow());
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        });
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        //关注直播点击
        AttentionItemData item;
        try {
            // Same guarded lookup as the row click: a failed read leaves item null and the click
            // is ignored.
            item = (AttentionItemData) adapter.getData().get(position);
        } catch (Exception e) {
            item = null;
        }
        if (item == null) {
            return;
        }
        // Logged-out users are sent to UserLoginActivity for any child click, before the view id
        // is checked.
        if (!LoginManager.isLoggedIn()) {
            Intent intent = new Intent(getContext(), UserLoginActivity.class);
            startActivity(intent);
            return;
        }
        switch (view.getId()) {
            // Only layout_follow is handled; it vibrates, then runs the follow check.
            case R.id.layout_follow:
                VibratorManager.INSTANCE.vibrate();
                handleAttentionClick(item, position);
                break;
            default:
                break;
        }
    }

    private void handleAttentionClick(AttentionItemData item, int pos) {

        // The self check runs only when following: if the row's user id equals
        // String.valueOf(getUid2()), the z_fp toast is shown and no request is sent. Unfollowing
        // skips it.
        boolean isAttention = item.isIsAttention();
        if (!isAttention) {
            String selfId = String.valueOf(LoginManager.getUid2());
            String itemUserId = item.getUserId();
            if (itemUserId.equals(selfId)) {
                ToastUtils.showToast(AppUtils.getString(R.string.z_fp));
                return;
            }
        }
        toggleFollow(isAttention, item, pos);
    }
}
