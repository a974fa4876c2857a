/*
 * Shows a refreshable list of experts tied to a list type and user id from the fragment arguments,
 * loading its rows through AttentionVM. getIntentData reads the arguments, initData sets the view
 * model's focus parameters and starts a refresh, and the refreshData and loadMoreData observers in
 * bindEvent replace or append the adapter's rows and switch between the empty and error pages. A
 * row tap opens a personal homepage route when zones are enabled, while a tap on the follow button
 * needs a login, rejects following oneself and toggles the follow through the view model. Follow
 * changes are broadcast through FollowState tagged with this fragment's hash code, and the same
 * channel updates rows when another page changes a follow.
 */
package com.fennovik.android1.user.ui.account.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.data.bean.FollowState;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.utils.OnSingleClickListener;
import com.fennovik.android1.config.zone.ZoneConfig;
import com.fennovik.android1.manager.VibratorManager;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.adapter.AttentionExpertAdapter;
import com.fennovik.android1.user.data.AttentionItemData;
import com.fennovik.android1.user.ui.login.UserLoginActivity;
import com.fennovik.android1.user.ui.presenter.AttentionVM;
import com.player.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class AttentionExpertFragment extends BaseRefreshFragment {


    /**
     * The arguments go into the bundle under the keys "listType" and "userId", which getIntentData
     * reads back, so a key renamed on one side leaves the other reading defaults.
     */
    public static AttentionExpertFragment newInstance(int listType, String userId) {
        Bundle arguments = new Bundle();
        arguments.putInt("listType", listType);
        arguments.putString("userId", userId);
        AttentionExpertFragment fragment = new AttentionExpertFragment();
        fragment.setArguments(arguments);
        return fragment;
    }


    private PlaceholderView placeholderView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private AttentionVM viewModel;
    /**
     * The adapter starts with an empty ArrayList at construction, so adapter.getData() is non-null
     * before any result arrives and the click and follow-event handlers can read it straight away.
     */
    private AttentionExpertAdapter adapter = new AttentionExpertAdapter(new ArrayList<>());

    /**
     * listType falls back to 1 in getIntentData when the argument is absent; both fields are
     * handed to setFocusParams before each refresh started from initData or the retry button.
     */
    private int listType;
    private String userId;

    /**
     * @param isAttention =true取消关注  =false 添加关注
     */
    private void toggleFollow(boolean isAttention, AttentionItemData itemData, int pos) {

        // isAttention is the state before the click, so on success the row gets its negation. pos
        // is the adapter index at click time; once the request returns the row is looked up again
        // by its user id.
        showDialogLoading();
        // Both callback branches hide the dialog loading shown just above, so any new branch must
        // do the same or the dialog stays on screen.
        viewModel.toggleAttention(itemData.getUserId(), isAttention, new LifecycleCallback(this) {
            @Override
            public void onSuccess(Object data) {
                hideDialogLoading();

                List<AttentionItemData> data2 = adapter.getData();
                // A refresh may have cleared or replaced the list while the request was pending,
                // so the clicked user is located again instead of trusting the old index.
                int idx = AttentionItemData.indexOfUser(data2, itemData.getUserId());
                if (idx < 0)
                    return;

                // Example: a row showing followed (isAttention true) turns unfollowed here, and
                // the toast below then uses the string for the unfollow branch.
                data2.get(idx).setIsAttention(!isAttention);
                adapter.notifyItemChanged(idx);

                if (isAttention) {
                    ToastUtils.showToast(AppUtils.getString(R.string.z_fy));
                } else {
                    ToastUtils.showToast(AppUtils.getString(R.string.z_fk));
                }
                // The event carries this fragment's hash code as its sender, so this fragment's
                // own FollowState observer skips it while other pages update their rows; the id is
                // concatenated with "" to send it as a string.
                FollowState.postFollowChangeEvent(!isAttention, itemData.getUserId() + "", AttentionExpertFragment.this.hashCode());
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                hideDialogLoading();
                // On failure the row keeps its old state and only the toast changes with the
                // attempted action.
                if (isAttention) {
                    ToastUtils.showToast(AppUtils.getString(R.string.z_fu));
                } else {
                    ToastUtils.showToast(AppUtils.getString(R.string.z_fj));
                }
            }
        });
    }

    private void clearData() {
        // Clears the list in place and notifies the adapter so the view drops the old rows. The
        // refreshData observer later fills it with setNewData.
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
            // Without a "listType" argument the list type defaults to 1.
            listType = getArguments().getInt("listType", 1);
            userId = getArguments().getString("userId");
        }
    }

    @Override
    protected void initData() {
        // First load: the page loading view is shown, the parameters are set, then refresh runs;
        // the result comes back through refreshData in bindEvent, which hides that loading view.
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
        // Rows are cleared before the request so stale entries can't be tapped while it is
        // pending; toggleFollow copes with this by finding the user by id rather than by position.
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
        // initData, bindEvent, the retry button and the refresh callbacks all dereference
        // viewModel, so it must be assigned before any of them runs.
        viewModel = getViewModel(AttentionVM.class);
    }

    @Override
    protected void bindEvent() {

        viewModel.refreshData.observe(this, new Observer<LiveDataResult<List<AttentionItemData>>>() {
            @Override
            public void onChanged(LiveDataResult<List<AttentionItemData>> dataResult) {

                // The loading views are dismissed before the null check, so even a null result
                // ends the loading state.
                hidePageLoading();
                getRefreshLayout().l();
                getRefreshLayout().p();
                if (dataResult == null)
                    return;

                if (dataResult.isSuccessed()) {
                    // The old rows are cleared and notified before setNewData swaps in the result
                    // list; hasData is then worked out from the adapter's list being null or
                    // empty.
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
                        // A successful but empty result shows the empty page with the z_qh string.
                        showPageEmpty(AppUtils.getString(R.string.z_qh));
                    }
                } else {
                    // On failure the adapter is given a fresh empty list, so rows from before the
                    // failed refresh are not kept.
                    adapter.setNewData(new ArrayList<>());
                    getRefreshLayout().F(false);
                    // A failure whose message equals the same z_qh string used for an empty result
                    // is shown as the empty page; any other message goes to the error page.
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
                    // Load-more results are added after the existing rows; only when the adapter
                    // has no list does the result become the list.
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

                // A null entry at the tapped position is ignored.
                AttentionItemData item = (AttentionItemData) adapter.getData().get(position);
                if (item == null) {
                    return;
                }
                // When ZoneConfig.isZoneEnabled() is false a row tap does nothing.
                if (!ZoneConfig.isZoneEnabled()) {
                    return;
                }
                // The route is started from the hosting activity with request code 0 and an int
                // extra "type" of 3, along with the row's user id.
                ARouter.getInstance()
                        .build("/USER/PersonalHomepageActivity")
                        .U("userId", item.getUserId())
                        .withInt("type", 3)
                        .navigation(getActivity(), 0);
            }
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            AttentionItemData item = (AttentionItemData) adapter.getData().get(position);
            if (item == null) {
                return;
            }
            // A logged-out user is sent to UserLoginActivity for any child click, before the view
            // id is checked.
            if (!LoginManager.isLoggedIn()) {
                Intent intent = new Intent(getContext(), UserLoginActivity.class);
                startActivity(intent);
                return;
            }
            switch (view.getId()) {
                // Only the flow_expert_attention view is handled: it vibrates first, then runs the
                // follow check.
                case R.id.flow_expert_attention:
                    VibratorManager.INSTANCE.vibrate();
                    handleAttentionClick(item, position);
                    break;
                default:
                    break;
            }
        });

        placeholderView.setPageErrorRetryListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {

                // The retry button repeats initData's steps, setting the parameters again before
                // refreshing.
                showPageLoading();
                viewModel.setFocusParams(listType, userId);
                viewModel.refresh();
            }
        });

        FollowState.registerFollowChangeEvent(this, new Observer<FollowState>() {
            @Override
            public void onChanged(FollowState followState) {
                // Events this fragment posted carry its own hash code and are skipped, since
                // toggleFollow already changed that row.
                if (followState == null || followState.getPageHashCode() == AttentionExpertFragment.this.hashCode()) {
                    return;
                }
                List<AttentionItemData> data = adapter.getData();
                String followId = followState.getUserId();
                if (TextUtils.isEmpty(followId) || data == null || data.isEmpty())
                    return;

                for (int i = 0; i < data.size(); i++) {

                    AttentionItemData item = data.get(i);
                    // Ids are compared as strings, matching how the event's id is built in
                    // toggleFollow.
                    if (item == null || !followId.equals(item.getUserId() + "")) continue;

                    // Rows already in the broadcast state are passed over; the first matching row
                    // whose state differs is changed and the loop stops, so each event changes at
                    // most one row.
                    if (item.isIsAttention() == followState.isFollow()) {
                        continue;
                    }
                    item.setIsAttention(followState.isFollow());
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        });
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    private void handleAttentionClick(AttentionItemData item, int pos) {

        // isAttention is the current state, so true means this click unfollows.
        boolean isAttention = item.isIsAttention();

        // The self check runs only when following. Example: if getUid2() gives 42 and the row id
        // is "42", a toast appears and no request is made; unfollowing skips the check.
        if (!isAttention) {
            String selfId = String.valueOf(LoginManager.getUid2());
            String itemUserId = item.getUserId();
            if (itemUserId.equals(selfId)) {
                ToastUtils.showToast("不能关注自己");
                return;
            }
        }
        toggleFollow(isAttention, item, pos);
    }
}
